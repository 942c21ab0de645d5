/*
 * Declares the remote interface of a replication group managed object, together with the data
 * types its calls take and return. Every call returns void and hands its outcome to the Future
 * passed as its last argument. A caller issues the request and later reads the value from that
 * Future; for the @task calls that value is a Task reference. The nested classes are implicitly
 * static members of the interface. Each is a bean with public fields, matching getters and
 * setters, a no-argument constructor, an all-field constructor, and a toString that prints
 * dynamicType, dynamicProperty and then the fields in @propertyOrder sequence. The annotations
 * bind each Java name to a wire name and tag it with the version class that introduces it.
 */
package com.vmware.vim.binding.hms;

import com.vmware.vim.binding.hms.remote.ServerInfo;
import com.vmware.vim.binding.hms.version.version12;
import com.vmware.vim.binding.hms.version.version13;
import com.vmware.vim.binding.hms.version.version14;
import com.vmware.vim.binding.hms.version.version15;
import com.vmware.vim.binding.hms.version.version7;
import com.vmware.vim.binding.impl.vmodl.DynamicDataImpl;
import com.vmware.vim.binding.pbm.profile.ProfileId;
import com.vmware.vim.binding.vim.encryption.CryptoKeyId;
import com.vmware.vim.binding.vim.vm.device.VirtualDisk;
import com.vmware.vim.binding.vmodl.ManagedObject;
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
import com.vmware.vim.binding.vmodl.task;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.Future;
import com.vmware.vim.vmomi.core.util.StringUtil;

@wsdlName("HmsGroup")
@fullyQualifiedVmodlName("hms.Group")
@versionClass(version7.class)
@managed
public interface Group extends ManagedObject {
/**
 * Replication group information.
 */
@readonly
@name("info")
@versionClass(version7.class)
@privilege("System.View")
void getInfo(Future<Info> _result_);

/**
 * Replication group information with additional details.
 */
@readonly
@name("extendedInfo")
@versionClass(version7.class)
@privilege("System.View")
void getExtendedInfo(Future<ExtendedInfo> _result_);

/**
 * Replication state in tabular form.
 */
@readonly
@name("tabularInfo")
@versionClass(version7.class)
@privilege("System.View")
void getTabularInfo(Future<ReplicationTabularInfo> _result_);

@name("vms")
@versionClass(version7.class)
@privilege("System.View")
@readonly
@managedObjectType("com.vmware.vim.binding.hms.VirtualMachine")
@optional
@map
void getVms(@optional @managedObjectType("com.vmware.vim.binding.hms.VirtualMachine") Future<ManagedObjectReference[]> _result_);

@name("lastGroupError")
@versionClass(version7.class)
@privilege("System.View")
@readonly
@optional
void getLastGroupError(@optional Future<Exception> _result_);

@name("groupStats")
@versionClass(version7.class)
@privilege("System.View")
@readonly
@optional
void getGroupStats(@optional Future<GroupStats> _result_);

/**
 * Paused state
 */
@name("paused")
@versionClass(version7.class)
@privilege("System.View")
@readonly
void isPaused(Future<Boolean> _result_);

/**
 * Group Info
 */
@wsdlName("HmsGroupGetInfoInternal")
@versionClass(version7.class)
@privilege("System.View")
@internal
void getInfoInternal(Future<Info> _result_);

/**
 * Group configuration state changes
 */
@wsdlName("HmsGroupRemoteSetConfigurationStatus")
@versionClass(version7.class)
@privilege("Host.Hbr.HbrManagement")
@internal
@faults("HmsFaultHmsMethodFault")
void remoteSetConfigurationState(@name("configurationState") @versionClass(version7.class) VersionedConfigurationState configurationState, @name("configurationError") @optional @versionClass(version7.class) Exception configurationError, Future<VersionedStatus> _result_);

/**
 * get group virtual machines.
 */
@wsdlName("HmsGroupGetVmsInternal")
@versionClass(version7.class)
@privilege("System.View")
@internal
@map
void getVmsInternal(@optional @managedObjectType("com.vmware.vim.binding.hms.VirtualMachine") @map Future<ManagedObjectReference[]> _result_);

/**
 * Pauses group replication.
 */
@wsdlName("HmsGroupPause_Task")
@versionClass(version7.class)
@privilege("Host.Hbr.HbrManagement")
@task
@internal
@faults("HmsFaultHmsMethodFault")
void pause(@managedObjectType("com.vmware.vim.binding.vim.Task") Future<ManagedObjectReference> _result_);

/**
 * Pause rpo violation reporting.
 */
@wsdlName("HmsGroupPauseRpoViolationReporting")
@versionClass(version7.class)
@privilege("Host.Hbr.HbrManagement")
@internal
@faults("HmsFaultHmsMethodFault")
void pauseRpoViolationReporting(Future<VersionedStatus> _result_);

/**
 * Resumes group replication.
 */
@wsdlName("HmsGroupResume_Task")
@versionClass(version7.class)
@privilege("Host.Hbr.HbrManagement")
@task
@internal
@faults("HmsFaultHmsMethodFault")
void resume(@managedObjectType("com.vmware.vim.binding.vim.Task") Future<ManagedObjectReference> _result_);

/**
 * Resume rpo violation reporting.
 */
@wsdlName("HmsGroupResumeRpoViolationReporting")
@versionClass(version7.class)
@privilege("Host.Hbr.HbrManagement")
@internal
@faults("HmsFaultHmsMethodFault")
void resumeRpoViolationReporting(Future<VersionedStatus> _result_);

/**
 * Triggers group full sync.
 */
@wsdlName("HmsGroupFullSync_Task")
@versionClass(version7.class)
@privilege("Host.Hbr.HbrManagement")
@task
@internal
@faults("HmsFaultHmsMethodFault")
void fullSync(@managedObjectType("com.vmware.vim.binding.vim.Task") Future<ManagedObjectReference> _result_);

/**
 * Unconfigure replication between VMs.
 */
@wsdlName("HmsGroupUnconfigure_Task")
@versionClass(version7.class)
@privilege("Host.Hbr.HbrManagement")
@task
@internal
@faults("HmsFaultHmsMethodFault")
void unconfigure(@name("preserveReplicaDisks") @versionClass(version14.class) @optional Boolean preserveReplicaDisks, @managedObjectType("com.vmware.vim.binding.vim.Task") Future<ManagedObjectReference> _result_);

/**
 * Destroy replication.
 */
@wsdlName("HmsGroupDestroy_Task")
@versionClass(version7.class)
@privilege("Host.Hbr.HbrManagement")
@task
@internal
@faults("HmsFaultHmsMethodFault")
void destroy(@name("preserveReplicaDisks") @versionClass(version14.class) @optional Boolean preserveReplicaDisks, @managedObjectType("com.vmware.vim.binding.vim.Task") Future<ManagedObjectReference> _result_);

/**
 * reconfigure replication
 */
@wsdlName("HmsGroupReconfigure_Task")
@versionClass(version7.class)
@privilege("Host.Hbr.HbrManagement")
@task
@internal
@faults("HmsFaultHmsMethodFault")
void reconfigure(@name("spec") @versionClass(version7.class) Spec spec, @managedObjectType("com.vmware.vim.binding.vim.Task") Future<ManagedObjectReference> _result_);

/**
 * remote reconfigure replication
 */
@wsdlName("HmsGroupRemoteReconfigure_Task")
@versionClass(version7.class)
@privilege("Host.Hbr.HbrManagement")
@task
@internal
@faults("HmsFaultHmsMethodFault")
void remoteReconfigure(@name("spec") @versionClass(version7.class) Spec spec, @name("ids") @list @versionClass(version7.class) IdSpec[] ids, @managedObjectType("com.vmware.vim.binding.vim.Task") Future<ManagedObjectReference> _result_);

/**
 * Last group error as fault
 */
@wsdlName("HmsGroupGetLastGroupErrorInternal")
@versionClass(version7.class)
@privilege("System.View")
@internal
void getLastGroupErrorInternal(@optional Future<Exception> _result_);

/**
 * Initiate online sync for the VMs.
 */
@wsdlName("HmsGroupOnlineSync_Task")
@versionClass(version7.class)
@privilege("Host.Hbr.HbrManagement")
@task
@internal
@faults({"HmsFaultGroupCommittedToImage", "HmsFaultSyncOngoingFault", "HmsFaultFullSyncOngoingFault", "HmsFaultInvalidVmPowerState", "ConcurrentAccess", "ReplicationVmFault", "HmsFaultHmsMethodFault"})
void onlineSync(@managedObjectType("com.vmware.vim.binding.vim.Task") Future<ManagedObjectReference> _result_);

/**
 * Initiate offline sync for the VMs.
 */
@wsdlName("HmsGroupOfflineSync_Task")
@versionClass(version7.class)
@privilege("Host.Hbr.HbrManagement")
@task
@internal
@faults({"HmsFaultSyncOngoingFault", "HmsFaultInvalidVmPowerState", "ConcurrentAccess", "ReplicationVmFault", "HmsFaultHmsMethodFault"})
void offlineSync(@name("optimizeReprotect") @optional @versionClass(version15.class) Boolean optimizeReprotect, @managedObjectType("com.vmware.vim.binding.vim.Task") Future<ManagedObjectReference> _result_);

/**
 * move group to another HBR server
 */
@wsdlName("HmsGroupMoveTo_Task")
@versionClass(version7.class)
@privilege("Host.Hbr.HbrManagement")
@task
@internal
@faults("HmsFaultHmsMethodFault")
void moveTo(@name("newHbrServer") @versionClass(version7.class) @managedObjectType("com.vmware.vim.binding.hms.remote.HbrServer") ManagedObjectReference newHbrServer, @managedObjectType("com.vmware.vim.binding.vim.Task") Future<ManagedObjectReference> _result_);

/**
 * Configures replication in the reverse direction for the given pairs of original and recovered VMs
 */
@wsdlName("HmsGroupReverseConfigureReplication_Task")
@versionClass(version7.class)
@privilege("Host.Hbr.HbrManagement")
@task
@internal
@faults({"HmsFaultGroupNotRecovered", "HmsFaultRecoveredDiskNotFound", "HmsFaultInaccessibleDatastoreFault", "HmsFaultInvalidTargetDiskUuid", "HmsFaultHmsMethodFault"})
void reverseConfigureReplication(@name("vms") @map @versionClass(version7.class) VmPair[] vms, @name("removeSnapshots") @optional @versionClass(version7.class) Boolean removeSnapshots, @name("unregisterOriginalVm") @optional @versionClass(version7.class) Boolean unregisterOriginalVm, @managedObjectType("com.vmware.vim.binding.vim.Task") Future<ManagedObjectReference> _result_);

/**
 * remote move group to another HBR server
 */
@wsdlName("HmsGroupRemoteMoveTo_Task")
@versionClass(version7.class)
@privilege("Host.Hbr.HbrManagement")
@task
@internal
@faults("HmsFaultHmsMethodFault")
void remoteMoveTo(@name("newHbrServer") @versionClass(version7.class) @managedObjectType("com.vmware.vim.binding.hms.remote.HbrServer") ManagedObjectReference newHbrServer, @name("primaryTaskId") @optional @versionClass(version7.class) String primaryTaskId, @managedObjectType("com.vmware.vim.binding.vim.Task") Future<ManagedObjectReference> _result_);

/**
 * Get next sequence number for the group.
 */
@wsdlName("HmsGroupGetNextInstanceSequenceNumber")
@versionClass(version7.class)
@privilege("System.View")
@internal
@faults("HmsFaultHmsMethodFault")
void getNextInstanceSequenceNumber(Future<Long> _result_);

/**
 * Returns the group progress information
 */
@wsdlName("HmsGroupGetProgress")
@versionClass(version7.class)
@privilege("System.View")
@internal
@faults("HmsFaultHmsMethodFault")
@list
void getProgress(@list Future<ProgressInfoKeyedValue[]> _result_);

/**
 * Returns the group statistics
 */
@wsdlName("HmsGroupGetGroupStats")
@versionClass(version7.class)
@privilege("System.View")
@internal
@faults("HmsFaultHmsMethodFault")
void getGroupStatsInternal(@optional Future<GroupStats> _result_);

/**
 * Getter for current spec.
 */
@wsdlName("HmsGroupCurrentSpec")
@versionClass(version7.class)
@privilege("System.View")
@internal
void currentSpec(Future<Spec> _result_);

/**
 * Prepare recovered VMs for reverse replication
 */
@wsdlName("HmsPrepareReverseReplication_Task")
@versionClass(version7.class)
@privilege("System.View")
@task
@internal
@faults("HmsFaultHmsMethodFault")
void prepareReverseReplication(@name("deleteSnapshots") @versionClass(version7.class) boolean deleteSnapshots, @managedObjectType("com.vmware.vim.binding.vim.Task") Future<ManagedObjectReference> _result_);

/**
 * Get info about the original source of a recovered VM and possible information for reverse replication
 */
@wsdlName("HmsGetReverseReplicationInfo")
@versionClass(version7.class)
@privilege("System.View")
@internal
@faults("HmsFaultHmsMethodFault")
void getReverseReplicationInfo(Future<ReverseReplicationInfo> _result_);

/**
 * Cleanup the original source vm of a recovered VM after successful reverse replication
 */
@wsdlName("HmsPostReverseReplicationCleanup_Task")
@versionClass(version7.class)
@privilege("System.View")
@task
@internal
@faults("HmsFaultHmsMethodFault")
void postReverseReplicationCleanup(@name("unregisterVm") @versionClass(version7.class) boolean unregisterVm, @managedObjectType("com.vmware.vim.binding.vim.Task") Future<ManagedObjectReference> _result_);

/**
 * Set target vm name.
 */
@wsdlName("HmsSetVmName")
@versionClass(version7.class)
@privilege("Host.Hbr.HbrManagement")
@internal
@faults("HmsFaultHmsMethodFault")
void setVmName(@name("vmMoId") @versionClass(version7.class) String vmMoId, @name("name") @versionClass(version7.class) String name, Future<Void> _result_);

/**
 * Set target vm hardware version.
 */
@wsdlName("HmsSetVmHardwareVersion")
@versionClass(version7.class)
@privilege("Host.Hbr.HbrManagement")
@internal
@faults("HmsFaultHmsMethodFault")
void setVmHardwareVersion(@name("vmMoId") @versionClass(version7.class) String vmMoId, @name("hardwareVersion") @versionClass(version7.class) String hardwareVersion, Future<Void> _result_);

/**
 * Set target vm cpu count.
 */
@wsdlName("HmsSetVmCpuCount")
@versionClass(version7.class)
@privilege("Host.Hbr.HbrManagement")
@internal
@faults("HmsFaultHmsMethodFault")
void setVmCpuCount(@name("vmMoId") @versionClass(version7.class) String vmMoId, @name("cpuCount") @versionClass(version7.class) int cpuCount, Future<Void> _result_);

/**
 * Set target vm cores per socket count.
 */
@wsdlName("HmsSetVmCoresPerSocketCount")
@versionClass(version7.class)
@privilege("Host.Hbr.HbrManagement")
@internal
@faults("HmsFaultHmsMethodFault")
void setVmCoresPerSocketCount(@name("vmMoId") @versionClass(version7.class) String vmMoId, @name("coresPerSocketCount") @versionClass(version7.class) int coresPerSocketCount, Future<Void> _result_);

/**
 * Set target vm memory size.
 */
@wsdlName("HmsSetVmMemoryMb")
@versionClass(version7.class)
@privilege("Host.Hbr.HbrManagement")
@internal
@faults("HmsFaultHmsMethodFault")
void setVmMemoryMb(@name("vmMoId") @versionClass(version7.class) String vmMoId, @name("memoryMb") @versionClass(version7.class) int memoryMb, Future<Void> _result_);

/**
 * Set target vm nic MAC addresses.
 */
@wsdlName("HmsSetVmNicMacs")
@versionClass(version7.class)
@privilege("Host.Hbr.HbrManagement")
@internal
@faults("HmsFaultHmsMethodFault")
void setVmNicMacs(@name("vmMoId") @versionClass(version7.class) String vmMoId, @name("nicMacs") @optional @versionClass(version7.class) @map String[] nicMacs, Future<Void> _result_);

/**
 * One page of group references from a paged listing. CollectionPage keeps startPosition,
 * requestedCount and totalCount, and this class adds only the groups array. As a member of an
 * interface it is implicitly public and static, so it is created with new Group.GroupPage(...)
 * without needing any Group instance.
 */
@internal
@wsdlName("HmsGroupGroupPage")
@versionClass(version7.class)
@data
@propertyOrder({
   "groups"
})
public class GroupPage extends CollectionPage
   {
   // An explicit serialization version, so Java serialization does not derive one from the class
   // structure. The same constant appears in every data class below.
   private static final long serialVersionUID = 1L;

   
   // Leaves every field at its Java default (null here, and zero for CollectionPage's counters) so
   // the object can be built empty and then filled through setters or the public field.
   public GroupPage() {}

