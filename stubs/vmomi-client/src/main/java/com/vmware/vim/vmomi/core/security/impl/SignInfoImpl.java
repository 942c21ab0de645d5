/* Stand-in for a type of the VMOMI client runtime, not served by any package registry. */
package com.vmware.vim.vmomi.core.security.impl;

import com.vmware.vim.sso.client.SamlToken;
import com.vmware.vim.vmomi.core.security.SignInfo;
import java.security.PrivateKey;

public class SignInfoImpl implements SignInfo {
   private final PrivateKey key;
   private final SamlToken token;

   public SignInfoImpl(PrivateKey key, SamlToken token) {
      this.key = key;
      this.token = token;
   }

   @Override
   public PrivateKey getPrivateKey() {
      return key;
   }

   @Override
   public SamlToken getToken() {
      return token;
   }
}
