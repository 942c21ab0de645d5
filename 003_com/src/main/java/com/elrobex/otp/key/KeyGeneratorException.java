/*
 * Checked exception with a message, declared by KeyGenerator.generateKey.
 */
package com.elrobex.otp.key;

public class KeyGeneratorException extends Exception {

	private static final long serialVersionUID = 1L;

	public KeyGeneratorException(String msg) {
		super(msg);
	}

}
