/*
 * Declares the remote interface of a compute resource and the data objects that its properties and
 * operations carry. Every method returns void and passes its result to the trailing Future
 * argument, so callers read the result from that future and never from a return value. The nested
 * ConfigInfo, ConfigSpec, HostSPBMLicenseInfo and Summary classes are mutable holders whose public
 * fields are mirrored by getters and setters. getConfigurationEx delivers a ConfigInfo,
 * reconfigureEx takes a ConfigSpec, and getSummary delivers a Summary. Each holder extends
 * DynamicDataImpl, prints the inherited dynamic type and dynamic property array first in a
 * multi-line toString, and does no validation of its own.
 */
package com.vmware.vim.binding.vim;

import com.vmware.vim.binding.impl.vmodl.DynamicDataImpl;
import com.vmware.vim.binding.vim.version.v6_9_1;
import com.vmware.vim.binding.vim.version.v7_0;
import com.vmware.vim.binding.vim.version.v7_0_2_0;
import com.vmware.vim.binding.vim.version.version1;
import com.vmware.vim.binding.vim.version.version2;
import com.vmware.vim.binding.vim.version.version7;
import com.vmware.vim.binding.vim.version.version8;
import com.vmware.vim.binding.vmodl.ManagedObjectReference;
import com.vmware.vim.binding.vmodl.data;
import com.vmware.vim.binding.vmodl.faults;
import com.vmware.vim.binding.vmodl.fullyQualifiedVmodlName;
import com.vmware.vim.binding.vmodl.internal;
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
 * Managed object binding for a compute resource.
 */
@fullyQualifiedVmodlName("vim.ComputeResource")
@managed
@versionClass(version1.class)
@wsdlName("ComputeResource")
public interface ComputeResource extends ManagedEntity {

   /**
    * The resource pool of this compute resource.
    */
   @readonly
   @name("resourcePool")
   @privilege("System.View")
   @versionClass(version1.class)
   @optional
   @managedObjectType("com.vmware.vim.binding.vim.ResourcePool")
   public void getResourcePool(@optional @managedObjectType("com.vmware.vim.binding.vim.ResourcePool") Future<ManagedObjectReference> done);

   /**
    * A list of host systems in this compute resource.
    */
   @readonly
   @name("host")
   @privilege("System.View")
   @versionClass(version1.class)
   @optional
   @managedObjectType("com.vmware.vim.binding.vim.HostSystem")
   @map
   public void getHost(@optional @managedObjectType("com.vmware.vim.binding.vim.HostSystem") Future<ManagedObjectReference[]> done);

   /**
    * List of accessible datastores.
    */
   @readonly
   @name("datastore")
   @privilege("System.View")
   @versionClass(version1.class)
   @optional
   @managedObjectType("com.vmware.vim.binding.vim.Datastore")
   @map
   public void getDatastore(@optional @managedObjectType("com.vmware.vim.binding.vim.Datastore") Future<ManagedObjectReference[]> done);

   /**
    * List of accessible networks.
    */
   @readonly
   @name("network")
   @privilege("System.View")
   @versionClass(version1.class)
   @optional
   @managedObjectType("com.vmware.vim.binding.vim.Network")
   @map
   public void getNetwork(@optional @managedObjectType("com.vmware.vim.binding.vim.Network") Future<ManagedObjectReference[]> done);

   /**
    * Basic properties of a compute resource.
    */
   @readonly
   @name("summary")
   @versionClass(version1.class)
   public void getSummary(Future<ComputeResource.Summary> done);

   /**
    * EnvironmentBrowser of this compute resource.
    */
   @readonly
   @name("environmentBrowser")
   @privilege("System.View")
   @versionClass(version1.class)
   @optional
   @managedObjectType("com.vmware.vim.binding.vim.EnvironmentBrowser")
   public void getEnvironmentBrowser(@optional @managedObjectType("com.vmware.vim.binding.vim.EnvironmentBrowser") Future<ManagedObjectReference> done);

