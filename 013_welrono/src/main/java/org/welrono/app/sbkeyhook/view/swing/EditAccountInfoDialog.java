/*
 * Collects an account's name, login id, password and memo in a modal dialog, and after it closes
 * returns either a new AccountInfo or null. One constructor is for adding: it checks the typed
 * name against a list of existing names. The other is for editing: it fills the fields from an
 * existing entry and locks the name. Key releases in any field and window activation both refresh
 * the OK button, key releases also set the confirmed flag, and actionPerformed builds the result
 * just before closing. Callers show the dialog, which blocks because it is modal, and then read
 * getAccountInfo.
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
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.welrono.app.sbkeyhook.model.AccountInfo;
import org.welrono.app.sbkeyhook.view.LabelManager;
import org.welrono.lib.ui.GridBagUtilities;
import org.welrono.lib.ui.swing.DialogUtilities;

/**
 * Modal dialog for adding or editing an account entry.
 */
public final class EditAccountInfoDialog extends JDialog implements ActionListener {

    private JTextField nameField;
    private JTextField idField;
    private JTextField passwordField;
    private JTextArea  memoArea;
    private JButton    okButton;
    private JButton    cancelButton;

    // Set once the user has released a key in any of the input fields.
    private boolean     confirmed;
    /**
     * Result read by getAccountInfo. It starts as the entry being edited, or null when adding.
     * Escape and the close box clear it, and actionPerformed replaces or clears it.
     */
    private AccountInfo accountInfo;
    /**
     * Names that OK must reject. It is null in edit mode, which is how actionPerformed skips the
     * duplicate check.
     */
    private final String[] accountNames;


    /**
     * Add mode: the fields start empty and accountInfo stays null until OK produces a new entry.
     */
    EditAccountInfoDialog(JFrame frame, String title, String[] accountNames)
    {
        super(frame, title, true);
        
        // Reject null here rather than later, because actionPerformed treats a null list as edit
        // mode.
        if (accountNames == null) throw new NullPointerException();
        this.accountInfo  = null;
        this.accountNames = accountNames;
        initComponents();
        setLocationRelativeTo(frame);
    }

    /**
     * Edit mode: the fields are filled from the given entry, so the initial field texts match it.
     */
    EditAccountInfoDialog(JFrame frame, String title, AccountInfo accountInfo)
    {
        super(frame, title, true);
        
        if (accountInfo == null) throw new NullPointerException();
        this.accountInfo  = accountInfo;
        this.accountNames = null;
        initComponents();
        setLocationRelativeTo(frame);

        nameField.setText(accountInfo.name);
        idField.setText(accountInfo.loginId);
        passwordField.setText(accountInfo.password);
        memoArea.setText(accountInfo.memo);
        // The name stays fixed in edit mode; only the id, password and memo can change.
        nameField.setEditable(false);
    }

    final AccountInfo getAccountInfo()
    {
        // With no key ever released in a field, this gives null even after OK. For example, an
        // edit dialog opened and then closed by OK without typing returns null.
        return (confirmed ? accountInfo : null);
    }


