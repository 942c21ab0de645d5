/*
 * Builds Swing menus and toolbar buttons from action definitions and registers each widget under
 * its listener in the inherited menu-item and button maps. Menu items also get mnemonics, icons
 * and Ctrl-based accelerators. The owner frame must be a JFrame. setEnable and setCheckStatus look
 * widgets up through those maps, so they only act on listeners registered earlier by buildMenu or
 * createToolBarComponent.
 */
package org.welrono.lib.ui.swing;

import java.awt.Component;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;
import java.util.EventListener;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

import org.welrono.lib.ui.ActionDefinition;
import org.welrono.lib.ui.MenuItemDefinition;

public final class ActionManager
	extends 
		org.welrono.lib.ui.ActionManager
{
	/**
	 * Appends one JMenu to the frame's JMenuBar, creating the bar on first use; an owner that is
	 * not a JFrame makes the cast throw ClassCastException.
	 */
	public final void buildMenu(final String name, final int mnemonic, final MenuItemDefinition[] menuItemDefinitions, final Frame owner) {
		JMenuBar menuBar = ((JFrame)owner).getJMenuBar();
		if (menuBar == null) {
			menuBar = new JMenuBar();
			((JFrame)owner).setJMenuBar(menuBar);
		}
		// The name is used as the raw menu text, whereas toolbar labels go through getStrictLabel.
		final JMenu menu = new JMenu(name);
		for (int i = 0; i < menuItemDefinitions.length; ++i) {
			final MenuItemDefinition menuItemDefinition
				= menuItemDefinitions[i];
			if (menuItemDefinition == MenuItemDefinition.SEPARATOR) {
				menu.addSeparator();
				
				continue;
			} else {
				final ActionDefinition actionDefinition
					= menuItemDefinition.action;
					
				final JMenuItem menuItem;
				if (actionDefinition.style == ActionDefinition.Style.CHECK) {
					final JCheckBoxMenuItem checkboxMenuItem
						= new JCheckBoxMenuItem(actionDefinition.label);
						
					menuItem = checkboxMenuItem;
					
					checkboxMenuItem.addItemListener(
						(ItemListener)actionDefinition.listener);

				} else if (actionDefinition.style == ActionDefinition.Style.NORMAL) {
					menuItem = new JMenuItem(actionDefinition.label);

					menuItem.addActionListener(
						(ActionListener)actionDefinition.listener);

				} else {
					throw new IllegalArgumentException();
				}

				// Every item that is not a separator gets the definition's mnemonic key.
				menuItem.setMnemonic(menuItemDefinition.mnemonic);

				// 65535 means no accelerator is assigned
				if (menuItemDefinition.accelerator != 65535) {
					// The accelerator is combined with Ctrl, so an accelerator of KeyEvent.VK_S
					// (83) becomes Ctrl+S.
					menuItem.setAccelerator(
						KeyStroke.getKeyStroke(
							menuItemDefinition.accelerator	, ActionEvent.CTRL_MASK));
				}
				
				// When the action has an image, it is shown as the menu item's icon beside the
				// label.
				if (actionDefinition.image != null) {
					menuItem.setIcon(
						new ImageIcon(actionDefinition.image));
				}

				menu.add(menuItem);

				// A later item with the same listener replaces this mapping.
				this.getMenuItemMap().put(actionDefinition.listener, menuItem);
			}
		}

		// The menu's own mnemonic is set once all its items are in and before the menu joins the
		// bar.
		menu.setMnemonic(mnemonic);

		menuBar.add(menu);
		
		return;
	}
	
	/**
	 * Enables or disables both the menu item and the toolbar button registered for the listener,
	 * whichever exist; unknown listeners are ignored.
	 */
	public final void setEnable(final EventListener listener, final boolean state) {
		final Map menuItemMap = this.getMenuItemMap();
		if (menuItemMap.containsKey(listener) == true) {
			final JMenuItem menuItem
				= (JMenuItem)menuItemMap.get(listener);
			
			menuItem.setEnabled(state);
		}
		
		final Map buttonMap = this.getButtonMap();
		if (buttonMap.containsKey(listener) == true) {
			final Component button = (Component)buttonMap.get(listener);
			
			button.setEnabled(state);
		}
		
		return;
	}
	
	/**
	 * The item registered for the listener must be a JCheckBoxMenuItem, or the cast fails.
	 */
	public final void setCheckStatus(final ItemListener listener, final boolean state) {
		final Map menuItemMap = this.getMenuItemMap();
		if (menuItemMap.containsKey(listener) == true) {
			final JCheckBoxMenuItem menuItem
				= (JCheckBoxMenuItem)menuItemMap.get(listener);
			
			final AbstractButton button = menuItem;
			
			// click so that the item listeners are notified of the change
			if (menuItem.getState() != state) {
				// doClick toggles the state, so it runs only when the state differs. For example,
				// current false with requested true gives one click to true, while equal states
				// cause no click and no event.
				button.doClick();
			}
		}
		
		return;
	}
	
	/**
	 * Only NORMAL actions are accepted. With an image the button shows only the icon and the label
	 * becomes its tooltip; otherwise the label is the button text.
	 */
	protected final Component createToolBarComponent(final ActionDefinition actionDefinition) {
		if (actionDefinition == null) {
			throw new NullPointerException();
		}
		if (actionDefinition.style != ActionDefinition.Style.NORMAL) {
			throw new IllegalArgumentException();
		}
		
		final AbstractButton button;
		if (actionDefinition.image != null) {
			final JButton imageButton
				= new JButton(new ImageIcon(actionDefinition.image));
			imageButton.setToolTipText(
				ActionManager.getStrictLabel(actionDefinition.label));
				
			button = imageButton;

		} else {
			
			button = new JButton(ActionManager.getStrictLabel(actionDefinition.label));
		}

		button.addActionListener(
			(ActionListener)actionDefinition.listener);
		
		final Map buttonMap = this.getButtonMap();
		buttonMap.put(actionDefinition.listener, button);

		return button;
	}
}
