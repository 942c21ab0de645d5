/*
 * Probes a lookup service deployment, starting from one lookup service URL. It lists SSO
 * registrations and DR sites, queues tasks on the shared ExecutorService that connect to each
 * registered service, and prints OK or an error. For HMS and SRM registrations, when traversal is
 * on and a SAML token was obtained from the user name and password, it logs in, reads the paired
 * site's lookup service address and starts a nested StartTask for it with traversal off. SSO
 * registrations seen along the way go to a shared LsppConsistencyWatcher that checks federation
 * consistency.
 */
package com.vmware.srm.client.main;

import static com.vmware.srm.client.sts.SsoFacade.KEY_PAIR;

import com.vmware.srm.client.lspp.LsppConsistencyWatcher;
import com.vmware.srm.client.lspp.LsppConsistencyWatcher.LsppConsistencyListener;
import com.vmware.srm.client.lspp.LsppHelper;
import com.vmware.srm.client.lspp.LsppService;
import com.vmware.srm.client.lspp.LsppServiceEndpoint;
import com.vmware.srm.client.lspp.LsppUtils;
import com.vmware.srm.client.main.EngineHelper.Context;
import com.vmware.srm.client.main.EngineHelper.Task;
import com.vmware.srm.client.sts.SsoFacade;
import com.vmware.srm.client.utils.CertificateUtils;
import com.vmware.srm.client.utils.ExceptionsUtils;
import com.vmware.srm.client.utils.OperationWaiter;
import com.vmware.srm.client.vmodl.connection.ClientUtils;
import com.vmware.srm.client.vmodl.connection.Factories.HmsFactory;
import com.vmware.srm.client.vmodl.connection.Factories.LsppFactory;
import com.vmware.srm.client.vmodl.connection.Factories.SpbmFactory;
import com.vmware.srm.client.vmodl.connection.Factories.SrmFactory;
import com.vmware.srm.client.vmodl.connection.Factories.VcFactory;
import com.vmware.srm.client.vmodl.connection.StubFactory;
import com.vmware.srm.client.vmodl.connection.SyncUtils;
import com.vmware.srm.client.vmodl.connection.ssl.Verifiers.DefaultVerifier;
import com.vmware.vim.binding.dr.ServiceInstanceContent;
import com.vmware.vim.binding.dr.SessionManager;
import com.vmware.vim.binding.dr.UserSession;
import com.vmware.vim.binding.dr.site.ConnectionSpec;
import com.vmware.vim.binding.dr.site.RemoteSite;
import com.vmware.vim.binding.dr.site.SiteManager;
import com.vmware.vim.binding.hms.remote.HmsServer;
import com.vmware.vim.binding.hms.remote.ServerInfo;
import com.vmware.vim.binding.vmodl.ManagedObjectReference;
import com.vmware.vim.sso.client.SamlToken;
import com.vmware.vim.vmomi.client.http.ThumbprintVerifier;
import com.vmware.vim.vmomi.core.Future;
import com.vmware.vim.vmomi.core.impl.BlockingFuture;

import java.io.IOException;
import java.io.PrintStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;

import org.apache.commons.lang.ArrayUtils;
import org.apache.commons.lang.Validate;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Traverses shared relationship of LS services and probes connections to them.
 *
 */
public class Engine {

   /**
    * One traversal step for a single lookup service: it queues probe tasks into the given Context,
    * and _traversePair decides whether HMS and SRM tasks follow pairing to remote sites.
    */
   private class StartTask implements Task {

      private LsppFactory _lsppFactory;
      private final boolean _traversePair;

      private StartTask(LsppFactory lsppFactory, boolean traversePair) {
         Validate.notNull(lsppFactory, "lsppFactory");
         _lsppFactory = lsppFactory;
         _traversePair = traversePair;
      }

