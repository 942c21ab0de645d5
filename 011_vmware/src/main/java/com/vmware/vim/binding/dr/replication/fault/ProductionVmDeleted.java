/*
 * Method fault type that carries no data beyond what MethodFault itself holds.
 */
package com.vmware.vim.binding.dr.replication.fault;

import com.vmware.vim.binding.vmodl.MethodFault;

public class ProductionVmDeleted extends MethodFault {
   private static final long serialVersionUID = 1L;

}
