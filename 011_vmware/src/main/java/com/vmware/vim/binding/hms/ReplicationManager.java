/*
 * Declares the remote interface of a replication manager and the data object it returns for pages
 * of VM information. Every operation returns void and delivers its result through its trailing
 * Future parameter. Annotations give each method and parameter its wire name, required privilege,
 * declared faults, optionality and the version class in which it appears. Paged queries take a
 * start index and a count, and some also take optional sorters and a filter. Configure and destroy
 * operations pass back a Task reference, not the final outcome. VmInfoPage adds one page of VM
 * entries to the position fields held by CollectionPage.
 */
package com.vmware.vim.binding.hms;

import com.vmware.vim.binding.hms.version.version14;
import com.vmware.vim.binding.hms.version.version7;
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
import com.vmware.vim.binding.vmodl.task;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.Future;
import com.vmware.vim.vmomi.core.util.StringUtil;

/**
 * The <code>ReplicationManager</code> managed object collects all entities and
 * functionality related to configuring, failing over, and monitoring
 * replication groups to one or more remote sites.
 */
@fullyQualifiedVmodlName("hms.ReplicationManager")
@managed
@internal
@versionClass(version7.class)
@wsdlName("HmsReplicationManager")
public interface ReplicationManager extends ManagedObject {
   /**
    * A nested enum with two constants, exposed under its own wire name and the same version class
    * as the enclosing interface. None of the methods shown here takes or returns it.
    */
   @internal
   @versionClass(version7.class)
   @wsdlName("HmsReplicationManagerCollections")
   enum Collections {
      /**
       * Constant order fixes the ordinal values, so inserting a constant before an existing one
       * shifts the ordinal of every constant after it; add new constants at the end if ordinals
       * are stored anywhere.
       */
      outgoingReplications,
      vms;
   }

   /**
    * This service method retrieves replications that are configured on the
    * particular site. Note that <code>vCHMS</code> service tracks only the
    * outgoing replications.
    * @param site Optional site identifier. If it is not specified then
    *             <code>vCHMS</code> service will take all registered remote
    *             sites.
    * @return One page of the replication groups information.
    */
   @versionClass(version7.class)
   @wsdlName("HmsReplicationManagerGetOutgoingReplicationPage")
   @privilege("HmsReplication.com.vmware.vcHms.Replication.View")
   @internal
   @faults("HmsFaultHmsMethodFault")
   public void getOutgoingReplicationPage(
         @name("site") @versionClass(version7.class) @optional @managedObjectType("com.vmware.vim.binding.hms.remote.RemoteSite") ManagedObjectReference site,
         @name("start") @versionClass(version7.class) int start,
         @name("count") @versionClass(version7.class) int count,
         @name("sorters") @versionClass(version7.class) @optional @map SortingSpec[] sorters,
         @name("filter") @versionClass(version7.class) @optional FilteringSpec filter,
         Future<Group.GroupPage> _returnval);

   /**
    * This service method retrieves list of virtual machines ready for
    * protection.
    * @param site Remote site identifier.
    * @return One page of the virtual machines information.
    */
   @versionClass(version7.class)
   @wsdlName("HmsReplicationManagerGetVmPage")
   @privilege("HmsReplication.com.vmware.vcHms.Replication.View")
   @internal
   @faults("HmsFaultHmsMethodFault")
   public void getVmPage(
         @name("site") @versionClass(version7.class) @managedObjectType("com.vmware.vim.binding.hms.remote.RemoteSite") ManagedObjectReference site,
         @name("start") @versionClass(version7.class) int start,
         @name("count") @versionClass(version7.class) int count,
         Future<VirtualMachine.VmPage> _returnval);

   /**
    * This service method retrieves virtual machines ready for protection with
    * their associated information.
    * @param site Remote site identifier.
    * @return One page of the virtual machines information.
    */
   @versionClass(version7.class)
   @wsdlName("HmsReplicationManagerGetVmInfoPage")
   @privilege("HmsReplication.com.vmware.vcHms.Replication.View")
   @internal
   @faults("HmsFaultHmsMethodFault")
   public void getVmInfoPage(
         @name("site") @versionClass(version7.class) @managedObjectType("com.vmware.vim.binding.hms.remote.RemoteSite") ManagedObjectReference site,
         @name("start") @versionClass(version7.class) int start,
         @name("count") @versionClass(version7.class) int count,
         Future<VmInfoPage> _returnval);

