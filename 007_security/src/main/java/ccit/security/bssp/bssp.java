/*
 * Static helpers for RSA key generation, signing and verification, RSA encryption, certificate
 * checks and a digital envelope, with keys passed as raw DER bytes rather than key objects.
 * generateRSAKeyPair strips the X.509 and PKCS#8 wrappers from JCA-generated keys and keeps the
 * inner key encodings. Numeric type codes select algorithms: 257, 258 and 259 pick MD2, MD5 or
 * SHA-1 with RSA, and 513 or 514 pick DES or DESede. The methods share no state, and the byte
 * layout written by SealEnvelopWithCert is the one OpenEnvelop parses.
 */
package ccit.security.bssp;

import ccit.security.Digest;
import ccit.security.PrivateKeyFromDER;
import ccit.security.bssp.base.BaseSoft;
import ccit.security.key.RSAKey;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import org.bouncycastle.asn1.ASN1InputStream;
import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.DERBitString;
import org.bouncycastle.asn1.DERObject;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.DERSequence;

public class bssp {
	/**
	 * Generates a key pair of modulusLen bits with the default JCA provider, then unwraps both
	 * encoded keys with Bouncy Castle ASN.1 parsing so the returned pair carries the inner DER
	 * keys plus the public key object.
	 */
	public static RSAKeyPair generateRSAKeyPair(int modulusLen) throws Exception
	{
		RSAKeyPair keypair = new RSAKeyPair();
		KeyPairGenerator keygen = KeyPairGenerator.getInstance("RSA");				
		keygen.initialize(modulusLen);			
		KeyPair keys = keygen.generateKeyPair();		
		RSAPublicKey pubkey = (RSAPublicKey)keys.getPublic();
		RSAPrivateKey prikey = (RSAPrivateKey)keys.getPrivate();
		byte[] pubkeybyte = pubkey.getEncoded();
		byte[] prikeybyte = prikey.getEncoded();
		
		// The public encoding is a SubjectPublicKeyInfo sequence: index 0 is the algorithm
		// identifier, index 1 the bit string read below.
		ByteArrayInputStream bIn =  new ByteArrayInputStream(pubkeybyte);
		ASN1InputStream  ais = new ASN1InputStream(bIn);
		DERObject dobj = ais.readObject();	
		DERSequence ass = (DERSequence)dobj;
	
		bIn.close();
		bIn=null;
	
		// SubjectPublicKeyInfo: the bit string holds the PKCS#1 public key
		DERBitString pubOct = DERBitString.getInstance(ass.getObjectAt(1));
					
		// The private encoding is a PrivateKeyInfo sequence of version, algorithm identifier and
		// key octet string, hence index 2.
		bIn =  new ByteArrayInputStream(prikeybyte);
		ASN1InputStream  ais1 = new ASN1InputStream(bIn);
		DERObject dobj1 = ais1.readObject();			
		DERSequence ass1 = (DERSequence)dobj1;
	
		bIn.close();
		bIn=null;

		// PKCS#8 PrivateKeyInfo: the octet string holds the PKCS#1 private key
		ASN1OctetString priOct = DEROctetString.getInstance(ass1.getObjectAt(2));			
						
		keypair.setPrikeyDERString(priOct.getOctets());
		keypair.setPubkeyDERString(pubOct.getBytes());
		keypair.setPubkey(pubkey);
		return keypair;
	}
	
	public static byte[] Sign(int type, byte[] keyDERString, byte[] indata) throws Exception 
	{
		// SHA1WITHRSA is the fallback, so any type besides 257 and 258 signs with SHA-1; for
		// example type 258 gives MD5WITHRSA.
		String Algorithms = "SHA1WITHRSA";
		PrivateKey privatekey=PrivateKeyFromDER.getRPKS(keyDERString);
		if(type == 257){
			Algorithms = "MD2WITHRSA";
		}else if (type == 258){
			Algorithms = "MD5WITHRSA";
		}else if (type == 259){
			Algorithms = "SHA1WITHRSA";
		}
							
		Signature signet = Signature.getInstance(Algorithms);	
		signet.initSign(privatekey);
		signet.update(indata);
		byte[] signed = signet.sign();
		return signed;
	}
	
