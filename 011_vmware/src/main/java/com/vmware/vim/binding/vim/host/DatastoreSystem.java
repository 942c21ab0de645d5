package com.vmware.vim.binding.vim.host;

import com.vmware.vim.binding.impl.vmodl.DynamicDataImpl;
import com.vmware.vim.binding.vim.version.v7_0;
import com.vmware.vim.binding.vim.version.version1;
import com.vmware.vim.binding.vim.version.version10;
import com.vmware.vim.binding.vim.version.version11;
import com.vmware.vim.binding.vim.version.version2;
import com.vmware.vim.binding.vim.version.version5;
import com.vmware.vim.binding.vim.version.version7;
import com.vmware.vim.binding.vim.version.version9;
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
import com.vmware.vim.binding.vmodl.secret;
import com.vmware.vim.binding.vmodl.task;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.Future;
import com.vmware.vim.vmomi.core.util.StringUtil;

/**
 * Managed object binding for the host datastore system, offering operations
 * to add or remove datastores, expand or extend a VMFS datastore, and query
 * for ways to create, expand or extend a VMFS datastore.
 */
@versionClass(version1.class)
@fullyQualifiedVmodlName("vim.host.DatastoreSystem")
@managed
@wsdlName("HostDatastoreSystem")
public interface DatastoreSystem extends ManagedObject {

   /**
    * The datastores that are owned by this system.
    *
    * <br>Privilege Required: <code>System.View</code>
    */
   @privilege("System.View") @readonly @optional @managedObjectType("com.vmware.vim.binding.vim.Datastore") @map @name("datastore") @versionClass(version1.class) void getDatastore(@optional @managedObjectType("com.vmware.vim.binding.vim.Datastore") Future<ManagedObjectReference[]> _returnValue);

   /**
    * Property returning {@link com.vmware.vim.binding.vim.host.DatastoreSystem.Capabilities}
    */
   @readonly @name("capabilities") @versionClass(version2.class) void getCapabilities(Future<DatastoreSystem.Capabilities> _returnValue);

   /**
    * Queries a datastore for the accessibility of specified virtual machines
    * on the datastore.
    *
    * <br>Privilege Required: <code>System.Read</code>
    *
    * @param vmIds ids of the virtual machines
    * @return an array of the virtual machines for which the query is executed;
    * for each virtual machine an access result is returned
    */
   @privilege("System.Read") @internal @list @wsdlName("CheckVmFileAccessibility") @versionClass(version9.class) void checkVmFileAccessibility(@map @name("vmIds") @versionClass(version9.class) String[] vmIds, @list Future<DatastoreSystem.VmFileAccessibilityResult[]> _returnValue);

   /**
    * Configures the credential of the datastore principal.
    *
    * <br>Privilege Required: <code>Host.Config.Maintenance</code>
    *
    * @param userName The user name of the credential.
    * @param password The password of the credential.
    */
   @privilege("Host.Config.Maintenance") @faults({"InvalidState", "HostConfigFault"}) @wsdlName("ConfigureDatastorePrincipal") @versionClass(version1.class) void configureDatastorePrincipal(@name("userName") @versionClass(version1.class) String userName, @optional @secret @name("password") @versionClass(version1.class) String password, Future<Void> _returnValue);

   /**
    * Creates a new local datastore on the host.
    * @param name A human-readable name assigned to the datastore.
    * @param path The path backing the datastore.
    * @return A managed object reference to the created datastore.
    */
   @privilege("Host.Config.Storage") @faults({"DuplicateName", "HostConfigFault", "FileNotFound", "InvalidName"}) @wsdlName("CreateLocalDatastore") @versionClass(version1.class) void createLocalDatastore(@name("name") @versionClass(version1.class) String name, @name("path") @versionClass(version1.class) String path, @managedObjectType("com.vmware.vim.binding.vim.Datastore") Future<ManagedObjectReference> _returnValue);

