/*
 * Connects to a PKCS#11 native library, keeps only the slots that can sign with RSA_PKCS, and
 * exposes the certificates on those tokens as signing keys for the DSS signing API. The
 * constructor loads the library and fills tokenSlotIDs, getKeys lazily builds
 * SmartCardPrivateKeyEntry objects from certificates whose key usage allows signing, and every
 * sign path hashes the data, wraps the hash in a DER DigestInfo and goes through signBatch.
 * signBatch opens its own session on the key's slot, logs in, matches the private key to the
 * certificate by ID or label, signs each item and always logs out and closes the session. Library
 * handles are also recorded in a static map shared by all instances so shutdownAll can finalize
 * them at exit.
 */
package cz.zallavia.sign.token;

import cz.zallavia.sign.i18n.RequestI18n;
import cz.zallavia.sign.utils.SignUtils;
import cz.zallavia.sign.utils.StringUtils;
import cz.zallavia.sign.utils.X509Utils;

import eu.europa.esig.dss.enumerations.DigestAlgorithm;
import eu.europa.esig.dss.enumerations.SignatureAlgorithm;
import eu.europa.esig.dss.model.DSSException;
import eu.europa.esig.dss.model.Digest;
import eu.europa.esig.dss.model.SignatureValue;
import eu.europa.esig.dss.model.ToBeSigned;
import eu.europa.esig.dss.token.DSSPrivateKeyEntry;
import eu.europa.esig.dss.token.SignatureTokenConnection;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import org.bouncycastle.asn1.ASN1Encoding;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.DERNull;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.DigestInfo;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import sun.security.pkcs11.wrapper.CK_ATTRIBUTE;
import sun.security.pkcs11.wrapper.CK_C_INITIALIZE_ARGS;
import sun.security.pkcs11.wrapper.CK_MECHANISM;
import sun.security.pkcs11.wrapper.CK_MECHANISM_INFO;
import sun.security.pkcs11.wrapper.CK_TOKEN_INFO;
import sun.security.pkcs11.wrapper.PKCS11;
import sun.security.pkcs11.wrapper.PKCS11Exception;

/**
 * Connection to smart card token
 *
 */
public final class SmartCardToken implements SignatureTokenConnection {

	/**
	 * Raw PKCS#11 identifiers for attributes, return codes, user types and flags, passed as plain
	 * longs to the low-level wrapper calls below.
	 */
	private static final long CKA_ALWAYS_AUTHENTICATE = 514L;  //0x0202
	private static final long CKR_USER_ANOTHER_ALREADY_LOGGED_IN = 260L;
	private static final long CKU_CONTEXT_SPECIFIC = 2L;
	private static final long CKR_USER_ALREADY_LOGGED_IN = 256L;
	private static final long CKR_PIN_INCORRECT = 160L;
	private static final long CKR_KEY_HANDLE_INVALID = 96L;
	private static final long CKR_USER_NOT_LOGGED_IN = 257L;

	private static final Logger LOG = LoggerFactory.getLogger(SmartCardToken.class);
	/**
	 * Shared across all instances and keyed by handle: the constructor adds each loaded library,
	 * and entries leave only through close(true) or shutdownAll.
	 */
	private static final Map<PKCS11, String> OPEN_P11_HANDLES = new ConcurrentHashMap<>();
	/**
	 * Set once and never reset, so a second shutdownAll call does nothing even if new handles were
	 * registered after the first call.
	 */
	private static final AtomicBoolean SHUTDOWN_IN_PROGRESS = new AtomicBoolean(false);
	private static final long CKF_OS_LOCKING_OK = 2L;
	private static final long CKF_PROTECTED_AUTHENTICATION_PATH = 256L;
	private static final long CKF_LOGIN_REQUIRED = 4L;
	private static final long CKF_SERIAL_SESSION = 4L;
	private static final long CKF_SIGN = 2048L;
	private static final long CKM_RSA_PKCS = 1L;
	private static final long CKO_CERTIFICATE = 1L;
	private static final long CKO_PRIVATE_KEY = 3L;
	private static final long CKU_USER = 1L;
	private static final long CKA_CLASS = 0L;
	private static final long CKA_ID = 258L; //hex 0x00000102
	private static final long CKA_LABEL = 3L;
	private static final long CKA_VALUE = 17L;
	private static final long CKA_CERTIFICATE_TYPE = 128L;
	private static final long CKC_X_509 = 0L;
	private static final long CKA_SIGN = 264L;
	/**
	 * Slots that passed the RSA_PKCS signing filter in the constructor; initKeys iterates exactly
	 * these slots.
	 */
	private long[] tokenSlotIDs; 

