package com.vmware.vim.binding.vim.host;

import com.vmware.vim.binding.impl.vmodl.DynamicDataImpl;
import com.vmware.vim.binding.vim.ExtensibleManagedObject;
import com.vmware.vim.binding.vim.version.v6_9_1;
import com.vmware.vim.binding.vim.version.v7_0;
import com.vmware.vim.binding.vim.version.v7_0_1_0;
import com.vmware.vim.binding.vim.version.v7_0_3_0;
import com.vmware.vim.binding.vim.version.version1;
import com.vmware.vim.binding.vim.version.version10;
import com.vmware.vim.binding.vim.version.version11;
import com.vmware.vim.binding.vim.version.version12;
import com.vmware.vim.binding.vim.version.version14;
import com.vmware.vim.binding.vim.version.version5;
import com.vmware.vim.binding.vim.version.version6;
import com.vmware.vim.binding.vim.version.version7;
import com.vmware.vim.binding.vim.version.version9;
import com.vmware.vim.binding.vmodl.ManagedObjectReference;
import com.vmware.vim.binding.vmodl.data;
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
import com.vmware.vim.binding.vmodl.propertyOrder;
import com.vmware.vim.binding.vmodl.readonly;
import com.vmware.vim.binding.vmodl.secret;
import com.vmware.vim.binding.vmodl.task;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.Future;
import com.vmware.vim.vmomi.core.util.StringUtil;

/**
 * StorageSystem controls host storage settings.
 */
@fullyQualifiedVmodlName("vim.host.StorageSystem")
@managed
@versionClass(version1.class)
@wsdlName("HostStorageSystem")
public interface StorageSystem extends ExtensibleManagedObject {

   /**
    * Storage devices of the host.
    */
   @readonly
   @name("storageDeviceInfo")
   @versionClass(version1.class)
   @optional
   void getStorageDeviceInfo(
      @optional Future<StorageDeviceInfo> result
   );

   /**
    * File system volumes of the host.
    */
   @readonly
   @name("fileSystemVolumeInfo")
   @versionClass(version1.class)
   void getFileSystemVolumeInfo(
      Future<FileSystemVolumeInfo> result
   );

   /**
    * System files of the host.
    * @since vim.version.version6
    */
   @readonly
   @name("systemFile")
   @versionClass(version6.class)
   @optional
   @map
   void getSystemFile(
      @optional Future<String[]> result
   );

   /**
    * Current state of multipath storage.
    * @since vim.version.version5
    */
   @readonly
   @name("multipathStateInfo")
   @versionClass(version5.class)
   @optional
   void getMultipathStateInfo(
      @optional Future<MultipathStateInfo> result
   );

   /**
    * Add a new SendTarget entry.
    * @param iScsiHbaDevice Name of the iSCSI storage adapter
    * @param targets The set of SendTargets
    * @since vim.version.version1
    */
   @versionClass(version1.class)
   @wsdlName("AddInternetScsiSendTargets")
   @privilege("Host.Config.Storage")
   @faults({"NotFound", "HostConfigFault"})
   void addInternetScsiSendTargets(
      @name("iScsiHbaDevice") @versionClass(version1.class) String iScsiHbaDevice, 
      @name("targets") @versionClass(version1.class) @list InternetScsiHba.SendTarget[] targets, 
      Future<Void> result
   );


   /**
    * Add a new static target entry.
    * @param iScsiHbaDevice Name of the iSCSI storage adapter
    * @param targets The set of static targets
    * @since vim.version.version1
    */
   @versionClass(version1.class)
   @wsdlName("AddInternetScsiStaticTargets")
   @privilege("Host.Config.Storage")
   @faults({"NotFound", "HostConfigFault"})
   void addInternetScsiStaticTargets(
      @name("iScsiHbaDevice") @versionClass(version1.class) String iScsiHbaDevice, 
      @name("targets") @versionClass(version1.class) @list InternetScsiHba.StaticTarget[] targets, 
      Future<Void> result
   );


   /**
    * (Re-)attach a scsi device to host.
    * @param lunUuid Uuid refers to the hostscsidisk.
    * @since vim.version.version7
    */
   @versionClass(version7.class)
   @wsdlName("AttachScsiLun")
   @privilege("Host.Config.Storage")
   @faults({"NotFound", "HostConfigFault", "InvalidState"})
   void attachScsiLun(
      @name("lunUuid") @versionClass(version7.class) String lunUuid, 
      Future<Void> result
   );


   /**
    * (Re-)attach scsi devices to host, as a task.
    * @param lunUuid Stable device names.
    * @since vim.version.version10
    */
   @versionClass(version10.class)
   @wsdlName("AttachScsiLunEx_Task")
   @privilege("Host.Config.Storage")
   @task
   @map
   @faults("HostConfigFault")
   void attachScsiLunEx(
      @name("lunUuid") @versionClass(version10.class) @map String[] lunUuid, 
      @managedObjectType("com.vmware.vim.binding.vim.Task") Future<ManagedObjectReference> task
   );


   /**
    * Add an extent to a VMFS volume.
    * @param vmfsPath The vmfs path
    * @param extent The host scsi disk partition
    * @since vim.version.version1
    */
   @versionClass(version1.class)
   @wsdlName("AttachVmfsExtent")
   @privilege("Host.Config.Storage")
   @faults({"NotFound", "HostConfigFault"})
   void attachVmfsExtent(
      @name("vmfsPath") @versionClass(version1.class) String vmfsPath, 
      @name("extent") @versionClass(version1.class) ScsiDisk.Partition extent, 
      Future<Void> result
   );


   /**
    * Change the password of the NFS user.
    * @param password The NFS user's password
    * @since vim.version.version10
    */
   @versionClass(version10.class)
   @wsdlName("ChangeNFSUserPassword")
   @privilege("Host.Config.Storage")
   @faults({"NotFound", "HostConfigFault"})
   void changeNFSUserPassword(
      @name("password") @versionClass(version10.class) @secret String password, 
      Future<Void> result
   );


   /**
    * Clear the NFS user.
    * @since vim.version.version10
    */
   @versionClass(version10.class)
   @wsdlName("ClearNFSUser")
   @privilege("Host.Config.Storage")
   @faults("HostConfigFault")
   void clearNFSUser(
      Future<Void> result
   );


   /**
    * Compute the partition information of a disk for the given layout.
    * @param devicePath The device path of the disk
    * @param layout The expected partition layout
    * @param partitionFormat The partition format
    * @since vim.version.version1
    */
   @versionClass(version1.class)
   @wsdlName("ComputeDiskPartitionInfo")
   @privilege("Host.Config.Storage")
   @faults({"NotFound", "HostConfigFault"})
   void computeDiskPartitionInfo(
      @name("devicePath") @versionClass(version1.class) String devicePath, 
      @name("layout") @versionClass(version1.class) DiskPartitionInfo.Layout layout, 
      @name("partitionFormat") @versionClass(version7.class) @optional String partitionFormat, 
      Future<DiskPartitionInfo> result
   );


   /**
    * Compute the partition information of a disk for resizing a partition.
    * @param partition The partition to resize
    * @param blockRange The new block range
    * @param partitionFormat The partition format
    * @since vim.version.version5
    */
   @versionClass(version5.class)
   @wsdlName("ComputeDiskPartitionInfoForResize")
   @privilege("Host.Config.Storage")
   @faults({"NotFound", "HostConfigFault"})
   void computeDiskPartitionInfoForResize(
      @name("partition") @versionClass(version5.class) ScsiDisk.Partition partition, 
      @name("blockRange") @versionClass(version5.class) DiskPartitionInfo.BlockRange blockRange, 
      @name("partitionFormat") @versionClass(version7.class) @optional String partitionFormat, 
      Future<DiskPartitionInfo> result
   );


