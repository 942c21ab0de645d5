package com.vmware.srm.client.lspp;

/**
 * Utility class.
 *
 */
public class LsppUtils {

   /**
    * Find specific endpoint giving type and protocol.
    * @param lspp - service.
    * @param type - endpoint type.
    * @param protocol - endpoint protocol.
    * @return service endpoint.
    */
   public static LsppServiceEndpoint getEndpoint(LsppService lspp, String type, String protocol) {
      if (lspp == null || lspp.getEndpoints() == null) {
         throw new IllegalArgumentException("lspp");
      }
      for (LsppServiceEndpoint ep : lspp.getEndpoints()) {
         if (type.equals(ep.type) && protocol.equals(ep.protocol)) {
            return ep;
         }
      }
      String msg = String.format("No endpoint '%s' defined for service %s.", type, lspp);
      throw new IllegalArgumentException(msg);
   }
}
