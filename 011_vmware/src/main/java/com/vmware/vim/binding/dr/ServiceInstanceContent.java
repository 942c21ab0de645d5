/*
 * Data object carrying two managed object references, a session manager and a site manager, each
 * behind a plain getter and setter. Neither is checked, and each stays null until set. It is the
 * result type that both ServiceInstance calls deliver.
 */
package com.vmware.vim.binding.dr;

import com.vmware.vim.binding.impl.vmodl.DynamicDataImpl;
import com.vmware.vim.binding.vmodl.ManagedObjectReference;
import com.vmware.vim.binding.vmodl.wsdlName;

@wsdlName("DrServiceInstanceContent")
public class ServiceInstanceContent extends DynamicDataImpl {
   private ManagedObjectReference sessionManager;
   private ManagedObjectReference siteManager;

   public ManagedObjectReference getSessionManager() {
      return sessionManager;
   }

   public void setSessionManager(ManagedObjectReference sessionManager) {
      this.sessionManager = sessionManager;
   }

   public ManagedObjectReference getSiteManager() {
      return siteManager;
   }

   public void setSiteManager(ManagedObjectReference siteManager) {
      this.siteManager = siteManager;
   }
}
