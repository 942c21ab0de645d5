/*
 * Small static helpers that share no state: a Base64 text check that strips whitespace, and
 * whole-file reading and writing of byte arrays.
 */
package ccit.security;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class MiscTools{

  /**
   * Returns null if any byte lies outside the Base64 alphabet plus space, CR and LF; otherwise
   * returns the same text with that whitespace removed, e.g. QUJD followed by CR LF becomes QUJD.
   * Bytes at or above 0x80 are negative, never match indexOf, and so also give null.
   */
  public static byte[] checkPEM(byte[] src){

     String charset="abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789/+= \r\n";

     for(int i=0;i<src.length;i++){
        if(charset.indexOf(src[i])==-1)
           return null;
     }

     StringBuffer sb=new StringBuffer(src.length);
     String xx=new String(src);
 		 for(int i=0; i<xx.length(); i++)
   		 if(!(xx.charAt(i)==' '|| xx.charAt(i)=='\r'|| xx.charAt(i)=='\n'))
    	 sb.append(xx.charAt(i));

     return sb.toString().getBytes();

  }
  /**
   * Sizes the buffer from File.length and returns it after one read; any exception, such as a
   * missing file, is printed and null is returned.
   */
  public static byte[] readfile(String filename){

     byte[] keybuff = null;
      File keyfile = new File(filename);
      keybuff=new byte[(int)keyfile.length()];
      FileInputStream keyindata = null;
      try{
         keyindata=new FileInputStream(keyfile);
         keyindata.read(keybuff);
         keyindata.close();
         return keybuff;
      }
      catch(Exception e){
         e.printStackTrace();
         keybuff=null;
         return keybuff;
      }finally{
         try{keyindata.close();}catch(Exception ioe){}
      }

  }
  /**
   * Overwrites the file with data; any failure is printed and rethrown unchecked as
   * RuntimeException.
   */
  public static void writefile(String filename,byte[] data){

      File keyfile = new File(filename);
      FileOutputStream keyindata = null;
      try{
         keyindata=new FileOutputStream(keyfile);
         keyindata.write(data);
         keyindata.close();
      }
      catch(Exception e){
         e.printStackTrace();
         throw new RuntimeException(e);
      }finally{
         try{keyindata.close();}catch(Exception ioe){}
      }

  }

}
