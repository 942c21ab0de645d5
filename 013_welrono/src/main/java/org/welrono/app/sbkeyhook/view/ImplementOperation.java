package org.welrono.app.sbkeyhook.view;

import org.welrono.app.sbkeyhook.model.AccountInfo;
import org.welrono.lib.ui.AdditionalStateOperation;
import org.welrono.lib.ui.ImplementOperationBase;
import org.welrono.lib.ui.MainFrameBase;
import org.welrono.lib.ui.ToolBarOperation;

/**
 * メイン画面の実装オペレーション群です．
 *
 */
public interface ImplementOperation extends ImplementOperationBase, ToolBarOperation, AdditionalStateOperation {

	/**
	 * アカウント情報が選択された場合のレシーバーを設定する．<br>
	 * {@code null}を指定してはならない．
	 * @param receiver アカウント情報が選択された場合のレシーバー
	 */
	public abstract void setListSelectionReceiver(final MainFrameBase.AbstractionReceiver receiver);

	/**
	 * アカウントの編集が指定された場合のレシーバーを設定する．<br>
	 * {@code null}を指定してはならない．
	 * @param receiver アカウントの変更が指定された場合のレシーバー
	 */
	public abstract void setEditAccountReceiver(final MainFrameBase.AbstractionReceiver receiver);

	/**
	 * アカウントが選択されている場合{@code true}を返す．<br>
	 * @return アカウントが選択されている場合値{@code true}
	 */
	public abstract boolean hasSelection();

	/**
	 * 選択されたアカウント名を返す．<br>
	 * @return 選択されたアカウント名
	 * @throws IllegalStateException アカウントが選択されていない場合送出される
	 */
	public abstract String getSelectedAccountName();

	/**
	 * 引数に指定されたアカウント名を一覧に設定する．<br>
	 * アカウント名一覧は破棄される．<br>
	 * @param accountNames 設定するアカウント名一覧
	 * @throws NullPointerException アカウント名一覧が{@code null}の場合送出される
	 */
	public abstract void setAccountInfoNames(final String[] accountNames);

	/**
	 * 引数で指定された名前のアカウントを選択する．<br>
	 * 引数に{@code null}を指定した場合ID・パスワードの表示は消去される．<br>
	 * 当該名前が一覧に存在しない場合は何もしない．<br>
	 * @param accountInfo 選択するアカウント情報
	 */
	public abstract void selectAccount(final AccountInfo accountInfo);


	/**
	 * パスワードを入力するダイアログを出す．<br>
	 * @param titleKey タイトル
	 * @param isWithConfirm {@code true}の場合，確認も入力する
	 * @return 入力されたパスワード，キャンセルされた場合{@code null}
	 */
	public abstract String showPasswordDialog(String titleKey, boolean isWithConfirm);

	/**
	 * アカウント情報を入力するダイアログを出す．<br>
	 * @param titleKey タイトル
	 * @param accountNames 既に登録済みのアカウント名の配列
	 * @return 入力されたアカウント情報，キャンセルされた場合{@code null}
	 */
	public abstract AccountInfo showAddAccountInfoDialog(String titleKey, String[] accountNames);

	/**
	 * アカウント情報を編集するダイアログを出す．<br>
	 * @param titleKey タイトル
	 * @param accountInfo 編集するアカウント情報
	 * @return 入力されたアカウント情報，キャンセルされた場合{@code null}
	 */
	public abstract AccountInfo showEditAccountInfoDialog(String titleKey, AccountInfo accountInfo);
	/**
	 * Shows a confirmation message for the given key and returns the user's answer. The
	 * implementation in this program throws NullPointerException for a null key.
	 */
	public abstract boolean showConfirmMessage(final String key);

	/**
	 * Puts a message on the status bar. The implementation in this program throws
	 * NullPointerException for null.
	 */
	public abstract void setStatusMessage( String message);



}
