/* Stand-in for a type of the VMOMI client runtime, not served by any package registry. */
package com.vmware.vim.vmomi.client.ext;

import com.vmware.vim.vmomi.core.RequestContext;
import com.vmware.vim.vmomi.core.types.ManagedMethod;
import java.net.InetSocketAddress;

public interface InvocationContext {
   ManagedMethod getMethod();

   RequestContext getStubRequestContext();

   InetSocketAddress getLocalAddress();

   InetSocketAddress getRemoteAddress();

   void setInetAddresses(InetSocketAddress local, InetSocketAddress remote);
}
