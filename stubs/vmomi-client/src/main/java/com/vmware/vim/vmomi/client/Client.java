/* Stand-in for a type of the VMOMI client runtime, not served by any package registry. */
package com.vmware.vim.vmomi.client;

import com.vmware.vim.binding.vmodl.ManagedObjectReference;
import com.vmware.vim.vmomi.client.http.HttpClientConfiguration;
import com.vmware.vim.vmomi.client.impl.ClientImpl;
import com.vmware.vim.vmomi.core.types.VmodlContext;
import java.lang.annotation.Annotation;
import java.net.URI;

/** A connection to one VMOMI endpoint that hands out stubs of its managed objects. */
public interface Client {
   <T> T createStub(Class<T> type, ManagedObjectReference ref);

   void shutdown();

   class Factory {
      public static Client createClient(URI uri, Class<? extends Annotation> version, VmodlContext context,
            HttpClientConfiguration config) {
         return new ClientImpl(uri, version, context, config);
      }
   }
}
