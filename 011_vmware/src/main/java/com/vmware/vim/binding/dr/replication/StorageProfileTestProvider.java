/*
 * Declares the managed interface of a storage-profile replication provider, extending
 * StorageProfileReplicationProvider, along with the data objects and controller interfaces its
 * methods exchange. Every operation returns void and delivers its outcome through a trailing
 * Future argument, so callers wait on that Future rather than on a return value. Callers first set
 * up state with the planned-fault, unknown-VM, unclaimed-VM and migratable-VM methods. They read
 * back recorded traces and event traces through the query methods, and reset each kind of state
 * with its matching clear method. Long-running work runs through controller objects:
 * requestFailoverController and waitForFailoverController, called with the same id, yield an
 * SpFailoverController, and the createGroupOperationTask methods yield a task plus a
 * GroupOperationTaskController that take per-item progress, failure and completion reports. The
 * nested data classes are plain field holders with getters, setters and a multi-line toString.
 */
package com.vmware.vim.binding.dr.replication;

import com.vmware.vim.binding.dr.version.version0;
import com.vmware.vim.binding.dr.vimext.ExNetworkDeviceBackingLocator;
import com.vmware.vim.binding.impl.vmodl.DynamicDataImpl;
import com.vmware.vim.binding.vmodl.ManagedObjectReference;
import com.vmware.vim.binding.vmodl.data;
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
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.Future;
import com.vmware.vim.vmomi.core.util.StringUtil;

@fullyQualifiedVmodlName("dr.replication.StorageProfileTestProvider")
@managed
@internal
@versionClass(version0.class)
@wsdlName("DrReplicationStorageProfileTestProvider")
public interface StorageProfileTestProvider extends StorageProfileReplicationProvider {
   /**
    * Gets the protection groups of this provider.
    */
   @readonly
   @name("group")
   @versionClass(version0.class)
   @optional
   @managedObjectType("com.vmware.vim.binding.dr.replication.ProtectionGroup")
   @map
   void getGroup(
         @optional @managedObjectType("com.vmware.vim.binding.dr.replication.ProtectionGroup") Future<ManagedObjectReference[]> res);

   /**
    * Gets the trace of protection provider operations
    * 
    * @param res [out] trace entries
    */
   @versionClass(version0.class)
   @wsdlName("StorageProfileTestProviderQueryTrace")
   @privilege("System.Anonymous")
   @internal
   @list
   void queryTrace(
         @optional @list Future<TestProviderCommon.TraceEntry[]> res);

   /**
    * Clear trace
    */
   @versionClass(version0.class)
   @wsdlName("StorageProfileTestProviderClearTrace")
   @privilege("System.Anonymous")
   @internal
   void clearTrace(Future<Void> res);

   /**
    * Get the events delivered to the protection
    * provider.
    * 
    * @param res [out] event trace entries
    */
   @versionClass(version0.class)
   @wsdlName("StorageProfileTestProviderQueryEventTrace")
   @privilege("System.Anonymous")
   @internal
   @list
   void queryEventTrace(
         @optional @list Future<TestProviderCommon.EventTraceEntry[]> res);

   /**
    * Clear the events delivered to the test provider
    */
   @versionClass(version0.class)
   @wsdlName("StorageProfileTestProviderClearEventTrace")
   @privilege("System.Anonymous")
   @internal
   void clearEventTrace(Future<Void> res);

   /**
    * Add a planned Fault
    * 
    * @param methodName name of the method to throw
    * the fault during.
    * @param fault fault to be thrown
    */
   @versionClass(version0.class)
   @wsdlName("StorageProfileTestProviderAddPlannedFault")
   @privilege("System.Anonymous")
   @internal
   void addPlannedFault(
         @name("methodName") @versionClass(version0.class) String methodName,
         @name("fault") @versionClass(version0.class) Exception fault,
         Future<Void> res);

   /**
    * Clear all planned faults
    */
   @versionClass(version0.class)
   @wsdlName("StorageProfileTestProviderClearPlannedFaults")
   @privilege("System.Anonymous")
   @internal
   void clearPlannedFaults(Future<Void> res);

   /**
    * Add a planned Fault during groupOperation
    * 
    * @param group protection group to search for fault for.
    * @param operation operation to throw fault on
    * @param fault fault to be thrown
    */
   @versionClass(version0.class)
   @wsdlName("StorageProfileTestProviderAddPlannedGroupFault")
   @privilege("System.Anonymous")
   @internal
   void addPlannedGroupFault(
         @name("group") @versionClass(version0.class) @managedObjectType("com.vmware.vim.binding.dr.replication.ProtectionGroup") ManagedObjectReference group,
         @name("operation") @versionClass(version0.class) TestProviderCommon.Operation operation,
         @name("fault") @versionClass(version0.class) Exception fault,
         Future<Void> res);

   /**
    * Clear all planned group faults.
    */
   @versionClass(version0.class)
   @wsdlName("StorageProfileTestProviderClearPlannedGroupFaults")
   @privilege("System.Anonymous")
   @internal
   void clearPlannedGroupFaults(Future<Void> res);

   /**
    * Add a planned Fault for Vm
    * 
    * @param vm vm to throw fault on
    * @param operation operation to throw fault at
    * @param fault fault to throw
    */
   @versionClass(version0.class)
   @wsdlName("StorageProfileTestProviderAddPlannedVmFault")
   @privilege("System.Anonymous")
   @internal
   void addPlannedVmFault(
         @name("vm") @versionClass(version0.class) @managedObjectType("com.vmware.vim.binding.vim.VirtualMachine") ManagedObjectReference vm,
         @name("operation") @versionClass(version0.class) VmOperation operation,
         @name("fault") @versionClass(version0.class) Exception fault,
         Future<Void> res);

   /**
    * Clear all planned VM faults.
    */
   @versionClass(version0.class)
   @wsdlName("StorageProfileTestProviderClearPlannedVmFaults")
   @privilege("System.Anonymous")
   @internal
   void clearPlannedVmFaults(Future<Void> res);

   /**
    * Add unknown vm to storage profile protection
    * group by name
    * 
    * @param cgId consistency group to add vm to.
    * @param vm vc id of vm to add
    * @param vmName vm name to add
    */
   @versionClass(version0.class)
   @wsdlName("StorageProfileTestProviderAddUnknownVm")
   @privilege("System.Anonymous")
   @internal
   void addUnknownVm(
         @name("cgId") @versionClass(version0.class) String cgId,
         @name("vm") @versionClass(version0.class) @managedObjectType("com.vmware.vim.binding.vim.VirtualMachine") ManagedObjectReference vm,
         @name("vmName") @versionClass(version0.class) String vmName,
         Future<Void> res);

   /**
    * Remove unknown vms from storage profile protection
    * group
    * 
    * @param cgId consistency group to remove unknown vms 
    * from 
    */
   @versionClass(version0.class)
   @wsdlName("StorageProfileTestProviderRemoveUnknownVms")
   @privilege("System.Anonymous")
   @internal
   void removeUnknownVms(
         @name("cgId") @versionClass(version0.class) String cgId,
         Future<Void> res);

   /**
    * Requests failover controller
    * Controller can be retrieved by waitForFailoverController
    * 
    * @param id id of controller to request.
    */
   @versionClass(version0.class)
   @wsdlName("StorageProfileTestProviderRequestFailoverController")
   @privilege("System.Anonymous")
   @internal
   void requestFailoverController(
         @name("id") @versionClass(version0.class) String id,
         Future<Void> res);

   /**
    * Wait for failover controller with given id
    * 
    * @param id id of controller to wait for
    * @param res [out] controller
    */
   @versionClass(version0.class)
   @wsdlName("StorageProfileTestProviderWaitForFailoverController")
   @privilege("System.Anonymous")
   @internal
   void waitForFailoverController(
         @name("id") @versionClass(version0.class) String id,
         @optional @managedObjectType("com.vmware.vim.binding.dr.replication.StorageProfileTestProvider$SpFailoverController") Future<ManagedObjectReference> res);

   /**
    * Configure Unclaimed Vms
    * 
    * @param vms list of VC Vms to configure.
    */
   @versionClass(version0.class)
   @wsdlName("StorageProfileTestProviderConfigureUnclaimedVms")
   @privilege("System.Anonymous")
   @internal
   void configureUnclaimedVms(
         @name("vms") @versionClass(version0.class) @optional @managedObjectType("com.vmware.vim.binding.vim.VirtualMachine") @map ManagedObjectReference[] vms,
         Future<Void> res);

   /**
    * Configure migratable Vms
    * 
    * @param vms list of VC Vms to configure.
    */
   @versionClass(version0.class)
   @wsdlName("ConfigureMigratableVms")
   @privilege("System.Anonymous")
   @internal
   void configureMigratableVms(
         @name("vms") @versionClass(version0.class) @optional @managedObjectType("com.vmware.vim.binding.vim.VirtualMachine") @map ManagedObjectReference[] vms,
         Future<Void> res);

   /**
    * Sets Migrated VM Info
    * 
    * @param vmIdentity identity of the VM
    * @param vmRef moref of the migrated VM
    * @param datastoreRef moref of the migrated VM datastore
    */
   @versionClass(version0.class)
   @wsdlName("SetMigratedVmInfo")
   @privilege("VcDr.Internal.com.vmware.vcDr.InternalAccess")
   @internal
   void setMigratedVmInfo(
         @name("vmIdentity") @versionClass(version0.class) String vmIdentity,
         @name("vmRef") @versionClass(version0.class) @managedObjectType("com.vmware.vim.binding.vim.VirtualMachine") ManagedObjectReference vmRef,
         @name("datastoreRef") @versionClass(version0.class) @managedObjectType("com.vmware.vim.binding.vim.Datastore") ManagedObjectReference datastoreRef,
         Future<Void> res);

   /**
    * Create and tracks a group operation task
    */
   @versionClass(version0.class)
   @wsdlName("CreateGroupOperationTaskWithoutResult")
   @privilege("System.Anonymous")
   @internal
   void createGroupOperationTaskWithoutResult(
         Future<CreateGroupOperationTaskResult> res);

   /**
    * Create and tracks a group operation task
    */
   @versionClass(version0.class)
   @wsdlName("CreateGroupOperationTaskWithResult")
   @privilege("System.Anonymous")
   @internal
   void createGroupOperationTaskWithResult(
         Future<CreateGroupOperationTaskResult> res);

