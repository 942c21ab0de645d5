/* Stand-in for a type of the VMOMI client runtime and its vmodl/vim/pbm/sso API bindings (no registry serves them). */
package com.vmware.vim.binding.sso.admin;

import com.vmware.vim.binding.vmodl.ManagedObject;
import com.vmware.vim.binding.vmodl.wsdlName;

@wsdlName("SsoAdminConfigurationManagementService")
public interface ConfigurationManagementService extends ManagedObject {
   /** Base64 DER certificates of the token issuers. */
   @wsdlName("GetIssuersCertificates")
   String[] getIssuersCertificates();
}
