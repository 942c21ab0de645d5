/*
 * Declares the remote Folder interface of the binding together with four data classes used by its
 * batch host-add operations. Every operation returns void and delivers its outcome through the
 * trailing Future parameter. That Future receives either a reference to the created entity, a
 * reference to a Task that tracks the work, or a plain result object. Annotations on each method
 * and parameter record its wire name, required privilege, version class, optionality and the fault
 * names it can raise. NewHostSpec is the input to batchAddHostsToCluster and
 * batchAddStandaloneHosts, and the two result classes report per-host outcomes, with each failure
 * held in a FailedHostResult; all four extend DynamicDataImpl and render themselves in the same
 * indented text layout.
 */
package com.vmware.vim.binding.vim;

import com.vmware.vim.binding.impl.vmodl.DynamicDataImpl;
import com.vmware.vim.binding.vim.cluster.ConfigSpec;
import com.vmware.vim.binding.vim.cluster.ConfigSpecEx;
import com.vmware.vim.binding.vim.host.ConnectSpec;
import com.vmware.vim.binding.vim.version.v7_0;
import com.vmware.vim.binding.vim.version.v7_0_2_0;
import com.vmware.vim.binding.vim.version.version1;
import com.vmware.vim.binding.vim.version.version13;
import com.vmware.vim.binding.vim.version.version2;
import com.vmware.vim.binding.vim.version.version5;
import com.vmware.vim.binding.vim.version.version7;
import com.vmware.vim.binding.vmodl.LocalizableMessage;
import com.vmware.vim.binding.vmodl.ManagedObjectReference;
import com.vmware.vim.binding.vmodl.TypeName;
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

@versionClass(version1.class)
@managed
@fullyQualifiedVmodlName("vim.Folder")
@wsdlName("Folder")
public interface Folder extends ManagedEntity {

   /**
    * Returns the list of ManagedEntity object types that the folder
    * can contain.
    */
   @readonly
   @name("childType")
   @privilege("System.View")
   @versionClass(version1.class)
   @optional
   @list
   public void getChildType(
      @optional
      Future<TypeName[]> childType
   );  // TypeName[]

   /**
    * Managed entities that can be contained in a folder.
    */
   @readonly
   @name("childEntity")
   @privilege("System.View")
   @versionClass(version1.class)
   @optional
   @managedObjectType("com.vmware.vim.binding.vim.ManagedEntity")
   @map
   public void getChildEntity(
      @optional
      @managedObjectType("com.vmware.vim.binding.vim.ManagedEntity")
      Future<ManagedObjectReference[]> childEntity
   );  // ManagedObjectReference[]

   /**
    * Reads the namespace property, which is read-only, needs System.View and is delivered through
    * the Future like childType and childEntity. It carries the v7_0 version class, later than the
    * other two getters, and is marked optional, so a caller should handle an absent value rather
    * than assume a string arrives.
    */
   @readonly
   @name("namespace")
   @privilege("System.View")
   @versionClass(v7_0.class)
   @optional
   public void getNamespace(
      @optional
      Future<String> namespace
   );  // String

   /**
    * Adds a stand-alone host to the inventory.
    */
   @versionClass(version2.class)
   @wsdlName("AddStandaloneHostWithAdminDisabled_Task")
   @privilege("Host.Inventory.AddStandaloneHost")
   @task
   @internal
   @faults({"InvalidLogin", "HostConnectFault", "HostConfigFault", "DuplicateName"})
   @Deprecated
   public void addStandaloneHostWithAdminDisabled(
      @name("spec")
      @versionClass(version2.class)
      ConnectSpec spec,
      @name("compResSpec")
      @versionClass(version2.class)
      @optional
      ComputeResource.ConfigSpec compResSpec,
      @name("addConnected")
      @versionClass(version2.class)
      boolean addConnected,
      @name("license")
      @versionClass(version5.class)
      @optional
      String license,
      @managedObjectType("com.vmware.vim.binding.vim.Task")
      Future<ManagedObjectReference> taskRef
   );  // Task

   /**
    * Adds a stand-alone host to the inventory.
    */
   @versionClass(version1.class)
   @wsdlName("AddStandaloneHost_Task")
   @privilege("Host.Inventory.AddStandaloneHost")
   @task
   @faults({"InvalidLogin", "HostConnectFault", "DuplicateName"})
   public void addStandaloneHost(
      @name("spec")
      @versionClass(version1.class)
      ConnectSpec spec,
      @name("compResSpec")
      @versionClass(version2.class)
      @optional
      ComputeResource.ConfigSpec compResSpec,
      @name("addConnected")
      @versionClass(version1.class)
      boolean addConnected,
      @name("license")
      @versionClass(version5.class)
      @optional
      String license,
      @managedObjectType("com.vmware.vim.binding.vim.Task")
      Future<ManagedObjectReference> taskRef
   );  // Task

