/*
 * Managed-object interface that reports remote sites as an array of managed-object references. The
 * array is delivered through the supplied Future rather than as a return value.
 */
package com.vmware.vim.binding.dr.site;

import com.vmware.vim.binding.vmodl.ManagedObject;
import com.vmware.vim.binding.vmodl.ManagedObjectReference;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.Future;

@wsdlName("DrSiteSiteManager")
public interface SiteManager extends ManagedObject {
   @wsdlName("DrSiteSiteManagerGetRemoteSiteList")
   void getRemoteSiteList(Future<ManagedObjectReference[]> result);
}
