/* Stand-in for a type of the VMOMI client runtime (vmodl core), not served by any package registry. */
package com.vmware.vim.binding.vmodl;

import java.util.Objects;

public class ManagedObjectReference {
   private String type;
   private String value;
   private String serverGuid;

   public String getType() {
      return type;
   }

   public void setType(String type) {
      this.type = type;
   }

   public String getValue() {
      return value;
   }

   public void setValue(String value) {
      this.value = value;
   }

   public String getServerGuid() {
      return serverGuid;
   }

   public void setServerGuid(String serverGuid) {
      this.serverGuid = serverGuid;
   }

   @Override
   public boolean equals(Object o) {
      if (!(o instanceof ManagedObjectReference)) {
         return false;
      }
      ManagedObjectReference r = (ManagedObjectReference) o;
      return Objects.equals(type, r.type) && Objects.equals(value, r.value)
            && Objects.equals(serverGuid, r.serverGuid);
   }

   @Override
   public int hashCode() {
      return Objects.hash(type, value, serverGuid);
   }

   @Override
   public String toString() {
      return type + ":" + value + (serverGuid == null ? "" : ":" + serverGuid);
   }
}