   /**
    * Creates a cluster.
    *
    * @param name ClusterComputeResource name.
    * @param spec The configuration for the cluster.
    */
   @versionClass(version1.class)
   @wsdlName("CreateCluster")
   @privilege("Host.Inventory.CreateCluster")
   @faults({"DuplicateName", "InvalidName"})
   @Deprecated
   public void createCluster(
      @name("name")
      @versionClass(version1.class)
      String name,
      @name("spec")
      @versionClass(version1.class)
      ConfigSpec spec,
      @managedObjectType("com.vmware.vim.binding.vim.ClusterComputeResource")
      Future<ManagedObjectReference> taskRef
   );  // ClusterComputeResource

   /**
    * This method creates a cluster. This is the same as {@link #createCluster} but takes a
    * ConfigSpecEx as its specification argument.
    *
    * @param name ClusterComputeResource name.
    * @param spec The configuration for the cluster.
    */
   @versionClass(version2.class)
   @wsdlName("CreateClusterEx")
   @privilege("Host.Inventory.CreateCluster")
   @faults({"DuplicateName", "InvalidName"})
   public void createClusterEx(
      @name("name")
      @versionClass(version2.class)
      String name,
      @name("spec")
      @versionClass(version2.class)
      ConfigSpecEx spec,
      @managedObjectType("com.vmware.vim.binding.vim.ClusterComputeResource")
      Future<ManagedObjectReference> taskRef
   );  // ClusterComputeResource

   /**
    * Creates a new <em>DistributedVirtualSwitch</em> subject to
    * the specification parameters of the <em>spec</em> parameter.
    *
    * @param spec The specification information for the new
    *         <em>DistributedVirtualSwitch</em>.
    */
   @versionClass(version5.class)
   @wsdlName("CreateDVS_Task")
   @privilege("DVSwitch.Create")
   @task
   @faults({"DvsFault", "DuplicateName", "InvalidName", "NotFound", "DvsNotAuthorized"})
   public void createDistributedVirtualSwitch(
      @name("spec")
      @versionClass(version5.class)
      DistributedVirtualSwitch.CreateSpec spec,
      @managedObjectType("com.vmware.vim.binding.vim.Task")
      Future<ManagedObjectReference> taskRef
   );  // Task

   /**
    * Creates a new datacenter.
    *
    * @param name  name of the new datacenter.
    */
   @versionClass(version1.class)
   @wsdlName("CreateDatacenter")
   @privilege("Datacenter.Create")
   @faults({"DuplicateName", "InvalidName"})
   public void createDatacenter(
      @name("name")
      @versionClass(version1.class)
      String name,
      @managedObjectType("com.vmware.vim.binding.vim.Datacenter")
      Future<ManagedObjectReference> taskRef
   );  // Datacenter

   /**
    * This method creates a new child folder. The child folder is
    * created in the target folder.
    *
    * @param name  The name for the new folder.
    */
   @versionClass(version1.class)
   @wsdlName("CreateFolder")
   @privilege("Folder.Create")
   @faults({"DuplicateName", "InvalidName"})
   public void createFolder(
      @name("name")
      @versionClass(version1.class)
      String name,
      @managedObjectType("com.vmware.vim.binding.vim.Folder")
      Future<ManagedObjectReference> taskRef
   );  // Folder

   /**
    * This method can be used to create a namespace folder. The namespace folder is
    * created in the target folder.
    *
    * @param name The name for the new folder.
    * @param namespaceId The namespace ID for the new folder.
    */
   @versionClass(v7_0.class)
   @wsdlName("CreateNamespaceFolder")
   @privilege("dynamic")
   @internal
   @faults({"DuplicateName", "InvalidName"})
   public void createNamespaceFolder(
      @name("name")
      @versionClass(v7_0.class)
      String name,
      @name("namespaceId")
      @versionClass(v7_0.class)
      String namespaceId,
      @managedObjectType("com.vmware.vim.binding.vim.Folder")
      Future<ManagedObjectReference> taskRef
   );  // Folder

   /**
    * Creates a new <em>StoragePod</em> (Datastore Cluster) with the name specified.
    *
    * @param name of the new <em>StoragePod</em>.
    */
   @versionClass(version7.class)
   @wsdlName("CreateStoragePod")
   @privilege("Folder.Create")
   @faults({"DuplicateName", "InvalidName"})
   public void createStoragePod(
      @name("name")
      @versionClass(version7.class)
      String name,
      @managedObjectType("com.vmware.vim.binding.vim.StoragePod")
      Future<ManagedObjectReference> taskRef
   );  // StoragePod

   /**
    * Creates a new virtual machine.
    *
    * @param config The virtual machine configuration.
    * @param pool The resource pool to which the virtual
    *         machine should be attached.
    * @param host The host to place the virtual machine on.
    */
   @versionClass(version1.class)
   @wsdlName("CreateVM_Task")
   @privilege("VirtualMachine.Inventory.Create")
   @task
   @faults({"VmConfigFault", "FileFault", "OutOfBounds", "DuplicateName", "InvalidName", "InvalidDatastore", "InsufficientResourcesFault", "AlreadyExists", "InvalidState"})
   public void createVm(
      @name("config")
      @versionClass(version1.class)
      com.vmware.vim.binding.vim.vm.ConfigSpec config,
      @name("pool")
      @versionClass(version1.class)
      @managedObjectType("com.vmware.vim.binding.vim.ResourcePool")
      @privilege("Resource.AssignVMToPool")
      ManagedObjectReference pool,
      @name("host")
      @versionClass(version1.class)
      @optional
      @managedObjectType("com.vmware.vim.binding.vim.HostSystem")
      ManagedObjectReference host,
      @managedObjectType("com.vmware.vim.binding.vim.Task")
      Future<ManagedObjectReference> taskRef
   );  // Task