   /**
    * The set of properties for a standalone host or cluster.
    */
   @readonly
   @name("configurationEx")
   @versionClass(version2.class)
   public void getConfigurationEx(Future<ComputeResource.ConfigInfo> done);

   /**
    * Indicating whether lifecycle management is enabled on this compute resource.
    */
   @readonly
   @name("lifecycleManaged")
   @privilege("System.View")
   @versionClass(v6_9_1.class)
   @optional
   public void isLifecycleManaged(@optional Future<Boolean> done);

   /**
    * Internal method on clusters to turn off cluster lifecycle management.
    *
    * @param done
    *          On success, completes with void result.
    */
   @versionClass(v7_0.class)
   @wsdlName("DisableLifecycleManagement")
   @privilege("dynamic")
   @internal
   @faults("NoPermission")
   public void disableLifecycleManagement(Future<Void> done);

   /**
    * Internal method on clusters to turn on lifecycle management.
    *
    * @param done
    *          On success, completes with <code>LifecycleOperationResult</code>
    *          result.
    */
   @versionClass(v7_0.class)
   @wsdlName("EnableLifecycleManagement")
   @privilege("dynamic")
   @internal
   @faults({"InvalidState", "NoPermission"})
   public void enableLifecycleManagement(@optional Future<LifecycleOperationResult> done);

   /**
    * Reconfigure the compute resource as specified by the spec.
    *
    * @param spec
    *          Configuration spec.
    * @param modify
    *          If "true" then the specification is applied as a modification on
    *          the existing configuration (what's changed, not what's there).
    *          If "false" then apply it as the new configuration (what's there,
    *          not what's changed).
    */
   @versionClass(version2.class)
   @wsdlName("ReconfigureComputeResource_Task")
   @privilege("Host.Inventory.EditCluster")
   @task
   public void reconfigureEx(@name("spec") @versionClass(version2.class) ComputeResource.ConfigSpec spec,
                             @name("modify") @versionClass(version2.class) boolean modify,
                             @managedObjectType("com.vmware.vim.binding.vim.Task") Future<ManagedObjectReference> done);

   /**
    * Subset of the compute resource properties that is persisted.
    */
   @versionClass(version2.class)
   @wsdlName("ComputeResourceConfigInfo")
   @data
   @propertyOrder( {"vmSwapPlacement", "spbmEnabled", "defaultHardwareVersionKey", "maximumHardwareVersionKey"})
   public static class ConfigInfo extends DynamicDataImpl {
      // Holds the persisted settings that getConfigurationEx delivers; every field is a reference
      // type, so null marks a property with no value, and nothing here ties
      // defaultHardwareVersionKey to maximumHardwareVersionKey or checks either format. Java
      // serialization compares this fixed id when it reads a stored object, so the id must stay in
      // step with the field layout.
      private static final long serialVersionUID = 1L;

      /**
       * Placement policy for the virtual machine swapfile.
       */
      public String vmSwapPlacement;

      /**
       * Whether the compute resource is "Storage Policy Based Management"
       * capable.
       */
      public Boolean spbmEnabled;

      /**
       * Default virtual hardware version of virtual machines created in this
       * cluster.
       */
      public String defaultHardwareVersionKey;

      /**
       * The current maximum virtual hardware version key that is supported by
       * the hosts in the cluster.
       */
      public String maximumHardwareVersionKey;

      // Leaves all four fields null; callers fill them afterwards through the setters or the
      // public fields.
      public ConfigInfo() {
      }

      // Arguments follow the order of the propertyOrder annotation; three of them are Strings, so
      // swapping two keys compiles without error, and passing null leaves that property unset.
      public ConfigInfo(String vmSwapPlacement, Boolean spbmEnabled, String defaultHardwareVersionKey,
                        String maximumHardwareVersionKey) {
         this.vmSwapPlacement = vmSwapPlacement;
         this.spbmEnabled = spbmEnabled;
         this.defaultHardwareVersionKey = defaultHardwareVersionKey;
         this.maximumHardwareVersionKey = maximumHardwareVersionKey;
      }

