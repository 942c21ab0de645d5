/*
 * Declares the remote binding for a replication manager managed object: read-only properties for
 * its folder, protection groups and providers, task-returning calls to create and remove
 * protection groups, and a set of internal operations that act on protection groups, consistency
 * groups and VMs. Every method returns void and hands its result back through a trailing Future
 * parameter, holding a vim.Task reference for @task calls, a GroupOperationTask reference for most
 * internal calls, or a GroupAndVmsTasks value for unprotectAndRemoveProtectionGroup. Five nested
 * DynamicDataImpl classes carry the structured arguments and results, each with public fields,
 * plain accessors and a multi-line toString that follows its @propertyOrder. The annotations
 * supply the wire names, managed object types, privileges, version classes and fault names that
 * the vmodl binding attaches to each member.
 */
package com.vmware.vim.binding.dr.replication;

import com.vmware.vim.binding.dr.version.version0;
import com.vmware.vim.binding.dr.version.version17;
import com.vmware.vim.binding.impl.vmodl.DynamicDataImpl;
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

@fullyQualifiedVmodlName("dr.replication.ReplicationManager")
@managed
@versionClass(version0.class)
@wsdlName("DrReplicationReplicationManager")
public interface ReplicationManager extends ManagedObject {
    /**
     * Getter for the read-only protectionGroupFolder property, readable under System.View; nothing
     * is returned directly, and the single dr.Folder reference arrives through the Future, so
     * callers read the value from that Future once it completes.
     */
    @readonly @privilege("System.View")
    @name("protectionGroupFolder")
    @managedObjectType("com.vmware.vim.binding.dr.Folder")
    @versionClass(version0.class)
    void getProtectionGroupFolder(@managedObjectType("com.vmware.vim.binding.dr.Folder") Future<ManagedObjectReference> result);
    
    @readonly
    @name("protectionGroup")
    @optional
    @map
    @managedObjectType("com.vmware.vim.binding.dr.replication.ProtectionGroup")
    @versionClass(version0.class)
    void getProtectionGroup(@optional @managedObjectType("com.vmware.vim.binding.dr.replication.ProtectionGroup") Future<ManagedObjectReference[]> result);
    
    /**
     * Same shape as the protectionGroup getter but holding ReplicationProvider references; one of
     * these is the kind of reference createVmProtectionGroup expects as its provider argument.
     */
    @readonly
    @name("replicationProvider")
    @optional
    @map
    @managedObjectType("com.vmware.vim.binding.dr.replication.ReplicationProvider")
    @versionClass(version0.class)
    void getReplicationProvider(@optional @managedObjectType("com.vmware.vim.binding.dr.replication.ReplicationProvider") Future<ManagedObjectReference[]> result);
    
    /**
     * Starts creation of a VM protection group and delivers a vim.Task reference through the
     * Future rather than the new group; the Create privilege is attached to the location
     * parameter, and the four fault names are the ones this call declares, including a
     * duplicate-name and a string-too-long fault.
     */
    @task
    @wsdlName("CreateVmProtectionGroup_Task")
    @faults({ "DrFaultDuplicateName", "DrFaultStringArgumentTooLong", "DrFaultConnectionDownFault", "DrReplicationFaultProviderFault" })
    @versionClass(version0.class)
    void createVmProtectionGroup(
        @name("location") @versionClass(version0.class) @managedObjectType("com.vmware.vim.binding.dr.Folder") @privilege("VcDr.ProtectionProfile.com.vmware.vcDr.Create") ManagedObjectReference location,
        @name("settings") @versionClass(version0.class) VmProtectionGroup.Settings settings,
        @name("provider") @versionClass(version0.class) @managedObjectType("com.vmware.vim.binding.dr.replication.ReplicationProvider") ManagedObjectReference provider,
        @name("site") @versionClass(version0.class) @managedObjectType("com.vmware.vim.binding.dr.site.RemoteSite") ManagedObjectReference site,
        @managedObjectType("com.vmware.vim.binding.vim.Task") Future<ManagedObjectReference> task
    );
    
    /**
     * Storage-profile variant of the create call: it takes StorageProfileProtectionGroup.Settings
     * and, unlike createVmProtectionGroup, has no provider parameter, while location, site, the
     * Create privilege, the fault list and the Task result match the VM variant.
     */
    @task
    @wsdlName("CreateStorageProfileProtectionGroup_Task")
    @faults({ "DrFaultDuplicateName", "DrFaultStringArgumentTooLong", "DrFaultConnectionDownFault", "DrReplicationFaultProviderFault" })
    @versionClass(version0.class)
    void createStorageProfileProtectionGroup(
        @name("location") @versionClass(version0.class) @managedObjectType("com.vmware.vim.binding.dr.Folder") @privilege("VcDr.ProtectionProfile.com.vmware.vcDr.Create") ManagedObjectReference location,
        @name("settings") @versionClass(version0.class) StorageProfileProtectionGroup.Settings settings,
        @name("site") @versionClass(version0.class) @managedObjectType("com.vmware.vim.binding.dr.site.RemoteSite") ManagedObjectReference site,
        @managedObjectType("com.vmware.vim.binding.vim.Task") Future<ManagedObjectReference> task
    );
    
