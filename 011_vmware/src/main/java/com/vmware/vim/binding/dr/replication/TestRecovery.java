/*
 * Declares a managed interface for test recovery, sync, reprotect and migration of protected VMs,
 * plus the data objects that report their outcomes. Every operation returns void and delivers its
 * result through a trailing Future. Task calls yield a Task reference, and query calls yield a
 * name, placeholder info, a VM reference, NIC mappings or a VM array. The nested classes are plain
 * property bags: VmFault and VmResult describe one VM, GroupVmOpResult and FailoverResult add
 * per-VM lists to GroupOpResult's group lists, and ProtectedVmNetworkMapping describes one NIC.
 * Each class renders itself through toString in a shared indented layout.
 */
package com.vmware.vim.binding.dr.replication;

import com.vmware.vim.binding.dr.version.version0;
import com.vmware.vim.binding.impl.vmodl.DynamicDataImpl;
import com.vmware.vim.binding.vmodl.ManagedObjectReference;
import com.vmware.vim.binding.vmodl.data;
import com.vmware.vim.binding.vmodl.faults;
import com.vmware.vim.binding.vmodl.fullyQualifiedVmodlName;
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

/**
 * An instance of the TestRecovery managed object is used
 * to perform test recovery of protected VMs.
 */
@managed
@fullyQualifiedVmodlName("dr.replication.TestRecovery")
@wsdlName("DrReplicationTestRecovery")
@versionClass(value = version0.class)
public interface TestRecovery extends TestRecoveryBase {

   /**
    * Performs an online sync of protected VMs.
    * @param recoveryId A string that distinguishes the invokers of this API.
    * @param task receives the task of the operation.
    */
   @wsdlName("TestRecoveryOnlineSync_Task")
   @versionClass(value = version0.class)
   @task
   @privilege("System.Anonymous")
   public void onlineSync(
         @versionClass(value = version0.class)
         @name("recoveryId")
         String recoveryId,
         @managedObjectType("com.vmware.vim.binding.vim.Task")
         Future<ManagedObjectReference> task
   );

   /**
    * Performs an offline sync of protected VMs.
    * @param recoveryId A string that distinguishes the invokers of this API.
    * @param task receives the task of the operation.
    */
   @wsdlName("TestRecoveryOfflineSync_Task")
   @versionClass(value = version0.class)
   @task
   @privilege("System.Anonymous")
   public void offlineSync(
      @versionClass(value = version0.class)
      @name("recoveryId")
      String recoveryId,
      @managedObjectType("com.vmware.vim.binding.vim.Task")
      Future<ManagedObjectReference> task
   );

   /**
    * Starts the test.
    * @param recoveryId A string that distinguishes the invokers of this API.
    * @param task receives the task of the operation.
    */
   @wsdlName("StartTest_Task")
   @versionClass(value = version0.class)
   @task
   @privilege("System.Anonymous")
   public void startTest(
         @versionClass(value = version0.class)
         @name("recoveryId")
         String recoveryId,
         @managedObjectType("com.vmware.vim.binding.vim.Task")
         Future<ManagedObjectReference> task
   );

   /**
    * Ends the test.
    * @param recoveryId A string that distinguishes the invokers of this API.
    * @param ignoreErrors Indicates whether to ignore errors.
    * @param task receives the task of the operation.
    */
   @wsdlName("EndTest_Task")
   @versionClass(value = version0.class)
   @task
   @privilege("System.Anonymous")
   public void endTest(
         @versionClass(value = version0.class)
         @name("recoveryId")
         String recoveryId,
         @versionClass(value = version0.class)
         @name("ignoreErrors")
         boolean ignoreErrors,
         @managedObjectType("com.vmware.vim.binding.vim.Task")
         Future<ManagedObjectReference> task
   );

   /**
    * Deactivates the primary site.
    * @param recoveryId A string that distinguishes the invokers of this API.
    * @param task receives the task of the operation.
    */
   @wsdlName("DeactivatePrimary_Task")
   @versionClass(value = version0.class)
   @task
   @privilege("System.Anonymous")
   public void deactivatePrimary(
         @versionClass(value = version0.class)
         @name("recoveryId")
         String recoveryId,
         @managedObjectType("com.vmware.vim.binding.vim.Task")
         Future<ManagedObjectReference> task
   );

   /**
    * Performs the cleanup after reprotect.
    * @param recoveryId A string that distinguishes the invokers of this API.
    * @param ignoreErrors Indicates whether to ignore errors during cleanup.
    * @param task receives the task of the operation.
    */
   @wsdlName("DrTestRecoveryPostReprotectCleanup_Task")
   @versionClass(value = version0.class)
   @task
   @privilege("System.Anonymous")
   public void postReprotectCleanup(
         @versionClass(value = version0.class)
         @name("recoveryId")
         String recoveryId,
         @versionClass(value = version0.class)
         @name("ignoreErrors")
         boolean ignoreErrors,
         @managedObjectType("com.vmware.vim.binding.vim.Task")
         Future<ManagedObjectReference> task
   );

   /**
    * Performs an online sync from the remote site.
    * @param recoveryId A string that distinguishes the invokers of this API.
    * @param task receives the task of the operation.
    */
   @wsdlName("DrTestRecoveryRemoteOnlineSync_Task")
   @versionClass(value = version0.class)
   @task
   @privilege("System.Anonymous")
   public void remoteOnlineSync(
         @versionClass(value = version0.class)
         @name("recoveryId")
         String recoveryId,
         @managedObjectType("com.vmware.vim.binding.vim.Task")
         Future<ManagedObjectReference> task
   );

   /**
    * Performs recovery of protected VMs.
    * @param recoveryId A string that distinguishes the invokers of this API.
    * @param task receives the task of the operation.
    */
   @wsdlName("Recover_Task")
   @versionClass(value = version0.class)
   @task
   @privilege("System.Anonymous")
   public void recover(
         @versionClass(value = version0.class)
         @name("recoveryId")
         String recoveryId,
         @managedObjectType("com.vmware.vim.binding.vim.Task")
         Future<ManagedObjectReference> task
   );

