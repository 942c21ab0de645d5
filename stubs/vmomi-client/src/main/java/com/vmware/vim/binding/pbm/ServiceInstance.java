/* Stand-in for a type of the VMOMI client runtime and its vmodl/vim/pbm/sso API bindings (no registry serves them). */
package com.vmware.vim.binding.pbm;

import com.vmware.vim.binding.vmodl.ManagedObject;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.Future;

@wsdlName("PbmServiceInstance")
public interface ServiceInstance extends ManagedObject {
   @wsdlName("PbmRetrieveServiceContent")
   void retrieveContent(Future<ServiceInstanceContent> result);
}
