/*
 * Encrypts and decrypts strings with AES in CBC mode with block padding. The key comes from a
 * password cut or padded to 16 characters. encrypt returns hex ciphertext and decrypt reverses it.
 * Both build a fresh cipher on each call, share the key derivation and cipherText, and return null
 * on failure.
 */
package com.elrobex.otp.aes;

import java.util.Arrays;

import org.bouncycastle.crypto.CipherParameters;
import org.bouncycastle.crypto.engines.AESEngine;
import org.bouncycastle.crypto.modes.CBCBlockCipher;
import org.bouncycastle.crypto.paddings.PaddedBufferedBlockCipher;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.util.encoders.Hex;

public class AesCrypto 
{
	private AesCrypto() {}
	
    private static byte[] cipherText(
		        PaddedBufferedBlockCipher    cipher,
		        byte[]              inText)
		        throws Exception
	{
		        // getOutputSize is an upper bound that includes the padded final block, so this
		        // buffer can be longer than the real output.
		        byte[]  ctBytes = new byte[cipher.getOutputSize(inText.length)];

		        int ctLength = cipher.processBytes(inText, 0, inText.length, ctBytes, 0);

		        // doFinal adds padding when encrypting or strips it when decrypting, and its byte
		        // count extends the running length.
		        ctLength += cipher.doFinal(ctBytes, ctLength);

		        byte[]  cipherText = new byte[ctLength];

		        System.arraycopy(ctBytes, 0, cipherText, 0, cipherText.length);

		        return cipherText;
	}
	  
	public static String encrypt(String sandiLokal, String secretKey)
	{
		PaddedBufferedBlockCipher cipher = new PaddedBufferedBlockCipher(
				new CBCBlockCipher(new AESEngine()));
		
		CipherParameters ciphParam = new KeyParameter(getKeyBytes(sandiLokal));
		
		cipher.init(true, ciphParam);
		
		try {
			// A 20-byte key pads to two 16-byte blocks, giving 64 hex characters.
			return new String(Hex.encode(cipherText(cipher, secretKey.getBytes())));
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return null;
	}
	
	public static String decrypt(String sandiLokal, String encryptedSecretKey)
	{
		PaddedBufferedBlockCipher cipher = new PaddedBufferedBlockCipher(
				new CBCBlockCipher(new AESEngine()));
		
		CipherParameters ciphParam = new KeyParameter(getKeyBytes(sandiLokal));
		
		cipher.init(false, ciphParam);
		
		try {
			// Invalid hex or a failed padding check throws; the exception is dropped and null is
			// returned.
			return new String(cipherText(cipher, Hex.decode(encryptedSecretKey)));
		} catch (Exception e) {
		}
		
		return null;
	}
	
    // key bytes of the padded password; lengths AES cannot use are cut to 16 bytes
    private static byte[] getKeyBytes(String sandiLokal) {
		byte[] key = getPaddedPassword(sandiLokal, 128).getBytes();
		// The padded password is always 16 characters, but multi-byte characters can make the byte
		// array longer.
		if (key.length == 16 || key.length == 24 || key.length == 32) {
			return key;
		}
		return Arrays.copyOf(key, 16);
    }
    
    // truncates or pads the password with 'f' to exactly keylength / 8 characters
    private static String getPaddedPassword(String str, int keylength) {
		// Example: a 20-character password gives 16 - 20 = -4, so its first 16 characters are
		// kept.
		int paddedlength = keylength / 8 - str.length();
		if (paddedlength < 0) {
			return str.substring(0, keylength / 8);
			
		} else {
			for(int i = 0; i < paddedlength; i++) {
				str = str.concat("f");
			}
		}
		return str;
    }
    

}
