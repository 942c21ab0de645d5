/*
 * Modal AWT dialog that collects an account's name, login ID, password and memo. It runs either
 * for a new account, where the name is checked against existing names, or for an existing one,
 * where the name is locked. The constructors build the form through initComponents, and the
 * window, key and button handlers update the shared fields accountInfo and confirmed before
 * closing. The caller shows the dialog, which blocks until it closes, and then reads
 * getAccountInfo, which yields the built info only when confirmed is set.
 */
package org.welrono.app.sbkeyhook.view.awt;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.Label;
import java.awt.TextArea;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Properties;

import org.welrono.app.sbkeyhook.model.AccountInfo;
import org.welrono.app.sbkeyhook.view.LabelManager;
import org.welrono.lib.ui.GridBagUtilities;
import org.welrono.lib.ui.awt.DialogUtilities;
import org.welrono.lib.ui.awt.MessageDialog;

/**
 * アカウント情報を編集するダイアログです．<br>
 * 
 */
public final class EditAccountInfoDialog extends Dialog implements ActionListener {
	/**
	 * 入力フィールド入力桁数   : {@value}
	 */
	public static final int FILED_COLUMN = 40;

	/**
	 * メモの入力フィールド行数   : {@value}
	 */
	public static final int FILED_ROW = 5;


	/**
	 * Holds the dialog's result. In edit mode it starts as the info passed in; actionPerformed
	 * replaces it on OK, and Cancel, Escape or closing the window set it to null.
	 */
	private AccountInfo accountInfo;
	/**
	 * Set true by any key release in a field. Until then actionPerformed and getAccountInfo treat
	 * the input as unconfirmed, so a button press before any typing yields null.
	 */
	private boolean confirmed;
	private TextField nameField;
	private TextField loginIdField;
	private TextField passwordField;
	private TextArea memoArea;
	private Button okButton;
	private Button cancelButton;

	/**
	 * Holds the names already registered. It is non-null only in add mode, and being non-null is
	 * what turns on the duplicate check in actionPerformed.
	 */
	final private String[] accountNames;

	/**
	 * 列の制約を生成する．
	 * @return 生成された列の制約
	 */
	public static GridBagConstraints[] createColumnConstraints() {
		// Builds two constraints, the label column at gridx 0 and the field column at gridx 1,
		// both at natural size and anchored top-left, for the library's table-style layout.
		GridBagConstraints ct = new GridBagConstraints();
		ct.anchor = GridBagConstraints.NORTHWEST;
		ct.fill = GridBagConstraints.NONE;
		ct.gridx = 0;
		ct.gridy = 0;
		ct.gridwidth = 1;
		ct.gridheight = 1;
		ct.weightx = 0.0d;
		ct.weighty = 0.0d;

		GridBagConstraints ct2 = new GridBagConstraints();
		ct2.anchor = GridBagConstraints.NORTHWEST;
		ct2.fill = GridBagConstraints.NONE;
		ct2.gridx = 1;
		ct2.gridy = 0;
		ct2.gridwidth = 1;
		ct2.gridheight = 1;
		ct2.weightx = 0.0d;
		ct2.weighty = 0.0d;

		return new GridBagConstraints[] {ct,ct2};
	}


	/**
	 * 新しくアカウントを追加する場合のコンストラクタ．<br>
	 * @param owner オーナーフレーム<br>
	 * @param titleKey タイトル<br>
	 * @param accountNames 登録済みのアカウント名の配列
	 * @throws NullPointerException {@code accountNames}がnullの場合送出される．
	 */
	EditAccountInfoDialog(final Frame owner, final String titleKey, final String[] accountNames) {
		super(owner, titleKey, true);

		if (accountNames == null) {
			throw new NullPointerException();
		}

		accountInfo = null;
		this.accountNames = accountNames;
		initComponents();
		DialogUtilities.moveWindowToCenter(owner, this);
	}


