/*
 * Defines stub factories for the Lookup, vCenter, SRM, HMS, PBM and SSO admin services on top of
 * StubFactory. A static block creates one VmodlContext and four VmodlContextInitializer objects
 * over it, calling load on each in turn. Each factory's constructor passes its server URI, trust
 * store, one of these initializers, a VMODL version class and a fixed reference to the service's
 * root object. doProbe makes one content call against that root object, and toString names the
 * service and its URL.
 */
package com.vmware.srm.client.vmodl.connection;

import com.vmware.srm.client.vmodl.loader.VmodlContextInitializer;
import com.vmware.vim.binding.dr.version.internal.version12;
import com.vmware.vim.binding.lookup.version.internal.version2;
import com.vmware.vim.binding.pbm.ServiceInstanceContent;
import com.vmware.vim.binding.pbm.version.internal.version11;
import com.vmware.vim.binding.sso.admin.ServiceInstance;
import com.vmware.vim.binding.vim.version.internal.version9;
import com.vmware.vim.vmomi.client.exception.SslException;
import com.vmware.vim.vmomi.client.http.ThumbprintVerifier;
import com.vmware.vim.vmomi.core.Future;
import com.vmware.vim.vmomi.core.impl.BlockingFuture;
import com.vmware.vim.vmomi.core.types.VmodlContext;

import java.net.URI;
import java.security.KeyStore;

public class Factories {
   private static final VmodlContextInitializer LOOKUP_INIT;
   private static final VmodlContextInitializer SSO_INIT;
   private static final VmodlContextInitializer SRM_INIT;
   private static final VmodlContextInitializer PBM_INIT;

   static {
      // All four initializers share this one context, and ClientUtils.createVmomiClient later
      // waits on an initializer's waitToComplete before building a client from its context.
      VmodlContext context = VmodlContext.createContext(new String[0], false);

      LOOKUP_INIT = new VmodlContextInitializer(context, version2.class);
      LOOKUP_INIT.load();
      SSO_INIT = new VmodlContextInitializer(context, com.vmware.vim.binding.sso.version.version2.class);
      SSO_INIT.load();
      SRM_INIT = new VmodlContextInitializer(context, version12.class);
      SRM_INIT.load();
      PBM_INIT = new VmodlContextInitializer(context, version11.class);
      PBM_INIT.load();
   }

   public static class LsppFactory extends StubFactory<com.vmware.vim.binding.lookup.ServiceInstance> {
      public LsppFactory(URI server, ThumbprintVerifier verifier, KeyStore store) {
         // Only this factory takes a thumbprint verifier; every other factory passes null for it.
         super(server, verifier, store,
               LOOKUP_INIT,
               version2.class,
               ClientUtils.createMoRef("LookupServiceInstance", "ServiceInstance", null));
      }

      @Override
      public String toString() {
         return "Lookup Service at " + getServerUrl();
      }

      @Override
      protected void doProbe(com.vmware.vim.binding.lookup.ServiceInstance serviceInstance)
            throws SslException {

         // The returned content is discarded; the probe only needs the call to complete without
         // throwing.
         serviceInstance.retrieveServiceContent();
      }
   }

   public static class VcFactory extends StubFactory<com.vmware.vim.binding.vim.ServiceInstance> {
      public VcFactory(URI server, KeyStore store) {
         // Uses SRM_INIT although the version class is vim version9. VcFactory, SrmFactory and
         // HmsFactory all share SRM_INIT.
         super(server, null, store,
               SRM_INIT,
               version9.class,
               ClientUtils.createMoRef("ServiceInstance", "ServiceInstance", null));
      }

      @Override
      public String toString() {
         return "vCenter Server at " + getServerUrl();
      }

      @Override
      protected void doProbe(com.vmware.vim.binding.vim.ServiceInstance serviceInstance)
            throws SslException {

         // The content call fills a BlockingFuture, which is then passed to SyncUtils.getResult,
         // and the content itself is not kept.
         Future<com.vmware.vim.binding.vim.ServiceInstanceContent> content = new BlockingFuture<>();
         serviceInstance.retrieveContent(content);

         SyncUtils.getResult(content);
      }
   }

   public static class SrmFactory extends StubFactory<com.vmware.vim.binding.dr.ServiceInstance> {
      public SrmFactory(URI server, KeyStore store) {
         super(server, null, store, SRM_INIT, version12.class, ClientUtils.createMoRef("DrServiceInstance", "DrServiceInstance", null));
      }

      @Override
      public String toString() {
         return "SRM Server at " + getServerUrl();
      }

      @Override
      protected void doProbe(com.vmware.vim.binding.dr.ServiceInstance serviceInstance) throws SslException {
         // Same probe as VcFactory, but against the dr ServiceInstance.
         Future<com.vmware.vim.binding.dr.ServiceInstanceContent> content = new BlockingFuture<>();
         serviceInstance.retrieveContent(content);

         SyncUtils.getResult(content);
      }
   }

   public static class HmsFactory extends StubFactory<com.vmware.vim.binding.hms.ServiceInstance> {
      public HmsFactory(URI server, KeyStore store) {
         // The HMS root object's id is "service-instance", unlike the "ServiceInstance" id used by
         // the Lookup, vCenter and PBM references.
         super(server, null, store, SRM_INIT, com.vmware.vim.binding.hms.version.internal.version12.class,
               ClientUtils.createMoRef("HmsServiceInstance", "service-instance", null));
      }

      @Override
      public String toString() {
         return "Hms Server at " + getServerUrl();
      }

      @Override
      protected void doProbe(com.vmware.vim.binding.hms.ServiceInstance serviceInstance) throws SslException {
         Future<com.vmware.vim.binding.hms.ServiceInstanceContent> content = new BlockingFuture<>();
         // HMS exposes getContent rather than retrieveContent, and the probe is otherwise the same
         // as for vCenter.
         serviceInstance.getContent(content);

         SyncUtils.getResult(content);
      }
   }

   public static class SpbmFactory extends StubFactory<com.vmware.vim.binding.pbm.ServiceInstance> {
      public SpbmFactory(URI server, KeyStore store) {
         // This is the only factory bound to PBM_INIT, and it uses the pbm version11 class.
         super(server, null, store, PBM_INIT, version11.class, ClientUtils.createMoRef("PbmServiceInstance", "ServiceInstance", null));
      }

      @Override
      public String toString() {
         return "PBM Server at " + getServerUrl();
      }

      @Override
      protected void doProbe(com.vmware.vim.binding.pbm.ServiceInstance serviceInstance) throws SslException {
         // ServiceInstanceContent here is the pbm type imported at the top of the file.
         Future<ServiceInstanceContent> content = new BlockingFuture<>();
         serviceInstance.retrieveContent(content);

         SyncUtils.getResult(content);
      }
   }

   public static class SsoFactory extends StubFactory<ServiceInstance> {
      public SsoFactory(URI server, KeyStore store) {
         // Uses SSO_INIT with the sso version2 class, and the root reference uses
         // "SsoAdminServiceInstance" as both its type and its id.
         super(server, null, store,
               SSO_INIT,
               com.vmware.vim.binding.sso.version.version2.class,
               ClientUtils.createMoRef("SsoAdminServiceInstance", "SsoAdminServiceInstance", null));
      }

      @Override
      public String toString() {
         return "SSO Admin Server at " + getServerUrl();
      }

      @Override
      protected void doProbe(ServiceInstance serviceInstance) throws SslException {
         serviceInstance.retrieveServiceContent();
      }
   }
}
