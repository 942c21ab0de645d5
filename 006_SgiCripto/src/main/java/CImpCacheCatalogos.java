/*
 * Loads a catalog as a `Catalogo` and keeps each loaded one in a static table for reuse, until
 * `limpiaCache` empties it. When `Utilerias.getModo()` is 0 the catalog is read from a plain file
 * path. Otherwise it is read from an entry inside a jar. The stream must hold three UTF header
 * strings, an int count and then that many elements, each read by `Elemento.abrir` with the
 * requested order. `comparaCatalogos` checks two catalogs field by field and element by element,
 * and prints any differences it finds.
 */
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.StreamCorruptedException;
import java.net.URL;
import java.util.Collections;
import java.util.Hashtable;

import javax.swing.JFrame;

public class CImpCacheCatalogos {

	private static final String versionHarvest = "drversion = @(#) DISC07342DOT : 0 : CImpCacheCatalogos.java";

	/**
	 * Cache keyed by the plain concatenation of resource name, catalog name and order, e.g.
	 * "a.jar" + "cat.dat" + 2 gives "a.jarcat.dat2".
	 */
	private static Hashtable catalogosHT = new Hashtable();
	
	private CImpCacheCatalogos() {}

	public static Catalogo abrirParaCargaBatch(
		String pNombreArchivoRecurso,
		String pNombreArchivoCatalogo,
		byte pOrden) {

		Catalogo catalogo = null;

		// A cache hit returns the very same `Catalogo` instance, so every caller asking for the
		// same key shares it.
		if (catalogosHT.containsKey(pNombreArchivoRecurso + pNombreArchivoCatalogo + pOrden)) {
			
			return (Catalogo) catalogosHT.get(pNombreArchivoRecurso + pNombreArchivoCatalogo + pOrden);
		}
		else {

			FileInputStream fis = null;
			ObjectInputStream ois = null;
			InputStream is = null;

			try {

				URL url = null;

				// In mode 0 only the catalog name is used, as a file path. In any other mode the
				// resource is treated as a jar path and the catalog as an entry in it, e.g.
				// "jar:file:a.jar!/cat.dat".
				if (Utilerias.getModo() == 0) {
					fis = new FileInputStream(pNombreArchivoCatalogo);
					ois = new ObjectInputStream(fis);
				}
				else {
					url = new URL("jar:file:"+pNombreArchivoRecurso+"!/"+pNombreArchivoCatalogo);
					is = url.openStream();
					ois = new ObjectInputStream(is);
				}

				if (ois == null) {

					Utilerias.mensaje(
						new JFrame(),
						"No existe el archivo: " + pNombreArchivoCatalogo,
						"Abrir",
						64);
				}
				else {

					//Recuperacion de los encabezados del catalogo
					catalogo = new Catalogo(ois.readUTF(), ois.readUTF(), ois.readUTF());

					//Recuperacion de los elementos del catalogo
					int numeroElementos = ois.readInt();

					// The element count comes from the stream itself; a count of 0 leaves the
					// catalog with no elements.
					for (int numeroElemento = 0; numeroElemento < numeroElementos; numeroElemento++) {

						catalogo.getElementos().add(Elemento.abrir(ois, pOrden));
					}//for
					
					// Sorting uses the natural ordering of the elements, and `comparaCatalogos`
					// later matches elements index by index in this order.
					Collections.sort(catalogo.getElementos());
					
					// The catalog is cached only after a complete read. If reading fails after the
					// headers, the partly filled catalog is still returned but not cached, so a
					// later call reads the file again.
					catalogosHT.put(pNombreArchivoRecurso + pNombreArchivoCatalogo + pOrden, catalogo);
				}//if

				if (url != null)
					url = null;

				if (ois != null)
					ois.close();

				if (fis != null)
					fis.close();

			}//try
			catch (FileNotFoundException fnfe) {

				Utilerias.mensaje(
					new JFrame(),
					"No existe el archivo: " + pNombreArchivoCatalogo,
					"Abrir",
					64);
			}
			catch (StreamCorruptedException sce) {

				Utilerias.mensaje(new JFrame(),
					"Archivo corrupto: " + pNombreArchivoCatalogo,
					"Abrir",
					64);
			}
			catch (IOException ioe) {

				Utilerias.mensaje(
					new JFrame(),
					"Error en el archivo: " + pNombreArchivoCatalogo,
					"Abrir",
					64);
			}
			finally {
				// Closes whichever streams were opened; errors while closing are ignored.
				try {
					if (ois != null)
						ois.close();
					if (fis != null)
						fis.close();
					if (is != null)
						is.close();
				}
				catch (IOException ioe) {
				}
			}//try

			return catalogo;

		}//if
	}

	public static void limpiaCache() {
		catalogosHT.clear();
	}

	/**
	 * Collects one message per difference and prints them all on one line. Elements are compared
	 * only when both lists have the same size, and each index can add up to two messages.
	 */
	public static boolean comparaCatalogos(Catalogo c1, Catalogo c2) {
	
		boolean sonIguales = true;
		String comparacion = "";
				
		if (c1.getOrden() != c2.getOrden())
			comparacion += "|orden distinto..";
		
		if (!c1.getNombre().equals(c2.getNombre()))				
			comparacion += "|nombre distinto..";
		
		if (!c1.getDescripcion().equals(c2.getDescripcion()))				
			comparacion += "|descripcion distinto..";
			
		if (!c1.getVersion().equals(c2.getVersion()))				
			comparacion += "|version distinto..";

		if (c1.getElementos().size() != c2.getElementos().size()) {
			comparacion += "|elementos.size() distinto..";
		}
		else {
			for (int i=0; i < c1.getElementos().size(); i++) {
				
				if (((Elemento) c1.getElementos().elementAt(i)).compareTo(c2.getElementos().elementAt(i))!=0)							
					comparacion += "|elementos[" + i + "] distinto..";
					
				if (!getElementoParaComparar((Elemento) c1.getElementos().elementAt(i)).equals(getElementoParaComparar((Elemento) c2.getElementos().elementAt(i))))														
					comparacion += "|elementos[" + i + "] distinto..";			
			}
		}
		
		if (comparacion.length() > 0) {
			sonIguales = false;
			System.out.println(comparacion);
		}
		
		return sonIguales;
	
	}
	
	/**
	 * Joins the element's fields with single spaces, so two elements match when these strings are
	 * equal.
	 */
	private static String getElementoParaComparar(Elemento e) {
		return e.getClave() + " " +
			   e.getDescripcion() + " " +	   
		       e.getDescripcion() + " " +
		       e.getRecursivo() + " " +
			   e.getOrden();
	}
		
}//CImpCacheCatalogos
