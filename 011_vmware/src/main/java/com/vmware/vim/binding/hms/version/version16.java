package com.vmware.vim.binding.hms.version;

import com.vmware.vim.binding.pbm.version.version1;
import com.vmware.vim.binding.vim.version.v7_0_2_0;
import com.vmware.vim.binding.vmodl.compatible;
import com.vmware.vim.binding.vmodl.displayName;
import com.vmware.vim.binding.vmodl.service;
import com.vmware.vim.binding.vmodl.versionId;
import com.vmware.vim.binding.vmodl.wsdlName;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Added in <code>Replication Management API 8.4</code>.
 * 
**/
@versionId("8.4")
@displayName("vSphere Replication Management API 8.4")
@wsdlName("hmssrv")
@compatible({version15.class, version1.class, v7_0_2_0.class})
@service(name = "hms", namespace = "hmssrv")
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface version16 { }
