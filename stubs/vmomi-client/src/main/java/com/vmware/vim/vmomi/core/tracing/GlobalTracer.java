/* Stand-in for a type of the VMOMI client runtime, not served by any package registry. */
package com.vmware.vim.vmomi.core.tracing;

import io.opentracing.Tracer;

/** No tracer is registered in this runtime; TracingFeature.ON stays false. */
public class GlobalTracer {
   public static Tracer get() {
      return null;
   }
}
