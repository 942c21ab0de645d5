/*
 * Records an HMS group reference and name, an image id, a source virtual machine reference and an
 * optional array of ConfigFileImage entries as an HbrProviderFault. Instances are built either
 * with all five values in the constructor, or empty and then filled through the setters, and
 * nothing requires any field to be set. The @propertyOrder list matches the order in which
 * toString prints the fields after the inherited fault cause and message. Only configFiles carries
 * @list and @optional, which makes it the one array-valued property marked optional.
 */
package com.vmware.vim.binding.dr.hbrProvider.fault;

import com.vmware.vim.binding.dr.version.version0;
import com.vmware.vim.binding.hms.ConfigFileImage;
import com.vmware.vim.binding.vmodl.ManagedObjectReference;
import com.vmware.vim.binding.vmodl.fullyQualifiedVmodlName;
import com.vmware.vim.binding.vmodl.list;
import com.vmware.vim.binding.vmodl.managedObjectType;
import com.vmware.vim.binding.vmodl.optional;
import com.vmware.vim.binding.vmodl.propertyOrder;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.util.StringUtil;

/**
 * Signals that there was no VMX file found for the
 * corresponding virtual machine inside the HMS Group.
 */
@versionClass(value = version0.class)
@wsdlName(value = "DrHbrProviderFaultNoVMXFileInfo")
@propertyOrder({"hmsGroup", "hmsGroupName", "imageId", "sourceVm", "configFiles"})
@fullyQualifiedVmodlName("dr.hbrProvider.fault.NoVMXFileInfo")
public class NoVMXFileInfo extends HbrProviderFault {
   // Fixed at 1; changing it makes Java serialization reject instances written with the old value.
   private static final long serialVersionUID = 1L;

   /**
    * Returns or sets the HMS Group reference
    */
   @managedObjectType("com.vmware.vim.binding.hms.Group")
   @versionClass(value = version0.class)
   private ManagedObjectReference hmsGroup;

   /**
    * Returns or sets the HMS Group name
    */
   @versionClass(value = version0.class)
   private String hmsGroupName;

   /**
    * Returns or sets the Image Id of the configuration files
    */
   @versionClass(value = version0.class)
   private String imageId;

   /**
    * Returns or sets the Managed Object Reference of the source virtual machine
    */
   @managedObjectType("com.vmware.vim.binding.vim.VirtualMachine")
   @versionClass(value = version0.class)
   private ManagedObjectReference sourceVm;

   /**
    * Returns or sets the list of configuration files
    */
   @list
   @optional
   @versionClass(value = version0.class)
   private ConfigFileImage[] configFiles;

   /**
    * Default constructor for NoVMXFileInfo
    */
   public NoVMXFileInfo() {
   }

   /**
    * Constructor for NoVMXFileInfo
    * @param hmsGroup
    * @param hmsGroupName
    * @param imageId
    * @param sourceVm
    * @param configFiles
    */
   public NoVMXFileInfo(ManagedObjectReference hmsGroup, String hmsGroupName, String imageId, ManagedObjectReference sourceVm, ConfigFileImage[] configFiles) {
      this.hmsGroup = hmsGroup;
      this.hmsGroupName = hmsGroupName;
      this.imageId = imageId;
      this.sourceVm = sourceVm;
      // configFiles keeps the caller's array reference, not a copy, so later changes the caller
      // makes to that array show up in this fault and in its toString output.
      this.configFiles = configFiles;
   }

   /**
    * Returns the HMS Group reference
    * @return hmsGroup
    */
   @managedObjectType("com.vmware.vim.binding.hms.Group")
   @versionClass(value = version0.class)
   public ManagedObjectReference getHmsGroup() {
      return this.hmsGroup;
   }

   /**
    * Sets the HMS Group reference
    * @param hmsGroup
    */
   @managedObjectType("com.vmware.vim.binding.hms.Group")
   @versionClass(value = version0.class)
   public void setHmsGroup(ManagedObjectReference hmsGroup) {
      this.hmsGroup=hmsGroup;
   }

   /**
    * Returns the HMS Group name
    * @return hmsGroupName
    */
   @versionClass(value = version0.class)
   public String getHmsGroupName() {
      return this.hmsGroupName;
   }

   /**
    * Sets the HMS Group Name
    * @param hmsGroupName
    */
   @versionClass(value = version0.class)
   public void setHmsGroupName(String hmsGroupName) {
      this.hmsGroupName=hmsGroupName;
   }

   /**
    * Returns the Image Id of the configuration files
    * @return imageId
    */
   @versionClass(value = version0.class)
   public String getImageId() {
      return this.imageId;
   }

   /**
    * Sets the Image Id of the configuration files
    * @param imageId
    */
   @versionClass(value = version0.class)
   public void setImageId(String imageId) {
      this.imageId=imageId;
   }

