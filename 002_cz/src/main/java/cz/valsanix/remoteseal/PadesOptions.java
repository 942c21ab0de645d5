/*
 * Adds the PAdES fields to the shared options: location and reason text plus an optional
 * visible-signature layout. JsonSerializer.serializePades reads all of them.
 */
package cz.valsanix.remoteseal;

/**
 * PadesOptions
 */
public class PadesOptions extends CommonOptions {
  /**
   * May be null; the serializer sends a null location or reason as an empty string.
   */
  private final String signLocation;
  private final String signReason;
  /**
   * When set, its type, page, position, size and images are all sent in the request; null selects
   * an invisible signature.
   */
  private final VisibleSignatureOptions visibleSignatureOptions;

  public PadesOptions(InputData activationFile, HashAlgorithm signatureHashAlgorithm, boolean addTimestamp,
                      String signLocation, String signReason, VisibleSignatureOptions visibleSignatureOptions)
      throws RSeCException {
    super(activationFile, signatureHashAlgorithm, addTimestamp);
    this.signLocation = signLocation;
    this.signReason = signReason;
    this.visibleSignatureOptions = visibleSignatureOptions;
  }

  public String getSignLocation() {
    return signLocation;
  }

  public String getSignReason() {
    return signReason;
  }

  public VisibleSignatureOptions getVisibleSignatureOptions() {
    return visibleSignatureOptions;
  }

  /**
   * Wraps the parent's text and quotes the two strings, so a null value appears as 'null'.
   */
  @Override
  public String toString() {
    return  new StringBuilder()
        .append("PadesOptions{")
        .append(super.toString())
        .append(", signLocation='")
        .append(signLocation)
        .append('\'')
        .append(", signReason='")
        .append(signReason)
        .append('\'')
        .append(", visibleSignatureOptions=")
        .append(visibleSignatureOptions)
        .append('}')
        .toString();
  }
}
