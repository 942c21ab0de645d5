/*
 * Provides a combo box configured by a Propiedades object whose items are Elemento entries,
 * normally loaded from a catalog file. In mode 1 it becomes editable through EditorCajaLista,
 * loads the catalog and raises the change flag on each selection. Other modes only install the
 * look-and-feel UI and store the properties. Values travel as a key plus a packed byte of visible,
 * enabled, editable and required bits, decoded by setValor and encoded by getValorPropiedad.
 */
import java.awt.Dimension;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseListener;
import java.util.ArrayList;

import javax.swing.JComboBox;
import javax.swing.UIManager;

public class JCajaLista extends JComboBox implements IComponente {
  private static final String versionHarvest = "drversion = @(#) DPCP14173OT1 : 2 : JCajaLista.java";
    Propiedades propiedades;
    private String    nombreArchivoRecurso;
    private Catalogo  catalogo;

    public JCajaLista(Propiedades pPropiedades, byte pModo) {
        this(pPropiedades, "", pModo);
    }

    public JCajaLista(Propiedades pPropiedades, String pNombreArchivoRecurso, byte pModo) {
        this.setUI();
        this.setPropiedades(pPropiedades);
        this.nombreArchivoRecurso = pNombreArchivoRecurso;
        // Only mode 1 loads items and listens for selections; otherwise the box stays empty and
        // non-editable.
        if (pModo == 1) {
            setEditable(true);
            EditorCajaLista editorCajaLista = new EditorCajaLista(this.propiedades);
            setEditor(editorCajaLista);
            setMaximumRowCount(5);
            cargarCatalogo();
            addItemListener(new ItemListener() {
                public void itemStateChanged(ItemEvent ie) {
                    if (ie.getStateChange() == ItemEvent.SELECTED) {
                        propiedades.setCambio(true);
                    }
                }
            });
        }
    }
    public void setUI(){
        String lookAndFeel = UIManager.getSystemLookAndFeelClassName();
        // Chosen by substring of the system look-and-feel class name; any other name keeps the
        // default UI.
        if (lookAndFeel.indexOf("Windows")>=0) {
            setUI(new JCajaListaWindowsUI());
        }else if (lookAndFeel.indexOf("Unix")>=0) {
            setUI(new JCajaListaMetalUI());
        }else if (lookAndFeel.indexOf("Motif")>=0) {
            setUI(new JCajaListaMotifUI());
        }
    }

    public Dimension getPopupSize(){
        Dimension size = this.getSize();
        int anchoPreferente = this.getPreferredSize().width;
        // The width never drops below the preferred width, e.g. a 120-pixel box with preferred
        // width 200 yields 200; the custom popup UIs size themselves from this.
        return new Dimension(size.width >  anchoPreferente  ? size.width : anchoPreferente ,size.height);
    }

    public void setPropiedades(Propiedades pPropiedades) {
        propiedades = pPropiedades;
    }
    public Propiedades getPropiedades() {
        return propiedades;
    }

    public void setCatalogo(Catalogo pCatalogo)  {catalogo = pCatalogo;}
    public Catalogo getCatalogo()  {return catalogo;}

    public void cargarCatalogo() {
        // An empty catalog name keeps any catalog given through setCatalogo; with no catalog at
        // all the current items stay untouched.
        if (this.propiedades.getNombreCatalogo().length() > 0) {
            catalogo = Catalogo.abrir(this.getParent(), this.nombreArchivoRecurso, Utilerias.getNombreArchivo(propiedades.getNombreCatalogo(), "cat"), this.propiedades.getOrdenCatalogo());
        }
        if (catalogo == null) return;
        this.removeAllItems();
        for (int numeroElemento = 0 ;numeroElemento < catalogo.getElementos().size(); numeroElemento++ ){
            this.addItem(catalogo.getElementos().get(numeroElemento));
        }
    }

    /**
     * Entries should be Elemento objects, because getValor casts the selected item to that type.
     */
    public void cargarCatalogo(ArrayList listaPeriodos){
        this.removeAllItems();
        for (int i=0; i<listaPeriodos.size();i++)   {
            this.addItem(listaPeriodos.get(i));
        }
    }

    public boolean validarCampo(boolean pPregunatarCorregir) {
        return true;
    }

    public boolean validarCampo() {
        return this.validarCampo(true);
    }

    // Bits de propiedad: 1 visible, 2 habilitado, 4 editable, 8 requerido
    public void setValor (String pValor) {
        // With an empty key the argument is a plain item key; otherwise index 0 holds the value
        // and index 1 the property bits.
        if (this.propiedades.getClave().length() == 0 ) {
            if (!getValor().equals(pValor)){
                this.propiedades.setCambio(true);
                Utilerias.setClaveSeleccionada(this, pValor);
            }
        }else{
            String[] valorPropiedad = Utilerias.getValorPropiedad(pValor);
            // Bits apply before the value comparison; e.g. 6 leaves the box hidden, enabled,
            // editable and not required.
            if (valorPropiedad[1].length() > 0) {
                byte propiedad = Byte.parseByte(valorPropiedad[1]);
                setVisible(    (propiedad & 1) == 1);
                setEnabled(    (propiedad & 2) == 2);
                setEditable(   (propiedad & 4) == 4);
                this.propiedades.setRequerido((propiedad & 8) == 8);
            }
            if (!getValor().equals(valorPropiedad[0])) {
                this.propiedades.setCambio(true);
                Utilerias.setClaveSeleccionada(this, valorPropiedad[0]);
            }
        }
    }

    public String getValor() {
      // Requires a selected item; the placeholder keys <Ninguno> and <Ninguna> read as empty,
      // ignoring case.
      Elemento elemento = (Elemento)getSelectedItem();
      if (elemento.getClave().equalsIgnoreCase("<Ninguno>") || elemento.getClave().equalsIgnoreCase("<Ninguna>")) {
          return "";
      }
      else {
          return elemento.getClave();
      }
    }

    private byte getPropiedad() {
        byte propiedad = 0;
        propiedad += (this.isVisible()?1:0);
        propiedad += (this.isEnabled()?2:0);
        propiedad += (this.isEditable()?4:0);
        propiedad += (this.propiedades.getRequerido()?8:0);
        return propiedad;
    }

    public String getValorPropiedad(){
        // E.g. key A01 on a visible, enabled, non-editable, required box gives A01¤11.
        return this.getValor() + "\u00a4" + this.getPropiedad();
    }

    public void addMouseListener(MouseListener ml) {
        super.addMouseListener(ml);
        // Also registers on the editor so clicks on the editable text field reach the listener.
        this.getEditor().getEditorComponent().addMouseListener(ml);
    }

    public void updateUI(){
        // Editing is switched off while the new UI installs and back on afterwards, so the editor
        // is set up again under that UI.
        if (this.isEditable()) {
            this.setEditable(false);
            super.updateUI();
            this.setEditable(true);
        }else{
            super.updateUI();
        }
    }
}