   /**
    * This method moves a list of managed entities into a Folder.
    *
    * @param list The list of <em>ManagedEntity</em> objects to be moved.
    */
   @versionClass(version1.class)
   @wsdlName("MoveIntoFolder_Task")
   @privilege("dynamic")
   @task
   @faults({"DuplicateName", "InvalidFolder", "InvalidState"})
   public void moveInto(
      @name("list")
      @versionClass(version1.class)
      @managedObjectType("com.vmware.vim.binding.vim.ManagedEntity")
      @map
      ManagedObjectReference[] list,
      @managedObjectType("com.vmware.vim.binding.vim.Task")
      Future<ManagedObjectReference> taskRef
   );  // Task

   /**
    * Registers an existing virtual machine.
    *
    * @param path A fully qualified path name for the virtual machine
    *         that needs to be registered.
    * @param name The name of the virtual machine.
    * @param asTemplate If asTemplate is true, the virtual machine
    *         is marked as a template.
    * @param pool The resource pool into which the virtual
    *         machine should be registered.
    * @param host The host to attach the virtual machine to.
    */
   @versionClass(version1.class)
   @wsdlName("RegisterVM_Task")
   @privilege("VirtualMachine.Inventory.Register")
   @task
   @faults({"OutOfBounds", "DuplicateName", "AlreadyExists", "InvalidDatastore", "NotFound", "InvalidName", "VmConfigFault", "InsufficientResourcesFault", "FileFault", "InvalidState"})
   public void registerVm(
      @name("path")
      @versionClass(version1.class)
      String path,
      @name("name")
      @versionClass(version1.class)
      @optional
      String name,
      @name("asTemplate")
      @versionClass(version1.class)
      boolean asTemplate,
      @name("pool")
      @versionClass(version1.class)
      @optional
      @managedObjectType("com.vmware.vim.binding.vim.ResourcePool")
      @privilege("Resource.AssignVMToPool")
      ManagedObjectReference pool,
      @name("host")
      @versionClass(version1.class)
      @optional
      @managedObjectType("com.vmware.vim.binding.vim.HostSystem")
      ManagedObjectReference host,
      @managedObjectType("com.vmware.vim.binding.vim.Task")
      Future<ManagedObjectReference> taskRef
   );  // Task

   /**
    * Registers an existing virtual machine for failover.
    *
    * @param path A fully qualified path name for the virtual machine
    *         that needs to be registered.
    * @param name The name of the virtual machine.
    * @param pool The resource pool into which the virtual
    *         machine should be registered.
    * @param host The host to attach the virtual machine to.
    */
   @versionClass(v7_0_2_0.class)
   @wsdlName("RegisterVmForFailover_Task")
   @privilege("VirtualMachine.Inventory.Register")
   @task
   @internal
   @faults({"OutOfBounds", "DuplicateName", "AlreadyExists", "InvalidDatastore", "NotFound", "InvalidName", "VmConfigFault", "InsufficientResourcesFault", "FileFault", "InvalidState"})
   public void registerVmForFailover(
      @name("path")
      @versionClass(v7_0_2_0.class)
      String path,
      @name("name")
      @versionClass(v7_0_2_0.class)
      @optional
      String name,
      @name("pool")
      @versionClass(v7_0_2_0.class)
      @optional
      @managedObjectType("com.vmware.vim.binding.vim.ResourcePool")
      @privilege("Resource.AssignVMToPool")
      ManagedObjectReference pool,
      @name("host")
      @versionClass(v7_0_2_0.class)
      @optional
      @managedObjectType("com.vmware.vim.binding.vim.HostSystem")
      ManagedObjectReference host,
      @managedObjectType("com.vmware.vim.binding.vim.Task")
      Future<ManagedObjectReference> taskRef
   );  // Task

   /**
    * Deletes the folder and all virtual machines within it from the inventory and datastore.
    */
   @versionClass(version1.class)
   @wsdlName("UnregisterAndDestroy_Task")
   @privilege("Folder.Delete")
   @task
   @faults({"ConcurrentAccess", "InvalidState"})
   public void unregisterAndDestroy(
      @managedObjectType("com.vmware.vim.binding.vim.Task")
      Future<ManagedObjectReference> taskRef
   );  // Task

