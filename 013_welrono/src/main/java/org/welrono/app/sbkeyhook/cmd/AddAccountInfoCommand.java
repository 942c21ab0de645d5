/*
 * Builds a command that adds one AccountInfo, passing it as the new entry and null as the old one,
 * so the base class adds it on execution and removes it again on cancel.
 */
package org.welrono.app.sbkeyhook.cmd;

import org.welrono.app.sbkeyhook.model.AccountInfo;
import org.welrono.app.sbkeyhook.model.KeyHookDocument;
import org.welrono.app.sbkeyhook.view.LabelManager;

/**
 * AccountInfoの追加コマンドです。
 */
public final class AddAccountInfoCommand extends EditAccountInfoCommand {
	//------------------------------------------------------------------------------------------------------
	// Constructor
	//------------------------------------------------------------------------------------------------------

	/**
	 * コンストラクタです。
	 */
	public AddAccountInfoCommand(AccountInfo addInfo, KeyHookDocument document) {
		// A null addInfo fails here on addInfo.name, before the base constructor's own checks run.
		super(LabelManager.getCommandNameProperties().getProperty("Command_Add") + " - " + addInfo.name,
				addInfo, null, document);
	}
}
