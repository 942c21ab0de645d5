/*
 * Describes a VM that points to a file outside the replicated datastores. It adds a single path
 * string to the VM and group identity held by MigrationParametersBaseFault. The six-argument
 * constructor hands the first five values to the parent and keeps path here. The empty
 * constructor, followed by the setters, is the other way to fill it. toString lists the inherited
 * fault fields, then the five parent values, then path.
 */
package com.vmware.vim.binding.dr.storageProvider.fault;

import com.vmware.vim.binding.vmodl.ManagedObjectReference;
import com.vmware.vim.binding.vmodl.fullyQualifiedVmodlName;
import com.vmware.vim.binding.vmodl.propertyOrder;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.util.StringUtil;

/**
 * Fault indicating that the VM files for the protected VM
 * are not fully in the replicated datastores
 */
@versionClass(com.vmware.vim.binding.dr.version.version0.class)
@wsdlName("DrStorageProviderFaultInvalidDatastorePath")
@propertyOrder( { "path" })
@fullyQualifiedVmodlName("dr.storageProvider.fault.InvalidDatastorePath")
public class InvalidDatastorePath extends MigrationParametersBaseFault {

   /**
    * Default constructor
    */
   public InvalidDatastorePath() {
   }

   /**
    * Fully qualified constructor from its parent.
    *
    * @param protectedVmId - see {@link #getProtectedVmId()}
    * @param vmName - see {@link #getVmName()}
    * @param vm - see {@link #getVm()}
    * @param group - see {@link #getGroup()}
    * @param groupName - see {@link #getGroupName()}
    * @param path - see {@link #getPath()}
    */
   public InvalidDatastorePath(final String protectedVmId,
                               final String vmName,
                               final ManagedObjectReference vm,
                               final ManagedObjectReference group,
                               final String groupName,
                               final String path) {
      // The five VM and group values are passed to MigrationParametersBaseFault in the same order
      // as InconsistentVmConfiguration passes them, and they are read back in toString through the
      // inherited getters.
      super(protectedVmId, vmName, vm, group, groupName);
      // path is stored as given; no check is made that it names an existing file or a location
      // outside the replicated datastores.
      this.path = path;
   }

   /**
    * Path to a file which VM points to which is
    * are not in the replicated datastores
    *
    * @return String
    */
   @versionClass(com.vmware.vim.binding.dr.version.version0.class)
   public String getPath() {
      // Returns the stored path, or null when neither the constructor nor setPath has supplied
      // one.
      return this.path;
   }

   /**
    * Path to a file which VM points to which is
    * are not in the replicated datastores
    *
    * @param path - String
    */
   @versionClass(com.vmware.vim.binding.dr.version.version0.class)
   public void setPath(String path) {
      this.path = path;
   }

   // The layout matches InconsistentVmConfiguration.toString except for the extra path line at the
   // end. A new parent property would have to be added in both places.
   @Override
   public String toString() {
       // The 320 initial capacity is a sizing hint only and has no effect on the text produced.
       final StringBuilder objString = new StringBuilder(320);
       objString.append("(dr.storageProvider.fault.InvalidDatastorePath) {\n");
       objString.append("   ").append("faultCause = ")
                .append(getFaultCause() == null ? "null" : StringUtil.indent(getFaultCause()+"", false))
                .append(",\n");
       objString.append("   ").append("faultMessage = ");
       if (getFaultMessage() == null) {
           objString.append("null");
       } else {
           objString.append("(vmodl.LocalizableMessage) [\n");
           // Each message goes through StringUtil.indent and is followed by a comma unless it is
           // the last one, so four messages produce three commas.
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
       // The string properties print directly, with null shown as the text null. The vm and group
       // references below are null-checked before indenting.
       objString.append("   ").append("protectedVmId = ")
                .append(getProtectedVmId())
                .append(",\n");
       objString.append("   ").append("vmName = ")
                .append(getVmName())
                .append(",\n");
       objString.append("   ").append("vm = ")
                .append(getVm() == null ? "null" : StringUtil.indent(getVm()+"", false))
                .append(",\n");
       objString.append("   ").append("group = ")
                .append(getGroup() == null ? "null" : StringUtil.indent(getGroup()+"", false))
                .append(",\n");
       objString.append("   ").append("groupName = ")
                .append(getGroupName())
                .append(",\n");
       // path is printed last and closes the block with the brace, so the groupName line above
       // ends with a comma instead.
       objString.append("   ").append("path = ")
                .append(getPath())
                .append("\n}");
       return objString.toString();
   }

   // Runtime data
   private static final long serialVersionUID = 1L;

   /** Path to a file which VM points to which is are not in the replicated datastores */
   @versionClass(com.vmware.vim.binding.dr.version.version0.class)
   private String path;

}
