package com.elrobex.otp.hotp;

// HOTP (RFC 4226): 6-digit codes from HMAC-SHA1 of the 8-byte counter,
// keyed by the bytes of the secret key; the challenge, if any, follows the counter
public class HotpGenerator {
	
	private static final int DIGITS = 6;
	
	private HotpGenerator() {}
	
	public static String computeHotpResponseOnly(String secretKey, int counter) {
		return computeHotpWithChallenge(secretKey, "", counter);
	}
	
	public static String computeHotpWithChallenge(String secretKey, String challenge, int counter) {
		HmacSha1 hmacSha1 = new HmacSha1();
		hmacSha1.init(secretKey.getBytes());
		
		byte[] message = new byte[8];
		for (int i = 7, c = counter; i >= 0; i--, c >>>= 8) {
			message[i] = (byte) c;
		}
		hmacSha1.update(message, 0, message.length);
		byte[] challengeInByte = challenge.getBytes();
		hmacSha1.update(challengeInByte, 0, challengeInByte.length);
		
		byte[] hash = hmacSha1.doFinal();
		
		// dynamic truncation
		int offset = hash[hash.length - 1] & 0xf;
		int binary = ((hash[offset] & 0x7f) << 24) | ((hash[offset + 1] & 0xff) << 16)
				| ((hash[offset + 2] & 0xff) << 8) | (hash[offset + 3] & 0xff);
		
		String code = Integer.toString(binary % 1000000);
		while (code.length() < DIGITS) {
			code = "0".concat(code);
		}
		return code;
	}
}
