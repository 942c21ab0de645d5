/*
 * Mutable uri and thumbprint pair under the wire name HmsRemoteConnectionParams. ServerInfo holds
 * one of these as its connectionParams.
 */
package com.vmware.vim.binding.hms.remote;

import com.vmware.vim.binding.impl.vmodl.DynamicDataImpl;
import com.vmware.vim.binding.vmodl.wsdlName;

@wsdlName("HmsRemoteConnectionParams")
public class ConnectionParams extends DynamicDataImpl {
   /**
    * Kept as a String, so no URI syntax is checked when it is set.
    */
   private String uri;
   private String thumbprint;

   public String getUri() {
      return uri;
   }

   public void setUri(String uri) {
      this.uri = uri;
   }

   public String getThumbprint() {
      return thumbprint;
   }

   public void setThumbprint(String thumbprint) {
      this.thumbprint = thumbprint;
   }
}
