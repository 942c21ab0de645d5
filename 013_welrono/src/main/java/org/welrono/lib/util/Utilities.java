/*
 * Prints diagnostics to standard error: reportToError writes one "head: message" line, and
 * reportException uses it to frame an exception's stack trace between its string form and its
 * message.
 */
package org.welrono.lib.util;

/**
 * ユーティリティクラス。
 */
public final class Utilities {

  /**
   * 標準エラー出力にメッセージを出力する。
   * @param headMessage ヘッダメッセージ。
   * @param message     メッセージ。
   */
  public static void reportToError(
          String headMessage,
          String message) {
    
    // A null or empty message is rejected, but a null headMessage is not checked and is appended
    // as "null".
    if (message == null) {
      throw new NullPointerException();
    }
    if (message.length() == 0) {
      throw new IllegalArgumentException();
    }
    
    StringBuffer text = new StringBuffer();
    text.append(headMessage);
    text.append(": ");
    text.append(message);
    System.err.println(text.toString());
  }
  
  /**
   * 例外発生をレポートする。
   * スタックトレースを標準エラーに出力する。
   * @param message   メッセージ。
   * @param exception 例外オブジェクト。
   */
  public static void reportException(
          String message,
          Exception exception) {    
    
    if (message == null) {
      throw new NullPointerException();
    }
    if (exception == null) {
      throw new NullPointerException();
    }
    reportToError(
            message, 
            "Exception raised - " + exception.toString());
    exception.printStackTrace(System.err);
    // A null getMessage still passes, since concatenation yields "Message - null".
    reportToError(
            message, 
            "Message - " + exception.getMessage());
  }
  
  /* コンストラクタ */
  private Utilities() {
  }
}