      @Override
      public void execute(Context context) {
         Set<LsppService> ssoRegs;
         try {
            // If the lookup service cannot be listed, nothing is queued and the step ends here.
            ssoRegs = LsppHelper.getSsoServices(_lsppFactory);
         } catch (RuntimeException e) {
            printError("Unable to list LS.", e);
            return;
         }

         // Seeds the watcher with these SSO registrations, ignoring the result; the URL supplier
         // yields the starting _lsppUrl, also in nested steps for paired sites.
         _watcher.tryAdd(ssoRegs, () -> _lsppUrl);
         for (LsppService reg : ssoRegs) {
            // Each task builds its own factory inside the lambda, so an endpoint lookup or
            // certificate failure is raised from that task, not from this loop.
            context.add(ignored -> testFederation(createLsppFactory(reg)));
            context.add(ignored -> probeConnection(createLsppFactory(reg)));
         }

         Collection<LsppHelper.DrSite> sites;
         try {
            // Returning here still leaves the SSO tasks already added above in the context.
            sites = LsppHelper.getDrSites(_lsppFactory, _exec);
         } catch (RuntimeException e) {
            printError("Unable to list LS.", e);
            return;
         }

         // Shared by all HMS and SRM tasks of this step, so the token is requested at most once
         // per step. With no user name it is completed with null at once, which later makes those
         // tasks skip pairing with a warning.
         OperationWaiter<SamlToken> tokenWaiter = new OperationWaiter<>();
         if (_username == null) {
            tokenWaiter.setResult(null);
         } else {
            context.add(ignored -> {
               try {
                  // Authenticates against the first SSO registration in set order; an empty
                  // ssoRegs makes next() throw NoSuchElementException, which is recorded as the
                  // error like any other failure.
                  SamlToken token =
                     SsoFacade.acquireToken(ssoRegs.iterator().next(), _username, _password);
                  tokenWaiter.setResult(token);
               } catch (Exception e) {
                  tokenWaiter.setError(e);
                  // The error is recorded before rethrowing so the HMS and SRM tasks reading the
                  // waiter see the failure.
                  throw ExceptionsUtils.getRuntimeException(e);
               }
            });
         }
         for (LsppHelper.DrSite site : sites) {
            // VC, SPBM and inventory factories are built inside their tasks, so a missing endpoint
            // is raised there rather than here.
            context.add(ignored -> probeConnection(createVcFactory(site.getVcReg())));
            context.add(ignored -> probeConnection(createSpbmFactory(site.getSpbmReg())));
            context.add(ignored -> probeConnection(createIsFactory(site.getIsReg())));
            LsppService hmsReg = site.getHmsReg();
            if (hmsReg != null) {
               // Built here in the loop, unlike the factories above, so a missing HMS endpoint or
               // bad certificate throws out of execute and stops queuing the remaining sites.
               HmsFactory hmsFactory = createHmsFactory(hmsReg);
               context.add(nestedContext -> {
                  probeConnection(hmsFactory);
                  // Checked before _traversePair, so a failed token acquisition is logged even
                  // when pairs will not be followed.
                  Exception err = tokenWaiter.getError();
                  if (err != null) {
                     LOGGER.error("Cannot list pairs for {}", hmsFactory, err);
                     return;
                  }
                  if (!_traversePair) {
                     return;
                  }
                  SamlToken token = tokenWaiter.get();
                  if (token == null) {
                     LOGGER.warn("No credentials specified for {}", hmsFactory);
                     return;
                  }

                  // Passes the token and the private key of SsoFacade's KEY_PAIR to the login
                  // stub; each returned lookup service gets its own nested step.
                  List<LsppFactory> lspps = getRemoteSiteConnection(hmsFactory, token, KEY_PAIR.getPrivate());
                  for (LsppFactory ls : lspps) {
                     // false keeps the nested step from following pairs again, so traversal goes
                     // one hop from the starting site.
                     nestedContext.add(new StartTask(ls, false));
                  }
               });
            }
            for (LsppService srm : site.getSrmRegs()) {
               // Also built in the loop, so a registration without the vcDr vmomi endpoint throws
               // out of execute.
               SrmFactory srmFactory = createSrmFactory(srm);
               context.add(nestedContext -> {
                  probeConnection(srmFactory);
                  Exception err = tokenWaiter.getError();
                  if (err != null) {
                     LOGGER.error("Cannot list pairs for {}", srmFactory, err);
                     return;
                  }
                  if (!_traversePair) {
                     return;
                  }
                  SamlToken token = tokenWaiter.get();
                  if (token == null) {
                     LOGGER.warn("No credentials specified for {}", srmFactory);
                     return;
                  }

                  LsppFactory ls =
                     getRemoteSiteConnection(srmFactory, token, KEY_PAIR.getPrivate());
                  // null means no remote site is listed or the first one has no connection spec.
                  if (ls == null) {
                     LOGGER.warn("{} is not paired", srmFactory);
                  } else {
                     nestedContext.add(new StartTask(ls, false));
                  }
               });
            }
         }
      }
   }

