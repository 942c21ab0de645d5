// Stand-in for com.sun.java.swing.plaf.windows.WindowsComboBoxUI, which only Windows JDKs hold:
// the plain basic combo box UI under that name, so the Windows combo UI subclass compiles and runs.
package com.sun.java.swing.plaf.windows;

import javax.swing.plaf.basic.BasicComboBoxUI;

public class WindowsComboBoxUI extends BasicComboBoxUI {
}
