/*
 * Declares the client-side interface of the remote datastore object, along with the data classes
 * its calls exchange. Each method returns void and hands its outcome back through a Future
 * parameter. Property reads put a data object or references into that Future. Operations put in
 * either a direct result or, for those marked @task, a reference to a Task object. The nested
 * classes extend DynamicDataImpl and hold public fields with getter and setter pairs, plus a
 * toString that prints dynamic type, dynamic properties and every field in @propertyOrder order.
 * Wrapper types mark optional fields that may be null, while primitives mark required ones that
 * default to false or 0.
 */
package com.vmware.vim.binding.vim;

import com.vmware.vim.binding.impl.vmodl.DynamicDataImpl;
import com.vmware.vim.binding.vim.host.MountInfo;
import com.vmware.vim.binding.vim.storageDrs.StoragePlacementResult;
import com.vmware.vim.binding.vim.version.v7_0;
import com.vmware.vim.binding.vim.version.version1;
import com.vmware.vim.binding.vim.version.version10;
import com.vmware.vim.binding.vim.version.version11;
import com.vmware.vim.binding.vim.version.version12;
import com.vmware.vim.binding.vim.version.version13;
import com.vmware.vim.binding.vim.version.version5;
import com.vmware.vim.binding.vim.version.version6;
import com.vmware.vim.binding.vim.version.version7;
import com.vmware.vim.binding.vim.version.version8;
import com.vmware.vim.binding.vim.version.version9;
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

import java.util.Calendar;

/**
 * Annotations tie the interface to the vmodl name "vim.Datastore" and the wsdl name "Datastore".
 * Every method below is void and delivers its result or failure through the trailing Future
 * argument, so a caller has to read that Future rather than a return value.
 */
