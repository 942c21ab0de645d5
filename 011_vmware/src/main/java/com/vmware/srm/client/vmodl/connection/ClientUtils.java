/*
 * Builds what is needed to talk to a vmomi endpoint and to address its managed objects.
 * createHttpConfig fills an HttpConfiguration with proxy, thumbprint verifier, trust store, pool
 * limits and timeouts. createClientConfig wraps that with an executor, interceptor and retry
 * callback, and createVmomiClient waits for the VMODL initializer before creating the Client.
 * Stubs are made from a ManagedObjectReference whose type is resolved to a class through a
 * VmodlTypeMap, and login stubs also get a request context that signs with a SAML token and
 * private key.
 */
package com.vmware.srm.client.vmodl.connection;

import com.vmware.srm.client.utils.ExceptionsUtils;
import com.vmware.srm.client.vmodl.loader.VmodlContextInitializer;
import com.vmware.vim.binding.impl.vmodl.TypeNameImpl;
import com.vmware.vim.binding.vmodl.ManagedObject;
import com.vmware.vim.binding.vmodl.ManagedObjectReference;
import com.vmware.vim.binding.vmodl.TypeName;
import com.vmware.vim.sso.client.SamlToken;
import com.vmware.vim.vmomi.client.Client;
import com.vmware.vim.vmomi.client.ext.InvocationInterceptor;
import com.vmware.vim.vmomi.client.ext.RequestRetryCallback;
import com.vmware.vim.vmomi.client.http.HttpClientConfiguration;
import com.vmware.vim.vmomi.client.http.HttpConfiguration;
import com.vmware.vim.vmomi.client.http.ThumbprintVerifier;
import com.vmware.vim.vmomi.client.http.impl.HttpConfigurationCompilerImpl;
import com.vmware.vim.vmomi.core.RequestContext;
import com.vmware.vim.vmomi.core.Stub;
import com.vmware.vim.vmomi.core.impl.RequestContextImpl;
import com.vmware.vim.vmomi.core.security.impl.SignInfoImpl;
import com.vmware.vim.vmomi.core.types.ManagedObjectType;
import com.vmware.vim.vmomi.core.types.VmodlType;
import com.vmware.vim.vmomi.core.types.VmodlTypeMap;

import java.lang.annotation.Annotation;
import java.net.URI;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.cert.X509Certificate;
import java.util.concurrent.Executor;

public class ClientUtils {
   // Connection pool limits
   private static final int MAX_CONNECTIONS = 20;
   /**
    * Both limits are 20, so a single route may take up every pooled connection.
    */
   private static final int MAX_CONNECTIONS_PER_ROUTE = 20;

   // Default timeout values in ms
   private static final int TIMEOUT_DEFAULT = 30000;

   /**
    * Accepts a server certificate only when its thumbprint string equals the one given here
    * exactly, character for character. onSuccess ignores the outcome.
    */
   private static class ClientUtilsVerifier implements ThumbprintVerifier {
      private final String _thumbprint;

      ClientUtilsVerifier(String thumbprint) {
         if (thumbprint == null) {
            throw new IllegalArgumentException("thumbprint");
         }

         _thumbprint = thumbprint;
      }

      @Override
      public Result verify(String thumbprint) {
         // A null thumbprint from the caller gives MISMATCH, since equals on null is false.
         return _thumbprint.equals(thumbprint) ? Result.MATCH : Result.MISMATCH;
      }

      @Override
      public void onSuccess(X509Certificate[] chain, String thumbprint, Result verifyResult, boolean trustedChain,
            boolean verifiedAssertions) {}
   }

   // Uses the given trust store instead of loading one from the configuration
   private static class CustomCompiler extends HttpConfigurationCompilerImpl {
      private final KeyStore _trustStore;

      CustomCompiler(KeyStore trustStore) {
         _trustStore = trustStore;
      }

      @Override
      protected KeyStore loadTrustStore(HttpConfiguration config) {
         return _trustStore;
      }
   }

   /**
    * Null until setTimeoutMs is first called, and until then getTimeoutMs falls back to
    * TIMEOUT_DEFAULT. The field is volatile so that a value set on one thread is seen by the
    * others.
    */
   @SuppressWarnings("HidingField")
   private static volatile Integer TIMEOUT = null;

