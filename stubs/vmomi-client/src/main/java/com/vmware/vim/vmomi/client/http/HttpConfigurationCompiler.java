/* Stand-in for a type of the VMOMI client runtime, not served by any package registry. */
package com.vmware.vim.vmomi.client.http;

import javax.net.ssl.SSLContext;

/** Turns an HttpConfiguration into the TLS context of the connections. */
public interface HttpConfigurationCompiler {
   SSLContext compile(HttpConfiguration config);
}