   /**
    * Verify the hosts and the compute resource can be successfully added or joined.
    * @param computeResource Compute resource to which the hosts are to be added or joined
    * @param inventoryHosts Hosts already present under folder which needs to be verified
    * @param nonInventoryHosts Hosts specified using a connect spec which needs to be verified
    */
   @versionClass(v7_0.class)
   @wsdlName("VerifyLifecycleCompatibility")
   @privilege("System.View")
   @internal
   public void verifyLifecycleCompatibility(
      @name("computeResource")
      @versionClass(v7_0.class)
      @managedObjectType("com.vmware.vim.binding.vim.ComputeResource")
      ManagedObjectReference computeResource,
      @name("inventoryHosts")
      @versionClass(v7_0.class)
      @optional
      @managedObjectType("com.vmware.vim.binding.vim.HostSystem")
      @map
      ManagedObjectReference[] inventoryHosts,
      @name("nonInventoryHosts")
      @versionClass(v7_0.class)
      @optional
      @list
      ConnectSpec[] nonInventoryHosts,
      @optional
      Future<LifecycleOperationResult> result
   );  // LifecycleOperationResult

   /**
    * Batch adds hosts into an existing
    * {@link com.vmware.vim.binding.vim.ClusterComputeResource}.
    *
    * @param cluster The cluster to which the hosts must be added.
    *
    * @param newHosts Hosts that will be added to the cluster after they
    *         have been inventoried via their host connect specs.
    *
    * @param existingHosts Existing hosts that should be
    *         moved into the cluster.
    *
    * @param compResSpec Configuration used to create the compute resource.
    *
    * @param desiredState desiredState of hosts added through the batch call,
    *         one of the {@link DesiredHostState} values.
    */
   @versionClass(version13.class)
   @wsdlName("BatchAddHostsToCluster_Task")
   @privilege("dynamic")
   @task
   public void batchAddHostsToCluster(
      @name("cluster")
      @versionClass(version13.class)
      @managedObjectType("com.vmware.vim.binding.vim.ClusterComputeResource")
      ManagedObjectReference cluster,
      @name("newHosts")
      @versionClass(version13.class)
      @optional
      @list
      NewHostSpec[] newHosts,
      @name("existingHosts")
      @versionClass(version13.class)
      @optional
      @managedObjectType("com.vmware.vim.binding.vim.HostSystem")
      @map
      ManagedObjectReference[] existingHosts,
      @name("compResSpec")
      @versionClass(version13.class)
      @optional
      ComputeResource.ConfigSpec compResSpec,
      @name("desiredState")
      @versionClass(version13.class)
      @optional
      String desiredState,
      @managedObjectType("com.vmware.vim.binding.vim.Task")
      Future<ManagedObjectReference> taskRef
   );  // Task

   /**
    * Batch adds hosts into existing or new compute resources.
    *
    * @param newHosts Hosts that will be added after they
    *         have been inventoried via their host connect specs.
    *
    * @param compResSpec Configuration used to create the <em>ComputeResource</em>.
    *
    * @param addConnected Specifies whether or not to add the host in "connected"
    *         or "disconnected" mode.
    */
   @versionClass(version13.class)
   @wsdlName("BatchAddStandaloneHosts_Task")
   @privilege("Host.Inventory.AddStandaloneHost")
   @task
   public void batchAddStandaloneHosts(
      @name("newHosts")
      @versionClass(version13.class)
      @optional
      @list
      NewHostSpec[] newHosts,
      @name("compResSpec")
      @versionClass(version13.class)
      @optional
      ComputeResource.ConfigSpec compResSpec,
      @name("addConnected")
      @versionClass(version13.class)
      boolean addConnected,
      @managedObjectType("com.vmware.vim.binding.vim.Task")
      Future<ManagedObjectReference> taskRef
   );  // Task

   /**
    * Type indicating desiredHostState of hosts added to a
    * {@link com.vmware.vim.binding.vim.ClusterComputeResource} through
    * the batch call.
    */
   @versionClass(version13.class)
   @wsdlName("FolderDesiredHostState")
   public enum DesiredHostState {
      /**
       * Only these two states are defined, but batchAddHostsToCluster takes desiredState as a
       * String rather than this enum. The compiler therefore does not check that a value passed
       * there matches one of these constants, and callers convert a constant themselves.
       */
      maintenance,
      non_maintenance,
   }

   /**
    * Spec used to add hosts for batch operations performed using methods
    * like {@link #batchAddHostsToCluster batchAddHostsToCluster} or
    * {@link #batchAddStandaloneHosts batchAddStandaloneHosts}.
    */
   @versionClass(version13.class)
   @wsdlName("FolderNewHostSpec")
   @data
   @propertyOrder({"hostCnxSpec", "esxLicense"})
   public static class NewHostSpec extends DynamicDataImpl {
      // Fixed serialization id. If instances are serialized, Java compares this value when reading
      // a stream, so changing it would make streams written with the old value unreadable by this
      // class.
      private static final long serialVersionUID = 1L;

      /**
       * Connect spec used to add the host.
       */
      public ConnectSpec hostCnxSpec;

      /**
       * License for the host.
       */
      public String esxLicense;

      // The no-argument constructor leaves both fields null, so a spec built this way prints null
      // for each field until the setters or direct field writes fill it in.
      public NewHostSpec() {}

      // Stores both arguments as given, with no null check and no copy, so the ConnectSpec object
      // stays shared with the caller. esxLicense may stay null because its accessors are marked
      // optional, while the hostCnxSpec accessors carry no optional mark.
      public NewHostSpec(
         ConnectSpec hostCnxSpec,
         String esxLicense
      ) {
         this.hostCnxSpec = hostCnxSpec;
         this.esxLicense = esxLicense;
      }