    /**
     * Task-returning removal of one group, with the Delete privilege on the group parameter; its
     * declared faults include ProtectionGroupNotEmpty, which a caller handling failures of this
     * task should expect alongside connection and provider faults.
     */
    @task
    @wsdlName("RemoveProtectionGroup_Task")
    @faults({ "DrReplicationFaultProtectionGroupNotEmpty", "DrFaultConnectionDownFault", "DrReplicationFaultProviderFault" })
    @versionClass(version0.class)
    void removeProtectionGroup(
        @name("group") @versionClass(version0.class) @managedObjectType("com.vmware.vim.binding.dr.replication.ProtectionGroup") @privilege("VcDr.ProtectionProfile.com.vmware.vcDr.Delete") ManagedObjectReference group,
        @managedObjectType("com.vmware.vim.binding.vim.Task") Future<ManagedObjectReference> task
    );
    
    @wsdlName("UnprotectAndRemoveProtectionGroup")
    @faults({ "DrReplicationFaultProtectionGroupNotEmpty", "DrFaultConnectionDownFault", "DrReplicationFaultProviderFault" })
    @versionClass(version0.class)
    void unprotectAndRemoveProtectionGroup(
        @name("group") @versionClass(version0.class) @managedObjectType("com.vmware.vim.binding.dr.replication.ProtectionGroup") @privilege("VcDr.ProtectionProfile.com.vmware.vcDr.Delete") ManagedObjectReference group,
        Future<GroupAndVmsTasks> result
    );
    
    @wsdlName("Deactivate") @privilege("VcDr.Internal.com.vmware.vcDr.InternalAccess") @internal
    @versionClass(version0.class)
    void deactivate(
        @name("group") @versionClass(version0.class) @managedObjectType("com.vmware.vim.binding.dr.replication.ProtectionGroup") @optional @map ManagedObjectReference[] group,
        @managedObjectType("com.vmware.vim.binding.dr.replication.GroupOperationTask") Future<ManagedObjectReference> task
    );
    
    /**
     * Takes the same optional group array as deactivate plus an ignoreErrors flag passed through
     * as a plain boolean; cleanupCgs declares the same flag at the consistency-group level.
     */
    @wsdlName("PostReprotectCleanup") @privilege("VcDr.Internal.com.vmware.vcDr.InternalAccess") @internal
    @versionClass(version0.class)
    void postReprotectCleanup(
        @name("group") @versionClass(version0.class) @managedObjectType("com.vmware.vim.binding.dr.replication.ProtectionGroup") @optional @map ManagedObjectReference[] group,
        @name("ignoreErrors") @versionClass(version0.class) boolean ignoreErrors,
        @managedObjectType("com.vmware.vim.binding.dr.replication.GroupOperationTask") Future<ManagedObjectReference> task
    );
    
    /**
     * Group-level online sync taking only the optional group array; onlineSyncCgs is its
     * counterpart that takes CgGroupInfo entries instead of group references.
     */
    @wsdlName("OnlineSync") @privilege("VcDr.Internal.com.vmware.vcDr.InternalAccess") @internal
    @versionClass(version0.class)
    void onlineSync(
        @name("group") @versionClass(version0.class) @managedObjectType("com.vmware.vim.binding.dr.replication.ProtectionGroup") @optional @map ManagedObjectReference[] group,
        @managedObjectType("com.vmware.vim.binding.dr.replication.GroupOperationTask") Future<ManagedObjectReference> task
    );
    
    @wsdlName("PrimaryProtectionGroupDeactivateComplete_Task") @task @privilege("VcDr.Internal.com.vmware.vcDr.InternalAccess") @internal
    @versionClass(version0.class)
    void primaryProtectionGroupDeactivateComplete(
        @name("recoveryId") @versionClass(version0.class) String recoveryId,
        @name("group") @versionClass(version0.class) @managedObjectType("com.vmware.vim.binding.dr.replication.ProtectionGroup") ManagedObjectReference group,
        @name("isPartial") @versionClass(version0.class) boolean isPartial,
        @managedObjectType("com.vmware.vim.binding.vim.Task") Future<ManagedObjectReference> task
    );
    
    /**
     * Pairs an optional group array with an optional GroupGenerationInfo list; the two are
     * independent parameters, so nothing in this signature requires generationByGroup to cover
     * exactly the groups listed in groups. This is the only method taking GroupGenerationInfo.
     */
    @wsdlName("PrimaryDiscoverDisableProtectionRus") @privilege("VcDr.Internal.com.vmware.vcDr.InternalAccess") @internal
    @versionClass(version0.class)
    void primaryDiscoverDisableProtectionRus(
        @name("groups") @versionClass(version0.class) @managedObjectType("com.vmware.vim.binding.dr.replication.ProtectionGroup") @optional @map ManagedObjectReference[] groups,
        @name("generationByGroup") @versionClass(version0.class) @optional @list GroupGenerationInfo[] generationByGroup,
        @name("recoveryId") @versionClass(version0.class) String recoveryId,
        @name("isTest") @versionClass(version0.class) boolean isTest,
        @managedObjectType("com.vmware.vim.binding.dr.replication.GroupOperationTask") Future<ManagedObjectReference> task
    );
    
