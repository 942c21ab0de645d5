/*
 * Records that a storage array manager was removed, holding the manager reference and a name as
 * plain values with no behaviour beyond storing and printing them. The constructor, setters and
 * public fields all address the same two fields. toString lists the inherited dynamicType and
 * dynamicProperty first and then arrayManager and name, matching propertyOrder. No input is
 * validated, so a removed manager can be described with null values.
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
 * This event occurs when a storage array manager is removed.
 */
@versionClass(version0.class)
@wsdlName("DrEventExSAManagerRemovedEvent")
@data
@propertyOrder({ "arrayManager", "name" })
public class SAManagerRemovedEvent extends Event {
   private static final long serialVersionUID = 1L;

   public SAManagerRemovedEvent() {
   }
   // Both arguments are stored as given; passing null leaves that field null.
   public SAManagerRemovedEvent(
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

   // The same ArrayManager type annotation appears on getter and setter, so both describe the
   // property in the same way.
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
      // Initial capacity 160 is a sizing hint; the builder extends itself beyond it.
      StringBuilder objString = new StringBuilder( 160 );
      objString.append("(dr.eventEx.SAManagerRemovedEvent) {\n");
    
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
      // For an array of three elements, the first two lines end in a comma and the third does not,
      // because the check is i less than length minus one.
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
      // Only a non-null reference reaches StringUtil.indent; null was printed directly in the
      // branch above.
      objString.append(StringUtil.indent("" + getArrayManager(), false));
   }
   objString.append(",\n");
   objString.append("   ");
   objString.append("name");
   objString.append(" = ");
   // The last field closes the block with a newline and brace instead of a comma.
   objString.append(getName());
   objString.append("\n}");
   return objString.toString();
   }
}