   // Passes the three counters to CollectionPage unchanged and keeps the caller's array reference
   // itself. Because Java assigns references, later writes into that array show through getGroups.
   public GroupPage(int startPosition, int requestedCount, int totalCount, ManagedObjectReference[] groups) {
   super(startPosition, requestedCount, totalCount);
   this.groups = groups;
   }
   
   // The field is public, so code can write it directly and bypass setGroups. Both routes end at
   // the same reference, and no copy or check happens on either path.
   public ManagedObjectReference[] groups;

   // @managedObjectType types each element as hms.Group. @optional means a page may carry null
   // here instead of an empty array, which toString prints as the word null.
   @managedObjectType("com.vmware.vim.binding.hms.Group")
   @versionClass(version7.class)
   @optional
   @map
   public ManagedObjectReference[] getGroups() {
      return this.groups;
   }

   @managedObjectType("com.vmware.vim.binding.hms.Group")
   @versionClass(version7.class)
   @optional
   @map
   public void setGroups(ManagedObjectReference[] groups) {
      this.groups = groups;
   }

   // Builds a multi-line dump: a type label, dynamicType, dynamicProperty, the three paging
   // counters and the groups. For a page with two groups a and b, the groups part reads "groups =
   // (hms.Group) [". It is followed by a line of six spaces, a's text and a comma, then b's line
   // without a comma, then three spaces and the closing bracket, and finally a newline and the
   // closing brace.
   @Override
   public String toString() {
      // The 240 is only an initial capacity hint. StringBuilder grows past it on its own, so long
      // arrays still print in full.
      StringBuilder objString = new StringBuilder(240);

      objString.append("(hms.GroupPage) {\n");
      objString.append("   ").append("dynamicType = ").append(this.getDynamicType()).append(",\n");
      objString.append("   ").append("dynamicProperty = ");
      // A missing dynamicProperty array prints as null instead of throwing. The else branch runs
      // only when the array exists, even if it is empty, in which case just the brackets appear.
      if (this.getDynamicProperty() == null) {
         objString.append("null");
      } else {
         objString.append("(vmodl.DynamicProperty) [\n");
         for (int i = 0; i < this.getDynamicProperty().length; i++) {
            // Concatenating with an empty string turns a null element into the text null rather
            // than throwing, before StringUtil.indent is applied with true, the form used for list
            // items throughout this file.
            objString.append("      ").append(StringUtil.indent(this.getDynamicProperty()[i] + "", true));
            // Puts a comma after every item except the last. With three items, indexes 0 and 1 get
            // commas and index 2 does not.
            if (i < this.getDynamicProperty().length - 1) {
               objString.append(",");
            }
            objString.append("\n");
         }
         objString.append("   ").append("]");
      }
      objString.append(",\n");
      // The paging counters come from CollectionPage's getters and are appended as plain numbers.
      // An empty page made by the no-arg constructor shows 0 for each.
      objString.append("   ").append("startPosition = ").append(this.getStartPosition()).append(",\n");
      objString.append("   ").append("requestedCount = ").append(this.getRequestedCount()).append(",\n");
      objString.append("   ").append("totalCount = ").append(this.getTotalCount()).append(",\n");
      objString.append("   ").append("groups = ");
      // Same null handling as dynamicProperty: a null groups array prints null, and an empty one
      // prints just the opening and closing brackets.
      if (this.getGroups() == null) {
         objString.append("null");
      } else {
         objString.append("(hms.Group) [\n");
         for (int i = 0; i < this.getGroups().length; i++) {
            objString.append("      ").append(StringUtil.indent(this.getGroups()[i] + "", true));
            if (i < this.getGroups().length - 1) {
               objString.append(",");
            }
            objString.append("\n");
         }
         objString.append("   ").append("]");
      }
      // The closing brace gets its own line, so nested dumps end aligned with their opening label.
      objString.append("\n}");

      return objString.toString();
   }
   }

@internal
@wsdlName("HmsGroupRetentionPolicy")
@versionClass(version7.class)
@data
@propertyOrder({
   "tiers"
})
public class RetentionPolicy extends DynamicDataImpl
   {
   private static final long serialVersionUID = 1L;

   
   public RetentionPolicy() {}

   // Keeps the caller's tiers array reference; later edits to that array are visible through
   // getTiers.
   public RetentionPolicy(Tier[] tiers) {
   this.tiers = tiers;
   }
   
   public Tier[] tiers;

   @list
   @versionClass(version7.class)
   public Tier[] getTiers() {
      return this.tiers;
   }

   @list
   @versionClass(version7.class)
   public void setTiers(Tier[] tiers) {
      this.tiers = tiers;
   }

   // Same layout as the other dumps. Each tier is printed through Tier.toString, so a tier's own
   // fields appear nested inside the list block.
   @Override
   public String toString() {
      StringBuilder objString = new StringBuilder(120);

      objString.append("(hms.RetentionPolicy) {\n");
      objString.append("   ").append("dynamicType = ").append(this.getDynamicType()).append(",\n");
      objString.append("   ").append("dynamicProperty = ");
      if (this.getDynamicProperty() == null) {
         objString.append("null");
      } else {
         objString.append("(vmodl.DynamicProperty) [\n");
         for (int i = 0; i < this.getDynamicProperty().length; i++) {
            objString.append("      ").append(StringUtil.indent(this.getDynamicProperty()[i] + "", true));
            if (i < this.getDynamicProperty().length - 1) {
               objString.append(",");
            }
            objString.append("\n");
         }
         objString.append("   ").append("]");
      }
      objString.append(",\n");
      objString.append("   ").append("tiers = ");
      // A null tiers array prints null; a zero-length array prints an empty bracket pair.
      if (this.getTiers() == null) {
         objString.append("null");
      } else {
         objString.append("(hms.Tier) [\n");
         for (int i = 0; i < this.getTiers().length; i++) {
            objString.append("      ").append(StringUtil.indent(this.getTiers()[i] + "", true));
            if (i < this.getTiers().length - 1) {
               objString.append(",");
            }
            objString.append("\n");
         }
         objString.append("   ").append("]");
      }
      objString.append("\n}");

      return objString.toString();
   }

   // One retention tier, held as two plain ints. The setters accept any int, including zero or
   // negative values, because nothing here validates them. Tier(60, 24) stores exactly 60 and 24,
   // and no product or total is computed from them.
   @internal
   @wsdlName("HmsGroupRetentionPolicyTier")
   @versionClass(version7.class)
   @data
   @propertyOrder({
      "granularityMinutes",
      "numSlots"
   })
   public static class Tier extends DynamicDataImpl
      {
      private static final long serialVersionUID = 1L;

      
      public Tier() {}

      public Tier(int granularityMinutes, int numSlots) {
      this.granularityMinutes = granularityMinutes;
      this.numSlots = numSlots;
      }
      
      // A primitive field, so a Tier made by the no-arg constructor holds 0 here, never null.
      public int granularityMinutes;

      @versionClass(version7.class)
      public int getGranularityMinutes() {
         return this.granularityMinutes;
      }

      @versionClass(version7.class)
      public void setGranularityMinutes(int granularityMinutes) {
         this.granularityMinutes = granularityMinutes;
      }

      // Also a primitive. It defaults to 0 and is printed as a number even when never set.
      public int numSlots;

      @versionClass(version7.class)
      public int getNumSlots() {
         return this.numSlots;
      }

      @versionClass(version7.class)
      public void setNumSlots(int numSlots) {
         this.numSlots = numSlots;
      }

