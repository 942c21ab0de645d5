/*
 * Encrypts and decrypts byte arrays with AES in CBC mode with block padding, using a 32-byte key
 * taken from the SHA-256 hash of the given bytes. One cipher object is kept and re-initialised for
 * the needed direction on every encrypt or decrypt call, so calls on one instance must not
 * overlap. Both directions share process, which runs the buffered cipher to completion and trims
 * the output to the bytes actually produced. Empty input short-circuits to an empty array in both
 * directions.
 */
package org.welrono.app.sbkeyhook.model;

import org.bouncycastle.crypto.BufferedBlockCipher;
import org.bouncycastle.crypto.CryptoException;
import org.bouncycastle.crypto.Digest;
import org.bouncycastle.crypto.digests.SHA256Digest;
import org.bouncycastle.crypto.engines.AESEngine;
import org.bouncycastle.crypto.modes.CBCBlockCipher;
import org.bouncycastle.crypto.paddings.PaddedBufferedBlockCipher;
import org.bouncycastle.crypto.params.KeyParameter;

/**
 * AES(RijndaelのBlockSize128bit版)による暗号器・復号器です。
 */
final class AesCipher {
	//------------------------------------------------------------------------------------------------------
	// Field
	//------------------------------------------------------------------------------------------------------

	/** 暗号器・復号器。 */
	private final BufferedBlockCipher cipher;

	/** 鍵パラメータ。 */
	private final KeyParameter keyParam;

	//------------------------------------------------------------------------------------------------------
	// Constructor
	//------------------------------------------------------------------------------------------------------

	/**
	 * コンストラクタです。
	 * @param key
	 * 鍵の元となるバイト配列。鍵はこのSHA-256(32byte)ハッシュから生成されます。
	 * @exception NullPointerException
	 * keyがnullの場合にこの例外が発生します。
	 * @exception IllegalArgumentException
	 * keyが空の場合にこの例外が発生します。
	 */
	AesCipher(byte[] key) {
		if (key == null) {
			throw new NullPointerException();
		} else if (key.length == 0) {
			throw new IllegalArgumentException();
		}
		final Digest digest = new SHA256Digest();
		final byte[] hash = new byte[digest.getDigestSize()];
		digest.reset();
		digest.update(key, 0, key.length);
		// The 32-byte digest becomes the key, so a non-empty key of any length maps to an AES-256
		// key.
		digest.doFinal(hash, 0);
		this.keyParam = new KeyParameter(hash);
		this.cipher = new PaddedBufferedBlockCipher(new CBCBlockCipher(new AESEngine()));
	}

	//------------------------------------------------------------------------------------------------------
	// Method
	//------------------------------------------------------------------------------------------------------

	/**
	 * 指定のバイト配列を暗号化します。
	 * @param bytes
	 * 暗号化するバイト配列。
	 * @return
	 * 暗号化されたバイト配列。bytesが空の場合は空の配列。
	 * @exception NullPointerException
	 * bytesがnullの場合にこの例外が発生します。
	 * @exception CryptoException
	 * 暗号化に失敗した場合にこの例外が発生します。
	 */
	final byte[] encrypt(byte[] bytes) throws CryptoException {
		if (bytes == null) {
			throw new NullPointerException();
		} else if (bytes.length == 0) {
			// Skipping the cipher for empty input means an empty plaintext encrypts to zero bytes
			// rather than one padding block, and zero bytes decrypt back to an empty array.
			return new byte[0];
		}
		cipher.init(true, keyParam);
		return process(bytes);
	}

	/**
	 * このインスタンスで暗号化されたバイト配列を復号します。
	 * @param bytes
	 * 復号するバイト配列。
	 * @return
	 * 復号されたバイト配列。bytesが空の場合は空の配列。
	 * @exception NullPointerException
	 * bytesがnullの場合にこの例外が発生します。
	 * @exception CryptoException
	 * 復号に失敗した場合にこの例外が発生します。
	 */
	final byte[] decrypt(byte[] bytes) throws CryptoException {
		if (bytes == null) {
			throw new NullPointerException();
		} else if (bytes.length == 0) {
			return new byte[0];
		}
		cipher.init(false, keyParam);
		return process(bytes);
	}

	/**
	 * 暗号化・復号します。
	 * @param bytes
	 * 暗号化・復号対象のバイト配列。
	 * @return
	 * 暗号化・復号したバイト配列。
	 * 暗号文が壊れている場合はInvalidCipherTextExceptionがthrowされます。
	 * @exception NullPointerException
	 * bytesがnullの場合にこの例外が発生します。
	 * @exception CryptoException
	 * 暗号化・復号に失敗した場合にこの例外が発生します。
	 */
	private byte[] process(byte[] bytes) throws CryptoException {
		// getOutputSize gives an upper bound: encrypting 20 bytes reserves 32, and decrypting
		// those 32 bytes also reserves 32.
		final byte[] buffer = new byte[cipher.getOutputSize(bytes.length)];
		final int processSize;
		int bufferLength = processSize = cipher.processBytes(bytes, 0, bytes.length, buffer, 0);
		// doFinal handles the last block: on encryption it adds padding (20 plaintext bytes give
		// 16 from processBytes plus 16 here), and on decryption it strips it (16 plus 4 gives 20),
		// throwing InvalidCipherTextException when the padding is bad.
		bufferLength += cipher.doFinal(buffer, processSize);
		byte[] result = buffer;
		// Trimming is needed when padding removal left the buffer longer than the data, as in the
		// 20-of-32 decryption case.
		if (bufferLength < buffer.length) {
			result = new byte[bufferLength];
			System.arraycopy(buffer, 0, result, 0, result.length);
		}
		return result;
	}
}
