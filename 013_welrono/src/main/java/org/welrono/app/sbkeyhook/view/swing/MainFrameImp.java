/*
 * Builds and runs the Swing main window: a toolbar on top, a read-only login id and password pane
 * above a scrolling list of account names, and a status line at the bottom. It implements the view
 * operations a caller uses: filling and selecting the list, showing message, confirm, password and
 * account dialogs, and passing extra state through ImplementerUtilities. List gestures reach the
 * caller only through AbstractionReceiver callbacks. These must be registered after initComponent,
 * because the list is created there. Each dialog method blocks until its modal dialog closes and
 * then returns that dialog's result.
 */
package org.welrono.app.sbkeyhook.view.swing;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Map;
import java.util.Properties;

import javax.swing.AbstractAction;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;
import javax.swing.ListModel;
import javax.swing.WindowConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.welrono.app.sbkeyhook.model.AccountInfo;
import org.welrono.app.sbkeyhook.view.ImplementOperation;
import org.welrono.app.sbkeyhook.view.LabelManager;
import org.welrono.lib.environment.EnvInfo;
import org.welrono.lib.ui.GridBagUtilities;
import org.welrono.lib.ui.MainFrameBase.AbstractionReceiver;
import org.welrono.lib.ui.swing.ImplementerUtilities;

/**
 * Swing implementation of the main application frame.
 */
public final class MainFrameImp extends JFrame implements ImplementOperation {

    /**
     * Helper shared by the look-and-feel menu setup and by the additional-state getters and
     * setters.
     */
    private final ImplementerUtilities  implementerUtilities = new ImplementerUtilities();

    private JToolBar   toolBar;
    private JTextField loginIdField;
    private JTextField passwordField;
    private JList      accountList;
    private JLabel     statusLabel;


    /**
     * Requires a menu bar with at least one menu to be present before initComponent runs;
     * otherwise getJMenuBar or getMenu fails.
     */
    private void addViewMenu()
    {
        // The View menu that the controller built, last on the bar, takes the look-and-feel items.
        JMenu viewMenu = getJMenuBar().getMenu(getJMenuBar().getMenuCount() - 1);
        viewMenu.setMnemonic(KeyEvent.VK_V);
        // The menu font and the add below apply only when the helper reports true for the
        // look-and-feel items.
        if (this.implementerUtilities.setLookAndFeelSelectionMenuItems(this, viewMenu)) {
            JMenuBar menuBar = this.getJMenuBar();
            Font font = EnvInfo.getInstance().getMenuFont(this);
            // A null font leaves the menu bar's current font unchanged.
            if (font != null) menuBar.setFont(font);
            menuBar.add(viewMenu);
        }
    }

    private Container createAccountInfoPanel()
    {
        loginIdField = new JTextField();
        // Both fields are for display only; selectAccount is their only writer in this class.
        loginIdField.setEditable(false);
        passwordField = new JTextField();
        passwordField.setEditable(false);
        Properties labels = LabelManager.getLabelProperties();
        Component[][] components = new Component[][] {
            {new JLabel(labels.getProperty("Label_Id")), loginIdField},
            {new JLabel(labels.getProperty("Label_Password")), passwordField},
        };
        return GridBagUtilities.createSimpleTableStyleContainer(
                org.welrono.app.sbkeyhook.view.awt.MainFrameImp.createAccountInfoColumnConstraints(),
                components);
    }


    //-----------------------------------------------------------------------------
    // Overrides
    //-----------------------------------------------------------------------------

