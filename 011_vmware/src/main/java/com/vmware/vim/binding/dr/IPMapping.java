/*
 * Data object type declaring no fields or methods of its own.
 */
package com.vmware.vim.binding.dr;

import com.vmware.vim.binding.impl.vmodl.DynamicDataImpl;

public class IPMapping extends DynamicDataImpl {
}