   /**
    * Connect to an NVMe controller on an NVMe over Fabrics adapter.
    * @param connectSpec NVMe over Fabrics connect specification
    * @since vim.version.v7_0
    */
   @versionClass(v7_0.class)
   @wsdlName("ConnectNvmeController")
   @privilege("Host.Config.Storage")
   @faults({"NotFound", "HostConfigFault"})
   void connectNvmeController(
      @name("connectSpec") @versionClass(v7_0.class) NvmeConnectSpec connectSpec, 
      Future<Void> result
   );


   /**
    * Connect to NVMe controllers, as a task.
    * @param connectSpec NVMe over Fabrics connect specifications
    * @since vim.version.v7_0_3_0
    */
   @versionClass(v7_0_3_0.class)
   @wsdlName("ConnectNvmeControllerEx_Task")
   @privilege("Host.Config.Storage")
   @task
   @faults("HostConfigFault")
   void connectNvmeControllerEx(
      @name("connectSpec") @versionClass(v7_0_3_0.class) @optional @list NvmeConnectSpec[] connectSpec, 
      @managedObjectType("com.vmware.vim.binding.vim.Task") Future<ManagedObjectReference> task
   );


   /**
    * Adds a NVMe over RDMA adapter for the specified RDMA device
    * @param rdmaDeviceName Name of the RDMA adapter associated with new
    * NVMe over RDMA adapter
    * @since vim.version.v7_0
    */
   @versionClass(v7_0.class)
   @wsdlName("CreateNvmeOverRdmaAdapter")
   @privilege("Host.Config.Storage")
   @faults({"ResourceInUse", "NotFound", "HostConfigFault"})
   void createNvmeOverRdmaAdapter(
      @name("rdmaDeviceName") @versionClass(v7_0.class) String rdmaDeviceName, 
      Future<Void> result
   );


   /**
    * Create a new software HBA of a given type
    * @since vim.version.v7_0_3_0
    */
   @versionClass(v7_0_3_0.class)
   @wsdlName("CreateSoftwareAdapter")
   @privilege("Host.Config.Storage")
   @faults({"ResourceInUse", "NotFound", "HostConfigFault"})
   void createSoftwareAdapter(
      @name("spec") @versionClass(v7_0_3_0.class) HbaCreateSpec spec, 
      Future<Void> result
   );


   /**
    * Delete the persistently stored state of a SCSI LUN.
    * @param lunCanonicalName Stable device name on host.
    * @since vim.version.version7
    */
   @versionClass(version7.class)
   @wsdlName("DeleteScsiLunState")
   @privilege("Host.Config.Storage")
   @faults("HostConfigFault")
   void deleteScsiLunState(
      @name("lunCanonicalName") @versionClass(version7.class) String lunCanonicalName, 
      Future<Void> result
   );


   /**
    * Delete the persistently stored state of a VFFS volume.
    * @param vffsUuid uuid refers to an VffsVolume.
    * @since vim.version.version9
    */
   @versionClass(version9.class)
   @wsdlName("DeleteVffsVolumeState")
   @privilege("Host.Config.Storage")
   @faults("HostConfigFault")
   void deleteVffsVolumeState(
      @name("vffsUuid") @versionClass(version9.class) String vffsUuid, 
      Future<Void> result
   );


   /**
    * Delete the persistently stored state of a VMFS volume.
    * @param vmfsUuid uuid refers to an VMFS volume.
    * @since vim.version.version7
    */
   @versionClass(version7.class)
   @wsdlName("DeleteVmfsVolumeState")
   @privilege("Host.Config.Storage")
   @faults("HostConfigFault")
   void deleteVmfsVolumeState(
      @name("vmfsUuid") @versionClass(version7.class) String vmfsUuid, 
      Future<Void> result
   );


   /**
    * Destroy the VFFS volume.
    * @param vffsPath The VFFS path
    * @since vim.version.version9
    */
   @versionClass(version9.class)
   @wsdlName("DestroyVffs")
   @privilege("Host.Config.Storage")
   @faults({"NotFound", "HostConfigFault", "ResourceInUse"})
   void destroyVffs(
      @name("vffsPath") @versionClass(version9.class) String vffsPath, 
      Future<Void> result
   );


   /**
    * Detach a scsi device from host.
    * @param lunUuid Uuid refers to the hostscsidisk.
    * @since vim.version.version7
    */
   @versionClass(version7.class)
   @wsdlName("DetachScsiLun")
   @privilege("Host.Config.Storage")
   @faults({"NotFound", "HostConfigFault", "InvalidState", "ResourceInUse"})
   void detachScsiLun(
      @name("lunUuid") @versionClass(version7.class) String lunUuid, 
      Future<Void> result
   );


   /**
    * Detach scsi devices from host, as a task.
    * @param lunUuid Stable device names.
    * @since vim.version.version10
    */
   @versionClass(version10.class)
   @wsdlName("DetachScsiLunEx_Task")
   @privilege("Host.Config.Storage")
   @task
   @map
   @faults("HostConfigFault")
   void detachScsiLunEx(
      @name("lunUuid") @versionClass(version10.class) @map String[] lunUuid, 
      @managedObjectType("com.vmware.vim.binding.vim.Task") Future<ManagedObjectReference> task
   );


   /**
    * Disable a path to a SAN.
    * @param pathName The path to be disabled.
    * @since vim.version.version1
    */
   @versionClass(version1.class)
   @wsdlName("DisableMultipathPath")
   @privilege("Host.Config.Storage")
   @faults({"NotFound", "HostConfigFault"})
   void disableMultipathPath(
      @name("pathName") @versionClass(version1.class) String pathName, 
      Future<Void> result
   );


   /**
    * Disconnect a given NVMe controller(s)/namespace(s) on the provided NVMe
    * over Fabrics adapter
    * @param disconnectSpec NVMe over Fabrics disconnect specification
    * @since vim.version.v7_0
    */
   @versionClass(v7_0.class)
   @wsdlName("DisconnectNvmeController")
   @privilege("Host.Config.Storage")
   @faults({"NotFound", "HostConfigFault"})
   void disconnectNvmeController(
      @name("disconnectSpec") @versionClass(v7_0.class) NvmeDisconnectSpec disconnectSpec, 
      Future<Void> result
   );


   /**
    * Disconnect NVMe controllers, as a task.
    * @param disconnectSpec NVMe over Fabrics disconnect specifications
    * @since vim.version.v7_0_3_0
    */
   @versionClass(v7_0_3_0.class)
   @wsdlName("DisconnectNvmeControllerEx_Task")
   @privilege("Host.Config.Storage")
   @task
   @faults("HostConfigFault")
   void disconnectNvmeControllerEx(
      @name("disconnectSpec") @versionClass(v7_0_3_0.class) @optional @list NvmeDisconnectSpec[] disconnectSpec, 
      @managedObjectType("com.vmware.vim.binding.vim.Task") Future<ManagedObjectReference> task
   );


   /**
    * Discover FCoE HBAs.
    * @param fcoeSpec FCoE specification
    * @since vim.version.version7
    */
   @versionClass(version7.class)
   @wsdlName("DiscoverFcoeHbas")
   @privilege("Host.Config.Storage")
   @faults({"FcoeFaultPnicHasNoPortSet", "HostConfigFault", "NotFound"})
   void discoverFcoeHbas(
      @name("fcoeSpec") @versionClass(version7.class) FcoeConfig.FcoeSpecification fcoeSpec, 
      Future<Void> result
   );


   /**
    * Discover NVMe controllers by reading the Discovery Log page.
    * @param discoverSpec NVMe over Fabrics discover specification
    * @since vim.version.v7_0
    */
   @versionClass(v7_0.class)
   @wsdlName("DiscoverNvmeControllers")
   @privilege("Host.Config.Storage")
   @faults({"NotFound", "HostConfigFault"})
   void discoverNvmeControllers(
      @name("discoverSpec") @versionClass(v7_0.class) NvmeDiscoverSpec discoverSpec, 
      Future<NvmeDiscoveryLog> result
   );


