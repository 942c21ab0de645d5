/*
 * Multi-line form field whose keyboard input, pasting, focus formatting and value encoding are
 * governed by a Propiedades object. On key press each printable character passes through
 * validarCaracter, and the result, held in caracter, replaces the typed character; while caracter
 * is 0 the key's events are not forwarded to the text area. Paste is filtered by swapping the
 * clipboard for a filtered copy on Ctrl+V and restoring it on key release, tracked by pegar and
 * contenidoClipboard. Values may carry flag bits for visible, enabled, editable and required, read
 * by setValor and produced by getValorPropiedad.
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

import javax.swing.JOptionPane;
import javax.swing.JTextArea;

public class JAreaTexto extends JTextArea implements IComponente, ClipboardOwner
{
  private static final String versionHarvest = "drversion = @(#) DISC07342DOT : 0 : JAreaTexto.java";
  private Propiedades propiedades;
  /**
   * Filtered character from the last key press, used by the typed event and reset to 0 on release;
   * 0 means the current key is blocked.
   */
  private char caracter;
  /**
   * Set on Ctrl+V while the clipboard holds the filtered text; cleared on release once the
   * original is restored.
   */
  private boolean pegar;
  private String contenidoClipboard;
  /**
   * When false, processFocusEvent ignores focus events completely.
   */
  private boolean ejecutar;

  public JAreaTexto(Propiedades pPropiedades)
  {
    caracter = 0;
    pegar = false;
    ejecutar = true;
    propiedades = pPropiedades;
    // propiedades is assigned before this because setText routes to setValor, which reads it; in
    // mode 0 the field shows its clave.
    if(Utilerias.getModo()==0)
    {
      setText(propiedades.getClave());
    }
    else
    {
      setEditable(propiedades.getEditable());
    }
  }

  public void setPropiedades(Propiedades pPropiedades)
  {
    propiedades = pPropiedades;
  }

  public Propiedades getPropiedades()
  {
    return propiedades;
  }

  /**
   * Puts pCadena on the system clipboard with this area as owner; null is ignored.
   */
  public void setClipboard(String pCadena)
  {
    if (pCadena != null)
    {
      Clipboard clipboard = getToolkit().getSystemClipboard();
      StringSelection contents = new StringSelection(pCadena);
      clipboard.setContents(contents, this);
    }
  }

  /**
   * Returns the clipboard text, or "" when it is empty or not readable as a string, since
   * conversion errors are swallowed.
   */
  public String getClipboard()
  {
    String cadena = "";
    Clipboard clipboard = getToolkit().getSystemClipboard();
    Transferable content = clipboard.getContents(this);
    if (content != null)
    {
      try
      {
        cadena = (String)content.getTransferData(DataFlavor.stringFlavor);
      }
      catch(Exception e)
      {
      }
    }
    return cadena;
  }

  public void lostOwnership(Clipboard clipboard, Transferable contents)
  {
  }

  protected void processKeyEvent(KeyEvent ke)
  {
    if (ke.getID()==KeyEvent.KEY_PRESSED)
    {
      // The press decides what the key's later events do; the length passed is the text length
      // after the selection is replaced, e.g. "12345" with two characters selected gives 3.
      int tipoCaracter = Character.getType(ke.getKeyChar());
      if (tipoCaracter!=Character.CONTROL && tipoCaracter!=Character.UNASSIGNED)
      {
        if (propiedades.getTipo()==2)
        {
          // A minus is allowed only in numeric fields whose minimum is negative, and only when the
          // caret or selection starts at position 0.
          if (propiedades.getNumerico().getValorMinimo()<0 && Math.min(getCaret().getDot(), getCaret().getMark()) == 0)
          {
            // Allow a leading minus sign only while validating this character
            propiedades.setEspeciales("-");
            caracter = propiedades.validarCaracter(ke.getKeyChar(),getText().length()-Math.abs(getCaret().getDot()-getCaret().getMark()));
            propiedades.setEspeciales("");
          }
          else
          {
            caracter = propiedades.validarCaracter(ke.getKeyChar(),getText().length()-Math.abs(getCaret().getDot()-getCaret().getMark()));
          }
        }
        else
        {
          caracter = propiedades.validarCaracter(ke.getKeyChar(),getText().length()-Math.abs(getCaret().getDot()-getCaret().getMark()));
        }
      }
      else if (ke.getKeyCode()==KeyEvent.VK_BACK_SPACE || ke.getKeyCode()==KeyEvent.VK_DELETE)
      {
        propiedades.setCambio(true);
        // For type 7 fields Backspace and Delete are consumed, so nothing is erased, though the
        // field is still marked changed.
        if (propiedades.getTipo()==7)
        {
          ke.consume();
          return;
        }
        caracter = ke.getKeyChar();
      }
      else if (ke.isControlDown() && ke.getKeyCode()==KeyEvent.VK_V)
      {
        // The clipboard is replaced by its filtered form so the normal paste inserts only allowed
        // characters; the original is kept for restoring.
        if (getToolkit().getSystemClipboard().isDataFlavorAvailable(DataFlavor.stringFlavor))
        {
          pegar = true;
          contenidoClipboard = getClipboard();
          setClipboard(propiedades.filtrarCadena(contenidoClipboard));
        }
      }
      else if (ke.getKeyCode()==KeyEvent.VK_F1)
      {
        if (propiedades.getAyudaEnLinea().length()==0)
        {
          Toolkit.getDefaultToolkit().beep();
        }
        else
        {
          Utilerias.setMensajeActivo(true);
          JAyudaEnLinea avisoAyudaEnLinea = new JAyudaEnLinea(Utilerias.getDEM(),propiedades.getDescripcion(),propiedades.getAyudaEnLinea(),(byte) 2);
          avisoAyudaEnLinea.show();
          Utilerias.setMensajeActivo(false);
        }
      }
      else
      {
        // Keys without a printable character, such as arrows whose key char is CHAR_UNDEFINED,
        // arrive here with a nonzero value and pass through unchanged.
        caracter = ke.getKeyChar();
      }
    }

    if (caracter!=0)
    {
      if (ke.getID()==KeyEvent.KEY_PRESSED)
      {
        super.processKeyEvent(ke);
      }
      else if (ke.getID()==KeyEvent.KEY_TYPED)
      {
        // The typed event carries the filtered character, so validarCaracter can substitute a
        // character as well as reject one.
        ke.setKeyChar(caracter);
        super.processKeyEvent(ke);
      }
      else if (ke.getID()==KeyEvent.KEY_RELEASED)
      {
        int tipoCaracter = Character.getType(ke.getKeyChar());
        if (tipoCaracter!=Character.CONTROL && tipoCaracter!=Character.UNASSIGNED)
        {
          propiedades.setCambio(true);
        }
        super.processKeyEvent(ke);
        if (pegar)
        {
          pegar = false;
          setClipboard(contenidoClipboard);
          // Pasted text can exceed the maximum, so it is cut back to getLongitudMaxima characters.
          if(getText().length() > propiedades.getLongitudMaxima())
          {
            setText(getText().substring(0,propiedades.getLongitudMaxima()));
          }
        }
        // Cleared after release so each key's own press decides again.
        caracter = 0;
      }
    }
  }

  /**
   * While ejecutar is false, focus events are swallowed entirely. For numeric fields the text must
   * parse as a long, or be a lone "-", which is left as it is. On focus gain "007" becomes "7"
   * unless mode 2 is set. On focus loss, with a length of 5, mode 1 gives "00007" and mode 2 gives
   * "70000".
   */
  protected void processFocusEvent(FocusEvent fe)
  {
    if (ejecutar)
    {
      // Formatting applies only in mode 1 or to fields with an empty clave.
      if (Utilerias.getModo()==1 || propiedades.getClave().length()==0)
      {
        if (fe.getID()==FocusEvent.FOCUS_GAINED)
        {
          if (propiedades.getTipo()==2)
          {
            if (getText().length() > 0 && propiedades.getNumerico().getRellenarCeros()!=2 && !getText().equals("-"))
            {
              setText(Long.toString(Long.parseLong(getText())));
            }
          }
        }
        else if (fe.getID()==FocusEvent.FOCUS_LOST)
        {
          if (propiedades.getTipo()==2)
          {
            if (getText().length() > 0)
            {
              if (propiedades.getNumerico().getRellenarCeros()==1)
              {
                setText(Utilerias.rellenarConCaracterIzquierda(getText(),propiedades.getLongitudMaxima(),'0'));
              }
              else if (propiedades.getNumerico().getRellenarCeros()==2)
              {
                setText(Utilerias.rellenarConCaracterDerecha(getText(),propiedades.getLongitudMaxima(),'0'));
              }
              else if (!getText().equals("-"))
              {
                setText(Long.toString(Long.parseLong(getText())));
              }
            }
          }
        }
      }
      super.processFocusEvent(fe);
    }
  }

  public void setValor(String pValor)
  {
    if (propiedades.getClave().length()==0)
    {
      if (!getText().equals(pValor))
      {
        propiedades.setCambio(true);
        super.setText(pValor);
      }
    }
    else
    {
      String[] valorPropiedad = Utilerias.getValorPropiedad(pValor);
      if (valorPropiedad[1].length() > 0)
      {
        // Flag bits are 1 visible, 2 enabled, 4 editable and 8 required; "13" gives a visible,
        // editable, required but disabled area.
        byte propiedad = Byte.parseByte(valorPropiedad[1]);
        setVisible((propiedad & 1)==1);
        setEnabled((propiedad & 2)==2);
        setEditable((propiedad & 4)==4);
        propiedades.setRequerido((propiedad & 8)==8);
      }

      // super.setText is used because this class's setText calls setValor, which would recurse;
      // cambio is set only when the text really changes.
      if (!getText().equals(valorPropiedad[0]))
      {
        propiedades.setCambio(true);
        super.setText(valorPropiedad[0]);
      }
    }
  }

  public String getValor()
  {
    return getText();
  }

  public void setText(String pTexto)
  {
    setValor(pTexto);
  }

  /**
   * Inverse of the bits read in setValor: a visible, enabled, non-editable, optional area gives 3.
   */
  private byte getPropiedad()
  {
    byte propiedad = 0;
    propiedad+= isVisible()?1:0;
    propiedad+= isEnabled()?2:0;
    propiedad+= isEditable()?4:0;
    propiedad+= propiedades.getRequerido()?8:0;
    return propiedad;
  }

  public String getValorPropiedad()
  {
    return super.getText() + "\u00a4" + getPropiedad();
  }

  /**
   * Background is white only while the area is both enabled and editable; turning either off makes
   * it light gray, and setEnabled(true) on a non-editable area leaves the color unchanged.
   */
  public void setEnabled(boolean pValor)
  {
    super.setEnabled(pValor);
    if (isEditable())
    {
      setBackground(pValor?Color.white:Color.lightGray);
    }
  }

  /**
   * Mirror of setEnabled: the color changes only while the area is enabled.
   */
  public void setEditable(boolean pValor)
  {
    super.setEditable(pValor);
    if (isEnabled())
    {
      setBackground(pValor?Color.white:Color.lightGray);
    }
  }

  public boolean validarCampo()
  {
    return validarCampo(false);
  }

  /**
   * Returns false on any failed check whatever the answer; a Yes or OK answer also puts focus back
   * here, and only pPreguntarCorregir makes the dialog ask about correcting.
   */
  public boolean validarCampo(boolean pPreguntarCorregir)
  {
    if (!propiedades.validarCampo(getText()))
    {
      int resultado;
      if (pPreguntarCorregir)
      {
        resultado = Utilerias.mensaje(Utilerias.getDEM(),Utilerias.getError() + "\n\n\u00BF Desea corregir la informaci\u00F3n ?",propiedades.getDescripcion(),20);
      }
      else
      {
        resultado = Utilerias.mensaje(Utilerias.getDEM(),Utilerias.getError(),propiedades.getDescripcion(),64);
      }

      if (resultado==JOptionPane.YES_OPTION || resultado==JOptionPane.OK_OPTION)
      {
        requestFocus();
      }
      return false;
    }
    return true;
  }

  public void setEjecutar(boolean pEjecutar)
  {
    ejecutar = pEjecutar;
  }

  public boolean getEjecutar()
  {
    return ejecutar;
  }
}