	/**
	 * tokenPin is used by loginToken for CKU_USER login; tokenQPin is used only by loginKey for
	 * per-key context-specific login.
	 */
	private String tokenPin;
	private String tokenQPin;

	private final String libraryPath;
	/**
	 * Set to null by close, and the other methods use it without a null check, so they need the
	 * connection to still be open.
	 */
	private PKCS11 p11;
	private final String functionList = "C_GetFunctionList";
	/**
	 * Null until the first getKeys call; after a successful load the same list is returned for the
	 * life of the object.
	 */
	private List<DSSPrivateKeyEntry> keys = null;


	/**
	 *
	 * @param library full path to PKCS#11 native library
	 * @throws Exception if can't connect to given library
	 */
	public SmartCardToken(String library, String devicePassword, String tokenQPin) throws Exception, Error {
		LOG.info("Connection to {}", library);

		this.libraryPath = library;
		this.tokenPin = devicePassword;
		this.tokenQPin = tokenQPin;

		// The context class loader is switched to this class's loader only while the native
		// wrapper is obtained, and restored in finally even if loading fails.
		ClassLoader originalClassLoader = Thread.currentThread().getContextClassLoader();
		try {
			Thread.currentThread().setContextClassLoader(getClass().getClassLoader());
			try {
				// knihovna se inicializuje s flagem CKF_OS_LOCKING_OK
				CK_C_INITIALIZE_ARGS initArgs = new CK_C_INITIALIZE_ARGS();
				initArgs.flags = CKF_OS_LOCKING_OK;
				p11 = PKCS11.getInstance(library, functionList, initArgs, false);
				// Registered before the slot checks, so if the constructor throws later the handle
				// stays in the map, because close() here does not finalize or unregister it, and
				// shutdownAll can still finalize it.
				OPEN_P11_HANDLES.put(p11, library);
			} catch (Throwable t) {
				// Catching Throwable also turns linkage Errors from a missing or incompatible
				// native library into a checked Exception carrying the library path.
				throw new Exception("Unable to load library " + library + ", " + t.getMessage());
			}
		} finally {
			Thread.currentThread().setContextClassLoader(originalClassLoader);
		}

		// The true argument limits the list to slots that currently hold a token.
		long[] slotList = p11.C_GetSlotList(true);
		if (slotList.length == 0) {
			try {
				// A failure while closing is ignored so that the caller sees the "no smart card"
				// message rather than the cleanup error.
				close();
			} catch(Throwable toIgnore){
			}
			throw new Exception("Unable to find smart card using library " + library);
		}
		LOG.info("Library {}, slot count: {}" , library, slotList.length);

		ArrayList<Long> retArrLst = new ArrayList<Long>();

		// A slot is kept only if RSA_PKCS is in its mechanism list and that mechanism's info has
		// the sign flag; an error on one slot is logged and that slot is skipped. Example: slots
		// {0,1} where slot 1 lacks the sign flag give tokenSlotIDs = {0}.
		for (long slot : slotList) {
			try {
				long[] mechLst = p11.C_GetMechanismList(slot);
				if (SignUtils.isContainedIntoArray(CKM_RSA_PKCS, mechLst)) {
					CK_MECHANISM_INFO myMechanismInfo = p11.C_GetMechanismInfo(slot, CKM_RSA_PKCS);
					if ((myMechanismInfo.flags & CKF_SIGN) != 0) {
						retArrLst.add(slot);
					}
				}
			} catch (Throwable t) {
				LOG.warn("Library {}, get MechanismInfo: {}" , library, t.getMessage());
			}
		}

		if (retArrLst.isEmpty()) {
			throw new Exception("No smartcards found supporting signing with mechanism RSA_PKCS using library " + library);
		}

		// The collected slot IDs are copied into a primitive array for iteration in initKeys.
		long[] ret = new long[retArrLst.size()];
		for (int i = 0; i < retArrLst.size(); i++) {
			ret[i] = retArrLst.get(i);
		}
		tokenSlotIDs = ret;
	}

	@Override
	/**
	 * Disconnect from token.
	 */
	public void close() {
		close(false);
	}