   private static final Logger LOGGER = LoggerFactory.getLogger(Engine.class);

   private final ExecutorService _exec;
   private final PrintStream _out;
   /**
    * URL the run started from; also the URL given to the watcher for every step's SSO
    * registrations.
    */
   private final URI _lsppUrl;
   private final String _username;
   private final String _password;
   private final ListenerImpl _listener = new ListenerImpl();
   /**
    * Declared after _listener so the listener is already set when the watcher is built, since
    * field initialisers run in textual order.
    */
   private final LsppConsistencyWatcher _watcher = new LsppConsistencyWatcher(_listener);

   Engine(ExecutorService exec, PrintStream out, URI lsppUrl, String username, String password) {
      _exec = exec;
      _out = out;
      _lsppUrl = lsppUrl;
      _username = username;
      _password = password;
   }

   /**
    * The first lookup service connection uses an allow-all thumbprint verifier and no trust store;
    * only this first step follows pairs.
    */
   void execute() throws InterruptedException {
      LsppFactory lsppFactory =
         new LsppFactory(_lsppUrl, ThumbprintVerifier.Factory.createAllowAllThumbprintVerifier(), null);
      EngineHelper.start(new StartTask(lsppFactory, true), _exec).waitToComplete();
   }

   private LsppFactory createLsppFactory(LsppService lspp) {
      // The identity admin vmomi endpoint supplies host, port and certificates; the factory gets
      // the trust store but no thumbprint verifier.
      LsppServiceEndpoint vmomi = LsppUtils.getEndpoint(lspp, "com.vmware.cis.cs.identity.admin", "vmomi");
      KeyStore store = createTrustStore(vmomi);
      URI lsppUrl;
      try {
         lsppUrl = LsppHelper.createLsppUrl(vmomi.url.getHost(), vmomi.url.getPort());
      } catch (Exception e) {
         throw ExceptionsUtils.getRuntimeException(e);
      }
      return new LsppFactory(lsppUrl, null, store);
   }

