package com.vmware.srm.client.vmodl.connection;

import com.vmware.srm.client.utils.ExceptionsUtils;
import com.vmware.vim.vmomi.core.Future;
import java.util.concurrent.ExecutionException;

public class SyncUtils {
   /**
    * Waits for the result of an asynchronous call; its failure is rethrown unchecked (as it is, when it
    * is unchecked already).
    */
   public static <T> T getResult(Future<T> future) {
      try {
         return future.get();
      } catch (InterruptedException e) {
         Thread.currentThread().interrupt();
         throw ExceptionsUtils.getRuntimeException(e);
      } catch (ExecutionException e) {
         throw ExceptionsUtils.getRuntimeException(e.getCause());
      }
   }
}
