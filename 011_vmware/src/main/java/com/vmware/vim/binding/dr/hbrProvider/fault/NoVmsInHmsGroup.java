/*
 * Holds the reference and the name of an HMS group as an HbrProviderFault. It is built either
 * through the two-argument constructor or empty and then filled through the setters; both fields
 * may stay null. The annotations fix the wire name and the order hmsGroup, hmsGroupName, and
 * toString uses the same order after the inherited fault cause and message.
 */
package com.vmware.vim.binding.dr.hbrProvider.fault;

import com.vmware.vim.binding.dr.version.version0;
import com.vmware.vim.binding.vmodl.ManagedObjectReference;
import com.vmware.vim.binding.vmodl.fullyQualifiedVmodlName;
import com.vmware.vim.binding.vmodl.managedObjectType;
import com.vmware.vim.binding.vmodl.propertyOrder;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.util.StringUtil;

/**
 * Signals that there were no VMs in
 * the specified HMS Group
 */
@versionClass(value = version0.class)
@wsdlName(value = "DrHbrProviderFaultNoVmsInHmsGroup")
@propertyOrder({"hmsGroup", "hmsGroupName"})
@fullyQualifiedVmodlName("dr.hbrProvider.fault.NoVmsInHmsGroup")
public class NoVmsInHmsGroup extends HbrProviderFault {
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
    * Default constructor for NoVmsInHmsGroup
    */
   public NoVmsInHmsGroup() {
   }

   /**
    * Constructor for NoVmsInHmsGroup
    * @param hmsGroup
    * @param hmsGroupName
    */
   public NoVmsInHmsGroup(ManagedObjectReference hmsGroup, String hmsGroupName) {
      // Neither value is checked, so a null group or name is accepted and later printed as null.
      this.hmsGroup = hmsGroup;
      this.hmsGroupName = hmsGroupName;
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
    * Sets the HMS Group name
    * @param hmsGroupName
    */
   @versionClass(value = version0.class)
   public void setHmsGroupName(String hmsGroupName) {
      this.hmsGroupName=hmsGroupName;
   }

   @Override
   public String toString() {
      // 160 is only the starting capacity; the builder grows past it when inherited or own values
      // are long.
      StringBuilder objString = new StringBuilder(160);
      objString.append("(dr.hbrProvider.fault.NoVmsInHmsGroup) {\n");

      // Emit property 'faultCause'
      objString.append("   ");
      objString.append("faultCause = ");
      // The inherited fault cause is printed as null when absent; otherwise StringUtil.indent with
      // false nests its text under this entry.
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
         // Every message but the last is followed by a comma, so three messages give commas after
         // indices 0 and 1. An empty array prints just the bracket lines.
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
      // The name needs no null branch, because StringBuilder.append writes a null String as null.
      objString.append(this.getHmsGroupName());
      // This is the final property, so it ends with a bare newline and no trailing comma comes
      // before the closing brace.
      objString.append("\n");

      objString.append("}");
      return objString.toString();
   }
}
