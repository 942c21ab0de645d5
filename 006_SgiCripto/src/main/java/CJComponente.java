/*
 * Factory that builds and places the Swing component for a form field from its Propiedades. nuevo
 * picks the class from the component code and sets tooltip, position and size. In mode 0 it then
 * colours the background by field type; in other modes it applies the enabled, editable and
 * visible flags and adds a right-click help listener. setColorFondo is public and works on any
 * IComponente.
 */
import java.awt.Color;
import java.awt.Component;
import java.awt.Toolkit;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

public abstract class CJComponente {
   private static final String versionHarvest = "drversion = @(#) DISC07342DOT : 0 : CJComponente.java";

   /**
    * Owner from the latest call to nuevo, shared by all calls.
    */
   private static JFrame propietario;
   private static boolean mostrarCalendario = true;

  //*****************************************
  //****Asigna Color al fondo de la Caja*****
  //*****************************************
   public static void setColorFondo(Component pComponente) {
      // Field codes 0 to 3 get a colour; any other code leaves the background as it was. The
      // component must implement IComponente.
      switch(((IComponente)pComponente).getPropiedades().getCampo()) {
        case 0:
          pComponente.setBackground(Color.orange);
          break;
        case 1:
          pComponente.setBackground(new Color(30,200,220));
          break;
        case 2:
          pComponente.setBackground(new Color(180,130,50));
          break;
        case 3:
          pComponente.setBackground(Color.yellow);
          break;
      }
   }

   public static JComponent nuevo(JFrame pPropietario, String pClaveDocumentoFormulario, Propiedades pPropiedades) {
      propietario = pPropietario;
      JComponent componente = null;

      // Only component codes 1 to 7 are built, and componente is used unguarded below, so the
      // caller must supply one of them.
      switch(pPropiedades.getComponente()) {
         case 1:
               // A text box of type 7 becomes a date box.
               if (pPropiedades.getTipo() == 7)
                   componente = new CJCajaTextoFecha(pPropietario, pPropiedades);
               else
                   componente = new CJCajaTexto(pPropietario, pPropiedades);
               break;
            case 2:
               // catalogo interno del formulario o catalogo externo
               if (pPropiedades.getCatalogoInterno())
                componente = new CJCajaLista(pPropietario, pPropiedades, Utilerias.getNombreArchivo(pClaveDocumentoFormulario, "jar"), Utilerias.getModo());
               else
                componente = new CJCajaLista(pPropietario, pPropiedades, "Catalogos.jar", Utilerias.getModo());               
               break;
            case 3:
               // Mode 0 gets a bare area with an etched border; other modes get a scrolled area.
               if (Utilerias.getModo() == 0) {
                   componente = new JAreaTexto(pPropiedades);
                   ((JAreaTexto)componente).setBorder(BorderFactory.createEtchedBorder());
               }
               else
                  componente = new JScrollAreaTexto(pPropiedades);
               break;
            case 4:
               componente = new JEtiqueta(pPropiedades);
               break;
            case 5:
               componente = new JCajaVerificacion(pPropiedades);
               break;
            case 6:
               // The button is kept from taking focus when clicked.
               componente = new JBoton(pPropiedades);
               ((JBoton)componente).setRequestFocusEnabled(false);
               break;
            case 7:
               componente = new CJCajaTextoClave(pPropietario, pPropiedades);
               break;
      }

      // An empty description removes the tooltip instead of showing an empty one.
      if(pPropiedades.getDescripcion().length() > 0)
         componente.setToolTipText(pPropiedades.getDescripcion());
      else
         componente.setToolTipText(null);


      componente.setLocation(pPropiedades.getX(), pPropiedades.getY());

         // If either dimension is 0, both are replaced by the preferred size and written back into
         // the properties, so later readers see the computed size.
         if (pPropiedades.getAncho() == 0 || pPropiedades.getAlto() == 0) {
         pPropiedades.setAncho( (int) componente.getPreferredSize().getWidth());
         pPropiedades.setAlto( (int) componente.getPreferredSize().getHeight());
      }
      componente.setSize(pPropiedades.getAncho(), pPropiedades.getAlto());

      if(Utilerias.getModo() == 0) {
         CJComponente.setColorFondo(componente);
      }else {
          ((IComponente)componente).setEnabled(pPropiedades.getEnabled());
          ((IComponente)componente).setEditable(pPropiedades.getEditable());
          componente.setVisible(pPropiedades.getVisible());
          // Checkboxes get a black line border and a white background in these modes.
          if(pPropiedades.getComponente()==5){
             componente.setBorder(BorderFactory.createLineBorder (Color.black));
             ((JCajaVerificacion)componente).setBorderPainted(true);
             componente.setBackground(Color.white);
          }
      componente.addMouseListener (new MouseAdapter() {
            public void mouseClicked(MouseEvent me) {

               // Only right clicks open help; a field without help text just beeps.
               if(!SwingUtilities.isRightMouseButton(me))
                  return;

               // Properties are read from the clicked component, so one listener serves any field
               // it is attached to.
               Propiedades propiedades = ((IComponente)me.getComponent()).getPropiedades();

               if(propiedades.getAyudaEnLinea().length() == 0)
                  Toolkit.getDefaultToolkit().beep();
            else {
               Utilerias.setMensajeActivo(true); //para que la ayuda no muestre el mensaje
               new JAyudaEnLinea(Utilerias.getDEM(), propiedades.getDescripcion(), propiedades.getAyudaEnLinea(), (byte) 2).show();
               Utilerias.setMensajeActivo(false);
            }
            }
      });
      }

      return componente;
   }
}
