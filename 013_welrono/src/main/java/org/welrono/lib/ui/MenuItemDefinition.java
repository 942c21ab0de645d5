package org.welrono.lib.ui;

/*
 * One menu entry: an action with its mnemonic and Ctrl accelerator key codes.
 * An accelerator of 65535 (KeyEvent.CHAR_UNDEFINED) means none.
 */
public final class MenuItemDefinition {
	public static final MenuItemDefinition SEPARATOR = new MenuItemDefinition(null, 0, 65535);

	public final ActionDefinition action;
	public final int mnemonic;
	public final int accelerator;

	public MenuItemDefinition(final ActionDefinition action, final int mnemonic, final int accelerator) {
		this.action = action;
		this.mnemonic = mnemonic;
		this.accelerator = accelerator;
	}
}
