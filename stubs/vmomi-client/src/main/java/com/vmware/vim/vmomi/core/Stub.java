/* Stand-in for a type of the VMOMI client runtime, not served by any package registry. */
package com.vmware.vim.vmomi.core;

public interface Stub {
   RequestContext _getRequestContext();

   void _setRequestContext(RequestContext context);
}