      // This getter carries no optional tag, unlike its ConfigSpec counterpart, yet it still
      // returns null after the no-arg constructor.
      @versionClass(version2.class)
      public String getVmSwapPlacement() {
         return this.vmSwapPlacement;
      }

      @versionClass(version2.class)
      public void setVmSwapPlacement(String _value) {
         this.vmSwapPlacement = _value;
      }

      // Deprecated alias that returns the same field as getSpbmEnabled; toString still reads
      // through it, so both accessors must keep returning spbmEnabled.
      @optional
      @versionClass(version7.class)
      @Deprecated
      public Boolean isSpbmEnabled() {
         return this.spbmEnabled;
      }

      // The Boolean is boxed, so null means no value was supplied and is distinct from false;
      // unboxing a null result into a boolean throws NullPointerException.
      @optional
      @versionClass(version7.class)
      public Boolean getSpbmEnabled() {
         return this.spbmEnabled;
      }

      @optional
      @versionClass(version7.class)
      public void setSpbmEnabled(Boolean _value) {
         this.spbmEnabled = _value;
      }

      // Each accessor pair carries the same version tag as its sibling setter, and this property's
      // tag differs from that of maximumHardwareVersionKey.
      @optional
      @versionClass(version8.class)
      public String getDefaultHardwareVersionKey() {
         return this.defaultHardwareVersionKey;
      }

      @optional
      @versionClass(version8.class)
      public void setDefaultHardwareVersionKey(String _value) {
         this.defaultHardwareVersionKey = _value;
      }

      @optional
      @versionClass(v7_0_2_0.class)
      public String getMaximumHardwareVersionKey() {
         return this.maximumHardwareVersionKey;
      }

      @optional
      @versionClass(v7_0_2_0.class)
      public void setMaximumHardwareVersionKey(String _value) {
         this.maximumHardwareVersionKey = _value;
      }

      // Builds a multi-line dump: a "(vim.ConfigInfo) {" header, then dynamicType, dynamicProperty
      // and the four properties in propertyOrder order, one per line indented three spaces and
      // joined by ",\n", and a closing "\n}"; a null String or Boolean prints as "null".
      @Override
      public String toString() {
         // 240 is only the starting capacity; the builder grows on its own when many dynamic
         // properties or long keys need more room.
         StringBuilder objString = new StringBuilder(240);
         objString.append("(vim.ConfigInfo) {\n");
         objString.append("   ");
         objString.append("dynamicType = ");
         objString.append(this.getDynamicType());
         objString.append(",\n");
         objString.append("   ");
         objString.append("dynamicProperty = ");
         // A null array prints "null", but an empty array prints the "[" header line followed
         // directly by an indented "]", so the two cases stay distinguishable in the output.
         if (this.getDynamicProperty() == null) {
            objString.append("null");
         }
         else {
            objString.append("(vmodl.DynamicProperty) [\n");
            // With two dynamic properties, the first line gets six spaces, the indented element
            // and a comma, while the second gets no comma because i then equals length minus 1;
            // both lines end in a newline.
            for (int i = 0; i < this.getDynamicProperty().length; i++) {
               objString.append("      ");
               // Concatenating with "" turns a null element into the text "null" instead of
               // throwing, before StringUtil.indent processes it.
               objString.append(StringUtil.indent("" + this.getDynamicProperty()[i], true));
               if (i < this.getDynamicProperty().length - 1) {
                  objString.append(",");
               }
               objString.append("\n");
            }
            objString.append("   ");
            objString.append("]");
         }
         objString.append(",\n");
         objString.append("   ");
         objString.append("vmSwapPlacement = ");
         objString.append(this.getVmSwapPlacement());
         objString.append(",\n");
         objString.append("   ");
         objString.append("spbmEnabled = ");
         // Reads spbmEnabled through the deprecated accessor; a null value prints as "null".
         objString.append(this.isSpbmEnabled());
         objString.append(",\n");
         objString.append("   ");
         objString.append("defaultHardwareVersionKey = ");
         objString.append(this.getDefaultHardwareVersionKey());
         objString.append(",\n");
         objString.append("   ");
         objString.append("maximumHardwareVersionKey = ");
         objString.append(this.getMaximumHardwareVersionKey());
         objString.append("\n}");
         return objString.toString();
      }
   }