    /**
     * Same shape as primaryDiscoverDisableProtectionRus except that each group is paired with a
     * StorageProfileProtectionGroup.ProtectionInfo through GroupProtectionInfo instead of a long
     * generation.
     */
    @wsdlName("PrimaryDiscoverDeactivateRus") @privilege("VcDr.Internal.com.vmware.vcDr.InternalAccess") @internal
    @versionClass(version0.class)
    void primaryDiscoverDeactivateRus(
        @name("groups") @versionClass(version0.class) @managedObjectType("com.vmware.vim.binding.dr.replication.ProtectionGroup") @optional @map ManagedObjectReference[] groups,
        @name("protectionInfoByGroup") @versionClass(version0.class) @optional @list GroupProtectionInfo[] protectionInfoByGroup,
        @name("recoveryId") @versionClass(version0.class) String recoveryId,
        @name("isTest") @versionClass(version0.class) boolean isTest,
        @managedObjectType("com.vmware.vim.binding.dr.replication.GroupOperationTask") Future<ManagedObjectReference> task
    );
    
    /**
     * Drops the per-group info list of the two calls above: only the optional groups, the
     * recoveryId string and the isTest flag are sent.
     */
    @wsdlName("PrimaryDiscoverDeactivateCgs") @privilege("VcDr.Internal.com.vmware.vcDr.InternalAccess") @internal
    @versionClass(version0.class)
    void primaryDiscoverDeactivateCgs(
        @name("groups") @versionClass(version0.class) @managedObjectType("com.vmware.vim.binding.dr.replication.ProtectionGroup") @optional @map ManagedObjectReference[] groups,
        @name("recoveryId") @versionClass(version0.class) String recoveryId,
        @name("isTest") @versionClass(version0.class) boolean isTest,
        @managedObjectType("com.vmware.vim.binding.dr.replication.GroupOperationTask") Future<ManagedObjectReference> task
    );
    
    /**
     * Narrower still than primaryDiscoverDeactivateCgs: no isTest flag, only the optional groups
     * and a recoveryId.
     */
    @wsdlName("PrimaryDiscoverPrepareMigrateCgs") @privilege("VcDr.Internal.com.vmware.vcDr.InternalAccess") @internal
    @versionClass(version0.class)
    void primaryDiscoverPrepareMigrateCgs(
        @name("groups") @versionClass(version0.class) @managedObjectType("com.vmware.vim.binding.dr.replication.ProtectionGroup") @optional @map ManagedObjectReference[] groups,
        @name("recoveryId") @versionClass(version0.class) String recoveryId,
        @managedObjectType("com.vmware.vim.binding.dr.replication.GroupOperationTask") Future<ManagedObjectReference> task
    );
    
    /**
     * Works per consistency group rather than per protection group: each CgGroupInfo gives a cgId
     * string, a group reference and an int priority, while protectionInfoByGroup separately
     * supplies protection info per group; either list may be null.
     */
    @wsdlName("PrimaryPrepareCgsForMigration") @privilege("VcDr.Internal.com.vmware.vcDr.InternalAccess") @internal
    @versionClass(version0.class)
    void primaryPrepareCgsForMigration(
        @name("cgInfo") @versionClass(version0.class) @optional @list CgGroupInfo[] cgInfo,
        @name("protectionInfoByGroup") @versionClass(version0.class) @optional @list GroupProtectionInfo[] protectionInfoByGroup,
        @managedObjectType("com.vmware.vim.binding.dr.replication.GroupOperationTask") Future<ManagedObjectReference> task
    );
    
    /**
     * VM-level counterpart of primaryPrepareCgsForMigration: each VmCgGroupInfo gives a vmId, an
     * optional array of cgIds, a group reference and a priority, alongside the same optional
     * per-group protection info.
     */
    @wsdlName("PrimaryMigrateVirtualMachines") @privilege("VcDr.Internal.com.vmware.vcDr.InternalAccess") @internal
    @versionClass(version0.class)
    void primaryMigrateVirtualMachines(
        @name("vmInfo") @versionClass(version0.class) @optional @list VmCgGroupInfo[] vmInfo,
        @name("protectionInfoByGroup") @versionClass(version0.class) @optional @list GroupProtectionInfo[] protectionInfoByGroup,
        @managedObjectType("com.vmware.vim.binding.dr.replication.GroupOperationTask") Future<ManagedObjectReference> task
    );
    
    /**
     * Task-returning completion call for a single group and recoveryId, shaped like
     * primaryProtectionGroupDeactivateComplete but without the isPartial flag.
     */
    @wsdlName("PrimaryProtectionGroupMigrateComplete_Task")
    @task @privilege("VcDr.Internal.com.vmware.vcDr.InternalAccess") @internal
    @versionClass(version0.class)
    void primaryProtectionGroupMigrateComplete(
        @name("recoveryId") @versionClass(version0.class) String recoveryId,
        @name("group") @versionClass(version0.class) @managedObjectType("com.vmware.vim.binding.dr.replication.ProtectionGroup") ManagedObjectReference group,
        @managedObjectType("com.vmware.vim.binding.vim.Task") Future<ManagedObjectReference> task
    );
    