   /**
    * Create a NAS datastore, for example, a directory in an NFS volume.
    */
   @privilege("Host.Config.Storage") @faults({"DuplicateName", "AlreadyExists", "HostConfigFault"}) @wsdlName("CreateNasDatastore") @versionClass(version1.class) void createNasDatastore(@name("spec") @versionClass(version1.class) NasVolume.Specification spec, @managedObjectType("com.vmware.vim.binding.vim.Datastore") Future<ManagedObjectReference> _returnValue);

   /**
    * Creates a VMFS volume on the host.
    */
   @privilege("Host.Config.Storage") @faults({"DuplicateName", "HostConfigFault"}) @wsdlName("CreateVmfsDatastore") @versionClass(version1.class) void createVmfsDatastore(@name("spec") @versionClass(version1.class) VmfsDatastoreCreateSpec spec, @managedObjectType("com.vmware.vim.binding.vim.Datastore") Future<ManagedObjectReference> _returnValue);

   /**
    * Creates a Vvol datastore.
    */
   @privilege("Host.Config.Storage") @faults({"NotFound", "DuplicateName", "HostConfigFault", "InvalidName"}) @wsdlName("CreateVvolDatastore") @versionClass(version10.class) void createVvolDatastore(@name("spec") @versionClass(version10.class) DatastoreSystem.VvolDatastoreSpec spec, @managedObjectType("com.vmware.vim.binding.vim.Datastore") Future<ManagedObjectReference> _returnValue);

   /**
    * Creates a Vvol datastore.
    * <br>Privilege Required: <code>Host.Config.Storage</code>
    *
    * @param spec A VvolDatastoreSpecInternal that describes the properties of
    * the new datastore to be created.
    */
   @privilege("Host.Config.Storage") @faults({"DuplicateName", "HostConfigFault", "FileNotFound", "InvalidName"}) @wsdlName("CreateVvolDatastoreInternal") @versionClass(version10.class) @internal void createVvolDatastoreInternal(@name("spec") @versionClass(version10.class) VvolDatastoreSpecInternal spec, @managedObjectType("com.vmware.vim.binding.vim.Datastore") Future<ManagedObjectReference> _returnValue);

   /**
    * Disables support for clustered VMDK on a specified VMFS volume.
    *
    * @param datastore The managed object reference of the VMFS volume on which
    * the operation is requested.
    */
   @privilege("Host.Config.Storage") @faults({"NotFound", "HostConfigFault"}) @wsdlName("DisableClusteredVmdkSupport") @versionClass(v7_0.class) void disableClusteredVmdkSupport(@name("datastore") @versionClass(v7_0.class) @managedObjectType("com.vmware.vim.binding.vim.Datastore") ManagedObjectReference datastore, Future<Void> _returnValue);

   /**
    * Enables support for clustered VMDK on a specified VMFS volume.
    *
    * @param datastore The managed object reference of the VMFS volume on which
    * the operation is requested.
    */
   @privilege("Host.Config.Storage") @faults({"NotFound", "HostConfigFault"}) @wsdlName("EnableClusteredVmdkSupport") @versionClass(v7_0.class) void enableClusteredVmdkSupport(@name("datastore") @versionClass(v7_0.class) @managedObjectType("com.vmware.vim.binding.vim.Datastore") ManagedObjectReference datastore, Future<Void> _returnValue);

   /**
    * Expands a previously created VMFS volume on the host.
    */
   @privilege("Host.Config.Storage") @faults({"NotFound", "HostConfigFault"}) @wsdlName("ExpandVmfsDatastore") @versionClass(version5.class) void expandVmfsDatastore(@name("datastore") @versionClass(version5.class) @managedObjectType("com.vmware.vim.binding.vim.Datastore") ManagedObjectReference datastore, @name("spec") @versionClass(version5.class) VmfsDatastoreExpandSpec spec, @managedObjectType("com.vmware.vim.binding.vim.Datastore") Future<ManagedObjectReference> _returnValue);

