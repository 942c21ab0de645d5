/* Stand-in for a type of the VMOMI client runtime, not served by any package registry. */
package com.vmware.vim.vmomi.core.exception;

public class VmodlAlreadyLoadedException extends RuntimeException {
   private static final long serialVersionUID = 1L;

   public VmodlAlreadyLoadedException(String pkg) {
      super("VMODL package already loaded: " + pkg);
   }
}
