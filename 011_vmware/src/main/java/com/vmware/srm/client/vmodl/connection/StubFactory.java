package com.vmware.srm.client.vmodl.connection;

import com.vmware.srm.client.vmodl.connection.ssl.SslTrustManager;
import com.vmware.srm.client.vmodl.loader.VmodlContextInitializer;
import com.vmware.vim.binding.vmodl.ManagedObject;
import com.vmware.vim.binding.vmodl.ManagedObjectReference;
import com.vmware.vim.vmomi.client.Client;
import com.vmware.vim.vmomi.client.exception.SslException;
import com.vmware.vim.vmomi.client.http.HttpClientConfiguration;
import com.vmware.vim.vmomi.client.http.HttpConfiguration;
import com.vmware.vim.vmomi.client.http.ThumbprintVerifier;
import com.vmware.vim.vmomi.core.exception.CertificateValidationException;
import com.vmware.vim.vmomi.core.types.ManagedObjectType;
import com.vmware.vim.vmomi.core.types.VmodlTypeMap;

import java.lang.annotation.Annotation;
import java.net.URI;
import java.security.KeyStore;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Use this class to create stubs for managed objects and manage the lifecycle
 * of the current session and underlying http connection.
 */
public abstract class StubFactory<S extends ManagedObject> implements AutoCloseable {

    /** Target server URL. */
    private final URI _server;
    /**
     * Receives the certificates trusted by the underlying {@link #_vmomiClient}.
     * Used to augment error messages with displayable certificates.
     */
    private final List<X509Certificate> _trustedCerts;
    /** Used to make method calls and to create managed object stubs. */
    private final Client _vmomiClient;
    /** Initializes the types and adapters bindings. */
    private final VmodlContextInitializer _vmodlInitializer;
    /** Reference to the ServiceInstance managed object. */
    private final ManagedObjectReference _siRef;


    /**
     * Constructor.
     * @param server target server URL.
     * @param verifier thumbprint verifier.
     * @param trustStore keystore with trusted certificates.
     * @param vmodlInitializer expected to be initialized.
     * @param version vmodl version.
     * @param siRef reference to the vmomi ServiceInstance.
     */
    StubFactory(URI server, ThumbprintVerifier verifier, KeyStore trustStore,
            VmodlContextInitializer vmodlInitializer, Class<? extends Annotation> version,
            ManagedObjectReference siRef) {
        if (server == null) throw new IllegalArgumentException("server");
        if (version == null) throw new IllegalArgumentException("version");
        if (vmodlInitializer == null) throw new IllegalArgumentException("vmodlContextInitializer");
        if (siRef == null) throw new IllegalArgumentException("serviceInstance");

        this._server = server;
        if (trustStore == null) {
            this._trustedCerts = Collections.emptyList();
        } else {
            // Only for aiding error messages.
            this._trustedCerts = SslTrustManager.extractCerts(trustStore);
        }
        this._vmodlInitializer = vmodlInitializer;
        this._siRef = siRef;

        HttpConfiguration httpConfig =
            ClientUtils.createHttpConfig(null, verifier, trustStore);

        HttpClientConfiguration clientConfig =
            ClientUtils.createClientConfig(httpConfig, null, null, null);

        this._vmomiClient =
            ClientUtils.createVmomiClient(server, version, clientConfig, vmodlInitializer);
    }

    /**
     * Create a managed object stub
     * @param moRef managed object reference.
     * @return stub instance.
     */
    public <T extends ManagedObject> T createStub(ManagedObjectReference moRef) {
        ManagedObjectType moType = ClientUtils.getType(moRef, getTypeMap());
        @SuppressWarnings("unchecked")
        Class<T> moBackingClass = (Class<T>) moType.getTypeClass();
        return _vmomiClient.createStub(moBackingClass, moRef);
    }

    /**
     * Create a copy of the ServiceInstance stub
     * @return created stub.
     */
    public S getServiceInstance() {
        ManagedObjectReference copyRef =
            ClientUtils.createMoRef(_siRef.getType(), _siRef.getValue(), null);
        return createStub(copyRef);
    }

    /**
     * Probe the connection to ensure it is in working order.
     *
     * @throws SslTrustManager.CertificateMismatchException if the server certificate
     * could not be validated.
     * @throws SslException in other SSL errors.
     */
    public void probeConnection() throws SslTrustManager.CertificateMismatchException {
        try {
            doProbe(getServiceInstance());
        } catch (SslException e) {
            final Throwable cause = e.getCause();
            if (cause instanceof CertificateValidationException) {
                CertificateValidationException cve = (CertificateValidationException) cause;
                throw new SslTrustManager.CertificateMismatchException(_trustedCerts,
                        Arrays.asList(cve.getCertificateChain()), cve.getCause());
            } else {
                throw e;
            }
        }
    }

    @Override
    public void close() {
        _vmomiClient.shutdown();
    }

    /**
     * @return string representation for the object.
     */
    @Override
    public abstract String toString();


    /**
     * @return target server URL.
     */
    public URI getServerUrl() {
        return _server;
    }

    protected abstract void doProbe(S si) throws SslException;

    /**
     * @return vmodl type map.
     */
    public VmodlTypeMap getTypeMap() {
        return _vmodlInitializer.getVmodlContext().getVmodlTypeMap();
    }


    /**
     * @return vmomi client.
     */
    public Client getVmomiClient() {
        return _vmomiClient;
    }

}