      // Prints the two ints directly. Since they are primitives they never show as null, so a
      // freshly constructed Tier shows granularityMinutes = 0 and numSlots = 0.
      @Override
      public String toString() {
         StringBuilder objString = new StringBuilder(160);

         objString.append("(hms.Tier) {\n");
         objString.append("   ").append("dynamicType = ").append(this.getDynamicType()).append(",\n");
         objString.append("   ").append("dynamicProperty = ");
         if (this.getDynamicProperty() == null) {
            objString.append("null");
         } else {
            objString.append("(vmodl.DynamicProperty) [\n");
            for (int i = 0; i < this.getDynamicProperty().length; i++) {
               objString.append("      ").append(StringUtil.indent(this.getDynamicProperty()[i] + "", true));
               if (i < this.getDynamicProperty().length - 1) {
                  objString.append(",");
               }
               objString.append("\n");
            }
            objString.append("   ").append("]");
         }
         objString.append(",\n");
         objString.append("   ").append("granularityMinutes = ").append(this.getGranularityMinutes()).append(",\n");
         // The last field has no trailing comma, which keeps the field list well formed before the
         // closing brace.
         objString.append("   ").append("numSlots = ").append(this.getNumSlots());
         objString.append("\n}");

         return objString.toString();
      }
      }
   }

/**
 * Group-wide replication settings, carried inside Spec and Info. rpo, quiesceGuestEnabled and
 * networkCompressionEnabled are primitives, so they always hold a value (0 or false when unset).
 * lwdEncryptionEnabled and autoReplicateNewDisks are boxed Booleans tagged with later versions
 * (version12 and version14), so they can be null.
 */
@internal
@wsdlName("HmsGroupSettings")
@versionClass(version7.class)
@data
@propertyOrder({
   "name",
   "rpo",
   "quiesceGuestEnabled",
   "networkCompressionEnabled",
   "targetHbrServer",
   "lwdEncryptionEnabled",
   "retentionPolicy",
   "version",
   "autoReplicateNewDisks"
})
public class Settings extends DynamicDataImpl
   {
   private static final long serialVersionUID = 1L;

   
   public Settings() {}

   // Assigns the nine arguments by position. name and version are both Strings and the two later
   // flags are both Booleans, so swapping either pair still compiles but stores the values under
   // the wrong fields.
   public Settings(String name, long rpo, boolean quiesceGuestEnabled, boolean networkCompressionEnabled, ManagedObjectReference targetHbrServer, Boolean lwdEncryptionEnabled, RetentionPolicy retentionPolicy, String version, Boolean autoReplicateNewDisks) {
   this.name = name;
   this.rpo = rpo;
   this.quiesceGuestEnabled = quiesceGuestEnabled;
   this.networkCompressionEnabled = networkCompressionEnabled;
   this.targetHbrServer = targetHbrServer;
   this.lwdEncryptionEnabled = lwdEncryptionEnabled;
   this.retentionPolicy = retentionPolicy;
   this.version = version;
   this.autoReplicateNewDisks = autoReplicateNewDisks;
   }
   
   // The getter is not marked @optional, unlike version and targetHbrServer, yet nothing here
   // stops it from being null.
   public String name;

   @versionClass(version7.class)
   public String getName() {
      return this.name;
   }

   @versionClass(version7.class)
   public void setName(String name) {
      this.name = name;
   }

   // The value is stored as given. No unit conversion or range check happens in this class, so 0
   // or a negative number passes through unchanged.
   public long rpo;

   @versionClass(version7.class)
   public long getRpo() {
      return this.rpo;
   }

   @versionClass(version7.class)
   public void setRpo(long rpo) {
      this.rpo = rpo;
   }

   public boolean quiesceGuestEnabled;

   @versionClass(version7.class)
   public boolean isQuiesceGuestEnabled() {
      return this.quiesceGuestEnabled;
   }

   @versionClass(version7.class)
   public void setQuiesceGuestEnabled(boolean quiesceGuestEnabled) {
      this.quiesceGuestEnabled = quiesceGuestEnabled;
   }

   public boolean networkCompressionEnabled;

   @versionClass(version7.class)
   public boolean isNetworkCompressionEnabled() {
      return this.networkCompressionEnabled;
   }

   @versionClass(version7.class)
   public void setNetworkCompressionEnabled(boolean networkCompressionEnabled) {
      this.networkCompressionEnabled = networkCompressionEnabled;
   }

   // A reference typed by @managedObjectType as hms.remote.HbrServer. It is @optional, so it may
   // be null, and toString then prints null.
   public ManagedObjectReference targetHbrServer;

   @managedObjectType("com.vmware.vim.binding.hms.remote.HbrServer")
   @versionClass(version7.class)
   @optional
   public ManagedObjectReference getTargetHbrServer() {
      return this.targetHbrServer;
   }

   @managedObjectType("com.vmware.vim.binding.hms.remote.HbrServer")
   @versionClass(version7.class)
   @optional
   public void setTargetHbrServer(ManagedObjectReference targetHbrServer) {
      this.targetHbrServer = targetHbrServer;
   }

   // Three accessors reach this one field: the deprecated isLwdEncryptionEnabled,
   // getLwdEncryptionEnabled and setLwdEncryptionEnabled.
   public Boolean lwdEncryptionEnabled;

   // Returns the same field as getLwdEncryptionEnabled. It returns a boxed Boolean, so assigning
   // the result to a primitive boolean throws NullPointerException when the flag is unset.
   @Deprecated
   @versionClass(version12.class)
   @optional
   public java.lang.Boolean isLwdEncryptionEnabled() {
      return this.lwdEncryptionEnabled;
   }

   // The non-deprecated getter. It returns null when the flag was never set, so null is a third
   // state besides true and false.
   @versionClass(version12.class)
   @optional
   public java.lang.Boolean getLwdEncryptionEnabled() {
      return this.lwdEncryptionEnabled;
   }

   @versionClass(version12.class)
   @optional
   public void setLwdEncryptionEnabled(java.lang.Boolean lwdEncryptionEnabled) {
      this.lwdEncryptionEnabled = lwdEncryptionEnabled;
   }

   // Optional nested policy. Settings keeps the reference, and a null here prints as null in
   // toString.
   public RetentionPolicy retentionPolicy;

   @versionClass(version7.class)
   @optional
   public RetentionPolicy getRetentionPolicy() {
      return this.retentionPolicy;
   }

   @versionClass(version7.class)
   @optional
   public void setRetentionPolicy(RetentionPolicy retentionPolicy) {
      this.retentionPolicy = retentionPolicy;
   }

   // A String version that belongs to the settings. It is unrelated to the long version counters
   // in VersionedConfigurationState and VersionedStatus.
   public String version;

   @versionClass(version7.class)
   @optional
   public String getVersion() {
      return this.version;
   }

   @versionClass(version7.class)
   @optional
   public void setVersion(String version) {
      this.version = version;
   }

   // The same three-accessor pattern as lwdEncryptionEnabled, introduced at version14.
   public Boolean autoReplicateNewDisks;

   // Deprecated twin of getAutoReplicateNewDisks. It returns the identical field, including null
   // when unset.
   @Deprecated
   @versionClass(version14.class)
   @optional
   public java.lang.Boolean isAutoReplicateNewDisks() {
      return this.autoReplicateNewDisks;
   }

   @versionClass(version14.class)
   @optional
   public java.lang.Boolean getAutoReplicateNewDisks() {
      return this.autoReplicateNewDisks;
   }

   @versionClass(version14.class)
   @optional
   public void setAutoReplicateNewDisks(java.lang.Boolean autoReplicateNewDisks) {
      this.autoReplicateNewDisks = autoReplicateNewDisks;
   }

   // Prints the fields in @propertyOrder sequence with an initial capacity of 440. A field added
   // to the class must be appended here by hand to appear in the dump.
   @Override
   public String toString() {
      StringBuilder objString = new StringBuilder(440);

      objString.append("(hms.Settings) {\n");
      objString.append("   ").append("dynamicType = ").append(this.getDynamicType()).append(",\n");
      objString.append("   ").append("dynamicProperty = ");
      if (this.getDynamicProperty() == null) {
         objString.append("null");
      } else {
         objString.append("(vmodl.DynamicProperty) [\n");
         for (int i = 0; i < this.getDynamicProperty().length; i++) {
            objString.append("      ").append(StringUtil.indent(this.getDynamicProperty()[i] + "", true));
            if (i < this.getDynamicProperty().length - 1) {
               objString.append(",");
            }
            objString.append("\n");
         }
         objString.append("   ").append("]");
      }
      objString.append(",\n");
      objString.append("   ").append("name = ").append(this.getName()).append(",\n");
      objString.append("   ").append("rpo = ").append(this.getRpo()).append(",\n");
      // The primitive flags print as true or false, and the no-arg constructor leaves both false.
      objString.append("   ").append("quiesceGuestEnabled = ").append(this.isQuiesceGuestEnabled()).append(",\n");
      objString.append("   ").append("networkCompressionEnabled = ").append(this.isNetworkCompressionEnabled()).append(",\n");
      objString.append("   ").append("targetHbrServer = ");
      if (this.getTargetHbrServer() == null) {
         objString.append("null");
      } else {
         // Single nested objects go through StringUtil.indent with false, unlike list items, which
         // pass true.
         objString.append(StringUtil.indent(this.getTargetHbrServer() + "", false));
      }
      objString.append(",\n");
      // Calls the deprecated getter, but appending a boxed Boolean uses the object path, so an
      // unset flag prints null instead of throwing.
      objString.append("   ").append("lwdEncryptionEnabled = ").append(this.isLwdEncryptionEnabled()).append(",\n");
      objString.append("   ").append("retentionPolicy = ");
      if (this.getRetentionPolicy() == null) {
         objString.append("null");
      } else {
         objString.append(StringUtil.indent(this.getRetentionPolicy() + "", false));
      }
      objString.append(",\n");
      objString.append("   ").append("version = ").append(this.getVersion()).append(",\n");
      // Same as for lwdEncryptionEnabled: a null Boolean prints null, and there is no trailing
      // comma because this is the last field.
      objString.append("   ").append("autoReplicateNewDisks = ").append(this.isAutoReplicateNewDisks());
      objString.append("\n}");

      return objString.toString();
   }
   }

/**
 * Wrapper around one Settings object. reconfigure and remoteReconfigure take it as their spec
 * argument, and currentSpec delivers one through its Future.
 */
@internal
@wsdlName("HmsGroupSpec")
@versionClass(version7.class)
@data
@propertyOrder({
   "settings"
})
public class Spec extends DynamicDataImpl
   {
   private static final long serialVersionUID = 1L;

   
   public Spec() {}

   // Keeps the given Settings reference, so changes made through it later show in this spec.
   public Spec(Settings settings) {
   this.settings = settings;
   }
   
   public Settings settings;

   @versionClass(version7.class)
   public Settings getSettings() {
      return this.settings;
   }

   @versionClass(version7.class)
   public void setSettings(Settings settings) {
      this.settings = settings;
   }

   // The settings block is printed through Settings.toString. A null settings value prints null
   // instead of failing.
   @Override
   public String toString() {
      StringBuilder objString = new StringBuilder(120);

      objString.append("(hms.Spec) {\n");
      objString.append("   ").append("dynamicType = ").append(this.getDynamicType()).append(",\n");
      objString.append("   ").append("dynamicProperty = ");
      if (this.getDynamicProperty() == null) {
         objString.append("null");
      } else {
         objString.append("(vmodl.DynamicProperty) [\n");
         for (int i = 0; i < this.getDynamicProperty().length; i++) {
            objString.append("      ").append(StringUtil.indent(this.getDynamicProperty()[i] + "", true));
            if (i < this.getDynamicProperty().length - 1) {
               objString.append(",");
            }
            objString.append("\n");
         }
         objString.append("   ").append("]");
      }
      objString.append(",\n");
      objString.append("   ").append("settings = ");
      if (this.getSettings() == null) {
         objString.append("null");
      } else {
         objString.append(StringUtil.indent(this.getSettings() + "", false));
      }
      objString.append("\n}");

      return objString.toString();
   }
   }

/**
 * Spec subtype that adds per-VM entries. Because it extends Spec, it can be passed wherever
 * reconfigure or remoteReconfigure accept a Spec.
 */
@internal
@wsdlName("HmsVcGroupSpec")
@versionClass(version7.class)
@data
@propertyOrder({
   "vms"
})
public class VcReplicationSpec extends Spec
   {
   private static final long serialVersionUID = 1L;

   // Elements are VirtualMachine.VcReplicationVmSpec values. The array is @list and @optional, so
   // it can be null.
   public VirtualMachine.VcReplicationVmSpec[] vms;

   @list
   @optional
   @versionClass(version7.class)
   public VirtualMachine.VcReplicationVmSpec[] getVms() {
      return this.vms;
   }