    /**
     * Takes the same two optional lists as primaryPrepareCgsForMigration and likewise yields a
     * GroupOperationTask reference.
     */
    @wsdlName("DeactivateCgs") @privilege("VcDr.Internal.com.vmware.vcDr.InternalAccess") @internal
    @versionClass(version0.class)
    void deactivateCgs(
        @name("cgInfo") @versionClass(version0.class) @optional @list CgGroupInfo[] cgInfo,
        @name("protectionInfoByGroup") @versionClass(version0.class) @optional @list GroupProtectionInfo[] protectionInfoByGroup,
        @managedObjectType("com.vmware.vim.binding.dr.replication.GroupOperationTask") Future<ManagedObjectReference> task
    );
    
    /**
     * Receives only the VM info list; unlike deactivateVms it takes no per-group protection info.
     */
    @wsdlName("DisableVms") @privilege("VcDr.Internal.com.vmware.vcDr.InternalAccess") @internal
    @versionClass(version0.class)
    void disableVms(
        @name("vmInfo") @versionClass(version0.class) @optional @list VmCgGroupInfo[] vmInfo,
        @managedObjectType("com.vmware.vim.binding.dr.replication.GroupOperationTask") Future<ManagedObjectReference> task
    );
    
    /**
     * Same parameters as primaryMigrateVirtualMachines: an optional VmCgGroupInfo list plus
     * optional per-group protection info.
     */
    @wsdlName("DeactivateVms") @privilege("VcDr.Internal.com.vmware.vcDr.InternalAccess") @internal
    @versionClass(version0.class)
    void deactivateVms(
        @name("vmInfo") @versionClass(version0.class) @optional @list VmCgGroupInfo[] vmInfo,
        @name("protectionInfoByGroup") @versionClass(version0.class) @optional @list GroupProtectionInfo[] protectionInfoByGroup,
        @managedObjectType("com.vmware.vim.binding.dr.replication.GroupOperationTask") Future<ManagedObjectReference> task
    );
    
    /**
     * Consistency-group counterpart of postReprotectCleanup, taking CgGroupInfo entries and the
     * same ignoreErrors boolean.
     */
    @wsdlName("CleanupCgs") @privilege("VcDr.Internal.com.vmware.vcDr.InternalAccess") @internal
    @versionClass(version0.class)
    void cleanupCgs(
        @name("cgInfo") @versionClass(version0.class) @optional @list CgGroupInfo[] cgInfo,
        @name("ignoreErrors") @versionClass(version0.class) boolean ignoreErrors,
        @managedObjectType("com.vmware.vim.binding.dr.replication.GroupOperationTask") Future<ManagedObjectReference> task
    );
    
    /**
     * Consistency-group counterpart of onlineSync, taking only the optional CgGroupInfo list.
     */
    @wsdlName("OnlineSyncCgs") @privilege("VcDr.Internal.com.vmware.vcDr.InternalAccess") @internal
    @versionClass(version0.class)
    void onlineSyncCgs(
        @name("cgInfo") @versionClass(version0.class) @optional @list CgGroupInfo[] cgInfo,
        @managedObjectType("com.vmware.vim.binding.dr.replication.GroupOperationTask") Future<ManagedObjectReference> task
    );
    
    /**
     * This and the next two methods carry version17 instead of version0, on the method and on each
     * parameter; they address ProtectedVm references directly rather than VmCgGroupInfo entries,
     * each paired with a recoveryId string.
     */
    @wsdlName("PrimaryPrepareMigrateVms") @privilege("VcDr.Internal.com.vmware.vcDr.InternalAccess") @internal
    @versionClass(version17.class)
    void primaryPrepareMigrateVms(
        @name("recoveryId") @versionClass(version17.class) String recoveryId,
        @name("vms") @versionClass(version17.class) @optional @managedObjectType("com.vmware.vim.binding.dr.replication.ProtectedVm") @map ManagedObjectReference[] vms,
        @managedObjectType("com.vmware.vim.binding.dr.replication.GroupOperationTask") Future<ManagedObjectReference> task
    );
    
    /**
     * Same parameters as primaryPrepareMigrateVms: a recoveryId and an optional array of
     * ProtectedVm references, answered with a GroupOperationTask reference.
     */
    @wsdlName("PrimaryDisableVms") @privilege("VcDr.Internal.com.vmware.vcDr.InternalAccess") @internal
    @versionClass(version17.class)
    void primaryDisableVms(
        @name("recoveryId") @versionClass(version17.class) String recoveryId,
        @name("vms") @versionClass(version17.class) @optional @managedObjectType("com.vmware.vim.binding.dr.replication.ProtectedVm") @map ManagedObjectReference[] vms,
        @managedObjectType("com.vmware.vim.binding.dr.replication.GroupOperationTask") Future<ManagedObjectReference> task
    );
    
    /**
     * Third version17 call with the same recoveryId and optional ProtectedVm array as the two
     * above.
     */
    @wsdlName("PrimaryMigrateVms") @privilege("VcDr.Internal.com.vmware.vcDr.InternalAccess") @internal
    @versionClass(version17.class)
    void primaryMigrateVms(
        @name("recoveryId") @versionClass(version17.class) String recoveryId,
        @name("vms") @versionClass(version17.class) @optional @managedObjectType("com.vmware.vim.binding.dr.replication.ProtectedVm") @map ManagedObjectReference[] vms,
        @managedObjectType("com.vmware.vim.binding.dr.replication.GroupOperationTask") Future<ManagedObjectReference> task
    );
    
