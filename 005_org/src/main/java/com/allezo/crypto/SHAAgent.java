/*
 * Holds four int status constants and two native methods: one digests a buffer referenced by a
 * handle, the other logs a software failover.
 */
package com.allezo.crypto;

public class SHAAgent {
    public static final int SUCCESS = 0;
    public static final int AGENT_UNAVAILABLE = 1;
    public static final int DRIVER_UNAVAILABLE = 2;
    public static final int PROCESS_BLOCK_ERROR = 3;

    public static native int processBlock (long fullBufferHandle,
            int digestType, boolean numeric, boolean firstAndLast);
    public static native void logSoftwareFailover();
}
