/*
 * Managed object interface with two calls that return nothing. Each hands a ServiceInstanceContent
 * to its Future argument, which SyncUtils.getResult can wait on.
 */
package com.vmware.vim.binding.dr;

import com.vmware.vim.binding.vmodl.ManagedObject;
import com.vmware.vim.binding.vmodl.name;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.Future;

@wsdlName("DrServiceInstance")
public interface ServiceInstance extends ManagedObject {
   @wsdlName("DrServiceInstanceRetrieveContent")
   void retrieveContent(Future<ServiceInstanceContent> result);

   @name("content")
   void getContent(Future<ServiceInstanceContent> result);
}
