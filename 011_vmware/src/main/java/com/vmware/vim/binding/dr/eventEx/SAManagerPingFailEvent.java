/*
 * Records that a ping to a storage array manager failed, as a plain data object holding a
 * reference to the manager, a name and the fault that was raised. Values come in through the
 * three-argument constructor or the setters and are kept in public fields, so direct field writes
 * and setter calls change the same state. toString reads everything back, printing the inherited
 * dynamicType and dynamicProperty first and then the three fields in the order the propertyOrder
 * annotation lists them. No method checks its input, so any field may be null.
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
 * The event occurs when a ping to a storage array manager
 * (vim.dr.storage.ArrayManager) failed. When resolving the failure,
 * refer to the fault information.
 */
@versionClass(version0.class)
@wsdlName("DrEventExSAManagerPingFailEvent")
@data
@propertyOrder({ "arrayManager", "name", "fault" })
public class SAManagerPingFailEvent extends Event {
   private static final long serialVersionUID = 1L;

   public SAManagerPingFailEvent() {
   }
   // Assigns each argument straight to its field, with no checks or copies. The argument order
   // matches the propertyOrder list, so the two should stay aligned when a property is added.
   public SAManagerPingFailEvent(
      ManagedObjectReference                _arrayManager, 
      String                                _name, 
      Exception                             _fault) 
   {
      arrayManager = _arrayManager;
      name = _name;
      fault = _fault;
   }

   public ManagedObjectReference                arrayManager;
   public String                                name;
   public Exception                             fault;

   // The annotation names ArrayManager as the managed type behind this reference; the setter below
   // carries the same one.
   @managedObjectType("com.vmware.vim.binding.dr.storage.ArrayManager")
   @versionClass(version0.class)
   public ManagedObjectReference getArrayManager() {
      return arrayManager;
   }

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

   @versionClass(version0.class)
   public Exception getFault() {
      return fault;
   }

   @versionClass(version0.class)
   public void setFault(Exception fault) {
      this.fault = fault;
   }

   @Override
   public String toString()
   {
      // 200 is only a starting capacity: the builder grows when the text runs longer, so the
      // number affects allocation and never the output.
      StringBuilder objString = new StringBuilder( 200 );
      objString.append("(dr.eventEx.SAManagerPingFailEvent) {\n");
    
   objString.append("   ");
   objString.append("dynamicType");
   objString.append(" = ");
   objString.append(getDynamicType());
   objString.append(",\n");
   objString.append("   ");
   objString.append("dynamicProperty");
   objString.append(" = ");
   // A null array prints as the word null. Otherwise each element gets its own line with a
   // six-space lead and a comma after all but the last; with two elements, only the first is
   // followed by a comma.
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
   if (getArrayManager()==null) {
      objString.append("null");
   } else {
      // Null is handled above, so only a present reference is passed through StringUtil.indent
      // with false; fault below follows the same pattern.
      objString.append(StringUtil.indent("" + getArrayManager(), false));
   }
   objString.append(",\n");
   objString.append("   ");
   objString.append("name");
   objString.append(" = ");
   // StringBuilder.append writes a null String as the text null, so name needs no separate null
   // branch.
   objString.append(getName());
   objString.append(",\n");
   objString.append("   ");
   objString.append("fault");
   objString.append(" = ");
   if (getFault()==null) {
      objString.append("null");
   } else {
      objString.append(StringUtil.indent("" + getFault(), false));
   }
   objString.append("\n}");
   return objString.toString();
   }
}
