/*
 * Modal AWT dialog that asks for a password, with an optional second field whose text must match
 * it. initComponents builds one or two masked rows depending on confirmMode, and the window, key
 * and button handlers set the cancelled flag before closing. After the caller's show returns,
 * getPassword yields the typed text, or null when cancelled.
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
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Properties;

import org.welrono.app.sbkeyhook.view.LabelManager;
import org.welrono.lib.ui.GridBagUtilities;
import org.welrono.lib.ui.awt.DialogUtilities;

/**
 * パスワード入力ダイアログクラスです．<br>
 * 
 */
public final class PasswordDialog extends Dialog implements ActionListener {
	/**
	 * 表示文字列                             : {@value}
	 */
	public static final char CHAR_ECHO = '*';

	/**
	 * 列の幅                                 : {@value}
	 */
	public static final int COLUMN_WIDTH = 30;

	/**
	 * Fixed at construction. It decides whether confirmField is created, so confirmField is null
	 * when this is false.
	 */
	private final boolean confirmMode;

	/**
	 * Starts false. Cancel, Escape and closing the window set it true; OK and Enter set it false.
	 */
	private boolean cancelled;
	private TextField passwordField;
	private TextField confirmField;
	private Button okButton;
	private Button cancelButton;

	/**
	 * 列の制約を生成する．<br>
	 * @return 生成された列の制約
	 */
	public static GridBagConstraints[] createColumnConstraints() {
		final GridBagConstraints ct = new GridBagConstraints();
		ct.anchor = GridBagConstraints.NORTHWEST;
		ct.fill = GridBagConstraints.NONE;
		ct.gridx = 0;
		ct.gridy = 0;
		ct.gridwidth = 1;
		ct.gridheight = 1;
		ct.weightx = 0.0d;
		ct.weighty = 0.0d;

		final GridBagConstraints ct2 = new GridBagConstraints();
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
	 * コンストラクタ．<br>
	 * @param owner オーナーフレーム<br>
	 * @param titleKey タイトル<br>
	 * @param isWithConfirm {@code true}の場合，確認も入力する．<br>
	 */
	PasswordDialog(final Frame owner, final String titleKey, final boolean isWithConfirm) {
		super(owner,titleKey,true);
		confirmMode = isWithConfirm;
		initComponents();
		DialogUtilities.moveWindowToCenter(owner, this);
	}


	/**
	 * 入力されたパスワードを返す．<br>
	 * キャンセルされた場合は {@code null} を返す<br>
	 * @return 入力されたパスワード，キャンセルされた場合 {@code null}
	 */
	final String getPassword() {
		return !cancelled ? passwordField.getText() : null;
	}

	private void initComponents() {
		addWindowListener(new WindowAdapter(){
			final private PasswordDialog owner;{
				owner = PasswordDialog.this;
			}
			public final void windowClosing(final WindowEvent e){
				// ウィンドウを閉じた場合はキャンセル扱い
				owner.cancelled = true;
				owner.closeDialog();
			}
			public final void windowActivated(final WindowEvent e){
				owner.updateOkButton();
			}
		});

		final Properties LABELS = LabelManager.getLabelProperties();
		// Sizes the table with one row per field: 2 rows in confirm mode, 1 otherwise.
		final Component[][] conpos = new Component[confirmMode?2:1][];
		passwordField = new TextField(COLUMN_WIDTH);
		conpos[0] = new Component[]{new Label(LABELS.getProperty(LabelManager.LBL_PASSWORD)),passwordField};
		if(confirmMode){
			confirmField = new TextField(COLUMN_WIDTH);
			conpos[1] = new Component[]{new Label(LABELS.getProperty(LabelManager.LBL_CONFIRM)),confirmField};
		}
		final KeyAdapter keyAdapter = new KeyAdapter(){
			final private PasswordDialog owner;{
				owner = PasswordDialog.this;
			}
			public final void keyReleased(final KeyEvent e){
				owner.updateOkButton();
				switch(e.getKeyCode()){
				case KeyEvent.VK_ENTER:
					// Enter closes only while OK is enabled, so in confirm mode the two fields
					// must already match.
					if(owner.okButton.isEnabled()){
						owner.cancelled = false;
						owner.closeDialog();
					}
					break;
				case KeyEvent.VK_ESCAPE:
					owner.cancelled = true;
					owner.closeDialog();
					break;
				default:
					break;
				}
			}
		};
		// confirmField may be null at this point, which is why each entry is checked. Each field
		// that exists is masked with CHAR_ECHO and shares the key handler.
		final TextField[] NCP = new TextField[]{passwordField,confirmField};
		for(int i=0; i<NCP.length; i++){
			if(NCP[i] != null){
				NCP[i].setEchoChar(PasswordDialog.CHAR_ECHO);
				NCP[i].addKeyListener(keyAdapter);
			}
		}

		add(GridBagUtilities.createSimpleTableStyleContainer(
				createColumnConstraints(),
				conpos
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
		// Enabled when the password is non-empty and, in confirm mode, the confirmation is
		// non-empty and equal to it. For example, "abc" with "abc" enables OK, but "abc" with "ab"
		// does not.
		okButton.setEnabled(passwordField.getText().length()>0
				&& (confirmMode ? (confirmField.getText().length()>0 && confirmField.getText().equals(passwordField.getText())) : true));
	}


	private void closeDialog(){
		this.hide();
		this.dispose();
	}


	public final void actionPerformed(final ActionEvent e){
		// Any action whose source is not the Cancel button, such as OK, counts as accepting the
		// input.
		cancelled = e.getSource() == cancelButton;
		closeDialog();
	}
}