   /**
    * Enable a path to a SAN.
    * @param pathName The path to be enabled.
    * @since vim.version.version1
    */
   @versionClass(version1.class)
   @wsdlName("EnableMultipathPath")
   @privilege("Host.Config.Storage")
   @faults({"NotFound", "HostConfigFault"})
   void enableMultipathPath(
      @name("pathName") @versionClass(version1.class) String pathName, 
      Future<Void> result
   );


   /**
    * Expand VMFS partition.
    * @param vmfsPath The VMFS path
    * @param extent The new VMFS partition extent
    * @since vim.version.version5
    */
   @versionClass(version5.class)
   @wsdlName("ExpandVmfsExtent")
   @privilege("Host.Config.Storage")
   @faults({"NotFound", "HostConfigFault"})
   void expandVmfsExtent(
      @name("vmfsPath") @versionClass(version5.class) String vmfsPath, 
      @name("extent") @versionClass(version5.class) ScsiDisk.Partition extent, 
      Future<Void> result
   );


   /**
    * Extend VFFS file system using the given device.
    * @param vffsPath The VFFS path
    * @param devicePath The extended device path
    * @param spec The disk partition spec
    * @since vim.version.version9
    */
   @versionClass(version9.class)
   @wsdlName("ExtendVffs")
   @privilege("Host.Config.Storage")
   @faults({"NotFound", "HostConfigFault", "ResourceInUse"})
   void extendVffs(
      @name("vffsPath") @versionClass(version9.class) String vffsPath, 
      @name("devicePath") @versionClass(version9.class) String devicePath, 
      @name("spec") @versionClass(version9.class) @optional DiskPartitionInfo.Specification spec, 
      Future<Void> result
   );


   /**
    * Fetch IO filter shared secret for the host
    * @since vim.version.version10
    */
   @versionClass(version10.class)
   @wsdlName("FetchIoFilterSharedSecret")
   @privilege("Host.Config.Storage")
   @internal
   void FetchIoFilterSharedSecret(
      @secret Future<String> result
   );


   /**
    * Format a VFFS volume.
    * @param createSpec Create specification
    * @since vim.version.version9
    */
   @versionClass(version9.class)
   @wsdlName("FormatVffs")
   @privilege("Host.Config.Storage")
   @faults({"AlreadyExists", "HostConfigFault", "ResourceInUse"})
   void formatVffs(
      @name("createSpec") @versionClass(version9.class) VffsVolume.Specification createSpec, 
      Future<VffsVolume> result
   );


   /**
    * Format a VMFS volume.
    * @param createSpec Create specification
    * @since vim.version.version1
    */
   @versionClass(version1.class)
   @wsdlName("FormatVmfs")
   @privilege("Host.Config.Storage")
   @faults({"AlreadyExists", "HostConfigFault"})
   void formatVmfs(
      @name("createSpec") @versionClass(version1.class) VmfsVolume.Specification createSpec, 
      Future<VmfsVolume> result
   );


   /**
    * Mark a scsi disk as local.
    * @param scsiDiskUuid Uuid refers to a scsi disk.
    * @since vim.version.version10
    */
   @versionClass(version10.class)
   @wsdlName("MarkAsLocal_Task")
   @privilege("Host.Config.Storage")
   @task
   @faults({"NotFound", "HostConfigFault"})
   void markAsLocal(
      @name("scsiDiskUuid") @versionClass(version10.class) String scsiDiskUuid, 
      @managedObjectType("com.vmware.vim.binding.vim.Task") Future<ManagedObjectReference> task
   );


   /**
    * Mark a scsi disk as not local.
    * @param scsiDiskUuid Uuid refers to a scsi disk.
    * @since vim.version.version10
    */
   @versionClass(version10.class)
   @wsdlName("MarkAsNonLocal_Task")
   @privilege("Host.Config.Storage")
   @task
   @faults({"NotFound", "HostConfigFault"})
   void markAsNonLocal(
      @name("scsiDiskUuid") @versionClass(version10.class) String scsiDiskUuid, 
      @managedObjectType("com.vmware.vim.binding.vim.Task") Future<ManagedObjectReference> task
   );


   /**
    * Mark a scsi disk as not ssd.
    * @param scsiDiskUuid Uuid refers to a scsi disk.
    * @since vim.version.version10
    */
   @versionClass(version10.class)
   @wsdlName("MarkAsNonSsd_Task")
   @privilege("Host.Config.Storage")
   @task
   @faults({"NotFound", "HostConfigFault"})
   void markAsNonSsd(
      @name("scsiDiskUuid") @versionClass(version10.class) String scsiDiskUuid, 
      @managedObjectType("com.vmware.vim.binding.vim.Task") Future<ManagedObjectReference> task
   );


   /**
    * Mark a scsi disk as ssd.
    * @param scsiDiskUuid Uuid refers to a scsi disk.
    * @since vim.version.version10
    */
   @versionClass(version10.class)
   @wsdlName("MarkAsSsd_Task")
   @privilege("Host.Config.Storage")
   @task
   @faults({"NotFound", "HostConfigFault"})
   void markAsSsd(
      @name("scsiDiskUuid") @versionClass(version10.class) String scsiDiskUuid, 
      @managedObjectType("com.vmware.vim.binding.vim.Task") Future<ManagedObjectReference> task
   );


   /**
    * Mark an adapter for removal or inverse the action.
    * @param hbaName The HBA name
    * @param remove Set true to mark for removal, set false to inverse
    * the action
    * @since vim.version.version7
    */
   @versionClass(version7.class)
   @wsdlName("MarkForRemoval")
   @privilege("Host.Config.Storage")
   @faults({"NotFound", "HostConfigFault"})
   void markForRemoval(
      @name("hbaName") @versionClass(version7.class) String hbaName, 
      @name("remove") @versionClass(version7.class) boolean remove, 
      Future<Void> result
   );


   /**
    * Marks or unmarks the device LUN as perennially reserved.
    * @param lunUuid Stable device name.
    * @param state Set to true to mark as perennially reserved.
    * Set to false to unmark as perennially reserved.
    * @since vim.version.version14
    */
   @versionClass(version14.class)
   @wsdlName("MarkPerenniallyReserved")
   @privilege("Host.Config.Storage")
   @faults({"NotFound", "HostConfigFault"})
   void markPerenniallyReserved(
      @name("lunUuid") @versionClass(version14.class) String lunUuid, 
      @name("state") @versionClass(version14.class) boolean state, 
      Future<Void> result
   );


   /**
    * Marks or unmarks multiple device LUNs as perennially reserved.
    * @param lunUuid An array of stable device names.
    * @param state Set to true to mark as perennially reserved.
    * Set to false to unmark as perennially reserved.
    * @since vim.version.version14
    */
   @versionClass(version14.class)
   @wsdlName("MarkPerenniallyReservedEx_Task")
   @privilege("Host.Config.Storage")
   @task
   @map
   void markPerenniallyReservedEx(
      @name("lunUuid") @versionClass(version14.class) @optional @map String[] lunUuid, 
      @name("state") @versionClass(version14.class) boolean state, 
      @managedObjectType("com.vmware.vim.binding.vim.Task") Future<ManagedObjectReference> task
   );


   /**
    * Mount the VFFS volume identified by the uuid.
    * @param vffsUuid uuid refers to a VffsVolume.
    * @since vim.version.version9
    */
   @versionClass(version9.class)
   @wsdlName("MountVffsVolume")
   @privilege("Host.Config.Storage")
   @faults({"NotFound", "InvalidState", "HostConfigFault", "ResourceInUse"})
   void mountVffsVolume(
      @name("vffsUuid") @versionClass(version9.class) String vffsUuid, 
      Future<Void> result
   );


   /**
    * Mount the VMFS volume identified by the uuid.
    * @param vmfsUuid uuid refers to a VMFS volume.
    * @since vim.version.version7
    */
   @versionClass(version7.class)
   @wsdlName("MountVmfsVolume")
   @privilege("Host.Config.Storage")
   @faults({"NotFound", "InvalidState", "HostConfigFault", "ResourceInUse"})
   void mountVmfsVolume(
      @name("vmfsUuid") @versionClass(version7.class) String vmfsUuid, 
      Future<Void> result
   );


