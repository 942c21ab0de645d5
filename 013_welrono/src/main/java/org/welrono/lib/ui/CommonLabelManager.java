package org.welrono.lib.ui;

/*
 * Labels shared by all applications, such as the "OK" and "Cancel" buttons.
 */
public final class CommonLabelManager extends LabelManager {
	public static String getLabel(final String key) {
		return getProperties("/CommonLabel.properties").getProperty(key);
	}

	private CommonLabelManager() {
	}
}
