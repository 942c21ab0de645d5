/*
 * Obtains a SAML token from the single sign-on service registered in the lookup service.
 * acquireToken resolves the admin (vmomi) and token service (wsTrust) endpoints. It reads the
 * token-signing certificates through the admin endpoint, over a connection that trusts that
 * endpoint's own certificates. It then builds a token service client that trusts the token
 * endpoint's certificates for transport and the signing certificates for tokens. The key pair and
 * self-signed certificate created at class load serve as the holder-of-key credentials for every
 * token request.
 */
package com.vmware.srm.client.sts;

import com.vmware.srm.client.lspp.LsppService;
import com.vmware.srm.client.lspp.LsppServiceEndpoint;
import com.vmware.srm.client.lspp.LsppUtils;
import com.vmware.srm.client.utils.CertificateUtils;
import com.vmware.srm.client.utils.ExceptionsUtils;
import com.vmware.srm.client.vmodl.connection.Factories;
import com.vmware.vim.binding.sso.admin.ConfigurationManagementService;
import com.vmware.vim.binding.vmodl.ManagedObjectReference;
import com.vmware.vim.sso.client.DefaultSecurityTokenServiceFactory;
import com.vmware.vim.sso.client.SamlToken;
import com.vmware.vim.sso.client.SecurityTokenService;
import com.vmware.vim.sso.client.SecurityTokenServiceConfig;
import com.vmware.vim.sso.client.TokenSpec;
import com.vmware.vim.sso.client.exception.SsoException;

import java.io.IOException;
import java.net.URL;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyStore;
import java.security.Security;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Set;

import org.bouncycastle.jcajce.provider.BouncyCastleFipsProvider;

public class SsoFacade {
    /**
     * Requested token lifetime passed to TokenSpec.Builder: 5 * 60 = 300.
     */
    private static final long DEFAULT_EXP_TIME = 5L * 60;
    /**
     * Key Pair is generated once during class initialization.
     */
    public static final KeyPair KEY_PAIR;
    private static final X509Certificate CERT;

    static{
        // Registers the FIPS provider before any key or certificate is created; a failure anywhere
        // in this block fails class initialisation, so the first use of the class throws.
        Security.addProvider(new BouncyCastleFipsProvider());
        KEY_PAIR = CertificateUtils.generateKeyPair();
        CERT = CertificateUtils.generateSelfSignedCert(KEY_PAIR);
    }

    private static X509Certificate[] getSsoSignCertificates(LsppServiceEndpoint vmomi) {
        Factories.SsoFactory sso = createSsoFactory(vmomi);
        // Asks the admin service instance for its configuration management service reference and
        // turns that reference into a callable stub.
        ManagedObjectReference cmsRef = sso.getServiceInstance().retrieveServiceContent()
                .getConfigurationManagementService();
        ConfigurationManagementService cms = (ConfigurationManagementService) sso.createStub(cmsRef);
        String[] signCerts = cms.getIssuersCertificates();

        // Parses each returned certificate string in order; the first one that cannot be parsed
        // aborts the whole lookup with an unchecked exception.
        X509Certificate[] result = new X509Certificate[signCerts.length];
        for (int i = 0; i < signCerts.length; i++){
            try {
                result[i] = CertificateUtils.getCertificate(signCerts[i]);
            } catch (CertificateException e) {
                throw ExceptionsUtils.getRuntimeException(e);
            }
        }
        return result;
    }

    public static SamlToken acquireToken(LsppService sso, String username, String password) 
            throws IOException, SsoException {
        SecurityTokenService sts = createSts(sso);
        return sts.acquireToken(username, password, createSpec());
    }

    private static Factories.SsoFactory createSsoFactory(LsppServiceEndpoint vmomi) {
        KeyStore store;
        try {
            // Trusts exactly the certificates the lookup service lists for this endpoint; the
            // checked store errors are rethrown unchecked.
            store = CertificateUtils.createTrustStore(vmomi.getCertificates());
        } catch (GeneralSecurityException | IOException e) {
            throw ExceptionsUtils.getRuntimeException(e);
        }

        return new Factories.SsoFactory(vmomi.url, store);
    }

    private static SecurityTokenService createSts(LsppService sso) throws IOException {
        LsppServiceEndpoint adminEp = getAdminEndpoint(sso);
        LsppServiceEndpoint stsEp = getStsEndpoint(sso);

        // The signing certificates become the trusted roots for token validation, while the token
        // endpoint's SSL certificates secure the connection itself.
        X509Certificate[] signCerts = getSsoSignCertificates(adminEp);
        Set<X509Certificate> set = stsEp.getCertificates();
        X509Certificate[] sslCerts = set.toArray(new X509Certificate[0]);

        SecurityTokenServiceConfig stsConfig = createStsConfig(stsEp.url.toURL(), sslCerts, signCerts);
        return DefaultSecurityTokenServiceFactory.getSecurityTokenService(stsConfig);
    }

    private static LsppServiceEndpoint getStsEndpoint(LsppService sso) {
        return LsppUtils.getEndpoint(sso, "com.vmware.cis.cs.identity.sso", 
                "wsTrust");
    }

    private static LsppServiceEndpoint getAdminEndpoint(LsppService sso) {
        return LsppUtils.getEndpoint(sso, "com.vmware.cis.cs.identity.admin",
                "vmomi");
    }

    private static SecurityTokenServiceConfig createStsConfig(URL stsUrl,
            X509Certificate[] stsCerts, X509Certificate[] rootCerts) {
        // The holder-of-key credentials pair the class-wide private key with its matching
        // self-signed certificate.
        final SecurityTokenServiceConfig.HolderOfKeyConfig hokConfig = new SecurityTokenServiceConfig.HolderOfKeyConfig(
                KEY_PAIR.getPrivate(), CERT, null);
        final SecurityTokenServiceConfig.ConnectionConfig connConfig = new SecurityTokenServiceConfig.ConnectionConfig(
                stsUrl, stsCerts, null);

        return new SecurityTokenServiceConfig(connConfig, rootCerts, null,
                hokConfig);
    }

    private static TokenSpec createSpec() {
        // Requests a delegable, renewable token with the default lifetime.
        final TokenSpec.Builder builder = new TokenSpec.Builder(DEFAULT_EXP_TIME);
        builder.delegationSpec(new TokenSpec.DelegationSpec(true));
        builder.renewable(true);
        return builder.createTokenSpec();
    }
}
