/*
 * Marks the internal dr VMODL version 8.1 as a memberless annotation whose id, WSDL name, service
 * and compatible versions are all read from the annotations on it at runtime.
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
 * Besides the public dr versions 12 and 13, this version also lists vim version12 as compatible.
 */
@versionId("8.1")
@displayName("SRM internal API 8.1")
@wsdlName("internaldr0")
@internal
@compatible({com.vmware.vim.binding.dr.version.version12.class,
             com.vmware.vim.binding.dr.version.version13.class,
             com.vmware.vim.binding.vim.version.version12.class})
@service(name = "dr", namespace = "dr0")
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface version13 {
}