   /**
    * Performs reverse replication.
    * @param recoveryId A string that distinguishes the invokers of this API.
    * @param task receives the task of the operation.
    */
   @wsdlName("DrTestRecoveryReverseReplication_Task")
   @versionClass(value = version0.class)
   @task
   @privilege("System.Anonymous")
   public void reverseReplication(
      @versionClass(value = version0.class)
      @name("recoveryId")
      String recoveryId,
      @managedObjectType("com.vmware.vim.binding.vim.Task")
      Future<ManagedObjectReference> task
   );

   /**
    * Starts the reprotect operation.
    * @param recoveryId A string that distinguishes the invokers of this API.
    * @param task receives the task of the operation.
    */
   @wsdlName("DrTestRecoveryReprotect_Task")
   @versionClass(value = version0.class)
   @task
   @privilege("System.Anonymous")
   public void reprotect(
      @versionClass(value = version0.class)
      @name("recoveryId")
      String recoveryId,
      @managedObjectType("com.vmware.vim.binding.vim.Task")
      Future<ManagedObjectReference> task
   );

   /**
    * Get name of protected VM.
    *
    * @param protectedVm a protected VM
    * @param result receives the protected VM name.
    * @throws DrFaultNotFound if this protectedVm is not known to DR.
    */
   @wsdlName("DrTestRecoveryGetProtectedVmName")
   @versionClass(value = version0.class)
   @faults("DrFaultNotFound")
   @privilege("System.Anonymous")
   public void getProtectedVmName(
      @versionClass(value = version0.class)
      @name("protectedVm")
      @managedObjectType("com.vmware.vim.binding.dr.replication.ProtectedVm")
      ManagedObjectReference protectedVm,
      Future<String> result
   );

   /**
    * Get information about the placeholder VM of the protected VM.
    *
    * @param protectedVm a protected VM
    * @param result receives information about the placeholder VM.
    * @throws DrFaultNotFound if this protectedVm is not known to DR.
    */
   @wsdlName("DrTestRecoveryGetPlaceholderVmInfo")
   @versionClass(value = version0.class)
   @faults("DrFaultNotFound")
   @privilege("System.Anonymous")
   public void getPlaceholderVmInfo(
      @versionClass(value = version0.class)
      @name("protectedVm")
      @managedObjectType("com.vmware.vim.binding.dr.replication.ProtectedVm")
      ManagedObjectReference protectedVm,
      Future<ProtectedVm.PlaceholderVmInfo> result
   );

   /**
    * Get protected VM given a protected VM ID.
    *
    * @param vmIdentity a protected VM ID.
    * @param result receives the protected VM object.
    * @throws DrFaultNotFound if protected VM for this ID is not known
    * to DR.
    */
   @wsdlName("DrTestRecoveryGetProtectedVmRefByVmId")
   @versionClass(value = version0.class)
   @faults("DrFaultNotFound")
   @privilege("System.Anonymous")
   public void getProtectedVmRefByVmId(
      @versionClass(value = version0.class)
      @name("vmIdentity")
      String vmIdentity,
      @managedObjectType("com.vmware.vim.binding.dr.replication.ProtectedVm")
      Future<ManagedObjectReference> result
   );

   /**
    * Get networks used by the virtual NICs of the protected VM.
    *
    * @param protectedVm a protected VM
    * @param result receives an array of ProtectedVmNetworkMapping.
    * @throws DrFaultNotFound if this protectedVm is not known to DR.
    */
   @wsdlName("DrTestRecoveryGetProtectedVmNicInfo")
   @versionClass(value = version0.class)
   @faults("DrFaultNotFound")
   @privilege("System.Anonymous")
   @list
   public void GetProtectedVmNicInfo(
      @versionClass(value = version0.class)
      @name("protectedVm")
      @managedObjectType("com.vmware.vim.binding.dr.replication.ProtectedVm")
      ManagedObjectReference protectedVm,
      @optional
      @list
      Future<ProtectedVmNetworkMapping[]> result
   );

   /**
    * Find protected VMs belonging to the protection groups that can be migrated.
    *
    * @param groups the groups whose VMs are to be migrated.
    * @param vms receives a map of protected VMs.
    */
   @wsdlName("FindMigratableVms")
   @versionClass(value = version0.class)
   @map
   @privilege("System.Anonymous")
   public void FindMigratableVms(
      @optional
      @versionClass(value = version0.class)
      @name("groups")
      @managedObjectType("com.vmware.vim.binding.dr.replication.ProtectionGroup")
      @map
      ManagedObjectReference[] groups,
      @optional
      @managedObjectType("com.vmware.vim.binding.dr.replication.ProtectedVm")
      @map
      Future<ManagedObjectReference[]> vms
   );

   /**
    * Starts the prepare migration phase of migrating protected VMs.
    *
    * @param recoveryId A string that distinguishes the invokers of this API.
    * @param vms the protected VMs.
    * @param task receives the task of the operation.
    */
   @wsdlName("PrepareMigrateVms_Task")
   @versionClass(value = version0.class)
   @task
   @privilege("System.Anonymous")
   public void prepareMigrateVms(
      @versionClass(value = version0.class)
      @name("recoveryId")
      String recoveryId,
      @versionClass(value = version0.class)
      @name("vms")
      @optional
      @map
      @managedObjectType("com.vmware.vim.binding.dr.replication.ProtectedVm")
      ManagedObjectReference[] vms,
      @managedObjectType("com.vmware.vim.binding.vim.Task")
      Future<ManagedObjectReference> task
   );

   /**
    * Starts the disable phase of migrating protected VMs.
    *
    * @param recoveryId A string that distinguishes the invokers of this API.
    * @param vms the protected VMs.
    * @param task receives the task of the operation.
    */
   @wsdlName("TestRecoveryDisableVms_Task")
   @versionClass(value = version0.class)
   @task
   @privilege("System.Anonymous")
   public void disableVms(
      @versionClass(value = version0.class)
      @name("recoveryId")
      String recoveryId,
      @versionClass(value = version0.class)
      @name("vms")
      @optional
      @map
      @managedObjectType("com.vmware.vim.binding.dr.replication.ProtectedVm")
      ManagedObjectReference[] vms,
      @managedObjectType("com.vmware.vim.binding.vim.Task")
      Future<ManagedObjectReference> task
   );