@fullyQualifiedVmodlName("vim.Datastore")
@managed
@versionClass(version1.class)
@wsdlName("Datastore")
public interface Datastore extends ManagedEntity
{
   /**
    * Reads the read-only "info" property into the Future as an Info object. Several of its fields
    * are wrappers that stay null when not supplied.
    */
   @readonly
   @name("info")
   @versionClass(version1.class)
   void getInfo(
         Future<Info> val);
   /**
    * Reads the read-only "summary" property as a Summary. Its datastore, uncommitted,
    * multipleHostAccess and maintenanceMode fields may be null.
    */
   @readonly
   @name("summary")
   @versionClass(version1.class)
   void getSummary(
         Future<Summary> val);
   @readonly
   @name("host")
   @versionClass(version1.class)
   @optional
   @map
   void getHost(
         @optional
         Future<HostMount[]> val);
   @readonly
   @name("vm")
   @versionClass(version1.class)
   @optional
   @managedObjectType("com.vmware.vim.binding.vim.VirtualMachine")
   @map
   void getVm(
         @optional
         @managedObjectType("com.vmware.vim.binding.vim.VirtualMachine")
         Future<ManagedObjectReference[]> val);
   /**
    * Reads the "browser" property as a single reference. It is annotated as a DatastoreBrowser
    * and, unlike host and vm, is not marked optional.
    */
   @readonly
   @name("browser")
   @versionClass(version1.class)
   @managedObjectType("com.vmware.vim.binding.vim.host.DatastoreBrowser")
   void getBrowser(
         @managedObjectType("com.vmware.vim.binding.vim.host.DatastoreBrowser")
         Future<ManagedObjectReference> val);
   /**
    * Reads the "capability" property as a Capability. Three of its flags are primitives and the
    * other nine may be null.
    */
   @readonly
   @name("capability")
   @versionClass(version1.class)
   void getCapability(
         Future<Capability> val);
   /**
    * Reads the optional "iormConfiguration" property, typed as
    * StorageResourceManager.IORMConfigInfo. It is tagged version6 while the properties above are
    * tagged version1, and the Future may carry null.
    */
   @readonly
   @name("iormConfiguration")
   @versionClass(version6.class)
   @optional
   void getIormConfiguration(
         @optional
         Future<StorageResourceManager.IORMConfigInfo> val);
   /**
    * Starts a lock cleanup as a task. The optional subDir string may be null, and the Future
    * receives a reference to a Task object rather than the outcome, so the caller must follow that
    * Task to learn the result. The declared fault names are InaccessibleDatastore, FileFault and
    * ResourceInUse.
    */
   @versionClass(version10.class)
   @wsdlName("DatastoreCleanupLocks_Task")
   @privilege("Datastore.FileManagement")
   @task
   @internal
   @faults({"InaccessibleDatastore", "FileFault", "ResourceInUse"})
   void cleanupLocks(
         @name("subDir")
         @versionClass(version10.class)
         @optional
         String val,
         @managedObjectType("com.vmware.vim.binding.vim.Task")
         Future<ManagedObjectReference> _task);
   @versionClass(version7.class)
   @wsdlName("DatastoreEnterMaintenanceMode")
   @privilege("Datastore.Config")
   @faults({"InvalidState"})
   void enterMaintenanceMode(
         Future<StoragePlacementResult> _returnval);
   /**
    * Leaves maintenance mode as a task. The Future carries a Task reference, and the only declared
    * fault is InvalidState.
    */
   @versionClass(version7.class)
   @wsdlName("DatastoreExitMaintenanceMode_Task")
   @privilege("Datastore.Config")
   @task
   @faults({"InvalidState"})
   void exitMaintenanceMode(
         @managedObjectType("com.vmware.vim.binding.vim.Task")
         Future<ManagedObjectReference> _task);
   /**
    * Deprecated delete call whose Future is typed Void, so it signals only completion or failure.
    * ResourceInUse is its single declared fault.
    */
   @versionClass(version1.class)
   @wsdlName("DestroyDatastore")
   @privilege("Datastore.Delete")
   @faults({"ResourceInUse"})
   @Deprecated
   void destroyDatastore(
         Future<Void> _returnval);
   @versionClass(v7_0.class)
   @wsdlName("IsClusteredVmdkEnabled")
   @privilege("System.Read")
   @internal
   @faults({"InvalidDatastore"})
   void isClusteredVmdkEnabled(
         Future<Boolean> _returnval);
   @versionClass(version7.class)
   @wsdlName("IsDatastoreNativeCloneCapable")
   @privilege("System.Read")
   @internal
   @faults({"InvalidDatastore"})
   void isNativeCloneCapable(
         Future<Boolean> _returnval);
   /**
    * Void-result refresh that declares NotFound and HostConfigFault.
    */
   @versionClass(version1.class)
   @wsdlName("RefreshDatastore")
   @privilege("System.Read")
   @faults({"NotFound", "HostConfigFault"})
   void refresh(
         Future<Void> _returnval);
   @versionClass(version5.class)
   @wsdlName("RefreshDatastoreStorageInfo")
   @privilege("System.Read")
   void refreshStorageInfo(
         Future<Void> _returnval);
   /**
    * Deprecated rename that takes the new name as its first argument, annotated with the name
    * "newName". Its declared faults are DuplicateName and InvalidName, and the Void Future signals
    * only completion.
    */
   @versionClass(version1.class)
   @wsdlName("RenameDatastore")
   @privilege("Datastore.Rename")
   @faults({"DuplicateName", "InvalidName"})
   @Deprecated
   void renameDatastore(
         @name("newName")
         @versionClass(version1.class)
         String val,
         Future<Void> _returnval);
   @versionClass(version6.class)
   @wsdlName("ReplaceEmbeddedFilePaths_Task")
   @privilege("Datastore.UpdateVirtualMachineFiles")
   @task
   @internal
   @faults({"ResourceInUse", "PlatformConfigFault", "TaskInProgress", "InvalidDatastore"})
   void replaceEmbeddedFilePaths(
         @name("mountPathMapping")
         @versionClass(version6.class)
         @map
         KeyValue[] val,
         @managedObjectType("com.vmware.vim.binding.vim.Task")
         Future<ManagedObjectReference> _task);
   @versionClass(version11.class)
   @wsdlName("UpdateVVolVirtualMachineFiles_Task")
   @privilege("Datastore.UpdateVirtualMachineFiles")
   @task
   @faults({"NotSupported", "PlatformConfigFault", "TaskInProgress", "InvalidDatastore"})
   void updateVVolVirtualMachineFiles(
         @name("failoverPair")
         @versionClass(version11.class)
         @optional
         @list
         VVolContainerFailoverPair[] val,
         @managedObjectType("com.vmware.vim.binding.vim.Task")
         Future<ManagedObjectReference> _task);
   /**
    * Task taking MountPathDatastorePair entries, each mapping an old mount path to a datastore
    * reference. This argument is not marked optional, and the Future receives a Task reference.
    */
   @versionClass(version6.class)
   @wsdlName("UpdateVirtualMachineFiles_Task")
   @privilege("Datastore.UpdateVirtualMachineFiles")
   @task
   @faults({"ResourceInUse", "PlatformConfigFault", "TaskInProgress", "InvalidDatastore"})
   void updateVirtualMachineFiles(
         @name("mountPathDatastoreMapping")
         @versionClass(version6.class)
         @list
         MountPathDatastorePair[] val,
         @managedObjectType("com.vmware.vim.binding.vim.Task")
         Future<ManagedObjectReference> _task);
   /**
    * Two constants with capitalised names, exposed under the wsdl name DatastoreAccessible.
    * Summary.accessible is a primitive boolean and does not use this enum.
    */
   @versionClass(version5.class)
   @wsdlName("DatastoreAccessible")
   public enum Accessible
   {
      True, 
      False, 
   }
   @versionClass(version1.class)
   @wsdlName("DatastoreCapability")
   @data
   @propertyOrder({"directoryHierarchySupported", "rawDiskMappingsSupported", "perFileThinProvisioningSupported", "storageIORMSupported", "nativeSnapshotSupported", "topLevelDirectoryCreateSupported", "seSparseSupported", "vmfsSparseSupported", "vsanSparseSupported", "upitSupported", "vmdkExpandSupported", "clusteredVmdkSupported"})
   class Capability extends DynamicDataImpl
   {
      // Fixed serialization id. Changing it makes instances serialized with the old value
      // unreadable by Java serialization.
      private static final long serialVersionUID = 1L;
      // The first three flags are primitive booleans: unset means false, and an omitted value
      // cannot be told apart from an explicit false.
      public boolean directoryHierarchySupported;
      public boolean rawDiskMappingsSupported;
      public boolean perFileThinProvisioningSupported;
      // From here on every flag is a Boolean wrapper, where null means not supplied. Unboxing a
      // null one into a boolean throws NullPointerException, so callers should test for null
      // first.
      public Boolean storageIORMSupported;
      public Boolean nativeSnapshotSupported;
      public Boolean topLevelDirectoryCreateSupported;
      public Boolean seSparseSupported;
      public Boolean vmfsSparseSupported;
      public Boolean vsanSparseSupported;
      public Boolean upitSupported;
      public Boolean vmdkExpandSupported;
      public Boolean clusteredVmdkSupported;

      // Leaves the three primitive flags false and the nine wrapper flags null. Fill them through
      // the public fields or the setters.
      public Capability()
      {
      }
      
      // Assigns all twelve flags in @propertyOrder order. The nine Boolean arguments may be null,
      // and no check is done on any of them.
      public Capability(
            boolean directoryHierarchySupported,
            boolean rawDiskMappingsSupported,
            boolean perFileThinProvisioningSupported,
            Boolean storageIORMSupported,
            Boolean nativeSnapshotSupported,
            Boolean topLevelDirectoryCreateSupported,
            Boolean seSparseSupported,
            Boolean vmfsSparseSupported,
            Boolean vsanSparseSupported,
            Boolean upitSupported,
            Boolean vmdkExpandSupported,
            Boolean clusteredVmdkSupported)
      {
         this.directoryHierarchySupported = directoryHierarchySupported;
         this.rawDiskMappingsSupported = rawDiskMappingsSupported;
         this.perFileThinProvisioningSupported = perFileThinProvisioningSupported;
         this.storageIORMSupported = storageIORMSupported;
         this.nativeSnapshotSupported = nativeSnapshotSupported;
         this.topLevelDirectoryCreateSupported = topLevelDirectoryCreateSupported;
         this.seSparseSupported = seSparseSupported;
         this.vmfsSparseSupported = vmfsSparseSupported;
         this.vsanSparseSupported = vsanSparseSupported;
         this.upitSupported = upitSupported;
         this.vmdkExpandSupported = vmdkExpandSupported;
         this.clusteredVmdkSupported = clusteredVmdkSupported;
      }

