/*
 * Declares a dynamic-data binding type with no fields or methods of its own.
 */
package com.vmware.vim.binding.hms;

import com.vmware.vim.binding.impl.vmodl.DynamicDataImpl;

public class SortingSpec extends DynamicDataImpl {
}
