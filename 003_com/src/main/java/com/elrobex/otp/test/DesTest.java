/*
 * Demo that derives a secret key from a serial number and activation code, then round-trips it
 * through AES with a local password. It then prints HOTP responses for counters 0 to 9, with and
 * without a fixed challenge.
 */
package com.elrobex.otp.test;

import com.elrobex.otp.aes.AesCrypto;
import com.elrobex.otp.hotp.HotpGenerator;
import com.elrobex.otp.key.KeyGenerator;

public class DesTest {
	
	public static void main(String[] args) throws Exception {
		
		String serialNo = "12345678909876543";
		String activationCode = "012345";
		
		String secretKey = KeyGenerator.generateKey(serialNo, activationCode);
		System.out.println("secretKey = ".concat(secretKey));
		
		String sandiLokal = "ABCDEFGHIJ0123456789";
		// This 20-character password is cut to its first 16 characters to form the AES key.
		String encryptedSecretKey = AesCrypto.encrypt(sandiLokal, secretKey);
		
		System.out.println("encryptedSecretKey = ".concat(encryptedSecretKey));
		
		String decryptedSecretKey = AesCrypto.decrypt(sandiLokal, encryptedSecretKey);
		
		System.out.println("decrypt = ".concat(decryptedSecretKey));
		
		
		
		for (int i = 0; i < 10; i++) {
			System.out.println("response[" + i + "] = " + HotpGenerator.computeHotpResponseOnly(secretKey, i));
	
			String challenge = "3317";
			System.out.println("challenge-response[" + i + "] = " + HotpGenerator.computeHotpWithChallenge(secretKey, challenge, i));
		}
	}
}
