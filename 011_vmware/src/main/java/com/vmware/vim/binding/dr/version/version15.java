/*
 * Runtime-retained marker for the dr version with versionId 8.3. Its @compatible list names
 * version14 and the vim v7_0 version, so it links to the previous dr version and to vim.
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
    version14.class, 
    v7_0.class, 
})
@wsdlName("dr0")
@displayName("SRM internal API 8.3")
@versionId("8.3")
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface version15 {}