      @versionClass(version1.class)
      public boolean isDirectoryHierarchySupported()
      {
         return this.directoryHierarchySupported;
      }
      
      @versionClass(version1.class)
      public void setDirectoryHierarchySupported(boolean directoryHierarchySupported)
      {
         this.directoryHierarchySupported = directoryHierarchySupported;
      }

      @versionClass(version1.class)
      public boolean isRawDiskMappingsSupported()
      {
         return this.rawDiskMappingsSupported;
      }
      
      @versionClass(version1.class)
      public void setRawDiskMappingsSupported(boolean rawDiskMappingsSupported)
      {
         this.rawDiskMappingsSupported = rawDiskMappingsSupported;
      }

      @versionClass(version1.class)
      public boolean isPerFileThinProvisioningSupported()
      {
         return this.perFileThinProvisioningSupported;
      }
      
      @versionClass(version1.class)
      public void setPerFileThinProvisioningSupported(boolean perFileThinProvisioningSupported)
      {
         this.perFileThinProvisioningSupported = perFileThinProvisioningSupported;
      }

      // Deprecated is-form returning the same Boolean field as getStorageIORMSupported, so it may
      // also be null. toString still reads the flag through this method.
      @Deprecated
      @optional
      @versionClass(version6.class)
      public Boolean isStorageIORMSupported()
      {
         return this.storageIORMSupported;
      }

      // Non-deprecated accessor for the same storageIORMSupported field. The result is null when
      // the value was never set.
      @optional
      @versionClass(version6.class)
      public Boolean getStorageIORMSupported()
      {
         return this.storageIORMSupported;
      }
      
      // Accepts null, which clears the flag back to "not supplied".
      @optional
      @versionClass(version6.class)
      public void setStorageIORMSupported(Boolean storageIORMSupported)
      {
         this.storageIORMSupported = storageIORMSupported;
      }

      // Same is/get/set pattern for the native snapshot flag, tagged version8. The is-form is
      // deprecated and both readers return the identical field.
      @optional
      @versionClass(version8.class)
      @Deprecated
      public Boolean isNativeSnapshotSupported()
      {
         return this.nativeSnapshotSupported;
      }

      @optional
      @versionClass(version8.class)
      public Boolean getNativeSnapshotSupported()
      {
         return this.nativeSnapshotSupported;
      }
      
      @optional
      @versionClass(version8.class)
      public void setNativeSnapshotSupported(Boolean nativeSnapshotSupported)
      {
         this.nativeSnapshotSupported = nativeSnapshotSupported;
      }

      // Version9 flag using the deprecated is-form plus get/set trio. seSparseSupported below
      // carries the same version tag.
      @optional
      @versionClass(version9.class)
      @Deprecated
      public Boolean isTopLevelDirectoryCreateSupported()
      {
         return this.topLevelDirectoryCreateSupported;
      }

      @optional
      @versionClass(version9.class)
      public Boolean getTopLevelDirectoryCreateSupported()
      {
         return this.topLevelDirectoryCreateSupported;
      }
      
      @optional
      @versionClass(version9.class)
      public void setTopLevelDirectoryCreateSupported(Boolean topLevelDirectoryCreateSupported)
      {
         this.topLevelDirectoryCreateSupported = topLevelDirectoryCreateSupported;
      }

      // Deprecated is-form for the version9 seSparse flag. toString calls this one, so the field
      // may print as null.
      @optional
      @versionClass(version9.class)
      @Deprecated
      public Boolean isSeSparseSupported()
      {
         return this.seSparseSupported;
      }

      @optional
      @versionClass(version9.class)
      public Boolean getSeSparseSupported()
      {
         return this.seSparseSupported;
      }
      
      @optional
      @versionClass(version9.class)
      public void setSeSparseSupported(Boolean seSparseSupported)
      {
         this.seSparseSupported = seSparseSupported;
      }

      // First of three version11 flags (vmfsSparse, vsanSparse, upit), each with a deprecated
      // is-form mirroring its getter.
      @optional
      @versionClass(version11.class)
      @Deprecated
      public Boolean isVmfsSparseSupported()
      {
         return this.vmfsSparseSupported;
      }

      @optional
      @versionClass(version11.class)
      public Boolean getVmfsSparseSupported()
      {
         return this.vmfsSparseSupported;
      }
      
      @optional
      @versionClass(version11.class)
      public void setVmfsSparseSupported(Boolean vmfsSparseSupported)
      {
         this.vmfsSparseSupported = vmfsSparseSupported;
      }

      @optional
      @versionClass(version11.class)
      @Deprecated
      public Boolean isVsanSparseSupported()
      {
         return this.vsanSparseSupported;
      }

      @optional
      @versionClass(version11.class)
      public Boolean getVsanSparseSupported()
      {
         return this.vsanSparseSupported;
      }
      
      @optional
      @versionClass(version11.class)
      public void setVsanSparseSupported(Boolean vsanSparseSupported)
      {
         this.vsanSparseSupported = vsanSparseSupported;
      }

      @optional
      @versionClass(version11.class)
      @Deprecated
      public Boolean isUpitSupported()
      {
         return this.upitSupported;
      }

      @optional
      @versionClass(version11.class)
      public Boolean getUpitSupported()
      {
         return this.upitSupported;
      }
      
      @optional
      @versionClass(version11.class)
      public void setUpitSupported(Boolean upitSupported)
      {
         this.upitSupported = upitSupported;
      }

