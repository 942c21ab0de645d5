/*
 * Declares a dynamic-data binding type with no fields or methods of its own.
 */
package com.vmware.vim.binding.dr.vimext;

import com.vmware.vim.binding.impl.vmodl.DynamicDataImpl;

public class DeviceBackingLocator extends DynamicDataImpl {
}
