package com.elrobex.java.security;

// the J2ME edition's random source, named by the J2ME copy of BlockCipherPadding,
// which stays out of the build
public class SecureRandom {
}
