/*
 * Declares the remote interface of a protected virtual machine together with the data structures
 * it exchanges, all bound to vmodl and WSDL names through annotations. Every property getter and
 * every task method returns void and hands its result to the Future argument the caller supplies,
 * so callers read values from that Future rather than from a return value. The getters yield the
 * nested data classes declared below, and reconfigureProtectionSettings and
 * reconfigureRecoveryLocationSettings take the same ProtectionSettings and
 * RecoveryLocationSettings types back as input. The State enum is shared: getState reports it for
 * this vm and Peer carries it for the remote one. Each data class keeps public fields with
 * matching accessors, a no-argument and a full-argument constructor, and a toString that renders
 * every field as an indented, multi-line block.
 */
package com.vmware.vim.binding.dr.replication;

import com.vmware.vim.binding.dr.version.version0;
import com.vmware.vim.binding.dr.version.version13;
import com.vmware.vim.binding.dr.version.version16;
import com.vmware.vim.binding.dr.vimext.DeviceInfo;
import com.vmware.vim.binding.dr.vimext.DirectoryLocation;
import com.vmware.vim.binding.dr.vimext.FileInfo;
import com.vmware.vim.binding.dr.vimext.FileLocation;
import com.vmware.vim.binding.impl.vmodl.DynamicDataImpl;
import com.vmware.vim.binding.vim.vm.device.VirtualDevice;
import com.vmware.vim.binding.vmodl.ManagedObject;
import com.vmware.vim.binding.vmodl.ManagedObjectReference;
import com.vmware.vim.binding.vmodl.data;
import com.vmware.vim.binding.vmodl.fullyQualifiedVmodlName;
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

/**
 * The ProtectedVm mo represents a protected virtual machine and its
 * placeholder vm, if any.
 *
 */
