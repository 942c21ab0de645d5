/*
 * Records that a ping to a storage array manager succeeded, holding only the manager reference and
 * a name, with no fault field. Both values can be set through the two-argument constructor, the
 * setters or the public fields, which all share one state. toString prints the inherited
 * dynamicType and dynamicProperty, then arrayManager and name in propertyOrder sequence. Nothing
 * is validated, so either field may be null.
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
 * This event occurs when a ping to a storage array manager
 * (vim.dr.storage.ArrayManager) succeeded.
 */
@versionClass(version0.class)
@wsdlName("DrEventExSAManagerPingOkEvent")
@data
@propertyOrder({ "arrayManager", "name" })
public class SAManagerPingOkEvent extends Event {
   private static final long serialVersionUID = 1L;

   public SAManagerPingOkEvent() {
   }
   // Stores both arguments unchanged, in the same order as the propertyOrder annotation.
   public SAManagerPingOkEvent(
      ManagedObjectReference                _arrayManager, 
      String                                _name) 
   {
      arrayManager = _arrayManager;
      name = _name;
   }

   public ManagedObjectReference                arrayManager;
   public String                                name;

   @managedObjectType("com.vmware.vim.binding.dr.storage.ArrayManager")
   @versionClass(version0.class)
   public ManagedObjectReference getArrayManager() {
      return arrayManager;
   }

   // Accepts null without complaint; toString later prints such a value as null.
   @managedObjectType("com.vmware.vim.binding.dr.storage.ArrayManager")
   @versionClass(version0.class)
   public void setArrayManager(ManagedObjectReference arrayManager) {
      this.arrayManager = arrayManager;
   }

   @versionClass(version0.class)
   public String getName() {
      return name;
   }

   @versionClass(version0.class)
   public void setName(String name) {
      this.name = name;
   }

   @Override
   public String toString()
   {
      // 160 is just the builder's initial size; longer output still works because the builder
      // expands.
      StringBuilder objString = new StringBuilder( 160 );
      objString.append("(dr.eventEx.SAManagerPingOkEvent) {\n");
    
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
      // The comma test compares against length minus one, so a single-element array prints no
      // comma and an empty array prints only the brackets.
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
   objString.append("arrayManager");
   objString.append(" = ");
   if (getArrayManager()==null) {
      objString.append("null");
   } else {
      // The reference is indented with false, unlike the array elements above, which pass true.
      objString.append(StringUtil.indent("" + getArrayManager(), false));
   }
   objString.append(",\n");
   objString.append("   ");
   objString.append("name");
   objString.append(" = ");
   // name is the last property, so the closing brace follows it with no trailing comma.
   objString.append(getName());
   objString.append("\n}");
   return objString.toString();
   }
}