   /**
    * Starts the remove placeholder phase of migrating protected VMs.
    *
    * @param recoveryId A string that distinguishes the invokers of this API.
    * @param vms the protected VMs.
    * @param task receives the task of the operation.
    */
   @wsdlName("RemovePlaceholderVms_Task")
   @versionClass(value = version0.class)
   @task
   @privilege("System.Anonymous")
   public void removePlaceholderVms(
      @versionClass(value = version0.class)
      @name("recoveryId")
      String recoveryId,
      @versionClass(value = version0.class)
      @name("vms")
      @optional
      @map
      @managedObjectType("com.vmware.vim.binding.dr.replication.ProtectedVm")
      ManagedObjectReference[] vms,
      @managedObjectType("com.vmware.vim.binding.vim.Task")
      Future<ManagedObjectReference> task
   );

   /**
    * Starts the migration of protected VMs.
    *
    * @param recoveryId A string that distinguishes the invokers of this API.
    * @param vms the protected VMs.
    * @param task receives the task of the operation.
    */
   @wsdlName("MigrateVms_Task")
   @versionClass(value = version0.class)
   @task
   @privilege("System.Anonymous")
   public void migrateVms(
      @versionClass(value = version0.class)
      @name("recoveryId")
      String recoveryId,
      @versionClass(value = version0.class)
      @name("vms")
      @optional
      @map
      @managedObjectType("com.vmware.vim.binding.dr.replication.ProtectedVm")
      ManagedObjectReference[] vms,
      @managedObjectType("com.vmware.vim.binding.vim.Task")
      Future<ManagedObjectReference> task
   );

   /**
    * The VmFault data object describes the fault of a VM level
    * operation on a protected VM.
    */
   @data
   @wsdlName("DrReplicationTestRecoveryVmFault")
   @versionClass(value = version0.class)
   @propertyOrder({"vm", "fault"})
   public static class VmFault extends DynamicDataImpl {
      /**
       * The untyped serialVersionUID for this type.
       */
      private static final long serialVersionUID = 1L;

      // The getter's annotation types this reference as a ProtectedVm. Because the field is
      // public, direct writes and setVm change the same storage, and neither path checks the
      // value.
      public ManagedObjectReference vm;
      // Holds the failure for the VM as a plain Exception. It may be null, in which case toString
      // prints the word null in its place.
      public Exception fault;

      // The no-argument constructor leaves both vm and fault null. A caller building the object
      // piece by piece must fill them through the setters or the public fields.
      public VmFault()
      {
      }

      // Stores both arguments exactly as given. Nothing checks for null or checks that the fault
      // belongs to that VM.
      public VmFault(
         ManagedObjectReference vm,
         Exception fault
      )
      {
         // Keeps the caller's reference object itself; no copy is made.
         this.vm = vm;
         this.fault = fault;
      }

      // The ProtectedVm managed type marks this vm apart from VmFailoverResult's vm, whose getter
      // is typed as a VirtualMachine.
      @versionClass(value = version0.class)
      @managedObjectType("com.vmware.vim.binding.dr.replication.ProtectedVm")
      public ManagedObjectReference getVm()
      {
         return vm;
      }

      // Replaces the reference with no check. Passing null clears it, and toString then prints
      // null for vm.
      @versionClass(value = version0.class)
      @managedObjectType("com.vmware.vim.binding.dr.replication.ProtectedVm")
      public void setVm(ManagedObjectReference vm)
      {
         this.vm = vm;
      }

      // Returns the stored exception instance unchanged, so callers see the same object that was
      // set.
      @versionClass(value = version0.class)
      public Exception getFault()
      {
         return fault;
      }

      // Accepts any Exception, including null, with no validation.
      @versionClass(value = version0.class)
      public void setFault(Exception fault)
      {
         // Overwrites the previous fault outright. Nothing keeps the earlier value, so only the
         // last failure set on this object survives.
         this.fault = fault;
      }

      // Builds a multi-line dump: a type header, then dynamicType, the dynamicProperty array, vm
      // and fault. Each field sits on its own line with a three-space indent, and every field
      // except the last ends with a comma.
      @Override
      public String toString()
      {
         // 160 is only an initial capacity hint. The builder grows if the text runs longer, so the
         // number affects allocation but never the output.
         final StringBuilder objString = new StringBuilder(160);
         // The header is fixed text and does not depend on getDynamicType, so it reads the same
         // whatever dynamic type is reported below it.
         objString.append("(dr.replication.VmFault) {\n");
         // getDynamicType comes from DynamicDataImpl. StringBuilder.append writes a null value as
         // the text null, so no explicit null check is needed here.
         objString
            .append("   ").append("dynamicType = ").append(getDynamicType()).append(",\n");
         objString.append("   ").append("dynamicProperty = ");
         // A null array prints as null. An empty array instead prints an opening label line
         // followed directly by the closing bracket, so the two cases stay distinguishable.
         if (getDynamicProperty() == null) {
            objString.append("null");
         } else {
            objString.append("(vmodl.DynamicProperty) [\n");
            // Each element is turned into text with "" + element, passed through StringUtil.indent
            // with true, and placed after a six-space prefix.
            for (int i = 0; i < getDynamicProperty().length; i++) {
               objString
                  .append("      ")
                  .append(
                     com.vmware.vim.vmomi.core.util.StringUtil
                        .indent("" + getDynamicProperty()[i], true));
               // A comma follows every element except the last. For two properties p0 and p1 the
               // lines read p0 with a comma, then p1 without, then the closing bracket.
               if (i < getDynamicProperty().length - 1) {
                  objString.append(",");
               }
               objString.append("\n");
            }
            // The closing bracket uses the three-space field indent, so it lines up with the field
            // name rather than with the elements.
            objString.append("   ").append("]");
         }
         // Separator before the next field. Only the final field in the dump ends with a bare
         // newline.
         objString.append(",\n");
         objString.append("   ").append("vm = ");
         // vm is checked for null first, so an absent reference prints as null without going
         // through indent.
         if (getVm() == null) {
            objString.append("null");
         } else {
            // Single nested values pass false to indent, while list elements above pass true.
            // Whatever difference the flag makes lives inside StringUtil.
            objString
               .append(
                  com.vmware.vim.vmomi.core.util.StringUtil.indent("" + getVm(),
                     false));
         }
         objString.append(",\n");
         objString.append("   ").append("fault = ");
         // Same null handling as vm: null prints as the plain word, otherwise the exception's
         // string form is indented.
         if (getFault() == null) {
            objString.append("null");
         } else {
            objString.append(
               com.vmware.vim.vmomi.core.util.StringUtil.indent("" + getFault(),
                  false));
         }
         // fault is the last property, so it gets a bare newline and no comma before the closing
         // brace.
         objString.append("\n");
         objString.append("}");
         return objString.toString();
      }
   }

