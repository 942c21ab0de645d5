/*
 * Declares the HMS task-manager managed object, which adds no operations or properties of its own.
 * Only the ManagedObject contract and its vmodl annotations describe it.
 */
package com.vmware.vim.binding.hms;

import com.vmware.vim.binding.hms.version.version7;
import com.vmware.vim.binding.vmodl.ManagedObject;
import com.vmware.vim.binding.vmodl.fullyQualifiedVmodlName;
import com.vmware.vim.binding.vmodl.internal;
import com.vmware.vim.binding.vmodl.managed;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;

@fullyQualifiedVmodlName("hms.TaskManager")
@managed
@internal
@versionClass(version7.class)
@wsdlName("HmsTaskManager")
public interface TaskManager extends ManagedObject {

}
