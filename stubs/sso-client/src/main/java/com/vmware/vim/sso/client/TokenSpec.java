/* Stand-in for the SSO client library (security token service client), not served by any package registry. */
package com.vmware.vim.sso.client;

public class TokenSpec {
   final long lifetimeSec;
   final boolean delegable;
   final boolean renewable;

   private TokenSpec(Builder b) {
      this.lifetimeSec = b.lifetimeSec;
      this.delegable = b.delegation != null && b.delegation.delegable;
      this.renewable = b.renewable;
   }

   public static class DelegationSpec {
      final boolean delegable;

      public DelegationSpec(boolean delegable) {
         this.delegable = delegable;
      }
   }

   public static class Builder {
      private final long lifetimeSec;
      private DelegationSpec delegation;
      private boolean renewable;

      public Builder(long lifetimeSec) {
         this.lifetimeSec = lifetimeSec;
      }

      public Builder delegationSpec(DelegationSpec spec) {
         this.delegation = spec;
         return this;
      }

      public Builder renewable(boolean renewable) {
         this.renewable = renewable;
         return this;
      }

      public TokenSpec createTokenSpec() {
         return new TokenSpec(this);
      }
   }
}