   /**
    * Adds space to a previously created VMFS volume.
    */
   @privilege("Host.Config.Storage") @faults({"NotFound", "HostConfigFault"}) @wsdlName("ExtendVmfsDatastore") @versionClass(version1.class) void extendVmfsDatastore(@name("datastore") @versionClass(version1.class) @managedObjectType("com.vmware.vim.binding.vim.Datastore") ManagedObjectReference datastore, @name("spec") @versionClass(version1.class) VmfsDatastoreExtendSpec spec, @managedObjectType("com.vmware.vim.binding.vim.Datastore") Future<ManagedObjectReference> _returnValue);

   /**
    * Notifies the host about an event occurring on datastores.
    *
    * @param eventType The type of event.
    * @param datastore The datastores concerned.
    */
   @wsdlName("NotifyDatastore") @internal @versionClass(version10.class) @privilege("Host.Config.Storage") void NotifyDatastore(@name("eventType") @versionClass(version10.class) String eventType, @optional @map @name("datastore") @versionClass(version10.class) @managedObjectType("com.vmware.vim.binding.vim.Datastore") ManagedObjectReference[] datastore, Future<Void> _returnValue);

   /**
    * Processes a VMFS update operation on a datastore.
    *
    * @param uuid UUID of a datastore on which the VMFS update occurs
    * @param operation Type of the operation to be processed. See
    * {@link com.vmware.vim.binding.vim.host.DatastoreSystem.VmfsEventType}
    */
   @wsdlName("ProcessVmfsDatastoreUpdate") @internal @versionClass(version11.class) @privilege("Host.Config.Storage") void processVmfsDatastoreUpdate(@name("uuid") @versionClass(version11.class) String uuid, @name("operation") @versionClass(version11.class) DatastoreSystem.VmfsEventType operation, Future<Void> _returnValue);

   /**
    * Returns candidate disks that can be used for creating a new VMFS
    * datastore.
    *
    * @param datastore Managed object reference of an existing VMFS datastore,
    * or null.
    * @return Returns an array of SCSI disks that are available for creating a
    * new VMFS datastore.
    */
   @list @privilege("Host.Config.Storage") @faults({"NotFound", "HostConfigFault"}) @wsdlName("QueryAvailableDisksForVmfs") @versionClass(version1.class) void queryAvailableDisksForVmfs(@optional @name("datastore") @versionClass(version1.class) @managedObjectType("com.vmware.vim.binding.vim.Datastore") ManagedObjectReference datastore, @optional @list Future<ScsiDisk[]> _returnValue);

   /**
    * Provides information about unresolved VMFS volumes.
    */
   @list @privilege("System.Read") @wsdlName("QueryUnresolvedVmfsVolumes") @versionClass(version5.class) void queryUnresolvedVmfsVolumes(@optional @list Future<UnresolvedVmfsVolume[]> _returnValue);

   /**
    * Queries options for creating a VMFS datastore on a device.
    */
   @list @privilege("Host.Config.Storage") @faults({"NotFound", "HostConfigFault"}) @wsdlName("QueryVmfsDatastoreCreateOptions") @versionClass(version1.class) void queryVmfsDatastoreCreateOptions(@name("devicePath") @versionClass(version1.class) String devicePath, @optional @name("vmfsMajorVersion") @versionClass(version7.class) Integer vmfsMajorVersion, @optional @list Future<VmfsDatastoreOption[]> _returnValue);

   /**
    * Returns information about how a datastore can be expanded.
    */
   @list @privilege("Host.Config.Storage") @faults({"NotFound", "HostConfigFault"}) @wsdlName("QueryVmfsDatastoreExpandOptions") @versionClass(version5.class) void queryVmfsDatastoreExpandOptions(@name("datastore") @versionClass(version5.class) @managedObjectType("com.vmware.vim.binding.vim.Datastore") ManagedObjectReference datastore, @optional @list Future<VmfsDatastoreOption[]> _returnValue);