   /**
    * The VmResult data object describes the operation info and warnings
    * associated with a successful VM level operation.
    */
   @data
   @wsdlName("DrReplicationTestRecoveryVmResult")
   @versionClass(value = version0.class)
   @propertyOrder({"protectedVm", "opInfo", "warning"})
   public static class VmResult extends DynamicDataImpl {
      /**
       * The untyped serialVersionUID for this type.
       */
      private static final long serialVersionUID = 1L;

      // Reference to the ProtectedVm the successful operation ran on. Unlike the two arrays, its
      // accessors are not marked optional.
      public ManagedObjectReference protectedVm;
      // An optional list, so null means no operation info was supplied. toString prints null for a
      // null array and an empty bracket pair for a zero-length one.
      public RecoveryOperationInfo[] opInfo;
      // Warnings raised by an operation that still succeeded. They are held as Exceptions, and the
      // array may be null.
      public Exception[] warning;

      // Leaves all three fields null, so both arrays then print as null.
      public VmResult()
      {
      }

      // Takes the arrays as given, so the object shares them with the caller. Later element writes
      // by either side are visible to both.
      public VmResult(
         ManagedObjectReference protectedVm,
         RecoveryOperationInfo[] opInfo,
         Exception[] warning
      )
      {
         this.protectedVm = protectedVm;
         // Stored by reference, not copied. The same holds for warning on the next line.
         this.opInfo = opInfo;
         this.warning = warning;
      }

      // Marked as a ProtectedVm. VmFailoverResult inherits this getter unchanged and adds its own
      // separate vm field.
      @versionClass(value = version0.class)
      @managedObjectType("com.vmware.vim.binding.dr.replication.ProtectedVm")
      public ManagedObjectReference getProtectedVm()
      {
         return protectedVm;
      }

      @versionClass(value = version0.class)
      @managedObjectType("com.vmware.vim.binding.dr.replication.ProtectedVm")
      public void setProtectedVm(ManagedObjectReference protectedVm)
      {
         // Accepts null with no check. toString then prints protectedVm as null.
         this.protectedVm = protectedVm;
      }

      // Returns the live array, so a caller that writes into it changes this object's contents.
      @list
      @versionClass(value = version0.class)
      @optional
      public RecoveryOperationInfo[] getOpInfo()
      {
         return opInfo;
      }

      // The optional marking allows both null and an empty array, but the two render differently
      // in toString.
      @list
      @versionClass(value = version0.class)
      @optional
      public void setOpInfo(RecoveryOperationInfo[] opInfo)
      {
         this.opInfo = opInfo;
      }

      // Same aliasing as getOpInfo: the stored array itself is returned.
      @list
      @versionClass(value = version0.class)
      @optional
      public Exception[] getWarning()
      {
         return warning;
      }

      @list
      @versionClass(value = version0.class)
      @optional
      public void setWarning(Exception[] warning)
      {
         // Replaces the whole warning array reference. Nothing merges the new array with any
         // earlier warnings.
         this.warning = warning;
      }

      // Renders protectedVm, opInfo and warning after the dynamic fields. VmFailoverResult does
      // not reuse this method and writes out the same layout itself before adding vm.
      @Override
      public String toString()
      {
         // Initial capacity of 200 characters only. Longer output simply grows the builder.
         final StringBuilder objString = new StringBuilder(200);
         objString.append("(dr.replication.VmResult) {\n");
         objString
            .append("   ").append("dynamicType = ").append(getDynamicType()).append(",\n");
         objString.append("   ").append("dynamicProperty = ");
         if (getDynamicProperty() == null) {
            objString.append("null");
         } else {
            objString.append("(vmodl.DynamicProperty) [\n");
            for (int i = 0; i < getDynamicProperty().length; i++) {
               objString
                  .append("      ")
                  .append(
                     com.vmware.vim.vmomi.core.util.StringUtil
                        .indent("" + getDynamicProperty()[i], true));
               // Same comma rule as elsewhere: every dynamic property except the last is followed
               // by a comma.
               if (i < getDynamicProperty().length - 1) {
                  objString.append(",");
               }
               objString.append("\n");
            }
            objString.append("   ").append("]");
         }
         objString.append(",\n");
         objString.append("   ").append("protectedVm = ");
         // A null protectedVm prints as null instead of being passed to indent.
         if (getProtectedVm() == null) {
            objString.append("null");
         } else {
            objString.append(
               com.vmware.vim.vmomi.core.util.StringUtil
                  .indent("" + getProtectedVm(),
                     false));
         }
         objString.append(",\n");
         objString.append("   ").append("opInfo = ");
         // For example, an opInfo of length 1 prints a label line, one indented element line with
         // no comma, then the bracket. Length 0 prints only the label line and the bracket.
         if (getOpInfo() == null) {
            objString.append("null");
         } else {
            // The label names RecoveryOperationInfo as the element type, then the entries follow
            // one per line.
            objString.append("(dr.replication.RecoveryOperationInfo) [\n");
            for (int i = 0; i < getOpInfo().length; i++) {
               objString
                  .append("      ")
                  .append(
                     com.vmware.vim.vmomi.core.util.StringUtil
                        .indent("" + getOpInfo()[i], true));
               if (i < getOpInfo().length - 1) {
                  objString.append(",");
               }
               objString.append("\n");
            }
            objString.append("   ").append("]");
         }
         objString.append(",\n");
         objString.append("   ").append("warning = ");
         // Null and empty warning arrays are handled the same way as opInfo.
         if (getWarning() == null) {
            objString.append("null");
         } else {
            // Warnings print under a MethodFault label, with each element's own string form
            // indented beneath it.
            objString.append("(vmodl.MethodFault) [\n");
            for (int i = 0; i < getWarning().length; i++) {
               objString
                  .append("      ")
                  .append(
                     com.vmware.vim.vmomi.core.util.StringUtil
                        .indent("" + getWarning()[i], true));
               // No comma after the last warning, so the list closes cleanly before the bracket.
               if (i < getWarning().length - 1) {
                  objString.append(",");
               }
               objString.append("\n");
            }
            objString.append("   ").append("]");
         }
         // warning is the final property here, so it ends with a newline and no comma.
         objString.append("\n");
         objString.append("}");
         return objString.toString();
      }
   }

