/*
 * Signals that a VM's storage profile is unavailable, adding no fields beyond the VM and
 * protection group details held by MigrationParametersBaseFault. Its constructor only forwards all
 * five values to the parent. toString prints the inherited fault cause and messages and then those
 * five values, in a fixed order.
 */
package com.vmware.vim.binding.dr.storageProvider.fault;

import com.vmware.vim.binding.dr.version.version0;
import com.vmware.vim.binding.vmodl.ManagedObjectReference;
import com.vmware.vim.binding.vmodl.fullyQualifiedVmodlName;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.util.StringUtil;

/**
 * Unavailable VM storage profile.
 */
@versionClass(version0.class)
@wsdlName("DrStorageProviderFaultVmStorageProfileUnavailable")
@fullyQualifiedVmodlName("dr.storageProvider.fault.VmStorageProfileUnavailable")
public class VmStorageProfileUnavailable extends MigrationParametersBaseFault {
   private static final long serialVersionUID = 1L;

   public VmStorageProfileUnavailable() {
   }

   /**
    * Arguments pass straight through in order. With three string parameters, a misordered call
    * still compiles.
    */
   public VmStorageProfileUnavailable(String protectedVmId, String vmName,
         ManagedObjectReference vm, ManagedObjectReference group,
         String groupName) {
      super(protectedVmId, vmName, vm, group, groupName);
   }

   @Override
   public String toString() {
      // 280 is just the starting capacity, and the builder grows as needed.
      StringBuilder objString = new StringBuilder(280);
      objString.append("(dr.storageProvider.fault.VmStorageProfileUnavailable) {\n");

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
         // For two messages, only index 0 gets a comma. An empty array prints the brackets with no
         // entries.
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
      // A null id appends the text null through StringBuilder's handling of null strings, so no
      // branch is needed.
      objString.append(getProtectedVmId());
      objString.append(",\n");

      objString.append("   ");
      objString.append("vmName = ");
      objString.append(getVmName());
      objString.append(",\n");

      objString.append("   ");
      objString.append("vm = ");
      if (getVm() == null) {
         objString.append("null");
      } else {
          // Only non-null references reach StringUtil.indent, since the null case is printed
          // directly above.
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
      // groupName is the final field, so the output closes with a brace and no trailing comma.
      objString.append("\n}");
      return objString.toString();
   }
}
