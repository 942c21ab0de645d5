/*
 * Builds the UTF-8 JSON request body for a CAdES, PAdES or XAdES signing call. Each serialize
 * method starts from the shared fields built by serializeCommonOptions, which carry the document,
 * its ID, the user name, and the authentication certificate and proof held by the instance. It
 * then nests one format-specific object under "cades", "pades" or "xades". Enum choices arrive as
 * integer codes from the option classes and are mapped back to fixed protocol names here. Any
 * failure while building is logged and rethrown as an RSeCException with genericError.
 */
package cz.valsanix.remoteseal;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.json.Json;
import javax.json.JsonObjectBuilder;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * JsonSerializer
 */
class JsonSerializer {
  private final static Logger LOGGER = LoggerFactory.getLogger(JsonSerializer.class);
  /**
   * The document bytes and auth material are fixed at construction, so one instance serializes
   * requests for a single document.
   */
  private final byte[] document;
  private final String documentID;
  private final String userName;
  private final byte[] authCert;
  private final byte[] authProof;

  public JsonSerializer(byte[] document, String documentID, String userName,
                        byte[] authCert, byte[] authProof) {
    this.document = document;
    this.documentID  = documentID;
    this.userName = userName;
    this.authCert = authCert;
    this.authProof = authProof;
  }

  public byte[] serializeCades(CadesOptions options) throws RSeCException {
    try {
      JsonObjectBuilder commonBld = serializeCommonOptions(options);

      // The integer from getType is compared with enum ordinals, which match its codes. ctExternal
      // gives external true and digest false; ctInternal gives both false; ctDigest gives both
      // true.
      boolean isExternal = options.getType() != CadesOptions.CadesType.ctInternal.ordinal();
      boolean isDigest = options.getType() == CadesOptions.CadesType.ctDigest.ordinal();

      JsonObjectBuilder cadesBld = Json.createObjectBuilder()
          .add("external", isExternal)
          .add("digest", isDigest);

      return commonBld
          .add("cades", cadesBld.build())
          .build()
          .toString()
          .getBytes(StandardCharsets.UTF_8);
    } catch (Exception e) {
      LOGGER.error(e.toString(), e);
      throw new RSeCException(RSeCException.jRSeCExceptionCode.genericError, "Error creating JSON", e);
    }
  }

  public byte[] serializePades(PadesOptions options) throws RSeCException {
    try {
      JsonObjectBuilder commonBld = serializeCommonOptions(options);

      // A null location or reason is sent as an empty string, so both keys are always present.
      JsonObjectBuilder padesBld = Json.createObjectBuilder()
          .add("location", nullToEmpty(options.getSignLocation()))
          .add("reason", nullToEmpty(options.getSignReason()));

      VisibleSignatureOptions vo = options.getVisibleSignatureOptions();
      // A null VisibleSignatureOptions means an invisible signature. In that case only "visible":
      // false is sent and the layout fields below are omitted.
      boolean isVisible = vo != null;
      padesBld.add("visible", isVisible);

      if (isVisible) {
        padesBld.add("type", encodeVisibleType(vo.getType()));
        padesBld.add("description", nullToEmpty(vo.getDescription()));
        padesBld.add("page", vo.getPage());
        padesBld.add("x", vo.getX());
        padesBld.add("y", vo.getY());
        padesBld.add("width", vo.getWidth());
        padesBld.add("height", vo.getHeight());
        // Images may be given as bytes or as a file path, and an absent image becomes an empty
        // string.
        padesBld.add("signature-image", inputDataToBase64(vo.getSignatureImage()));
        padesBld.add("background-image", inputDataToBase64(vo.getBackgroundImage()));
      }

      return commonBld
          .add("pades", padesBld.build())
          .build()
          .toString()
          .getBytes(StandardCharsets.UTF_8);
    } catch (Exception e) {
      LOGGER.error(e.toString(), e);
      throw new RSeCException(RSeCException.jRSeCExceptionCode.genericError, "Error creating JSON", e);
    }
  }