	/**
	 * アカウント編集の場合のコンストラクタ．<br>
	 * @param owner オーナーフレーム<br>
	 * @param key タイトル<br>
	 * @param accountInfo アカウント情報<br>
	 * @throws NullPointerException {@code accountInfo}がnullの場合送出される．
	 */
	EditAccountInfoDialog(final Frame owner, final String key, final AccountInfo accountInfo) {
		super(owner, key, true);

		if (accountInfo == null) {
			throw new NullPointerException();
		}

		this.accountInfo = accountInfo;
		accountNames = null;
		initComponents();
		DialogUtilities.moveWindowToCenter(owner, this);
		// The fields are filled only after initComponents has created them. The name field is then
		// made read-only so the edited account keeps its name, and edit mode does no duplicate
		// check.
		nameField.setText(accountInfo.name);
		loginIdField.setText(accountInfo.loginId);
		passwordField.setText(accountInfo.password);
		memoArea.setText(accountInfo.memo);
		nameField.setEditable(false);
	}
	
	
	/**
	 * ダイアログ上の入力に従った内容を持ったアカウント情報を返す．<br>
	 * @return アカウント情報，キャンセルされた場合 {@code null}<br>
	 */
	final AccountInfo getAccountInfo(){
		return confirmed ? accountInfo : null;
	}
	
	
	private void initComponents(){
		addWindowListener(new WindowAdapter(){
			final private EditAccountInfoDialog owner;{
				owner = EditAccountInfoDialog.this;
			}
			public final void windowClosing(final WindowEvent e){
				owner.accountInfo = null;
				owner.closeDialog();
			}
			public final void windowActivated(final WindowEvent e){
				// Re-evaluates the OK button each time the dialog gains focus, so it matches the
				// current field contents.
				owner.updateOkButton();
			}
		});

		nameField = new TextField(FILED_COLUMN);
		loginIdField = new TextField(FILED_COLUMN);
		passwordField = new TextField(FILED_COLUMN);
		final KeyAdapter keyAdapter = new KeyAdapter(){
			final private EditAccountInfoDialog owner;{
				owner = EditAccountInfoDialog.this;
			}
			// Every released key refreshes the OK button and marks the input as confirmed. Escape
			// then sets the result to null and closes, so pressing Escape yields null.
			public final void keyReleased(final KeyEvent e){
				owner.updateOkButton();
				owner.confirmed = true;
				if(e.getKeyCode() == KeyEvent.VK_ESCAPE){
					owner.accountInfo = null;
					owner.closeDialog();
				}
			}
		};
		final TextField[] NCP = new TextField[]{nameField,loginIdField,passwordField};
		for(int i=0; i<NCP.length; i++){
			NCP[i].addKeyListener(keyAdapter);
		}

		memoArea = new TextArea(FILED_ROW,FILED_COLUMN);
		memoArea.addKeyListener(keyAdapter);
		final Properties labels = LabelManager.getLabelProperties();
		add(GridBagUtilities.createSimpleTableStyleContainer(
				createColumnConstraints(),
				new Component[][]{
						{new Label(labels.getProperty(LabelManager.LBL_NAME)),nameField},
						{new Label(labels.getProperty(LabelManager.LBL_ID)),loginIdField},
						{new Label(labels.getProperty(LabelManager.LBL_PASSWORD)),passwordField},
						{new Label(labels.getProperty(LabelManager.LBL_MEMO)),memoArea}
				}
		) , BorderLayout.CENTER);

		okButton = DialogUtilities.createOkButton(this);
		cancelButton = DialogUtilities.createCancelButton(this);
		Container buttonContainer = new Container();
		buttonContainer.setLayout(new FlowLayout(FlowLayout.RIGHT));
		buttonContainer.add(DialogUtilities.createResponseButtonContainer(new Button[]{okButton,cancelButton}));
		add(buttonContainer,BorderLayout.SOUTH);

		pack();
		setResizable(false);
		updateOkButton();
	}


	private void updateOkButton(){
		// OK is enabled only when the name, login ID and password are all non-empty; the memo may
		// stay blank.
		okButton.setEnabled(nameField.getText().length()>0
				&& loginIdField.getText().length()>0 && passwordField.getText().length()>0);
	}


	private void closeDialog(){
		// Hiding the modal dialog lets the caller's show call return, and dispose then releases
		// the window's native resources.
		hide();
		dispose();
	}


	public final void actionPerformed(final ActionEvent e){
		if(confirmed){
			if (e.getSource() == okButton) {
				// In add mode, with existing names {"a","b"}, entering "b" shows the
				// already-exists message and returns without closing, so the user can change the
				// name.
				if(accountNames != null){
					for(int i=0; i<accountNames.length; i++){
						if(accountNames[i].equals(nameField.getText())){
							MessageDialog.showReportMessage(this, LabelManager.getLabelProperties().getProperty(LabelManager.MSG_NAMEALREADYEXIST));
							return ;
						}
					}
				}
				// Builds a new AccountInfo from the fields; the object passed to the edit
				// constructor is not changed by this dialog.
				accountInfo = new AccountInfo(nameField.getText(),loginIdField.getText(), passwordField.getText(), memoArea.getText());
			} else {
				accountInfo = null;
			}
		} else {
			accountInfo = null;
		}
		closeDialog();
	}

}
