package com.vmware.vim.binding.vim.vslm.vcenter;

import com.vmware.vim.binding.vim.KeyValue;
import com.vmware.vim.binding.vim.VirtualMachine;
import com.vmware.vim.binding.vim.encryption.CryptoSpec;
import com.vmware.vim.binding.vim.version.v7_0;
import com.vmware.vim.binding.vim.version.v7_0_1_0;
import com.vmware.vim.binding.vim.version.v7_0_2_0;
import com.vmware.vim.binding.vim.version.version11;
import com.vmware.vim.binding.vim.version.version12;
import com.vmware.vim.binding.vim.version.version14;
import com.vmware.vim.binding.vim.vm.ProfileSpec;
import com.vmware.vim.binding.vim.vslm.CloneSpec;
import com.vmware.vim.binding.vim.vslm.CreateSpec;
import com.vmware.vim.binding.vim.vslm.DiskCryptoSpec;
import com.vmware.vim.binding.vim.vslm.ID;
import com.vmware.vim.binding.vim.vslm.InfrastructureObjectPolicy;
import com.vmware.vim.binding.vim.vslm.InfrastructureObjectPolicySpec;
import com.vmware.vim.binding.vim.vslm.RelocateSpec;
import com.vmware.vim.binding.vim.vslm.RuntimeInfoQuerySpec;
import com.vmware.vim.binding.vim.vslm.StateInfo;
import com.vmware.vim.binding.vim.vslm.TagEntry;
import com.vmware.vim.binding.vim.vslm.VStorageObject;
import com.vmware.vim.binding.vim.vslm.VStorageObjectManagerBase;
import com.vmware.vim.binding.vim.vslm.VStorageObjectSnapshotDetails;
import com.vmware.vim.binding.vim.vslm.VStorageObjectSnapshotInfo;
import com.vmware.vim.binding.vmodl.ManagedObjectReference;
import com.vmware.vim.binding.vmodl.faults;
import com.vmware.vim.binding.vmodl.fullyQualifiedVmodlName;
import com.vmware.vim.binding.vmodl.internal;
import com.vmware.vim.binding.vmodl.list;
import com.vmware.vim.binding.vmodl.managed;
import com.vmware.vim.binding.vmodl.managedObjectType;
import com.vmware.vim.binding.vmodl.map;
import com.vmware.vim.binding.vmodl.name;
import com.vmware.vim.binding.vmodl.optional;
import com.vmware.vim.binding.vmodl.privilege;
import com.vmware.vim.binding.vmodl.task;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.Future;

/**
 * Provides methods for operations that can be performed on stand-alone virtual disks. They are fully
 * functional on attached VMDKs. Only Extend operation is supported on attached VMDKs in this
 * releease. You cannot use this API to manage stand-alone virtual disks that do not reside on
 * shared storage, such as, Virtual Volumes and vSAN.
 */
