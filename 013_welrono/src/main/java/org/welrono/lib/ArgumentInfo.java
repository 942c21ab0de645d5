package org.welrono.lib;

import java.util.HashMap;
import java.util.Map;

/*
 * Command line options of an application.
 * Each argument has the form "-Name=value" or "-Name"; the leading '-' may be left out.
 * For example, "-HookPath=/tmp" has the option "HookPath" with the value "/tmp", and "-awt" has
 * the option "awt" with the value "".
 */
public final class ArgumentInfo {
	private final Map options = new HashMap();

	public ArgumentInfo(final String[] args) {
		for (int i = 0; i < args.length; ++i) {
			final String arg = args[i].startsWith("-") ? args[i].substring(1) : args[i];
			final int p = arg.indexOf('=');
			options.put(p < 0 ? arg : arg.substring(0, p), p < 0 ? "" : arg.substring(p + 1));
		}
	}

	public final boolean hasOption(final String name) {
		return options.containsKey(name);
	}

	/*
	 * The value of the option, or null when it was not given.
	 */
	public final String getOptionValue(final String name) {
		return (String)options.get(name);
	}
}