    //-----------------------------------------------------------------------------
    // Construct components
    //-----------------------------------------------------------------------------
    /**
     * Initialize components and register event listeners.
     */
    private void initComponents()
    {
        // Closing the window counts as cancel: the result is cleared, whatever was typed.
        this.addWindowListener(new WindowAdapter () {
            public final void windowClosing(WindowEvent e)
            {
                accountInfo = null;
                closeDialog();
            }

            // Recompute the button on activation so its state matches the field contents when the
            // dialog appears.
            public final void windowActivated(WindowEvent e)
            {
                updateOkButtonState();
            }
        });
        
        nameField     = new JTextField(40);
        idField       = new JTextField(40);
        passwordField = new JTextField(40);
        memoArea      = new JTextArea(5, 40);

        KeyAdapter listener = new KeyAdapter() {
            public final void keyReleased(KeyEvent e)
            {
                updateOkButtonState();
                // Escape also sets confirmed, but accountInfo is cleared just below, so the result
                // is still null.
                confirmed = true;
                switch (e.getKeyCode()) {
                  case KeyEvent.VK_ESCAPE:
                    accountInfo = null;
                    closeDialog();
                    break;
                }
            }
        };
        // The memo area is not a JTextField, so it gets the same listener separately after this
        // loop.
        JTextField[] fields = new JTextField[] {nameField, idField, passwordField};
        for (int i = 0; i < fields.length; i++) fields[i].addKeyListener(listener);
        memoArea.addKeyListener(listener);

        Properties labels = LabelManager.getLabelProperties();
        Component[][] components = new Component[][] {
            {new JLabel(labels.getProperty("Label_Name")), nameField},
            {new JLabel(labels.getProperty("Label_Id")), idField},
            {new JLabel(labels.getProperty("Label_Password")), passwordField},
            {new JLabel(labels.getProperty("Label_Memo")), new JScrollPane(memoArea)},
        };

        
        Container container = getContentPane();
        container .add(
                GridBagUtilities.createSimpleTableStyleContainer(
                        org.welrono.app.sbkeyhook.view.awt.EditAccountInfoDialog.createColumnConstraints(),
                        components),
                BorderLayout.CENTER);

        okButton     = DialogUtilities.createOkButton(this);
        // Enter in the single-line fields presses OK, but only while updateOkButtonState keeps it
        // enabled.
        getRootPane().setDefaultButton(okButton);
        cancelButton = DialogUtilities.createCancelButton(this);
        container = new Container();
        container.setLayout(new FlowLayout(FlowLayout.RIGHT));
        container.add(
            DialogUtilities.createResponseButtonContainer(new JButton[] {okButton, cancelButton}));
        getContentPane().add(container, BorderLayout.SOUTH);

        pack();
        setResizable(false);
        // In add mode all fields start empty, so OK starts disabled.
        updateOkButtonState();
    }

    /**
     * The memo may be empty; the other three fields may not. For example, name "bank", id "u1" and
     * an empty password leave OK disabled.
     */
    private void updateOkButtonState()
    {
        okButton.setEnabled(
            (0 < nameField.getText().length()
                && 0 < idField.getText().length()
                && 0 < passwordField.getText().length())
            );
    }

    private void closeDialog()
    {
        // Hiding a modal dialog lets the blocked show call in MainFrameImp return; dispose then
        // frees the window resources.
        hide();
        dispose();
    }


    //-----------------------------------------------------------------------------
    // Event
    //-----------------------------------------------------------------------------
    public final void actionPerformed(ActionEvent e)
    {
        // Only OK after at least one key release produces a result. Cancel, or any button press
        // without typing, leaves null.
        if (confirmed) {
            if (e.getSource() == okButton) {
                if (accountNames != null) {
                    for (int i = 0; i < accountNames.length; i++) {
                        // The comparison is exact and case-sensitive, so "Bank" does not clash
                        // with "bank".
                        if (accountNames[i].equals(nameField.getText())) {
                            getToolkit().beep();
                            JOptionPane.showMessageDialog(
                                this,
                                LabelManager.getLabelProperties().getProperty("Msg_Info_NameAlreadyExist"),
                                getTitle(),
                                JOptionPane.INFORMATION_MESSAGE);
                            // Returning here keeps the dialog open so the user can change the
                            // duplicate name.
                            return;
                        }
                    }
                }
                // A fresh entry is built from the current field texts, replacing any entry passed
                // in for editing.
                this.accountInfo = new AccountInfo(
                    nameField.getText(), idField.getText(), passwordField.getText(), memoArea.getText());
            }
            else {
                this.accountInfo = null;
            }
        }
        else {
            this.accountInfo = null;
        }
        closeDialog();
    }
}