   /**
    * Returns the Managed Object Reference of the source virtual machine
    * @return sourceVm
    */
   @managedObjectType("com.vmware.vim.binding.vim.VirtualMachine")
   @versionClass(value = version0.class)
   public ManagedObjectReference getSourceVm() {
      return this.sourceVm;
   }

   /**
    * Sets the Managed Object Reference of the source virtual machine
    * @param sourceVm
    */
   @managedObjectType("com.vmware.vim.binding.vim.VirtualMachine")
   @versionClass(value = version0.class)
   public void setSourceVm(ManagedObjectReference sourceVm) {
      this.sourceVm=sourceVm;
   }

   /**
    * Returns the list of configuration files
    * @return configFiles
    */
   @list
   @optional
   @versionClass(value = version0.class)
   public ConfigFileImage[] getConfigFiles() {
      // Returns the stored array itself, so changing its elements changes this fault's state.
      return this.configFiles;
   }

   /**
    * Sets the list of configuration files
    * @param configFiles
    */
   @list
   @optional
   @versionClass(value = version0.class)
   public void setConfigFiles(ConfigFileImage[] configFiles) {
      // Accepts null, which toString prints as null. An empty array prints as an empty pair of
      // bracket lines instead.
      this.configFiles=configFiles;
   }

   @Override
   public String toString() {
      // 280 is only the starting capacity, larger than the 160 used by the two-field faults in
      // this package; the builder grows when the output is longer.
      StringBuilder objString = new StringBuilder(280);
      objString.append("(dr.hbrProvider.fault.NoVMXFileInfo) {\n");

      // Emit property 'faultCause'
      objString.append("   ");
      objString.append("faultCause = ");
      // The inherited fault cause is written as null when absent; otherwise its text is nested
      // through StringUtil.indent with the flag false, the form used here for single values.
      if(this.getFaultCause() == null) {
         objString.append("null");
      } else {
         objString.append(StringUtil.indent("" + this.getFaultCause(), false));
      }
      objString.append(",\n");

      // Emit property 'faultMessage'
      objString.append("   ");
      objString.append("faultMessage = ");
      if(this.getFaultMessage() == null) {
         objString.append("null");
      } else {
         objString.append("(vmodl.LocalizableMessage) [\n");
         // Messages are separated by commas with none after the last one: two messages give a
         // single comma, after index 0.
         for (int i = 0; i < this.getFaultMessage().length; i++) {
            objString.append("      ");
            objString.append(StringUtil.indent("" + this.getFaultMessage()[i], true));
            if(i < this.getFaultMessage().length - 1) {
               objString.append(",");
            }
            objString.append("\n");
         }
         objString.append("   ");
         objString.append("]");
      }
      objString.append(",\n");

      // Emit property 'hmsGroup'
      objString.append("   ");
      objString.append("hmsGroup = ");
      if(this.getHmsGroup() == null) {
         objString.append("null");
      } else {
         objString.append(StringUtil.indent("" + this.getHmsGroup(), false));
      }
      objString.append(",\n");

      // Emit property 'hmsGroupName'
      objString.append("   ");
      objString.append("hmsGroupName = ");
      // hmsGroupName and imageId are appended without a null branch, because StringBuilder writes
      // a null String as the text null.
      objString.append(this.getHmsGroupName());
      objString.append(",\n");

      // Emit property 'imageId'
      objString.append("   ");
      objString.append("imageId = ");
      objString.append(this.getImageId());
      objString.append(",\n");

      // Emit property 'sourceVm'
      objString.append("   ");
      objString.append("sourceVm = ");
      // sourceVm follows the same null-or-indent pattern as hmsGroup, passing false because it is
      // a single reference and not a list element.
      if(this.getSourceVm() == null) {
         objString.append("null");
      } else {
         objString.append(StringUtil.indent("" + this.getSourceVm(), false));
      }
      objString.append(",\n");

      // Emit property 'configFiles'
      objString.append("   ");
      objString.append("configFiles = ");
      // Each ConfigFileImage is rendered through its own toString and StringUtil.indent with the
      // flag true, the flag used for list elements. Commas go between elements only: with three
      // files, indices 0 and 1 get one.
      if(this.getConfigFiles() == null) {
         objString.append("null");
      } else {
         objString.append("(hms.ConfigFileImage) [\n");
         for (int i = 0; i < this.getConfigFiles().length; i++) {
            objString.append("      ");
            objString.append(StringUtil.indent("" + this.getConfigFiles()[i], true));
            if(i < this.getConfigFiles().length - 1) {
               objString.append(",");
            }
            objString.append("\n");
         }
         objString.append("   ");
         objString.append("]");
      }
      // configFiles is the last property, so it ends with a bare newline and no comma comes before
      // the closing brace.
      objString.append("\n");

      objString.append("}");
      return objString.toString();
   }
}