	/**
	 * Only finalizeLibrary=true calls C_Finalize and removes the handle from the shared map;
	 * either way the finally block sets p11 to null. The public close passes false, so the library
	 * stays initialized and registered for shutdownAll.
	 */
	private void close(boolean finalizeLibrary) {
		PKCS11 handle = p11;
		if (handle != null) {
			try {
				if (finalizeLibrary) {
					handle.C_Finalize(null);
				}
			} catch (Throwable e) {
				LOG.warn("nelze uvolnit PKCS11 knihovnu {}", libraryPath, e);
			} finally {
				p11 = null;
			}
		}
		// Removal happens after the finalize attempt even when C_Finalize threw, since that error
		// is only logged.
		if (finalizeLibrary && handle != null) {
			OPEN_P11_HANDLES.remove(handle);
		}
	}

	/**
	 * Finalizes every handle registered by any instance, logging each failure and continuing with
	 * the rest, then empties the map.
	 */
	public static void shutdownAll() {
		// proběhne jen jednou
		if (!SHUTDOWN_IN_PROGRESS.compareAndSet(false, true)) {
			return;
		}
		int count = OPEN_P11_HANDLES.size();
		if (count > 0) {
			LOG.info("Finalizing {} PKCS#11 handles on shutdown.", count);
		}
		for (Map.Entry<PKCS11, String> entry : OPEN_P11_HANDLES.entrySet()) {
			PKCS11 handle = entry.getKey();
			String lib = entry.getValue();
			try {
				handle.C_Finalize(null);
			} catch (Throwable e) {
				LOG.warn("Failed to finalize PKCS#11 library {}", lib, e);
			}
		}
		OPEN_P11_HANDLES.clear();
	}

	@Override
	public List<DSSPrivateKeyEntry> getKeys() throws DSSException {
		if (keys == null) {
			initKeys();
		}
		return keys;
	}


	/**
	 * A session allows one active search at a time, so C_FindObjectsInit and C_FindObjectsFinal
	 * must bracket the single C_FindObjects call; that call returns at most 100 X.509 certificate
	 * handles.
	 */
	private long[] getSessionObjectIds(long sessionID) throws PKCS11Exception {
		CK_ATTRIBUTE[] template = {
			new CK_ATTRIBUTE(CKA_CLASS, CKO_CERTIFICATE),
			new CK_ATTRIBUTE(CKA_CERTIFICATE_TYPE, CKC_X_509)};
		p11.C_FindObjectsInit(sessionID, template);
		long[] objectIdList = p11.C_FindObjects(sessionID, 100);
		p11.C_FindObjectsFinal(sessionID);
		return objectIdList;
	}

	/**
	 * Opens one session per usable slot, lists its certificates, logs in only if nothing is
	 * visible without login, and keeps certificates whose key usage allows signing.
	 */
	private void initKeys() throws DSSException {
		List<DSSPrivateKeyEntry> ret = new ArrayList<>();
		try {
			CK_ATTRIBUTE[] attrs;			
			long[] objectIdList;
			byte[] id;
			String label;
			X509Certificate cert;
			boolean[] keyUsage;
			Boolean pinRequired;

			for (long slotID : tokenSlotIDs) {
				// Each slot gets its own session, which the finally block below logs out and
				// closes whether or not reading succeeded.
				long sessionID = p11.C_OpenSession(slotID, CKF_SERIAL_SESSION, null, null);
				try {
                    // Stored unchanged in every entry from this slot; it is null when the token
                    // info could not be read.
                    pinRequired = isTokenPinRequired(slotID);
					LOG.info("Zjišťování objektů na tokenu ...");
					objectIdList = getSessionObjectIds(sessionID);
					// Certificates may be hidden before login, so an empty result triggers a login
					// and a second search. If the token needs no login, loginToken returns at once
					// and the search simply repeats.
					if (objectIdList == null || objectIdList.length == 0) {
						loginToken(sessionID, slotID);
						objectIdList = getSessionObjectIds(sessionID);
					}
					LOG.info("Počet nalezených objektů: {}", objectIdList.length);
					for (long objectId : objectIdList) {
						attrs = new CK_ATTRIBUTE[]{
							new CK_ATTRIBUTE(CKA_ID),
							new CK_ATTRIBUTE(CKA_LABEL),
							new CK_ATTRIBUTE(CKA_VALUE)};
						p11.C_GetAttributeValue(sessionID, objectId, attrs);
						// An object without an ID or a certificate value is skipped; a missing
						// label only becomes "N/A".
						if (attrs[0].pValue == null || attrs[2].pValue == null) {
							LOG.info("Není validní: {}", objectId);
							continue;
						}
						// The ID is trimmed the same way findPrivateKeyObjectId trims private key
						// IDs, so the later Arrays.equals comparison matches.
						id = StringUtils.trim(attrs[0].getByteArray());
						label = (attrs[1].pValue != null ? attrs[1].toString() : "N/A");
						cert = X509Utils.getX509Certificate(attrs[2].getByteArray());
						// Uses the X.509 key usage bit order: certificates with keyCertSign (index
						// 5) are skipped, and the rest are accepted only with digitalSignature
						// (index 0) or nonRepudiation (index 1).
						keyUsage = cert.getKeyUsage();
						if (keyUsage == null || keyUsage.length == 0) {
							LOG.info("Nemá key usage: {}", objectId);
						} else if (keyUsage[5] == true) {
							LOG.info("má key usage 5: {}, {}", objectId, cert.getSubjectX500Principal().getName());
						} else if ((keyUsage[0] == true) || (keyUsage[1] == true)) {
							// Uses the same, possibly logged-in, session; the result is null when
							// the private key cannot be found or its attribute cannot be read.
							Boolean qpinRequired = findQPinRequired(sessionID, id, label);
							ret.add(new SmartCardPrivateKeyEntry(id, label, cert, slotID, objectId, pinRequired, qpinRequired));
						} else {
							LOG.info("nemá key usage 0 nebo 1: {}", objectId);
						}
					}
				} finally {
					logoutToken(sessionID);
				}
			}
		} catch (DSSException e) {
			throw e;
		} catch (Throwable e) {
			LOG.error(e.getMessage(), e);
		}
		keys = ret;
	}

