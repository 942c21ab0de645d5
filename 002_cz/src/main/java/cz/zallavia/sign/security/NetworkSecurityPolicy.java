package cz.zallavia.sign.security;

import java.net.InetAddress;

/**
 * Which callers count as local. In docker mode the host reaches the container through a private
 * bridge address, so loopback and private-range addresses are allowed without an API key.
 */
public final class NetworkSecurityPolicy {

    private NetworkSecurityPolicy() {
    }

    public static boolean isAllowedForDocker(String remoteAddr) {
        InetAddress address = parse(remoteAddr);
        return address != null && (address.isLoopbackAddress() || address.isSiteLocalAddress());
    }

    static boolean isLoopback(String remoteAddr) {
        InetAddress address = parse(remoteAddr);
        return address != null && address.isLoopbackAddress();
    }

    private static InetAddress parse(String remoteAddr) {
        // Only IP literals are accepted, so no name lookup is made.
        if (remoteAddr == null || !(remoteAddr.matches("[0-9.]+") || remoteAddr.contains(":"))) {
            return null;
        }
        try {
            return InetAddress.getByName(remoteAddr);
        } catch (Exception ex) {
            return null;
        }
    }
}
