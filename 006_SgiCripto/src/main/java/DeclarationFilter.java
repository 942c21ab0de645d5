import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * Filtro de declaraciones (*.DEC) para el diálogo de guardar.
 */
public class DeclarationFilter extends FileFilter {

	public boolean accept(File f) {
		return f.isDirectory() || f.getName().toUpperCase().endsWith(".DEC");
	}

	public String getDescription() {
		return "Declaraciones (*.DEC)";
	}
}
