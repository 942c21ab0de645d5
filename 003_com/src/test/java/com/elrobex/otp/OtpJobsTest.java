/*
 * Checks the OTP helpers against the JDK and against fixed values. It covers what DesTest.main
 * prints, KeyGenerator's key derivation, AesCrypto's round trip and PIN handling, six-digit HOTP
 * codes for counters 0 to 9, and the order in which the challenge enters the HMAC.
 */
package com.elrobex.otp;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;

import com.elrobex.otp.aes.AesCrypto;
import com.elrobex.otp.hotp.HotpGenerator;
import com.elrobex.otp.key.KeyGenerator;
import com.elrobex.otp.test.DesTest;

public class OtpJobsTest {

	@Test
	public void desTestPrintsKeyRoundTripAndCodes() throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		// System.out is redirected into a buffer to capture DesTest's output, and is restored in
		// finally even if main throws.
		System.setOut(new PrintStream(buffer, true));
		try {
			DesTest.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		String printed = buffer.toString();
		// The expected strings are recomputed with the same generators, so the test checks what
		// DesTest prints, not fixed values.
		String key = KeyGenerator.generateKey("12345678909876543", "012345");
		assertTrue(printed.contains("secretKey = " + key));
		assertTrue(printed.contains("decrypt = " + key));
		assertTrue(printed.contains("response[9] = " + HotpGenerator.computeHotpResponseOnly(key, 9)));
		assertTrue(printed.contains("challenge-response[9] = " + HotpGenerator.computeHotpWithChallenge(key, "3317", 9)));
	}

	@Test
	public void keyIsHmacSha1OfSerialKeyedByActivationCodeCutTo20HexChars() throws Exception {
		Mac mac = Mac.getInstance("HmacSHA1");
		mac.init(new SecretKeySpec("012345".getBytes(), "HmacSHA1"));
		StringBuilder hex = new StringBuilder();
		for (byte b : mac.doFinal("12345678909876543".getBytes())) {
			hex.append(String.format("%02x", b));
		}
		// %02x writes each byte as two lowercase hex digits, so the first 20 characters are the
		// first 10 of the 20 tag bytes.
		assertEquals(hex.substring(0, 20), KeyGenerator.generateKey("12345678909876543", "012345"));
	}

	@Test
	public void aesRoundTripAndWrongPin() {
		String encrypted = AesCrypto.encrypt("1234", "0123456789abcdef0123");
		// A 20-character text is expected to encrypt to a 64-character string.
		assertEquals(64, encrypted.length());
		assertEquals("0123456789abcdef0123", AesCrypto.decrypt("1234", encrypted));
		// a PIN longer than 16 characters is cut to 16
		assertEquals("0123456789abcdef0123", AesCrypto.decrypt("1234ffffffffffff",
				AesCrypto.encrypt("1234ffffffffffffXYZ", "0123456789abcdef0123")));
		// The wrong PIN must not recover the text; any other result, including null, passes.
		assertNotEquals("0123456789abcdef0123", AesCrypto.decrypt("4321", encrypted));
		// a non-ASCII PIN has more bytes than its 16 padded characters
		assertEquals("0123456789abcdef0123", AesCrypto.decrypt("pin\u00e9",
				AesCrypto.encrypt("pin\u00e9", "0123456789abcdef0123")));
	}

	@Test
	public void hotpMatchesRfc4226TestValues() {
		String[] expected = { "755224", "287082", "359152", "969429", "338314",
				"254676", "287922", "162583", "399871", "520489" };
		for (int i = 0; i < expected.length; i++) {
			// The ASCII digits of the secret are the HMAC key bytes, and counters 0 to 9 are
			// checked in order.
			assertEquals(expected[i], HotpGenerator.computeHotpResponseOnly("12345678901234567890", i));
		}
	}

	@Test
	public void challengeIsHashedAfterTheCounter() throws Exception {
		Mac mac = Mac.getInstance("HmacSHA1");
		mac.init(new SecretKeySpec("12345678901234567890".getBytes(), "HmacSHA1"));
		// Counter 3 as 8 big-endian bytes comes first, then the challenge bytes in doFinal,
		// matching the order computeHotpWithChallenge feeds them.
		mac.update(new byte[] { 0, 0, 0, 0, 0, 0, 0, 3 });
		byte[] hash = mac.doFinal("3317".getBytes());
		// hash[19] is the last byte of the 20-byte tag. Its low 4 bits give an offset of 0 to 15,
		// so offset + 3 is at most 18 and stays inside the tag. Masking with 0x7f keeps the value
		// non-negative, and %06d zero-pads the remainder to six digits.
		int offset = hash[19] & 0xf;
		int binary = ((hash[offset] & 0x7f) << 24) | ((hash[offset + 1] & 0xff) << 16)
				| ((hash[offset + 2] & 0xff) << 8) | (hash[offset + 3] & 0xff);
		assertEquals(String.format("%06d", binary % 1000000),
				HotpGenerator.computeHotpWithChallenge("12345678901234567890", "3317", 3));
	}
}