   @list
   @optional
   @versionClass(version7.class)
   public void setVms(VirtualMachine.VcReplicationVmSpec[] vms) {
      this.vms = vms;
   }

   public VcReplicationSpec() {}

   // Calls Spec's constructor first to set settings, then stores the vms array reference as given.
   public VcReplicationSpec(Settings settings, VirtualMachine.VcReplicationVmSpec[] vms) {
     super(settings);
     this.vms = vms;
   }

   // Does not call Spec's toString and reprints the settings block itself. A field added to Spec
   // therefore appears in this dump only if it is also added here.
   @Override
   public String toString() {
      StringBuilder objString = new StringBuilder(160);

      objString.append("(hms.VcReplicationSpec) {\n");
      objString.append("   ").append("dynamicType = ").append(this.getDynamicType()).append(",\n");
      objString.append("   ").append("dynamicProperty = ");
      if (this.getDynamicProperty() == null) {
         objString.append("null");
      } else {
         objString.append("(vmodl.DynamicProperty) [\n");
         for (int i = 0; i < this.getDynamicProperty().length; i++) {
            objString.append("      ").append(StringUtil.indent(this.getDynamicProperty()[i] + "", true));
            if (i < this.getDynamicProperty().length - 1) {
               objString.append(",");
            }
            objString.append("\n");
         }
         objString.append("   ").append("]");
      }
      objString.append(",\n");
      // Mirrors Spec's output for settings so the two dumps line up, then adds a comma because vms
      // follows.
      objString.append("   ").append("settings = ");
      if (this.getSettings() == null) {
         objString.append("null");
      } else {
         objString.append(StringUtil.indent(this.getSettings() + "", false));
      }
      objString.append(",\n");
      objString.append("   ").append("vms = ");
      if (this.getVms() == null) {
         objString.append("null");
      } else {
         // The list label reads hms.VcReplicationVmSpec. Each entry prints through its own
         // toString, with a comma between entries.
         objString.append("(hms.VcReplicationVmSpec) [\n");
         for (int i = 0; i < this.getVms().length; i++) {
            objString.append("      ").append(StringUtil.indent(this.getVms()[i] + "", true));
            if (i < this.getVms().length - 1) {
               objString.append(",");
            }
            objString.append("\n");
         }
         objString.append("   ").append("]");
      }
      objString.append("\n}");

      return objString.toString();
   }
   }

@internal
@wsdlName("HmsGroupIdSpec")
@versionClass(version7.class)
@data
@propertyOrder({
   "vmMoId",
   "vmName",
   "vmInstanceUuid",
   "vmVirtualHardwareVersion",
   "vmReplicationId",
   "vmReplicationTag",
   "diskIdSpec",
   "vmKey"
})
public class IdSpec extends DynamicDataImpl
   {
   private static final long serialVersionUID = 1L;

   
   public IdSpec() {}

   // Eight positional arguments, six of them Strings in a row. Reordering them still compiles but
   // silently stores, for example, a name in the UUID field.
   public IdSpec(String vmMoId, String vmName, String vmInstanceUuid, String vmVirtualHardwareVersion, String vmReplicationId, String vmReplicationTag, IdSpecDisk[] diskIdSpec, CryptoKeyId vmKey) {
   this.vmMoId = vmMoId;
   this.vmName = vmName;
   this.vmInstanceUuid = vmInstanceUuid;
   this.vmVirtualHardwareVersion = vmVirtualHardwareVersion;
   this.vmReplicationId = vmReplicationId;
   this.vmReplicationTag = vmReplicationTag;
   this.diskIdSpec = diskIdSpec;
   this.vmKey = vmKey;
   }
   
   // A plain String id with no format check. It is stored and printed as given.
   public String vmMoId;

   @versionClass(version7.class)
   public String getVmMoId() {
      return this.vmMoId;
   }

   @versionClass(version7.class)
   public void setVmMoId(String vmMoId) {
      this.vmMoId = vmMoId;
   }

   public String vmName;

   @versionClass(version7.class)
   public String getVmName() {
      return this.vmName;
   }

   @versionClass(version7.class)
   public void setVmName(String vmName) {
      this.vmName = vmName;
   }

   // Optional, so a null UUID prints as null in toString.
   public String vmInstanceUuid;

   @versionClass(version7.class)
   @optional
   public String getVmInstanceUuid() {
      return this.vmInstanceUuid;
   }

   @versionClass(version7.class)
   @optional
   public void setVmInstanceUuid(String vmInstanceUuid) {
      this.vmInstanceUuid = vmInstanceUuid;
   }

   public String vmVirtualHardwareVersion;

   @versionClass(version7.class)
   @optional
   public String getVmVirtualHardwareVersion() {
      return this.vmVirtualHardwareVersion;
   }

   @versionClass(version7.class)
   @optional
   public void setVmVirtualHardwareVersion(String vmVirtualHardwareVersion) {
      this.vmVirtualHardwareVersion = vmVirtualHardwareVersion;
   }

   // Its getter is not @optional, unlike vmReplicationTag, but nothing here checks that it is set.
   public String vmReplicationId;

   @versionClass(version7.class)
   public String getVmReplicationId() {
      return this.vmReplicationId;
   }

   @versionClass(version7.class)
   public void setVmReplicationId(String vmReplicationId) {
      this.vmReplicationId = vmReplicationId;
   }

   public String vmReplicationTag;

   @versionClass(version7.class)
   @optional
   public String getVmReplicationTag() {
      return this.vmReplicationTag;
   }

   @versionClass(version7.class)
   @optional
   public void setVmReplicationTag(String vmReplicationTag) {
      this.vmReplicationTag = vmReplicationTag;
   }

   // Per-disk identity inside IdSpec. key is a primitive int and is therefore always present,
   // defaulting to 0. capacityInKB is a boxed Long that can be null, and every String field is
   // @optional.
   @internal
   @wsdlName("HmsGroupIdSpecIdSpecDisk")
   @versionClass(version7.class)
   @data
   @propertyOrder({
      "key",
      "diskReplicationId",
      "capacityInKB",
      "sourceDiskFileName",
      "sourceDiskUUID",
      "destinationDiskType",
      "adapterType",
      "vmDiskKey"
   })
   public static class IdSpecDisk extends DynamicDataImpl
      {
      private static final long serialVersionUID = 1L;

      
      public IdSpecDisk() {}

      // Assigns all eight values by position. diskReplicationId, sourceDiskFileName,
      // sourceDiskUUID, destinationDiskType and adapterType are all Strings, so argument order
      // must be kept exactly.
      public IdSpecDisk(int key, String diskReplicationId, Long capacityInKB, String sourceDiskFileName, String sourceDiskUUID, String destinationDiskType, String adapterType, CryptoKeyId vmDiskKey) {
      this.key = key;
      this.diskReplicationId = diskReplicationId;
      this.capacityInKB = capacityInKB;
      this.sourceDiskFileName = sourceDiskFileName;
      this.sourceDiskUUID = sourceDiskUUID;
      this.destinationDiskType = destinationDiskType;
      this.adapterType = adapterType;
      this.vmDiskKey = vmDiskKey;
      }
      
      // Primitive int, so two disks built with the no-arg constructor both carry key 0 until it is
      // set. Nothing here detects duplicates.
      public int key;

      @versionClass(version7.class)
      public int getKey() {
         return this.key;
      }

      @versionClass(version7.class)
      public void setKey(int key) {
         this.key = key;
      }

      public String diskReplicationId;

      @versionClass(version7.class)
      @optional
      public String getDiskReplicationId() {
         return this.diskReplicationId;
      }

      @versionClass(version7.class)
      @optional
      public void setDiskReplicationId(String diskReplicationId) {
         this.diskReplicationId = diskReplicationId;
      }

      // Boxed Long, so null is possible and distinct from 0. The value is stored as given, with no
      // unit conversion.
      public Long capacityInKB;

      @versionClass(version7.class)
      @optional
      public Long getCapacityInKB() {
         return this.capacityInKB;
      }

      @versionClass(version7.class)
      @optional
      public void setCapacityInKB(Long capacityInKB) {
         this.capacityInKB = capacityInKB;
      }

      public String sourceDiskFileName;

      @versionClass(version7.class)
      @optional
      public String getSourceDiskFileName() {
         return this.sourceDiskFileName;
      }

      @versionClass(version7.class)
      @optional
      public void setSourceDiskFileName(String sourceDiskFileName) {
         this.sourceDiskFileName = sourceDiskFileName;
      }

      public String sourceDiskUUID;

      @versionClass(version7.class)
      @optional
      public String getSourceDiskUUID() {
         return this.sourceDiskUUID;
      }

      @versionClass(version7.class)
      @optional
      public void setSourceDiskUUID(String sourceDiskUUID) {
         this.sourceDiskUUID = sourceDiskUUID;
      }

      public String destinationDiskType;

      @versionClass(version7.class)
      @optional
      public String getDestinationDiskType() {
         return this.destinationDiskType;
      }

      @versionClass(version7.class)
      @optional
      public void setDestinationDiskType(String destinationDiskType) {
         this.destinationDiskType = destinationDiskType;
      }

      public String adapterType;

      @versionClass(version7.class)
      @optional
      public String getAdapterType() {
         return this.adapterType;
      }

      @versionClass(version7.class)
      @optional
      public void setAdapterType(String adapterType) {
         this.adapterType = adapterType;
      }

      // Tagged version13, later than the other disk fields. Older peers at version7 would not
      // carry it, and it stays null there.
      public CryptoKeyId vmDiskKey;

      @versionClass(version13.class)
      @optional
      public CryptoKeyId getVmDiskKey() {
         return this.vmDiskKey;
      }

      @versionClass(version13.class)
      @optional
      public void setVmDiskKey(CryptoKeyId vmDiskKey) {
         this.vmDiskKey = vmDiskKey;
      }

      // Prints all eight fields. A null capacityInKB or null String prints the word null through
      // StringBuilder's object append.
      @Override
      public String toString() {
         StringBuilder objString = new StringBuilder(400);

         objString.append("(hms.IdSpecDisk) {\n");
         objString.append("   ").append("dynamicType = ").append(this.getDynamicType()).append(",\n");
         objString.append("   ").append("dynamicProperty = ");
         if (this.getDynamicProperty() == null) {
            objString.append("null");
         } else {
            objString.append("(vmodl.DynamicProperty) [\n");
            for (int i = 0; i < this.getDynamicProperty().length; i++) {
               objString.append("      ").append(StringUtil.indent(this.getDynamicProperty()[i] + "", true));
               if (i < this.getDynamicProperty().length - 1) {
                  objString.append(",");
               }
               objString.append("\n");
            }
            objString.append("   ").append("]");
         }
         objString.append(",\n");
         objString.append("   ").append("key = ").append(this.getKey()).append(",\n");
         objString.append("   ").append("diskReplicationId = ").append(this.getDiskReplicationId()).append(",\n");
         objString.append("   ").append("capacityInKB = ").append(this.getCapacityInKB()).append(",\n");
         objString.append("   ").append("sourceDiskFileName = ").append(this.getSourceDiskFileName()).append(",\n");
         objString.append("   ").append("sourceDiskUUID = ").append(this.getSourceDiskUUID()).append(",\n");
         objString.append("   ").append("destinationDiskType = ").append(this.getDestinationDiskType()).append(",\n");
         objString.append("   ").append("adapterType = ").append(this.getAdapterType()).append(",\n");
         objString.append("   ").append("vmDiskKey = ");
         // vmDiskKey is the only nested object in the disk dump, so it alone goes through
         // StringUtil.indent with false.
         if (this.getVmDiskKey() == null) {
            objString.append("null");
         } else {
            objString.append(StringUtil.indent(this.getVmDiskKey() + "", false));
         }
         objString.append("\n}");

         return objString.toString();
      }
      }

   // @map and @optional array of per-disk entries. It can be null, and IdSpec's toString prints
   // each entry through IdSpecDisk.toString.
   public IdSpecDisk[] diskIdSpec;

   @map
   @optional
   @versionClass(version7.class)
   public IdSpecDisk[] getDiskIdSpec() {
      return this.diskIdSpec;
   }

   @map
   @optional
   @versionClass(version7.class)
   public void setDiskIdSpec(IdSpecDisk[] diskIdSpec) {
      this.diskIdSpec = diskIdSpec;
   }

   // Optional key identifier at VM level, tagged version13 like the per-disk key.
   public CryptoKeyId vmKey;

   @versionClass(version13.class)
   @optional
   public CryptoKeyId getVmKey() {
      return this.vmKey;
   }

