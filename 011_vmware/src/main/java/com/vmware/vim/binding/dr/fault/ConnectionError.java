/*
 * Fault type carrying an address, a port and an error description, all as strings. Only the
 * three-argument constructor sets them; the no-argument one leaves all three null.
 */
package com.vmware.vim.binding.dr.fault;

import com.vmware.vim.binding.vmodl.MethodFault;

public class ConnectionError extends MethodFault {
   private static final long serialVersionUID = 1L;

   private String address;
   private String port;
   private String errorDescription;

   public ConnectionError() {
   }

   public ConnectionError(String address, String port, String errorDescription) {
      this.address = address;
      this.port = port;
      this.errorDescription = errorDescription;
   }

   public String getAddress() {
      return address;
   }

   public String getPort() {
      return port;
   }

   public String getErrorDescription() {
      return errorDescription;
   }
}
