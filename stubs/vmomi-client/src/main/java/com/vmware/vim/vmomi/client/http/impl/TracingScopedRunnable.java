/* Stand-in for a type of the VMOMI client runtime, not served by any package registry. */
package com.vmware.vim.vmomi.client.http.impl;

public abstract class TracingScopedRunnable {
   protected abstract Object getTracingSpan();
}
