/*
 * Asks for a password in a modal dialog, optionally with a second field that must match before OK
 * is enabled. Key releases in either field and window activation recompute the OK button. Escape
 * and the close box mark the dialog cancelled, and actionPerformed sets that flag from the button
 * that fired. After show returns, getPassword gives the typed text or null.
 */
package org.welrono.app.sbkeyhook.view.swing;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Properties;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPasswordField;

import org.welrono.app.sbkeyhook.view.LabelManager;
import org.welrono.lib.ui.GridBagUtilities;
import org.welrono.lib.ui.swing.DialogUtilities;

/**
 * Modal dialog asking for a password, optionally with a confirmation field.
 */
public final class PasswordDialog extends JDialog implements ActionListener {

    /**
     * Fixed at construction; it decides whether the confirm field and its table row exist.
     */
    private final boolean withConfirm;
    
    private JPasswordField passwordField;
    /**
     * Stays null when withConfirm is false; refreshOkButton and the listener loop both test for
     * that.
     */
    private JPasswordField confirmField;
    private JButton        okButton;
    private JButton        cancelButton;

    /**
     * Starts false, so OK or Enter on the default button leaves the password readable.
     */
    private boolean     cancelled;

    PasswordDialog(JFrame frame, String title, boolean withConfirm)
    {
        super(frame, title, true);
        this.withConfirm = withConfirm;
        
        initComponents();
        setLocationRelativeTo(frame);
    }

    final String getPassword()
    {
        // This is null only after Cancel, Escape or the close box; otherwise it is the typed text.
        return (cancelled ? null : String.valueOf(passwordField.getPassword()));
    }


    //-----------------------------------------------------------------------------
    // Construct components
    //-----------------------------------------------------------------------------
    /**
     * Initialize components and register event listeners.
     */
    private void initComponents()
    {
        this.addWindowListener(new WindowAdapter () {
            public final void windowClosing(WindowEvent e)
            {
                cancelled = true;
                closeDialog();
            }

            public final void windowActivated(WindowEvent e)
            {
                refreshOkButton();
            }
        });
        
        Properties labels = LabelManager.getLabelProperties();
        // One table row for the password, plus a second row only when confirmation is requested.
        Component[][] components = new Component[this.withConfirm ? 2 : 1][];
        
        passwordField = new JPasswordField(30);
        components[0] = new Component[] {new JLabel(labels.getProperty("Label_Password")), passwordField};
        
        if (withConfirm) {
            confirmField  = new JPasswordField(30);
            components[1] = new Component[] {new JLabel(labels.getProperty("Label_Confirm")), confirmField};
        }

        KeyAdapter listener = new KeyAdapter() {
            public final void keyReleased(KeyEvent e)
            {
                refreshOkButton();
                switch (e.getKeyCode()) {
                  case KeyEvent.VK_ESCAPE:
                    cancelled = true;
                    closeDialog();
                    break;
                }
            }
        };
        // confirmField may be null here, which is why the loop skips null entries.
        JPasswordField[] fields = new JPasswordField[] {passwordField, confirmField};
        for (int i = 0; i < fields.length; i++) {
            if (fields[i] != null) {
                fields[i].setEchoChar('*');
                fields[i].addKeyListener(listener);
            }
        }

        Container container = getContentPane();
        container .add(
                GridBagUtilities.createSimpleTableStyleContainer(
                        org.welrono.app.sbkeyhook.view.awt.PasswordDialog.createColumnConstraints(),
                        components),
                BorderLayout.CENTER);

        okButton     = DialogUtilities.createOkButton(this);
        // Enter in either field presses OK, but only once refreshOkButton has enabled it.
        getRootPane().setDefaultButton(okButton);
        cancelButton = DialogUtilities.createCancelButton(this);
        container = new Container();
        container.setLayout(new FlowLayout(FlowLayout.RIGHT));
        container.add(
            DialogUtilities.createResponseButtonContainer(new JButton[] {okButton, cancelButton}));
        getContentPane().add(container, BorderLayout.SOUTH);

        pack();
        setResizable(false);
        // Both fields start empty, so OK starts disabled.
        refreshOkButton();
    }

    /**
     * The password must be non-empty and, if there is a confirm field, equal to its text. For
     * example, "ab" with confirm "a" disables OK, and "ab" with "ab" enables it.
     */
    private void refreshOkButton()
    {
        okButton.setEnabled(
            (0 < passwordField.getPassword().length
                && (confirmField == null
                    || (0 < confirmField.getPassword().length
                        && String.valueOf(confirmField.getPassword()).equals(
                               String.valueOf(passwordField.getPassword())))))
            );
    }

    private void closeDialog()
    {
        // Hiding releases the blocked show call in MainFrameImp before the window resources are
        // freed.
        hide();
        dispose();
    }


    //-----------------------------------------------------------------------------
    // Event
    //-----------------------------------------------------------------------------
    public final void actionPerformed(ActionEvent e)
    {
        // Any source other than the cancel button, in practice OK, counts as accepting the
        // password.
        this.cancelled = (e.getSource() == cancelButton ? true : false);
        closeDialog();
    }
}
