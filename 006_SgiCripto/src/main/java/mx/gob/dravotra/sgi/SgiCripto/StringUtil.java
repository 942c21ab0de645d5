/*
 * Splits a string on any of the delimiter characters, dropping empty tokens, so "a,,b" with ","
 * gives two values.
 */
package mx.gob.dravotra.sgi.SgiCripto;

import java.util.StringTokenizer;

public class StringUtil{

    public static String[] split(String aRega, String delimitador) {
        StringTokenizer st = new StringTokenizer(aRega, delimitador);
        String[] valores = new String[st.countTokens()];
        for (int i=0; i<valores.length; i++){
            valores[i] = st.nextToken();
        }    
        return valores;
    }
        

  }
