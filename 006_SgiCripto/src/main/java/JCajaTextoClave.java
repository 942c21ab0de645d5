/*
 * Password field with the same Propiedades-driven handling as the plain text field. Each key press
 * is checked by Propiedades and the result is kept in caracter. The typed event then inserts that
 * character, and the release clears it. Pasting temporarily installs a filtered clipboard copy and
 * restores the original on release. Focus events normalize or zero-pad numeric values, and setText
 * routes through setValor, which records changes and reads packed flags. getText is overridden to
 * build a String from the password characters, so all of this logic sees the hidden text.
 */
import java.awt.Color;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;

import javax.swing.JPasswordField;

public class JCajaTextoClave extends JPasswordField implements IComponente, ClipboardOwner {
    private final static String   versionHarvest = "drversion = @(#) DISC07342DOT : 0 : JCajaTextoClave.java";
    private Propiedades   propiedades = null;
    /**
     * Character accepted on KEY_PRESSED, used on KEY_TYPED and cleared on KEY_RELEASED; 0 means
     * the events are not passed on.
     */
    private char    caracter = (char)0;
    /**
     * While true, contenidoClipboard holds the user's original clipboard text, which is put back
     * on key release.
     */
    private boolean pegar = false;
    private String contenidoClipboard;
    /**
     * False disables all focus processing here, including the superclass call.
     */
    private boolean ejecutar = true;

  public JCajaTextoClave(Propiedades pPropiedades) {
    propiedades = pPropiedades;
    if (Utilerias.getModo() == 0)
      setText(propiedades.getClave());
    setHorizontalAlignment(propiedades.getAlineacion());
  }
  /**
   * Returns the password characters as a String, so validation, length checks and setValor
   * comparisons work on the hidden content.
   */
  public String getText() {
    return String.valueOf(getPassword());
  }
  public void         setPropiedades(Propiedades pPropiedades) {
    propiedades = pPropiedades;
  }
  public Propiedades  getPropiedades() {
    return propiedades;
  }

  public void   setClipboard(String pCadena) {
    if (pCadena != null) {
      Clipboard path = getToolkit().getSystemClipboard();
      StringSelection stringSelection = new StringSelection(pCadena);
      path.setContents(stringSelection, this);
    }
  }

  public String getClipboard() {
    String cadena = "";
    Clipboard path = getToolkit().getSystemClipboard();
    Transferable contenido = path.getContents(this);
    if (contenido != null) {
      try {
        cadena = (String)contenido.getTransferData(DataFlavor.stringFlavor);
      }catch (Exception ex) {
      }
    }
    return cadena;
  }

  public void lostOwnership( Clipboard clipboard, Transferable contents ) {
  }

  protected void processKeyEvent(KeyEvent ke) {
  // si es un nuevo evento, se verifica que tipo de caracter es para procesarlo, si tiene permitido pegar texto, si necesita ayuda, entonces
    // se realiza el filtrado necesario para el tipo de campo.
    if (ke.getID() == KeyEvent.KEY_PRESSED) {
      int tipoCaracter = Character.getType(ke.getKeyChar());
      if (tipoCaracter != Character.CONTROL && tipoCaracter != Character.UNASSIGNED) {
        if (propiedades.getTipo() == 2) {
          if (propiedades.getNumerico().getValorMinimo() < 0 && Math.min(getCaret().getDot(), getCaret().getMark()) == 0) {
            propiedades.setEspeciales("-");
            // The length passed is the text length minus the selection, which the keystroke
            // replaces. The "-" special is enabled only for a negative minimum at position 0.
            caracter = propiedades.validarCaracter(ke.getKeyChar(), getText().length() - Math.abs(getCaret().getDot() - getCaret().getMark()));
            propiedades.setEspeciales("");
          } else {
            caracter = propiedades.validarCaracter(ke.getKeyChar(), getText().length() - Math.abs(getCaret().getDot() - getCaret().getMark()));
          }
        } else {
          caracter = propiedades.validarCaracter(ke.getKeyChar(), getText().length() - Math.abs(getCaret().getDot() - getCaret().getMark()));
        }
      } else {
        if (ke.getKeyCode() == KeyEvent.VK_BACK_SPACE || ke.getKeyCode() == KeyEvent.VK_DELETE) {
          propiedades.setCambio(true);
          // Type 7 blocks backspace and delete, though the change flag is already set.
          if (propiedades.getTipo() == 7) {
            ke.consume();
            return;
          } else {
            caracter = ke.getKeyChar();
          }
        } else if (ke.isControlDown() && ke.getKeyCode() == KeyEvent.VK_V || ke.isShiftDown() && ke.getKeyCode() == KeyEvent.VK_INSERT) {
          if (propiedades.getPegar() == false) {
            ke.consume();
            return;
          } else {
            // Only string clipboard content is filtered. After swapping the clipboard, the paste
            // itself depends on caracter being nonzero from an earlier event.
            if (getToolkit().getSystemClipboard().isDataFlavorAvailable(DataFlavor.stringFlavor)) {
              pegar = true;
              contenidoClipboard = getClipboard();
              setClipboard(propiedades.filtrarCadena(contenidoClipboard));
            }
          }
        } else {
          if (ke.getKeyCode() == KeyEvent.VK_F1) {
            if (propiedades.getAyudaEnLinea().length() == 0) {
              Toolkit.getDefaultToolkit().beep();
            } else {
              Utilerias.setMensajeActivo(true);
              // The active-message flag is raised only while the help window is shown.
              new JAyudaEnLinea(Utilerias.getDEM(), propiedades.getDescripcion(),
                                propiedades.getAyudaEnLinea(), (byte) 2).show();
              Utilerias.setMensajeActivo(false);
            }
          } else {
            caracter = ke.getKeyChar();
          }
        }
      }
    }
    if (caracter != (char)0) {
      if (ke.getID() == KeyEvent.KEY_PRESSED) {
        super.processKeyEvent(ke);
      } else if (ke.getID() == KeyEvent.KEY_TYPED) {
        // Inserts the validated character instead of the one typed.
        ke.setKeyChar(caracter);
        super.processKeyEvent(ke);
      } else if (ke.getID() == KeyEvent.KEY_RELEASED) {
        int tipoCaracter = Character.getType(ke.getKeyChar());
        if (tipoCaracter != Character.CONTROL && tipoCaracter != Character.UNASSIGNED)
          propiedades.setCambio(true);
        super.processKeyEvent(ke);
        if (pegar) {
          pegar = false;
          // Restores the original clipboard and cuts the field back to the maximum length.
          setClipboard(contenidoClipboard);
          if (getText().length() > propiedades.getLongitudMaxima())
            setText(getText().substring(0, propiedades.getLongitudMaxima()));
        }
        caracter = (char)0;
      }
    }
  }

