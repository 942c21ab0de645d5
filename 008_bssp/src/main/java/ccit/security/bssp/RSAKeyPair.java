package ccit.security.bssp;

import java.security.interfaces.RSAPublicKey;

public  class RSAKeyPair{
	 /**
	  * 私钥DER 结构的字节型
 	 */
	 private byte[] prikeyDERString;
 	/**
     * 公钥DER 结构的字节型
     */
	 private byte[] pubkeyDERString;
	/**
     * 公钥
     */
	 public RSAPublicKey  pubkey;

	/**
     * 设置私钥DER 结构的字节型
     * @param  prikeyDERString 私钥DER 结构的字节型
     */
	 public void setPrikeyDERString(byte[] prikeyDERString){
	    this.prikeyDERString=prikeyDERString;
	 }
	 
	 /**
	  * 设置公钥DER 结构的字节型
	  * @param  pubkeyDERString 公钥DER 结构的字节型
	  */
	 public void setPubkeyDERString(byte[] pubkeyDERString){
	    this.pubkeyDERString=pubkeyDERString;
	 }
	 
	 /**
	  * 设置公钥
	  * @param  pubkey   公钥
	  */
	 public void setPubkey(RSAPublicKey pubkey){
	     this.pubkey=pubkey;
	 }
	 
	 /**
	  * 获得私钥DER 结构的字节型
	  * @return  私钥DER 结构的字节型
	  */
	 public byte[] getPrikeyDERString(){
		   return prikeyDERString;
	  }
	 
	  /**
	  * 获得公钥DER 结构的字节型
	  * @return  公钥DER 结构的字节型
	  */
	 public  byte[] getPubkeyDERString(){
		  return pubkeyDERString ;
	   }
	 
	 /**
	  * 获得公钥
	  * @return  公钥
	  */
	 public RSAPublicKey getPubkey(){
		   return pubkey ;
	   }
	}
