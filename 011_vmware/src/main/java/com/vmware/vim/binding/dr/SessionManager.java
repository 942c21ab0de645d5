/*
 * Managed object interface for logging in by token with a locale and for logging out. Each call
 * returns nothing and hands its result to its Future argument.
 */
package com.vmware.vim.binding.dr;

import com.vmware.vim.binding.vmodl.ManagedObject;
import com.vmware.vim.binding.vmodl.name;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.Future;

@wsdlName("DrSessionManager")
public interface SessionManager extends ManagedObject {
   @wsdlName("DrSessionManagerLoginByToken")
   void loginByToken(@name("locale") String locale, Future<UserSession> result);

   @wsdlName("DrSessionManagerLogout")
   void logout(Future<Void> result);
}
