/* Marks the internal lookup VMODL version 2. */
package com.vmware.vim.binding.lookup.version.internal;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface version2 {
}
