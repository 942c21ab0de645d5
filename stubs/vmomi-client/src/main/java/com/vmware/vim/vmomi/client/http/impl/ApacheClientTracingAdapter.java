/* Stand-in for a type of the VMOMI client runtime, not served by any package registry. */
package com.vmware.vim.vmomi.client.http.impl;

import io.opentracing.propagation.TextMap;
import java.util.Iterator;
import java.util.Map;
import org.apache.http.client.methods.HttpPost;

/** Carries trace headers into a request. */
public class ApacheClientTracingAdapter implements TextMap {
   private final HttpPost post;

   public ApacheClientTracingAdapter(HttpPost post) {
      this.post = post;
   }

   @Override
   public void put(String key, String value) {
      post.setHeader(key, value);
   }

   @Override
   public Iterator<Map.Entry<String, String>> iterator() {
      throw new UnsupportedOperationException("inject only");
   }
}
