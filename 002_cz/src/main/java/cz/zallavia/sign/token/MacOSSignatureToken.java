/*
 * Exposes the signing keys held in the macOS keychain to DSS through the JDK "KeychainStore" key
 * store. The constructor loads the store once. getKeys walks every alias and passes each one, with
 * the shared protection parameter, to the same lookup that getKey uses. Only key entries whose
 * certificate allows signing are kept. close destroys that shared protection object, so keys are
 * to be listed before the token is closed.
 */
package cz.zallavia.sign.token;

import eu.europa.esig.dss.model.DSSException;
import eu.europa.esig.dss.token.AbstractSignatureTokenConnection;
import eu.europa.esig.dss.token.DSSPrivateKeyEntry;
import eu.europa.esig.dss.token.KSPrivateKeyEntry;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javax.security.auth.DestroyFailedException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Signature token implementation for Mac OS
 * (MacOS KeyChain)
 */
public class MacOSSignatureToken extends AbstractSignatureTokenConnection {

    private static final Logger LOG = LoggerFactory.getLogger(MacOSSignatureToken.class);
    /**
     * Loaded once in the constructor with a null stream, and shared by every lookup.
     */
    private final KeyStore keyStore;
    /**
     * Passed to each getEntry call by getKeys and destroyed in close, after which it can no longer
     * supply its password.
     */
    private final KeyStore.PasswordProtection password;

    /**
     * Default constructor loading the MacOS KeychainStore
     */
    public MacOSSignatureToken() {
        try {
            keyStore = KeyStore.getInstance("KeychainStore");
            password = new KeyStore.PasswordProtection("".toCharArray());
            keyStore.load(null, password.getPassword());
        } catch (IOException | GeneralSecurityException e) {
            // I/O and security failures from opening the keychain both surface as one unchecked
            // DSSException, so a token object never exists without a loaded store.
            throw new DSSException("Unable to load MacOS keystore", e);
        }
    }

    @Override
    public List<DSSPrivateKeyEntry> getKeys() throws DSSException {
        // Aliases that yield null (no key, no signing usage, unsupported entry) are left out, so
        // the list can be empty but never holds null.
        List<DSSPrivateKeyEntry> list = new ArrayList<>();
        try {
            final KeyStore ks = getKeyStore();
            final Enumeration<String> aliases = ks.aliases();
            while (aliases.hasMoreElements()) {
                final String alias = aliases.nextElement();
                DSSPrivateKeyEntry dssPrivateKeyEntry = getKey(alias, getKeyProtectionParameter());
                if (dssPrivateKeyEntry != null) {
                    list.add(dssPrivateKeyEntry);
                }
            }
        } catch (GeneralSecurityException e) {
            // Only enumerating the aliases can throw here, because per-alias security errors are
            // already turned into DSSException by the lookup; in either case one failing alias
            // aborts the whole listing.
            throw new DSSException("Unable to retrieve keys from keystore", e);
        }
        return list;
    }

    /**
     * Public lookup for one alias; it returns null rather than throwing when the alias is not a
     * key, lacks signing usage or cannot be read by the provider.
     */
    public DSSPrivateKeyEntry getKey(String alias, KeyStore.PasswordProtection passwordProtection) {
        final KeyStore ks = getKeyStore();
        return getDSSPrivateKeyEntry(ks, alias, passwordProtection);
    }

    private DSSPrivateKeyEntry getDSSPrivateKeyEntry(KeyStore keyStore, String alias, KeyStore.PasswordProtection passwordProtection) {
        try {
            // Certificate-only entries are rejected first, so getEntry is only asked for keys.
            if (!keyStore.isKeyEntry(alias)) {
                LOG.debug("No related/supported key found for alias '{}'", alias);
                return null;
            }
            Certificate[] chain = keyStore.getCertificateChain(alias);
            if (chain == null || chain.length <= 0) {
            }
            X509Certificate cert = (X509Certificate) keyStore.getCertificate(alias);
            // getKeyUsage returns null when the certificate has no key usage extension, so such
            // certificates are skipped. Bits 0 and 1 are digitalSignature and nonRepudiation in
            // X.509, and either one qualifies the key.
            if ((cert != null) && (cert.getKeyUsage() != null) && (cert.getKeyUsage()[0] || cert.getKeyUsage()[1])) {
                KeyStore.Entry entry = keyStore.getEntry(alias, passwordProtection);
                if (entry != null) {
                    // Only private-key entries can be wrapped for DSS; secret keys and other entry
                    // types are logged and give null.
                    if (entry instanceof KeyStore.PrivateKeyEntry pke) {
                        return new KSPrivateKeyEntry(alias, pke);
                    } else {
                        LOG.warn("Skipped entry (unsupported class : {})", entry.getClass().getSimpleName());
                    }
                }
            }
        } catch (UnsupportedOperationException e) {
            // skip entries the keychain provider cannot return
            LOG.debug("UnsupportedOperationException for alias '{}'", alias);
        } catch (GeneralSecurityException e) {
            // A key store error for one alias becomes an unchecked DSSException instead of a null
            // result.
            throw new DSSException("Unable to retrieve key from keystore", e);
        }
        return null;
    }

    /**
     * Returns the internal KeyStore instance
     *
     * @return {@link KeyStore}
     * @throws DSSException in case of exception
     */
    private KeyStore getKeyStore() throws DSSException {
        return keyStore;
    }

    /**
     * Gets the key protection parameter
     *
     * @return {@link KeyStore.PasswordProtection} key protection parameter
     */
    private KeyStore.PasswordProtection getKeyProtectionParameter() {
        return password;
    }

    @Override
    public void close() {
        if (password != null) {
            try {
                // Destroying clears the password characters; a failure is only logged, so close
                // never throws.
                password.destroy();
            } catch (DestroyFailedException e) {
                LOG.error("Unable to destroy password", e);
            }
        }
    }
}
