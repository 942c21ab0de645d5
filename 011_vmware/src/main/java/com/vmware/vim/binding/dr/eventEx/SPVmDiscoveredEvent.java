/*
 * Holds the data of an event about one virtual machine: a single reference to it, beside the
 * dynamic type and properties inherited from Event. The public field and its getter and setter are
 * the same state, with no checks. toString renders everything through the getters as an indented
 * text block.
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
 * This event records when a VM is discovered.
 * 
 */
@versionClass(version0.class)
@wsdlName("DrEventExSPVmDiscoveredEvent")
@data
@propertyOrder("vm")
public class SPVmDiscoveredEvent extends Event {
   /**
    * Fixed serialization version; changing it breaks reading of instances written earlier.
    */
   private static final long serialVersionUID = 1L;

   /**
    * The virtual machine affected by the event.
    */
   public ManagedObjectReference vm;

   public SPVmDiscoveredEvent() {
   }

   /**
    * Stores the reference as given, null included.
    */
   public SPVmDiscoveredEvent(ManagedObjectReference vm) {
      this.vm = vm;
   }

   @managedObjectType("com.vmware.vim.binding.vim.VirtualMachine")
   @versionClass(version0.class)
   public ManagedObjectReference getVm() {
      return this.vm;
   }

   @managedObjectType("com.vmware.vim.binding.vim.VirtualMachine")
   @versionClass(version0.class)
   public void setVm(ManagedObjectReference vm) {
      this.vm = vm;
   }

   public String toString() {
      // 120 is only an initial capacity; the builder grows if the text runs longer.
      StringBuilder objString = new StringBuilder(120);
      objString.append("(dr.eventEx.SPVmDiscoveredEvent) {\n");
      objString.append("   ");
      objString.append("dynamicType = ");
      objString.append(getDynamicType());
      objString.append(",\n");
      objString.append("   ");
      objString.append("dynamicProperty = ");
      if (getDynamicProperty() == null) {
         objString.append("null");
      } else {
         objString.append("(vmodl.DynamicProperty) [\n");
         for (int i = 0; i < getDynamicProperty().length; i++) {
            objString.append("      ");
            objString.append(StringUtil.indent(""+getDynamicProperty()[i], true));
            // Commas go between elements only: of two elements, just the first is followed by one.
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
      objString.append("vm = ");
      // A null vm prints as null and skips StringUtil.indent.
      if (getVm() == null) {
         objString.append("null");
      } else {
         objString.append(StringUtil.indent(""+getVm(), false));
      }
      // vm is the last field, so its line ends with a newline and no comma before the closing
      // brace.
      objString.append("\n");
      objString.append("}");
      return objString.toString();
   }
}
