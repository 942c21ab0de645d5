package com.vmware.vim.binding.vim.vslm.host;

import com.vmware.vim.binding.vim.KeyValue;
import com.vmware.vim.binding.vim.VirtualMachine;
import com.vmware.vim.binding.vim.encryption.CryptoSpec;
import com.vmware.vim.binding.vim.version.v7_0;
import com.vmware.vim.binding.vim.version.v7_0_1_0;
import com.vmware.vim.binding.vim.version.v7_0_2_0;
import com.vmware.vim.binding.vim.version.v7_0_3_0;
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
import com.vmware.vim.binding.vim.vslm.VStorageObject;
import com.vmware.vim.binding.vim.vslm.VStorageObjectChange;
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
 * The `vim.vslm.host.VStorageObjectManager` managed object manages virtual storage objects on a host.
 * 
 * 
 * Virtual storage objects represent virtual disks at the virtual infrastructure layer.
 * Virtual storage objects generally reside on host physical devices such as the objects in {@linkplain
 * com.vmware.vim.binding.vim.Datastore} but some objects are associated with virtual machines and are accessible
 * through the virtual machine home datastore. For example, any virtual disks attached to a virtual machine are also
 * associated with it as virtual storage objects. Virtual machines themselves are not virtual storage objects. You
 * can perform the following operations on virtual storage objects using
 * `vim.vslm.host.VStorageObjectManager`:
 * 
 * 
 * 
 * ** Create ** You can create a virtual disk on a datastore as a virtual storage object.
 * To create a virtual storage object, use the ` vim.vslm.host.VStorageObjectManager.createDisk` method.
 * 
 * 
 * ****Retrieve**** You can retrieve the state and location of a virtual storage object
 * from the datastore on which it resides.
 * To retrieve information about a virtual storage object, use the ` vim.vslm.host.VStorageObjectManager.retrieveVStorageObjectState`
 * method.
 * 
 * 
 * ****Delete****
 * You can delete the virtual DISK files representing a storage object.
 * To delete a virtual storage object, use the ` vim.vslm.host.VStorageObjectManager.deleteVStorageObject` method.
 * 
 * 
 * ****List****
 * You can list virtual storage objects residing on a datastore.
 * To get the list of virtual storage objects on a datastore, use the ` vim.vslm.host.VStorageObjectManager.listVStorageObject`
 * method.
 * 
 * 
 * 
 * 
 * Virtual storage objects can be tagged with metadata.
 * You can update the metadata of a virtual storage object using the ` vim.vslm.host.VStorageObjectManager.updateVStorageObjectMetadata`
 * method. This metadata can be used to classify or associate custom metadata with a virtual storage object.
 * 
 * 
 * vStorage in this host agent layer is not vStorage APIs for Array Integration
 * (VAAI). VStorage functions in this layer are for virtual storage objects rather than arrays.
 * 
 * 
 * Virtual storage object manager is the entry to access vStorage functions, such as:
 * 
 * * Native snapshot:
 * ** create snapshot
 * ** calculate changed blocks between snapshots
 * ** delete snapshot
 * ** revert to a snapshot
 * * Clone
 * * Ability to get changed blocks between two snapshots
 * * Virtual storage objects inventory query
 */
@fullyQualifiedVmodlName("vim.vslm.host.VStorageObjectManager")
@managed
@versionClass(version11.class)
@wsdlName("HostVStorageObjectManager")
public interface VStorageObjectManager extends VStorageObjectManagerBase {
   /**
    * Clears the control flags of the specified virtual storage object.
    * @param id virtual storage object ID
    * @param datastore managedObjectReference to a Datastore,
    * which is a container view of storage resources in a datacenter. It can be a VMFS volume, 
    * a directory of a Network Attached Storage volume, or a local file system volume.
    * @param controlFlags control flags to clear.
    * @throws InvalidDatastore                datastore cannot be found or is not accessible.
    * @throws NotFound                        the given object cannot be found.
    * @throws InvalidState                    the given object is in invalid state to perform this
    * operation.
    */
   @versionClass(version12.class)
   @wsdlName("HostClearVStorageObjectControlFlags")
   @privilege("System.View")
   @faults({"InvalidDatastore", "InvalidState", "NotFound"})
   public void clearVStorageObjectControlFlags(
      @name("id") @versionClass(version12.class) ID id,
      @name("datastore") @versionClass(version12.class) @managedObjectType("com.vmware.vim.binding.vim.Datastore") ManagedObjectReference datastore,
      @name("controlFlags") @versionClass(version12.class) @optional @map String[] controlFlags,
      Future<Void> returnval
   );
   
   /**
    * Creates a vStorage object by cloning an existing vStorage object.
    * @param id id of the source vStorage object.
    * @param datastore datastore where the source vStorage object resides.
    * @param spec specification of the clone operation, such as 
    * 
    * * the host-local path to be assigned to the cloned disks 
    * * the disk type
    * @return A ` vim.Task` running the operation asynchronously.
    * @throws FileFault                       A general file fault.
    * @throws InvalidDatastore                datastore cannot be found or is not accessible.
    * @throws NotFound                        the given object cannot be found.
    */
   @versionClass(version11.class)
   @wsdlName("HostCloneVStorageObject_Task")
   @privilege("System.View")
   @task
   @faults({"FileFault", "InvalidDatastore", "NotFound"})
   public void cloneVStorageObject(
      @name("id") @versionClass(version11.class) ID id,
      @name("datastore") @versionClass(version11.class) @managedObjectType("com.vmware.vim.binding.vim.Datastore") ManagedObjectReference datastore,
      @name("spec") @versionClass(version11.class) CloneSpec spec,
      @managedObjectType("com.vmware.vim.binding.vim.Task") Future<ManagedObjectReference> returnval
   );
   
