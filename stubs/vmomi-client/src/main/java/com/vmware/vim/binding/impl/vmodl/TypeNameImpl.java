/* Stand-in for a type of the VMOMI client runtime (vmodl core), not served by any package registry. */
package com.vmware.vim.binding.impl.vmodl;

import com.vmware.vim.binding.vmodl.TypeName;
import com.vmware.vim.vmomi.core.types.VmodlType;

/** Only ClientUtils.getTypeName makes one, and nothing calls that; nothing reads it. */
public class TypeNameImpl implements TypeName {
   public TypeNameImpl(VmodlType type) {
   }
}
