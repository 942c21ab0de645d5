package cz.valsanix.remoteseal;

/**
 * InputData - input given to the signature operation is given either as byte buffer or as a filepath. Constructor creates
 * the input from either byte[] or string.
 */
public class InputData {
  /**
   * Exactly one of file and filePath is non-null after construction.
   */
  private byte[] file;
  private String filePath;

  /**
   * An empty array is accepted; only null is rejected.
   */
  public InputData(byte[] file) throws RSeCException {
    if (file == null) {
      throw new RSeCException(RSeCException.jRSeCExceptionCode.invalidParameter, "File cannot be null");
    }

    this.file = file;
    this.filePath = null;
  }

  public InputData(String filePath) throws RSeCException {
    // An empty path is rejected as well as null.
    if (filePath == null || filePath.isEmpty()) {
      throw new RSeCException(RSeCException.jRSeCExceptionCode.invalidParameter, "Path to file cannot be null");
    }

    this.filePath = filePath;
    this.file = null;
  }

  public byte[] getFile() {
    return file;
  }

  public  String getFilePath() {
    return filePath;
  }
}
