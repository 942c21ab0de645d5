/* Stand-in for a type of the VMOMI client runtime, not served by any package registry. */
package com.vmware.vim.vmomi.core.util;

public class StringUtil {
   /**
    * Indents every line after the first, so that a nested value lines up under the field that
    * holds it: by three spaces, or by six for an element of an array.
    */
   public static String indent(String text, boolean arrayElement) {
      if (text == null) {
         return null;
      }
      return text.replace("\n", arrayElement ? "\n      " : "\n   ");
   }
}
