/*
 * Records that a storage array manager was reconfigured, carrying a reference to that manager and
 * a name. The fields are public and also exposed through getters and setters that read and write
 * them directly. The two-argument constructor fills both fields in propertyOrder sequence, and
 * toString prints the inherited dynamicType and dynamicProperty, followed by arrayManager and
 * name. Nothing is checked, and both fields start null when the no-argument constructor is used.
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
 * This event occurs when a storage array manager is reconfigured.
 */
@versionClass(version0.class)
@wsdlName("DrEventExSAManagerReconfigEvent")
@data
@propertyOrder({ "arrayManager", "name" })
public class SAManagerReconfigEvent extends Event {
   private static final long serialVersionUID = 1L;

   public SAManagerReconfigEvent() {
   }
   // Copies both references into the fields as given, with no null check.
   public SAManagerReconfigEvent(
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

   // Writes the same public field that the constructor sets, so the last write wins.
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
      // The builder starts at 160 characters and grows as needed, so the figure never limits the
      // output.
      StringBuilder objString = new StringBuilder( 160 );
      objString.append("(dr.eventEx.SAManagerReconfigEvent) {\n");
    
   objString.append("   ");
   objString.append("dynamicType");
   objString.append(" = ");
   objString.append(getDynamicType());
   objString.append(",\n");
   objString.append("   ");
   objString.append("dynamicProperty");
   objString.append(" = ");
   // A null dynamicProperty array prints as null; otherwise each element is indented on its own
   // line, and every element but the last is followed by a comma.
   if (getDynamicProperty()==null) {
      objString.append("null");
   } else {
      objString.append("(vmodl.DynamicProperty) [\n");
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
   // The explicit null branch means StringUtil.indent is only called on a reference that is
   // present.
   if (getArrayManager()==null) {
      objString.append("null");
   } else {
      objString.append(StringUtil.indent("" + getArrayManager(), false));
   }
   objString.append(",\n");
   objString.append("   ");
   objString.append("name");
   objString.append(" = ");
   // Appending a null name yields the text null, because StringBuilder converts a null String that
   // way.
   objString.append(getName());
   objString.append("\n}");
   return objString.toString();
   }
}
