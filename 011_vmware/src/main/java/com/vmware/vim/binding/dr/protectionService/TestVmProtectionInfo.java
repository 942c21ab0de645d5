/*
 * Holds one record of test-VM protection details as a plain data object: twelve public fields,
 * each with a matching getter and setter, plus a toString that renders them. The fields can be
 * filled through the full constructor, the setters or direct field writes, and all three reach the
 * same storage, so the getters and toString always see the latest write. Annotations on the class
 * and the accessors carry the wire name, the property order and per-property markers such as
 * @optional, @map and @list.
 */
package com.vmware.vim.binding.dr.protectionService;

import com.vmware.vim.binding.dr.vimext.DeviceInfo;
import com.vmware.vim.binding.impl.vmodl.DynamicDataImpl;
import com.vmware.vim.binding.pbm.profile.ProfileId;
import com.vmware.vim.binding.vmodl.ManagedObjectReference;
import com.vmware.vim.binding.vmodl.data;
import com.vmware.vim.binding.vmodl.list;
import com.vmware.vim.binding.vmodl.managedObjectType;
import com.vmware.vim.binding.vmodl.map;
import com.vmware.vim.binding.vmodl.optional;
import com.vmware.vim.binding.vmodl.propertyOrder;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.util.StringUtil;

@versionClass(com.vmware.vim.binding.dr.version.version0.class)
@wsdlName("DrProtectionServiceTestVmProtectionInfo")
@data
@propertyOrder({"vm","folder","folderName","resourcePool","resourcePoolName","pathName","profileId","profileName","status","replicableDeviceLocator","warning","error"})
public class TestVmProtectionInfo extends DynamicDataImpl {
   private static final long serialVersionUID = 1L;
   // vm and status are the only properties whose accessors lack @optional; every other getter and
   // setter pair carries it.
   public ManagedObjectReference vm;
   public ManagedObjectReference folder;
   public String folderName;
   public ManagedObjectReference resourcePool;
   public String resourcePoolName;
   public String pathName;
   public ProfileId profileId;
   public String profileName;
   public String status;
   // The array fields hold whatever reference the caller passes. Neither the constructor nor the
   // setters copy them, so later changes to the caller's array show through the getters and
   // toString.
   public DeviceInfo[] replicableDeviceLocator;
   public Exception[] warning;
   public Exception[] error;

   // Leaves every field null, to be filled later through the setters or direct field writes.
   public TestVmProtectionInfo()
   {
   }

   // Assigns each argument to the field of the same name, in propertyOrder sequence, with no
   // validation or null checks.
   public TestVmProtectionInfo(
         ManagedObjectReference vm,
         ManagedObjectReference folder,
         String folderName,
         ManagedObjectReference resourcePool,
         String resourcePoolName,
         String pathName,
         ProfileId profileId,
         String profileName,
         String status,
         DeviceInfo[] replicableDeviceLocator,
         Exception[] warning,
         Exception[] error
   ) {
      this.vm = vm;
      this.folder = folder;
      this.folderName = folderName;
      this.resourcePool = resourcePool;
      this.resourcePoolName = resourcePoolName;
      this.pathName = pathName;
      this.profileId = profileId;
      this.profileName = profileName;
      this.status = status;
      this.replicableDeviceLocator = replicableDeviceLocator;
      this.warning = warning;
      this.error = error;
   }

   // @managedObjectType on each reference accessor names the kind of object the reference points
   // to: a VirtualMachine here, a Folder for folder and a ResourcePool for resourcePool.
   @managedObjectType("com.vmware.vim.binding.vim.VirtualMachine")
   @versionClass(com.vmware.vim.binding.dr.version.version0.class)
   public ManagedObjectReference getVm() {
      return this.vm;
   }

   @managedObjectType("com.vmware.vim.binding.vim.VirtualMachine")
   @versionClass(com.vmware.vim.binding.dr.version.version0.class)
   public void setVm(ManagedObjectReference vm) {
      // Setters replace the field outright and return nothing; no other field is touched.
      this.vm=vm;
   }

   @managedObjectType("com.vmware.vim.binding.vim.Folder")
   @optional
   @versionClass(com.vmware.vim.binding.dr.version.version0.class)
   public ManagedObjectReference getFolder() {
      return this.folder;
   }

   @managedObjectType("com.vmware.vim.binding.vim.Folder")
   @optional
   @versionClass(com.vmware.vim.binding.dr.version.version0.class)
   public void setFolder(ManagedObjectReference folder) {
      this.folder=folder;
   }

