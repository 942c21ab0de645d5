package com.vmware.vim.binding.hms;

import com.vmware.vim.binding.hms.version.version7;
import com.vmware.vim.binding.vmodl.fullyQualifiedVmodlName;
import com.vmware.vim.binding.vmodl.managed;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;

/**
 * source site grouping info
 *
 */
@fullyQualifiedVmodlName("hms.PrimaryGroup")
@managed
@versionClass(version7.class)
@wsdlName("HmsPrimaryGroup")
public interface PrimaryGroup extends Group {
}
