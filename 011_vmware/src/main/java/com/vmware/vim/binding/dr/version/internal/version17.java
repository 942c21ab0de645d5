/*
 * Marks the internal dr VMODL version 8.5, the class that versions names as the newest, LTS and
 * dotted internal version.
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
 * The compatible list keeps the public dr versions 16 and 17 but names vim v7_0_3_0 instead of the
 * v7_0 listed by versions 15 and 16.
 */
@versionId("8.5")
@displayName("SRM internal API 8.5")
@wsdlName("internaldr0")
@internal
@compatible({com.vmware.vim.binding.dr.version.version16.class,
             com.vmware.vim.binding.dr.version.version17.class,
             com.vmware.vim.binding.vim.version.v7_0_3_0.class})
@service(name = "dr", namespace = "dr0")
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface version17 {
}