   private LsppFactory getRemoteSiteConnection(SrmFactory srmFactory,
                                               SamlToken token,
                                               PrivateKey key) {

      // Each remote call hands in a BlockingFuture whose result SyncUtils.getResult retrieves
      // before the next step uses it.
      Future<ServiceInstanceContent> contentFuture = new BlockingFuture<>();
      srmFactory.getServiceInstance().getContent(contentFuture);
      ServiceInstanceContent content = SyncUtils.getResult(contentFuture);

      SessionManager sessionManager =
         ClientUtils.createLoginStub(content.getSessionManager(),
            srmFactory.getVmomiClient(),
            srmFactory.getTypeMap(),
            token,
            key);
      Future<UserSession> login = new BlockingFuture<>();
      // Login happens before the try block, so a failed login skips the logout in finally.
      sessionManager.loginByToken(null, login);
      SyncUtils.getResult(login);
      try {
         SiteManager siteManager = srmFactory.createStub(content.getSiteManager());
         Future<ManagedObjectReference[]> rsFuture = new BlockingFuture<>();
         siteManager.getRemoteSiteList(rsFuture);
         ManagedObjectReference[] rsArr = SyncUtils.getResult(rsFuture);
         if (ArrayUtils.isEmpty(rsArr)) {
            return null;
         }
         // Only the first remote site is used; any others are ignored.
         RemoteSite rs = srmFactory.createStub(rsArr[0]);
         Future<ConnectionSpec> connectionSpec = new BlockingFuture<>();
         rs.getConnectionSpec(connectionSpec);
         ConnectionSpec cs = SyncUtils.getResult(connectionSpec);
         if (cs == null) {
            LOGGER.error("No connection spec for {} from {}.", rs, srmFactory);
            return null;
         }

         URI lsppUrl;
         try {
            lsppUrl =
               new URI("https", null, cs.getAddress(), cs.getPort() == null ? 443 : cs.getPort(), "/lookupservice/sdk", null, null);
         } catch (URISyntaxException e) {
            throw ExceptionsUtils.getRuntimeException(e);
         }

         // The remote site is trusted by the thumbprint from its connection spec, not by a trust
         // store.
         return new LsppFactory(lsppUrl, new DefaultVerifier(cs.getThumbprint()), null);
      } finally {
         Future<Void> logout = new BlockingFuture<>();
         sessionManager.logout(logout);
         SyncUtils.getResult(logout);
      }
   }

   private List<LsppFactory> getRemoteSiteConnection(HmsFactory hmsFactory,
                                                     SamlToken token,
                                                     PrivateKey key) {

      Future<com.vmware.vim.binding.hms.ServiceInstanceContent> contentFuture = new BlockingFuture<>();
      hmsFactory.getServiceInstance().getContent(contentFuture);
      com.vmware.vim.binding.hms.ServiceInstanceContent content = SyncUtils.getResult(contentFuture);

      com.vmware.vim.binding.hms.SessionManager sessionManager =
         ClientUtils.createLoginStub(content.getSessionManager(),
            hmsFactory.getVmomiClient(),
            hmsFactory.getTypeMap(),
            token,
            key);
      Future<com.vmware.vim.binding.hms.UserSession> login = new BlockingFuture<>();
      sessionManager.login(null, null, null, login);
      SyncUtils.getResult(login);
      try {
         com.vmware.vim.binding.hms.remote.SiteManager siteManager =
            hmsFactory.createStub(content.getSiteManager());
         Future<com.vmware.vim.binding.hms.remote.SiteManager.ServerInfoKeyedValue[]> infos =
            new BlockingFuture<>();
         // Several remote servers may be reported, so this variant returns a list instead of one
         // factory.
         siteManager.getHmsInfo(null, infos);
         com.vmware.vim.binding.hms.remote.SiteManager.ServerInfoKeyedValue[] serverInfos =
            SyncUtils.getResult(infos);
         if (ArrayUtils.isEmpty(serverInfos)) {
            LOGGER.warn("No remote server infos for {}", hmsFactory);
            return Collections.emptyList();
         }

         List<LsppFactory> result = new ArrayList<>(serverInfos.length);
         for (com.vmware.vim.binding.hms.remote.SiteManager.ServerInfoKeyedValue kv : serverInfos) {
            ServerInfo si = kv.getValue();
            // Values of any other ServerInfo type are skipped, so the list can be empty even when
            // infos were returned.
            if (si instanceof HmsServer.Info) {
               HmsServer.Info hmsInfo = (HmsServer.Info) si;
               // URI.create throws IllegalArgumentException on a malformed URI, which propagates
               // out of this method after the logout.
               URI lsppUrl = URI.create(hmsInfo.getConnectionParams().getUri());
               result.add(new LsppFactory(lsppUrl, new DefaultVerifier(hmsInfo.getConnectionParams()
                  .getThumbprint()), null));
            }
         }
         return result;
      } finally {
         Future<Void> logout = new BlockingFuture<>();
         sessionManager.logout(logout);
         SyncUtils.getResult(logout);
      }
   }

