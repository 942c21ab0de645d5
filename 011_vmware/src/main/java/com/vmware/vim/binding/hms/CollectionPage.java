/*
 * Records a paging window: where a page starts, how many items were requested, and how many exist
 * in total. The values are fixed at construction and no range checks are made.
 */
package com.vmware.vim.binding.hms;

import com.vmware.vim.binding.impl.vmodl.DynamicDataImpl;

public class CollectionPage extends DynamicDataImpl {
   private int startPosition;
   private int requestedCount;
   private int totalCount;

   /**
    * The no-argument form leaves all three counts at 0.
    */
   public CollectionPage() {
   }

   public CollectionPage(int startPosition, int requestedCount, int totalCount) {
      this.startPosition = startPosition;
      this.requestedCount = requestedCount;
      this.totalCount = totalCount;
   }

   public int getStartPosition() {
      return startPosition;
   }

   public int getRequestedCount() {
      return requestedCount;
   }

   public int getTotalCount() {
      return totalCount;
   }
}
