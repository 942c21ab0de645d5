/*
 * Reports several virtual machines at once as an HbrProviderFault: an optional array of their
 * references, an optional array of their names, plus an HMS group reference and a group name.
 * Instances come from the four-argument constructor or from the setters after the empty
 * constructor, and no field is required. The @propertyOrder list gives the order in which toString
 * prints the fields after the inherited fault cause and message. Both arrays carry @map and
 * @optional, but nothing in this class ties an entry of one array to an entry of the other.
 */
package com.vmware.vim.binding.dr.hbrProvider.fault;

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
 * Signals that one or some of the source virtual machines of the
 * specified Replication Group are not powered on.
 */
@versionClass(value = version0.class)
@wsdlName(value = "DrHbrProviderFaultOnlineSyncVmsNotPoweredOn")
@propertyOrder({"vms", "vmNames", "hmsGroup", "groupName"})
@fullyQualifiedVmodlName("dr.hbrProvider.fault.OnlineSyncVmsNotPoweredOn")
public class OnlineSyncVmsNotPoweredOn extends HbrProviderFault {
   // Fixed at 1; changing it makes Java serialization reject instances written with the old value.
   private static final long serialVersionUID = 1L;

   /**
    * Returns or sets the Managed Object References of the virtual machines
    * which are not powered on
    */
   @managedObjectType("com.vmware.vim.binding.vim.VirtualMachine")
   @map
   @optional
   @versionClass(value = version0.class)
   private ManagedObjectReference[] vms;

   /**
    * Returns or sets the array of virtual machine names which are not powered on
    */
   @map
   @optional
   @versionClass(value = version0.class)
   private String[] vmNames;

   /**
    * Returns or sets the Managed Object Reference of the Replication Group which
    * has virtual machines which are not powered on
    */
   @managedObjectType("com.vmware.vim.binding.hms.Group")
   @versionClass(value = version0.class)
   private ManagedObjectReference hmsGroup;

   /**
    * Returns or sets the Replication Group name
    */
   @versionClass(value = version0.class)
   private String groupName;

   /**
    * Default constructor for OnlineSyncVmsNotPoweredOn
    */
   public OnlineSyncVmsNotPoweredOn() {
   }

   /**
    * Constructor for OnlineSyncVmsNotPoweredOn
    * @param vms
    * @param vmNames
    * @param hmsGroup
    * @param groupName
    */
   public OnlineSyncVmsNotPoweredOn(ManagedObjectReference[] vms, String[] vmNames, ManagedObjectReference hmsGroup, String groupName) {
      // The arrays are stored by reference, with no copy and no length check, so vms and vmNames
      // may differ in length or be null independently.
      this.vms = vms;
      this.vmNames = vmNames;
      this.hmsGroup = hmsGroup;
      this.groupName = groupName;
   }

   /**
    * Returns the Managed Object References of the virtual machines
    * which are not powered on
    * @return vms
    */
   @managedObjectType("com.vmware.vim.binding.vim.VirtualMachine")
   @map
   @optional
   @versionClass(value = version0.class)
   public ManagedObjectReference[] getVms() {
      // Returns the stored array itself, so changing its elements changes this fault and what
      // toString prints.
      return this.vms;
   }

   /**
    * Sets the Managed Object References of the virtual machines
    * which are not powered on
    * @param vms
    */
   @managedObjectType("com.vmware.vim.binding.vim.VirtualMachine")
   @map
   @optional
   @versionClass(value = version0.class)
   public void setVms(ManagedObjectReference[] vms) {
      this.vms=vms;
   }

   /**
    * Returns the array of virtual machine names which are not powered on
    * @return vmNames
    */
   @map
   @optional
   @versionClass(value = version0.class)
   public String[] getVmNames() {
      return this.vmNames;
   }

   /**
    * Sets the array of virtual machine names which are not powered on
    * @param vmNames
    */
   @map
   @optional
   @versionClass(value = version0.class)
   public void setVmNames(String[] vmNames) {
      this.vmNames=vmNames;
   }

   /**
    * Returns the Managed Object Reference of the Replication Group which has
    * virtual machines which are not powered on
    * @return hmsGroup
    */
   @managedObjectType("com.vmware.vim.binding.hms.Group")
   @versionClass(value = version0.class)
   public ManagedObjectReference getHmsGroup() {
      return this.hmsGroup;
   }

   /**
    * Sets the Managed Object Reference of the Replication Group which has
    * virtual machines which are not powered on
    * @param hmsGroup
    */
   @managedObjectType("com.vmware.vim.binding.hms.Group")
   @versionClass(value = version0.class)
   public void setHmsGroup(ManagedObjectReference hmsGroup) {
      this.hmsGroup=hmsGroup;
   }

   /**
    * Returns the Replication Group name
    * @return groupName
    */
   @versionClass(value = version0.class)
   public String getGroupName() {
      return this.groupName;
   }

   /**
    * Sets the Replication Group name
    * @param groupName
    */
   @versionClass(value = version0.class)
   public void setGroupName(String groupName) {
      this.groupName=groupName;
   }

   @Override
   public String toString() {
      // 240 is only the starting capacity; the builder grows when long arrays or messages need
      // more room.
      StringBuilder objString = new StringBuilder(240);
      objString.append("(dr.hbrProvider.fault.OnlineSyncVmsNotPoweredOn) {\n");

      // Emit property 'faultCause'
      objString.append("   ");
      objString.append("faultCause = ");
      // The inherited fault cause prints as null when absent; otherwise StringUtil.indent with
      // false nests its text.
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
         // A comma follows every message except the last: with three messages, indices 0 and 1 get
         // one.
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

      // Emit property 'vms'
      objString.append("   ");
      objString.append("vms = ");
      if(this.getVms() == null) {
         objString.append("null");
      } else {
         objString.append("(vim.VirtualMachine) [\n");
         // Each reference is printed through its toString and StringUtil.indent with true, the
         // flag used for list elements, with a comma after all but the last. An empty array prints
         // only the bracket lines.
         for (int i = 0; i < this.getVms().length; i++) {
            objString.append("      ");
            objString.append(StringUtil.indent("" + this.getVms()[i], true));
            if(i < this.getVms().length - 1) {
               objString.append(",");
            }
            objString.append("\n");
         }
         objString.append("   ");
         objString.append("]");
      }
      objString.append(",\n");

      // Emit property 'vmNames'
      objString.append("   ");
      objString.append("vmNames = ");
      if(this.getVmNames() == null) {
         objString.append("null");
      } else {
         objString.append("(STRING) [\n");
         for (int i = 0; i < this.getVmNames().length; i++) {
            objString.append("      ");
            // Names are appended raw, without StringUtil.indent, so a null element prints as null
            // and a name containing a newline is not re-indented.
            objString.append(this.getVmNames()[i]);
            if(i < this.getVmNames().length - 1) {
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
      // The group reference prints as null when absent; otherwise it is nested with
      // StringUtil.indent and false, as a single value.
      if(this.getHmsGroup() == null) {
         objString.append("null");
      } else {
         objString.append(StringUtil.indent("" + this.getHmsGroup(), false));
      }
      objString.append(",\n");

      // Emit property 'groupName'
      objString.append("   ");
      objString.append("groupName = ");
      // groupName needs no null branch, because StringBuilder writes a null String as null.
      objString.append(this.getGroupName());
      // This is the final property, so a bare newline ends it and no comma comes before the
      // closing brace.
      objString.append("\n");

      objString.append("}");
      return objString.toString();
   }
}
