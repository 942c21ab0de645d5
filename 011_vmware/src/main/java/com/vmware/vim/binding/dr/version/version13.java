/*
 * Runtime-retained marker for the dr version with versionId 8.1. It is compatible with version12
 * and with vim version12, and it tags the two later properties of PropertyTestMo.
 */
package com.vmware.vim.binding.dr.version;

import com.vmware.vim.binding.vmodl.compatible;
import com.vmware.vim.binding.vmodl.displayName;
import com.vmware.vim.binding.vmodl.service;
import com.vmware.vim.binding.vmodl.versionId;
import com.vmware.vim.binding.vmodl.wsdlName;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@service(name = "dr", namespace = "dr0")
@compatible({
    version12.class, 
    com.vmware.vim.binding.vim.version.version12.class, 
})
@wsdlName("dr0")
@displayName("SRM internal API 8.1")
@versionId("8.1")
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface version13 {}
