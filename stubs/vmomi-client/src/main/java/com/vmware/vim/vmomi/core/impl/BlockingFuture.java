/* Stand-in for a type of the VMOMI client runtime, not served by any package registry. */
package com.vmware.vim.vmomi.core.impl;

import com.vmware.vim.vmomi.core.Future;
import java.util.concurrent.CompletableFuture;

/** A future whose get() blocks until the call has completed. */
public class BlockingFuture<T> extends CompletableFuture<T> implements Future<T> {
   @Override
   public void set(T result) {
      complete(result);
   }

   @Override
   public void setException(Exception fault) {
      completeExceptionally(fault);
   }
}