    @wsdlName("DrReplicationReplicationManagerGroupAndVmsTasks") @data @propertyOrder({ "key", "groupTask", "protectedVmTask" })
    @versionClass(version0.class)
    public static class GroupAndVmsTasks extends DynamicDataImpl {
        // Fixed id used by Java serialization of this class; changing it breaks reading instances
        // serialized with the current value.
        private static final long serialVersionUID = 1L;
        // Public fields are the storage behind the accessors; since the setters assign without
        // checks, writing a field directly has the same effect as calling its setter.
        public ManagedObjectReference key;
        public ManagedObjectReference groupTask;
        // May stay null, which the @optional accessors allow and toString prints as null.
        public VmProtectionGroup.ProtectedVmTask[] protectedVmTask;
                                                
        // Leaves all three fields null, so the object can be filled afterwards through setters or
        // the public fields.
        public GroupAndVmsTasks() {
        }
                                            
        // Stores the arguments as given with no null checks and no copy of the array, so later
        // changes to the caller's array show through protectedVmTask.
        public GroupAndVmsTasks(
            ManagedObjectReference key,
            ManagedObjectReference groupTask,
            VmProtectionGroup.ProtectedVmTask[] protectedVmTask
        ) {
            this.key = key;
            this.groupTask = groupTask;
            this.protectedVmTask = protectedVmTask;
        }
        
        // key holds a ProtectionGroup reference while groupTask holds a vim.Task one; both share
        // the Java type ManagedObjectReference, and only these annotations tell them apart.
        @managedObjectType("com.vmware.vim.binding.dr.replication.ProtectionGroup")
        @versionClass(version0.class)
        public ManagedObjectReference getKey() {
            return this.key;
        }
                                    
        @managedObjectType("com.vmware.vim.binding.dr.replication.ProtectionGroup")
        @versionClass(version0.class)
        public void setKey(ManagedObjectReference key) {
            this.key = key;
        }
                                            
        @managedObjectType("com.vmware.vim.binding.vim.Task")
        @versionClass(version0.class)
        public ManagedObjectReference getGroupTask() {
            return this.groupTask;
        }
                                    
        @managedObjectType("com.vmware.vim.binding.vim.Task")
        @versionClass(version0.class)
        public void setGroupTask(ManagedObjectReference groupTask) {
            this.groupTask = groupTask;
        }
                                            
        // The array may be null; neither accessor checks its length, its elements or duplicates.
        @map @optional
        @versionClass(version0.class)
        public VmProtectionGroup.ProtectedVmTask[] getProtectedVmTask() {
            return this.protectedVmTask;
        }
                                    
        @map @optional
        @versionClass(version0.class)
        public void setProtectedVmTask(VmProtectionGroup.ProtectedVmTask[] protectedVmTask) {
            this.protectedVmTask = protectedVmTask;
        }
        
        // Builds a multi-line rendering indented by three spaces per field. For example, with no
        // dynamic properties and a two-element protectedVmTask, dynamicProperty prints null and
        // the task list prints two element lines, the first ending in a comma and the second not,
        // before the closing bracket.
        @Override
        public String toString() {
            // 200 is only an initial capacity; the builder grows as needed for longer output.
            StringBuilder objString = new StringBuilder(200);
            
            objString.append("(dr.replication.GroupAndVmsTasks) {\n");
            // dynamicType is appended without a null check; StringBuilder writes the text null
            // when it is null.
            objString.append("   ");                            objString.append("dynamicType = ");            objString.append(this.getDynamicType());                objString.append(",\n");
            objString.append("   ");                            objString.append("dynamicProperty = ");
            // A null array prints the word null, whereas an empty array prints the type header
            // followed by an empty bracket pair, so the two cases stay distinguishable in the
            // output.
            if (this.getDynamicProperty() == null ) {           objString.append("null");
            } else {
                                                            objString.append("(vmodl.DynamicProperty) [\n");
                for (int i = 0; i < this.getDynamicProperty().length; i++) {
                                                                // String concatenation turns each element into text
                                                                // before StringUtil.indent is called, so a null
                                                                // element becomes null instead of throwing.
                                                                objString.append("      ");   objString.append(StringUtil.indent("" + this.getDynamicProperty()[i], true));
                                                                // A comma follows every element but the last: for
                                                                // length 3, indices 0 and 1 get one and index 2 does
                                                                // not.
                                                                if (i < this.getDynamicProperty().length - 1)
                                                                    objString.append(",");
                                                                objString.append("\n");
                                                            }    objString.append("   ");                                objString.append("]");
            }                                               objString.append(",\n");
            objString.append("   ");                            objString.append("key = ");
            // The null check writes the literal null; otherwise the reference's text is nested
            // through StringUtil.indent with false, as opposed to true for array elements.
            if (this.getKey() == null ) {                      objString.append("null");
            } else {                                           objString.append(StringUtil.indent("" + this.getKey(), false));
                                                            }                                                   objString.append(",\n");
            objString.append("   ");                            objString.append("groupTask = ");
            if (this.getGroupTask() == null ) {                      objString.append("null");
            } else {                                           objString.append(StringUtil.indent("" + this.getGroupTask(), false));
                                                            }                                                   objString.append(",\n");
            objString.append("   ");                            objString.append("protectedVmTask = ");
            // Printed the same way as dynamicProperty but under the header
            // (dr.replication.ProtectedVmTask); this is the last field, so its closing bracket is
            // followed only by a newline.
            if (this.getProtectedVmTask() == null ) {           objString.append("null");
            } else {
                                                            objString.append("(dr.replication.ProtectedVmTask) [\n");
                for (int i = 0; i < this.getProtectedVmTask().length; i++) {
                                                                objString.append("      ");   objString.append(StringUtil.indent("" + this.getProtectedVmTask()[i], true));
                                                                if (i < this.getProtectedVmTask().length - 1)
                                                                    objString.append(",");
                                                                objString.append("\n");
                                                            }    objString.append("   ");                                objString.append("]");
            }                                               objString.append("\n");
            // The last field ended with a bare newline, so the closing brace follows without a
            // trailing comma.
            objString.append("}");
            
            return objString.toString();
        }
    }
    
