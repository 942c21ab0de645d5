/*
 * Builds the main window's File, Edit and View menus and its toolbar through an ActionManager,
 * wiring each item to a listener held by MainFrame. The toolbar buttons are made first, because
 * the View-ToolBar check item's listener reads their parent container. Then the three menus are
 * built on the frame and the check item is set to checked. Undo, redo, add, edit and delete use
 * the same definitions in the menu and on the toolbar, and ActionManager keeps its items by
 * listener.
 */
package org.welrono.app.sbkeyhook;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.util.Properties;

import org.welrono.app.sbkeyhook.view.LabelManager;
import org.welrono.lib.ui.ActionDefinition;
import org.welrono.lib.ui.ActionManager;
import org.welrono.lib.ui.MenuItemDefinition;

/**
 * The main window's menus (File, Edit, View) and toolbar, bound to MainFrame's listeners.
 */
final class ControllerDefinition {

  /**
   * Builds the menus on the frame and returns the toolbar buttons: Add, Edit, Delete, Undo, Redo.
   */
  Component[] createToolBarComponents(
    final MainFrame mainFrame, final Frame frame, final ActionManager actionManager) {
    // Labels are looked up by key in these properties; a missing key gives a null label.
    final Properties labels = LabelManager.getMenuLabelProperties();
    final ActionDefinition add = normal(labels, LabelManager.MENU_EDIT_ADD, mainFrame.addAccountListener);
    final ActionDefinition edit = normal(labels, LabelManager.MENU_EDIT_EDIT, mainFrame.editAccountListener);
    final ActionDefinition delete = normal(labels, LabelManager.MENU_EDIT_DELETE, mainFrame.deleteAccountListener);
    final ActionDefinition undo = normal(labels, LabelManager.MENU_EDIT_UNDO, mainFrame.undoListener);
    final ActionDefinition redo = normal(labels, LabelManager.MENU_EDIT_REDO, mainFrame.redoListener);
    // File - Exit closes the window the way its close box does.
    final ActionDefinition exit = normal(labels, LabelManager.MENU_FILE_EXIT, new ActionListener() {
        public final void actionPerformed(ActionEvent e) {
          frame.getToolkit().getSystemEventQueue().postEvent(
            new WindowEvent(frame, WindowEvent.WINDOW_CLOSING));
        }
      });
    // Buttons come back in array order: Add, Edit, Delete, Undo, Redo. Index 0 is the one the View
    // listener uses to find the bar.
    final Component[] toolBarComponents =
      actionManager.createToolBarComponents(new ActionDefinition[] {add, edit, delete, undo, redo});
    // View - ToolBar shows or hides the container that holds the toolbar buttons.
    final ActionDefinition toolBar = new ActionDefinition(
      ActionDefinition.Style.CHECK, labels.getProperty(LabelManager.MENU_VIEW_TOOLBAR),
      new ItemListener() {
        public final void itemStateChanged(ItemEvent e) {
          // The parent is read when the event fires, because the buttons may not be in a container
          // when built; with no parent nothing changes.
          final Container bar = toolBarComponents[0].getParent();
          if (bar != null) {
            bar.setVisible(e.getStateChange() == ItemEvent.SELECTED);
            // Lays the frame out again so the space of the shown or hidden bar is taken or given
            // back.
            frame.validate();
          }
        }
      }, null);

    // Fills the last slot of menu items that have no second key, such as Exit, where Undo has
    // VK_Z.
    final int none = KeyEvent.CHAR_UNDEFINED;
    actionManager.buildMenu(labels.getProperty(LabelManager.MENU_FILE), KeyEvent.VK_F,
      new MenuItemDefinition[] {new MenuItemDefinition(exit, KeyEvent.VK_X, none)}, frame);
    actionManager.buildMenu(labels.getProperty(LabelManager.MENU_EDIT), KeyEvent.VK_E,
      new MenuItemDefinition[] {
        new MenuItemDefinition(undo, KeyEvent.VK_U, KeyEvent.VK_Z),
        new MenuItemDefinition(redo, KeyEvent.VK_R, KeyEvent.VK_Y),
        MenuItemDefinition.SEPARATOR,
        new MenuItemDefinition(add, KeyEvent.VK_A, none),
        new MenuItemDefinition(edit, KeyEvent.VK_E, none),
        new MenuItemDefinition(delete, KeyEvent.VK_D, none)}, frame);
    actionManager.buildMenu(labels.getProperty(LabelManager.MENU_VIEW), KeyEvent.VK_V,
      new MenuItemDefinition[] {new MenuItemDefinition(toolBar, KeyEvent.VK_T, none)}, frame);
    // Starts the View-ToolBar item checked; the cast holds because that definition was built with
    // an ItemListener.
    actionManager.setCheckStatus((ItemListener)toolBar.listener, true);
    return toolBarComponents;
  }

  /**
   * A NORMAL-style definition whose label comes from the given key, with no image.
   */
  private static ActionDefinition normal(
    final Properties labels, final String key, final ActionListener listener) {
    return new ActionDefinition(ActionDefinition.Style.NORMAL, labels.getProperty(key), listener, null);
  }
}