   /**
    * Creates a virtual DISK file on the specified datastore and registers it as a
    * vStorage object.
    * @param spec specification of the virtual DISK file to be created.
    * @return A ` vim.Task` running the operation asynchronously.
    * @throws FileFault                       A general file fault.
    * @throws InvalidDatastore                datastore cannot be found or is not accessible.
    */
   @versionClass(version11.class)
   @wsdlName("HostCreateDisk_Task")
   @privilege("System.View")
   @task
   @faults({"FileFault", "InvalidDatastore"})
   public void createDisk(
      @name("spec") @versionClass(version11.class) CreateSpec spec,
      @managedObjectType("com.vmware.vim.binding.vim.Task") Future<ManagedObjectReference> returnval
   );
   
   /**
    * Decrypts a list of disks. If the system is using the default disk encryption
    * keys, then decrypting the disks removes the encryption headers. Otherwise,
    * decrypting the disks remove the encryption headers, decrypts the data and sets
    * the IOFilter used for activating vmcrypto on the VirtualMachine to none.
    * @param id of the source vStorage object.
    * @param datastore datastore where the source vStorage object resides.
    * @param disksCrypto 
    * * id: vStorage id of the disk to be encrypted
    * * disk key: Disks newly created for the clone VM in a non default Encryption
    * scenario will be encrypted using this key. If this is not specified, then the
    * path(if specified) or vStorage id will be used as the key to generate disk
    * entry in KMS DB.
    * @param profile profile to be associated with disk after encryption.
    * @return A ` vim.Task` running the operation asynchronously.
    * @throws FileFault                       A general file fault.
    * @throws InvalidDatastore                datastore cannot be found or is not accessible.
    * @throws InvalidState                    the given object is in invalid state to perform this
    * operation.
    * @throws NotFound                        the given object cannot be found.
    */
   @versionClass(v7_0.class)
   @wsdlName("HostDecryptDisk_Task")
   @privilege("System.View")
   @task
   @internal
   @faults({"FileFault", "InvalidDatastore", "InvalidState", "NotFound"})
   public void decryptDisk(
      @name("id") @versionClass(v7_0.class) ID id,
      @name("datastore") @versionClass(v7_0.class) @managedObjectType("com.vmware.vim.binding.vim.Datastore") ManagedObjectReference datastore,
      @name("disksCrypto") @versionClass(v7_0.class) DiskCryptoSpec disksCrypto,
      @name("profile") @versionClass(v7_0.class) @optional @list ProfileSpec[] profile,
      @managedObjectType("com.vmware.vim.binding.vim.Task") Future<ManagedObjectReference> returnval
   );
   
   /**
    * Deletes a virtual DISK file the specified datastore.
    * @param id id of the vStorage object to be deleted.
    * @param datastore datastore where the source vStorage object resides.
    * @return A ` vim.Task` running the operation asynchronously.
    * @throws FileFault                       A general file fault.
    * @throws InvalidDatastore                datastore cannot be found or is not accessible.
    * @throws InvalidState                    the given object is in invalid state to perform this
    * operation.
    * @throws NotFound                        the given object cannot be found.
    * @throws TaskInProgress                  An operation is already in progress.
    */
   @versionClass(v7_0_2_0.class)
   @wsdlName("HostDeleteVStorageObjectEx_Task")
   @privilege("System.View")
   @task
   @faults({"FileFault", "InvalidDatastore", "InvalidState", "NotFound", "TaskInProgress"})
   public void deleteVStorageObjectEx(
      @name("id") @versionClass(v7_0_2_0.class) ID id,
      @name("datastore") @versionClass(v7_0_2_0.class) @managedObjectType("com.vmware.vim.binding.vim.Datastore") ManagedObjectReference datastore,
      @managedObjectType("com.vmware.vim.binding.vim.Task") Future<ManagedObjectReference> returnval
   );
   
   /**
    * Deletes a virtual DISK file the specified datastore.
    * 
    * 
    * 
    * >  This method only deletes virtual DISK files registered as vStorage objects.
    * @param id id of the vStorage object to be deleted.
    * @param datastore datastore where the source vStorage object resides.
    * @return A ` vim.Task` running the operation asynchronously.
    * @throws FileFault                       A general file fault.
    * @throws InvalidDatastore                datastore cannot be found or is not accessible.
    * @throws InvalidState                    the given object is in invalid state to perform this
    * operation.
    * @throws NotFound                        the given object cannot be found.
    * @throws TaskInProgress                  An operation is already in progress.
    */
   @versionClass(version11.class)
   @wsdlName("HostDeleteVStorageObject_Task")
   @privilege("System.View")
   @task
   @faults({"FileFault", "InvalidDatastore", "InvalidState", "NotFound", "TaskInProgress"})
   public void deleteVStorageObject(
      @name("id") @versionClass(version11.class) ID id,
      @name("datastore") @versionClass(version11.class) @managedObjectType("com.vmware.vim.binding.vim.Datastore") ManagedObjectReference datastore,
      @managedObjectType("com.vmware.vim.binding.vim.Task") Future<ManagedObjectReference> returnval
   );
   
