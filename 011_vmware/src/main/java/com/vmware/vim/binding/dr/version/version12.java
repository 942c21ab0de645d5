/*
 * Runtime-retained marker for the dr version with versionId 8.0, used by the test property types.
 * Its @compatible list names only version11, placing it next in the chain.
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
    version11.class, 
})
@wsdlName("dr0")
@displayName("SRM internal API 8.0")
@versionId("8.0")
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface version12 {}