   @versionClass(version13.class)
   @optional
   public void setVmKey(CryptoKeyId vmKey) {
      this.vmKey = vmKey;
   }

   // Prints the six identity strings, then the disk list, then vmKey, in @propertyOrder sequence,
   // starting from a 400-character capacity.
   @Override
   public String toString() {
      StringBuilder objString = new StringBuilder(400);

      objString.append("(hms.IdSpec) {\n");
      objString.append("   ").append("dynamicType = ").append(this.getDynamicType()).append(",\n");
      objString.append("   ").append("dynamicProperty = ");
      if (this.getDynamicProperty() == null) {
         objString.append("null");
      } else {
         objString.append("(vmodl.DynamicProperty) [\n");
         for (int i = 0; i < this.getDynamicProperty().length; i++) {
            objString.append("      ").append(StringUtil.indent(this.getDynamicProperty()[i] + "", true));
            if (i < this.getDynamicProperty().length - 1) {
               objString.append(",");
            }
            objString.append("\n");
         }
         objString.append("   ").append("]");
      }
      objString.append(",\n");
      objString.append("   ").append("vmMoId = ").append(this.getVmMoId()).append(",\n");
      objString.append("   ").append("vmName = ").append(this.getVmName()).append(",\n");
      objString.append("   ").append("vmInstanceUuid = ").append(this.getVmInstanceUuid()).append(",\n");
      objString.append("   ").append("vmVirtualHardwareVersion = ").append(this.getVmVirtualHardwareVersion()).append(",\n");
      objString.append("   ").append("vmReplicationId = ").append(this.getVmReplicationId()).append(",\n");
      objString.append("   ").append("vmReplicationTag = ").append(this.getVmReplicationTag()).append(",\n");
      objString.append("   ").append("diskIdSpec = ");
      if (this.getDiskIdSpec() == null) {
         objString.append("null");
      } else {
         objString.append("(hms.IdSpecDisk) [\n");
         // Each disk entry is rendered in full, so the dump grows with the number of disks. For
         // example, three disks yield three indented blocks separated by two commas.
         for (int i = 0; i < this.getDiskIdSpec().length; i++) {
            objString.append("      ").append(StringUtil.indent(this.getDiskIdSpec()[i] + "", true));
            if (i < this.getDiskIdSpec().length - 1) {
               objString.append(",");
            }
            objString.append("\n");
         }
         objString.append("   ").append("]");
      }
      objString.append(",\n");
      objString.append("   ").append("vmKey = ");
      if (this.getVmKey() == null) {
         objString.append("null");
      } else {
         objString.append(StringUtil.indent(this.getVmKey() + "", false));
      }
      objString.append("\n}");

      return objString.toString();
   }
   }

/**
 * Information about replication configuration needed for reverse replication.
 */
@internal
@wsdlName("HmsGroupReverseReplicationInfo")
@versionClass(version7.class)
@data
@propertyOrder({
   "originalDisks",
   "originalConfigFilesLocation",
   "storageProfileId"
})
public class ReverseReplicationInfo extends DynamicDataImpl
   {
   private static final long serialVersionUID = 1L;

   
   public ReverseReplicationInfo() {}

   // The type delivered by getReverseReplicationInfo. The constructor keeps all three references
   // as given, including the originalDisks array.
   public ReverseReplicationInfo(ReverseReplicationDisk[] originalDisks, DatastorePath originalConfigFilesLocation, ProfileId storageProfileId) {
   this.originalDisks = originalDisks;
   this.originalConfigFilesLocation = originalConfigFilesLocation;
   this.storageProfileId = storageProfileId;
   }
   
   // @list and @optional, so the array may be null when no original disks are reported.
   public ReverseReplicationDisk[] originalDisks;

   @list
   @optional
   @versionClass(version7.class)
   public ReverseReplicationDisk[] getOriginalDisks() {
      return this.originalDisks;
   }

   @list
   @optional
   @versionClass(version7.class)
   public void setOriginalDisks(ReverseReplicationDisk[] originalDisks) {
      this.originalDisks = originalDisks;
   }

   // One original disk: the VirtualDisk device, an optional storage profile id, and, from
   // version15, an optional contentId string.
   @internal
   @wsdlName("HmsGroupReverseReplicationInfoDisk")
   @versionClass(version7.class)
   @data
   @propertyOrder({
      "disk",
      "storageProfileId",
      "contentId"
   })
   public static class ReverseReplicationDisk extends DynamicDataImpl
      {
      private static final long serialVersionUID = 1L;

      
      public ReverseReplicationDisk() {}

      // Stores the three arguments as given. disk is the only one whose getter is not @optional.
      public ReverseReplicationDisk(VirtualDisk disk, ProfileId storageProfileId, String contentId) {
      this.disk = disk;
      this.storageProfileId = storageProfileId;
      this.contentId = contentId;
      }
      
      // The VirtualDisk device object is held by reference and printed through its own toString.
      public VirtualDisk disk;

      @versionClass(version7.class)
      public VirtualDisk getDisk() {
         return this.disk;
      }

      @versionClass(version7.class)
      public void setDisk(VirtualDisk disk) {
         this.disk = disk;
      }

      public ProfileId storageProfileId;

      @versionClass(version7.class)
      @optional
      public ProfileId getStorageProfileId() {
         return this.storageProfileId;
      }

      @versionClass(version7.class)
      @optional
      public void setStorageProfileId(ProfileId storageProfileId) {
         this.storageProfileId = storageProfileId;
      }

      // Tagged version15, so peers at earlier versions leave it null.
      public String contentId;

      @versionClass(version15.class)
      @optional
      public String getContentId() {
         return this.contentId;
      }

      @versionClass(version15.class)
      @optional
      public void setContentId(String contentId) {
         this.contentId = contentId;
      }

      // Prints disk, storageProfileId and contentId. The first two are nested objects run through
      // StringUtil.indent; the last is appended directly.
      @Override
      public String toString() {
         StringBuilder objString = new StringBuilder(200);

         objString.append("(hms.ReverseReplicationDisk) {\n");
         objString.append("   ").append("dynamicType = ").append(this.getDynamicType()).append(",\n");
         objString.append("   ").append("dynamicProperty = ");
         if (this.getDynamicProperty() == null) {
            objString.append("null");
         } else {
            objString.append("(vmodl.DynamicProperty) [\n");
            for (int i = 0; i < this.getDynamicProperty().length; i++) {
               objString.append("      ").append(StringUtil.indent(this.getDynamicProperty()[i] + "", true));
               if (i < this.getDynamicProperty().length - 1) {
                  objString.append(",");
               }
               objString.append("\n");
            }
            objString.append("   ").append("]");
         }
         objString.append(",\n");
         objString.append("   ").append("disk = ");
         if (this.getDisk() == null) {
            objString.append("null");
         } else {
            objString.append(StringUtil.indent(this.getDisk() + "", false));
         }
         objString.append(",\n");
         objString.append("   ").append("storageProfileId = ");
         if (this.getStorageProfileId() == null) {
            objString.append("null");
         } else {
            objString.append(StringUtil.indent(this.getStorageProfileId() + "", false));
         }
         objString.append(",\n");
         // A null contentId prints as null, with no trailing comma because it is the last field.
         objString.append("   ").append("contentId = ").append(this.getContentId());
         objString.append("\n}");

         return objString.toString();
      }
      }

   // DatastorePath value whose getter is not @optional. Nothing here checks for null, and toString
   // prints null if it is unset.
   public DatastorePath originalConfigFilesLocation;

   @versionClass(version7.class)
   public DatastorePath getOriginalConfigFilesLocation() {
      return this.originalConfigFilesLocation;
   }

   @versionClass(version7.class)
   public void setOriginalConfigFilesLocation(DatastorePath originalConfigFilesLocation) {
      this.originalConfigFilesLocation = originalConfigFilesLocation;
   }

   // A group-level profile id, separate from the per-disk storageProfileId in
   // ReverseReplicationDisk. Both are optional.
   public ProfileId storageProfileId;

   @versionClass(version7.class)
   @optional
   public ProfileId getStorageProfileId() {
      return this.storageProfileId;
   }

   @versionClass(version7.class)
   @optional
   public void setStorageProfileId(ProfileId storageProfileId) {
      this.storageProfileId = storageProfileId;
   }

   // Prints the disk list, then the config location and profile id, starting from a 200-character
   // capacity.
   @Override
   public String toString() {
      StringBuilder objString = new StringBuilder(200);

      objString.append("(hms.ReverseReplicationInfo) {\n");
      objString.append("   ").append("dynamicType = ").append(this.getDynamicType()).append(",\n");
      objString.append("   ").append("dynamicProperty = ");
      if (this.getDynamicProperty() == null) {
         objString.append("null");
      } else {
         objString.append("(vmodl.DynamicProperty) [\n");
         for (int i = 0; i < this.getDynamicProperty().length; i++) {
            objString.append("      ").append(StringUtil.indent(this.getDynamicProperty()[i] + "", true));
            if (i < this.getDynamicProperty().length - 1) {
               objString.append(",");
            }
            objString.append("\n");
         }
         objString.append("   ").append("]");
      }
      objString.append(",\n");
      objString.append("   ").append("originalDisks = ");
      if (this.getOriginalDisks() == null) {
         objString.append("null");
      } else {
         // Each disk entry prints through ReverseReplicationDisk.toString, so its nested disk and
         // profile appear indented inside the list.
         objString.append("(hms.ReverseReplicationDisk) [\n");
         for (int i = 0; i < this.getOriginalDisks().length; i++) {
            objString.append("      ").append(StringUtil.indent(this.getOriginalDisks()[i] + "", true));
            if (i < this.getOriginalDisks().length - 1) {
               objString.append(",");
            }
            objString.append("\n");
         }
         objString.append("   ").append("]");
      }
      objString.append(",\n");
      objString.append("   ").append("originalConfigFilesLocation = ");
      if (this.getOriginalConfigFilesLocation() == null) {
         objString.append("null");
      } else {
         objString.append(StringUtil.indent(this.getOriginalConfigFilesLocation() + "", false));
      }
      objString.append(",\n");
      objString.append("   ").append("storageProfileId = ");
      if (this.getStorageProfileId() == null) {
         objString.append("null");
      } else {
         objString.append(StringUtil.indent(this.getStorageProfileId() + "", false));
      }
      objString.append("\n}");

      return objString.toString();
   }
   }

/**
 * Names the kinds of replication issue. Declaration order fixes each constant's ordinal(), so
 * inserting a constant in the middle shifts the ordinals of those after it.
 */
@internal
@wsdlName("HmsGroupIssueType")
@versionClass(version7.class)
public enum IssueType {
   configurationError,
   rpoViolated,
   replicationError,
   replicationNotActive,
   replicationPaused,
   quiescingNotApplied;
}

/**
 * Has no fields of its own and only declares the RecoveryState enum. Its toString therefore prints
 * just dynamicType and dynamicProperty.
 */
@internal
@wsdlName("HmsGroupRecovery")
@versionClass(version7.class)
@data
public class Recovery extends DynamicDataImpl
   {
   private static final long serialVersionUID = 1L;

   /**
    * Five constants. Info.recoveryState is a String, so nothing here forces that field to hold one
    * of these names.
    */
   @internal
   @wsdlName("HmsGroupRecoveryRecoveryState")
   @versionClass(version7.class)
   public enum RecoveryState {
      unknown,
      notStarted,
      inprogress,
      error,
      ok;
   }

   /**
    * An 80-character capacity fits the short output, since only the two inherited parts are
    * printed.
    */
   @Override
   public String toString() {
      StringBuilder objString = new StringBuilder(80);

      objString.append("(hms.Recovery) {\n");
      objString.append("   ").append("dynamicType = ").append(this.getDynamicType()).append(",\n");
      objString.append("   ").append("dynamicProperty = ");
      if (this.getDynamicProperty() == null) {
         objString.append("null");
      } else {
         objString.append("(vmodl.DynamicProperty) [\n");
         for (int i = 0; i < this.getDynamicProperty().length; i++) {
            objString.append("      ").append(StringUtil.indent(this.getDynamicProperty()[i] + "", true));
            if (i < this.getDynamicProperty().length - 1) {
               objString.append(",");
            }
            objString.append("\n");
         }
         objString.append("   ").append("]");
      }
      objString.append("\n}");

      return objString.toString();
   }
   }

/**
 * Like Recovery, it has no fields of its own. It declares the TestRecoveryState enum and prints
 * only the inherited dynamic parts.
 */
@internal
@wsdlName("HmsGroupTestRecovery")
@versionClass(version7.class)
@data
public class TestRecovery extends DynamicDataImpl
   {
   private static final long serialVersionUID = 1L;

