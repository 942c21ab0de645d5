/*
 * Checks a freshly made signature locally with the JCA Signature API. It uses the algorithm
 * recorded on the signature value and the public key of the entry's certificate, and throws
 * DSSException when the signature does not match.
 */
package cz.zallavia.sign.token;

import eu.europa.esig.dss.model.DSSException;
import eu.europa.esig.dss.model.SignatureValue;
import eu.europa.esig.dss.model.ToBeSigned;
import eu.europa.esig.dss.token.DSSPrivateKeyEntry;

import java.security.Signature;

final class SignatureVerifier {

	private SignatureVerifier() {
	}

	static void verify(ToBeSigned toBeSigned, SignatureValue signatureValue, DSSPrivateKeyEntry keyEntry,
			String context) {
		try {
			Signature verifier = Signature.getInstance(signatureValue.getAlgorithm().getJCEId());
			verifier.initVerify(keyEntry.getCertificate().getCertificate().getPublicKey());
			verifier.update(toBeSigned.getBytes());
			if (!verifier.verify(signatureValue.getValue())) {
				throw new DSSException(context + " signature verification failed for the selected certificate.");
			}
		} catch (DSSException e) {
			throw e;
		} catch (Exception e) {
			throw new DSSException(e);
		}
	}
}
