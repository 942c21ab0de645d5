/*
 * Describes a remote server by name, uuid, connection parameters, a connected flag and a
 * configuration URL, under the wire name HmsRemoteServerInfo. RemoteServerInfo extends it, and the
 * remote SiteManager returns instances wrapped in ServerInfoKeyedValue.
 */
package com.vmware.vim.binding.hms.remote;

import com.vmware.vim.binding.impl.vmodl.DynamicDataImpl;
import com.vmware.vim.binding.vmodl.wsdlName;

@wsdlName("HmsRemoteServerInfo")
public class ServerInfo extends DynamicDataImpl {
   private String name;
   private String uuid;
   private ConnectionParams connectionParams;
   /**
    * Primitive boolean, so an instance built with the no-argument constructor reads as not
    * connected rather than unknown.
    */
   private boolean connected;
   /**
    * Set only through the five-argument constructor; unlike every other field, it has no setter.
    */
   private String configurationUrl;

   public ServerInfo() {
   }

   public ServerInfo(String name, String uuid, ConnectionParams connectionParams, boolean connected, String configurationUrl) {
      this.name = name;
      this.uuid = uuid;
      this.connectionParams = connectionParams;
      this.connected = connected;
      this.configurationUrl = configurationUrl;
   }

   public String getName() {
      return name;
   }

   public void setName(String name) {
      this.name = name;
   }

   public String getUuid() {
      return uuid;
   }

   public void setUuid(String uuid) {
      this.uuid = uuid;
   }

   public ConnectionParams getConnectionParams() {
      return connectionParams;
   }

   public void setConnectionParams(ConnectionParams connectionParams) {
      this.connectionParams = connectionParams;
   }

   public boolean isConnected() {
      return connected;
   }

   public void setConnected(boolean connected) {
      this.connected = connected;
   }

   public String getConfigurationUrl() {
      return configurationUrl;
   }
}
