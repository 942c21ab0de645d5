/*
 * Gives GET and POST with failover over the configured servers, creating a new HttpClient for each
 * attempt. Servers are tried in list order, a 5xx status moves on to the next one, and the first
 * other reply is returned. The status code and reason from the last server tried stay in fields,
 * which RSeC reads right after each call.
 */
package cz.valsanix.remoteseal;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class RedundantHttpClient {
    private static final Logger LOGGER = LoggerFactory.getLogger(RedundantHttpClient.class);
    
    private final RSeC.Settings settings;
    /**
     * Starts at 200, so isSuccessStatusCode reports true before any request has been made.
     */
    private int responseCode = 200;
    private String responseMessage = "";

    public RedundantHttpClient(RSeC.Settings settings) {
        this.settings = settings;
    }

    public byte[] Get(String urlPath) throws RSeCException {
        responseMessage = "";
        byte[] rsp = null;

        boolean serverReached = false;
        for (RSeC.Settings.Server server : settings.getServers()) {
            HttpClient client = new HttpClient(server);
            rsp = client.Get(urlPath);
            responseCode = client.getResponseCode();
            responseMessage = client.getResponseMessage();
            // Only 5xx triggers failover; a 4xx or 3xx reply ends the loop and is returned to the
            // caller as a reached server.
            if (responseCode >= 500) {
                // 5xx handle as "server is dead..."
                // try another one
                continue;
            }
            // We have response
            serverReached = true;
            break;
        }

        // Thrown when the server list is empty or every server answered 5xx; with an empty list,
        // responseCode keeps whatever value it had before the call.
        if (!serverReached) {
            LOGGER.error("No server available.");
            throw new RSeCException(RSeCException.jRSeCExceptionCode.genericError, "No server available");
        }

        return rsp;
    }

    /**
     * Same failover as Get, and the same input array is sent to each server tried.
     */
    public byte[] Post(String urlPath, byte[] input) throws RSeCException {
        responseMessage = "";
        byte[] rsp = null;

        boolean serverReached = false;
        for (RSeC.Settings.Server server : settings.getServers()) {
            HttpClient client = new HttpClient(server);
            rsp = client.Post(urlPath, input);
            responseCode = client.getResponseCode();
            responseMessage = client.getResponseMessage();
            if (responseCode >= 500) {
                // 5xx handle as "server is dead..."
                // try another one
                continue;
            }
            // We have response
            serverReached = true;
            break;
        }

        if (!serverReached) {
            String msg = "No server available.";
            LOGGER.error( "No server available.");
            throw new RSeCException(RSeCException.jRSeCExceptionCode.genericError, "No server available");
        }

        return rsp;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    /**
     * True for status codes 200 through 299 inclusive.
     */
    public boolean isSuccessStatusCode() {
        return (responseCode >= 200) && (responseCode <= 299);
    }
}