   private VcFactory createVcFactory(LsppService lspp) {
      LsppServiceEndpoint vmomi = LsppUtils.getEndpoint(lspp, "com.vmware.vim", "vmomi");
      KeyStore store = createTrustStore(vmomi);
      return new VcFactory(vmomi.url, store);
   }

   private SpbmFactory createSpbmFactory(LsppService lspp) {
      // Endpoint lookup matches type and protocol exactly; for SPBM the protocol is https, not
      // vmomi.
      LsppServiceEndpoint vmomi = LsppUtils.getEndpoint(lspp, "com.vmware.vim.pbm", "https");
      KeyStore store = createTrustStore(vmomi);
      return new SpbmFactory(vmomi.url, store);
   }

   private SpbmFactory createIsFactory(LsppService lspp) {
      LsppServiceEndpoint vmomi = LsppUtils.getEndpoint(lspp, "com.vmware.cis.inventory.server", "vmomi");
      KeyStore store = createTrustStore(vmomi);
      return new SpbmFactory(vmomi.url, store);
   }

   private HmsFactory createHmsFactory(LsppService lspp) {
      LsppServiceEndpoint vmomi = LsppUtils.getEndpoint(lspp, "com.vmware.vim.hms", "vmomi");
      KeyStore store = createTrustStore(vmomi);
      return new HmsFactory(vmomi.url, store);
   }

   private SrmFactory createSrmFactory(LsppService lspp) {
      LsppServiceEndpoint vmomi = LsppUtils.getEndpoint(lspp, "com.vmware.dr.vcDr", "vmomi");
      KeyStore store = createTrustStore(vmomi);
      return new SrmFactory(vmomi.url, store);
   }

   /**
    * An unparseable certificate surfaces as a RuntimeException from getCertificates, and store
    * errors are wrapped by ExceptionsUtils.
    */
   private static KeyStore createTrustStore(LsppServiceEndpoint ep) {
      Validate.notNull(ep, "endpoint");
      try {
         return CertificateUtils.createTrustStore(ep.getCertificates());
      } catch (GeneralSecurityException | IOException e) {
         throw ExceptionsUtils.getRuntimeException(e);
      }
   }

   /**
    * Only RuntimeException is caught, so a failed probe is printed and the calling task continues;
    * HMS and SRM tasks still go on to pairing.
    */
   private void probeConnection(StubFactory<?> factory) {
      try {
         factory.probeConnection();
         printMessage("Connection to " + factory + " is OK.");
      } catch (RuntimeException e) {
         printError("Unable to connect to " + factory + ".", e);
      }
   }

   /**
    * Reads the SSO registrations as another lookup service sees them; when the watcher rejects
    * them for that server URL, the registrations are printed as inconsistent.
    */
   private void testFederation(LsppFactory lsppFactory) {
      Set<LsppService> ssoRegs;
      try {
         ssoRegs = LsppHelper.getSsoServices(lsppFactory);
      } catch (RuntimeException e) {
         printError("Unable to list LS.", e);
         return;
      }
      if (!_watcher.tryAdd(ssoRegs, lsppFactory::getServerUrl)) {
         String sb = "Inconsistent SSO federation registrations at '" + lsppFactory + "'.\n"
            + "Registrations: " + ssoRegs;
         printMessage(sb);
      }
   }

   private void printMessage(String msg) {
      _out.println(msg);
   }

   private void printError(String message, Exception cause) {
      String sb = "\n" + message + "\n" + cause.getLocalizedMessage();
      _out.println(sb);
   }

   /**
    * Listener handed to _watcher; federationChanged has an empty body, so inconsistencies show
    * only through tryAdd's result in testFederation.
    */
   private final class ListenerImpl implements LsppConsistencyListener {

      @Override
      public void federationChanged(LsppConsistencyWatcher watcher, URI lsppUrl) {
      }
   }
}