   /**
    * Queries options for extending the datastore with the given device.
    */
   @list @privilege("Host.Config.Storage") @faults({"NotFound", "HostConfigFault"}) @wsdlName("QueryVmfsDatastoreExtendOptions") @versionClass(version1.class) void queryVmfsDatastoreExtendOptions(@name("datastore") @versionClass(version1.class) @managedObjectType("com.vmware.vim.binding.vim.Datastore") ManagedObjectReference datastore, @name("devicePath") @versionClass(version1.class) String devicePath, @optional @name("suppressExpandCandidates") @versionClass(version5.class) Boolean suppressExpandCandidates, @optional @list Future<VmfsDatastoreOption[]> _returnValue);

   /**
    * Removes the datastore from the host.
    */
   @privilege("Host.Config.Storage") @faults({"NotFound", "HostConfigFault", "ResourceInUse"}) @wsdlName("RemoveDatastore") @versionClass(version1.class) void removeDatastore(@name("datastore") @versionClass(version1.class) @managedObjectType("com.vmware.vim.binding.vim.Datastore") ManagedObjectReference datastore, Future<Void> _returnValue);

   /**
    * Removes a list of datastores.
    *
    * @param datastore Array of datastore objects to remove
    * @return An identifier for the delete task
    */
   @wsdlName("RemoveDatastoreEx_Task") @privilege("Host.Config.Storage") @versionClass(version10.class) @task @map @faults("HostConfigFault") void removeDatastoreEx(@name("datastore") @versionClass(version10.class) @map @managedObjectType("com.vmware.vim.binding.vim.Datastore") ManagedObjectReference[] datastore, @managedObjectType("com.vmware.vim.binding.vim.Task") Future<ManagedObjectReference> _returnValue);

   /**
    * This is used for resolution of an unresolved VMFS volume.
    */
   @wsdlName("ResignatureUnresolvedVmfsVolume_Task") @versionClass(version5.class) @task @privilege("Host.Config.Storage") @faults({"VmfsAmbiguousMount", "HostConfigFault"}) void resignatureUnresolvedVmfsVolume(@name("resolutionSpec") @versionClass(version5.class) UnresolvedVmfsResignatureSpec resolutionSpec, @managedObjectType("com.vmware.vim.binding.vim.Task") Future<ManagedObjectReference> _returnValue);

   /**
    * Sets the datastore to be used for swap files on the referenced host.
    */
   @privilege("Host.Config.Storage") @faults({"InaccessibleDatastore", "DatastoreNotWritableOnHost"}) @wsdlName("UpdateLocalSwapDatastore") @versionClass(version2.class) void updateLocalSwapDatastore(@optional @name("datastore") @versionClass(version2.class) @managedObjectType("com.vmware.vim.binding.vim.Datastore") ManagedObjectReference datastore, Future<Void> _returnValue);

   /**
    * Modifies a Vvol datastore.
    * <br>Privilege Required: <code>Host.Config.Storage</code>
    *
    * @param spec A VvolDatastoreSpecInternal that describes the new properties
    * of the datastore
    */
   @privilege("Host.Config.Storage") @faults({"HostConfigFault", "NotFound"}) @wsdlName("UpdateVvolDatastoreInternal") @versionClass(version10.class) @internal void UpdateVvolDatastoreInternal(@name("spec") @versionClass(version10.class) VvolDatastoreSpecInternal spec, Future<Void> _returnValue);

   /**
    * The VMFS volume event type.
    */
   @internal
   @wsdlName("HostDatastoreSystemVmfsEventType")
   @versionClass(version11.class)
   public enum VmfsEventType {
      /**
       * VMFS volume is created
       */
      Create,
      /**
       * VMFS volume is expanded
       */
      Expand,
      /**
       * VMFS volume is extended
       */
      Extend,
      /**
       * VMFS volume is removed
       */
      Remove,
      /**
       * VMFS volume is upgraded
       */
      Upgrade,
   }

