/*
 * Supplies the resource keys and loaders that the view uses for its text. The string constants are
 * keys looked up in the property sets returned here, and each getter passes a fixed classpath
 * resource name to the library's getProperties. The private constructor stops the class from being
 * instantiated, so it is used only through its static members.
 */
package org.welrono.app.sbkeyhook.view;

import java.util.Properties;

/**
 * Label管理クラスです．
 *
 * コンポーネント生成時はこのLabelManagerを通して初期化を行ってください．
 */
public final class LabelManager extends org.welrono.lib.ui.LabelManager {
	public static final String MENU_FILE = "Menu_File";
	public static final String MENU_FILE_EXIT = "Menu_File_Exit";
	public static final String MENU_EDIT = "Menu_Edit";
	public static final String MENU_EDIT_UNDO = "Menu_Edit_Undo";
	public static final String MENU_EDIT_REDO = "Menu_Edit_Redo";
	public static final String MENU_EDIT_ADD = "Menu_Edit_Add";
	public static final String MENU_EDIT_EDIT = "Menu_Edit_Edit";
	public static final String MENU_EDIT_DELETE = "Menu_Edit_Delete";
	public static final String MENU_VIEW = "Menu_View";
	public static final String MENU_VIEW_TOOLBAR = "Menu_View_ToolBar";

	/**
	 * The dialogs and the main frame look these keys up in the set from getLabelProperties to
	 * caption their input fields.
	 */
	public static final String LBL_NAME = "Label_Name";
	public static final String LBL_ID = "Label_Id";
	public static final String LBL_PASSWORD = "Label_Password";
	public static final String LBL_MEMO = "Label_Memo";
	public static final String LBL_CONFIRM = "Label_Confirm";

	/**
	 * MSG_NAMEALREADYEXIST is also read from the label set, by the add dialog when an entered name
	 * is already registered.
	 */
	public static final String MSG_NOSELECTION= "Msg_Info_NoSelection";
	public static final String MSG_NAMEALREADYEXIST= "Msg_Info_NameAlreadyExist";

	public static final String COMMAND_ADD= "Command_Add";
	public static final String COMMAND_EDIT= "Command_Edit";
	public static final String COMMAND_DELETE= "Command_Delete";

	public static final String STATUS_READY = "Status_Ready";

	private LabelManager() {
		// 処理無し
	}


	/**
	 * メニューラベルを返す．
	 * @return メニューラベル
	 */
	public static Properties getMenuLabelProperties() {
		return org.welrono.lib.ui.LabelManager.getProperties("/MenuLabel.properties");
	}


	/**
	 * Uses the same delegation as the other getters, for the command-name resource.
	 */
	public static Properties getCommandNameProperties() {
		return org.welrono.lib.ui.LabelManager.getProperties("/Command.properties");
	}


	/**
	 * ラベルを返す．
	 * @return ラベル
	 */
	public static Properties getLabelProperties() {
		return org.welrono.lib.ui.LabelManager.getProperties("/Label.properties");
	}


}
