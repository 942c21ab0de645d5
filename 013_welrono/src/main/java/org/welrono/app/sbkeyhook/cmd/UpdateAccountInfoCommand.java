/*
 * Builds a command that swaps oldInfo for newInfo in the document: execution removes the old entry
 * and then adds the new one, and cancel reverses both steps.
 */
package org.welrono.app.sbkeyhook.cmd;

import org.welrono.app.sbkeyhook.model.AccountInfo;
import org.welrono.app.sbkeyhook.model.KeyHookDocument;
import org.welrono.app.sbkeyhook.view.LabelManager;

/**
 * AccountInfoの更新コマンドです。
 */
public final class UpdateAccountInfoCommand extends EditAccountInfoCommand {
	//------------------------------------------------------------------------------------------------------
	// Constructor
	//------------------------------------------------------------------------------------------------------

	/**
	 * コンストラクタです。
	 */
	public UpdateAccountInfoCommand(AccountInfo oldInfo, AccountInfo newInfo, KeyHookDocument document) {
		// The label shows oldInfo.name, not the new name, and a null oldInfo fails here with
		// NullPointerException.
		super(LabelManager.getCommandNameProperties().getProperty("Command_Update") + " - " + oldInfo.name,
				newInfo, oldInfo, document);
	}
}
