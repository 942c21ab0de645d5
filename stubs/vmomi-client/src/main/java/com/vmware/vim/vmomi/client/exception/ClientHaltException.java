/* Stand-in for a type of the VMOMI client runtime, not served by any package registry. */
package com.vmware.vim.vmomi.client.exception;

public class ClientHaltException extends RuntimeException {
   private static final long serialVersionUID = 1L;
}
