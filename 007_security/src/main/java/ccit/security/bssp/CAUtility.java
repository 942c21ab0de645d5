/*
 * Wraps RSA key generation, signing, signature checks, raw RSA encryption and a DES or triple-DES
 * digital envelope behind static methods that take DER byte strings and small integer type codes.
 * Keys are rebuilt as Java or RSAKey objects on each call, and most of the work is passed to
 * BaseSoft; the methods with a try block print failures and rethrow them as CrypException with an
 * ErrorConstant code. The envelope methods share one scheme: a random seed is hashed with MD5, its
 * first 8 or 16 bytes become the session key, the seed itself is RSA-encrypted, and openEnvelop
 * reverses this from the packed layout the two seal methods write.
 */
package ccit.security.bssp;

import ccit.security.Digest;
import ccit.security.PrivateKeyFromDER;
import ccit.security.bssp.base.BaseSoft;
import ccit.security.bssp.base.ex.CrypException;
import ccit.security.bssp.common.ErrorConstant;
import ccit.security.key.RSAKey;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.security.InvalidParameterException;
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

public class CAUtility {

   	/**
   	 * Returns a pair whose DER strings are the inner PKCS#1 key bodies rather than the full X.509
   	 * and PKCS#8 encodings the JCA produces; the public key object is stored as well.
   	 */
   	public static RSAKeyPair generateRSAKeyPair(int modulusLen) throws Exception {
   		RSAKeyPair keypair=new RSAKeyPair();

   		KeyPairGenerator keygen=null;
   		try {
   			keygen = KeyPairGenerator.getInstance("RSA");
   			// A modulus length the provider rejects raises InvalidParameterException, reported
   			// below as CE_MODULUS_UNSPPORT; any other failure becomes CE_FAIL.
   			keygen.initialize(modulusLen);
   			KeyPair keys=keygen.generateKeyPair();
   			RSAPublicKey pubkey=(RSAPublicKey)keys.getPublic();
   			RSAPrivateKey prikey=(RSAPrivateKey)keys.getPrivate();

   			byte[] pubkeybyte = pubkey.getEncoded();
   			byte[] prikeybyte = prikey.getEncoded();

   			ByteArrayInputStream bIn = new ByteArrayInputStream(pubkeybyte);
   			ASN1InputStream ais=new ASN1InputStream(bIn);
   			DERObject dobj=ais.readObject();
   			// The public encoding is SubjectPublicKeyInfo, a SEQUENCE of AlgorithmIdentifier and
   			// BIT STRING, so element 1 carries the RSAPublicKey bytes.
   			DERSequence ass=(DERSequence)dobj;
   			bIn.close();
   			bIn=null;

   			DERBitString pubOct=DERBitString.getInstance(ass.getObjectAt(1));

   			bIn = new ByteArrayInputStream(prikeybyte);
   			ASN1InputStream ais1=new ASN1InputStream(bIn);
   			DERObject dobj1=ais1.readObject();
   			DERSequence ass1=(DERSequence)dobj1;
   			bIn.close();
   			bIn=null;

   			// PKCS#8 PrivateKeyInfo is a SEQUENCE of version, AlgorithmIdentifier and OCTET
   			// STRING, so element 2 holds the RSAPrivateKey encoding.
   			ASN1OctetString priOct=DEROctetString.getInstance(ass1.getObjectAt(2));
   			keypair.setPrikeyDERString(priOct.getOctets());
   			keypair.setPubkeyDERString(pubOct.getBytes());
   			keypair.setPubkey(pubkey);
   			return keypair;
   		}catch(InvalidParameterException ex){
   			ex.printStackTrace();
   			throw new CrypException(ErrorConstant.CE_MODULUS_UNSPPORT,"Don't Support Your Modulus Length");
   		}catch(Exception exc){
   			exc.printStackTrace();
   			throw new CrypException(ErrorConstant.CE_FAIL,"Operation Fail");
   		}
	}

