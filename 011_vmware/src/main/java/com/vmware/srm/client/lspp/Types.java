package com.vmware.srm.client.lspp;

import com.vmware.srm.client.utils.HashUtils;
import com.vmware.vim.binding.lookup.ServiceRegistration.ServiceType;

import java.util.Arrays;

/**
 * List of service types used by LS/PP.
 *
 */
public class Types {

   public static final ServiceType SSO = new ServiceType("com.vmware.cis", "cs.identity");
   public static final ServiceType VC = new ServiceType("com.vmware.cis", "vcenterserver");
   public static final ServiceType IS = new ServiceType("com.vmware.cis", "cs.inventory");
   public static final ServiceType SRM = new ServiceType("com.vmware.dr", "vcDr");
   public static final ServiceType HMS = new ServiceType("com.vmware.cis", "com.vmware.vr.vrms");
   public static final ServiceType AUTHZ = new ServiceType("com.vmware.cis", "cs.authorization");
   public static final ServiceType LKP = new ServiceType("com.vmware.cis", "cs.lookup");
   public static final ServiceType LICENSE = new ServiceType("com.vmware.cis", "cs.license");
   public static final ServiceType SPBM = new ServiceType("com.vmware.vim.sms", "sms");
   public static final ServiceType DR_UI_PLUGIN = new ServiceType("com.vmware", "vrUi");

   /**
    * Compares whether two instances are equal.
    *
    * @param first - first instance
    * @param second - second instance
    * @return a value indicating whether the two instances are equal.
    */
   public static boolean areEqual(ServiceType first, ServiceType second) {
      if (first == null) {
         throw new IllegalArgumentException("first");
      }
      if (second == null) {
         throw new IllegalArgumentException("second");
      }
      return HashUtils.areEqual(first.getProduct(), second.getProduct())
         && HashUtils.areEqual(first.getType(), second.getType());
   }

   /**
    * Enumeration of service type known to LS/PP.
    */
   public enum LsppType {
      /** SSO service */
      Sso(SSO),
      /** VC service */
      Vc(VC),
      /** Inventory service */
      Is(IS),
      /** Authz service */
      Authz(AUTHZ),
      /** SRM service */
      Srm(SRM),
      /** HMS service */
      Hms(HMS),
      /** SPBM service */
      Spbm(SPBM),
      /** DR UI plugin */
      DrUiPlugin(DR_UI_PLUGIN),
      /** Any other service */
      Other(new ServiceType());

      private final ServiceType _type;

      /**
       * Find {@link LsppType LsppType} instance matching given {@link ServiceType ServiceType}
       * instance.
       *
       * @param st - service type instance.
       * @return a {@link LsppType LsppType} instance matching the given {@link ServiceType
       * ServiceType} instance. Returns {@code Other} instance if unable to match one.
       */
      public static LsppType get(ServiceType st) {
         if (st == null) {
            throw new IllegalArgumentException("serviceType");
         }
         return Arrays.stream(LsppType.values())
            .filter(lt -> Types.areEqual(lt._type, st))
            .findFirst()
            .orElse(Other);
      }

      LsppType(ServiceType type) {
         this._type = type;
      }

      /**
       * @return the corresponding {@link ServiceType ServiceType} instance.
       */
      public ServiceType getVmodlType() {
         return _type;
      }
   }
}