    /**
     * Returns a three-state result: true or false from the login-required token flag, or null when
     * the token info cannot be read.
     */
    private Boolean isTokenPinRequired(long slotID) {
        /* Token-level PIN možnost určuje přímo PKCS#11 tokenem reportovaný flag CKF_LOGIN_REQUIRED v C_GetTokenInfo().  */
        try {
            CK_TOKEN_INFO tokenInfo = p11.C_GetTokenInfo(slotID);
            return (tokenInfo.flags & CKF_LOGIN_REQUIRED) != 0;
        } catch (Throwable e) {
            LOG.debug("Nepodařilo se zjistit, zda token vyžaduje PIN pro slot {}", slotID, e);
            return null;
        }
    }

    /**
     * Any exception, including the ambiguity errors thrown by findPrivateKeyObjectId, becomes null
     * here, so listing keys continues. The same lookup in signBatch is not caught, so the error
     * appears at signing time.
     */
    private Boolean findQPinRequired(long sessionID, byte[] certId, String certLabel) {
        try {
            long privateKeyObjectId = findPrivateKeyObjectId(sessionID, certId, certLabel);
            if (privateKeyObjectId == -1) {
                return null;
            }

            // CKA_ALWAYS_AUTHENTICATE (0x202) hlásí, zda konkrétní privátní klíč před každou operací vyžaduje další autentizaci QPIN.
            CK_ATTRIBUTE[] attrs = new CK_ATTRIBUTE[]{new CK_ATTRIBUTE(CKA_ALWAYS_AUTHENTICATE)};
            p11.C_GetAttributeValue(sessionID, privateKeyObjectId, attrs);
            // The attribute counts as set when its first byte is nonzero; a missing value reads as
            // false.
            return attrs[0].pValue != null && attrs[0].getByteArray()[0] != 0;
        } catch (Throwable e) { // chyba při zjišťování QPIN nesmí shodit celé načítání klíčů z tokenu
            LOG.debug("Nepodařilo se zjistit, zda privátní klíč vyžaduje QPIN pro label {}", certLabel, e);
            return null;
        }
    }