   /**
    * Subset of the compute resource properties that can be changed.
    */
   @versionClass(version2.class)
   @wsdlName("ComputeResourceConfigSpec")
   @data
   @propertyOrder( {"vmSwapPlacement", "spbmEnabled", "defaultHardwareVersionKey", "desiredSoftwareSpec", "maximumHardwareVersionKey"})
   public static class ConfigSpec extends DynamicDataImpl {
      // Carries the changeable settings that reconfigureEx takes. It has the same four fields as
      // ConfigInfo plus desiredSoftwareSpec, all references, so null marks a property the caller
      // did not set.
      private static final long serialVersionUID = 1L;

      /**
       * Placement policy for the virtual machine swapfile.
       */
      public String vmSwapPlacement;

      /**
       * Whether the compute resource is "Storage Policy Based Management"
       * capable.
       */
      public Boolean spbmEnabled;

      /**
       * Default virtual hardware version of virtual machines created in this
       * cluster.
       */
      public String defaultHardwareVersionKey;

      /**
       * Compute resource desired software specification.
       */
      public DesiredSoftwareSpec desiredSoftwareSpec;

      /**
       * The current maximum virtual hardware version key that is supported by
       * the hosts in the cluster.
       */
      public String maximumHardwareVersionKey;

      // Leaves every field null, so a spec built this way and passed unchanged sets no property.
      public ConfigSpec() {
      }

      // desiredSoftwareSpec comes fourth, between the two hardware version keys, matching
      // propertyOrder; vmSwapPlacement and the two keys are all Strings, so an argument mix-up
      // among them is not caught at compile time.
      public ConfigSpec(String vmSwapPlacement, Boolean spbmEnabled, String defaultHardwareVersionKey,
                        DesiredSoftwareSpec desiredSoftwareSpec, String maximumHardwareVersionKey) {
         this.vmSwapPlacement = vmSwapPlacement;
         this.spbmEnabled = spbmEnabled;
         this.defaultHardwareVersionKey = defaultHardwareVersionKey;
         this.desiredSoftwareSpec = desiredSoftwareSpec;
         this.maximumHardwareVersionKey = maximumHardwareVersionKey;
      }

      // Tagged optional here, unlike the matching getter in ConfigInfo.
      @optional
      @versionClass(version2.class)
      public String getVmSwapPlacement() {
         return this.vmSwapPlacement;
      }

      @optional
      @versionClass(version2.class)
      public void setVmSwapPlacement(String _value) {
         this.vmSwapPlacement = _value;
      }

      // Deprecated alias that returns the same field as getSpbmEnabled; toString depends on it.
      @optional
      @versionClass(version7.class)
      @Deprecated
      public Boolean isSpbmEnabled() {
         return this.spbmEnabled;
      }

      @optional
      @versionClass(version7.class)
      public Boolean getSpbmEnabled() {
         return this.spbmEnabled;
      }

      @optional
      @versionClass(version7.class)
      public void setSpbmEnabled(Boolean _value) {
         this.spbmEnabled = _value;
      }

      @optional
      @versionClass(version8.class)
      public String getDefaultHardwareVersionKey() {
         return this.defaultHardwareVersionKey;
      }