   /**
    * Mount the VMFS volumes identified by the uuids, as a task.
    * @param vmfsUuid uuids refer to VMFS volumes.
    * @since vim.version.version10
    */
   @versionClass(version10.class)
   @wsdlName("MountVmfsVolumeEx_Task")
   @privilege("Host.Config.Storage")
   @task
   @map
   @faults("HostConfigFault")
   void mountVmfsVolumeEx(
      @name("vmfsUuid") @versionClass(version10.class) @map String[] vmfsUuid, 
      @managedObjectType("com.vmware.vim.binding.vim.Task") Future<ManagedObjectReference> task
   );


   /**
    * Return a list of SSDs suitable for VFFS use.
    * @param vffsPath The VFFS path
    * @since vim.version.version9
    */
   @versionClass(version9.class)
   @wsdlName("QueryAvailableSsds")
   @privilege("Host.Config.Storage")
   @list
   @faults({"NotFound", "HostConfigFault"})
   void queryAvailableSsds(
      @name("vffsPath") @versionClass(version9.class) @optional String vffsPath, 
      @optional @list Future<ScsiDisk[]> result
   );


   /**
    * Query the list of HPP path selection policy options.
    * @since vim.version.v7_0
    */
   @versionClass(v7_0.class)
   @wsdlName("QueryHppPathSelectionPolicyOptions")
   @privilege("Host.Config.Storage")
   @internal
   @list
   @faults("HostConfigFault")
   void queryHppPathSelectionPolicyOptions(
      @optional @list Future<HppPathSelectionPolicyOption[]> result
   );


   /**
    * Query I/O Filter Provider Id
    * @since vim.version.version10
    */
   @versionClass(version10.class)
   @wsdlName("QueryIoFilterProviderId")
   @privilege("Host.Config.Storage")
   @internal
   void QueryIoFilterProviderId(
      Future<String> result
   );


   /**
    * Query the NFS user.
    * @since vim.version.version10
    */
   @versionClass(version10.class)
   @wsdlName("QueryNFSUser")
   @privilege("Host.Config.Storage")
   @faults("HostConfigFault")
   void queryNFSUser(
      @optional Future<NasVolume.UserInfo> result
   );


   /**
    * Query the list of path selection policy plugin options.
    * @since vim.version.version5
    */
   @versionClass(version5.class)
   @wsdlName("QueryPathSelectionPolicyOptions")
   @privilege("System.Read")
   @list
   @faults("HostConfigFault")
   void queryPathSelectionPolicyOptions(
      @optional @list Future<PathSelectionPolicyOption[]> result
   );


   /**
    * Query the list of storage array type plugin options.
    * @since vim.version.version5
    */
   @versionClass(version5.class)
   @wsdlName("QueryStorageArrayTypePolicyOptions")
   @privilege("System.Read")
   @list
   @faults("HostConfigFault")
   void queryStorageArrayTypePolicyOptions(
      @optional @list Future<StorageArrayTypePolicyOption[]> result
   );


   /**
    * Return information on unresolved VMFS volumes.
    * @since vim.version.version5
    */
   @versionClass(version5.class)
   @wsdlName("QueryUnresolvedVmfsVolume")
   @privilege("System.Read")
   @list
   void queryUnresolvedVmfsVolume(
      @optional @list Future<UnresolvedVmfsVolume[]> result
   );


   /**
    * Return the VMFS configuration options.
    * @since vim.version.version11
    */
   @versionClass(version11.class)
   @wsdlName("QueryVmfsConfigOption")
   @privilege("Host.Config.Storage")
   @list
   void queryVmfsConfigOption(
      @optional @list Future<VmfsVolume.ConfigOption[]> result
   );


   /**
    * Refresh local information on storage devices and file systems of the host.
    * @since vim.version.version1
    */
   @versionClass(version1.class)
   @wsdlName("RefreshStorageSystem")
   @privilege("Host.Config.Storage")
   void refresh(
      Future<Void> result
   );


   /**
    * Remove a SendTarget entry.
    * @param iScsiHbaDevice Name of the iSCSI storage adapter
    * @param targets The set of SendTargets
    * @param force Force the removal.
    * @since vim.version.version1
    */
   @versionClass(version1.class)
   @wsdlName("RemoveInternetScsiSendTargets")
   @privilege("Host.Config.Storage")
   @faults({"NotFound", "HostConfigFault"})
   void removeInternetScsiSendTargets(
      @name("iScsiHbaDevice") @versionClass(version1.class) String iScsiHbaDevice, 
      @name("targets") @versionClass(version1.class) @list InternetScsiHba.SendTarget[] targets, 
      @name("force") @versionClass(v7_0_1_0.class) @optional Boolean force, 
      Future<Void> result
   );


   /**
    * Remove a static target entry.
    * @param iScsiHbaDevice Name of the iSCSI storage adapter
    * @param targets The set of static targets
    * @since vim.version.version1
    */
   @versionClass(version1.class)
   @wsdlName("RemoveInternetScsiStaticTargets")
   @privilege("Host.Config.Storage")
   @faults({"NotFound", "HostConfigFault"})
   void removeInternetScsiStaticTargets(
      @name("iScsiHbaDevice") @versionClass(version1.class) String iScsiHbaDevice, 
      @name("targets") @versionClass(version1.class) @list InternetScsiHba.StaticTarget[] targets, 
      Future<Void> result
   );


   /**
    * Removes a NVMe over RDMA adapter
    * @param hbaDeviceName Name of the NVMe over RDMA adapter
    * @since vim.version.v7_0
    */
   @versionClass(v7_0.class)
   @wsdlName("RemoveNvmeOverRdmaAdapter")
   @privilege("Host.Config.Storage")
   @faults({"NotFound", "ResourceInUse", "HostConfigFault"})
   void removeNvmeOverRdmaAdapter(
      @name("hbaDeviceName") @versionClass(v7_0.class) String hbaDeviceName, 
      Future<Void> result
   );


   /**
    * Remove a software HBA
    * @param hbaDeviceName Name of the software HBA
    * @since vim.version.v7_0_3_0
    */
   @versionClass(v7_0_3_0.class)
   @wsdlName("RemoveSoftwareAdapter")
   @privilege("Host.Config.Storage")
   @faults({"NotFound", "ResourceInUse", "HostConfigFault"})
   void removeSoftwareAdapter(
      @name("hbaDeviceName") @versionClass(v7_0_3_0.class) String hbaDeviceName, 
      Future<Void> result
   );


   /**
    * Scan for new disks on all host bus adapters.
    *
    *       See rescanHba() to rescan a specific host bus adapter.
    * @since vim.version.version1
    */
   @versionClass(version1.class)
   @wsdlName("RescanAllHba")
   @privilege("Host.Config.Storage")
   @faults("HostConfigFault")
   void rescanAllHba(
      Future<Void> result
   );


   /**
    * Scan for new disks on the given host bus adapter.
    * @param hbaDevice The name of the host bus adapter device.
    * @since vim.version.version1
    */
   @versionClass(version1.class)
   @wsdlName("RescanHba")
   @privilege("Host.Config.Storage")
   @faults({"NotFound", "HostConfigFault"})
   void rescanHba(
      @name("hbaDevice") @versionClass(version1.class) String hbaDevice, 
      Future<Void> result
   );


   /**
    * Refresh and rescan VFFS information.
    * @since vim.version.version9
    */
   @versionClass(version9.class)
   @wsdlName("RescanVffs")
   @privilege("Host.Config.Storage")
   @faults("HostConfigFault")
   void rescanVffs(
      Future<Void> result
   );


   /**
    * Refresh and rescan VMFS information.
    * @since vim.version.version1
    */
   @versionClass(version1.class)
   @wsdlName("RescanVmfs")
   @privilege("Host.Config.Storage")
   @faults("HostConfigFault")
   void rescanVmfs(
      Future<Void> result
   );