   // folderName, resourcePoolName, pathName, profileName and status are plain strings stored as
   // given, and toString appends them directly.
   @optional
   @versionClass(com.vmware.vim.binding.dr.version.version0.class)
   public String getFolderName() {
      return this.folderName;
   }

   @optional
   @versionClass(com.vmware.vim.binding.dr.version.version0.class)
   public void setFolderName(String folderName) {
      this.folderName=folderName;
   }

   @managedObjectType("com.vmware.vim.binding.vim.ResourcePool")
   @optional
   @versionClass(com.vmware.vim.binding.dr.version.version0.class)
   public ManagedObjectReference getResourcePool() {
      return this.resourcePool;
   }

   @managedObjectType("com.vmware.vim.binding.vim.ResourcePool")
   @optional
   @versionClass(com.vmware.vim.binding.dr.version.version0.class)
   public void setResourcePool(ManagedObjectReference resourcePool) {
      this.resourcePool=resourcePool;
   }

   @optional
   @versionClass(com.vmware.vim.binding.dr.version.version0.class)
   public String getResourcePoolName() {
      return this.resourcePoolName;
   }

   @optional
   @versionClass(com.vmware.vim.binding.dr.version.version0.class)
   public void setResourcePoolName(String resourcePoolName) {
      this.resourcePoolName=resourcePoolName;
   }

   @optional
   @versionClass(com.vmware.vim.binding.dr.version.version0.class)
   public String getPathName() {
      return this.pathName;
   }

   @optional
   @versionClass(com.vmware.vim.binding.dr.version.version0.class)
   public void setPathName(String pathName) {
      this.pathName=pathName;
   }

   // profileId is an object rather than a string, so toString null-checks it and indents its
   // rendering the same way as the reference fields.
   @optional
   @versionClass(com.vmware.vim.binding.dr.version.version0.class)
   public ProfileId getProfileId() {
      return this.profileId;
   }

   @optional
   @versionClass(com.vmware.vim.binding.dr.version.version0.class)
   public void setProfileId(ProfileId profileId) {
      this.profileId=profileId;
   }

   @optional
   @versionClass(com.vmware.vim.binding.dr.version.version0.class)
   public String getProfileName() {
      return this.profileName;
   }

   @optional
   @versionClass(com.vmware.vim.binding.dr.version.version0.class)
   public void setProfileName(String profileName) {
      this.profileName=profileName;
   }

   @versionClass(com.vmware.vim.binding.dr.version.version0.class)
   public String getStatus() {
      return this.status;
   }

   @versionClass(com.vmware.vim.binding.dr.version.version0.class)
   public void setStatus(String status) {
      this.status=status;
   }

   // @map marks replicableDeviceLocator, while warning and error below carry @list. All three are
   // arrays of the element type shown.
   @map
   @optional
   @versionClass(com.vmware.vim.binding.dr.version.version0.class)
   public DeviceInfo[] getReplicableDeviceLocator() {
      return this.replicableDeviceLocator;
   }

   @map
   @optional
   @versionClass(com.vmware.vim.binding.dr.version.version0.class)
   public void setReplicableDeviceLocator(DeviceInfo[] replicableDeviceLocator) {
      this.replicableDeviceLocator=replicableDeviceLocator;
   }

   // warning and error are separate Exception arrays with identical accessors and identical
   // toString handling.
   @list
   @optional
   @versionClass(com.vmware.vim.binding.dr.version.version0.class)
   public Exception[] getWarning() {
      return this.warning;
   }

   @list
   @optional
   @versionClass(com.vmware.vim.binding.dr.version.version0.class)
   public void setWarning(Exception[] warning) {
      this.warning=warning;
   }

   @list
   @optional
   @versionClass(com.vmware.vim.binding.dr.version.version0.class)
   public Exception[] getError() {
      return this.error;
   }

   @list
   @optional
   @versionClass(com.vmware.vim.binding.dr.version.version0.class)
   public void setError(Exception[] error) {
      this.error=error;
   }