      @optional
      @versionClass(version8.class)
      public void setDefaultHardwareVersionKey(String _value) {
         this.defaultHardwareVersionKey = _value;
      }

      // Returns the stored reference itself, so changes made through the returned object also show
      // in this spec and in its toString.
      @optional
      @versionClass(v7_0.class)
      public DesiredSoftwareSpec getDesiredSoftwareSpec() {
         return this.desiredSoftwareSpec;
      }

      // Stores the argument by reference without copying; a later change to that object changes
      // what this spec carries.
      @optional
      @versionClass(v7_0.class)
      public void setDesiredSoftwareSpec(DesiredSoftwareSpec _value) {
         this.desiredSoftwareSpec = _value;
      }

      @optional
      @versionClass(v7_0_2_0.class)
      public String getMaximumHardwareVersionKey() {
         return this.maximumHardwareVersionKey;
      }

      @optional
      @versionClass(v7_0_2_0.class)
      public void setMaximumHardwareVersionKey(String _value) {
         this.maximumHardwareVersionKey = _value;
      }

      // Uses the same layout as ConfigInfo.toString, with desiredSoftwareSpec printed as a nested
      // block between defaultHardwareVersionKey and maximumHardwareVersionKey.
      @Override
      public String toString() {
         // Starts larger than ConfigInfo's builder because the spec has one more property, which
         // may be a long nested block.
         StringBuilder objString = new StringBuilder(280);
         objString.append("(vim.ConfigSpec) {\n");
         objString.append("   ");
         objString.append("dynamicType = ");
         objString.append(this.getDynamicType());
         objString.append(",\n");
         objString.append("   ");
         objString.append("dynamicProperty = ");
         if (this.getDynamicProperty() == null) {
            objString.append("null");
         }
         else {
            objString.append("(vmodl.DynamicProperty) [\n");
            for (int i = 0; i < this.getDynamicProperty().length; i++) {
               objString.append("      ");
               objString.append(StringUtil.indent("" + this.getDynamicProperty()[i], true));
               if (i < this.getDynamicProperty().length - 1) {
                  objString.append(",");
               }
               objString.append("\n");
            }
            objString.append("   ");
            objString.append("]");
         }
         objString.append(",\n");
         objString.append("   ");
         objString.append("vmSwapPlacement = ");
         objString.append(this.getVmSwapPlacement());
         objString.append(",\n");
         objString.append("   ");
         objString.append("spbmEnabled = ");
         objString.append(this.isSpbmEnabled());
         objString.append(",\n");
         objString.append("   ");
         objString.append("defaultHardwareVersionKey = ");
         objString.append(this.getDefaultHardwareVersionKey());
         objString.append(",\n");
         objString.append("   ");
         objString.append("desiredSoftwareSpec = ");
         // A null desiredSoftwareSpec prints "null"; otherwise its own toString output is indented
         // with the flag false, unlike the true passed for dynamic property elements.
         if (this.getDesiredSoftwareSpec() == null) {
            objString.append("null");
         }
         else {
            objString.append(StringUtil.indent("" + this.getDesiredSoftwareSpec(), false));
         }
         objString.append(",\n");
         objString.append("   ");
         objString.append("maximumHardwareVersionKey = ");
         objString.append(this.getMaximumHardwareVersionKey());
         objString.append("\n}");
         return objString.toString();
      }
   }

   /**
    * This data object type describes the SPBM license information of a host.
    */
   @versionClass(version7.class)
   @wsdlName("ComputeResourceHostSPBMLicenseInfo")
   @data
   @propertyOrder( {"host", "licenseState"})
   public static class HostSPBMLicenseInfo extends DynamicDataImpl {
      // Pairs a host reference with that host's SPBM license state. Both fields are nullable
      // references, and neither the constructors nor the setters check that host refers to the
      // HostSystem type named in the accessor tags.
      private static final long serialVersionUID = 1L;