   /**
    * The method returns replication groups that contain the provided vmSet
    * (or part of it) in all active outgoing replications. Note when retrieve
    * more information about groups, this method should be called first and
    * returned group ids should be used in {@link #getGroupInfo} method
    * afterwards.
    * @param vms VM references for which to find groups.
    * @param _returnval Group references.
    */
   @versionClass(version7.class)
   @wsdlName("HmsReplicationManagerFindReplicationGroup")
   @privilege("HmsReplication.com.vmware.vcHms.Replication.View")
   @internal
   @list
   @faults("HmsFaultHmsMethodFault")
   public void findReplicationGroup(
         @name("vm") @versionClass(version7.class) @managedObjectType("com.vmware.vim.binding.vim.VirtualMachine") @map ManagedObjectReference[] vms,
         @list Future<GroupKeyedValue[]> _returnval);

   /**
    * The method returns group information considering the group status.
    * @param groups References to Group managed objects for which to retrieve
    * the information.
    * @param _returnval References to Groups and group information.
    */
   @versionClass(version7.class)
   @wsdlName("HmsReplicationManagerGetGroupInfo")
   @privilege("HmsReplication.com.vmware.vcHms.Replication.View")
   @internal
   @list
   @faults("HmsFaultHmsMethodFault")
   public void getGroupInfo(
         @name("groups") @versionClass(version7.class) @managedObjectType("com.vmware.vim.binding.hms.Group") @map ManagedObjectReference[] groups,
         @list  Future<GroupInfoKeyedValue[]> _returnval);

   /**
    * This service method retrieves summary of the remote replications.
    * @param site Remote site for which creates summary. If the site is not
    * specified then all remote sites will be taken.
    * @param _returnval The list of the count of the replications for each
    * recognized status and the total count of the replications.
    */
   @versionClass(version7.class)
   @wsdlName("HmsReplicationManagerGetOutgoingReplicationsSummary")
   @privilege("HmsReplication.com.vmware.vcHms.Replication.View")
   @internal
   @list
   public void getOutgoingReplicationsSummary(
         @name("site") @versionClass(version7.class) @optional @managedObjectType("com.vmware.vim.binding.hms.remote.RemoteSite") ManagedObjectReference site,
         @list  Future<CountForGroupStatus[]> _returnval);

   /**
    * This service method retrieves list of remote replications which
    * terminated with error. If no site is specified then
    * the service takes all remote sites.
    * @param site Remote site ID.
    * @return The list of replication errors and their sources.
    */
   @versionClass(version7.class)
   @wsdlName("HmsReplicationManagerGetOutgoingReplicationIssues")
   @privilege("HmsReplication.com.vmware.vcHms.Replication.View")
   @internal
   @list
   public void getOutgoingReplicationIssues(
         @name("site") @versionClass(version7.class) @optional @managedObjectType("com.vmware.vim.binding.hms.remote.RemoteSite") ManagedObjectReference site,
         @optional @list Future<ReplicationIssue[]> _returnval);

   /**
    * This service method retrieves page of the <code>ReplicationTabularInfo</code>
    * for each active replication.
    * @param start Start index.
    * @param count Desired count.
    * @param sorters Sorters for the results pages.
    * @param filter Filter for the replications.
    * @return One page of the <code>ReplicationTabularInfo</code>.
    */
   @versionClass(version7.class)
   @wsdlName("HmsReplicationManagerGetOutgoingReplications")
   @privilege("HmsReplication.com.vmware.vcHms.Replication.View")
   @internal
   @faults("HmsFaultHmsMethodFault")
   public void getOutgoingReplications(
         @name("start") @versionClass(version7.class) int start,
         @name("count") @versionClass(version7.class) int count,
         @name("sorters") @versionClass(version7.class) @optional @map SortingSpec[] sorters,
         @name("filter") @versionClass(version7.class) @optional FilteringSpec filter,
         @optional Future<ReplicationTabularInfo.Page> _returnval);

   /**
    * This service method retrieves page of the <code>ExtendedInfo</code> for
    * each active replication.
    * @param site Site of the replications. If no site is specified the info
    *             for all sites will be returned.
    * @param start Start index.
    * @param count Desired count.
    * @param sorters Sorters for page
    * @return One page of the <code>ExtendedInfo</code>.
    */
   @versionClass(version7.class)
   @wsdlName("HmsReplicationManagerGetOutgoingReplicationExtendedInfoPage")
   @privilege("HmsReplication.com.vmware.vcHms.Replication.View")
   @internal
   @faults("HmsFaultHmsMethodFault")
   public void getOutgoingReplicationExtendedInfoPage(
         @name("site") @versionClass(version7.class) @optional @managedObjectType("com.vmware.vim.binding.hms.remote.RemoteSite") ManagedObjectReference site,
         @name("start") @versionClass(version7.class) int start,
         @name("count") @versionClass(version7.class) int count,
         @name("sorters") @versionClass(version7.class) @optional @map SortingSpec[] sorters,
         Future<Group.ExtendedInfo.Page> _returnval);

