/*
 * Wraps a PKIX trust manager built from a key store and turns a failed server-chain check into
 * CertificateMismatchException, whose message lists both the presented chain and the trusted
 * certificates. The constructor builds the delegate with getTrustManger, then keeps the store's
 * certificate entries from extractCerts so they can go into that message. Client checks and
 * accepted issuers pass straight to the delegate. StubFactory also uses extractCerts and the
 * exception to report certificate validation failures that come through the vmomi client.
 */
package com.vmware.srm.client.vmodl.connection.ssl;

import com.vmware.vim.vmomi.core.impl.SslUtil;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Enumeration;
import java.util.LinkedList;
import java.util.List;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Custom trust manager which wraps the default one and throws better verification exceptions
 */
public class SslTrustManager implements X509TrustManager {


    /**
     * Unchecked, so checkServerTrusted can throw it even though that override declares no checked
     * exception; it keeps both certificate collections alongside the prebuilt message.
     */
    public static class CertificateMismatchException extends RuntimeException {

        final Collection<X509Certificate> trustedCerts;
        final Collection<X509Certificate> serverCerts;
        private final String _msg;

        /**
         * Lists the server chain first, then a blank line, then every trusted certificate, with a
         * newline after each block; the cause is not used in the text, and an empty trusted list
         * leaves only its heading.
         */
        private static String buildMsg(Collection<X509Certificate> trustedCerts,
                Collection<X509Certificate> serverCerts, Throwable cause) {
            final StringBuilder sb = new StringBuilder();
            sb.append("Server certificate chain is not trusted :").append("\n");
            for (X509Certificate cert : serverCerts) {
                sb.append(getCertificateInfo(cert)).append("\n");
            }
            sb.append("\n");
            sb.append("Trusted certificates :").append("\n");
            for (X509Certificate cert : trustedCerts) {
                sb.append(getCertificateInfo(cert)).append("\n");
            }
            return sb.toString();
        }

        /**
         * Serial is printed in lowercase hex, so serial 255 shows as "ff"; a thumbprint failure
         * does not stop the rest of the block from being written.
         */
        private static String getCertificateInfo(X509Certificate cert) {
            final StringBuilder sb = new StringBuilder();

            sb.append("Owner: ").append(cert.getSubjectDN()).append("\n");

            sb.append("Issuer: ").append(cert.getIssuerDN()).append("\n");

            sb.append("Serial number: ").append(cert.getSerialNumber().toString(16)).append("\n");

            sb.append("Valid from: ").append(cert.getNotBefore()).append("\n");
            sb.append("Valid to: ").append(cert.getNotAfter()).append("\n");

            try {
                String thumbprint = SslUtil.computeCertificateThumbprint(cert);
                sb.append("SHA1 fingerprint: ").append(thumbprint);

            } catch (CertificateEncodingException | NoSuchAlgorithmException e) {
                // The exception text is appended straight after the label with no separator.
                sb.append("Unable to compute SHA1 fingerprint").append(e.getLocalizedMessage());
            }
            sb.append("\n");
            sb.append("SubjectAlternativeName: ");

            // Null means no DNS or IP entries, so the heading is left with nothing under it; each
            // entry goes on its own three-space-indented line.
            String[] sans = getSubjectAlts(cert);
            if (sans != null) {
                for (String alt : sans) {
                    sb.append("\n");
                    sb.append("   ").append(alt);
                }
            }
            return sb.toString();
        }

        /**
         * Keeps only DNS and IP entries, formatted as "DNSName: x" or "IPAddress: x". Returns an
         * empty array if the extension cannot be parsed, and null if it is absent or holds no DNS
         * or IP entry, so callers must handle both.
         */
        private static String[] getSubjectAlts(X509Certificate cert) {
            List<String> subjectAltList = new LinkedList<>();

            Collection<List<?>> altNames;
            try {
                altNames = cert.getSubjectAlternativeNames();
            } catch (CertificateParsingException cpe) {
                return new String[0];
            }
            // No SubjectAlternativeName extension present.
            if (altNames == null) {
                return null;
            }

            for (List<?> alt : altNames) {
                // Each entry is a list whose first element is the Integer type tag and whose
                // second is the value, a String for the two types kept here.
                int type = (Integer) alt.get(0);
                if (type == 2) { // dNSName
                    String s = (String) alt.get(1);
                    subjectAltList.add("DNSName: " + s);
                } else if (type == 7) { // iPAddress
                    String s = (String) alt.get(1);
                    subjectAltList.add("IPAddress: " + s);
                }
            }

            if (!subjectAltList.isEmpty()) {
                String[] subjectAlts = new String[subjectAltList.size()];
                subjectAltList.toArray(subjectAlts);
                return subjectAlts;
            } else {
                return null;
            }
        }

        public CertificateMismatchException(Collection<X509Certificate> trustedCerts,
                Collection<X509Certificate> serverCerts, Throwable cause) {
            super(cause);
            this.trustedCerts = trustedCerts;
            this.serverCerts = serverCerts;
            // Built eagerly here and returned by getMessage, replacing the message super(cause)
            // would derive from the cause.
            this._msg = buildMsg(trustedCerts, serverCerts, cause);
        }

        @Override
        public String getMessage() {
            return _msg;
        }
    }

    /**
     * Takes only certificate entries, skipping key entries, in alias order; the result can be
     * shorter than store.size(). A KeyStoreException, e.g. from an uninitialised store, becomes
     * IllegalArgumentException, and each certificate entry is assumed to be X.509.
     */
    public static List<X509Certificate> extractCerts(KeyStore store) {
        try {
            final List<X509Certificate> result = new ArrayList<>(store.size());
            Enumeration<String> aliases = store.aliases();
            while (aliases.hasMoreElements()) {
                String alias = aliases.nextElement();
                if (store.isCertificateEntry(alias)) {
                    result.add((X509Certificate) store.getCertificate(alias));
                }
            }
            return result;
        } catch (KeyStoreException e) {
            throw new IllegalArgumentException(e.getLocalizedMessage(), e);
        }
    }

    /**
     * Returns the first X509TrustManager produced by a PKIX factory initialised with the given
     * store, or throws IllegalStateException if the factory yields none.
     */
    private static X509TrustManager getTrustManger(KeyStore trustStore)
            throws KeyStoreException, NoSuchAlgorithmException {
        TrustManagerFactory factory = TrustManagerFactory.getInstance("PKIX");

        factory.init(trustStore);

        for (TrustManager trustManager : factory.getTrustManagers()) {
            if (trustManager instanceof X509TrustManager) {
                return (X509TrustManager) trustManager;
            }
        }
        throw new IllegalStateException("Unable to find default trust manager");
    }

    private final Collection<X509Certificate> _trustedCerts;

    private final X509TrustManager _delegateTrustManager;

    public SslTrustManager(KeyStore trustedCerts)
            throws KeyStoreException, NoSuchAlgorithmException {
        // The delegate is built first, so a store the factory rejects fails before any
        // certificates are extracted.
        _delegateTrustManager = getTrustManger(trustedCerts);
        _trustedCerts = extractCerts(trustedCerts);
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType)
            throws CertificateException {
        _delegateTrustManager.checkClientTrusted(chain, authType);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) {
        try {
            // Any CertificateException from the delegate is rethrown with the full presented chain
            // and the trusted list, keeping the original as cause.
            _delegateTrustManager.checkServerTrusted(chain, authType);
        } catch (CertificateException ce) {
            throw new CertificateMismatchException(_trustedCerts, Arrays.asList(chain), ce);
        }
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return _delegateTrustManager.getAcceptedIssuers();
    }
}
