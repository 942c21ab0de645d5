/*
 * Records that a protection group was unprotected, holding cgId, cgName, a string of datastore
 * names, a reference to the group and the group's name. All five values are public fields, which
 * the constructor, setters and getters read and write without checks, so each may be null.
 * toString prints the inherited dynamicType and dynamicProperty, then the five fields in the order
 * propertyOrder gives. Only group is a managed reference and goes through StringUtil.indent; the
 * strings are appended as they are.
 */
package com.vmware.vim.binding.dr.eventEx;

import com.vmware.vim.binding.dr.version.version0;
import com.vmware.vim.binding.vmodl.ManagedObjectReference;
import com.vmware.vim.binding.vmodl.data;
import com.vmware.vim.binding.vmodl.managedObjectType;
import com.vmware.vim.binding.vmodl.propertyOrder;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.util.StringUtil;

/**
 * This event occurs when a protection group is unprotected.
 */
@versionClass(version0.class)
@wsdlName("DrEventExSPCgUnprotEvent")
@data
@propertyOrder({ "cgId", "cgName", "datastoreNames", "group", "groupName" })
public class SPCgUnprotEvent extends Event {
   private static final long serialVersionUID = 1L;

   public SPCgUnprotEvent() {
   }
   // The arguments follow propertyOrder: cgId, cgName, datastoreNames, group, groupName. Four of
   // them are Strings, so the compiler will not catch a swap among them.
   public SPCgUnprotEvent(
      String                                _cgId, 
      String                                _cgName, 
      String                                _datastoreNames, 
      ManagedObjectReference                _group, 
      String                                _groupName) 
   {
      cgId = _cgId;
      cgName = _cgName;
      datastoreNames = _datastoreNames;
      group = _group;
      groupName = _groupName;
   }

   public String                                cgId;
   public String                                cgName;
   /**
    * Names of the datastores affected by the unprotection.
    */
   public String                                datastoreNames;
   // The accessor annotations name ProtectionGroup as the managed type this reference points to.
   public ManagedObjectReference                group;
   public String                                groupName;

   @versionClass(version0.class)
   public String getCgId() {
      return cgId;
   }

   @versionClass(version0.class)
   public void setCgId(String cgId) {
      this.cgId = cgId;
   }

   @versionClass(version0.class)
   public String getCgName() {
      return cgName;
   }

   @versionClass(version0.class)
   public void setCgName(String cgName) {
      this.cgName = cgName;
   }

   @versionClass(version0.class)
   public String getDatastoreNames() {
      return datastoreNames;
   }

   @versionClass(version0.class)
   public void setDatastoreNames(String datastoreNames) {
      this.datastoreNames = datastoreNames;
   }

   @managedObjectType("com.vmware.vim.binding.dr.replication.ProtectionGroup")
   @versionClass(version0.class)
   public ManagedObjectReference getGroup() {
      return group;
   }

   // Accepts any reference, or null, without checking that it matches the annotated type.
   @managedObjectType("com.vmware.vim.binding.dr.replication.ProtectionGroup")
   @versionClass(version0.class)
   public void setGroup(ManagedObjectReference group) {
      this.group = group;
   }

   @versionClass(version0.class)
   public String getGroupName() {
      return groupName;
   }

   @versionClass(version0.class)
   public void setGroupName(String groupName) {
      this.groupName = groupName;
   }

   @Override
   public String toString()
   {
      // 280 is an initial capacity; output longer than that still works because the builder grows.
      StringBuilder objString = new StringBuilder( 280 );
      objString.append("(dr.eventEx.SPCgUnprotEvent) {\n");
    
   objString.append("   ");
   objString.append("dynamicType");
   objString.append(" = ");
   objString.append(getDynamicType());
   objString.append(",\n");
   objString.append("   ");
   objString.append("dynamicProperty");
   objString.append(" = ");
   if (getDynamicProperty()==null) {
      objString.append("null");
   } else {
      objString.append("(vmodl.DynamicProperty) [\n");
      // Each element is indented on its own line, and the comma is skipped after the last one, so
      // one element gives no comma at all.
      for (int i=0; i<getDynamicProperty().length; i++) {
         objString.append("      ");
         objString.append(
            StringUtil.indent("" + getDynamicProperty()[i], true));
         if (i < getDynamicProperty().length - 1) {
            objString.append(",");
         }
         objString.append("\n");
      }
      objString.append("   ");
      objString.append("]");
   }
   objString.append(",\n");
   objString.append("   ");
   objString.append("cgId");
   objString.append(" = ");
   // A null cgId prints as null, because StringBuilder.append handles a null String that way; the
   // other string fields behave the same.
   objString.append(getCgId());
   objString.append(",\n");
   objString.append("   ");
   objString.append("cgName");
   objString.append(" = ");
   objString.append(getCgName());
   objString.append(",\n");
   objString.append("   ");
   objString.append("datastoreNames");
   objString.append(" = ");
   objString.append(getDatastoreNames());
   objString.append(",\n");
   objString.append("   ");
   objString.append("group");
   objString.append(" = ");
   // group is the only reference in this event, and the only field besides dynamicProperty that
   // gets an explicit null test.
   if (getGroup()==null) {
      objString.append("null");
   } else {
      objString.append(StringUtil.indent("" + getGroup(), false));
   }
   objString.append(",\n");
   objString.append("   ");
   objString.append("groupName");
   objString.append(" = ");
   objString.append(getGroupName());
   // groupName is the last property, so the block closes here with a newline and brace.
   objString.append("\n}");
   return objString.toString();
   }
}
