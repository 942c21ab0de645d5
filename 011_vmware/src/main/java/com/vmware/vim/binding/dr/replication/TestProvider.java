/*
 * Declares a remotely callable interface for steering and observing a test replication provider,
 * plus the data objects its calls carry. Every operation returns void and delivers its result, or
 * bare completion through Future<Void>, via a trailing Future parameter, and the annotations
 * attach a WSDL name, a version class and a privilege to each one. Callers arm failures with the
 * addPlanned calls and disarm them with the matching clear calls, and read recorded activity
 * through queryTrace and queryEventTrace. A VmFailoverController is obtained by first calling
 * requestFailoverController with an id and then waitForFailoverController with that same id. The
 * nested data classes are plain holders whose public fields are also reached through getters and
 * setters. Each renders itself in toString as a brace block, with null fields printed as null and
 * array elements one per line.
 */
package com.vmware.vim.binding.dr.replication;

import com.vmware.vim.binding.dr.version.version0;
import com.vmware.vim.binding.dr.version.version17;
import com.vmware.vim.binding.dr.vimext.DeviceInfo;
import com.vmware.vim.binding.dr.vimext.FileInfo;
import com.vmware.vim.binding.impl.vmodl.DynamicDataImpl;
import com.vmware.vim.binding.vmodl.ManagedObjectReference;
import com.vmware.vim.binding.vmodl.data;
import com.vmware.vim.binding.vmodl.fullyQualifiedVmodlName;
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

/**
 * This interface controls test behavior of a replication provider.
 */
@fullyQualifiedVmodlName("dr.replication.TestProvider")
@managed
@versionClass(version0.class)
@wsdlName("DrReplicationTestProvider")
public interface TestProvider extends VmReplicationProvider {

   /**
    * Get all the protection groups known to the provider.
    *
    * @since version0
    */
   @readonly
   @name("group")
   @versionClass(version0.class)
   @optional
   @managedObjectType("com.vmware.vim.binding.dr.replication.ProtectionGroup")
   @map
   void getGroup(@optional @managedObjectType("com.vmware.vim.binding.dr.replication.ProtectionGroup")
   Future<ManagedObjectReference[]> group);

   /**
    * Get all the protected virtual machines known to the provider.
    *
    * @since version0
    */
   @readonly
   @name("vm")
   @versionClass(version0.class)
   @optional
   @managedObjectType("com.vmware.vim.binding.dr.replication.ProtectedVm")
   @map
   void getVm(@optional @managedObjectType("com.vmware.vim.binding.dr.replication.ProtectedVm")
   Future<ManagedObjectReference[]> vm);

   /**
    * Get the list of vms that are eligible for automatic protection.
    *
    * @param groupVMs receives the list of vms eligible for auto protection
    * @since version0
    */
   @readonly
   @name("vmsEligibleForAutoprotect")
   @privilege("System.Anonymous")
   @versionClass(version0.class)
   @optional
   @list
   void getVmsEligibleForAutoprotect(@optional Future<TestProvider.GroupVMs[]> groupVMs);

   /**
    * Get the list of protected vms that are eligible for automatic unprotect.
    *
    * @param groupProtectedVMs receives the list of vms eligible for auto unprotect
    * @since version0
    */
   @readonly
   @name("vmsForAutoUnprotect")
   @privilege("System.Anonymous")
   @versionClass(version0.class)
   @optional
   @list
   void getVmsForAutoUnprotect(@optional Future<TestProvider.GroupProtectedVMs[]>
                               groupProtectedVMs);

   /**
    * Returns the query trace entries.
    *
    * @since version0
    */
   @versionClass(version0.class)
   @wsdlName("QueryTrace")
   @privilege("System.Anonymous")
   @list
   void queryTrace(
      @optional @list Future<TestProviderCommon.TraceEntry[]> traceEntry);

   /**
    * Clear the query trace.
    *
    * @since version0
    */
   @versionClass(version0.class)
   @wsdlName("ClearTrace")
   @privilege("System.Anonymous")
   void clearTrace(Future<Void> voidT);

   /**
    * Clear the list of migrated vms.
    *
    * @since version17
    */
   @versionClass(version17.class)
   @wsdlName("ClearMigratedVms")
   @privilege("System.Anonymous")
   void clearMigratedVms(Future<Void> voidT);

   /**
    * Gets the list of migrated protected vms.
    *
    * @since version17
    */
   @versionClass(version17.class)
   @wsdlName("QueryMigratedProtectedVms")
   @privilege("System.Anonymous")
   @map
   void queryMigratedProtectedVms(
      @optional @managedObjectType("com.vmware.vim.binding.dr.replication.ProtectedVm") @map
      Future<ManagedObjectReference[]> protectedVm);

   /**
    * Get the list of migrated vms.
    *
    * @since version17
    */
   @versionClass(version17.class)
   @wsdlName("QueryMigratedVms")
   @privilege("System.Anonymous")
   @map
   void queryMigratedVms(
      @optional @managedObjectType("com.vmware.vim.binding.vim.VirtualMachine") @map
      Future<ManagedObjectReference[]> vm);

   /**
    * Returns the query event trace entries.
    *
    * @since version0
    */
   @versionClass(version0.class)
   @wsdlName("QueryEventTrace")
   @privilege("System.Anonymous")
   @list
   void queryEventTrace(
      @optional @list Future<TestProviderCommon.EventTraceEntry[]> eventTraceEntry);

   /**
    * Clear the query event trace.
    *
    * @since version0
    */
   @versionClass(version0.class)
   @wsdlName("ClearEventTrace")
   @privilege("System.Anonymous")
   void clearEventTrace(Future<Void> voidT);

   /**
    * Plan the given fault for the named method.
    *
    * @since version0
    */
   @versionClass(version0.class)
   @wsdlName("AddPlannedFault")
   @privilege("System.Anonymous")
   void addPlannedFault(@name("methodName") @versionClass(version0.class) String methodName,
                        @name("fault") @versionClass(version0.class) Exception fault,
                        Future<Void> voidT);

   /**
    * Clear all planned faults.
    *
    * @since version0
    */
   @versionClass(version0.class)
   @wsdlName("ClearPlannedFaults")
   @privilege("System.Anonymous")
   void clearPlannedFaults(Future<Void> voidT);

   /**
    * Plan the given fault for an operation on the protection group.
    *
    * @since version0
    */
   @versionClass(version0.class)
   @wsdlName("AddPlannedGroupFault")
   @privilege("System.Anonymous")
   void addPlannedGroupFault(@name("group") @versionClass(version0.class)
                             @managedObjectType("com.vmware.vim.binding.dr.replication.ProtectionGroup")
                             ManagedObjectReference protectionGroup,
                             @name("operation") @versionClass(version0.class) TestProviderCommon.Operation operation,
                             @name("fault") @versionClass(version0.class) Exception fault,
                             Future<Void> voidT);

