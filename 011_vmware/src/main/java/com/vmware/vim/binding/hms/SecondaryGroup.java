package com.vmware.vim.binding.hms;

import com.vmware.vim.binding.hms.version.version16;
import com.vmware.vim.binding.hms.version.version7;
import com.vmware.vim.binding.vmodl.faults;
import com.vmware.vim.binding.vmodl.fullyQualifiedVmodlName;
import com.vmware.vim.binding.vmodl.internal;
import com.vmware.vim.binding.vmodl.list;
import com.vmware.vim.binding.vmodl.managed;
import com.vmware.vim.binding.vmodl.name;
import com.vmware.vim.binding.vmodl.privilege;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.Future;

/**
 *
 * This managed object type represents a secondary site's view of a group of
 * replications replicating the same set of virtual machines.
 */
@managed
@fullyQualifiedVmodlName("hms.SecondaryGroup")
@versionClass(version7.class)
@wsdlName("HmsSecondaryGroup")
public interface SecondaryGroup extends Group {
   /**
    *
    * Returns the total space requirement based on the sum of the space needed
    * to recover a selected set of virtual machines.
    */
   @wsdlName("HmsSecondaryGroupGetTotalSpaceRequirement")
   @versionClass(version7.class)
   @internal
   @privilege("System.View")
   void getTotalSpaceRequirement(Future<Long> _returnval);
   /**
    *
    * Updates the given disks of the group's virtual machines.
    */
   @wsdlName("HmsSecondaryGroupUpdateVmDisks")
   @versionClass(version16.class)
   @internal
   @privilege("Host.Hbr.HbrManagement")
   @faults("HmsFaultHmsMethodFault")
   void updateVmDisks(
      @list @versionClass(version16.class) @name("updatedDisks")
           UpdatedDisk[] updatedDisks,
      Future<Void> _returnval);

}
