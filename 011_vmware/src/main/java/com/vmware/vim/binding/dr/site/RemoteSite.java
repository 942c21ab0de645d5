/*
 * Managed-object interface whose single call hands the site's ConnectionSpec to the caller's
 * Future instead of returning it.
 */
package com.vmware.vim.binding.dr.site;

import com.vmware.vim.binding.vmodl.ManagedObject;
import com.vmware.vim.binding.vmodl.name;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.Future;

@wsdlName("DrSiteRemoteSite")
public interface RemoteSite extends ManagedObject {
   @name("connectionSpec")
   void getConnectionSpec(Future<ConnectionSpec> result);
}