   /**
    * Create and tracks a group operation task
    */
   @versionClass(version0.class)
   @wsdlName("CreateGroupOperationTaskWithPerEntityData")
   @privilege("System.Anonymous")
   @internal
   void createGroupOperationTaskWithPerEntityData(
         Future<CreateGroupOperationTaskResult> res);

   /**
    * Add a dummy consistency group to Storage Profile
    * 
    * @param cgId consistency group id to add
    * @param cgName consistency group name to add
    * @param spId storage profile id to add
    */
   @versionClass(version0.class)
   @wsdlName("AssociateStorageProfileWithDummyCG")
   @privilege("System.Anonymous")
   @internal
   void associateStorageProfileWithDummyCG(
         @name("cgId") @versionClass(version0.class) String cgId,
         @name("cgName") @versionClass(version0.class) String cgName,
         @name("spId") @versionClass(version0.class) String spId,
         Future<Void> res);

   /**
    * Takes the protection group as a StorageProfileProtectionGroup reference, the target
    * consistency group as a plain cgId string, and a ConsistencyGroupUpdateSpec. Each payload in
    * the spec sits beside a boolean ...Updated field. Those booleans start false in the
    * no-argument constructor, so a spec whose values are set but whose flags are left alone still
    * reports every flag as false.
    */
   @versionClass(version0.class)
   @wsdlName("UpdateConsistencyGroup")
   @privilege("System.Anonymous")
   @internal
   void updateConsistencyGroup(
         @name("protectionGroup") @versionClass(version0.class) @managedObjectType("com.vmware.vim.binding.dr.replication.StorageProfileProtectionGroup") ManagedObjectReference protectionGroup,
         @name("cgId") @versionClass(version0.class) String cgId,
         @name("updateSpec") @versionClass(version0.class) ConsistencyGroupUpdateSpec updateSpec,
         Future<Void> res);

   /**
    * Has exactly the same parameter list as updateConsistencyGroup, so one
    * ConsistencyGroupUpdateSpec type describes both a new consistency group and a change to an
    * existing one. The group is addressed by its cgId string, which is also the key
    * removeConsistencyGroup takes, so a caller that adds a group must keep that id to remove it
    * later.
    */
   @versionClass(version0.class)
   @wsdlName("AddConsistencyGroup")
   @privilege("System.Anonymous")
   @internal
   void addConsistencyGroup(
         @name("protectionGroup") @versionClass(version0.class) @managedObjectType("com.vmware.vim.binding.dr.replication.StorageProfileProtectionGroup") ManagedObjectReference protectionGroup,
         @name("cgId") @versionClass(version0.class) String cgId,
         @name("updateSpec") @versionClass(version0.class) ConsistencyGroupUpdateSpec updateSpec,
         Future<Void> res);

   /**
    * Needs only the protection group reference and the cgId, with no spec. The Future carries
    * Void, so its completion or failure is the only outcome a caller sees.
    */
   @versionClass(version0.class)
   @wsdlName("RemoveConsistencyGroup")
   @privilege("System.Anonymous")
   @internal
   void removeConsistencyGroup(
         @name("protectionGroup") @versionClass(version0.class) @managedObjectType("com.vmware.vim.binding.dr.replication.StorageProfileProtectionGroup") ManagedObjectReference protectionGroup,
         @name("cgId") @versionClass(version0.class) String cgId,
         Future<Void> res);

   @versionClass(version0.class)
   @wsdlName("AddVmReplication")
   @privilege("System.Anonymous")
   @internal
   void addVmReplication(
         @name("protectionGroup") @versionClass(version0.class) @managedObjectType("com.vmware.vim.binding.dr.replication.StorageProfileProtectionGroup") ManagedObjectReference protectionGroup,
         @name("vms") @versionClass(version0.class) @optional @managedObjectType("com.vmware.vim.binding.vim.VirtualMachine") @map ManagedObjectReference[] vms,
         Future<Void> res);

   /**
    * Removes one VM, named by its vmId string, from one protection group per call, whereas
    * addVmReplication accepts many VMs at once.
    */
   @versionClass(version0.class)
   @wsdlName("RemoveVmReplication")
   @privilege("System.Anonymous")
   @internal
   void removeVmReplication(
         @name("protectionGroup") @versionClass(version0.class) @managedObjectType("com.vmware.vim.binding.dr.replication.StorageProfileProtectionGroup") ManagedObjectReference protectionGroup,
         @name("vmId") @versionClass(version0.class) String vmId,
         Future<Void> res);

   /**
    * Applies a VirtualMachineUpdateSpec to the VM named by vmId. That spec holds details, errors
    * and warnings, each with its own ...Updated boolean, plus an optional newCgIdOpt string that
    * has no flag beside it.
    */
   @versionClass(version0.class)
   @wsdlName("UpdateVmReplication")
   @privilege("System.Anonymous")
   @internal
   void updateVmReplication(
         @name("protectionGroup") @versionClass(version0.class) @managedObjectType("com.vmware.vim.binding.dr.replication.StorageProfileProtectionGroup") ManagedObjectReference protectionGroup,
         @name("vmId") @versionClass(version0.class) String vmId,
         @name("updateSpec") @versionClass(version0.class) VirtualMachineUpdateSpec updateSpec,
         Future<Void> res);

   @versionClass(version0.class)
   @wsdlName("UpdateVmProviderDetails")
   @privilege("System.Anonymous")
   @internal
   void updateVmProviderDetails(
         @name("protectionGroup") @versionClass(version0.class) @managedObjectType("com.vmware.vim.binding.dr.replication.StorageProfileProtectionGroup") ManagedObjectReference protectionGroup,
         @name("vmId") @versionClass(version0.class) String vmId,
         @name("vcMoRef") @versionClass(version0.class) @managedObjectType("com.vmware.vim.binding.vim.VirtualMachine") ManagedObjectReference vcMoRef,
         Future<Void> res);

   /**
    * Supplies the type field of SppgEventTraceEntry, a subclass of the EventTraceEntry elements
    * that queryEventTrace delivers. This enum has only two constants, so any further kind of event
    * needs a new constant here.
    */
   @versionClass(version0.class)
   @wsdlName("DrReplicationStorageProfileTestProviderSppgEventType")
   enum SppgEventType {
      /**
       * The enum declares no toString, so toString on a constant yields its declared name, which
       * is how SppgEventTraceEntry.toString prints it. Reordering the constants changes ordinal();
       * renaming one changes name().
       */
      objectAdded,
      objectRemoved
   }

   /**
    * The operation type for addPlannedVmFault. Because processRecoveredVmOp is its only constant,
    * every planned VM fault names that one operation. addPlannedGroupFault takes
    * TestProviderCommon.Operation instead, so group faults and VM faults draw on two different
    * enums.
    */
   @versionClass(version0.class)
   @wsdlName("DrReplicationStorageProfileTestProviderVmOperation")
   enum VmOperation {
      processRecoveredVmOp
   }

   /**
    * The constants fall into families: privilege checks, sync and migration steps, recovery and
    * test steps, settings conversions, load notifications, seven-phase lifecycles for four group
    * operations, VM claim and monitoring calls, and change notifications. Add new constants inside
    * their family. Renaming a constant changes its name(), and reordering changes ordinal().
    */
   @versionClass(version0.class)
   @wsdlName("DrReplicationStorageProfileTestProviderTraceValue")
   enum TraceValue {
      /**
       * One privilege-check constant each for the create, remove and reconfigure group operations.
       * Reprotect has lifecycle constants below but no CheckPrivilege constant.
       */
      createGroupCheckPrivilege,
      removeGroupCheckPrivilege,
      reconfigureGroupCheckPrivilege,
      /**
       * Three sync constants. offlineSyncBeforeDeactivate is a separate value from offlineSync, so
       * the two are told apart by the constant itself, not by context.
       */
      onlineSync,
      offlineSyncBeforeDeactivate,
      offlineSync,
      /**
       * This group shares the unknown-VM vocabulary with addUnknownVm and removeUnknownVms on the
       * provider; prepareDeactivate and deactivate are two distinct values.
       */
      prepareMigrateConsistencyGroups,
      findUnknownVms,
      prepareDeactivate,
      migrateVms,
      deactivate,
      /**
       * failover through cleanupStorage cover recovery. Within them, startTest, prepareEndTest and
       * endTest form their own group of three.
       */
      failover,
      processRecoveredVm,
      startTest,
      prepareEndTest,
      endTest,
      reverseReplication,
      cleanupStorage,
      /**
       * Nine conversion constants in three triples, one per kind of data: protection-group
       * settings, consistency-group details and protected-VM details. Each triple runs ToDb, then
       * merge, then ToVmodl, and a new kind of data would follow the same three-constant pattern.
       */
      convertProtectionGroupSettingsToDb,
      mergeProtectionGroupSettings,
      convertProtectionGroupSettingsToVmodl,
      convertConsistencyGroupDetailsToDb,
      mergeConsistencyGroupDetails,
      convertConsistencyGroupDetailsToVmodl,
      convertProtectedVmDetailsToDb,
      mergeProtectedVmDetails,
      convertProtectedVmDetailsToVmodl,
      /**
       * groupLoaded names a single group, while allGroupsLoaded is one aggregate value.
       */
      groupLoaded,
      allGroupsLoaded,
      /**
       * The create lifecycle in seven constants: Prepare, PrepareAbort, PrepareComplete, Commit,
       * CommitComplete, Abort, AbortComplete. The remove, reconfigure and reprotect blocks below
       * repeat the same seven suffixes in the same order, so the four blocks line up by position.
       */
      createGroupPrepare,
      createGroupPrepareAbort,
      createGroupPrepareComplete,
      createGroupCommit,
      createGroupCommitComplete,
      createGroupAbort,
      createGroupAbortComplete,
      /**
       * The remove lifecycle, with the same seven suffixes in the same order as the create block.
       */
      removeGroupPrepare,
      removeGroupPrepareAbort,
      removeGroupPrepareComplete,
      removeGroupCommit,
      removeGroupCommitComplete,
      removeGroupAbort,
      removeGroupAbortComplete,
      /**
       * The reconfigure lifecycle, with the same seven suffixes in the same order.
       */
      reconfigureGroupPrepare,
      reconfigureGroupPrepareAbort,
      reconfigureGroupPrepareComplete,
      reconfigureGroupCommit,
      reconfigureGroupCommitComplete,
      reconfigureGroupAbort,
      reconfigureGroupAbortComplete,
      /**
       * The reprotect lifecycle, with the same seven suffixes. Unlike the other three operations,
       * it has no CheckPrivilege constant at the top of the enum.
       */
      reprotectGroupPrepare,
      reprotectGroupPrepareAbort,
      reprotectGroupPrepareComplete,
      reprotectGroupCommit,
      reprotectGroupCommitComplete,
      reprotectGroupAbort,
      reprotectGroupAbortComplete,
      /**
       * setProfiles, claimVms and unclaimVms, then startMonitoring and stopMonitoring as an on/off
       * pair, then refreshStorageLayout.
       */
      setProfiles,
      claimVms,
      unclaimVms,
      startMonitoring,
      stopMonitoring,
      refreshStorageLayout,
      /**
       * Change notifications in two triples of Added, Changed and Removed, first for consistency
       * groups and then for virtual machines. virtualMachineRemoved is the last constant, so
       * appending new ones after it leaves every earlier ordinal unchanged.
       */
      consistencyGroupAdded,
      consistencyGroupChanged,
      consistencyGroupRemoved,
      virtualMachineAdded,
      virtualMachineChanged,
      virtualMachineRemoved
   }