      // The getter and setter read and write the same public field, so a direct field assignment
      // and a setter call have exactly the same effect.
      @versionClass(version13.class)
      public ConnectSpec getHostCnxSpec() {
         return this.hostCnxSpec;
      }

      // Replaces the reference without validation. The ConnectSpec object is shared with the
      // caller, so later changes the caller makes to it are visible through this spec.
      @versionClass(version13.class)
      public void setHostCnxSpec(ConnectSpec hostCnxSpec) {
         this.hostCnxSpec = hostCnxSpec;
      }

      // Only the license accessors carry the optional mark here, which distinguishes the license
      // as the field a spec may leave out.
      @optional
      @versionClass(version13.class)
      public String getEsxLicense() {
         return this.esxLicense;
      }

      @optional
      @versionClass(version13.class)
      public void setEsxLicense(String esxLicense) {
         this.esxLicense = esxLicense;
      }

      /** Stringified representation of the object */
      @Override
      public String toString() {
         // The initial capacity of 160 only presizes the buffer; the builder grows on its own when
         // nested values such as the connect spec make the text longer.
         StringBuilder objString = new StringBuilder(160);
         // The header label is vim.NewHostSpec, which differs from the FolderNewHostSpec wire
         // name, so printed text and wire names do not match.
         objString.append("(vim.NewHostSpec) {\n");
         // The dynamic type is appended directly with no null branch, and StringBuilder writes a
         // null value as the word null.
         objString.append("   ").append("dynamicType = ").append(getDynamicType()).append(",\n");
         objString.append("   ").append("dynamicProperty = ");
            // A null dynamic-property array prints as null. An empty array takes the else branch
            // instead and prints the opening line followed directly by the closing bracket, so
            // null and empty can be told apart in the output.
            if (getDynamicProperty() == null) {
               objString.append("null");
            } else {
               objString.append("(vmodl.DynamicProperty) [\n");
               // Each element goes on its own line behind six spaces. Concatenating with an empty
               // string turns a null element into the text null instead of throwing, and calls
               // toString on any other element.
               for (int i = 0; i < getDynamicProperty().length; i++) {
                  objString.append("      ").append(StringUtil.indent("" + getDynamicProperty()[i], true));
                  // A comma follows every element but the last. With three properties, indices 0
                  // and 1 get commas and index 2 does not, so the list ends cleanly before the
                  // closing bracket.
                  if (i < getDynamicProperty().length - 1) {
                     objString.append(",");
                  }
                  objString.append("\n");
               }
               objString.append("   ").append("]");
            }
         // Each field except the last ends with a comma and newline. A field added after
         // esxLicense would need the final newline turned into this comma form as well.
         objString.append(",\n");
         objString.append("   ").append("hostCnxSpec = ");
            // The nested ConnectSpec is passed to indent with the false flag used for single
            // values, whereas array elements above pass true.
            if (getHostCnxSpec() == null) {
               objString.append("null");
            } else {
               objString.append(StringUtil.indent("" + getHostCnxSpec(), false));
            }
         objString.append(",\n");
         objString.append("   ").append("esxLicense = ");
            // The license string is appended as is, with no indent and no null branch. Because
            // StringBuilder writes null as the word null, a missing license and one equal to the
            // literal text null print the same.
            objString.append(getEsxLicense());
         objString.append("\n");
         objString.append("}");
         return objString.toString();
      }
   }

   /**
    * The result of adding standalone hosts using
    * {@link #batchAddStandaloneHosts batchAddStandaloneHosts}.
    */
   @versionClass(version13.class)
   @wsdlName("FolderBatchAddStandaloneHostsResult")
   @data
   @propertyOrder({"addedHosts", "hostsFailedInventoryAdd"})
   public static class BatchAddStandaloneHostsResult extends DynamicDataImpl {
      // Fixed serialization id, with the same role and the same compatibility rule as in
      // NewHostSpec.
      private static final long serialVersionUID = 1L;

      /**
       * List of references to hosts that were added.
       */
      public ManagedObjectReference[] addedHosts;

      /**
       * The list of hosts whose inventory add failed
       */
      public FailedHostResult[] hostsFailedInventoryAdd;

      // Leaves both arrays null, so toString prints null for them rather than an empty bracket
      // pair.
      public BatchAddStandaloneHostsResult() {}

      // Keeps the caller's arrays by reference, not as copies, so writing into either array
      // afterwards changes this result too.
      public BatchAddStandaloneHostsResult(
         ManagedObjectReference[] addedHosts,
         FailedHostResult[] hostsFailedInventoryAdd
      ) {
         this.addedHosts = addedHosts;
         this.hostsFailedInventoryAdd = hostsFailedInventoryAdd;
      }

      // Returns the stored array itself. A caller that writes into the returned array alters this
      // result's contents directly.
      @managedObjectType("com.vmware.vim.binding.vim.HostSystem")
      @map
      @optional
      @versionClass(version13.class)
      public ManagedObjectReference[] getAddedHosts() {
         return this.addedHosts;
      }

