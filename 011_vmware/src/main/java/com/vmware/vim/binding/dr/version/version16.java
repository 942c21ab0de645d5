/*
 * Runtime-retained marker for the dr version with versionId 8.4. Like version15 it lists vim v7_0,
 * together with version15 as the previous dr version in the chain.
 */
package com.vmware.vim.binding.dr.version;

import com.vmware.vim.binding.vim.version.v7_0;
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
    version15.class, 
    v7_0.class, 
})
@wsdlName("dr0")
@displayName("SRM internal API 8.4")
@versionId("8.4")
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface version16 {}
