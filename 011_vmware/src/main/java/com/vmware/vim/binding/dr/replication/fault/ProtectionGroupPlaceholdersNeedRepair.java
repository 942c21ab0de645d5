/*
 * Describes a fault raised when a protection group's placeholders need repair. It carries a
 * reference to the group, the group's name, and an optional list of VmInfo entries, one for each
 * affected protected VM. VmInfo is nested dynamic data pairing a ProtectedVm reference with that
 * VM's name. The outer toString prints the inherited fault fields, then the group, the name, and
 * each VmInfo through that class's own toString, so the text nests two levels deep.
 */
package com.vmware.vim.binding.dr.replication.fault;

import com.vmware.vim.binding.dr.fault.DrFault;
import com.vmware.vim.binding.dr.version.version0;
import com.vmware.vim.binding.impl.vmodl.DynamicDataImpl;
import com.vmware.vim.binding.vmodl.ManagedObjectReference;
import com.vmware.vim.binding.vmodl.data;
import com.vmware.vim.binding.vmodl.fullyQualifiedVmodlName;
import com.vmware.vim.binding.vmodl.list;
import com.vmware.vim.binding.vmodl.managedObjectType;
import com.vmware.vim.binding.vmodl.optional;
import com.vmware.vim.binding.vmodl.propertyOrder;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.util.StringUtil;

/**
 * Thrown when the placeholders of a protection group need repair.
 *
 */
@versionClass(version0.class)
@wsdlName("DrReplicationFaultProtectionGroupPlaceholdersNeedRepair")
@propertyOrder({
    "group",
    "protectionGroupName",
    "vmInfo"
})
@fullyQualifiedVmodlName("dr.replication.fault.ProtectionGroupPlaceholdersNeedRepair")
public class ProtectionGroupPlaceholdersNeedRepair extends DrFault {
   private static final long serialVersionUID = 1L;

   @managedObjectType("com.vmware.vim.binding.dr.replication.ProtectionGroup")
   @versionClass(version0.class) private ManagedObjectReference group;

   @versionClass(version0.class) private String protectionGroupName;

   // Marked as an optional list, so it may be null. The constructor and setter store the array
   // they are given, so later changes to that array show through getVmInfo.
   @list
   @optional
   @versionClass(version0.class) private ProtectionGroupPlaceholdersNeedRepair.VmInfo[] vmInfo;

   public ProtectionGroupPlaceholdersNeedRepair() {
   }

   // Each argument is assigned as given. Nothing checks that protectionGroupName matches the group
   // reference, or that vmInfo is non-null.
   public ProtectionGroupPlaceholdersNeedRepair(
      ManagedObjectReference group,
      String protectionGroupName,
      ProtectionGroupPlaceholdersNeedRepair.VmInfo[] vmInfo
   ) {
      this.group = group;
      this.protectionGroupName = protectionGroupName;
      this.vmInfo = vmInfo;
   }

   /**
    * Information about an affected protected VM.
    *
    */
   @versionClass(version0.class)
   @wsdlName("DrReplicationFaultProtectionGroupPlaceholdersNeedRepairVmInfo")
   @data
   @propertyOrder({
       "protectedVm",
       "protectedVmName"
   })
   public static class VmInfo extends DynamicDataImpl {
      private static final long serialVersionUID = 1L;

      // A public field, so callers can assign it directly and skip the setter. The getter and
      // setter read and write this same field.
      public ManagedObjectReference protectedVm;

      // Also public and unchecked. It is not kept in step with protectedVm by any code here.
      public String protectedVmName;

      public VmInfo() {
      }

      public VmInfo(
         ManagedObjectReference protectedVm,
         String protectedVmName
      ) {
         this.protectedVm = protectedVm;
         this.protectedVmName = protectedVmName;
      }

      /**
       * Reference to the ProtectedVm object.
       *
       */
      @managedObjectType("com.vmware.vim.binding.dr.replication.ProtectedVm")
      @versionClass(version0.class)
      public ManagedObjectReference getProtectedVm() { return this.protectedVm; }

      /**
       * Reference to the ProtectedVm object.
       *
       */
      @managedObjectType("com.vmware.vim.binding.dr.replication.ProtectedVm")
      @versionClass(version0.class)
      public void setProtectedVm(ManagedObjectReference protectedVm) { this.protectedVm = protectedVm; }

      /**
       * The name for the protected VM.
       *
       */
      @versionClass(version0.class)
      public String getProtectedVmName() { return this.protectedVmName; }

      /**
       * The name for the protected VM.
       *
       */
      @versionClass(version0.class)
      public void setProtectedVmName(String protectedVmName) { this.protectedVmName = protectedVmName; }

