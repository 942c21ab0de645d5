/*
 * Holds one undoable edit on a KeyHookDocument as an old entry to take out and a new entry to put
 * in, where either may be null. The add command passes only a new entry, the delete command only
 * an old one, and the update command both. execCommand and cancelCommand mirror each other, so
 * cancelCommand expects the document in the state that execCommand left it in.
 */
package org.welrono.app.sbkeyhook.cmd;

import org.welrono.app.sbkeyhook.model.AccountInfo;
import org.welrono.app.sbkeyhook.model.KeyHookDocument;
import org.welrono.lib.model.Command;

/**
 * AccountInfoの編集コマンドです。
 */
public abstract class EditAccountInfoCommand extends Command {
	//------------------------------------------------------------------------------------------------------
	// Field
	//------------------------------------------------------------------------------------------------------

	/** Document。 */
	private final KeyHookDocument document;
	
	/** AccountInfo (新)。 */
	private final AccountInfo newInfo;
	
	/** AccountInfo (旧)。 */
	private final AccountInfo oldInfo;
	
	//------------------------------------------------------------------------------------------------------
	// Method
	//------------------------------------------------------------------------------------------------------

	/**
	 * EditAccountInfoが変更コマンドの場合はtrue、それ以外はfalseを返します。
	 */
	public final boolean isEditCommand() {
		// True only for update-style commands, where both entries are set.
		return (newInfo != null) && (oldInfo != null);
	}
	
	/**
	 * 追加したAccountInfoの名前を返します。
	 */
	public final String getAddAccountInfoName() {
		return (newInfo != null) ? newInfo.name : "";
	}
	
	//------------------------------------------------------------------------------------------------------
	// Command Method
	//------------------------------------------------------------------------------------------------------
	
	/**
	 * 実行可能な場合はtrue、それ以外はfalseを返します。
	 */
	public final boolean canExecute() {
		return true;
	}
	
	/**
	 * コマンドを実行します。
	 */
	public final Result execCommand() throws Exception {
		// Removing before adding lets one instance be passed as both old and new; the reverse
		// order would trip add's duplicate check on that instance.
		if (oldInfo != null) {
			document.remove(oldInfo);
		}
		if (newInfo != null) {
			document.add(newInfo);
		}
		return Result.SUCCESS;
	}
	
	/**
	 * コマンドをキャンセルします。
	 */
	public final Result cancelCommand() throws Exception {
		// Undo takes the new entry out first for the same reason, then restores the old one;
		// remove throws IllegalArgumentException if the entry is already gone from the document.
		if (newInfo != null) {
			document.remove(newInfo);
		}
		if (oldInfo != null) {
			document.add(oldInfo);
		}
		return Result.SUCCESS;
	}

	//------------------------------------------------------------------------------------------------------
	// Constructor
	//------------------------------------------------------------------------------------------------------

	/**
	 * コンストラクタです。
	 */
	protected EditAccountInfoCommand(String commandName, AccountInfo newInfo, AccountInfo oldInfo,
			KeyHookDocument document) {
		super(commandName);
		if (document == null) {
			throw new NullPointerException();
		}
		this.document = document;
		this.newInfo = newInfo;
		this.oldInfo = oldInfo;
	}
}