   /**
    * A trace entry for sppg events.
    */
   @versionClass(version0.class)
   @wsdlName("DrReplicationStorageProfileTestProviderSppgEventTraceEntry")
   @data
   @propertyOrder({ "groupMoId", "type" })
   class SppgEventTraceEntry extends TestProviderCommon.EventTraceEntry {
      // A fixed serialVersionUID. Java serialization compares it when reading a stored object, so
      // changing it makes instances serialized under the old value unreadable. Every data class
      // here uses the same value.
      private static final long serialVersionUID = 1L;
      /**
       * Group that is involved in the operation.
       */
      public String groupMoId;
      // Holds an SppgEventType. It is null until set, because the no-argument constructor leaves
      // it unset.
      public SppgEventType type;

      // Leaves groupMoId and type null and leaves id at whatever the superclass no-argument
      // constructor gives it; the setters fill the fields in afterwards.
      public SppgEventTraceEntry() {
         super();
      }

      // Passes id to the EventTraceEntry constructor, so id is kept in the superclass and read
      // back through getId, while groupMoId and type are stored here. The argument order is id,
      // groupMoId, type; the first two are both Strings, so swapping them still compiles.
      public SppgEventTraceEntry(String id,
            String groupMoId,
            SppgEventType type) {
         super(id);
         this.groupMoId = groupMoId;
         this.type = type;
      }

      // The getters and setters read and write the public fields directly, so direct field access
      // and accessor calls always see the same value.
      @versionClass(version0.class)
      public String getGroupMoId() {
         return this.groupMoId;
      }

      @versionClass(version0.class)
      public void setGroupMoId(String groupMoId) {
         this.groupMoId = groupMoId;
      }

      @versionClass(version0.class)
      public SppgEventType getType() {
         return this.type;
      }

      @versionClass(version0.class)
      public void setType(
            SppgEventType type) {
         this.type = type;
      }

      // Builds a multi-line dump: a header with the short type label, then dynamicType,
      // dynamicProperty, the inherited id, groupMoId and type. Each field is on its own line,
      // indented three spaces and followed by a comma, and the dump ends with a closing brace. For
      // groupMoId g1 and type objectAdded, the last two field lines read "groupMoId = g1," and
      // "type = objectAdded".
      @Override
      public String toString() {
         // 200 is only the builder's starting capacity; longer output grows the buffer, so the
         // number need not track the field count.
         final StringBuilder objString = new StringBuilder(200);
         objString.append("(dr.replication.SppgEventTraceEntry) {\n");
         objString.append("   ").append("dynamicType = ")
               .append(this.getDynamicType()).append(",\n");
         objString.append("   ").append("dynamicProperty = ");
         // A null dynamicProperty array prints the word null. A non-null array, even an empty one,
         // prints a bracketed block, so an empty array gives the opening "(vmodl.DynamicProperty)
         // [" line followed directly by an indented closing bracket.
         if (getDynamicProperty() != null) {
            objString.append("(vmodl.DynamicProperty) [\n");
            // Each element is made a String with + "", so a null element becomes the text null,
            // and is passed through StringUtil.indent with true. A comma follows every element
            // except the last, so three elements get commas after the first and second only. The
            // array is fetched again through getDynamicProperty on each use.
            for (int i = 0; i < getDynamicProperty().length; i++) {
               objString.append("      ").append(
                     StringUtil
                           .indent(getDynamicProperty()[i] + "",
                                 true));
               if (i < getDynamicProperty().length - 1) {
                  objString.append(",");
               }
               objString.append("\n");
            }
            objString.append("   ").append("]");
         } else {
            objString.append("null");
         }
         objString.append(",\n");
         // id is read through the superclass getter getId.
         objString.append("   ").append("id = ")
               .append(this.getId()).append(",\n");
         objString.append("   ").append("groupMoId = ")
               .append(this.getGroupMoId()).append(",\n");
         // SppgEventType declares no toString, so the constant's name is printed, and a null type
         // prints null. This is the last field, so it ends with a newline and closing brace
         // instead of a comma.
         objString.append("   ").append("type = ")
               .append(this.getType()).append("\n}");
         return objString.toString();
      }
   }

   /**
    * A change description for a consistency group. Each payload (storageProfileIds,
    * providerDetails, providerErrors, providerWarnings) has a boolean ...Updated partner, while
    * name has none. The class stores whatever it is given and does not check that a flag and its
    * value agree, so a true flag with a null value, or a false flag with a value set, can both be
    * built.
    */
   @versionClass(version0.class)
   @wsdlName("DrReplicationStorageProfileTestProviderConsistencyGroupUpdateSpec")
   @data
   @propertyOrder({ "name", "storageProfileIdsUpdated", "storageProfileIds", "providerDetailsUpdated", "providerDetails", "providerErrorsUpdated", "providerErrors", "providerWarningsUpdated", "providerWarnings" })
   class ConsistencyGroupUpdateSpec extends DynamicDataImpl {
      // Changing this value makes instances serialized under the old value unreadable.
      private static final long serialVersionUID = 1L;
      /**
       * Name of consistency group.
       */
      public String name;
      // A primitive boolean, so unlike the payload fields it can never be null; it is false unless
      // set, and toString always prints true or false for it.
      public boolean storageProfileIdsUpdated;
      // An array of storage profile id strings; toString appends its elements as they are, without
      // StringUtil.indent.
      public String[] storageProfileIds;
      public boolean providerDetailsUpdated;
      // A details type nested in StorageProfileProtectionGroup, held by reference and null when
      // absent.
      public StorageProfileProtectionGroup.ReplicationProviderCgDetails providerDetails;
      public boolean providerErrorsUpdated;
      // Declared as Exception[], although toString labels the block (vmodl.MethodFault); the
      // warnings below use the same type and label.
      public Exception[] providerErrors;
      public boolean providerWarningsUpdated;
      public Exception[] providerWarnings;

      // All four booleans start false and all five reference fields start null.
      public ConsistencyGroupUpdateSpec() {
         super();
      }

      // After name, the parameters alternate flag then value for each payload, matching
      // @propertyOrder. The arrays and the details object are stored by reference, so a caller who
      // later changes storageProfileIds, providerErrors or providerWarnings in place also changes
      // this spec.
      public ConsistencyGroupUpdateSpec(String name,
            boolean storageProfileIdsUpdated,
            String[] storageProfileIds,
            boolean providerDetailsUpdated,
            StorageProfileProtectionGroup.ReplicationProviderCgDetails providerDetails,
            boolean providerErrorsUpdated,
            Exception[] providerErrors,
            boolean providerWarningsUpdated,
            Exception[] providerWarnings) {
         super();
         this.name = name;
         this.storageProfileIdsUpdated = storageProfileIdsUpdated;
         this.storageProfileIds = storageProfileIds;
         this.providerDetailsUpdated = providerDetailsUpdated;
         this.providerDetails = providerDetails;
         this.providerErrorsUpdated = providerErrorsUpdated;
         this.providerErrors = providerErrors;
         this.providerWarningsUpdated = providerWarningsUpdated;
         this.providerWarnings = providerWarnings;
      }

      // name is marked @optional on both accessors; the ...Updated boolean accessors carry no
      // @optional annotation.
      @optional
      @versionClass(version0.class)
      public String getName() {
         return this.name;
      }

      @optional
      @versionClass(version0.class)
      public void setName(String name) {
         this.name = name;
      }

      @versionClass(version0.class)
      public boolean isStorageProfileIdsUpdated() {
         return this.storageProfileIdsUpdated;
      }

      @versionClass(version0.class)
      public void setStorageProfileIdsUpdated(
            boolean storageProfileIdsUpdated) {
         this.storageProfileIdsUpdated = storageProfileIdsUpdated;
      }

      // The storageProfileIds accessors are annotated @map, whereas the providerErrors and
      // providerWarnings accessors are annotated @list. Getter and setter carry matching
      // annotations, and they should be kept matching.
      @optional
      @map
      @versionClass(version0.class)
      public String[] getStorageProfileIds() {
         return this.storageProfileIds;
      }

      @optional
      @map
      @versionClass(version0.class)
      public void setStorageProfileIds(String[] storageProfileIds) {
         this.storageProfileIds = storageProfileIds;
      }

      @versionClass(version0.class)
      public boolean isProviderDetailsUpdated() {
         return this.providerDetailsUpdated;
      }

      @versionClass(version0.class)
      public void setProviderDetailsUpdated(boolean providerDetailsUpdated) {
         this.providerDetailsUpdated = providerDetailsUpdated;
      }

      @optional
      @versionClass(version0.class)
      public StorageProfileProtectionGroup.ReplicationProviderCgDetails getProviderDetails() {
         return this.providerDetails;
      }

      @optional
      @versionClass(version0.class)
      public void setProviderDetails(
            StorageProfileProtectionGroup.ReplicationProviderCgDetails providerDetails) {
         this.providerDetails = providerDetails;
      }

      @versionClass(version0.class)
      public boolean isProviderErrorsUpdated() {
         return this.providerErrorsUpdated;
      }

      @versionClass(version0.class)
      public void setProviderErrorsUpdated(boolean providerErrorsUpdated) {
         this.providerErrorsUpdated = providerErrorsUpdated;
      }

