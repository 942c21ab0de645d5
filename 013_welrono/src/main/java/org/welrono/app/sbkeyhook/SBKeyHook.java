/*
 * Starts the application: the shared MainFrame is initialized from the arguments and shown, and
 * the process exits with status 1 if initialization fails or throws.
 */
package org.welrono.app.sbkeyhook;

import org.welrono.lib.ui.MainFrameBase;
import org.welrono.lib.util.Utilities;

public final class SBKeyHook {

  /**
   * A null exception is rejected before it is reported under the display name.
   */
  public static void reportException(final Exception ex) {
    if (ex == null) {
      throw new NullPointerException();
    }

    Utilities.reportException("StompBox/KeyHook", ex);
  }

  public static void main(final String[] args) {
    try {
      final MainFrameBase frame = MainFrame.getInstance();
      if(frame.initialize(args, true)) {
        frame.show();
      } else {
        System.exit(1);
      }
    } catch (Exception ex) {
      Utilities.reportException("StompBox/KeyHook", ex);
      System.exit(1);
    }
  }

}
