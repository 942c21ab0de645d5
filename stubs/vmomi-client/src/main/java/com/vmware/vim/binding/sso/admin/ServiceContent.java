/* Stand-in for a type of the VMOMI client runtime and its vmodl/vim/pbm/sso API bindings (no registry serves them). */
package com.vmware.vim.binding.sso.admin;

import com.vmware.vim.binding.impl.vmodl.DynamicDataImpl;
import com.vmware.vim.binding.vmodl.ManagedObjectReference;
import com.vmware.vim.binding.vmodl.wsdlName;

@wsdlName("SsoAdminServiceContent")
public class ServiceContent extends DynamicDataImpl {
   private ManagedObjectReference configurationManagementService;

   public ManagedObjectReference getConfigurationManagementService() {
      return configurationManagementService;
   }

   public void setConfigurationManagementService(ManagedObjectReference configurationManagementService) {
      this.configurationManagementService = configurationManagementService;
   }
}