      @optional
      @list
      @versionClass(version0.class)
      public Exception[] getProviderErrors() {
         return this.providerErrors;
      }

      @optional
      @list
      @versionClass(version0.class)
      public void setProviderErrors(Exception[] providerErrors) {
         this.providerErrors = providerErrors;
      }

      @versionClass(version0.class)
      public boolean isProviderWarningsUpdated() {
         return this.providerWarningsUpdated;
      }

      @versionClass(version0.class)
      public void setProviderWarningsUpdated(
            boolean providerWarningsUpdated) {
         this.providerWarningsUpdated = providerWarningsUpdated;
      }

      @optional
      @list
      @versionClass(version0.class)
      public Exception[] getProviderWarnings() {
         return this.providerWarnings;
      }

      @optional
      @list
      @versionClass(version0.class)
      public void setProviderWarnings(Exception[] providerWarnings) {
         this.providerWarnings = providerWarnings;
      }

      // Prints every field in @propertyOrder order after dynamicType and dynamicProperty. Booleans
      // print as true or false. Arrays print null or a bracketed block. Single objects print null
      // or their string form passed through StringUtil.indent with false.
      @Override
      public String toString() {
         // 440 is a starting capacity only; the builder grows past it when needed.
         final StringBuilder objString = new StringBuilder(440);
         objString.append("(dr.replication.ConsistencyGroupUpdateSpec) {\n");
         objString.append("   ").append("dynamicType = ")
               .append(this.getDynamicType()).append(",\n");
         objString.append("   ").append("dynamicProperty = ");
         if (getDynamicProperty() != null) {
            objString.append("(vmodl.DynamicProperty) [\n");
            for (int i = 0; i < getDynamicProperty().length; i++) {
               objString.append("      ").append(
                     StringUtil
                           .indent(getDynamicProperty()[i] + "",
                                 true));
               if (i < getDynamicProperty().length - 1) {
                  objString.append(",");
               }
               objString.append("\n");
            }
            objString.append("   ").append("]");
         } else {
            objString.append("null");
         }
         objString.append(",\n");
         objString.append("   ").append("name = ")
               .append(this.getName()).append(",\n");
         objString.append("   ")
               .append("storageProfileIdsUpdated = ")
               .append(this.isStorageProfileIdsUpdated())
               .append(",\n");
         objString.append("   ").append("storageProfileIds = ");
         // Unlike the other arrays, each id is appended raw after a six-space indent, with no
         // StringUtil.indent call. For ids {"a","b"} the block spans four lines: "(STRING) [",
         // then "a," and "b" each indented six spaces, then a closing bracket indented three. A
         // null element prints as null through StringBuilder.append.
         if (getStorageProfileIds() != null) {
            objString.append("(STRING) [\n");
            for (int i = 0; i < getStorageProfileIds().length; i++) {
               objString
                     .append("      ")
                     .append(getStorageProfileIds()[i]);
               if (i < getStorageProfileIds().length - 1) {
                  objString.append(",");
               }
               objString.append("\n");
            }
            objString.append("   ").append("]");
         } else {
            objString.append("null");
         }
         objString.append(",\n");
         objString.append("   ")
               .append("providerDetailsUpdated = ")
               .append(this.isProviderDetailsUpdated())
               .append(",\n");
         objString.append("   ").append("providerDetails = ");
         // A single nested object prints the word null when absent. Otherwise its toString, made a
         // String with + "", goes through StringUtil.indent with false, unlike the true used for
         // array elements.
         if (this.getProviderDetails() == null) {
            objString.append("null");
         } else {
            objString.append(StringUtil.indent(this.getProviderDetails() + "", false));
         }
         objString.append(",\n");
         objString.append("   ")
               .append("providerErrorsUpdated = ")
               .append(this.isProviderErrorsUpdated())
               .append(",\n");
         objString.append("   ").append("providerErrors = ");
         // Uses the same element loop as dynamicProperty: each exception's string form goes
         // through StringUtil.indent with true.
         if (getProviderErrors() != null) {
            objString.append("(vmodl.MethodFault) [\n");
            for (int i = 0; i < getProviderErrors().length; i++) {
               objString.append("      ").append(
                     StringUtil
                           .indent(getProviderErrors()[i] + "",
                                 true));
               if (i < getProviderErrors().length - 1) {
                  objString.append(",");
               }
               objString.append("\n");
            }
            objString.append("   ").append("]");
         } else {
            objString.append("null");
         }
         objString.append(",\n");
         objString.append("   ")
               .append("providerWarningsUpdated = ")
               .append(this.isProviderWarningsUpdated())
               .append(",\n");
         objString.append("   ").append("providerWarnings = ");
         // Warnings mirror the errors block. As the last field, it is followed by the closing
         // brace with no comma.
         if (getProviderWarnings() != null) {
            objString.append("(vmodl.MethodFault) [\n");
            for (int i = 0; i < getProviderWarnings().length; i++) {
               objString
                     .append("      ")
                     .append(
                           StringUtil
                                 .indent(
                                       getProviderWarnings()[i]
                                             + "",
                                       true));
               if (i < getProviderWarnings().length - 1) {
                  objString.append(",");
               }
               objString.append("\n");
            }
            objString.append("   ").append("]");
         } else {
            objString.append("null");
         }
         objString.append("\n}");
         return objString.toString();
      }
   }

   @versionClass(version0.class)
   @wsdlName("DrReplicationStorageProfileTestProviderVirtualMachineUpdateSpec")
   @data
   @propertyOrder({ "newCgIdOpt", "providerDetailsUpdated", "providerDetails", "providerErrorsUpdated", "providerErrors", "providerWarningsUpdated", "providerWarnings" })
   class VirtualMachineUpdateSpec extends DynamicDataImpl {
      // Changing this value makes instances serialized under the old value unreadable.
      private static final long serialVersionUID = 1L;
      /**
       * New consistency group id.
       */
      public String newCgIdOpt;
      // A primitive flag, false unless set.
      public boolean providerDetailsUpdated;
      // A VM-level details type, ReplicationProviderVmDetails, as opposed to the
      // ReplicationProviderCgDetails held by ConsistencyGroupUpdateSpec, so details from one spec
      // type cannot be placed in the other.
      public StorageProfileProtectionGroup.ReplicationProviderVmDetails providerDetails;
      public boolean providerErrorsUpdated;
      // An Exception[] that toString prints under the (vmodl.MethodFault) label.
      public Exception[] providerErrors;
      public boolean providerWarningsUpdated;
      public Exception[] providerWarnings;

      // The three booleans start false; newCgIdOpt, providerDetails and both arrays start null.
      public VirtualMachineUpdateSpec() {
         super();
      }

      // The argument order follows @propertyOrder: newCgIdOpt, then flag and value for details,
      // errors and warnings. The arrays and the details object are kept by reference, not copied.
      public VirtualMachineUpdateSpec(String newCgIdOpt,
            boolean providerDetailsUpdated,
            StorageProfileProtectionGroup.ReplicationProviderVmDetails providerDetails,
            boolean providerErrorsUpdated,
            Exception[] providerErrors,
            boolean providerWarningsUpdated,
            Exception[] providerWarnings) {
         super();
         this.newCgIdOpt = newCgIdOpt;
         this.providerDetailsUpdated = providerDetailsUpdated;
         this.providerDetails = providerDetails;
         this.providerErrorsUpdated = providerErrorsUpdated;
         this.providerErrors = providerErrors;
         this.providerWarningsUpdated = providerWarningsUpdated;
         this.providerWarnings = providerWarnings;
      }

      // Only the newCgIdOpt, providerDetails, providerErrors and providerWarnings accessors are
      // marked @optional; the three flag accessors are not.
      @optional
      @versionClass(version0.class)
      public String getNewCgIdOpt() {
         return this.newCgIdOpt;
      }

      @optional
      @versionClass(version0.class)
      public void setNewCgIdOpt(String newCgIdOpt) {
         this.newCgIdOpt = newCgIdOpt;
      }

      @versionClass(version0.class)
      public boolean isProviderDetailsUpdated() {
         return this.providerDetailsUpdated;
      }

      @versionClass(version0.class)
      public void setProviderDetailsUpdated(boolean providerDetailsUpdated) {
         this.providerDetailsUpdated = providerDetailsUpdated;
      }

      @optional
      @versionClass(version0.class)
      public StorageProfileProtectionGroup.ReplicationProviderVmDetails getProviderDetails() {
         return this.providerDetails;
      }

      @optional
      @versionClass(version0.class)
      public void setProviderDetails(
            StorageProfileProtectionGroup.ReplicationProviderVmDetails providerDetails) {
         this.providerDetails = providerDetails;
      }

      @versionClass(version0.class)
      public boolean isProviderErrorsUpdated() {
         return this.providerErrorsUpdated;
      }

      @versionClass(version0.class)
      public void setProviderErrorsUpdated(boolean providerErrorsUpdated) {
         this.providerErrorsUpdated = providerErrorsUpdated;
      }

      @optional
      @list
      @versionClass(version0.class)
      public Exception[] getProviderErrors() {
         return this.providerErrors;
      }

      @optional
      @list
      @versionClass(version0.class)
      public void setProviderErrors(Exception[] providerErrors) {
         this.providerErrors = providerErrors;
      }

      @versionClass(version0.class)
      public boolean isProviderWarningsUpdated() {
         return this.providerWarningsUpdated;
      }

      @versionClass(version0.class)
      public void setProviderWarningsUpdated(
            boolean providerWarningsUpdated) {
         this.providerWarningsUpdated = providerWarningsUpdated;
      }

      @optional
      @list
      @versionClass(version0.class)
      public Exception[] getProviderWarnings() {
         return this.providerWarnings;
      }

      @optional
      @list
      @versionClass(version0.class)
      public void setProviderWarnings(Exception[] providerWarnings) {
         this.providerWarnings = providerWarnings;
      }

