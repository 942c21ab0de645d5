/*
 * Sends one GET or POST to the configured server and returns the response body as bytes. The
 * status code and message of the last call are kept in fields that callers read afterwards, and
 * each call resets them first, so they describe only the most recent request. A 200 returns the
 * body, and any other status returns the error body or an empty array. Timeouts and refused
 * connections are reported as status 503 rather than thrown, while other failures become an
 * RSeCException.
 */
package cz.valsanix.remoteseal;

import java.io.DataOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLConnection;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * HttpClient
 */
class HttpClient {
  private final static Logger LOGGER = LoggerFactory.getLogger(HttpClient.class);
  private final RSeC.Settings.Server server;
  /**
   * Starts at 200 so that getResponseMessage reports "OK" before any call.
   */
  private int responseCode = 200;
  public String responseMessage = "";

  public HttpClient(RSeC.Settings.Server server) {
    this.server = server;
  }

  public byte[] Get(String urlPath) throws RSeCException {
    return call(urlPath, "GET", new byte[0]);
  }

  public byte[] Post(String urlPath, byte[] input) throws RSeCException {
    return call(urlPath, "POST", input);
  }

  public int getResponseCode() {
    return responseCode;
  }

  /**
   * For a 200 the fixed text "OK" is returned instead of the server's reason phrase.
   */
  public String getResponseMessage() {
    if (getResponseCode() == 200) {
      return "OK";
    } else
      return responseMessage;
  }

  // requested URL = server URL + "/" + urlPath
  private byte[] call(String urlPath, String method, byte[] postData) throws RSeCException {
    // Resetting here means a failure path that skips the assignments below does not leave values
    // from an earlier request.
    responseCode = 200;
    responseMessage = "";
    try {
      // The base URL and the path are joined with one slash, so base B and path "cades" give
      // "B/cades".
      URL url = new URL(server.getUrl() + "/" + urlPath);
      URLConnection urlConnection = url.openConnection();
      HttpURLConnection con = (HttpURLConnection) urlConnection;
      con.setRequestMethod(method);
      con.setRequestProperty("Accept", "*/*");
      // Redirects are not followed, so a 3xx status falls into the final else branch and its body
      // is returned as an error body.
      con.setInstanceFollowRedirects(false);
      // The durations are converted to milliseconds and narrowed to int, as HttpURLConnection
      // expects.
      con.setConnectTimeout((int) server.getConnectTimeout().toMillis());
      con.setReadTimeout((int) server.getReadTimeout().toMillis());
      con.setUseCaches(false);

      if (method.equals("POST")) {
        con.setDoOutput(true);
        con.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        // Content-Length is the byte count of postData, which is written unchanged.
        con.setRequestProperty( "Content-Length", Integer.toString(postData.length));
        LOGGER.debug(String.format("post data size=%d", postData.length));
        try( DataOutputStream wr = new DataOutputStream( con.getOutputStream())) {
          wr.write( postData );
        }
      }

      LOGGER.debug(method + " URL=" + url);

      // getResponseCode sends the request and waits for the status; the body is read only after
      // this.
      responseCode = con.getResponseCode();
      responseMessage = con.getResponseMessage();
      LOGGER.debug("responseCode=" + responseCode + ", responseMessage=" + responseMessage);

      if (responseCode == 200) {
        byte[] data;
        try (InputStream in = con.getInputStream()) {
          data = Util.readAllBytes(in);
        }
        LOGGER.debug(String.format("response size=%d", data.length));

        return data;
      } else if (responseCode >= 500) {
        String errMsg = String.format("Service returned error code %d.", responseCode);
        LOGGER.error(errMsg);
        // An empty body with the 5xx status lets RedundantHttpClient try the next server.
        return new byte[0];
      } else {
        // process error message from the server
        byte[] data;
        // For statuses below 500 other than 200, the body comes from the error stream so the
        // caller can parse the server's error JSON.
        try (InputStream in = con.getErrorStream()) {
          data = Util.readAllBytes(in);
        }
        LOGGER.debug(String.format("response size=%d", data.length));
        return data;
      }
    } catch (SocketTimeoutException | java.net.ConnectException e){
      LOGGER.error(e.toString(), e);
      // A timeout or a refused connection is not thrown; it is reported as 503 "Unavailable" with
      // an empty body.
      responseCode = 503;
      responseMessage = "Unavailable";
      return new byte[0];
    } catch (Exception e) {
      LOGGER.error(e.toString(), e);
      throw new RSeCException(RSeCException.jRSeCExceptionCode.genericError, "Service error", e);
    }
  }
}