   private static int getTimeoutMs() {
      // Read once into a local so the null check and the returned value use the same read, even if
      // another thread sets the field in between.
      Integer current = TIMEOUT;

      return (current == null) ? TIMEOUT_DEFAULT : current;
   }

   public static void setTimeoutMs(int timeout) {
      // The value is floored at the 30000 ms default: setTimeoutMs(10000) stores 30000 and
      // setTimeoutMs(60000) stores 60000, so the timeout can only be raised above the default.
      int newTimeout = Math.max(timeout, TIMEOUT_DEFAULT);
      TIMEOUT = newTimeout;
   }

   static HttpConfiguration createHttpConfig(URI proxy, ThumbprintVerifier verifier, KeyStore keyStore) {
      // The one timeout serves as both the connect timeout and the socket timeout.
      int timeout = getTimeoutMs();

      return createHttpConfig(proxy, verifier, keyStore, timeout, timeout);
   }

   public static HttpConfiguration createHttpConfig(URI proxy, ThumbprintVerifier verifier,
         KeyStore keyStore, int connectTimeoutMs, int socketTimeoutMs) {
      HttpConfiguration httpConfig = HttpConfiguration.Factory.newInstance();

      // Without a proxy URI no default proxy is set. A proxy URI without an explicit port passes
      // -1, the value URI.getPort returns in that case.
      if (proxy != null) {
         httpConfig.setDefaultProxy(proxy.getHost(), proxy.getPort(), proxy.getScheme());
      }

      httpConfig.setThumbprintVerifier(verifier);
      httpConfig.setTrustStore(keyStore);
      httpConfig.setMaxConnections(MAX_CONNECTIONS);
      httpConfig.setDefaultMaxConnectionsPerRoute(MAX_CONNECTIONS_PER_ROUTE);
      httpConfig.setConnectTimeoutMs(connectTimeoutMs);
      httpConfig.setTimeoutMs(socketTimeoutMs);

      return httpConfig;
   }

   static HttpClientConfiguration createClientConfig(HttpConfiguration httpConfig, Executor exe,
         InvocationInterceptor intercept, RequestRetryCallback callback) {
      HttpClientConfiguration clientConfig = HttpClientConfiguration.Factory.newInstance();

      clientConfig.setExecutor(exe);
      clientConfig.setHttpConfiguration(httpConfig);
      clientConfig.setInvocationInterceptor(intercept);
      clientConfig.setRequestRetryCallback(callback);
      // The compiler is handed the trust store already set on httpConfig, for example by
      // createHttpConfig, so it returns that store instead of loading one.
      clientConfig.setHttpConfigurationCompiler(new CustomCompiler(httpConfig.getTrustStore()));

      return clientConfig;
   }

   static Client createVmomiClient(URI server,
         Class<? extends Annotation> vmodlVersion,
         HttpClientConfiguration clientConfig,
         VmodlContextInitializer vmodlInitializer) {

      if (vmodlInitializer == null) {
         throw new IllegalArgumentException("vmodlInitializer");
      }

      try {
         // Blocks until the initializer completes, because the client is built from its
         // VmodlContext. An interrupt restores the thread's flag and is rethrown as the runtime
         // exception that ExceptionsUtils.getRuntimeException returns.
         vmodlInitializer.waitToComplete();
      } catch (InterruptedException e) {
         Thread.currentThread().interrupt();
         throw ExceptionsUtils.getRuntimeException(e);
      }

      return Client.Factory.createClient(server, vmodlVersion, vmodlInitializer.getVmodlContext(), clientConfig);
   }

   public static ThumbprintVerifier createVerifier(String thumbprint) {
      return new ClientUtilsVerifier(thumbprint);
   }

   public static <T extends ManagedObject> T createStub(
         ManagedObjectReference ref,
         Client client,
         VmodlTypeMap typeMap) {

      // The stub's class comes from the reference's type name looked up in typeMap, so an
      // unregistered type fails before any stub is created.
      Class<T> clazz = getClass(ref, typeMap);
      return client.createStub(clazz, ref);
   }

