/*
 * Treats a null array the same as one with no elements.
 */
package com.vmware.srm.client.utils;

public class ArrayUtils {
   public static boolean isEmpty(Object[] array) {
      return array == null || array.length == 0;
   }
}
