/*
 * Main AWT window for the account view: a toolbar strip on top, read-only login ID and password
 * fields above a list of account names, and a status label at the bottom. initComponent must run
 * before the other methods because it creates the components they use. The toolbar must stay the
 * frame's first child, since addToolBarComponents finds it by index 0. Callers register receivers
 * for list selection and the list's action event, fill the list with names, and use selectAccount
 * to show the chosen account in the fields. The show...Dialog methods open modal dialogs and
 * return each dialog's result once it closes.
 */
package org.welrono.app.sbkeyhook.view.awt;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.Label;
import java.awt.List;
import java.awt.MenuComponent;
import java.awt.SystemColor;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.welrono.app.sbkeyhook.model.AccountInfo;
import org.welrono.app.sbkeyhook.view.ImplementOperation;
import org.welrono.app.sbkeyhook.view.LabelManager;
import org.welrono.lib.environment.EnvInfo;
import org.welrono.lib.ui.GridBagUtilities;
import org.welrono.lib.ui.MainFrameBase;
import org.welrono.lib.ui.awt.MessageDialog;

/**
 * メイン画面の実装です．<br>
 * 
 */
public final class MainFrameImp extends Frame implements ImplementOperation {
	/**
	 * Created in initComponent; addToolBarComponents reaches the toolbar through getComponent(0),
	 * not through this field.
	 */
	private Container toolBar;
	private TextField loginIdField;
	private TextField passwordField;
	private List accountList;
	private Label statusLabel;


	/**
	 * アカウント情報の列に制約を加える．<br>
	 * @return アカウント情報の列に加える制約
	 */
	public static GridBagConstraints[] createAccountInfoColumnConstraints() {
		GridBagConstraints labelConstraint = new GridBagConstraints();
		labelConstraint.anchor = GridBagConstraints.NORTHWEST;
		labelConstraint.fill = GridBagConstraints.NONE;
		labelConstraint.gridx = 0;
		labelConstraint.gridy = 0;
		labelConstraint.gridwidth = 1;
		labelConstraint.gridheight = 1;
		labelConstraint.weightx = 0.0d;
		labelConstraint.weighty = 0.0d;

		// The label column keeps its natural size. The field column fills horizontally and is the
		// only column with a nonzero weightx, so it takes all the extra width when the window
		// widens.
		GridBagConstraints fieldConstraint = new GridBagConstraints();
		fieldConstraint.anchor = GridBagConstraints.NORTHEAST;
		fieldConstraint.fill = GridBagConstraints.HORIZONTAL;
		fieldConstraint.gridx = 1;
		fieldConstraint.gridy = 0;
		fieldConstraint.gridwidth = 1;
		fieldConstraint.gridheight = 1;
		fieldConstraint.weightx = 100d;
		fieldConstraint.weighty = 0d;

		return new GridBagConstraints[] {labelConstraint, fieldConstraint};
	}


	/*
	 * メニューフォントを初期化する．<br>
	 */
	private void applyMenuFont() {
		// Applies the environment's menu font only when one is returned; a null font leaves the
		// menu bar as it was.
		final MenuComponent menuBar = this.getMenuBar();
		final Font menuFont = EnvInfo.getInstance().getMenuFont(this);
		if (menuFont != null) {
			menuBar.setFont(menuFont);
		}
	}


	/*
	 * ID・パスワード表示パネルを生成して返す．<br>
	 * @return ID・パスワード表示パネル
	 */
	private Container createAccountInfoPanel() {
		// Both fields are read-only here and are written only by selectAccount.
		loginIdField = new TextField();
		loginIdField.setEditable(false);
		passwordField = new TextField();
		passwordField.setEditable(false);

		final Properties LABELS = LabelManager.getLabelProperties();
		return GridBagUtilities.createSimpleTableStyleContainer(createAccountInfoColumnConstraints(),
				new Component[][]{
						{new Label(LABELS.getProperty(LabelManager.LBL_ID)),loginIdField},
						{new Label(LABELS.getProperty(LabelManager.LBL_PASSWORD)),passwordField}
				}
		);
	}


