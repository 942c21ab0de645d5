/* Marks the lookup VMODL version 1. */
package com.vmware.vim.binding.lookup.version;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface version1 {
}
