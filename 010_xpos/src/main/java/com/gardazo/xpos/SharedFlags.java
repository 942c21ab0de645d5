package com.gardazo.xpos;

/**
 * Hand-over flags between a waiting trade thread and the host app: the PIN pad result and the PIN
 * key-map sync. The host sets the packet, then the done flag.
 */
public class SharedFlags {
    public static volatile boolean pinPadDone;
    public static volatile boolean pinPadEncrypted;
    public static volatile Packet pinPadResult;
    public static volatile boolean pinSyncDone;
    public static volatile boolean pinSyncRequested;
    public static volatile ResponsePacket pinSyncPacket;
}