      // Uses the same layout as ConsistencyGroupUpdateSpec.toString, without the name and
      // storageProfileIds entries, under the header label
      // (dr.replication.VirtualMachineUpdateSpec).
      @Override
      public String toString() {
         // 360 is a starting capacity, not a limit.
         final StringBuilder objString = new StringBuilder(360);
         objString.append("(dr.replication.VirtualMachineUpdateSpec) {\n");
         objString.append("   ").append("dynamicType = ")
               .append(this.getDynamicType()).append(",\n");
         objString.append("   ").append("dynamicProperty = ");
         if (getDynamicProperty() != null) {
            objString.append("(vmodl.DynamicProperty) [\n");
            for (int i = 0; i < getDynamicProperty().length; i++) {
               objString.append("      ").append(
                     StringUtil
                           .indent(getDynamicProperty()[i] + "",
                                 true));
               if (i < getDynamicProperty().length - 1) {
                  objString.append(",");
               }
               objString.append("\n");
            }
            objString.append("   ").append("]");
         } else {
            objString.append("null");
         }
         objString.append(",\n");
         // newCgIdOpt is appended directly, so null prints as null.
         objString.append("   ").append("newCgIdOpt = ")
               .append(this.getNewCgIdOpt()).append(",\n");
         objString.append("   ")
               .append("providerDetailsUpdated = ")
               .append(this.isProviderDetailsUpdated())
               .append(",\n");
         objString.append("   ").append("providerDetails = ");
         // The null check keeps a missing details object as the plain word null instead of passing
         // it to StringUtil.indent.
         if (this.getProviderDetails() == null) {
            objString.append("null");
         } else {
            objString.append(StringUtil.indent(this.getProviderDetails() + "", false));
         }
         objString.append(",\n");
         objString.append("   ")
               .append("providerErrorsUpdated = ")
               .append(this.isProviderErrorsUpdated())
               .append(",\n");
         objString.append("   ").append("providerErrors = ");
         // The errors loop: three errors print with commas after the first two only.
         if (getProviderErrors() != null) {
            objString.append("(vmodl.MethodFault) [\n");
            for (int i = 0; i < getProviderErrors().length; i++) {
               objString.append("      ").append(
                     StringUtil
                           .indent(getProviderErrors()[i] + "",
                                 true));
               if (i < getProviderErrors().length - 1) {
                  objString.append(",");
               }
               objString.append("\n");
            }
            objString.append("   ").append("]");
         } else {
            objString.append("null");
         }
         objString.append(",\n");
         objString.append("   ")
               .append("providerWarningsUpdated = ")
               .append(this.isProviderWarningsUpdated())
               .append(",\n");
         objString.append("   ").append("providerWarnings = ");
         // The warnings loop works the same way as the errors loop.
         if (getProviderWarnings() != null) {
            objString.append("(vmodl.MethodFault) [\n");
            for (int i = 0; i < getProviderWarnings().length; i++) {
               objString
                     .append("      ")
                     .append(
                           StringUtil
                                 .indent(
                                       getProviderWarnings()[i]
                                             + "",
                                       true));
               if (i < getProviderWarnings().length - 1) {
                  objString.append(",");
               }
               objString.append("\n");
            }
            objString.append("   ").append("]");
         } else {
            objString.append("null");
         }
         // Ends without a trailing comma, since warnings is the last field.
         objString.append("\n}");
         return objString.toString();
      }
   }

   /**
    * The controller that waitForFailoverController delivers for the id given to
    * requestFailoverController. It exposes readonly vmInfo and cgInfo arrays and takes reports
    * keyed by vmId or cgId: progress as an int, failure with an Exception, and completion, plus
    * for VMs a completion with an optional vmx path. fail reports one Exception for the controller
    * as a whole. It extends TestProviderCommon.FailoverController and so also carries that
    * interface's members.
    */
   @fullyQualifiedVmodlName("dr.replication.SpFailoverController")
   @managed
   @versionClass(version0.class)
   @wsdlName("DrReplicationStorageProfileTestProviderSpFailoverController")
   public interface SpFailoverController extends TestProviderCommon.FailoverController {
      @readonly
      @name("vmInfo")
      @versionClass(version0.class)
      @optional
      @list
      void getVmInfo(
            @optional Future<VmInfo[]> res);

      /**
       * The readonly property cgInfo, delivered the same way as vmInfo.
       */
      @readonly
      @name("cgInfo")
      @versionClass(version0.class)
      @optional
      @list
      void getCgInfo(
            @optional Future<CgInfo[]> res);

      /**
       * vmId is the same key that VmInfo exposes as vmId. value is a plain int, and its
       * declaration sets no range.
       */
      @versionClass(version0.class)
      @wsdlName("SpReportVmProgress")
      @privilege("System.Anonymous")
      void reportVmProgress(
            @name("vmId") @versionClass(version0.class) String vmId,
            @name("value") @versionClass(version0.class) int value,
            Future<Void> res);

      /**
       * Reports an Exception for one VM by vmId; VmInfo has an error field of the same type.
       */
      @versionClass(version0.class)
      @wsdlName("SpReportVmFailure")
      @privilege("System.Anonymous")
      void reportVmFailure(
            @name("vmId") @versionClass(version0.class) String vmId,
            @name("fault") @versionClass(version0.class) Exception fault,
            Future<Void> res);

      /**
       * Completion for one VM, carrying nothing beyond vmId; compare reportVmFailoverDone, which
       * also takes a path.
       */
      @versionClass(version0.class)
      @wsdlName("SpReportVmDone")
      @privilege("System.Anonymous")
      void reportVmDone(
            @name("vmId") @versionClass(version0.class) String vmId,
            Future<Void> res);

      @versionClass(version0.class)
      @wsdlName("SpReportVmFailoverDone")
      @privilege("System.Anonymous")
      void reportVmFailoverDone(
            @name("vmId") @versionClass(version0.class) String vmId,
            @name("vmxPath") @versionClass(version0.class) @optional final String vmxPath,
            Future<Void> res);

      /**
       * The cgId-keyed counterpart of reportVmProgress; CgInfo carries cgId, progress, complete
       * and error.
       */
      @versionClass(version0.class)
      @wsdlName("SpReportCgProgress")
      @privilege("System.Anonymous")
      void reportCgProgress(
            @name("cgId") @versionClass(version0.class) String cgId,
            @name("value") @versionClass(version0.class) int value,
            Future<Void> res);

      /**
       * Failure for one consistency group, keyed by cgId, with a required fault.
       */
      @versionClass(version0.class)
      @wsdlName("SpReportCgFailure")
      @privilege("System.Anonymous")
      void reportCgFailure(
            @name("cgId") @versionClass(version0.class) String cgId,
            @name("fault") @versionClass(version0.class) Exception fault,
            Future<Void> res);

      /**
       * Completion for one consistency group, keyed by cgId, with no further data.
       */
      @versionClass(version0.class)
      @wsdlName("SpReportCgDone")
      @privilege("System.Anonymous")
      void reportCgDone(
            @name("cgId") @versionClass(version0.class) String cgId,
            Future<Void> res);

      /**
       * The Java name is fail and the wsdlName is SpReportFailure. GroupOperationTaskController
       * also declares fail with the same parameters but the wsdlName Fail, so the two are told
       * apart by their wsdlName values.
       */
      @versionClass(version0.class)
      @wsdlName("SpReportFailure")
      @privilege("System.Anonymous")
      void fail(
            @name("fault") @versionClass(version0.class) final Exception fault,
            Future<Void> res);

      /**
       * DeviceBacking Locator information
       */
      @versionClass(version0.class)
      @wsdlName("DrReplicationStorageProfileTestProviderSpFailoverControllerDeviceBackingLocatorInfo")
      @data
      @propertyOrder({ "key", "deviceBacking" })
      class DeviceBackingLocatorInfo extends DynamicDataImpl {
         // Changing this value makes instances serialized under the old value unreadable.
         private static final long serialVersionUID = 1L;
         /**
          * key of the device that this info belongs to.
          */
         public int key;
         // The locator object for the device identified by key; null until set.
         public ExNetworkDeviceBackingLocator deviceBacking;

         // key starts at 0 and deviceBacking at null, so a key of 0 cannot be told apart from an
         // unset one.
         public DeviceBackingLocatorInfo() {
            super();
         }

         // Stores both arguments as given; deviceBacking is kept by reference.
         public DeviceBackingLocatorInfo(
               final int key,
               final ExNetworkDeviceBackingLocator deviceBacking) {
            super();
            this.key = key;
            this.deviceBacking = deviceBacking;
         }

         @versionClass(version0.class)
         public int getKey() {
            return this.key;
         }

         @versionClass(version0.class)
         public void setKey(final int key) {
            this.key = key;
         }

         @versionClass(version0.class)
         public ExNetworkDeviceBackingLocator getDeviceBacking() {
            return this.deviceBacking;
         }

         @versionClass(version0.class)
         public void setDeviceBacking(
               final ExNetworkDeviceBackingLocator deviceBacking) {
            this.deviceBacking = deviceBacking;
         }

         // Prints key as a number and deviceBacking as null or its string form through
         // StringUtil.indent with false, after the dynamic fields.
         @Override
         public String toString() {
            // 160 is a starting capacity only.
            final StringBuilder objString = new StringBuilder(160);
            objString
                  .append("(dr.replication.DeviceBackingLocatorInfo) {\n");
            objString.append("   ").append("dynamicType = ")
                  .append(this.getDynamicType()).append(",\n");
            objString.append("   ").append("dynamicProperty = ");
            if (getDynamicProperty() != null) {
               objString.append("(vmodl.DynamicProperty) [\n");
               for (int i = 0; i < getDynamicProperty().length; i++) {
                  objString
                        .append("      ")
                        .append(
                              StringUtil
                                    .indent(
                                          getDynamicProperty()[i]
                                                + "",
                                          true));
                  if (i < getDynamicProperty().length - 1) {
                     objString.append(",");
                  }
                  objString.append("\n");
               }
               objString.append("   ").append("]");
            } else {
               objString.append("null");
            }
            objString.append(",\n");
            objString.append("   ").append("key = ")
                  .append(this.getKey()).append(",\n");
            objString.append("   ").append("deviceBacking = ");
            if (this.getDeviceBacking() == null) {
               objString.append("null");
            } else {
               objString.append(StringUtil.indent(this.getDeviceBacking() + "", false));
            }
            objString.append("\n}");
            return objString.toString();
         }
      }