   /**
    * Resolve multiple unresolved VMFS volumes.
    * @param resolutionSpec The resolution specifications
    * @since vim.version.version5
    */
   @versionClass(version5.class)
   @wsdlName("ResolveMultipleUnresolvedVmfsVolumes")
   @privilege("Host.Config.Storage")
   @list
   @faults("HostConfigFault")
   void resolveMultipleUnresolvedVmfsVolumes(
      @name("resolutionSpec") @versionClass(version5.class) @list UnresolvedVmfsResolutionSpec[] resolutionSpec, 
      @optional @list Future<UnresolvedVmfsResolutionResult[]> result
   );


   /**
    * Resolve multiple unresolved VMFS volumes, as a task.
    * @param resolutionSpec The resolution specifications
    * @since vim.version.version9
    */
   @versionClass(version9.class)
   @wsdlName("ResolveMultipleUnresolvedVmfsVolumesEx_Task")
   @privilege("Host.Config.Storage")
   @task
   @list
   @faults("HostConfigFault")
   void resolveMultipleUnresolvedVmfsVolumesEx(
      @name("resolutionSpec") @versionClass(version9.class) @list UnresolvedVmfsResolutionSpec[] resolutionSpec, 
      @managedObjectType("com.vmware.vim.binding.vim.Task") Future<ManagedObjectReference> task
   );


   /**
    * Fetch the partition information of disks
    * for the given device paths.
    * @param devicePath An array of device paths.
    * @since vim.version.version1
    */
   @versionClass(version1.class)
   @wsdlName("RetrieveDiskPartitionInfo")
   @privilege("System.Read")
   @list
   void retrieveDiskPartitionInfo(
      @name("devicePath") @versionClass(version1.class) @map String[] devicePath, 
      @optional @list Future<DiskPartitionInfo[]> result
   );


   /**
    * Set the queue depth of a device.
    * @param deviceUid uid refers to the device.
    * @param queueDepth New device queue depth.
    * @since vim.version.v6_9_1
    */
   @versionClass(v6_9_1.class)
   @wsdlName("SetDeviceQueueDepth_Task")
   @privilege("Host.Config.Storage")
   @task
   @internal
   @faults({"NotFound", "HostConfigFault"})
   void SetDeviceQueueDepth(
      @name("deviceUid") @versionClass(v6_9_1.class) String deviceUid, 
      @name("queueDepth") @versionClass(v6_9_1.class) long queueDepth, 
      @managedObjectType("com.vmware.vim.binding.vim.Task") Future<ManagedObjectReference> task
   );


   /**
    * Sets the multipathing policy for a LUN.
    * @param lunId The LUN identifier.
    * @param policy The multipathing policy to be set on the LUN.
    * @since vim.version.version1
    */
   @versionClass(version1.class)
   @wsdlName("SetMultipathLunPolicy")
   @privilege("Host.Config.Storage")
   @faults({"NotFound", "HostConfigFault"})
   void setMultipathLunPolicy(
      @name("lunId") @versionClass(version1.class) String lunId, 
      @name("policy") @versionClass(version1.class) MultipathInfo.LogicalUnitPolicy policy, 
      Future<Void> result
   );


   /**
    * Set the user name and password used to access NFS.
    * @param user The NFS user name
    * @param password The NFS user's password
    * @since vim.version.version10
    */
   @versionClass(version10.class)
   @wsdlName("SetNFSUser")
   @privilege("Host.Config.Storage")
   @faults("HostConfigFault")
   void setNFSUser(
      @name("user") @versionClass(version10.class) String user, 
      @name("password") @versionClass(version10.class) @secret String password, 
      Future<Void> result
   );


   /**
    * Turn off LED for disk locator.
    * @param scsiDiskUuids An array of disk uuids.
    * @since vim.version.version10
    */
   @versionClass(version10.class)
   @wsdlName("TurnDiskLocatorLedOff_Task")
   @privilege("Host.Config.Storage")
   @task
   @map
   @faults("HostConfigFault")
   void turnDiskLocatorLedOff(
      @name("scsiDiskUuids") @versionClass(version10.class) @map String[] scsiDiskUuids, 
      @managedObjectType("com.vmware.vim.binding.vim.Task") Future<ManagedObjectReference> task
   );


   /**
    * Turn on LED for disk locator.
    * @param scsiDiskUuids An array of disk uuids.
    * @since vim.version.version10
    */
   @versionClass(version10.class)
   @wsdlName("TurnDiskLocatorLedOn_Task")
   @privilege("Host.Config.Storage")
   @task
   @map
   @faults("HostConfigFault")
   void turnDiskLocatorLedOn(
      @name("scsiDiskUuids") @versionClass(version10.class) @map String[] scsiDiskUuids, 
      @managedObjectType("com.vmware.vim.binding.vim.Task") Future<ManagedObjectReference> task
   );


   /**
    * Unclaim a path
    * @param pathName Path name that needs to be unclaimed
    * @since vim.version.v6_9_1
    */
   @versionClass(v6_9_1.class)
   @wsdlName("UnclaimPath_Task")
   @privilege("Host.Config.Storage")
   @task
   @internal
   @faults({"NotFound", "HostConfigFault"})
   void UnclaimPath(
      @name("pathName") @versionClass(v6_9_1.class) String pathName, 
      @managedObjectType("com.vmware.vim.binding.vim.Task") Future<ManagedObjectReference> task
   );


   /**
    * Unclaim all path(s) to the device
    * @param deviceUid uid refers to the storage device.
    * @since vim.version.v6_9_1
    */
   @versionClass(v6_9_1.class)
   @wsdlName("UnclaimPathsByDevice_Task")
   @privilege("Host.Config.Storage")
   @task
   @internal
   @faults({"NotFound", "HostConfigFault"})
   void UnclaimPathsByDevice(
      @name("deviceUid") @versionClass(v6_9_1.class) String deviceUid, 
      @managedObjectType("com.vmware.vim.binding.vim.Task") Future<ManagedObjectReference> task
   );


   /**
    * Unclaim all path(s) using given pluginName
    * @param pluginName Name of the plugin.
    * @since vim.version.v6_9_1
    */
   @versionClass(v6_9_1.class)
   @wsdlName("UnclaimPathsByPlugin_Task")
   @privilege("Host.Config.Storage")
   @task
   @internal
   @faults({"NotFound", "HostConfigFault"})
   void UnclaimPathsByPlugin(
      @name("pluginName") @versionClass(v6_9_1.class) String pluginName, 
      @managedObjectType("com.vmware.vim.binding.vim.Task") Future<ManagedObjectReference> task
   );


   /**
    * Unmap the VMFS volumes identified by the uuids, as a task.
    * @param vmfsUuid uuids refer to VMFS volumes.
    * @since vim.version.version10
    */
   @versionClass(version10.class)
   @wsdlName("UnmapVmfsVolumeEx_Task")
   @privilege("Host.Config.Storage")
   @task
   @map
   @faults("HostConfigFault")
   void unmapVmfsVolumeEx(
      @name("vmfsUuid") @versionClass(version10.class) @map String[] vmfsUuid, 
      @managedObjectType("com.vmware.vim.binding.vim.Task") Future<ManagedObjectReference> task
   );


   /**
    * Unmount a force mounted VMFS volume
    * @param vmfsUuid uuid refers to a VMFS volume.
    * @since vim.version.version5
    */
   @versionClass(version5.class)
   @wsdlName("UnmountForceMountedVmfsVolume")
   @privilege("Host.Config.Storage")
   @faults({"NotFound", "HostConfigFault"})
   void unmountForceMountedVmfsVolume(
      @name("vmfsUuid") @versionClass(version5.class) String vmfsUuid, 
      Future<Void> result
   );


