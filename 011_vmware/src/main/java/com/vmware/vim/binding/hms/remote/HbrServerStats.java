/*
 * Declares a dynamic-data binding type that adds no members to DynamicDataImpl.
 */
package com.vmware.vim.binding.hms.remote;

import com.vmware.vim.binding.impl.vmodl.DynamicDataImpl;

public class HbrServerStats extends DynamicDataImpl {
}