    /**
     * Pairs one consistency group, identified by the string cgId, with a protection group
     * reference and an int priority; lists of these are passed to primaryPrepareCgsForMigration,
     * deactivateCgs, cleanupCgs and onlineSyncCgs.
     */
    @wsdlName("DrReplicationReplicationManagerCgGroupInfo") @data @propertyOrder({ "cgId", "group", "priority" })
    @versionClass(version0.class)
    public static class CgGroupInfo extends DynamicDataImpl {
        private static final long serialVersionUID = 1L;
        public String cgId;
        public ManagedObjectReference group;
        // Primitive int, so it is never null: an instance built with the no-arg constructor
        // reports priority 0 until set, which cannot be told apart from an explicit 0.
        public int priority;
                                                
        public CgGroupInfo() {
        }
                                            
        // Assigns the three values as given; a null cgId or group is accepted.
        public CgGroupInfo(
            String cgId,
            ManagedObjectReference group,
            int priority
        ) {
            this.cgId = cgId;
            this.group = group;
            this.priority = priority;
        }
                                            
        @versionClass(version0.class)
        public String getCgId() {
            return this.cgId;
        }
                                    
        @versionClass(version0.class)
        public void setCgId(String cgId) {
            this.cgId = cgId;
        }
                                            
        @managedObjectType("com.vmware.vim.binding.dr.replication.ProtectionGroup")
        @versionClass(version0.class)
        public ManagedObjectReference getGroup() {
            return this.group;
        }
                                    
        @managedObjectType("com.vmware.vim.binding.dr.replication.ProtectionGroup")
        @versionClass(version0.class)
        public void setGroup(ManagedObjectReference group) {
            this.group = group;
        }
                                            
        @versionClass(version0.class)
        public int getPriority() {
            return this.priority;
        }
                                    
        @versionClass(version0.class)
        public void setPriority(int priority) {
            this.priority = priority;
        }
        
        @Override
        public String toString() {
            // Same layout as the other toString methods; cgId is appended directly, so a null cgId
            // prints as null, while group is nested through StringUtil.indent.
            StringBuilder objString = new StringBuilder(200);
            
            objString.append("(dr.replication.CgGroupInfo) {\n");
            objString.append("   ");                            objString.append("dynamicType = ");            objString.append(this.getDynamicType());                objString.append(",\n");
            objString.append("   ");                            objString.append("dynamicProperty = ");
            if (this.getDynamicProperty() == null ) {           objString.append("null");
            } else {
                                                            objString.append("(vmodl.DynamicProperty) [\n");
                for (int i = 0; i < this.getDynamicProperty().length; i++) {
                                                                objString.append("      ");   objString.append(StringUtil.indent("" + this.getDynamicProperty()[i], true));
                                                                if (i < this.getDynamicProperty().length - 1)
                                                                    objString.append(",");
                                                                objString.append("\n");
                                                            }    objString.append("   ");                                objString.append("]");
            }                                               objString.append(",\n");
            objString.append("   ");                            objString.append("cgId = ");                    objString.append(this.getCgId());                       objString.append(",\n");
            objString.append("   ");                            objString.append("group = ");
            if (this.getGroup() == null ) {                      objString.append("null");
            } else {                                           objString.append(StringUtil.indent("" + this.getGroup(), false));
                                                            }                                                   objString.append(",\n");
            // priority is the last field, so its line ends with a newline and no comma; priority 5
            // gives the line "   priority = 5".
            objString.append("   ");                            objString.append("priority = ");               objString.append(this.getPriority());                   objString.append("\n");
            objString.append("}");
            
            return objString.toString();
        }
    }
    
    /**
     * Per-VM entry pairing a string vmId with an optional array of consistency-group ids, a
     * protection group reference and an int priority; lists of these go to
     * primaryMigrateVirtualMachines, disableVms and deactivateVms.
     */
    @wsdlName("DrReplicationReplicationManagerVmCgGroupInfo") @data @propertyOrder({ "vmId", "cgIds", "group", "priority" })
    @versionClass(version0.class)
    public static class VmCgGroupInfo extends DynamicDataImpl {
        private static final long serialVersionUID = 1L;
        public String vmId;
        // Optional and unchecked: the class accepts a null, empty or duplicate-holding array
        // without complaint.
        public String[] cgIds;
        public ManagedObjectReference group;
        public int priority;
                                                
        public VmCgGroupInfo() {
        }
                                            
