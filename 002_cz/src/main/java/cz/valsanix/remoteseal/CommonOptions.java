/*
 * Carries the settings that every signature kind shares: hash algorithm, timestamp flag and
 * activation file. Subclasses add their format-specific fields, and JsonSerializer reads all of
 * them through the getters.
 */
package cz.valsanix.remoteseal;

/**
 * Common signature options
 */
public class CommonOptions {
  public enum HashAlgorithm {haSHA256, haSHA384, haSHA512};

  private final HashAlgorithm signatureHashAlgorithm;
  private final boolean addTimestamp;
  private final InputData activationFile;

  public CommonOptions(InputData activationFile, HashAlgorithm signatureHashAlgorithm,
                       boolean addTimestamp) throws RSeCException {
    this.activationFile = activationFile;
    this.signatureHashAlgorithm = signatureHashAlgorithm;
    this.addTimestamp = addTimestamp;
  }

  /**
   * Returns 0, 1 or 2 for SHA-256, SHA-384 and SHA-512. JsonSerializer.encodeHash indexes its name
   * table with this code, so both orders must stay aligned; for example haSHA384 gives 1, which
   * becomes "sha-384".
   */
  public static int getHashAlg(HashAlgorithm algorithm) throws RSeCException {
    switch (algorithm) {
      case haSHA256:
        return 0;
      case haSHA384:
        return 1;
      case haSHA512:
        return 2;
      default:
        throw new RSeCException(RSeCException.jRSeCExceptionCode.invalidParameter, "Invalid HashAlgorithm type.");
    }
  }

  public int getSignatureHashAlgorithm() throws RSeCException {
    return getHashAlg(signatureHashAlgorithm);
  }

  /**
   * Becomes the "timestamp" field of the request JSON.
   */
  public boolean getAddTimestamp() {
    return addTimestamp;
  }

  public InputData getActivationFile() {
    return activationFile;
  }

  @Override
  public String toString() {
    return "CommonOptions{" +
        "signatureHashAlgorithm=" + signatureHashAlgorithm +
        ", addTimestamp=" + addTimestamp +
        ", activationFile=" + activationFile +
        '}';
  }
}
