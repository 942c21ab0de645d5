/*
 * Declares a managed-object interface with no methods of its own beyond ManagedObject.
 */
package com.vmware.vim.binding.dr.replication;

import com.vmware.vim.binding.vmodl.ManagedObject;

public interface VmReplicationProvider extends ManagedObject {
}
