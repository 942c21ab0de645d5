/*
 * Reads the server's JSON replies. A success reply is unpacked into its Base64-decoded "data"
 * payload or turned into an exception carrying the service error. An error reply is reduced to a
 * short "code: detail" text for messages.
 */
package cz.valsanix.remoteseal;

import java.io.ByteArrayInputStream;
import java.util.Base64;

import javax.json.Json;
import javax.json.JsonObject;
import javax.json.JsonReader;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * JsonParser -  parse JSON responses
 */
class JsonParser {
  private final static Logger LOGGER = LoggerFactory.getLogger(JsonParser.class);

  public byte[] parseOkResponse(byte[] jsonRsp) throws RSeCException {
    JsonReader jsonReader = Json.createReader(new ByteArrayInputStream(jsonRsp));
    JsonObject object = jsonReader.readObject();
    jsonReader.close();
    if (object == null) {
      LOGGER.error("Cannot parsed input JSON - null object.");
      throw new RSeCException(RSeCException.jRSeCExceptionCode.genericError, "Error parsing JSON - null object.");
    }

    // Only the state "Done" counts as success; any other state is treated as a service error.
    String state = object.getString("state");
    if(state.equals("Done")){
      String b64Data = object.getString("data");
      if (b64Data == null) {
        LOGGER.error("Cannot parsed input JSON - null 'data''.");
        throw new RSeCException(RSeCException.jRSeCExceptionCode.genericError, "Error parsing JSON - null data.");
      }
      byte[] result = Base64.getDecoder().decode(b64Data);
      LOGGER.debug(String.format("Response binary data decoded. Size=%d", result.length));
      return result;
    } else {
      // Missing error fields fall back to "?" and 9999, so a reply without them still produces a
      // message such as "Service responded with error 9999 '?'".
      String errorDetail = object.getString("error-detail", "?");
      int errorCode = object.getInt("error-code", 9999);
      String errMsg = String.format("Service responded with error %d '%s'", errorCode, errorDetail);
      LOGGER.error(errMsg);
      throw new RSeCException(RSeCException.jRSeCExceptionCode.genericError, errMsg);
    }
  }

  /**
   * Never throws: any parse failure or missing field yields an empty string. For example,
   * {"error-code":4,"error-detail":"x"} gives "4: x".
   */
  public String parseErrResponse(byte[] jsonRsp)  {
    try {
      JsonReader jsonReader = Json.createReader(new ByteArrayInputStream(jsonRsp));
      JsonObject object = jsonReader.readObject();
      jsonReader.close();
      if (object == null) {
        return "";
      }

      int code = object.getInt("error-code");
      String detail = object.getString("error-detail");

      return String.format("%d: %s", code, detail);
    } catch (Exception e) {
      return "";
    }
  }
}
