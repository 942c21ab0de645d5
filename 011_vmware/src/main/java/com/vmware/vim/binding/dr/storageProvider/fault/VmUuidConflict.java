/*
 * Describes a clash where a VM with the same UUID already exists, recording the protected VM id,
 * the UUID, the source and destination vmx paths, and the migrated VM's reference. It extends
 * DrFault directly, so these five values live here and not in a migration base class. They are set
 * together by the full constructor or one by one through setters. toString emits them after the
 * inherited cause and message, in propertyOrder's order.
 */
package com.vmware.vim.binding.dr.storageProvider.fault;

import com.vmware.vim.binding.dr.fault.DrFault;
import com.vmware.vim.binding.dr.version.version0;
import com.vmware.vim.binding.vmodl.ManagedObjectReference;
import com.vmware.vim.binding.vmodl.fullyQualifiedVmodlName;
import com.vmware.vim.binding.vmodl.managedObjectType;
import com.vmware.vim.binding.vmodl.propertyOrder;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.util.StringUtil;

/**
 * A virtual machine with the same UUID already exists.
 */
@versionClass(version0.class)
@wsdlName("DrStorageProviderFaultVmUuidConflict")
@propertyOrder({ "protectedVmId", "vmUuid", "vmxPath", "destinationVmxPath", "migratedVm", })
@fullyQualifiedVmodlName("dr.storageProvider.fault.VmUuidConflict")
public class VmUuidConflict extends DrFault {
   private static final long serialVersionUID = 1L;

   // Declared here rather than inherited, so code that handles MigrationParametersBaseFault types
   // cannot read this id through that type.
   @versionClass(version0.class)
   private String protectedVmId;

   @versionClass(version0.class)
   private String vmUuid;

   // Both path fields are plain strings. Nothing here checks their format, or that source and
   // destination differ.
   @versionClass(version0.class)
   private String vmxPath;

   @versionClass(version0.class)
   private String destinationVmxPath;

   // May stay null, and toString prints that case explicitly.
   @managedObjectType("com.vmware.vim.binding.vim.VirtualMachine")
   @versionClass(version0.class)
   private ManagedObjectReference migratedVm;
   
   public VmUuidConflict() {
   }

   // Four leading parameters are strings. The compiler cannot catch a swapped pair such as vmxPath
   // and destinationVmxPath, so keep call sites in the same order as the field list.
   public VmUuidConflict(String protectedVmId, String vmUuid, String vmxPath,
         String destinationVmxPath, ManagedObjectReference migratedVm) {
      this.protectedVmId = protectedVmId;
      this.vmUuid = vmUuid;
      this.vmxPath = vmxPath;
      this.destinationVmxPath = destinationVmxPath;
      this.migratedVm = migratedVm;
   }

   /**
    * Protected virtual machine ID in dr storage provider.
    */
   @versionClass(version0.class)
   public String getProtectedVmId() {
      return protectedVmId;
   }

   /**
    * Protected virtual machine ID in dr storage provider.
    * 
    * @param protectedVmId New value for Protected virtual machine ID in dr
    *           storage provider.
    */
   @versionClass(version0.class)
   public void setProtectedVmId(String protectedVmId) {
      this.protectedVmId = protectedVmId;
   }

   /**
    * VM UUID of virtual machine.
    */
   @versionClass(version0.class)
   public String getVmUuid() {
      return vmUuid;
   }

   /**
    * VM UUID of virtual machine.
    * 
    * @param vmUuid New value for VM UUID of virtual machine.
    */
   @versionClass(version0.class)
   public void setVmUuid(String vmUuid) {
      this.vmUuid = vmUuid;
   }

   /**
    * File path for the source VM's vmx file.
    */
   @versionClass(version0.class)
   public String getVmxPath() {
      return vmxPath;
   }

   /**
    * File path for the source VM's vmx file.
    * 
    * @param vmxPath New value for File path for the source VM's vmx file.
    */
   @versionClass(version0.class)
   public void setVmxPath(String vmxPath) {
      this.vmxPath = vmxPath;
   }

   /**
    * Destination file path for VM.
    */
   @versionClass(version0.class)
   public String getDestinationVmxPath() {
      return destinationVmxPath;
   }

   /**
    * Destination file path for VM.
    * 
    * @param destinationVmxPath New value for Destination file path for VM.
    */
   @versionClass(version0.class)
   public void setDestinationVmxPath(String destinationVmxPath) {
      this.destinationVmxPath = destinationVmxPath;
   }

   /**
    * Managed object reference of the VM.
    */
   @managedObjectType("com.vmware.vim.binding.vim.VirtualMachine")
   @versionClass(version0.class)
   public ManagedObjectReference getMigratedVm() {
      return migratedVm;
   }

   /**
    * Managed object reference of the VM.
    * 
    * @param migratedVm New value for Managed object reference of the VM.
    */
   @managedObjectType("com.vmware.vim.binding.vim.VirtualMachine")
   @versionClass(version0.class)
   public void setMigratedVm(ManagedObjectReference migratedVm) {
      this.migratedVm = migratedVm;
   }

   @Override
   public String toString() {
      // 280 is an initial capacity, and the builder enlarges itself if the output runs longer.
      StringBuilder objString = new StringBuilder(280);
      objString.append("(dr.storageProvider.fault.VmUuidConflict) {\n");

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
         // For three messages, entries 0 and 1 end with a comma and entry 2 does not. An empty
         // array prints just the bracket pair.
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
      // The four string fields rely on StringBuilder printing null as the text null, so they have
      // no explicit null branch.
      objString.append(getProtectedVmId());
      objString.append(",\n");

      objString.append("   ");
      objString.append("vmUuid = ");
      objString.append(getVmUuid());
      objString.append(",\n");

      objString.append("   ");
      objString.append("vmxPath = ");
      objString.append(getVmxPath());
      objString.append(",\n");

      objString.append("   ");
      objString.append("destinationVmxPath = ");
      objString.append(getDestinationVmxPath());
      objString.append(",\n");

      objString.append("   ");
      objString.append("migratedVm = ");
      // migratedVm is the only reference field here, so it alone gets a null check before
      // StringUtil.indent.
      if (getMigratedVm() == null) {
         objString.append("null");
      } else {
          objString.append(StringUtil.indent("" + getMigratedVm(), false));
      }
      // migratedVm closes the output. A field added after it needs a ",\n" here and its own
      // closing brace.
      objString.append("\n}");
      return objString.toString();
   }
}
