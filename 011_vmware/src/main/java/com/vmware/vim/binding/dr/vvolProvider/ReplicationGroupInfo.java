/*
 * Declares a dynamic-data binding type that adds no members to DynamicDataImpl.
 */
package com.vmware.vim.binding.dr.vvolProvider;

import com.vmware.vim.binding.impl.vmodl.DynamicDataImpl;

public class ReplicationGroupInfo extends DynamicDataImpl {
}
