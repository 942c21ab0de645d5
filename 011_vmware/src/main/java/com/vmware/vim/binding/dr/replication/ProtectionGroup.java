/*
 * Declares an empty dynamic-data binding type holding a nested State data type.
 */
package com.vmware.vim.binding.dr.replication;

import com.vmware.vim.binding.impl.vmodl.DynamicDataImpl;

public class ProtectionGroup extends DynamicDataImpl {
   public static class State extends DynamicDataImpl {
   }
}