        // Keeps the caller's cgIds array itself rather than a copy, and performs no validation on
        // any argument.
        public VmCgGroupInfo(
            String vmId,
            String[] cgIds,
            ManagedObjectReference group,
            int priority
        ) {
            this.vmId = vmId;
            this.cgIds = cgIds;
            this.group = group;
            this.priority = priority;
        }
                                            
        @versionClass(version0.class)
        public String getVmId() {
            return this.vmId;
        }
                                    
        @versionClass(version0.class)
        public void setVmId(String vmId) {
            this.vmId = vmId;
        }
                                            
        @map @optional
        @versionClass(version0.class)
        public String[] getCgIds() {
            return this.cgIds;
        }
                                    
        @map @optional
        @versionClass(version0.class)
        public void setCgIds(String[] cgIds) {
            this.cgIds = cgIds;
        }
                                            
        @managedObjectType("com.vmware.vim.binding.dr.replication.ProtectionGroup")
        @versionClass(version0.class)
        public ManagedObjectReference getGroup() {
            return this.group;
        }
                                    
        @managedObjectType("com.vmware.vim.binding.dr.replication.ProtectionGroup")
        @versionClass(version0.class)
        public void setGroup(ManagedObjectReference group) {
            this.group = group;
        }
                                            
        @versionClass(version0.class)
        public int getPriority() {
            return this.priority;
        }
                                    
        @versionClass(version0.class)
        public void setPriority(int priority) {
            this.priority = priority;
        }
        
        @Override
        public String toString() {
            // 240 is only a starting capacity for the builder, which expands as the rendering
            // grows.
            StringBuilder objString = new StringBuilder(240);
            
            objString.append("(dr.replication.VmCgGroupInfo) {\n");
            objString.append("   ");                            objString.append("dynamicType = ");            objString.append(this.getDynamicType());                objString.append(",\n");
            objString.append("   ");                            objString.append("dynamicProperty = ");
            if (this.getDynamicProperty() == null ) {           objString.append("null");
            } else {
                                                            objString.append("(vmodl.DynamicProperty) [\n");
                for (int i = 0; i < this.getDynamicProperty().length; i++) {
                                                                objString.append("      ");   objString.append(StringUtil.indent("" + this.getDynamicProperty()[i], true));
                                                                if (i < this.getDynamicProperty().length - 1)
                                                                    objString.append(",");
                                                                objString.append("\n");
                                                            }    objString.append("   ");                                objString.append("]");
            }                                               objString.append(",\n");
            objString.append("   ");                            objString.append("vmId = ");                    objString.append(this.getVmId());                       objString.append(",\n");
            objString.append("   ");                            objString.append("cgIds = ");
            // cgIds elements are plain strings, so they are appended directly under a (STRING)
            // header without StringUtil.indent; for a two-element array ["a", "b"] the lines read
            // "      a," and "      b", and a null element prints as null.
            if (this.getCgIds() == null ) {                     objString.append("null");
            } else {
                                                            objString.append("(STRING) [\n");
                for (int i = 0; i < this.getCgIds().length; i++) {
                                                                objString.append("      ");   objString.append(this.getCgIds()[i]);
                                                                if (i < this.getCgIds().length - 1)
                                                                    objString.append(",");
                                                                objString.append("\n");
                                                            }    objString.append("   ");                                objString.append("]");
            }                                               objString.append(",\n");
            objString.append("   ");                            objString.append("group = ");
            if (this.getGroup() == null ) {                      objString.append("null");
            } else {                                           objString.append(StringUtil.indent("" + this.getGroup(), false));
                                                            }                                                   objString.append(",\n");
            // Last line of the body, hence no trailing comma; the int is written in decimal.
            objString.append("   ");                            objString.append("priority = ");               objString.append(this.getPriority());                   objString.append("\n");
            objString.append("}");
            
            return objString.toString();
        }
    }
    
    /**
     * Pairs a protection group reference with a StorageProfileProtectionGroup.ProtectionInfo;
     * lists of these form the protectionInfoByGroup argument of five internal operations.
     */
    @wsdlName("DrReplicationReplicationManagerGroupProtectionInfo") @data @propertyOrder({ "group", "protectionInfo" })
    @versionClass(version0.class)
    public static class GroupProtectionInfo extends DynamicDataImpl {
        private static final long serialVersionUID = 1L;
        public ManagedObjectReference group;
        // Held by reference: neither the constructor nor the setter copies it, so changes made
        // through another reference to the same ProtectionInfo are visible here.
        public StorageProfileProtectionGroup.ProtectionInfo protectionInfo;
                                                
        public GroupProtectionInfo() {
        }
                                            
        // Assigns both arguments unchanged; either may be null.
        public GroupProtectionInfo(
            ManagedObjectReference group,
            StorageProfileProtectionGroup.ProtectionInfo protectionInfo
        ) {
            this.group = group;
            this.protectionInfo = protectionInfo;
        }
                                            
        @managedObjectType("com.vmware.vim.binding.dr.replication.ProtectionGroup")
        @versionClass(version0.class)
        public ManagedObjectReference getGroup() {
            return this.group;
        }
                                    
        @managedObjectType("com.vmware.vim.binding.dr.replication.ProtectionGroup")
        @versionClass(version0.class)
        public void setGroup(ManagedObjectReference group) {
            this.group = group;
        }
                                            
