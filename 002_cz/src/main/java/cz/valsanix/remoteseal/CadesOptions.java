/*
 * Holds the CAdES signature variant on top of the shared options and exposes it as an integer
 * code, which JsonSerializer turns into its "external" and "digest" flags.
 */
package cz.valsanix.remoteseal;

/**
 * CAdES options
 */
public class CadesOptions extends CommonOptions {
  public enum CadesType { ctExternal, ctInternal, ctDigest };

  private final CadesType type;

  public CadesOptions(InputData activationFile, HashAlgorithm signatureHashAlgorithm,
                      boolean addTimestamp, CadesType type)  throws RSeCException{
    super(activationFile, signatureHashAlgorithm, addTimestamp);
    this.type = type;
  }

  /**
   * Maps ctExternal to 0, ctInternal to 1 and ctDigest to 2. These match the enum ordinals that
   * JsonSerializer compares against, so the enum order and these codes must change together.
   */
  private int getType(CadesType type) throws RSeCException {
    switch (type) {
      case ctExternal:
        return 0;
      case ctInternal:
        return 1;
      case ctDigest:
        return 2;
      default:
        throw new RSeCException(RSeCException.jRSeCExceptionCode.invalidParameter, "Invalid CAdES type.");
    }
  }

  public int getType() throws RSeCException {
    return  getType(type);
  }

  @Override
  public String toString() {
    return "CadesOptions{" +
        super.toString() + ", " +
        "type=" + type +
        '}';
  }
}
