/*
 * Mutable holder, wire-named LookupServiceContent, for the reference to the service-registration
 * managed object. ServiceInstance.retrieveServiceContent returns one of these.
 */
package com.vmware.vim.binding.lookup;

import com.vmware.vim.binding.impl.vmodl.DynamicDataImpl;
import com.vmware.vim.binding.vmodl.ManagedObjectReference;
import com.vmware.vim.binding.vmodl.wsdlName;

@wsdlName("LookupServiceContent")
public class ServiceContent extends DynamicDataImpl {
   /**
    * Null until setServiceRegistration is called.
    */
   private ManagedObjectReference serviceRegistration;

   public ManagedObjectReference getServiceRegistration() {
      return serviceRegistration;
   }

   public void setServiceRegistration(ManagedObjectReference serviceRegistration) {
      this.serviceRegistration = serviceRegistration;
   }
}
