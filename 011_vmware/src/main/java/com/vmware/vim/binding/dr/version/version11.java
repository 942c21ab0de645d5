/*
 * Runtime-retained marker for the dr version with versionId 6.5. It declares compatibility with
 * version0 and with one version each of hms, pbm and vim, so those lists chain across services.
 */
package com.vmware.vim.binding.dr.version;

import com.vmware.vim.binding.pbm.version.version1;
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
    version0.class, 
    com.vmware.vim.binding.hms.version.version12.class, 
    version1.class, 
    com.vmware.vim.binding.vim.version.version11.class, 
})
@wsdlName("dr0")
@displayName("SRM internal API 6.5")
@versionId("6.5")
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface version11 {}
