/* Stand-in for a type of the VMOMI client runtime, not served by any package registry. */
package com.vmware.vim.vmomi.client.http.impl;

import com.vmware.vim.vmomi.client.common.RequestConfiguration;
import org.apache.http.client.config.RequestConfig;

public class ApacheClientRequestConfigurationMerger {
   public RequestConfig mergeWithDefaultConfig(RequestConfiguration config) {
      return RequestConfig.DEFAULT;
   }
}
