package com.vmware.vim.binding.dr.version.internal;

import com.vmware.vim.binding.vmodl.compatible;
import com.vmware.vim.binding.vmodl.internal;
import com.vmware.vim.binding.vmodl.service;
import com.vmware.vim.binding.vmodl.wsdlName;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Internal SRM VMODL
 *
 * This annotation defines a version of the SRM internal VMODL.
 * It declares:
 * - The name of the version. It uniquely identifies this version of the
 *   internal API
 * - The name of the service and its namespace.
 * - The versions that are compatible with this internal version.
 */
@wsdlName("internaldr0")
@internal
@compatible({com.vmware.vim.binding.dr.version.version0.class,
             com.vmware.vim.binding.hms.version.version7.class,
             com.vmware.vim.binding.pbm.version.version1.class,
             com.vmware.vim.binding.vim.version.version10.class})
@service(name = "dr", namespace = "dr0")
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface version0 {}