@wsdlName("VcenterVStorageObjectManager")
@versionClass(version11.class)
@fullyQualifiedVmodlName("vim.vslm.vcenter.VStorageObjectManager")
@managed
public interface VStorageObjectManager extends
    VStorageObjectManagerBase
{
    /**
     *Attaches the tags specified to the VStorageObject
     * @param id The ID of the VStorageObject
     * @param category Category of the tag specified by the user
     * @param tag Name of the tag
     * @throws NotFound Facing this error while retrieving the VStorageObject using the
     * object id or, Attaching the tags specified to the VStorageObject.
     */
    @wsdlName("AttachTagToVStorageObject")
    @privilege("System.Read")
    @versionClass(version11.class)
    @faults({"NotFound"})
    void attachTagToVStorageObject(
        @name("id") @versionClass(version11.class) final ID id,
        @name("category") @versionClass(version11.class) final String category,
        @name("tag") @versionClass(version11.class) final String tag,
        Future<Void> _result);

    /**
     * Add or modify entry in the control flags associated with a virtual disk. Control
     * flags or switches influence a virtual disk's behavior. The developer who designed
     * the virtual disk produces the control flags and supported values. The flags cannot
     * be reused. Calling program should also make sure that this method does not attempts
     * to modify virtual disk control flags it has not set.
     * @param id The ID of the VStorageObject
     * @param datastore The datastore to access the VStorageObject
     * @param controlFlags Name value pairs of control flag.
     * @throws InvalidDatastore If the datastore is the wrong type or is not accessible
     * @throws InvalidState If, VStorageObject's configuration in VC inventory and the
     * datastore are not consistent.
     * @throws NotFound Facing this error while retrieving the VStorageObject using the
     * object id.
     */
    @wsdlName("ClearVStorageObjectControlFlags")
    @privilege("System.View")
    @versionClass(version12.class)
    @faults({"InvalidDatastore", "InvalidState", "NotFound"})
    void clearVStorageObjectControlFlags(@name("id") @versionClass(version12.class) final ID id,
        @name("datastore") @versionClass(version12.class) @managedObjectType("com.vmware.vim.binding.vim.Datastore") final ManagedObjectReference datastore,
        @name("controlFlags") @versionClass(version12.class) @map @optional final String[] controlFlags,
        Future<Void> _result);

    /**
     *This api  clones a vStorageObject and creates a copy of the vStorageObject in the specified
     * container location. The source object and the clone are managed as independent vStorageObject.
     * After cloning, write operations on the original object do not propagate to the clone of that
     * object.VMDKs involved in clone should be in SAN datastore. This function can also be used to
     * convert the format of a VMDK. This can be used to change the format of unattached VMDKs.
     * @param id The ID of the VStorageObject.
     * @param datastore The datastore to access the VStorageObject.
     * @param spec The spec for cloning the VStorageObject
     * @throws InvalidDatastore Is thrown If the datastore is invalid to relocate
     * the VStorageObject.
     * @throws NotFound Facing this error while retrieving the VStorageObject using the
     * object id.
     * @throws FileFault Any exception while performing file system operations such as
     * file not found , no permission etc. e.g. when trying to change ownership of
     * disks, read/write disk descriptor files.
     */
    @wsdlName("CloneVStorageObject_Task")
    @privilege("System.View")
    @task
    @versionClass(version11.class)
    @faults({"FileFault", "InvalidDatastore", "NotFound"})
    void cloneVStorageObject(@name("id") @versionClass(version11.class) final ID id,
        @name("datastore") @versionClass(version11.class) @managedObjectType("com.vmware.vim.binding.vim.Datastore") final ManagedObjectReference datastore,
        @name("spec") @versionClass(version11.class) final CloneSpec spec,
        @managedObjectType("com.vmware.vim.binding.vim.Task") Future<ManagedObjectReference> _result);

    /**
     * Create a new disk from an existing period snapshot of the disk. This can be used to create a new
     * disk without actually restoring the disk, as the full disk that has been restored from the
     * snapshot. The virtual disk can be created in any folder in any datastore. It can even reside in
     * the same folder with original disk.
     * @param id The ID of the VStorageObject
     * @param datastore The datastore to access the VStorageObject
     * @param snapshotId The ID of the snapshot.
     * @param name Name of the newly created disk.
     * @param profile Describes policies and policy specific parameters.The callers discretion is to
     * choose the appropriate storage policy.
     * @param crypto Specifies crypto settings of the disk. For unencrypted disks, null value
     * should be specified. In addition to role based privileges, CryptoSpec also uses
     * crypto specific privileges settings.
     * @param path Description of the virtual disk to be created.
     * @throws InvalidDatastore If the datastore is the wrong type or is not accessible
     * @throws InvalidState If, VStorageObject's configuration in VC inventory and the
     * datastore are not consistent.
     * @throws NotFound Facing this error while retrieving the VStorageObject using the
     * object id.
     * @throws FileFault Any exception while performing file system operations such as
     * file not found , no permission etc. e.g. when trying to change ownership of
     * disks, read/write disk descriptor files
     */
    @wsdlName("CreateDiskFromSnapshot_Task")
    @privilege("System.View")
    @task
    @versionClass(version12.class)
    @faults({"InvalidDatastore", "NotFound", "FileFault", "InvalidState"})
    void createDiskFromSnapshot(
        @name("id") @versionClass(version12.class) final ID id,
        @name("datastore") @versionClass(version12.class) @managedObjectType("com.vmware.vim.binding.vim.Datastore") final ManagedObjectReference datastore,
        @name("snapshotId") @versionClass(version12.class) final ID snapshotId,
        @name("name") @versionClass(version12.class) final String name,
        @name("profile") @versionClass(version12.class) @list @optional final ProfileSpec[] profile,
        @name("crypto") @versionClass(version12.class) @optional final CryptoSpec crypto,
        @name("path") @versionClass(version12.class) @optional final String path,
        @managedObjectType("com.vmware.vim.binding.vim.Task") Future<ManagedObjectReference> _result);

    /**
     * This API creates a virtual disk without a requirement for Virtual Machines.
     * @param spec Specification of the virtual disk to be created.
     * @throws InvalidDatastore is thrown if the datastore is an invalid datastore to relocate the
     * VStorageObject.
     * @throws FileFault Any exception while performing file system operations such as
     * file not found , no permission etc. e.g. when trying to change ownership of
     * disks, read/write disk descriptor files
     */
    @wsdlName("CreateDisk_Task")
    @privilege("System.View")
    @task
    @versionClass(version11.class)
    @faults({"FileFault", "InvalidDatastore"})
    void createDisk(@name("spec") @versionClass(version11.class) final CreateSpec spec,
        @managedObjectType("com.vmware.vim.binding.vim.Task") Future<ManagedObjectReference> _result);

    /**
     *Deletes a period snapshot of the disk
     * @param id The ID of the VStorageObject
     * @param datastore The datastore to access the VStorageObject
     * @param snapshotId The ID of the snapshot.
     * @throws InvalidDatastore If the datastore is the wrong type or is not accessible
     * @throws InvalidState If, VStorageObject's configuration in VC inventory and the
     * datastore are not consistent.
     * @throws NotFound Facing this error while retrieving the VStorageObject using the
     * object id.
     * @throws FileFault Any exception while performing file system operations such as
     * file not found , no permission etc. e.g. when trying to change ownership of
     * disks, read/write disk descriptor files
     */
    @wsdlName("DeleteSnapshot_Task")
    @privilege("System.View")
    @task
    @versionClass(version12.class)
    @faults({"InvalidDatastore", "NotFound", "FileFault", "InvalidState"})
    void deleteSnapshot(
        @name("id") @versionClass(version12.class) final ID id,
        @name("datastore") @versionClass(version12.class) @managedObjectType("com.vmware.vim.binding.vim.Datastore") final ManagedObjectReference datastore,
        @name("snapshotId") @versionClass(version12.class) final ID snapshotId,
        @managedObjectType("com.vmware.vim.binding.vim.Task") Future<ManagedObjectReference> _result);

    /**
     * Delete VStorageObject. If the VStorageObject is attached to a virtual machine, the disk needs
     * to be detached before deletion. This API will check for MOID ref counters to see
     * if the disk is attached to any VM. When a disk is attached/detached, the ref need
     * to be updated by calling its updateVStorageRef API.
     * @param id The ID of the VStorageObject
     * @param datastore The datastore to access the VStorageObject
     */
    @wsdlName("DeleteVStorageObjectEx_Task")
    @privilege("System.View")
    @task
    @versionClass(v7_0_2_0.class)
    @faults({"FileFault", "InvalidDatastore", "InvalidState", "NotFound", "TaskInProgress"})
    void deleteVStorageObjectEx(
        @name("id") @versionClass(v7_0_2_0.class) final ID id,
        @name("datastore") @versionClass(v7_0_2_0.class) @managedObjectType("com.vmware.vim.binding.vim.Datastore") final ManagedObjectReference datastore,
        @managedObjectType("com.vmware.vim.binding.vim.Task") Future<ManagedObjectReference> _result);

    /**
     * Delete VStorageObject. If the VStorageObject is attached to a virtual machine, the disk needs
     * to be detached before deletion.For instance you can delete the CNS disk by passing the
     * vslmInfrastructureObjectPolicy uuid, which is internally linked to the CNS volume id.
     * @param id The ID of the VStorageObject
     * @param datastore The datastore to access the VStorageObject
     * @throws InvalidDatastore If the datastore is the wrong type or is not accessible
     * @throws InvalidState If, VStorageObject's configuration in VC inventory and the
     * datastore are not consistent.
     * @throws NotFound Facing this error while retrieving the VStorageObject using the
     * object id.
     * @throws FileFault Any exception while performing file system operations such as
     * file not found , no permission etc. e.g. when trying to change ownership of
     * disks, read/write disk descriptor files
     */
    @wsdlName("DeleteVStorageObject_Task")
    @privilege("System.View")
    @task
    @versionClass(version11.class)
    @faults({"FileFault", "InvalidDatastore", "InvalidState", "NotFound", "TaskInProgress"})
    void deleteVStorageObject(@name("id") @versionClass(version11.class) final ID id,
        @name("datastore") @versionClass(version11.class) @managedObjectType("com.vmware.vim.binding.vim.Datastore") final ManagedObjectReference datastore,
        @managedObjectType("com.vmware.vim.binding.vim.Task") Future<ManagedObjectReference> _result);

    /**
     *Detaches the user specified tag from the VStorageObject
     * @param id The ID of the VStorageObject
     * @param category Category of the tag specified by the user
     * @param tag Name of the tag
     * @throws NotFound Facing this error while retrieving the VStorageObject using the
     * object id or, Attaching the tags specified to the VStorageObject.
     */
    @wsdlName("DetachTagFromVStorageObject")
    @privilege("System.Read")
    @versionClass(version11.class)
    @faults({"NotFound"})
    void detachTagFromVStorageObject(
        @name("id") @versionClass(version11.class) final ID id,
        @name("category") @versionClass(version11.class) final String category,
        @name("tag") @versionClass(version11.class) final String tag,
        Future<Void> _result);

    /**
     * Extends the specified disk.
     * This method should be used to allocate more space on an existing virtual disk.
     * @param id The ID of the VStorageObject.
     * @param datastore The datastore to access the VStorageObject.
     * @param newCapacityInMB The new capacity of the disk in MB.
     * @throws NotFound This is thrown If VStorageObject is not registered in ESX side
     * against the VStorageObject.
     * @throws InvalidDatastore If the datastore is the wrong type, is not accessible
     * etc.
     * @throws InvalidState This error is thrown when the vslm intrastructure object policy
     * in vc is not consistent with the vstorage object info in esx, or the datastore.
     * @throws FileFault Any exception while performing file system operations such as
     * file not found , no permission etc. e.g. when trying to change ownership of
     * disks, read/write disk descriptor files
     * @throws TaskInProgress is thrown since this API is designed to fail if a similar
     * operation is already in progress.
     */
    @wsdlName("ExtendDisk_Task")
    @privilege("System.View")
    @task
    @versionClass(version11.class)
    @faults({"FileFault", "NotFound", "InvalidDatastore", "InvalidState", "TaskInProgress"})
    void extendDisk(@name("id") @versionClass(version11.class) final ID id,
        @name("datastore") @versionClass(version11.class) @managedObjectType("com.vmware.vim.binding.vim.Datastore") final ManagedObjectReference datastore,
        @name("newCapacityInMB") @versionClass(version11.class) final long newCapacityInMB,
        @managedObjectType("com.vmware.vim.binding.vim.Task") Future<ManagedObjectReference> _result);

    /**
     * Inflate a thin-provisioned or delta-disk backing to a thick-provisioned backing.This method
     * expands the disk by allocating all space provisioned to the disk. This method fails if disk is
     * already thick provisioned.
     * @param id The ID of the VStorageObject.
     * @param datastore The datastore to access the VStorageObject.
     * @throws NotFound This is thrown If VStorageObject is not registered in ESX side
     * against the VStorageObject.
     * @throws InvalidDatastore If the datastore is the wrong type, is not accessible
     * etc.
     * @throws InvalidState This error is thrown when the vslm intrastructure object policy
     * in vc is not consistent with the vstorage object info in esx, or the datastore.
     * @throws FileFault Any exception while performing file system operations such as
     * file not found , no permission etc. e.g. when trying to change ownership of
     * disks, read/write disk descriptor files
     * @throws TaskInProgress is thrown since this API is designed to fail if a similar
     * operation is already in progress.
     */
    @wsdlName("InflateDisk_Task")
    @privilege("System.View")
    @task
    @versionClass(version11.class)
    @faults({"FileFault", "NotFound", "InvalidDatastore", "InvalidState", "TaskInProgress"})
    void inflateDisk(@name("id") @versionClass(version11.class) final ID id,
        @name("datastore") @versionClass(version11.class) @managedObjectType("com.vmware.vim.binding.vim.Datastore") final ManagedObjectReference datastore,
        @managedObjectType("com.vmware.vim.binding.vim.Task") Future<ManagedObjectReference> _result);

    /**
     *Retrieves all the tags associated with the VStorageObject
     * @param id The ID of the VStorageObject
     * @throws NotFound Facing this error while retrieving the VStorageObject using the
     * object id.
     */
    @wsdlName("ListTagsAttachedToVStorageObject")
    @privilege("System.Read")
    @list
    @versionClass(version11.class)
    @faults({"NotFound"})
    void listTagsAttachedToVStorageObject(@name("id") @versionClass(version11.class) final ID id,
        @list @optional Future<TagEntry[]> _result);

    /**
     * Lists the IDs of all Virtual Disks in a datastore.
     * @param datastore the datastore
     * @throws InvalidDatastore If the datastore is the wrong type or is not accessible
     */
    @wsdlName("ListVStorageObject")
    @privilege("System.View")
    @list
    @versionClass(version11.class)
    @faults({"InvalidDatastore"})
    void listVStorageObject(@name("datastore") @versionClass(version11.class) @managedObjectType("com.vmware.vim.binding.vim.Datastore") final ManagedObjectReference datastore,
        @list @optional Future<ID[]> _result);

    /**
     *Retrieves all the VStorageObjects having a tag attached to it.
     * @param category Category of the tag specified by the user.
     * @param tag Name of the tag
     * @throws NotFound Retrieving the list of VStorageObjects that have tags
     * provided.
     */
    @wsdlName("ListVStorageObjectsAttachedToTag")
    @privilege("System.Read")
    @list
    @versionClass(version11.class)
    @faults({"NotFound"})
    void listVStorageObjectsAttachedToTag(@name("category") @versionClass(version11.class) final String category,
        @name("tag") @versionClass(version11.class) final String tag,
        @list @optional Future<ID[]> _result);

    /**
     * Provide a way to reconcile the FCD inventory in host datastore and VC inventory.
     * This is required to keep the two inventory in sync for management of FCDs. One
     * case of inventory mismatch is when VMDKs is manually moved using datastore browser
     * on ESX, it causes inventory mismatch.
     * @param datastore The datastore to be reconciled.
     * @throws InvalidDatastore If the datastore is the wrong type, is not accessible
     * etc.
     */
    @wsdlName("ReconcileDatastoreInventory_Task")
    @privilege("System.View")
    @task
    @versionClass(version11.class)
    @faults({"InvalidDatastore", "NotFound"})
    void reconcileDatastoreInventory(@name("datastore") @versionClass(version11.class) @managedObjectType("com.vmware.vim.binding.vim.Datastore") final ManagedObjectReference datastore,
        @managedObjectType("com.vmware.vim.binding.vim.Task") Future<ManagedObjectReference> _result);

    /**
     * Register an existing disk with a user-specified name. This method is used to introduce
     * to hampvc already existing disks.
     * @param path Full path of the virtual disk to be registered.
     * @param name Friendly name for the virtual disk. If a null value is passed, then
     * name will be derived from path.
     * @throws FileFault Any exception while performing file system operations such as
     * file not found , no permission etc. e.g. when trying to change ownership of
     * disks, read/write disk descriptor files
     * @throws InvalidDatastore If the datastore is the wrong type or is not accessible
     * @throws AlreadyExists If a VStorageObject already exists with the mapping VStorageObject id
     */
    @wsdlName("RegisterDisk")
    @privilege("System.View")
    @versionClass(version11.class)
    @faults({"FileFault", "InvalidDatastore", "AlreadyExists"})
    void registerDisk(@name("path") @versionClass(version11.class) final String path,
        @name("name") @versionClass(version11.class) @optional final String name,
        Future<VStorageObject> _result);

    /**
     * Relocate a virtual disk.
     * This method is used to move the disk to a new datastore or a new folder on the parent datastore.
     * By default, relocation to a new datastore means disk contents are relocated to the corresponding
     * folder in that datastore. The destination datastore should have enough storage to accommodate
     * the disk during relocation.
     * @param id The ID of the VStorageObject.
     * @param datastore The datastore to access the VStorageObject.
     * @param spec Specification for relocating the VStorageObject.
     * @throws InvalidDatastore Is thrown If the datastore is invalid to relocate
     * the VStorageObject.
     * @throws NotFound Facing this error while retrieving the VStorageObject using the
     * object id.
     * @throws FileFault Any exception while performing file system operations such as
     * file not found , no permission etc. e.g. when trying to change ownership of
     * disks, read/write disk descriptor files
     */
    @wsdlName("RelocateVStorageObject_Task")
    @privilege("System.View")
    @task
    @versionClass(version11.class)
    @faults({"FileFault", "InvalidDatastore", "InvalidState", "NotFound"})
    void relocateVStorageObject(@name("id") @versionClass(version11.class) final ID id,
        @name("datastore") @versionClass(version11.class) @managedObjectType("com.vmware.vim.binding.vim.Datastore") final ManagedObjectReference datastore,
        @name("spec") @versionClass(version11.class) final RelocateSpec spec,
        @managedObjectType("com.vmware.vim.binding.vim.Task") Future<ManagedObjectReference> _result);

    /**
     * Used to rename a Virtual Disk.
     * @param id The ID of the virtual disk to be renamed.
     * @param datastore The datastore to access the VStorageObject.
     * @param name New name for the virtual disk.
     * @throws NotFound This is thrown If VStorageObject is not registered in ESX side
     * against the VStorageObject.
     * @throws InvalidDatastore If the datastore is the wrong type or is not accessible
     * @throws FileFault Any exception while performing file system operations such as
     * file not found , no permission etc. e.g. when trying to change ownership of
     * disks, read/write disk descriptor files
     */
    @wsdlName("RenameVStorageObject")
    @privilege("System.View")
    @versionClass(version11.class)
    @faults({"FileFault", "InvalidDatastore", "NotFound"})
    void renameVStorageObject(@name("id") @versionClass(version11.class) final ID id,
        @name("datastore") @versionClass(version11.class) @managedObjectType("com.vmware.vim.binding.vim.Datastore") final ManagedObjectReference datastore,
        @name("name") @versionClass(version11.class) final String name,
        Future<Void> _result);

    /**
     * Retrieve the details of a snapshot of a virtual  disk
     * @param id The ID of the VStorageObject
     * @param datastore The datastore to access the VStorageObject
     * @param snapshotId The ID of the snapshot.
     * @return the details of a snapshot of a virtual  disk
     * @throws InvalidDatastore If the datastore is the wrong type or is not accessible
     * @throws InvalidState If, VStorageObject's configuration in VC inventory and the
     * datastore are not consistent.
     * @throws NotFound Facing this error while retrieving the VStorageObject using the
     * object id.
     * @throws FileFault Any exception while performing file system operations such as
     * file not found , no permission etc. e.g. when trying to change ownership of
     * disks, read/write disk descriptor files
     */
    @wsdlName("RetrieveSnapshotDetails")
    @privilege("System.View")
    @versionClass(version12.class)
    @faults({"InvalidDatastore", "NotFound", "FileFault", "InvalidState"})
    void retrieveSnapshotDetails(
        @name("id") @versionClass(version12.class) final ID id,
        @name("datastore") @versionClass(version12.class) @managedObjectType("com.vmware.vim.binding.vim.Datastore") final ManagedObjectReference datastore,
        @name("snapshotId") @versionClass(version12.class) final ID snapshotId,
        Future<VStorageObjectSnapshotDetails> _result);

    /**
     * Retrieve snapshot information of a virtual disk which includes a list of snapshots and
     * the current snapshot ID.
     * @param id The ID of the VStorageObject
     * @param datastore The datastore to access the VStorageObject
     * @return the snapshot information of a virtual disk
     * @throws InvalidDatastore If the datastore is the wrong type or is not accessible
     * @throws InvalidState If, VStorageObject's configuration in VC inventory and the
     * datastore are not consistent.
     * @throws NotFound Facing this error while retrieving the VStorageObject using the
     * object id.
     * @throws FileFault Any exception while performing file system operations such as
     * file not found , no permission etc. e.g. when trying to change ownership of
     * disks, read/write disk descriptor files
     */
    @wsdlName("RetrieveSnapshotInfo")
    @privilege("System.View")
    @versionClass(version12.class)
    @faults({"InvalidDatastore", "NotFound", "FileFault", "InvalidState"})
    void retrieveSnapshotInfo(
        @name("id") @versionClass(version12.class) final ID id,
        @name("datastore") @versionClass(version12.class) @managedObjectType("com.vmware.vim.binding.vim.Datastore") final ManagedObjectReference datastore,
        Future<VStorageObjectSnapshotInfo> _result);

    /**
     * This API allows clients to find all infrastructure objects corresponding to VMDKs or Virtual
     * volumes.
     * @param datastore The datastore to access the VStorageObject.
     * @throws InvalidDatastore If the datastore is the wrong type or is not accessible
     */
    @wsdlName("RetrieveVStorageInfrastructureObjectPolicy")
    @privilege("System.View")
    @list
    @versionClass(version12.class)
    @faults({"InvalidDatastore", "NotFound", "InvalidState"})
    void retrieveVStorageInfrastructureObjectPolicy(
        @name("datastore") @versionClass(version12.class) @managedObjectType("com.vmware.vim.binding.vim.Datastore") final ManagedObjectReference datastore,
        @list @optional Future<InfrastructureObjectPolicy[]> _result);

    /**
     * Retrieve the information of a virtual disk.
     * @param id The ID of the VStorageObject.
     * @param datastore The datastore to access the VStorageObject.
     * @throws NotFound This is thrown If VStorageObject is not registered in ESX side
     * against the VStorageObject.
     * @throws InvalidDatastore If the datastore is the wrong type, is not accessible
     * etc.
     * @throws FileFault Any exception while performing file system operations such as
     * file not found , no permission etc. e.g. when trying to change ownership of
     * disks, read/write disk descriptor files
     */
    @wsdlName("RetrieveVStorageObject")
    @privilege("System.View")
    @versionClass(version11.class)
    @faults({"FileFault", "InvalidDatastore", "NotFound"})
    void retrieveVStorageObject(@name("id") @versionClass(version11.class) final ID id,
        @name("datastore") @versionClass(version11.class) @managedObjectType("com.vmware.vim.binding.vim.Datastore") final ManagedObjectReference datastore,
        Future<VStorageObject> _result);

    /**
     * Retrieve the associations of a set of vStorage objects or retrieve the associations of
     * all vStorage objects
     * @param ids IDs of the vStorage objects
     */
    @wsdlName("RetrieveVStorageObjectAssociations")
    @privilege("System.View")
    @list
    @versionClass(version12.class)
    void retrieveVStorageObjectAssociations(@name("ids") @versionClass(version12.class) @list @optional final RetrieveVStorageObjSpec[] ids,
        @list @optional Future<VStorageObjectAssociations[]> _result);

    /**
     * Retrieves the state of the virtual disk.
     * @param id The ID of the VStorageObject.
     * @param datastore The datastore to access the VStorageObject.
     * @throws NotFound This is thrown If VStorageObject is not registered in ESX side
     * against the VStorageObject.
     * @throws InvalidDatastore If the datastore is the wrong type, is not accessible
     * etc.
     * @throws FileFault Any exception while performing file system operations such as
     * file not found , no permission etc. e.g. when trying to change ownership of
     * disks, read/write disk descriptor files
     */
    @wsdlName("RetrieveVStorageObjectState")
    @privilege("System.View")
    @versionClass(version11.class)
    @faults({"FileFault", "InvalidDatastore", "NotFound"})
    void retrieveVStorageObjectState(@name("id") @versionClass(version11.class) final ID id,
        @name("datastore") @versionClass(version11.class) @managedObjectType("com.vmware.vim.binding.vim.Datastore") final ManagedObjectReference datastore,
        Future<StateInfo> _result);

    /**
     * Reverting back to a given snapshot of the virtual disk
     * @param id The ID of the virtual disk
     * @param datastore The datastore to access the VStorageObject
     * @param snapshotId The ID of the snapshot.
     * @throws InvalidDatastore If the datastore is the wrong type or is not accessible
     * @throws NotFound Facing this error while retrieving the VStorageObject using the
     * object id.
     * @throws FileFault Any exception while performing file system operations such as
     * file not found , no permission etc. e.g. when trying to change ownership of
     * disks, read/write disk descriptor files
     * @throws InvalidState If, VStorageObject's configuration in VC inventory and the
     * datastore are not consistent.
     */
    @wsdlName("RevertVStorageObject_Task")
    @privilege("System.View")
    @task
    @versionClass(version12.class)
    @faults({"InvalidDatastore", "NotFound", "FileFault", "InvalidState"})
    void RevertVStorageObject(
        @name("id") @versionClass(version12.class) final ID id,
        @name("datastore") @versionClass(version12.class) @managedObjectType("com.vmware.vim.binding.vim.Datastore") final ManagedObjectReference datastore,
        @name("snapshotId") @versionClass(version12.class) final ID snapshotId,
        @managedObjectType("com.vmware.vim.binding.vim.Task") Future<ManagedObjectReference> _result);

    /**
     * Provide a way to reconcile the FCD inventory in host datastore and VC inventory.
     * This is required to keep the two inventory in sync for management of FCDs. One
     * case of inventory mismatch is when VMDKs is manually moved using datastore browser
     * on ESX, it causes inventory mismatch.
     * @param datastore The datastore to be reconciled.
     * @throws InvalidDatastore If the datastore is the wrong type, is not accessible
     * etc.
     */
    @wsdlName("ScheduleReconcileDatastoreInventory")
    @privilege("System.View")
    @versionClass(version11.class)
    @faults({"InvalidDatastore", "NotFound"})
    void scheduleReconcileDatastoreInventory(@name("datastore") @versionClass(version11.class) @managedObjectType("com.vmware.vim.binding.vim.Datastore") final ManagedObjectReference datastore,
        Future<Void> _result);

    /**
     * Update a control flag with a value. If a corresponding entry does not exists,
     * a new entry is created. If an entry is already present, the value is overwritten.
     * Control flags or switches influence a virtual disk's behavior. The developer who
     * designed the virtual disk produces the control flags and supported values. The
     * flags cannot be reused. Calling program should also make sure that this method
     * doesn't attempts to modify virtual disk control flags it has not set.
     * @param id The ID of the VStorageObject
     * @param datastore The datastore to access the VStorageObject
     * @param controlFlags Name value pairs of control flag.
     * @throws InvalidDatastore If the datastore is the wrong type or is not accessible
     * @throws InvalidState If, VStorageObject's configuration in VC inventory and the
     * datastore are not consistent.
     * @throws NotFound Facing this error while retrieving the VStorageObject using the
     * object id.
     */
    @wsdlName("SetVStorageObjectControlFlags")
    @privilege("System.View")
    @versionClass(version12.class)
    @faults({"InvalidDatastore", "InvalidState", "NotFound"})
    void setVStorageObjectControlFlags(@name("id") @versionClass(version12.class) final ID id,
        @name("datastore") @versionClass(version12.class) @managedObjectType("com.vmware.vim.binding.vim.Datastore") final ManagedObjectReference datastore,
        @name("controlFlags") @versionClass(version12.class) @map @optional final String[] controlFlags,
        Future<Void> _result);

    /**
     * This API is used to update the policy ID of the Infrastructure Object. The objects lie on
     * different datastores (vsan, vvol, vmfs/nfs). Infrastructure Object: On Vsan, it is a vmdk disk, on vvol it is a config
     * vvol.For instance consider the case of CNS. If a volume is attached to a VM, the corresponding volume is the vmdk ,
     * and in this case, there is no FCD object to tag a policy to, so even for a volume that is attached to a VM, we will need
     * their respective disks to be tagged.It is responsibility of CNS to call this API, when a volume is created(attached to a node VM).
     * the API is used for during 2 scenarios: Tagging an infrastructure object with a policy a.
     * This captures how creation of FCD can tag an infrastructure object with a policy . b.
     * This is applicable only for Vsan and Vvol as they can lead to creation of infrastructure objects. on VMFS/NFS,
     * we use 'attach', so this functionality of tagging the infrastructure object (a vmdk in this case), is present as a part of attach b.
     * This can be useful for CNS as well, in case policy updates are permitted for a PVC/PV, and it is not attached to any node VM
     * @param spec Spec to modify the policy
     * @throws InvalidDatastore If the datastore is the wrong type, is not accessible etc.
     * @throws InvalidState If, The given infrastructure id is not found or the provided policy id is invalid.
     * @throws NotFound Is thrown If infrastructure object id provided is not found, this can happen in case
     * 1. the disk provided in infrastructure id is not present. 2.There is no config vvol that is configured for the given vvol provided.
     * This API should be called while the volume is being created(attached to the VM), to ensure that the infrastructure object is found when policy id is provided.
     */
    @wsdlName("UpdateVStorageInfrastructureObjectPolicy_Task")
    @privilege("System.View")
    @task
    @versionClass(version12.class)
    @faults({"InvalidDatastore", "NotFound", "InvalidState", "TaskInProgress"})
    void updateVStorageInfrastructureObjectPolicy(@name("spec") @versionClass(version12.class) final InfrastructureObjectPolicySpec spec,
        @managedObjectType("com.vmware.vim.binding.vim.Task") Future<ManagedObjectReference> _result);

    /**
     * This API allows user to encrypt/decrypt/recrypt VStorageObjects.
     * @param id The ID of the VStorageObject
     * @param datastore The datastore to access the VStorageObject
     * @param profile Describes policies and policy specific parameters. After encrypt/recrypt operations
     * VM Profile should not be empty (correct one should be specified). Empty VM Profile during recrypt/encrypt
     * operations and empty VM Profile during decrypt operations will cause applying current policies
     * on encrypted VStorageObject to trigger reconfigure operations to update encrypted VStorageObjects
     * to specified unencrypted states(as specified in spec). VM profile validation checks will be applied at the encryption layer.
     * @param disksCrypto DiskCryptoSpec details. Role based privileges and Crypto specific privileges checked.
     */
    @wsdlName("UpdateVStorageObjectCrypto_Task")
    @privilege("System.View")
    @task
    @versionClass(v7_0.class)
    @faults({"FileFault", "InvalidDatastore", "NotFound", "TaskInProgress"})
    void updateVStorageObjectCrypto(
        @name("id") @versionClass(v7_0.class) final ID id,
        @name("datastore") @versionClass(v7_0.class) @managedObjectType("com.vmware.vim.binding.vim.Datastore") final ManagedObjectReference datastore,
        @name("profile") @versionClass(v7_0.class) @list @optional final ProfileSpec[] profile,
        @name("disksCrypto") @versionClass(v7_0.class) @optional final DiskCryptoSpec disksCrypto,
        @managedObjectType("com.vmware.vim.binding.vim.Task") Future<ManagedObjectReference> _result);

    /**
     * This API can be used to modify the storage policy associated with a FCD. The use of this API is not limited to
     * just VMFS/NFS datastore for policy update. It can be used to update policies against objects on also VSAN/VVOL datastore,
     * as long as that API can accept the policy ID. Trying to invoke this on VSAN/VVOl involves an operation, which might
     * fail if the given policy ID is for instance, not compatible for some reason, etc.
     * @param id The ID of the VStorageObject
     * @param datastore The datastore to access the VStorageObject
     * @param profile Describes policies and policy specific parameters. The caller's discretion is to choose
     * appropriate storage pluggable policy.
     * @throws FileFault Any exception while performing file system operations such as
     * file not found , no permission etc. e.g. when trying to change ownership of
     * disks, read/write disk descriptor files
     * @throws InvalidDatastore If the datastore is the wrong type, is not accessible
     * etc.
     * @throws NotFound Is thrown when the Objects like Infrastructure Object/Vstorage object are not found on the datastore
     * @throws TaskInProgress When similar task is already running for the given object.
     */
    @wsdlName("UpdateVStorageObjectPolicy_Task")
    @privilege("System.View")
    @task
    @versionClass(version12.class)
    @faults({"FileFault", "InvalidDatastore", "NotFound", "TaskInProgress"})
    void updateVStorageObjectPolicy(
        @name("id") @versionClass(version12.class) final ID id,
        @name("datastore") @versionClass(version12.class) @managedObjectType("com.vmware.vim.binding.vim.Datastore") final ManagedObjectReference datastore,
        @name("profile") @versionClass(version12.class) @list @optional final ProfileSpec[] profile,
        @managedObjectType("com.vmware.vim.binding.vim.Task") Future<ManagedObjectReference> _result);

    /**
     * This query is used to get the runtime metrics from vCenter server about the objects in the given datastore.
     * @param querySpec For the given datastore. Currently this operation is in tech preview mode and could change based on feedback.
     * NOTE: This is only applicable for VSAN datastores.
     * @throws InvalidDatastore If the datastore is the wrong type or is not accessible
     */
    @wsdlName("VCenterQueryRuntimeInfo_Task")
    @versionClass(v7_0_1_0.class)
    @privilege("System.View")
    @task
    @internal
    @faults({"InvalidDatastore"})
    void queryRuntimeInfo(
        @name("querySpec") @versionClass(v7_0_1_0.class) final RuntimeInfoQuerySpec querySpec,
        @managedObjectType("com.vmware.vim.binding.vim.Task") Future<ManagedObjectReference> _result);

    /**
     * Fetch vstorage object metadata information.
     * @param id The ID of the virtual disk to fetch metadata.
     * @param datastore The datastore to access the VStorageObject.
     * @param snapshotId The ID of the snapshot.
     * @param prefix If a pattern is present, returns all 'Key Value' pairs with 'key' matching with the pattern.
     * If pattern is not passed, retrieves all KeyValue associated with disk.
     * @throws InvalidDatastore If the datastore is the wrong type or is not accessible.
     * @throws InvalidState If, VStorageObject's configuration in VC inventory and the
     * datastore are not consistent.
     * @throws NotFound Facing this error while retrieving the VStorageObject using the object id.
     */
    @wsdlName("VCenterRetrieveVStorageObjectMetadata")
    @versionClass(version14.class)
    @privilege("System.View")
    @internal
    @map
    @faults({"InvalidDatastore", "InvalidState", "NotFound"})
    void retrieveVStorageObjectMetadata(
        @name("id") @versionClass(version14.class) final ID id,
        @name("datastore") @versionClass(version14.class) @managedObjectType("com.vmware.vim.binding.vim.Datastore") final ManagedObjectReference datastore,
        @name("snapshotId") @versionClass(version14.class) @optional final ID snapshotId,
        @name("prefix") @versionClass(version14.class) @optional final String prefix,
        @map @optional Future<KeyValue[]> _result);

    /**
     * Fetch vstorage object metadata information.
     * @param id The ID of the virtual disk to fetch metadata.
     * @param datastore The datastore to access the VStorageObject.
     * @param snapshotId The ID of the snapshot.
     * @param key Key for the metadata value to be fetched.
     * @throws InvalidDatastore If the datastore is the wrong type or is not accessible.
     * @throws InvalidState If, VStorageObject's configuration in VC inventory and the
     * datastore are not consistent.
     * @throws NotFound Facing this error while retrieving the VStorageObject using the object id.
     * @throws KeyNotFound Facing this error while retrieving the metadata using the key.
     */
    @wsdlName("VCenterRetrieveVStorageObjectMetadataValue")
    @versionClass(version14.class)
    @privilege("System.View")
    @internal
    @faults({"InvalidDatastore", "InvalidState", "NotFound", "KeyNotFound"})
    void retrieveVStorageObjectMetadataValue(
        @name("id") @versionClass(version14.class) final ID id,
        @name("datastore") @versionClass(version14.class) @managedObjectType("com.vmware.vim.binding.vim.Datastore") final ManagedObjectReference datastore,
        @name("snapshotId") @versionClass(version14.class) @optional final ID snapshotId,
        @name("key") @versionClass(version14.class) final String key,
        Future<String> _result);

    /**
     * This method will perform additional validation in fulfill entity parity checks done before
     * executing the task.API will now:
     * 1. Validate caller has enough privileges to modify vstorageobject metadata.
     * 2. Validate that VM profile and storage profile sections are non-empty.
     * Updates metadata by adding or overwriting keys/values to passed in metadata. If already exists, then values
     * will be overwritten with the new values. Metadata keys/values that are not part of metadata will not be modified.
     * If delete metadata for any key is not successful, task will be failed.
     * Vsan datastore supports adding custom key-value pair to metadata. VVol datastore may only support delete functionality.
     * VMFS/NFS datastore doesn't support this operation.
     * @param id The ID of the virtual disk.
     * @param datastore The datastore to access the VStorageObject.
     * @param metadata Metadata of the virtual disk.
     * @param deleteKeys Keys of metadata to be deleted
     * @throws InvalidDatastore If the datastore is the wrong type or is not accessible
     * @throws InvalidState If the VStorageObject's configuration in VC inventory and the
     * datastore are not consistent.
     * @throws NotFound Facing this error while retrieving the VStorageObject using the
     * object id.
     */
    @wsdlName("VCenterUpdateVStorageObjectMetadataEx_Task")
    @versionClass(v7_0_2_0.class)
    @privilege("System.View")
    @task
    @faults({"InvalidDatastore", "InvalidState", "NotFound"})
    void updateVStorageObjectMetadataEx(
        @name("id") @versionClass(v7_0_2_0.class) final ID id,
        @name("datastore") @versionClass(v7_0_2_0.class) @managedObjectType("com.vmware.vim.binding.vim.Datastore") final ManagedObjectReference datastore,
        @name("metadata") @versionClass(v7_0_2_0.class) @map @optional final KeyValue[] metadata,
        @name("deleteKeys") @versionClass(v7_0_2_0.class) @map @optional final String[] deleteKeys,
        @managedObjectType("com.vmware.vim.binding.vim.Task") Future<ManagedObjectReference> _result);

    /**
     * Updates metadata by adding or overwriting keys/values to passed in metadata. If already exists, then values
     * will be overwritten with the new values. Metadata keys/values that are not part of metadata will not be modified.
     * If delete metadata for any key is not successful, task will be failed.
     * Vsan datastore supports adding custom key-value pair to metadata. VVol datastore may only support delete functionality.
     * VMFS/NFS datastore doesn't support this operation.
     * @param id The ID of the virtual disk.
     * @param datastore The datastore to access the VStorageObject.
     * @param metadata Metadata of the virtual disk.
     * @param deleteKeys Keys of metadata to be deleted
     * @throws InvalidDatastore If the datastore is the wrong type or is not accessible
     * @throws InvalidState If the VStorageObject's configuration in VC inventory and the
     * datastore are not consistent.
     * @throws NotFound Facing this error while retrieving the VStorageObject using the
     * object id.
     */
    @wsdlName("VCenterUpdateVStorageObjectMetadata_Task")
    @versionClass(version14.class)
    @privilege("System.View")
    @task
    @internal
    @faults({"InvalidDatastore", "InvalidState", "NotFound"})
    void updateVStorageObjectMetadata(
        @name("id") @versionClass(version14.class) final ID id,
        @name("datastore") @versionClass(version14.class) @managedObjectType("com.vmware.vim.binding.vim.Datastore") final ManagedObjectReference datastore,
        @name("metadata") @versionClass(version14.class) @map @optional final KeyValue[] metadata,
        @name("deleteKeys") @versionClass(version14.class) @map @optional final String[] deleteKeys,
        @managedObjectType("com.vmware.vim.binding.vim.Task") Future<ManagedObjectReference> _result);

    /**
     * Creates a new snapshot of the virtual disk
     * @param id The ID of the VStorageObject
     * @param datastore The datastore to access the VStorageObject
     * @param description Description of the new snapshot
     * @throws InvalidDatastore If the datastore is the wrong type or is not accessible
     * @throws InvalidState If VStorageObject's configuration in VC inventory and the
     * datastore are not consistent.
     * @throws NotFound Facing this error while retrieving the VStorageObject using the
     * object id.
     * @throws FileFault Any exception while performing file system operations such as
     * file not found, no permission etc.
     */
    @wsdlName("VStorageObjectCreateSnapshot_Task")
    @privilege("System.View")
    @task
    @versionClass(version12.class)
    @faults({"InvalidDatastore", "NotFound", "FileFault", "InvalidState"})
    void createSnapshot(
        @name("id") @versionClass(version12.class) final ID id,
        @name("datastore") @versionClass(version12.class) @managedObjectType("com.vmware.vim.binding.vim.Datastore") final ManagedObjectReference datastore,
        @name("description") @versionClass(version12.class) final String description,
        @managedObjectType("com.vmware.vim.binding.vim.Task") Future<ManagedObjectReference> _result);

    /**
     * Returns a list of the blocks, represented by logical extents, that are allocated
     * for vstorage object between two snapshots which is identified by snapshotId
     * @param id The ID of the VStorageObject
     * @param datastore The datastore to access the VStorageObject
     * @param snapshotId The ID of the snapshot.
     * @param startOffset This is the offset for disk data. If parameter is not specified,
     * the current implementation will return data starting from the beginning of the disk.
     * @param changeId Identifies the changed blocks. Set to null for full disk.
     * If not set to null, the changeId specified in this field is obtained from
     * previous QueryChangedDiskAreas calls. These blocks will return the incremental changed
     * blocks since that specified changeId.
     * @throws InvalidDatastore If the datastore is the wrong type or is not accessible
     * @throws InvalidState If VStorageObject's configuration in VC inventory and the
     * datastore are not consistent.
     * @throws NotFound Facing this error while retrieving the VStorageObject using the
     * object id.
     * @throws FileFault Any exception while performing file system operations such as
     * file not found, no permission etc.
     * @throws InvalidArgument If invalid disk name is specified.
     */
    @wsdlName("VstorageObjectVCenterQueryChangedDiskAreas")
    @privilege("System.View")
    @versionClass(version12.class)
    @faults({"InvalidDatastore", "NotFound", "FileFault", "InvalidState", "InvalidArgument"})
    void queryChangedDiskAreas(
        @name("id") @versionClass(version12.class) final ID id,
        @name("datastore") @versionClass(version12.class) @managedObjectType("com.vmware.vim.binding.vim.Datastore") final ManagedObjectReference datastore,
        @name("snapshotId") @versionClass(version12.class) final ID snapshotId,
        @name("startOffset") @versionClass(version12.class) final long startOffset,
        @name("changeId") @versionClass(version12.class) final String changeId,
        Future<VirtualMachine.DiskChangeInfo> _result);

}
