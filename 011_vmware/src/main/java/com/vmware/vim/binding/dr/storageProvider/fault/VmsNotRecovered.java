/*
 * Reports VMs in a protection group that were not recovered, holding a string array of VMs plus
 * the group reference and its name. The array is marked map and optional, so it may be absent, and
 * the class stores and returns the caller's array as is. toString lists the fault cause and
 * messages first, then each array entry, then the two group fields.
 */
package com.vmware.vim.binding.dr.storageProvider.fault;

import com.vmware.vim.binding.dr.fault.DrFault;
import com.vmware.vim.binding.dr.version.version0;
import com.vmware.vim.binding.vmodl.ManagedObjectReference;
import com.vmware.vim.binding.vmodl.fullyQualifiedVmodlName;
import com.vmware.vim.binding.vmodl.managedObjectType;
import com.vmware.vim.binding.vmodl.map;
import com.vmware.vim.binding.vmodl.optional;
import com.vmware.vim.binding.vmodl.propertyOrder;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.util.StringUtil;

/**
 * Reports a list of VMs that were not recovered.
 */
@versionClass(version0.class)
@wsdlName("DrStorageProviderFaultVmsNotRecovered")
@propertyOrder({ "vm", "group", "groupName", })
@fullyQualifiedVmodlName("dr.storageProvider.fault.VmsNotRecovered")
public class VmsNotRecovered extends DrFault {
   private static final long serialVersionUID = 1L;

   // Optional, so null is allowed. The field holds the array given to the constructor or setVm,
   // not a copy, so later edits to that array show through getVm and toString.
   @map
   @optional
   @versionClass(version0.class)
   private String[] vm;

   // Refers to a ProtectionGroup, unlike the VirtualMachine references in the sibling faults.
   // groupName is stored separately and is never derived from this reference.
   @managedObjectType("com.vmware.vim.binding.dr.replication.ProtectionGroup")
   @versionClass(version0.class)
   private ManagedObjectReference group;

   @versionClass(version0.class)
   private String groupName;
   
   public VmsNotRecovered() {
   }

   // No arguments are checked, and any may be null. vm keeps the caller's array by reference.
   public VmsNotRecovered(String[] vm, ManagedObjectReference group,
         String groupName) {
      this.vm = vm;
      this.group = group;
      this.groupName = groupName;
   }

   /**
    * Map of the VMs in the protection group that failed.
    */
   @map
   @optional
   @versionClass(version0.class)
   public String[] getVm() {
      return vm;
   }

   /**
    * Map of the VMs in the protection group that failed.
    * 
    * @param vm New value for Map of the VMs in the protection group that
    *           failed.
    */
   @map
   @optional
   @versionClass(version0.class)
   public void setVm(String[] vm) {
      this.vm = vm;
   }

   /**
    * Reference to the protection group that failed.
    */
   @managedObjectType("com.vmware.vim.binding.dr.replication.ProtectionGroup")
   @versionClass(version0.class)
   public ManagedObjectReference getGroup() {
      return group;
   }

   /**
    * Reference to the protection group that failed.
    * 
    * @param group New value for Reference to the protection group that failed.
    */
   @managedObjectType("com.vmware.vim.binding.dr.replication.ProtectionGroup")
   @versionClass(version0.class)
   public void setGroup(ManagedObjectReference group) {
      this.group = group;
   }

   /**
    * Name of the protection group that failed.
    */
   @versionClass(version0.class)
   public String getGroupName() {
      return groupName;
   }

   /**
    * Name of the protection group that failed
    * 
    * @param groupName New value for Name of the protection group that failed.
    */
   @versionClass(version0.class)
   public void setGroupName(String groupName) {
      this.groupName = groupName;
   }

   @Override
   public String toString() {
      // 200 is the starting capacity only, so a long VM list makes the builder grow.
      StringBuilder objString = new StringBuilder(200);
      objString.append("(dr.storageProvider.fault.VmsNotRecovered) {\n");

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
      objString.append("vm = ");
      if (getVm() == null) {
         objString.append("null");
      } else {
         objString.append("(STRING) [\n");
         // Unlike faultMessage entries, these are appended raw and never passed through
         // StringUtil.indent, so a null entry prints the text null. For entries a, b and c, each
         // sits on its own line, with commas after a and b only.
         for (int i=0; i < getVm().length; i++) {
            objString.append("      ");
            objString.append(getVm()[i]);
            if (i < getVm().length - 1) {
               objString.append(",");
            }
            objString.append("\n");
         }
         objString.append("   ");
         // An empty array prints the (STRING) opening line followed by the closing bracket. That
         // output differs from the plain null printed when the array is absent.
         objString.append("]");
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
      // groupName is last, so the brace closes here with no trailing comma.
      objString.append(getGroupName());
      objString.append("\n}");
      return objString.toString();
   }
}