   /**
    * The GroupVmOpResult data object describes the list of
    * failed and successful VM level results for a group.
    */
   @data
   @wsdlName("DrReplicationTestRecoveryGroupVmOpResult")
   @versionClass(value = version0.class)
   @propertyOrder({"failedVms", "doneVms"})
   public static class GroupVmOpResult extends GroupOpResult {
      /**
       * The untyped serialVersionUID for this type.
       */
      private static final long serialVersionUID = 1L;

      // Per-VM failures from a group operation. The list is optional and may be null.
      public VmFault[] failedVms;
      // Per-VM successes, each a VmResult carrying its own opInfo and warnings.
      public VmResult[] doneVms;

      // Leaves the inherited group lists and both VM lists at their defaults.
      public GroupVmOpResult()
      {
      }

      // Takes the group-level lists first and passes them to GroupOpResult, then keeps the
      // VM-level lists in this class.
      public GroupVmOpResult(
         GroupFault[] failedGroups,
         GroupResult[] doneGroups,
         VmFault[] failedVms,
         VmResult[] doneVms
      )
      {
         // Java requires the superclass constructor to run first, so the group arrays are stored
         // before the VM arrays are assigned.
         super(failedGroups, doneGroups);

         // Both VM arrays are stored by reference, with no copy and no null check.
         this.failedVms = failedVms;
         this.doneVms = doneVms;
      }

      // Returns the live failure array, so callers can change its elements in place.
      @list
      @versionClass(value = version0.class)
      @optional
      public VmFault[] getFailedVms()
      {
         return failedVms;
      }

      // The setter accepts null, which toString prints as null for failedVms.
      @list
      @versionClass(value = version0.class)
      @optional
      public void setFailedVms(VmFault[] failedVms)
      {
         this.failedVms = failedVms;
      }

      @list
      @versionClass(value = version0.class)
      @optional
      public VmResult[] getDoneVms()
      {
         // Returns the live success array without copying.
         return doneVms;
      }

      @list
      @versionClass(value = version0.class)
      @optional
      public void setDoneVms(VmResult[] doneVms)
      {
         this.doneVms = doneVms;
      }

      // Prints the dynamic fields, then the inherited failedGroups and doneGroups through the
      // superclass getters, then failedVms and doneVms. This order is fixed in the code.
      @Override
      public String toString()
      {
         // Capacity 240 is a sizing hint only and does not cap the output.
         final StringBuilder objString = new StringBuilder(240);
         objString.append("(dr.replication.GroupVmOpResult) {\n");
         objString
            .append("   ").append("dynamicType = ").append(getDynamicType()).append(",\n");
         objString.append("   ").append("dynamicProperty = ");
         if (getDynamicProperty() == null) {
            objString.append("null");
         } else {
            objString.append("(vmodl.DynamicProperty) [\n");
            for (int i = 0; i < getDynamicProperty().length; i++) {
               objString
                  .append("      ")
                  .append(
                     com.vmware.vim.vmomi.core.util.StringUtil
                        .indent("" + getDynamicProperty()[i], true));
               if (i < getDynamicProperty().length - 1) {
                  objString.append(",");
               }
               objString.append("\n");
            }
            objString.append("   ").append("]");
         }
         objString.append(",\n");
         objString.append("   ").append("failedGroups = ");
         // The group lists come from GroupOpResult's getters and get the same null-versus-list
         // handling as the local arrays.
         if (getFailedGroups() == null) {
            objString.append("null");
         } else {
            // The GroupFault label is followed by one indented line per element.
            objString.append("(dr.replication.GroupFault) [\n");
            for (int i = 0; i < getFailedGroups().length; i++) {
               objString
                  .append("      ")
                  .append(
                     com.vmware.vim.vmomi.core.util.StringUtil
                        .indent("" + getFailedGroups()[i], true));
               if (i < getFailedGroups().length - 1) {
                  objString.append(",");
               }
               objString.append("\n");
            }
            objString.append("   ").append("]");
         }
         objString.append(",\n");
         objString.append("   ").append("doneGroups = ");
         // doneGroups uses the same null and bracket rules, with a GroupResult label.
         if (getDoneGroups() == null) {
            objString.append("null");
         } else {
            objString.append("(dr.replication.GroupResult) [\n");
            for (int i = 0; i < getDoneGroups().length; i++) {
               objString
                  .append("      ")
                  .append(
                     com.vmware.vim.vmomi.core.util.StringUtil
                        .indent("" + getDoneGroups()[i], true));
               if (i < getDoneGroups().length - 1) {
                  objString.append(",");
               }
               objString.append("\n");
            }
            objString.append("   ").append("]");
         }
         objString.append(",\n");
         objString.append("   ").append("failedVms = ");
         // Each VmFault element renders through its own toString, which is then passed to indent
         // beneath the six-space prefix.
         if (getFailedVms() == null) {
            objString.append("null");
         } else {
            objString.append("(dr.replication.VmFault) [\n");
            // A null element inside the array is not skipped: "" + null yields the text null,
            // which is then indented like any other entry.
            for (int i = 0; i < getFailedVms().length; i++) {
               objString
                  .append("      ")
                  .append(
                     com.vmware.vim.vmomi.core.util.StringUtil
                        .indent("" + getFailedVms()[i], true));
               if (i < getFailedVms().length - 1) {
                  objString.append(",");
               }
               objString.append("\n");
            }
            objString.append("   ").append("]");
         }
         objString.append(",\n");
         objString.append("   ").append("doneVms = ");
         // doneVms follows the same null and empty rules as failedVms.
         if (getDoneVms() == null) {
            objString.append("null");
         } else {
            // Each VmResult entry expands to its full nested block, including its opInfo and
            // warning lists.
            objString.append("(dr.replication.VmResult) [\n");
            for (int i = 0; i < getDoneVms().length; i++) {
               objString
                  .append("      ")
                  .append(
                     com.vmware.vim.vmomi.core.util.StringUtil
                        .indent("" + getDoneVms()[i], true));
               if (i < getDoneVms().length - 1) {
                  objString.append(",");
               }
               objString.append("\n");
            }
            objString.append("   ").append("]");
         }
         // doneVms is last, so it gets a newline and no comma before the closing brace.
         objString.append("\n");
         objString.append("}");
         return objString.toString();
      }
   }