    //-----------------------------------------------------------------------------
    /**
     * <p>Initialize all GUI components.</p>
    */
    public final void initComponent()
    {
        // The close box does not hide or dispose the frame by itself.
        this.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        this.setBackground(SystemColor.menu);
        this.addViewMenu();

        Container container = this.getContentPane();
        container.setLayout(new BorderLayout());
        {
            FlowLayout flowLayout;
            this.toolBar = new JToolBar();
            (flowLayout = new FlowLayout(FlowLayout.LEFT)).setHgap(0);
            toolBar.setLayout(flowLayout);
            // Index 0 puts the toolbar first among the content pane's children.
            container.add(toolBar, BorderLayout.NORTH, 0);
        }
        {
            Container accountInfoContainer = new Container();
            accountInfoContainer.setLayout(new BorderLayout());
            accountInfoContainer.add(this.createAccountInfoPanel(), BorderLayout.NORTH);

            accountList = new JList();
            // The list takes the frame's font rather than the look-and-feel default.
            accountList.setFont(this.getFont());
            accountInfoContainer.add(new JScrollPane(accountList), BorderLayout.CENTER);
            
            container.add(accountInfoContainer, BorderLayout.CENTER);
        }
        {
            statusLabel = new JLabel();
            container.add(statusLabel, BorderLayout.SOUTH);
        }

        this.pack();
    }

    
    //-----------------------------------------------------------------------------
    public final void showMessage(String message)
    {
        getToolkit().beep();
        JOptionPane.showMessageDialog(this, message, this.getTitle(), JOptionPane.INFORMATION_MESSAGE);
    }

    
    //-----------------------------------------------------------------------------
    public final void setListSelectionReceiver(AbstractionReceiver receiver)
    {
        if (receiver == null) throw new NullPointerException();
        // receive runs on every selection change event, including adjusting events during a drag,
        // so it may run several times for one gesture.
        this.accountList.addListSelectionListener(new ListSelectionListener() {
            // The receiver is kept in a field of the listener so that each event calls the
            // instance passed in here.
            private final AbstractionReceiver abstractionReceiver = receiver;
          public final void valueChanged(ListSelectionEvent e)
          {
              abstractionReceiver.receive();
          }
        });
    }
    public final void setEditAccountReceiver(AbstractionReceiver receiver)
    {
        if (receiver == null) throw new NullPointerException();
        this.accountList.addMouseListener(new MouseAdapter() {
            private final AbstractionReceiver abstractionReceiver = receiver;
          public final void mouseClicked(MouseEvent e)
          {
              // Only double or later clicks on a list item count. locationToIndex gives -1 when
              // the list is empty, so such clicks are ignored.
              if (2 <= e.getClickCount()
                  && MainFrameImp.this.accountList.locationToIndex(e.getPoint()) >= 0) {
                  this.abstractionReceiver.receive();
              }
          }
        });

        // Pressing Enter while the list has focus fires the same receiver as a double click, bound
        // on key press.
        this.accountList.getInputMap().put(
                KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0, false), "EditAccount");
        this.accountList.getActionMap().put(
            "EditAccount",
            new AbstractAction() {
                private final AbstractionReceiver abstractionReceiver = receiver;
              public final void actionPerformed(ActionEvent e)
              {
                  this.abstractionReceiver.receive();
              }
            });
    }
    
    
    public final void addToolBarComponents(Component components[])
    {
        if (components == null) throw new NullPointerException();
        if (components.length == 0) throw new IllegalArgumentException();
        // An empty label separates each later group from the earlier ones. For example, a group of
        // 3 and then a group of 2 give 6 toolbar children.
        if (0 < toolBar.getComponentCount()) toolBar.add(new JLabel(""));
        for (int i = 0; i < components.length; i++) {
            toolBar.add(components[i]);
        }
    }


    //-----------------------------------------------------------------------------
    // Implement ImplementOperation interface
    //-----------------------------------------------------------------------------
    public final void   setAdditionalState(Map properties)
    {
        // Unlike the other null checks here, a null map raises IllegalArgumentException.
        if (properties == null) throw new IllegalArgumentException();
        this.implementerUtilities.setAdditionalState(properties);
    }
    public final Map    getAdditionalState()
    {
        return this.implementerUtilities.getAdditionalState();
    }

    public final boolean hasSelection()
    {
        if (this.accountList.isSelectionEmpty() == false) return true;
        else return false;
    }
    public final String getSelectedAccountName()
    {
        if (this.hasSelection()) {
            // The cast holds because setAccountInfoNames is the only way this class fills the
            // list, and it uses a String array.
            return (String)this.accountList.getSelectedValue();
        }
        else {
            // Callers should check hasSelection first; with no selection this throws instead of
            // returning null.
            throw new IllegalStateException();
        }
    }

    public final void setAccountInfoNames(String[] accountNames)
    {
        if (accountNames == null) {
            throw new NullPointerException();
        }
        // Replacing the list data drops any current selection.
        this.accountList.setListData(accountNames);
    }

    public final void selectAccount(AccountInfo accountInfo)
    {
        if (accountInfo != null) {
            ListModel model = this.accountList.getModel();
            for (int i = 0; i < model.getSize(); i++) {
                // The match is by name, so the first list entry equal to accountInfo.name is
                // selected. If no entry matches, the selection and both fields are left as they
                // were.
                if (accountInfo.name.equals(model.getElementAt(i))) {
                    this.accountList.setSelectedIndex(i);
                    this.accountList.ensureIndexIsVisible(i);
                    this.loginIdField.setText(accountInfo.loginId);
                    this.passwordField.setText(accountInfo.password);
                    break;
                }
            }
        }
        else {
            // A null entry clears the detail fields but leaves the list selection alone.
            this.loginIdField.setText("");
            this.passwordField.setText("");
        }
    }

    public final String showPasswordDialog(String title, boolean requestConfirmation)
    {
        if (title == null) throw new NullPointerException();
        if (title.length() == 0) throw new IllegalArgumentException();
        
        PasswordDialog dialog = new PasswordDialog(this, title, requestConfirmation);
        // show blocks because the dialog is modal; getPassword is read only after the user closes
        // it.
        dialog.show();
        return dialog.getPassword();
    }

    public final AccountInfo showAddAccountInfoDialog(String title, String[] accountNames)
    {
        if (title == null) throw new NullPointerException();
        if (title.length() == 0) throw new IllegalArgumentException();
        if (accountNames == null) throw new NullPointerException();
        
        EditAccountInfoDialog dialog = new EditAccountInfoDialog(this, title, accountNames);
        dialog.show();
        // Null means the user cancelled, escaped, closed the window or never typed in a field.
        return dialog.getAccountInfo();
    }
    
    public final AccountInfo showEditAccountInfoDialog(String title, AccountInfo accountInfo)
    {
        if (title == null) throw new NullPointerException();
        if (title.length() == 0) throw new IllegalArgumentException();
        if (accountInfo == null) throw new NullPointerException();
        
        EditAccountInfoDialog dialog = new EditAccountInfoDialog(this, title, accountInfo);
        dialog.show();
        // The returned entry is new; the one passed in is not modified by the dialog.
        return dialog.getAccountInfo();
    }
    
    public final boolean showConfirmMessage(String message)
    {
        if (message == null) throw new NullPointerException();
        
        this.getToolkit().beep();
        int ret = JOptionPane.showConfirmDialog(this, message, this.getTitle(), JOptionPane.OK_CANCEL_OPTION);
        // Closing the box with the window control returns a value other than OK_OPTION, which
        // counts as false.
        return ((ret == JOptionPane.OK_OPTION) ? true : false);
    }
    

    public final void setStatusMessage(String message)
    {
        if (message == null) throw new NullPointerException();
        this.statusLabel.setText(message);
        // The tooltip repeats the message so text cut off by the label width can still be read.
        this.statusLabel.setToolTipText(message);
    }
}
