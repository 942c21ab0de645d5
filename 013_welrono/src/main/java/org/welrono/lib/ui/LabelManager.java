package org.welrono.lib.ui;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/*
 * Reads label bundles, UTF-8 properties files on the class path, once each.
 */
public class LabelManager {
	private static final Map bundles = new HashMap();

	protected LabelManager() {
	}

	/*
	 * The bundle at the given class path resource, such as "/Label.properties"; empty when the
	 * resource is missing.
	 */
	public static synchronized Properties getProperties(final String resource) {
		Properties properties = (Properties)bundles.get(resource);
		if (properties == null) {
			properties = new Properties();
			final InputStream input = LabelManager.class.getResourceAsStream(resource);
			if (input != null) {
				try {
					properties.load(new InputStreamReader(input, "UTF-8"));
					input.close();
				} catch (final IOException e) {
					throw new IllegalStateException(resource, e);
				}
			}
			bundles.put(resource, properties);
		}
		return properties;
	}
}
