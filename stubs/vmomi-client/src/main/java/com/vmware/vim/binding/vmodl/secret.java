/* Stand-in for a type of the VMOMI client runtime and its vmodl/vim/pbm/sso API bindings (no registry serves them). */
package com.vmware.vim.binding.vmodl;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface secret {
}