  protected void processFocusEvent(FocusEvent fe) {
    if (ejecutar) {
    if (Utilerias.getModo() == 1 || propiedades.getClave().length() == 0) {
        // 1004 is FOCUS_GAINED: a numeric value is reparsed as a long unless mode 2 is set.
        // Example: "0042" becomes "42".
        if (fe.getID() == 1004) {
          if (propiedades.getTipo() == 2 && getText().length() > 0) {
            if (propiedades.getNumerico().getRellenarCeros() != 2 && getText().equals("-") == false) {
              setText(Long.toString(Long.parseLong(getText())));
            }
          }
        } else if (fe.getID() == 1005) {
          // 1005 is FOCUS_LOST: the value is padded with '0' to the maximum length, on the left in
          // mode 1 and on the right in mode 2. Other modes reparse it as a long.
          if (propiedades.getTipo() == 2 && getText().length() > 0) {
            if (propiedades.getNumerico().getRellenarCeros() == 1) {
              setText(Utilerias.rellenarConCaracterIzquierda(getText(), propiedades.getLongitudMaxima(), '0'));
            } else if (propiedades.getNumerico().getRellenarCeros() == 2) {
              setText(Utilerias.rellenarConCaracterDerecha(getText(), propiedades.getLongitudMaxima(), '0'));
            } else if (getText().equals("-") == false) {
              setText(Long.toString(Long.parseLong(getText())));
            }
          }
        }
      }
      super.processFocusEvent(fe);
    }
  }

  public void setValor(String pValor) {
    if (propiedades.getClave().length() == 0) {
      if (!getText().equals(pValor)) {
        propiedades.setCambio(true);
        super.setText(pValor);
      }
    } else {
      // A value with a clave carries a flag byte after the separator: bit 1 visible, 2 enabled, 4
      // editable, 8 required. setEnabled runs before setEditable, so the background reflects both.
      String[] valorPropiedad = Utilerias.getValorPropiedad(pValor);
      if (valorPropiedad[1].length() > 0) {
        byte propiedad = Byte.parseByte(valorPropiedad[1]);
        setVisible((propiedad & 1) == 1);
        setEnabled((propiedad & 2) == 2);
        setEditable((propiedad & 4) == 4);
        propiedades.setRequerido((propiedad & 8) == 8);
      }
      if (!getText().equals(valorPropiedad[0])) {
        propiedades.setCambio(true);
        super.setText(valorPropiedad[0]);
      }
    }
  }

  public String getValor() {
    return getText();
  }

  public void setText(String pTexto) {
    setValor(pTexto);
  }

  private byte getPropiedad() {
    byte propiedad = 0;
    propiedad += isVisible() ? 1 : 0;
    propiedad += isEnabled() ? 2 : 0;
    propiedad += isEditable() ? 4 : 0;
    propiedad += propiedades.getRequerido() ? 8 : 0;
    return propiedad;
  }

  public String getValorPropiedad() {
    // Packs the password text and current flags in the format setValor reads back.
    return getText() + "\u00a4" + getPropiedad();
  }

  public void setEnabled(boolean pValor) {
    super.setEnabled(pValor);
    setBackground(pValor ? Color.white : Color.lightGray);
  }

  public void setEditable(boolean pValor) {
    super.setEditable(pValor);
    // Light grey unless the field is enabled and editable.
    setBackground(isEnabled()  && pValor ? Color.white : Color.lightGray);
  }

  public boolean validarCampo() {
    return validarCampo(false);
  }

  /**
   * If Propiedades rejects the text, the error is shown under the field's description. Focus
   * returns to the field on a result of 0, and the method returns false.
   */
  public boolean validarCampo(boolean pPreguntarCorregir) {
    if (propiedades.validarCampo(getText()) == false) {
      getParent().requestFocus();
      int resultado = 0;
      if (pPreguntarCorregir) {
        resultado = Utilerias.mensaje(Utilerias.getDEM(), Utilerias.getError() + "\n\n\u00bf Desea corregir la informaci\u00f3n ?", propiedades.getDescripcion(), 20);
      } else {
        resultado = Utilerias.mensaje(Utilerias.getDEM(), Utilerias.getError(), propiedades.getDescripcion(), 64);
      }

      if (resultado == 0 || resultado == 0) {
        requestFocus();
      }
      return false;
    }
    return true;
  }

  public void   setEjecutar(boolean pEjecutar) {
    ejecutar = pEjecutar;
  }
  public boolean  getEjecutar() {
    return ejecutar;
  }
}
