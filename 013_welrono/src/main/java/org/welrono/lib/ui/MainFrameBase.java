package org.welrono.lib.ui;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

import org.welrono.lib.ArgumentInfo;
import org.welrono.lib.environment.EnvInfo;
import org.welrono.lib.util.Utilities;

/*
 * Controller of an application's main window. The window itself, the implementor, is an AWT or
 * Swing frame that the subclass creates; this class listens to its window events.
 * Closing the window asks canExit, stores the window state, calls prepareExit and disposes it.
 * The state is kept in "<user home>/.<plain app name>.properties".
 */
public abstract class MainFrameBase implements WindowListener {
	/*
	 * Something that is told that an event has happened.
	 */
	public static interface AbstractionReceiver {
		void receive();
	}

	private final boolean exitOnClose;
	private boolean useStateFile;
	private Frame implementor;
	private final Properties stateProperties = new Properties();

	/*
	 * exitOnClose: the process ends when the main window has closed.
	 */
	protected MainFrameBase(final boolean exitOnClose) {
		this.exitOnClose = exitOnClose;
	}

	/*
	 * The title of a dialog or window, by key, from "/FrameTitle.properties"; the key itself when
	 * the bundle has none.
	 */
	public static String getFrameTitle(final String key) {
		return LabelManager.getProperties("/FrameTitle.properties").getProperty(key, key);
	}

	/*
	 * AWT is used when the option "awt" is given or Swing is not available.
	 */
	public static boolean isToolkitAwt(final ArgumentInfo args) {
		return args.hasOption("awt") || !EnvInfo.getInstance().isSwingAvailable();
	}

	/*
	 * Swing needs no preparation on the supported platforms; the look and feel is restored with
	 * the window state.
	 */
	public static void initSwing(final ArgumentInfo args) {
	}

	/*
	 * Builds the main window from the command line; false when that failed.
	 * useStateFile: the window state is read from, and stored to, the state file.
	 */
	public final boolean initialize(final String[] args, final boolean useStateFile) {
		final ArgumentInfo argInfo = new ArgumentInfo(args);
		this.useStateFile = useStateFile;
		if (useStateFile && getStateFile().exists()) {
			try {
				final InputStream input = new FileInputStream(getStateFile());
				try {
					stateProperties.load(input);
				} finally {
					input.close();
				}
			} catch (final Exception e) {
				outputExceptionInfo(e);
			}
		}
		// The implementor stays null while it is created.
		final Frame frame = createImplementor(argInfo);
		if (frame == null) {
			return false;
		}
		implementor = frame;
		frame.addWindowListener(this);
		if (!doInit(argInfo)) {
			return false;
		}
		restoreAdditionalState();
		final EnvInfo envInfo = EnvInfo.getInstance();
		frame.setResizable(envInfo.isFrameResizable());
		frame.setSize(envInfo.showMainFrameAsFullScreen()
			? envInfo.getDefaultMainFrameSize(frame) : getDefaultSize());
		return true;
	}

	public final void show() {
		implementor.setVisible(true);
	}

	public final Frame getImplementor() {
		return implementor;
	}

	public final void setTitle(final String title) {
		implementor.setTitle(title);
	}

	/*
	 * The window icon is the resource "/<plain app name>.png".
	 */
	public final void setIcon() {
		implementor.setIconImage(
			implementor.getToolkit().getImage(getClass().getResource("/" + getAppName(true) + ".png")));
	}

	public final void setWaitCursor() {
		implementor.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
	}

	public final void restoreCursor() {
		implementor.setCursor(Cursor.getDefaultCursor());
	}

	public final void showMessage(final String message) {
		((ImplementOperationBase)implementor).showMessage(message);
	}

	public final void outputExceptionInfo(final Exception e) {
		Utilities.reportException(getAppName(true), e);
	}

	public final Properties getStateProperties() {
		return stateProperties;
	}

	public final void setStatePropertyValue(final String key, final String value) {
		stateProperties.setProperty(key, value);
	}

	private File getStateFile() {
		return new File(EnvInfo.getInstance().getUserHomeDir(), "." + getAppName(true) + ".properties");
	}

	protected abstract String getAppName(boolean plainString);

	protected abstract Frame createImplementor(ArgumentInfo args);

	protected abstract Dimension getDefaultSize();

	protected abstract boolean doInit(ArgumentInfo args);

	protected abstract void restoreAdditionalState();

	protected abstract void setAdditionalStatePropreties();

	protected abstract boolean canExit();

	protected abstract void prepareExit();

	public void windowOpened(final WindowEvent e) {
	}

	public void windowClosing(final WindowEvent e) {
		if (!canExit()) {
			return;
		}
		setAdditionalStatePropreties();
		if (useStateFile) {
			try {
				final OutputStream output = new FileOutputStream(getStateFile());
				try {
					stateProperties.store(output, getAppName(false));
				} finally {
					output.close();
				}
			} catch (final Exception ex) {
				outputExceptionInfo(ex);
			}
		}
		prepareExit();
		implementor.dispose();
	}

	public void windowClosed(final WindowEvent e) {
		if (exitOnClose) {
			System.exit(0);
		}
	}

	public void windowIconified(final WindowEvent e) {
	}

	public void windowDeiconified(final WindowEvent e) {
	}

	public void windowActivated(final WindowEvent e) {
	}

	public void windowDeactivated(final WindowEvent e) {
	}
}
