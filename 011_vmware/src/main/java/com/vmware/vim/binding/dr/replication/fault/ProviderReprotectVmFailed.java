/*
 * Reports a failed VM reprotect, naming the protection group and protected VM by reference and by
 * name. It can also carry the separate exceptions raised at the source and destination sites, and
 * either, both or neither of these may be set. All values sit in plain fields filled by the
 * six-argument constructor or by setters after the empty constructor, with no checks. The two site
 * faults are marked optional while the identifying fields are not, but the code enforces neither.
 * toString prints the inherited fault cause and messages, then all six fields in propertyOrder
 * order, writing null for any that are unset.
 */
package com.vmware.vim.binding.dr.replication.fault;

import com.vmware.vim.binding.dr.fault.DrFault;
import com.vmware.vim.binding.dr.version.version0;
import com.vmware.vim.binding.vmodl.ManagedObjectReference;
import com.vmware.vim.binding.vmodl.fullyQualifiedVmodlName;
import com.vmware.vim.binding.vmodl.managedObjectType;
import com.vmware.vim.binding.vmodl.optional;
import com.vmware.vim.binding.vmodl.propertyOrder;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.util.StringUtil;

/**
 * Exception thrown by the provider when Reprotect VM fails.
 *
 * <p>This exception may provide information of either or both of the reprotection fault at source
 * and/or target sites.
 */
@versionClass(version0.class)
@wsdlName("DrReplicationFaultProviderReprotectVmFailed")
@propertyOrder({
                   "group", "groupName", "vm", "vmName", "sourceSiteFault", "destSiteFault",
               })
