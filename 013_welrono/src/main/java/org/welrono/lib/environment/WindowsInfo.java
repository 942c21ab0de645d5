/*
 * Answers for Windows: several file-system roots, case-insensitive paths, "bat" scripts, and an
 * icon required. Swing is available, the window is resizable and not full screen, and a mouse is
 * assumed.
 */
package org.welrono.lib.environment;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;

/*
 * Windows での実行環境情報。
 */
public final class WindowsInfo extends EnvInfo {
	WindowsInfo(){
		super();
	}

	public final boolean isMultiRootFileSystem(){
		return true;
	}

	public final boolean isPathCharCaseInsensitive(){
		return true;
	}

	public final String getDefaultScriptExt(){
		return "bat";
	}

	public final boolean isSwingAvailable(){
		return true;
	}

	public final boolean isWindowTitleBasicLatinOnly(){
		return false;
	}

	public final boolean isIconRequired(){
		return true;
	}

	public final boolean isFrameResizable(){
		return true;
	}

	public final boolean showMainFrameAsFullScreen(){
		return false;
	}

	public final Dimension getDefaultMainFrameSize(final Component refComp){
		// Half the screen size from the component's toolkit, rounded down: 1365x767 gives 682x383.
		final Dimension screen = refComp.getToolkit().getScreenSize();
		return new Dimension(screen.width / 2, screen.height / 2);
	}

	public final Font getBaseFont(final Component refComp){
		return new Font(FONTFACE_DEFAULT, Font.PLAIN, 12);
	}

	public final Font getMenuFont(final Component refComp){
		// Returns null, so no menu font is chosen here.
		return null;
	}

	public final boolean hasNoMouse(){
		return false;
	}
}
