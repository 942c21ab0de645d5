package org.welrono.lib.ui;

import java.awt.Component;
import java.awt.Frame;
import java.awt.event.ItemListener;
import java.util.EventListener;
import java.util.HashMap;
import java.util.Map;

/*
 * Builds menus and toolbar buttons from action definitions and keeps them by listener, so that
 * an action is enabled or checked in every place it shows.
 */
public abstract class ActionManager {
	private final Map menuItemMap = new HashMap();
	private final Map buttonMap = new HashMap();

	/*
	 * The AWT or the Swing implementation. The Swing one is loaded by name, so that AWT-only
	 * platforms never load Swing classes.
	 */
	public static ActionManager createInstance(final boolean isAwt)
		throws ClassNotFoundException, IllegalAccessException, InstantiationException {
		return (ActionManager)Class.forName(
			isAwt ? "org.welrono.lib.ui.awt.ActionManager" : "org.welrono.lib.ui.swing.ActionManager").newInstance();
	}

	/*
	 * The label without its mnemonic marker: "Edit(&E)" and "&Edit" both give "Edit".
	 */
	public static String getStrictLabel(final String label) {
		return label.replaceAll("\\(&.\\)|&", "");
	}

	protected final Map getMenuItemMap() {
		return menuItemMap;
	}

	protected final Map getButtonMap() {
		return buttonMap;
	}

	/*
	 * One toolbar component for each definition, in order.
	 */
	public final Component[] createToolBarComponents(final ActionDefinition[] actionDefinitions) {
		final Component[] components = new Component[actionDefinitions.length];
		for (int i = 0; i < actionDefinitions.length; ++i) {
			components[i] = createToolBarComponent(actionDefinitions[i]);
		}
		return components;
	}

	public abstract void buildMenu(String name, int mnemonic, MenuItemDefinition[] menuItemDefinitions, Frame owner);

	public abstract void setEnable(EventListener listener, boolean state);

	public abstract void setCheckStatus(ItemListener listener, boolean state);

	protected abstract Component createToolBarComponent(ActionDefinition actionDefinition);
}
