/*
 * Data object type declaring no fields or methods of its own.
 */
package com.vmware.vim.binding.dr.eventEx;

import com.vmware.vim.binding.impl.vmodl.DynamicDataImpl;

public class Event extends DynamicDataImpl {
}
