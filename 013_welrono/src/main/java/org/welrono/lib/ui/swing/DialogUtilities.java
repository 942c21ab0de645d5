/*
 * Static factories for dialog response buttons: OK and Cancel buttons labelled through
 * CommonLabelManager with the given listener attached, and a one-row panel that lays such buttons
 * side by side.
 */
package org.welrono.lib.ui.swing;

import java.awt.Container;
import java.awt.GridLayout;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;

import org.welrono.lib.ui.CommonLabelManager;

public final class DialogUtilities {
	public static final JButton createOkButton(final ActionListener listener) {
		if (listener == null) {
			throw new NullPointerException();
		}

		final JButton button = new JButton(CommonLabelManager.getLabel("OK"));
		button.addActionListener(listener);

		return button;
	}

	public static final JButton createCancelButton(final ActionListener listener) {
		if (listener == null) {
			throw new NullPointerException();
		}

		final JButton button = new JButton(CommonLabelManager.getLabel("Cancel"));
		button.addActionListener(listener);

		return button;
	}

	/**
	 * GridLayout makes every cell the same size, so two buttons form a 1x2 row of equal-width
	 * buttons; an empty array is rejected.
	 */
	public static final Container createResponseButtonContainer(final JButton[] buttons) {
		if (buttons == null) {
			throw new NullPointerException();
		}
		if (buttons.length == 0) {
			throw new IllegalArgumentException();
		}

		final Container container = new JPanel();
		container.setLayout(new GridLayout(1, buttons.length));

		for (int i = 0; i < buttons.length; i++) {
			container.add(buttons[i]);
		}

		return container;
	}
	
	/**
	 * Private, so the class is used only through its static methods.
	 */
	private DialogUtilities() {
		return;
	}
}