   /**
    * Unmount the VFFS volume identified by the uuid.
    * @param vffsUuid uuid refers to an VffsVolume.
    * @since vim.version.version9
    */
   @versionClass(version9.class)
   @wsdlName("UnmountVffsVolume")
   @privilege("Host.Config.Storage")
   @faults({"NotFound", "InvalidState", "HostConfigFault", "ResourceInUse"})
   void unmountVffsVolume(
      @name("vffsUuid") @versionClass(version9.class) String vffsUuid, 
      Future<Void> result
   );


   /**
    * Unmount the volume identified by the uuid.
    * @param vmfsUuid uuid refers to an VmfsVolume.
    * @since vim.version.version7
    */
   @versionClass(version7.class)
   @wsdlName("UnmountVmfsVolume")
   @privilege("Host.Config.Storage")
   @faults({"NotFound", "InvalidState", "HostConfigFault", "ResourceInUse"})
   void unmountVmfsVolume(
      @name("vmfsUuid") @versionClass(version7.class) String vmfsUuid, 
      Future<Void> result
   );


   /**
    * Unmount the volumes identified by the uuids, as a task.
    * @param vmfsUuid uuids refer to VMFS volumes.
    * @since vim.version.version10
    */
   @versionClass(version10.class)
   @wsdlName("UnmountVmfsVolumeEx_Task")
   @privilege("Host.Config.Storage")
   @task
   @map
   @faults("HostConfigFault")
   void unmountVmfsVolumeEx(
      @name("vmfsUuid") @versionClass(version10.class) @map String[] vmfsUuid, 
      @managedObjectType("com.vmware.vim.binding.vim.Task") Future<ManagedObjectReference> task
   );


   /**
    * Reconfigure the partition table of a disk.
    * @param devicePath The device path of the disk to reconfigure
    * @param spec The new disk partition spec
    * @since vim.version.version1
    */
   @versionClass(version1.class)
   @wsdlName("UpdateDiskPartitions")
   @privilege("Host.Config.Storage")
   @faults({"NotFound", "HostConfigFault"})
   void updateDiskPartitions(
      @name("devicePath") @versionClass(version1.class) String devicePath, 
      @name("spec") @versionClass(version1.class) DiskPartitionInfo.Specification spec, 
      Future<Void> result
   );


   /**
    * Sets the HPP multipathing policy for a LUN.
    * @param lunId The LUN identifier.
    * @param policy The multipathing policy to be set on the LUN.
    * @since vim.version.v7_0
    */
   @versionClass(v7_0.class)
   @wsdlName("UpdateHppMultipathLunPolicy")
   @privilege("Host.Config.Storage")
   @faults({"NotFound", "HostConfigFault"})
   void updateHppMultipathLunPolicy(
      @name("lunId") @versionClass(v7_0.class) String lunId, 
      @name("policy") @versionClass(v7_0.class) MultipathInfo.HppLogicalUnitPolicy policy, 
      Future<Void> result
   );


   /**
    * Modify selected iSCSI advanced options
    * @param iScsiHbaDevice Name of the iSCSI storage adapter
    * @param targetSet Target set for which advanced options are
    * requested. This can be null.
    * @param options The set of selected iSCSI advanced parameters
    * to be changed.
    * @since vim.version.version5
    */
   @versionClass(version5.class)
   @wsdlName("UpdateInternetScsiAdvancedOptions")
   @privilege("Host.Config.Storage")
   @faults({"NotFound", "HostConfigFault"})
   void updateInternetScsiAdvancedOptions(
      @name("iScsiHbaDevice") @versionClass(version5.class) String iScsiHbaDevice, 
      @name("targetSet") @versionClass(version5.class) @optional InternetScsiHba.TargetSet targetSet, 
      @name("options") @versionClass(version5.class) @list InternetScsiHba.ParamValue[] options, 
      Future<Void> result
   );


   /**
    * Set the iSCSI Alias name of an iSCSI adapter.
    * @param iScsiHbaDevice Name of the iSCSI storage adapter
    * @param iScsiAlias The new value for the iSCSI Alias.
    * @since vim.version.version1
    */
   @versionClass(version1.class)
   @wsdlName("UpdateInternetScsiAlias")
   @privilege("Host.Config.Storage")
   @faults({"NotFound", "HostConfigFault"})
   void updateInternetScsiAlias(
      @name("iScsiHbaDevice") @versionClass(version1.class) String iScsiHbaDevice, 
      @name("iScsiAlias") @versionClass(version1.class) String iScsiAlias, 
      Future<Void> result
   );


   /**
    * Modify selected iSCSI authentication properties
    * @param iScsiHbaDevice Name of the iSCSI storage adapter
    * @param authenticationProperties The set of iSCSI
    * authentication parameters to be changed.
    * @param targetSet Target set for which authentication properties are
    * requested. This can be null.
    * @since vim.version.version1
    */
   @versionClass(version1.class)
   @wsdlName("UpdateInternetScsiAuthenticationProperties")
   @privilege("Host.Config.Storage")
   @faults({"NotFound", "HostConfigFault"})
   void updateInternetScsiAuthenticationProperties(
      @name("iScsiHbaDevice") @versionClass(version1.class) String iScsiHbaDevice, 
      @name("authenticationProperties") @versionClass(version1.class) InternetScsiHba.AuthenticationProperties authenticationProperties, 
      @name("targetSet") @versionClass(version5.class) @optional InternetScsiHba.TargetSet targetSet, 
      Future<Void> result
   );


   /**
    * Modify selected iSCSI digest properties
    * @param iScsiHbaDevice Name of the iSCSI storage adapter
    * @param targetSet Target set for which digest properties are
    * requested. This can be null.
    * @param digestProperties The set of selected iSCSI digest parameters
    * to be changed.
    * @since vim.version.version5
    */
   @versionClass(version5.class)
   @wsdlName("UpdateInternetScsiDigestProperties")
   @privilege("Host.Config.Storage")
   @faults({"NotFound", "HostConfigFault"})
   void updateInternetScsiDigestProperties(
      @name("iScsiHbaDevice") @versionClass(version5.class) String iScsiHbaDevice, 
      @name("targetSet") @versionClass(version5.class) @optional InternetScsiHba.TargetSet targetSet, 
      @name("digestProperties") @versionClass(version5.class) InternetScsiHba.DigestProperties digestProperties, 
      Future<Void> result
   );


   /**
    * Modify iSCSI discovery properties
    * @param iScsiHbaDevice Name of the iSCSI storage adapter
    * @param discoveryProperties The set of iSCSI discovery parameters
    * to be changed.
    * @since vim.version.version1
    */
   @versionClass(version1.class)
   @wsdlName("UpdateInternetScsiDiscoveryProperties")
   @privilege("Host.Config.Storage")
   @faults({"NotFound", "HostConfigFault"})
   void updateInternetScsiDiscoveryProperties(
      @name("iScsiHbaDevice") @versionClass(version1.class) String iScsiHbaDevice, 
      @name("discoveryProperties") @versionClass(version1.class) InternetScsiHba.DiscoveryProperties discoveryProperties, 
      Future<Void> result
   );


   /**
    * Modify iSCSI IP properties
    * @param iScsiHbaDevice Name of the iSCSI storage adapter
    * @param ipProperties The set of selected iSCSI IP parameters
    * to be changed.
    * @since vim.version.version1
    */
   @versionClass(version1.class)
   @wsdlName("UpdateInternetScsiIPProperties")
   @privilege("Host.Config.Storage")
   @faults({"NotFound", "HostConfigFault"})
   void updateInternetScsiIPProperties(
      @name("iScsiHbaDevice") @versionClass(version1.class) String iScsiHbaDevice, 
      @name("ipProperties") @versionClass(version1.class) InternetScsiHba.IPProperties ipProperties, 
      Future<Void> result
   );


