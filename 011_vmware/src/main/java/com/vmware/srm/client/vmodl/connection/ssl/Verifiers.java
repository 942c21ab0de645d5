/*
 * Provides three ThumbprintVerifier strategies for the vmomi HTTP client: checking the server
 * against an expected thumbprint, recording the server's SHA-256 thumbprint, and logging the
 * thumbprint once when no verifier was given. The client calls verify with the presented
 * thumbprint and then onSuccess with the certificate chain. DefaultVerifier passes verify's result
 * to onSuccess through a per-thread value, so both calls must happen on the same thread and in
 * that order.
 */
package com.vmware.srm.client.vmodl.connection.ssl;

import com.vmware.vim.vmomi.client.http.ThumbprintVerifier;
import com.vmware.vim.vmomi.core.impl.SslUtil;

import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.X509Certificate;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Pattern;

import javax.net.ssl.SSLException;

import org.apache.commons.lang.ArrayUtils;
import org.apache.commons.lang.Validate;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Verifiers {

    private static final Logger LOGGER = LoggerFactory.getLogger(Verifiers.class);

    /**
     * Holds verify's exact-match result for the current thread until onSuccess reads and clears
     * it; null means verify did not run on this thread.
     */
    private static final ThreadLocal<Boolean> VERIFIED = new ThreadLocal<Boolean>();

    private static final String SHA256 = "SHA-256";

    /**
     * Thirty-two uppercase hex pairs joined by colons: 32 × 2 + 31 = 95 characters, the length
     * DefaultVerifier checks.
     */
    public static final Pattern SHA256_PATTERN =
            Pattern.compile("[A-F0-9]{2}(?::[A-F0-9]{2}){31}");

    public static class DefaultVerifier implements ThumbprintVerifier {

        private final String _thumbprint;
        private final boolean _isSHA256;

        public DefaultVerifier(String thumbprint) {
            if (thumbprint == null)
                throw new IllegalArgumentException("thumbprint");
            this._thumbprint = thumbprint;
            // True only for an uppercase, colon-separated SHA-256 form; a lowercase value gives
            // false.
            this._isSHA256 = this._thumbprint.length() == 95
                    && SHA256_PATTERN.matcher(thumbprint).matches();
        }

        @Override
        public Result verify(final String thumbprint) {
            final boolean verified = _thumbprint.equals(thumbprint);
            VERIFIED.set(verified);
            // A SHA-256 expected value yields MATCH even when the strings differ, leaving the real
            // comparison to onSuccess, which hashes the leaf certificate.
            return (verified || _isSHA256) ? Result.MATCH : Result.MISMATCH;
        }

        @Override
        public void onSuccess(final X509Certificate[] chain, final String thumbprint,
                final Result verifyResult, final boolean trustedChain,
                final boolean verifiedAssertions) throws SSLException {

            // This thread local is set when verify is called.
            // It helps us to avoid computing the thumbprint if not required.
            final Boolean verified = VERIFIED.get();
            // Cleared before branching so a stale result cannot carry over to a later handshake on
            // the same thread.
            VERIFIED.remove();

            if (verified == null){
                throw new IllegalStateException("Not verified.");
            } else if (verified || (trustedChain && verifiedAssertions)){
                return;
            } else {
                if (ArrayUtils.isEmpty(chain)){
                    throw new IllegalArgumentException("chain");
                }
                final String computed;
                try {
                    // chain[0] is the leaf; the result must equal the expected string exactly, so
                    // the expected value has to use SslUtil's output format.
                    computed = SslUtil.computeCertificateThumbprint(chain[0], SHA256);
                } catch (CertificateEncodingException | NoSuchAlgorithmException e) {
                    throw new SSLException(e);
                }

                // Should be equal at this point.
                if (!_thumbprint.equals(computed)){
                    throw new SSLException("Certificate thumbprint mismatch.");
                }
            }
        }
    }

    public static final class CapturingVerifier implements ThumbprintVerifier {

        /**
         * Volatile so a value written on the handshake thread is visible to a thread calling get.
         */
        private volatile String _capturedSHA256;

        /**
         * Validate.notNull throws IllegalArgumentException until some handshake has reached
         * onSuccess.
         */
        public String get(){
            Validate.notNull(_capturedSHA256, "Not thumbprint set");
            return this._capturedSHA256;
        }

        @Override
        public Result verify(final String thumbprint) {
            // Accepting every server lets the handshake reach onSuccess, where the thumbprint is
            // recorded.
            return Result.MATCH;
        }

        @Override
        public void onSuccess(final X509Certificate[] chain, final String thumbprint,
                final Result verifyResult, final boolean trustedChain,
                final boolean verifiedAssertions) throws SSLException {

            // Keeps the first leaf thumbprint; later handshakes do not overwrite it.
            if (_capturedSHA256 != null){
                return;
            }

            try {
                _capturedSHA256 = SslUtil.computeCertificateThumbprint(chain[0], SHA256);
            } catch (CertificateEncodingException | NoSuchAlgorithmException e) {
                throw new SSLException(e);
            }
        }
    }

    public static final class LoggingVerifier implements ThumbprintVerifier {

        /**
         * Static, so all instances share it and only the first verify call logs; every call
         * returns UNKNOWN.
         */
        private static final AtomicBoolean _done = new AtomicBoolean(false);

        @Override
        public Result verify(final String thumbprint) {
            if (_done.compareAndSet(false, true)){
                LOGGER.error("No verifier specified. Thumbprint: {}", thumbprint);
            }
            return Result.UNKNOWN;
        }

        @Override
        public void onSuccess(final X509Certificate[] chain, final String thumbprint,
                final Result verifyResult, final boolean trustedChain,
                final boolean verifiedAssertions) throws SSLException {
            // ignore
        }
    }
}
