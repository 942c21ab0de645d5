/* Stand-in for a type of the VMOMI client runtime and its vmodl/vim/pbm/sso API bindings (no registry serves them). */
package com.vmware.vim.binding.vim.fault;

import com.vmware.vim.binding.vmodl.MethodFault;
import com.vmware.vim.binding.vmodl.wsdlName;

/** The fault that the session managers' login calls declare for refused credentials. */
@wsdlName("InvalidLogin")
public class InvalidLogin extends MethodFault {
   private static final long serialVersionUID = 1L;
}