	/**
	 * Scans up to 100 private keys, collecting handles whose trimmed ID equals certId and handles
	 * whose label equals certLabel, then decides in order: exactly one ID match wins, several ID
	 * matches throw, a non-empty certId with only label matches throws, and an empty certId falls
	 * back to one label match. Example: certId {0x01}, no ID match and one label match throws the
	 * label mismatch error.
	 */
	private long findPrivateKeyObjectId(long sessionID, byte[] certId, String certLabel) throws Exception {
		List<Long> idMatches = new ArrayList<>();
		List<Long> labelMatches = new ArrayList<>();
        p11.C_FindObjectsInit(sessionID, new CK_ATTRIBUTE[]{
                new CK_ATTRIBUTE(CKA_CLASS, CKO_PRIVATE_KEY)
        });
		long[] privateKeyObjectIdList = p11.C_FindObjects(sessionID, 100);
		p11.C_FindObjectsFinal(sessionID);
		for (long privateKeyObjectId : privateKeyObjectIdList) {
			CK_ATTRIBUTE[] attrs = new CK_ATTRIBUTE[]{
					new CK_ATTRIBUTE(CKA_ID),
					new CK_ATTRIBUTE(CKA_LABEL)};
			p11.C_GetAttributeValue(sessionID, privateKeyObjectId, attrs);
			// A key without an ID is compared as an empty array, so it counts as an ID match for a
			// certificate whose ID is also empty, and the label fallback is never reached.
			byte[] id = (attrs[0].pValue != null ? StringUtils.trim(attrs[0].getByteArray()) : new byte[0]);
			// A missing label becomes "N/A", the same value initKeys uses, so a key and a
			// certificate that both lack labels count as a label match.
			String label = (attrs[1].pValue != null ? attrs[1].toString() : "N/A");

			if (Arrays.equals(id, certId)) {
				idMatches.add(privateKeyObjectId);
			}

			if (label.equals(certLabel)) {
				labelMatches.add(privateKeyObjectId);
			}
		}

		/*
            Přednost má jednoznačná shoda podle ID. Pokud má certifikát neprázdné ID a shoduje se jen label,
            je obsah tokenu nejednoznačný a vyhodí se výjimka.
		 */
		if (idMatches.size() == 1) {
			return idMatches.get(0);
		} else if (idMatches.size() > 1) {
			throw new DSSException(tr("api.error.pkcs11.privateKeyIdAmbiguous",
					"The signing token contains multiple private keys with the same certificate ID. Ask your IT support or token administrator to fix the token content so the selected certificate has exactly one matching private key."));
		} else if (certId != null && certId.length > 0) {
			if (!labelMatches.isEmpty()) {
				LOG.warn("PKCS#11 private key LABEL matched but certificate ID did not. Refusing ambiguous lookup. label={} labelMatches={} privateKeys={}",
						certLabel, labelMatches.size(), privateKeyObjectIdList.length);
				throw new DSSException(tr("api.error.pkcs11.privateKeyLabelMismatch",
						"The signing token contains a private key with the same alias/label ''{0}'', but its certificate ID does not match the selected certificate. The token content is ambiguous. Ask your IT support or token administrator to rename duplicate aliases, remove the wrong certificate/key, or keep only the correct signing certificate on the token.",
						certLabel));
			}
			// -1 means not found; findQPinRequired turns it into null and signBatch turns it into
			// an error.
			return -1;
		}  else if (labelMatches.size() == 1) {
			/*
			certifikát bez ID se dohledá podle labelu
			 */
			LOG.warn("PKCS#11 private key lookup is falling back to LABEL because certificate ID is empty. label={}", certLabel);
			return labelMatches.get(0);
		} else if (labelMatches.size() > 1) {
			throw new DSSException(tr("api.error.pkcs11.privateKeyLabelAmbiguous",
					"The signing token contains multiple private keys with the same alias/label ''{0}''. The application cannot safely decide which one belongs to the selected certificate. Ask your IT support or token administrator to rename the aliases so they are unique, remove the duplicate certificate/key from the token, or keep only the certificate you want to use on this signing token.",
					certLabel));
		}

		/*
            Nic nenalezeno, vrací se -1
		 */
		return -1;
	}

	@Override
	public SignatureValue sign(ToBeSigned toBeSigned, DigestAlgorithm digestAlgorithm, DSSPrivateKeyEntry keyEntry)
			throws DSSException {
		// The signature algorithm is built from the key's encryption algorithm combined with the
		// requested digest.
		return sign(toBeSigned, SignatureAlgorithm.getAlgorithm(keyEntry.getEncryptionAlgorithm(), digestAlgorithm), keyEntry);
	}

	@Override
	public SignatureValue sign(ToBeSigned toBeSigned, SignatureAlgorithm signatureAlgorithm, DSSPrivateKeyEntry keyEntry)
			throws DSSException {
		// The data is hashed with the algorithm's digest, signed, and then checked by
		// SignatureVerifier against the original data before it is returned.
		SignatureValue value = signDigest(getDigest(toBeSigned, signatureAlgorithm.getDigestAlgorithm()),
				signatureAlgorithm, keyEntry);
		SignatureVerifier.verify(toBeSigned, value, keyEntry, "PKCS#11");
		return value;
	}

	@Override
	public SignatureValue signDigest(Digest digest, DSSPrivateKeyEntry keyEntry) throws DSSException {
		return signDigest(digest,
				SignatureAlgorithm.getAlgorithm(keyEntry.getEncryptionAlgorithm(), digest.getAlgorithm()), keyEntry);
	}

