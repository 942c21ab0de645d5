/*
 * Lets a file chooser show an icon per file extension: putIcon stores icons under lowercased
 * extensions and getIcon looks up the lowercased text after a file name's last dot.
 */
import java.io.File;
import java.util.Hashtable;

import javax.swing.Icon;
import javax.swing.filechooser.FileView;

/**
 * Vista del selector de archivos que muestra un icono por extensión.
 */
public class JFileView extends FileView {

	private Hashtable iconos = new Hashtable();

	public void putIcon(String extension, Icon icono) {
		iconos.put(extension.toLowerCase(), icono);
	}

	public Icon getIcon(File f) {
		String nombre = f.getName();
		int punto = nombre.lastIndexOf('.');
		// Folders, names without a dot and extensions with no stored icon all return null, which
		// leaves the chooser's default icon.
		if (f.isDirectory() || punto < 0)
			return null;
		return (Icon) iconos.get(nombre.substring(punto + 1).toLowerCase());
	}
}
