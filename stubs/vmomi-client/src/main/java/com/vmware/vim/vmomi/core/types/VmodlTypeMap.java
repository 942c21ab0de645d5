/* Stand-in for a type of the VMOMI client runtime, not served by any package registry. */
package com.vmware.vim.vmomi.core.types;

public interface VmodlTypeMap {
   VmodlType getVmodlType(String wsdlName);

   VmodlType getVmodlType(Class<?> typeClass);

   class Factory {
      /** The map of every type loaded into any context. */
      public static VmodlTypeMap getTypeMap() {
         return VmodlContext.GLOBAL.getVmodlTypeMap();
      }
   }
}