   // Builds the text in a single pass: first the dynamicType and dynamicProperty values inherited
   // from DynamicDataImpl, then the twelve fields in propertyOrder sequence. The initial capacity
   // of 560 is only a sizing hint, and the builder grows past it as needed.
   public String toString() {
      StringBuilder objString = new StringBuilder(560);
      objString.append("(dr.protectionService.TestVmProtectionInfo) {\n");
      objString.append("   ");
      // dynamicType is appended without a null check, so a null value prints as the word null
      // through StringBuilder.append.
      objString.append("dynamicType = ").append(this.getDynamicType());
      objString.append(",\n");
      objString.append("   ");
      objString.append("dynamicProperty = ");
         // Every array property follows one pattern. Null prints null. Otherwise the output is a
         // type label and an opening bracket, then each element on its own line indented six
         // spaces, with a comma after all but the last, then a closing bracket indented three
         // spaces. For a three-element array, the commas follow elements 0 and 1 only.
         if(this.getDynamicProperty() == null) {
            objString.append("null");
         } else {
            objString.append("(vmodl.DynamicProperty) [\n");
            for (int i = 0; i < this.getDynamicProperty().length; i++) {
               objString.append("      ");
               // Concatenating "" with the element turns each entry into text, so a null entry
               // inside the array prints as null instead of throwing.
               objString.append(StringUtil.indent("" + this.getDynamicProperty()[i], true));
               if(i < this.getDynamicProperty().length - 1) {
                  objString.append(",");
               }
               objString.append("\n");
            }
            objString.append("   ");
            objString.append("]");
         }
      objString.append(",\n");
      objString.append("   ");
      objString.append("vm = ");
         // A single object value is null-checked and, when present, rendered through
         // StringUtil.indent with false, whereas array elements pass true.
         if(this.getVm() == null) {
            objString.append("null");
         } else {
            objString.append(StringUtil.indent("" + this.getVm(), false));
         }
      objString.append(",\n");
      objString.append("   ");
      objString.append("folder = ");
         if(this.getFolder() == null) {
            objString.append("null");
         } else {
            objString.append(StringUtil.indent("" + this.getFolder(), false));
         }
      objString.append(",\n");
      objString.append("   ");
      // String fields need no null check, because appending a null String writes the four
      // characters null.
      objString.append("folderName = ").append(this.getFolderName());
      objString.append(",\n");
      objString.append("   ");
      objString.append("resourcePool = ");
         if(this.getResourcePool() == null) {
            objString.append("null");
         } else {
            objString.append(StringUtil.indent("" + this.getResourcePool(), false));
         }
      objString.append(",\n");
      objString.append("   ");
      objString.append("resourcePoolName = ").append(this.getResourcePoolName());
      objString.append(",\n");
      objString.append("   ");
      objString.append("pathName = ").append(this.getPathName());
      objString.append(",\n");
      objString.append("   ");
      objString.append("profileId = ");
         if(this.getProfileId() == null) {
            objString.append("null");
         } else {
            objString.append(StringUtil.indent("" + this.getProfileId(), false));
         }
      objString.append(",\n");
      objString.append("   ");
      objString.append("profileName = ").append(this.getProfileName());
      objString.append(",\n");
      objString.append("   ");
      objString.append("status = ").append(this.getStatus());
      objString.append(",\n");
      objString.append("   ");
      objString.append("replicableDeviceLocator = ");
         if(this.getReplicableDeviceLocator() == null) {
            objString.append("null");
         } else {
            objString.append("(dr.vimext.DeviceInfo) [\n");
            for (int i = 0; i < this.getReplicableDeviceLocator().length; i++) {
               objString.append("      ");
               objString.append(StringUtil.indent("" + this.getReplicableDeviceLocator()[i], true));
               if(i < this.getReplicableDeviceLocator().length - 1) {
                  objString.append(",");
               }
               objString.append("\n");
            }
            objString.append("   ");
            objString.append("]");
         }
      objString.append(",\n");
      objString.append("   ");
      objString.append("warning = ");
         if(this.getWarning() == null) {
            objString.append("null");
         } else {
            // Both warning and error print under the fixed label (vmodl.MethodFault), whatever the
            // runtime class of each Exception entry.
            objString.append("(vmodl.MethodFault) [\n");
            for (int i = 0; i < this.getWarning().length; i++) {
               objString.append("      ");
               objString.append(StringUtil.indent("" + this.getWarning()[i], true));
               if(i < this.getWarning().length - 1) {
                  objString.append(",");
               }
               objString.append("\n");
            }
            objString.append("   ");
            objString.append("]");
         }
      objString.append(",\n");
      objString.append("   ");
      objString.append("error = ");
         if(this.getError() == null) {
            objString.append("null");
         } else {
            objString.append("(vmodl.MethodFault) [\n");
            for (int i = 0; i < this.getError().length; i++) {
               objString.append("      ");
               objString.append(StringUtil.indent("" + this.getError()[i], true));
               if(i < this.getError().length - 1) {
                  objString.append(",");
               }
               objString.append("\n");
            }
            objString.append("   ");
            objString.append("]");
         }
      // The last property gets no trailing comma, and the block closes on a new line with an
      // unindented brace.
      objString.append("\n}");
      return objString.toString();
   }
}
