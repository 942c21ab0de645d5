/* Stand-in for a type of the VMOMI client runtime, not served by any package registry. */
package com.vmware.vim.vmomi.core.impl;

import com.vmware.vim.vmomi.core.RequestContext;
import com.vmware.vim.vmomi.core.security.SignInfo;
import java.util.HashMap;

public class RequestContextImpl extends HashMap<String, Object> implements RequestContext {
   private static final long serialVersionUID = 1L;
   private static final String SIGN_INFO = "signInfo";

   public void setSignInfo(SignInfo signInfo) {
      put(SIGN_INFO, signInfo);
   }

   public static SignInfo getSignInfo(RequestContext context) {
      return context == null ? null : (SignInfo) context.get(SIGN_INFO);
   }
}
