/* Stand-in for a type of the VMOMI client runtime and its vmodl/vim/pbm/sso API bindings (no registry serves them). */
package com.vmware.vim.binding.sso;

import com.vmware.vim.vmomi.core.types.impl.VmodlContextMetadata;

public class $ContextMetadata extends VmodlContextMetadata {
   public $ContextMetadata() {
      wsdlNames = new String[] {"SsoAdminServiceInstance", "SsoAdminServiceContent",
            "SsoAdminConfigurationManagementService"};
      types = new String[] {"com.vmware.vim.binding.sso.admin.ServiceInstance",
            "com.vmware.vim.binding.sso.admin.ServiceContent",
            "com.vmware.vim.binding.sso.admin.ConfigurationManagementService"};
   }
}
