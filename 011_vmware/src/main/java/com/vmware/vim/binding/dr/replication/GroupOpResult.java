/*
 * Data object pairing the failed groups with the done groups of one operation. The arrays are
 * stored as passed, not copied, and stay null with the no-argument constructor.
 */
package com.vmware.vim.binding.dr.replication;

import com.vmware.vim.binding.impl.vmodl.DynamicDataImpl;

public class GroupOpResult extends DynamicDataImpl {
   private GroupFault[] failedGroups;
   private GroupResult[] doneGroups;

   public GroupOpResult() {
   }

   public GroupOpResult(GroupFault[] failedGroups, GroupResult[] doneGroups) {
      this.failedGroups = failedGroups;
      this.doneGroups = doneGroups;
   }

   public GroupFault[] getFailedGroups() {
      return failedGroups;
   }

   public GroupResult[] getDoneGroups() {
      return doneGroups;
   }
}