      /**
       * information about a specific vm
       */
      @versionClass(version0.class)
      @wsdlName("DrReplicationStorageProfileTestProviderSpFailoverControllerVmInfo")
      @data
      @propertyOrder({ "vmId", "biosUuid", "instanceUuid", "vcMoRef", "name", "folder", "folderName", "resourcePool", "resourcePoolName", "hardwareVersion", "protectedVmVmxPath", "spId", "spName", "progress", "complete", "vmxPath", "error", "deviceLocators" })
      class VmInfo extends DynamicDataImpl {
         // A snapshot of one VM. It holds identity (vmId, biosUuid, instanceUuid, vcMoRef, name),
         // placement (folder, resourcePool and their names), hardwareVersion, the protected VM's
         // vmx path, spId and spName, then progress, complete, vmxPath, error and deviceLocators.
         // Fields, accessors, constructor and toString all follow the @propertyOrder list, so a
         // new field needs an entry in each.
         private static final long serialVersionUID = 1L;
         /**
          * vm id
          */
         public String vmId;
         /**
          * vm biosUuid
          */
         public String biosUuid;
         /**
          * vm instanceUuid
          */
         public String instanceUuid;
         /**
          * moref in vc
          */
         public ManagedObjectReference vcMoRef;
         /**
          * name
          */
         public String name;
         /**
          * folder
          */
         public ManagedObjectReference folder;
         /**
          * folder name
          */
         public String folderName;
         /**
          * resource pool
          */
         public ManagedObjectReference resourcePool;
         /**
          * resource pool name
          */
         public String resourcePoolName;
         /**
          * hardware version
          */
         public String hardwareVersion;
         /**
          * protected vm vmx path
          */
         public String protectedVmVmxPath;
         /**
          * spId
          */
         public String spId;
         /**
          * spName
          */
         public String spName;
         /**
          * progress
          */
         public int progress;
         /**
          * complete
          */
         public boolean complete;
         /**
          * vmx path
          */
         public String vmxPath;
         // The fault recorded for this VM. Its accessors are @optional, and toString prints it
         // through StringUtil.indent with false when it is set.
         public Exception error;
         /**
          * Device Backing locator infos
          */
         public DeviceBackingLocatorInfo[] deviceLocators;

         // All String and reference fields start null, progress starts at 0 and complete at false.
         public VmInfo() {
            super();
         }

         // Eighteen positional parameters in @propertyOrder order. Many neighbouring parameters
         // are Strings or ManagedObjectReferences, so a transposed pair still compiles. Arrays and
         // references are stored as passed, not copied.
         public VmInfo(
               final String vmId,
               final String biosUuid,
               final String instanceUuid,
               final ManagedObjectReference vcMoRef,
               final String name,
               final ManagedObjectReference folder,
               final String folderName,
               final ManagedObjectReference resourcePool,
               final String resourcePoolName,
               final String hardwareVersion,
               final String protectedVmVmxPath, final String spId,
               final String spName, final int progress,
               final boolean complete, final String vmxPath,
               final Exception error,
               final DeviceBackingLocatorInfo[] deviceLocators) {
            super();
            this.vmId = vmId;
            this.biosUuid = biosUuid;
            this.instanceUuid = instanceUuid;
            this.vcMoRef = vcMoRef;
            this.name = name;
            this.folder = folder;
            this.folderName = folderName;
            this.resourcePool = resourcePool;
            this.resourcePoolName = resourcePoolName;
            this.hardwareVersion = hardwareVersion;
            this.protectedVmVmxPath = protectedVmVmxPath;
            this.spId = spId;
            this.spName = spName;
            this.progress = progress;
            this.complete = complete;
            this.vmxPath = vmxPath;
            this.error = error;
            this.deviceLocators = deviceLocators;
         }

         @versionClass(version0.class)
         public String getVmId() {
            return this.vmId;
         }

         @versionClass(version0.class)
         public void setVmId(final String vmId) {
            this.vmId = vmId;
         }

         @versionClass(version0.class)
         public String getBiosUuid() {
            return this.biosUuid;
         }

         @versionClass(version0.class)
         public void setBiosUuid(final String biosUuid) {
            this.biosUuid = biosUuid;
         }

         // instanceUuid, folderName, resourcePoolName, vmxPath, error and deviceLocators are the
         // @optional properties. vmId, biosUuid, vcMoRef, name, folder, resourcePool,
         // hardwareVersion, protectedVmVmxPath, spId, spName, progress and complete are not
         // marked.
         @optional
         @versionClass(version0.class)
         public String getInstanceUuid() {
            return this.instanceUuid;
         }

         @optional
         @versionClass(version0.class)
         public void setInstanceUuid(final String instanceUuid) {
            this.instanceUuid = instanceUuid;
         }

         // @managedObjectType types vcMoRef as a VirtualMachine reference, and folder and
         // resourcePool below as Folder and ResourcePool. In Java all three are
         // ManagedObjectReference, so the compiler does not stop a reference of the wrong kind.
         @managedObjectType("com.vmware.vim.binding.vim.VirtualMachine")
         @versionClass(version0.class)
         public ManagedObjectReference getVcMoRef() {
            return this.vcMoRef;
         }

         @managedObjectType("com.vmware.vim.binding.vim.VirtualMachine")
         @versionClass(version0.class)
         public void setVcMoRef(final ManagedObjectReference vcMoRef) {
            this.vcMoRef = vcMoRef;
         }

         @versionClass(version0.class)
         public String getName() {
            return this.name;
         }

         @versionClass(version0.class)
         public void setName(final String name) {
            this.name = name;
         }

         @managedObjectType("com.vmware.vim.binding.vim.Folder")
         @versionClass(version0.class)
         public ManagedObjectReference getFolder() {
            return this.folder;
         }

         @managedObjectType("com.vmware.vim.binding.vim.Folder")
         @versionClass(version0.class)
         public void setFolder(final ManagedObjectReference folder) {
            this.folder = folder;
         }

         @optional
         @versionClass(version0.class)
         public String getFolderName() {
            return this.folderName;
         }

         @optional
         @versionClass(version0.class)
         public void setFolderName(final String folderName) {
            this.folderName = folderName;
         }

         @managedObjectType("com.vmware.vim.binding.vim.ResourcePool")
         @versionClass(version0.class)
         public ManagedObjectReference getResourcePool() {
            return this.resourcePool;
         }

         @managedObjectType("com.vmware.vim.binding.vim.ResourcePool")
         @versionClass(version0.class)
         public void setResourcePool(
               final ManagedObjectReference resourcePool) {
            this.resourcePool = resourcePool;
         }

         @optional
         @versionClass(version0.class)
         public String getResourcePoolName() {
            return this.resourcePoolName;
         }

         @optional
         @versionClass(version0.class)
         public void setResourcePoolName(final String resourcePoolName) {
            this.resourcePoolName = resourcePoolName;
         }

         @versionClass(version0.class)
         public String getHardwareVersion() {
            return this.hardwareVersion;
         }

         @versionClass(version0.class)
         public void setHardwareVersion(final String hardwareVersion) {
            this.hardwareVersion = hardwareVersion;
         }

         @versionClass(version0.class)
         public String getProtectedVmVmxPath() {
            return this.protectedVmVmxPath;
         }

         @versionClass(version0.class)
         public void setProtectedVmVmxPath(final String protectedVmVmxPath) {
            this.protectedVmVmxPath = protectedVmVmxPath;
         }

         @versionClass(version0.class)
         public String getSpId() {
            return this.spId;
         }

         @versionClass(version0.class)
         public void setSpId(final String spId) {
            this.spId = spId;
         }

         @versionClass(version0.class)
         public String getSpName() {
            return this.spName;
         }

         @versionClass(version0.class)
         public void setSpName(final String spName) {
            this.spName = spName;
         }

         @versionClass(version0.class)
         public int getProgress() {
            return this.progress;
         }

         @versionClass(version0.class)
         public void setProgress(final int progress) {
            this.progress = progress;
         }

         @versionClass(version0.class)
         public boolean isComplete() {
            return this.complete;
         }

         @versionClass(version0.class)
         public void setComplete(final boolean complete) {
            this.complete = complete;
         }

         @optional
         @versionClass(version0.class)
         public String getVmxPath() {
            return this.vmxPath;
         }

         @optional
         @versionClass(version0.class)
         public void setVmxPath(final String vmxPath) {
            this.vmxPath = vmxPath;
         }

         @optional
         @versionClass(version0.class)
         public Exception getError() {
            return this.error;
         }

         @optional
         @versionClass(version0.class)
         public void setError(final Exception error) {
            this.error = error;
         }

         // The deviceLocators accessors are @map; each DeviceBackingLocatorInfo carries an int
         // key.
         @map
         @optional
         @versionClass(version0.class)
         public DeviceBackingLocatorInfo[] getDeviceLocators() {
            return this.deviceLocators;
         }

         @map
         @optional
         @versionClass(version0.class)
         public void setDeviceLocators(
               final DeviceBackingLocatorInfo[] deviceLocators) {
            this.deviceLocators = deviceLocators;
         }