      // Version12 flag, again exposed by both a deprecated is-form and a getter over one field.
      @optional
      @versionClass(version12.class)
      @Deprecated
      public Boolean isVmdkExpandSupported()
      {
         return this.vmdkExpandSupported;
      }

      @optional
      @versionClass(version12.class)
      public Boolean getVmdkExpandSupported()
      {
         return this.vmdkExpandSupported;
      }
      
      @optional
      @versionClass(version12.class)
      public void setVmdkExpandSupported(Boolean vmdkExpandSupported)
      {
         this.vmdkExpandSupported = vmdkExpandSupported;
      }

      // The newest flag here, tagged v7_0 instead of a numbered version class.
      @optional
      @versionClass(v7_0.class)
      @Deprecated
      public Boolean isClusteredVmdkSupported()
      {
         return this.clusteredVmdkSupported;
      }

      @optional
      @versionClass(v7_0.class)
      public Boolean getClusteredVmdkSupported()
      {
         return this.clusteredVmdkSupported;
      }
      
      @optional
      @versionClass(v7_0.class)
      public void setClusteredVmdkSupported(Boolean clusteredVmdkSupported)
      {
         this.clusteredVmdkSupported = clusteredVmdkSupported;
      }

      // Builds a multi-line listing. The header is "(vim.Capability) {". It is followed by
      // dynamicType, dynamicProperty and then the twelve flags, each on its own line with a
      // three-space indent, separated by ",\n", and the listing closes with "\n}".
      @Override
      public String toString()
      {
         // 560 is only an initial capacity hint; StringBuilder grows automatically if the text
         // runs longer.
         StringBuilder objString = new StringBuilder(560);
         objString.append("(vim.Capability) {\n");
         objString.append("   ");
         objString.append("dynamicType = ");
         // Appended through append(Object), so a null dynamic type prints as "null" instead of
         // throwing.
         objString.append(this.getDynamicType());
         objString.append(",\n");
         objString.append("   ");
         objString.append("dynamicProperty = ");
         // Tested first because the loop below reads .length, which would throw on a null array. A
         // null array prints as the word null.
         if (this.getDynamicProperty() == null)
         {
           objString.append("null");
         }
         else
         {
            objString.append("(vmodl.DynamicProperty) [\n");
            // Two properties p0 and p1 produce "      "+indent(p0)+",\n" and then "
            // "+indent(p1)+"\n", so commas appear only between elements. An empty array yields the
            // header, then three spaces and "]".
            for (int i = 0; i < this.getDynamicProperty().length; i++)
            {
               objString.append("      ");
               // Concatenating with "" turns each element into text, and a null element becomes
               // "null" rather than causing an exception.
               objString.append(StringUtil.indent("" + this.getDynamicProperty()[i], true));
               if (i < this.getDynamicProperty().length-1)
               {
                  objString.append(",");
               }
               objString.append("\n");
            }
            objString.append("   ");
            objString.append("]");
         }
         objString.append(",\n");
         objString.append("   ");
         objString.append("directoryHierarchySupported = ");
          // Primitive flags print as true or false; they can never be null.
          objString.append(this.isDirectoryHierarchySupported());
         objString.append(",\n");
         objString.append("   ");
         objString.append("rawDiskMappingsSupported = ");
          objString.append(this.isRawDiskMappingsSupported());
         objString.append(",\n");
         objString.append("   ");
         objString.append("perFileThinProvisioningSupported = ");
          objString.append(this.isPerFileThinProvisioningSupported());
         objString.append(",\n");
         objString.append("   ");
         objString.append("storageIORMSupported = ");
          // Wrapper flags go through append(Object), so an unset flag prints "null" without error.
          // Each of these reads uses the deprecated is-form.
          objString.append(this.isStorageIORMSupported());
         objString.append(",\n");
         objString.append("   ");
         objString.append("nativeSnapshotSupported = ");
          objString.append(this.isNativeSnapshotSupported());
         objString.append(",\n");
         objString.append("   ");
         objString.append("topLevelDirectoryCreateSupported = ");
          objString.append(this.isTopLevelDirectoryCreateSupported());
         objString.append(",\n");
         objString.append("   ");
         objString.append("seSparseSupported = ");
          objString.append(this.isSeSparseSupported());
         objString.append(",\n");
         objString.append("   ");
         objString.append("vmfsSparseSupported = ");
          objString.append(this.isVmfsSparseSupported());
         objString.append(",\n");
         objString.append("   ");
         objString.append("vsanSparseSupported = ");
          objString.append(this.isVsanSparseSupported());
         objString.append(",\n");
         objString.append("   ");
         objString.append("upitSupported = ");
          objString.append(this.isUpitSupported());
         objString.append(",\n");
         objString.append("   ");
         objString.append("vmdkExpandSupported = ");
          objString.append(this.isVmdkExpandSupported());
         objString.append(",\n");
         objString.append("   ");
         objString.append("clusteredVmdkSupported = ");
          objString.append(this.isClusteredVmdkSupported());
         // The last field is followed by "\n}" with no trailing comma, unlike the earlier lines.
         objString.append("\n}");
         return objString.toString();
      }
   }
   /**
    * Pairs a host reference (key) with its MountInfo. Arrays of these are what getHost delivers
    * for the "host" property.
    */
   @versionClass(version1.class)
   @wsdlName("DatastoreHostMount")
   @data
   @propertyOrder({"key", "mountInfo"})
   class HostMount extends DynamicDataImpl
   {
      private static final long serialVersionUID = 1L;
      public ManagedObjectReference key;
      public MountInfo mountInfo;

      public HostMount()
      {
      }
      
      // Stores both references exactly as given, with no copy and no null check.
      public HostMount(
            ManagedObjectReference key,
            MountInfo mountInfo)
      {
         this.key = key;
         this.mountInfo = mountInfo;
      }

      // The annotation marks key as a HostSystem reference, but the getter and setter accept or
      // return any ManagedObjectReference unchecked.
      @managedObjectType("com.vmware.vim.binding.vim.HostSystem")
      @versionClass(version1.class)
      public ManagedObjectReference getKey()
      {
         return this.key;
      }
      
