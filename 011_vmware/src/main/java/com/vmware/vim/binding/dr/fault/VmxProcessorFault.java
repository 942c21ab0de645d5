/*
 * Fault type carrying two file names as strings, a vmx file and a local file. Only the
 * two-argument constructor sets them; otherwise both stay null.
 */
package com.vmware.vim.binding.dr.fault;

import com.vmware.vim.binding.vmodl.MethodFault;

public class VmxProcessorFault extends MethodFault {
   private static final long serialVersionUID = 1L;

   private String vmxFile;
   private String localFile;

   public VmxProcessorFault() {
   }

   public VmxProcessorFault(String vmxFile, String localFile) {
      this.vmxFile = vmxFile;
      this.localFile = localFile;
   }

   public String getVmxFile() {
      return vmxFile;
   }

   public String getLocalFile() {
      return localFile;
   }
}
