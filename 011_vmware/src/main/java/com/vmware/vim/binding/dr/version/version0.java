/*
 * Marker annotation for the oldest version of the dr service, namespace dr0. Its @compatible list
 * links it to versions of the hms, pbm and vim services, and it is retained at runtime so it can
 * be read by reflection.
 */
package com.vmware.vim.binding.dr.version;

import com.vmware.vim.binding.hms.version.version7;
import com.vmware.vim.binding.pbm.version.version1;
import com.vmware.vim.binding.vim.version.version10;
import com.vmware.vim.binding.vmodl.compatible;
import com.vmware.vim.binding.vmodl.service;
import com.vmware.vim.binding.vmodl.wsdlName;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@service(name = "dr", namespace = "dr0")
@compatible({
    version7.class, 
    version1.class, 
    version10.class, 
})
@wsdlName("dr0")
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface version0 {}
