/*
 * Gathers three data types and one managed-object interface under one outer class. Only
 * EventTraceEntry carries state: an id fixed at construction and read back through getId.
 */
package com.vmware.vim.binding.dr.replication;

import com.vmware.vim.binding.impl.vmodl.DynamicDataImpl;
import com.vmware.vim.binding.vmodl.ManagedObject;

public class TestProviderCommon extends DynamicDataImpl {
   public static class Operation extends DynamicDataImpl {
   }
   public static class TraceEntry extends DynamicDataImpl {
   }
   public static class EventTraceEntry extends DynamicDataImpl {
      private String id;

      public EventTraceEntry() {
      }

      /**
       * This is the only way to set the id, since no setter exists; the no-argument constructor
       * leaves it null.
       */
      public EventTraceEntry(String id) {
         this.id = id;
      }

      public String getId() {
         return id;
      }
   }
   public interface FailoverController extends ManagedObject {
   }
}
