/* Stand-in for the SSO client library (security token service client), not served by any package registry. */
package com.vmware.vim.sso.client;

/** A holder-of-key token issued by the security token service. */
public interface SamlToken {
   /** The signed assertion as sent on the wire. */
   String toXml();
}
