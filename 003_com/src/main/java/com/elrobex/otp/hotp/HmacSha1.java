/*
 * Wraps BouncyCastle's HMac over SHA-1 behind init, update and doFinal. init must come first with
 * the key, update may be called repeatedly, and doFinal returns the finished tag.
 */
package com.elrobex.otp.hotp;

import org.bouncycastle.crypto.digests.SHA1Digest;
import org.bouncycastle.crypto.macs.HMac;
import org.bouncycastle.crypto.params.KeyParameter;

// HMAC-SHA1 (RFC 2104) over BouncyCastle's lightweight HMac
public class HmacSha1 {
	
	private final HMac hmac = new HMac(new SHA1Digest());
	
	public void init(byte[] key) {
		hmac.init(new KeyParameter(key));
	}
	
	public void update(byte[] in, int inOff, int len) {
		hmac.update(in, inOff, len);
	}
	
	public byte[] doFinal() {
		// For SHA-1 the MAC size is 20 bytes.
		byte[] out = new byte[hmac.getMacSize()];
		hmac.doFinal(out, 0);
		return out;
	}
}
