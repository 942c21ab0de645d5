/*
 * Data object type delivered by a token login; declares no members.
 */
package com.vmware.vim.binding.dr;

import com.vmware.vim.binding.impl.vmodl.DynamicDataImpl;
import com.vmware.vim.binding.vmodl.wsdlName;

@wsdlName("DrUserSession")
public class UserSession extends DynamicDataImpl {
}