      // Replaces the whole array reference. Passing null clears the field, which toString then
      // prints as null rather than as an empty list.
      @managedObjectType("com.vmware.vim.binding.vim.HostSystem")
      @map
      @optional
      @versionClass(version13.class)
      public void setAddedHosts(ManagedObjectReference[] addedHosts) {
         this.addedHosts = addedHosts;
      }

      // Each entry is a FailedHostResult naming one host whose inventory add failed. The list is
      // separate from addedHosts, so a host is reported through one of the two arrays.
      @list
      @optional
      @versionClass(version13.class)
      public FailedHostResult[] getHostsFailedInventoryAdd() {
         return this.hostsFailedInventoryAdd;
      }

      // Stores the given array without checking it against addedHosts. Nothing here stops the same
      // host from appearing in both arrays.
      @list
      @optional
      @versionClass(version13.class)
      public void setHostsFailedInventoryAdd(
            FailedHostResult[] hostsFailedInventoryAdd) {
         this.hostsFailedInventoryAdd = hostsFailedInventoryAdd;
      }

      /** Stringified representation of the object */
      @Override
      public String toString() {
         // The capacity of 160 is only a starting size; the builder grows as the two arrays add
         // lines.
         StringBuilder objString = new StringBuilder(160);
         // The label is vim.BatchAddStandaloneHostsResult, while the wire name is
         // FolderBatchAddStandaloneHostsResult.
         objString.append("(vim.BatchAddStandaloneHostsResult) {\n");
         objString.append("   ").append("dynamicType = ").append(getDynamicType()).append(",\n");
         objString.append("   ").append("dynamicProperty = ");
            if (getDynamicProperty() == null) {
               objString.append("null");
            } else {
               objString.append("(vmodl.DynamicProperty) [\n");
               for (int i = 0; i < getDynamicProperty().length; i++) {
                  objString.append("      ").append(StringUtil.indent("" + getDynamicProperty()[i], true));
                  if (i < getDynamicProperty().length - 1) {
                     objString.append(",");
                  }
                  objString.append("\n");
               }
               objString.append("   ").append("]");
            }
         objString.append(",\n");
         objString.append("   ").append("addedHosts = ");
            // Host references print under a vim.HostSystem label, one per line, and follow the
            // same null versus empty and comma rules as the dynamic properties.
            if (getAddedHosts() == null) {
               objString.append("null");
            } else {
               objString.append("(vim.HostSystem) [\n");
               for (int i = 0; i < getAddedHosts().length; i++) {
                  objString.append("      ").append(StringUtil.indent("" + getAddedHosts()[i], true));
                  if (i < getAddedHosts().length - 1) {
                     objString.append(",");
                  }
                  objString.append("\n");
               }
               objString.append("   ").append("]");
            }
         objString.append(",\n");
         objString.append("   ").append("hostsFailedInventoryAdd = ");
            // Failed entries print under a vim.FailedHostResult label. Each entry's own multi-line
            // text is passed through indent with the true flag so that it nests inside the
            // bracket.
            if (getHostsFailedInventoryAdd() == null) {
               objString.append("null");
            } else {
               objString.append("(vim.FailedHostResult) [\n");
               for (int i = 0; i < getHostsFailedInventoryAdd().length; i++) {
                  objString.append("      ").append(StringUtil.indent("" + getHostsFailedInventoryAdd()[i], true));
                  if (i < getHostsFailedInventoryAdd().length - 1) {
                     objString.append(",");
                  }
                  objString.append("\n");
               }
               objString.append("   ").append("]");
            }
         // This is the last field, so it closes with a plain newline instead of a comma and
         // newline before the final brace.
         objString.append("\n");
         objString.append("}");
         return objString.toString();
      }
   }

   /**
    * The result of adding hosts to a cluster using
    * {@link #batchAddHostsToCluster batchAddHostsToCluster}.
    */
   @versionClass(version13.class)
   @wsdlName("FolderBatchAddHostsToClusterResult")
   @data
   @propertyOrder({"hostsAddedToCluster", "hostsFailedInventoryAdd", "hostsFailedMoveToCluster"})
   public static class BatchAddHostsToClusterResult extends DynamicDataImpl {
      // Fixed serialization id, following the same rule as the other data classes in this
      // interface.
      private static final long serialVersionUID = 1L;

      /**
       * List of references to hosts that have been successfully added to the cluster.
       */
      public ManagedObjectReference[] hostsAddedToCluster;

      /**
       * List of hosts whose inventory add failed.
       */
      public FailedHostResult[] hostsFailedInventoryAdd;

      /**
       * List of hosts whose move into the cluster failed.
       */
      public FailedHostResult[] hostsFailedMoveToCluster;

      // Leaves all three arrays null; each one prints as null until it is set.
      public BatchAddHostsToClusterResult() {}