      @managedObjectType("com.vmware.vim.binding.vim.HostSystem")
      @versionClass(version1.class)
      public void setKey(ManagedObjectReference key)
      {
         this.key = key;
      }

      @versionClass(version1.class)
      public MountInfo getMountInfo()
      {
         return this.mountInfo;
      }
      
      @versionClass(version1.class)
      public void setMountInfo(MountInfo mountInfo)
      {
         this.mountInfo = mountInfo;
      }

      @Override
      public String toString()
      {
         // Capacity hint of 160; the builder grows if key or mountInfo render longer.
         StringBuilder objString = new StringBuilder(160);
         objString.append("(vim.HostMount) {\n");
         objString.append("   ");
         objString.append("dynamicType = ");
         objString.append(this.getDynamicType());
         objString.append(",\n");
         objString.append("   ");
         objString.append("dynamicProperty = ");
         if (this.getDynamicProperty() == null)
         {
           objString.append("null");
         }
         else
         {
            objString.append("(vmodl.DynamicProperty) [\n");
            for (int i = 0; i < this.getDynamicProperty().length; i++)
            {
               objString.append("      ");
               objString.append(StringUtil.indent("" + this.getDynamicProperty()[i], true));
               if (i < this.getDynamicProperty().length-1)
               {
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
         // A null key appends "null" directly instead of passing it to StringUtil.indent. A
         // non-null key is indented with the flag false, unlike the dynamic property elements,
         // which use true.
         if (this.getKey() == null)
         {
           objString.append("null");
         }
         else
         {
            objString.append(StringUtil.indent("" + this.getKey(), false));
         }
         objString.append(",\n");
         objString.append("   ");
         objString.append("mountInfo = ");
         // mountInfo follows the same null branch and indent call as key.
         if (this.getMountInfo() == null)
         {
           objString.append("null");
         }
         else
         {
            objString.append(StringUtil.indent("" + this.getMountInfo(), false));
         }
         objString.append("\n}");
         return objString.toString();
      }
   }
   @versionClass(version1.class)
   @wsdlName("DatastoreInfo")
   @data
   @propertyOrder({"name", "url", "freeSpace", "maxFileSize", "maxVirtualDiskCapacity", "maxMemoryFileSize", "timestamp", "containerId", "aliasOf"})
   class Info extends DynamicDataImpl
   {
      private static final long serialVersionUID = 1L;
      public String name;
      public String url;
      // freeSpace and maxFileSize are primitive longs, so an omitted value reads as 0. No unit is
      // stated or enforced in this class.
      public long freeSpace;
      public long maxFileSize;
      // maxVirtualDiskCapacity and maxMemoryFileSize are Long wrappers: null means absent, and
      // unboxing a null one throws NullPointerException.
      public Long maxVirtualDiskCapacity;
      public Long maxMemoryFileSize;
      // The Calendar is held by reference, so changes a caller later makes to the same Calendar
      // object show up here too.
      public Calendar timestamp;
      public String containerId;
      public String aliasOf;

      public Info()
      {
      }
      
      // Assigns all nine fields in @propertyOrder order without validation. Negative sizes and
      // null wrapper arguments are stored unchanged.
      public Info(
            String name,
            String url,
            long freeSpace,
            long maxFileSize,
            Long maxVirtualDiskCapacity,
            Long maxMemoryFileSize,
            Calendar timestamp,
            String containerId,
            String aliasOf)
      {
         this.name = name;
         this.url = url;
         this.freeSpace = freeSpace;
         this.maxFileSize = maxFileSize;
         this.maxVirtualDiskCapacity = maxVirtualDiskCapacity;
         this.maxMemoryFileSize = maxMemoryFileSize;
         this.timestamp = timestamp;
         this.containerId = containerId;
         this.aliasOf = aliasOf;
      }

      @versionClass(version1.class)
      public String getName()
      {
         return this.name;
      }
      
      @versionClass(version1.class)
      public void setName(String name)
      {
         this.name = name;
      }

      @versionClass(version1.class)
      public String getUrl()
      {
         return this.url;
      }
      
      @versionClass(version1.class)
      public void setUrl(String url)
      {
         this.url = url;
      }

      @versionClass(version1.class)
      public long getFreeSpace()
      {
         return this.freeSpace;
      }
      
      @versionClass(version1.class)
      public void setFreeSpace(long freeSpace)
      {
         this.freeSpace = freeSpace;
      }

      @versionClass(version1.class)
      public long getMaxFileSize()
      {
         return this.maxFileSize;
      }
      
      @versionClass(version1.class)
      public void setMaxFileSize(long maxFileSize)
      {
         this.maxFileSize = maxFileSize;
      }

      // Returns the Long as stored; assigning it to a long when it is null throws
      // NullPointerException.
      @optional
      @versionClass(version9.class)
      public Long getMaxVirtualDiskCapacity()
      {
         return this.maxVirtualDiskCapacity;
      }
      
      @optional
      @versionClass(version9.class)
      public void setMaxVirtualDiskCapacity(Long maxVirtualDiskCapacity)
      {
         this.maxVirtualDiskCapacity = maxVirtualDiskCapacity;
      }

      @optional
      @versionClass(version10.class)
      public Long getMaxMemoryFileSize()
      {
         return this.maxMemoryFileSize;
      }
      
      @optional
      @versionClass(version10.class)
      public void setMaxMemoryFileSize(Long maxMemoryFileSize)
      {
         this.maxMemoryFileSize = maxMemoryFileSize;
      }

      // Optional timestamp tagged version5, older than the other optional fields of this class.
      @optional
      @versionClass(version5.class)
      public Calendar getTimestamp()
      {
         return this.timestamp;
      }
      
      @optional
      @versionClass(version5.class)
      public void setTimestamp(Calendar timestamp)
      {
         this.timestamp = timestamp;
      }

      @optional
      @versionClass(version9.class)
      public String getContainerId()
      {
         return this.containerId;
      }
      
      @optional
      @versionClass(version9.class)
      public void setContainerId(String containerId)
      {
         this.containerId = containerId;
      }

      // aliasOf carries version13, the highest numbered tag in this file.
      @optional
      @versionClass(version13.class)
      public String getAliasOf()
      {
         return this.aliasOf;
      }
      
      @optional
      @versionClass(version13.class)
      public void setAliasOf(String aliasOf)
      {
         this.aliasOf = aliasOf;
      }

      @Override
      public String toString()
      {
         // Capacity hint of 440 for the same layout as the other toString methods, headed
         // "(vim.Info) {".
         StringBuilder objString = new StringBuilder(440);
         objString.append("(vim.Info) {\n");
         objString.append("   ");
         objString.append("dynamicType = ");
         objString.append(this.getDynamicType());
         objString.append(",\n");
         objString.append("   ");
         objString.append("dynamicProperty = ");
         if (this.getDynamicProperty() == null)
         {
           objString.append("null");
         }
         else
         {
            objString.append("(vmodl.DynamicProperty) [\n");
            for (int i = 0; i < this.getDynamicProperty().length; i++)
            {
               objString.append("      ");
               objString.append(StringUtil.indent("" + this.getDynamicProperty()[i], true));
               if (i < this.getDynamicProperty().length-1)
               {
                  objString.append(",");
               }
               objString.append("\n");
            }
            objString.append("   ");
            objString.append("]");
         }
         objString.append(",\n");
         objString.append("   ");
         objString.append("name = ");
         // Strings go through append(String), so a null name or url prints as "null".
         objString.append(this.getName());
         objString.append(",\n");
         objString.append("   ");
         objString.append("url = ");
         objString.append(this.getUrl());
         objString.append(",\n");
         objString.append("   ");
         objString.append("freeSpace = ");
         // A long prints as plain decimal digits, for example 1073741824, with no unit or grouping
         // added.
         objString.append(this.getFreeSpace());
         objString.append(",\n");
         objString.append("   ");
         objString.append("maxFileSize = ");
         objString.append(this.getMaxFileSize());
         objString.append(",\n");
         objString.append("   ");
         objString.append("maxVirtualDiskCapacity = ");
         // Long wrappers print their number, or "null" when absent.
         objString.append(this.getMaxVirtualDiskCapacity());
         objString.append(",\n");
         objString.append("   ");
         objString.append("maxMemoryFileSize = ");
         objString.append(this.getMaxMemoryFileSize());
         objString.append(",\n");
         objString.append("   ");
         objString.append("timestamp = ");
         // The Calendar prints through its own toString, which lists its internal fields rather
         // than a short date text, and prints "null" when absent.
         objString.append(this.getTimestamp());
         objString.append(",\n");
         objString.append("   ");
         objString.append("containerId = ");
         objString.append(this.getContainerId());
         objString.append(",\n");
         objString.append("   ");
         objString.append("aliasOf = ");
         objString.append(this.getAliasOf());
         objString.append("\n}");
         return objString.toString();
      }
   }
   /**
    * Links an old mount path string to a datastore reference. Arrays of these are the argument to
    * updateVirtualMachineFiles.
    */
   @versionClass(version6.class)
   @wsdlName("DatastoreMountPathDatastorePair")
   @data
   @propertyOrder({"oldMountPath", "datastore"})
   class MountPathDatastorePair extends DynamicDataImpl
   {
      private static final long serialVersionUID = 1L;
      public String oldMountPath;
      public ManagedObjectReference datastore;

      public MountPathDatastorePair()
      {
      }
      
      // Stores the path and reference as given, with no check that either is non-null.
      public MountPathDatastorePair(
            String oldMountPath,
            ManagedObjectReference datastore)
      {
         this.oldMountPath = oldMountPath;
         this.datastore = datastore;
      }

      @versionClass(version6.class)
      public String getOldMountPath()
      {
         return this.oldMountPath;
      }
      
      @versionClass(version6.class)
      public void setOldMountPath(String oldMountPath)
      {
         this.oldMountPath = oldMountPath;
      }

      // Annotated as a Datastore reference, though any ManagedObjectReference is accepted.
      @managedObjectType("com.vmware.vim.binding.vim.Datastore")
      @versionClass(version6.class)
      public ManagedObjectReference getDatastore()
      {
         return this.datastore;
      }
      
      @managedObjectType("com.vmware.vim.binding.vim.Datastore")
      @versionClass(version6.class)
      public void setDatastore(ManagedObjectReference datastore)
      {
         this.datastore = datastore;
      }

      @Override
      public String toString()
      {
         // Capacity hint of 160, headed "(vim.MountPathDatastorePair) {".
         StringBuilder objString = new StringBuilder(160);
         objString.append("(vim.MountPathDatastorePair) {\n");
         objString.append("   ");
         objString.append("dynamicType = ");
         objString.append(this.getDynamicType());
         objString.append(",\n");
         objString.append("   ");
         objString.append("dynamicProperty = ");
         if (this.getDynamicProperty() == null)
         {
           objString.append("null");
         }
         else
         {
            objString.append("(vmodl.DynamicProperty) [\n");
            for (int i = 0; i < this.getDynamicProperty().length; i++)
            {
               objString.append("      ");
               objString.append(StringUtil.indent("" + this.getDynamicProperty()[i], true));
               if (i < this.getDynamicProperty().length-1)
               {
                  objString.append(",");
               }
               objString.append("\n");
            }
            objString.append("   ");
            objString.append("]");
         }
         objString.append(",\n");
         objString.append("   ");
         objString.append("oldMountPath = ");
         // The path is appended directly, while the datastore reference below goes through
         // StringUtil.indent when it is not null.
         objString.append(this.getOldMountPath());
         objString.append(",\n");
         objString.append("   ");
         objString.append("datastore = ");
         if (this.getDatastore() == null)
         {
           objString.append("null");
         }
         else
         {
            objString.append(StringUtil.indent("" + this.getDatastore(), false));
         }
         objString.append("\n}");
         return objString.toString();
      }
   }
   @versionClass(version1.class)
   @wsdlName("DatastoreSummary")
   @data
   @propertyOrder({"datastore", "name", "url", "capacity", "freeSpace", "uncommitted", "accessible", "multipleHostAccess", "type", "maintenanceMode"})
   class Summary extends DynamicDataImpl
   {
      private static final long serialVersionUID = 1L;
      // Reference to the datastore itself, marked optional, so a Summary may carry null here.
      public ManagedObjectReference datastore;
      public String name;
      public String url;
      // capacity and freeSpace are primitive longs. This class applies no range or relation check,
      // so any long, including a negative value or a freeSpace larger than capacity, is stored.
      public long capacity;
      public long freeSpace;
      // uncommitted is a Long wrapper tagged version5: null means absent and 0 is a real value.
      public Long uncommitted;
      // accessible is a primitive boolean defaulting to false; it is not the Accessible enum
      // declared above.
      public boolean accessible;
      // multipleHostAccess is a Boolean wrapper and stays null when not supplied.
      public Boolean multipleHostAccess;
      public String type;
      // maintenanceMode is a free String. The setter and constructor store any text without
      // comparing it to MaintenanceModeState, so compare against a constant's name(), for example
      // MaintenanceModeState.inMaintenance.name().
      public String maintenanceMode;

      public Summary()
      {
      }
      
      // Assigns all ten fields in @propertyOrder order, with the four wrapper or reference
      // arguments allowed to be null.
      public Summary(
            ManagedObjectReference datastore,
            String name,
            String url,
            long capacity,
            long freeSpace,
            Long uncommitted,
            boolean accessible,
            Boolean multipleHostAccess,
            String type,
            String maintenanceMode)
      {
         this.datastore = datastore;
         this.name = name;
         this.url = url;
         this.capacity = capacity;
         this.freeSpace = freeSpace;
         this.uncommitted = uncommitted;
         this.accessible = accessible;
         this.multipleHostAccess = multipleHostAccess;
         this.type = type;
         this.maintenanceMode = maintenanceMode;
      }

      @managedObjectType("com.vmware.vim.binding.vim.Datastore")
      @optional
      @versionClass(version1.class)
      public ManagedObjectReference getDatastore()
      {
         return this.datastore;
      }
      
      @managedObjectType("com.vmware.vim.binding.vim.Datastore")
      @optional
      @versionClass(version1.class)
      public void setDatastore(ManagedObjectReference datastore)
      {
         this.datastore = datastore;
      }

      @versionClass(version1.class)
      public String getName()
      {
         return this.name;
      }
      
      @versionClass(version1.class)
      public void setName(String name)
      {
         this.name = name;
      }

      @versionClass(version1.class)
      public String getUrl()
      {
         return this.url;
      }
      
      @versionClass(version1.class)
      public void setUrl(String url)
      {
         this.url = url;
      }

      @versionClass(version1.class)
      public long getCapacity()
      {
         return this.capacity;
      }
      
      @versionClass(version1.class)
      public void setCapacity(long capacity)
      {
         this.capacity = capacity;
      }

      @versionClass(version1.class)
      public long getFreeSpace()
      {
         return this.freeSpace;
      }
      
      @versionClass(version1.class)
      public void setFreeSpace(long freeSpace)
      {
         this.freeSpace = freeSpace;
      }

      @optional
      @versionClass(version5.class)
      public Long getUncommitted()
      {
         return this.uncommitted;
      }
      
      @optional
      @versionClass(version5.class)
      public void setUncommitted(Long uncommitted)
      {
         this.uncommitted = uncommitted;
      }

      @versionClass(version1.class)
      public boolean isAccessible()
      {
         return this.accessible;
      }
      
      @versionClass(version1.class)
      public void setAccessible(boolean accessible)
      {
         this.accessible = accessible;
      }

      // Deprecated is-form over the same multipleHostAccess field as getMultipleHostAccess, and it
      // may return null.
      @Deprecated
      @optional
      @versionClass(version1.class)
      public Boolean isMultipleHostAccess()
      {
         return this.multipleHostAccess;
      }

      @optional
      @versionClass(version1.class)
      public Boolean getMultipleHostAccess()
      {
         return this.multipleHostAccess;
      }
      
      @optional
      @versionClass(version1.class)
      public void setMultipleHostAccess(Boolean multipleHostAccess)
      {
         this.multipleHostAccess = multipleHostAccess;
      }

      @versionClass(version1.class)
      public String getType()
      {
         return this.type;
      }
      
      @versionClass(version1.class)
      public void setType(String type)
      {
         this.type = type;
      }

      // Tagged version7, matching enterMaintenanceMode and exitMaintenanceMode on the interface.
      @optional
      @versionClass(version7.class)
      public String getMaintenanceMode()
      {
         return this.maintenanceMode;
      }
      
      @optional
      @versionClass(version7.class)
      public void setMaintenanceMode(String maintenanceMode)
      {
         this.maintenanceMode = maintenanceMode;
      }

      @Override
      public String toString()
      {
         // Capacity hint of 480, headed "(vim.Summary) {".
         StringBuilder objString = new StringBuilder(480);
         objString.append("(vim.Summary) {\n");
         objString.append("   ");
         objString.append("dynamicType = ");
         objString.append(this.getDynamicType());
         objString.append(",\n");
         objString.append("   ");
         objString.append("dynamicProperty = ");
         if (this.getDynamicProperty() == null)
         {
           objString.append("null");
         }
         else
         {
            objString.append("(vmodl.DynamicProperty) [\n");
            for (int i = 0; i < this.getDynamicProperty().length; i++)
            {
               objString.append("      ");
               objString.append(StringUtil.indent("" + this.getDynamicProperty()[i], true));
               if (i < this.getDynamicProperty().length-1)
               {
                  objString.append(",");
               }
               objString.append("\n");
            }
            objString.append("   ");
            objString.append("]");
         }
         objString.append(",\n");
         objString.append("   ");
         objString.append("datastore = ");
         // A null datastore appends "null" directly; otherwise it is indented with the flag false,
         // like HostMount.key.
         if (this.getDatastore() == null)
         {
           objString.append("null");
         }
         else
         {
            objString.append(StringUtil.indent("" + this.getDatastore(), false));
         }
         objString.append(",\n");
         objString.append("   ");
         objString.append("name = ");
         objString.append(this.getName());
         objString.append(",\n");
         objString.append("   ");
         objString.append("url = ");
         objString.append(this.getUrl());
         objString.append(",\n");
         objString.append("   ");
         objString.append("capacity = ");
         objString.append(this.getCapacity());
         objString.append(",\n");
         objString.append("   ");
         objString.append("freeSpace = ");
         objString.append(this.getFreeSpace());
         objString.append(",\n");
         objString.append("   ");
         objString.append("uncommitted = ");
         // A null uncommitted value prints "null" through append(Object).
         objString.append(this.getUncommitted());
         objString.append(",\n");
         objString.append("   ");
         objString.append("accessible = ");
          objString.append(this.isAccessible());
         objString.append(",\n");
         objString.append("   ");
         objString.append("multipleHostAccess = ");
          // Uses the deprecated is-form, so an unset value prints "null".
          objString.append(this.isMultipleHostAccess());
         objString.append(",\n");
         objString.append("   ");
         objString.append("type = ");
         objString.append(this.getType());
         objString.append(",\n");
         objString.append("   ");
         objString.append("maintenanceMode = ");
         objString.append(this.getMaintenanceMode());
         objString.append("\n}");
         return objString.toString();
      }

      // Three constants with lower camel case names. To turn a maintenanceMode string into one,
      // use valueOf, which throws IllegalArgumentException for unknown text and
      // NullPointerException for null.
      @versionClass(version7.class)
      @wsdlName("DatastoreSummaryMaintenanceModeState")
      public enum MaintenanceModeState
      {
         normal, 
         enteringMaintenance, 
         inMaintenance, 
      }
   }
   /**
    * Groups a source container, a target container and an optional KeyValue mapping. Arrays of
    * these feed updateVVolVirtualMachineFiles.
    */
   @versionClass(version11.class)
   @wsdlName("DatastoreVVolContainerFailoverPair")
   @data
   @propertyOrder({"srcContainer", "tgtContainer", "vvolMapping"})
   class VVolContainerFailoverPair extends DynamicDataImpl
   {
      private static final long serialVersionUID = 1L;
      // The accessors mark srcContainer as optional, while tgtContainer is not marked.
      public String srcContainer;
      public String tgtContainer;
      // The mapping array is kept by reference, so later changes to the caller's array or its
      // elements show through here.
      public KeyValue[] vvolMapping;

      public VVolContainerFailoverPair()
      {
      }
      
      // Stores the three values as given; the array is not copied.
      public VVolContainerFailoverPair(
            String srcContainer,
            String tgtContainer,
            KeyValue[] vvolMapping)
      {
         this.srcContainer = srcContainer;
         this.tgtContainer = tgtContainer;
         this.vvolMapping = vvolMapping;
      }

      @optional
      @versionClass(version11.class)
      public String getSrcContainer()
      {
         return this.srcContainer;
      }
      
      @optional
      @versionClass(version11.class)
      public void setSrcContainer(String srcContainer)
      {
         this.srcContainer = srcContainer;
      }

      @versionClass(version11.class)
      public String getTgtContainer()
      {
         return this.tgtContainer;
      }
      
      @versionClass(version11.class)
      public void setTgtContainer(String tgtContainer)
      {
         this.tgtContainer = tgtContainer;
      }

      // Marked @map and @optional, so the array may be null and is read as key/value pairs.
      @map
      @optional
      @versionClass(version11.class)
      public KeyValue[] getVvolMapping()
      {
         return this.vvolMapping;
      }
      
      @map
      @optional
      @versionClass(version11.class)
      public void setVvolMapping(KeyValue[] vvolMapping)
      {
         this.vvolMapping = vvolMapping;
      }

      @Override
      public String toString()
      {
         // Capacity hint of 200, headed "(vim.VVolContainerFailoverPair) {".
         StringBuilder objString = new StringBuilder(200);
         objString.append("(vim.VVolContainerFailoverPair) {\n");
         objString.append("   ");
         objString.append("dynamicType = ");
         objString.append(this.getDynamicType());
         objString.append(",\n");
         objString.append("   ");
         objString.append("dynamicProperty = ");
         if (this.getDynamicProperty() == null)
         {
           objString.append("null");
         }
         else
         {
            objString.append("(vmodl.DynamicProperty) [\n");
            for (int i = 0; i < this.getDynamicProperty().length; i++)
            {
               objString.append("      ");
               objString.append(StringUtil.indent("" + this.getDynamicProperty()[i], true));
               if (i < this.getDynamicProperty().length-1)
               {
                  objString.append(",");
               }
               objString.append("\n");
            }
            objString.append("   ");
            objString.append("]");
         }
         objString.append(",\n");
         objString.append("   ");
         objString.append("srcContainer = ");
         objString.append(this.getSrcContainer());
         objString.append(",\n");
         objString.append("   ");
         objString.append("tgtContainer = ");
         objString.append(this.getTgtContainer());
         objString.append(",\n");
         objString.append("   ");
         objString.append("vvolMapping = ");
         // A null mapping prints "null". Otherwise each KeyValue is listed like the dynamic
         // properties above: indented with the flag true, with commas only between entries, inside
         // a "(vim.KeyValue) [" block.
         if (this.getVvolMapping() == null)
         {
           objString.append("null");
         }
         else
         {
            objString.append("(vim.KeyValue) [\n");
            for (int i = 0; i < this.getVvolMapping().length; i++)
            {
               objString.append("      ");
               objString.append(StringUtil.indent("" + this.getVvolMapping()[i], true));
               if (i < this.getVvolMapping().length-1)
               {
                  objString.append(",");
               }
               objString.append("\n");
            }
            objString.append("   ");
            objString.append("]");
         }
         // The mapping is the last field, so "\n}" follows it with no comma.
         objString.append("\n}");
         return objString.toString();
      }
   }
}
