/*
 * Adds look-and-feel radio items to a frame's menu and keeps them so the selected look and feel
 * can be saved to and restored from a state map. setLookAndFeelSelectionMenuItems must run first.
 * Until it has added items, getAdditionalState returns an empty map and setAdditionalState does
 * nothing.
 */
package org.welrono.lib.ui.swing;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JRadioButtonMenuItem;

public final class ImplementerUtilities {
	/**
	 * Stays null unless more than one look and feel was offered.
	 */
	private List lookAndFeelMenuItems = null;
	
	public final boolean setLookAndFeelSelectionMenuItems(final JFrame owner, final JMenu menu) {
		if (owner == null) {
			throw new NullPointerException();
		}
		if (menu == null) {
			throw new NullPointerException();
		}

		final List lookAndFeelMenuItems
			= LookAndFeelUtilities.createSelectionMenuItems(owner);

		// a selection menu is only worth showing with more than one choice
		if (1 < lookAndFeelMenuItems.size()) {
			this.lookAndFeelMenuItems = lookAndFeelMenuItems;

			// The separator is added only when the menu already has entries, so the choices stand
			// apart from them.
			if (0 < menu.getItemCount()) {
				menu.addSeparator();
			}
			for (Iterator i = this.lookAndFeelMenuItems.iterator(); i.hasNext() == true; ) {
				final JRadioButtonMenuItem menuItem
					= (JRadioButtonMenuItem)i.next();
				
				menu.add(menuItem);
			}
		}

		if (1 < lookAndFeelMenuItems.size()) {
			return true;
		} else {
			return false;
		}
	}
	
	public final void setAdditionalState(final Map state) {
		if (state == null) {
			throw new IllegalArgumentException();
		}

		if (this.lookAndFeelMenuItems != null) {
			LookAndFeelUtilities.setMenuItemState(state, this.lookAndFeelMenuItems);
		}
		
		return;
	}

	public final Map getAdditionalState() {
		final Map state;
		if (this.lookAndFeelMenuItems != null) {
			state = LookAndFeelUtilities.getMenuItemState(this.lookAndFeelMenuItems);
		} else {
			state = new HashMap();
		}

		return state;
	}
}
