import com.sun.java.swing.plaf.motif.MotifComboBoxUI;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;

import javax.swing.ScrollPaneConstants;
import javax.swing.SwingUtilities;
import javax.swing.plaf.basic.BasicComboPopup;
import javax.swing.plaf.basic.ComboPopup;

/**
 * Motif popup with the same placement rules: the best of four spots around the box, clipped to the
 * screen.
 */
class JCajaListaMotifUI extends MotifComboBoxUI {


    protected ComboPopup createPopup() {
        BasicComboPopup popup = new BasicComboPopup(this.comboBox) {

            //Regresa el area que intersecta el popup a desplegar dentro de la pantalla
            private int getAreaInterseccion(Rectangle pRectangulo) {
                Rectangle pantalla = new Rectangle(new Point(0,0), Toolkit.getDefaultToolkit().getScreenSize());
                Point p = new Point();
                SwingUtilities.convertPointToScreen(p, comboBox);
                // pantalla is replaced by its overlap with the popup, so this is the visible area
                // in pixels, and 0 when the popup lies fully off screen.
                SwingUtilities.computeIntersection(p.x + pRectangulo.x, p.y + pRectangulo.y, pRectangulo.width, pRectangulo.height, pantalla);
                return pantalla.width * pantalla.height;
            }

            //Regresa el Rectangulo corregido para que la parte superior izquierda del popup
            //quede justo dentro de los limites de la pantalla
            private Rectangle getRectanguloValido(Rectangle pRectangulo) {
                Point p = new Point();
                SwingUtilities.convertPointToScreen(p, comboBox);
                //Si el popup excede la parte izquierda de la pantalla
                if (p.x + pRectangulo.x < 0) {
                    pRectangulo.width = p.x + comboBox.getWidth() - 5;
                    pRectangulo.x = 5 - p.x;
                }
                //Si se exede la parte derecha de la pantalla
                else if (p.x + pRectangulo.x + pRectangulo.width > Toolkit.getDefaultToolkit().getScreenSize().width) {
                    pRectangulo.width = Toolkit.getDefaultToolkit().getScreenSize().width - (p.x + pRectangulo.x) - 5;
                }
                return pRectangulo;
            }

            //Regresa el rectangulo mas adecuado para desplegar el popup
            private Rectangle getRectangulo() {
                Dimension popupSize = ((JCajaLista)comboBox).getPopupSize();
                popupSize.setSize(popupSize.width, getPopupHeightForRowCount(comboBox.getMaximumRowCount()));
                Rectangle r = null;
                Rectangle rid = new Rectangle(0, comboBox.getBounds().height, popupSize.width, popupSize.height);                                      //Rect\u00e1ngulo en la parte inferior izquierda
                Rectangle rii = new Rectangle(comboBox.getBounds().width - popupSize.width, comboBox.getBounds().height, popupSize.width, popupSize.height);         //Rect\u00e1ngulo en la parte inferior derecha
                // Upper candidates sit 3 px above the box.
                Rectangle rsd = new Rectangle(0, -popupSize.height - 3, popupSize.width, popupSize.height);                                              //Rect\u00e1ngulo en la parte superior izquierda
                Rectangle rsi = new Rectangle(comboBox.getBounds().width - popupSize.width, -popupSize.height - 3, popupSize.width, popupSize.height);   //Rect\u00e1ngulo en la parte superior derecha
                int arid = this.getAreaInterseccion(rid);
                int arii = this.getAreaInterseccion(rii);
                int arsd = this.getAreaInterseccion(rsd);
                int arsi = this.getAreaInterseccion(rsi);
                int area;
                //Obtenemos el area mayor de interseccion
                if (arid >= arii) {
                    area = arid;
                    r = rid;
                }
                else {
                    area = arii;
                    r = rii;
                }
                if (arsd > area) {
                    area = arsd;
                    r = rsd;
                }
                if (arsi > area) {
                    r = rsi;
                }
                //Rectangulo ya corregido para que quede dentro del area visible de la pantalla
                return this.getRectanguloValido(r);
            }


            //Se sobreescribe el metodo show para especificar el tama\u00f1o correcto del scroller
            public void show() {
                Rectangle popupBounds = this.getRectangulo();

                // Fixing min, preferred and max to one size keeps layout from resizing the
                // scroller. A horizontal bar appears when a narrowed popup clips items.
                scroller.setMaximumSize(popupBounds.getSize());
                scroller.setPreferredSize(popupBounds.getSize());
                scroller.setMinimumSize(popupBounds.getSize());
                scroller.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);


                list.invalidate();

                int selectedIndex = comboBox.getSelectedIndex();
                if ( selectedIndex == -1 ) {
                    list.clearSelection();
                } else {
                    list.setSelectedIndex( selectedIndex );
                }
                // With no selection this is -1, and the list does not scroll.
                list.ensureIndexIsVisible( list.getSelectedIndex() );
                setLightWeightPopupEnabled( comboBox.isLightWeightPopupEnabled() );

                this.show( comboBox, popupBounds.x, popupBounds.y);
            }



        };
        popup.getAccessibleContext().setAccessibleParent(this.comboBox);
        return popup;
    }

}