@fullyQualifiedVmodlName("dr.replication.fault.ProviderReprotectVmFailed")
public class ProviderReprotectVmFailed
   extends DrFault
{
   // Fixed serialization version; changing it breaks deserialization of instances written under
   // the old value.
   private static final long serialVersionUID = 1L;

   /**
    * Reference to the protection group on which this operation was attempted.
    */
   @managedObjectType("com.vmware.vim.binding.dr.replication.ProtectionGroup")
   @versionClass(version0.class)
   private ManagedObjectReference group;

   /**
    * Name of the protection group on which this operation was attempted.
    */
   @versionClass(version0.class)
   private String groupName;

   /**
    * Protected VM on which ReprotectVm was attempted.
    */
   @managedObjectType("com.vmware.vim.binding.dr.replication.ProtectedVm")
   @versionClass(version0.class)
   private ManagedObjectReference vm;

   /**
    * Name of the VM on which ReprotectVm was attempted.
    */
   @versionClass(version0.class)
   private String vmName;

   /**
    * Fault originating at the source site.
    */
   @optional
   @versionClass(version0.class)
   private Exception sourceSiteFault;

   /**
    * Fault originating at the destination site.
    */
   @optional
   @versionClass(version0.class)
   private Exception destSiteFault;

   // All six fields start null, including the four that are not marked optional.
   public ProviderReprotectVmFailed() {
   }

   // Arguments are stored as given; pass null for a site that raised no fault.
   public ProviderReprotectVmFailed(
      ManagedObjectReference group,
      String groupName,
      ManagedObjectReference vm,
      String vmName,
      Exception sourceSiteFault,
      Exception destSiteFault
   ) {
      this.group = group;
      this.groupName = groupName;
      this.vm = vm;
      this.vmName = vmName;
      this.sourceSiteFault = sourceSiteFault;
      this.destSiteFault = destSiteFault;
   }

   @managedObjectType("com.vmware.vim.binding.dr.replication.ProtectionGroup")
   @versionClass(version0.class)
   public ManagedObjectReference getGroup() {
      return this.group;
   }

   @managedObjectType("com.vmware.vim.binding.dr.replication.ProtectionGroup")
   @versionClass(version0.class)
   public void setGroup(ManagedObjectReference group) {
      this.group = group;
   }

   @versionClass(version0.class)
   public String getGroupName() {
      return this.groupName;
   }

   @versionClass(version0.class)
   public void setGroupName(String groupName) {
      this.groupName = groupName;
   }

   @managedObjectType("com.vmware.vim.binding.dr.replication.ProtectedVm")
   @versionClass(version0.class)
   public ManagedObjectReference getVm() {
      return this.vm;
   }

   @managedObjectType("com.vmware.vim.binding.dr.replication.ProtectedVm")
   @versionClass(version0.class)
   public void setVm(ManagedObjectReference vm) {
      this.vm = vm;
   }

   @versionClass(version0.class)
   public String getVmName() {
      return this.vmName;
   }

   @versionClass(version0.class)
   public void setVmName(String vmName) {
      this.vmName = vmName;
   }

   // Returns null when no source-site fault was recorded.
   @optional
   @versionClass(version0.class)
   public Exception getSourceSiteFault() {
      return this.sourceSiteFault;
   }

   // Overwrites any earlier value; setting null makes toString print sourceSiteFault = null.
   @optional
   @versionClass(version0.class)
   public void setSourceSiteFault(Exception sourceSiteFault) {
      this.sourceSiteFault = sourceSiteFault;
   }

   @optional
   @versionClass(version0.class)
   public Exception getDestSiteFault() {
      return this.destSiteFault;
   }

   @optional
   @versionClass(version0.class)
   public void setDestSiteFault(Exception destSiteFault) {
      this.destSiteFault = destSiteFault;
   }

   @Override
   public String toString() {
      // This is a starting capacity only; longer output grows the builder.
      StringBuilder objString = new StringBuilder(320);
      objString.append("(dr.replication.fault.ProviderReprotectVmFailed) {\n");
      objString.append("   ").append("faultCause = ");
      if (this.getFaultCause() == null) {
         objString.append("null");
      } else {
         // The inherited cause uses the same null check and StringUtil.indent call as the
         // reference fields.
         objString.append(StringUtil.indent("" + this.getFaultCause(), false));
      }
      objString.append(",\n");
      objString.append("   ").append("faultMessage = ");
      if (this.getFaultMessage() == null) {
         objString.append("null");
      } else {
         objString.append("(vmodl.LocalizableMessage) [\n");
         // Commas separate messages, but none follows the last: two messages give a comma after
         // the first only, and an empty array gives the two bracket lines with nothing between
         // them.
         for (int i = 0; i < this.getFaultMessage().length; i++) {
            objString.append("      ").append(StringUtil.indent("" + this.getFaultMessage()[i], true));
            if (i < this.getFaultMessage().length - 1) {
               objString.append(",");
            }
            objString.append("\n");
         }
         objString.append("   ").append("]");
      }
      objString.append(",\n");
      objString.append("   ").append("group = ");
      if (this.getGroup() == null) {
         objString.append("null");
      } else {
         objString.append(StringUtil.indent("" + this.getGroup(), false));
      }
      objString.append(",\n");
      objString.append("   ").append("groupName = ").append(this.getGroupName());
      objString.append(",\n");
      objString.append("   ").append("vm = ");
      if (this.getVm() == null) {
         objString.append("null");
      } else {
         objString.append(StringUtil.indent("" + this.getVm(), false));
      }
      objString.append(",\n");
      // Followed by a comma because the two site faults come after it.
      objString.append("   ").append("vmName = ").append(this.getVmName());
      objString.append(",\n");
      objString.append("   ").append("sourceSiteFault = ");
      // Each site fault is turned into text by string concatenation, which calls the exception's
      // toString, and is then passed through StringUtil.indent; when it is absent the text null is
      // written, so a report with only a destination-site fault shows sourceSiteFault = null.
      if (this.getSourceSiteFault() == null) {
         objString.append("null");
      } else {
         objString.append(StringUtil.indent("" + this.getSourceSiteFault(), false));
      }
      objString.append(",\n");
      objString.append("   ").append("destSiteFault = ");
      if (this.getDestSiteFault() == null) {
         objString.append("null");
      } else {
         objString.append(StringUtil.indent("" + this.getDestSiteFault(), false));
      }
      // destSiteFault is the final field, so it ends with a bare newline before the closing brace;
      // a new field placed after it would need a comma here.
      objString.append("\n");
      objString.append("}");

      return objString.toString();
   }
}
