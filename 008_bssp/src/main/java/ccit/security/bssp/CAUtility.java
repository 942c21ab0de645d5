/*
 * Static helpers for RSA key generation, signing and verification, RSA encryption and decryption
 * with either key, and sealing and opening digital envelopes. The envelope methods take a key from
 * BaseSoft.creatRandomKey, hash it with MD5, and use the first 8 or 16 digest bytes as a DES or
 * DESede key for the data. They then RSA-encrypt the raw random bytes with the recipient's public
 * key and pack everything into one length-prefixed byte array, which openEnvelop reads back in the
 * same order. Most failures are rethrown as CrypException carrying an ErrorConstant code.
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
import javax.crypto.spec.SecretKeySpec;

import org.bouncycastle.asn1.ASN1InputStream;
import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.DERBitString;
import org.bouncycastle.asn1.DERObject;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.DERSequence;

public class CAUtility {	
	/**
	 * 产生RSA密钥对
	 * @param modulusLen    密钥长度, 以位为单位
	 * @return              RSAKeyPair密钥对象
	 * @throws Exception    未定义操作返回异常 
	 */
	public static RSAKeyPair generateRSAKeyPair(int modulusLen) throws Exception{	
		// The returned pair holds the inner PKCS#1 key bytes cut out of the Java encodings, plus
		// the RSAPublicKey object itself.
		RSAKeyPair keypair=new RSAKeyPair();
		KeyPairGenerator keygen = null;
		try {
			keygen = KeyPairGenerator.getInstance("RSA");			
			// KeyPairGenerator.initialize throws InvalidParameterException for an unsupported
			// length, which the first catch turns into CE_MODULUS_UNSPPORT; any other failure
			// becomes CE_FAIL.
			keygen.initialize(modulusLen);
			KeyPair keys = keygen.generateKeyPair();
			RSAPublicKey pubkey = (RSAPublicKey) keys.getPublic();
			RSAPrivateKey prikey = (RSAPrivateKey) keys.getPrivate();
			// For RSA, getEncoded gives an X.509 SubjectPublicKeyInfo for the public key and a
			// PKCS#8 PrivateKeyInfo for the private key, so each is unwrapped below.
			byte []pubkeybyte=pubkey.getEncoded();
			byte []prikeybyte=prikey.getEncoded();
	         
	        ByteArrayInputStream bIn = new ByteArrayInputStream(pubkeybyte);	        
	        ASN1InputStream ais=new ASN1InputStream(bIn);
	        DERObject dobj = ais.readObject();	        
	        DERSequence ass=(DERSequence)dobj;
	        bIn.close();
	        bIn=null;
	        // SubjectPublicKeyInfo is a SEQUENCE of algorithm identifier and BIT STRING; the bit
	        // string at index 1 holds the DER RSAPublicKey (modulus and exponent).
	        DERBitString pubOct=DERBitString.getInstance(ass.getObjectAt(1));
	        
	        bIn = new ByteArrayInputStream(prikeybyte);	        
	        ASN1InputStream ais1=new ASN1InputStream(bIn);
	        DERObject dobj1 = ais1.readObject();	        
	        DERSequence ass1=(DERSequence)dobj1;
	        bIn.close();
	        bIn=null;
	        // PrivateKeyInfo is a SEQUENCE of version, algorithm and OCTET STRING; the octets at
	        // index 2 are the DER RSAPrivateKey.
	        ASN1OctetString priOct=DEROctetString.getInstance(ass1.getObjectAt(2));
	        
	        keypair.setPrikeyDERString(priOct.getOctets());
	        keypair.setPubkeyDERString(pubOct.getBytes());
			keypair.setPubkey(pubkey);   
			return keypair;
		}
		catch (InvalidParameterException ex){
			ex.printStackTrace();
			throw new CrypException(ErrorConstant.CE_MODULUS_UNSPPORT,"Don't Support Your Modulus Length");	
		}
		catch (Exception exc){
			exc.printStackTrace();
			throw new CrypException(ErrorConstant.CE_FAIL,"Operation Fail");	
		}
	}
	    /**	 
		 * 签名函数
		 * @param  type          签名算法
		 * @param  keyDERString  RSA密钥DER 结构的字节型私钥
		 * @param  indata        待签名的明文
		 * @return               签名数据
		 * @throws Exception     未定义操作返回异常 
		 */
   public static byte[] sign(int type,byte[] keyDERString,byte[] indata) throws Exception{ 
		PrivateKey privatekey=null;
		byte[] signed=null;
		String Algorithms="";
	    // The key is parsed before the type check and outside the try, so a bad key surfaces as
	    // its own exception before an unsupported type is reported.
	    privatekey= PrivateKeyFromDER.getRPKS(keyDERString);
		// Type codes map 257 to MD2WITHRSA, 258 to MD5WITHRSA and 259 to SHA1WITHRSA; any other
		// value throws CE_ALGRITHM_UNSPPORT before signing, outside the try, so that code is kept.
		if(type==257)
		    Algorithms="MD2WITHRSA";
		else if(type==258)
		  Algorithms="MD5WITHRSA";
		else if(type==259)
		 Algorithms="SHA1WITHRSA";
		else
		 throw new CrypException(ErrorConstant.CE_ALGRITHM_UNSPPORT,"Don't Support Your Algorithms");
	  try{
	    // Any failure while getting the engine, initialising, updating or signing is reported as
	    // CE_SIGN_FAIL.
	    Signature signet = Signature.getInstance(Algorithms);

		signet.initSign(privatekey);
	    signet.update(indata);	   
	    signed=signet.sign();
	    return  signed;
	  }
	  catch(Exception exc){
	   exc.printStackTrace();
	   throw new CrypException(ErrorConstant.CE_SIGN_FAIL,"Sign Fail");	
	   }
  }
	    
	    /**
		 * 验证签名信息
		 * @param type            签名算法
		 * @param keyDERString    RSA密钥DER 结构的字节型公钥
		 * @param indata          待验证签名的原文
		 * @param sd              待验证的签名值
		 * @return                返回功能操作返回码
		 * @throws Exception      未定义操作返回异常 
		 */
		public static int verify(int type, byte[] keyDERString, byte[] indata, byte[] sd)    throws Exception  { 
		    // Returns 0 when the signature matches and CE_FAIL when it does not; exceptions from
		    // BaseSoft.verify pass through unwrapped.
		    int nFlag=-1;
		    String Algorithms="";
			   	// Uses the same 257/258/259 mapping as sign, so a signature made with one code is
			   	// checked with the same code.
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
		 * RSA 数据加解密,此函数采用公钥加密，使用私钥解密
		 * @param type           密钥类型
		 * @param keyDERString   DER 结构的字节型密钥(公钥或私钥)
		 * @param bEncryption    为true则加密为false则解密
		 * @param inData         待运算的数据
		 * @return               运算后的结果
		 * @throws Exception     未定义操作返回异常 
		 */
	   public static byte[] cryption(int type, byte[] keyDERString, boolean bEncryption,   byte[] inData)throws Exception  {
		   String Algorithms="RSA";
		   byte[] outdata=null;
		   // The same bytes are loaded as both private and public key on one RSAKey, so one object
		   // serves both directions; only the key name passed to BaseSoft differs. These setters
		   // sit outside the try, so their failures propagate as thrown.
		   RSAKey key=new  RSAKey();
		   key.setPrivatekey(keyDERString,null);
		   key.setPublickey(keyDERString);
		    try{
		     // True encrypts with the public key and false decrypts with the private key; failures
		     // in either direction are reported as CE_DECRYPT_FAIL.
		     if(bEncryption) //公钥加密
			   outdata=BaseSoft.encrypt("RSAPubKey",key,inData);
			 else
			   outdata=BaseSoft.decrypt("RSAPriKey",key,inData);
			 }
			 catch(Exception exc){
			  exc.printStackTrace();
		     throw new CrypException(ErrorConstant.CE_DECRYPT_FAIL,"Decrypt Fail");	
			}
			return outdata;
		}
		
		  /**
		 * RSA 数据加解密,此函数采用私钥加密，使用公钥解密
		 * @param type           密钥类型
		 * @param keyDERString   DER 结构的字节型密钥(公钥或私钥)
		 * @param bEncryption    为true则加密为false则解密
		 * @param inData         待运算的数据
		 * @return               运算后的结果
		 * @throws Exception     未定义操作返回异常 
		 */  
		public static byte[] revcryption(int type, byte[] keyDERString, boolean bEncryption, byte[] inData) throws Exception{        
			String Algorithms="RSA";
		   byte[] outdata=null;
		   RSAKey key=new  RSAKey();
		   key.setPrivatekey(keyDERString,null);
		   // Mirror of cryption: true encrypts with the private key through revencrypt and false
		   // decrypts with the public key through revdecrypt.
		   key.setPublickey(keyDERString);
		    try{
			 if(bEncryption) //私钥加密
			   outdata=BaseSoft.revencrypt("RSAPriKey",key,inData);
			 else
			   outdata=BaseSoft.revdecrypt("RSAPubKey",key,inData);
			}
			catch(Exception exc){
			  exc.printStackTrace();
		     throw new CrypException(ErrorConstant.CE_DECRYPT_FAIL,"Decrypt Fail");	
			}
			return outdata;
		}
		
		     /**
		 * 验证签名
		 * @param type         签名算法
		 * @param keyDERString 公钥证书
		 * @param indata       签名原文
		 * @param sd           签名值
		 * @return 功能操作返回码
		 * @throws Exception  未定义操作返回异常 
		 */
		public static int verifyWithCert(int type, byte[] keyDERString, byte[] indata, byte[] sd) throws Exception { 
			int nFlag=-1;	
			int Algorithms=0;
			// This mapping differs from verify: 258 becomes 2 and 259 becomes 1, and 257 is
			// rejected here. The code from BaseSoft.VerifySignature is returned unchanged.
			if(type==258)
			  Algorithms=2;
			else if(type==259)
			  Algorithms=1;
			else{
			   throw new CrypException(ErrorConstant.CE_ALGRITHM_UNSPPORT,"Don't Support Your Algorithms");
			}
			  nFlag=BaseSoft.VerifySignature(sd,indata,keyDERString,Algorithms);
			  return nFlag;
			 
		}
		
		    /**
		 * 验证证书
		 * @param   certDERString     待验证的证书
		 * @param   caCertDERString   验证的证书
		 * @return  功能操作返回码
		 */
		public static int verifyCert(byte[] certDERString, byte[] caCertDERString){ 
			 int nFlag=-1;
			 // Both DER certificates go straight to BaseSoft.VerifyCert, and its return code is
			 // passed back; no checked exception is declared.
			 nFlag=BaseSoft.VerifyCert(certDERString,caCertDERString);
			 return nFlag;
		}
		
		/**
		 * 数字信封制作
		 * @param  type            加密算法
		 * @param  certDERString   接收方公钥证书DER 结构的字节型证书  
		 * @param  caCertDERString 需要加密的数据
		 * @return 信封数据 
		 * @throws Exception    未定义操作返回异常 
		 */
		public static byte[] sealEnvelopWithCert(int type, byte[] certDERString, byte[] caCertDERString)    throws Exception    {   		    
			int nFlag=-1;
			boolean rc = false;
			byte[] btArr=null;
			int alglen = 0;	
			String Algorithms="DES";
	        try{
				// 513 selects DES with an 8-byte key and 514 selects DESede with a 16-byte key;
				// other values throw CrypException inside the try.
				if(type==513){
					alglen=8;
					Algorithms="DES";
				}
				else if(type==514){
					alglen=16;
					Algorithms="DESede";
				}
				else {
					throw new CrypException(ErrorConstant.CE_ALGRITHM_UNSPPORT,"Don't Support Your Algorithms");
				}
				
				// t_randomkey keeps the raw random bytes. The 16-byte MD5 digest supplies the
				// cipher key: 513 takes digest bytes 0 to 7, and 514 takes all 16.
				byte[] randomkey=BaseSoft.creatRandomKey();
				byte[] t_randomkey=randomkey;
			            
			    randomkey=Digest.digestWithMD5(t_randomkey);	
			    
			    byte[] rankey = new byte[alglen];
				System.arraycopy(randomkey,0,rankey,0,rankey.length);
				
				java.security.Key cipherKey =new SecretKeySpec(rankey,Algorithms) ;			
				// Only the algorithm name is given, so the provider's default mode and padding
				// apply; openEnvelop asks for the same name, so both sides use the same
				// transformation.
				Cipher c1  = Cipher.getInstance(Algorithms);
				c1.init(Cipher.ENCRYPT_MODE,cipherKey);
			    
			    byte[] cipherByte= null;
			    
				cipherByte=c1.doFinal(caCertDERString);
				
				// The recipient certificate is parsed and its public key is reduced to the inner
				// RSAPublicKey bytes, the same form generateRSAKeyPair stores.
				ByteArrayInputStream bIn = new ByteArrayInputStream(certDERString);
				CertificateFactory fact = CertificateFactory.getInstance("X.509");
				X509Certificate certobj = (X509Certificate)fact.generateCertificate(bIn);
				PublicKey k= certobj.getPublicKey();
				ByteArrayInputStream bIn1 = new ByteArrayInputStream(k.getEncoded());	        
		        ASN1InputStream ais=new ASN1InputStream(bIn1);
		        DERObject dobj = ais.readObject();	        
		        DERSequence ass=(DERSequence)dobj;
		        bIn.close();
		        bIn=null;
		        DERBitString pubOct=DERBitString.getInstance(ass.getObjectAt(1));
				
				RSAKey key=new  RSAKey();		        
				key.setPublickey(pubOct.getBytes());
			    byte[] outdata=null;
			    // The raw random bytes, not the digest, are RSA-encrypted, so the receiver must
			    // hash them again to rebuild the cipher key.
			    outdata=BaseSoft.encrypt("RSAPubKey",key,t_randomkey);  //用户公钥加密
			       
				ByteArrayOutputStream btOut=new ByteArrayOutputStream();
				DataOutputStream dataOut=new DataOutputStream(btOut);
				// Layout is a 4-byte big-endian type, a 4-byte length n, n ciphertext bytes, a
				// 4-byte length m, and m encrypted-key bytes. For example, 24 ciphertext bytes and
				// a 128-byte encrypted key give 4+4+24+4+128 = 164 bytes.
				dataOut.writeInt(type);
		    	dataOut.writeInt(cipherByte.length);	   
			    dataOut.write(cipherByte);
				dataOut.writeInt(outdata.length);  //写入加密后密钥长度
			    dataOut.write(outdata);
				dataOut.flush();
				btArr=btOut.toByteArray();
			}
			catch(Exception xe){
			   xe.printStackTrace();
			   throw new CrypException(ErrorConstant.CE_FAIL,"Operation Fail");				
			}
			return btArr;
		}
	  
	     /**
		 * 数字信封制作
		 * @param  type            加密算法
		 * @param  certDERString   接收方公钥DER 结构的字节型密钥  
		 * @param  caCertDERString 需要加密的数据
		 * @return 信封数据 
		 * @throws Exception    未定义操作返回异常 
		 */
		public static byte[] sealEnvelop(int type, byte[] certDERString, byte[] caCertDERString)  throws Exception{   			
			// Same steps and output layout as sealEnvelopWithCert, except certDERString is handed
			// to RSAKey.setPublickey as public key bytes without any certificate parsing.
			int nFlag=-1;
			boolean rc = false;
			byte[] btArr=null;
			int alglen = 0;	
			String Algorithms="DES";
	        try{
				if(type==513){
					alglen=8;
					Algorithms="DES";
				}
				else if(type==514){
					alglen=16;
					Algorithms="DESede";
				}
				else {
					throw new CrypException(ErrorConstant.CE_ALGRITHM_UNSPPORT,"Don't Support Your Algorithms");
				}
				
				byte[] randomkey=BaseSoft.creatRandomKey();
				byte[] t_randomkey=randomkey;
			            
			    randomkey=Digest.digestWithMD5(t_randomkey);	
			    
			    byte[] rankey = new byte[alglen];
				System.arraycopy(randomkey,0,rankey,0,rankey.length);
				
				java.security.Key cipherKey =new SecretKeySpec(rankey,Algorithms) ;			
				Cipher c1  = Cipher.getInstance(Algorithms);
				c1.init(Cipher.ENCRYPT_MODE,cipherKey);
			    
			    byte[] cipherByte= null;
			    
				cipherByte=c1.doFinal(caCertDERString);
		
				RSAKey key=new  RSAKey();		        
				key.setPublickey(certDERString);
			    byte[] outdata=null;
			    outdata=BaseSoft.encrypt("RSAPubKey",key,t_randomkey);  //用户公钥加密
			       
				ByteArrayOutputStream btOut=new ByteArrayOutputStream();
				DataOutputStream dataOut=new DataOutputStream(btOut);
				dataOut.writeInt(type);
		    	dataOut.writeInt(cipherByte.length);	   
			    dataOut.write(cipherByte);
				dataOut.writeInt(outdata.length);  //写入加密后密钥长度
			    dataOut.write(outdata);
				dataOut.flush();
				btArr=btOut.toByteArray();
			}
			catch(Exception xe){
			   xe.printStackTrace();
			   throw new CrypException(ErrorConstant.CE_FAIL,"Operation Fail");				
			}
			return btArr;
		}
		
		  /**
		 * 数字信封解析
		 * @param  type            解密算法
		 * @param  keyDERString    DER结构的字节型密钥
		 * @param  envelopString   信封数据 
		 * @throws Exception    未定义操作返回异常 
		 * @return 明文数据
		 */
		public static byte[] openEnvelop(int type, byte[] keyDERString, byte[] envelopString) throws Exception {   			
			int nFlag=-1;
			boolean rc = false;
			byte[] btArr=null;
			byte[] cipherByte=null;
			int cipLen=0;
			int specLen=0;
			byte[] clearByte=null;
			byte[] secdata=null;
			String Algorithms="DES";
			int alglen=0;
	        try{
	        	// The cipher is chosen from the type argument before the envelope is read; the
	        	// type stored in the envelope is read into the same variable afterwards and does
	        	// not affect the choice.
	        	if(type==513){
					alglen=8;
					Algorithms="DES";
				}
				else if(type==514){
					alglen=16;
					Algorithms="DESede";
				}
				else {
					throw new CrypException(ErrorConstant.CE_ALGRITHM_UNSPPORT,"Don't Support Your Algorithms");
				}
	        	ByteArrayInputStream btOut;
				btOut = new ByteArrayInputStream(envelopString);
				DataInputStream dataOut=new DataInputStream(btOut);
				// Fields are read in exactly the order the seal methods write them, with the two
				// lengths taken from the envelope to size the buffers.
				type = dataOut.readInt();			
				cipLen=dataOut.readInt();			
				cipherByte=new byte[cipLen];
				dataOut.read(cipherByte);
				specLen=dataOut.readInt();
				secdata=new byte[specLen];
				dataOut.read(secdata);
				RSAKey key=new  RSAKey();		        
				key.setPrivatekey(keyDERString,null);
				// After private-key decryption, the random bytes are hashed with MD5 and truncated
				// to alglen, as in sealing. This yields the same DES or DESede key only when the
				// type matches the one used to seal.
				byte[] pSecdata= BaseSoft.decrypt("RSAPriKey",key,secdata);  //私钥解密
				byte[] randomkey=Digest.digestWithMD5(pSecdata);
				byte[] rankey = new byte[alglen];		
				System.arraycopy(randomkey,0,rankey,0,rankey.length);				
				Cipher c1  = Cipher.getInstance(Algorithms);
				java.security.Key deskey =new SecretKeySpec(rankey,Algorithms) ;			
				c1.init(Cipher.DECRYPT_MODE,deskey);			
				clearByte=c1.doFinal(cipherByte);
		 	}
		 catch(Exception xe){
		 	   xe.printStackTrace();
			   throw new CrypException(ErrorConstant.CE_FAIL,"Operation Fail");				
			}
			return clearByte;
		}
		
		/**
		 * 脱机返回证书信息
		 * @param     certDERString  证书
		 * @return    返回的证书信息
		 * @throws Exception   未定义操作返回异常 
		 */
		public static CERT_INFO getCertInfo(byte[] certDERString) throws Exception  { 
			// All certificate parsing happens in the CERT_INFO constructor; this method only wraps
			// it.
			CERT_INFO certinfo=new CERT_INFO(certDERString);
			return certinfo;
		}
}