  public byte[] serializeXadesApp(XadesAppOptions xadesAppOptions) throws RSeCException {
    try {
      JsonObjectBuilder commonBld = serializeCommonOptions(xadesAppOptions);

      JsonObjectBuilder xadesBld = Json.createObjectBuilder();
      // The application value is added as given.
      xadesBld.add("application", xadesAppOptions.getApplication());

      return commonBld
          .add("xades", xadesBld.build())
          .build()
          .toString()
          .getBytes(StandardCharsets.UTF_8);
    } catch (Exception e) {
      LOGGER.error(e.toString(), e);
      throw new RSeCException(RSeCException.jRSeCExceptionCode.genericError, "Error creating JSON", e);
    }
  }

  /**
   * Returns an unbuilt builder so each caller can add its format object before build. documentID
   * and userName default to empty strings, while the document, certificate and proof are
   * Base64-encoded.
   */
  private JsonObjectBuilder serializeCommonOptions(CommonOptions options) throws RSeCException {
    return Json.createObjectBuilder()
        .add( "timestamp", options.getAddTimestamp())
        .add( "hash-algorithm", encodeHash(options.getSignatureHashAlgorithm()))
        .add( "document-id", nullToEmpty(documentID))
        .add( "user-name", nullToEmpty(userName))
        .add( "data", bytesToBase64(document))
        .add( "auth-cert", bytesToBase64(authCert))
        .add( "auth-proof", bytesToBase64(authProof));
  }

  /**
   * Checks that the code lies within the enum's range before indexing; for example 2 maps to
   * "sha-512" and 3 is rejected with invalidParameter.
   */
  private String encodeHash(int code) throws RSeCException {
    int maxVal = CommonOptions.HashAlgorithm.values().length;
    if (code < 0 || code >= maxVal) {
      String err = String.format("Invalid hash value %d. Should be between 0 and %d", code, maxVal);
      LOGGER.error(err);
      throw new RSeCException(RSeCException.jRSeCExceptionCode.invalidParameter, err);
    }

    // This order must follow CommonOptions.getHashAlg. The assert checks only the length, and only
    // when assertions are enabled.
    String names[] = new String[]{ "sha-256", "sha-384", "sha-512" };
    assert names.length == maxVal;

    return names[code];
  }

  /**
   * Uses the same range check and lookup as encodeHash, here for the visible signature type; for
   * example code 1 gives "graphic-only".
   */
  private String encodeVisibleType(int code) throws RSeCException {
    int maxVal = VisibleSignatureOptions.VisibleSignatureType.values().length;
    if (code < 0 || code >= maxVal) {
      String err = String.format("Invalid visibility type %d. Should be between 0 and %d", code, maxVal);
      LOGGER.error(err);
      throw new RSeCException(RSeCException.jRSeCExceptionCode.invalidParameter, err);
    }

    String names[] = new String[]{ "text-only", "graphic-only", "text-and-graphic" };
    assert names.length == maxVal;

    return names[code];
  }

  private String inputDataToBase64(InputData data) throws IOException {
    if (data == null) {
      return "";
    }

    // Byte content takes precedence. A null buffer means the input was created from a path, which
    // is read fully from disk here.
    byte[] bytes = data.getFile();
    if (bytes == null) {
      try (FileInputStream in = new FileInputStream(data.getFilePath())) {
        bytes = Util.readAllBytes(in);
      }
    }
    return bytesToBase64(bytes);
  }

  private String bytesToBase64(byte[] bytes) {
    // Base64 output is pure ASCII, so decoding it with US_ASCII is exact.
    return new String(Base64.getEncoder().encode(bytes), StandardCharsets.US_ASCII);
  }

  private String nullToEmpty(String s) {
    return s == null ? "" : s;
  }
}