   /**
    * The method creates new replications to the specified remote site.
    * @param site Destination site.
    * @param groupSpec Replication specification.
    * @param licensingEntityId License entity identifier.
    * @param result Reference to a task created for configure replication process.
    */
   @versionClass(version7.class)
   @wsdlName("HmsReplicationManagerConfigureReplication_Task")
   @privilege("Host.Hbr.HbrManagement")
   @task
   @internal
   @faults({ "HmsFaultInsufficientLicensesFault",
             "HmsFaultInaccessibleDatastoreFault",
             "HmsFaultInvalidTargetDiskUuid",
             "HmsFaultHmsMethodFault" })
   public void configureReplication(
         @name("site") @versionClass(version7.class) @managedObjectType("com.vmware.vim.binding.hms.remote.HmsServer") ManagedObjectReference site,
         @name("groupSpec") @versionClass(version7.class) Group.VcReplicationSpec groupSpec,
         @name("licensingEntityId") @versionClass(version7.class) String licensingEntityId,
         @managedObjectType("com.vmware.vim.binding.vim.Task") Future<ManagedObjectReference> result);

   /**
    * The method removes replication assignments for the specified of VMs.
    * This operation should be executed only after the VM is unregistered
    * locally. If extra VMs were specified along the unregister VM, the
    * replications for them will be deleted as well.
    * @param replicationGroups replication groups with extra source VMs.
    * @param _returnval Any errors happened for the operations.
    */
   @versionClass(version7.class)
   @wsdlName("HmsReplicationManagerDetachSourceVms")
   @privilege("Host.Hbr.HbrManagement")
   @internal
   @map
   public void detachSourceVms(
         @name("replicationGroups") @versionClass(version7.class) @managedObjectType("com.vmware.vim.binding.hms.Group") @map ManagedObjectReference[] replicationGroups,
         @map Future<GroupOperationError[]> _returnval);

   /**
    * The method verifies if the specified VMs configuration can be used in the
    * replication.
    * @deprecated {@link #getVmInfoPage} returns the vCHMS side
    * VM information which equals to the information returned here.
    * @param vms References to the VMs to be verified.
    * @param _returnval Replications capabilities for each of the requested
    *                   VMs.
    */
   @versionClass(version7.class)
   @wsdlName("HmsReplicationManagerQueryReplicationCapabilities")
   @privilege("Host.Hbr.HbrManagement")
   @internal
   @list
   @Deprecated
   public void queryReplicationCapabilities(
         @name("vms") @versionClass(version7.class) @managedObjectType("com.vmware.vim.binding.vim.VirtualMachine") @privilege("VirtualMachine.Hbr.ConfigureReplication") @map ManagedObjectReference[] vms,
         @list Future<VmReplicationCapabilityKeyedValue[]> _returnval);

   /**
    * The method removes all replications from the outgoing replication list and disconnects the
    * related hosts.  A task is started for it.
    * @param result A task to track the replication destroying process.
    */
   @versionClass(version14.class)
   @wsdlName("HmsReplicationManagerDestroyAllOutgoingReplications_Task")
   @privilege("Host.Hbr.HbrManagement")
   @task
   @internal
   public void destroyAllOutgoingReplications(
         @managedObjectType("com.vmware.vim.binding.vim.Task") Future<ManagedObjectReference> result);


   /**
    * <code>VmInfoPage</code> data object returns the replication
    * compatible VMs and their additional properties.
    */
   @internal
   @versionClass(version7.class)
   @wsdlName("HmsReplicationManagerVmInfoPage")
   @data
   @propertyOrder("vms")
   public static class VmInfoPage extends CollectionPage {
      /**
       * A fixed serialVersionUID keeps the serialized class identity the same across recompiles.
       * Because of this, Java serialization will not report a mismatch by itself if the field
       * layout changes incompatibly; it must be changed by hand in that case.
       */
      private static final long serialVersionUID = 1L;

      /**
       * Public as well as reachable through getVms and setVms, so direct writes skip the
       * accessors. It may be null, since the accessors are marked optional, and toString prints
       * that case as the word null rather than failing.
       */
      public VirtualMachine.Info[] vms;

      /**
       * The no-argument form leaves vms null until setVms is called or the field is assigned
       * directly. Any page counts keep whatever defaults the superclass gives them.
       */
      public VmInfoPage() {
      }

