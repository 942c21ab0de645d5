/* Stand-in for a type of the VMOMI client runtime (vmodl core), not served by any package registry. */
package com.vmware.vim.binding.impl.vmodl;

import com.vmware.vim.binding.vmodl.DynamicData;
import com.vmware.vim.binding.vmodl.DynamicProperty;

public class DynamicDataImpl implements DynamicData {
   private String dynamicType;
   private DynamicProperty[] dynamicProperty;

   @Override
   public String getDynamicType() {
      return dynamicType;
   }

   public void setDynamicType(String dynamicType) {
      this.dynamicType = dynamicType;
   }

   @Override
   public DynamicProperty[] getDynamicProperty() {
      return dynamicProperty;
   }

   public void setDynamicProperty(DynamicProperty[] dynamicProperty) {
      this.dynamicProperty = dynamicProperty;
   }
}
