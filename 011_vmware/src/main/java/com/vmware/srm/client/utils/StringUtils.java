/*
 * Formats a class name and its named members as a multi-line text block, with one "key = value"
 * line per map entry inside braces, in the map's iteration order.
 */
package com.vmware.srm.client.utils;

import com.vmware.vim.vmomi.core.util.StringUtil;

import java.util.Map;

public class StringUtils {

   private static final Object NULL = new Object() {
      public String toString() {
         return "null";
      }
   };

   public static String getToStringValue(String className, Map<String, Object> memberByName) {
      if (className == null) {
         throw new IllegalArgumentException("className");
      }
      if (memberByName == null) {
         throw new IllegalArgumentException("memberByName");
      }

      StringBuilder builder = new StringBuilder();
      builder.append(className);
      builder.append(" {");

      for (Map.Entry<String, Object> entry : memberByName.entrySet()) {
         builder.append("\n");

         String key = entry.getKey();
         builder.append(key);
         builder.append(" = ");

         Object value = entry.getValue();
         // A null member prints as "null" through the NULL sentinel, and an array is wrapped in
         // HashUtils.HelperList before toString. For className Foo and {a=null}, the text starts
         // "Foo {\na = " and ends with "\n}".
         if (value == null) {
            value = NULL;
         } else if (value.getClass().isArray()) {
            value = new HashUtils.HelperList<Object>(value);
         }

         builder.append(StringUtil.indent(value.toString(), false));
      }

      builder.append("\n}");

      return builder.toString();
   }
}
