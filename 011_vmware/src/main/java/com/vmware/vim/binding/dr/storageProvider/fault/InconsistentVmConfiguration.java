/*
 * Defines a fault about a VM whose configuration disagrees with what the DR side expects. It adds
 * no fields of its own: every value it carries, such as the protected VM id, the VM name and
 * reference, and the group reference and name, lives in MigrationParametersBaseFault. Instances
 * come either from the empty constructor or from the five-argument one. toString prints those
 * inherited values under this class's own type name.
 */
package com.vmware.vim.binding.dr.storageProvider.fault;

import com.vmware.vim.binding.vmodl.ManagedObjectReference;
import com.vmware.vim.binding.vmodl.fullyQualifiedVmodlName;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.util.StringUtil;

/**
 * Fault indicating that the VMs configuration is not in sync with SRM
 * configuration.
 */
@versionClass(com.vmware.vim.binding.dr.version.version0.class)
@wsdlName("DrStorageProviderFaultInconsistentVmConfiguration")
@fullyQualifiedVmodlName("dr.storageProvider.fault.InconsistentVmConfiguration")
public class InconsistentVmConfiguration extends MigrationParametersBaseFault {

   /**
    * Default constructor
    */
   public InconsistentVmConfiguration() {
   }

   /**
    * Fully qualified constructor from the parent.
    *
    * @param protectedVmId - see {@link #getProtectedVmId()}
    * @param vmName - see {@link #getVmName()}
    * @param vm - see {@link #getVm()}
    * @param group - see {@link #getGroup()}
    * @param groupName - see {@link #getGroupName()}
    */
   public InconsistentVmConfiguration(final String protectedVmId,
                                      final String vmName,
                                      final ManagedObjectReference vm,
                                      final ManagedObjectReference group,
                                      final String groupName) {
      // All five arguments go straight to MigrationParametersBaseFault in the same order. Changing
      // that order here would silently swap, for example, the VM and group references.
      super(protectedVmId, vmName, vm, group, groupName);
   }

   /**
    * Prints the inherited faultCause and faultMessage, then the five values from
    * MigrationParametersBaseFault, all read back through the inherited getters.
    */
   @Override
   public String toString() {
       // 280 only sets the builder's starting size; output longer than that still comes out whole.
       final StringBuilder objString = new StringBuilder(280);
       objString.append("(dr.storageProvider.fault.InconsistentVmConfiguration) {\n");
       objString.append("   ").append("faultCause = ")
                .append(getFaultCause() == null ? "null" : StringUtil.indent(getFaultCause()+"", false))
                .append(",\n");
       objString.append("   ").append("faultMessage = ");
       if (getFaultMessage() == null) {
           objString.append("null");
       } else {
           objString.append("(vmodl.LocalizableMessage) [\n");
           // Each message is printed through StringUtil.indent, with a comma after every one
           // except the last.
           for (int i = 0; i < getFaultMessage().length; i++) {
               objString.append("      ")
                        .append(StringUtil.indent(getFaultMessage()[i]+"", true));
               if ((i < getFaultMessage().length - 1)) {
                   objString.append(",");
               }
               objString.append("\n");
           }
           objString.append("   ").append("]");
       }
       objString.append(",\n");
       // The plain string values, protectedVmId, vmName and groupName, are appended without
       // checks, and a null prints as the text null.
       objString.append("   ").append("protectedVmId = ")
                .append(getProtectedVmId())
                .append(",\n");
       objString.append("   ").append("vmName = ")
                .append(getVmName())
                .append(",\n");
       // The vm and group references print null directly when absent and are passed through
       // StringUtil.indent only when present.
       objString.append("   ").append("vm = ")
                .append(getVm() == null ? "null" : StringUtil.indent(getVm()+"", false))
                .append(",\n");
       objString.append("   ").append("group = ")
                .append(getGroup() == null ? "null" : StringUtil.indent(getGroup()+"", false))
                .append(",\n");
       // groupName is the last entry, so it is followed by the closing brace instead of a comma.
       objString.append("   ").append("groupName = ")
                .append(getGroupName())
                .append("\n}");
       return objString.toString();
   }

   // Runtime data
   private static final long serialVersionUID = 1L;

}
