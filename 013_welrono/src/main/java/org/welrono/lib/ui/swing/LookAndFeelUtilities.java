/*
 * Offers the installed look and feels as selectable menu items and switches the frame to the
 * chosen one. Each look and feel is instantiated by reflection to test it. The ones kept become
 * radio items in one ButtonGroup, and each item's action installs its look and feel and refreshes
 * the owner frame. Selection is saved as the selected item's text under the key LookAndFeel and
 * restored by clicking the item with that text, which runs the same action.
 */
package org.welrono.lib.ui.swing;

import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.JFrame;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.LookAndFeel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

public final class LookAndFeelUtilities {
	/**
	 * Returns one radio item per usable installed look and feel, in installed order; a look and
	 * feel whose class cannot be loaded or instantiated is skipped after its stack trace is
	 * printed.
	 */
	public static final List createSelectionMenuItems(final JFrame owner) {
		final ButtonGroup buttonGroup = new ButtonGroup();
		final UIManager.LookAndFeelInfo[] look_and_feels_info
			= UIManager.getInstalledLookAndFeels();
		final LookAndFeel current_look_and_feel
			= UIManager.getLookAndFeel();
		
		final List list = new ArrayList();
		
		loop:
			for (int i = 0; i < look_and_feels_info.length; ++i) {
				try {
					final LookAndFeel look_and_feel
						= (LookAndFeel)Class.forName(look_and_feels_info[i].getClassName()).newInstance();
					if (look_and_feel.isSupportedLookAndFeel() == false) {
						continue loop;
					}
					// When frames use default look-and-feel decorations, only look and feels able
					// to draw them are offered.
					if (	
							JFrame.isDefaultLookAndFeelDecorated() == true
						&&	look_and_feel.getSupportsWindowDecorations() == false
					) {
						continue loop;
					}
			
					final AbstractButton button = new JRadioButtonMenuItem(look_and_feels_info[i].getName());
					buttonGroup.add(button);

					final String look_and_feel_class_name = look_and_feels_info[i].getClassName();
					button.addActionListener(
						new ActionListener() {
							public void actionPerformed(final ActionEvent event) {
								try {
									// An exception while switching is printed instead of reaching
									// Swing's event dispatch.
									select(look_and_feel_class_name, owner);
								} catch (Exception exception) {
									
									exception.printStackTrace();
								}
								
								return;
							}
						});
				
					// The current look and feel is matched by class name.
					if (
						(current_look_and_feel != null)
					&&	(current_look_and_feel.getClass().getName().equals(look_and_feel_class_name) == true) ) {
						// setSelected fires no action event, so marking the current look and feel
						// does not reinstall it.
						button.setSelected(true);
					}
					
					list.add(button);
			
				} catch (IllegalAccessException exception) {
					
					exception.printStackTrace();
					
				} catch (InstantiationException exception) {
					
					exception.printStackTrace();
					
				} catch (ClassNotFoundException exception) {
			
					exception.printStackTrace();
				}
			}
		
		return list;
	}
	
	/**
	 * Clicks the first item whose text equals select_text, which fires its action and switches the
	 * look and feel; with no match nothing changes.
	 */
	public static final void select(final String select_text, final List items) {
		J: for (Iterator i = items.iterator(); i.hasNext() == true; ) {
			final JRadioButtonMenuItem item
				= (JRadioButtonMenuItem)i.next();
			if (item.getText().equals(select_text) == false) {
				continue J;
			}
			
			item.doClick();
			
			return;
		}
		
		return;
	}
	
	public static final void select(final String look_and_feel_class_name, final JFrame target) throws 
			UnsupportedLookAndFeelException,
			IllegalAccessException,
			InstantiationException,
			ClassNotFoundException{
		
		// updateComponentTreeUI lets the frame's existing components take the new UI delegates;
		// exceptions from setLookAndFeel reach the caller.
		UIManager.setLookAndFeel(look_and_feel_class_name);
		SwingUtilities.updateComponentTreeUI(target);

		return;
	}
	
	/**
	 * Returns an empty map when no item is selected; otherwise it holds one entry with the first
	 * selected item's text.
	 */
	public static final Map getMenuItemState(final List items) {
		final Map map = new HashMap();
		
		J: for (Iterator i = items.iterator(); i.hasNext() == true; ) {
			final JRadioButtonMenuItem item
				= (JRadioButtonMenuItem)i.next();
			
			final AbstractButton button = item;
			if (button.isSelected() != true) {
				continue J;
			}
			
			map.put("LookAndFeel", button.getText());
			break J;
		}
		
		return map;
	}
	
	/**
	 * The stored value must be a String; a missing key leaves the current selection as it is.
	 */
	public static final void setMenuItemState(final Map map,final List items) {
		if (map.containsKey("LookAndFeel") == true) {
			final Object text = map.get("LookAndFeel");
			
			LookAndFeelUtilities.select((String)text, items);
		}
		
		return;
	}
	
	/**
	 * Sets the font on every descendant of target, depth first, but not on target itself.
	 */
	public static final void setFontToComponents(final Font font, final Container target) {
		final Component[] components = target.getComponents();
		
		for (int i = 0; i < components.length; ++i) {
			components[i].setFont(font);
			if (components[i] instanceof Container) {
				setFontToComponents(font, (Container)components[i]);
			}
		}
		
		return;
	}
	
	private LookAndFeelUtilities() {
		return;
	}
}