   /**
    * Encrypts a disk. If the system is using the default disk encryption keys, then
    * encrypting the disks adds encryption headers. Otherwise, encrypting the disk
    * adds encryption headers, encrypts the data and sets the IOFilter used for
    * activating vmcrypto on the VirtualMachine.
    * @param id id of the source vStorage object.
    * @param datastore datastore where the source vStorage object resides.
    * @param disksCrypto disksCrypto to be used for encrypting the disks.
    * @param profile profile to be associated with disk after encryption.
    * @return A ` vim.Task` running the operation asynchronously.
    * @throws FileFault                       A general file fault.
    * @throws InvalidDatastore                datastore cannot be found or is not accessible.
    * @throws InvalidState                    the given object is in invalid state to perform this
    * operation.
    * @throws NotFound                        the given object cannot be found.
    */
   @versionClass(v7_0.class)
   @wsdlName("HostEncryptDisk_Task")
   @privilege("System.View")
   @task
   @internal
   @faults({"FileFault", "InvalidDatastore", "InvalidState", "NotFound"})
   public void encryptDisk(
      @name("id") @versionClass(v7_0.class) ID id,
      @name("datastore") @versionClass(v7_0.class) @managedObjectType("com.vmware.vim.binding.vim.Datastore") ManagedObjectReference datastore,
      @name("disksCrypto") @versionClass(v7_0.class) DiskCryptoSpec disksCrypto,
      @name("profile") @versionClass(v7_0.class) @optional @list ProfileSpec[] profile,
      @managedObjectType("com.vmware.vim.binding.vim.Task") Future<ManagedObjectReference> returnval
   );
   
   /**
    * Expands the specified VMDK file up to a given capacity in megabytes.
    * @param id id of the vStorage object to be extended.
    * @param datastore datastore where the source vStorage object resides.
    * @param newCapacityInMB the new capacity for the VMDK file.
    * @return A ` vim.Task` running the operation asynchronously.
    * @throws FileFault                       A general file fault.
    * @throws NotFound                        the given object cannot be found.
    * @throws InvalidDatastore                datastore cannot be found or is not accessible.
    * @throws InvalidState                    the given object is in invalid state to perform this
    * operation.
    * @throws TaskInProgress                  An operation is already in progress.
    */
   @versionClass(version11.class)
   @wsdlName("HostExtendDisk_Task")
   @privilege("System.View")
   @task
   @faults({"FileFault", "NotFound", "InvalidDatastore", "InvalidState", "TaskInProgress"})
   public void extendDisk(
      @name("id") @versionClass(version11.class) ID id,
      @name("datastore") @versionClass(version11.class) @managedObjectType("com.vmware.vim.binding.vim.Datastore") ManagedObjectReference datastore,
      @name("newCapacityInMB") @versionClass(version11.class) long newCapacityInMB,
      @managedObjectType("com.vmware.vim.binding.vim.Task") Future<ManagedObjectReference> returnval
   );
   
   /**
    * Inflates a virtual disk to the fully provisioned size.
    * @param id id of the vStorage object to be inflated.
    * @param datastore datastore where the source vStorage object resides.
    * @return A ` vim.Task` running the operation asynchronously.
    * @throws FileFault                       A general file fault.
    * @throws NotFound                        the given object cannot be found.
    * @throws InvalidDatastore                datastore cannot be found or is not accessible.
    * @throws InvalidState                    the given object is in invalid state to perform this
    * operation.
    * @throws TaskInProgress                  An operation is already in progress.
    */
   @versionClass(version11.class)
   @wsdlName("HostInflateDisk_Task")
   @privilege("System.View")
   @task
   @faults({"FileFault", "NotFound", "InvalidDatastore", "InvalidState", "TaskInProgress"})
   public void inflateDisk(
      @name("id") @versionClass(version11.class) ID id,
      @name("datastore") @versionClass(version11.class) @managedObjectType("com.vmware.vim.binding.vim.Datastore") ManagedObjectReference datastore,
      @managedObjectType("com.vmware.vim.binding.vim.Task") Future<ManagedObjectReference> returnval
   );
   
   /**
    * Returns a list of all vStorage objects on a datastore.
    * @param datastore datastore where the virtual storage objects reside.
    * @return List of virtual storage object IDs.
    * @throws InvalidDatastore                datastore cannot be found or is not accessible.
    */
   @versionClass(version11.class)
   @wsdlName("HostListVStorageObject")
   @privilege("System.View")
   @list
   @faults("InvalidDatastore")
   public void listVStorageObject(
      @name("datastore") @versionClass(version11.class) @managedObjectType("com.vmware.vim.binding.vim.Datastore") ManagedObjectReference datastore,
      @optional @list Future<ID[]> returnval
   );
   
   /**
    * Fires a runtime info query against a list of vStorage objects.
    * @param querySpec specification of the query.
    * @return A ` vim.Task` which must be polled to get the result.
    * @throws InvalidDatastore                datastore cannot be found or is not accessible.
    */
   @versionClass(v7_0_1_0.class)
   @wsdlName("HostQueryRuntimeInfo_Task")
   @privilege("System.View")
   @task
   @internal
   @faults("InvalidDatastore")
   public void queryRuntimeInfo(
      @name("querySpec") @versionClass(v7_0_1_0.class) RuntimeInfoQuerySpec querySpec,
      @managedObjectType("com.vmware.vim.binding.vim.Task") Future<ManagedObjectReference> returnval
   );
   
