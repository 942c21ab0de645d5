import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * Filtro del selector de archivos por una lista de extensiones, sin distinguir mayúsculas.
 * Las carpetas se muestran para poder navegar.
 */
public class FiltroArchivos extends FileFilter {

	private String[] extensiones;

	public FiltroArchivos(String[] pExtensiones) {
		extensiones = pExtensiones;
	}

	public boolean accept(File f) {
		if (f.isDirectory())
			return true;
		String nombre = f.getName().toLowerCase();
		for (int i = 0; i < extensiones.length; i++)
			if (nombre.endsWith("." + extensiones[i].toLowerCase()))
				return true;
		return false;
	}

	public String getDescription() {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < extensiones.length; i++)
			sb.append(i == 0 ? "*." : ", *.").append(extensiones[i]);
		return sb.toString();
	}
}