   /**
    * Datastore-related event types.
    */
   @internal
   @wsdlName("HostDatastoreSystemDatastoreEventType")
   @versionClass(version10.class)
   public enum DatastoreEventType {
      /**
       * Constant names are used as written. Renaming or reordering one changes its name() or
       * ordinal() for any code that stores or compares them.
       */
      VvolFastPolling,
      PreUnmount,
      FailedUnmount,
   }

   /**
    * Supported capabilities of the host datastore system.
    */
   @versionClass(version2.class)
   @data
   @propertyOrder(value =  { "nfsMountCreationRequired", "nfsMountCreationSupported", "localDatastoreSupported", "vmfsExtentExpansionSupported" })
   @wsdlName("HostDatastoreSystemCapabilities")
   public static class Capabilities extends DynamicDataImpl {
      // Fixed stream version id. Changing it makes Java serialization reject instances written
      // with the old value.
      private static final long serialVersionUID = 1L;

      // Primitive booleans default to false, so a capability that was never set reads the same as
      // one reported as unsupported.
      public boolean nfsMountCreationRequired;
      public boolean nfsMountCreationSupported;
      /**
       * true means host can create local datastore
       */
      public boolean localDatastoreSupported;
      /**
       * true means VMFS datastore can be expanded
       */
      public Boolean vmfsExtentExpansionSupported;

      // Leaves the three primitive flags false and the boxed flag null until the setters or the
      // field writes fill them in.
      public Capabilities() {
      }

      // Arguments follow the @propertyOrder sequence. The last one is boxed and may be passed as
      // null to leave the expansion capability unreported.
      public Capabilities(boolean nfsMountCreationRequired, boolean nfsMountCreationSupported, boolean localDatastoreSupported, Boolean vmfsExtentExpansionSupported) {
         this.nfsMountCreationRequired = nfsMountCreationRequired;
         this.nfsMountCreationSupported = nfsMountCreationSupported;
         this.localDatastoreSupported = localDatastoreSupported;
         this.vmfsExtentExpansionSupported = vmfsExtentExpansionSupported;
      }

      // Each accessor carries the version of the field it exposes. These three date from version2,
      // while the expansion accessors below are tagged version5.
      @versionClass(version2.class)
      public boolean isNfsMountCreationRequired() {
         return nfsMountCreationRequired;
      }

      @versionClass(version2.class)
      public void setNfsMountCreationRequired(boolean nfsMountCreationRequired) {
         this.nfsMountCreationRequired = nfsMountCreationRequired;
      }

      @versionClass(version2.class)
      public boolean isNfsMountCreationSupported() {
         return nfsMountCreationSupported;
      }

      @versionClass(version2.class)
      public void setNfsMountCreationSupported(boolean nfsMountCreationSupported) {
         this.nfsMountCreationSupported = nfsMountCreationSupported;
      }

      @versionClass(version2.class)
      public boolean isLocalDatastoreSupported() {
         return localDatastoreSupported;
      }

      @versionClass(version2.class)
      public void setLocalDatastoreSupported(boolean localDatastoreSupported) {
         this.localDatastoreSupported = localDatastoreSupported;
      }

      // Unlike the three primitive is-accessors, this one returns a boxed Boolean and can return
      // null. Callers that unbox it straight into a boolean would throw NullPointerException when
      // the field is unset.
      @optional
      @versionClass(version5.class)
      @Deprecated
      public Boolean isVmfsExtentExpansionSupported() {
         return vmfsExtentExpansionSupported;
      }

      // Non-deprecated accessor for the same field. It returns exactly what the deprecated
      // is-accessor returns, null included.
      @optional
      @versionClass(version5.class)
      public Boolean getVmfsExtentExpansionSupported() { return vmfsExtentExpansionSupported; }
      // Passing null clears the capability back to "not reported".
      @optional
      @versionClass(version5.class)
      public void setVmfsExtentExpansionSupported(Boolean vmfsExtentExpansionSupported) { this.vmfsExtentExpansionSupported = vmfsExtentExpansionSupported; }