	@Override
	public SignatureValue signDigest(Digest digest, SignatureAlgorithm sa, DSSPrivateKeyEntry keyEntry)
			throws DSSException {

		// CKM_RSA_PKCS only pads and applies RSA, so the hash must be wrapped with its algorithm
		// OID here. Example: a 32-byte SHA-256 digest becomes a 51-byte DER DigestInfo. The OID
		// comes from the digest itself; sa only labels the result.
		byte[] digestedBytes = digest.getValue();
		try {
			/* Digest musíme zakódovat do struktury DigestInfo (PKCS#1 v1.5) */
			digestedBytes = new DigestInfo(
					new AlgorithmIdentifier(new ASN1ObjectIdentifier(digest.getAlgorithm().getOid()), DERNull.INSTANCE),
					digestedBytes
			).getEncoded(ASN1Encoding.DER);

			byte[] signatureValue = sign(digestedBytes, keyEntry);
			SignatureValue value = new SignatureValue();
			value.setAlgorithm(sa);
			value.setValue(signatureValue);
			return value;

		} catch (Exception e) {
			LOG.error("signDigest", e);
			throw new DSSException(e);

		}
	}


	/**
	 * All inputs are hashed and DigestInfo-encoded first, then signed in one session, so login and
	 * key lookup happen once for the whole batch.
	 */
	public List<SignatureValue> signDigestBatch(List<ToBeSigned> aryToBeSigned, DigestAlgorithm digestAlgorithm, DSSPrivateKeyEntry keyEntry) throws DSSException, IOException, Exception {

		SignatureAlgorithm sa = SignatureAlgorithm.getAlgorithm(keyEntry.getEncryptionAlgorithm(), digestAlgorithm);

		Digest digest;

		byte[] digestedBytes, digestedBytesEncoded;
		List<byte[]> aryDBEnc = new ArrayList<>();

		for (ToBeSigned toBeSigned : aryToBeSigned) {

			digest = getDigest(toBeSigned, sa.getDigestAlgorithm());

			digestedBytes = digest.getValue();

			/* Digest musíme zakódovat do struktury DigestInfo (PKCS#1 v1.5) */
			digestedBytesEncoded = new DigestInfo(
					new AlgorithmIdentifier(new ASN1ObjectIdentifier(digest.getAlgorithm().getOid()), DERNull.INSTANCE),
					digestedBytes
			).getEncoded(ASN1Encoding.DER);

			aryDBEnc.add(digestedBytesEncoded);
		}




		// signBatch appends signatures in input order, so index i pairs with aryToBeSigned.get(i)
		// in the verification loop below.
		List<byte[]> signatureValues = signBatch(aryDBEnc, keyEntry);

		List<SignatureValue> ret = new ArrayList<>();

		for (int i = 0; i < signatureValues.size(); i++) {
			byte[] signatureValue = signatureValues.get(i);
			try {
				SignatureValue value = new SignatureValue();
				value.setAlgorithm(sa);
				value.setValue(signatureValue);

				// Every signature is verified against its own input before the list is returned;
				// the first failure aborts the whole batch.
				SignatureVerifier.verify(aryToBeSigned.get(i), value, keyEntry, "PKCS#11");

				ret.add(value);
			} catch (Exception e) {
				LOG.error("signDigest", e);
				throw new DSSException(e);
			}
		}
		return ret;

	}

	/**
	 * The whole byte content is hashed in one update; an unsupported digest algorithm is rethrown
	 * as DSSException.
	 */
	private Digest getDigest(ToBeSigned toBeSigned, DigestAlgorithm digestAlgorithm) throws DSSException {
		try {
			MessageDigest md = digestAlgorithm.getMessageDigest();
			md.update(toBeSigned.getBytes());

			byte[] hash = md.digest();

			return new Digest(digestAlgorithm, hash);
		} catch (NoSuchAlgorithmException e) {
			throw new DSSException(e);
		}
	}