   /**
    * Update datastore inventory of the specified datastore and reconcile any stale
    * `vim.vslm.VStorageObject` managed objects.
    * @param datastore datastore reconcile the virtual storage objects residing on.
    * @return A ` vim.Task` running the operation asynchronously.
    * @throws InvalidDatastore                datastore cannot be found or is not accessible.
    * @throws NotFound                        the given object cannot be found.
    */
   @versionClass(version11.class)
   @wsdlName("HostReconcileDatastoreInventory_Task")
   @privilege("System.View")
   @task
   @faults({"InvalidDatastore", "NotFound"})
   public void reconcileDatastoreInventory(
      @name("datastore") @versionClass(version11.class) @managedObjectType("com.vmware.vim.binding.vim.Datastore") ManagedObjectReference datastore,
      @managedObjectType("com.vmware.vim.binding.vim.Task") Future<ManagedObjectReference> returnval
   );
   
   /**
    * Recrypts a list of disks. If the system is using the default disk encryption
    * keys, then recrypting does nothing. Otherwise, recrypting decrypts the data
    * with the current key and encrypts it with the new key.
    * @param id of the source vStorage object.
    * @param datastore datastore where the source vStorage object resides.
    * @param disksCrypto 
    * * id: vStorage id of the disk to be encrypted
    * * disk key: Disks newly created for the clone VM in a non default Encryption
    * scenario will be encrypted using this key. If this is not specified, then the
    * path(if specified) or vStorage id will be used as the key to generate disk
    * entry in KMS DB.
    * @param profile profile to be associated with disk after encryption.
    * @return A ` vim.Task` running the operation asynchronously.
    * @throws FileFault                       A general file fault.
    * @throws InvalidDatastore                datastore cannot be found or is not accessible.
    * @throws InvalidState                    the given object is in invalid state to perform this
    * operation.
    * @throws NotFound                        the given object cannot be found.
    */
   @versionClass(v7_0.class)
   @wsdlName("HostRecryptDisk_Task")
   @privilege("System.View")
   @task
   @internal
   @faults({"FileFault", "InvalidDatastore", "InvalidState", "NotFound"})
   public void recryptDisk(
      @name("id") @versionClass(v7_0.class) ID id,
      @name("datastore") @versionClass(v7_0.class) @managedObjectType("com.vmware.vim.binding.vim.Datastore") ManagedObjectReference datastore,
      @name("disksCrypto") @versionClass(v7_0.class) DiskCryptoSpec disksCrypto,
      @name("profile") @versionClass(v7_0.class) @optional @list ProfileSpec[] profile,
      @managedObjectType("com.vmware.vim.binding.vim.Task") Future<ManagedObjectReference> returnval
   );
   
   /**
    * Registers a virtual storage object that has no reference in the host.
    * @param path path to the virtual DISK file on the datastore.
    * @param name name of the virtual storage object you want to register.
    * @return the registered virtual storage object.
    * @throws FileFault                       A general file fault.
    * @throws InvalidDatastore                datastore cannot be found or is not accessible.
    * @throws AlreadyExists                   a file or directory with the same name already exists
    */
   @versionClass(version11.class)
   @wsdlName("HostRegisterDisk")
   @privilege("System.View")
   @faults({"FileFault", "InvalidDatastore", "AlreadyExists"})
   public void registerDisk(
      @name("path") @versionClass(version11.class) String path,
      @name("name") @versionClass(version11.class) @optional String name,
      Future<VStorageObject> returnval
   );
   
   /**
    * Moves the virtual disk files associated with a vStorage object from one
    * datastore to the other.
    * @param id id of the source vStorage object.
    * @param datastore datastore where the vStorage object currently resides.
    * @param spec specification of the relocate operation.
    * @return A ` vim.Task` running the operation asynchronously.
    * @throws FileFault                       A general file fault.
    * @throws InvalidDatastore                datastore cannot be found or is not accessible.
    * @throws InvalidState                    the given object is in invalid state to perform this
    * operation.
    * @throws NotFound                        the given object cannot be found.
    */
   @versionClass(version11.class)
   @wsdlName("HostRelocateVStorageObject_Task")
   @privilege("System.View")
   @task
   @faults({"FileFault", "InvalidDatastore", "InvalidState", "NotFound"})
   public void relocateVStorageObject(
      @name("id") @versionClass(version11.class) ID id,
      @name("datastore") @versionClass(version11.class) @managedObjectType("com.vmware.vim.binding.vim.Datastore") ManagedObjectReference datastore,
      @name("spec") @versionClass(version11.class) RelocateSpec spec,
      @managedObjectType("com.vmware.vim.binding.vim.Task") Future<ManagedObjectReference> returnval
   );
   
   /**
    * Renames the name of the specified vStorage object.
    * @param id id of the vStorage object.
    * @param datastore datastore where the vStorage object currently resides.
    * @param name new name of the vStorage object.
    * @throws FileFault                       A general file fault.
    * @throws InvalidDatastore                datastore cannot be found or is not accessible.
    * @throws NotFound                        the given object cannot be found.
    */
   @versionClass(version11.class)
   @wsdlName("HostRenameVStorageObject")
   @privilege("System.View")
   @faults({"FileFault", "InvalidDatastore", "NotFound"})
   public void renameVStorageObject(
      @name("id") @versionClass(version11.class) ID id,
      @name("datastore") @versionClass(version11.class) @managedObjectType("com.vmware.vim.binding.vim.Datastore") ManagedObjectReference datastore,
      @name("name") @versionClass(version11.class) String name,
      Future<Void> returnval
   );
   
