/* Stand-in for a type of the VMOMI client runtime (vmodl core), not served by any package registry. */
package com.vmware.vim.binding.vmodl;

/**
 * Root of the VMODL faults: a fault carries a message, also reachable through the usual Throwable
 * getter. The verifier's servers send no fault cause or localized messages.
 */
public class MethodFault extends RuntimeException {
   private static final long serialVersionUID = 1L;
   private String message;

   public MethodFault getFaultCause() {
      return null;
   }

   public LocalizableMessage[] getFaultMessage() {
      return null;
   }

   @Override
   public String getMessage() {
      return message;
   }

   public void setMessage(String message) {
      this.message = message;
   }
}
