/* Stand-in for a type of the VMOMI client runtime, not served by any package registry. */
package com.vmware.vim.vmomi.client.http.impl;

import java.net.URI;

public class HttpSchemeUtils {
   public static boolean isSecure(URI uri) {
      return "https".equalsIgnoreCase(uri.getScheme());
   }
}
