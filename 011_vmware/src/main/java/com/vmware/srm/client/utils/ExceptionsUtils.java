/*
 * Converts any throwable to an unchecked exception, trimming the top stack frame of each new
 * wrapper so that its trace starts at the caller rather than inside this helper.
 */
package com.vmware.srm.client.utils;

import java.util.Arrays;

public class ExceptionsUtils {
    public static RuntimeException getRuntimeException(Throwable e) {
        if (e instanceof RuntimeException) {
            return (RuntimeException)e;
        } else if (e instanceof Exception) {
            return fixStackTrace(new RuntimeException(e));
        } else {
            // Throwables that are not Exceptions are wrapped twice; the outer exception gets the
            // inner wrapper's trimmed trace.
            RuntimeException wrapper = new RuntimeException(e.getLocalizedMessage(), e);
            RuntimeException result = new RuntimeException(fixStackTrace(wrapper));
            result.setStackTrace(wrapper.getStackTrace());
            return result;
        }
    }

    public static <E extends RuntimeException> E fixStackTrace(E e){
        StackTraceElement[] stackTrace = e.getStackTrace();
        final int length = stackTrace.length;
        // An empty trace is left as it is.
        if (length > 0){
            StackTraceElement[] newTrace = Arrays.copyOfRange(stackTrace, 1, length);
            e.setStackTrace(newTrace);
        }
        return e;
    }
}
