/* Stand-in for a type of the VMOMI client runtime, not served by any package registry. */
package com.vmware.vim.vmomi.client.common.impl;

import com.vmware.vim.vmomi.client.common.Response;
import com.vmware.vim.vmomi.client.ext.InvocationContext;

public abstract class ResponseImpl implements Response {
   public abstract InvocationContext getInvocationContext();
}
