/*
 * Reads a password-encrypted PKCS#8 RSA private key from a DER stream and holds it for later
 * signing or decryption. inicia hands the stream to leeLlave. leeLlave first tries PBES1
 * decryption through JCE, then falls back to PBES2 through BouncyCastle block ciphers, using its
 * own PBKDF2 with HMAC-SHA256 when the key's parameters name that PRF. The decrypted
 * PrivateKeyInfo is rebuilt as an RSA key with the BC KeyFactory. The iniciado flag gates the
 * accessors and the modulus check against a certificate, so inicia must succeed before any of them
 * is used.
 */
package mx.gob.dravotra.sgi.SgiCripto;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.RSAPrivateKeySpec;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.DEREncodable;
import org.bouncycastle.asn1.DERInteger;
import org.bouncycastle.asn1.DERObject;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.pkcs.EncryptedPrivateKeyInfo;
import org.bouncycastle.asn1.pkcs.EncryptionScheme;
import org.bouncycastle.asn1.pkcs.PBKDF2Params;
import org.bouncycastle.asn1.pkcs.PrivateKeyInfo;
import org.bouncycastle.asn1.pkcs.RSAPrivateKeyStructure;
import org.bouncycastle.asn1.pkcs.PBES2Parameters;
import org.bouncycastle.asn1.ASN1InputStream;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.crypto.BufferedBlockCipher;
import org.bouncycastle.crypto.engines.DESedeEngine;
import org.bouncycastle.crypto.engines.AESEngine;
import org.bouncycastle.crypto.engines.RC2Engine;
import org.bouncycastle.crypto.engines.DESEngine;
import org.bouncycastle.crypto.paddings.PaddedBufferedBlockCipher;
import org.bouncycastle.crypto.generators.PKCS5S2ParametersGenerator;
import org.bouncycastle.crypto.PBEParametersGenerator;
import org.bouncycastle.crypto.params.ParametersWithIV;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.crypto.macs.HMac;
import org.bouncycastle.crypto.digests.SHA256Digest;

public class SgiLlavePrivada {
        
	// variables privadas de clase
	private boolean 		iniciado	= false;           // iniciado
	/**
	 * Null until inicia succeeds; it is also left null when the stream holds no DER object at all.
	 */
	private PrivateKey 	  llave    	= null;            // llave privada leida

	/**
	 * Both arguments are required. A null one fails with code -4 before the stream is touched. The
	 * fields change only when leeLlave returns without throwing, so a failed call keeps whatever
	 * an earlier successful call stored.
	 */
	public void inicia(InputStream aLlave, byte[] aPass) throws SgiCriptoException {
		if((aLlave==null)||(aPass==null)) {
			throw new SgiCriptoException("Par\u00c3\u00a1metro nulo." ,-4);
		}
		//
		llave = leeLlave(aLlave, aPass);
		//
		iniciado = true;
	}

 // ================================================== M E T O D O S   D E   A C C E S O 
 
 // metodo getLlave
 
    public PrivateKey getLlave() throws SgiCriptoException {
		// Unlike getRSAPrivateKey, an uninitialized object raises code 1000 here instead of
		// returning null.
		if(iniciado){
			return llave;
		}
		throw new SgiCriptoException("Objeto SgiLlavePrivada no inicializado." , 1000);
    }

 // metodo getRSAPrivateKey
 
    public RSAPrivateKey getRSAPrivateKey() throws SgiCriptoException {
        if(iniciado){
            // The key built by leeLlave comes from an RSAPrivateKeySpec, so the object it returns
            // is treated as an RSA key.
            return (RSAPrivateKey)llave;
        }
        // Callers must handle null here; getLlave throws instead.
        return null;
    }

 // =================================================   U T I L I D A D E S 

    public boolean correspondenciaConCertificado(SgiCertificado aCert) throws SgiCriptoException {  
        boolean bSalida = false;   
        if(iniciado){
            if(aCert == null){
                throw new SgiCriptoException("Objeto de certificado no iniciado." , 1000);
            }
            RSAPrivateKey llavePriv = getRSAPrivateKey();
            RSAPublicKey publica = aCert.getRSAPublicKey();
            if((llavePriv.getModulus()).compareTo(publica.getModulus())==0) {
                bSalida = true;
            }
        }else{  
            throw new SgiCriptoException("Objeto SgiLlavePrivada no iniciado." ,1000);
        }
        return bSalida;
    }  
  