   /**
    * Retrieve details of a snapshot.
    * @param id id of the Vstorage object for which the snapshot is being
    * queried.
    * @param datastore datastore where the source vStorage object resides.
    * @param snapshotId native snapshot identifier.
    * @return details of the snapshot.
    * @throws InvalidDatastore                datastore cannot be found or is not accessible.
    * @throws NotFound                        the given object cannot be found.
    * @throws FileFault                       A general file fault.
    * @throws InvalidState                    the given object is in invalid state to perform this
    * operation.
    */
   @versionClass(version12.class)
   @wsdlName("HostRetrieveSnapshotDetails")
   @privilege("System.View")
   @internal
   @faults({"InvalidDatastore", "NotFound", "FileFault", "InvalidState"})
   public void retrieveSnapshotDetails(
      @name("id") @versionClass(version12.class) ID id,
      @name("datastore") @versionClass(version12.class) @managedObjectType("com.vmware.vim.binding.vim.Datastore") ManagedObjectReference datastore,
      @name("snapshotId") @versionClass(version12.class) ID snapshotId,
      Future<VStorageObjectSnapshotDetails> returnval
   );
   
   /**
    * Retrieve policies that have been set on infrastructure objects.
    * @param datastore datastore where the source vStorage object resides.
    * @return policies set on infrastructure objects on the datastore
    * @throws InvalidDatastore                datastore cannot be found or is not accessible.
    * @throws NotFound                        the given object cannot be found.
    * @throws InvalidState                    the given object is in invalid state to perform this
    * operation.
    */
   @versionClass(version12.class)
   @wsdlName("HostRetrieveVStorageInfrastructureObjectPolicy")
   @privilege("System.View")
   @list
   @faults({"InvalidDatastore", "NotFound", "InvalidState"})
   public void retrieveVStorageInfrastructureObjectPolicy(
      @name("datastore") @versionClass(version12.class) @managedObjectType("com.vmware.vim.binding.vim.Datastore") ManagedObjectReference datastore,
      @optional @list Future<InfrastructureObjectPolicy[]> returnval
   );
   
   /**
    * Retrieves basic information about a vStorage object.
    * @param id id of the vStorage object.
    * @param datastore datastore where the vStorage object currently resides.
    * @return vStorage object.
    * @throws FileFault                       A general file fault.
    * @throws InvalidDatastore                datastore cannot be found or is not accessible.
    * @throws NotFound                        the given object cannot be found.
    */
   @versionClass(version11.class)
   @wsdlName("HostRetrieveVStorageObject")
   @privilege("System.View")
   @faults({"FileFault", "InvalidDatastore", "NotFound"})
   public void retrieveVStorageObject(
      @name("id") @versionClass(version11.class) ID id,
      @name("datastore") @versionClass(version11.class) @managedObjectType("com.vmware.vim.binding.vim.Datastore") ManagedObjectReference datastore,
      Future<VStorageObject> returnval
   );
   
   /**
    * Retrieves the metadata associated with the specified virtual storage object ID.
    * @param id id of the source vStorage object.
    * @param datastore datastore where the source vStorage object resides.
    * @param snapshotId snapshot ID. If this parameter is specified, then `HostRetrieveVStorageObjectMetadata` method returns the metadata of the snapshot.
    * @param prefix optional prefix string. If this parameter is specified, then any keys of the metadata that do not begin with the prefix are excluded. If not specified, then all the metadata associated with a virtual storage object is returned.
    * @return key-value pairs representing the metadata.
    * @throws InvalidDatastore                datastore cannot be found or is not accessible.
    * @throws InvalidState                    the given object is in invalid state to perform this
    * operation.
    * @throws NotFound                        the given object cannot be found.
    */
   @versionClass(version14.class)
   @wsdlName("HostRetrieveVStorageObjectMetadata")
   @privilege("System.View")
   @map
   @faults({"InvalidDatastore", "InvalidState", "NotFound"})
   public void retrieveVStorageObjectMetadata(
      @name("id") @versionClass(version14.class) ID id,
      @name("datastore") @versionClass(version14.class) @managedObjectType("com.vmware.vim.binding.vim.Datastore") ManagedObjectReference datastore,
      @name("snapshotId") @versionClass(version14.class) @optional ID snapshotId,
      @name("prefix") @versionClass(version14.class) @optional String prefix,
      @optional @map Future<KeyValue[]> returnval
   );
   
   /**
    * Retrieves the metadata string associated with the given virtual storage object
    * ID and a key string.
    * @param id id of the source vStorage object.
    * @param datastore datastore where the source vStorage object resides.
    * @param snapshotId snapshot ID. If this parameter is specified, then `HostRetrieveVStorageObjectMetadataValue` method returns the metadata associated with the snapshot.
    * @param key metadata key.
    * @return metadata value.
    * @throws InvalidDatastore                datastore cannot be found or is not accessible.
    * @throws InvalidState                    the given object is in invalid state to perform this
    * operation.
    * @throws NotFound                        the given object cannot be found.
    * @throws KeyNotFound                     the given metadata key cannot be found.
    */
   @versionClass(version14.class)
   @wsdlName("HostRetrieveVStorageObjectMetadataValue")
   @privilege("System.View")
   @faults({"InvalidDatastore", "InvalidState", "NotFound", "KeyNotFound"})
   public void retrieveVStorageObjectMetadataValue(
      @name("id") @versionClass(version14.class) ID id,
      @name("datastore") @versionClass(version14.class) @managedObjectType("com.vmware.vim.binding.vim.Datastore") ManagedObjectReference datastore,
      @name("snapshotId") @versionClass(version14.class) @optional ID snapshotId,
      @name("key") @versionClass(version14.class) String key,
      Future<String> returnval
   );
   
