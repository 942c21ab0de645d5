package cz.zallavia.sign.utils;

public final class StringUtils {

    private StringUtils() {
    }

    /**
     * Null gives null, as KeyStore.load and PasswordProtection accept a null password.
     */
    public static char[] toCharArray(String value) {
        return value == null ? null : value.toCharArray();
    }

    /**
     * Drops leading and trailing zero bytes and spaces, the padding some tokens put around
     * CKA_ID values.
     */
    public static byte[] trim(byte[] value) {
        if (value == null) {
            return new byte[0];
        }
        int start = 0;
        int end = value.length;
        while (start < end && (value[start] == 0 || value[start] == ' ')) {
            start++;
        }
        while (end > start && (value[end - 1] == 0 || value[end - 1] == ' ')) {
            end--;
        }
        return java.util.Arrays.copyOfRange(value, start, end);
    }

    public static boolean isNotBlank(String value) {
        return value != null && !value.isBlank();
    }
}
