/* Stand-in for a type of the VMOMI client runtime (vmodl core), not served by any package registry. */
package com.vmware.vim.binding.vmodl;

import com.vmware.vim.binding.impl.vmodl.DynamicDataImpl;

public class LocalizableMessage extends DynamicDataImpl {
}
