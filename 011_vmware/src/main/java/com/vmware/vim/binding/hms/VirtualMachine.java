/*
 * Outer data class grouping three nested dynamic-data types, Info, VcReplicationVmSpec and VmPage,
 * none of which declares fields.
 */
package com.vmware.vim.binding.hms;

import com.vmware.vim.binding.impl.vmodl.DynamicDataImpl;

public class VirtualMachine extends DynamicDataImpl {
   public static class Info extends DynamicDataImpl {
   }
   public static class VcReplicationVmSpec extends DynamicDataImpl {
   }
   public static class VmPage extends DynamicDataImpl {
   }
}
