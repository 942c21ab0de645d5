/*
 * Fault type that adds nothing to MethodFault beyond its serial version.
 */
package com.vmware.vim.binding.dr.fault;

import com.vmware.vim.binding.vmodl.MethodFault;

public class PlaceholderDatastoreManagerFault extends MethodFault {
   private static final long serialVersionUID = 1L;

}
