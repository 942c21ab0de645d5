/* Stand-in for a type of the VMOMI client runtime (vmodl core), not served by any package registry. */
package com.vmware.vim.binding.vmodl;

/**
 * Root of the VMODL faults: a fault may carry another fault as its cause and a message, both
 * also reachable through the usual Throwable getters.
 */
public class MethodFault extends RuntimeException {
   private static final long serialVersionUID = 1L;
   private MethodFault faultCause;
   private LocalizableMessage[] faultMessage;
   private String message;

   public MethodFault getFaultCause() {
      return faultCause;
   }

   public void setFaultCause(MethodFault faultCause) {
      this.faultCause = faultCause;
   }

   public LocalizableMessage[] getFaultMessage() {
      return faultMessage;
   }

   public void setFaultMessage(LocalizableMessage[] faultMessage) {
      this.faultMessage = faultMessage;
   }

   @Override
   public String getMessage() {
      return message;
   }

   public void setMessage(String message) {
      this.message = message;
   }

   @Override
   public synchronized Throwable getCause() {
      return faultCause;
   }
}
