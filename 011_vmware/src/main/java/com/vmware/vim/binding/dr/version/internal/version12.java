/*
 * Marks the internal dr VMODL version 8.0; the annotation has no members, so everything it means
 * is carried by the annotations on it, which RUNTIME retention keeps readable through reflection.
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
 * The compatible list names only the public dr version11 and version12 classes.
 */
@versionId("8.0")
@displayName("SRM internal API 8.0")
@wsdlName("internaldr0")
@internal
@compatible({com.vmware.vim.binding.dr.version.version11.class,
             com.vmware.vim.binding.dr.version.version12.class})
@service(name = "dr", namespace = "dr0")
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface version12 {
}