      /**
       * The three int arguments are all plain ints, so swapping startPosition, requestedCount and
       * totalCount still compiles but silently produces a wrong page. Keep the order position,
       * requested count, total count when calling this constructor.
       */
      public VmInfoPage(int startPosition,
                        int requestedCount,
                        int totalCount,
                        VirtualMachine.Info[] vms) {
         // The superclass constructor must run first and owns the three counts. toString reads
         // them back through getStartPosition, getRequestedCount and getTotalCount rather than
         // from fields of this class.
         super(startPosition, requestedCount, totalCount);
         // The caller's array is kept by reference, not copied, so later changes to that array
         // through the caller's reference show up in this page.
         this.vms = vms;
      }

      /**
       * Get all replication compatible VMs belonging to the specified
       * site.
       */
      @list
      @optional
      @versionClass(version7.class)
      public VirtualMachine.Info[] getVms() {
         // Returns the stored array itself, so a caller that writes into the returned array
         // changes the contents of this page.
         return this.vms;
      }

      /**
       * Set all replication compatible VMs belonging to the specified
       * site.
       */
      @list
      @optional
      @versionClass(version7.class)
      public void setVms(VirtualMachine.Info[] vms) {
         // Replaces the reference without copying or checking. Null is accepted and simply clears
         // the list of VMs.
         this.vms = vms;
      }

      /**
       * Produces a multi-line dump listing dynamicType, dynamicProperty, the three page counts and
       * vms, in that order. Each field sits on its own line indented by three spaces, and each
       * array element is indented by six.
       */
      @Override
      public String toString() {
         // 240 is only the starting capacity. The builder grows on its own when many or long
         // elements push the text past it, so the value affects performance, not correctness.
         StringBuilder objString = new StringBuilder(240);
         objString.append("(hms.VmInfoPage) {\n");
         objString.append("   ");
         objString.append("dynamicType = ");
         // The dynamic type comes from the superclass chain. It is appended as is, so a null value
         // is printed as the text null.
         objString.append(getDynamicType());
         objString.append(",\n");
         objString.append("   ");
         objString.append("dynamicProperty = ");
         // Dynamic properties are optional, so a null array is printed as the word null instead of
         // a bracketed list. Without this check the length read in the loop below would throw a
         // NullPointerException.
         if (getDynamicProperty() == null) {
            objString.append("null");
         } else {
            objString.append("(vmodl.DynamicProperty) [\n");
            // The getter is called again on every pass rather than once. This is harmless because
            // nothing in the loop changes the array it returns.
            for (int i = 0; i < getDynamicProperty().length; i++) {
               objString.append("      ");
               // Concatenating with an empty string turns a null element into the text null
               // instead of throwing. StringUtil.indent then adjusts the element's own multi-line
               // text so it lines up inside the brackets.
               objString.append(StringUtil.indent("" + getDynamicProperty()[i], true));
               // A comma goes after every element except the last. Two elements a and b therefore
               // give "      a,", a newline, then "      b" and a newline, with no trailing comma.
               if ( i < getDynamicProperty().length - 1 ) {
                  objString.append(",");
               }
               objString.append("\n");
            }
            // The closing bracket is indented to the field level, three spaces, to match the line
            // on which the field name was written.
            objString.append("   ");
            objString.append("]");
         }
         // Written after both the null branch and the bracketed list, so the field separator
         // always appears exactly once before startPosition.
         objString.append(",\n");
         objString.append("   ");
         // The three counts are printed as plain ints straight from the superclass getters, with
         // no range checks. A page built with the no-argument constructor shows whatever defaults
         // CollectionPage holds.
         objString.append("startPosition = ");
         objString.append(getStartPosition());
         objString.append(",\n");
         objString.append("   ");
         objString.append("requestedCount = ");
         objString.append(getRequestedCount());
         objString.append(",\n");
         objString.append("   ");
         objString.append("totalCount = ");
         objString.append(getTotalCount());
         objString.append(",\n");
         objString.append("   ");
         objString.append("vms = ");
         // Reads vms through the getter, so a subclass that overrides getVms changes what is
         // printed. A null array prints as the word null, just as with dynamicProperty.
         if (getVms() == null) {
            objString.append("null");
         } else {
            objString.append("(hms.Info) [\n");
            // This uses the same separator rule as the dynamic property loop. For a three-element
            // page, commas follow the first and second entries, and the third is followed only by
            // a newline.
            for (int i = 0; i < getVms().length; i++) {
               objString.append("      ");
               // Each entry's own toString output is indented by StringUtil.indent, so nested
               // objects keep their structure inside the list. Null entries print as the text
               // null.
               objString.append(StringUtil.indent("" + getVms()[i], true));
               if ( i < getVms().length - 1 ) {
                  objString.append(",");
               }
               objString.append("\n");
            }
            objString.append("   ");
            objString.append("]");
         }
         // vms is the last field, so no comma follows it. The closing brace starts a new line at
         // the left margin, matching the unindented header line.
         objString.append("\n}");
         return objString.toString();
      }
   }
}
