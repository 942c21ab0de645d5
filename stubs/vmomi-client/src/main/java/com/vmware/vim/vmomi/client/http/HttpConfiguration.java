/* Stand-in for a type of the VMOMI client runtime, not served by any package registry. */
package com.vmware.vim.vmomi.client.http;

import java.security.KeyStore;

public interface HttpConfiguration {
   void setDefaultProxy(String host, int port, String scheme);

   void setThumbprintVerifier(ThumbprintVerifier verifier);

   ThumbprintVerifier getThumbprintVerifier();

   void setTrustStore(KeyStore store);

   KeyStore getTrustStore();

   void setMaxConnections(int max);

   void setDefaultMaxConnectionsPerRoute(int max);

   void setConnectTimeoutMs(int ms);

   int getConnectTimeoutMs();

   void setTimeoutMs(int ms);

   int getTimeoutMs();

   class Factory {
      public static HttpConfiguration newInstance() {
         return new Impl();
      }
   }

   class Impl implements HttpConfiguration {
      private ThumbprintVerifier verifier;
      private KeyStore trustStore;
      private int connectTimeoutMs;
      private int timeoutMs;

      @Override
      public void setDefaultProxy(String host, int port, String scheme) {
         // Any proxy setting throws in this stub, unlike the real client, which routes its
         // connections through the given proxy.
         throw new UnsupportedOperationException("proxy");
      }

      @Override
      public void setThumbprintVerifier(ThumbprintVerifier verifier) {
         this.verifier = verifier;
      }

      @Override
      public ThumbprintVerifier getThumbprintVerifier() {
         return verifier;
      }

      @Override
      public void setTrustStore(KeyStore store) {
         this.trustStore = store;
      }

      @Override
      public KeyStore getTrustStore() {
         return trustStore;
      }

      /**
       * Connection limits are ignored in this stub, while the real client sizes its connection
       * pool with them.
       */
      @Override
      public void setMaxConnections(int max) {
      }

      @Override
      public void setDefaultMaxConnectionsPerRoute(int max) {
      }

      @Override
      public void setConnectTimeoutMs(int ms) {
         connectTimeoutMs = ms;
      }

      @Override
      public int getConnectTimeoutMs() {
         return connectTimeoutMs;
      }

      @Override
      public void setTimeoutMs(int ms) {
         timeoutMs = ms;
      }

      @Override
      public int getTimeoutMs() {
         return timeoutMs;
      }
   }
}