   public static <T extends ManagedObject> Class<T> getClass(ManagedObjectReference ref, VmodlTypeMap typeMap) {
      VmodlType vmodlType = getType(ref, typeMap);

      // Unchecked: the caller's T is never compared with the registered class, so a mismatch only
      // shows up where the stub is used as T.
      @SuppressWarnings("unchecked")
      Class<T> clazz = (Class<T>) vmodlType.getTypeClass();
      return clazz;
   }

   static ManagedObjectType getType(ManagedObjectReference ref, VmodlTypeMap typeMap) {
      // Rejects a null reference or one without a type. A type name that does not resolve to a
      // ManagedObjectType, including a null lookup result, raises RuntimeException.
      if (ref == null || ref.getType() == null) {
         throw new IllegalArgumentException("ref");
      }

      VmodlType vmodlType = typeMap.getVmodlType(ref.getType());
      if (!(vmodlType instanceof ManagedObjectType)) {
         throw new RuntimeException("No class registered for " + ref);
      }

      return (ManagedObjectType) vmodlType;
   }

   /**
    * Creates a mo ref for the given MO class and ID.
    * @param typeMap VMODL types map.
    * @param moClass Class of the target MO.
    * @param guid Managed object's GUID
    * @param id Managed object's ID.
    * @return MO reference.
    */
   public static ManagedObjectReference createMoRef(
         VmodlTypeMap typeMap,
         Class<? extends ManagedObject> moClass,
         String guid, String id) {

      // guid may be null, giving a reference with no server GUID. This method takes guid before
      // id, while the three-argument overload takes type, value, guid.
      if (moClass == null) {
         throw new IllegalArgumentException("moClass");
      }

      if (id == null) {
         throw new IllegalArgumentException("id");
      }

      VmodlType type = typeMap.getVmodlType(moClass);
      if (type == null) {
         throw new IllegalArgumentException("moClass");
      }

      return createMoRef(type.getWsdlName(), id, guid);
   }

   @SuppressWarnings({ "unchecked", "rawtypes" })
   public static ManagedObjectReference cloneMoRef(ManagedObjectReference ref, VmodlTypeMap typeMap) {
      if (ref == null) {
         throw new IllegalArgumentException("ref");
      }

      // Goes from type name to class and back through createMoRef, so the copy is a new object
      // with the same server GUID and value. A null value fails there with
      // IllegalArgumentException("id").
      VmodlType type = typeMap.getVmodlType(ref.getType());
      if (! (type instanceof ManagedObjectType)) {
         throw new RuntimeException("No class registered for " + ref);
      }

      return createMoRef(typeMap, (Class) type.getTypeClass(), ref.getServerGuid(), ref.getValue());
   }

   static ManagedObjectReference createMoRef(String type, String value, String guid) {
      ManagedObjectReference moref = new ManagedObjectReference();
      moref.setType(type);
      moref.setValue(value);
      moref.setServerGuid(guid);

      return moref;
   }

   // Builds a TypeName from a wsdl type name.
   public static TypeName getTypeName(String wsdlType) {
      // Looks the name up in the map from VmodlTypeMap.Factory.getTypeMap(), not in a
      // caller-supplied map.
      return new TypeNameImpl(VmodlTypeMap.Factory.getTypeMap().getVmodlType(wsdlType));
   }

   public static <T extends ManagedObject> T createLoginStub(ManagedObjectReference ref,
         Client client, VmodlTypeMap typeMap, SamlToken token, PrivateKey key) {

      T mo = createStub(ref, client, typeMap);
      // The signing data is attached before the stub is returned, so the stub carries the SAML
      // sign info from its first use.
      setAuthenticationData((Stub) mo, token, key);

      return mo;
   }

   public static void setAuthenticationData(Stub stub, SamlToken token, PrivateKey key) {
      // New context on top of which the signing information is added
      RequestContextImpl context = new RequestContextImpl();

      // Keep whatever the stub's current context already holds
      RequestContext prevContext = stub._getRequestContext();
      if (prevContext != null) {
         // Copying into a fresh context leaves the stub's previous context object unchanged, and
         // the sign info is set only after the copy.
         context.putAll(prevContext);
      }

      // Sign requests with the given key and SAML token
      context.setSignInfo(new SignInfoImpl(key, token));
      stub._setRequestContext(context);
   }
}
