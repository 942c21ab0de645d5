/*
 * Helpers for RSA key and certificate handling: generating a key pair, signing a self-signed X.509
 * v1 certificate with the FIPS provider, building in-memory trust stores, and parsing base64
 * certificate text. Parsing goes through one shared X.509 factory created at class load.
 * Certificate text is first wrapped in PEM markers so that bare base64 bodies are accepted.
 */
package com.vmware.srm.client.utils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Collection;
import java.util.Date;
import java.util.concurrent.atomic.AtomicInteger;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.cert.X509v1CertificateBuilder;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v1CertificateBuilder;
import org.bouncycastle.jcajce.provider.BouncyCastleFipsProvider;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CertificateUtils {
    private static final Logger LOGGER = LoggerFactory.getLogger(CertificateUtils.class);
    private static final CertificateFactory FACTORY;
    private static final String BCFIPS_PROVIDER_NAME = "BCFIPS";
    /**
     * The cast makes the product long: 365 * 86400 * 1000 = 31,536,000,000 ms, one 365-day year,
     * which would overflow int arithmetic.
     */
    private static final long CERT_VALIDITY_RANGE_START_MILLISECS = 
            (long)365 * 86400 * 1000;
    /**
     * Five 365-day years in milliseconds, 157,680,000,000.
     */
    private static final long CERT_VALIDITY_RANGE_END_MILLISECS = 
            5 * (long)365 * 86400 * 1000;
    private static final String KEY_ALGORITHM = "RSA";
    private static final int KEY_SIZE = 2048;
    private static final String SIGNATURE_ALGORITHM = "SHA256WithRSAEncryption";
    private static final String ISSUER = "C=US, O=VMware vSphere Client, OU=Site Recovery Manager client";
    private static final String BEGIN_CERT_MARKER = "-----BEGIN CERTIFICATE-----\n";
    private static final String END_CERT_MARKER = "\n-----END CERTIFICATE-----\n";

    static {
        // Registers the provider looked up by the BCFIPS name below; a missing X.509 factory fails
        // class initialisation.
        Security.addProvider(new BouncyCastleFipsProvider());

        CertificateFactory factory;
        try {
            factory = CertificateFactory.getInstance("X.509");
        } catch (CertificateException ex) {
            throw new RuntimeException("X.509 certificate factory failed.", ex);
        }

        FACTORY = factory;
    }

    public static KeyPair generateKeyPair() {
        // Each call builds a fresh 2048-bit RSA generator with its own SecureRandom, so every key
        // pair is generated independently.
        return getNewGenerator().generateKeyPair();
    }

    public static X509Certificate generateSelfSignedCert(KeyPair keyPair){
        if (keyPair == null) {
            throw new IllegalArgumentException("keyPair");
        }

        long now = System.currentTimeMillis();
        // Issuer and subject are the same name, so the certificate is self-signed. It is valid
        // from one year before now until five years after, and its serial number is the current
        // time in milliseconds.
        X509v1CertificateBuilder v1CertBldr = new JcaX509v1CertificateBuilder(
                new X500Name(ISSUER),
                BigInteger.valueOf(System.currentTimeMillis()),
                new Date(now - CERT_VALIDITY_RANGE_START_MILLISECS),
                new Date(now + CERT_VALIDITY_RANGE_END_MILLISECS),
                new X500Name(ISSUER),
                keyPair.getPublic()
        );

        JcaContentSignerBuilder signerBuilder = 
                new JcaContentSignerBuilder(SIGNATURE_ALGORITHM).setProvider(BCFIPS_PROVIDER_NAME);
        try {
            // Any build, signing or conversion failure is logged and rethrown unchecked.
            return new JcaX509CertificateConverter().setProvider(BCFIPS_PROVIDER_NAME)
                    .getCertificate(v1CertBldr.build(signerBuilder.build(keyPair.getPrivate())));
        } catch (Exception e) {
            LOGGER.error("Certificate generation failed.", e);
            throw new RuntimeException(e);
        }
    }

    private static KeyPairGenerator getNewGenerator() {
        try {
            KeyPairGenerator gen = KeyPairGenerator.getInstance(KEY_ALGORITHM);

            SecureRandom random = new SecureRandom();

            gen.initialize(KEY_SIZE, random);

            return gen;
        } catch (NoSuchAlgorithmException ex) {
            LOGGER.error("Error loading provider for RSA algorithm", ex);
            throw new RuntimeException(ex);
        }
    }

    public static KeyStore createTrustStore() throws CertificateException,
    KeyStoreException, NoSuchAlgorithmException, IOException {
        KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
        // Loading with a null stream initialises an empty store; setCertificateEntry throws on a
        // store that was never loaded.
        trustStore.load(null, null);
        return trustStore;
    }

    /**
     * Hands out srm_cert_0, srm_cert_1 and so on, so each certificate in one store gets its own
     * alias and none overwrites another, duplicates included.
     */
    private static class AliasGen{
        private static final String PREFIX = "srm_cert_";
        private final AtomicInteger index = new AtomicInteger(0);

        String next(){
            return PREFIX + index.getAndIncrement();
        }
    }

    public static KeyStore createTrustStore(Collection<X509Certificate> certs) 
            throws CertificateException, KeyStoreException, 
            NoSuchAlgorithmException, IOException {
        KeyStore store = createTrustStore();
        final AliasGen gen = new AliasGen();
        // An empty collection yields an empty but usable store.
        for (X509Certificate cert : certs){
            store.setCertificateEntry(gen.next(), cert);
        }
        return store;
    }

    /**
     * Common implementation for generating all X.509 certificates from
     * a BASE64 encoded String.
     */
    public static <T extends Certificate> T getCertificate(String content) throws CertificateException {    
        // The X.509 factory reads a single certificate from the stream. The unchecked cast means a
        // caller expecting the wrong certificate type gets a ClassCastException at its own
        // assignment.
        ByteArrayInputStream is =
                new ByteArrayInputStream(
                        appendCertificateMarkers(content).getBytes(StandardCharsets.UTF_8));
        @SuppressWarnings("unchecked")
        T certificate = (T)FACTORY.generateCertificate(is);
        return certificate;
    }

    /**
     * Append the -----BEGIN CERTIFICATE----- and -----END CERTIFICATE----- markers
     * to the certificate string, if not already added by the client.
     */
    public static String appendCertificateMarkers(String certificate) {
        // Markers are matched together with their newlines, so "MIIB..." becomes "-----BEGIN
        // CERTIFICATE-----\nMIIB...\n-----END CERTIFICATE-----\n"; a null argument throws
        // NullPointerException.
        StringBuilder newCertificate = new StringBuilder();

        if (!certificate.startsWith(BEGIN_CERT_MARKER)) {
            newCertificate.append(BEGIN_CERT_MARKER);
        }

        newCertificate.append(certificate);

        if (!certificate.endsWith(END_CERT_MARKER)) {
            newCertificate.append(END_CERT_MARKER);
        }

        return newCertificate.toString();
    }
}
