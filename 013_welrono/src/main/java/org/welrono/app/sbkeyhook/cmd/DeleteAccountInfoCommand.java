/*
 * Builds a command that removes one AccountInfo, passing it as the old entry and null as the new
 * one, so the base class removes it on execution and puts it back on cancel.
 */
package org.welrono.app.sbkeyhook.cmd;

import org.welrono.app.sbkeyhook.model.AccountInfo;
import org.welrono.app.sbkeyhook.model.KeyHookDocument;
import org.welrono.app.sbkeyhook.view.LabelManager;

/**
 * AccountInfoの削除コマンドです。
 */
public final class DeleteAccountInfoCommand extends EditAccountInfoCommand {
	//------------------------------------------------------------------------------------------------------
	// Constructor
	//------------------------------------------------------------------------------------------------------

	/**
	 * コンストラクタです。
	 */
	public DeleteAccountInfoCommand(AccountInfo deleteInfo, KeyHookDocument document) {
		// A null deleteInfo fails here on deleteInfo.name, before the base constructor's own
		// checks run.
		super(LabelManager.getCommandNameProperties().getProperty("Command_Delete") + " - " + deleteInfo.name,
				null, deleteInfo, document);
	}
}
