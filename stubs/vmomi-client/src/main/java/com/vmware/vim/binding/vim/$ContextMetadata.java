/* Stand-in for a type of the VMOMI client runtime and its vmodl/vim/pbm/sso API bindings (no registry serves them). */
package com.vmware.vim.binding.vim;

import com.vmware.vim.vmomi.core.types.impl.VmodlContextMetadata;

public class $ContextMetadata extends VmodlContextMetadata {
   public $ContextMetadata() {
      wsdlNames = new String[] {"ServiceInstance", "ServiceContent", "InvalidLogin"};
      types = new String[] {"com.vmware.vim.binding.vim.ServiceInstance",
            "com.vmware.vim.binding.vim.ServiceInstanceContent", "com.vmware.vim.binding.vim.fault.InvalidLogin"};
   }
}
