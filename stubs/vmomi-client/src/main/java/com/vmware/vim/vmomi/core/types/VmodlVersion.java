/* Stand-in for a type of the VMOMI client runtime, not served by any package registry. */
package com.vmware.vim.vmomi.core.types;

public interface VmodlVersion {
   String getVersionId();

   String getNamespace();
}
