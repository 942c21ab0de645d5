/*
 * Managed-object interface with one synchronous call, wire-named RetrieveServiceContent, that
 * returns the lookup ServiceContent.
 */
package com.vmware.vim.binding.lookup;

import com.vmware.vim.binding.vmodl.ManagedObject;
import com.vmware.vim.binding.vmodl.wsdlName;

@wsdlName("LookupServiceInstance")
public interface ServiceInstance extends ManagedObject {
   @wsdlName("RetrieveServiceContent")
   ServiceContent retrieveServiceContent();
}
