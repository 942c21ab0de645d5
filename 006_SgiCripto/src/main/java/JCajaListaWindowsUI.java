/*
 * Replaces the Windows combo box popup with one that chooses its own placement before it opens.
 * Four candidate rectangles are built relative to the combo box: below or above it, each either
 * left-aligned or right-aligned with its edges. Each candidate's on-screen area is measured, and
 * the placement with the most visible area wins. The winner is then trimmed to the screen's left
 * or right edge and becomes the size of the list's scroll pane. show() also copies the combo box
 * selection into the list and scrolls the list to that row.
 */
import com.sun.java.swing.plaf.windows.WindowsComboBoxUI;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;

import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.plaf.basic.BasicComboPopup;
import javax.swing.plaf.basic.ComboPopup;

class JCajaListaWindowsUI extends WindowsComboBoxUI {

  protected ComboPopup createPopup() {
    BasicComboPopup popup = new BasicComboPopup(comboBox) {
      // Area of the rectangle (relative to the combo box) that falls inside the screen
      private int getAreaInterseccion(Rectangle pRectangulo) {
        Rectangle pantalla = new Rectangle(new Point(0, 0),
          Toolkit.getDefaultToolkit().getScreenSize());
        Point p = new Point();
        SwingUtilities.convertPointToScreen(p, comboBox);
        // computeIntersection shrinks pantalla in place to the overlap between the screen and the
        // candidate moved to screen coordinates. With no overlap the size is set to zero, so a
        // placement that is fully off screen scores 0.
        SwingUtilities.computeIntersection(p.x + pRectangulo.x,
        p.y + pRectangulo.y, pRectangulo.width, pRectangulo.height, pantalla);
        return pantalla.width * pantalla.height;
      }

      // Changes the passed rectangle in place. If its left edge falls left of the screen, it is
      // moved to screen x 5 and ends at the combo box's right edge. Example: combo at screen x
      // 100, 150 wide, popup 400 wide right-aligned gives x -250, so width becomes 245 and x
      // becomes -95. A left-aligned rectangle that runs past the right screen edge is narrowed to
      // end 5 pixels short of it.
      private Rectangle getRectanguloValido(Rectangle pRectangulo) {
        Point p = new Point();
        SwingUtilities.convertPointToScreen(p, comboBox);
        if (p.x + pRectangulo.x < 0) {
          pRectangulo.width = p.x + comboBox.getWidth() - 5;
          pRectangulo.x = 5 - p.x;
        } else if (pRectangulo.x == 0 && (p.x + pRectangulo.width) > Toolkit.getDefaultToolkit ().getScreenSize().width) {
          pRectangulo.width = Toolkit.getDefaultToolkit ().getScreenSize().width - p.x - 5;
        }
        return pRectangulo;
      }

      // Picks, among the four placements below/above the combo box, the one with the largest visible area
      private Rectangle getRectangulo() {
        Dimension popupSize = ((JCajaLista)comboBox).getPopupSize();
        // Set the current popup size based on visible row count
        popupSize.setSize(popupSize.width, getPopupHeightForRowCount(comboBox.getMaximumRowCount()));
        // The two lower candidates start just under the combo box, and the two upper ones end 3
        // pixels above it. The "d" variants share the combo's left edge, and the "i" variants
        // share its right edge.
        Rectangle rid = new Rectangle(0, comboBox.getBounds().height, popupSize.width, popupSize.height);
        Rectangle rii = new Rectangle(comboBox.getBounds().width - popupSize.width, comboBox.getBounds().height, popupSize.width, popupSize.height);
        Rectangle rsd = new Rectangle(0, -popupSize.height - 3, popupSize.width, popupSize.height);
        Rectangle rsi = new Rectangle(comboBox.getBounds().width - popupSize.width, -popupSize.height - 3, popupSize.width, popupSize.height);

        int arid = getAreaInterseccion(rid);
        int arii = getAreaInterseccion(rii);
        int arsd = getAreaInterseccion(rsd);
        int arsi = getAreaInterseccion(rsi);

        int area;
        Rectangle rectangulo;
        // Ties favour the lower left-aligned placement, and an upper placement wins only with a
        // strictly larger area. Example: combo at screen y 700, 20 high, screen 768 high, popup
        // 200 high: only 48 rows show below but all 200 show above, so an upper rectangle wins.
        if (arid >= arii) {
          area = arid;
          rectangulo = rid;
        } else {
          area = arii;
          rectangulo = rii;
        }
        if (arsd > area) {
          area = arsd;
          rectangulo = rsd;

        }
        if (arsi > area) {

          rectangulo = rsi;
        }
        return getRectanguloValido(rectangulo);
      }

      public void show() {
        Rectangle popupBounds = getRectangulo();

        // Pinning all three sizes makes the popup take exactly the computed bounds, including a
        // width trimmed by getRectanguloValido.
        scroller.setMaximumSize(popupBounds.getSize());
        scroller.setPreferredSize(popupBounds.getSize());
        scroller.setMinimumSize(popupBounds.getSize());
        // A trimmed width can be narrower than the items, so a horizontal scroll bar is allowed.
        scroller.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);

        list.invalidate();

        int selectedIndex = comboBox.getSelectedIndex();
        if (selectedIndex == -1) {
          list.clearSelection();
        } else {
          list.setSelectedIndex(selectedIndex);
        }
        list.ensureIndexIsVisible(list.getSelectedIndex());
        setLightWeightPopupEnabled(comboBox.isLightWeightPopupEnabled());

        show(comboBox, popupBounds.x, popupBounds.y);
      }
    };
    popup.getAccessibleContext().setAccessibleParent(comboBox);
    return popup;
  }
}
