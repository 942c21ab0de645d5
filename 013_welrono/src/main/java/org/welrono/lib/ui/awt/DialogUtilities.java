/*
 * Builds the parts that the AWT dialogs share: OK and Cancel buttons labelled from the common
 * label bundle, a row that holds the response buttons, and placement of a window over its owner.
 */
package org.welrono.lib.ui.awt;

import java.awt.Button;
import java.awt.Component;
import java.awt.GridLayout;
import java.awt.Panel;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ActionListener;

import org.welrono.lib.ui.CommonLabelManager;

public final class DialogUtilities {
	/**
	 * The label is looked up under the key "OK"; the listener alone decides what a press does.
	 */
	public static final Button createOkButton(final ActionListener listener) {
		final Button button = new Button(CommonLabelManager.getLabel("OK"));
		button.addActionListener(listener);
		return button;
	}

	public static final Button createCancelButton(final ActionListener listener) {
		final Button button = new Button(CommonLabelManager.getLabel("Cancel"));
		button.addActionListener(listener);
		return button;
	}

	/*
	 * The buttons in one row of equal cells.
	 */
	public static final Component createResponseButtonContainer(final Button[] buttons) {
		// The grid has one row and as many columns as there are buttons, with 4 pixels between
		// them, so every button gets the width of the widest.
		final Panel panel = new Panel(new GridLayout(1, buttons.length, 4, 0));
		for (int i = 0; i < buttons.length; i++) {
			panel.add(buttons[i]);
		}
		return panel;
	}

	/*
	 * Centres the window over its owner, keeping its top left corner on the screen.
	 */
	public static final void moveWindowToCenter(final Window owner, final Window window) {
		// For example, an owner at x 100 with width 400 and a window 200 wide gives x = 100 + (400
		// - 200) / 2 = 200; a window wider than an owner at x 0 would give a negative x, which is
		// clamped to 0.
		final Rectangle bounds = owner.getBounds();
		window.setLocation(
			Math.max(0, bounds.x + (bounds.width - window.getWidth()) / 2),
			Math.max(0, bounds.y + (bounds.height - window.getHeight()) / 2));
	}

	private DialogUtilities() {
	}
}