	public final void initComponent() {
		setBackground(SystemColor.menu);

		// メニューにフォントの適用
		applyMenuFont();

		setLayout(new BorderLayout());


		toolBar = new Container();
		final FlowLayout toolbarLayout = new FlowLayout(FlowLayout.LEFT);
		toolbarLayout.setHgap(0);
		toolBar.setLayout(toolbarLayout);
		// Added at index 0 so it is the frame's first child, which addToolBarComponents depends
		// on.
		add(toolBar,BorderLayout.NORTH, 0);


		final Container panel = new Container();
		panel.setLayout(new BorderLayout());
		panel.add(createAccountInfoPanel(),BorderLayout.NORTH);
		accountList = new List();
		accountList.setFont(getFont());
		panel.add(accountList,BorderLayout.CENTER);
		add(panel,BorderLayout.CENTER);
		statusLabel = new Label();
		add(statusLabel,BorderLayout.SOUTH);
		pack();
	}


	public final void showMessage(final String message) {
		MessageDialog.showReportMessage(this,message);
	}


	public final void addToolBarComponents(final Component[] toolBarComponents) {
		// Throws NullPointerException for a null array and IllegalArgumentException for an empty
		// one.
		if (toolBarComponents == null) {
			throw new NullPointerException();
		} else if (toolBarComponents.length == 0) {
			throw new IllegalArgumentException();
		}

		final Container toolBar = (Container)this.getComponent(0);
		// When the toolbar already holds items, an empty label is added first as a gap between
		// groups. For example, adding {A,B} and then {C} gives A, B, gap, C.
		if(toolBar.getComponentCount()>0){
			toolBar.add(new Label(""));
		}

		for (int i=0; i<toolBarComponents.length; i++) {
			toolBar.add(toolBarComponents[i]);
		}
	}

	
	public final void setListSelectionReceiver(final MainFrameBase.AbstractionReceiver receiver) {
		if (receiver == null) {
			throw new NullPointerException();
		}

		// Each call adds one more listener and does not replace the earlier one, so after two
		// calls both receivers fire. The item listener fires on each selection or deselection in
		// the list.
		accountList.addItemListener(new ItemListener(){
			private final MainFrameBase.AbstractionReceiver target;{
				target = receiver;
			}
			public final void itemStateChanged(final ItemEvent arg0) {
				target.receive();
			}
		});
	}


	public final void setEditAccountReceiver(final MainFrameBase.AbstractionReceiver receiver) {
		if (receiver == null) {
			throw new NullPointerException();
		}

		// An AWT List sends an action event when an item is double-clicked or Enter is pressed on
		// it. As with the selection receiver, repeated calls add one more listener each.
		accountList.addActionListener(new ActionListener(){
			private final MainFrameBase.AbstractionReceiver target;{
				target = receiver;
			}
			public final void actionPerformed(final ActionEvent arg0) {
				target.receive();
			}
		});
	}


	public final void setAdditionalState(final Map state) {
		if (state == null) {
			// Only checks the map for null; this frame reads no extra state from it.
			throw new IllegalArgumentException();
		}
	}


	public final Map getAdditionalState() {
		final HashMap state = new HashMap();
		return state;
	}


	/**
	 * アカウントが選択されている場合{@code true}を返す．<br>
	 * @return アカウントが選択されている場合{@code true}
	 */
	public final boolean hasSelection() {
		// getSelectedIndex returns -1 when nothing is selected.
		if(accountList.getSelectedIndex() >= 0) {
			return true;
		}
		return false;
	}


	/**
	 * 選択されたアカウント名を返す．<br>{@link #hasSelection()}で{@code true}が返され
	 * る場合に呼び出すこと．
	 * @return 選択されたアカウント名
	 * @throws IllegalStateException 選択されていない場合送出される
	 */
	public final String getSelectedAccountName() {
		if(!hasSelection()) {
			throw new IllegalStateException();
		}
		return accountList.getSelectedItem();
	}


