/*
 * Groups four nested dynamic-data types under one outer binding class. Neither the outer class nor
 * any nested type declares fields or methods beyond what DynamicDataImpl supplies.
 */
package com.vmware.vim.binding.dr.replication;

import com.vmware.vim.binding.impl.vmodl.DynamicDataImpl;

public class StorageProfileProtectionGroup extends DynamicDataImpl {
   public static class ProtectionInfo extends DynamicDataImpl {
   }
   public static class ReplicationProviderCgDetails extends DynamicDataImpl {
   }
   public static class ReplicationProviderVmDetails extends DynamicDataImpl {
   }
   public static class Settings extends DynamicDataImpl {
   }
}
