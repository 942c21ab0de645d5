/*
 * ServerInfo subtype, wire-named HmsRemotePairedServerInfo, that adds a nullable enabled flag on
 * top of the five inherited fields.
 */
package com.vmware.vim.binding.hms.remote;

import com.vmware.vim.binding.vmodl.wsdlName;

@wsdlName("HmsRemotePairedServerInfo")
public class RemoteServerInfo extends ServerInfo {
   private Boolean enabled;

   public RemoteServerInfo() {
   }

   public RemoteServerInfo(String name, String uuid, ConnectionParams connectionParams, boolean connected, String configurationUrl, Boolean enabled) {
      super(name, uuid, connectionParams, connected, configurationUrl);
      this.enabled = enabled;
   }

   /**
    * Returns the boxed value, so a caller that unboxes it gets a NullPointerException when enabled
    * was never set.
    */
   public Boolean isEnabled() {
      return enabled;
   }
}