   /**
    * Retrieves the current state of the vStorage object.
    * @param id id of the vStorage object.
    * @param datastore datastore where the vStorage object currently resides.
    * @return current state of this vStorage object.
    * @throws FileFault                       A general file fault.
    * @throws InvalidDatastore                datastore cannot be found or is not accessible.
    * @throws NotFound                        the given object cannot be found.
    */
   @versionClass(version11.class)
   @wsdlName("HostRetrieveVStorageObjectState")
   @privilege("System.View")
   @faults({"FileFault", "InvalidDatastore", "NotFound"})
   public void retrieveVStorageObjectState(
      @name("id") @versionClass(version11.class) ID id,
      @name("datastore") @versionClass(version11.class) @managedObjectType("com.vmware.vim.binding.vim.Datastore") ManagedObjectReference datastore,
      Future<StateInfo> returnval
   );
   
   /**
    * Schedules a reconciliation of the inventory of the specified datastore.
    * @param datastore datastore to scan for virtual storage objects.
    * @throws InvalidDatastore                datastore cannot be found or is not accessible.
    * @throws NotFound                        the given object cannot be found.
    */
   @versionClass(version11.class)
   @wsdlName("HostScheduleReconcileDatastoreInventory")
   @privilege("System.View")
   @faults({"InvalidDatastore", "NotFound"})
   public void scheduleReconcileDatastoreInventory(
      @name("datastore") @versionClass(version11.class) @managedObjectType("com.vmware.vim.binding.vim.Datastore") ManagedObjectReference datastore,
      Future<Void> returnval
   );
   
   /**
    * Sets the control flags of the specified virtual storage object.
    * @param id virtual storage object ID
    * @param datastore managedObjectReference to a Datastore, which is a
    * container view of storage resources in a datacenter. It can be a VMFS volume,
    * a directory of a Network Attached Storage volume, or a local file system
    * volume.
    * @param controlFlags control flags to set.
    * @throws InvalidDatastore                datastore cannot be found or is not accessible.
    * @throws NotFound                        the given object cannot be found.
    * @throws InvalidState                    the given object is in invalid state to perform this
    * operation.
    */
   @versionClass(version12.class)
   @wsdlName("HostSetVStorageObjectControlFlags")
   @privilege("System.View")
   @faults({"InvalidDatastore", "InvalidState", "NotFound"})
   public void setVStorageObjectControlFlags(
      @name("id") @versionClass(version12.class) ID id,
      @name("datastore") @versionClass(version12.class) @managedObjectType("com.vmware.vim.binding.vim.Datastore") ManagedObjectReference datastore,
      @name("controlFlags") @versionClass(version12.class) @optional @map String[] controlFlags,
      Future<Void> returnval
   );
   
   /**
    * Updates the default infrastructure object policy.
    * @param spec new default infrastructure object policy
    * @return A ` vim.Task` running the operation asynchronously.
    * @throws InvalidDatastore                datastore cannot be found or is not accessible.
    * @throws NotFound                        the given object cannot be found.
    * @throws InvalidState                    the given object is in invalid state to perform this
    * operation.
    */
   @versionClass(version12.class)
   @wsdlName("HostUpdateVStorageInfrastructureObjectPolicy_Task")
   @privilege("System.View")
   @task
   @internal
   @faults({"InvalidDatastore", "NotFound", "InvalidState"})
   public void updateVStorageInfrastructureObjectPolicy(
      @name("spec") @versionClass(version12.class) InfrastructureObjectPolicySpec spec,
      @managedObjectType("com.vmware.vim.binding.vim.Task") Future<ManagedObjectReference> returnval
   );
   
   /**
    * Updates VStorage object catalog with changes related to a VM (add/remove disk,
    * etc).
    * @param vStorageObjectChanges changes related to a VM.
    * @param vmInstanceUuid vm Instance Uuid to know uniquely of VM whose disk changes.
    * @return A ` vim.Task` running the operation asynchronously.
    * @throws InvalidArgument                 An invalid argument was passed to a method.
    * @throws NotFound                        the given object cannot be found.
    */
   @versionClass(v7_0_3_0.class)
   @wsdlName("HostUpdateVStorageObjectCatalog_Task")
   @privilege("System.View")
   @task
   @internal
   @list
   @faults({"InvalidArgument", "NotFound"})
   public void updateVStorageObjectCatalog(
      @name("vStorageObjectChanges") @versionClass(v7_0_3_0.class) @optional @list VStorageObjectChange[] vStorageObjectChanges,
      @name("vmInstanceUuid") @versionClass(v7_0_3_0.class) String vmInstanceUuid,
      @managedObjectType("com.vmware.vim.binding.vim.Task") Future<ManagedObjectReference> returnval
   );
   
   /**
    * Updates or deletes metadata key or value pairs associated with the specified
    * virtual storage object ID.
    * @param id id of the source vStorage object.
    * @param datastore datastore where the source vStorage object resides.
    * @param metadata key-value pairs representing the metadata to be updated.
    * @param deleteKeys keys that need to be deleted.
    * @return A ` vim.Task` running the operation asynchronously.
    * @throws InvalidDatastore                datastore cannot be found or is not accessible.
    * @throws InvalidState                    the given object is in invalid state to perform this
    * operation.
    * @throws NotFound                        the given object cannot be found.
    */
   @versionClass(v7_0_2_0.class)
   @wsdlName("HostUpdateVStorageObjectMetadataEx_Task")
   @privilege("System.View")
   @task
   @faults({"InvalidDatastore", "InvalidState", "NotFound"})
   public void updateVStorageObjectMetadataEx(
      @name("id") @versionClass(v7_0_2_0.class) ID id,
      @name("datastore") @versionClass(v7_0_2_0.class) @managedObjectType("com.vmware.vim.binding.vim.Datastore") ManagedObjectReference datastore,
      @name("metadata") @versionClass(v7_0_2_0.class) @optional @map KeyValue[] metadata,
      @name("deleteKeys") @versionClass(v7_0_2_0.class) @optional @map String[] deleteKeys,
      @managedObjectType("com.vmware.vim.binding.vim.Task") Future<ManagedObjectReference> returnval
   );
   
