/*
 * Serves the signing REST API as a servlet. Every POST first gets CORS headers and a request
 * locale; then either one of the two PIN endpoints handles it here, or the JSON body goes to a
 * MessageWorker whose sendData and sendError write straight to this response. The PIN endpoints
 * work as a pair: /auth/pin/show stores a random numeric PIN in a shared handler and shows it in a
 * desktop window, and /auth/pin/verify checks a submitted PIN and, on a match, returns a newly
 * issued API key. The PIN handler, the RNG and the failed-attempt counter are static, so all
 * requests and servlet instances share them. Other requests must pass requiresApiKey and, when
 * they send a Bearer header, must match a configured remote connection.
 */
package cz.zallavia.sign.server;

import cz.zallavia.sign.datastructure.ConfigStore;
import cz.zallavia.sign.datastructure.RemoteConnection;
import cz.zallavia.sign.i18n.RequestI18n;
import cz.zallavia.sign.security.ApiKeyService;
import cz.zallavia.sign.security.NetworkSecurityPolicy;
import cz.zallavia.sign.security.PinDisplayWindow;
import cz.zallavia.sign.security.SecurePinHandler;
import cz.zallavia.sign.security.SecuritySettings;

import jakarta.json.Json;
import jakarta.json.JsonObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RestApiService extends HttpServlet {

    private static final long serialVersionUID = 1L;

    private static final Logger LOG = LoggerFactory.getLogger(RestApiService.class);
    private static final SecureRandom PIN_RNG = new SecureRandom();
    /**
     * Holds the single current PIN for the whole process; each call to /auth/pin/show replaces it.
     */
    private static final SecurePinHandler pinHandler = new SecurePinHandler();
    /** Wrong tries that a shown PIN takes before it is withdrawn. */
    private static final int MAX_PIN_ATTEMPTS = 3;
    /**
     * Counts wrong verify attempts since the last PIN was shown; handleShowPin resets it to 0 and
     * handleVerifyPin compares it with MAX_PIN_ATTEMPTS.
     */
    private static final AtomicInteger failedPinAttempts = new AtomicInteger();

    /**
     * Echoes the caller's Origin back when one is present and uses "*" when it is absent. Only
     * POST and OPTIONS are advertised, and each allowed header is listed in both capitalizations.
     */
    private void setCorsHeaders(HttpServletRequest request, HttpServletResponse response) {
        // Dynamické nastavení Origin
        String origin = request.getHeader("Origin");
        if (origin != null) {
            // Pokud je Origin přítomný, nastavte konkrétní origin
            response.setHeader("Access-Control-Allow-Origin", origin);
        } else {
            // Pokud není Origin přítomný, nastavte wildcard (méně bezpečné)
            response.setHeader("Access-Control-Allow-Origin", "*");
        }

        response.setHeader("Access-Control-Allow-Methods", "POST, OPTIONS");

        response.setHeader(
        "Access-Control-Allow-Headers",
        "Origin, origin, Accept, accept, Accept-Language, accept-language, X-Language, x-language, " +
        "X-Requested-With, x-requested-with, Content-Type, content-type, " +
        "Access-Control-Request-Method, access-control-request-method, " +
        "Access-Control-Request-Headers, access-control-request-headers, " +
        "Authorization, authorization, X-API-Key, x-api-key, " +
        "Cookie, cookie"
        );
    }

    @Override
    public void doOptions(HttpServletRequest req, HttpServletResponse res) throws ServletException, IOException {
        // The base implementation builds the Allow header from the overridden methods; the CORS
        // headers are then added to the same response.
        super.doOptions(req, res);
        setCorsHeaders(req, res);
    }

    /**
     * Returns null when the header is missing, lacks the case-sensitive "Bearer " prefix, or has
     * an empty token after trimming. Otherwise it returns the first configured connection whose
     * shared secret equals the token; e.g. "Bearer abc " is matched as "abc".
     */
    public static RemoteConnection findRemoteConnectionByBearer(String authorizationHeader) {
        if (authorizationHeader == null) {
            return null;
        }
        final String prefix = "Bearer ";
        if (!authorizationHeader.startsWith(prefix)) {
            return null;
        }
        String token = authorizationHeader.substring(prefix.length()).trim();
        if (token.isEmpty()) {
            return null;
        }
        for (RemoteConnection rc : ConfigStore.getRemoteConnections()) {
            if (rc != null && token.equals(rc.getSharedSecret())) {
                return rc;
            }
        }
        return null;
    }

    /**
     * Handle the POST request from the front end.
     */
    @Override
    protected void doPost(HttpServletRequest req, HttpServletResponse res)
    throws ServletException, IOException {

        setCorsHeaders(req, res);

        Locale locale = RequestI18n.resolveLocale(req);
        RequestI18n.setCurrentLocale(locale);
        try {
            // Only the exact PIN paths are intercepted; any other path, including an empty one,
            // goes on to the action handling below.
            String pathInfo = normalizePath(req.getPathInfo());
            if ("/auth/pin/show".equals(pathInfo)) {
                handleShowPin(res, locale);
                return;
            }
            if ("/auth/pin/verify".equals(pathInfo)) {
                handleVerifyPin(req, res, locale);
                return;
            }

            String requestBody = readRequestBody(req);
            if (requestBody.isBlank()) {
                sendErrorJson(res, HttpServletResponse.SC_BAD_REQUEST, tr(locale, "api.error.missingRequestBody", "Missing request body"));
                return;
            }

            JsonObject jsonObject;
            try (StringReader reader = new StringReader(requestBody)) {
                jsonObject = Json.createReader(reader).readObject();
            } catch (Exception ex) {
                LOG.warn("Invalid JSON body", ex);
                sendErrorJson(res, HttpServletResponse.SC_BAD_REQUEST, tr(locale, "api.error.invalidJsonBody", "Invalid JSON body"));
                return;
            }
            // The action is "sign" whenever the "action" member is absent or is not a JSON string.
            String action = jsonObject.getString("action", "sign");

            // The key is extracted even when it is not required, because the worker below receives
            // it in both cases.
            String apiKey = ApiKeyService.extractApiKey(req);
            if (requiresApiKey(req, action)) {
                if (!ApiKeyService.isApiKeyValid(apiKey)) {
                    sendErrorJson(res, HttpServletResponse.SC_UNAUTHORIZED, tr(locale, "api.error.unauthorizedInvalidApiKey", "Unauthorized: invalid API key"));
                    return;
                }
            }

            final String authorizationHeader = req.getHeader("Authorization");
            RemoteConnection remoteConnection = findRemoteConnectionByBearer(authorizationHeader);
            // A 401 is sent only for a Bearer header that matches no connection; no header, or
            // another scheme, lets the request go on with a null connection.
            if (authorizationHeader != null && authorizationHeader.startsWith("Bearer ") && remoteConnection == null) {
                LOG.warn("Invalid shared secret header from {}", req.getRemoteAddr());
                sendErrorJson(res, HttpServletResponse.SC_UNAUTHORIZED, tr(locale, "api.error.unauthorizedInvalidSharedSecret", "Unauthorized: invalid shared secret"));
                return;
            }

            // This anonymous worker binds its output to the current response, so whatever the
            // worker produces is written back to this HTTP caller.
            MessageWorker worker = new MessageWorker(remoteConnection, apiKey, locale) {

                @Override
                protected void sendData(String message) {

                    // Replaces the origin echoed by setCorsHeaders with "*" for data responses;
                    // the writer is closed after each message.
                    res.setHeader("Access-Control-Allow-Origin", "*");
                    res.setContentType("application/json");
                    res.setCharacterEncoding(StandardCharsets.UTF_8.name());
                    try (PrintWriter out = res.getWriter()) {
                        out.write(message);
                        out.flush();
                    } catch (IOException ex) {
                        LOG.error(ex.getMessage());
                    }
                }

                @Override
                public void sendError(String errorMessage) {
                    // Sets a 400 status and a JSON content type before the base implementation
                    // runs.
                    res.setStatus(HttpServletResponse.SC_BAD_REQUEST);
                    res.setContentType("application/json");
                    res.setCharacterEncoding(StandardCharsets.UTF_8.name());
                    super.sendError(errorMessage);
                }
            };

            try {
                worker.onTextMessage(requestBody);
            } finally {
                // The worker is closed even if handling throws, and the outer finally then clears
                // the locale set at the start of the method.
                worker.close("");
            }
        } finally {
            RequestI18n.clearCurrentLocale();
        }
    }

    private void handleShowPin(HttpServletResponse res, Locale locale) throws IOException {
        // PIN auth only works when a desktop GUI can show the PIN; in any other mode the endpoint
        // answers 404.
        if (!SecuritySettings.isGuiMode() || SecuritySettings.isHeadless()) {
            sendErrorJson(res, HttpServletResponse.SC_NOT_FOUND, tr(locale, "api.error.pinAuthNotAvailable", "PIN auth not available"));
            return;
        }

        String pin = generatePin();
        char[] pinChars = pin.toCharArray();
        try {
            // The counter is reset together with storing a new PIN, so every shown PIN gets the
            // full number of tries.
            pinHandler.setPinWithAutoClear(pinChars);
            failedPinAttempts.set(0);
        } finally {
            // Wipes the temporary char copy even if storing the PIN fails; the String is still
            // needed for the window.
            Arrays.fill(pinChars, '\0');
        }

        PinDisplayWindow.showPin(pin, SecuritySettings.getPinTtlSeconds());
        // The response never contains the PIN, only its lifetime and length, so the user has to
        // read it from the window.
        sendJson(res, HttpServletResponse.SC_OK, Json.createObjectBuilder()
            .add("status", "pin_shown")
            .add("expiresInSeconds", SecuritySettings.getPinTtlSeconds())
            .add("pinLength", SecuritySettings.getPinLength())
            .build());
    }

    private void handleVerifyPin(HttpServletRequest req, HttpServletResponse res, Locale locale) throws IOException {
        if (!SecuritySettings.isGuiMode() || SecuritySettings.isHeadless()) {
            sendErrorJson(res, HttpServletResponse.SC_NOT_FOUND, tr(locale, "api.error.pinAuthNotAvailable", "PIN auth not available"));
            return;
        }

        String requestBody = readRequestBody(req);
        if (requestBody.isBlank()) {
            sendErrorJson(res, HttpServletResponse.SC_BAD_REQUEST, tr(locale, "api.error.missingRequestBody", "Missing request body"));
            return;
        }

        JsonObject jsonObject;
        try (StringReader reader = new StringReader(requestBody)) {
            jsonObject = Json.createReader(reader).readObject();
        } catch (Exception ex) {
            LOG.warn("Invalid PIN JSON body", ex);
            sendErrorJson(res, HttpServletResponse.SC_BAD_REQUEST, tr(locale, "api.error.invalidJsonBody", "Invalid JSON body"));
            return;
        }

        // A missing "pin" member becomes "" and then fails the format check.
        String pin = jsonObject.getString("pin", "").trim();
        if (!isValidPinFormat(pin)) {
            sendErrorJson(res, HttpServletResponse.SC_BAD_REQUEST, tr(locale, "api.error.invalidPinFormat", "Invalid PIN format"));
            return;
        }

        char[] expected = pinHandler.getPinCopy();
        // An empty copy means no PIN is stored, either because it was never shown, has already
        // been cleared, or was withdrawn.
        if (expected.length == 0) {
            sendErrorJson(res, HttpServletResponse.SC_UNAUTHORIZED, tr(locale, "api.error.pinExpiredOrNotSet", "PIN expired or not set"));
            return;
        }

        char[] provided = pin.toCharArray();
        // Both buffers are wiped right after the comparison, whatever its result.
        boolean match = constantTimeEquals(expected, provided);
        Arrays.fill(expected, '\0');
        Arrays.fill(provided, '\0');

        if (!match) {
            // With MAX_PIN_ATTEMPTS 3, the first two wrong tries return 401 and keep the PIN; the
            // third clears it and closes the window, so later tries get "PIN expired or not set"
            // until a new PIN is shown.
            if (failedPinAttempts.incrementAndGet() >= MAX_PIN_ATTEMPTS) {
                pinHandler.clearPin();
                PinDisplayWindow.close();
            }
            sendErrorJson(res, HttpServletResponse.SC_UNAUTHORIZED, tr(locale, "api.error.invalidPin", "Invalid PIN"));
            return;
        }

        // Clearing the PIN on success makes each PIN usable only once.
        pinHandler.clearPin();
        PinDisplayWindow.close();
        String apiKey = ApiKeyService.issueApiKey();
        sendJson(res, HttpServletResponse.SC_OK, Json.createObjectBuilder()
            .add("apiKey", apiKey)
            .build());
    }

    /**
     * Computes bound as 10^length and zero-pads the random value to that length; e.g. length 6
     * gives values 0 to 999999, and 42 becomes "000042".
     */
    private String generatePin() {
        int length = SecuritySettings.getPinLength();
        int bound = 1;
        for (int i = 0; i < length; i++) {
            bound *= 10;
        }
        int value = PIN_RNG.nextInt(bound);
        return String.format("%0" + length + "d", value);
    }

    /**
     * Accepts only strings of exactly the configured length that contain only the ASCII digits '0'
     * to '9'.
     */
    private boolean isValidPinFormat(String pin) {
        int length = SecuritySettings.getPinLength();
        if (pin == null || pin.length() != length) {
            return false;
        }
        for (int i = 0; i < pin.length(); i++) {
            char c = pin.charAt(i);
            if (c < '0' || c > '9') {
                return false;
            }
        }
        return true;
    }

    /**
     * ORs the XOR of every character pair, so the loop always runs the full length, whichever
     * position differs first; only a length mismatch returns early.
     */
    private boolean constantTimeEquals(char[] left, char[] right) {
        if (left.length != right.length) {
            return false;
        }
        int diff = 0;
        for (int i = 0; i < left.length; i++) {
            diff |= left[i] ^ right[i];
        }
        return diff == 0;
    }

    /**
     * The checks are ordered: "version" is always exempt, then the force flag, then the config
     * switch, then GUI mode. In Docker mode, allowed addresses are exempt and the result for any
     * other address equals allowExternalWithApiKey(); every other case needs no key.
     */
    private boolean requiresApiKey(HttpServletRequest req, String action) {
        if ("version".equals(action)) {
            return false;
        }

        if (SecuritySettings.forceApiKeyForAllRequests()) {
            return true;
        }

        if (!ConfigStore.isApiKeyRequired()) {
            return false;
        }

        if (SecuritySettings.isGuiMode()) {
            return true;
        }

        if (SecuritySettings.isDockerMode()) {
            String remoteAddr = req.getRemoteAddr();
            if (NetworkSecurityPolicy.isAllowedForDocker(remoteAddr)) {
                return false;
            }
            return SecuritySettings.allowExternalWithApiKey();
        }

        return false;
    }

    private String readRequestBody(HttpServletRequest req) throws IOException {
        StringBuilder jb = new StringBuilder();
        String line = null;
        try (BufferedReader reader = req.getReader()) {
            // readLine drops line breaks, so a multi-line body is joined without them; JSON still
            // parses, because raw newlines may appear only as whitespace between tokens.
            while ((line = reader.readLine()) != null) {
                jb.append(line);
            }
        }
        return jb.toString();
    }

    private String normalizePath(String pathInfo) {
        if (pathInfo == null) {
            return "";
        }
        String trimmed = pathInfo.trim();
        // Drops one trailing slash so "/auth/pin/show/" matches too; a lone "/" is kept as it is.
        if (trimmed.endsWith("/") && trimmed.length() > 1) {
            return trimmed.substring(0, trimmed.length() - 1);
        }
        return trimmed;
    }

    private void sendJson(HttpServletResponse res, int status, JsonObject body) throws IOException {
        res.setStatus(status);
        res.setContentType("application/json");
        res.setCharacterEncoding(StandardCharsets.UTF_8.name());
        // Closing the writer finishes the response body, so each response carries one JSON object.
        try (PrintWriter out = res.getWriter()) {
            out.write(body.toString());
            out.flush();
        }
    }

    private void sendErrorJson(HttpServletResponse res, int status, String message) throws IOException {
        sendJson(res, status, Json.createObjectBuilder().add("error", message).build());
    }

    private String tr(Locale locale, String key, String fallback, Object... args) {
        // Passes the fallback text and any format arguments to RequestI18n along with the key.
        return RequestI18n.message(locale, key, fallback, args);
    }

}