      @Override
      public String toString() {
         // Starting capacity 160, which the builder grows past when the dynamic properties are
         // long.
         StringBuilder objString = new StringBuilder(160);
         objString.append("(dr.replication.fault.VmInfo) {\n");
         // The text starts with dynamicType and dynamicProperty, inherited from DynamicDataImpl,
         // because VmInfo is data and has no fault cause or message. The header label printed just
         // above is the short form dr.replication.fault.VmInfo.
         objString
            .append("   ")
            .append("dynamicType = ")
            .append(this.getDynamicType())
            .append(",\n");
         {
            objString
               .append("   ")
               .append("dynamicProperty = ");
            if (this.getDynamicProperty() == null) {
               objString.append("null");
            } else {
               objString.append("(vmodl.DynamicProperty) [\n");
               for (int i0 = 0; i0 < this.getDynamicProperty().length; ++i0) {
                  objString.append("      ");
                  objString.append(StringUtil.indent("" + this.getDynamicProperty()[i0], true));
                  // Dynamic properties are printed one per line, run through StringUtil.indent
                  // with true, with a comma after each except the last. A null array prints as
                  // null.
                  if (i0 < this.getDynamicProperty().length - 1)
                     objString.append(",");
                  objString.append("\n");
               }
               objString.append("   ")
                  .append("]");
            }
            objString.append(",\n");
         }

         {
            objString
               .append("   ")
               .append("protectedVm = ");
            // A null reference prints as null. Otherwise the reference's text is run through
            // StringUtil.indent with false.
            if (this.getProtectedVm() == null)
               objString.append("null");
            else
               objString.append(StringUtil.indent("" + this.getProtectedVm(), false));
            objString.append(",\n");
         }

         // protectedVmName is the last property, so it gets a newline and no comma.
         objString
            .append("   ")
            .append("protectedVmName = ")
            .append(this.getProtectedVmName())
            .append("\n");
         objString.append("}");
         return objString.toString();
      }
   }

   @managedObjectType("com.vmware.vim.binding.dr.replication.ProtectionGroup")
   @versionClass(version0.class)
   public ManagedObjectReference getGroup() { return this.group; }

   @managedObjectType("com.vmware.vim.binding.dr.replication.ProtectionGroup")
   @versionClass(version0.class)
   public void setGroup(ManagedObjectReference group) { this.group = group; }

   @versionClass(version0.class)
   public String getProtectionGroupName() { return this.protectionGroupName; }

   @versionClass(version0.class)
   public void setProtectionGroupName(String protectionGroupName) { this.protectionGroupName = protectionGroupName; }

   @list
   @optional
   @versionClass(version0.class)
   public ProtectionGroupPlaceholdersNeedRepair.VmInfo[] getVmInfo() { return this.vmInfo; }

   @list
   @optional
   @versionClass(version0.class)
   public void setVmInfo(ProtectionGroupPlaceholdersNeedRepair.VmInfo[] vmInfo) { this.vmInfo = vmInfo; }

   @Override
   public String toString() {
      // The larger starting capacity of 200 allows for three own properties plus the inherited
      // ones. The nested VmInfo text can still make the builder grow.
      StringBuilder objString = new StringBuilder(200);
      objString.append("(dr.replication.fault.ProtectionGroupPlaceholdersNeedRepair) {\n");
      {
         objString
            .append("   ")
            .append("faultCause = ");
         if (this.getFaultCause() == null)
            objString.append("null");
         else
            objString.append(StringUtil.indent("" + this.getFaultCause(), false));
         objString.append(",\n");
      }

      {
         objString
            .append("   ")
            .append("faultMessage = ");
         if (this.getFaultMessage() == null) {
            objString.append("null");
         } else {
            objString.append("(vmodl.LocalizableMessage) [\n");
            for (int i0 = 0; i0 < this.getFaultMessage().length; ++i0) {
               objString.append("      ");
               objString.append(StringUtil.indent("" + this.getFaultMessage()[i0], true));
               if (i0 < this.getFaultMessage().length - 1)
                  objString.append(",");
               objString.append("\n");
            }
            objString.append("   ")
               .append("]");
         }
         objString.append(",\n");
      }

      {
         objString
            .append("   ")
            .append("group = ");
         // The group reference is printed the same way as the fault cause: null as text, otherwise
         // run through StringUtil.indent with false.
         if (this.getGroup() == null)
            objString.append("null");
         else
            objString.append(StringUtil.indent("" + this.getGroup(), false));
         objString.append(",\n");
      }

      // The name line ends with a comma because vmInfo follows it in the property order.
      objString
         .append("   ")
         .append("protectionGroupName = ")
         .append(this.getProtectionGroupName())
         .append(",\n");
      {
         objString
            .append("   ")
            .append("vmInfo = ");
         // A null list prints as null, and an empty one as the opening line followed by the
         // closing bracket. Each entry is printed through VmInfo.toString and run through
         // StringUtil.indent with true, so two entries give the first with a trailing comma and
         // the second without.
         if (this.getVmInfo() == null) {
            objString.append("null");
         } else {
            objString.append("(dr.replication.fault.VmInfo) [\n");
            for (int i0 = 0; i0 < this.getVmInfo().length; ++i0) {
               objString.append("      ");
               objString.append(StringUtil.indent("" + this.getVmInfo()[i0], true));
               if (i0 < this.getVmInfo().length - 1)
                  objString.append(",");
               objString.append("\n");
            }
            objString.append("   ")
               .append("]");
         }
         // vmInfo is the last property, so its block ends with a bare newline before the closing
         // brace.
         objString.append("\n");
      }

      objString.append("}");
      return objString.toString();
   }
}
