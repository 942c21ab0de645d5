/* Stand-in for a type of the VMOMI client runtime and its vmodl/vim/pbm/sso API bindings (no registry serves them). */
package com.vmware.vim.binding.vim.host;

import com.vmware.vim.binding.impl.vmodl.DynamicDataImpl;

public class InternetScsiHba extends DynamicDataImpl {
   public static class AuthenticationProperties extends DynamicDataImpl {
   }
   public static class DigestProperties extends DynamicDataImpl {
   }
   public static class DiscoveryProperties extends DynamicDataImpl {
   }
   public static class IPProperties extends DynamicDataImpl {
   }
   public static class ParamValue extends DynamicDataImpl {
   }
   public static class SendTarget extends DynamicDataImpl {
   }
   public static class StaticTarget extends DynamicDataImpl {
   }
   public static class TargetSet extends DynamicDataImpl {
   }
}
