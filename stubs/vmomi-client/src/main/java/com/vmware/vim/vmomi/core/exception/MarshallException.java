/* Stand-in for a type of the VMOMI client runtime, not served by any package registry. */
package com.vmware.vim.vmomi.core.exception;

public class MarshallException extends Exception {
   private static final long serialVersionUID = 1L;

   public MarshallException(String message, Throwable cause) {
      super(message, cause);
   }
}