         // Prints all eighteen fields after the dynamic ones. Plain Strings, ints and booleans are
         // appended directly, while vcMoRef, folder, resourcePool and error go through a null
         // check and then StringUtil.indent with false.
         @Override
         public String toString() {
            // 800 is a starting capacity, not a limit.
            final StringBuilder objString = new StringBuilder(800);
            objString.append("(dr.replication.VmInfo) {\n");
            objString.append("   ").append("dynamicType = ")
                  .append(this.getDynamicType()).append(",\n");
            objString.append("   ").append("dynamicProperty = ");
            if (getDynamicProperty() != null) {
               objString.append("(vmodl.DynamicProperty) [\n");
               for (int i = 0; i < getDynamicProperty().length; i++) {
                  objString
                        .append("      ")
                        .append(
                              StringUtil
                                    .indent(
                                          getDynamicProperty()[i]
                                                + "",
                                          true));
                  if (i < getDynamicProperty().length - 1) {
                     objString.append(",");
                  }
                  objString.append("\n");
               }
               objString.append("   ").append("]");
            } else {
               objString.append("null");
            }
            objString.append(",\n");
            objString.append("   ").append("vmId = ")
                  .append(this.getVmId()).append(",\n");
            objString.append("   ").append("biosUuid = ")
                  .append(this.getBiosUuid()).append(",\n");
            objString.append("   ").append("instanceUuid = ")
                  .append(this.getInstanceUuid()).append(",\n");
            // An absent reference prints the word null rather than being passed to
            // StringUtil.indent.
            objString.append("   ").append("vcMoRef = ");
            if (this.getVcMoRef() == null) {
               objString.append("null");
            } else {
               objString.append(StringUtil.indent(this.getVcMoRef() + "", false));
            }
            objString.append(",\n");
            objString.append("   ").append("name = ")
                  .append(this.getName()).append(",\n");
            objString.append("   ").append("folder = ");
            if (this.getFolder() == null) {
               objString.append("null");
            } else {
               objString.append(StringUtil.indent(this.getFolder() + "", false));
            }
            objString.append(",\n");
            objString.append("   ").append("folderName = ")
                  .append(this.getFolderName()).append(",\n");
            objString.append("   ").append("resourcePool = ");
            if (this.getResourcePool() == null) {
               objString.append("null");
            } else {
               objString.append(StringUtil.indent(this.getResourcePool() + "", false));
            }
            objString.append(",\n");
            objString.append("   ").append("resourcePoolName = ")
                  .append(this.getResourcePoolName()).append(",\n");
            objString.append("   ").append("hardwareVersion = ")
                  .append(this.getHardwareVersion()).append(",\n");
            objString.append("   ")
                  .append("protectedVmVmxPath = ")
                  .append(this.getProtectedVmVmxPath())
                  .append(",\n");
            objString.append("   ").append("spId = ")
                  .append(this.getSpId()).append(",\n");
            objString.append("   ").append("spName = ")
                  .append(this.getSpName()).append(",\n");
            // progress is a primitive int and prints 0 when never set.
            objString.append("   ").append("progress = ")
                  .append(this.getProgress()).append(",\n");
            objString.append("   ").append("complete = ")
                  .append(this.isComplete()).append(",\n");
            objString.append("   ").append("vmxPath = ")
                  .append(this.getVmxPath()).append(",\n");
            objString.append("   ").append("error = ");
            if (this.getError() == null) {
               objString.append("null");
            } else {
               objString.append(StringUtil.indent(this.getError() + "", false));
            }
            objString.append(",\n");
            objString.append("   ").append("deviceLocators = ");
            // Device locators print as a bracketed list of their own multi-line toString outputs,
            // each passed through StringUtil.indent with true. Two locators give a single comma,
            // after the first.
            if (getDeviceLocators() != null) {
               objString.append("(dr.replication.DeviceBackingLocatorInfo) [\n");
               for (int i = 0; i < getDeviceLocators().length; i++) {
                  objString
                        .append("      ")
                        .append(
                              StringUtil
                                    .indent(
                                          getDeviceLocators()[i]
                                                + "",
                                          true));
                  if (i < getDeviceLocators().length - 1) {
                     objString.append(",");
                  }
                  objString.append("\n");
               }
               objString.append("   ").append("]");
            } else {
               objString.append("null");
            }
            objString.append("\n}");
            return objString.toString();
         }
      }

      /**
       * information about a specific consistency group
       */
      @versionClass(version0.class)
      @wsdlName("DrReplicationStorageProfileTestProviderSpFailoverControllerCgInfo")
      @data
      @propertyOrder({ "cgId", "progress", "complete", "error" })
      class CgInfo extends DynamicDataImpl {
         // The per-consistency-group counterpart of VmInfo, with only cgId, progress, complete and
         // error; error alone is @optional.
         private static final long serialVersionUID = 1L;
         /**
          * consistency group id
          */
         public String cgId;
         /**
          * progress
          */
         public int progress;
         /**
          * complete
          */
         public boolean complete;
         /**
          * error
          */
         public Exception error;

         // cgId and error start null, progress at 0 and complete at false.
         public CgInfo() {
            super();
         }

         // Positional arguments in @propertyOrder order: cgId, progress, complete, error.
         public CgInfo(final String cgId, final int progress,
               final boolean complete, final Exception error) {
            super();
            this.cgId = cgId;
            this.progress = progress;
            this.complete = complete;
            this.error = error;
         }

         @versionClass(version0.class)
         public String getCgId() {
            return this.cgId;
         }

         @versionClass(version0.class)
         public void setCgId(final String cgId) {
            this.cgId = cgId;
         }

         @versionClass(version0.class)
         public int getProgress() {
            return this.progress;
         }

         @versionClass(version0.class)
         public void setProgress(final int progress) {
            this.progress = progress;
         }

         @versionClass(version0.class)
         public boolean isComplete() {
            return this.complete;
         }

         @versionClass(version0.class)
         public void setComplete(final boolean complete) {
            this.complete = complete;
         }

         @optional
         @versionClass(version0.class)
         public Exception getError() {
            return this.error;
         }

         @optional
         @versionClass(version0.class)
         public void setError(final Exception error) {
            this.error = error;
         }

         // Prints cgId, progress and complete directly and error through a null check, then closes
         // with a brace.
         @Override
         public String toString() {
            final StringBuilder objString = new StringBuilder(240);
            objString.append("(dr.replication.CgInfo) {\n");
            objString.append("   ").append("dynamicType = ")
                  .append(this.getDynamicType()).append(",\n");
            objString.append("   ").append("dynamicProperty = ");
            if (getDynamicProperty() != null) {
               objString.append("(vmodl.DynamicProperty) [\n");
               for (int i = 0; i < getDynamicProperty().length; i++) {
                  objString
                        .append("      ")
                        .append(
                              StringUtil
                                    .indent(
                                          getDynamicProperty()[i]
                                                + "",
                                          true));
                  if (i < getDynamicProperty().length - 1) {
                     objString.append(",");
                  }
                  objString.append("\n");
               }
               objString.append("   ").append("]");
            } else {
               objString.append("null");
            }
            objString.append(",\n");
            objString.append("   ").append("cgId = ")
                  .append(this.getCgId()).append(",\n");
            objString.append("   ").append("progress = ")
                  .append(this.getProgress()).append(",\n");
            objString.append("   ").append("complete = ")
                  .append(this.isComplete()).append(",\n");
            objString.append("   ").append("error = ");
            if (this.getError() == null) {
               objString.append("null");
            } else {
               objString.append(StringUtil.indent(this.getError() + "", false));
            }
            objString.append("\n}");
            return objString.toString();
         }
      }
   }

   /**
    * Controller object of a group operation task.
    */
   @fullyQualifiedVmodlName("dr.replication.GroupOperationTaskController")
   @managed
   @versionClass(version0.class)
   @wsdlName("DrReplicationStorageProfileTestProviderGroupOperationTaskController")
   public interface GroupOperationTaskController extends TestProviderCommon.FailoverController {
      /**
       * Is this task cancelled?
       */
      @readonly
      @name("cancelled")
      @versionClass(version0.class)
      void isCancelled(final Future<Boolean> result);

      /**
       * The controller methods come in triples of progress, failure and done at four levels. The
       * levels are the group (a ProtectionGroup reference), the protected VM (a ProtectedVm
       * reference), the consistency group (a cgId string) and the virtual machine (a vmId string).
       * They are followed by the overall reportProgress, completeWithResult and fail. The failure
       * and done methods take an optional Results, and done also takes an optional Object data.
       */
      @versionClass(version0.class)
      @wsdlName("GroupOperationTaskControllerReportGroupProgress")
      @privilege("System.Anonymous")
      void reportGroupProgress(
            @name("group") @versionClass(version0.class) @managedObjectType("com.vmware.vim.binding.dr.replication.ProtectionGroup") final ManagedObjectReference group,
            @name("value") @versionClass(version0.class) int value,
            Future<Void> res);

      /**
       * Group failure takes a required fault plus an optional Results, so info messages and
       * warnings can accompany the failure.
       */
      @versionClass(version0.class)
      @wsdlName("GroupOperationTaskControllerReportGroupFailure")
      @privilege("System.Anonymous")
      void reportGroupFailure(
            @name("group") @versionClass(version0.class) @managedObjectType("com.vmware.vim.binding.dr.replication.ProtectionGroup") final ManagedObjectReference group,
            @name("fault") @versionClass(version0.class) Exception fault,
            @name("results") @versionClass(version0.class) @optional final Results results,
            Future<Void> res);

      /**
       * data is typed Object, so any value can be passed and a receiver must test its type.
       * results is separate from data and is also optional.
       */
      @versionClass(version0.class)
      @wsdlName("GroupOperationTaskControllerReportGroupDone")
      @privilege("System.Anonymous")
      void reportGroupDone(
            @name("group") @versionClass(version0.class) @managedObjectType("com.vmware.vim.binding.dr.replication.ProtectionGroup") final ManagedObjectReference group,
            @name("data") @versionClass(version0.class) @optional final Object data,
            @name("results") @versionClass(version0.class) @optional final Results results,
            Future<Void> res);

      @versionClass(version0.class)
      @wsdlName("ReportProtectedVmProgress")
      @privilege("System.Anonymous")
      void reportProtectedVmProgress(
            @name("protectedVm") @versionClass(version0.class) @managedObjectType("com.vmware.vim.binding.dr.replication.ProtectedVm") final ManagedObjectReference protectedVm,
            @name("value") @versionClass(version0.class) int progress,
            Future<Void> res);

      /**
       * Protected VM failure, addressed by a ProtectedVm reference rather than by the vmId string
       * the virtual machine methods use.
       */
      @versionClass(version0.class)
      @wsdlName("ReportProtectedVmFailure")
      @privilege("System.Anonymous")
      void reportProtectedVmFailure(
            @name("protectedVm") @versionClass(version0.class) @managedObjectType("com.vmware.vim.binding.dr.replication.ProtectedVm") final ManagedObjectReference protectedVm,
            @name("fault") @versionClass(version0.class) Exception fault,
            @name("results") @versionClass(version0.class) @optional final Results results,
            Future<Void> res);

      /**
       * Protected VM completion, with the same optional data and results as reportGroupDone.
       */
      @versionClass(version0.class)
      @wsdlName("ReportProtectedVmDone")
      @privilege("System.Anonymous")
      void reportProtectedVmDone(
            @name("protectedVm") @versionClass(version0.class) @managedObjectType("com.vmware.vim.binding.dr.replication.ProtectedVm") final ManagedObjectReference protectedVm,
            @name("data") @versionClass(version0.class) @optional final Object data,
            @name("results") @versionClass(version0.class) @optional final Results results,
            Future<Void> res);

      /**
       * Consistency groups are addressed by cgId string, as in SpFailoverController.
       */
      @versionClass(version0.class)
      @wsdlName("ReportConsistencyGroupProgress")
      @privilege("System.Anonymous")
      void reportConsistencyGroupProgress(
            @name("cgId") @versionClass(version0.class) String cgId,
            @name("value") @versionClass(version0.class) int value,
            Future<Void> res);

