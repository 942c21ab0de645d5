/*
 * Declares a dynamic-data type, wire-named HmsUserSession, with no fields of its own.
 */
package com.vmware.vim.binding.hms;

import com.vmware.vim.binding.impl.vmodl.DynamicDataImpl;
import com.vmware.vim.binding.vmodl.wsdlName;

@wsdlName("HmsUserSession")
public class UserSession extends DynamicDataImpl {
}
