/* Stand-in for a type of the VMOMI client runtime (vmodl core), not served by any package registry. */
package com.vmware.vim.binding.impl.vmodl;

import com.vmware.vim.binding.vmodl.TypeName;
import com.vmware.vim.vmomi.core.types.VmodlType;

public class TypeNameImpl implements TypeName {
   private final String name;

   public TypeNameImpl(VmodlType type) {
      if (type == null) {
         throw new IllegalArgumentException("type");
      }
      this.name = type.getWsdlName();
   }

   @Override
   public String getName() {
      return name;
   }

   @Override
   public String toString() {
      return name;
   }
}