   /**
    * Seven constants covering test and cleanup phases. Info.testRecoveryState is a plain String,
    * so values are not checked against this list.
    */
   @internal
   @wsdlName("HmsGroupTestRecoveryTestRecoveryState")
   @versionClass(version7.class)
   public enum TestRecoveryState {
      unknown,
      none,
      testInProgress,
      complete,
      cleanupInProgress,
      testError,
      cleanupError;
   }

   @Override
   public String toString() {
      StringBuilder objString = new StringBuilder(80);

      objString.append("(hms.TestRecovery) {\n");
      objString.append("   ").append("dynamicType = ").append(this.getDynamicType()).append(",\n");
      objString.append("   ").append("dynamicProperty = ");
      if (this.getDynamicProperty() == null) {
         objString.append("null");
      } else {
         objString.append("(vmodl.DynamicProperty) [\n");
         for (int i = 0; i < this.getDynamicProperty().length; i++) {
            objString.append("      ").append(StringUtil.indent(this.getDynamicProperty()[i] + "", true));
            if (i < this.getDynamicProperty().length - 1) {
               objString.append(",");
            }
            objString.append("\n");
         }
         objString.append("   ").append("]");
      }
      objString.append("\n}");

      return objString.toString();
   }
   }

/**
 * Pairs a configuration state string with a long version counter. remoteSetConfigurationState
 * takes one, together with an optional error, and answers with a VersionedStatus.
 */
@internal
@wsdlName("HmsVersionedConfigurationState")
@versionClass(version7.class)
@data
@propertyOrder({
   "configurationState",
   "version"
})
public class VersionedConfigurationState extends DynamicDataImpl
   {
   private static final long serialVersionUID = 1L;

   
   public VersionedConfigurationState() {}

   // Stores the state text and the number as given. There is no comparison with any earlier
   // version and no check that the state is a known name.
   public VersionedConfigurationState(String configurationState, long version) {
   this.configurationState = configurationState;
   this.version = version;
   }
   
   public String configurationState;

   @versionClass(version7.class)
   public String getConfigurationState() {
      return this.configurationState;
   }

   @versionClass(version7.class)
   public void setConfigurationState(String configurationState) {
      this.configurationState = configurationState;
   }

   // Primitive long, so a default-constructed instance carries version 0.
   public long version;

   @versionClass(version7.class)
   public long getVersion() {
      return this.version;
   }

   @versionClass(version7.class)
   public void setVersion(long version) {
      this.version = version;
   }

   // Prints the state and the version. The version is appended as a decimal number and is never
   // null.
   @Override
   public String toString() {
      StringBuilder objString = new StringBuilder(160);

      objString.append("(hms.VersionedConfigurationState) {\n");
      objString.append("   ").append("dynamicType = ").append(this.getDynamicType()).append(",\n");
      objString.append("   ").append("dynamicProperty = ");
      if (this.getDynamicProperty() == null) {
         objString.append("null");
      } else {
         objString.append("(vmodl.DynamicProperty) [\n");
         for (int i = 0; i < this.getDynamicProperty().length; i++) {
            objString.append("      ").append(StringUtil.indent(this.getDynamicProperty()[i] + "", true));
            if (i < this.getDynamicProperty().length - 1) {
               objString.append(",");
            }
            objString.append("\n");
         }
         objString.append("   ").append("]");
      }
      objString.append(",\n");
      objString.append("   ").append("configurationState = ").append(this.getConfigurationState()).append(",\n");
      objString.append("   ").append("version = ").append(this.getVersion());
      objString.append("\n}");

      return objString.toString();
   }
   }

/**
 * Snapshot of a group, delivered by getInfo and getInfoInternal and extended by ExtendedInfo. Its
 * state fields are Strings; the ReplicationState and ConfigurationState enums are declared
 * alongside, but nothing in this class converts between the enums and the fields.
 */
@internal
@wsdlName("HmsGroupInfo")
@versionClass(version7.class)
@data
@propertyOrder({
   "settings",
   "configurationState",
   "configurationError",
   "recoveryState",
   "recoveryError",
   "testRecoveryState",
   "lastTestRecoveryError",
   "sourceSiteUuid",
   "destinationSiteUuid",
   "peer",
   "currentRpoViolation",
   "state",
   "hasInstance",
   "status"
})
public class Info extends DynamicDataImpl
   {
   private static final long serialVersionUID = 1L;

   // Seven constants describing replication phases. No field in Info is typed with this enum.
   @internal
   @wsdlName("HmsGroupInfoReplicationState")
   @versionClass(version7.class)
   public enum ReplicationState {
      passive,
      opened,
      fullsync,
      lwd,
      unknown,
      prune,
      diskresize;
   }

   
   public Info() {}

   // Fourteen positional arguments. ExtendedInfo's constructor forwards its first fourteen in this
   // same order, so changing the order here means changing that call too.
   public Info(Settings settings, String configurationState, Exception configurationError, String recoveryState, Exception recoveryError, String testRecoveryState, Exception lastTestRecoveryError, String sourceSiteUuid, String destinationSiteUuid, ManagedObjectReference peer, long currentRpoViolation, String state, Boolean hasInstance, String status) {
   this.settings = settings;
   this.configurationState = configurationState;
   this.configurationError = configurationError;
   this.recoveryState = recoveryState;
   this.recoveryError = recoveryError;
   this.testRecoveryState = testRecoveryState;
   this.lastTestRecoveryError = lastTestRecoveryError;
   this.sourceSiteUuid = sourceSiteUuid;
   this.destinationSiteUuid = destinationSiteUuid;
   this.peer = peer;
   this.currentRpoViolation = currentRpoViolation;
   this.state = state;
   this.hasInstance = hasInstance;
   this.status = status;
   }
   
   public Settings settings;

   @versionClass(version7.class)
   public Settings getSettings() {
      return this.settings;
   }

   @versionClass(version7.class)
   public void setSettings(Settings settings) {
      this.settings = settings;
   }

   // The unknown case is spelled notKnown here but unknown in RecoveryState, TestRecoveryState,
   // ReplicationState and Status. Code matching on names must use the spelling of the specific
   // enum.
   @internal
   @wsdlName("HmsGroupInfoConfigurationState")
   @versionClass(version7.class)
   public enum ConfigurationState {
      inprogress,
      error,
      ok,
      notKnown;
   }

   // Plain String, so any text is accepted. A value outside ConfigurationState's names is stored
   // unchanged.
   public String configurationState;

   @versionClass(version7.class)
   public String getConfigurationState() {
      return this.configurationState;
   }

   @versionClass(version7.class)
   public void setConfigurationState(String configurationState) {
      this.configurationState = configurationState;
   }

   // An Exception held as data, not thrown. It is @optional, so null means no error is recorded,
   // and toString prints the exception's own text.
   public Exception configurationError;

   @versionClass(version7.class)
   @optional
   public Exception getConfigurationError() {
      return this.configurationError;
   }

   @versionClass(version7.class)
   @optional
   public void setConfigurationError(Exception configurationError) {
      this.configurationError = configurationError;
   }

   // A String, not the RecoveryState enum. Its getter is not @optional, yet nothing here prevents
   // null.
   public String recoveryState;

   @versionClass(version7.class)
   public String getRecoveryState() {
      return this.recoveryState;
   }

   @versionClass(version7.class)
   public void setRecoveryState(String recoveryState) {
      this.recoveryState = recoveryState;
   }

   public Exception recoveryError;

   @versionClass(version7.class)
   @optional
   public Exception getRecoveryError() {
      return this.recoveryError;
   }

   @versionClass(version7.class)
   @optional
   public void setRecoveryError(Exception recoveryError) {
      this.recoveryError = recoveryError;
   }

   // A String state that parallels the TestRecoveryState constants, with the matching error held
   // in lastTestRecoveryError.
   public String testRecoveryState;

   @versionClass(version7.class)
   public String getTestRecoveryState() {
      return this.testRecoveryState;
   }

   @versionClass(version7.class)
   public void setTestRecoveryState(String testRecoveryState) {
      this.testRecoveryState = testRecoveryState;
   }

   public Exception lastTestRecoveryError;

   @versionClass(version7.class)
   @optional
   public Exception getLastTestRecoveryError() {
      return this.lastTestRecoveryError;
   }

   @versionClass(version7.class)
   @optional
   public void setLastTestRecoveryError(Exception lastTestRecoveryError) {
      this.lastTestRecoveryError = lastTestRecoveryError;
   }

   // The source and destination UUIDs are both required by their getters' annotations. Both are
   // stored as plain Strings with no format check.
   public String sourceSiteUuid;

   @versionClass(version7.class)
   public String getSourceSiteUuid() {
      return this.sourceSiteUuid;
   }

   @versionClass(version7.class)
   public void setSourceSiteUuid(String sourceSiteUuid) {
      this.sourceSiteUuid = sourceSiteUuid;
   }

   public String destinationSiteUuid;

   @versionClass(version7.class)
   public String getDestinationSiteUuid() {
      return this.destinationSiteUuid;
   }

   @versionClass(version7.class)
   public void setDestinationSiteUuid(String destinationSiteUuid) {
      this.destinationSiteUuid = destinationSiteUuid;
   }

   // A reference typed as hms.Group, pointing at another group object. The getter is not
   // @optional.
   public ManagedObjectReference peer;

   @managedObjectType("com.vmware.vim.binding.hms.Group")
   @versionClass(version7.class)
   public ManagedObjectReference getPeer() {
      return this.peer;
   }

   @managedObjectType("com.vmware.vim.binding.hms.Group")
   @versionClass(version7.class)
   public void setPeer(ManagedObjectReference peer) {
      this.peer = peer;
   }

   // Primitive long, so it is 0 when never set. The number is stored as given, with no derivation.
   public long currentRpoViolation;

   @versionClass(version7.class)
   public long getCurrentRpoViolation() {
      return this.currentRpoViolation;
   }

   @versionClass(version7.class)
   public void setCurrentRpoViolation(long currentRpoViolation) {
      this.currentRpoViolation = currentRpoViolation;
   }

   // A free-form String state, separate from configurationState, recoveryState and status.
   public String state;

   @versionClass(version7.class)
   public String getState() {
      return this.state;
   }

   @versionClass(version7.class)
   public void setState(String state) {
      this.state = state;
   }

   // Boxed Boolean with the same deprecated is/get pair as in Settings. Unboxing a null result
   // into a boolean throws NullPointerException.
   public Boolean hasInstance;

   @Deprecated
   @versionClass(version7.class)
   @optional
   public java.lang.Boolean isHasInstance() {
      return this.hasInstance;
   }

   @versionClass(version7.class)
   @optional
   public java.lang.Boolean getHasInstance() {
      return this.hasInstance;
   }

   @versionClass(version7.class)
   @optional
   public void setHasInstance(java.lang.Boolean hasInstance) {
      this.hasInstance = hasInstance;
   }

   // Plain String. The Status enum at the end of the interface lists thirteen names, but this
   // field is not tied to it.
   public String status;

   @versionClass(version7.class)
   public String getStatus() {
      return this.status;
   }

   @versionClass(version7.class)
   public void setStatus(String status) {
      this.status = status;
   }