   /**
    * Plan the given fault for an operation on the protected VM.
    *
    * @since version0
    */
   @versionClass(version0.class)
   @wsdlName("AddPlannedVmFault")
   @privilege("System.Anonymous")
   void addPlannedVmFault(@name("protectedVm") @versionClass(version0.class)
                          @managedObjectType("com.vmware.vim.binding.dr.replication.ProtectedVm")
                          ManagedObjectReference pvm,
                          @name("operation") @versionClass(version0.class) TestProviderCommon.Operation operation,
                          @name("fault") @versionClass(version0.class) Exception fault,
                          Future<Void> voidT);

   /**
    * Clear all planned group faults.
    *
    * @since version0
    */
   @versionClass(version0.class)
   @wsdlName("ClearPlannedGroupFaults")
   @privilege("System.Anonymous")
   void clearPlannedGroupFaults(Future<Void> voidT);

   /**
    * Clear all planned VM faults.
    *
    * @since version0
    */
   @versionClass(version0.class)
   @wsdlName("ClearPlannedVmFaults")
   @privilege("System.Anonymous")
   void clearPlannedVmFaults(Future<Void> voidT);

   /**
    * Set the list of vms that are eligible for automatic protection.
    *
    * @param eligibleVms list of vms eligible for auto protection
    * @since version0
    */
   @versionClass(version0.class)
   @wsdlName("SetVmsEligibleForAutoprotect")
   @privilege("System.Anonymous")
   void setVmsEligibleForAutoprotect(@name("eligibleVms") @versionClass(version0.class)
                                     @optional @list TestProvider.GroupVMs[] eligibleVms,
                                     Future<Void> voidT);

   /**
    * Set the list of protected vms that are eligible for automatic unprotect.
    *
    * @param vms List of vms eligible for auto unprotect.
    * @since version0
    */
   @versionClass(version0.class)
   @wsdlName("SetVmsForAutoUnprotect")
   @privilege("System.Anonymous")
   void setVmsForAutoUnprotect(@name("vms") @versionClass(version0.class) @optional @list
                               TestProvider.GroupProtectedVMs[] vms,
                               Future<Void> voidT);

   /**
    * Request a test failover controller with the given ID.
    *
    * @param failoverControllerId an unique ID for the failover controller
    * @since version0
    */
   @versionClass(version0.class)
   @wsdlName("RequestFailoverController")
   @privilege("System.Anonymous")
   void requestFailoverController(@name("id") @versionClass(version0.class) String
                                  failoverControllerId, Future<Void> voidT);

   /**
    * Get a failover controller that was requested with the specified ID.
    *
    * @param failoverControllerId an unique ID for the failover controller
    * @param vmFailoverController A MoRef for the VmFailoverController.
    * @since version0
    */
   @versionClass(version0.class)
   @wsdlName("WaitForFailoverController")
   @privilege("System.Anonymous")
   void waitForFailoverController(@name("id") @versionClass(version0.class) String
                                  failoverControllerId, @optional @managedObjectType("com.vmware.vim.binding.dr.replication.TestProvider$VmFailoverController")
                                      Future<ManagedObjectReference> vmFailoverController);

   /**
    * Perform swap with placeholder.
    *
    * @param pvm        Protected Vm
    * @param isTestSwap boolean flag true for test swap and false for recovery swap
    * @param vm         Placeholder VM.
    * @since version0
    */
   @versionClass(version0.class)
   @wsdlName("SwapPlaceholder")
   @privilege("System.Anonymous")
   void swapPlaceholder(@name("protectedVm") @versionClass(version0.class)
                        @managedObjectType("com.vmware.vim.binding.dr.replication.ProtectedVm")
                        ManagedObjectReference pvm,
                        @name("isSwapForTestVm") @versionClass(version0.class) boolean isTestSwap,
                        @managedObjectType("com.vmware.vim.binding.vim.VirtualMachine")
                        Future<ManagedObjectReference> vm);

   /**
    * Set flag to indicate that productionVm should be swapped
    * with placeholderVm during deactivate.
    *
    * @param swapVms Flag for swapping VMs.
    * @since version0
    */
   @versionClass(version0.class)
   @wsdlName("SetFlagToSwapProductionVmDuringDeactivate")
   @privilege("System.Anonymous")
   void setFlagToSwapProductionVmDuringDeactivate(@name("swapFlag") @versionClass(version0.class)
                                                  boolean swapVms, Future<Void> voidT);

   /**
    * Gets the recovered VM.
    *
    * @param pvm ProtectedVM
    * @since version0
    */
   @versionClass(version0.class)
   @wsdlName("GetRecoveredVm")
   @privilege("System.Anonymous")
   void getRecoveredVm(@name("protectedVm") @versionClass(version0.class)
                       @managedObjectType("com.vmware.vim.binding.dr.replication.ProtectedVm")
                       ManagedObjectReference pvm,
                       @optional @managedObjectType("com.vmware.vim.binding.vim.VirtualMachine")
                       Future<ManagedObjectReference> recoveredVm);

   /**
    * Configure vms for migration
    *
    * @param vms list of vms to migrate
    * @since version0
    */
   @versionClass(version0.class)
   @wsdlName("TestProviderConfigureMigratableVms")
   @privilege("System.Anonymous")
   void configureMigratableVms(@name("vms") @versionClass(version0.class)
                               @optional @managedObjectType("com.vmware.vim.binding.vim.VirtualMachine")
                               @map
                               ManagedObjectReference[] vms,
                               Future<Void> voidT);

   /**
    * The {@code TestProvider.ProtectionGroupEventType} enum defines the events types
    * for ProtectionGroupUpdate.
    */
   @versionClass(version0.class)
   @wsdlName("DrReplicationTestProviderProtectionGroupEventType")
   public enum ProtectionGroupEventType {
      /**
       * Each constant names one kind of change a ProtectionGroupEventTraceEntry can hold in its
       * type field; since the enum does not override toString, the entry prints the constant's
       * name, for example "type = protectionGroupChanged".
       */
      protectionGroupAdded,
      protectionGroupRemoved,
      protectionGroupChanged,
      protectionGroupPeerChanged
   }

   /**
    * The {@code TestProvider.ProtectionGroupEventTraceEntry} specifies the change in property
    * collector.
    */
   @versionClass(version0.class)
   @wsdlName("DrReplicationTestProviderProtectionGroupEventTraceEntry")
   @data
   @propertyOrder({"type", "state"})
   public static class ProtectionGroupEventTraceEntry extends TestProviderCommon.EventTraceEntry {
      // Pins the Java serialization version id, so serialized instances stay readable only while
      // this value matches on both sides; changing it makes data written under the old value fail
      // to read.
      private static final long serialVersionUID = 1L;
      // Public and also reached through getType and setType; both paths touch the same storage
      // with no checks, so null is accepted and toString then prints "type = null".
      public ProtectionGroupEventType type;
      // Optional according to its accessor annotations; when unset it stays null, and
      // StringBuilder.append of a null object writes the text "null" in toString.
      public ProtectionGroup.State state;

