/*
 * Marks the internal dr VMODL version 8.4 with the same service, namespace and WSDL name as the
 * other internal versions, so only versionId and compatible tell them apart.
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
 * Compatible with the public dr versions 15 and 16 and with vim v7_0, the same vim entry that
 * version15 lists.
 */
@versionId("8.4")
@displayName("SRM internal API 8.4")
@wsdlName("internaldr0")
@internal
@compatible({com.vmware.vim.binding.dr.version.version15.class,
             com.vmware.vim.binding.dr.version.version16.class,
             com.vmware.vim.binding.vim.version.v7_0.class})
@service(name = "dr", namespace = "dr0")
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface version16 {
}
