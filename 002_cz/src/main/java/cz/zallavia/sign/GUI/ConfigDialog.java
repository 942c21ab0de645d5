/*
 * Builds a dialog whose fields are filled from one ConfigStore.load. Its Save button reloads the
 * configuration, overwrites only the five values shown and saves the result back. Cancel and Save
 * both just hide the dialog, and nothing is written unless Save is pressed.
 */
package cz.zallavia.sign.GUI;

import cz.zallavia.sign.datastructure.ConfigStore;
import cz.zallavia.sign.datastructure.SignConfig;
import cz.zallavia.sign.i18n.I18nProvider;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;

/**
 * Edits the local server settings of the configuration; they apply after the server restarts.
 */
public class ConfigDialog extends JDialog {

    private static final long serialVersionUID = 1L;
    private static final I18nProvider I18N = new I18nProvider();

    public ConfigDialog(JFrame parent, boolean modal) {
        super(parent, I18N.getMessage("UI-configure"), modal);
        SignConfig cfg = ConfigStore.load();
        JTextField host = new JTextField(cfg.getLocalServerURL(), 25);
        // The spinner keeps the port between 1 and 65535, and the "#" pattern shows it without
        // grouping, as 8443 rather than 8,443.
        JSpinner port = new JSpinner(new SpinnerNumberModel(cfg.getLocalServerPort(), 1, 65535, 1));
        port.setEditor(new JSpinner.NumberEditor(port, "#"));
        // A null key store file shows as empty text.
        JTextField keyStore = new JTextField(cfg.getKeyStoreFile() == null ? "" : cfg.getKeyStoreFile(), 25);
        JPasswordField keyStorePassword = new JPasswordField(cfg.getKeyStorePassword(), 25);
        JCheckBox apiKeyRequired = new JCheckBox(I18N.getMessage("UI-config-api-key-required"), cfg.isApiKeyRequired());

        JPanel fields = new JPanel(new GridLayout(0, 2, 6, 6));
        fields.add(new JLabel(I18N.getMessage("UI-config-host")));
        fields.add(host);
        fields.add(new JLabel(I18N.getMessage("UI-config-port")));
        fields.add(port);
        fields.add(new JLabel(I18N.getMessage("UI-config-keystore-file")));
        fields.add(keyStore);
        fields.add(new JLabel(I18N.getMessage("UI-config-keystore-password")));
        fields.add(keyStorePassword);
        // The empty label fills the left cell of the two-column grid, so the checkbox lines up
        // under the fields.
        fields.add(new JLabel());
        fields.add(apiKeyRequired);

        JButton save = new JButton(I18N.getMessage("UI-Save"));
        save.addActionListener(e -> {
            // Reloading just before saving carries over the settings this dialog does not show,
            // such as the PKCS#11 libraries and remote connections, as they stand in the file at
            // that moment.
            SignConfig current = ConfigStore.load();
            current.setLocalServerURL(host.getText().trim());
            // The spinner model was built with int values, so getValue returns an Integer.
            current.setLocalServerPort((Integer) port.getValue());
            // Blank text is stored as null. ConfigStore.save then leaves keyStoreFile out of the
            // file, and getKeyStoreFile falls back to the bundled localhost.p12.
            current.setKeyStoreFile(keyStore.getText().isBlank() ? null : keyStore.getText().trim());
            current.setKeyStorePassword(new String(keyStorePassword.getPassword()));
            current.setApiKeyRequired(apiKeyRequired.isSelected());
            ConfigStore.save(current);
            setVisible(false);
        });
        JButton cancel = new JButton(I18N.getMessage("UI-Cancel"));
        cancel.addActionListener(e -> setVisible(false));
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(save);
        buttons.add(cancel);

        JPanel content = new JPanel(new BorderLayout());
        content.setBorder(javax.swing.BorderFactory.createEmptyBorder(10, 10, 10, 10));
        content.add(fields, BorderLayout.CENTER);
        content.add(buttons, BorderLayout.SOUTH);
        setContentPane(content);
        pack();
    }
}