      /**
       * Consistency group failure with a fault and an optional Results.
       */
      @versionClass(version0.class)
      @wsdlName("ReportConsistencyGroupFailure")
      @privilege("System.Anonymous")
      void reportConsistencyGroupFailure(
            @name("cgId") @versionClass(version0.class) String cgId,
            @name("fault") @versionClass(version0.class) Exception fault,
            @name("results") @versionClass(version0.class) @optional final Results results,
            Future<Void> res);

      /**
       * Consistency group completion with optional data and results.
       */
      @versionClass(version0.class)
      @wsdlName("ReportConsistencyGroupDone")
      @privilege("System.Anonymous")
      void reportConsistencyGroupDone(
            @name("cgId") @versionClass(version0.class) String cgId,
            @name("data") @versionClass(version0.class) @optional final Object data,
            @name("results") @versionClass(version0.class) @optional final Results results,
            Future<Void> res);

      @versionClass(version0.class)
      @wsdlName("ReportVirtualMachineProgress")
      @privilege("System.Anonymous")
      void reportVirtualMachineProgress(
            @name("vmId") @versionClass(version0.class) String vmId,
            @name("value") @versionClass(version0.class) int progress,
            Future<Void> res);

      /**
       * Virtual machine failure keyed by vmId, with an optional Results.
       */
      @versionClass(version0.class)
      @wsdlName("ReportVirtualMachineFailure")
      @privilege("System.Anonymous")
      void reportVirtualMachineFailure(
            @name("vmId") @versionClass(version0.class) String vmId,
            @name("fault") @versionClass(version0.class) Exception fault,
            @name("results") @versionClass(version0.class) @optional final Results results,
            Future<Void> res);

      /**
       * Virtual machine completion keyed by vmId, with optional data and results.
       */
      @versionClass(version0.class)
      @wsdlName("ReportVirtualMachineDone")
      @privilege("System.Anonymous")
      void reportVirtualMachineDone(
            @name("vmId") @versionClass(version0.class) String vmId,
            @name("data") @versionClass(version0.class) @optional final Object data,
            @name("results") @versionClass(version0.class) @optional final Results results,
            Future<Void> res);

      @versionClass(version0.class)
      @wsdlName("ReportProgress")
      @privilege("System.Anonymous")
      void reportProgress(
            @name("progress") @versionClass(version0.class) int progress,
            Future<Void> res);

      /**
       * Completes with an optional Object result; compare fail below, which takes a required fault
       * instead.
       */
      @versionClass(version0.class)
      @wsdlName("CompleteWithResult")
      @privilege("System.Anonymous")
      void completeWithResult(
            @name("result") @versionClass(version0.class) @optional final Object result,
            Future<Void> res);

      /**
       * The wsdlName is Fail, distinct from SpFailoverController's SpReportFailure, although both
       * Java methods are named fail.
       */
      @versionClass(version0.class)
      @wsdlName("Fail")
      @privilege("System.Anonymous")
      void fail(
            @name("fault") @versionClass(version0.class) final Exception fault,
            Future<Void> res);

      /**
       * Results of a group operation
       * Contains info messages and warnings produced by the operation.
       */
      @versionClass(version0.class)
      @wsdlName("DrReplicationStorageProfileTestProviderGroupOperationTaskControllerResults")
      @data
      @propertyOrder({ "info", "warning" })
      class Results extends DynamicDataImpl {
         // Carries info messages as RecoveryOperationInfo[] and warnings as Exception[]. Both are
         // @optional lists and either may be null. It is passed as the optional results argument
         // of the failure and done report methods.
         private static final long serialVersionUID = 1L;
         /**
          * Info messages
          */
         public RecoveryOperationInfo[] info;
         /**
          * Warnings
          */
         public Exception[] warning;

         // Both arrays start null.
         public Results() {
            super();
         }

         // Stores both arrays by reference.
         public Results(
               final RecoveryOperationInfo[] info,
               final Exception[] warning) {
            super();
            this.info = info;
            this.warning = warning;
         }

         // Both accessor pairs are @optional and @list.
         @optional
         @list
         @versionClass(version0.class)
         public RecoveryOperationInfo[] getInfo() {
            return this.info;
         }

         @optional
         @list
         @versionClass(version0.class)
         public void setInfo(
               final RecoveryOperationInfo[] info) {
            this.info = info;
         }

         @optional
         @list
         @versionClass(version0.class)
         public Exception[] getWarning() {
            return this.warning;
         }

         @optional
         @list
         @versionClass(version0.class)
         public void setWarning(final Exception[] warning) {
            this.warning = warning;
         }

         // Info entries print under the (dr.replication.RecoveryOperationInfo) label and warnings
         // under (vmodl.MethodFault). Each array prints null or a bracketed list with commas
         // between elements.
         @Override
         public String toString() {
            final StringBuilder objString = new StringBuilder(160);
            objString.append("(dr.replication.Results) {\n");
            objString.append("   ").append("dynamicType = ")
                  .append(this.getDynamicType()).append(",\n");
            objString.append("   ").append("dynamicProperty = ");
            if (getDynamicProperty() != null) {
               objString.append("(vmodl.DynamicProperty) [\n");
               for (int i = 0; i < getDynamicProperty().length; i++) {
                  objString
                        .append("      ")
                        .append(
                              StringUtil
                                    .indent(
                                          getDynamicProperty()[i]
                                                + "",
                                          true));
                  if (i < getDynamicProperty().length - 1) {
                     objString.append(",");
                  }
                  objString.append("\n");
               }
               objString.append("   ").append("]");
            } else {
               objString.append("null");
            }
            objString.append(",\n");
            objString.append("   ").append("info = ");
            if (getInfo() != null) {
               objString.append("(dr.replication.RecoveryOperationInfo) [\n");
               for (int i = 0; i < getInfo().length; i++) {
                  objString
                        .append("      ")
                        .append(
                              StringUtil
                                    .indent(
                                          getInfo()[i] + "",
                                          true));
                  if (i < getInfo().length - 1) {
                     objString.append(",");
                  }
                  objString.append("\n");
               }
               objString.append("   ").append("]");
            } else {
               objString.append("null");
            }
            objString.append(",\n");
            objString.append("   ").append("warning = ");
            if (getWarning() != null) {
               objString.append("(vmodl.MethodFault) [\n");
               for (int i = 0; i < getWarning().length; i++) {
                  objString
                        .append("      ")
                        .append(
                              StringUtil
                                    .indent(
                                          getWarning()[i] + "",
                                          true));
                  if (i < getWarning().length - 1) {
                     objString.append(",");
                  }
                  objString.append("\n");
               }
               objString.append("   ").append("]");
            } else {
               objString.append("null");
            }
            objString.append("\n}");
            return objString.toString();
         }
      }
   }

   /**
    * Group task and Controller
    */
   @versionClass(version0.class)
   @wsdlName("DrReplicationStorageProfileTestProviderCreateGroupOperationTaskResult")
   @data
   @propertyOrder({ "groupTask", "controller" })
   class CreateGroupOperationTaskResult extends DynamicDataImpl {
      // Delivered through the Future of all three createGroupOperationTask methods. groupTask
      // refers to a GroupOperationTask, and controller to the GroupOperationTaskController that
      // takes reports for it. Both are plain ManagedObjectReference fields, typed only by
      // @managedObjectType.
      private static final long serialVersionUID = 1L;
      /**
       * GroupTask
       */
      public ManagedObjectReference groupTask;
      /**
       * Controller
       */
      public ManagedObjectReference controller;

      // Both references start null.
      public CreateGroupOperationTaskResult() {
         super();
      }

      // groupTask comes first, then controller. Both have the same Java type, so swapping them
      // still compiles.
      public CreateGroupOperationTaskResult(
            final ManagedObjectReference groupTask,
            final ManagedObjectReference controller) {
         super();
         this.groupTask = groupTask;
         this.controller = controller;
      }

      // @managedObjectType names GroupOperationTask for this reference.
      @managedObjectType("com.vmware.vim.binding.dr.replication.GroupOperationTask")
      @versionClass(version0.class)
      public ManagedObjectReference getGroupTask() {
         return this.groupTask;
      }

      @managedObjectType("com.vmware.vim.binding.dr.replication.GroupOperationTask")
      @versionClass(version0.class)
      public void setGroupTask(
            final ManagedObjectReference groupTask) {
         this.groupTask = groupTask;
      }

      // The type string uses the binary nested name
      // StorageProfileTestProvider$GroupOperationTaskController, so it must change if that
      // interface is moved or renamed.
      @managedObjectType("com.vmware.vim.binding.dr.replication.StorageProfileTestProvider$GroupOperationTaskController")
      @versionClass(version0.class)
      public ManagedObjectReference getController() {
         return this.controller;
      }

      @managedObjectType("com.vmware.vim.binding.dr.replication.StorageProfileTestProvider$GroupOperationTaskController")
      @versionClass(version0.class)
      public void setController(
            final ManagedObjectReference controller) {
         this.controller = controller;
      }

      // Prints groupTask and controller each as null or as their string form through
      // StringUtil.indent with false.
      @Override
      public String toString() {
         final StringBuilder objString = new StringBuilder(160);
         objString
               .append("(dr.replication.CreateGroupOperationTaskResult) {\n");
         objString.append("   ").append("dynamicType = ")
               .append(this.getDynamicType()).append(",\n");
         objString.append("   ").append("dynamicProperty = ");
         if (getDynamicProperty() != null) {
            objString.append("(vmodl.DynamicProperty) [\n");
            for (int i = 0; i < getDynamicProperty().length; i++) {
               objString.append("      ").append(
                     StringUtil
                           .indent(getDynamicProperty()[i] + "",
                                 true));
               if (i < getDynamicProperty().length - 1) {
                  objString.append(",");
               }
               objString.append("\n");
            }
            objString.append("   ").append("]");
         } else {
            objString.append("null");
         }
         objString.append(",\n");
         objString.append("   ").append("groupTask = ");
         if (this.getGroupTask() == null) {
            objString.append("null");
         } else {
            objString.append(StringUtil.indent(this.getGroupTask() + "", false));
         }
         objString.append(",\n");
         objString.append("   ").append("controller = ");
         if (this.getController() == null) {
            objString.append("null");
         } else {
            objString.append(StringUtil.indent(this.getController() + "", false));
         }
         objString.append("\n}");
         return objString.toString();
      }
   }
}
