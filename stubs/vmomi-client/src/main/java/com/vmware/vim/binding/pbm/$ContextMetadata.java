/* Stand-in for a type of the VMOMI client runtime and its vmodl/vim/pbm/sso API bindings (no registry serves them). */
package com.vmware.vim.binding.pbm;

import com.vmware.vim.vmomi.core.types.impl.VmodlContextMetadata;

public class $ContextMetadata extends VmodlContextMetadata {
   public $ContextMetadata() {
      wsdlNames = new String[] {"PbmServiceInstance", "PbmServiceInstanceContent"};
      types = new String[] {"com.vmware.vim.binding.pbm.ServiceInstance",
            "com.vmware.vim.binding.pbm.ServiceInstanceContent"};
   }
}