      // Leaves type and state null and the id to the superclass no-argument constructor, so a bare
      // instance must be filled through the fields or setters before it describes an event.
      public ProtectionGroupEventTraceEntry() {
      }

      // Builds a complete entry in one step; the id goes to the EventTraceEntry constructor, and
      // toString later reads it back through getId rather than from a field declared here.
      public ProtectionGroupEventTraceEntry(String id, ProtectionGroupEventType type,
                                            ProtectionGroup.State state) {
         super(id);
         this.type = type;
         this.state = state;
      }

      /**
       * Get an event type for Protection Group.
       *
       * @return ProtectionGroupEventType type of event.
       */
      @versionClass(version0.class)
      public ProtectionGroupEventType getType() {
         return type;
      }

      /**
       * Set an event type for ProtectionGroup;
       *
       * @param type type of event for protection group.
       */
      @versionClass(version0.class)
      public void setType(ProtectionGroupEventType type) {
         // Stores the value as given with no validation; passing null clears the event type.
         this.type = type;
      }

      /**
       * Get state of Protection Group.
       *
       * @return group state.
       */
      @optional
      @versionClass(version0.class)
      public ProtectionGroup.State getState() {
         return state;
      }

      /**
       * Set state for protection group.
       *
       * @param state group state
       */
      @optional
      @versionClass(version0.class)
      public void setState(ProtectionGroup.State state) {
         // Accepts null, which marks the group state as not reported for this entry.
         this.state = state;
      }

      // Prints the inherited dynamicType, dynamicProperty and id first, then type and state, one
      // per line, indented three spaces and followed by a comma except the last. For type
      // protectionGroupAdded, a null state and no dynamic properties, the output ends with "
      // type = protectionGroupAdded,\n   state = null\n}".
      @Override
      public String toString() {
         // 200 is only the starting capacity; StringBuilder grows on demand, so longer output is
         // never cut off.
         StringBuilder objString = new StringBuilder(200);
         // The header is a fixed literal, not taken from the runtime class, so a subclass that
         // inherits this method still prints this label.
         objString.append("(dr.replication.ProtectionGroupEventTraceEntry) {\n");

         objString.append("   ");
         objString.append("dynamicType = ");
         objString.append(this.getDynamicType());
         objString.append(",\n");

         objString.append("   ");
         objString.append("dynamicProperty = ");
         // A null array prints as "null", while an empty array prints the opening label, a newline
         // and "   ]", so the output keeps the two cases apart.
         if (this.getDynamicProperty() == null) {
            objString.append("null");
         } else {
            objString.append("(vmodl.DynamicProperty) [\n");
            // Each element goes on its own line with six leading spaces; for two properties the
            // block reads "[\n      p0,\n      p1\n   ]", because only indices below length - 1
            // receive a comma.
            for (int idx1 = 0; idx1 < this.getDynamicProperty().length; idx1++) {
               objString.append("      ");

               // Concatenating with the empty string converts the element with String.valueOf, so
               // a null element prints "null" instead of throwing before StringUtil.indent is
               // called with true, the flag every array element here uses.
               objString.append(StringUtil.indent("" + this.getDynamicProperty()[idx1], true));
               if (idx1 < this.getDynamicProperty().length - 1) {
                  objString.append(",");
               }
               objString.append("\n");
            }
            objString.append("   ");
            objString.append("]");
         }
         // The comma after the closing bracket or after "null" gives dynamicProperty the same
         // trailing form as every field that is not last.
         objString.append(",\n");

         objString.append("   ");
         objString.append("id = ");
         // The id comes from the superclass getter and is appended as is, so a missing id prints
         // "null".
         objString.append(this.getId());
         objString.append(",\n");

         objString.append("   ");
         objString.append("type = ");
         objString.append(this.getType());
         objString.append(",\n");

         objString.append("   ");
         objString.append("state = ");
         // state is the last field, so it ends with a bare newline rather than ",\n"; a field
         // added after it must move the comma onto this line.
         objString.append(this.getState());
         objString.append("\n");
         objString.append("}");

         return objString.toString();
      }
   }

   /**
    * The {@code TestProvider.TestProviderVmSettings} data class for test provider specific
    * replication settings for a vm.
    *
    * The {@code TestProviderVmSettings} contains the VM file info
    * and device backing locators of the VM.
    */
   @versionClass(version0.class)
   @wsdlName("DrReplicationTestProviderTestProviderVmSettings")
   @data
   @propertyOrder({"fileInfo", "deviceBackingLocator"})
   public static class TestProviderVmSettings extends ProtectedVm.ReplicationProviderVmSettings {
      // Fixes the serialization version id for this settings class, separately from the id its
      // superclass declares.
      private static final long serialVersionUID = 1L;
      // Holds the VM file info; nothing here checks it, and toString prints "fileInfo = null" when
      // it is unset.
      public FileInfo fileInfo;
      // Kept as the caller's own array reference; getDeviceBackingLocator returns that same array,
      // so edits a caller makes to it are visible through this object.
      public DeviceInfo[] deviceBackingLocator;

      /**
       * Default constructor
       */
      public TestProviderVmSettings() {
      }

      /**
       * Constructor
       */
      public TestProviderVmSettings(FileInfo fileInfo, DeviceInfo[] deviceBackingLocator) {
         // Runs the ReplicationProviderVmSettings no-argument constructor before the two fields
         // are assigned; the compiler would insert the same call if the line were removed.
         super();
         this.fileInfo = fileInfo;
         this.deviceBackingLocator = deviceBackingLocator;
      }

      @versionClass(version0.class)
      public FileInfo getFileInfo() {
         return fileInfo;
      }

      @versionClass(version0.class)
      public void setFileInfo(FileInfo fileInfo) {
         this.fileInfo = fileInfo;
      }

      /**
       * Get the device backing locators.
       */
      @map
      @optional
      @versionClass(version0.class)
      public DeviceInfo[] getDeviceBackingLocator() {
         // Returns the stored array itself, not a copy, and null when no locators were set.
         return deviceBackingLocator;
      }

      /**
       * Set the device backing locators.
       */
      @map
      @optional
      @versionClass(version0.class)
      public void setDeviceBackingLocator(DeviceInfo[] deviceBackingLocator) {
         // Replaces the reference without copying; passing null clears the locators so toString
         // prints "deviceBackingLocator = null".
         this.deviceBackingLocator = deviceBackingLocator;
      }

