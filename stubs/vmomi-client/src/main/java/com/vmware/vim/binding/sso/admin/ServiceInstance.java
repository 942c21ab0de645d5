/* Stand-in for a type of the VMOMI client runtime and its vmodl/vim/pbm/sso API bindings (no registry serves them). */
package com.vmware.vim.binding.sso.admin;

import com.vmware.vim.binding.vmodl.ManagedObject;
import com.vmware.vim.binding.vmodl.wsdlName;

@wsdlName("SsoAdminServiceInstance")
public interface ServiceInstance extends ManagedObject {
   @wsdlName("SsoAdminServiceInstance")
   ServiceContent retrieveServiceContent();
}
