/*
 * Answers for a generic Unix platform: Swing is available, the window is resizable and not full
 * screen, no icon is required and a mouse is assumed. The default window is half the screen, the
 * base font is 12-point plain, and the menu font is left to the platform. File-system answers come
 * from UnixInfo.
 */
package org.welrono.lib.environment;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;

/*
 * 一般の Unix 環境（Linux, macOS など）での実行環境情報。
 */
public final class GenericUnixInfo extends UnixInfo {
	GenericUnixInfo(){
		super();
	}

	public final boolean isSwingAvailable(){
		return true;
	}

	public final boolean isWindowTitleBasicLatinOnly(){
		return false;
	}

	public final boolean isIconRequired(){
		return false;
	}

	public final boolean isFrameResizable(){
		return true;
	}

	public final boolean showMainFrameAsFullScreen(){
		return false;
	}

	/*
	 * Half the screen each way.
	 */
	public final Dimension getDefaultMainFrameSize(final Component refComp){
		// Integer division rounds odd sizes down: a 1365x767 screen gives 682x383.
		final Dimension screen = refComp.getToolkit().getScreenSize();
		return new Dimension(screen.width / 2, screen.height / 2);
	}

	public final Font getBaseFont(final Component refComp){
		return new Font(FONTFACE_DEFAULT, Font.PLAIN, 12);
	}

	/*
	 * The platform's menu font is kept.
	 */
	public final Font getMenuFont(final Component refComp){
		return null;
	}

	public final boolean hasNoMouse(){
		return false;
	}
}
