import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Vector;

import javax.swing.JFrame;

/**
 * One page of a form, holding a number, a description, an image path and its ordered list of
 * Propiedades.
 */
public class Pagina implements Comparable {
	private static final String versionHarvest = "drversion = @(#) DISC07342DOT : 0 : Pagina.java";

	//	4 bytes
	private int numero;						//Número de página que se le asigne
	//	8 bytes
	private String descripcion;				//Descripción que se le otorgue
	//	8 bytes
	private String imagen;					//Ruta de la imagen que se le crea a cada página para la búsqueda por palabras
	//	8 bytes
	private Vector propiedades				= new Vector(1, 1);	//Vector de propiedades de la página que se le agregaron
	
	public Pagina() {		
	}
	
	public Pagina(	int 	pNumero,
					String	pDescripcion,
					String	pImagen) {
		this();
		numero								= pNumero;
		descripcion							= pDescripcion;
		imagen								= pImagen;
	}
	
	//	Número de página que se le asigne
	public void setNumero(int pNumero) {
		numero = pNumero;
	}

		//	Número de página que se le asigne
	public int getNumero() {
		return numero;
	}

		//	Descripción que se le otorgue
	public void setDescripcion(String pDescripcion) {
		descripcion = pDescripcion;
	}

		//	Descripción que se le otorgue
	public String getDescripcion() {
		return descripcion;
	}

		//	Ruta de la imagen que se le crea a cada página para la búsqueda por palabras
	public void setImagen(String pImagen) {
		imagen = pImagen;
	}

		//	Ruta de la imagen que se le crea a cada página para la búsqueda por palabras
	public String getImagen() {
		return imagen;
	}

	//	Agrega una propiedad al final del vector
	public void addPropiedades(Propiedades pPropiedades) {
		propiedades.add(pPropiedades);
	}
	
	//	Agrega una propiedad en el índice indicado
	public void addPropiedades(	int			pIndice,
								Propiedades pPropiedades) {
		// This inserts before the element at pIndice, and the index must lie between 0 and the
		// current count.
		propiedades.add(	pIndice,
							pPropiedades);
	}
	
	public void removePropiedades(Propiedades pPropiedades) {
		// This removes the first element equal to pPropiedades, if there is one.
		propiedades.remove(pPropiedades);
	}
	
	public Propiedades getPropiedades(int pIndice) {
		return ((Propiedades)propiedades.get(pIndice));
	}
	
	public int getIndicePropiedades(Propiedades pPropiedades) {
		return (propiedades.indexOf(pPropiedades));//Obtiene el índice de pPropiedades
	}
	
	public int getNumeroPropiedades() {			//Número de objetos de Propiedades que hay almacenados en el vector
		return (propiedades.size());
	}
	
	/**
	 * Pages are ordered by number alone, so two pages with the same number compare as equal
	 * whatever their other fields hold.
	 */
	public int compareTo(Object pPagina) {
	   if(((Pagina)this).numero > ((Pagina)pPagina).numero) {
		  return(1);
	   }
	   else if(((Pagina)this).numero == ((Pagina)pPagina).numero) {
		  return(0);
	   }
	   else {
		  return(-1);
	   }
    }
	
	public void guardar(	JFrame pPropietario,
							ObjectOutputStream pOOS) {
		try {
			// This is the stream layout read back by abrir: number, description, image, property
			// count, then each Propiedades in vector order.
			pOOS.writeInt(numero);					//Número de página que se le asigne
			pOOS.writeUTF(descripcion != null ? descripcion : "");				//Descripción que se le otorgue
			pOOS.writeUTF(imagen != null ? imagen : "");					//Ruta de la imagen que se le crea a cada página para la búsqueda por palabras
			pOOS.writeInt(propiedades.size());		//Número de propiedades de la página
			
			for(int numeroPropiedades = 0; numeroPropiedades < propiedades.size(); numeroPropiedades++) {
				//llamar a guardar de ese objeto
				((Propiedades)propiedades.get(numeroPropiedades)).guardar(	pPropietario,
															pOOS);
			}
		} catch(IOException ioe) {
			System.out.println(ioe.getMessage());
			throw new RuntimeException(ioe);
		}
	}
	
	//método estático
	public static Pagina abrir(	JFrame pPropietario,
								ObjectInputStream pOIS) {
		Pagina pagina = null;
		try {
			pagina = new Pagina(	pOIS.readInt(),
								pOIS.readUTF(),
								pOIS.readUTF());
			Propiedades 	propiedades 				= null;
			
			//secuencia a agregar al vector
			int numeroTotalPropiedades = pOIS.readInt();
			// The stored count drives the loop, so each Propiedades is read in the order guardar
			// wrote it.
			for(int numeroPropiedades = 0; numeroPropiedades < numeroTotalPropiedades; numeroPropiedades++) {
				propiedades = Propiedades.abrir(	pPropietario,
																pOIS);//lectura de cada uno de los objetos
				pagina.propiedades.add(propiedades);				//agregación al vector de cada uno de los objetos
			}
		} catch(IOException ioe) {
			// Any failure leaves the result null, so a partly read page is never returned.
			System.out.println(ioe.getMessage());
			pagina = null;
		}
		return (pagina);
	}
	
	public void dispose() {
		// This only empties the property list, and the page keeps its number, description and
		// image.
		propiedades.clear();
	}
}