      // After the inherited dynamic fields, prints fileInfo and then the locator array. For a null
      // fileInfo and two locators d0 and d1 the tail reads "fileInfo = null,\n
      // deviceBackingLocator = (dr.vimext.DeviceInfo) [\n      d0,\n      d1\n   ]\n}".
      @Override
      public String toString() {
         // 160 is a sizing hint for the builder, not a limit on the output length.
         StringBuilder objString = new StringBuilder(160);
         objString.append("(dr.replication.TestProviderVmSettings) {\n");

         objString.append("   ");
         objString.append("dynamicType = ");
         objString.append(this.getDynamicType());
         objString.append(",\n");

         objString.append("   ");
         objString.append("dynamicProperty = ");
         // Same null-versus-empty rule as for the locators below: null prints "null" and an empty
         // array prints an empty bracketed block.
         if (this.getDynamicProperty() == null) {
            objString.append("null");
         } else {
            objString.append("(vmodl.DynamicProperty) [\n");
            for (int idx1 = 0; idx1 < this.getDynamicProperty().length; idx1++) {
               objString.append("      ");

               objString.append(StringUtil.indent("" + this.getDynamicProperty()[idx1], true));
               if (idx1 < this.getDynamicProperty().length - 1) {
                  objString.append(",");
               }
               objString.append("\n");
            }
            objString.append("   ");
            objString.append("]");
         }
         objString.append(",\n");

         objString.append("   ");
         objString.append("fileInfo = ");
         // A non-null fileInfo goes through StringUtil.indent with false, the flag used for single
         // nested values, while array elements in this method pass true.
         if (this.getFileInfo() == null) {
            objString.append("null");
         } else {
            objString.append(StringUtil.indent("" + this.getFileInfo(), false));
         }
         objString.append(",\n");

         objString.append("   ");
         objString.append("deviceBackingLocator = ");
         // Separates a missing locator array, printed as "null", from an empty one, printed as the
         // label followed by an empty bracket pair on two lines.
         if (this.getDeviceBackingLocator() == null) {
            objString.append("null");
         } else {
            objString.append("(dr.vimext.DeviceInfo) [\n");
            // One locator per line; with a single locator no comma is written, because index 0 is
            // not below length - 1 = 0.
            for (int idx1 = 0; idx1 < this.getDeviceBackingLocator().length; idx1++) {
               objString.append("      ");

               // A null element inside the array still prints, as "null", because the empty-string
               // concatenation converts it before indent sees it.
               objString.append(StringUtil.indent("" + this.getDeviceBackingLocator()[idx1], true));
               if (idx1 < this.getDeviceBackingLocator().length - 1) {
                  objString.append(",");
               }
               objString.append("\n");
            }
            objString.append("   ");
            objString.append("]");
         }
         // The locator array is the last field, so it ends with a bare newline before the closing
         // brace.
         objString.append("\n");
         objString.append("}");

         return objString.toString();
      }
   }

   /**
    * Type of event on protected Vm.
    */
   @versionClass(version0.class)
   @wsdlName("DrReplicationTestProviderProtectedVmEventType")
   public enum ProtectedVmEventType {
      /**
       * Each constant names one kind of change held in ProtectedVmEventTraceEntry.type; besides
       * added, removed, changed and peer-changed, it also covers a change in the production VM's
       * template state.
       */
      protectedVmAdded,
      protectedVmRemoved,
      protectedVmChanged,
      protectedVmPeerChanged,
      productionVmTemplateStateChanged;
   }

   /**
    * The {@code TestProvider.ProtectedVmEventTraceEntry} specifies event on ProtectedVm sent
    * for ProtectionGroupUpdate.
    */
   @versionClass(version0.class)
   @wsdlName("DrReplicationTestProviderProtectedVmEventTraceEntry")
   @data
   @propertyOrder({"groupMoId", "drVmIdentity", "type", "isProtectedSite", "state"})
   public static class ProtectedVmEventTraceEntry extends TestProviderCommon.EventTraceEntry {
      // Fixes the serialization version id for this entry class.
      private static final long serialVersionUID = 1L;
      // The parent group is carried as a plain string rather than a reference object; toString
      // appends it directly, so an unset value prints "null".
      public String groupMoId;
      // Stored exactly as given with no format check; an empty or null string is kept and printed
      // unchanged.
      public String drVmIdentity;
      // Uses ProtectedVmEventType rather than the group event enum, so the two trace entry classes
      // cannot share type values.
      public ProtectedVmEventType type;
      // A primitive boolean, so it can never be unset: an entry built without a value reads false,
      // and toString always prints true or false.
      public boolean isProtectedSite;
      // Optional according to its accessors; null means no VM state was recorded with the event.
      public ProtectedVm.State state;

      // Leaves the strings, type and state null and isProtectedSite false, with the id left to the
      // superclass.
      public ProtectedVmEventTraceEntry() {
      }

      // Arguments after id follow the declared property order, groupMoId, drVmIdentity, type,
      // isProtectedSite, state, which is also the order toString prints them.
      public ProtectedVmEventTraceEntry(String id, String groupMoId, String drVmIdentity,
                                        ProtectedVmEventType type, boolean isProtectedSite,
                                        ProtectedVm.State state) {
         // The id is handed to the EventTraceEntry constructor; this class keeps no copy of it.
         super(id);
         this.groupMoId = groupMoId;
         this.drVmIdentity = drVmIdentity;
         this.type = type;
         this.isProtectedSite = isProtectedSite;
         this.state = state;
      }

      /**
       * Get MoId of parent group.
       */
      @versionClass(version0.class)
      public String getGroupMoId() {
         return groupMoId;
      }

      /**
       * Set MoId of parent group.
       */
      @versionClass(version0.class)
      public void setGroupMoId(String groupMoId) {
         this.groupMoId = groupMoId;
      }

      /**
       * Get drVmIdentity of the protected vm.
       */
      @versionClass(version0.class)
      public String getDrVmIdentity() {
         return drVmIdentity;
      }

      /**
       * Set drVmIdentity of protected vm.
       */
      @versionClass(version0.class)
      public void setDrVmIdentity(String drVmIdentity) {
         this.drVmIdentity = drVmIdentity;
      }

      /**
       * Get the type of ProtectedVm event type.
       */
      @versionClass(version0.class)
      public ProtectedVmEventType getType() {
         return type;
      }

      /**
       * Set the type of ProtectedVm event type.
       */
      @versionClass(version0.class)
      public void setType(ProtectedVmEventType type) {
         this.type = type;
      }

      /**
       * Get isProtectedSite.
       */
      @versionClass(version0.class)
      public boolean isIsProtectedSite() {
         return isProtectedSite;
      }

      /**
       * Set isProtectedSite.
       */
      @versionClass(version0.class)
      public void setIsProtectedSite(boolean isProtectedSite) {
         // Stores the flag with no other effect; no other field of the entry depends on it.
         this.isProtectedSite = isProtectedSite;
      }

