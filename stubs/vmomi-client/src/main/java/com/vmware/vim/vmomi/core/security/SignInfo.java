/* Stand-in for a type of the VMOMI client runtime, not served by any package registry. */
package com.vmware.vim.vmomi.core.security;

import com.vmware.vim.sso.client.SamlToken;
import java.security.PrivateKey;

/** The key and holder-of-key token that requests are signed with. */
public interface SignInfo {
   PrivateKey getPrivateKey();

   SamlToken getToken();
}