        @versionClass(version0.class)
        public StorageProfileProtectionGroup.ProtectionInfo getProtectionInfo() {
            return this.protectionInfo;
        }
                                    
        @versionClass(version0.class)
        public void setProtectionInfo(StorageProfileProtectionGroup.ProtectionInfo protectionInfo) {
            this.protectionInfo = protectionInfo;
        }
        
        @Override
        public String toString() {
            // Builds the same layout as the other data classes, starting from a 160-character
            // capacity hint.
            StringBuilder objString = new StringBuilder(160);
            
            objString.append("(dr.replication.GroupProtectionInfo) {\n");
            objString.append("   ");                            objString.append("dynamicType = ");            objString.append(this.getDynamicType());                objString.append(",\n");
            objString.append("   ");                            objString.append("dynamicProperty = ");
            if (this.getDynamicProperty() == null ) {           objString.append("null");
            } else {
                                                            objString.append("(vmodl.DynamicProperty) [\n");
                for (int i = 0; i < this.getDynamicProperty().length; i++) {
                                                                objString.append("      ");   objString.append(StringUtil.indent("" + this.getDynamicProperty()[i], true));
                                                                if (i < this.getDynamicProperty().length - 1)
                                                                    objString.append(",");
                                                                objString.append("\n");
                                                            }    objString.append("   ");                                objString.append("]");
            }                                               objString.append(",\n");
            objString.append("   ");                            objString.append("group = ");
            if (this.getGroup() == null ) {                      objString.append("null");
            } else {                                           objString.append(StringUtil.indent("" + this.getGroup(), false));
                                                            }                                                   objString.append(",\n");
            objString.append("   ");                            objString.append("protectionInfo = ");
            // protectionInfo is nested through StringUtil.indent like group; when null it prints
            // null, and as the last field its line ends without a comma.
            if (this.getProtectionInfo() == null ) {            objString.append("null");
            } else {                                           objString.append(StringUtil.indent("" + this.getProtectionInfo(), false));
                                                            }                                                   objString.append("\n");
            objString.append("}");
            
            return objString.toString();
        }
    }
    
    /**
     * Pairs a protection group reference with a long generation; lists of these go only to
     * primaryDiscoverDisableProtectionRus as generationByGroup.
     */
    @wsdlName("DrReplicationReplicationManagerGroupGenerationInfo") @data @propertyOrder({ "group", "generation" })
    @versionClass(version0.class)
    public static class GroupGenerationInfo extends DynamicDataImpl {
        private static final long serialVersionUID = 1L;
        public ManagedObjectReference group;
        // Primitive long, so it defaults to 0 after the no-arg constructor; an unset generation
        // and an explicit 0 look the same.
        public long generation;
                                                
        public GroupGenerationInfo() {
        }
                                            
        // Assigns both values as given; the group may be null, and any long, negative ones
        // included, is accepted.
        public GroupGenerationInfo(
            ManagedObjectReference group,
            long generation
        ) {
            this.group = group;
            this.generation = generation;
        }
                                            
        // Neither this getter nor its setter validates anything; null is stored and returned
        // unchanged.
        @managedObjectType("com.vmware.vim.binding.dr.replication.ProtectionGroup")
        @versionClass(version0.class)
        public ManagedObjectReference getGroup() {
            return this.group;
        }
                                    
        @managedObjectType("com.vmware.vim.binding.dr.replication.ProtectionGroup")
        @versionClass(version0.class)
        public void setGroup(ManagedObjectReference group) {
            this.group = group;
        }
                                            
        @versionClass(version0.class)
        public long getGeneration() {
            return this.generation;
        }
                                    
        @versionClass(version0.class)
        public void setGeneration(long generation) {
            this.generation = generation;
        }
        
        @Override
        public String toString() {
            // Follows the same ordering as the others: dynamicType, dynamicProperty, then the
            // fields in @propertyOrder.
            StringBuilder objString = new StringBuilder(160);
            
            objString.append("(dr.replication.GroupGenerationInfo) {\n");
            objString.append("   ");                            objString.append("dynamicType = ");            objString.append(this.getDynamicType());                objString.append(",\n");
            objString.append("   ");                            objString.append("dynamicProperty = ");
            if (this.getDynamicProperty() == null ) {           objString.append("null");
            } else {
                                                            objString.append("(vmodl.DynamicProperty) [\n");
                for (int i = 0; i < this.getDynamicProperty().length; i++) {
                                                                objString.append("      ");   objString.append(StringUtil.indent("" + this.getDynamicProperty()[i], true));
                                                                if (i < this.getDynamicProperty().length - 1)
                                                                    objString.append(",");
                                                                objString.append("\n");
                                                            }    objString.append("   ");                                objString.append("]");
            }                                               objString.append(",\n");
            objString.append("   ");                            objString.append("group = ");
            if (this.getGroup() == null ) {                      objString.append("null");
            } else {                                           objString.append(StringUtil.indent("" + this.getGroup(), false));
                                                            }                                                   objString.append(",\n");
            // Written in decimal with no separator; a generation of 42 gives the line "
            // generation = 42".
            objString.append("   ");                            objString.append("generation = ");             objString.append(this.getGeneration());                 objString.append("\n");
            objString.append("}");
            
            return objString.toString();
        }
    }
}
