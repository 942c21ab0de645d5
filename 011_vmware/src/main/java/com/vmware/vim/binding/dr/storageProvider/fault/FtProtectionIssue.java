/*
 * Method fault that names two virtual-machine references, primaryVm and secondaryVm. The
 * two-argument constructor is the only place that sets them, and they are read through getters.
 */
package com.vmware.vim.binding.dr.storageProvider.fault;

import com.vmware.vim.binding.vmodl.ManagedObjectReference;
import com.vmware.vim.binding.vmodl.MethodFault;

public class FtProtectionIssue extends MethodFault {
   private static final long serialVersionUID = 1L;

   private ManagedObjectReference primaryVm;
   private ManagedObjectReference secondaryVm;

   /**
    * Leaves both references null, and no setters exist to fill them later.
    */
   public FtProtectionIssue() {
   }

   public FtProtectionIssue(ManagedObjectReference primaryVm, ManagedObjectReference secondaryVm) {
      this.primaryVm = primaryVm;
      this.secondaryVm = secondaryVm;
   }

   public ManagedObjectReference getPrimaryVm() {
      return primaryVm;
   }

   public ManagedObjectReference getSecondaryVm() {
      return secondaryVm;
   }
}
