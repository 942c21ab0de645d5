/*
 * Declares a dynamic-data binding type with no fields or methods of its own.
 */
package com.vmware.vim.binding.dr.test.property;

import com.vmware.vim.binding.impl.vmodl.DynamicDataImpl;

public class Main extends DynamicDataImpl {
}
