/*
 * Declares a dynamic-data binding type with no fields or methods of its own.
 */
package com.vmware.vim.binding.hms.sdrs;

import com.vmware.vim.binding.impl.vmodl.DynamicDataImpl;

public class HbrDrmCollectionMoveSpec extends DynamicDataImpl {
}
