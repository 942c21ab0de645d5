/*
 * Mutable bundle of address, port and thumbprint, mapped to the wire name DrSiteConnectionSpec.
 * RemoteSite delivers one of these through its connectionSpec future.
 */
package com.vmware.vim.binding.dr.site;

import com.vmware.vim.binding.impl.vmodl.DynamicDataImpl;
import com.vmware.vim.binding.vmodl.wsdlName;

@wsdlName("DrSiteConnectionSpec")
public class ConnectionSpec extends DynamicDataImpl {
   private String address;
   /**
    * Boxed Integer, so a port that was never set reads back as null rather than 0.
    */
   private Integer port;
   private String thumbprint;

   public String getAddress() {
      return address;
   }

   public void setAddress(String address) {
      this.address = address;
   }

   public Integer getPort() {
      return port;
   }

   public void setPort(Integer port) {
      this.port = port;
   }

   public String getThumbprint() {
      return thumbprint;
   }

   public void setThumbprint(String thumbprint) {
      this.thumbprint = thumbprint;
   }
}