      @Override
      public String toString() {
         // The capacity is only an initial sizing hint. The builder grows on its own if the
         // rendered text is longer.
         StringBuilder objString = new StringBuilder(240);
         objString.append("(vim.host.Capabilities) {\n");

         // dynamic data
         objString.append("   ");
         objString.append("dynamicType = ");
         objString.append(getDynamicType());
         objString.append(",");
         objString.append("\n");

         objString.append("   ");
         objString.append("dynamicProperty = ");
         // A null dynamic property array prints as the bare word "null". An empty array still
         // prints the brackets, as "(vmodl.DynamicProperty) [" followed by a line holding only the
         // closing "]".
         if (getDynamicProperty() == null) {
            objString.append("null");
         } else {
            objString.append("(vmodl.DynamicProperty) [\n");
            // The getter is called again on every pass, so the array must not be swapped out by
            // another thread while this method runs.
            for (int i = 0; i < getDynamicProperty().length; i++) {
               objString.append("      ");
               // Concatenating with "" turns each element into a string and renders a null element
               // as "null" instead of throwing.
               objString.append(StringUtil.indent(getDynamicProperty()[i] + "" , true));
               // A separator goes after every element but the last. Three elements give commas
               // after the first and second only.
               if (i < getDynamicProperty().length - 1) {
                  objString.append(",");
               }
               objString.append("\n");
            }
            objString.append("   ");
            objString.append("]");
         }
         // Every field line but the final one ends with a comma. The last field is appended
         // without one so the block closes cleanly.
         objString.append(",");
         objString.append("\n");

         objString.append("   ");
         objString.append("nfsMountCreationRequired = ");
         objString.append(isNfsMountCreationRequired());
         objString.append(",");
         objString.append("\n");

         objString.append("   ");
         objString.append("nfsMountCreationSupported = ");
         objString.append(isNfsMountCreationSupported());
         objString.append(",");
         objString.append("\n");

         objString.append("   ");
         objString.append("localDatastoreSupported = ");
         objString.append(isLocalDatastoreSupported());
         objString.append(",");
         objString.append("\n");

         objString.append("   ");
         objString.append("vmfsExtentExpansionSupported = ");
         // This is the deprecated accessor. It returns the boxed field, so an unset value prints
         // as "null" rather than false. For example, a version2 peer that never sends the field
         // yields "vmfsExtentExpansionSupported = null".
         objString.append(isVmfsExtentExpansionSupported());
         objString.append("\n");

         objString.append("}");
         return objString.toString();
      }
   }

   /**
    * Vvol Datastore creation specification
    */
   @versionClass(version10.class)
   @data
   @propertyOrder(value =  { "name", "scId" })
   @wsdlName("HostDatastoreSystemVvolDatastoreSpec")
   public static class VvolDatastoreSpec extends DynamicDataImpl {
      // Fixed stream version id; changing it breaks reading previously serialized instances.
      private static final long serialVersionUID = 1L;

      /**
       * datastore name
       */
      public String name;
      /**
       * storage container id
       */
      public String scId;

      // Both strings stay null until set. toString then prints them as "null".
      public VvolDatastoreSpec() {
      }

      // Argument order matches @propertyOrder: name first, then storage container id.
      public VvolDatastoreSpec(String name, String scId) {
         this.name = name;
         this.scId = scId;
      }

      @versionClass(version10.class)
      public String getName() { return name; }

      @versionClass(version10.class)
      public void setName(String name) { this.name = name; }

      @versionClass(version10.class)
      public String getScId() { return scId; }

      @versionClass(version10.class)
      public void setScId(String scId) { this.scId = scId; }

