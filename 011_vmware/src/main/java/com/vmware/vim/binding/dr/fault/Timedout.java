/*
 * Fault type carrying one integer timeout; the no-argument constructor leaves it 0.
 */
package com.vmware.vim.binding.dr.fault;

import com.vmware.vim.binding.vmodl.MethodFault;

public class Timedout extends MethodFault {
   private static final long serialVersionUID = 1L;

   private int timeout;

   public Timedout() {
   }

   public Timedout(int timeout) {
      this.timeout = timeout;
   }

   public int getTimeout() {
      return timeout;
   }
}