      /**
       * Get state for protectedVm.
       */
      @optional
      @versionClass(version0.class)
      public ProtectedVm.State getState() {
         return state;
      }

      /**
       * Set state for protectedVm.
       */
      @optional
      @versionClass(version0.class)
      public void setState(ProtectedVm.State state) {
         this.state = state;
      }

      // Prints dynamicType, dynamicProperty and id, then the five fields of this class in property
      // order. For id e1, group g-1, identity v-1, type protectedVmAdded, isProtectedSite true and
      // state null, the body ends "id = e1,\n   groupMoId = g-1,\n   drVmIdentity = v-1,\n   type
      // = protectedVmAdded,\n   isProtectedSite = true,\n   state = null\n}".
      @Override
      public String toString() {
         // The larger starting capacity of 320 reflects the five extra fields; the builder still
         // grows past it when needed.
         StringBuilder objString = new StringBuilder(320);
         objString.append("(dr.replication.ProtectedVmEventTraceEntry) {\n");

         objString.append("   ");
         objString.append("dynamicType = ");
         objString.append(this.getDynamicType());
         objString.append(",\n");

         objString.append("   ");
         objString.append("dynamicProperty = ");
         // Null prints "null"; an empty array prints the label and an empty bracket block, as in
         // the other entry classes.
         if (this.getDynamicProperty() == null) {
            objString.append("null");
         } else {
            objString.append("(vmodl.DynamicProperty) [\n");
            // Elements are separated by commas only between them, so the last property line has
            // none before the closing "   ]".
            for (int idx1 = 0; idx1 < this.getDynamicProperty().length; idx1++) {
               objString.append("      ");

               objString.append(StringUtil.indent("" + this.getDynamicProperty()[idx1], true));
               if (idx1 < this.getDynamicProperty().length - 1) {
                  objString.append(",");
               }
               objString.append("\n");
            }
            objString.append("   ");
            objString.append("]");
         }
         objString.append(",\n");

         objString.append("   ");
         objString.append("id = ");
         objString.append(this.getId());
         objString.append(",\n");

         objString.append("   ");
         objString.append("groupMoId = ");
         objString.append(this.getGroupMoId());
         objString.append(",\n");

         objString.append("   ");
         objString.append("drVmIdentity = ");
         objString.append(this.getDrVmIdentity());
         objString.append(",\n");

         objString.append("   ");
         objString.append("type = ");
         objString.append(this.getType());
         objString.append(",\n");

         objString.append("   ");
         objString.append("isProtectedSite = ");
         // StringBuilder.append(boolean) writes "true" or "false", so this line never prints null.
         objString.append(this.isIsProtectedSite());
         objString.append(",\n");

         objString.append("   ");
         objString.append("state = ");
         // state is printed last and is followed by a bare newline, not a comma, before the
         // closing brace.
         objString.append(this.getState());
         objString.append("\n");
         objString.append("}");

         return objString.toString();
      }
   }

   /**
    * TestProvider vm failover controller tracks the failover progress of the groups
    * and vms. It is obtained via {@link TestProvider#waitForFailoverController}.
    */
   @fullyQualifiedVmodlName("dr.replication.VmFailoverController")
   @managed
   @versionClass(version0.class)
   @wsdlName("DrReplicationTestProviderVmFailoverController")
   public static interface VmFailoverController extends TestProviderCommon.FailoverController {
      /**
       * Groups tracked by the failover controller.
       *
       * @since version0
       */
      @readonly
      @name("groupInfo")
      @versionClass(version0.class)
      @optional
      @map
      void getGroupInfo(@optional
                        Future<GroupInfo[]> groupInfo);

      /**
       * Vms tracked by the failover controller.
       *
       * @since version0
       */
      @readonly
      @name("vmInfo")
      @versionClass(version0.class)
      @optional
      @map
      void getVmInfo(@optional Future<VmInfo[]> vmInfo);

      /**
       * Report progress.
       *
       * @param group group for which progress is reported
       * @param value progress value
       * @since version0
       */
      @versionClass(version0.class)
      @wsdlName("ReportGroupProgress")
      @privilege("System.Anonymous")
      void reportGroupProgress(@name("group") @versionClass(version0.class)
                               @managedObjectType("com.vmware.vim.binding.dr.replication.ProtectionGroup")
                               ManagedObjectReference group,
                               @name("value") @versionClass(version0.class) int value,
                               Future<Void> voidT);

      /**
       * Report failure for a group.
       *
       * @param group group for which failure is reported
       * @param fault exception for failure
       * @since version0
       */
      @versionClass(version0.class)
      @wsdlName("ReportGroupFailure")
      @privilege("System.Anonymous")
      void reportGroupFailure(@name("group") @versionClass(version0.class)
                              @managedObjectType("com.vmware.vim.binding.dr.replication.ProtectionGroup")
                              ManagedObjectReference group,
                              @name("fault") @versionClass(version0.class) Exception fault,
                              Future<Void> voidT);

      /**
       * Report that a group operation is done successfully.
       *
       * @param group group for which completion is reported
       * @since version0
       */
      @versionClass(version0.class)
      @wsdlName("ReportGroupDone")
      @privilege("System.Anonymous")
      void reportGroupDone(@name("group") @versionClass(version0.class)
                           @managedObjectType("com.vmware.vim.binding.dr.replication.ProtectionGroup")
                           ManagedObjectReference group,
                           Future<Void> voidT);

      /**
       * Report progress for a vm.
       *
       * @param pvm protected vm for which progress is reported
       * @param value progress value
       * @since version0
       */
      @versionClass(version0.class)
      @wsdlName("ReportVmProgress")
      @privilege("System.Anonymous")
         void reportVmProgress(@name("protectedVm") @versionClass(version0.class)
                               @managedObjectType("com.vmware.vim.binding.dr.replication.ProtectedVm")
                               ManagedObjectReference pvm,
                               @name("value") @versionClass(version0.class) int value,
                               Future<Void> voidT);

      /**
       * Report failure for a vm.
       *
       * @param pvm protected vm for which failure is reported
       * @param error exception for failure
       * @since version0
       */
      @versionClass(version0.class)
      @wsdlName("ReportVmFailure")
      @privilege("System.Anonymous")
         void reportVmFailure(@name("protectedVm") @versionClass(version0.class)
                              @managedObjectType("com.vmware.vim.binding.dr.replication.ProtectedVm")
                              ManagedObjectReference pvm,
                              @name("fault") @versionClass(version0.class) Exception error,
                              Future<Void> voidT);

      /**
       * Report that vm is done successfully.
       *
       * @param pvm protected vm for which completion is reported
       * @since version0
       */
      @versionClass(version0.class)
      @wsdlName("ReportVmDone")
      @privilege("System.Anonymous")
      void reportVmDone(@name("protectedVm") @versionClass(version0.class)
                        @managedObjectType("com.vmware.vim.binding.dr.replication.ProtectedVm")
                        ManagedObjectReference pvm,
                        Future<Void> voidT);

