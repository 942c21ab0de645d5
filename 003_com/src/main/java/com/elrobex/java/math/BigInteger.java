package com.elrobex.java.math;

// the J2ME edition's big-integer type, named by the J2ME copies of the BouncyCastle
// interfaces (DSA, BasicAgreement), which stay out of the build
public class BigInteger {
}
