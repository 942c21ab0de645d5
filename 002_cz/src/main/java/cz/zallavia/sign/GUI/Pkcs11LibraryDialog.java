/*
 * Fills a list model from ConfigStore.getPkcs11dlls and edits it in memory through Add and Remove.
 * Only on Save is the model written back to the configuration, in the order shown. The renderer
 * looks up each entry's installed path every time it paints a cell. Because the list starts from
 * getPkcs11dlls, a setup with no configured libraries opens with the default names, and Save then
 * writes those defaults out.
 */
package cz.zallavia.sign.GUI;

import cz.zallavia.sign.datastructure.ConfigStore;
import cz.zallavia.sign.datastructure.SignConfig;
import cz.zallavia.sign.i18n.I18nProvider;
import cz.zallavia.sign.utils.SignUtils;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

/**
 * Lists the PKCS#11 libraries that the token scan opens, with where each is installed, and lets
 * the user add and remove names or paths; Save writes them to the configuration.
 */
public class Pkcs11LibraryDialog extends JDialog {

    private static final long serialVersionUID = 1L;
    private static final I18nProvider I18N = new I18nProvider();

    private final DefaultListModel<String> model = new DefaultListModel<>();

    public Pkcs11LibraryDialog(JFrame parent, boolean modal) {
        super(parent, I18N.getMessage("pkcs11.title"), modal);
        for (String dll : ConfigStore.getPkcs11dlls()) {
            model.addElement(dll);
        }
        JList<String> list = new JList<>(model);
        list.setCellRenderer(new javax.swing.DefaultListCellRenderer() {
            private static final long serialVersionUID = 1L;

            @Override
            public java.awt.Component getListCellRendererComponent(JList<?> l, Object value, int index,
                    boolean selected, boolean focus) {
                // The cell text is the entry, a dash, then either the path or the not-installed
                // message when the lookup gives null; this text is passed to the renderer in place
                // of the raw value.
                String path = SignUtils.getLibraryFullPath((String) value);
                String text = value + "  \u2013  " + (path != null
                        ? I18N.getMessage("UI-diagnostic-installed-arrow") + " " + path
                        : I18N.getMessage("UI-diagnostic-not-installed"));
                return super.getListCellRendererComponent(l, text, index, selected, focus);
            }
        });
        JTextField newLibrary = new JTextField(30);
        JButton add = new JButton(I18N.getMessage("pkcs11.add"));
        add.addActionListener(e -> {
            // Names are trimmed, and empty text or an exact duplicate is ignored, so adding " x "
            // when x is already listed changes nothing. The field is cleared in every case.
            String name = newLibrary.getText().trim();
            if (!name.isEmpty() && !model.contains(name)) {
                model.addElement(name);
            }
            newLibrary.setText("");
        });
        JButton remove = new JButton(I18N.getMessage("pkcs11.remove"));
        remove.addActionListener(e -> {
            // The selection is taken as a list before anything is removed, so removing several
            // entries does not shift the rest of the selection. removeElement drops the first
            // equal entry.
            for (String value : list.getSelectedValuesList()) {
                model.removeElement(value);
            }
        });
        JButton save = new JButton(I18N.getMessage("UI-Save"));
        save.addActionListener(e -> {
            List<String> dlls = new ArrayList<>();
            for (int i = 0; i < model.size(); i++) {
                dlls.add(model.get(i));
            }
            // The configuration is reloaded so that only the library list changes. Saving an empty
            // list writes an empty array, which getPkcs11dlls reads back as the default names.
            SignConfig cfg = ConfigStore.load();
            cfg.setPkcs11dlls(dlls);
            ConfigStore.save(cfg);
            setVisible(false);
        });
        JButton cancel = new JButton(I18N.getMessage("UI-Cancel"));
        cancel.addActionListener(e -> setVisible(false));

        JPanel top = new JPanel(new FlowLayout(FlowLayout.LEFT));
        top.add(newLibrary);
        top.add(add);
        top.add(remove);
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(save);
        buttons.add(cancel);
        JScrollPane scroll = new JScrollPane(list);
        scroll.setPreferredSize(new java.awt.Dimension(560, 220));
        add(top, BorderLayout.NORTH);
        add(scroll, BorderLayout.CENTER);
        add(buttons, BorderLayout.SOUTH);
        pack();
    }
}