   /**
    * The FailoverResult data object describes the list of
    * failed and successful VM level failover results.
    */
   @data
   @wsdlName("DrReplicationTestRecoveryFailoverResult")
   @versionClass(value = version0.class)
   @propertyOrder({"failedVms", "doneVms"})
   public static class FailoverResult extends GroupOpResult {
      /**
       * The untyped serialVersionUID for this type.
       */
      private static final long serialVersionUID = 1L;

      // Uses the same failure element type as GroupVmOpResult.
      public VmFault[] failedVms;
      // Successes are VmFailoverResult entries, which extend VmResult with the VM produced by the
      // failover.
      public VmFailoverResult[] doneVms;

      // Leaves all four lists at their defaults.
      public FailoverResult()
      {
      }

      // Same argument shape as GroupVmOpResult's constructor. Only the element type of doneVms
      // differs.
      public FailoverResult(
         GroupFault[] failedGroups,
         GroupResult[] doneGroups,
         VmFault[] failedVms,
         VmFailoverResult[] doneVms
      )
      {
         // The group arrays go to GroupOpResult first, as Java requires, before the VM arrays are
         // kept here.
         super(failedGroups, doneGroups);

         this.failedVms = failedVms;
         this.doneVms = doneVms;
      }

      /**
       * The VmFailoverResult data object describes the result of a
       * successful VM level failover operation, including the
       * resulting virtual machine.
       */
      @data
      @wsdlName("DrReplicationTestRecoveryFailoverResultVmFailoverResult")
      @versionClass(value = version0.class)
      @propertyOrder("vm")
      public static class VmFailoverResult extends VmResult {
         /**
          * The untyped serialVersionUID for this type.
          */
         private static final long serialVersionUID = 1L;

         /**
          * Separate from the inherited protectedVm: the getter types this reference as a
          * VirtualMachine rather than a ProtectedVm.
          */
         public ManagedObjectReference vm;

         /**
          * Leaves protectedVm, opInfo, warning and vm all null.
          */
         public VmFailoverResult()
         {
         }

         /**
          * The first three arguments go to VmResult in the same order. Only vm is stored in this
          * class.
          */
         public VmFailoverResult(
            ManagedObjectReference protectedVm,
            RecoveryOperationInfo[] opInfo,
            Exception[] warning,
            ManagedObjectReference vm
         )
         {
            // The superclass constructor runs first, so the inherited fields are set before vm.
            super(protectedVm, opInfo, warning);

            // Kept as given; no copy is made and null is not rejected.
            this.vm = vm;
         }

         /**
          * Declared fresh in this class. VmResult has no getVm, so this getter overrides nothing.
          */
         @versionClass(value = version0.class)
         @managedObjectType("com.vmware.vim.binding.vim.VirtualMachine")
         public ManagedObjectReference getVm()
         {
            return vm;
         }

         @versionClass(value = version0.class)
         @managedObjectType("com.vmware.vim.binding.vim.VirtualMachine")
         public void setVm(ManagedObjectReference vm)
         {
            // Replaces only the failover VM reference. The inherited protectedVm is left
            // untouched.
            this.vm = vm;
         }

         /**
          * Rewrites VmResult's layout field by field instead of calling super.toString, then
          * appends vm last. Any change to VmResult's format has to be repeated here to keep the
          * two in step.
          */
         @Override
         public String toString()
         {
            // Capacity 240 is larger than VmResult's because one more field is printed, but it
            // remains only a hint.
            final StringBuilder objString = new StringBuilder(240);
            objString.append("(dr.replication.VmFailoverResult) {\n");
            objString
               .append("   ").append("dynamicType = ").append(getDynamicType()).append(",\n");
            objString.append("   ").append("dynamicProperty = ");
            if (getDynamicProperty() == null) {
               objString.append("null");
            } else {
               objString.append("(vmodl.DynamicProperty) [\n");
               for (int i = 0; i < getDynamicProperty().length; i++) {
                  objString
                     .append("      ")
                     .append(
                        com.vmware.vim.vmomi.core.util.StringUtil
                           .indent("" + getDynamicProperty()[i], true));
                  if (i < getDynamicProperty().length - 1) {
                     objString.append(",");
                  }
                  objString.append("\n");
               }
               objString.append("   ").append("]");
            }
            objString.append(",\n");
            objString.append("   ").append("protectedVm = ");
            // The same null check as VmResult keeps an absent protectedVm from reaching indent.
            if (getProtectedVm() == null) {
               objString.append("null");
            } else {
               objString.append(
                  com.vmware.vim.vmomi.core.util.StringUtil
                     .indent("" + getProtectedVm(),
                        false));
            }
            objString.append(",\n");
            objString.append("   ").append("opInfo = ");
            // The opInfo list prints exactly as in VmResult.toString.
            if (getOpInfo() == null) {
               objString.append("null");
            } else {
               objString.append("(dr.replication.RecoveryOperationInfo) [\n");
               for (int i = 0; i < getOpInfo().length; i++) {
                  objString
                     .append("      ")
                     .append(
                        com.vmware.vim.vmomi.core.util.StringUtil
                           .indent("" + getOpInfo()[i], true));
                  if (i < getOpInfo().length - 1) {
                     objString.append(",");
                  }
                  objString.append("\n");
               }
               objString.append("   ").append("]");
            }
            objString.append(",\n");
            objString.append("   ").append("warning = ");
            // The warning list prints exactly as in VmResult.toString.
            if (getWarning() == null) {
               objString.append("null");
            } else {
               objString.append("(vmodl.MethodFault) [\n");
               for (int i = 0; i < getWarning().length; i++) {
                  objString
                     .append("      ")
                     .append(
                        com.vmware.vim.vmomi.core.util.StringUtil
                           .indent("" + getWarning()[i], true));
                  if (i < getWarning().length - 1) {
                     objString.append(",");
                  }
                  objString.append("\n");
               }
               objString.append("   ").append("]");
            }
            // Here a comma follows warning because vm comes after it. In VmResult.toString,
            // warning is the last field and gets no comma.
            objString.append(",\n");
            objString.append("   ").append("vm = ");
            // A null vm prints as null.
            if (getVm() == null) {
               objString.append("null");
            } else {
               objString.append(
                  com.vmware.vim.vmomi.core.util.StringUtil.indent("" + getVm(),
                     false));
            }
            // vm is the final property, so it ends with a newline and no comma.
            objString.append("\n");
            objString.append("}");
            return objString.toString();
         }
      }

