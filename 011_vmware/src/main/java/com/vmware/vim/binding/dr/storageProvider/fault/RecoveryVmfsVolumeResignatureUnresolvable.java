/*
 * Method fault carrying the uuid and label strings of a protected VMFS volume. The two-argument
 * constructor is the only way to set them, because the class has getters but no setters.
 */
package com.vmware.vim.binding.dr.storageProvider.fault;

import com.vmware.vim.binding.vmodl.MethodFault;

public class RecoveryVmfsVolumeResignatureUnresolvable extends MethodFault {
   private static final long serialVersionUID = 1L;

   private String protectedVmfsVolumeUuid;
   private String protectedVmfsVolumeLabel;

   /**
    * Both strings stay null after this constructor.
    */
   public RecoveryVmfsVolumeResignatureUnresolvable() {
   }

   public RecoveryVmfsVolumeResignatureUnresolvable(String protectedVmfsVolumeUuid, String protectedVmfsVolumeLabel) {
      this.protectedVmfsVolumeUuid = protectedVmfsVolumeUuid;
      this.protectedVmfsVolumeLabel = protectedVmfsVolumeLabel;
   }

   public String getProtectedVmfsVolumeUuid() {
      return protectedVmfsVolumeUuid;
   }

   public String getProtectedVmfsVolumeLabel() {
      return protectedVmfsVolumeLabel;
   }
}