   /**
    * Set the iSCSI name of an iSCSI adapter.
    * @param iScsiHbaDevice Name of the iSCSI storage adapter
    * @param iScsiName The new value for the iSCSI name of an iSCSI
    * adapter.
    * @since vim.version.version1
    */
   @versionClass(version1.class)
   @wsdlName("UpdateInternetScsiName")
   @privilege("Host.Config.Storage")
   @faults({"NotFound", "HostConfigFault"})
   void updateInternetScsiName(
      @name("iScsiHbaDevice") @versionClass(version1.class) String iScsiHbaDevice, 
      @name("iScsiName") @versionClass(version1.class) String iScsiName, 
      Future<Void> result
   );


   /**
    * Update the display name of a LUN.
    * @param lunUuid Uuid refers to the LUN.
    * @param displayName The new display name.
    * @since vim.version.version5
    */
   @versionClass(version5.class)
   @wsdlName("UpdateScsiLunDisplayName")
   @privilege("Host.Config.Storage")
   @faults({"NotFound", "HostConfigFault", "InvalidName", "DuplicateName"})
   void updateScsiLunDisplayName(
      @name("lunUuid") @versionClass(version5.class) String lunUuid, 
      @name("displayName") @versionClass(version5.class) String displayName, 
      Future<Void> result
   );


   /**
    * Enable or disable software iSCSI.
    * @param enabled If true, enable software iSCSI, otherwise disable
    * it.
    * @since vim.version.version1
    */
   @versionClass(version1.class)
   @wsdlName("UpdateSoftwareInternetScsiEnabled")
   @privilege("Host.Config.Storage")
   @faults("HostConfigFault")
   void updateSoftwareInternetScsiEnabled(
      @name("enabled") @versionClass(version1.class) boolean enabled, 
      Future<Void> result
   );


   /**
    * Set per-VMFS volume unmap bandwidth.
    * @param vmfsUuid uuid refers to a VMFS volume.
    * @param unmapBandwidthSpec The user supplied bandwidth value.
    * @since vim.version.version12
    */
   @versionClass(version12.class)
   @wsdlName("UpdateVmfsUnmapBandwidth")
   @privilege("Host.Config.Storage")
   void updateVmfsUnmapBandwidth(
      @name("vmfsUuid") @versionClass(version12.class) String vmfsUuid, 
      @name("unmapBandwidthSpec") @versionClass(version12.class) VmfsVolume.UnmapBandwidthSpec unmapBandwidthSpec, 
      Future<Void> result
   );


   /**
    * Set per-VMFS volume unmap priority.
    * @param vmfsUuid uuid refers to a VMFS volume.
    * @param unmapPriority The user supplied unmap priority value.
    * @since vim.version.version11
    */
   @versionClass(version11.class)
   @wsdlName("UpdateVmfsUnmapPriority")
   @privilege("Host.Config.Storage")
   void updateVmfsUnmapPriority(
      @name("vmfsUuid") @versionClass(version11.class) String vmfsUuid, 
      @name("unmapPriority") @versionClass(version11.class) String unmapPriority, 
      Future<Void> result
   );


   /**
    * Upgrade existing virtual machine layout.
    * @since vim.version.version1
    */
   @versionClass(version1.class)
   @wsdlName("UpgradeVmLayout")
   @privilege("Host.Config.Storage")
   void upgradeVmLayout(
      Future<Void> result
   );


   /**
    * Upgrade VMFS file system version.
    * @param vmfsPath The VMFS path
    * @since vim.version.version1
    */
   @versionClass(version1.class)
   @wsdlName("UpgradeVmfs")
   @privilege("Host.Config.Storage")
   @faults({"NotFound", "HostConfigFault"})
   void upgradeVmfs(
      @name("vmfsPath") @versionClass(version1.class) String vmfsPath, 
      Future<Void> result
   );

   /**
    * Result of a disk locator led operation.
    * @since vim.version.version10
    */
   @versionClass(version10.class)
   @wsdlName("HostStorageSystemDiskLocatorLedResult")
   @data
   @propertyOrder({"key", "fault"})
   public static class DiskLocatorLedResult extends DynamicDataImpl {

      // The serial version is pinned rather than computed from the class shape. Changing it makes
      // instances serialized under the old value unreadable.
      private static final long serialVersionUID = 1L;

      /**
       * Identifier referencing a disk on this host.
       */
      public String key;
      /**
       * Failure to turn on/off disk locator led. 
       */
      public Exception fault;

      /**
       * Default constructor for "vim.host.DiskLocatorLedResult".
       */
      public DiskLocatorLedResult() {
      }

      /**
       * Fully initializing constructor for "vim.host.DiskLocatorLedResult".
       *
       * @param key Identifier referencing a disk on this host.
       * @param fault Failure to turn on/off disk locator led. 
       */
      public DiskLocatorLedResult(
            String key, Exception fault) {
         // Both fields are assigned as given, with no check or copy. A null key or a null fault is
         // stored unchanged, and the caller's fault object is shared.
         this.key = key;
         this.fault = fault;
      }

      // This accessor belongs to the property set introduced with version10, matching the class
      // annotation.
      @versionClass(version10.class)
      public String getKey() {
         return this.key;
      }

      // The setter replaces the key without any check, so null or a duplicate key across results
      // is accepted here.
      @versionClass(version10.class)
      public void setKey(String key) {
         this.key = key;
      }

      // In this class neither accessor is marked optional. Only ScsiLunResult and VmfsVolumeResult
      // mark their fault that way.
      @versionClass(version10.class)
      public Exception getFault() {
         return this.fault;
      }

      // The setter stores the given fault reference directly. Passing null clears it, and toString
      // then prints null for the fault.
      @versionClass(version10.class)
      public void setFault(Exception fault) {
         this.fault = fault;
      }

      // The dump lists fields in the same key-then-fault order as the propertyOrder annotation,
      // after the two inherited dynamic fields.
      @Override
      public String toString() {
         // The initial capacity of 160 is only a sizing hint. The builder grows if the dynamic
         // properties or the fault make the text longer.
         StringBuilder objString = new StringBuilder(160);
         // The header names the type as vim.host.DiskLocatorLedResult. That is the text the dump
         // shows, not the wsdlName on the class.
         objString.append("(vim.host.DiskLocatorLedResult) {\n");
         // The fixed three-space prefix on every top-level field lines the fields up under the
         // header. Nested entries use six spaces.
         objString.append("   ").append("dynamicType = ").append(getDynamicType()).append(",\n");
         objString.append("   ").append("dynamicProperty = ");
         // A null dynamic property array prints the word null with no brackets. This is the only
         // branch that keeps the dynamicProperty field on one line.
         if (getDynamicProperty() == null) {
            objString.append("null");
         } else {
            objString.append("(vmodl.DynamicProperty) [\n");
            // The array is fetched again on every pass and at each comparison. A zero-length array
            // prints as an opening line followed directly by the closing bracket, which is not the
            // same as the bare null printed above.
            for (int i = 0; i < getDynamicProperty().length; i++) {
               // Concatenating with "" turns a null element into the text null instead of
               // throwing. StringUtil.indent is given true here and false for the fault, so the
               // two kinds of nested text are indented differently.
               objString.append("      ").append(
                  StringUtil.indent("" + getDynamicProperty()[i], true));
               // A comma follows every element but the last, so two dynamic properties print as "
               // p0," then "      p1" on the next line, and none leaves the brackets empty.
               if (i < getDynamicProperty().length - 1) {
                  objString.append(",");
               }
               objString.append("\n");
            }
            objString.append("   ").append("]");
         }
         // This separator is written after either dynamicProperty branch, so the key line always
         // starts on a fresh line after a comma.
         objString.append(",\n");
         // StringBuilder.append prints a null key as the text null. For key disk-1 this line reads
         // "   key = disk-1," with the comma, because fault always follows.
         objString.append("   ").append("key = ").append(getKey()).append(",\n");
         objString.append("   ").append("fault = ");
         // A null fault prints the word null and skips StringUtil.indent, so indent never sees a
         // null-derived string.
         if (getFault() == null) {
            objString.append("null");
         } else {
            // The fault's own toString may span several lines, so it is passed through
            // StringUtil.indent before it is appended after "fault = ".
            objString.append(StringUtil.indent("" + getFault(), false));
         }
         // The closing brace is preceded by a newline but followed by nothing. A caller nesting
         // this text adds its own separator after it.
         objString.append("\n}");

         return objString.toString();
      }

   }