      @Override
      public String toString() {
         // Initial capacity is a sizing hint only; longer output simply grows the builder.
         StringBuilder objString = new StringBuilder(160);
         objString.append("(vim.host.VvolDatastoreSpec) {\n");

         // dynamic data
         objString.append("   ");
         objString.append("dynamicType = ");
         objString.append(getDynamicType());
         objString.append(",");
         objString.append("\n");

         objString.append("   ");
         objString.append("dynamicProperty = ");
         if (getDynamicProperty() == null) {
            objString.append("null");
         } else {
            objString.append("(vmodl.DynamicProperty) [\n");
            for (int i = 0; i < getDynamicProperty().length; i++) {
               objString.append("      ");
               objString.append(StringUtil.indent(getDynamicProperty()[i] + "" , true));
               if (i < getDynamicProperty().length - 1) {
                  objString.append(",");
               }
               objString.append("\n");
            }
            objString.append("   ");
            objString.append("]");
         }
         objString.append(",");
         objString.append("\n");

         objString.append("   ");
         objString.append("name = ");
         // StringBuilder.append(String) writes "null" for a null value, so an unset name shows as
         // "name = null" without any explicit check.
         objString.append(getName());
         objString.append(",");
         objString.append("\n");

         objString.append("   ");
         objString.append("scId = ");
         // Last field of the block, so no trailing comma follows it.
         objString.append(getScId());
         objString.append("\n");

         objString.append("}");
         return objString.toString();
      }
   }

   /**
    * Result from a VM file accessibility check, including the fault in case
    * of failure.
    */
   @internal
   @versionClass(version9.class)
   @data
   @propertyOrder(value =  { "vmId", "accessible", "error" })
   @wsdlName("HostDatastoreSystemVmFileAccessibilityResult")
   public static class VmFileAccessibilityResult extends DynamicDataImpl {
      // Fixed stream version id; changing it breaks reading previously serialized instances.
      private static final long serialVersionUID = 1L;

      /**
       * Id of the VM for which the result is reported
       */
      public String vmId;
      /**
       * Accessibility result of the VM on the datastore
       */
      public boolean accessible;
      /**
       * fault if any encountered while check the VM accessibility
       */
      public Exception error;

      public VmFileAccessibilityResult() {
      }

      // accessible is a primitive and always has a value. error is null when no fault was recorded
      // for that VM.
      public VmFileAccessibilityResult(String vmId, boolean accessible, Exception error) {
         this.vmId = vmId;
         this.accessible = accessible;
         this.error = error;
      }

      @versionClass(version9.class)
      public String getVmId() { return vmId; }

      @versionClass(version9.class)
      public void setVmId(String vmId) { this.vmId = vmId; }

      // Primitive accessor: false covers both "not accessible" and a result where the flag was
      // never set.
      @versionClass(version9.class)
      public boolean isAccessible() { return accessible; }

      @versionClass(version9.class)
      public void setAccessible(boolean accessible) { this.accessible = accessible; }

      // Optional, so null is the normal value when the check raised no fault.
      @optional
      @versionClass(version9.class)
      public Exception getError() { return error; }

      @optional
      @versionClass(version9.class)
      public void setError(Exception error) { this.error = error; }

      @Override
      public String toString() {
         StringBuilder objString = new StringBuilder(200);
         objString.append("(vim.host.VmFileAccessibilityResult) {\n");

         // dynamic data
         objString.append("   ");
         objString.append("dynamicType = ");
         objString.append(getDynamicType());
         objString.append(",");
         objString.append("\n");

         objString.append("   ");
         objString.append("dynamicProperty = ");
         if (getDynamicProperty() == null) {
            objString.append("null");
         } else {
            objString.append("(vmodl.DynamicProperty) [\n");
            for (int i = 0; i < getDynamicProperty().length; i++) {
               objString.append("      ");
               objString.append(StringUtil.indent(getDynamicProperty()[i] + "" , true));
               if (i < getDynamicProperty().length - 1) {
                  objString.append(",");
               }
               objString.append("\n");
            }
            objString.append("   ");
            objString.append("]");
         }
         objString.append(",");
         objString.append("\n");

         objString.append("   ");
         objString.append("vmId = ");
         objString.append(getVmId());
         objString.append(",");
         objString.append("\n");

         objString.append("   ");
         objString.append("accessible = ");
         // A primitive boolean never prints as "null", unlike the boxed fields in the other types.
         objString.append(isAccessible());
         objString.append(",");
         objString.append("\n");

         objString.append("   ");
         objString.append("error = ");
         // Null is checked explicitly so that only a real fault goes through StringUtil.indent. A
         // missing fault prints "error = null".
         if (getError() == null) {
            objString.append("null");
         } else {
            // Single nested values use the false flag here, whereas elements of the dynamic
            // property array use true. Keep that pairing when adding fields.
            objString.append(StringUtil.indent(getError() + "" , false));
         }
         objString.append("\n");

         objString.append("}");
         return objString.toString();
      }
   }