      /**
       * SPBM license state of the host.
       */
      @versionClass(version7.class)
      @wsdlName("ComputeResourceHostSPBMLicenseInfoHostSPBMLicenseState")
      public static enum HostSPBMLicenseState {
         /**
          * unknown is a real constant and differs from a null licenseState, which means no state
          * was set at all.
          */
         licensed,
         unlicensed,
         unknown
      };

      /**
       * The host associated with this object.
       */
      public ManagedObjectReference host;

      /**
       * SPBM license state of the host.
       */
      public HostSPBMLicenseState licenseState;

      /**
       * Default constructor for HostSPBMLicenseInfo
       */
      public HostSPBMLicenseInfo() {
      }

      /**
       * Fully initializing constructor for HostSPBMLicenseInfo
       *
       * @param host
       * @param licenseState
       */
      public HostSPBMLicenseInfo(
      ManagedObjectReference host,
      HostSPBMLicenseState licenseState)

      {
         // Both values are stored as given, with no null check or copy.
         this.host = host;

         this.licenseState = licenseState;
      }

      /**
       * Getter for property host.
       *
       * @return value of property host
       */
      @managedObjectType("com.vmware.vim.binding.vim.HostSystem")
      @versionClass(version7.class)
      public ManagedObjectReference getHost() {
         return this.host;
      }

      /**
       * Setter for property host.
       */
      @managedObjectType("com.vmware.vim.binding.vim.HostSystem")
      @versionClass(version7.class)
      public void setHost(ManagedObjectReference _value) {
         this.host = _value;
      }

      /**
       * Getter for property licenseState.
       *
       * @return value of property licenseState
       */
      @versionClass(version7.class)
      public HostSPBMLicenseState getLicenseState() {
         return this.licenseState;
      }

      /**
       * Setter for property licenseState.
       */
      @versionClass(version7.class)
      public void setLicenseState(HostSPBMLicenseState _value) {
         this.licenseState = _value;
      }

      // Prints the header, dynamicType and dynamicProperty as the other holders do, then host as a
      // nested block and licenseState by its enum name.
      @Override
      public String toString() {
         // The smaller starting capacity reflects just two properties; the builder grows past it
         // as needed.
         StringBuilder objString = new StringBuilder(160);
         objString.append("(vim.HostSPBMLicenseInfo) {\n");
         objString.append("   ");
         objString.append("dynamicType = ");
         objString.append(this.getDynamicType());
         objString.append(",\n");
         objString.append("   ");
         objString.append("dynamicProperty = ");
         if (this.getDynamicProperty() == null) {
            objString.append("null");
         }
         else {
            objString.append("(vmodl.DynamicProperty) [\n");
            for (int i = 0; i < this.getDynamicProperty().length; i++) {
               objString.append("      ");
               objString.append(StringUtil.indent("" + this.getDynamicProperty()[i], true));
               if (i < this.getDynamicProperty().length - 1) {
                  objString.append(",");
               }
               objString.append("\n");
            }
            objString.append("   ");
            objString.append("]");
         }
         objString.append(",\n");
         objString.append("   ");
         objString.append("host = ");
         // A null host prints "null"; otherwise the reference's own toString output is indented
         // with the flag false.
         if (this.getHost() == null) {
            objString.append("null");
         }
         else {
            objString.append(StringUtil.indent("" + this.getHost(), false));
         }
         objString.append(",\n");
         objString.append("   ");
         objString.append("licenseState = ");
         // An enum prints its constant name, so unlicensed shows as "licenseState = unlicensed",
         // and a null state prints "null".
         objString.append(this.getLicenseState());
         objString.append("\n}");
         return objString.toString();
      }

   }