	/**
	 * Does nothing when the token does not require login. With a protected authentication path it
	 * passes no PIN, so the PIN is entered on the device; otherwise it uses tokenPin. On failure
	 * it closes the session before rethrowing, and the caller's later cleanup on the same session
	 * only logs its errors.
	 */
	private void loginToken(long sessionID, long slotID) throws PKCS11Exception {
    	CK_TOKEN_INFO tokenInfo;
    	try {
    		tokenInfo = p11.C_GetTokenInfo(slotID);
    	} catch (PKCS11Exception e) {
    		LOG.warn("C_GetTokenInfo selhalo pro slot " + slotID + ": " + e.getMessage(), e);
    		throw e;
    	}
		boolean loginRequired = (tokenInfo.flags & CKF_LOGIN_REQUIRED) != 0;
		boolean protectedAuth = (tokenInfo.flags & CKF_PROTECTED_AUTHENTICATION_PATH) != 0;
		if (!loginRequired) {
			return;
		}
		try {
			if (protectedAuth) {
				try {
					p11.C_Login(sessionID, CKU_USER, null);
				} catch (PKCS11Exception e) {
					long pkae = e.getErrorCode();
					// An already logged-in user is treated as success, so repeated logins on the
					// same token do not fail.
					if (pkae == CKR_USER_ALREADY_LOGGED_IN) {
						LOG.debug("CKR_USER_ALREADY_LOGGED_IN (protected auth)");
					} else {
						LOG.warn("login protected auth selhal: " + e.getMessage(), e);
						throw e;
					}
				}
			} else {
				// A blank or missing PIN stops with a DSSException before any login attempt is
				// sent to the token.
				if (StringUtils.isNotBlank(tokenPin)) {
					try {
						p11.C_Login(sessionID, CKU_USER, tokenPin.toCharArray());
					} catch (PKCS11Exception e) {
						long pkae = e.getErrorCode();
						if (pkae == CKR_USER_ALREADY_LOGGED_IN) {
							LOG.debug("CKR_USER_ALREADY_LOGGED_IN (plain PIN)");
						} else {
							throw new DSSException(tr("api.error.tokenLoginFailed", "Unable to login to token: {0}", e.getMessage()), e);
						}
					}
				} else {
					LOG.warn("PIN pro token je vyžadován, ale nebyl dodán.");
					throw new DSSException(tr("api.error.tokenPinRequired", "Token PIN is required."));
				}
			}
		} catch (RuntimeException | PKCS11Exception e) {
			try {
				logoutToken(sessionID);
			} catch(Throwable ignore){}
			throw e;
		}
	}


	/**
	 * Logout and session close are guarded separately, so the session is still closed when logout
	 * fails, for example when nobody was logged in.
	 */
	private void logoutToken(long sessionID) {
		try {
			p11.C_Logout(sessionID);
		} catch(Exception | Error e){
			//ale ignoruju
			LOG.debug(e.getMessage());
		}
		try {
			p11.C_CloseSession(sessionID);
		} catch (Exception | Error e){
			LOG.debug(e.getMessage());
			//ale ignoruji
		}
	}

	/**
	 * Context-specific login must follow C_SignInit, which is how signBytes calls it; a null QPIN
	 * is sent as an empty PIN.
	 */
	private void loginKey(long sessionID) throws PKCS11Exception, Exception {
		//
		// for "Always Login" keys
		// 
		String qpin = (tokenQPin != null) ? tokenQPin : "";
		try {
			p11.C_Login(sessionID, CKU_CONTEXT_SPECIFIC, qpin.toCharArray());
		} catch (PKCS11Exception e) {
			long err = e.getErrorCode();
			// These codes are ignored and signing continues.
			if (err == CKR_USER_ALREADY_LOGGED_IN || err == CKR_USER_ANOTHER_ALREADY_LOGGED_IN || err == CKR_KEY_HANDLE_INVALID) {
				/*
				* tyto chyby se ignorují a podepisuje se dál
				*/
			} else if (err == CKR_PIN_INCORRECT) { //=0xa0
				LOG.info("CKR_PIN_INCORRECT");
				throw new Exception(tr("api.error.tokenQPinIncorrect", "Certificate QPIN is incorrect."));
			} else {
				// Other errors are only logged, so the following C_Sign reports whether the key is
				// really usable.
				LOG.warn("Context-specific loginKey selhal: ", e);
			}
		}
	}

	/**
	 * Single-item form of signBatch, used by signDigest.
	 */
	private byte[] sign(byte[] bytes, DSSPrivateKeyEntry keyEntry) throws GeneralSecurityException, Exception {
		List<byte[]> in = new ArrayList<byte[]>(1);
		in.add(bytes);
		List<byte[]> ret = signBatch(in, keyEntry);
		if (ret.isEmpty()) {
			throw new Exception(tr("api.error.sign.noSignedData", "No data were signed."));
		}
		return ret.get(0);
	}

