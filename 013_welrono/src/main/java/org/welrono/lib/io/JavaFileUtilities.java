package org.welrono.lib.io;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.jar.Attributes;
import java.util.jar.JarFile;

public final class JavaFileUtilities {
	/*
	 * Kinds of file, told apart by their first four bytes.
	 */
	public enum FileType { CLASS, JAR, OTHER }

	public static FileType getFileType(final File file) throws IOException {
		final DataInputStream input = new DataInputStream(new FileInputStream(file));
		try {
			final int magic = input.readInt();
			return magic == 0xCAFEBABE ? FileType.CLASS : magic == 0x504B0304 ? FileType.JAR : FileType.OTHER;
		} catch (final EOFException e) {
			// shorter than four bytes
			return FileType.OTHER;
		} finally {
			input.close();
		}
	}

	/*
	 * The Main-Class of the jar's manifest, or null when it names none.
	 */
	public static String getJarStartClass(final File jar) throws IOException {
		final JarFile jarFile = new JarFile(jar);
		try {
			return jarFile.getManifest() == null ? null
				: jarFile.getManifest().getMainAttributes().getValue(Attributes.Name.MAIN_CLASS);
		} finally {
			jarFile.close();
		}
	}

	private JavaFileUtilities() {
	}
}
