package com.vmware.vim.binding.dr.version.internal;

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
 * This annotation defines a version of the SRM internal VMODL.
 */
@versionId("6.5")
@displayName("SRM internal API 6.5")
@wsdlName("internaldr0")
@internal
@compatible({com.vmware.vim.binding.dr.version.version0.class,
             com.vmware.vim.binding.dr.version.version11.class,
             com.vmware.vim.binding.hms.version.version12.class,
             com.vmware.vim.binding.pbm.version.version1.class,
             com.vmware.vim.binding.vim.version.version11.class})
@service(name = "dr", namespace = "dr0")
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface version11 {}
