package org.welrono.lib.io;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class FileUtilities {
	/*
	 * Copies everything left in input to output. Neither stream is closed.
	 */
	public static void duplicateStream(final InputStream input, final OutputStream output) throws IOException {
		final byte[] buffer = new byte[4096];
		for (int n; (n = input.read(buffer)) >= 0;) {
			output.write(buffer, 0, n);
		}
	}

	private FileUtilities() {
	}
}