   // Prints all fourteen fields in @propertyOrder sequence, starting from a 640-character
   // capacity. Nested Settings and the three Exceptions go through StringUtil.indent with false.
   @Override
   public String toString() {
      StringBuilder objString = new StringBuilder(640);

      objString.append("(hms.Info) {\n");
      objString.append("   ").append("dynamicType = ").append(this.getDynamicType()).append(",\n");
      objString.append("   ").append("dynamicProperty = ");
      if (this.getDynamicProperty() == null) {
         objString.append("null");
      } else {
         objString.append("(vmodl.DynamicProperty) [\n");
         for (int i = 0; i < this.getDynamicProperty().length; i++) {
            objString.append("      ").append(StringUtil.indent(this.getDynamicProperty()[i] + "", true));
            if (i < this.getDynamicProperty().length - 1) {
               objString.append(",");
            }
            objString.append("\n");
         }
         objString.append("   ").append("]");
      }
      objString.append(",\n");
      objString.append("   ").append("settings = ");
      if (this.getSettings() == null) {
         objString.append("null");
      } else {
         objString.append(StringUtil.indent(this.getSettings() + "", false));
      }
      objString.append(",\n");
      objString.append("   ").append("configurationState = ").append(this.getConfigurationState()).append(",\n");
      objString.append("   ").append("configurationError = ");
      if (this.getConfigurationError() == null) {
         objString.append("null");
      } else {
         // A null error prints null. Otherwise the Exception's own toString text is indented into
         // place.
         objString.append(StringUtil.indent(this.getConfigurationError() + "", false));
      }
      objString.append(",\n");
      objString.append("   ").append("recoveryState = ").append(this.getRecoveryState()).append(",\n");
      objString.append("   ").append("recoveryError = ");
      if (this.getRecoveryError() == null) {
         objString.append("null");
      } else {
         objString.append(StringUtil.indent(this.getRecoveryError() + "", false));
      }
      objString.append(",\n");
      objString.append("   ").append("testRecoveryState = ").append(this.getTestRecoveryState()).append(",\n");
      objString.append("   ").append("lastTestRecoveryError = ");
      if (this.getLastTestRecoveryError() == null) {
         objString.append("null");
      } else {
         objString.append(StringUtil.indent(this.getLastTestRecoveryError() + "", false));
      }
      objString.append(",\n");
      objString.append("   ").append("sourceSiteUuid = ").append(this.getSourceSiteUuid()).append(",\n");
      objString.append("   ").append("destinationSiteUuid = ").append(this.getDestinationSiteUuid()).append(",\n");
      objString.append("   ").append("peer = ");
      if (this.getPeer() == null) {
         objString.append("null");
      } else {
         objString.append(StringUtil.indent(this.getPeer() + "", false));
      }
      objString.append(",\n");
      objString.append("   ").append("currentRpoViolation = ").append(this.getCurrentRpoViolation()).append(",\n");
      objString.append("   ").append("state = ").append(this.getState()).append(",\n");
      // Uses the deprecated isHasInstance, which returns the same Boolean as getHasInstance. A
      // null value prints null instead of throwing.
      objString.append("   ").append("hasInstance = ").append(this.isHasInstance()).append(",\n");
      objString.append("   ").append("status = ").append(this.getStatus());
      objString.append("\n}");

      return objString.toString();
   }
   }

@internal
@wsdlName("HmsGroupExtendedInfo")
@versionClass(version7.class)
@data
@propertyOrder({
   "group",
   "instance",
   "vm",
   "hbr",
   "lastGroupError",
   "issue",
   "recoverySolution"
})
public class ExtendedInfo extends Info
   {
   private static final long serialVersionUID = 1L;

   // A CollectionPage of ExtendedInfo entries. The paging counters live in CollectionPage, and
   // only the info array is added here.
   @internal
   @wsdlName("HmsGroupExtendedInfoPage")
   @versionClass(version7.class)
   @data
   @propertyOrder({
      "info"
   })
   public static class Page extends CollectionPage
      {
      private static final long serialVersionUID = 1L;

      
      public Page() {}

      // Forwards the three counters unchanged and keeps the caller's info array reference.
      public Page(int startPosition, int requestedCount, int totalCount, ExtendedInfo[] info) {
      super(startPosition, requestedCount, totalCount);
      this.info = info;
      }
      
      public ExtendedInfo[] info;

      @list
      @optional
      @versionClass(version7.class)
      public ExtendedInfo[] getInfo() {
         return this.info;
      }

      @list
      @optional
      @versionClass(version7.class)
      public void setInfo(ExtendedInfo[] info) {
         this.info = info;
      }

      // Labelled (hms.Page) rather than with its enclosing class's name. Each entry prints through
      // ExtendedInfo.toString, so a page of many groups produces a long dump.
      @Override
      public String toString() {
         StringBuilder objString = new StringBuilder(240);

         objString.append("(hms.Page) {\n");
         objString.append("   ").append("dynamicType = ").append(this.getDynamicType()).append(",\n");
         objString.append("   ").append("dynamicProperty = ");
         if (this.getDynamicProperty() == null) {
            objString.append("null");
         } else {
            objString.append("(vmodl.DynamicProperty) [\n");
            for (int i = 0; i < this.getDynamicProperty().length; i++) {
               objString.append("      ").append(StringUtil.indent(this.getDynamicProperty()[i] + "", true));
               if (i < this.getDynamicProperty().length - 1) {
                  objString.append(",");
               }
               objString.append("\n");
            }
            objString.append("   ").append("]");
         }
         objString.append(",\n");
         objString.append("   ").append("startPosition = ").append(this.getStartPosition()).append(",\n");
         objString.append("   ").append("requestedCount = ").append(this.getRequestedCount()).append(",\n");
         objString.append("   ").append("totalCount = ").append(this.getTotalCount()).append(",\n");
         objString.append("   ").append("info = ");
         if (this.getInfo() == null) {
            objString.append("null");
         } else {
            objString.append("(hms.ExtendedInfo) [\n");
            for (int i = 0; i < this.getInfo().length; i++) {
               objString.append("      ").append(StringUtil.indent(this.getInfo()[i] + "", true));
               if (i < this.getInfo().length - 1) {
                  objString.append(",");
               }
               objString.append("\n");
            }
            objString.append("   ").append("]");
         }
         objString.append("\n}");

         return objString.toString();
      }
      }

   
   // Leaves both the Info fields and the added fields at their defaults: null for objects and 0
   // for currentRpoViolation.
   public ExtendedInfo() {}

   // Twenty-one positional arguments. The first fourteen match Info's constructor exactly; group
   // through recoverySolution follow. Mixing up same-typed neighbours still compiles.
   public ExtendedInfo(Settings settings, String configurationState, Exception configurationError, String recoveryState, Exception recoveryError, String testRecoveryState, Exception lastTestRecoveryError, String sourceSiteUuid, String destinationSiteUuid, ManagedObjectReference peer, long currentRpoViolation, String state, Boolean hasInstance, String status, ManagedObjectReference group, GroupInstance instance, VirtualMachineExtendedInfo[] vm, ServerInfo hbr, Exception lastGroupError, ReplicationIssue issue, String recoverySolution) {
   // Info's constructor must run first, so the inherited fields are set before the seven added
   // ones below.
   super(settings, configurationState, configurationError, recoveryState, recoveryError, testRecoveryState, lastTestRecoveryError, sourceSiteUuid, destinationSiteUuid, peer, currentRpoViolation, state, hasInstance, status);
   this.group = group;
   this.instance = instance;
   this.vm = vm;
   this.hbr = hbr;
   this.lastGroupError = lastGroupError;
   this.issue = issue;
   this.recoverySolution = recoverySolution;
   }
   
   // A reference to the group this info describes, typed as hms.Group like Info's peer field but
   // stored separately.
   public ManagedObjectReference group;

   @managedObjectType("com.vmware.vim.binding.hms.Group")
   @versionClass(version7.class)
   public ManagedObjectReference getGroup() {
      return this.group;
   }

   @managedObjectType("com.vmware.vim.binding.hms.Group")
   @versionClass(version7.class)
   public void setGroup(ManagedObjectReference group) {
      this.group = group;
   }

   public GroupInstance instance;

   @versionClass(version7.class)
   @optional
   public GroupInstance getInstance() {
      return this.instance;
   }

   @versionClass(version7.class)
   @optional
   public void setInstance(GroupInstance instance) {
      this.instance = instance;
   }

   // @list array of VirtualMachineExtendedInfo entries that may be null. Its accessors take and
   // return the array itself, not a copy.
   public VirtualMachineExtendedInfo[] vm;

   @list
   @optional
   @versionClass(version7.class)
   public VirtualMachineExtendedInfo[] getVm() {
      return this.vm;
   }

   @list
   @optional
   @versionClass(version7.class)
   public void setVm(VirtualMachineExtendedInfo[] vm) {
      this.vm = vm;
   }

   // A ServerInfo value taken from the hms.remote package. It is optional and may be null.
   public ServerInfo hbr;

   @versionClass(version7.class)
   @optional
   public ServerInfo getHbr() {
      return this.hbr;
   }

   @versionClass(version7.class)
   @optional
   public void setHbr(ServerInfo hbr) {
      this.hbr = hbr;
   }

   // The same kind of value the getLastGroupError property delivers, held here as an optional
   // Exception field.
   public Exception lastGroupError;

   @versionClass(version7.class)
   @optional
   public Exception getLastGroupError() {
      return this.lastGroupError;
   }

   @versionClass(version7.class)
   @optional
   public void setLastGroupError(Exception lastGroupError) {
      this.lastGroupError = lastGroupError;
   }

   // An optional ReplicationIssue object, printed through its own toString. It is separate from
   // the IssueType constants.
   public ReplicationIssue issue;

   @versionClass(version7.class)
   @optional
   public ReplicationIssue getIssue() {
      return this.issue;
   }

   @versionClass(version7.class)
   @optional
   public void setIssue(ReplicationIssue issue) {
      this.issue = issue;
   }

   public String recoverySolution;

   @versionClass(version7.class)
   @optional
   public String getRecoverySolution() {
      return this.recoverySolution;
   }

   @versionClass(version7.class)
   @optional
   public void setRecoverySolution(String recoverySolution) {
      this.recoverySolution = recoverySolution;
   }

   // Reprints every Info field itself instead of calling Info's toString, then adds the seven
   // extended fields. A field added to Info must therefore be added here too to appear. The
   // capacity starts at 920.
   @Override
   public String toString() {
      StringBuilder objString = new StringBuilder(920);

      objString.append("(hms.ExtendedInfo) {\n");
      objString.append("   ").append("dynamicType = ").append(this.getDynamicType()).append(",\n");
      objString.append("   ").append("dynamicProperty = ");
      if (this.getDynamicProperty() == null) {
         objString.append("null");
      } else {
         objString.append("(vmodl.DynamicProperty) [\n");
         for (int i = 0; i < this.getDynamicProperty().length; i++) {
            objString.append("      ").append(StringUtil.indent(this.getDynamicProperty()[i] + "", true));
            if (i < this.getDynamicProperty().length - 1) {
               objString.append(",");
            }
            objString.append("\n");
         }
         objString.append("   ").append("]");
      }
      objString.append(",\n");
      objString.append("   ").append("settings = ");
      if (this.getSettings() == null) {
         objString.append("null");
      } else {
         objString.append(StringUtil.indent(this.getSettings() + "", false));
      }
      objString.append(",\n");
      objString.append("   ").append("configurationState = ").append(this.getConfigurationState()).append(",\n");
      objString.append("   ").append("configurationError = ");
      if (this.getConfigurationError() == null) {
         objString.append("null");
      } else {
         objString.append(StringUtil.indent(this.getConfigurationError() + "", false));
      }
      objString.append(",\n");
      objString.append("   ").append("recoveryState = ").append(this.getRecoveryState()).append(",\n");
      objString.append("   ").append("recoveryError = ");
      if (this.getRecoveryError() == null) {
         objString.append("null");
      } else {
         objString.append(StringUtil.indent(this.getRecoveryError() + "", false));
      }
      objString.append(",\n");
      objString.append("   ").append("testRecoveryState = ").append(this.getTestRecoveryState()).append(",\n");
      objString.append("   ").append("lastTestRecoveryError = ");
      if (this.getLastTestRecoveryError() == null) {
         objString.append("null");
      } else {
         objString.append(StringUtil.indent(this.getLastTestRecoveryError() + "", false));
      }
      objString.append(",\n");
      objString.append("   ").append("sourceSiteUuid = ").append(this.getSourceSiteUuid()).append(",\n");
      objString.append("   ").append("destinationSiteUuid = ").append(this.getDestinationSiteUuid()).append(",\n");
      objString.append("   ").append("peer = ");
      if (this.getPeer() == null) {
         objString.append("null");
      } else {
         objString.append(StringUtil.indent(this.getPeer() + "", false));
      }
      objString.append(",\n");
      objString.append("   ").append("currentRpoViolation = ").append(this.getCurrentRpoViolation()).append(",\n");
      objString.append("   ").append("state = ").append(this.getState()).append(",\n");
      objString.append("   ").append("hasInstance = ").append(this.isHasInstance()).append(",\n");
      // Unlike Info's dump, status is followed by a comma here, because group comes next.
      objString.append("   ").append("status = ").append(this.getStatus()).append(",\n");
      objString.append("   ").append("group = ");
      if (this.getGroup() == null) {
         objString.append("null");
      } else {
         objString.append(StringUtil.indent(this.getGroup() + "", false));
      }
      objString.append(",\n");
      objString.append("   ").append("instance = ");
      if (this.getInstance() == null) {
         objString.append("null");
      } else {
         objString.append(StringUtil.indent(this.getInstance() + "", false));
      }
      objString.append(",\n");
      objString.append("   ").append("vm = ");
      if (this.getVm() == null) {
         objString.append("null");
      } else {
         // Each VM entry is rendered through VirtualMachineExtendedInfo.toString, separated by
         // commas. Two entries yield one comma.
         objString.append("(hms.VirtualMachineExtendedInfo) [\n");
         for (int i = 0; i < this.getVm().length; i++) {
            objString.append("      ").append(StringUtil.indent(this.getVm()[i] + "", true));
            if (i < this.getVm().length - 1) {
               objString.append(",");
            }
            objString.append("\n");
         }
         objString.append("   ").append("]");
      }
      objString.append(",\n");
      objString.append("   ").append("hbr = ");
      if (this.getHbr() == null) {
         objString.append("null");
      } else {
         objString.append(StringUtil.indent(this.getHbr() + "", false));
      }
      objString.append(",\n");
      objString.append("   ").append("lastGroupError = ");
      if (this.getLastGroupError() == null) {
         objString.append("null");
      } else {
         objString.append(StringUtil.indent(this.getLastGroupError() + "", false));
      }
      objString.append(",\n");
      objString.append("   ").append("issue = ");
      if (this.getIssue() == null) {
         objString.append("null");
      } else {
         objString.append(StringUtil.indent(this.getIssue() + "", false));
      }
      objString.append(",\n");
      objString.append("   ").append("recoverySolution = ").append(this.getRecoverySolution());
      objString.append("\n}");

      return objString.toString();
   }
   }

/**
 * Thirteen constants naming group attributes, among them instance transfer start, end, duration
 * and bytes, rpo and the server name. Their ordinals follow declaration order.
 */
@internal
@wsdlName("HmsGroupProperty")
@versionClass(version7.class)
public enum Property {
   name,
   status,
   instanceTransferEndTime,
   instanceTransferStartTime,
   instanceTransferDuration,
   instanceTransferBytes,
   rpo,
   hbrServer,
   hbrServerName,
   quiescingMode,
   sourceSiteUuid,
   destinationSiteUuid,
   currentRpoViolation;
}

/**
 * Two plain int counters. No relation between them is enforced, so UpdateStats(5, 3) stores
 * exactly 5 and 3, and no difference is computed here.
 */
@internal
@wsdlName("HmsGroupUpdateStats")
@versionClass(version7.class)
@data
@propertyOrder({
   "updatesReceived",
   "updatesProcessed"
})
public class UpdateStats extends DynamicDataImpl
   {
   private static final long serialVersionUID = 1L;

   
   public UpdateStats() {}

