/*
 * Builds AWT menus and toolbar buttons from action definitions. Each widget it creates is recorded
 * under the action's listener: menu items go in getMenuItemMap and buttons in getButtonMap.
 * setEnable and setCheckStatus find widgets through those maps, so they only act on listeners
 * already passed through buildMenu or createToolBarComponent, and otherwise they do nothing. A
 * listener must implement the interface its style is wired with, ItemListener for CHECK and
 * ActionListener for NORMAL, or the cast throws ClassCastException.
 */
package org.welrono.lib.ui.awt;

import java.awt.Button;
import java.awt.CheckboxMenuItem;
import java.awt.Component;
import java.awt.Frame;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.MenuShortcut;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;
import java.util.EventListener;
import java.util.Map;

import org.welrono.lib.ui.ActionDefinition;
import org.welrono.lib.ui.MenuItemDefinition;

public final class ActionManager
	extends 
		org.welrono.lib.ui.ActionManager
{
	/**
	 * Adds one menu to the owner's menu bar, creating and installing a bar first when the frame
	 * has none, so repeated calls append menus to the same bar.
	 */
	public final void buildMenu(final String name, final int mnemonic, final MenuItemDefinition[] menuItemDefinitions, final Frame owner) {
		MenuBar menuBar = owner.getMenuBar();
		if (menuBar == null) {
			menuBar = new MenuBar();
			owner.setMenuBar(menuBar);
		}
		final Menu menu = new Menu(ActionManager.getStrictLabel(name));
		// A null definition array still adds the menu to the bar, just with no items.
		if (menuItemDefinitions == null) {
			menuBar.add(menu);
			return;
		}
		final Map menuItemMap = this.getMenuItemMap();

		for (int i = 0; i < menuItemDefinitions.length; ++i) {
			final MenuItemDefinition menuItemDefinition
				= menuItemDefinitions[i];
			// Separators are recognised by identity with the shared SEPARATOR instance, not by
			// their content.
			if (menuItemDefinition == MenuItemDefinition.SEPARATOR) {
				menu.addSeparator();
				
				continue;
			} else {
				final ActionDefinition actionDefinition
					= menuItemDefinition.action;
					
				final MenuItem menuItem;
				if (actionDefinition.style == ActionDefinition.Style.CHECK) {
					final CheckboxMenuItem checkboxMenuItem
						= new CheckboxMenuItem(ActionManager.getStrictLabel(actionDefinition.label));
						
					menuItem = checkboxMenuItem;
					
					checkboxMenuItem.addItemListener(
						(ItemListener)actionDefinition.listener);

				} else if (actionDefinition.style == ActionDefinition.Style.NORMAL) {
					menuItem = new MenuItem(ActionManager.getStrictLabel(actionDefinition.label));

					menuItem.addActionListener(
						(ActionListener)actionDefinition.listener);

				} else {
					// Any style other than CHECK or NORMAL aborts the build, and the menu built so
					// far is never added to the bar.
					throw new IllegalArgumentException();
				}

				// 65535 means no accelerator is assigned
				if (menuItemDefinition.accelerator != 65535) {
					// The accelerator value is used directly as the MenuShortcut key code.
					MenuShortcut menuShortcut
						= new MenuShortcut(menuItemDefinition.accelerator);
					menuItem.setShortcut(menuShortcut);
				}

				menu.add(menuItem);

				// Because entries are keyed by listener, reusing a listener for a second item
				// replaces the first mapping, and later lookups reach only the newer item.
				menuItemMap.put(actionDefinition.listener, menuItem);
			}
		}

		menuBar.add(menu);
		
		return;
	}
	
	/**
	 * One listener may have both a menu item and a toolbar button, so both maps are checked and
	 * each match is switched together; unknown listeners are ignored.
	 */
	public final void setEnable(final EventListener listener, final boolean state) {
		final Map menuItemMap = this.getMenuItemMap();
		if (menuItemMap.containsKey(listener) == true) {
			final MenuItem menuItem = (MenuItem)menuItemMap.get(listener);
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
	 * The item stored for this listener must have been built with CHECK style, or the
	 * CheckboxMenuItem cast fails.
	 */
	public final void setCheckStatus(final ItemListener listener, final boolean state) {
		final Map menuItemMap = this.getMenuItemMap();
		if (menuItemMap.containsKey(listener) == true) {
			final CheckboxMenuItem menuItem
				= (CheckboxMenuItem)menuItemMap.get(listener);
			
			menuItem.setState(state);
		}
		
		return;
	}
	
	/**
	 * Only NORMAL actions are accepted. The button shows the image when one is set and the label
	 * text otherwise, and it is registered by listener so setEnable can reach it.
	 */
	protected final Component createToolBarComponent(final ActionDefinition actionDefinition) {
		if (actionDefinition == null) {
			throw new NullPointerException();
		}
		if (actionDefinition.style != ActionDefinition.Style.NORMAL) {
			throw new IllegalArgumentException();
		}
		
		final Button button;
		if (actionDefinition.image != null) {
			button = new ImageButton(actionDefinition.image);
			
		} else {
			button = new Button(ActionManager.getStrictLabel(actionDefinition.label));
		}
		button.addActionListener(
			(ActionListener)actionDefinition.listener);
		
		final Map buttonMap = this.getButtonMap();
		buttonMap.put(actionDefinition.listener, button);

		return button;
	}
}