   /**
    * Updates or deletes metadata key or value pairs associated with the specified
    * virtual storage object ID.
    * 
    * 
    * You can use this metadata to classify and associate custom metadata with virtual storage object.
    * > After a virtual storage object's backing disk file is deleted, you should also delete the corresponding metadata.
    * > If the value of an existing key-value pair needs to be modified, you need to specify the new key-value pair in metadata and the key in `deleteKeys` so that the metadata is deleted before updating.
    * @param id id of the source vStorage object.
    * @param datastore datastore where the source vStorage object resides.
    * @param metadata key-value pairs representing the metadata to be updated.
    * @param deleteKeys keys that need to be deleted.
    * @return A ` vim.Task` running the operation asynchronously.
    * @throws InvalidDatastore                datastore cannot be found or is not accessible.
    * @throws InvalidState                    the given object is in invalid state to perform this
    * operation.
    * @throws NotFound                        the given object cannot be found.
    */
   @versionClass(version14.class)
   @wsdlName("HostUpdateVStorageObjectMetadata_Task")
   @privilege("System.View")
   @task
   @faults({"InvalidDatastore", "InvalidState", "NotFound"})
   public void updateVStorageObjectMetadata(
      @name("id") @versionClass(version14.class) ID id,
      @name("datastore") @versionClass(version14.class) @managedObjectType("com.vmware.vim.binding.vim.Datastore") ManagedObjectReference datastore,
      @name("metadata") @versionClass(version14.class) @optional @map KeyValue[] metadata,
      @name("deleteKeys") @versionClass(version14.class) @optional @map String[] deleteKeys,
      @managedObjectType("com.vmware.vim.binding.vim.Task") Future<ManagedObjectReference> returnval
   );
   
   /**
    * Sets a profile for the specified virtual disk file.
    * @param id id of the source vStorage object.
    * @param datastore datastore where the source vStorage object resides.
    * @param profile profile to be associated with disk.
    * @return A ` vim.Task` running the operation asynchronously.
    * @throws FileFault                       A general file fault.
    * @throws InvalidDatastore                datastore cannot be found or is not accessible.
    * @throws NotFound                        the given object cannot be found.
    */
   @versionClass(version12.class)
   @wsdlName("HostUpdateVStorageObjectPolicy_Task")
   @privilege("System.View")
   @task
   @internal
   @faults({"FileFault", "InvalidDatastore", "NotFound"})
   public void updateVStorageObjectPolicy(
      @name("id") @versionClass(version12.class) ID id,
      @name("datastore") @versionClass(version12.class) @managedObjectType("com.vmware.vim.binding.vim.Datastore") ManagedObjectReference datastore,
      @name("profile") @versionClass(version12.class) @optional @list ProfileSpec[] profile,
      @managedObjectType("com.vmware.vim.binding.vim.Task") Future<ManagedObjectReference> returnval
   );
   
   /**
    * Creates a disk from the snapshot identified by the `snapshotId` parameter of the vStorage object identified by the `id` parameter.
    * @param id id of the vStorage object.
    * @param datastore datastore where the source vStorage object resides.
    * @param snapshotId native snapshot ID.
    * @param name new name of the vStorage object.
    * @param profile policy to be set for the restored disks.
    * @param crypto crypto to be set for the restored disks.
    * @param path HostLocalPath in which the created disk should be stored.
    * @return A ` vim.Task` running the operation asynchronously.
    * @throws InvalidDatastore                datastore cannot be found or is not accessible.
    * @throws NotFound                        the given object cannot be found.
    * @throws FileFault                       A general file fault.
    * @throws InvalidState                    the given object is in invalid state to perform this
    * operation.
    */
   @versionClass(version12.class)
   @wsdlName("HostVStorageObjectCreateDiskFromSnapshot_Task")
   @privilege("System.View")
   @task
   @faults({"InvalidDatastore", "NotFound", "FileFault", "InvalidState"})
   public void createDiskFromSnapshot(
      @name("id") @versionClass(version12.class) ID id,
      @name("datastore") @versionClass(version12.class) @managedObjectType("com.vmware.vim.binding.vim.Datastore") ManagedObjectReference datastore,
      @name("snapshotId") @versionClass(version12.class) ID snapshotId,
      @name("name") @versionClass(version12.class) String name,
      @name("profile") @versionClass(version12.class) @optional @list ProfileSpec[] profile,
      @name("crypto") @versionClass(version12.class) @optional CryptoSpec crypto,
      @name("path") @versionClass(version12.class) @optional String path,
      @managedObjectType("com.vmware.vim.binding.vim.Task") Future<ManagedObjectReference> returnval
   );
   
   /**
    * Creates a native snapshot for the specified virtual storage object.
    * @param id id of the source vStorage object.
    * @param datastore datastore where the vStorage object resides.
    * @param description custom description of the snapshot.
    * @return A ` vim.Task` running the operation asynchronously.
    * @throws InvalidDatastore                datastore cannot be found or is not accessible.
    * @throws NotFound                        the given object cannot be found.
    * @throws FileFault                       A general file fault.
    * @throws InvalidState                    the given object is in invalid state to perform this
    * operation.
    */
   @versionClass(version12.class)
   @wsdlName("HostVStorageObjectCreateSnapshot_Task")
   @privilege("System.View")
   @task
   @faults({"InvalidDatastore", "NotFound", "FileFault", "InvalidState"})
   public void createSnapshot(
      @name("id") @versionClass(version12.class) ID id,
      @name("datastore") @versionClass(version12.class) @managedObjectType("com.vmware.vim.binding.vim.Datastore") ManagedObjectReference datastore,
      @name("description") @versionClass(version12.class) String description,
      @managedObjectType("com.vmware.vim.binding.vim.Task") Future<ManagedObjectReference> returnval
   );
   
