/* Stand-in for a type of the VMOMI client runtime, not served by any package registry. */
package com.vmware.vim.vmomi.client.ext;

public interface InvocationInterceptor {
   void beginInvocation(InvocationContext context);

   void completeInvocation(InvocationContext context, boolean success);
}
