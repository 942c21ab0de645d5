import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * Filtro del selector de archivos por una extensión, sin distinguir mayúsculas; muestra carpetas.
 */
public class JFileFilter extends FileFilter {

	private String extension;
	private String descripcion;

	public JFileFilter(String pExtension, String pDescripcion) {
		extension = pExtension.toLowerCase();
		descripcion = pDescripcion;
	}

	public boolean accept(File f) {
		return f.isDirectory() || f.getName().toLowerCase().endsWith("." + extension);
	}

	public String getDescription() {
		return descripcion + " (*." + extension + ")";
	}
}
