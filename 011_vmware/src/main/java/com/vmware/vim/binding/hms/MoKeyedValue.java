/*
 * Pairs a managed-object reference key with an Exception fault. Both are set only by the
 * two-argument constructor and read through getters.
 */
package com.vmware.vim.binding.hms;

import com.vmware.vim.binding.impl.vmodl.DynamicDataImpl;
import com.vmware.vim.binding.vmodl.ManagedObjectReference;

public class MoKeyedValue extends DynamicDataImpl {
   private Exception fault;
   private ManagedObjectReference key;

   /**
    * Leaves both the key and the fault null.
    */
   public MoKeyedValue() {
   }

   public MoKeyedValue(Exception fault, ManagedObjectReference key) {
      this.fault = fault;
      this.key = key;
   }

   public Exception getFault() {
      return fault;
   }

   public ManagedObjectReference getKey() {
      return key;
   }
}