      // All three arrays are stored by reference without copying or any cross-check between them.
      public BatchAddHostsToClusterResult(
         ManagedObjectReference[] hostsAddedToCluster,
         FailedHostResult[] hostsFailedInventoryAdd,
         FailedHostResult[] hostsFailedMoveToCluster
      ) {
         this.hostsAddedToCluster = hostsAddedToCluster;
         this.hostsFailedInventoryAdd = hostsFailedInventoryAdd;
         this.hostsFailedMoveToCluster = hostsFailedMoveToCluster;
      }

      // Returns the live array of host references that reached the cluster. Writing into it
      // changes this result.
      @managedObjectType("com.vmware.vim.binding.vim.HostSystem")
      @map
      @optional
      @versionClass(version13.class)
      public ManagedObjectReference[] getHostsAddedToCluster() {
         return this.hostsAddedToCluster;
      }

      // Replaces the reference outright. A null argument clears the field, and toString then
      // prints null rather than an empty list.
      @managedObjectType("com.vmware.vim.binding.vim.HostSystem")
      @map
      @optional
      @versionClass(version13.class)
      public void setHostsAddedToCluster(
            ManagedObjectReference[] hostsAddedToCluster) {
         this.hostsAddedToCluster = hostsAddedToCluster;
      }

      // Hosts whose inventory add failed are kept apart from hostsFailedMoveToCluster, so a reader
      // can tell which of the two steps failed for each host.
      @list
      @optional
      @versionClass(version13.class)
      public FailedHostResult[] getHostsFailedInventoryAdd() {
         return this.hostsFailedInventoryAdd;
      }

      @list
      @optional
      @versionClass(version13.class)
      public void setHostsFailedInventoryAdd(
            FailedHostResult[] hostsFailedInventoryAdd) {
         this.hostsFailedInventoryAdd = hostsFailedInventoryAdd;
      }

      // Hosts listed here failed during the move into the cluster, which is a different step from
      // the inventory add reported in the array above.
      @list
      @optional
      @versionClass(version13.class)
      public FailedHostResult[] getHostsFailedMoveToCluster() {
         return this.hostsFailedMoveToCluster;
      }

      // Replaces the array without validation, the same as the other setters in this class.
      @list
      @optional
      @versionClass(version13.class)
      public void setHostsFailedMoveToCluster(
            FailedHostResult[] hostsFailedMoveToCluster) {
         this.hostsFailedMoveToCluster = hostsFailedMoveToCluster;
      }

      /** Stringified representation of the object */
      @Override
      public String toString() {
         // The capacity of 200 is larger than the 160 used by the two-array result, to allow for
         // the extra array; it still only presizes the buffer.
         StringBuilder objString = new StringBuilder(200);
         objString.append("(vim.BatchAddHostsToClusterResult) {\n");
         objString.append("   ").append("dynamicType = ").append(getDynamicType()).append(",\n");
         objString.append("   ").append("dynamicProperty = ");
            if (getDynamicProperty() == null) {
               objString.append("null");
            } else {
               objString.append("(vmodl.DynamicProperty) [\n");
               for (int i = 0; i < getDynamicProperty().length; i++) {
                  objString.append("      ").append(StringUtil.indent("" + getDynamicProperty()[i], true));
                  if (i < getDynamicProperty().length - 1) {
                     objString.append(",");
                  }
                  objString.append("\n");
               }
               objString.append("   ").append("]");
            }
         objString.append(",\n");
         // Host references use the vim.HostSystem label with the same loop, comma rule and null
         // versus empty handling as the other arrays.
         objString.append("   ").append("hostsAddedToCluster = ");
            if (getHostsAddedToCluster() == null) {
               objString.append("null");
            } else {
               objString.append("(vim.HostSystem) [\n");
               for (int i = 0; i < getHostsAddedToCluster().length; i++) {
                  objString.append("      ").append(StringUtil.indent("" + getHostsAddedToCluster()[i], true));
                  if (i < getHostsAddedToCluster().length - 1) {
                     objString.append(",");
                  }
                  objString.append("\n");
               }
               objString.append("   ").append("]");
            }
         objString.append(",\n");
         // The inventory-add failures print first, in the same order as the propertyOrder
         // annotation lists them.
         objString.append("   ").append("hostsFailedInventoryAdd = ");
            if (getHostsFailedInventoryAdd() == null) {
               objString.append("null");
            } else {
               objString.append("(vim.FailedHostResult) [\n");
               for (int i = 0; i < getHostsFailedInventoryAdd().length; i++) {
                  objString.append("      ").append(StringUtil.indent("" + getHostsFailedInventoryAdd()[i], true));
                  if (i < getHostsFailedInventoryAdd().length - 1) {
                     objString.append(",");
                  }
                  objString.append("\n");
               }
               objString.append("   ").append("]");
            }
         objString.append(",\n");
         // The move failures print last among the fields and reuse the vim.FailedHostResult label.
         objString.append("   ").append("hostsFailedMoveToCluster = ");
            if (getHostsFailedMoveToCluster() == null) {
               objString.append("null");
            } else {
               objString.append("(vim.FailedHostResult) [\n");
               for (int i = 0; i < getHostsFailedMoveToCluster().length; i++) {
                  objString.append("      ").append(StringUtil.indent("" + getHostsFailedMoveToCluster()[i], true));
                  if (i < getHostsFailedMoveToCluster().length - 1) {
                     objString.append(",");
                  }
                  objString.append("\n");
               }
               objString.append("   ").append("]");
            }
         // The plain newline marks the final field; any field added after hostsFailedMoveToCluster
         // must switch this to a comma and newline.
         objString.append("\n");
         objString.append("}");
         return objString.toString();
      }
   }

