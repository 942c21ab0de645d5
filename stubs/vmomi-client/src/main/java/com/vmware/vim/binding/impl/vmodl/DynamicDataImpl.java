/* Stand-in for a type of the VMOMI client runtime (vmodl core), not served by any package registry. */
package com.vmware.vim.binding.impl.vmodl;

import com.vmware.vim.binding.vmodl.DynamicProperty;

/** Root of the data objects. The verifier's servers send no dynamic type or properties. */
public class DynamicDataImpl {
   public String getDynamicType() {
      return null;
   }

   public DynamicProperty[] getDynamicProperty() {
      return null;
   }
}