      /**
       * Report completion for a vm failover.
       *
       * @param pvm     protected vm failed over
       * @param vm      resulting vm, may be null
       * @since version0
       */
      @versionClass(version0.class)
      @wsdlName("ReportVmFailoverDone")
      @privilege("System.Anonymous")
      void reportVmFailoverDone(@name("protectedVm") @versionClass(version0.class)
                                @managedObjectType("com.vmware.vim.binding.dr.replication.ProtectedVm")
                                ManagedObjectReference pvm,
                                @name("vm") @versionClass(version0.class) @optional
                                @managedObjectType("com.vmware.vim.binding.vim.VirtualMachine")
                                ManagedObjectReference vm,
                                Future<Void> voidT);

      /**
       * Group info for a failover controller.
       *
       * @param key group for which the Info holds
       * @param progress progress value
       * @param complete false indicates operating, true indicates finished
       * @param error error if any, null otherwise
       */
      @versionClass(version0.class)
      @wsdlName("DrReplicationTestProviderVmFailoverControllerGroupInfo")
      @data
      @propertyOrder({"key", "progress", "complete", "error"})
      public static class GroupInfo extends DynamicDataImpl {
         // Fixes the serialization version id for the group progress record.
         private static final long serialVersionUID = 1L;
         // Refers to a ProtectionGroup, according to its accessor annotations; toString prints it
         // through StringUtil.indent when it is set.
         public ManagedObjectReference key;
         // Any int is stored, negatives included, since neither the constructor nor setProgress
         // checks the range; it defaults to 0.
         public int progress;
         // Defaults to false, so a GroupInfo built without arguments reads as still running with
         // progress 0.
         public boolean complete;
         // Holds the failure when one happened; a null value prints "error = null" and is marked
         // optional on its accessors.
         public Exception error;

         // Leaves key and error null, progress 0 and complete false, the Java defaults for these
         // field types.
         public GroupInfo() {
         }

         // Argument order matches the declared property order key, progress, complete, error; the
         // implicit DynamicDataImpl no-argument constructor runs first.
         public GroupInfo(ManagedObjectReference key, int progress, boolean complete, Exception error) {
            this.key = key;
            this.progress = progress;
            this.complete = complete;
            this.error = error;
         }

         @managedObjectType("com.vmware.vim.binding.dr.replication.ProtectionGroup")
         @versionClass(version0.class)
         public ManagedObjectReference getKey() {
            return key;
         }

         @managedObjectType("com.vmware.vim.binding.dr.replication.ProtectionGroup")
         @versionClass(version0.class)
         public void setKey(ManagedObjectReference key) {
            this.key = key;
         }

         @versionClass(version0.class)
         public int getProgress() {
            return progress;
         }

         @versionClass(version0.class)
         public void setProgress(int progress) {
            this.progress = progress;
         }

         @versionClass(version0.class)
         public boolean isComplete() {
            return complete;
         }

         @versionClass(version0.class)
         public void setComplete(boolean complete) {
            this.complete = complete;
         }

         @optional
         @versionClass(version0.class)
         public Exception getError() {
            return error;
         }

         @optional
         @versionClass(version0.class)
         public void setError(Exception error) {
            this.error = error;
         }

         // Prints the dynamic fields, then key, progress, complete and error. With a null key,
         // progress 50, complete false and no error the tail reads "key = null,\n   progress =
         // 50,\n   complete = false,\n   error = null\n}".
         @Override
         public String toString() {
            // 240 is a starting size for the builder; output may grow beyond it.
            StringBuilder objString = new StringBuilder(240);
            objString.append("(dr.replication.GroupInfo) {\n");

            objString.append("   ");
            objString.append("dynamicType = ");
            objString.append(this.getDynamicType());
            objString.append(",\n");

            objString.append("   ");
            objString.append("dynamicProperty = ");
            // Null prints "null"; an empty array prints a bracketed block with no element lines.
            if (this.getDynamicProperty() == null) {
               objString.append("null");
            } else {
               objString.append("(vmodl.DynamicProperty) [\n");
               for (int idx1 = 0; idx1 < this.getDynamicProperty().length; idx1++) {
                  objString.append("      ");

                  objString.append(StringUtil.indent("" + this.getDynamicProperty()[idx1], true));
                  if (idx1 < this.getDynamicProperty().length - 1) {
                     objString.append(",");
                  }
                  objString.append("\n");
               }
               objString.append("   ");
               objString.append("]");
            }
            objString.append(",\n");

            objString.append("   ");
            objString.append("key = ");
            // A null key is printed as plain "null" without going through StringUtil.indent; a set
            // key is converted to text and passed with the false flag.
            if (this.getKey() == null) {
               objString.append("null");
            } else {

               objString.append(StringUtil.indent("" + this.getKey(), false));
            }
            objString.append(",\n");

            objString.append("   ");
            objString.append("progress = ");
            // StringBuilder.append(int) writes the value in decimal, so progress 50 prints
            // "progress = 50".
            objString.append(this.getProgress());
            objString.append(",\n");

            objString.append("   ");
            objString.append("complete = ");
            objString.append(this.isComplete());
            objString.append(",\n");

            objString.append("   ");
            objString.append("error = ");
            // A present error is turned into text through the exception's own toString and then
            // passed to StringUtil.indent with false.
            if (this.getError() == null) {
               objString.append("null");
            } else {

               objString.append(StringUtil.indent("" + this.getError(), false));
            }
            // error is the last field, so no comma follows it.
            objString.append("\n");
            objString.append("}");

            return objString.toString();
         }
      }

      /**
       * Vm info for a failover controller.
       *
       * @param key protected vm for which the Info holds
       * @param progress progress value
       * @param complete false indicates operating, true indicates finished
       * @param result resulting vm, or null
       * @param error error if any, null otherwise
       */
      @versionClass(version0.class)
      @wsdlName("DrReplicationTestProviderVmFailoverControllerVmInfo")
      @data
      @propertyOrder({"key", "progress", "complete", "result", "error"})
      public static class VmInfo extends DynamicDataImpl {
         // Fixes the serialization version id for the VM progress record.
         private static final long serialVersionUID = 1L;
         // Refers to a ProtectedVm, according to its accessor annotations, unlike GroupInfo.key,
         // which refers to a ProtectionGroup.
         public ManagedObjectReference key;
         // Stored without range checks; starts at 0 in the no-argument constructor.
         public int progress;
         // Starts as false, so a fresh VmInfo reads as not finished.
         public boolean complete;
         // Refers to a VirtualMachine according to its accessors and is optional; it stays null
         // when no resulting VM is recorded, and a completed entry may still leave it null.
         public ManagedObjectReference result;
         // Optional failure for this VM; null prints as "error = null".
         public Exception error;