	/**
	 * Accepts only SmartCardPrivateKeyEntry, because the slot, certificate ID and label needed for
	 * the lookup come from it. The key is looked up again in each new session, since object
	 * handles are valid only within a session.
	 */
	private List<byte[]> signBatch(List<byte[]> aryBytes, DSSPrivateKeyEntry keyEntry) throws GeneralSecurityException, Exception {
		List<byte[]> ret = new ArrayList<byte[]>(aryBytes.size());

		if (keyEntry instanceof SmartCardPrivateKeyEntry) {
		} else {
			throw new IllegalArgumentException("Only SmartCardPrivateKeyEntry are supported.");
		}

		long slotID = ((SmartCardPrivateKeyEntry)keyEntry).getSlotId();
		long sessionID = p11.C_OpenSession(slotID, CKF_SERIAL_SESSION, null, null);
		try {
			loginToken(sessionID, slotID);
			long privateKeyObjectIdToUse = -1;
			// The ID bytes are turned into a String with the platform charset only for this log
			// line.
			LOG.info("SC: Looking for private key ID={}, label={}", new String(((SmartCardPrivateKeyEntry)keyEntry).getCertId()), ((SmartCardPrivateKeyEntry)keyEntry).getCertLabel());
			privateKeyObjectIdToUse = findPrivateKeyObjectId(sessionID, ((SmartCardPrivateKeyEntry)keyEntry).getCertId(), ((SmartCardPrivateKeyEntry)keyEntry).getCertLabel());
			if (privateKeyObjectIdToUse == -1) {
				throw new Exception(tr("api.error.pkcs11.privateKeyNotFound",
						"The private key for the selected certificate was not found on the signing token. Refresh the certificate list and try again. If the problem continues, ask your IT support or token administrator to check that the certificate and its private key are both present on the token."));
			}

			CK_ATTRIBUTE[] attrs = new CK_ATTRIBUTE[]{
					new CK_ATTRIBUTE(CKA_SIGN),
					new CK_ATTRIBUTE(CKA_ALWAYS_AUTHENTICATE)};
			p11.C_GetAttributeValue(sessionID, privateKeyObjectIdToUse, attrs);
			// CKA_SIGN is read as a boolean, while CKA_ALWAYS_AUTHENTICATE is read from its first
			// byte, as in findQPinRequired.
			boolean isForSign = (attrs[0].pValue != null && attrs[0].getBoolean());
			boolean alwaysAuth = (attrs[1].pValue != null && attrs[1].getByteArray()[0] != 0);	// QPIN, PIN2
			if (isForSign) {
				for (byte[] bytes : aryBytes) {
					ret.add(signBytes(bytes, sessionID, privateKeyObjectIdToUse, alwaysAuth));
				}
			} else {
				throw new Exception("The identified private key did not support supports signatures with appendix");
			}
		} finally {
			logoutToken(sessionID);
		}
		return ret;
	}
	/**
	 * One mechanism object without parameters is reused for every C_SignInit call.
	 */
	private final CK_MECHANISM RSA_PKCS_MECH = new CK_MECHANISM(CKM_RSA_PKCS);

	/**
	 * C_SignInit is repeated on every pass because a failed C_Sign ends the active signing
	 * operation. Example: with alwaysAuth false, C_Sign fails with CKR_USER_NOT_LOGGED_IN, so the
	 * flag is set and the next pass logs in with the QPIN and signs again; a failure on that pass
	 * is thrown, so there are at most two passes. The changed flag is local, so the next item
	 * starts again from the attribute value.
	 */
	private byte[] signBytes(byte[] bytes, long sessionID, long privateKeyObjectIdToUse, boolean alwaysAuth) throws PKCS11Exception, Exception {
		while (true) {
			p11.C_SignInit(sessionID, RSA_PKCS_MECH, privateKeyObjectIdToUse);
			if (alwaysAuth)
				loginKey(sessionID);
			try {
				return p11.C_Sign(sessionID, bytes);
			} catch (PKCS11Exception e) {
				if (!alwaysAuth && 
						e.getErrorCode() == CKR_USER_NOT_LOGGED_IN) { // klíč vyžaduje přihlášení ke klíči, zkusí se znovu s QPIN
					alwaysAuth = true;
				} else {
					throw e;
				}
			}
		}
	}



	/**
	 * Looks up a localized message by key, passing the English fallback text and its arguments to
	 * RequestI18n.
	 */
	private static String tr(String key, String fallback, Object... args) {
		return RequestI18n.message(key, fallback, args);
	}

}