@fullyQualifiedVmodlName("dr.replication.ProtectedVm")
@managed
@versionClass(version0.class)
@wsdlName("DrReplicationProtectedVm")
public interface ProtectedVm
   extends
      ManagedObject {


   /**
    * Getter for property state of type {@link State}
    *
    */
   @readonly
   @name("state")
   @versionClass(version0.class)
   public void getState(
         Future<State> result);

   /**
    * Getter for property drVmIdentity of type {@link String}
    *
    */
   @readonly
   @name("drVmIdentity")
   @versionClass(version0.class)
   public void getDrVmIdentity(
         Future<String> result);

   /**
    * Getter for property vmInfo of type {@link VmInfo}
    *
    */
   @readonly
   @name("vmInfo")
   @versionClass(version0.class)
   public void getVmInfo(
         Future<VmInfo> result);

   /**
    * Getter for property placeholderVmInfo of type {@link PlaceholderVmInfo}
    *
    */
   @readonly
   @name("placeholderVmInfo")
   @versionClass(version0.class)
   public void getPlaceholderVmInfo(
         Future<PlaceholderVmInfo> result);

   /**
    * Getter for property productionVmInfo of type {@link ProductionVmInfo}
    *
    */
   @readonly
   @name("productionVmInfo")
   @versionClass(version0.class)
   public void getProductionVmInfo(
         Future<ProductionVmInfo> result);

   /**
    * Getter for property parent, a reference to the protection group that
    * this vm belongs to.
    *
    */
   @readonly
   @name("parent")
   @versionClass(version0.class)
   @managedObjectType("com.vmware.vim.binding.dr.replication.ProtectionGroup")
   public void getParent(
         @managedObjectType("com.vmware.vim.binding.dr.replication.ProtectionGroup")
         Future<ManagedObjectReference> result);

   /**
    * Getter for property protectionSettings of type {@link ProtectionSettings}
    *
    */
   @readonly
   @name("protectionSettings")
   @versionClass(version0.class)
   public void getProtectionSettings(
         Future<ProtectionSettings> result);

   /**
    * Getter for property recoveryLocationSettings of type {@link
    * RecoveryLocationSettings}
    *
    */
   @readonly
   @name("recoveryLocationSettings")
   @versionClass(version0.class)
   public void getRecoveryLocationSettings(
         Future<RecoveryLocationSettings> result);

   /**
    * Getter for property recoveryLocationDetails of type {@link
    * RecoveryLocationDetails}
    *
    */
   @readonly
   @name("recoveryLocationDetails")
   @versionClass(version0.class)
   public void getRecoveryLocationDetails(
         Future<RecoveryLocationDetails> result);

   /**
    * Getter for property providerDetails of type {@link
    * ReplicationProviderVmDetails}
    *
    */
   @readonly
   @name("providerDetails")
   @versionClass(version0.class)
   @optional
   public void getProviderDetails(
         @optional
         Future<ReplicationProviderVmDetails> result);

   /**
    * Getter for property peer of type {@link Peer}
    *
    */
   @readonly
   @name("peer")
   @versionClass(version0.class)
   public void getPeer(
         Future<Peer> result);

   /**
    * Repair the placeholder vm of this protected vm.
    *
    */
   @versionClass(version0.class)
   @wsdlName("RepairPlaceholder_Task")
   @privilege("VcDr.ProtectionProfile.com.vmware.vcDr.Edit")
   @task
   public void repairPlaceholder(
         @name("hostSystem")
         @versionClass(version0.class)
         @optional
         @managedObjectType("com.vmware.vim.binding.vim.HostSystem")
         ManagedObjectReference hostSystem,

         @name("resourcePool")
         @versionClass(version0.class)
         @optional
         @managedObjectType("com.vmware.vim.binding.vim.ResourcePool")
         ManagedObjectReference resourcePool,

         @name("datastore")
         @versionClass(version0.class)
         @optional
         @managedObjectType("com.vmware.vim.binding.vim.Datastore")
         ManagedObjectReference datastore,

         @name("folder")
         @versionClass(version0.class)
         @optional
         @managedObjectType("com.vmware.vim.binding.vim.Folder")
         ManagedObjectReference folder,

         @managedObjectType("com.vmware.vim.binding.vim.Task")
         Future<ManagedObjectReference> task);

   /**
    * Reconfigure the protection settings for this vm at this site.
    *
    */
   @versionClass(version0.class)
   @wsdlName("ReconfigureProtectionSettings_Task")
   @privilege("VcDr.ProtectionProfile.com.vmware.vcDr.Edit")
   @task
   public void reconfigureProtectionSettings(
         @name("protectionSettings")
         @versionClass(version0.class)
         @optional
         ProtectionSettings protectionSettings,

         @managedObjectType("com.vmware.vim.binding.vim.Task")
         Future<ManagedObjectReference> task);

   /**
    * Reconfigure the recovery location settings for this vm at this site.
    *
    */
   @versionClass(version0.class)
   @wsdlName("ReconfigureRecoveryLocationSettings_Task")
   @privilege("VcDr.ProtectionProfile.com.vmware.vcDr.Edit")
   @task
   public void reconfigureRecoveryLocationSettings(
         @name("recoveryLocationSettings")
         @versionClass(version0.class)
         RecoveryLocationSettings recoveryLocationSettings,

         @managedObjectType("com.vmware.vim.binding.vim.Task")
         Future<ManagedObjectReference> task);


   /**
    * List of possible states for the protected vm.
    *
    */
   @versionClass(version0.class)
   @wsdlName("DrReplicationProtectedVmState")
   public enum State {
      /**
       * <code>ProtectedVm</code> state is active.
       *
       */
      active,

      /**
       * <code>ProtectedVm</code> state is being deactivated.
       *
       */
      deactivating,

      /**
       * <code>ProtectedVm</code> state is partially deactivated.
       *
       */
      partiallyDeactivated,

      /**
       * <code>ProtectedVm</code> state is deactivated
       *
       */
      deactivated,

      /**
       * <code>ProtectedVm</code> state is restoring.
       *
       */
      restoring,

      /**
       * <code>ProtectedVm</code> state is partially restored.
       *
       */
      partiallyRestored,

      /**
       * <code>ProtectedVm</code> state is shadowing.
       *
       */
      shadowing,

      /**
       * <code>ProtectedVm</code> is recovering.
       *
       */
      recovering,

      /**
       * <code>ProtectedVm</code> is partially recovered.
       *
       */
      partiallyRecovered,

      /**
       * Fully recovered.
       *
       */
      recovered,

      /**
       * <code>ProtectedVm</code> state is demoting.
       *
       */
      demoting,

      /**
       * <code>ProtectedVm</code> state is partially demoted.
       *
       */
      partiallyDemoted,

      /**
       * <code>ProtectedVm</code> reversing replication.
       *
       */
      reversingReplication,

      /**
       * <code>ProtectedVm</code> partially reversed replication.
       *
       */
      partiallyReversedReplication,

      /**
       * <code>ProtectedVm</code> reversed replication.
       *
       */
      reversedReplication,

      /**
       * <code>ProtectedVm</code> reprotect submitted.
       *
       */
      reprotectBegun,

      /**
       * <code>ProtectedVm</code> is terminal recovering.
       *
       */
      terminalRecovering,

      /**
       * <code>ProtectedVm</code> is partially terminal recovered.
       *
       */
      partiallyTerminalRecovered,

      /**
       * <code>ProtectedVm</code> finished terminal recovery.
       *
       */
      terminalRecovered,

      /**
       * A test is being started.
       *
       */
      startingTest,

      /**
       * The protected VM is being tested.
       *
       */
      testing,

      /**
       * A test is being finished.
       *
       */
      finishingTest,

   }

   /**
    * This structure encapsulates the replication provider specific settings
    * for the virtual machine, held in the dynamic properties.
    *
    */
   @versionClass(version0.class)
   @wsdlName("DrReplicationProtectedVmReplicationProviderVmSettings")
   @data
   public static class ReplicationProviderVmSettings
      extends
         DynamicDataImpl {

      /**
       * Every nested data class pins serialVersionUID to 1L, so standard Java serialization
       * accepts a stream from a build whose fields differ; fields missing from the stream are left
       * at their defaults instead of the stream being rejected.
       */
      private static final long serialVersionUID = 1L;

      /**
       * The class declares no fields of its own, so only the inherited dynamicType and
       * dynamicProperty are printed; any provider-specific values show up solely as entries of the
       * dynamic property list.
       */
      @Override
      public String toString() {
         // The capacity of 80 is only a starting size; StringBuilder grows as needed, so a long
         // dynamic property list costs extra copying but is never cut short.
         StringBuilder objString = new StringBuilder(80);
         objString.append("(dr.replication.ReplicationProviderVmSettings) {\n");
         objString.append("   dynamicType = ").append(getDynamicType()).append(",\n");
         objString.append("   dynamicProperty = ");
         // Null and empty are printed differently: null gives "dynamicProperty = null", while an
         // empty array gives the header "(vmodl.DynamicProperty) [" followed directly by a line
         // holding "   ]", because the loop body never runs.
         if (getDynamicProperty() == null) {
            objString.append("null");
         } else {
            objString.append("(vmodl.DynamicProperty) [\n");
            // getDynamicProperty() is called again on every pass, so the loop assumes the array is
            // not replaced while printing; each element goes through string concatenation, which
            // turns a null element into "null" instead of throwing, and is wrapped by
            // StringUtil.indent with the flag set to true.
            for (int i = 0; i < getDynamicProperty().length; i++) {
               objString.append("      ").append(StringUtil.indent("" + getDynamicProperty()[i], true));
               // A comma goes after every element except the last: with three entries, indices 0
               // and 1 get a comma and index 2 does not, so the list closes without a trailing
               // separator.
               if (i < getDynamicProperty().length - 1) {
                  objString.append(",");
               }
               objString.append("\n");
            }
            objString.append("   ]");
         }
         // Closing brace on its own line; nested objects that embed this text through
         // StringUtil.indent depend on this fixed "{ ... }" shape.
         objString.append("\n}");
         return objString.toString();
      }

   }

   /**
    * This structure encapsulates the replication provider specific details
    * for the vm.
    *
    */
   @versionClass(version0.class)
   @wsdlName("DrReplicationProtectedVmReplicationProviderVmDetails")
   @data
   @propertyOrder("migrationSupported")
   public static class ReplicationProviderVmDetails
      extends
         DynamicDataImpl {

      /**
       * Same fixed serialization identifier as the other nested classes.
       */
      private static final long serialVersionUID = 1L;

      /**
       * Whether the vm can be migrated.
       *
       */
      public Boolean migrationSupported;

         /**
          * Deprecated alias that reads the same field as getMigrationSupported; both return the
          * Boolean wrapper, so the result can be null when the value was never set, and unboxing
          * it into a primitive boolean would throw NullPointerException.
          */
         @optional
         @versionClass(version16.class)
         @Deprecated
         public Boolean isMigrationSupported() { return this.migrationSupported; }

         /**
          * Annotated with version16 although the enclosing class is annotated version0, so this
          * property carries a different version marker from the class that holds it.
          */
         @optional
         @versionClass(version16.class)
         public Boolean getMigrationSupported() { return this.migrationSupported; }

         /**
          * Accepts null, which returns the property to the unset state that the default
          * constructor also leaves.
          */
         @optional
         @versionClass(version16.class)
         public void setMigrationSupported(Boolean migrationSupported) { this.migrationSupported = migrationSupported; }

      /**
       * Default constructor for ReplicationProviderVmDetails
       */
      public ReplicationProviderVmDetails() {
         // Leaves migrationSupported null, unlike the primitive booleans of the other classes,
         // which default to false.
         super();
      }

      /**
       * Convenience constructor for ReplicationProviderVmDetails
       */
      public ReplicationProviderVmDetails(
            Boolean migrationSupported)
      {
         // The implicit super() still runs first, so the inherited dynamic fields start out the
         // same as with the default constructor.
         this.migrationSupported = migrationSupported;
      }

      /**
       * Appends migrationSupported after the inherited dynamic fields, in the same order that the
       * propertyOrder annotation declares.
       */
      @Override
      public String toString() {
         // Starting capacity only; the builder grows if the dynamic property list is long.
         StringBuilder objString = new StringBuilder(120);
         objString.append("(dr.replication.ReplicationProviderVmDetails) {\n");
         objString.append("   dynamicType = ").append(getDynamicType()).append(",\n");
         objString.append("   dynamicProperty = ");
         // Same null-versus-empty distinction as in ReplicationProviderVmSettings: null prints
         // "null", an empty array prints an empty bracketed list.
         if (getDynamicProperty() == null) {
            objString.append("null");
         } else {
            objString.append("(vmodl.DynamicProperty) [\n");
            // Elements are concatenated with "" so a null entry prints as "null", then wrapped by
            // StringUtil.indent with the flag true, the flag used throughout this document for
            // array elements.
            for (int i = 0; i < getDynamicProperty().length; i++) {
               objString.append("      ").append(StringUtil.indent("" + getDynamicProperty()[i], true));
               if (i < getDynamicProperty().length - 1) {
                  objString.append(",");
               }
               objString.append("\n");
            }
            objString.append("   ]");
         }
         // Reads through the deprecated isMigrationSupported; StringBuilder.append(Object) writes
         // "null" for an unset Boolean, so an unset value prints as "migrationSupported = null"
         // rather than false.
         objString.append(",\n   migrationSupported = ").append(isMigrationSupported());
         objString.append("\n}");
         return objString.toString();
      }

   }

   /**
    * This object contains the protection settings for the vm.
    *
    */
   @versionClass(version0.class)
   @wsdlName("DrReplicationProtectedVmProtectionSettings")
   @data
   @propertyOrder({ "logsMirrored", "ftMirrored", "providerSettings",
         "changeVersion" })
   public static class ProtectionSettings
      extends
         DynamicDataImpl {

      // Same fixed serialization identifier as the other nested classes.
      private static final long serialVersionUID = 1L;

      /**
       * Do logs for this vm need to be mirrored?
       *
       */
      public boolean logsMirrored;

         // logsMirrored is a primitive, so it can't be unset: a freshly built object reports
         // false, which can't be told apart from an explicit false.
         @versionClass(version0.class)
         public boolean isLogsMirrored() { return this.logsMirrored; }

         @versionClass(version0.class)
         public void setLogsMirrored(boolean logsMirrored) { this.logsMirrored = logsMirrored; }

      /**
       * Is FT for this vm mirrored?
       *
       */
      public boolean ftMirrored;

         // Same primitive behaviour as logsMirrored: false is both the default and a real value.
         @versionClass(version0.class)
         public boolean isFtMirrored() { return this.ftMirrored; }

         @versionClass(version0.class)
         public void setFtMirrored(boolean ftMirrored) { this.ftMirrored = ftMirrored; }

      /**
       * Replication provider specific settings for this vm.
       *
       */
      public ReplicationProviderVmSettings providerSettings;

         // The only property of this class marked optional, so a null return is a valid state
         // rather than a missing value.
         @optional
         @versionClass(version0.class)
         public ReplicationProviderVmSettings getProviderSettings() { return this.providerSettings; }

         // Stores the caller's object by reference; later changes made through the caller's handle
         // are visible here.
         @optional
         @versionClass(version0.class)
         public void setProviderSettings(ReplicationProviderVmSettings providerSettings) { this.providerSettings = providerSettings; }

      /**
       * Change version of these settings.
       *
       */
      public String changeVersion;

         // Not marked optional, unlike providerSettings, yet the Java field itself still defaults
         // to null until set.
         @versionClass(version0.class)
         public String getChangeVersion() { return this.changeVersion; }

         // Plain assignment with no format check; any string, including null, is stored as given.
         @versionClass(version0.class)
         public void setChangeVersion(String changeVersion) { this.changeVersion = changeVersion; }

      /**
       * Default constructor for ProtectionSettings
       */
      public ProtectionSettings() {
         // Leaves both flags false and providerSettings and changeVersion null.
         super();
      }

      /**
       * Convenience constructor for ProtectionSettings
       */
      public ProtectionSettings(
            boolean logsMirrored,
            boolean ftMirrored,
            ReplicationProviderVmSettings providerSettings,
            String changeVersion)
      {
         // Assigns all four arguments in propertyOrder order; the providerSettings object is
         // shared with the caller, not copied.
         this.logsMirrored = logsMirrored;
         this.ftMirrored = ftMirrored;
         this.providerSettings = providerSettings;
         this.changeVersion = changeVersion;
      }

      // Prints the dynamic fields first, then the four declared properties in propertyOrder order.
      @Override
      public String toString() {
         // Starting capacity only; longer output simply grows the builder.
         StringBuilder objString = new StringBuilder(240);
         objString.append("(dr.replication.ProtectionSettings) {\n");
         objString.append("   dynamicType = ").append(getDynamicType()).append(",\n");
         objString.append("   dynamicProperty = ");
         // Null prints "null"; an empty array prints the header and an empty bracketed list.
         if (getDynamicProperty() == null) {
            objString.append("null");
         } else {
            objString.append("(vmodl.DynamicProperty) [\n");
            // The getter is re-read on each pass; null elements print "null" through the string
            // concatenation.
            for (int i = 0; i < getDynamicProperty().length; i++) {
               objString.append("      ").append(StringUtil.indent("" + getDynamicProperty()[i], true));
               if (i < getDynamicProperty().length - 1) {
                  objString.append(",");
               }
               objString.append("\n");
            }
            objString.append("   ]");
         }
         // Primitive flags always print as true or false, never null.
         objString.append(",\n   logsMirrored = ").append(isLogsMirrored());
         objString.append(",\n   ftMirrored = ").append(isFtMirrored());
         // The nested settings object gets its own null branch so that a null value prints plainly
         // instead of being passed to StringUtil.indent.
         objString.append(",\n   providerSettings = ");
         if (getProviderSettings() == null) {
            objString.append("null");
         } else {
            // A single nested object is wrapped with the flag false, whereas array elements
            // elsewhere use true, so nested fields and list items are indented differently.
            objString.append(StringUtil.indent("" + getProviderSettings(), false));
         }
         // Appended directly; a null changeVersion prints as "null" through
         // StringBuilder.append(String).
         objString.append(",\n   changeVersion = ").append(getChangeVersion());
         objString.append("\n}");
         return objString.toString();
      }

   }

   /**
    * This object contains the recovery location settings for the vm.
    *
    */
   @versionClass(version0.class)
   @wsdlName("DrReplicationProtectedVmRecoveryLocationSettings")
   @data
   @propertyOrder({ "excludedDeviceKey", "protectedDevice", "changeVersion" })
   public static class RecoveryLocationSettings
      extends
         DynamicDataImpl {

      // Same fixed serialization identifier as the other nested classes.
      private static final long serialVersionUID = 1L;

      /**
       * List of vm device keys to be excluded from replication.
       *
       */
      public int[] excludedDeviceKey;

         // Returns the stored array itself, so writing into the returned array changes this
         // object's state without calling the setter.
         @map
         @optional
         @versionClass(version0.class)
         public int[] getExcludedDeviceKey() { return this.excludedDeviceKey; }

         // Keeps the caller's array reference; null and an empty array are both accepted and print
         // differently in toString.
         @map
         @optional
         @versionClass(version0.class)
         public void setExcludedDeviceKey(int[] excludedDeviceKey) { this.excludedDeviceKey = excludedDeviceKey; }

      /**
       * List of devices to be protected.
       *
       */
      public DeviceInfo[] protectedDevice;

         // Same sharing rule as excludedDeviceKey: the live array is returned, not a copy.
         @map
         @optional
         @versionClass(version0.class)
         public DeviceInfo[] getProtectedDevice() { return this.protectedDevice; }

         // Stores the array reference as given; individual elements may be null.
         @map
         @optional
         @versionClass(version0.class)
         public void setProtectedDevice(DeviceInfo[] protectedDevice) { this.protectedDevice = protectedDevice; }

      /**
       * Change version of these settings.
       *
       */
      public String changeVersion;

         // Not marked optional, but nothing in this class prevents it from being null.
         @versionClass(version0.class)
         public String getChangeVersion() { return this.changeVersion; }

         @versionClass(version0.class)
         public void setChangeVersion(String changeVersion) { this.changeVersion = changeVersion; }

      /**
       * Default constructor for RecoveryLocationSettings
       */
      public RecoveryLocationSettings() {
         // All three properties start null.
         super();
      }

      /**
       * Convenience constructor for RecoveryLocationSettings
       */
      public RecoveryLocationSettings(
            int[] excludedDeviceKey,
            DeviceInfo[] protectedDevice,
            String changeVersion)
      {
         // Stores both arrays by reference, so the caller and this object share them afterwards.
         this.excludedDeviceKey = excludedDeviceKey;
         this.protectedDevice = protectedDevice;
         this.changeVersion = changeVersion;
      }

      // Renders the dynamic fields, then the key list, the device list and changeVersion, in
      // propertyOrder order.
      @Override
      public String toString() {
         // Starting capacity only; the builder grows with the lists.
         StringBuilder objString = new StringBuilder(200);
         objString.append("(dr.replication.RecoveryLocationSettings) {\n");
         objString.append("   dynamicType = ").append(getDynamicType()).append(",\n");
         objString.append("   dynamicProperty = ");
         // Null prints "null"; an empty array prints an empty bracketed list.
         if (getDynamicProperty() == null) {
            objString.append("null");
         } else {
            objString.append("(vmodl.DynamicProperty) [\n");
            // Null entries print as "null" because each element is concatenated into a string
            // first.
            for (int i = 0; i < getDynamicProperty().length; i++) {
               objString.append("      ").append(StringUtil.indent("" + getDynamicProperty()[i], true));
               if (i < getDynamicProperty().length - 1) {
                  objString.append(",");
               }
               objString.append("\n");
            }
            objString.append("   ]");
         }
         objString.append(",\n   excludedDeviceKey = ");
         // The int array gets its own null check because indexing a null array would throw
         // NullPointerException.
         if (getExcludedDeviceKey() == null) {
            objString.append("null");
         } else {
            // Keys are printed as bare numbers without StringUtil.indent: for keys 2000 and 2001
            // the output is "excludedDeviceKey = (INT) [", then "      2000," and "      2001" on
            // their own lines, then "   ]".
            objString.append("(INT) [\n");
            for (int i = 0; i < getExcludedDeviceKey().length; i++) {
               objString.append("      ").append(getExcludedDeviceKey()[i]);
               if (i < getExcludedDeviceKey().length - 1) {
                  objString.append(",");
               }
               objString.append("\n");
            }
            objString.append("   ]");
         }
         objString.append(",\n   protectedDevice = ");
         // Null list prints "null"; an empty list prints the "(dr.vimext.DeviceInfo) [" header
         // followed by "   ]".
         if (getProtectedDevice() == null) {
            objString.append("null");
         } else {
            objString.append("(dr.vimext.DeviceInfo) [\n");
            // Each DeviceInfo is turned into text with "" + element, so a null entry prints
            // "null", and the text is wrapped by StringUtil.indent with the flag true.
            for (int i = 0; i < getProtectedDevice().length; i++) {
               objString.append("      ").append(StringUtil.indent("" + getProtectedDevice()[i], true));
               if (i < getProtectedDevice().length - 1) {
                  objString.append(",");
               }
               objString.append("\n");
            }
            objString.append("   ]");
         }
         // A null changeVersion prints "null" rather than being left out.
         objString.append(",\n   changeVersion = ").append(getChangeVersion());
         objString.append("\n}");
         return objString.toString();
      }

   }

   /**
    * This structure encapsulates the recovery location details for the vm,
    * including its devices and file information.
    *
    */
   @versionClass(version0.class)
   @wsdlName("DrReplicationProtectedVmRecoveryLocationDetails")
   @data
   @propertyOrder({ "unresolvedDeviceKey", "protectedDevice",
         "protectedSiteResolvedDeviceInfo", "fileInfo" })
   public static class RecoveryLocationDetails
      extends
         DynamicDataImpl {

      // Same fixed serialization identifier as the other nested classes.
      private static final long serialVersionUID = 1L;

      /**
       * List of unresolved vm device keys.
       *
       */
      public int[] unresolvedDeviceKey;

         // Returns the live array; changes made through it alter this object.
         @map
         @optional
         @versionClass(version0.class)
         public int[] getUnresolvedDeviceKey() { return this.unresolvedDeviceKey; }

         // Stores the caller's array reference; null is accepted.
         @map
         @optional
         @versionClass(version0.class)
         public void setUnresolvedDeviceKey(int[] unresolvedDeviceKey) { this.unresolvedDeviceKey = unresolvedDeviceKey; }

      /**
       * List of protected devices.
       *
       */
      public DeviceInfo[] protectedDevice;

         // Returns the stored array without copying.
         @map
         @optional
         @versionClass(version0.class)
         public DeviceInfo[] getProtectedDevice() { return this.protectedDevice; }

         @map
         @optional
         @versionClass(version0.class)
         public void setProtectedDevice(DeviceInfo[] protectedDevice) { this.protectedDevice = protectedDevice; }

      /**
       * List of devices resolved on the protected site.
       *
       */
      public DeviceInfo[] protectedSiteResolvedDeviceInfo;

         // Annotated with version13 while its sibling properties are annotated version0, so this
         // property carries a different version marker.
         @map
         @optional
         @versionClass(version13.class)
         public DeviceInfo[] getProtectedSiteResolvedDeviceInfo() { return this.protectedSiteResolvedDeviceInfo; }

         // Stores the array reference as given.
         @map
         @optional
         @versionClass(version13.class)
         public void setProtectedSiteResolvedDeviceInfo(DeviceInfo[] protectedSiteResolvedDeviceInfo) { this.protectedSiteResolvedDeviceInfo = protectedSiteResolvedDeviceInfo; }

      /**
       * Protected vm's file info.
       *
       */
      public FileInfo fileInfo;

         // Not marked optional, unlike the three array properties, though the field still defaults
         // to null.
         @versionClass(version0.class)
         public FileInfo getFileInfo() { return this.fileInfo; }

         @versionClass(version0.class)
         public void setFileInfo(FileInfo fileInfo) { this.fileInfo = fileInfo; }

      /**
       * Default constructor for RecoveryLocationDetails
       */
      public RecoveryLocationDetails() {
         // All four properties start null.
         super();
      }

      /**
       * Convenience constructor for RecoveryLocationDetails
       */
      public RecoveryLocationDetails(
            int[] unresolvedDeviceKey,
            DeviceInfo[] protectedDevice,
            DeviceInfo[] protectedSiteResolvedDeviceInfo,
            FileInfo fileInfo)
      {
         // Assigns in propertyOrder order; arrays and fileInfo are shared with the caller, not
         // copied.
         this.unresolvedDeviceKey = unresolvedDeviceKey;
         this.protectedDevice = protectedDevice;
         this.protectedSiteResolvedDeviceInfo = protectedSiteResolvedDeviceInfo;
         this.fileInfo = fileInfo;
      }

      // Prints the dynamic fields, then the four declared properties in propertyOrder order.
      @Override
      public String toString() {
         // Starting capacity only; long device lists grow the builder.
         StringBuilder objString = new StringBuilder(240);
         objString.append("(dr.replication.RecoveryLocationDetails) {\n");
         objString.append("   dynamicType = ").append(getDynamicType()).append(",\n");
         objString.append("   dynamicProperty = ");
         // Null prints "null"; an empty array prints an empty bracketed list.
         if (getDynamicProperty() == null) {
            objString.append("null");
         } else {
            objString.append("(vmodl.DynamicProperty) [\n");
            // A null entry prints as "null" through the string concatenation.
            for (int i = 0; i < getDynamicProperty().length; i++) {
               objString.append("      ").append(StringUtil.indent("" + getDynamicProperty()[i], true));
               if (i < getDynamicProperty().length - 1) {
                  objString.append(",");
               }
               objString.append("\n");
            }
            objString.append("   ]");
         }
         objString.append(",\n   unresolvedDeviceKey = ");
         // Separate null check, because reading length on a null int array would throw
         // NullPointerException.
         if (getUnresolvedDeviceKey() == null) {
            objString.append("null");
         } else {
            objString.append("(INT) [\n");
            for (int i = 0; i < getUnresolvedDeviceKey().length; i++) {
               // Keys are appended as plain ints without StringUtil.indent, one per line, with a
               // comma after all but the last.
               objString.append("      ").append(getUnresolvedDeviceKey()[i]);
               if (i < getUnresolvedDeviceKey().length - 1) {
                  objString.append(",");
               }
               objString.append("\n");
            }
            objString.append("   ]");
         }
         objString.append(",\n   protectedDevice = ");
         // Null list prints "null"; an empty list prints the header and a closing bracket.
         if (getProtectedDevice() == null) {
            objString.append("null");
         } else {
            objString.append("(dr.vimext.DeviceInfo) [\n");
            for (int i = 0; i < getProtectedDevice().length; i++) {
               // Each device element is stringified and wrapped by StringUtil.indent with the flag
               // true; a null element prints "null".
               objString.append("      ").append(StringUtil.indent("" + getProtectedDevice()[i], true));
               if (i < getProtectedDevice().length - 1) {
                  objString.append(",");
               }
               objString.append("\n");
            }
            objString.append("   ]");
         }
         objString.append(",\n   protectedSiteResolvedDeviceInfo = ");
         // Same rendering as protectedDevice, under its own label.
         if (getProtectedSiteResolvedDeviceInfo() == null) {
            objString.append("null");
         } else {
            objString.append("(dr.vimext.DeviceInfo) [\n");
            for (int i = 0; i < getProtectedSiteResolvedDeviceInfo().length; i++) {
               // The getter is re-read each pass; a null element prints "null".
               objString.append("      ").append(StringUtil.indent("" + getProtectedSiteResolvedDeviceInfo()[i], true));
               if (i < getProtectedSiteResolvedDeviceInfo().length - 1) {
                  objString.append(",");
               }
               objString.append("\n");
            }
            objString.append("   ]");
         }
         objString.append(",\n   fileInfo = ");
         // The single nested FileInfo is wrapped with the flag false, matching the other non-array
         // nested fields.
         if (getFileInfo() == null) {
            objString.append("null");
         } else {
            objString.append(StringUtil.indent("" + getFileInfo(), false));
         }
         objString.append("\n}");
         return objString.toString();
      }

   }

   /**
    * The data object type ProtectedVm.Peer contains information about the
    * corresponding peer ProtectedVm at the remote site.
    *
    */
   @versionClass(version0.class)
   @wsdlName("DrReplicationProtectedVmPeer")
   @data
   @propertyOrder({ "site", "protectedVm", "state", "providerDetails" })
   public static class Peer
      extends
         DynamicDataImpl {

      // Same fixed serialization identifier as the other nested classes.
      private static final long serialVersionUID = 1L;

      /**
       * The remote site that this protected vm has a peer at.
       *
       */
      public ManagedObjectReference site;

         // The managedObjectType annotation marks this reference as a RemoteSite, but the Java
         // type is a plain ManagedObjectReference, so the compiler doesn't check which kind of
         // object it points to.
         @managedObjectType("com.vmware.vim.binding.dr.site.RemoteSite")
         @versionClass(version0.class)
         public ManagedObjectReference getSite() { return this.site; }

         // Stores any ManagedObjectReference; the annotation is the only statement of the expected
         // kind.
         @managedObjectType("com.vmware.vim.binding.dr.site.RemoteSite")
         @versionClass(version0.class)
         public void setSite(ManagedObjectReference site) { this.site = site; }

      /**
       * The protected vm that is this instance's peer.
       *
       */
      public ManagedObjectReference protectedVm;

         // Points at another ProtectedVm object, the counterpart of this one on the remote site.
         @managedObjectType("com.vmware.vim.binding.dr.replication.ProtectedVm")
         @versionClass(version0.class)
         public ManagedObjectReference getProtectedVm() { return this.protectedVm; }

         // No check that the reference is of the annotated ProtectedVm kind.
         @managedObjectType("com.vmware.vim.binding.dr.replication.ProtectedVm")
         @versionClass(version0.class)
         public void setProtectedVm(ManagedObjectReference protectedVm) { this.protectedVm = protectedVm; }

      /**
       * The state of the protected vm on the peer site.
       *
       */
      public State state;

         // Uses the same ProtectedVm.State enum that getState delivers for the local vm, so local
         // and peer states can be compared directly.
         @versionClass(version0.class)
         public State getState() { return this.state; }

         // Accepts null, which toString prints as "state = null".
         @versionClass(version0.class)
         public void setState(State state) { this.state = state; }

      /**
       * Replication provider specific details reported for the vm on the
       * remote site.
       *
       */
      public ReplicationProviderVmDetails providerDetails;

         // Marked optional, so null is a valid value for a peer that reports no provider details.
         @optional
         @versionClass(version0.class)
         public ReplicationProviderVmDetails getProviderDetails() { return this.providerDetails; }

         // Stores the caller's object by reference.
         @optional
         @versionClass(version0.class)
         public void setProviderDetails(ReplicationProviderVmDetails providerDetails) { this.providerDetails = providerDetails; }

      /**
       * Default constructor for Peer
       */
      public Peer() {
         // All four properties start null.
         super();
      }

      /**
       * Convenience constructor for Peer
       */
      public Peer(
            ManagedObjectReference site,
            ManagedObjectReference protectedVm,
            State state,
            ReplicationProviderVmDetails providerDetails)
      {
         // Assigns in propertyOrder order without copying the references.
         this.site = site;
         this.protectedVm = protectedVm;
         this.state = state;
         this.providerDetails = providerDetails;
      }

      // Prints the dynamic fields, then site, protectedVm, state and providerDetails in
      // propertyOrder order.
      @Override
      public String toString() {
         // Starting capacity only.
         StringBuilder objString = new StringBuilder(240);
         objString.append("(dr.replication.Peer) {\n");
         objString.append("   dynamicType = ").append(getDynamicType()).append(",\n");
         objString.append("   dynamicProperty = ");
         // Null prints "null"; an empty array prints an empty bracketed list.
         if (getDynamicProperty() == null) {
            objString.append("null");
         } else {
            objString.append("(vmodl.DynamicProperty) [\n");
            // Null entries print "null" through the string concatenation.
            for (int i = 0; i < getDynamicProperty().length; i++) {
               objString.append("      ").append(StringUtil.indent("" + getDynamicProperty()[i], true));
               if (i < getDynamicProperty().length - 1) {
                  objString.append(",");
               }
               objString.append("\n");
            }
            objString.append("   ]");
         }
         objString.append(",\n   site = ");
         // References get a null branch so that null prints plainly; otherwise their text is
         // wrapped by StringUtil.indent with the flag false.
         if (getSite() == null) {
            objString.append("null");
         } else {
            objString.append(StringUtil.indent("" + getSite(), false));
         }
         objString.append(",\n   protectedVm = ");
         // Same pattern as site for the peer ProtectedVm reference.
         if (getProtectedVm() == null) {
            objString.append("null");
         } else {
            objString.append(StringUtil.indent("" + getProtectedVm(), false));
         }
         // The enum is appended through its name: a peer in the recovered state prints "state =
         // recovered", and null prints "state = null".
         objString.append(",\n   state = ").append(getState());
         objString.append(",\n   providerDetails = ");
         // A nested ReplicationProviderVmDetails prints its own multi-line block, wrapped with the
         // flag false.
         if (getProviderDetails() == null) {
            objString.append("null");
         } else {
            objString.append(StringUtil.indent("" + getProviderDetails(), false));
         }
         objString.append("\n}");
         return objString.toString();
      }

   }

   /**
    * This structure encapsulates the vm info attributes that describe the
    * virtual machine hosted on this site.
    *
    */
   @versionClass(version0.class)
   @wsdlName("DrReplicationProtectedVmVmInfo")
   @data
   @propertyOrder({ "vm", "biosUUID", "instanceUUID", "productionVmInvalid",
         "productionVmFault", "name", "configFileLocation",
         "snapshotDirectory", "suspendDirectory", "logDirectory",
         "replicableDevice" })
   public static class VmInfo
      extends
         DynamicDataImpl {

      // Same fixed serialization identifier as the other nested classes.
      private static final long serialVersionUID = 1L;

      /**
       * Reference to the virtual machine on this site.
       *
       */
      public ManagedObjectReference vm;

         // Annotated as a VirtualMachine reference and not marked optional, yet the field defaults
         // to null until set.
         @managedObjectType("com.vmware.vim.binding.vim.VirtualMachine")
         @versionClass(version0.class)
         public ManagedObjectReference getVm() { return this.vm; }

         @managedObjectType("com.vmware.vim.binding.vim.VirtualMachine")
         @versionClass(version0.class)
         public void setVm(ManagedObjectReference vm) { this.vm = vm; }

      /**
       * The BIOS UUID of the vm.
       *
       */
      public String biosUUID;

         // Optional string; null means no value was reported.
         @optional
         @versionClass(version0.class)
         public String getBiosUUID() { return this.biosUUID; }

         @optional
         @versionClass(version0.class)
         public void setBiosUUID(String biosUUID) { this.biosUUID = biosUUID; }

      /**
       * The instance UUID of the vm.
       *
       */
      public String instanceUUID;

         // Optional, like biosUUID; either may be null on its own.
         @optional
         @versionClass(version0.class)
         public String getInstanceUUID() { return this.instanceUUID; }

         @optional
         @versionClass(version0.class)
         public void setInstanceUUID(String instanceUUID) { this.instanceUUID = instanceUUID; }

      /**
       * Whether the production vm is invalid.
       *
       */
      public boolean productionVmInvalid;

         // Primitive flag; false is both the default and an explicit value.
         @versionClass(version0.class)
         public boolean isProductionVmInvalid() { return this.productionVmInvalid; }

         @versionClass(version0.class)
         public void setProductionVmInvalid(boolean productionVmInvalid) { this.productionVmInvalid = productionVmInvalid; }

      /**
       * Fault for the production vm, or null if there is none.
       *
       */
      public Exception productionVmFault;

         // Typed as Exception, so a fault is carried as a value inside the data object rather than
         // thrown; null when none is recorded.
         @optional
         @versionClass(version0.class)
         public Exception getProductionVmFault() { return this.productionVmFault; }

         // Stores the exception object as given; nothing here throws it.
         @optional
         @versionClass(version0.class)
         public void setProductionVmFault(Exception productionVmFault) { this.productionVmFault = productionVmFault; }

      /**
       * Name of the protected virtual machine on this site.
       *
       */
      public String name;

         // Not marked optional, but nothing here enforces a non-null value.
         @versionClass(version0.class)
         public String getName() { return this.name; }

         @versionClass(version0.class)
         public void setName(String name) { this.name = name; }

      /**
       * Location of the vm's configuration file.
       *
       */
      public FileLocation configFileLocation;

         // Required by annotation, unlike the three directory locations that follow.
         @versionClass(version0.class)
         public FileLocation getConfigFileLocation() { return this.configFileLocation; }

         @versionClass(version0.class)
         public void setConfigFileLocation(FileLocation configFileLocation) { this.configFileLocation = configFileLocation; }

      /**
       * Location of the protected virtual machine's snapshot directory.
       *
       */
      public DirectoryLocation snapshotDirectory;

         // Optional; null when no snapshot directory is reported.
         @optional
         @versionClass(version0.class)
         public DirectoryLocation getSnapshotDirectory() { return this.snapshotDirectory; }

         @optional
         @versionClass(version0.class)
         public void setSnapshotDirectory(DirectoryLocation snapshotDirectory) { this.snapshotDirectory = snapshotDirectory; }

      /**
       * Location of the virtual machine's suspend directory.
       *
       */
      public DirectoryLocation suspendDirectory;

         // Optional; null when no suspend directory is reported.
         @optional
         @versionClass(version0.class)
         public DirectoryLocation getSuspendDirectory() { return this.suspendDirectory; }

         @optional
         @versionClass(version0.class)
         public void setSuspendDirectory(DirectoryLocation suspendDirectory) { this.suspendDirectory = suspendDirectory; }

      /**
       * Location of the virtual machine's logging directory.
       *
       */
      public DirectoryLocation logDirectory;

         // Optional; null when no log directory is reported.
         @optional
         @versionClass(version0.class)
         public DirectoryLocation getLogDirectory() { return this.logDirectory; }

         @optional
         @versionClass(version0.class)
         public void setLogDirectory(DirectoryLocation logDirectory) { this.logDirectory = logDirectory; }

      /**
       * List of devices that can be replicated.
       *
       */
      public VirtualDevice[] replicableDevice;

         // Returns the live array, so writes through it change this object.
         @map
         @optional
         @versionClass(version0.class)
         public VirtualDevice[] getReplicableDevice() { return this.replicableDevice; }

         // Stores the array reference; null and empty are both allowed and print differently.
         @map
         @optional
         @versionClass(version0.class)
         public void setReplicableDevice(VirtualDevice[] replicableDevice) { this.replicableDevice = replicableDevice; }

      /**
       * Default constructor for VmInfo
       */
      public VmInfo() {
         // All references start null and productionVmInvalid starts false.
         super();
      }

      /**
       * Convenience constructor for VmInfo
       */
      public VmInfo(
            ManagedObjectReference vm,
            String biosUUID,
            String instanceUUID,
            boolean productionVmInvalid,
            Exception productionVmFault,
            String name,
            FileLocation configFileLocation,
            DirectoryLocation snapshotDirectory,
            DirectoryLocation suspendDirectory,
            DirectoryLocation logDirectory,
            VirtualDevice[] replicableDevice)
      {
         // The eleven parameters follow propertyOrder order, and several share a type (three
         // Strings, three DirectoryLocations), so swapped arguments compile without error.
         this.vm = vm;
         this.biosUUID = biosUUID;
         this.instanceUUID = instanceUUID;
         this.productionVmInvalid = productionVmInvalid;
         this.productionVmFault = productionVmFault;
         this.name = name;
         this.configFileLocation = configFileLocation;
         this.snapshotDirectory = snapshotDirectory;
         this.suspendDirectory = suspendDirectory;
         this.logDirectory = logDirectory;
         this.replicableDevice = replicableDevice;
      }

      // Prints the dynamic fields, then all eleven properties in propertyOrder order.
      @Override
      public String toString() {
         // Larger starting capacity for the eleven properties; still only an initial size.
         StringBuilder objString = new StringBuilder(520);
         objString.append("(dr.replication.VmInfo) {\n");
         objString.append("   dynamicType = ").append(getDynamicType()).append(",\n");
         objString.append("   dynamicProperty = ");
         // Null prints "null"; an empty array prints an empty bracketed list.
         if (getDynamicProperty() == null) {
            objString.append("null");
         } else {
            objString.append("(vmodl.DynamicProperty) [\n");
            // Null elements print "null" through the string concatenation.
            for (int i = 0; i < getDynamicProperty().length; i++) {
               objString.append("      ").append(StringUtil.indent("" + getDynamicProperty()[i], true));
               if (i < getDynamicProperty().length - 1) {
                  objString.append(",");
               }
               objString.append("\n");
            }
            objString.append("   ]");
         }
         objString.append(",\n   vm = ");
         // The reference is wrapped with the flag false, or printed as "null".
         if (getVm() == null) {
            objString.append("null");
         } else {
            objString.append(StringUtil.indent("" + getVm(), false));
         }
         // Strings are appended directly, so null UUIDs print as "null".
         objString.append(",\n   biosUUID = ").append(getBiosUUID());
         objString.append(",\n   instanceUUID = ").append(getInstanceUUID());
         objString.append(",\n   productionVmInvalid = ").append(isProductionVmInvalid());
         objString.append(",\n   productionVmFault = ");
         // A present fault is stringified with Throwable.toString, giving the class name followed
         // by the message when one exists, then wrapped by StringUtil.indent.
         if (getProductionVmFault() == null) {
            objString.append("null");
         } else {
            objString.append(StringUtil.indent("" + getProductionVmFault(), false));
         }
         objString.append(",\n   name = ").append(getName());
         objString.append(",\n   configFileLocation = ");
         // Each location object below uses the same null-or-indent pattern.
         if (getConfigFileLocation() == null) {
            objString.append("null");
         } else {
            objString.append(StringUtil.indent("" + getConfigFileLocation(), false));
         }
         objString.append(",\n   snapshotDirectory = ");
         if (getSnapshotDirectory() == null) {
            objString.append("null");
         } else {
            objString.append(StringUtil.indent("" + getSnapshotDirectory(), false));
         }
         objString.append(",\n   suspendDirectory = ");
         if (getSuspendDirectory() == null) {
            objString.append("null");
         } else {
            objString.append(StringUtil.indent("" + getSuspendDirectory(), false));
         }
         objString.append(",\n   logDirectory = ");
         if (getLogDirectory() == null) {
            objString.append("null");
         } else {
            objString.append(StringUtil.indent("" + getLogDirectory(), false));
         }
         objString.append(",\n   replicableDevice = ");
         // Null prints "null"; an empty array prints the "(vim.vm.device.VirtualDevice) [" header
         // and a closing bracket.
         if (getReplicableDevice() == null) {
            objString.append("null");
         } else {
            objString.append("(vim.vm.device.VirtualDevice) [\n");
            // Each device is wrapped with the flag true; a null element prints "null", and a comma
            // follows all but the last.
            for (int i = 0; i < getReplicableDevice().length; i++) {
               objString.append("      ").append(StringUtil.indent("" + getReplicableDevice()[i], true));
               if (i < getReplicableDevice().length - 1) {
                  objString.append(",");
               }
               objString.append("\n");
            }
            objString.append("   ]");
         }
         objString.append("\n}");
         return objString.toString();
      }

   }

   /**
    * This structure encapsulates the placeholder vm details for the
    * protected vm.
    *
    */
   @versionClass(version0.class)
   @wsdlName("DrReplicationProtectedVmPlaceholderVmInfo")
   @data
   @propertyOrder({ "vm", "folder", "computeResource", "resourcePool", "host",
         "datacenter", "placeholderCreationFault", "repairNeeded" })
   public static class PlaceholderVmInfo
      extends
         DynamicDataImpl {

      // Same fixed serialization identifier as the other nested classes.
      private static final long serialVersionUID = 1L;

      /**
       * Reference to the placeholder vm.
       *
       */
      public ManagedObjectReference vm;

         // Optional, so null is a valid value; the placeholderCreationFault property below holds
         // the fault when creation did not succeed.
         @managedObjectType("com.vmware.vim.binding.vim.VirtualMachine")
         @optional
         @versionClass(version0.class)
         public ManagedObjectReference getVm() { return this.vm; }

         @managedObjectType("com.vmware.vim.binding.vim.VirtualMachine")
         @optional
         @versionClass(version0.class)
         public void setVm(ManagedObjectReference vm) { this.vm = vm; }

      /**
       * Folder of the placeholder vm.
       *
       */
      public ManagedObjectReference folder;

         // Optional folder reference; null is allowed.
         @managedObjectType("com.vmware.vim.binding.vim.Folder")
         @optional
         @versionClass(version0.class)
         public ManagedObjectReference getFolder() { return this.folder; }

         @managedObjectType("com.vmware.vim.binding.vim.Folder")
         @optional
         @versionClass(version0.class)
         public void setFolder(ManagedObjectReference folder) { this.folder = folder; }

      /**
       * The compute resource
       *
       */
      public ManagedObjectReference computeResource;

         // The compute resource, resource pool, host and datacenter references below are all
         // optional and annotated with their vim types, but the Java type doesn't enforce those
         // types.
         @managedObjectType("com.vmware.vim.binding.vim.ComputeResource")
         @optional
         @versionClass(version0.class)
         public ManagedObjectReference getComputeResource() { return this.computeResource; }

         @managedObjectType("com.vmware.vim.binding.vim.ComputeResource")
         @optional
         @versionClass(version0.class)
         public void setComputeResource(ManagedObjectReference computeResource) { this.computeResource = computeResource; }

      /**
       * The resource pool.
       *
       */
      public ManagedObjectReference resourcePool;

         @managedObjectType("com.vmware.vim.binding.vim.ResourcePool")
         @optional
         @versionClass(version0.class)
         public ManagedObjectReference getResourcePool() { return this.resourcePool; }

         @managedObjectType("com.vmware.vim.binding.vim.ResourcePool")
         @optional
         @versionClass(version0.class)
         public void setResourcePool(ManagedObjectReference resourcePool) { this.resourcePool = resourcePool; }

      /**
       * The host.
       *
       */
      public ManagedObjectReference host;

         @managedObjectType("com.vmware.vim.binding.vim.HostSystem")
         @optional
         @versionClass(version0.class)
         public ManagedObjectReference getHost() { return this.host; }

         @managedObjectType("com.vmware.vim.binding.vim.HostSystem")
         @optional
         @versionClass(version0.class)
         public void setHost(ManagedObjectReference host) { this.host = host; }

      /**
       * The datacenter.
       *
       */
      public ManagedObjectReference datacenter;

         @managedObjectType("com.vmware.vim.binding.vim.Datacenter")
         @optional
         @versionClass(version0.class)
         public ManagedObjectReference getDatacenter() { return this.datacenter; }

         @managedObjectType("com.vmware.vim.binding.vim.Datacenter")
         @optional
         @versionClass(version0.class)
         public void setDatacenter(ManagedObjectReference datacenter) { this.datacenter = datacenter; }

      /**
       * Not null if placeholder vm was not created.
       *
       */
      public Exception placeholderCreationFault;

         // Typed as Exception and carried as data; a non-null value records that the placeholder
         // vm was not created.
         @optional
         @versionClass(version0.class)
         public Exception getPlaceholderCreationFault() { return this.placeholderCreationFault; }

         @optional
         @versionClass(version0.class)
         public void setPlaceholderCreationFault(Exception placeholderCreationFault) { this.placeholderCreationFault = placeholderCreationFault; }

      /**
       * Whether the placeholder vm needs repair.
       *
       */
      public boolean repairNeeded;

         // Primitive flag that defaults to false; the enclosing interface's repairPlaceholder task
         // acts on the same placeholder vm.
         @versionClass(version0.class)
         public boolean isRepairNeeded() { return this.repairNeeded; }

         @versionClass(version0.class)
         public void setRepairNeeded(boolean repairNeeded) { this.repairNeeded = repairNeeded; }

      /**
       * Default constructor for PlaceholderVmInfo
       */
      public PlaceholderVmInfo() {
         // All references start null and repairNeeded starts false.
         super();
      }

      /**
       * Convenience constructor for PlaceholderVmInfo
       */
      public PlaceholderVmInfo(
            ManagedObjectReference vm,
            ManagedObjectReference folder,
            ManagedObjectReference computeResource,
            ManagedObjectReference resourcePool,
            ManagedObjectReference host,
            ManagedObjectReference datacenter,
            Exception placeholderCreationFault,
            boolean repairNeeded)
      {
         // Six of the eight parameters are ManagedObjectReference, so their order must follow
         // propertyOrder exactly; a swapped pair compiles without error.
         this.vm = vm;
         this.folder = folder;
         this.computeResource = computeResource;
         this.resourcePool = resourcePool;
         this.host = host;
         this.datacenter = datacenter;
         this.placeholderCreationFault = placeholderCreationFault;
         this.repairNeeded = repairNeeded;
      }

      // Prints the dynamic fields, then the eight properties in propertyOrder order.
      @Override
      public String toString() {
         // Starting capacity only.
         StringBuilder objString = new StringBuilder(400);
         objString.append("(dr.replication.PlaceholderVmInfo) {\n");
         objString.append("   dynamicType = ").append(getDynamicType()).append(",\n");
         objString.append("   dynamicProperty = ");
         // Null prints "null"; an empty array prints an empty bracketed list.
         if (getDynamicProperty() == null) {
            objString.append("null");
         } else {
            objString.append("(vmodl.DynamicProperty) [\n");
            // Null entries print "null" through the string concatenation.
            for (int i = 0; i < getDynamicProperty().length; i++) {
               objString.append("      ").append(StringUtil.indent("" + getDynamicProperty()[i], true));
               if (i < getDynamicProperty().length - 1) {
                  objString.append(",");
               }
               objString.append("\n");
            }
            objString.append("   ]");
         }
         objString.append(",\n   vm = ");
         // Each of the six references below is printed as "null" or wrapped by StringUtil.indent
         // with the flag false.
         if (getVm() == null) {
            objString.append("null");
         } else {
            objString.append(StringUtil.indent("" + getVm(), false));
         }
         objString.append(",\n   folder = ");
         if (getFolder() == null) {
            objString.append("null");
         } else {
            objString.append(StringUtil.indent("" + getFolder(), false));
         }
         objString.append(",\n   computeResource = ");
         if (getComputeResource() == null) {
            objString.append("null");
         } else {
            objString.append(StringUtil.indent("" + getComputeResource(), false));
         }
         objString.append(",\n   resourcePool = ");
         if (getResourcePool() == null) {
            objString.append("null");
         } else {
            objString.append(StringUtil.indent("" + getResourcePool(), false));
         }
         objString.append(",\n   host = ");
         if (getHost() == null) {
            objString.append("null");
         } else {
            objString.append(StringUtil.indent("" + getHost(), false));
         }
         objString.append(",\n   datacenter = ");
         if (getDatacenter() == null) {
            objString.append("null");
         } else {
            objString.append(StringUtil.indent("" + getDatacenter(), false));
         }
         objString.append(",\n   placeholderCreationFault = ");
         // A present fault is rendered through Throwable.toString and then indented.
         if (getPlaceholderCreationFault() == null) {
            objString.append("null");
         } else {
            objString.append(StringUtil.indent("" + getPlaceholderCreationFault(), false));
         }
         // Primitive flag, so it always prints true or false.
         objString.append(",\n   repairNeeded = ").append(isRepairNeeded());
         objString.append("\n}");
         return objString.toString();
      }

   }

   /**
    * This structure encapsulates the vm info attributes that describe the
    * production virtual machine.
    *
    */
   @versionClass(version0.class)
   @wsdlName("DrReplicationProtectedVmProductionVmInfo")
   @data
   @propertyOrder({ "name", "annotation", "guestId", "numCPUs", "memoryMB",
         "template", "vmVersion" })
   public static class ProductionVmInfo
      extends
         DynamicDataImpl {

      // Same fixed serialization identifier as the other nested classes.
      private static final long serialVersionUID = 1L;

      /**
       * Name of the production virtual machine.
       *
       */
      public String name;

         // Not marked optional, but the field defaults to null until set.
         @versionClass(version0.class)
         public String getName() { return this.name; }

         @versionClass(version0.class)
         public void setName(String name) { this.name = name; }

      /**
       * The 'annotation' value of the vm.
       *
       */
      public String annotation;

         // The only optional property of this class; null means no annotation was reported.
         @optional
         @versionClass(version0.class)
         public String getAnnotation() { return this.annotation; }

         @optional
         @versionClass(version0.class)
         public void setAnnotation(String annotation) { this.annotation = annotation; }

      /**
       * The guest id of the vm.
       *
       */
      public String guestId;

         // Plain string with no check on its content.
         @versionClass(version0.class)
         public String getGuestId() { return this.guestId; }

         @versionClass(version0.class)
         public void setGuestId(String guestId) { this.guestId = guestId; }

      /**
       * The number of cpus of the vm.
       *
       */
      public int numCPUs;

         // Primitive int with no range check in the setter; zero is both the default and an
         // accepted value, and negative numbers are stored as given.
         @versionClass(version0.class)
         public int getNumCPUs() { return this.numCPUs; }

         @versionClass(version0.class)
         public void setNumCPUs(int numCPUs) { this.numCPUs = numCPUs; }

      /**
       * The memory (in MB) of the vm
       *
       */
      public int memoryMB;

         // The unit is megabytes per the field comment; the setter performs no range check, so 0
         // is both the default and a storable value.
         @versionClass(version0.class)
         public int getMemoryMB() { return this.memoryMB; }

         @versionClass(version0.class)
         public void setMemoryMB(int memoryMB) { this.memoryMB = memoryMB; }

      /**
       * Is the vm a template?
       *
       */
      public boolean template;

         // Primitive flag that defaults to false.
         @versionClass(version0.class)
         public boolean isTemplate() { return this.template; }

         @versionClass(version0.class)
         public void setTemplate(boolean template) { this.template = template; }

      /**
       * The version of the vm.
       *
       */
      public String vmVersion;

         // Stored as a string, so its format isn't checked here.
         @versionClass(version0.class)
         public String getVmVersion() { return this.vmVersion; }

         @versionClass(version0.class)
         public void setVmVersion(String vmVersion) { this.vmVersion = vmVersion; }

      /**
       * Default constructor for ProductionVmInfo
       */
      public ProductionVmInfo() {
         // Strings start null and the numeric and boolean fields start at 0 and false.
         super();
      }

      /**
       * Convenience constructor for ProductionVmInfo
       */
      public ProductionVmInfo(
            String name,
            String annotation,
            String guestId,
            int numCPUs,
            int memoryMB,
            boolean template,
            String vmVersion)
      {
         // Assigns all seven properties in propertyOrder order; numCPUs and memoryMB are both int,
         // so swapping them compiles without error.
         this.name = name;
         this.annotation = annotation;
         this.guestId = guestId;
         this.numCPUs = numCPUs;
         this.memoryMB = memoryMB;
         this.template = template;
         this.vmVersion = vmVersion;
      }

      // Prints the dynamic fields, then the seven properties in propertyOrder order.
      @Override
      public String toString() {
         // Starting capacity only.
         StringBuilder objString = new StringBuilder(360);
         objString.append("(dr.replication.ProductionVmInfo) {\n");
         objString.append("   dynamicType = ").append(getDynamicType()).append(",\n");
         objString.append("   dynamicProperty = ");
         // Null prints "null"; an empty array prints an empty bracketed list.
         if (getDynamicProperty() == null) {
            objString.append("null");
         } else {
            objString.append("(vmodl.DynamicProperty) [\n");
            // Null entries print "null" through the string concatenation.
            for (int i = 0; i < getDynamicProperty().length; i++) {
               objString.append("      ").append(StringUtil.indent("" + getDynamicProperty()[i], true));
               if (i < getDynamicProperty().length - 1) {
                  objString.append(",");
               }
               objString.append("\n");
            }
            objString.append("   ]");
         }
         // Every property is appended directly with no null branch: null strings print "null" and
         // numbers print as decimals, so numCPUs 4 and memoryMB 8192 give "numCPUs = 4" and
         // "memoryMB = 8192" on consecutive lines.
         objString.append(",\n   name = ").append(getName());
         objString.append(",\n   annotation = ").append(getAnnotation());
         objString.append(",\n   guestId = ").append(getGuestId());
         objString.append(",\n   numCPUs = ").append(getNumCPUs());
         objString.append(",\n   memoryMB = ").append(getMemoryMB());
         objString.append(",\n   template = ").append(isTemplate());
         objString.append(",\n   vmVersion = ").append(getVmVersion());
         objString.append("\n}");
         return objString.toString();
      }

   }

}