   /**
    * Basic properties of a compute resource.
    */
   @versionClass(version1.class)
   @wsdlName("ComputeResourceSummary")
   @data
   @propertyOrder( {"totalCpu", "totalMemory", "numCpuCores", "numCpuThreads", "effectiveCpu", "effectiveMemory",
                    "numHosts", "numEffectiveHosts", "overallStatus"})
   public static class Summary extends DynamicDataImpl {
      // A snapshot of aggregate capacity and host counts that getSummary delivers. Every field
      // except overallStatus is a primitive, so an unset number reads as 0 and cannot be told
      // apart from a real zero; the code applies no units or conversions.
      private static final long serialVersionUID = 1L;

      /**
       * Total CPU available in the compute resource.
       */
      public int totalCpu;

      /**
       * Total physical memory resources available.
       */
      public long totalMemory;

      /**
       * Number of physical CPU cores.
       */
      public short numCpuCores;

      /**
       * Number of physical CPU threads.
       */
      public short numCpuThreads;

      /**
       * Effective CPU resources available for running VirtualMachines.
       */
      public int effectiveCpu;

      /**
       * Effective memory resources available for running VirtualMachines.
       */
      public long effectiveMemory;

      /**
       * Number of registered hosts.
       */
      public int numHosts;

      /**
       * Number of effective hosts.
       */
      public int numEffectiveHosts;

      /**
       * An aggregated value representing the general "health" of the compute
       * resource hardware.
       */
      public ManagedEntity.Status overallStatus;

      // All numbers start at 0 and overallStatus starts null.
      public Summary() {
      }

      // Arguments follow propertyOrder. Int literals need casts for the two short parameters, as
      // in new Summary(8, 1024L, (short) 4, (short) 8, 8, 1024L, 1, 1, status), and numHosts and
      // numEffectiveHosts are adjacent ints whose order the compiler cannot check.
      public Summary(int totalCpu, long totalMemory, short numCpuCores, short numCpuThreads, int effectiveCpu,
                     long effectiveMemory, int numHosts, int numEffectiveHosts, ManagedEntity.Status overallStatus) {
         this.totalCpu = totalCpu;
         this.totalMemory = totalMemory;
         this.numCpuCores = numCpuCores;
         this.numCpuThreads = numCpuThreads;
         this.effectiveCpu = effectiveCpu;
         this.effectiveMemory = effectiveMemory;
         this.numHosts = numHosts;
         this.numEffectiveHosts = numEffectiveHosts;
         this.overallStatus = overallStatus;
      }

      @versionClass(version1.class)
      public int getTotalCpu() {
         return this.totalCpu;
      }

      // Stores any int, negative ones included; nothing compares it with effectiveCpu.
      @versionClass(version1.class)
      public void setTotalCpu(int _value) {
         this.totalCpu = _value;
      }

      @versionClass(version1.class)
      public long getTotalMemory() {
         return this.totalMemory;
      }

      // totalMemory is a long, so values beyond the int range fit without overflow.
      @versionClass(version1.class)
      public void setTotalMemory(long _value) {
         this.totalMemory = _value;
      }

      @versionClass(version1.class)
      public short getNumCpuCores() {
         return this.numCpuCores;
      }

      // Java's short range is -32768 to 32767, so a caller casting a larger int wraps silently,
      // for example (short) 40000 becomes -25536.
      @versionClass(version1.class)
      public void setNumCpuCores(short _value) {
         this.numCpuCores = _value;
      }

      @versionClass(version1.class)
      public short getNumCpuThreads() {
         return this.numCpuThreads;
      }

      // Holds the same short range as numCpuCores; no check keeps thread count at or above core
      // count.
      @versionClass(version1.class)
      public void setNumCpuThreads(short _value) {
         this.numCpuThreads = _value;
      }

      @versionClass(version1.class)
      public int getEffectiveCpu() {
         return this.effectiveCpu;
      }

      // Set independently of totalCpu; nothing enforces effectiveCpu being at most totalCpu.
      @versionClass(version1.class)
      public void setEffectiveCpu(int _value) {
         this.effectiveCpu = _value;
      }

      @versionClass(version1.class)
      public long getEffectiveMemory() {
         return this.effectiveMemory;
      }