   	/**
   	 * Type codes map 257 to MD2, 258 to MD5 and 259 to SHA-1, each with RSA. Key parsing and the
   	 * type check run outside the try, so their exceptions reach the caller unchanged; only errors
   	 * from the Signature steps become CE_SIGN_FAIL.
   	 */
   	public static byte[] sign(int type,byte[] keyDERString,byte[] indata) throws Exception {
   		 String Algorithms="";
   		 PrivateKey privatekey=PrivateKeyFromDER.getRPKS(keyDERString);
   		 if(type==257)
   			 Algorithms="MD2WITHRSA";
   		 else if(type==258)
   			 Algorithms="MD5WITHRSA";
   		 else if(type==259)
   			 Algorithms="SHA1WITHRSA";
   		 else
   			 throw new CrypException(ErrorConstant.CE_ALGRITHM_UNSPPORT,"Don't Support Your Algorithms");
   		 try{
   			 Signature signet=Signature.getInstance(Algorithms);
   			 signet.initSign(privatekey);
   			 signet.update(indata);
   			 byte[] signed=signet.sign();
   			 return signed;
   		 }catch(Exception exc){
   			 exc.printStackTrace();
   			 throw new CrypException(ErrorConstant.CE_SIGN_FAIL,"Sign Fail");
   		 }
	}

   	/**
   	 * Returns 0 when BaseSoft accepts the signature and ErrorConstant.CE_FAIL when it does not;
   	 * exceptions thrown by BaseSoft.verify are not caught here.
   	 */
   	public static int verify(int  type,byte[] keyDERString,byte[] indata,byte[] sd) throws Exception {
   		int nFlag=-1;
   		String Algorithms="";
   		if(type==257)
   			Algorithms="MD2WITHRSA";
   		else if(type==258)
   			Algorithms="MD5WITHRSA";
   		else if(type==259)
   			Algorithms="SHA1WITHRSA";
   		else
   			throw new CrypException(ErrorConstant.CE_ALGRITHM_UNSPPORT,"Don't Support Your Algorithms");
   		boolean bFlag=BaseSoft.verify(Algorithms,keyDERString,indata,sd);
   		if(bFlag)
   			nFlag=0;
   		else
   			nFlag=ErrorConstant.CE_FAIL;
   		return nFlag;
	}

   	/**
   	 * Loads the same DER bytes as both private and public key, then encrypts with the public half
   	 * or decrypts with the private half depending on bEncryption. Errors in either direction are
   	 * reported as CE_DECRYPT_FAIL, while errors from loading the key happen before the try and
   	 * pass through unchanged.
   	 */
   	public static byte[] cryption(int type,byte[] keyDERString,boolean bEncryption,byte[] inData) throws Exception {
   		String Algorithms="RSA";
   			RSAKey key = new RSAKey();
   			key.setPrivatekey(keyDERString,null);
   			key.setPublickey(keyDERString);
   			try{
   				byte[] outdata;
   				if (bEncryption){
   					outdata = BaseSoft.encrypt("RSAPubKey",key, inData);
   				}else{
   					outdata = BaseSoft.decrypt("RSAPriKey",key, inData);
   				}
   				return outdata;
   			}catch(Exception exc){
   				exc.printStackTrace();
   				throw new CrypException(ErrorConstant.CE_DECRYPT_FAIL,"Decrypt Fail");
   			}
	}
   	/**
   	 * Mirror of cryption with the key roles swapped: encryption uses the private half and
   	 * decryption the public half, the pattern of a raw RSA signature and its recovery.
   	 */
   	public static byte[] revcryption(int type,byte[] keyDERString,boolean bEncryption,byte[] inData) throws Exception {
   		String Algorithms="RSA";
   			RSAKey key = new RSAKey();
   			key.setPrivatekey(keyDERString,null);
   			key.setPublickey(keyDERString);
   			try{
   				byte[] outdata;
   				if (bEncryption){
   					outdata = BaseSoft.revencrypt("RSAPriKey",key, inData);
   				}else{
   					outdata = BaseSoft.revdecrypt("RSAPubKey",key, inData);
   				}
   				return outdata;
   			}catch(Exception exc){
   				exc.printStackTrace();
   				throw new CrypException(ErrorConstant.CE_DECRYPT_FAIL,"Decrypt Fail");
   			}
	}

   	/**
   	 * Maps 258 to code 2 and 259 to code 1 for BaseSoft.VerifySignature and returns its result as
   	 * is; 257 is rejected here, unlike in verify.
   	 */
   	public static int verifyWithCert(int  type,byte[] keyDERString,byte[] indata,byte[] sd) throws Exception {
		int nFlag=-1;
		int Algorithms=0;
		if(type==258)
			Algorithms=2;
		else if(type==259)
			Algorithms=1;
		else
			throw new CrypException(ErrorConstant.CE_ALGRITHM_UNSPPORT,"Don't Support Your Algorithms");
		nFlag=BaseSoft.VerifySignature(sd,indata,keyDERString,Algorithms);
		return nFlag;
	}