    /**
     * PBES1 path: the algorithm identifier is a sequence of {oid, {salt, iterationCount}}, and
     * only the two OIDs listed below are accepted. Every failure inside, including an unsupported
     * OID, is rethrown as code 151, which leeLlave treats as the signal to try PBES2.
     */
    private PrivateKeyInfo descifraPkcs8Pbe(EncryptedPrivateKeyInfo aEpki
                                    , String aPass) throws SgiCriptoException {
        byte[] salt = new byte[8];
        try {   
            AlgorithmIdentifier sai = aEpki.getEncryptionAlgorithm();
            String oidid = sai.getObjectId().getId();
            String algoritmo = null;
            if(oidid.compareTo("1.2.840.113549.1.5.3") == 0) { 
                algoritmo = "PBEWithMD5AndDES";
            }
            if(oidid.compareTo("1.2.840.113549.1.5.1") == 0) { 
                algoritmo = "PBEWithMD2AndDES";
            }
            if(algoritmo == null){
                throw new SgiCriptoException("PBE no soportado", 151);
            }                              
            PBEKeySpec keySpec = new PBEKeySpec(aPass.toCharArray());
            DERObject derSai = sai.toASN1Object();
            ASN1Sequence algParams = ASN1Sequence.getInstance(derSai);
            SecretKeyFactory skf = SecretKeyFactory.getInstance(algoritmo);
            SecretKey sKey = skf.generateSecret(keySpec);
            // Element 1 of the AlgorithmIdentifier sequence is the PBE parameter sequence; its
            // element 0 is the salt OCTET STRING and element 1 the iteration count.
            DEREncodable elementoSecuencia2 = algParams.getObjectAt(1);
            DERObject algParams1 = elementoSecuencia2.getDERObject();            
            algParams = ASN1Sequence.getInstance(algParams1);
           DEREncodable algParams2 = algParams.getObjectAt(0);
            DERInteger  algParams3 = (DERInteger ) algParams.getObjectAt(1); 
            byte[] octets1 = algParams2.getDERObject().getDEREncoded();
            int count = algParams3.getValue().intValue();
            // The DER encoding of the salt starts with a tag byte and a length byte, so copying
            // from offset 2 skips both. For an encoding 04 08 s0 … s7, salt becomes s0 … s7. This
            // assumes an 8-byte salt.
            System.arraycopy(octets1, 2,
                                 salt, 0,8);
            PBEParameterSpec defParams = new PBEParameterSpec(salt, count);
            Cipher cipher = Cipher.getInstance(algoritmo +"/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, sKey, defParams);
            byte[] encoding = cipher.doFinal(aEpki.getEncryptedData());
            return new PrivateKeyInfo((ASN1Sequence)ASN1Object.fromByteArray(encoding));
        } catch(Exception e) {   
            throw new SgiCriptoException("Llave PKCS8 Malformada" ,151);
        }
    }
    
    /**
     * PBES2 path: the parameters are read as {keyDerivationFunc {oid, PBKDF2-params},
     * encryptionScheme {oid, params}}, and the raw password bytes are used for derivation. Any
     * exception, including the unsupported-cipher error (152), leaves as code 150 carrying the
     * original message.
     */
    private PrivateKeyInfo descifraPkcs8Pbes2(EncryptedPrivateKeyInfo epki
                                    , byte[] aPass) throws SgiCriptoException {
        try {
            PBEParametersGenerator generador = new PKCS5S2ParametersGenerator(); 
            ASN1Sequence pbes2 = (DERSequence)epki.getEncryptionAlgorithm().getParameters();
            ASN1Sequence kdf = ASN1Sequence.getInstance(pbes2.getObjectAt(0));
            ASN1Sequence kdfSeq = ASN1Sequence.getInstance(kdf.getObjectAt(1));
            // PBKDF2-params is {salt, iterationCount, keyLength?, prf?}. Only the PRF is a
            // sequence, so a sequence in the last position means a PRF is present.
            DEREncodable kdfPrf = kdfSeq.getObjectAt(kdfSeq.size() - 1);
            boolean prfSha256 = false;
            if(kdfPrf instanceof ASN1Sequence) {
                // This PBKDF2Params reads no PRF, so it is taken here and left out of the parameters.
                prfSha256 = AlgorithmIdentifier.getInstance(kdfPrf).getObjectId().getId().equals("1.2.840.113549.2.9");
                // The PBES2 structure is rebuilt without the PRF. For example, {salt, 2048, prfId}
                // becomes {salt, 2048}, wrapped again with the original KDF OID and encryption
                // scheme.
                ASN1EncodableVector sinPrf = new ASN1EncodableVector();
                for(int i = 0; i < kdfSeq.size() - 1; i++) {
                    sinPrf.add(kdfSeq.getObjectAt(i));
                }
                ASN1EncodableVector kdfSinPrf = new ASN1EncodableVector();
                kdfSinPrf.add(kdf.getObjectAt(0));
                kdfSinPrf.add(new DERSequence(sinPrf));
                ASN1EncodableVector pbes2SinPrf = new ASN1EncodableVector();
                pbes2SinPrf.add(new DERSequence(kdfSinPrf));
                pbes2SinPrf.add(pbes2.getObjectAt(1));
                pbes2 = new DERSequence(pbes2SinPrf);
            }
            PBES2Parameters sai = new PBES2Parameters(pbes2);
            PBKDF2Params params = PBKDF2Params.getInstance(sai.getKeyDerivationFunc().getParameters());
            EncryptionScheme cipherSchemeEA = sai.getEncryptionScheme();
            byte[] salte = params.getSalt();
            byte[] piv = null;
            int ksize = 0;
            if(params.getKeyLength() != null){
                ksize=params.getKeyLength().intValue()<<3;
            }
            int iter=params.getIterationCount().intValue();
            generador.init(aPass, salte, iter);
            String oidCifrado = sai.getEncryptionScheme().getObjectId().getId();
            org.bouncycastle.crypto.BlockCipher cipher = null;
            if(oidCifrado.compareTo("1.3.14.3.2.7") == 0) { // DES CBC
                cipher =  new DESEngine();
            }else if(oidCifrado.compareTo("1.3.14.3.2.17") == 0 || oidCifrado.compareTo("1.2.840.113549.3.7") == 0) {
                cipher =  new DESedeEngine();   // DES EDE3 CBC
            }else if(oidCifrado.compareTo("2.16.840.1.101.3.4.1.42") == 0) { // AES256 CBC
                cipher =  new AESEngine();
            }else if(oidCifrado.compareTo("1.2.840.113549.3.2") == 0) { // RC2 CBC
                cipher =  new RC2Engine();
            }
            if(cipher == null) {
                throw new SgiCriptoException("Algoritmo "+oidCifrado+" no soportado.", 152);
            }
            // Each supported cipher fixes its own key size in bits, and this value is what the
            // derivation below uses.
            if(cipher instanceof DESedeEngine) {   // DES EDE3 CBC
                ksize=192;
                // For DES-family and AES schemes, the scheme parameter is the IV itself as an
                // OCTET STRING.
                ASN1OctetString iv = (ASN1OctetString)cipherSchemeEA.getObject();
                piv = iv.getOctets();
            }else if(cipher instanceof DESEngine) { // DES CBC
                ksize=64;
                ASN1OctetString iv = (ASN1OctetString)cipherSchemeEA.getObject();
                piv = iv.getOctets();
            }else if(cipher instanceof AESEngine) {  // AES256 CBC
                ksize=256;
                ASN1OctetString iv = (ASN1OctetString)cipherSchemeEA.getObject();
                piv = iv.getOctets();
            }else if(cipher instanceof RC2Engine) { // RC2 CBC
                ksize=128;
                // RC2 parameters are a sequence {version, iv}. Only the IV at index 1 is taken,
                // and the key is always derived as 128 bits.
                DERObject r2per = cipherSchemeEA.getParameters().getDERObject();
                ASN1Sequence crpseq = ASN1Sequence.getInstance(r2per);
                crpseq.getObjectAt(0); // version del parametro RC2, no se usa
                DEROctetString iv1 = (DEROctetString)ASN1Sequence.getInstance(r2per).getObjectAt(1);
                piv = iv1.getOctets();
            }
            // CBC mode with the wrapper's default PKCS#7 padding, which is removed by doFinal when
            // decrypting.
            BufferedBlockCipher blockCipher = new PaddedBufferedBlockCipher(new  org.bouncycastle.crypto.modes.CBCBlockCipher(cipher));
            // When the PRF is the SHA-256 one, the key comes from derivaPbkdf2Sha256 with ksize>>3
            // bytes (256 bits → 32 bytes). Otherwise the PKCS5S2 generator, with its default PRF,
            // derives ksize bits. Both are paired with the IV read above.
            blockCipher.init(false, new ParametersWithIV(prfSha256
                    ? new KeyParameter(derivaPbkdf2Sha256(aPass, salte, iter, ksize >> 3))
                    : generador.generateDerivedParameters(ksize), piv));
            byte[] inBytes = epki.getEncryptedData();
            // The buffer is sized to the cipher's upper bound before padding removal. The DER
            // parser then reads the PrivateKeyInfo sequence from the start of it.
            byte[] outBytes = new byte[blockCipher.getOutputSize(inBytes.length)];
            int nBytes = blockCipher.processBytes(inBytes, 0,inBytes.length, outBytes, 0);
            blockCipher.doFinal(outBytes, nBytes);
            return new PrivateKeyInfo((ASN1Sequence)ASN1Object.fromByteArray(outBytes));
        } catch(Exception e) {
            throw new SgiCriptoException(e.getMessage() ,150);
        }
    }  
    
    /**
     * PBKDF2 (PKCS#5 v2) with HMAC-SHA256 as PRF; returns aLen bytes of derived key.
     */
    private static byte[] derivaPbkdf2Sha256(byte[] aPass, byte[] aSalt, int aIter, int aLen) {
        // HMac.doFinal resets the MAC while keeping the password key, so each new U value starts
        // from a clean state.
        HMac mac = new HMac(new SHA256Digest());
        mac.init(new KeyParameter(aPass));
        int hLen = mac.getMacSize();
        byte[] salida = new byte[aLen];
        byte[] u = new byte[hLen];
        byte[] t = new byte[hLen];
        // One pass per hLen-byte block (32 for SHA-256), with block numbers starting at 1. For
        // aLen=32 the loop runs once; for aLen=40 it runs twice and copies 8 bytes from the second
        // block.
        for (int bloque = 1, pos = 0; pos < aLen; bloque++, pos += hLen) {
            mac.update(aSalt, 0, aSalt.length);
            // The block number is appended as a 4-byte big-endian integer after the salt: block 1
            // adds 00 00 00 01.
            mac.update((byte)(bloque >>> 24));
            mac.update((byte)(bloque >>> 16));
            mac.update((byte)(bloque >>> 8));
            mac.update((byte)bloque);
            mac.doFinal(u, 0);
            // t starts as U1. Each further iteration hashes the previous U and XORs the result
            // into t, so with aIter of 1 or less, t is just U1.
            System.arraycopy(u, 0, t, 0, hLen);
            for (int i = 1; i < aIter; i++) {
                mac.update(u, 0, hLen);
                mac.doFinal(u, 0);
                for (int j = 0; j < hLen; j++) {
                    t[j] ^= u[j];
                }
            }
            // The last block is cut so that output never exceeds aLen bytes.
            System.arraycopy(t, 0, salida, pos, Math.min(hLen, aLen - pos));
        }
        return salida;
    }

    /**
     * Parses one DER object and decrypts it as EncryptedPrivateKeyInfo. An empty stream yields
     * null without error. The stream is closed in every case.
     */
    private PrivateKey leeLlave(InputStream aLlave , byte[] aPass) throws SgiCriptoException {  
        PrivateKey llave=null;
        try{
            ASN1InputStream derInput = new ASN1InputStream(aLlave);
            DERObject obj = derInput.readObject();
            if(obj !=null){
                PrivateKeyInfo epki=null;
                EncryptedPrivateKeyInfo encInfo = new EncryptedPrivateKeyInfo((ASN1Sequence)obj);
                try{
                    // The password bytes become a String using the platform's default charset for
                    // the JCE PBE key spec.
                    epki = descifraPkcs8Pbe(encInfo,new String(aPass));
                }catch(SgiCriptoException e){
                    // descifraPkcs8Pbe reports every failure as 151, so any PBES1 failure leads to
                    // the PBES2 attempt with the raw bytes.
                    if(e.getError() == 151){
                        epki = descifraPkcs8Pbes2(encInfo,(aPass));
                    }
                }
                // obtiene la llave privada
                DERObject objLlave = epki.getPrivateKey();
                RSAPrivateKeyStructure rsaLlave;
                // The decrypted key may already be parsed as an RSA structure or still be a plain
                // sequence; anything else is rejected.
                if((Object)objLlave instanceof RSAPrivateKeyStructure){
                    rsaLlave = (RSAPrivateKeyStructure)(Object)objLlave;
                }else if(objLlave instanceof ASN1Sequence){
                    rsaLlave = new RSAPrivateKeyStructure((ASN1Sequence)objLlave);
                }else{
                    throw new IllegalArgumentException("unknown object in factory: "+objLlave.getClass().getName());
                }
                // Only modulus and private exponent go into the spec; the CRT components in the
                // structure are not carried over.
                RSAPrivateKeySpec spec = new RSAPrivateKeySpec(rsaLlave.getModulus(), 
                        rsaLlave.getPrivateExponent()); 
                // The key algorithm OID from PrivateKeyInfo is used as the KeyFactory algorithm
                // name, which requires the BouncyCastle provider ("BC") to be registered.
                KeyFactory fact = KeyFactory.getInstance(epki.getAlgorithmId().getObjectId().getId(), "BC");
                llave = fact.generatePrivate(spec);                                    
            }                
        } catch(Exception e) {
            // Every failure while reading or decrypting, including the null and cast cases above,
            // is reported as code 150 with the underlying message.
            throw new SgiCriptoException("Llave privada estropeada o mal formada. [ "+e.getMessage()+"]" , 150);
        } finally {
            // cierre del stream
            try {
                // A close failure throws code 153, and an exception thrown from finally replaces
                // any code 150 exception already in flight.
                aLlave.close();
            } catch(IOException e2) {
                throw new SgiCriptoException("Error al cerrar el archivo." , 153);
            }
        }
        return llave;
    }    
}