         // All references stay null, progress 0 and complete false until set.
         public VmInfo() {
         }

         // Argument order matches the declared property order key, progress, complete, result,
         // error.
         public VmInfo(ManagedObjectReference key, int progress, boolean complete,
                       ManagedObjectReference result, Exception error) {
            this.key = key;
            this.progress = progress;
            this.complete = complete;
            this.result = result;
            this.error = error;
         }

         @managedObjectType("com.vmware.vim.binding.dr.replication.ProtectedVm")
         @versionClass(version0.class)
         public ManagedObjectReference getKey() {
            return key;
         }

         @managedObjectType("com.vmware.vim.binding.dr.replication.ProtectedVm")
         @versionClass(version0.class)
         public void setKey(ManagedObjectReference key) {
            this.key = key;
         }

         @versionClass(version0.class)
         public int getProgress() {
            return progress;
         }

         @versionClass(version0.class)
         public void setProgress(int progress) {
            this.progress = progress;
         }

         @versionClass(version0.class)
         public boolean isComplete() {
            return complete;
         }

         @versionClass(version0.class)
         public void setComplete(boolean complete) {
            this.complete = complete;
         }

         @managedObjectType("com.vmware.vim.binding.vim.VirtualMachine")
         @optional
         @versionClass(version0.class)
         public ManagedObjectReference getResult() {
            return result;
         }

         @managedObjectType("com.vmware.vim.binding.vim.VirtualMachine")
         @optional
         @versionClass(version0.class)
         public void setResult(ManagedObjectReference result) {
            this.result = result;
         }

         @optional
         @versionClass(version0.class)
         public Exception getError() {
            return error;
         }

         @optional
         @versionClass(version0.class)
         public void setError(Exception error) {
            this.error = error;
         }

         // Prints the dynamic fields, then key, progress, complete, result and error. With
         // progress 100, complete true, result r and no error the tail reads "progress = 100,\n
         // complete = true,\n   result = r,\n   error = null\n}", where r is passed through
         // StringUtil.indent.
         @Override
         public String toString() {
            // The starting capacity of 280 is larger than GroupInfo's to allow for the extra
            // result field; the builder grows if needed.
            StringBuilder objString = new StringBuilder(280);
            objString.append("(dr.replication.VmInfo) {\n");

            objString.append("   ");
            objString.append("dynamicType = ");
            objString.append(this.getDynamicType());
            objString.append(",\n");

            objString.append("   ");
            objString.append("dynamicProperty = ");
            // Null prints "null" and an empty array prints an empty bracketed block, keeping the
            // two cases distinguishable.
            if (this.getDynamicProperty() == null) {
               objString.append("null");
            } else {
               objString.append("(vmodl.DynamicProperty) [\n");
               for (int idx1 = 0; idx1 < this.getDynamicProperty().length; idx1++) {
                  objString.append("      ");

                  objString.append(StringUtil.indent("" + this.getDynamicProperty()[idx1], true));
                  if (idx1 < this.getDynamicProperty().length - 1) {
                     objString.append(",");
                  }
                  objString.append("\n");
               }
               objString.append("   ");
               objString.append("]");
            }
            objString.append(",\n");

            objString.append("   ");
            objString.append("key = ");
            // A null key prints plainly; otherwise its text goes through StringUtil.indent with
            // false, as for single nested values elsewhere.
            if (this.getKey() == null) {
               objString.append("null");
            } else {

               objString.append(StringUtil.indent("" + this.getKey(), false));
            }
            objString.append(",\n");

            objString.append("   ");
            objString.append("progress = ");
            objString.append(this.getProgress());
            objString.append(",\n");

            objString.append("   ");
            objString.append("complete = ");
            objString.append(this.isComplete());
            objString.append(",\n");

            objString.append("   ");
            objString.append("result = ");
            // result is checked for null separately because it is optional and often absent until
            // the VM is done.
            if (this.getResult() == null) {
               objString.append("null");
            } else {

               objString.append(StringUtil.indent("" + this.getResult(), false));
            }
            objString.append(",\n");

            objString.append("   ");
            objString.append("error = ");
            // A null error prints "null"; a present one is printed through its own toString and
            // indented.
            if (this.getError() == null) {
               objString.append("null");
            } else {

               objString.append(StringUtil.indent("" + this.getError(), false));
            }
            // error closes the block, so only a newline and the closing brace follow.
            objString.append("\n");
            objString.append("}");

            return objString.toString();
         }
      }
   }

   /**
    * {@code TestProvider.GroupVMs} DataObject that captures the VMs in a protection Group.
    *
    * @since version0
    */
   @versionClass(version0.class)
   @wsdlName("DrReplicationTestProviderGroupVMs")
   @data
   @propertyOrder({"group", "vms"})
   public static class GroupVMs extends DynamicDataImpl {
      // Fixes the serialization version id for the group-to-VM pairing.
      private static final long serialVersionUID = 1L;
      // Refers to a ProtectionGroup according to its accessors; toString prints "group = null"
      // when unset.
      public ManagedObjectReference group;
      // Holds VirtualMachine references, according to its accessors, whereas GroupProtectedVMs.vms
      // holds ProtectedVm references; the array is kept and returned without copying.
      public ManagedObjectReference[] vms;

      // Leaves group and vms null; toString then prints both as "null".
      public GroupVMs() {
      }

      /**
       * Constructs {@link TestProvider.GroupVMs}.
       *
       * @param group protection group
       * @param vms list of vms
       * @since version0
       */
      public GroupVMs(ManagedObjectReference group, ManagedObjectReference[] vms) {
         // Keeps the caller's array reference, so later edits to that array show through getVms.
         this.group = group;
         this.vms = vms;
      }

      @managedObjectType("com.vmware.vim.binding.dr.replication.ProtectionGroup")
      @versionClass(version0.class)
      public ManagedObjectReference getGroup() {
         return group;
      }

      @managedObjectType("com.vmware.vim.binding.dr.replication.ProtectionGroup")
      @versionClass(version0.class)
      public void setGroup(ManagedObjectReference group) {
         this.group = group;
      }

      @managedObjectType("com.vmware.vim.binding.vim.VirtualMachine")
      @map
      @optional
      @versionClass(version0.class)
      public ManagedObjectReference[] getVms() {
         return vms;
      }

      @managedObjectType("com.vmware.vim.binding.vim.VirtualMachine")
      @map
      @optional
      @versionClass(version0.class)
      public void setVms(ManagedObjectReference[] vms) {
         this.vms = vms;
      }