      // Returns the live failure array, just as GroupVmOpResult does.
      @list
      @versionClass(value = version0.class)
      @optional
      public VmFault[] getFailedVms()
      {
         return failedVms;
      }

      @list
      @versionClass(value = version0.class)
      @optional
      public void setFailedVms(VmFault[] failedVms)
      {
         this.failedVms = failedVms;
      }

      // The return type is narrowed to a VmFailoverResult array, so callers reach each failover VM
      // without casting.
      @list
      @versionClass(value = version0.class)
      @optional
      public VmFailoverResult[] getDoneVms()
      {
         return doneVms;
      }

      // Only VmFailoverResult arrays can be set here. Plain VmResult elements are rejected by the
      // type system.
      @list
      @versionClass(value = version0.class)
      @optional
      public void setDoneVms(VmFailoverResult[] doneVms)
      {
         this.doneVms = doneVms;
      }

      // Same layout as GroupVmOpResult.toString, with a different header and a different doneVms
      // label.
      @Override
      public String toString()
      {
         final StringBuilder objString = new StringBuilder(240);
         objString.append("(dr.replication.FailoverResult) {\n");
         objString
            .append("   ").append("dynamicType = ").append(getDynamicType()).append(",\n");
         objString.append("   ").append("dynamicProperty = ");
         if (getDynamicProperty() == null) {
            objString.append("null");
         } else {
            objString.append("(vmodl.DynamicProperty) [\n");
            for (int i = 0; i < getDynamicProperty().length; i++) {
               objString
                  .append("      ")
                  .append(
                     com.vmware.vim.vmomi.core.util.StringUtil
                        .indent("" + getDynamicProperty()[i], true));
               if (i < getDynamicProperty().length - 1) {
                  objString.append(",");
               }
               objString.append("\n");
            }
            objString.append("   ").append("]");
         }
         objString.append(",\n");
         objString.append("   ").append("failedGroups = ");
         // Inherited failedGroups is read through the superclass getter and prints null when
         // absent.
         if (getFailedGroups() == null) {
            objString.append("null");
         } else {
            objString.append("(dr.replication.GroupFault) [\n");
            for (int i = 0; i < getFailedGroups().length; i++) {
               objString
                  .append("      ")
                  .append(
                     com.vmware.vim.vmomi.core.util.StringUtil
                        .indent("" + getFailedGroups()[i], true));
               if (i < getFailedGroups().length - 1) {
                  objString.append(",");
               }
               objString.append("\n");
            }
            objString.append("   ").append("]");
         }
         objString.append(",\n");
         objString.append("   ").append("doneGroups = ");
         // Inherited doneGroups uses the same list rendering as failedGroups.
         if (getDoneGroups() == null) {
            objString.append("null");
         } else {
            objString.append("(dr.replication.GroupResult) [\n");
            for (int i = 0; i < getDoneGroups().length; i++) {
               objString
                  .append("      ")
                  .append(
                     com.vmware.vim.vmomi.core.util.StringUtil
                        .indent("" + getDoneGroups()[i], true));
               if (i < getDoneGroups().length - 1) {
                  objString.append(",");
               }
               objString.append("\n");
            }
            objString.append("   ").append("]");
         }
         objString.append(",\n");
         objString.append("   ").append("failedVms = ");
         // failedVms entries render through VmFault.toString.
         if (getFailedVms() == null) {
            objString.append("null");
         } else {
            objString.append("(dr.replication.VmFault) [\n");
            for (int i = 0; i < getFailedVms().length; i++) {
               objString
                  .append("      ")
                  .append(
                     com.vmware.vim.vmomi.core.util.StringUtil
                        .indent("" + getFailedVms()[i], true));
               if (i < getFailedVms().length - 1) {
                  objString.append(",");
               }
               objString.append("\n");
            }
            objString.append("   ").append("]");
         }
         objString.append(",\n");
         objString.append("   ").append("doneVms = ");
         // doneVms follows the same null and empty handling as the other lists.
         if (getDoneVms() == null) {
            objString.append("null");
         } else {
            // Each entry prints through VmFailoverResult.toString, so its nested block includes
            // protectedVm, opInfo, warning and vm.
            objString.append("(dr.replication.VmFailoverResult) [\n");
            for (int i = 0; i < getDoneVms().length; i++) {
               objString
                  .append("      ")
                  .append(
                     com.vmware.vim.vmomi.core.util.StringUtil
                        .indent("" + getDoneVms()[i], true));
               if (i < getDoneVms().length - 1) {
                  objString.append(",");
               }
               objString.append("\n");
            }
            objString.append("   ").append("]");
         }
         // doneVms is last, so it gets a newline and no comma before the brace.
         objString.append("\n");
         objString.append("}");
         return objString.toString();
      }
   }

