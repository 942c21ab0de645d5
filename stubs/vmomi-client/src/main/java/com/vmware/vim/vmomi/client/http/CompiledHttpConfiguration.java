/* Stand-in for a type of the VMOMI client runtime, not served by any package registry. */
package com.vmware.vim.vmomi.client.http;

import java.security.Principal;

public interface CompiledHttpConfiguration {
   Object getClientSSLToken();

   void setClientSSLToken(Principal token);
}