   // Assigns both ints directly, with no check that either is non-negative.
   public UpdateStats(int updatesReceived, int updatesProcessed) {
   this.updatesReceived = updatesReceived;
   this.updatesProcessed = updatesProcessed;
   }
   
   public int updatesReceived;

   @versionClass(version7.class)
   public int getUpdatesReceived() {
      return this.updatesReceived;
   }

   @versionClass(version7.class)
   public void setUpdatesReceived(int updatesReceived) {
      this.updatesReceived = updatesReceived;
   }

   public int updatesProcessed;

   @versionClass(version7.class)
   public int getUpdatesProcessed() {
      return this.updatesProcessed;
   }

   @versionClass(version7.class)
   public void setUpdatesProcessed(int updatesProcessed) {
      this.updatesProcessed = updatesProcessed;
   }

   // Prints both counters as numbers. A default-constructed instance shows 0 for each.
   @Override
   public String toString() {
      StringBuilder objString = new StringBuilder(160);

      objString.append("(hms.UpdateStats) {\n");
      objString.append("   ").append("dynamicType = ").append(this.getDynamicType()).append(",\n");
      objString.append("   ").append("dynamicProperty = ");
      if (this.getDynamicProperty() == null) {
         objString.append("null");
      } else {
         objString.append("(vmodl.DynamicProperty) [\n");
         for (int i = 0; i < this.getDynamicProperty().length; i++) {
            objString.append("      ").append(StringUtil.indent(this.getDynamicProperty()[i] + "", true));
            if (i < this.getDynamicProperty().length - 1) {
               objString.append(",");
            }
            objString.append("\n");
         }
         objString.append("   ").append("]");
      }
      objString.append(",\n");
      objString.append("   ").append("updatesReceived = ").append(this.getUpdatesReceived()).append(",\n");
      objString.append("   ").append("updatesProcessed = ").append(this.getUpdatesProcessed());
      objString.append("\n}");

      return objString.toString();
   }
   }

/**
 * One entry in getProgress's result array. MoKeyedValue holds the fault and the key reference, and
 * this class adds an optional ProgressInfo value.
 */
@internal
@wsdlName("HmsGroupProgressInfoKeyedValue")
@versionClass(version7.class)
@data
@propertyOrder({
   "value"
})
public class ProgressInfoKeyedValue extends MoKeyedValue
   {
   private static final long serialVersionUID = 1L;

   
   public ProgressInfoKeyedValue() {}

   // Passes fault and key to MoKeyedValue's constructor, then stores the value. Any of the three
   // may be null.
   public ProgressInfoKeyedValue(Exception fault, ManagedObjectReference key, ProgressInfo value) {
   super(fault, key);
   this.value = value;
   }
   
   public ProgressInfo value;

   @versionClass(version7.class)
   @optional
   public ProgressInfo getValue() {
      return this.value;
   }

   @versionClass(version7.class)
   @optional
   public void setValue(ProgressInfo value) {
      this.value = value;
   }

   // Prints the inherited fault and key through MoKeyedValue's getters before the value. Each
   // prints null when absent.
   @Override
   public String toString() {
      StringBuilder objString = new StringBuilder(200);

      objString.append("(hms.ProgressInfoKeyedValue) {\n");
      objString.append("   ").append("dynamicType = ").append(this.getDynamicType()).append(",\n");
      objString.append("   ").append("dynamicProperty = ");
      if (this.getDynamicProperty() == null) {
         objString.append("null");
      } else {
         objString.append("(vmodl.DynamicProperty) [\n");
         for (int i = 0; i < this.getDynamicProperty().length; i++) {
            objString.append("      ").append(StringUtil.indent(this.getDynamicProperty()[i] + "", true));
            if (i < this.getDynamicProperty().length - 1) {
               objString.append(",");
            }
            objString.append("\n");
         }
         objString.append("   ").append("]");
      }
      objString.append(",\n");
      objString.append("   ").append("fault = ");
      if (this.getFault() == null) {
         objString.append("null");
      } else {
         objString.append(StringUtil.indent(this.getFault() + "", false));
      }
      objString.append(",\n");
      objString.append("   ").append("key = ");
      if (this.getKey() == null) {
         objString.append("null");
      } else {
         objString.append(StringUtil.indent(this.getKey() + "", false));
      }
      objString.append(",\n");
      objString.append("   ").append("value = ");
      if (this.getValue() == null) {
         objString.append("null");
      } else {
         objString.append(StringUtil.indent(this.getValue() + "", false));
      }
      objString.append("\n}");

      return objString.toString();
   }
   }

@internal
@wsdlName("HmsGroupVmPair")
@versionClass(version7.class)
@data
@propertyOrder({
   "key",
   "recoveredVm"
})
public class VmPair extends DynamicDataImpl
   {
   private static final long serialVersionUID = 1L;

   
   public VmPair() {}

   // Stores both references as given. Nothing checks that key and recoveredVm differ or are
   // non-null.
   public VmPair(ManagedObjectReference key, ManagedObjectReference recoveredVm) {
   this.key = key;
   this.recoveredVm = recoveredVm;
   }
   
   public ManagedObjectReference key;

   @managedObjectType("com.vmware.vim.binding.vim.VirtualMachine")
   @versionClass(version7.class)
   public ManagedObjectReference getKey() {
      return this.key;
   }

   @managedObjectType("com.vmware.vim.binding.vim.VirtualMachine")
   @versionClass(version7.class)
   public void setKey(ManagedObjectReference key) {
      this.key = key;
   }

   public ManagedObjectReference recoveredVm;

   @managedObjectType("com.vmware.vim.binding.vim.VirtualMachine")
   @versionClass(version7.class)
   public ManagedObjectReference getRecoveredVm() {
      return this.recoveredVm;
   }

   @managedObjectType("com.vmware.vim.binding.vim.VirtualMachine")
   @versionClass(version7.class)
   public void setRecoveredVm(ManagedObjectReference recoveredVm) {
      this.recoveredVm = recoveredVm;
   }

   // Prints both references through StringUtil.indent with false, and prints null for a missing
   // side.
   @Override
   public String toString() {
      StringBuilder objString = new StringBuilder(160);

      objString.append("(hms.VmPair) {\n");
      objString.append("   ").append("dynamicType = ").append(this.getDynamicType()).append(",\n");
      objString.append("   ").append("dynamicProperty = ");
      if (this.getDynamicProperty() == null) {
         objString.append("null");
      } else {
         objString.append("(vmodl.DynamicProperty) [\n");
         for (int i = 0; i < this.getDynamicProperty().length; i++) {
            objString.append("      ").append(StringUtil.indent(this.getDynamicProperty()[i] + "", true));
            if (i < this.getDynamicProperty().length - 1) {
               objString.append(",");
            }
            objString.append("\n");
         }
         objString.append("   ").append("]");
      }
      objString.append(",\n");
      objString.append("   ").append("key = ");
      if (this.getKey() == null) {
         objString.append("null");
      } else {
         objString.append(StringUtil.indent(this.getKey() + "", false));
      }
      objString.append(",\n");
      objString.append("   ").append("recoveredVm = ");
      if (this.getRecoveredVm() == null) {
         objString.append("null");
      } else {
         objString.append(StringUtil.indent(this.getRecoveredVm() + "", false));
      }
      objString.append("\n}");

      return objString.toString();
   }
   }

/**
 * A status string paired with a long version. remoteSetConfigurationState,
 * pauseRpoViolationReporting and resumeRpoViolationReporting deliver it through their Futures.
 */
@internal
@wsdlName("HmsVersionedStatus")
@versionClass(version7.class)
@data
@propertyOrder({
   "status",
   "version"
})
public class VersionedStatus extends DynamicDataImpl
   {
   private static final long serialVersionUID = 1L;

   
   public VersionedStatus() {}

   // Stores both values as given. The version is a primitive long and is never null.
   public VersionedStatus(String status, long version) {
   this.status = status;
   this.version = version;
   }
   
   public String status;

   @versionClass(version7.class)
   public String getStatus() {
      return this.status;
   }

   @versionClass(version7.class)
   public void setStatus(String status) {
      this.status = status;
   }

   public long version;

   @versionClass(version7.class)
   public long getVersion() {
      return this.version;
   }

   @versionClass(version7.class)
   public void setVersion(long version) {
      this.version = version;
   }

   // Prints status as text and version as a decimal number, with no trailing comma after the last
   // field.
   @Override
   public String toString() {
      StringBuilder objString = new StringBuilder(160);

      objString.append("(hms.VersionedStatus) {\n");
      objString.append("   ").append("dynamicType = ").append(this.getDynamicType()).append(",\n");
      objString.append("   ").append("dynamicProperty = ");
      if (this.getDynamicProperty() == null) {
         objString.append("null");
      } else {
         objString.append("(vmodl.DynamicProperty) [\n");
         for (int i = 0; i < this.getDynamicProperty().length; i++) {
            objString.append("      ").append(StringUtil.indent(this.getDynamicProperty()[i] + "", true));
            if (i < this.getDynamicProperty().length - 1) {
               objString.append(",");
            }
            objString.append("\n");
         }
         objString.append("   ").append("]");
      }
      objString.append(",\n");
      objString.append("   ").append("status = ").append(this.getStatus()).append(",\n");
      objString.append("   ").append("version = ").append(this.getVersion());
      objString.append("\n}");

      return objString.toString();
   }
   }

/**
 * Thirteen constants. OK is written in capitals, so its name() is OK, and string comparisons
 * against it must match that case.
 */
@internal
@wsdlName("HmsGroupStatus")
@versionClass(version7.class)
public enum Status {
   error,
   moving,
   configuring,
   paused,
   fullSync,
   initialFullSync,
   sync,
   notActive,
   OK,
   unknown,
   recovering,
   recovered,
   diskResizing;
}

}
