/*
 * Array-aware hashing and equality. Arrays, including primitive ones, are viewed element by
 * element through a reflective List, so they hash and compare by content instead of by identity.
 */
package com.vmware.srm.client.utils;

import java.lang.reflect.Array;
import java.util.AbstractList;

public class HashUtils {
    public static class HelperList<T> extends AbstractList<T>{
        final Object _array;
        final int _len;

        HelperList(Object array){
            if (array == null) throw new IllegalArgumentException("array is null");
            if (!array.getClass().isArray()) throw new IllegalArgumentException(array.getClass() + " is not an array.");
            _array = array;
            // The length is read once; the list reads the array's current elements, but its size
            // stays fixed.
            _len = Array.getLength(_array);
        }

        @SuppressWarnings("unchecked")
        @Override
        public T get(int index) {
            return (T)Array.get(_array, index);
        }

        @Override
        public int size() {
            return _len;
        }
    }

    public static int getHashCode(Object ... members){
        // Combines values the way Arrays.hashCode does: for (null, "a") the result is 1*31+0 = 31,
        // then 31*31+97 = 1058; int overflow simply wraps.
        int result = 1;
        for (Object m : members){
            final int PRIME = 31;
            result *= PRIME;
            final int NULL_HASH = 0;
            result += (m == null)? NULL_HASH : getHash(m);
        }
        return result;
    }

    public static <T> boolean areEqual(T first, T second){
        if (first == second){
            return true;
        }
        if (first == null){
            return false;
        }

        // Array.get boxes elements, so an int[] and an Integer[] with equal values compare equal,
        // while an int[] and a long[] do not.
        if (first.getClass().isArray()){
            if (second == null || !second.getClass().isArray()){
                return false;
            }
            final HelperList<T> helperList1 = new HelperList<T>(first);
            final HelperList<T> helperList2 = new HelperList<T>(second);
            return helperList1.equals(helperList2);
        }else{
            return first.equals(second);
        }
    }

    private static int getHash(Object o){
        if (o.getClass().isArray()){
            return new HelperList<Object>(o).hashCode();
        }else{
            return o.hashCode();
        }
    }
}