      // Prints the dynamic fields, then the group and the VM list labelled "(vim.VirtualMachine)".
      // With group g and VMs a and b the tail reads "group = g,\n   vms = (vim.VirtualMachine) [\n
      // a,\n      b\n   ]\n}", with g, a and b passed through StringUtil.indent.
      @Override
      public String toString() {
         // 160 is only the initial capacity of the builder.
         StringBuilder objString = new StringBuilder(160);
         objString.append("(dr.replication.GroupVMs) {\n");

         objString.append("   ");
         objString.append("dynamicType = ");
         objString.append(this.getDynamicType());
         objString.append(",\n");

         objString.append("   ");
         objString.append("dynamicProperty = ");
         // Null and empty dynamic property arrays print differently, "null" versus an empty
         // bracketed block.
         if (this.getDynamicProperty() == null) {
            objString.append("null");
         } else {
            objString.append("(vmodl.DynamicProperty) [\n");
            for (int idx1 = 0; idx1 < this.getDynamicProperty().length; idx1++) {
               objString.append("      ");

               objString.append(StringUtil.indent("" + this.getDynamicProperty()[idx1], true));
               if (idx1 < this.getDynamicProperty().length - 1) {
                  objString.append(",");
               }
               objString.append("\n");
            }
            objString.append("   ");
            objString.append("]");
         }
         objString.append(",\n");

         objString.append("   ");
         objString.append("group = ");
         // A null group prints plainly; otherwise its text is indented with the false flag.
         if (this.getGroup() == null) {
            objString.append("null");
         } else {

            objString.append(StringUtil.indent("" + this.getGroup(), false));
         }
         objString.append(",\n");

         objString.append("   ");
         objString.append("vms = ");
         // A missing VM array prints "null" rather than an empty list, so callers reading the
         // output can tell unset from empty.
         if (this.getVms() == null) {
            objString.append("null");
         } else {
            // The label matches the VirtualMachine type named on the vms accessors.
            objString.append("(vim.VirtualMachine) [\n");
            // Each VM goes on its own line, with a comma after every element except the last.
            for (int idx1 = 0; idx1 < this.getVms().length; idx1++) {
               objString.append("      ");

               objString.append(StringUtil.indent("" + this.getVms()[idx1], true));
               if (idx1 < this.getVms().length - 1) {
                  objString.append(",");
               }
               objString.append("\n");
            }
            objString.append("   ");
            objString.append("]");
         }
         // vms is the last field, so only a newline and the closing brace follow.
         objString.append("\n");
         objString.append("}");

         return objString.toString();
      }
   }

   /**
    * {@code TestProvider.GroupProtectedVMs} DataObject that captures the protected VMs in a
    * protection Group.
    *
    * @version version0
    */
   @versionClass(version0.class)
   @wsdlName("DrReplicationTestProviderGroupProtectedVMs")
   @data
   @propertyOrder({"group", "vms"})
   public static class GroupProtectedVMs extends DynamicDataImpl {
      // Fixes the serialization version id for the group-to-protected-VM pairing.
      private static final long serialVersionUID = 1L;
      // Refers to a ProtectionGroup according to its accessors; no check ties it to the entries in
      // vms.
      public ManagedObjectReference group;
      // Holds ProtectedVm references, according to its accessors, not VirtualMachine references as
      // in GroupVMs; the array is shared with the caller, not copied.
      public ManagedObjectReference[] vms;

      // Leaves group and vms null until set.
      public GroupProtectedVMs() {
      }

      /**
       * Constructs {@link TestProvider.GroupProtectedVMs}.
       *
       * @param group    protection group.
       * @param vms list of pvms.
       * @version version0.
       */
      public GroupProtectedVMs(ManagedObjectReference group, ManagedObjectReference[] vms) {
         // Stores both references as given, so null or duplicate entries in vms are kept
         // unchanged.
         this.group = group;
         this.vms = vms;
      }

      @managedObjectType("com.vmware.vim.binding.dr.replication.ProtectionGroup")
      @versionClass(version0.class)
      public ManagedObjectReference getGroup() {
         return group;
      }

      @managedObjectType("com.vmware.vim.binding.dr.replication.ProtectionGroup")
      @versionClass(version0.class)
      public void setGroup(ManagedObjectReference group) {
         this.group = group;
      }

      @managedObjectType("com.vmware.vim.binding.dr.replication.ProtectedVm")
      @map
      @optional
      @versionClass(version0.class)
      public ManagedObjectReference[] getVms() {
         return vms;
      }

      @managedObjectType("com.vmware.vim.binding.dr.replication.ProtectedVm")
      @map
      @optional
      @versionClass(version0.class)
      public void setVms(ManagedObjectReference[] vms) {
         this.vms = vms;
      }

      // Same layout as GroupVMs.toString, except that the list label is
      // "(dr.replication.ProtectedVm)" to match the element type; for one protected VM p the list
      // reads "[\n      p\n   ]" with no comma.
      @Override
      public String toString() {
         // A starting size for the builder, not a cap on the output.
         StringBuilder objString = new StringBuilder(160);
         objString.append("(dr.replication.GroupProtectedVMs) {\n");

         objString.append("   ");
         objString.append("dynamicType = ");
         objString.append(this.getDynamicType());
         objString.append(",\n");

         objString.append("   ");
         objString.append("dynamicProperty = ");
         // Null prints "null"; an empty array prints the label and an empty bracket pair.
         if (this.getDynamicProperty() == null) {
            objString.append("null");
         } else {
            objString.append("(vmodl.DynamicProperty) [\n");
            for (int idx1 = 0; idx1 < this.getDynamicProperty().length; idx1++) {
               objString.append("      ");

               objString.append(StringUtil.indent("" + this.getDynamicProperty()[idx1], true));
               if (idx1 < this.getDynamicProperty().length - 1) {
                  objString.append(",");
               }
               objString.append("\n");
            }
            objString.append("   ");
            objString.append("]");
         }
         objString.append(",\n");

         objString.append("   ");
         objString.append("group = ");
         // A null group is printed plainly; otherwise its text goes through StringUtil.indent with
         // false.
         if (this.getGroup() == null) {
            objString.append("null");
         } else {

            objString.append(StringUtil.indent("" + this.getGroup(), false));
         }
         objString.append(",\n");

         objString.append("   ");
         objString.append("vms = ");
         // Separates an unset list, printed as "null", from an empty one, printed as an empty
         // bracketed block.
         if (this.getVms() == null) {
            objString.append("null");
         } else {
            // The label names the ProtectedVm type declared on the vms accessors, which is how
            // this output is told apart from a GroupVMs dump.
            objString.append("(dr.replication.ProtectedVm) [\n");
            for (int idx1 = 0; idx1 < this.getVms().length; idx1++) {
               objString.append("      ");

               objString.append(StringUtil.indent("" + this.getVms()[idx1], true));
               if (idx1 < this.getVms().length - 1) {
                  objString.append(",");
               }
               objString.append("\n");
            }
            objString.append("   ");
            objString.append("]");
         }
         // The protected VM list is the last field, so no comma precedes the closing brace.
         objString.append("\n");
         objString.append("}");

         return objString.toString();
      }
   }
}