   /**
    * Result of a datastore operation (remove datastores)
    */
   @versionClass(version10.class)
   @data
   @propertyOrder(value =  { "key", "fault" })
   @wsdlName("HostDatastoreSystemDatastoreResult")
   public static class DatastoreResult extends DynamicDataImpl {
      // Fixed stream version id; changing it breaks reading previously serialized instances.
      private static final long serialVersionUID = 1L;

      /**
       * datastore object
       */
      public ManagedObjectReference key;
      /**
       * a fault if any encountered during operation on the datastores
       */
      public Exception fault;

      public DatastoreResult() {
      }

      // key identifies the datastore the result refers to. fault stays null when no error was
      // recorded for it.
      public DatastoreResult(ManagedObjectReference key, Exception fault) {
         this.key = key;
         this.fault = fault;
      }

      // The type annotation marks the returned reference as a Datastore. Code that builds a
      // DatastoreResult should store only datastore references in key.
      @versionClass(version10.class)
      public @managedObjectType("com.vmware.vim.binding.vim.Datastore")
      ManagedObjectReference getKey() { return key; }

      @versionClass(version10.class)
      public @managedObjectType("com.vmware.vim.binding.vim.Datastore")
      void setKey(ManagedObjectReference key) { this.key = key; }

      // Optional, so a null fault is an expected value and not an error in the result itself.
      @optional
      @versionClass(version10.class)
      public Exception getFault() { return fault; }

      @optional
      @versionClass(version10.class)
      public void setFault(Exception fault) { this.fault = fault; }

      @Override
      public String toString() {
         // Sizing hint only; the builder grows past it as needed.
         StringBuilder objString = new StringBuilder(160);
         objString.append("(vim.host.DatastoreResult) {\n");

         // dynamic data
         objString.append("   ");
         objString.append("dynamicType = ");
         objString.append(getDynamicType());
         objString.append(",");
         objString.append("\n");

         objString.append("   ");
         objString.append("dynamicProperty = ");
         if (getDynamicProperty() == null) {
            objString.append("null");
         } else {
            objString.append("(vmodl.DynamicProperty) [\n");
            for (int i = 0; i < getDynamicProperty().length; i++) {
               objString.append("      ");
               objString.append(StringUtil.indent(getDynamicProperty()[i] + "" , true));
               if (i < getDynamicProperty().length - 1) {
                  objString.append(",");
               }
               objString.append("\n");
            }
            objString.append("   ");
            objString.append("]");
         }
         objString.append(",");
         objString.append("\n");

         objString.append("   ");
         objString.append("key = ");
         // key is checked for null before indenting, so an unset reference prints as "key = null".
         if (getKey() == null) {
            objString.append("null");
         } else {
            objString.append(StringUtil.indent(getKey() + "" , false));
         }
         // key is not the last field, so it keeps its trailing comma. Only fault, printed last,
         // omits it.
         objString.append(",");
         objString.append("\n");

         objString.append("   ");
         objString.append("fault = ");
         // Same null handling as key; a result with no fault prints "fault = null".
         if (getFault() == null) {
            objString.append("null");
         } else {
            objString.append(StringUtil.indent(getFault() + "" , false));
         }
         objString.append("\n");

         objString.append("}");
         return objString.toString();
      }
   }
}
