package cz.valsanix.remoteseal;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.time.Instant;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 *  AuditLog
 *  Audit log is a UTF-8 text file; each record is appended as one line.
 *  The timestamp is the current time in ISO zoned date-time format.
 *
 *  Format of the REQUEST line:
 *  "REQUEST";"timestamp";"label";"tracingId";"documentID";"userName";
 *
 *  Format of the RESPONSE line:
 *  "RESPONSE";"timestamp";"tracingId";"length";
 *
 *  Format of the ERROR line:
 *  "ERROR";"timestamp";"tracingId";"code";
 *
 *  The tracing id is the document hash followed by the hash of the authentication certificate.
 */
class AuditLog {
  private final static Logger LOGGER = LoggerFactory.getLogger(AuditLog.class);
  private final RSeC.Settings settings;

  public AuditLog(RSeC.Settings settings) {
    this.settings = settings;
  }

  /**
   * Document hash in hex followed directly by the certificate hash, with no separator, so the same
   * document and certificate always give the same id.
   */
  public static String makeTracingId(byte[] document, String authCertificateHash) {
    return Util.sha256ToHexString(document) + authCertificateHash;
  }

  public void writeRequest(String label, String tracingId, String documentID, String userName) throws RSeCException {
    writeLine("REQUEST", String.format("\"%s\";\"%s\";\"%s\";\"%s\";" , label, tracingId , documentID, userName));
  }

  public void writeResponse(String tracingId, int length) throws RSeCException {
    writeLine("RESPONSE", String.format("\"%s\";\"%d\";", tracingId, length));
  }

  public void writeError(String tracingId, int code) throws RSeCException {
    writeLine("ERROR", String.format("\"%s\";\"%d\";", tracingId, code));
  }

  private void writeLine(String tag, String line) throws RSeCException {
    // Uses the system default offset. OffsetDateTime carries no region, so the zoned format prints
    // only the offset.
    OffsetDateTime now = OffsetDateTime.ofInstant(Instant.now(), ZoneOffset.systemDefault());
    String timestamp = now.format(DateTimeFormatter.ISO_ZONED_DATE_TIME);
    // Field values are inserted as given between quotes, and the trailing \n ends the record.
    String record = String.format("\"%s\";\"%s\";%s\n", tag, timestamp, line);
    try {
      Path path = settings.getAuditLog();
      // APPEND needs an existing file, so the first record uses CREATE instead.
      Files.write(path, record.getBytes(StandardCharsets.UTF_8), Files.exists(path) ?
          StandardOpenOption.APPEND : StandardOpenOption.CREATE);
    } catch (Exception e) {
      String msg = "Cannot write to audit log.";
      LOGGER.error(msg, e);
      // Any failure, including reading the path from settings, is logged and surfaced as
      // genericError, and the record is not retried.
      throw new RSeCException(RSeCException.jRSeCExceptionCode.genericError, msg, e);
    }
  }
}
