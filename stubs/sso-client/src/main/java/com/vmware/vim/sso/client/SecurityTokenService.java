/* Stand-in for the SSO client library (security token service client), not served by any package registry. */
package com.vmware.vim.sso.client;

import com.vmware.vim.sso.client.exception.SsoException;

public interface SecurityTokenService {
   SamlToken acquireToken(String username, String password, TokenSpec spec) throws SsoException;
}
