/*
 * Outer dynamic-data class holding two nested data types, ProtectedVmTask and Settings, none of
 * which declares fields.
 */
package com.vmware.vim.binding.dr.replication;

import com.vmware.vim.binding.impl.vmodl.DynamicDataImpl;

public class VmProtectionGroup extends DynamicDataImpl {
   public static class ProtectedVmTask extends DynamicDataImpl {
   }
   public static class Settings extends DynamicDataImpl {
   }
}
