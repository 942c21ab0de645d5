/*
 * Runtime-retained marker for the dr version with versionId 8.2. It follows version13 in the chain
 * and lists no other service in its @compatible set.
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
    version13.class, 
})
@wsdlName("dr0")
@displayName("SRM internal API 8.2")
@versionId("8.2")
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface version14 {}
