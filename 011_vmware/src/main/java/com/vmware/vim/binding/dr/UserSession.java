package com.vmware.vim.binding.dr;

import com.vmware.vim.binding.impl.vmodl.DynamicDataImpl;
import com.vmware.vim.binding.vmodl.wsdlName;

@wsdlName("DrUserSession")
public class UserSession extends DynamicDataImpl {
   private String userName;

   public String getUserName() {
      return userName;
   }

   public void setUserName(String userName) {
      this.userName = userName;
   }
}
