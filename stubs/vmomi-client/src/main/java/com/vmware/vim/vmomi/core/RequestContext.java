/* Stand-in for a type of the VMOMI client runtime, not served by any package registry. */
package com.vmware.vim.vmomi.core;

import java.util.Map;

public interface RequestContext extends Map<String, Object> {
}