   /**
    * An entry describing a host that failed in a batch add.
    */
   @versionClass(version13.class)
   @wsdlName("FolderFailedHostResult")
   @data
   @propertyOrder({"hostName", "host", "context", "fault"})
   public static class FailedHostResult extends DynamicDataImpl {
      // Fixed serialization id, shared in value and purpose with the other data classes here.
      private static final long serialVersionUID = 1L;

      /**
       * The name of the host that failed.
       */
      public String hostName;

      /**
       * The reference to the MO of the host that failed.
       */
      public ManagedObjectReference host;

      /**
       * A localizable message that provides additional context
       * about the failure.
       */
      public LocalizableMessage context;

      /**
       * Fault encountered for the host.
       */
      public Exception fault;

      // Leaves all four fields null, and each one prints as null until it is set.
      public FailedHostResult() {}

      // Stores the four values as given. hostName and host may both be null, so a failure can be
      // recorded without either one, and a caller should not assume either is present.
      public FailedHostResult(
         String hostName,
         ManagedObjectReference host,
         LocalizableMessage context,
         Exception fault
      ) {
         this.hostName = hostName;
         this.host = host;
         this.context = context;
         this.fault = fault;
      }

      // hostName is optional, like host; an entry may identify a host by name, by reference, by
      // both or by neither.
      @optional
      @versionClass(version13.class)
      public String getHostName() {
         return this.hostName;
      }

      @optional
      @versionClass(version13.class)
      public void setHostName(String hostName) {
         this.hostName = hostName;
      }

      // The host reference is typed as a HostSystem and is optional, so it may be null when the
      // failing host never got an inventory reference.
      @managedObjectType("com.vmware.vim.binding.vim.HostSystem")
      @optional
      @versionClass(version13.class)
      public ManagedObjectReference getHost() {
         return this.host;
      }

      @managedObjectType("com.vmware.vim.binding.vim.HostSystem")
      @optional
      @versionClass(version13.class)
      public void setHost(ManagedObjectReference host) {
         this.host = host;
      }

      // context carries no optional mark, unlike hostName and host. Even so, the constructor and
      // setter accept null, and toString prints null for it.
      @versionClass(version13.class)
      public LocalizableMessage getContext() {
         return this.context;
      }

      @versionClass(version13.class)
      public void setContext(LocalizableMessage context) {
         this.context = context;
      }

      // The fault is typed as java.lang.Exception, so a caller must test its runtime class to
      // learn which failure occurred.
      @versionClass(version13.class)
      public Exception getFault() {
         return this.fault;
      }

      @versionClass(version13.class)
      public void setFault(Exception fault) {
         this.fault = fault;
      }

      /** Stringified representation of the object */
      @Override
      public String toString() {
         // The capacity of 240 allows for four fields, some of which nest multi-line text; the
         // builder grows past it when needed.
         StringBuilder objString = new StringBuilder(240);
         objString.append("(vim.FailedHostResult) {\n");
         objString.append("   ").append("dynamicType = ").append(getDynamicType()).append(",\n");
         objString.append("   ").append("dynamicProperty = ");
            if (getDynamicProperty() == null) {
               objString.append("null");
            } else {
               objString.append("(vmodl.DynamicProperty) [\n");
               for (int i = 0; i < getDynamicProperty().length; i++) {
                  objString.append("      ").append(StringUtil.indent("" + getDynamicProperty()[i], true));
                  if (i < getDynamicProperty().length - 1) {
                     objString.append(",");
                  }
                  objString.append("\n");
               }
               objString.append("   ").append("]");
            }
         objString.append(",\n");
         objString.append("   ").append("hostName = ");
            // hostName is appended directly with no null branch, so a missing name prints as the
            // word null.
            objString.append(getHostName());
         objString.append(",\n");
         objString.append("   ").append("host = ");
            // The host reference is passed to indent with the false flag used for single values,
            // matching hostCnxSpec in NewHostSpec.
            if (getHost() == null) {
               objString.append("null");
            } else {
               objString.append(StringUtil.indent("" + getHost(), false));
            }
         objString.append(",\n");
         objString.append("   ").append("context = ");
            if (getContext() == null) {
               objString.append("null");
            } else {
               // The localizable message is printed through its own toString, then indented so its
               // lines sit under this field.
               objString.append(StringUtil.indent("" + getContext(), false));
            }
         objString.append(",\n");
         objString.append("   ").append("fault = ");
            if (getFault() == null) {
               objString.append("null");
            } else {
               // The fault's text comes from the exception's own toString, so what appears here
               // depends on the exception class stored.
               objString.append(StringUtil.indent("" + getFault(), false));
            }
         objString.append("\n");
         objString.append("}");
         return objString.toString();
      }
   }

}
