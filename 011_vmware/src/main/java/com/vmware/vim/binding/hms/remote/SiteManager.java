/*
 * Managed-object interface that, for a given site reference, delivers an array of
 * ServerInfoKeyedValue entries through the caller's Future. Each entry wraps one ServerInfo, which
 * may be a RemoteServerInfo.
 */
package com.vmware.vim.binding.hms.remote;

import com.vmware.vim.binding.impl.vmodl.DynamicDataImpl;
import com.vmware.vim.binding.vmodl.ManagedObject;
import com.vmware.vim.binding.vmodl.ManagedObjectReference;
import com.vmware.vim.binding.vmodl.name;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.Future;

@wsdlName("HmsRemoteSiteManager")
public interface SiteManager extends ManagedObject {
   @wsdlName("HmsRemoteSiteManagerGetHmsInfo")
   void getHmsInfo(@name("site") ManagedObjectReference site, Future<ServerInfoKeyedValue[]> result);

   @wsdlName("HmsRemoteSiteManagerServerInfoKeyedValue")
   public static class ServerInfoKeyedValue extends DynamicDataImpl {
      /**
       * Typed as the base class, so it can also hold a RemoteServerInfo; a caller that needs
       * enabled must check the runtime type.
       */
      private ServerInfo value;

      public ServerInfo getValue() {
         return value;
      }

      public void setValue(ServerInfo value) {
         this.value = value;
      }
   }
}
