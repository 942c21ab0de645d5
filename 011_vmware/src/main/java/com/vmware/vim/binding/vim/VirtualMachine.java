/*
 * Declares the client binding for the vim.VirtualMachine managed object: its read-only properties
 * such as config, runtime and snapshot, the operations that act on a machine, and the enums and
 * data classes those operations take or return. Every interface method returns void and hands its
 * outcome to a Future passed as the last argument, so callers wait on or poll that Future rather
 * than a return value. Operations marked @task complete their Future with a reference to a Task
 * object instead of the operation's own result. The nested data classes keep their state in public
 * fields mirrored by getters and setters, and build their toString text through those getters,
 * hiding the ticket value of the two ticket classes.
 */
package com.vmware.vim.binding.vim;

import com.vmware.vim.binding.vim.host.FeatureMask;
import com.vmware.vim.binding.vim.version.v7_0;
import com.vmware.vim.binding.vim.version.v7_0_1_0;
import com.vmware.vim.binding.vim.version.v7_0_2_0;
import com.vmware.vim.binding.vim.version.version1;
import com.vmware.vim.binding.vim.version.version10;
import com.vmware.vim.binding.vim.version.version11;
import com.vmware.vim.binding.vim.version.version12;
import com.vmware.vim.binding.vim.version.version2;
import com.vmware.vim.binding.vim.version.version4;
import com.vmware.vim.binding.vim.version.version5;
import com.vmware.vim.binding.vim.version.version6;
import com.vmware.vim.binding.vim.version.version7;
import com.vmware.vim.binding.vim.version.version8;
import com.vmware.vim.binding.vim.vm.AssignableHardwareDeviceHint;
import com.vmware.vim.binding.vim.vm.CheckinSpec;
import com.vmware.vim.binding.vim.vm.CheckoutSpec;
import com.vmware.vim.binding.vim.vm.CloneSpec;
import com.vmware.vim.binding.vim.vm.ConfigInfo;
import com.vmware.vim.binding.vim.vm.ConfigSpec;
import com.vmware.vim.binding.vim.vm.ContentLibraryItemInfo;
import com.vmware.vim.binding.vim.vm.CreateChildSpec;
import com.vmware.vim.binding.vim.vm.FaultToleranceConfigSpec;
import com.vmware.vim.binding.vim.vm.FileLayout;
import com.vmware.vim.binding.vim.vm.FileLayoutEx;
import com.vmware.vim.binding.vim.vm.GuestInfo;
import com.vmware.vim.binding.vim.vm.GuestQuiesceSpec;
import com.vmware.vim.binding.vim.vm.InstantCloneSpec;
import com.vmware.vim.binding.vim.vm.RelocateSpec;
import com.vmware.vim.binding.vim.vm.RevertSpec;
import com.vmware.vim.binding.vim.vm.RuntimeInfo;
import com.vmware.vim.binding.vim.vm.SnapshotInfo;
import com.vmware.vim.binding.vim.vm.StorageInfo;
import com.vmware.vim.binding.vim.vm.Summary;
import com.vmware.vim.binding.vim.vm.UsbScanCodeSpec;
import com.vmware.vim.binding.vim.vm.customization.Specification;
import com.vmware.vim.binding.vim.vm.device.VirtualDisk;
import com.vmware.vim.binding.vim.vslm.ID;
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

