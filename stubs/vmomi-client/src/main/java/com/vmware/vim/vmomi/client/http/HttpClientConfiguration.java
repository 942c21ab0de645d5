/* Stand-in for a type of the VMOMI client runtime, not served by any package registry. */
package com.vmware.vim.vmomi.client.http;

import com.vmware.vim.vmomi.client.ext.InvocationInterceptor;
import com.vmware.vim.vmomi.client.ext.RequestRetryCallback;
import com.vmware.vim.vmomi.client.http.impl.HttpConfigurationCompilerImpl;
import java.util.concurrent.Executor;

public interface HttpClientConfiguration {
   void setExecutor(Executor executor);

   void setHttpConfiguration(HttpConfiguration config);

   HttpConfiguration getHttpConfiguration();

   void setInvocationInterceptor(InvocationInterceptor interceptor);

   void setRequestRetryCallback(RequestRetryCallback callback);

   void setHttpConfigurationCompiler(HttpConfigurationCompiler compiler);

   HttpConfigurationCompiler getHttpConfigurationCompiler();

   class Factory {
      public static HttpClientConfiguration newInstance() {
         return new Impl();
      }
   }

   class Impl implements HttpClientConfiguration {
      private HttpConfiguration config = HttpConfiguration.Factory.newInstance();
      private HttpConfigurationCompiler compiler = new HttpConfigurationCompilerImpl();

      /**
       * This stub ignores the executor, unlike the real VMOMI client, which runs its asynchronous
       * calls on it.
       */
      @Override
      public void setExecutor(Executor executor) {
      }

      @Override
      public void setHttpConfiguration(HttpConfiguration config) {
         this.config = config;
      }

      @Override
      public HttpConfiguration getHttpConfiguration() {
         return config;
      }

      /**
       * The invocation interceptor and the retry callback are both dropped in this stub, while the
       * real client calls them around and after its requests.
       */
      @Override
      public void setInvocationInterceptor(InvocationInterceptor interceptor) {
      }

      @Override
      public void setRequestRetryCallback(RequestRetryCallback callback) {
      }

      @Override
      public void setHttpConfigurationCompiler(HttpConfigurationCompiler compiler) {
         this.compiler = compiler;
      }

      @Override
      public HttpConfigurationCompiler getHttpConfigurationCompiler() {
         return compiler;
      }
   }
}
