/*
 * Marks the internal dr VMODL version 8.2; it shares the internaldr0 WSDL name and the dr service
 * in namespace dr0 with the other internal versions, differing only in id and compatible list.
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
 * Only the public dr versions 13 and 14 are listed, with no vim version.
 */
@versionId("8.2")
@displayName("SRM internal API 8.2")
@wsdlName("internaldr0")
@internal
@compatible({com.vmware.vim.binding.dr.version.version13.class,
             com.vmware.vim.binding.dr.version.version14.class})
@service(name = "dr", namespace = "dr0")
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface version14 {
}
