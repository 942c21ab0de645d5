/* Stand-in for a type of the VMOMI client runtime (vmodl core), not served by any package registry. */
package com.vmware.vim.binding.vmodl;

import com.vmware.vim.binding.impl.vmodl.DynamicDataImpl;

public class LocalizableMessage extends DynamicDataImpl {
   private String key;
   private String message;

   public String getKey() {
      return key;
   }

   public void setKey(String key) {
      this.key = key;
   }

   public String getMessage() {
      return message;
   }

   public void setMessage(String message) {
      this.message = message;
   }

   @Override
   public String toString() {
      return "(vmodl.LocalizableMessage) {key = " + key + ", message = " + message + "}";
   }
}
