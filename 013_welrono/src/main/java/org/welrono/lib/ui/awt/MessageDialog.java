/*
 * Builds and shows a modal AWT message box: the static show methods create it with the owner's
 * title, and making it visible blocks until it is disposed. A button press or the window's close
 * box disposes it; showConfirmMessage then reads the confirmed flag that actionPerformed set.
 */
package org.welrono.lib.ui.awt;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/*
 * A modal message box with an OK button, and a Cancel button when it asks for confirmation.
 * Its title is its owner's.
 */
public final class MessageDialog extends Dialog implements ActionListener {
	private final Button okButton;
	private boolean confirmed;

	private MessageDialog(final Window owner, final String title, final String message, final boolean isConfirm) {
		// APPLICATION_MODAL makes setVisible(true) block the caller until dispose, which is why
		// showConfirmMessage can read confirmed right after it.
		super(owner, title, Dialog.ModalityType.APPLICATION_MODAL);
		// Closing through the window frame disposes without calling actionPerformed, so confirmed
		// stays false, the same answer as Cancel.
		addWindowListener(new WindowAdapter() {
			public final void windowClosing(final WindowEvent e) {
				dispose();
			}
		});
		add(new Label(message), BorderLayout.CENTER);
		// The dialog is the listener of both buttons; actionPerformed tells them apart by
		// comparing the event source with okButton.
		okButton = DialogUtilities.createOkButton(this);
		final Panel buttons = new Panel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(DialogUtilities.createResponseButtonContainer(isConfirm
			? new Button[] {okButton, DialogUtilities.createCancelButton(this)} : new Button[] {okButton}));
		add(buttons, BorderLayout.SOUTH);
		// Packing first fixes the dialog's width and height, which moveWindowToCenter uses to
		// centre it over the owner.
		pack();
		setResizable(false);
		DialogUtilities.moveWindowToCenter(owner, this);
	}

	public static void showReportMessage(final Frame owner, final String message) {
		new MessageDialog(owner, owner.getTitle(), message, false).setVisible(true);
	}

	public static void showReportMessage(final Dialog owner, final String message) {
		new MessageDialog(owner, owner.getTitle(), message, false).setVisible(true);
	}

	/*
	 * True when OK was chosen.
	 */
	public static boolean showConfirmMessage(final Frame owner, final String message) {
		final MessageDialog dialog = new MessageDialog(owner, owner.getTitle(), message, true);
		dialog.setVisible(true);
		return dialog.confirmed;
	}

	public final void actionPerformed(final ActionEvent e) {
		// OK sets true and Cancel sets false; either way the dialog closes and the blocked show
		// call returns.
		confirmed = e.getSource() == okButton;
		dispose();
	}
}
