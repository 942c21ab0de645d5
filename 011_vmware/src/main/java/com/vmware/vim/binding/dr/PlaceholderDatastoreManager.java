/*
 * Data object type with a nested data type, ComputeResourceInfo; neither declares members.
 */
package com.vmware.vim.binding.dr;

import com.vmware.vim.binding.impl.vmodl.DynamicDataImpl;

public class PlaceholderDatastoreManager extends DynamicDataImpl {
   public static class ComputeResourceInfo extends DynamicDataImpl {
   }
}
