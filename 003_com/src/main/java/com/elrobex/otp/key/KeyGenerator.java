package com.elrobex.otp.key;

import com.elrobex.otp.hotp.HmacSha1;

import org.bouncycastle.util.encoders.Hex;

public class KeyGenerator {
	
	private KeyGenerator() {}
	
	public static String generateKey(String serialNo, String activationCode)
			throws KeyGeneratorException {
		          
		// bytes of activation code are used as a hash key
		HmacSha1 hmacSha1 = new HmacSha1();
		
		hmacSha1.init(activationCode.getBytes());
		
		// bytes of serial number are used within the message hashed
		byte[] serialNoInByte = serialNo.getBytes();
		
		hmacSha1.update(serialNoInByte, 0, serialNoInByte.length);
		
		byte[] out = hmacSha1.doFinal();
		
		String key = new String(Hex.encode(out));
	
		return getPaddedKey(key);
	}
	
    // truncates or pads the key with 'f' to exactly 20 characters
    private static String getPaddedKey(String str) {
		if (str.length() > 20) {
			return str.substring(0, 20);
			
		} else {
			int paddedlength = 20 - str.length();
			for(int i = 0; i < paddedlength; i++) {
				str = str.concat("f");
			}
		}
		return str;
    }
}
