/* Stand-in for a type of the VMOMI client runtime, not served by any package registry. */
package com.vmware.vim.vmomi.core;

/** Result of an asynchronous call: the runtime completes it with a value or a fault. */
public interface Future<T> extends java.util.concurrent.Future<T> {
   void set(T result);

   void setException(Exception fault);
}