   /**
    * Deletes a native snapshot for the specified snapshot ID of a virtual storage
    * object.
    * @param id id of the source vStorage object.
    * @param datastore datastore where the vStorage object resides.
    * @param snapshotId snapshot ID.
    * @return A ` vim.Task` running the operation asynchronously.
    * @throws InvalidDatastore                datastore cannot be found or is not accessible.
    * @throws NotFound                        the given object cannot be found.
    * @throws FileFault                       A general file fault.
    * @throws InvalidState                    the given object is in invalid state to perform this
    * operation.
    */
   @versionClass(version12.class)
   @wsdlName("HostVStorageObjectDeleteSnapshot_Task")
   @privilege("System.View")
   @task
   @faults({"InvalidDatastore", "NotFound", "FileFault", "InvalidState"})
   public void deleteSnapshot(
      @name("id") @versionClass(version12.class) ID id,
      @name("datastore") @versionClass(version12.class) @managedObjectType("com.vmware.vim.binding.vim.Datastore") ManagedObjectReference datastore,
      @name("snapshotId") @versionClass(version12.class) ID snapshotId,
      @managedObjectType("com.vmware.vim.binding.vim.Task") Future<ManagedObjectReference> returnval
   );
   
   /**
    * Returns all native snapshots of the specified vStorage object.
    * @param id id of the source vStorage object.
    * @param datastore datastore where the vStorage object resides.
    * @return `VStorageObjectSnapshotInfo`.
    * @throws InvalidDatastore                datastore cannot be found or is not accessible.
    * @throws NotFound                        the given object cannot be found.
    * @throws FileFault                       A general file fault.
    * @throws InvalidState                    the given object is in invalid state to perform this
    * operation.
    */
   @versionClass(version12.class)
   @wsdlName("HostVStorageObjectRetrieveSnapshotInfo")
   @privilege("System.View")
   @faults({"InvalidDatastore", "NotFound", "FileFault", "InvalidState"})
   public void retrieveSnapshotInfo(
      @name("id") @versionClass(version12.class) ID id,
      @name("datastore") @versionClass(version12.class) @managedObjectType("com.vmware.vim.binding.vim.Datastore") ManagedObjectReference datastore,
      Future<VStorageObjectSnapshotInfo> returnval
   );
   
   /**
    * Reverts the specified virtual storage object to the snapshot identified by
    * the given snapshot ID.
    * @param id id of the source vStorage object.
    * @param datastore datastore where the vStorage object resides.
    * @param snapshotId snapshot ID.
    * @return A ` vim.Task` running the operation asynchronously.
    * @throws InvalidDatastore                datastore cannot be found or is not accessible.
    * @throws NotFound                        the given object cannot be found.
    * @throws FileFault                       A general file fault.
    * @throws InvalidState                    the given object is in invalid state to perform this
    * operation.
    */
   @versionClass(version12.class)
   @wsdlName("HostVStorageObjectRevert_Task")
   @privilege("System.View")
   @task
   @faults({"InvalidDatastore", "NotFound", "FileFault", "InvalidState"})
   public void RevertVStorageObject(
      @name("id") @versionClass(version12.class) ID id,
      @name("datastore") @versionClass(version12.class) @managedObjectType("com.vmware.vim.binding.vim.Datastore") ManagedObjectReference datastore,
      @name("snapshotId") @versionClass(version12.class) ID snapshotId,
      @managedObjectType("com.vmware.vim.binding.vim.Task") Future<ManagedObjectReference> returnval
   );
   
   /**
    * Queries disk areas that have changed between the given snapshot and its
    * parent snapshot.
    * @param id ID of the vStorage object.
    * @param datastore datastore where the vStorage object resides.
    * @param snapshotId ID of a snapshot must be indicated.
    * @param startOffset beginning offset of the disk at which the changed blocks are queried
    * for.
    * @param changeId identifier of a change associated with the `snapshotId`.
    * @return changed disk areas.
    * @throws InvalidDatastore                datastore cannot be found or is not accessible.
    * @throws NotFound                        the given object cannot be found.
    * @throws FileFault                       A general file fault.
    * @throws InvalidState                    the given object is in invalid state to perform this
    * operation.
    * @throws InvalidArgument                 An invalid argument was passed to a method.
    */
   @versionClass(version12.class)
   @wsdlName("VstorageObjectHostQueryChangedDiskAreas")
   @privilege("System.View")
   @internal
   @faults({"InvalidDatastore", "NotFound", "FileFault", "InvalidState", "InvalidArgument"})
   public void queryChangedDiskAreas(
      @name("id") @versionClass(version12.class) ID id,
      @name("datastore") @versionClass(version12.class) @managedObjectType("com.vmware.vim.binding.vim.Datastore") ManagedObjectReference datastore,
      @name("snapshotId") @versionClass(version12.class) ID snapshotId,
      @name("startOffset") @versionClass(version12.class) long startOffset,
      @name("changeId") @versionClass(version12.class) String changeId,
      Future<VirtualMachine.DiskChangeInfo> returnval
   );
}