      // Set independently of totalMemory; no relation between the two is checked.
      @versionClass(version1.class)
      public void setEffectiveMemory(long _value) {
         this.effectiveMemory = _value;
      }

      @versionClass(version1.class)
      public int getNumHosts() {
         return this.numHosts;
      }

      @versionClass(version1.class)
      public void setNumHosts(int _value) {
         this.numHosts = _value;
      }

      @versionClass(version1.class)
      public int getNumEffectiveHosts() {
         return this.numEffectiveHosts;
      }

      // Set independently of numHosts; nothing keeps numEffectiveHosts at or below numHosts.
      @versionClass(version1.class)
      public void setNumEffectiveHosts(int _value) {
         this.numEffectiveHosts = _value;
      }

      @versionClass(version1.class)
      public ManagedEntity.Status getOverallStatus() {
         return this.overallStatus;
      }

      // Accepts null, which toString then prints as "null".
      @versionClass(version1.class)
      public void setOverallStatus(ManagedEntity.Status _value) {
         this.overallStatus = _value;
      }

      // Prints the header, dynamicType and dynamicProperty as the other holders do, then the nine
      // properties in propertyOrder order; primitives print in decimal, so numCpuCores 4 shows as
      // "numCpuCores = 4".
      @Override
      public String toString() {
         // The largest starting capacity of the four holders, sized for nine property lines; the
         // builder still grows if needed.
         StringBuilder objString = new StringBuilder(440);
         objString.append("(vim.Summary) {\n");
         objString.append("   ");
         objString.append("dynamicType = ");
         objString.append(this.getDynamicType());
         objString.append(",\n");
         objString.append("   ");
         objString.append("dynamicProperty = ");
         // Null and empty dynamic property arrays print differently here too: "null" versus an
         // empty bracketed block.
         if (this.getDynamicProperty() == null) {
            objString.append("null");
         }
         else {
            objString.append("(vmodl.DynamicProperty) [\n");
            for (int i = 0; i < this.getDynamicProperty().length; i++) {
               objString.append("      ");
               // The "" concatenation keeps a null element from throwing and prints it as "null".
               objString.append(StringUtil.indent("" + this.getDynamicProperty()[i], true));
               if (i < this.getDynamicProperty().length - 1) {
                  objString.append(",");
               }
               objString.append("\n");
            }
            objString.append("   ");
            objString.append("]");
         }
         objString.append(",\n");
         objString.append("   ");
         objString.append("totalCpu = ");
         // The primitive append overloads are used here, so no boxing or null case arises for the
         // numeric fields.
         objString.append(this.getTotalCpu());
         objString.append(",\n");
         objString.append("   ");
         objString.append("totalMemory = ");
         objString.append(this.getTotalMemory());
         objString.append(",\n");
         objString.append("   ");
         objString.append("numCpuCores = ");
         objString.append(this.getNumCpuCores());
         objString.append(",\n");
         objString.append("   ");
         objString.append("numCpuThreads = ");
         objString.append(this.getNumCpuThreads());
         objString.append(",\n");
         objString.append("   ");
         objString.append("effectiveCpu = ");
         objString.append(this.getEffectiveCpu());
         objString.append(",\n");
         objString.append("   ");
         objString.append("effectiveMemory = ");
         objString.append(this.getEffectiveMemory());
         objString.append(",\n");
         objString.append("   ");
         objString.append("numHosts = ");
         objString.append(this.getNumHosts());
         objString.append(",\n");
         objString.append("   ");
         objString.append("numEffectiveHosts = ");
         objString.append(this.getNumEffectiveHosts());
         objString.append(",\n");
         objString.append("   ");
         objString.append("overallStatus = ");
         // overallStatus is the only field here that can be null; a null prints "null", and any
         // other value prints its own toString.
         objString.append(this.getOverallStatus());
         objString.append("\n}");
         return objString.toString();
      }
   }
}