	public static int Verify(int type, byte[] keyDERString, byte[] indata, byte[] sd) throws Exception 
	{
		int nFlag = -1;
		boolean bFlag = false;
		String Algorithms = "SHA1WITHRSA";
		
		if(type == 257){
			Algorithms = "MD2WITHRSA";
		}else if (type == 258){
			Algorithms = "MD5WITHRSA";
		}else if (type == 259){
			Algorithms = "SHA1WITHRSA";
		}

		// BaseSoft reports a boolean, which is mapped to 0 for a valid signature and -1 otherwise.
		bFlag = BaseSoft.verify(Algorithms, keyDERString, indata, sd );
		
		if(bFlag){
			nFlag = 0;
		}else{
			nFlag = -1;
		}
		
	    return nFlag;		
	}
	
	public static byte[] Cryption(int type, byte[] keyDERString, boolean bEncryption, byte[] inData) throws Exception 
	{
		String Algorithms = "RSA"; 
		byte[] outdata;
		
		// The same DER bytes are loaded as both private and public key; bEncryption decides which
		// of the two BaseSoft uses.
		RSAKey key = new RSAKey();
	    key.setPrivatekey(keyDERString, null);
	    key.setPublickey(keyDERString);

	    if(bEncryption){
	    	outdata = BaseSoft.encrypt("RSAPubKey", key, inData);
	    }else{
	    	outdata = BaseSoft.decrypt("RSAPriKey", key, inData);
	    }
	    
	    return outdata;		
	}
	
	public static int VerifyWithCert(int type, byte[] keyDERString, byte[] indata, byte[] sd) throws Exception 
	{
		int nFlag = -1;
		int Algorithms = 0;

		// Type 258 becomes code 2, 259 becomes code 1, and every other type passes code 0 to
		// BaseSoft.VerifySignature, whose result is returned unchanged.
		if(type == 258){
			Algorithms = 2;
		}else if (type == 259){
			Algorithms = 1;
		}

		nFlag = BaseSoft.VerifySignature(sd,indata,keyDERString,Algorithms);
		
	    return nFlag;		
	}
	
	public static int VerifyCert(byte[] certDERString,byte[] caCertDERString)
	{
		int nFlag = -1;
		nFlag = BaseSoft.VerifyCert(certDERString,caCertDERString);
		return nFlag;
	}

