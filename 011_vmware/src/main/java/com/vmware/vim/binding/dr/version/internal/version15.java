/*
 * Marks the internal dr VMODL version 8.3; its annotations, retained at runtime, give the version
 * id, display name, shared WSDL name, dr service and the versions it accepts.
 */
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
 * The compatible list pairs the public dr versions 14 and 15 with vim v7_0.
 */
@versionId("8.3")
@displayName("SRM internal API 8.3")
@wsdlName("internaldr0")
@internal
@compatible({com.vmware.vim.binding.dr.version.version14.class,
             com.vmware.vim.binding.dr.version.version15.class,
             com.vmware.vim.binding.vim.version.v7_0.class})
@service(name = "dr", namespace = "dr0")
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface version15 {
}