	/**
	 * 引数に指定されたアカウント名を一覧に設定する．<br>
	 * アカウント名一覧は破棄される．<br>
	 * @param accountNames 設定するアカウント名一覧
	 * @throws NullPointerException アカウント名一覧が{@code null}の場合送出される
	 */
	public final void setAccountInfoNames(final String[] accountNames) {
		if (accountNames == null) {
			throw new NullPointerException();
		}

		// Hides the list while it is emptied and refilled, then shows it again. Names go in array
		// order with duplicates kept, and removeAll also drops the earlier selection.
		accountList.setVisible(false);
		accountList.removeAll();
		for (int i=0; i<accountNames.length; i++) {
			accountList.add(accountNames[i]);
		}
		accountList.setVisible(true);
	}



	/**
	 * 引数で指定された名前のアカウントを選択する．<br>
	 * 引数に{@code null}を指定した場合ID・パスワードの表示は消去される．<br>
	 * 当該名前が一覧に存在しない場合は何もしない．<br>
	 * @param accountInfo 選択するアカウント情報
	 */
	public final void selectAccount(final AccountInfo accountInfo) {
		if(accountInfo!=null){
			// A linear search selects the first item whose text equals the name and scrolls it
			// into view. If no item matches, the list and both fields stay as they were, so the
			// fields may still show the previous account.
			for(int i=0; i<accountList.getItemCount(); i++) {
				if(accountInfo.name.equals(accountList.getItem(i))){
					accountList.select(i);
					accountList.makeVisible(i);
					loginIdField.setText(accountInfo.loginId);
					passwordField.setText(accountInfo.password);
					break;
				}
			}
		} else {
			loginIdField.setText("");
			passwordField.setText("");
		}
	}


	public final String showPasswordDialog(final String titleKey, final boolean isWithConfirm) {
		// The title must be non-null and non-empty.
		if (titleKey == null) {
			throw new NullPointerException();
		} else if (titleKey.length() == 0) {
			throw new IllegalArgumentException();
		}

		// The dialog is modal, so show blocks until it closes, and getPassword then reads the
		// outcome, which is null when cancelled.
		final PasswordDialog dialog = new PasswordDialog(this,titleKey,isWithConfirm);
		dialog.show();
		return dialog.getPassword();
	}


	public final AccountInfo showAddAccountInfoDialog(final String titleKey, final String[] accountNames) {
		if (titleKey == null) {
			throw new NullPointerException();
		}else if (titleKey.length() == 0) {
			throw new IllegalArgumentException();
		}else if(accountNames == null){
			throw new NullPointerException();
		}

		// The same modal pattern applies: the result is read only after show returns, and it is
		// null when the user cancelled.
		final EditAccountInfoDialog dialog = new EditAccountInfoDialog(this,titleKey, accountNames);
		dialog.show();
		return dialog.getAccountInfo();
	}


	public final AccountInfo showEditAccountInfoDialog(final String titleKey, final AccountInfo accountInfo) {
		if (titleKey == null) {
			throw new NullPointerException();
		}else if (titleKey.length() == 0) {
			throw new IllegalArgumentException();
		}else if(accountInfo == null){
			throw new NullPointerException();
		}

		final EditAccountInfoDialog dialog = new EditAccountInfoDialog(this,titleKey, accountInfo);
		dialog.show();
		return dialog.getAccountInfo();
	}


	public final boolean showConfirmMessage(final String key) {
		if (key == null) {
			throw new NullPointerException();
		}
		return MessageDialog.showConfirmMessage(this, key);
	}


	/**
	 * ステータスバーにメッセージを出す．<br>
	 * @param message 表示するメッセージ
	 */
	public final void setStatusMessage(final String message) {
		// A null message is rejected; an empty string clears the status line.
		if (message == null) {
			throw new NullPointerException();
		}

		statusLabel.setText(message);
	}
}
