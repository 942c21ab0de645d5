/*
 * Runtime-retained marker for the dr version with versionId 8.5, the newest one listed in
 * versions. It is compatible with version16 and with vim v7_0_3_0.
 */
package com.vmware.vim.binding.dr.version;

import com.vmware.vim.binding.vim.version.v7_0_3_0;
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
    version16.class, 
    v7_0_3_0.class, 
})
@wsdlName("dr0")
@displayName("SRM internal API 8.5")
@versionId("8.5")
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface version17 {}