   /**
    * Result of a SCSI LUN operation.
    * @since vim.version.version10
    */
   @versionClass(version10.class)
   @wsdlName("HostStorageSystemScsiLunResult")
   @data
   @propertyOrder({"key", "fault"})
   public static class ScsiLunResult extends DynamicDataImpl {

      // The serial version is pinned at 1. Changing it breaks reading of instances written under
      // the old value.
      private static final long serialVersionUID = 1L;

      /**
       * Identifier referencing a disk on this host.
       */
      public String key;
      /**
       * Failure to complete the operation, if any.
       */
      public Exception fault;

      /**
       * Default constructor for "vim.host.ScsiLunResult".
       */
      public ScsiLunResult() {
      }

      /**
       * Fully initializing constructor for "vim.host.ScsiLunResult".
       *
       * @param key Identifier referencing a disk on this host.
       * @param fault Failure to complete the operation, if any.
       */
      public ScsiLunResult(
            String key, Exception fault) {
         // Fields are stored exactly as passed. A null fault is the ordinary value here, since the
         // fault accessors are marked optional.
         this.key = key;
         this.fault = fault;
      }

      // The key accessor carries no optional marker, unlike the fault accessors below.
      @versionClass(version10.class)
      public String getKey() {
         return this.key;
      }

      // No validation is done. A null or repeated key is stored as is.
      @versionClass(version10.class)
      public void setKey(String key) {
         this.key = key;
      }

      // Unlike DiskLocatorLedResult, this fault accessor is marked optional, so a result with a
      // null fault is a valid value for this type.
      @optional
      @versionClass(version10.class)
      public Exception getFault() {
         return this.fault;
      }

      // Passing null clears the fault, which the optional marker allows for this type.
      @optional
      @versionClass(version10.class)
      public void setFault(Exception fault) {
         this.fault = fault;
      }

      @Override
      public String toString() {
         // The capacity of 160 is a starting size. The builder expands for longer dynamic property
         // or fault text.
         StringBuilder objString = new StringBuilder(160);
         // The header text names vim.host.ScsiLunResult, which is what a reader of logs sees for
         // this type.
         objString.append("(vim.host.ScsiLunResult) {\n");
         objString.append("   ").append("dynamicType = ").append(getDynamicType()).append(",\n");
         objString.append("   ").append("dynamicProperty = ");
         // A null array prints as the bare word null. An empty array prints an opening line and a
         // closing bracket.
         if (getDynamicProperty() == null) {
            objString.append("null");
         } else {
            objString.append("(vmodl.DynamicProperty) [\n");
            // The loop reads the array through the getter on each pass, so its bound and its
            // elements both come from that getter.
            for (int i = 0; i < getDynamicProperty().length; i++) {
               // Concatenating with "" means a null element prints as null. The true flag differs
               // from the false used for the fault below.
               objString.append("      ").append(
                  StringUtil.indent("" + getDynamicProperty()[i], true));
               // Only elements before the last get a trailing comma. With three entries, commas
               // follow the first and second only.
               if (i < getDynamicProperty().length - 1) {
                  objString.append(",");
               }
               objString.append("\n");
            }
            objString.append("   ").append("]");
         }
         // This separator runs after both branches, so the key line always begins on its own line.
         objString.append(",\n");
         // A null key prints as null through StringBuilder.append. A key of lun-7 gives "   key =
         // lun-7," here.
         objString.append("   ").append("key = ").append(getKey()).append(",\n");
         objString.append("   ").append("fault = ");
         // The null check keeps StringUtil.indent from being called for a missing fault.
         if (getFault() == null) {
            objString.append("null");
         } else {
            // The fault text may run over several lines, so it is passed through
            // StringUtil.indent.
            objString.append(StringUtil.indent("" + getFault(), false));
         }
         // Nothing follows the closing brace, not even a newline.
         objString.append("\n}");

         return objString.toString();
      }

   }

   /**
    * Result of a VMFS volume operation.
    * @since vim.version.version10
    */
   @versionClass(version10.class)
   @wsdlName("HostStorageSystemVmfsVolumeResult")
   @data
   @propertyOrder({"key", "fault"})
   public static class VmfsVolumeResult extends DynamicDataImpl {

      // The serial version is pinned at 1. Changing it makes previously serialized instances
      // unreadable.
      private static final long serialVersionUID = 1L;

      /**
       * Identifier referencing a VMFS volume on this host.
       */
      public String key;
      /**
       * Failure of the operation, if any.
       */
      public Exception fault;

      /**
       * Default constructor for "vim.host.VmfsVolumeResult".
       */
      public VmfsVolumeResult() {
      }

      /**
       * Fully initializing constructor for "vim.host.VmfsVolumeResult".
       *
       * @param key Identifier referencing a VMFS volume on this host.
       * @param fault Failure of the operation, if any.
       */
      public VmfsVolumeResult(
            String key, Exception fault) {
         // Both arguments are assigned directly, so the caller's fault object is shared, not
         // copied, and nulls are kept.
         this.key = key;
         this.fault = fault;
      }

      // The key names a VMFS volume, not a disk. This accessor has no optional marker.
      @versionClass(version10.class)
      public String getKey() {
         return this.key;
      }

      // The key is replaced without checks. Null or duplicate keys across results are not rejected
      // here.
      @versionClass(version10.class)
      public void setKey(String key) {
         this.key = key;
      }

      // As in ScsiLunResult, the fault accessor is marked optional, so a null fault is a valid
      // value here.
      @optional
      @versionClass(version10.class)
      public Exception getFault() {
         return this.fault;
      }

      // A null fault is permitted by the optional marker, and toString then prints the word null.
      @optional
      @versionClass(version10.class)
      public void setFault(Exception fault) {
         this.fault = fault;
      }

      @Override
      public String toString() {
         // The capacity of 160 is only an initial size. The builder grows for longer nested text.
         StringBuilder objString = new StringBuilder(160);
         // The header names vim.host.VmfsVolumeResult. This is the label that appears in the dump.
         objString.append("(vim.host.VmfsVolumeResult) {\n");
         objString.append("   ").append("dynamicType = ").append(getDynamicType()).append(",\n");
         objString.append("   ").append("dynamicProperty = ");
         // A null array prints as null. A zero-length array prints its opening line and closing
         // bracket with nothing between.
         if (getDynamicProperty() == null) {
            objString.append("null");
         } else {
            objString.append("(vmodl.DynamicProperty) [\n");
            // The array is re-read through the getter for the bound and for each element on every
            // pass.
            for (int i = 0; i < getDynamicProperty().length; i++) {
               // "" concatenation turns a null element into null. The element text is indented
               // with true, the fault with false.
               objString.append("      ").append(
                  StringUtil.indent("" + getDynamicProperty()[i], true));
               // Commas separate elements but never follow the last. Two entries print as "p0,"
               // then "p1".
               if (i < getDynamicProperty().length - 1) {
                  objString.append(",");
               }
               objString.append("\n");
            }
            objString.append("   ").append("]");
         }
         // This separator is written after either branch, so the key always starts on a new line.
         objString.append(",\n");
         // A null key prints as the text null. A key of vol-2 gives "   key = vol-2," here.
         objString.append("   ").append("key = ").append(getKey()).append(",\n");
         objString.append("   ").append("fault = ");
         // The null check skips StringUtil.indent entirely when there is no fault.
         if (getFault() == null) {
            objString.append("null");
         } else {
            // A multi-line fault is passed through StringUtil.indent so that its continuation
            // lines are indented.
            objString.append(StringUtil.indent("" + getFault(), false));
         }
         // The text ends at the closing brace, with no trailing newline.
         objString.append("\n}");

         return objString.toString();
      }

   }
}