   	/**
   	 * Returns BaseSoft.VerifyCert's status directly, with no exception translation.
   	 */
   	public static int verifyCert(byte[] certDERString,byte[] caCertDERString) {
		int nFlag=-1;
		nFlag=BaseSoft.VerifyCert(certDERString,caCertDERString);
		return nFlag;
	}
   	/**
   	 * Encrypts caCertDERString under a fresh session key and wraps that key for the public key
   	 * found inside the X.509 certificate in certDERString. The unsupported-type CrypException is
   	 * thrown inside the try, so callers receive it rewrapped as CE_FAIL.
   	 */
   	public static byte[] sealEnvelopWithCert(int type,byte[] certDERString,byte[] caCertDERString) throws Exception {
		int nFlag=-1;
		boolean rc=false;
		byte [] btArr=null;

		int alglen=0;
		String Algorithms="DES";

		try{
			if(type==513)
			{
				alglen=8;
				Algorithms="DES";
			}else if(type==514){
				alglen=16;
				Algorithms="DESede";
			}else{
				throw new CrypException(ErrorConstant.CE_ALGRITHM_UNSPPORT,"Don't Support Your Algorithms");
			}
			// The session key is the first alglen bytes of the MD5 of the random seed: for 514
			// that is all 16 digest bytes, for 513 the first 8. Only the seed is wrapped, so
			// openEnvelop must hash it the same way to rebuild the key.
			byte[] t_randomkey=BaseSoft.creatRandomKey();
			byte[] randomkey=Digest.digestWithMD5(t_randomkey);
			byte[] rankey=new byte[alglen];
			System.arraycopy(randomkey,0,rankey,0,alglen);

			SecretKey deskey2=new SecretKeySpec(rankey,Algorithms);

			// The bare algorithm name leaves mode and padding to the provider default; openEnvelop
			// builds its cipher from the same name so both sides agree.
			Cipher c1=Cipher.getInstance(Algorithms);
			c1.init(Cipher.ENCRYPT_MODE,deskey2);
			byte[] cipherByte = c1.doFinal(caCertDERString);

			ByteArrayInputStream bIn = new ByteArrayInputStream(certDERString);
			CertificateFactory fact =CertificateFactory.getInstance("X.509");
			X509Certificate certobj = (X509Certificate)fact.generateCertificate(bIn);
			PublicKey k = certobj.getPublicKey();

			ByteArrayInputStream bIn1 = new ByteArrayInputStream(k.getEncoded());
			ASN1InputStream ais=new ASN1InputStream(bIn1);
			DERObject dobj=ais.readObject();
			DERSequence ass=(DERSequence)dobj;
			bIn.close();
			bIn=null;
			// Element 1 of the SubjectPublicKeyInfo is the BIT STRING holding the RSAPublicKey,
			// the same form generateRSAKeyPair stores as its public DER string.
			DERBitString pubOct=DERBitString.getInstance(ass.getObjectAt(1));

			RSAKey key = new RSAKey();
			key.setPublickey(pubOct.getBytes());
			byte[] outdata =BaseSoft.encrypt("RSAPubKey",key,t_randomkey);

			// envelope layout: type, cipher length, cipher, wrapped key length, wrapped key
			ByteArrayOutputStream btOut=new ByteArrayOutputStream();
			DataOutputStream dataOut=new DataOutputStream(btOut);
			dataOut.writeInt(type);
			dataOut.writeInt(cipherByte.length);
			dataOut.write(cipherByte);
			dataOut.writeInt(outdata.length);
			dataOut.write(outdata);
			dataOut.flush();
			btArr=btOut.toByteArray();
			return  btArr;
		}catch(Exception xe){
			xe.printStackTrace();
			throw new CrypException(ErrorConstant.CE_FAIL,"Operation Fail");
		}
	}
   	/**
   	 * Same as sealEnvelopWithCert except that certDERString is passed straight to
   	 * RSAKey.setPublickey, so here it must already hold public-key bytes rather than a
   	 * certificate.
   	 */
   	public static byte[] sealEnvelop(int type,byte[] certDERString,byte[] caCertDERString) throws Exception {
		int nFlag=-1;
		boolean rc=false;
		byte [] btArr=null;

		int alglen=0;
		String Algorithms="DES";

		try{
			if(type==513)
			{
				alglen=8;
				Algorithms="DES";
			}else if(type==514){
				alglen=16;
				Algorithms="DESede";
			}else{
				throw new CrypException(ErrorConstant.CE_ALGRITHM_UNSPPORT,"Don't Support Your Algorithms");
			}
			byte[] t_randomkey=BaseSoft.creatRandomKey();
			byte[] randomkey=Digest.digestWithMD5(t_randomkey);
			byte[] rankey=new byte[alglen];
			System.arraycopy(randomkey,0,rankey,0,alglen);

			SecretKey deskey2=new SecretKeySpec(rankey,Algorithms);

			Cipher c1=Cipher.getInstance(Algorithms);
			c1.init(Cipher.ENCRYPT_MODE,deskey2);
			byte[] cipherByte = c1.doFinal(caCertDERString);

			RSAKey key = new RSAKey();
			key.setPublickey(certDERString);
			byte[] outdata =BaseSoft.encrypt("RSAPubKey",key,t_randomkey);

			ByteArrayOutputStream btOut=new ByteArrayOutputStream();
			DataOutputStream dataOut=new DataOutputStream(btOut);
			dataOut.writeInt(type);
			dataOut.writeInt(cipherByte.length);
			dataOut.write(cipherByte);
			dataOut.writeInt(outdata.length);
			dataOut.write(outdata);
			dataOut.flush();
			btArr=btOut.toByteArray();
			return  btArr;
		}catch(Exception xe){
			xe.printStackTrace();
			throw new CrypException(ErrorConstant.CE_FAIL,"Operation Fail");
		}
	}
   	/**
   	 * Reads the fields in the order the seal methods write them, unwraps the seed with the private
   	 * key, rehashes it with MD5 and decrypts. Cipher and key length are chosen from the type
   	 * argument; the type stored in the envelope is read into the same variable but not consulted
   	 * afterwards.
   	 */
   	public static byte[] openEnvelop(int type,byte[] keyDERString,byte[] envelopString) throws Exception {
		int nFlag=-1;
		boolean rc=false;
		byte [] btArr=null;
		int cipLen=0;
		int specLen=0;
		byte[] clearByte=null;

		String Algorithms="DES";
		int alglen=0;

		try{
			if(type==513)
			{
				alglen=8;
				Algorithms="DES";
			}else if(type==514){
				alglen=16;
				Algorithms="DESede";
			}else{
				throw new CrypException(ErrorConstant.CE_ALGRITHM_UNSPPORT,"Don't Support Your Algorithms");
			}
			ByteArrayInputStream btOut=new ByteArrayInputStream(envelopString);
			DataInputStream dataOut=new DataInputStream(btOut);
			type=dataOut.readInt();
			cipLen=dataOut.readInt();
			byte[] cipherByte=new byte[cipLen];
			// One read call is expected to fill cipherByte; a ByteArrayInputStream returns all
			// requested bytes as long as the envelope holds them.
			dataOut.read(cipherByte);
			specLen=dataOut.readInt();
			byte[] secdata=new byte[specLen];
			dataOut.read(secdata);

			RSAKey key = new RSAKey();
			key.setPrivatekey(keyDERString,null);
			// The wrapped bytes are the raw seed, not the session key, so they are hashed again
			// below exactly as during sealing.
			byte[] pSecdata=BaseSoft.decrypt("RSAPriKey",key,secdata);

			byte[] randomkey=Digest.digestWithMD5(pSecdata);
			byte[] rankey=new byte[alglen];
			System.arraycopy(randomkey,0,rankey,0,alglen);

			Cipher c1=Cipher.getInstance(Algorithms);
			SecretKey deskey=new SecretKeySpec(rankey,Algorithms);
			c1.init(Cipher.DECRYPT_MODE,deskey);
			clearByte= c1.doFinal(cipherByte);
			return clearByte;
		}catch(Exception xe){
			xe.printStackTrace();
			throw new CrypException(ErrorConstant.CE_FAIL,"Operation Fail");
		}
	}
	/**
	 * Parsing is done by the CERT_INFO constructor, and any exception it throws reaches the
	 * caller.
	 */
	public static CERT_INFO getCertInfo(byte[] certDERString) throws Exception{
		CERT_INFO certinfo;
		certinfo=new CERT_INFO(certDERString);
		return certinfo;
	}


}
