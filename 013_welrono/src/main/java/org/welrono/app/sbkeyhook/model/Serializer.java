/*
 * Turns a KeyHookDocument into AES-encrypted bytes and back, keyed by a password. Each instance
 * serves one direction only: getSerializeInstance keeps a document for doSerialize,
 * getDeserializeInstance keeps none for deserialize, and each of those methods throws
 * IllegalStateException on an instance of the other kind. Saving runs save, then
 * AesCipher.encrypt, then copies the result to the output; loading reads the whole file, runs
 * AesCipher.decrypt, then load. An empty document writes zero bytes, and a zero-byte file loads as
 * an empty document.
 */
package org.welrono.app.sbkeyhook.model;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;

import org.bouncycastle.crypto.InvalidCipherTextException;
import org.welrono.app.sbkeyhook.SBKeyHook;
import org.welrono.lib.io.FileUtilities;
import org.welrono.lib.model.AbstractSerializer;
import org.welrono.lib.util.Utilities;

/**
 * SBKeyHookDocumentのSerializerです。
 */
public final class Serializer extends AbstractSerializer {
	//------------------------------------------------------------------------------------------------------
	// Field
	//------------------------------------------------------------------------------------------------------

	/** HookDocument。 */
	private final KeyHookDocument document;

	/** 暗号化用のパスワード。 */
	private final String password;

	//------------------------------------------------------------------------------------------------------
	// Static Method
	//------------------------------------------------------------------------------------------------------

	/**
	 * HookDocumentをシリアライズするためのインスタンスを取得します。
	 * @param password
	 * 暗号化用のパスワード。
	 * @param document
	 * シリアライズするHookDocument。
	 * @return
	 * Serializerのインスタンス。
	 * @exception NullPointerException
	 * password、documentがnullの場合にこの例外が発生します。
	 * @exception IllegalArgumentException
	 * passwordが空の場合にこの例外が発生します。
	 */
	public static Serializer getSerializeInstance(String password, KeyHookDocument document) {
		if (password == null) {
			throw new NullPointerException();
		} else if (password.length() == 0) {
			throw new IllegalArgumentException();
		} else if (document == null) {
			throw new NullPointerException();
		}
		// The constructors do no checks, so the factories are the only place the password and
		// document are validated.
		return new Serializer(password, document);
	}

	/**
	 * HookDocumentをデシリアライズするためのインスタンスを取得します。
	 * @param password
	 * 復号用のパスワード。
	 * @return
	 * Serializerのインスタンス。
	 * @exception NullPointerException
	 * passwordがnullの場合にこの例外が発生します。
	 * @exception IllegalArgumentException
	 * passwordが空の場合にこの例外が発生します。
	 */
	public static Serializer getDeserializeInstance(String password) {
		if (password == null) {
			throw new NullPointerException();
		} else if (password.length() == 0) {
			throw new IllegalArgumentException();
		}
		return new Serializer(password);
	}

	//------------------------------------------------------------------------------------------------------
	// Constructor
	//------------------------------------------------------------------------------------------------------

	/**
	 * コンストラクタです。
	 */
	private Serializer(String password, KeyHookDocument document) {
		this.password = password;
		this.document = document;
	}

	/**
	 * コンストラクタです。
	 */
	private Serializer(String password) {
		this.password = password;
		this.document = null;
	}

	//------------------------------------------------------------------------------------------------------
	// Method
	//------------------------------------------------------------------------------------------------------

	/**
	 * 指定されたファイルからHookDocumentをデシリアライズします。
	 * @param file
	 * デシリアライズ元のファイル。
	 * @return
	 * デシリアライズされたHookDocument。復号に失敗した場合はnull。
	 * @exception NullPointerException
	 * fileがnullの場合にこの例外が発生します。
	 * @exception Exception
	 * デシリアライズに失敗した場合にこの例外が発生します。
	 */
	public final KeyHookDocument deserialize(File file) throws Exception {
		// A set document marks a serialize-only instance.
		if (document != null) {
			throw new IllegalStateException();
		} else if (file == null) {
			throw new NullPointerException();
		} else if (!file.exists()) {
			throw new IllegalArgumentException();
		}
		KeyHookDocument result = null;
		// The file is opened only after the existence check and is closed in the finally block
		// whatever happens inside.
		final InputStream input = new FileInputStream(file);
		try {
			final ByteArrayOutputStream output = new ByteArrayOutputStream();
			FileUtilities.duplicateStream(input, output);
			// password.getBytes uses the platform default charset, so a non-ASCII password must be
			// read with the same charset it was saved with to derive the same key.
			final AesCipher aesCipher = new AesCipher(password.getBytes());
			final byte[] encryptedBytes = aesCipher.decrypt(output.toByteArray());
			// These bytes are the decrypted UTF-8 text, which load then parses.
			final InputStream stream = new ByteArrayInputStream(encryptedBytes);
			result = KeyHookDocument.load(stream);
		} catch (InvalidCipherTextException ex) {
			Utilities.reportException("", ex);
		} finally {
			try {
				input.close();
			} catch (Exception ex) {
				SBKeyHook.reportException(ex);
			}
		}
		return result;
	}

	//------------------------------------------------------------------------------------------------------
	// Overrided Method
	//------------------------------------------------------------------------------------------------------

	/**
	 * 指定されたOutputStreamにHookDocumentをシリアライズします。
	 * @param output
	 * シリアライズされたHookDocumentの書き出し先。
	 * @exception NullPointerException
	 * outputがnullの場合にこの例外が発生します。
	 * @exception Exception
	 * シリアライズに失敗した場合にこの例外が発生します。
	 */
	protected final void doSerialize(OutputStream output) throws Exception {
		if (document == null) {
			throw new IllegalStateException();
		} else if (output == null) {
			throw new NullPointerException();
		}
		final ByteArrayOutputStream byteOutput = new ByteArrayOutputStream();
		InputStream input = null;
		try {
			// save closes byteOutput through its writer, but closing a ByteArrayOutputStream has
			// no effect, so toByteArray still returns the saved text.
			document.save(byteOutput);
			final AesCipher aesCipher = new AesCipher(password.getBytes());
			final byte[] encryptedBytes = aesCipher.encrypt(byteOutput.toByteArray());
			input = new ByteArrayInputStream(encryptedBytes);
			// output itself is not closed here.
			FileUtilities.duplicateStream(input, output);
		} finally {
			// input stays null if save or encrypt threw, hence the check.
			if (input != null) {
				input.close();
			}
			byteOutput.close();
		}
	}
}
