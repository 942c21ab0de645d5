package com.vmware.vim.binding.hms.version.internal;

import com.vmware.vim.binding.pbm.version.version1;
import com.vmware.vim.binding.vim.version.version9;
import com.vmware.vim.binding.vmodl.compatible;
import com.vmware.vim.binding.vmodl.displayName;
import com.vmware.vim.binding.vmodl.internal;
import com.vmware.vim.binding.vmodl.service;
import com.vmware.vim.binding.vmodl.versionId;
import com.vmware.vim.binding.vmodl.wsdlName;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * vSphere Replication Management API 8.0
 */
@versionId("8.0")
@displayName("vSphere Replication Management API 8.0")
@wsdlName("internalhmssrv")
@internal
@compatible({com.vmware.vim.binding.hms.version.version7.class,
           com.vmware.vim.binding.hms.version.version12.class,
           version1.class,
           version9.class})
@service(
    name = "hms",
    namespace = "hmssrv")
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface version12 {
}