	// Envelope layout: type, cipher length, cipher data, wrapped key length, wrapped key
	public static byte[] SealEnvelopWithCert(int type, byte[] certDERString, byte[] caCertDERString){
		int nFlag = -1;
		boolean rc = false;
		byte[] btArr = null;
		int alglen = 0;
		X509Certificate certobj;
		String Algorithms = "DES";
		DERBitString pubOct;
		DERSequence ass;
		
		try{
			// Type 513 takes an 8-byte DES key and 514 a 16-byte DESede key.
			if(type == 513) {
				alglen = 8;
				Algorithms = "DES";
			}else if (type == 514){
				alglen = 16;
				Algorithms = "DESede";
			}
			byte[] t_randomkey = BaseSoft.creatRandomKey();
			// The session key is the first alglen bytes of an MD5 digest of random bytes; MD5
			// yields 16 bytes, so 514 uses the whole digest and 513 its first 8 bytes.
			byte[] randomkey = Digest.digestWithMD5(t_randomkey);
			byte[] rankey = new byte[alglen];
			System.arraycopy(randomkey, 0, rankey, 0, alglen);
			SecretKey deskey2 =	new SecretKeySpec(rankey, Algorithms);
			Cipher c1 = Cipher.getInstance(Algorithms);
			c1.init(Cipher.ENCRYPT_MODE, deskey2);
			// The caCertDERString bytes are the payload sealed under the session key.
			byte[] cipherByte = c1.doFinal(caCertDERString);	
			ByteArrayInputStream bIn =  new ByteArrayInputStream(certDERString);
			CertificateFactory fact = CertificateFactory.getInstance("X.509");
			certobj = (X509Certificate) fact.generateCertificate(bIn);			
			PublicKey k = certobj.getPublicKey();	

			ByteArrayInputStream bIn1 = new ByteArrayInputStream(k.getEncoded());
			ASN1InputStream ais = new ASN1InputStream(bIn1);
			DERObject dobj = ais.readObject();
			ass = (DERSequence)dobj;
			bIn.close();
			bIn=null;

			// Index 1 of the certificate's SubjectPublicKeyInfo holds the PKCS#1 RSA key used to
			// wrap the random bytes.
			pubOct = DERBitString.getInstance(ass.getObjectAt(1));

			RSAKey key = new RSAKey();
			key.setPublickey(pubOct.getBytes());
			// The raw random bytes, not the derived key, are RSA-encrypted, so the receiver must
			// repeat the MD5 step to rebuild the session key.
			byte[] outdata = BaseSoft.encrypt("RSAPubKey", key, t_randomkey);
			ByteArrayOutputStream btOut = new ByteArrayOutputStream();
			DataOutputStream dataOut = new DataOutputStream(btOut);
			// DataOutputStream writes each length as a 4-byte big-endian int ahead of its data.
			dataOut.writeInt(type);
			dataOut.writeInt(cipherByte.length);
			dataOut.write(cipherByte);
			dataOut.writeInt(outdata.length);
			dataOut.write(outdata);
			dataOut.flush();
			btArr = btOut.toByteArray();		
		}catch(Exception xe){
			xe.printStackTrace();
		}
		return btArr;
	}
	
	
	public static byte[] OpenEnvelop(int type,byte[] keyDERString, byte[] envelopString){
		int nFlag = -1;
		boolean rc = false;
		byte[] btArr = null;
		int cipLen = 0;
		int specLen = 0;
		byte[] clearByte = null;
		String Algorithms = "DES";
 		int alglen = 0;
 		byte[] cipherByte;
		
		try {
			// The cipher is chosen from the type argument before the header is read.
			if(type == 513) {
				alglen = 8;
				Algorithms = "DES";
			}else if (type == 514){
				alglen = 16;
				Algorithms = "DESede";
			}
			ByteArrayInputStream btOut = new ByteArrayInputStream(envelopString);
			DataInputStream dataOut = new DataInputStream(btOut);
			// The type read from the envelope overwrites the parameter, but the algorithm was
			// already fixed from the caller's value.
			type = dataOut.readInt();
			cipLen = dataOut.readInt();
			cipherByte = new byte[cipLen];
			// Each array is sized by its length prefix, so the parsing order must match the layout
			// written by SealEnvelopWithCert.
			dataOut.read(cipherByte);
			specLen = dataOut.readInt();
			byte[] secdata = new byte[specLen];
			dataOut.read(secdata);
			RSAKey key = new RSAKey();
			key.setPrivatekey(keyDERString, null);
			byte[] pSecdata = BaseSoft.decrypt("RSAPriKey", key, secdata);
			// Rebuilds the session key exactly as the sealing side did: MD5 of the unwrapped
			// random bytes, truncated to alglen.
			byte[] randomkey = Digest.digestWithMD5(pSecdata);
			byte[] rankey = new byte[alglen];
			System.arraycopy(randomkey, 0, rankey, 0, alglen);

			Cipher c1 = Cipher.getInstance(Algorithms);
			SecretKey deskey =  new SecretKeySpec(rankey,Algorithms);
			c1.init(Cipher.DECRYPT_MODE, deskey);
			clearByte = c1.doFinal(cipherByte);
		}catch (Exception xe) {
			xe.printStackTrace();
		}
		return clearByte;
	}
	
	/**
	 * All certificate parsing is left to the CERT_INFO constructor.
	 */
	public static CERT_INFO GetCertInfo(byte[] certDERString) throws Exception 
	{
		CERT_INFO certinfo = new CERT_INFO(certDERString);	
	    return certinfo;		
	}
}