@versionClass(version1.class)
@wsdlName("VirtualMachine")
@managed
@fullyQualifiedVmodlName("vim.VirtualMachine")
		public interface VirtualMachine 
		extends ManagedEntity
	{
/**
For a virtual machine, the current hardware capability.
 */
	@readonly
	@name("capability")
	@versionClass(version1.class)
	public void getCapability(
		
		Future<com.vmware.vim.binding.vim.vm.Capability> result
	);

/**
The configuration of this virtual machine.
 */
	@readonly
	@name("config")
	@versionClass(version1.class)
	@optional
	public void getConfig(
		@optional
		Future<ConfigInfo> result
	);

/**
The last file layout the Virtual Center has seen.
 */
	@readonly
	@name("layout")
	@versionClass(version1.class)
	@optional
	public void getLayout(
		@optional
		Future<FileLayout> result
	);

/**
The last extended file layout the Virtual Center has seen.
 */
	@readonly
	@name("layoutEx")
	@versionClass(version5.class)
	@optional
	public void getLayoutEx(
		@optional
		Future<FileLayoutEx> result
	);

/**
The last storage information the Virtual Center has seen.
 */
	@readonly
	@name("storage")
	@versionClass(version5.class)
	@optional
	public void getStorage(
		@optional
		Future<StorageInfo> result
	);

/**
The environment browser for this virtual machine.
 */
	@readonly
	@name("environmentBrowser")
	@versionClass(version1.class)
	@managedObjectType("com.vmware.vim.binding.vim.EnvironmentBrowser")
	public void getEnvironmentBrowser(
		@managedObjectType("com.vmware.vim.binding.vim.EnvironmentBrowser")
		Future<ManagedObjectReference> result
	);

/**
The resource pool to which this virtual machine belongs.
 */
	@readonly
	@name("resourcePool")
	@versionClass(version1.class)
	@optional
	@managedObjectType("com.vmware.vim.binding.vim.ResourcePool")
	public void getResourcePool(
		@optional
		@managedObjectType("com.vmware.vim.binding.vim.ResourcePool")
		Future<ManagedObjectReference> result
	);

/**
The vApp that contains this virtual machine.
 */
	@readonly
	@name("parentVApp")
	@versionClass(version6.class)
	@optional
	@managedObjectType("com.vmware.vim.binding.vim.ManagedEntity")
	public void getParentVApp(
		@optional
		@managedObjectType("com.vmware.vim.binding.vim.ManagedEntity")
		Future<ManagedObjectReference> result
	);

/**
The amount of resources allocated to this virtual machine.
 */
	@readonly
	@name("resourceConfig")
	@versionClass(version1.class)
	@optional
	public void getResourceConfig(
		@optional
		Future<ResourceConfigSpec> result
	);

/**
Current runtime properties for a virtual machine.
 */
	@readonly
	@name("runtime")
	@versionClass(version1.class)
	public void getRuntime(
		
		Future<RuntimeInfo> result
	);

/**
Guest operating system properties.
 */
	@readonly
	@name("guest")
	@versionClass(version1.class)
	@optional
	public void getGuest(
		@optional
		Future<GuestInfo> result
	);

/**
Basic information about the virtual machine.
 */
	@readonly
	@name("summary")
	@versionClass(version1.class)
	public void getSummary(
		
		Future<Summary> result
	);

/**
References to datastores used by the virtual machine.
 */
	@readonly
	@name("datastore")
	@privilege("System.View")
	@versionClass(version1.class)
	@optional
	@managedObjectType("com.vmware.vim.binding.vim.Datastore")
	@map
	public void getDatastore(
		@optional
		@managedObjectType("com.vmware.vim.binding.vim.Datastore")
		Future<ManagedObjectReference[]> result
	);

/**
References to networks used by the virtual machine.
 */
	@readonly
	@name("network")
	@privilege("System.View")
	@versionClass(version1.class)
	@optional
	@managedObjectType("com.vmware.vim.binding.vim.Network")
	@map
	public void getNetwork(
		@optional
		@managedObjectType("com.vmware.vim.binding.vim.Network")
		Future<ManagedObjectReference[]> result
	);

/**
Information about all snapshots for the virtual machine.
 */
	@readonly
	@name("snapshot")
	@versionClass(version1.class)
	@optional
	public void getSnapshot(
		@optional
		Future<SnapshotInfo> result
	);

	@readonly
	@name("rootSnapshot")
	@versionClass(version6.class)
	@optional
	@managedObjectType("com.vmware.vim.binding.vim.vm.Snapshot")
	@map
	public void getRootSnapshot(
		@optional
		@managedObjectType("com.vmware.vim.binding.vim.vm.Snapshot")
		Future<ManagedObjectReference[]> result
	);

	@readonly
	@name("guestHeartbeatStatus")
	@versionClass(version1.class)
	public void getGuestHeartbeatStatus(
		
		Future<ManagedEntity.Status> result
	);

	@versionClass(version1.class)
	@wsdlName("AcquireMksTicket")
	@privilege("VirtualMachine.Interact.ConsoleInteract")
	@Deprecated
	public void acquireMksTicket(
		
		Future<MksTicket> result
	);

/**
Acquire a ticket of the given type for a virtual machine.
 */
	@versionClass(version6.class)
	@wsdlName("AcquireTicket")
	@privilege("dynamic")
	@faults("InvalidState")
	public void acquireTicket(
		@versionClass(version6.class)
		@name("ticketType")
		String ticketType,
		Future<Ticket> result
	);

/**
Answers a question associated with a running virtual machine.
 */
	@versionClass(version1.class)
	@wsdlName("AnswerVM")
	@privilege("VirtualMachine.Interact.AnswerQuestion")
	@faults("ConcurrentAccess")
	public void answer(
		@versionClass(version1.class)
		@name("questionId")
		String questionId, 
		@versionClass(version1.class)
		@name("answerChoice")
		String answerChoice
		, Future<Void> result
	);

/**
Apply the EVC mode to the virtual machine.
 */
	@versionClass(version12.class)
	@wsdlName("ApplyEvcModeVM_Task")
	@privilege("VirtualMachine.Config.Settings")
	@task
	@faults("InvalidState")
	public void applyEvcMode(
		@versionClass(version12.class)
		@name("mask")
		@optional
		@map
		FeatureMask[] mask, 
		@versionClass(version12.class)
		@name("completeMasks")
		@optional
		Boolean completeMasks

		
		
		,
		@managedObjectType("com.vmware.vim.binding.vim.Task")
		Future<ManagedObjectReference> task
	);

/**
Attach a virtual disk to the virtual machine.
 */
	@versionClass(version11.class)
	@wsdlName("AttachDisk_Task")
	@privilege("VirtualMachine.Config.AddExistingDisk")
	@task
	@faults({
		"NotFound", 
		"VmConfigFault", 
		"FileFault", 
		"InvalidState", 
		"InvalidDatastore", 
		"InvalidController", 
		"MissingController", 
		"DeviceUnsupportedForVmVersion" 
	})
	public void attachDisk(
		@versionClass(version11.class)
		@name("diskId")
		ID diskId, 
		@versionClass(version11.class)
		@name("datastore")
		@managedObjectType("com.vmware.vim.binding.vim.Datastore")
		ManagedObjectReference datastore 
		, 
		@versionClass(version11.class)
		@name("controllerKey")
		@optional
		Integer controllerKey, 
		@versionClass(version11.class)
		@name("unitNumber")
		@optional
		Integer unitNumber 
		
		
		,
		@managedObjectType("com.vmware.vim.binding.vim.Task")
		Future<ManagedObjectReference> task
	);

/**
Check the virtual machine guest customization settings.
 */
	@versionClass(version1.class)
	@wsdlName("CheckCustomizationSpec")
	@privilege("VirtualMachine.Provisioning.Customize")
	@faults("CustomizationFault")
	public void checkCustomizationSpec(
		@versionClass(version1.class)
		@name("spec")
		Specification spec
		, Future<Void> result
	);

/**
Checkin virtual machine.
 */
	@versionClass(v7_0.class)
	@wsdlName("Checkin_Task")
	@privilege("dynamic")
	@task
	@internal
	@faults({
		"InvalidState", 
		"TaskInProgress", 
		"SolutionUserRequired" 
	})
	public void checkin(
		@versionClass(v7_0.class)
		@name("spec")
		CheckinSpec spec
		,
		@managedObjectType("com.vmware.vim.binding.vim.Task")
		Future<ManagedObjectReference> task
	);

/**
Checkout virtual machine.
 */
	@versionClass(v7_0.class)
	@wsdlName("Checkout_Task")
	@privilege("dynamic")
	@task
	@internal
	@faults({
		"InvalidState", 
		"TaskInProgress", 
		"InsufficientResourcesFault", 
		"SolutionUserRequired" 
	})
	public void checkout(
		@versionClass(v7_0.class)
		@name("spec")
		CheckoutSpec spec
		,
		@managedObjectType("com.vmware.vim.binding.vim.Task")
		Future<ManagedObjectReference> task
	);

/**
Create a new virtual machine from a Content Library item.
 */
	@versionClass(v7_0.class)
	@wsdlName("CloneFromLibraryItem_Task")
	@privilege("dynamic")
	@task
	@internal
	@faults({
		"CustomizationFault", 
		"InvalidState", 
		"InvalidDatastore", 
		"TaskInProgress", 
		"VmConfigFault", 
		"FileFault", 
		"MigrationFault", 
		"InsufficientResourcesFault", 
		"SolutionUserRequired" 
	})
	public void cloneFromLibraryItem(
		@versionClass(v7_0.class)
		@name("folder")
		@managedObjectType("com.vmware.vim.binding.vim.Folder")
		@privilege("VirtualMachine.Inventory.CreateFromExisting")
		ManagedObjectReference folder, 
		@versionClass(v7_0.class)
		@name("name")
		String name, 
		@versionClass(v7_0.class)
		@name("spec")
		CloneSpec spec 
		, 
		@versionClass(v7_0.class)
		@name("clInfo")
		@optional
		ContentLibraryItemInfo clInfo 
		
		,
		@managedObjectType("com.vmware.vim.binding.vim.Task")
		Future<ManagedObjectReference> task
	);

/**
Create a new virtual machine as a clone of <tt>this</tt>.
 */
	@versionClass(version1.class)
	@wsdlName("CloneVM_Task")
	@task
	@faults({
		"CustomizationFault", 
		"InvalidState", 
		"InvalidDatastore", 
		"TaskInProgress", 
		"VmConfigFault", 
		"FileFault", 
		"MigrationFault", 
		"InsufficientResourcesFault" 
	})
	public void clone(
		@versionClass(version1.class)
		@name("folder")
		@managedObjectType("com.vmware.vim.binding.vim.Folder")
		@privilege("VirtualMachine.Inventory.CreateFromExisting")
		ManagedObjectReference folder, 
		@versionClass(version1.class)
		@name("name")
		String name, 
		@versionClass(version1.class)
		@name("spec")
		CloneSpec spec
		,
		@managedObjectType("com.vmware.vim.binding.vim.Task")
		Future<ManagedObjectReference> task
	);

/**
Clone <tt>this</tt> virtual machine as a new Content Library item.
 */
	@versionClass(v7_0.class)
	@wsdlName("CloneVmAsLibraryItem_Task")
	@privilege("dynamic")
	@task
	@internal
	@faults({
		"CustomizationFault", 
		"InvalidState", 
		"InvalidDatastore", 
		"TaskInProgress", 
		"VmConfigFault", 
		"FileFault", 
		"MigrationFault", 
		"InsufficientResourcesFault", 
		"SolutionUserRequired" 
	})
	public void cloneVmAsLibraryItem(
		@versionClass(v7_0.class)
		@name("folder")
		@managedObjectType("com.vmware.vim.binding.vim.Folder")
		@privilege("VirtualMachine.Inventory.CreateFromExisting")
		ManagedObjectReference folder, 
		@versionClass(v7_0.class)
		@name("name")
		String name, 
		@versionClass(v7_0.class)
		@name("spec")
		CloneSpec spec, 
		@versionClass(v7_0.class)
		@name("itemInfo")
		ContentLibraryItemInfo itemInfo, 
		@versionClass(v7_0.class)
		@name("snapshotName")
		String snapshotName, 
		@versionClass(v7_0.class)
		@name("snapshotDescription")
		String snapshotDescription
		,
		@managedObjectType("com.vmware.vim.binding.vim.Task")
		Future<ManagedObjectReference> task
	);

/**
Configure the quorum file path prefix of the virtual machine.
 */
	@versionClass(version7.class)
	@wsdlName("ConfigureQuorumFilePathPrefix_Task")
	@privilege("Global.VCServer")
	@task
	@internal
	@faults({
		"InvalidState", 
		"VmConfigFault", 
		"TaskInProgress" 
	})
	public void configureQuorumFilePathPrefix(
		@versionClass(version7.class)
		@name("filePathPrefix")
		String filePathPrefix
		,
		@managedObjectType("com.vmware.vim.binding.vim.Task")
		Future<ManagedObjectReference> task
	);

/**
Perform disk consolidation.
 */
	@versionClass(version7.class)
	@wsdlName("ConsolidateVMDisks_Task")
	@privilege("VirtualMachine.State.RemoveSnapshot")
	@task
	@faults({
		"TaskInProgress", 
		"InvalidState", 
		"FileFault", 
		"VmConfigFault" 
	})
	public void consolidateDisks(
		@managedObjectType("com.vmware.vim.binding.vim.Task")
		Future<ManagedObjectReference> task
	);

/**
Create a fork child.
 */
	@versionClass(version10.class)
	@wsdlName("CreateForkChild_Task")
	@privilege("VirtualMachine.Provisioning.Clone")
	@task
	@internal
	@faults("NotSupported")
	public void createForkChild(
		@versionClass(version10.class)
		@name("name")
		String name, 
		@versionClass(version10.class)
		@name("spec")
		CreateChildSpec spec
		,
		@managedObjectType("com.vmware.vim.binding.vim.Task")
		Future<ManagedObjectReference> task
	);

/**
Returns a lease to import files for the virtual machine.
 */
	@versionClass(v7_0.class)
	@wsdlName("CreateImportLease")
	@privilege("VApp.Import")
	@internal
	@faults({
		"InvalidPowerState", 
		"TaskInProgress", 
		"InvalidState", 
		"FileFault" 
	})
	public void createImportLease(
		@managedObjectType("com.vmware.vim.binding.vim.HttpNfcLease")
		Future<ManagedObjectReference> lease
	);

/**
Creates a screenshot of the current screen.
 */
	@versionClass(version5.class)
	@wsdlName("CreateScreenshot_Task")
	@privilege("VirtualMachine.Interact.CreateScreenshot")
	@task
	@faults({
		"TaskInProgress", 
		"FileFault", 
		"InvalidState" 
	})
	public void createScreenshot(
		@managedObjectType("com.vmware.vim.binding.vim.Task")
		Future<ManagedObjectReference> task
	);

/**
Creates a secondary virtual machine for a fault tolerant primary virtual machine.
 */
	@versionClass(version10.class)
	@wsdlName("CreateSecondaryVMEx_Task")
	@privilege("VirtualMachine.Interact.CreateSecondary")
	@task
	@faults({
		"TaskInProgress", 
		"InvalidState", 
		"InsufficientResourcesFault", 
		"VmFaultToleranceIssue", 
		"FileFault", 
		"VmConfigFault" 
	})
	public void createSecondaryEx(
		@versionClass(version10.class)
		@name("host")
		@optional
		@managedObjectType("com.vmware.vim.binding.vim.HostSystem")
		ManagedObjectReference host 
		, 
		@versionClass(version10.class)
		@name("spec")
		@optional
		FaultToleranceConfigSpec spec 
		
		,
		@managedObjectType("com.vmware.vim.binding.vim.Task")
		Future<ManagedObjectReference> task
	);

/**
Creates a secondary virtual machine for a fault tolerant primary virtual machine.
 */
	@versionClass(version5.class)
	@wsdlName("CreateSecondaryVM_Task")
	@privilege("VirtualMachine.Interact.CreateSecondary")
	@task
	@faults({
		"TaskInProgress", 
		"InvalidState", 
		"InsufficientResourcesFault", 
		"VmFaultToleranceIssue", 
		"FileFault", 
		"VmConfigFault" 
	})
	@Deprecated
	public void createSecondary(
		@versionClass(version5.class)
		@name("host")
		@optional
		@managedObjectType("com.vmware.vim.binding.vim.HostSystem")
		ManagedObjectReference host
		,
		@managedObjectType("com.vmware.vim.binding.vim.Task")
		Future<ManagedObjectReference> task
	);

/**
Create a snapshot with an optional quiesce spec.
 */
	@versionClass(version11.class)
	@wsdlName("CreateSnapshotEx_Task")
	@privilege("VirtualMachine.State.CreateSnapshot")
	@task
	@faults({
		"TaskInProgress", 
		"SnapshotFault", 
		"VmConfigFault", 
		"FileFault", 
		"InvalidName", 
		"InvalidState" 
	})
	public void createSnapshotEx(
		@versionClass(version11.class)
		@name("name")
		String name, 
		@versionClass(version11.class)
		@name("description")
		@optional
		String description, 
		@versionClass(version11.class)
		@name("memory")
		boolean memory, 
		@versionClass(version11.class)
		@name("quiesceSpec")
		@optional
		GuestQuiesceSpec quiesceSpec 
		
		
		,
		@managedObjectType("com.vmware.vim.binding.vim.Task")
		Future<ManagedObjectReference> task
	);

/**
Create a snapshot of the virtual machine's current state.
 */
	@versionClass(version1.class)
	@wsdlName("CreateSnapshot_Task")
	@privilege("VirtualMachine.State.CreateSnapshot")
	@task
	@faults({
		"TaskInProgress", 
		"SnapshotFault", 
		"VmConfigFault", 
		"FileFault", 
		"InvalidName", 
		"InvalidState" 
	})
	public void createSnapshot(
		@versionClass(version1.class)
		@name("name")
		String name, 
		@versionClass(version1.class)
		@name("description")
		@optional
		String description, 
		@versionClass(version1.class)
		@name("memory")
		boolean memory, 
		@versionClass(version1.class)
		@name("quiesce")
		boolean quiesce
		,
		@managedObjectType("com.vmware.vim.binding.vim.Task")
		Future<ManagedObjectReference> task
	);

/**
Unlock an encrypted virtual machine.
 */
	@versionClass(version12.class)
	@wsdlName("CryptoUnlock_Task")
	@privilege("Cryptographer.RegisterVM")
	@task
	@faults({
		"InvalidState", 
		"NotSupported" 
	})
	public void cryptoUnlock(
		@managedObjectType("com.vmware.vim.binding.vim.Task")
		Future<ManagedObjectReference> task
	);

/**
Perform customization on a virtual machine.
 */
	@versionClass(version1.class)
	@wsdlName("CustomizeVM_Task")
	@privilege("VirtualMachine.Provisioning.Customize")
	@task
	@faults("CustomizationFault")
	public void customize(
		@versionClass(version1.class)
		@name("spec")
		Specification spec
		,
		@managedObjectType("com.vmware.vim.binding.vim.Task")
		Future<ManagedObjectReference> task
	);

/**
Perform disk defragmentation.
 */
	@versionClass(version2.class)
	@wsdlName("DefragmentAllDisks")
	@privilege("VirtualMachine.Interact.DefragmentAllDisks")
	@faults({
		"InvalidState", 
		"InvalidPowerState", 
		"TaskInProgress",
		"FileFault" 
	})
	public void defragmentAllDisks(
		
		Future<Void> result
	);

/**
Detach a virtual disk from the virtual machine.
 */
	@versionClass(version11.class)
	@wsdlName("DetachDisk_Task")
	@privilege("VirtualMachine.Config.RemoveDisk")
	@task
	@faults({
		"NotFound", 
		"VmConfigFault", 
		"FileFault", 
		"InvalidState" 
	})
	public void detachDisk(
		@versionClass(version11.class)
		@name("diskId")
		ID diskId
		,
		@managedObjectType("com.vmware.vim.binding.vim.Task")
		Future<ManagedObjectReference> task
	);

/**
Disable fork parent.
 */
	@versionClass(version10.class)
	@wsdlName("DisableForkParent_Task")
	@privilege("VirtualMachine.Config.ToggleForkParent")
	@task
	@internal
	@faults("NotSupported")
	public void disableForkParent(
		@managedObjectType("com.vmware.vim.binding.vim.Task")
		Future<ManagedObjectReference> task
	);

/**
Disables the given secondary virtual machine.
 */
	@versionClass(version5.class)
	@wsdlName("DisableSecondaryVM_Task")
	@privilege("VirtualMachine.Interact.DisableSecondary")
	@task
	@faults({
		"TaskInProgress", 
		"VmFaultToleranceIssue", 
		"InvalidState" 
	})
	public void disableSecondary(
		@versionClass(version5.class)
		@name("vm")
		@managedObjectType("com.vmware.vim.binding.vim.VirtualMachine")
		ManagedObjectReference vm
		,
		@managedObjectType("com.vmware.vim.binding.vim.Task")
		Future<ManagedObjectReference> task
	);
/**
Drop the given client connections. The result tells whether a client
was disconnected.
 */
	@versionClass(v7_0_1_0.class)
	@wsdlName("DropConnections")
	@privilege("VirtualMachine.Interact.ConsoleInteract")
	@faults("InvalidState")
	public void dropConnections(
		@name("listOfConnections")
		@versionClass(v7_0_1_0.class)
		@optional
		@list
		Connection[] listOfConnections
                ,
                Future<Boolean> result
	);

/**
Enable fork parent.
 */
	@versionClass(version10.class)
	@wsdlName("EnableForkParent_Task")
	@privilege("VirtualMachine.Config.ToggleForkParent")
	@task
	@internal
	@faults("NotSupported")
	public void enableForkParent(
		@managedObjectType("com.vmware.vim.binding.vim.Task")
		Future<ManagedObjectReference> task
	);

/**
Enables the given secondary virtual machine.
 */
	@versionClass(version5.class)
	@wsdlName("EnableSecondaryVM_Task")
	@privilege("VirtualMachine.Interact.EnableSecondary")
	@task
	@faults({
		"TaskInProgress", 
		"VmFaultToleranceIssue", 
		"InvalidState", 
		"VmConfigFault" 
	})
	public void enableSecondary(
		@versionClass(version5.class)
		@name("vm")
		@managedObjectType("com.vmware.vim.binding.vim.VirtualMachine")
		ManagedObjectReference vm, 
		@versionClass(version5.class)
		@name("host")
		@optional
		@managedObjectType("com.vmware.vim.binding.vim.HostSystem")
		ManagedObjectReference host
		,
		@managedObjectType("com.vmware.vim.binding.vim.Task")
		Future<ManagedObjectReference> task
	);

/**
Estimates the storage required to consolidate the disks of the virtual machine.
 */
	@versionClass(version7.class)
	@wsdlName("EstimateStorageForConsolidateSnapshots_Task")
	@privilege("VirtualMachine.State.RemoveSnapshot")
	@task
	@list
	@faults({
		"TaskInProgress", 
		"InvalidState", 
		"FileFault", 
		"VmConfigFault" 
	})
	public void estimateStorageRequirementForConsolidate(
		@managedObjectType("com.vmware.vim.binding.vim.Task")
		Future<ManagedObjectReference> task
	);

/**
Export the virtual machine; returns a lease.
 */
	@versionClass(version5.class)
	@wsdlName("ExportVm")
	@privilege("VApp.Export")
	@faults({
		"InvalidPowerState", 
		"TaskInProgress", 
		"InvalidState", 
		"FileFault" 
	})
	public void exportVm(
		@managedObjectType("com.vmware.vim.binding.vim.HttpNfcLease")
		Future<ManagedObjectReference> lease
	);

/**
Extracts the OVF environment of the virtual machine.
 */
	@versionClass(version5.class)
	@wsdlName("ExtractOvfEnvironment")
	@privilege("VApp.ExtractOvfEnvironment")
	@faults("InvalidState")
	public void extractOvfEnvironment(
		
		Future<String> result
	);

/**
Inject the OVF environment into the virtual machine.
 */
	@versionClass(version7.class)
	@wsdlName("InjectOvfEnvironment")
	@privilege("Global.VCServer")
	@internal
	@faults({
		"InvalidState", 
		"VmConfigFault", 
		"TaskInProgress" 
	})
	public void injectOvfEnvironment(
		@versionClass(version7.class)
		@name("privateOvfEnv")
		String privateOvfEnv, 
		@versionClass(version7.class)
		@name("publicOvfEnv")
		String publicOvfEnv
		, Future<Void> result
	);

/**
Instant clone a virtual machine to another virtual machine.
 */
	@versionClass(version12.class)
	@wsdlName("InstantClone_Task")
	@privilege("VirtualMachine.Provisioning.Clone")
	@task
	@faults({
		"TaskInProgress", 
		"InvalidState", 
		"InvalidDatastore", 
		"InsufficientResourcesFault", 
		"DisallowedMigrationDeviceAttached", 
		"FileFault" 
	})
	public void instantClone(
		@versionClass(version12.class)
		@name("spec")
		InstantCloneSpec spec
		,
		@managedObjectType("com.vmware.vim.binding.vim.Task")
		Future<ManagedObjectReference> task
	);

/**
Invoke a file system repair (FSR) operation in the guest.
 */
	@versionClass(version6.class)
	@wsdlName("InvokeFSR_Task")
	@privilege("dynamic")
	@task
	@internal
	@faults({
		"InvalidState", 
		"VmConfigFault", 
		"TaskInProgress" 
	})
	public void invokeFSR(
		@managedObjectType("com.vmware.vim.binding.vim.Task")
		Future<ManagedObjectReference> task
	);

/**
Tells whether the virtual machine supports native snapshots.
 */
	@versionClass(version7.class)
	@wsdlName("IsNativeSnapshotCapable")
	@privilege("System.View")
	@internal
	@faults("VmConfigFault")
	public void isNativeSnapshotCapable(
		
		Future<Boolean> result
	);

/**
Makes a secondary virtual machine primary.
 */
	@versionClass(version5.class)
	@wsdlName("MakePrimaryVM_Task")
	@privilege("VirtualMachine.Interact.MakePrimary")
	@task
	@faults({
		"TaskInProgress", 
		"VmFaultToleranceIssue", 
		"InvalidState" 
	})
	public void makePrimary(
		@versionClass(version5.class)
		@name("vm")
		@managedObjectType("com.vmware.vim.binding.vim.VirtualMachine")
		ManagedObjectReference vm
		,
		@managedObjectType("com.vmware.vim.binding.vim.Task")
		Future<ManagedObjectReference> task
	);

/**
Marks the current VM as a Content Library Item.
 */
	@versionClass(v7_0.class)
	@wsdlName("MarkAsLibraryItem_Task")
	@privilege("dynamic")
	@task
	@internal
	@faults({
		"InvalidState", 
		"InvalidDatastore", 
		"VmConfigFault", 
		"FileFault", 
		"SolutionUserRequired" 
	})
	public void markAsLibraryItem(
		@versionClass(v7_0.class)
		@name("pool")
		@managedObjectType("com.vmware.vim.binding.vim.ResourcePool")
		ManagedObjectReference pool, 
		@versionClass(v7_0.class)
		@name("host")
		@optional
		@managedObjectType("com.vmware.vim.binding.vim.HostSystem")
		ManagedObjectReference host 
		, 
		@versionClass(v7_0.class)
		@name("info")
		ContentLibraryItemInfo info, 
		@versionClass(v7_0.class)
		@name("snapshotName")
		String snapshotName, 
		@versionClass(v7_0.class)
		@name("snapshotDescription")
		String snapshotDescription
		,
		@managedObjectType("com.vmware.vim.binding.vim.Task")
		Future<ManagedObjectReference> task
	);

/**
Marks the current VM as a template.
 */
	@versionClass(version1.class)
	@wsdlName("MarkAsTemplate")
	@privilege("VirtualMachine.Provisioning.MarkAsTemplate")
	@faults({
		"InvalidState", 
		"VmConfigFault", 
		"FileFault" 
	})
	public void markAsTemplate(
		
		Future<Void> result
	);

/**
Marks the current template as a VM.
 */
	@versionClass(version1.class)
	@wsdlName("MarkAsVirtualMachine")
	@privilege("VirtualMachine.Provisioning.MarkAsVM")
	@faults({
		"InvalidState", 
		"InvalidDatastore", 
		"VmConfigFault", 
		"FileFault" 
	})
	public void markAsVirtualMachine(
		@versionClass(version1.class)
		@name("pool")
		@managedObjectType("com.vmware.vim.binding.vim.ResourcePool")
		@privilege("Resource.AssignVMToPool")
		ManagedObjectReference pool, 
		@versionClass(version1.class)
		@name("host")
		@optional
		@managedObjectType("com.vmware.vim.binding.vim.HostSystem")
		ManagedObjectReference host
		, Future<Void> result
	);

/**
Migrate a virtual machine to a specific resource pool or host.
 */
	@versionClass(version1.class)
	@wsdlName("MigrateVM_Task")
	@privilege("dynamic")
	@task
	@faults({
		"MigrationFault", 
		"FileFault", 
		"Timedout", 
		"InsufficientResourcesFault", 
		"InvalidState", 
		"VmConfigFault" 
	})
	@Deprecated
	public void migrate(
		@versionClass(version1.class)
		@name("pool")
		@optional
		@managedObjectType("com.vmware.vim.binding.vim.ResourcePool")
		@privilege("Resource.AssignVMToPool")
		ManagedObjectReference pool, 
		@versionClass(version1.class)
		@name("host")
		@optional
		@managedObjectType("com.vmware.vim.binding.vim.HostSystem")
		ManagedObjectReference host, 
		@versionClass(version1.class)
		@name("priority")
		MovePriority priority 
		, 
		@versionClass(version1.class)
		@name("state")
		@optional
		PowerState state 
		
		,
		@managedObjectType("com.vmware.vim.binding.vim.Task")
		Future<ManagedObjectReference> task
	);

/**
Mount the VMware Tools installer in the guest operating system.
 */
	@versionClass(version1.class)
	@wsdlName("MountToolsInstaller")
	@privilege("VirtualMachine.Interact.ToolsInstall")
	@faults({
		"InvalidState", 
		"VmConfigFault", 
		"VmToolsUpgradeFault" 
	})
	public void mountToolsInstaller(
		
		Future<Void> result
	);

/**
Power off the virtual machine.
 */
	@versionClass(version1.class)
	@wsdlName("PowerOffVM_Task")
	@privilege("VirtualMachine.Interact.PowerOff")
	@task
	@faults({
		"TaskInProgress", 
		"InvalidState" 
	})
	public void powerOff(
		@managedObjectType("com.vmware.vim.binding.vim.Task")
		Future<ManagedObjectReference> task
	);

/**
Power on the virtual machine.
 */
	@versionClass(version1.class)
	@wsdlName("PowerOnVM_Task")
	@privilege("VirtualMachine.Interact.PowerOn")
	@task
	@faults({
		"TaskInProgress", 
		"InvalidState", 
		"InsufficientResourcesFault", 
		"VmConfigFault", 
		"FileFault" 
	})
	public void powerOn(
		@versionClass(version1.class)
		@name("host")
		@optional
		@managedObjectType("com.vmware.vim.binding.vim.HostSystem")
		ManagedObjectReference host
		,
		@managedObjectType("com.vmware.vim.binding.vim.Task")
		Future<ManagedObjectReference> task
	);

/**
Promote the content of delta disks to their parent disks.
 */
	@versionClass(version5.class)
	@wsdlName("PromoteDisks_Task")
	@privilege("VirtualMachine.Provisioning.PromoteDisks")
	@task
	@faults({
		"InvalidState", 
		"InvalidPowerState", 
		"TaskInProgress" 
	})
	public void promoteDisks(
		@versionClass(version5.class)
		@name("unlink")
		boolean unlink, 
		@versionClass(version5.class)
		@name("disks")
		@optional
		@list
		VirtualDisk[] disks
		,
		@managedObjectType("com.vmware.vim.binding.vim.Task")
		Future<ManagedObjectReference> task
	);

/**
Send USB HID scan codes to the virtual machine.
 */
	@versionClass(version11.class)
	@wsdlName("PutUsbScanCodes")
	@privilege("VirtualMachine.Interact.PutUsbScanCodes")
	public void putUsbScanCodes(
		@versionClass(version11.class)
		@name("spec")
		UsbScanCodeSpec spec
		, Future<Integer> result
	);

/**
Query for changes to a virtual disk in the virtual machine.
 */
	@versionClass(version5.class)
	@wsdlName("QueryChangedDiskAreas")
	@privilege("VirtualMachine.Provisioning.DiskRandomRead")
	@faults({
		"FileFault", 
		"NotFound" 
	})
	public void queryChangedDiskAreas(
		@versionClass(version5.class)
		@name("snapshot")
		@optional
		@managedObjectType("com.vmware.vim.binding.vim.vm.Snapshot")
		ManagedObjectReference snapshot, 
		@versionClass(version5.class)
		@name("deviceKey")
		int deviceKey, 
		@versionClass(version5.class)
		@name("startOffset")
		long startOffset, 
		@versionClass(version5.class)
		@name("changeId")
		String changeId
		, Future<DiskChangeInfo> result
	);
/**
Query the list of connected clients and their labels.
 */
	@versionClass(v7_0_1_0.class)
	@wsdlName("QueryConnections")
	@privilege("VirtualMachine.Interact.ConsoleInteract")
	@list
	@faults({
		"InvalidState",
		"Timedout",
		"VmConfigFault"
	})
	public void queryConnections(
		@optional
		@list
		Future<Connection[]> result
	);

/**
Check fault tolerance compatibility of the virtual machine.
 */
	@versionClass(version6.class)
	@wsdlName("QueryFaultToleranceCompatibility")
	@privilege("VirtualMachine.Config.QueryFTCompatibility")
	@list
	@faults({
		"InvalidState", 
		"VmConfigFault" 
	})
	@Deprecated
	public void queryFaultToleranceCompatibility(
		@optional
		@list
		Future<Exception[]> result
	);

/**
Check fault tolerance compatibility of the virtual machine, optionally for legacy
fault tolerance.
 */
	@versionClass(version10.class)
	@wsdlName("QueryFaultToleranceCompatibilityEx")
	@privilege("VirtualMachine.Config.QueryFTCompatibility")
	@list
	@faults({
		"InvalidState", 
		"VmConfigFault" 
	})
	public void queryFaultToleranceCompatibilityEx(
		@versionClass(version10.class)
		@name("forLegacyFt")
		@optional
		Boolean forLegacyFt
		,
		@optional
		@list
		Future<Exception[]> result
	);

/**
Provide a list of files associated with the virtual machine that do not have owners.
 */
	@versionClass(version5.class)
	@wsdlName("QueryUnownedFiles")
	@privilege("VirtualMachine.Config.QueryUnownedFiles")
	@map
	public void queryUnownedFiles(
		@optional
		@map
		Future<String[]> result
	);

/**
Reboot the guest operating system.
 */
	@versionClass(version1.class)
	@wsdlName("RebootGuest")
	@privilege("VirtualMachine.Interact.Reset")
	@faults({
		"ToolsUnavailable", 
		"TaskInProgress", 
		"InvalidState" 
	})
	public void rebootGuest(
		
		Future<Void> result
	);

/**
Reconfigure virtual machine with the set of changes specified.
 */
	@versionClass(version1.class)
	@wsdlName("ReconfigVM_Task")
	@privilege("dynamic")
	@task
	@faults({
		"TaskInProgress", 
		"VmConfigFault", 
		"ConcurrentAccess", 
		"FileFault", 
		"InvalidName", 
		"DuplicateName", 
		"InvalidState", 
		"InsufficientResourcesFault", 
		"InvalidDatastore" 
	})
	public void reconfigure(
		@versionClass(version1.class)
		@name("spec")
		ConfigSpec spec
		,
		@managedObjectType("com.vmware.vim.binding.vim.Task")
		Future<ManagedObjectReference> task
	);

/**
Refresh the storage information of the virtual machine.
 */
	@versionClass(version5.class)
	@wsdlName("RefreshStorageInfo")
	@privilege("System.Read")
	public void refreshStorageInfo(
		
		Future<Void> result
	);

/**
Reload the virtual machine.
 */
	@versionClass(version12.class)
	@wsdlName("ReloadEx_Task")
	@privilege("System.Read")
	@task
	@internal
	@faults({
		"InvalidState", 
		"VmConfigFault", 
		"TaskInProgress" 
	})
	public void reloadEx(
		@managedObjectType("com.vmware.vim.binding.vim.Task")
		Future<ManagedObjectReference> task
	);

/**
Migrate a virtual machine's location.
 */
	@versionClass(version1.class)
	@wsdlName("RelocateVM_Task")
	@privilege("Resource.ColdMigrate")
	@task
	@faults({
		"InvalidState", 
		"InvalidDatastore", 
		"MigrationFault", 
		"VmConfigFault", 
		"FileFault", 
		"Timedout", 
		"InsufficientResourcesFault" 
	})
	public void relocate(
		@versionClass(version1.class)
		@name("spec")
		RelocateSpec spec
		, 
		@versionClass(version5.class)
		@name("priority")
		@optional
		MovePriority priority
		,
		@managedObjectType("com.vmware.vim.binding.vim.Task")
		Future<ManagedObjectReference> task
	);

/**
Remove all the snapshots associated with this virtual machine.
 */
	@versionClass(version1.class)
	@wsdlName("RemoveAllSnapshots_Task")
	@privilege("VirtualMachine.State.RemoveSnapshot")
	@task
	@faults({
		"TaskInProgress", 
		"InvalidState", 
		"SnapshotFault" 
	})
	public void removeAllSnapshots(
		@versionClass(version7.class)
		@name("consolidate")
		@optional
		Boolean consolidate
		,
		@managedObjectType("com.vmware.vim.binding.vim.Task")
		Future<ManagedObjectReference> task
	);

/**
Remove a Content Library Item.
 */
	@versionClass(v7_0.class)
	@wsdlName("RemoveLibraryItem_Task")
	@privilege("dynamic")
	@task
	@internal
	@faults({
		"InvalidState", 
		"InvalidDatastore", 
		"SolutionUserRequired" 
	})
	public void removeLibraryItem(
		@versionClass(v7_0.class)
		@name("pool")
		@managedObjectType("com.vmware.vim.binding.vim.ResourcePool")
		ManagedObjectReference pool, 
		@versionClass(v7_0.class)
		@name("host")
		@optional
		@managedObjectType("com.vmware.vim.binding.vim.HostSystem")
		ManagedObjectReference host
		,
		@managedObjectType("com.vmware.vim.binding.vim.Task")
		Future<ManagedObjectReference> task
	);

	@versionClass(v7_0_2_0.class)
	@wsdlName("ReportFailoverCompleted")
	@privilege("VirtualMachine.Inventory.Register")
	@internal
	public void reportFailoverCompleted(
		Future<Void> result	
	);

/**
Reset virtual machine guest information.
 */
	@versionClass(version1.class)
	@wsdlName("ResetGuestInformation")
	@privilege("VirtualMachine.Config.ResetGuestInfo")
	@faults("InvalidState")
	public void resetGuestInformation(
		
		Future<Void> result
	);

/**
Reset a virtual machine.
 */
	@versionClass(version1.class)
	@wsdlName("ResetVM_Task")
	@privilege("VirtualMachine.Interact.Reset")
	@task
	@faults({
		"TaskInProgress", 
		"InvalidState" 
	})
	public void reset(
		@managedObjectType("com.vmware.vim.binding.vim.Task")
		Future<ManagedObjectReference> task
	);

/**
Return the backup agent for this virtual machine.
 */
	@versionClass(version4.class)
	@wsdlName("RetrieveBackupAgent")
	@privilege("VirtualMachine.Interact.Backup")
	@internal
	public void retrieveBackupAgent(
		@optional
		@managedObjectType("com.vmware.vim.binding.vim.vm.BackupAgent")
		Future<ManagedObjectReference> result
	);

/**
Query the fork children of this virtual machine.
 */
	@versionClass(version10.class)
	@wsdlName("RetrieveForkChildren_Task")
	@privilege("System.Read")
	@task
	@internal
	@map
	@faults("NotSupported")
	public void retrieveForkChildren(
		@managedObjectType("com.vmware.vim.binding.vim.Task")
		Future<ManagedObjectReference> task
	);

/**
Query the fork parent of this virtual machine.
 */
	@versionClass(version10.class)
	@wsdlName("RetrieveForkParent_Task")
	@privilege("System.Read")
	@task
	@internal
	@faults("NotSupported")
	public void retrieveForkParent(
		@managedObjectType("com.vmware.vim.binding.vim.Task")
		Future<ManagedObjectReference> task
	);

/**
Revert to the current snapshot of this virtual machine.
 */
	@versionClass(version1.class)
	@wsdlName("RevertToCurrentSnapshot_Task")
	@privilege("VirtualMachine.State.RevertToSnapshot")
	@task
	@faults({
		"TaskInProgress", 
		"SnapshotFault", 
		"InsufficientResourcesFault", 
		"InvalidState", 
		"VmConfigFault", 
		"NotFound" 
	})
	public void revertToCurrentSnapshot(
		@versionClass(version1.class)
		@name("host")
		@optional
		@managedObjectType("com.vmware.vim.binding.vim.HostSystem")
		ManagedObjectReference host 
		, 
		@versionClass(version4.class)
		@name("suppressPowerOn")
		@optional
		Boolean suppressPowerOn 
		
		,
		@managedObjectType("com.vmware.vim.binding.vim.Task")
		Future<ManagedObjectReference> task
	);

/**
Revert the virtual machine as given by the spec.
 */
	@versionClass(v7_0.class)
	@wsdlName("Revert_Task")
	@privilege("dynamic")
	@task
	@internal
	@faults({
		"InvalidState", 
		"SolutionUserRequired" 
	})
	public void revert(
		@versionClass(v7_0.class)
		@name("spec")
		RevertSpec spec
		,
		@managedObjectType("com.vmware.vim.binding.vim.Task")
		Future<ManagedObjectReference> task
	);

/**
Send an NMI (non-maskable interrupt) to the virtual machine.
 */
	@versionClass(version10.class)
	@wsdlName("SendNMI")
	@privilege("VirtualMachine.Interact.GuestControl")
	@faults("InvalidState")
	public void sendNMI(
		
		
		
		
		
		
		Future<Void> result
	);

/**
Set assignable hardware device hints on the virtual machine.
 */
	@versionClass(v7_0_2_0.class)
	@wsdlName("SetAhDeviceHints")
	@privilege("Global.VCServer")
	@internal
	@faults({
		"NotSupported", 
		"InvalidState", 
		"InvalidArgument", 
		"Timedout", 
		"TaskInProgress" 
	})
	public void setAhDeviceHints(
		@versionClass(v7_0_2_0.class)
		@name("hint")
		@optional
		@list
		AssignableHardwareDeviceHint[] hint
		,
		Future<Void> result
	);

/**
Set the display topology in the guest.
 */
	@versionClass(version4.class)
	@wsdlName("SetDisplayTopology")
	@privilege("VirtualMachine.Interact.ConsoleInteract")
	@faults({
		"InvalidState", 
		"ToolsUnavailable" 
	})
	public void setDisplayTopology(
		@versionClass(version4.class)
		@name("displays")
		@list
		DisplayTopology[] displays
		, Future<Void> result
	);

/**
Set the desired screen resolution.
 */
	@versionClass(version1.class)
	@wsdlName("SetScreenResolution")
	@privilege("VirtualMachine.Interact.ConsoleInteract")
	@faults({
		"InvalidState", 
		"ToolsUnavailable" 
	})
	public void setScreenResolution(
		@versionClass(version1.class)
		@name("width")
		int width, 
		@versionClass(version1.class)
		@name("height")
		int height
		, Future<Void> result
	);

/**
Shrink the disks referred to by the diskIds.
 */
	@versionClass(version8.class)
	@wsdlName("ShrinkDisk_Task")
	@privilege("VirtualMachine.Interact.SESparseMaintenance")
	@task
	@internal
	@faults({
		"ShrinkDiskFault", 
		"DeviceNotFound" 
	})
	public void shrinkDisk(
		@versionClass(version8.class)
		@name("diskIds")
		@optional
		@map
		int[] diskIds
		,
		@managedObjectType("com.vmware.vim.binding.vim.Task")
		Future<ManagedObjectReference> task
	);

/**
Issue an orderly guest operating system shutdown.
 */
	@versionClass(version1.class)
	@wsdlName("ShutdownGuest")
	@privilege("VirtualMachine.Interact.PowerOff")
	@faults({
		"ToolsUnavailable", 
		"TaskInProgress", 
		"InvalidState" 
	})
	public void shutdownGuest(
		
		Future<Void> result
	);

/**
Issue an orderly guest standby command.
 */
	@versionClass(version1.class)
	@wsdlName("StandbyGuest")
	@privilege("VirtualMachine.Interact.Suspend")
	@faults({
		"ToolsUnavailable", 
		"TaskInProgress", 
		"InvalidState" 
	})
	public void standbyGuest(
		
		Future<Void> result
	);

/**
Start recording a virtual machine.
 */
	@versionClass(version5.class)
	@wsdlName("StartRecording_Task")
	@privilege("VirtualMachine.Interact.Record")
	@task
	@faults({
		"InvalidState", 
		"InvalidPowerState", 
		"TaskInProgress", 
		"FileFault", 
		"SnapshotFault", 
		"VmConfigFault", 
		"RecordReplayDisabled", 
		"HostIncompatibleForRecordReplay", 
		"InvalidName" 
	})
	@Deprecated
	public void startRecording(
		@versionClass(version5.class)
		@name("name")
		String name, 
		@versionClass(version5.class)
		@name("description")
		@optional
		String description
		,
		@managedObjectType("com.vmware.vim.binding.vim.Task")
		Future<ManagedObjectReference> task
	);

/**
Start replaying a virtual machine from a recording snapshot.
 */
	@versionClass(version5.class)
	@wsdlName("StartReplaying_Task")
	@privilege("VirtualMachine.Interact.Replay")
	@task
	@faults({
		"InvalidState", 
		"InvalidPowerState", 
		"TaskInProgress", 
		"FileFault", 
		"SnapshotFault", 
		"NotFound", 
		"VmConfigFault", 
		"RecordReplayDisabled", 
		"HostIncompatibleForRecordReplay" 
	})
	@Deprecated
	public void startReplaying(
		@versionClass(version5.class)
		@name("replaySnapshot")
		@managedObjectType("com.vmware.vim.binding.vim.vm.Snapshot")
		ManagedObjectReference replaySnapshot
		,
		@managedObjectType("com.vmware.vim.binding.vim.Task")
		Future<ManagedObjectReference> task
	);

/**
Stop recording a virtual machine.
 */
	@versionClass(version5.class)
	@wsdlName("StopRecording_Task")
	@privilege("VirtualMachine.Interact.Record")
	@task
	@faults({
		"InvalidState", 
		"InvalidPowerState", 
		"TaskInProgress", 
		"FileFault", 
		"SnapshotFault" 
	})
	@Deprecated
	public void stopRecording(
		@managedObjectType("com.vmware.vim.binding.vim.Task")
		Future<ManagedObjectReference> task
	);

/**
Stop replaying a virtual machine.
 */
	@versionClass(version5.class)
	@wsdlName("StopReplaying_Task")
	@privilege("VirtualMachine.Interact.Replay")
	@task
	@faults({
		"InvalidState", 
		"InvalidPowerState", 
		"TaskInProgress", 
		"FileFault", 
		"SnapshotFault" 
	})
	@Deprecated
	public void stopReplaying(
		@managedObjectType("com.vmware.vim.binding.vim.Task")
		Future<ManagedObjectReference> task
	);

/**
Suspend the virtual machine to memory.
 */
	@versionClass(v7_0_2_0.class)
	@wsdlName("SuspendToMemoryVM_Task")
	@privilege("VirtualMachine.Interact.SuspendToMemory")
	@task
	@internal
	@faults({
		"TaskInProgress", 
		"InvalidState" 
	})
	public void suspendToMemory(
		@managedObjectType("com.vmware.vim.binding.vim.Task")
		Future<ManagedObjectReference> task
	);
/**
Suspend a virtual machine.
 */
	@versionClass(version1.class)
	@wsdlName("SuspendVM_Task")
	@privilege("VirtualMachine.Interact.Suspend")
	@task
	@faults({
		"TaskInProgress", 
		"InvalidState" 
	})
	public void suspend(
		@managedObjectType("com.vmware.vim.binding.vim.Task")
		Future<ManagedObjectReference> task
	);

/**
Terminate a fault tolerant virtual machine.
 */
	@versionClass(version5.class)
	@wsdlName("TerminateFaultTolerantVM_Task")
	@privilege("VirtualMachine.Interact.TerminateFaultTolerantVM")
	@task
	@faults({
		"TaskInProgress", 
		"VmFaultToleranceIssue", 
		"InvalidState" 
	})
	public void terminateFaultTolerantVM(
		@versionClass(version5.class)
		@name("vm")
		@optional
		@managedObjectType("com.vmware.vim.binding.vim.VirtualMachine")
		ManagedObjectReference vm
		,
		@managedObjectType("com.vmware.vim.binding.vim.Task")
		Future<ManagedObjectReference> task
	);

/**
Terminate a virtual machine.
 */
	@versionClass(version7.class)
	@wsdlName("TerminateVM")
	@privilege("VirtualMachine.Interact.PowerOff")
	@faults({
		"InvalidState", 
		"TaskInProgress" 
	})
	public void terminate(
		
		Future<Void> result
	);

/**
Turn off fault tolerance for the virtual machine.
 */
	@versionClass(version5.class)
	@wsdlName("TurnOffFaultToleranceForVM_Task")
	@privilege("VirtualMachine.Interact.TurnOffFaultTolerance")
	@task
	@faults({
		"TaskInProgress", 
		"VmFaultToleranceIssue", 
		"InvalidState" 
	})
	public void turnOffFaultTolerance(
		@managedObjectType("com.vmware.vim.binding.vim.Task")
		Future<ManagedObjectReference> task
	);

/**
Unmount the VMware Tools installer from the guest operating system.
 */
	@versionClass(version1.class)
	@wsdlName("UnmountToolsInstaller")
	@privilege("VirtualMachine.Interact.ToolsInstall")
	@faults({
		"InvalidState", 
		"VmConfigFault" 
	})
	public void unmountToolsInstaller(
		
		Future<Void> result
	);

/**
Unregister the virtual machine.
 */
	@versionClass(version1.class)
	@wsdlName("UnregisterVM")
	@privilege("VirtualMachine.Inventory.Unregister")
	@faults({
		"TaskInProgress", 
		"InvalidPowerState" 
	})
	public void unregister(
		
		Future<Void> result
	);

/**
Upgrade VMware Tools.
 */
	@versionClass(version1.class)
	@wsdlName("UpgradeTools_Task")
	@privilege("VirtualMachine.Interact.ToolsInstall")
	@task
	@faults({
		"InvalidState", 
		"TaskInProgress", 
		"VmToolsUpgradeFault", 
		"ToolsUnavailable", 
		"VmConfigFault" 
	})
	public void upgradeTools(
		@versionClass(version1.class)
		@name("installerOptions")
		@optional
		String installerOptions
		,
		@managedObjectType("com.vmware.vim.binding.vim.Task")
		Future<ManagedObjectReference> task
	);

/**
Upgrade the virtual hardware of the virtual machine to the latest or specified version.
 */
	@versionClass(version1.class)
	@wsdlName("UpgradeVM_Task")
	@privilege("VirtualMachine.Config.UpgradeVirtualHardware")
	@task
	@faults({
		"InvalidState", 
		"TaskInProgress", 
		"AlreadyUpgraded", 
		"NoDiskFound" 
	})
	public void upgradeVirtualHardware(
		@versionClass(version1.class)
		@name("version")
		@optional
		String version
		,
		@managedObjectType("com.vmware.vim.binding.vim.Task")
		Future<ManagedObjectReference> task
	);

/**
Wipe the disks of the virtual machine.
 */
	@versionClass(version8.class)
	@wsdlName("WipeDisk_Task")
	@privilege("VirtualMachine.Interact.SESparseMaintenance")
	@task
	@internal
	@list
	@faults("WipeDiskFault")
	public void wipeDisk(
		@managedObjectType("com.vmware.vim.binding.vim.Task")
		Future<ManagedObjectReference> task
	);

/**
Reload the virtual machine from the given configuration path.
 */
	@versionClass(version6.class)
	@wsdlName("reloadVirtualMachineFromPath_Task")
	@privilege("VirtualMachine.Config.ReloadFromPath")
	@task
	@faults({
		"InvalidPowerState", 
		"TaskInProgress", 
		"FileFault", 
		"InvalidState", 
		"VmConfigFault", 
		"AlreadyExists" 
	})
	public void reloadFromPath(
		@versionClass(version6.class)
		@name("configurationPath")
		String configurationPath
		,
		@managedObjectType("com.vmware.vim.binding.vim.Task")
		Future<ManagedObjectReference> task
	);

/**
Application heartbeat status of the virtual machine.
 */
	@versionClass(version6.class)
	@wsdlName("VirtualMachineAppHeartbeatStatusType")
	public static enum AppHeartbeatStatusType {
		/**
		 * Declared order is gray, green, red; reordering these constants would change ordinal()
		 * and values() results for any code that relies on them, so a new constant is safest added
		 * at the end.
		 */
		appStatusGray,appStatusGreen,appStatusRed,   }

	@versionClass(v7_0_1_0.class)
	@wsdlName("VirtualMachineConnection")
	@data
	@propertyOrder({"label", "client", "userName"})
	public static class Connection extends com.vmware.vim.binding.impl.vmodl.DynamicDataImpl
	{
		// Pinned serialization version; if instances are Java-serialized, changing it makes
		// previously written forms unreadable by this class.
		private static final long serialVersionUID = 1L;

		// Leaves label, client and userName null, which toString prints as the word null.
		public Connection(){	
		}

		// Stores the three arguments as given, in the order label, client, userName; no argument
		// is checked, so nulls are kept.
		public Connection(
				String label,
				String client,
				String userName)
		{
			// Plain assignments: the strings are kept by reference and may be null.
			this.label = label;
			this.client = client;
			this.userName = userName;

		}
	   /**
	    * Label of the connection.
	    */
		public String label;
	   /**
	    * Client of the connection.
	    */
		public String client;
	   /**
	    * User name of the connection.
	    */
		public String userName;

		// The field is public too, so this getter and direct field access read the same storage;
		// the getter carries the v7_0_1_0 version tag that the field lacks.
		@versionClass(v7_0_1_0.class)
		public String getLabel() {
			return this.label;
		}

		// Overwrites label with no check; a null is stored as is and later prints as null.
		@versionClass(v7_0_1_0.class)
		public void setLabel(String label) {
			this.label = label;
		}

		@versionClass(v7_0_1_0.class)
		public String getClient() {
			return this.client;
		}

		@versionClass(v7_0_1_0.class)
		public void setClient(String client) {
			this.client = client;
		}

		// Like the other accessors, reads the public field directly, so a value assigned to
		// userName is returned here unchanged.
		@versionClass(v7_0_1_0.class)
		public String getUserName() {
			return this.userName;
		}

		@versionClass(v7_0_1_0.class)
		public void setUserName(String userName) {
			this.userName = userName;
		}

		// Builds a multi-line description through the getters. When getDynamicType() and
		// getDynamicProperty() return null and the fields hold "L", "C" and "U", the result is the
		// lines "(vim.Connection) {", "   dynamicType = null,", "   dynamicProperty = null,", "
		// label = L,", "   client = C,", "   userName = U" and "}". Every field line ends in a
		// comma except userName, which is followed by the closing brace.
		public String toString() {
			// Only the starting capacity of the builder: StringBuilder grows as needed, so longer
			// output is kept whole, not cut at 200 characters.
			final int MAX_LEN = 200;
			final StringBuilder objString = new StringBuilder(MAX_LEN);
			// The header reads vim.Connection even though the wsdl name is
			// VirtualMachineConnection; code that matches on this text must use the header as
			// printed.
			objString.append("(vim.Connection) {\n");
			// getDynamicType is inherited from DynamicDataImpl; StringBuilder prints a null result
			// as null.
			objString.append("   ")
				.append("dynamicType = ")
				.append(getDynamicType())
				.append(",\n");
			objString.append("   ")
				.append("dynamicProperty = ");
			// A null dynamicProperty array prints as the word null; without this check the length
			// read in the loop would throw NullPointerException.
			if (getDynamicProperty() == null) {
				objString.append("null");
			} else {
				objString.append("(vmodl.DynamicProperty) [\n");
				// getDynamicProperty() is called again on every pass and in the comma test, so the
				// loop relies on it returning the same array each time.
				for (int aa = 0; aa < getDynamicProperty().length; aa++) {
					// Each element goes through String.valueOf, so a null element prints as null,
					// and then through StringUtil.indent before being placed after six spaces.
					objString.append("      ")
						.append(com.vmware.vim.vmomi.core.util.StringUtil.indent(String.valueOf(getDynamicProperty()[aa]), true));
					// Commas go between elements only: for three properties the first two lines
					// end in a comma and the last does not. An empty array prints the opening line
					// and the closing bracket with nothing between.
					if (aa < getDynamicProperty().length-1) {
						objString.append(",");
					}
					objString.append("\n");
				}
				objString.append("   ")
					.append("]");
			}
			// Both branches end here, so the comma and newline after dynamicProperty appear
			// whether the array was null or not.
			objString.append(",\n");
			objString.append("   ")
				.append("label = ")
				.append(getLabel())
				.append(",\n");
			objString.append("   ")
				.append("client = ")
				.append(getClient())
				.append(",\n");
			// Last field: it closes the object with a newline and brace instead of a trailing
			// comma.
			objString.append("   ")
				.append("userName = ")
				.append(getUserName())
				.append("\n}");
			return objString.toString();
		}
	}

	/**
	 * Five constants, in the order connected, disconnected, orphaned, inaccessible, invalid; no
	 * method declared in this interface takes or returns this enum.
	 */
	@versionClass(version1.class)
	@wsdlName("VirtualMachineConnectionState")
	public static enum ConnectionState {
		connected,disconnected,orphaned,inaccessible,invalid,   }

	/**
	 * Two constants, unlocked then locked, declared from version12, the same version as
	 * cryptoUnlock; no method here takes or returns this enum.
	 */
	@versionClass(version12.class)
	@wsdlName("VirtualMachineCryptoState")
	public static enum CryptoState {
		unlocked,locked,   }

/**
Changed areas of a virtual disk, as returned by
<xref linkend="vim.VirtualMachine.queryChangedDiskAreas"/>.
 */
	@versionClass(version5.class)
	@wsdlName("DiskChangeInfo")
	@data
	@propertyOrder({"startOffset", "length", "changedArea"})
	public static class DiskChangeInfo extends com.vmware.vim.binding.impl.vmodl.DynamicDataImpl
	{
		// DiskChangeInfo is the result type of queryChangedDiskAreas: a requested range given by
		// startOffset and length, plus the changed extents inside it. Its three fields are public
		// and mirrored by accessors that sit after the nested DiskChangeExtent class; this serial
		// version id is set separately from those of the other data classes.
		private static final long serialVersionUID = 1L;

				// Leaves both longs at 0 and changedArea null.
				public DiskChangeInfo(){	
				}
		
				// Keeps the changedArea array reference itself, not a copy, so later writes to the
				// caller's array show up in this object; nothing here checks that the extents fall
				// inside startOffset and length.
				public DiskChangeInfo(
						long startOffset,
						long length,
						DiskChangeInfo.DiskChangeExtent[] changedArea)
				{
					this.startOffset = startOffset;
					this.length = length;
					this.changedArea = changedArea;
		
				}
		   /**
		   Offset from the beginning of the disk to the start of the requested range.
			*/
			public long startOffset;
		   /**
		   Size of the requested range.
			*/
			public long length;
		   /**
		   Changed areas within the requested range.
			*/
			public DiskChangeInfo.DiskChangeExtent[] changedArea;
	
	// Static nested type holding one changed area as start and length. Its length field is
	// separate from the enclosing DiskChangeInfo's length, and being static it has no access to an
	// enclosing instance. For example, an extent with start 4096 and length 8192 covers offsets
	// 4096 through 12287.
	@versionClass(version5.class)
		@wsdlName("DiskChangeExtent")
		@data
		@propertyOrder({"start", "length"})
		public static class DiskChangeExtent extends com.vmware.vim.binding.impl.vmodl.DynamicDataImpl
		{
			private static final long serialVersionUID = 1L;

			// Both fields start at 0.
			public DiskChangeExtent(){	
			}

			// Stores start and length as given; neither a negative value nor a start plus length
			// that would overflow a long is checked.
			public DiskChangeExtent(
					long start,
					long length)
			{
				this.start = start;
				this.length = length;

			}
			   /**
			   Starting point of the area.
				*/
				public long start;
			   /**
			   Length of the area.
				*/
				public long length;

			// Returns start unchanged; the public field can also be read directly.
			@versionClass(version5.class)
			public long getStart() {
				return this.start;
			}

			@versionClass(version5.class)
			public void setStart(long start) {
				this.start = start;
			}

			// Reads the extent's own length, not the enclosing DiskChangeInfo's range length.
			@versionClass(version5.class)
			public long getLength() {
				return this.length;
			}

			@versionClass(version5.class)
			public void setLength(long length) {
				this.length = length;
			}

			// Same layout as the other toString methods here, with header (vim.DiskChangeExtent)
			// and then start and length; an extent 4096/8192 with no dynamic properties ends with
			// "   start = 4096,", "   length = 8192" and "}".
			public String toString() {
				// Capacity hint only; output beyond 160 characters is kept.
				final int MAX_LEN = 160;
				final StringBuilder objString = new StringBuilder(MAX_LEN);
				objString.append("(vim.DiskChangeExtent) {\n");
				objString.append("   ")
					.append("dynamicType = ")
					.append(getDynamicType())
					.append(",\n");
				objString.append("   ")
					.append("dynamicProperty = ");
				if (getDynamicProperty() == null) {
					objString.append("null");
				} else {
					objString.append("(vmodl.DynamicProperty) [\n");
					for (int aa = 0; aa < getDynamicProperty().length; aa++) {
						objString.append("      ")
							.append(com.vmware.vim.vmomi.core.util.StringUtil.indent(String.valueOf(getDynamicProperty()[aa]), true));
						if (aa < getDynamicProperty().length-1) {
							objString.append(",");
						}
						objString.append("\n");
					}
					objString.append("   ")
						.append("]");
				}
				objString.append(",\n");
				objString.append("   ")
					.append("start = ")
					.append(getStart())
					.append(",\n");
				objString.append("   ")
					.append("length = ")
					.append(getLength())
					.append("\n}");
				return objString.toString();
			}
		}
		
			// Reads the range start; with startOffset 0 and length 65536 the requested range
			// covers offsets 0 through 65535.
			@versionClass(version5.class)
		public long getStartOffset() {
			return this.startOffset;
		}
		
			@versionClass(version5.class)
		public void setStartOffset(long startOffset) {
			this.startOffset = startOffset;
		}
		
			// Distinct from DiskChangeExtent.getLength: this is the size of the whole requested
			// range.
			@versionClass(version5.class)
		public long getLength() {
			return this.length;
		}
		
			@versionClass(version5.class)
		public void setLength(long length) {
			this.length = length;
		}
		
			// Marked @list and @optional; it returns null when no array was set, as the default
			// constructor leaves it, and toString prints that as null rather than as an empty
			// list.
			@list
			@optional
			@versionClass(version5.class)
		public DiskChangeInfo.DiskChangeExtent[] getChangedArea() {
			return this.changedArea;
		}
		
			// Stores the array reference without copying, as the constructor does.
			@list
			@optional
			@versionClass(version5.class)
		public void setChangedArea(DiskChangeInfo.DiskChangeExtent[] changedArea) {
			this.changedArea = changedArea;
		}
		
		// Prints the common dynamic part, then startOffset, length and changedArea. For
		// startOffset 0, length 65536 and one extent, the changedArea part is the line
		// "(vim.DiskChangeExtent) [", the extent's own toString text passed through
		// StringUtil.indent, and a closing "   ]"; with two extents only the first is followed by
		// a comma.
		public String toString() {
			final int MAX_LEN = 200;
			final StringBuilder objString = new StringBuilder(MAX_LEN);
			objString.append("(vim.DiskChangeInfo) {\n");
			objString.append("   ")
				.append("dynamicType = ")
				.append(getDynamicType())
				.append(",\n");
			objString.append("   ")
				.append("dynamicProperty = ");
			if (getDynamicProperty() == null) {
				objString.append("null");
			} else {
				objString.append("(vmodl.DynamicProperty) [\n");
				for (int aa = 0; aa < getDynamicProperty().length; aa++) {
					objString.append("      ")
						.append(com.vmware.vim.vmomi.core.util.StringUtil.indent(String.valueOf(getDynamicProperty()[aa]), true));
					if (aa < getDynamicProperty().length-1) {
						objString.append(",");
					}
					objString.append("\n");
				}
				objString.append("   ")
					.append("]");
			}
			objString.append(",\n");
			objString.append("   ")
				.append("startOffset = ")
				.append(getStartOffset())
				.append(",\n");
			objString.append("   ")
				.append("length = ")
				.append(getLength())
				.append(",\n");
			objString.append("   ")
				.append("changedArea = ");
			// A null changedArea prints as null, while an empty array prints the header and
			// closing bracket only, so the two cases stay distinguishable in the text.
			if (getChangedArea() == null) {
				objString.append("null");
			} else {
				objString.append("(vim.DiskChangeExtent) [\n");
				for (int aa = 0; aa < getChangedArea().length; aa++) {
					objString.append("      ")
						.append(com.vmware.vim.vmomi.core.util.StringUtil.indent(String.valueOf(getChangedArea()[aa]), true));
					if (aa < getChangedArea().length-1) {
						objString.append(",");
					}
					objString.append("\n");
				}
				objString.append("   ")
					.append("]");
			}
			// changedArea is the last entry, so only the closing newline and brace follow it.
			objString.append("\n}");
			return objString.toString();
		}
	}

	/**
	 * One display rectangle in the guest: x and y offsets plus width and height, all ints;
	 * setDisplayTopology takes an array of these. For example (0, 0, 1024, 768) and (1024, 0,
	 * 1024, 768) describe two displays side by side, the second starting where the first ends
	 * along x. The constructor and setters store any int, negative values included.
	 */
	@versionClass(version4.class)
	@wsdlName("VirtualMachineDisplayTopology")
	@data
	@propertyOrder({"x", "y", "width", "height"})
	public static class DisplayTopology extends com.vmware.vim.binding.impl.vmodl.DynamicDataImpl
	{
		private static final long serialVersionUID = 1L;

		// All four ints start at 0.
		public DisplayTopology(){	
		}

		// Argument order is x, y, width, height, the same order as @propertyOrder and toString.
		public DisplayTopology(
				int x,
				int y,
				int width,
				int height)
		{
			this.x = x;
			this.y = y;
			this.width = width;
			this.height = height;

		}
/**
The display X offset from the left.
*/
		public int x;
/**
The display Y offset from the top.
*/
		public int y;
/**
The width of the display in pixels.
*/
		public int width;
/**
The height of the display in pixels.
*/
		public int height;

		@versionClass(version4.class)
		public int getX() {
			return this.x;
		}

		@versionClass(version4.class)
		public void setX(int x) {
			this.x = x;
		}

		@versionClass(version4.class)
		public int getY() {
			return this.y;
		}

		@versionClass(version4.class)
		public void setY(int y) {
			this.y = y;
		}

		// Width and height are the only size values; a display's far edge along x is x plus width,
		// e.g. 1024 + 1024 = 2048 for the second display above.
		@versionClass(version4.class)
		public int getWidth() {
			return this.width;
		}

		@versionClass(version4.class)
		public void setWidth(int width) {
			this.width = width;
		}

		@versionClass(version4.class)
		public int getHeight() {
			return this.height;
		}

		@versionClass(version4.class)
		public void setHeight(int height) {
			this.height = height;
		}

		// Prints x, y, width and height in that order after the common dynamic part; the display
		// (1024, 0, 1024, 768) ends with "   height = 768" and "}".
		public String toString() {
			// Capacity hint of 240; not a limit on output length.
			final int MAX_LEN = 240;
			final StringBuilder objString = new StringBuilder(MAX_LEN);
			objString.append("(vim.DisplayTopology) {\n");
			objString.append("   ")
				.append("dynamicType = ")
				.append(getDynamicType())
				.append(",\n");
			objString.append("   ")
				.append("dynamicProperty = ");
			if (getDynamicProperty() == null) {
				objString.append("null");
			} else {
				objString.append("(vmodl.DynamicProperty) [\n");
				for (int aa = 0; aa < getDynamicProperty().length; aa++) {
					objString.append("      ")
						.append(com.vmware.vim.vmomi.core.util.StringUtil.indent(String.valueOf(getDynamicProperty()[aa]), true));
					if (aa < getDynamicProperty().length-1) {
						objString.append(",");
					}
					objString.append("\n");
				}
				objString.append("   ")
					.append("]");
			}
			objString.append(",\n");
			objString.append("   ")
				.append("x = ")
				.append(getX())
				.append(",\n");
			objString.append("   ")
				.append("y = ")
				.append(getY())
				.append(",\n");
			objString.append("   ")
				.append("width = ")
				.append(getWidth())
				.append(",\n");
			objString.append("   ")
				.append("height = ")
				.append(getHeight())
				.append("\n}");
			return objString.toString();
		}
	}

/**
Describes the states in which a virtual machine can be with respect to
Fault Tolerance.
 */
	@versionClass(version5.class)
	@wsdlName("VirtualMachineFaultToleranceState")
	public static enum FaultToleranceState {
		/**
		 * Six constants from notConfigured to running; values() returns them in this declared
		 * order.
		 */
		notConfigured,disabled,enabled,needSecondary,starting,running,   }

/**
Denotes the type of fault tolerance setup for a particular virtual machine.
 */
	@versionClass(version10.class)
	@wsdlName("VirtualMachineFaultToleranceType")
	public static enum FaultToleranceType {
		/**
		 * Three constants, unset, recordReplay and checkpointing, declared from version10, the
		 * version that also adds createSecondaryEx and queryFaultToleranceCompatibilityEx.
		 */
		unset,recordReplay,checkpointing,   }

/**
An MKS connection to a virtual machine.
 */
	@versionClass(v7_0_1_0.class)
	@wsdlName("VirtualMachineMksConnection")
	@data
	public static class MksConnection extends VirtualMachine.Connection
	{
		private static final long serialVersionUID = 1L;

		/**
		 * Leaves the inherited fields null.
		 */
		public MksConnection(){	
		}

		/**
		 * Passes all three values to the Connection constructor, which stores them unchanged.
		 */
		public MksConnection(
				String label,
				String client,
				String userName)
		{
			super(label,
client,
userName);
			
		}

/**
 * Same output as Connection.toString except for the header; because the method is overridden, an
 * MksConnection held in a Connection variable or array still prints as (vim.MksConnection).
 */
public String toString() {
			final int MAX_LEN = 200;
			final StringBuilder objString = new StringBuilder(MAX_LEN);
			objString.append("(vim.MksConnection) {\n");
			objString.append("   ")
				.append("dynamicType = ")
				.append(getDynamicType())
				.append(",\n");
			objString.append("   ")
				.append("dynamicProperty = ");
			if (getDynamicProperty() == null) {
				objString.append("null");
			} else {
				objString.append("(vmodl.DynamicProperty) [\n");
				for (int aa = 0; aa < getDynamicProperty().length; aa++) {
					objString.append("      ")
						.append(com.vmware.vim.vmomi.core.util.StringUtil.indent(String.valueOf(getDynamicProperty()[aa]), true));
					if (aa < getDynamicProperty().length-1) {
						objString.append(",");
					}
					objString.append("\n");
				}
				objString.append("   ")
					.append("]");
			}
			objString.append(",\n");
			objString.append("   ")
				.append("label = ")
				.append(getLabel())
				.append(",\n");
			objString.append("   ")
				.append("client = ")
				.append(getClient())
				.append(",\n");
			objString.append("   ")
				.append("userName = ")
				.append(getUserName())
				.append("\n}");
			return objString.toString();
		}
	}

	@versionClass(version1.class)
	@wsdlName("VirtualMachineMksTicket")
	@data
	@propertyOrder({"ticket", "cfgFile", "host", "port", "sslThumbprint"})
	public static class MksTicket extends com.vmware.vim.binding.impl.vmodl.DynamicDataImpl
	{
		private static final long serialVersionUID = 1L;

				public MksTicket(){	
				}
		
				// Stores all five arguments as given; a null host or port is kept.
				public MksTicket(
						String ticket,
						String cfgFile,
						String host,
						Integer port,
						String sslThumbprint)
				{
					this.ticket = ticket;
					this.cfgFile = cfgFile;
					this.host = host;
					this.port = port;
					this.sslThumbprint = sslThumbprint;
		
				}
		   /**
			Mks session ticket.
			 */
				public String ticket;
		   /**
			Configuration file identifier.
			 */
				public String cfgFile;
		   /**
		   Host to which the client must connect.
			*/
				public String host;
		   /**
		   Port number to use for connect.
			*/
				public Integer port;
		   /**
		   SSL cert thumbprint for client to verify target host.
			*/
				public String sslThumbprint;
	
			// Returns the ticket in full; only toString hides it, so printing this getter's result
			// shows the value.
			@versionClass(version1.class)
			@secret
		public String getTicket() {
			return this.ticket;
		}
		
			@versionClass(version1.class)
			@secret
		public void setTicket(String ticket) {
			this.ticket = ticket;
		}
		
			@versionClass(version1.class)
		public String getCfgFile() {
			return this.cfgFile;
		}
		
			@versionClass(version1.class)
		public void setCfgFile(String cfgFile) {
			this.cfgFile = cfgFile;
		}
		
			@optional
			@versionClass(version1.class)
		public String getHost() {
			return this.host;
		}
		
			@optional
			@versionClass(version1.class)
		public void setHost(String host) {
			this.host = host;
		}
		
			// Returns the boxed port; unboxing a null result into an int throws
			// NullPointerException.
			@optional
			@versionClass(version1.class)
		public Integer getPort() {
			return this.port;
		}
		
			@optional
			@versionClass(version1.class)
		public void setPort(Integer port) {
			this.port = port;
		}
		
			// Tagged version2, unlike the other accessors of this class.
			@optional
			@versionClass(version2.class)
		public String getSslThumbprint() {
			return this.sslThumbprint;
		}
		
			@optional
			@versionClass(version2.class)
		public void setSslThumbprint(String sslThumbprint) {
			this.sslThumbprint = sslThumbprint;
		}
		
		// Prints the ticket only as "(not shown)" or null. For a non-null ticket and port 1234 the
		// lines include "   ticket = (not shown)," and "   port = 1234,"; a null ticket gives "
		// ticket = null,".
		public String toString() {
			// Capacity hint of 280; longer output is kept.
			final int MAX_LEN = 280;
			final StringBuilder objString = new StringBuilder(MAX_LEN);
			objString.append("(vim.MksTicket) {\n");
			objString.append("   ")
				.append("dynamicType = ")
				.append(getDynamicType())
				.append(",\n");
			objString.append("   ")
				.append("dynamicProperty = ");
			if (getDynamicProperty() == null) {
				objString.append("null");
			} else {
				objString.append("(vmodl.DynamicProperty) [\n");
				for (int aa = 0; aa < getDynamicProperty().length; aa++) {
					objString.append("      ")
						.append(com.vmware.vim.vmomi.core.util.StringUtil.indent(String.valueOf(getDynamicProperty()[aa]), true));
					if (aa < getDynamicProperty().length-1) {
						objString.append(",");
					}
					objString.append("\n");
				}
				objString.append("   ")
					.append("]");
			}
			objString.append(",\n");
			objString.append("   ")
				.append("ticket = ");
			// Only a null ticket is printed as such; any other ticket value, whatever its length,
			// is replaced by the fixed text.
			if (getTicket() == null) {
				objString.append("null");
			} else {
				objString.append("(not shown)");
			}
			objString.append(",\n");
			objString.append("   ")
				.append("cfgFile = ")
				.append(getCfgFile())
				.append(",\n");
			objString.append("   ")
				.append("host = ")
				.append(getHost())
				.append(",\n");
			objString.append("   ")
				.append("port = ")
				.append(getPort())
				.append(",\n");
			objString.append("   ")
				.append("sslThumbprint = ")
				.append(getSslThumbprint())
				.append("\n}");
			return objString.toString();
		}
	}

/**
Specifies the priority of a migration operation.
 */
	@versionClass(version1.class)
	@wsdlName("VirtualMachineMovePriority")
	public static enum MovePriority {
		/**
		 * Three constants, lowPriority, highPriority and defaultPriority; migrate requires one,
		 * while relocate accepts one optionally from version5.
		 */
		lowPriority,highPriority,defaultPriority,   }

/**
Describes the reason why a secondary virtual machine is not currently running.
 */
	@versionClass(version5.class)
	@wsdlName("VirtualMachineNeedSecondaryReason")
	public static enum NeedSecondaryReason {
		/**
		 * Seven constants with other last; values() keeps this order.
		 */
		initializing,divergence,lostConnection,partialHardwareFailure,userAction,checkpointError,other,   }

/**
Current power state of the virtual machine.
 */
	@versionClass(version1.class)
	@wsdlName("VirtualMachinePowerState")
	public static enum PowerState {
		/**
		 * Three constants; migrate's optional state parameter takes one of these.
		 */
		poweredOff,poweredOn,suspended,   }

/**
Record-replay state of the virtual machine.
 */
	@versionClass(version5.class)
	@wsdlName("VirtualMachineRecordReplayState")
	public static enum RecordReplayState {
		recording,replaying,inactive,   }

/**
The storage required for consolidating virtual machine disks, by datastore.
 */
	@versionClass(version7.class)
	@wsdlName("StorageRequirement")
	@data
	@propertyOrder({"datastore", "freeSpaceRequiredInKb"})
	public static class StorageRequirement extends com.vmware.vim.binding.impl.vmodl.DynamicDataImpl
	{
		// StorageRequirement holds one Datastore reference and one long, both public and mirrored
		// by accessors tagged version7; this serial version id is kept apart from the other
		// classes'.
		private static final long serialVersionUID = 1L;

				// datastore starts null and freeSpaceRequiredInKb at 0.
				public StorageRequirement(){	
				}
		
				public StorageRequirement(
						ManagedObjectReference datastore,
						long freeSpaceRequiredInKb)
				{
					this.datastore = datastore;
					this.freeSpaceRequiredInKb = freeSpaceRequiredInKb;
		
				}
				// Reference to a Datastore managed object, as the accessor annotations state; only
				// the reference is held, not the datastore's data.
				public ManagedObjectReference datastore;
				// Plain long with no range check; the class neither converts nor validates it.
				public long freeSpaceRequiredInKb;

			@managedObjectType("com.vmware.vim.binding.vim.Datastore")
			@versionClass(version7.class)
		public ManagedObjectReference getDatastore() {
			return this.datastore;
		}
		
			@managedObjectType("com.vmware.vim.binding.vim.Datastore")
			@versionClass(version7.class)
		public void setDatastore(ManagedObjectReference datastore) {
			this.datastore = datastore;
		}
		
			@versionClass(version7.class)
		public long getFreeSpaceRequiredInKb() {
			return this.freeSpaceRequiredInKb;
		}
		
			@versionClass(version7.class)
		public void setFreeSpaceRequiredInKb(long freeSpaceRequiredInKb) {
			this.freeSpaceRequiredInKb = freeSpaceRequiredInKb;
		}
		
		// Unlike the array fields elsewhere, datastore is one reference, printed through
		// String.valueOf and StringUtil.indent with false as the second argument, where the
		// dynamic properties use true.
		public String toString() {
			final int MAX_LEN = 160;
			final StringBuilder objString = new StringBuilder(MAX_LEN);
			objString.append("(vim.StorageRequirement) {\n");
			objString.append("   ")
				.append("dynamicType = ")
				.append(getDynamicType())
				.append(",\n");
			objString.append("   ")
				.append("dynamicProperty = ");
			if (getDynamicProperty() == null) {
				objString.append("null");
			} else {
				objString.append("(vmodl.DynamicProperty) [\n");
				for (int aa = 0; aa < getDynamicProperty().length; aa++) {
					objString.append("      ")
						.append(com.vmware.vim.vmomi.core.util.StringUtil.indent(String.valueOf(getDynamicProperty()[aa]), true));
					if (aa < getDynamicProperty().length-1) {
						objString.append(",");
					}
					objString.append("\n");
				}
				objString.append("   ")
					.append("]");
			}
			objString.append(",\n");
			objString.append("   ")
				.append("datastore = ");
			// A null datastore prints as null without calling indent.
			if (getDatastore() == null) {
				objString.append("null");
			} else {
				objString.append(com.vmware.vim.vmomi.core.util.StringUtil.indent(String.valueOf(getDatastore()), false));
			}
			objString.append(",\n");
			// freeSpaceRequiredInKb is the last entry, so it ends with the closing brace.
			objString.append("   ")
				.append("freeSpaceRequiredInKb = ")
				.append(getFreeSpaceRequiredInKb())
				.append("\n}");
			return objString.toString();
		}
	}

/**
A ticket for connecting to a virtual machine.
 */
	@versionClass(version6.class)
	@wsdlName("VirtualMachineTicket")
	@data
	@propertyOrder({"ticket", "cfgFile", "host", "port", "sslThumbprint", "url"})
	public static class Ticket extends com.vmware.vim.binding.impl.vmodl.DynamicDataImpl
	{
		// Ticket carries the same five fields as MksTicket plus url, whose accessors are tagged
		// v7_0 while the rest are version6; acquireTicket yields it.
		private static final long serialVersionUID = 1L;

				public Ticket(){	
				}
		
				// Stores all six arguments unchanged, url last.
				public Ticket(
						String ticket,
						String cfgFile,
						String host,
						Integer port,
						String sslThumbprint,
						String url)
				{
					this.ticket = ticket;
					this.cfgFile = cfgFile;
					this.host = host;
					this.port = port;
					this.sslThumbprint = sslThumbprint;
					this.url = url;
		
				}
		   /**
		   Session ticket.
			*/
			public String ticket;
		   /**
		   Configuration file identifier.
			*/
			public String cfgFile;
		   /**
		   Host to which the client must connect.
			*/
			public String host;
		   /**
		   Port number to use for connect.
			*/
			public Integer port;
		   /**
		   SSL cert thumbprint for client to verify target host.
			*/
			public String sslThumbprint;
		   /**
			URL to use to connect to the virtual machine.
			 */
			public String url;
	
			// @secret getter returning the full ticket; toString is the only place here that hides
			// it.
			@secret
			@versionClass(version6.class)
		public String getTicket() {
			return this.ticket;
		}
		
			@secret
			@versionClass(version6.class)
		public void setTicket(String ticket) {
			this.ticket = ticket;
		}
		
			@versionClass(version6.class)
		public String getCfgFile() {
			return this.cfgFile;
		}
		
			@versionClass(version6.class)
		public void setCfgFile(String cfgFile) {
			this.cfgFile = cfgFile;
		}
		
			@optional
			@versionClass(version6.class)
		public String getHost() {
			return this.host;
		}
		
			@optional
			@versionClass(version6.class)
		public void setHost(String host) {
			this.host = host;
		}
		
			@optional
			@versionClass(version6.class)
		public Integer getPort() {
			return this.port;
		}
		
			@optional
			@versionClass(version6.class)
		public void setPort(Integer port) {
			this.port = port;
		}
		
			@optional
			@versionClass(version6.class)
		public String getSslThumbprint() {
			return this.sslThumbprint;
		}
		
			@optional
			@versionClass(version6.class)
		public void setSslThumbprint(String sslThumbprint) {
			this.sslThumbprint = sslThumbprint;
		}
		
			// The url accessors are tagged v7_0, newer than the other fields, and @optional, so
			// null is an expected value.
			@optional
			@versionClass(v7_0.class)
		public String getUrl() {
			return this.url;
		}
		
			@optional
			@versionClass(v7_0.class)
		public void setUrl(String url) {
			this.url = url;
		}
		
		// Prints the fields in @propertyOrder order with url last; a ticket whose url is null ends
		// with "   url = null" and "}", and the ticket line shows "(not shown)" for any non-null
		// ticket.
		public String toString() {
			// Capacity hint of 320, the largest of the toString methods here.
			final int MAX_LEN = 320;
			final StringBuilder objString = new StringBuilder(MAX_LEN);
			objString.append("(vim.Ticket) {\n");
			objString.append("   ")
				.append("dynamicType = ")
				.append(getDynamicType())
				.append(",\n");
			objString.append("   ")
				.append("dynamicProperty = ");
			if (getDynamicProperty() == null) {
				objString.append("null");
			} else {
				objString.append("(vmodl.DynamicProperty) [\n");
				for (int aa = 0; aa < getDynamicProperty().length; aa++) {
					objString.append("      ")
						.append(com.vmware.vim.vmomi.core.util.StringUtil.indent(String.valueOf(getDynamicProperty()[aa]), true));
					if (aa < getDynamicProperty().length-1) {
						objString.append(",");
					}
					objString.append("\n");
				}
				objString.append("   ")
					.append("]");
			}
			objString.append(",\n");
			objString.append("   ")
				.append("ticket = ");
			// Same masking as MksTicket: only null is shown as such.
			if (getTicket() == null) {
				objString.append("null");
			} else {
				objString.append("(not shown)");
			}
			objString.append(",\n");
			objString.append("   ")
				.append("cfgFile = ")
				.append(getCfgFile())
				.append(",\n");
			objString.append("   ")
				.append("host = ")
				.append(getHost())
				.append(",\n");
			objString.append("   ")
				.append("port = ")
				.append(getPort())
				.append(",\n");
			objString.append("   ")
				.append("sslThumbprint = ")
				.append(getSslThumbprint())
				.append(",\n");
			objString.append("   ")
				.append("url = ")
				.append(getUrl())
				.append("\n}");
			return objString.toString();
		}
	}

/**
List of all valid ticket types for a VM.
 */
	@versionClass(version6.class)
	@wsdlName("VirtualMachineTicketType")
	public static enum TicketType {
		/**
		 * Six constants from mks to webRemoteDevice; acquireTicket takes its ticketType as a
		 * String, so that method's signature does not restrict callers to these names.
		 */
		mks,device,guestControl,webmks,guestIntegrity,webRemoteDevice,   }

/**
Result of a wipe disk operation and the resulting space that can be shrunk.
 */
	@versionClass(version8.class)
	@wsdlName("VirtualMachineWipeResult")
	@data
	@propertyOrder({"diskId", "shrinkableDiskSpace"})
	public static class WipeResult extends com.vmware.vim.binding.impl.vmodl.DynamicDataImpl
	{
		// WipeResult pairs an int diskId with a long shrinkableDiskSpace; diskId has the same int
		// type as the entries of shrinkDisk's diskIds parameter.
		private static final long serialVersionUID = 1L;

				public WipeResult(){	
				}
		
				// Stores both values unchanged; no sign or range check is made.
				public WipeResult(
						int diskId,
						long shrinkableDiskSpace)
				{
					this.diskId = diskId;
					this.shrinkableDiskSpace = shrinkableDiskSpace;
		
				}
		   /**
			Id of the wiped disk.
			 */
			public int diskId;
		   /**
		   Shrinkable space after the wipe operation.
			*/
			public long shrinkableDiskSpace;
	
			@versionClass(version8.class)
		public int getDiskId() {
			return this.diskId;
		}
		
			@versionClass(version8.class)
		public void setDiskId(int diskId) {
			this.diskId = diskId;
		}
		
			@versionClass(version8.class)
		public long getShrinkableDiskSpace() {
			return this.shrinkableDiskSpace;
		}
		
			@versionClass(version8.class)
		public void setShrinkableDiskSpace(long shrinkableDiskSpace) {
			this.shrinkableDiskSpace = shrinkableDiskSpace;
		}
		
		// Prints diskId then shrinkableDiskSpace after the common dynamic part; diskId 2000 and
		// space 4096 end with "   diskId = 2000,", "   shrinkableDiskSpace = 4096" and "}".
		public String toString() {
			final int MAX_LEN = 160;
			final StringBuilder objString = new StringBuilder(MAX_LEN);
			objString.append("(vim.WipeResult) {\n");
			objString.append("   ")
				.append("dynamicType = ")
				.append(getDynamicType())
				.append(",\n");
			objString.append("   ")
				.append("dynamicProperty = ");
			if (getDynamicProperty() == null) {
				objString.append("null");
			} else {
				objString.append("(vmodl.DynamicProperty) [\n");
				for (int aa = 0; aa < getDynamicProperty().length; aa++) {
					objString.append("      ")
						.append(com.vmware.vim.vmomi.core.util.StringUtil.indent(String.valueOf(getDynamicProperty()[aa]), true));
					if (aa < getDynamicProperty().length-1) {
						objString.append(",");
					}
					objString.append("\n");
				}
				objString.append("   ")
					.append("]");
			}
			objString.append(",\n");
			objString.append("   ")
				.append("diskId = ")
				.append(getDiskId())
				.append(",\n");
			objString.append("   ")
				.append("shrinkableDiskSpace = ")
				.append(getShrinkableDiskSpace())
				.append("\n}");
			return objString.toString();
		}
	}
}