   /**
    * Reports information about the network mapping
    * for a virtual NIC of a protected VM.
    */
   @data
   @wsdlName("DrReplicationTestRecoveryProtectedVmNetworkMapping")
   @versionClass(value = version0.class)
   @propertyOrder({"deviceKey", "protectedNetwork", "failoverNetwork",
      "failoverNetworkName", "userSelected"})
   public static class ProtectedVmNetworkMapping extends DynamicDataImpl {
      /**
       * The untyped serialVersionUID for this type.
       */
      private static final long serialVersionUID = 1L;

      // A primitive int, so it can never be null. The no-argument constructor leaves it at 0.
      public int deviceKey;
      // The network the NIC uses on the protected side. Its accessors are not marked optional.
      public ManagedObjectReference protectedNetwork;
      // Optional. Null means no failover network object is set, and toString then prints null.
      public ManagedObjectReference failoverNetwork;
      // Optional name. toString appends it directly, so a null name shows as the text null.
      public String failoverNetworkName;
      // A primitive boolean that stays false under the no-argument constructor.
      public boolean userSelected;

      // Leaves deviceKey at 0, userSelected at false and all three references null.
      public ProtectedVmNetworkMapping()
      {
      }

      // The parameters appear in the same order as the propertyOrder annotation on this class.
      public ProtectedVmNetworkMapping(
         int deviceKey,
         ManagedObjectReference protectedNetwork,
         ManagedObjectReference failoverNetwork,
         String failoverNetworkName,
         boolean userSelected
      )
      {
         // All five values are stored as given, and the references are not copied.
         this.deviceKey = deviceKey;
         this.protectedNetwork = protectedNetwork;
         this.failoverNetwork = failoverNetwork;
         this.failoverNetworkName = failoverNetworkName;
         this.userSelected = userSelected;
      }

      @versionClass(value = version0.class)
      public int getDeviceKey()
      {
         // Returns the key exactly as stored. Nothing checks that it matches any device.
         return deviceKey;
      }

      @versionClass(value = version0.class)
      public void setDeviceKey(int deviceKey)
      {
         this.deviceKey = deviceKey;
      }

      @versionClass(value = version0.class)
      @managedObjectType("com.vmware.vim.binding.vim.Network")
      public ManagedObjectReference getProtectedNetwork()
      {
         return protectedNetwork;
      }

      @versionClass(value = version0.class)
      @managedObjectType("com.vmware.vim.binding.vim.Network")
      public void setProtectedNetwork(
         ManagedObjectReference protectedNetwork)
      {
         // Accepts null despite the property not being marked optional. Nothing here enforces that
         // rule.
         this.protectedNetwork = protectedNetwork;
      }

      @optional
      @versionClass(value = version0.class)
      @managedObjectType("com.vmware.vim.binding.vim.Network")
      public ManagedObjectReference getFailoverNetwork()
      {
         return failoverNetwork;
      }

      @optional
      @versionClass(value = version0.class)
      @managedObjectType("com.vmware.vim.binding.vim.Network")
      public void setFailoverNetwork(
         ManagedObjectReference failoverNetwork)
      {
         // Null is a valid value here because the property is marked optional.
         this.failoverNetwork = failoverNetwork;
      }

      @optional
      @versionClass(value = version0.class)
      public String getFailoverNetworkName()
      {
         return failoverNetworkName;
      }

      @optional
      @versionClass(value = version0.class)
      public void setFailoverNetworkName(String failoverNetworkName)
      {
         // Stored without trimming or validation.
         this.failoverNetworkName = failoverNetworkName;
      }

      // Boolean getter with the is prefix. This is the accessor toString calls.
      @versionClass(value = version0.class)
      public boolean isUserSelected()
      {
         return userSelected;
      }

      @versionClass(value = version0.class)
      public void setUserSelected(boolean userSelected)
      {
         // Plain overwrite of the flag.
         this.userSelected = userSelected;
      }

      // Scalars are appended directly without null checks. Only the two network references get
      // explicit null handling before indent.
      @Override
      public String toString()
      {
         // Capacity 280 is a sizing hint for the five fields plus dynamic data, not a limit.
         final StringBuilder objString = new StringBuilder(280);
         objString.append("(dr.replication.ProtectedVmNetworkMapping) {\n");
         objString
            .append("   ").append("dynamicType = ").append(getDynamicType()).append(",\n");
         objString.append("   ").append("dynamicProperty = ");
         if (getDynamicProperty() == null) {
            objString.append("null");
         } else {
            objString.append("(vmodl.DynamicProperty) [\n");
            for (int i = 0; i < getDynamicProperty().length; i++) {
               objString
                  .append("      ")
                  .append(
                     com.vmware.vim.vmomi.core.util.StringUtil
                        .indent("" + getDynamicProperty()[i], true));
               if (i < getDynamicProperty().length - 1) {
                  objString.append(",");
               }
               objString.append("\n");
            }
            objString.append("   ").append("]");
         }
         objString.append(",\n");
         // deviceKey is an int appended as decimal; for example, 4000 prints as deviceKey = 4000
         // followed by a comma.
         objString.append("   ").append("deviceKey = ").append(getDeviceKey())
            .append(",\n");
         objString.append("   ").append("protectedNetwork = ");
         // A null protected network prints as null instead of going through indent.
         if (getProtectedNetwork() == null) {
            objString.append("null");
         } else {
            objString.append(com.vmware.vim.vmomi.core.util.StringUtil.indent(
               "" + getProtectedNetwork(), false));
         }
         objString.append(",\n");
         objString.append("   ").append("failoverNetwork = ");
         // Same null handling for the optional failover network.
         if (getFailoverNetwork() == null) {
            objString.append("null");
         } else {
            objString.append(com.vmware.vim.vmomi.core.util.StringUtil.indent(
               "" + getFailoverNetwork(), false));
         }
         objString.append(",\n");
         // No null branch is needed: StringBuilder.append of a null String writes the text null
         // itself.
         objString.append("   ").append("failoverNetworkName = ")
            .append(getFailoverNetworkName()).append(",\n");
         // userSelected is last, so it prints true or false and ends with a newline instead of a
         // comma.
         objString.append("   ").append("userSelected = ")
            .append(isUserSelected()).append("\n");
         objString.append("}");
         return objString.toString();
      }
   }
}
