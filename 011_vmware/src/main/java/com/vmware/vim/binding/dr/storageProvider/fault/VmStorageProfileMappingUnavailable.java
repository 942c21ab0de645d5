/*
 * Reports that a protected VM's storage profile has no mapping, naming the profile by name and id
 * on top of the VM and group details kept by MigrationParametersBaseFault. The full constructor
 * hands its first five values to the parent before setting its own two. toString prints the
 * inherited fault fields first, then the parent's five values, and finally profileName and
 * profileId, matching the declared property order.
 */
package com.vmware.vim.binding.dr.storageProvider.fault;

import com.vmware.vim.binding.dr.version.version0;
import com.vmware.vim.binding.vmodl.ManagedObjectReference;
import com.vmware.vim.binding.vmodl.fullyQualifiedVmodlName;
import com.vmware.vim.binding.vmodl.propertyOrder;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.util.StringUtil;

/**
 * VM's storage profile has no mapping.
 */
@versionClass(version0.class)
@wsdlName("DrStorageProviderFaultVmStorageProfileMappingUnavailable")
@propertyOrder({ "profileName", "profileId", })
@fullyQualifiedVmodlName("dr.storageProvider.fault.VmStorageProfileMappingUnavailable")
public class VmStorageProfileMappingUnavailable extends
      MigrationParametersBaseFault {
   private static final long serialVersionUID = 1L;

   // Both profile fields start null and accept any string, including null or empty. Nothing ties
   // the name to the id.
   @versionClass(version0.class)
   private String profileName;

   @versionClass(version0.class)
   private String profileId;
   
   public VmStorageProfileMappingUnavailable() {
   }

   // The first five arguments go to the parent in the same order. Since protectedVmId, vmName and
   // groupName are all strings, a swapped call still compiles but stores the values in the wrong
   // fields.
   public VmStorageProfileMappingUnavailable(String protectedVmId,
         String vmName,
         ManagedObjectReference vm,
         ManagedObjectReference group,
         String groupName,
         String profileName,
         String profileId) {
      super(protectedVmId, vmName, vm, group, groupName);
      this.profileName = profileName;
      this.profileId = profileId;
   }

   /**
    * Profile name.
    */
   @versionClass(version0.class)
   public String getProfileName() {
      return profileName;
   }

   /**
    * Profile name.
    * 
    * @param profileName New value for Profile name.
    */
   @versionClass(version0.class)
   public void setProfileName(String profileName) {
      this.profileName = profileName;
   }

   /**
    * Profile id.
    */
   @versionClass(version0.class)
   public String getProfileId() {
      return profileId;
   }

   /**
    * Profile id.
    * 
    * @param profileId New value for Profile id.
    */
   @versionClass(version0.class)
   public void setProfileId(String profileId) {
      this.profileId = profileId;
   }

   @Override
   public String toString() {
      // 360 is an initial capacity only, and the builder enlarges itself for longer output.
      StringBuilder objString = new StringBuilder(360);
      objString.append("(dr.storageProvider.fault.VmStorageProfileMappingUnavailable) {\n");

      objString.append("   ");
      objString.append("faultCause = ");
      if (getFaultCause() == null) {
         objString.append("null");
      } else {
          objString.append(StringUtil.indent("" + getFaultCause(), false));
      }
      objString.append(",\n");

      objString.append("   ");
      objString.append("faultMessage = ");
      if (getFaultMessage() == null) {
         objString.append("null");
      } else {
         objString.append("(vmodl.LocalizableMessage) [\n");
         // With three messages, indexes 0 and 1 get a trailing comma and index 2 does not. An
         // empty array yields just the bracket pair.
         for (int i=0; i < getFaultMessage().length; i++) {
            objString.append("      ");
            objString.append(StringUtil.indent("" + getFaultMessage()[i], true));
            if (i < getFaultMessage().length - 1) {
               objString.append(",");
            }
            objString.append("\n");
         }
         objString.append("   ");
         objString.append("]");
      }
      objString.append(",\n");

      objString.append("   ");
      objString.append("protectedVmId = ");
      // String fields need no null branch, because StringBuilder.append writes the text null for a
      // null String. That matches the explicit null cases for the reference fields.
      objString.append(getProtectedVmId());
      objString.append(",\n");

      objString.append("   ");
      objString.append("vmName = ");
      objString.append(getVmName());
      objString.append(",\n");

      objString.append("   ");
      objString.append("vm = ");
      // Reference fields get an explicit null check because a non-null value is routed through
      // StringUtil.indent.
      if (getVm() == null) {
         objString.append("null");
      } else {
          objString.append(StringUtil.indent("" + getVm(), false));
      }
      objString.append(",\n");

      objString.append("   ");
      objString.append("group = ");
      if (getGroup() == null) {
         objString.append("null");
      } else {
          objString.append(StringUtil.indent("" + getGroup(), false));
      }
      objString.append(",\n");

      objString.append("   ");
      objString.append("groupName = ");
      objString.append(getGroupName());
      objString.append(",\n");

      objString.append("   ");
      objString.append("profileName = ");
      objString.append(getProfileName());
      objString.append(",\n");

      objString.append("   ");
      objString.append("profileId = ");
      objString.append(getProfileId());
      // profileId is printed last, so it ends with the closing brace instead of a comma.
      objString.append("\n}");
      return objString.toString();
   }
}
