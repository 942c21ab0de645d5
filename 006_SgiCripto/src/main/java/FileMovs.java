import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.Charset;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Keyed file of fixed-length records, each m_iLenCadena bytes long, with fields separated by '|'.
 * The first m_iLenLlave characters of a record are its key. Records are numbered from 1, and
 * record n starts at byte (n - 1) * m_iLenCadena. vKey holds the keys in ascending
 * String.compareTo order. vReg holds, at the same positions, the Integer record number of each
 * key. Every insert, removal or swap must change both vectors at the same index, or the lookups
 * return the wrong record.
 */
public class FileMovs	{
	private static final String versionHarvest = "drversion = @(#) DISC07342DOT : 0 : FileMovs.java";

	/**
	 * Cache of open instances, keyed by the lower-cased file name only, without its directory. Two
	 * paths that end in the same name share one entry.
	 */
	private static Hashtable instancias = new Hashtable(10);
	/*********************
	* Caracterés especiales
	**********************/
	public static final	String	CHAR_SLASH = "\\";
	public static final	String	CHAR_PIPE = "|";
	
	/*********************
	* Nombre del Archivo
	**********************/
	private File					m_Archivo;
	/*********************
	* Nombre del Archivo mas el path completo
	**********************/
	private String					m_NombreArchivo;
	/*********************
	* Nombre del Archivo en minusculas
	**********************/
	@SuppressWarnings("unused")
	private String					m_NombreArchivoMinusculas;
	/*********************
	* RAF
	**********************/
	private Braf			m_raf = null;
	/*********************
	* Largo de la Llave del registro
	**********************/
	private int						m_iLenLlave = 0;
	/*********************
	* Largo del registro 
	**********************/
	private int						m_iLenCadena = 0;
	/*********************
	* Numero de registros del archivo
	**********************/
	private int						m_iNoRegs = 0;

	/**
	 * A deleted record has its key replaced by m_iLenLlave copies of this character and every
	 * other field set to it. Scans skip keys starting with it, and anexa reuses such a slot before
	 * growing the file.
	 */
	private static final String             CHARBORRADO = "~";	
		
	/*********************
	* Para el matcheo directo
	**********************/
	private int numeroIndiceBuscado = 0;
	/**
	 * Once true, indexa returns at once while vKey and vReg are non-empty and of equal size, so a
	 * second call does not re-read the file.
	 */
	private boolean estaIndexado = false;
	private int m_iEnsure = 0;
	
	/*********************
	* Vector de Indice
	**********************/
	public Vector vKey = new Vector(1000);
	/*********************
	* Vector Rel. a Vector de Indice
	**********************/
	public Vector vReg = new Vector(1000);
	
	
	/*********************
	* Constructor Privado
	* @param arch Ruta del archivo
	* @param piLenLlave  Largo de la llave
	* @param piLenCadena  Largo del registro
	* @param piEnsure  Capacidad adicional del indice
	**********************/
	private FileMovs(String arch, int piLenLlave, int piLenCadena, int piEnsure)	{
	    // Creates an empty file when it does not exist. The file is opened only if it is a regular
	    // file that can be both read and written; otherwise m_raf stays null.
	    m_iEnsure = piEnsure;
		m_iLenLlave = piLenLlave;
	  	m_iLenCadena = piLenCadena;
	    m_NombreArchivo = arch;
		m_Archivo = new File(arch);
		if (!m_Archivo.exists())	{
			try	{
				m_Archivo.createNewFile();
			}
			catch (IOException ioe1)	{
				System.err.println(ioe1.getMessage());
			}
		}
		if (m_Archivo.isFile() && m_Archivo.canRead() && m_Archivo.canWrite()) {
			try {
				abreArchivo();
			}
			catch (IOException ioe2) {
				m_raf = null;
				System.err.println(ioe2.getMessage());
			}
		}
	}
	
	
	/*********************
	* Abre el archivo en modo lectura/escritura
	**********************/
	private void abreArchivo() throws IOException {
		m_raf = new Braf(m_Archivo, "rw", m_iLenCadena);
	}
	
	
	/*********************
	* Regresa una instancia de esta clase
	* @param arch Ruta del archivo
	* @param piLenLlave  Largo de la llave
	* @param piLenCadena  Largo del registro
	* @param piEnsure  Capacidad adicional del indice
	**********************/
	public static synchronized FileMovs getInstancia(String arch, int piLenLlave, int piLenCadena, int piEnsure)	{
		// Returns the cached instance for this file name and creates it on first use. A later call
		// for the same name must pass the same three sizes or it gets an IllegalArgumentException.
		// For example, ("a/X.dat", 8, 50, 0) followed by ("b/x.dat", 8, 50, 0) returns the same
		// object.
		File				f = new File(arch);
	    String				nomArchivo = f.getName().toLowerCase();
		FileMovs			fm; 
		f = null;
	
		if (!instancias.containsKey(nomArchivo)) {
			fm = new FileMovs(arch, piLenLlave, piLenCadena, piEnsure);
			// The constructor leaves m_raf null when the file is not a readable, writable regular
			// file. One more open is tried here, and the instance is cached even if that also
			// fails; accesa then reports "Handle no válido." on every operation.
			if (fm.m_raf == null) {
				try {
					fm.abreArchivo();	
				}
				catch (IOException ioe) {
					System.err.println(ioe.getMessage());	
				}
			}
			instancias.put(nomArchivo, fm);
		}
		else	{
	    	fm = (FileMovs)instancias.get(nomArchivo);	
	    }
	    if (fm.m_iEnsure == piEnsure && 
	    	fm.m_iLenLlave == piLenLlave && 
	    	fm.m_iLenCadena == piLenCadena)	{
			return fm;
		}
		throw new IllegalArgumentException("Ya existia un FileMovs creado para este archivo pero con diferentes argumentos");
	}
	
	
	/*********************
	* Elimina la referencia de la instancia
	* @param arch Ruta del archivo
	**********************/
	public static synchronized void removeInstancia(String arch)	{
		// Drops the cached entry, closes the file handle and sets vKey and vReg to null. Code
		// still holding the old reference cannot use it afterwards.
		File				f = new File(arch);
	    String				nomArchivo = f.getName().toLowerCase();	
	    FileMovs 			fm;
	    f = null;
		if (instancias.containsKey(nomArchivo))	{
			fm = (FileMovs)instancias.get(nomArchivo);
			instancias.remove(nomArchivo);
			fm.cerrar(true);
			fm.vKey.clear();
			fm.vKey = null;
			fm.vReg.clear();
			fm.vReg = null;
			fm.estaIndexado = false;
			System.gc();
		}	
	}
	
	
	
	/*********************
	* Elimina la referencia de la instancia
	**********************/
	public synchronized void removeInstancia()	{
		// Only the bare name is passed, which is enough because the cache is keyed by name alone.
		removeInstancia(m_Archivo.getName());
	}
	

	public Vector getVectorLlaves()   {
        return this.vKey;
    }

	public Vector getVectorPosiciones()   {
        return this.vReg;
    }


	
	/*********************
	* <b>Objetivo:</b> Indexa los registros del archivo.
	* @param sMsg Mensaje de error provocado en el interfaz.
	* <p>
	* @return 0 si es correcto, -1 si ocurrio un error.
	* Si el archivo no ha estado indexado previamente.
	* La matriz vKey tiene todas las llaves y vReg los registros correspondientes
	* 
	**********************/	
	public synchronized int indexa(String[] sMsg) {
			// Builds the sorted index from the file. It returns 0 with an empty index for an empty
			// file, and -1 when accesa fails or the length cannot be read.
			if (estaIndexado && !vKey.isEmpty() && !vReg.isEmpty() && vKey.size() == vReg.size())	{
					sMsg[0] = new String("Archivo previamente indexado");					
					return (0);
			}
	
		if(accesa(sMsg) < 0)
			return (-1);
	
		m_iNoRegs = 0;
		try	{
			// Integer division drops any trailing partial record: a 1050-byte file with 100-byte
			// records gives 10.
			m_iNoRegs = (int)(m_raf.length() / m_iLenCadena);
		}
		catch (IOException ioe)	{
			sMsg[0] = ioe.getMessage();
			m_iNoRegs = 0;
			return (-1);	
		}
		// Capacity is the current count plus m_iEnsure, leaving room for later anexa calls without
		// regrowth.
		vKey = new Vector(m_iNoRegs + m_iEnsure);
		vReg = new Vector(m_iNoRegs + m_iEnsure);
		
		if (m_iNoRegs == 0) {
			sMsg[0] = new String("Archivo vacio");	
			return (0);
		}
			
		 
		int indice;
		
		// Records are read in file order, 1 to m_iNoRegs, and each key is inserted at its sorted
		// place. The index therefore ends up sorted, with vReg[i] giving the file record for
		// vKey[i].
		for(int y = 1 ; y <= m_iNoRegs  ; y++)	{
		  String llave = leeLlave(y, sMsg);
			// binarySearch returns -(insertion point) - 1 when the key is absent, so abs(r + 1) is
			// the insertion point; for example r = -4 gives 3. When the key is already present
			// (several deleted "~~~" records, for instance), r >= 0 and abs(r + 1) = r + 1, which
			// places the new entry just after the match.
			indice = Math.abs(buscarIndice(llave)+1);
			
		  vKey.insertElementAt(llave ,indice);
		  vReg.insertElementAt(new Integer(y),indice);
		
		}
				
		
		sMsg[0] = new String("Indexo regs. y ordeno indice.");					
		estaIndexado = true;
		return (0);
	
	}
	


	/*********************
	* @param sLlave 
	* @return  (posicion en indice * -1) - 1 si no, El indice donde se encuentra
	**********************/		
	
	private int buscarIndice(String sLlave) {
	// The raw Collections.binarySearch result is also kept in numeroIndiceBuscado. anexa reads it
	// after searching for the deleted-record key, so any call made between that search and its use
	// changes which index entry gets replaced.
	numeroIndiceBuscado = Collections.binarySearch(vKey, sLlave);
	return(numeroIndiceBuscado);
	}
		
	


	 
	/*********************
	* @param sLlave 
	* @param sMsg 
	* @return  El regitro de la posicion en indice, 0 si no
	**********************/		
	public int buscaLlave(String sLlave, String[] sMsg)	{
		
		int				iReg = 0;
		Integer IReg = new Integer(0);
		
		iReg  = buscarIndice(sLlave); 

		if(iReg < 0)	{
			sMsg[0] = new String("Llave no encontrada.");
      return (0);
 		}

	       sMsg[0] = new String("Correcto.");
 	       IReg = (Integer)vReg.elementAt(iReg);
 	       return (IReg);
	}
	 
	/**
	 * Este metodo se encarga de verificar que se cumplan todas las propiedades para
	 * que el archivo pueda accesarse correctamente para su manipulacion.
	 * @param sMsg Variable en donde se indicará algun mensaje en caso de que exista error.
	 * @return 0 si es correcto, -1 en caso de error.
	 */
	private int accesa(String[] sMsg) {
		if(!m_Archivo.isFile()) {
			sMsg[0] = new String("Handle no apunta a un archivo.");
			return (-1);
	    }
	    
		if(!m_Archivo.canRead()) {
			sMsg[0] = new String("No se puede leer el archivo.");
			return (-1);
		}
	
	
		if(!m_Archivo.canWrite()) {
			sMsg[0] = new String("No se puede escribir al archivo.");
			return (-1);
		}
	    
	    if(m_raf == null) {
	    	sMsg[0] = new String("Handle no válido.");
			return (-1);
	    }
		
		
		// The record must hold the key, at least one separator and one more byte: a key of 8 needs
		// m_iLenCadena >= 10.
		if(m_iLenLlave < 1 || m_iLenCadena <= m_iLenLlave + 1) {
			sMsg[0] = new String("Valor de Largo de Llave (" + String.valueOf(m_iLenLlave) + ") y/o Largo de Cadena (" + String.valueOf(m_iLenCadena) + ") incorrectos.");
			return (-1);
		}
		
		sMsg[0] = new String ("Correcto.");
		return (0);
		
	}
	
	
	
	/**
	 * El metodo valida los largos de la llave y de la cadena a guardar es para lograr mantener
	 * el formato para guardar la informacion en el archivo.
	 * @param sInf contiene la informacion a guardar.
	 * @param sMsg Variable en donde se indicará algun mensaje en caso de que exista error.
	 * @return 0 Si todos los datos fueron validados correctamente, -1 en caso de error.
	 */
	private int validaLargos(String[] sInf, String[] sMsg)	{
		// The key (element 0) must be exactly m_iLenLlave long. The fields plus one '|' between
		// each pair must fit in m_iLenCadena, and the last field is padded with spaces to fill the
		// slot exactly. This changes sInf in place. An empty sInf fails on sInf[0].
		int 	x = 0, iLargoCadena = 0;
		
		if(sInf[0].length() != m_iLenLlave) {
			sMsg[0] = new String("El largo de la Llave (elemento cero) es:" + String.valueOf(sInf[0].length()) + " y debe ser:" + String.valueOf(m_iLenLlave));
			return (-1);
		}
	
		for(x = 0; x < sInf.length; x++)
			iLargoCadena = iLargoCadena + sInf[x].length();
	
		// After the loop x equals sInf.length, so x - 1 is the number of separators. For example,
		// "ABCD", "xy", "z" gives 4 + 2 + 1 + 2 = 9.
		iLargoCadena = iLargoCadena + x - 1; 
			
		if(iLargoCadena > m_iLenCadena){
			sMsg[0] = new String("Largo total de la Cadena a insertar=" + String.valueOf(iLargoCadena) + " y debe ser:" + String.valueOf(m_iLenCadena));
			return (-1);
		}
	
		int iFaltan = 0;
		iFaltan = m_iLenCadena - iLargoCadena;
		// With a 20-byte record, that example gets 11 spaces appended to "z". Every write then
		// covers the whole slot and leaves nothing from an earlier, longer record.
		if(iFaltan > 0)	{
			char[] arr = new char[sInf[x - 1].length() + iFaltan];
			int stLength = sInf[x - 1].length();
			int i;	 
			for (i=0; i < stLength; i++)	{
				arr[i] = sInf[x - 1].charAt(i);
			}
			for (; i < arr.length; i++) {
				arr[i] = ' ';
			}
			sInf[x - 1] = new String(arr);
		}
	
		sMsg[0] = new String("Correcto.");
		return (0);
	}
	
	
	
	/**
	* Adiciona al archivo el arreglo sInf insertando el caracter "|" como separador.
	* Si existe un registro borrado lo reutiliza, si no lo agrega al final.
	* @param sInf arreglo con la informacion a insertar.
	* @param sMsg 
	* @return 0 si la informacion fue salvada o -1 en caso de error.
	**/
	private synchronized int anexa(String[] sInf, String[] sMsg) {
	
		// Order matters here. The access checks come first, then the length checks (which pad
		// sInf), then the duplicate-key check. Only after that is a deleted slot reused or the
		// record appended at the end of the file.
		if(accesa(sMsg) < 0) {
			return (-1);
		}
		
		if (validaLargos(sInf, sMsg) < 0) {
			return(-1); 
		}
		
		int iReg = buscaLlave(sInf[0], sMsg);
		if(iReg > 0)	{
			sMsg[0] = new String("Llave duplicada.");
			return (-1);	
		}
	
		iReg = 0;
		long iPuntero = 0;
		boolean bAlFinal = false;
		
		
		// Builds the deleted-record key: a key length of 5 gives "~~~~~".
		StringBuffer sb = new StringBuffer(CHARBORRADO);
		int iFaltan = 0;
		iFaltan = m_iLenLlave - 1;
		
				
		if(iFaltan > 0)	{
			for( ; iFaltan > 0 ; iFaltan--)	{
				sb.append(CHARBORRADO);
			}
		}
		

		// 0 means no deleted slot exists, so the record is appended at the current file length.
		iReg = buscaLlave(sb.toString(), sMsg);
		try	{
			if(iReg < 0)	{
			    return (-1);
			}
			if(iReg == 0)	{
				iPuntero = m_raf.length();
				bAlFinal = true;
			}else{
			    // The cast to long keeps (n - 1) * m_iLenCadena from overflowing int for large
			    // record numbers.
			    if ((long)(iReg -1 ) * m_iLenCadena > m_raf.length())	{
					iPuntero = m_raf.length();
					bAlFinal = true;
				}
				else	{
					iPuntero = (long)(iReg -1 ) * m_iLenCadena;
			    }
			    bAlFinal = false;
			}
			sb = new StringBuffer(m_iLenCadena);
			
			// Fields are joined with '|', with no trailing separator. After validaLargos the text
			// is exactly m_iLenCadena characters.
			for(int i = 0; i < sInf.length; i++)	{
				sb.append(sInf[i]);
				if(i < sInf.length -1)	sb.append('|');
			}
			
			m_raf.seek(iPuntero);
			// Lengths were checked in chars; one byte per char, as the readers decode them.
			m_raf.write(sb.toString().getBytes("ISO-8859-1"));
		}
		catch(IOException ioe) {
			sMsg[0] = ioe.getMessage();
			return (-1);
		}
		
		int iPuntoInsercion = 0;
		// An appended record takes the next number, which is the new m_iNoRegs.
		if (bAlFinal)	{
			m_iNoRegs++;

			iPuntoInsercion = Math.abs(buscarIndice(sInf[0])+1);
		    vKey.insertElementAt(sInf[0] ,iPuntoInsercion);
		    vReg.insertElementAt(new Integer(m_iNoRegs),iPuntoInsercion);
			sMsg[0] = new String("Correcto.");
			return (0);
		}
		
		// Reusing a deleted slot: numeroIndiceBuscado still holds the index of the "~~~" entry
		// found by the buscaLlave at 409. That entry is removed, and the new key is inserted at
		// its sorted position with the same record number, so the file slot and the index stay
		// paired.
		int NumeroRegistro = ((Integer)vReg.elementAt(numeroIndiceBuscado)).intValue();

		vKey.removeElementAt(numeroIndiceBuscado);
		vReg.removeElementAt(numeroIndiceBuscado);
		iPuntoInsercion = Math.abs(buscarIndice(sInf[0])+1);
		vKey.insertElementAt(sInf[0] ,iPuntoInsercion);
		vReg.insertElementAt(new Integer(NumeroRegistro),iPuntoInsercion);
		    
	   	sMsg[0] = new String("Correcto.");
		return (0); 
	}
	
	
	/**
	* Salva y reemplaza el registro en la matriz indice Num. Registro con sInf, insertando el caracter "|" como separador.
	* @param sInf arreglo con la informacion a insertar.
	* @param iNoReg 
	* @param sMsg 
	* @return 0 si es correcto o -1 en caso de error.
	**/
	
	private synchronized int modificaNum(String[] sInf, int iNoReg, String[] sMsg) {
	
		// Overwrites record iNoReg in place and leaves the index unchanged. The key in sInf[0]
		// must therefore be the key the index already holds for that record.
		if (accesa(sMsg) < 0) {
			return (-1);
		}
		if (validaLargos(sInf, sMsg) < 0) {
			return(-1);
		}
	
		if(iNoReg <= 0)	{
			sMsg[0] = new String("Numero de Registro inexistente");
			return (-1);
		}
	
		try	{
	
		    // An offset equal to the file length passes this check, so the write then lands just
		    // past the last record.
		    if ((long)(iNoReg -1 ) * m_iLenCadena > m_raf.length())	{
				sMsg[0] = new String("Numero de Registro inexistente");
			    return (-1);
			}
	
	
		} catch(IOException ioe)	{
			sMsg[0] = ioe.getMessage();
			return (-1);
		}
	
		try	{
			StringBuffer sb = new StringBuffer(m_iLenCadena);
			
			for(int i = 0; i < sInf.length; i++)	{
				sb.append(sInf[i]);
				if(i < sInf.length - 1) sb.append('|');
			}
			m_raf.seek((long)(iNoReg -1) * m_iLenCadena);
			m_raf.write(sb.toString().getBytes("ISO-8859-1"));
		}
		catch(IOException ioe) {
			sMsg[0] = ioe.getMessage();
			return (-1);
		}
	
		sMsg[0] = new String("Correcto.");
		return (0);
	}
	
	
	
	
	/**
	* Graba o reemplaza la informacion pasada en sInf, insertando el caracter "|" como separador.
	* @param sInf arreglo con la informacion a insertar.
	* @param sMsg 
	* @return 0 si es correcto o -1 en caso de error.
	**/
	public synchronized int grabaInf(String[] sInf, String[] sMsg)	{
		
		int iReg = 0;
		// Replaces the record when the key is indexed, and otherwise adds it with anexa.
		iReg = buscaLlave(sInf[0], sMsg);
		int iResult = 0;
		
		if(iReg > 0)	{
			iResult = modificaNum(sInf, iReg, sMsg);
		}
		else	{
			iResult = anexa(sInf, sMsg);
		}
		return (iResult);
	}
	
	/***
	* lee un registro completo del archivo. 
	* @param iNoReg Numero de Registro (1 al X).
	* @param vRegistro Vector con el contenido del registro
	* @param sMsg Mensaje regresado de acuerdo a la operación (error, info)
	* @return 
	**/
	public synchronized int lee(int iNoReg, Vector vRegistro, String[] sMsg) {
	    
		// Splits record iNoReg on '|' into vRegistro, which is cleared first. Each byte becomes
		// the char of the same value (0 to 255). "AB|C|  " gives "AB", "C" and "  ".
		if (accesa(sMsg) < 0) {
			return (-1);
		}
	    
	    StringBuffer miBuffer = new StringBuffer();
	    int i = 0;
	    char c = ' ';
	    int b = 0;
	    
		vRegistro.clear();
		try	{
		if ((long)(iNoReg - 1) * m_iLenCadena > m_raf.length() || iNoReg <= 0) {
                	sMsg[0] = new String("Numero de Registro inexistente");
                	return (-1);
            	}
		m_raf.seek((long)(iNoReg - 1)*m_iLenCadena);
		for (i=0; i < m_iLenCadena; i++) {
		    b = m_raf.read();
		    c = (char)b;
		    if (c != '|') {
			
			miBuffer.append(c);
				
				// The last field has no closing '|' and is added when the final byte of the slot
				// is read. If the slot's last byte is '|', no empty trailing field is added.
				if (i == m_iLenCadena-1) {
				vRegistro.addElement(miBuffer.toString());
				miBuffer.setLength(0);
				}
			} else {
				vRegistro.addElement(miBuffer.toString());
				miBuffer.setLength(0);
			}
		}
	    } catch (IOException ioe) {
		sMsg[0] = "Error: " + ioe.getMessage();
		return (-1);
	    }
		sMsg[0] = new String("Correcto.");
	    return (0);
	}
	
	
	
	/***
	* lee un registro completo del archivo. 
	* @param iNoReg Numero de Registro (1 al X).
	* @param vRegistro Vector con el contenido del registro
	* @param sMsg Mensaje regresado de acuerdo a la operación (error, info)
	* @return 
	**/
	public synchronized int lee3(int iNoReg, Vector vRegistro, String[] sMsg) {
   
		// Same splitting as lee: vRegistro is cleared and filled with every field of the record.
		if (accesa(sMsg) < 0) {
			return (-1);
		}
	    
	    
	    StringBuffer miBuffer = new StringBuffer();	    
	    int i = 0;
	    char c = ' ';
	    int b = 0;
	    
		
		vRegistro.clear();
		try	{
			if ((long)(iNoReg - 1) * m_iLenCadena > m_raf.length() || iNoReg <= 0) {
				sMsg[0] = new String("Numero de Registro inexistente");
			    return (-1);
			}
				 				

		    m_raf.seek((long)(iNoReg - 1)*m_iLenCadena);
			for (i=0; i < m_iLenCadena; i++) {
				b = m_raf.read();
				c = (char)b;
				if (c != '|') {
					miBuffer.append(c);

					if (i == m_iLenCadena-1) {
						vRegistro.addElement(miBuffer.toString());
						miBuffer.setLength(0);
					}
				} else {
					vRegistro.addElement(miBuffer.toString());
					miBuffer.setLength(0);
				}
			}
		} catch (IOException ioe) {
		  sMsg[0] = "Error: " + ioe.getMessage();
		  return (-1);
		}
				
		sMsg[0] = new String("Correcto.");
		return (0);
	}
	
	
/***
* lee un campo de un registro del archivo. 
* @param iNoReg Numero de Registro (1 al X).
* @param iNoCampo
* @param vRegistro Vector con el contenido del campo.
* @param sMsg Mensaje regresado de acuerdo a la operación (error, info)
* @return 
**/
public synchronized int lee4(int iNoReg, int iNoCampo, Vector vRegistro, String[] sMsg) {

	// Appends only field iNoCampo (counted from 0), passed through Utilerias.getValor, without
	// clearing vRegistro. Nothing is added when the record has fewer fields.
	if (accesa(sMsg) < 0) {
		return (-1);
	}
    
    
    StringBuffer miBuffer = new StringBuffer();	   
    int i = 0;
    int campo = 0;
    char c = ' ';
    int b = 0;
	
	try	{
		if ((long)(iNoReg - 1) * m_iLenCadena > m_raf.length() || iNoReg <= 0) {
			sMsg[0] = new String("Numero de Registro inexistente");
		    return (-1);
		}
			 				
	    m_raf.seek((long)(iNoReg - 1)*m_iLenCadena);
		for (i=0; i < m_iLenCadena; i++) {
			b = m_raf.read();
			c = (char)b;
			if (c != '|') {
				miBuffer.append(c);
				if (i == m_iLenCadena-1) {
					if (campo == iNoCampo)	{
						vRegistro.addElement(Utilerias.getValor(miBuffer.toString()));
						break;
					}					
					miBuffer.setLength(0);
					campo++;
				}
			} else {
				if (campo == iNoCampo)	{
					vRegistro.addElement(Utilerias.getValor(miBuffer.toString()));
					break;
				}					
				miBuffer.setLength(0);
				campo++;
			}
		}
	} catch (IOException ioe) {
	  sMsg[0] = "Error: " + ioe.getMessage();
	  return (-1);
	}
			
	sMsg[0] = new String("Correcto.");
	return (0);
}




	/**
	 * Este metodo permite generar una llave.
	 * @param iNoReg Numero de registro al cual se le quiere extraer la llave.
	 * @param vNoCampo Numero de campos
	 * @param vRegistro Vector en el cual se almacenara la llave
	 * @param sMsg Variable donde se indicara el mensaje de informacion o de error.
	 * @return -1 si el proceso no se puedo lograr o 0 si fue exitoso.
	 */
	public synchronized int lee5(int iNoReg, Vector vNoCampo, Vector vRegistro, String[] sMsg) {
	   
		// Concatenates the getValor text of the requested fields (counted from 0) into one string
		// and appends it to vRegistro only when it is non-empty. vNoCampo must hold Integer values
		// and must not be empty, because Collections.max throws on an empty list.
		if (accesa(sMsg) < 0) {
			return (-1);
		}
	    
	    StringBuffer miBuffer = new StringBuffer();	    
	    int i = 0;
	    int campo = 0;
	    char c = ' ';
	    int b = 0;
	    
		
		try	{
			if ((long)(iNoReg - 1) * m_iLenCadena > m_raf.length() || iNoReg <= 0) {
				sMsg[0] = new String("Numero de Registro inexistente");
			    return (-1);
			}
				 				

		    m_raf.seek((long)(iNoReg - 1)*m_iLenCadena);
			String miLlave = "";
			
			for (i=0; i < m_iLenCadena; i++) {
				b = m_raf.read();
				c = (char)b;
				if (c != '|') {
					miBuffer.append(c);

					if (i == m_iLenCadena-1) {
						if (vNoCampo.indexOf(new Integer(campo))>=0)	{
							miLlave += Utilerias.getValor(miBuffer.toString());
						}					
						miBuffer.setLength(0);
						campo++;
						// Reading stops once the field after the highest requested one is reached,
						// so the rest of the slot is not read.
						if (((Integer)Collections.max(vNoCampo.subList(0, vNoCampo.size()))).intValue() < campo) break;
					}
				} else {
					if (vNoCampo.indexOf(new Integer(campo))>=0)	{
						miLlave += Utilerias.getValor(miBuffer.toString());
					}					
					miBuffer.setLength(0);
					campo++;
					if (((Integer)Collections.max(vNoCampo.subList(0, vNoCampo.size()))).intValue() < campo) break;
				}
			}
			if (miLlave.length() > 0)	{
				vRegistro.addElement(miLlave);
			}
		} catch (IOException ioe) {
		  sMsg[0] = "Error: " + ioe.getMessage();
		  return (-1);
		}
				
		sMsg[0] = new String("Correcto.");
		return (0);
	}

	
	
	/**
	 * El metodo permite obtener el conjunto de campos que se indicaron. 
	 * @param iNoReg Numero de registro del que se extraen los campos.
	 * @param vNoCampo Vector en el que se indica el numero de campos a extraer 
	 * @param vRegistro Vector en el que se alamcena la informacion obtenida
	 * @param sMsg Mensaje en donde se indica algun error o alguna informacion.
	 * @return 0 en caso de haber logrado extraer la informacion o -1 en caso de error
	 */

	public synchronized int lee6(int iNoReg, Vector vNoCampo, Vector vRegistro, String[] sMsg) {

		// Appends the raw text of each requested field (counted from 0) in the order the fields
		// appear in the record, not in the order of vNoCampo.
		if (accesa(sMsg) < 0) {
			return (-1);
		}

		StringBuffer miBuffer = new StringBuffer(m_iLenCadena);

		int i = 0;
		int campo = 0;
		char c = ' ';
		int b = 0;

		try {
			if (((long) (iNoReg - 1) * m_iLenCadena > m_raf.length()) || (iNoReg <= 0)) {
				sMsg[0] = new String("Numero de Registro inexistente");
				return (-1);
			}
			m_raf.seek((long) (iNoReg - 1) * m_iLenCadena);

			for (i = 0; i < m_iLenCadena; i++) {
				b = m_raf.read();
				c = (char) b;
				if (c != '|') {
					miBuffer.append(c);
					
					if (i == m_iLenCadena - 1) {
						if (vNoCampo.indexOf(new Integer(campo)) >= 0) {
							vRegistro.addElement(miBuffer.toString());
						}
						miBuffer.setLength(0);
						campo++;
						if (((Integer) Collections.max(vNoCampo.subList(0, vNoCampo.size()))).intValue() < campo) break;
					}
				} else {

					if (vNoCampo.indexOf(new Integer(campo)) >= 0) {
						vRegistro.addElement(miBuffer.toString());
					}
					miBuffer.setLength(0);
					campo++;
					if (((Integer) Collections.max(vNoCampo.subList(0, vNoCampo.size()))).intValue() < campo) break;
				}
			}
		} catch (IOException ioe) {
			sMsg[0] = "Error: " + ioe.getMessage();
			return (-1);
		}

		sMsg[0] = new String("Correcto.");
		return (0);
	}


	
	
	/***
	* lee la Llave una registro del archivo. 
	* @param iNoReg Numero de Registro (1 al X).
	* @param sMsg 
	* @return 
	**/
	private synchronized String leeLlave(int iNoReg, String[] sMsg) {
	    
	    StringBuffer miBuffer = new StringBuffer();	    
	    char c = ' ';
	    int b = 0;
	    	    
		try	{
		    // Reads only the first m_iLenLlave bytes of the slot. It returns "" when an
		    // IOException occurs.
		    m_raf.seek((long)(iNoReg -1)*m_iLenCadena);
			for (int i=0; i < m_iLenLlave; i++) {
				b = m_raf.read();
				c = (char)b;
				miBuffer.append(c);
				
			}
		} catch (IOException ioe) {
		  sMsg[0] = "Error: " + ioe.getMessage();
		  return (new String(""));
		}
				
		
		sMsg[0] = new String("Correcto.");
		return (miBuffer.toString());
	}
	
	
	
	
	/***
	* Borra el registro del archivo. 
	* @param sLlave String que contiene la llave del registro.
	* @param sMsg 
	* @return 
	**/
	public synchronized int borraInf(String sLlave, String[] sMsg) {
		
		int iReg = 0, x = 0;
		// Marks the record deleted rather than removing it, so record numbers and file offsets of
		// other records never shift.
		iReg = buscaLlave(sLlave, sMsg);
		int iResult = 0;
		String sKey = sLlave;
		
		
		if(iReg > 0){
			int iElementos = 1;

			try {
				m_raf.seek((long)(iReg -1) * m_iLenCadena);
				char c = ' ';
				// Counting separators lets the deleted record be rewritten with the same number of
				// fields: "ABCDE|x|y" gives 3.
				for (int i=0; i < m_iLenCadena; i++) {
					     c = (char)m_raf.read();
					     if (c == '|') iElementos++;
				}
			 } catch (IOException ioe) {
				  sMsg[0] = "Error leyendo datos para borrar.";
				  iResult = -1;
			 }
		
			StringBuffer sb = new StringBuffer(CHARBORRADO);
			int iFaltan = 0;
			iFaltan = m_iLenLlave - 1;
			
			if(iFaltan > 0)	{
				for( ; iFaltan > 0 ; iFaltan--)	{
					sb.append(CHARBORRADO);
				}	
				sLlave = sb.toString();
			}
			
			// Key becomes "~" repeated, other fields become "~". modificaNum pads the last field
			// so the whole old slot is overwritten.
			String[] sInf2 = new String[iElementos];
			
			sInf2[0] = sLlave;
			for (x = 1; x <	iElementos; x++)	{
				sInf2[x] = CHARBORRADO;
			}
			iResult = modificaNum(sInf2, iReg, sMsg);
			if(iResult != 0)	{
			  return (-1);
			}

		
			Integer ITmp = new Integer(0);
			// The index still holds the original key, so it is looked up by that key (sKey) and
			// not by the "~" key.
			iReg = buscarIndice(sKey);
			
			vKey.setElementAt(sLlave,iReg);
			
			ITmp = (Integer)vReg.elementAt(iReg);
			vKey.removeElementAt(iReg);
			vReg.removeElementAt(iReg);
			vKey.add(sLlave);
			vReg.add(ITmp);
			
		}
		else	{
		  sMsg[0] = new String("Llave a borrar no existe.");
		  iResult = -1;
		}

		return (iResult);	
	}
	
	
	
	
	/***
	* Busca un item de un registro en el archivo de acuerdo a los parametros indicados.
	* @return vSalida.
	**/
	public synchronized int buscaItem(String sSubKey, String sCadena, int iEnItem, Vector vR, String[] sMsg) {
				
		// Full scan of records 1 to m_iNoRegs, ignoring the index. iEnItem is counted from 1. It
		// collects the record numbers whose field equals sCadena exactly and whose key starts with
		// sSubKey.
		vR.clear();
		if( accesa(sMsg) < 0)
		    return (-1);
		if ( m_iNoRegs == 0){
			sMsg[0]= new String("Archivo vacio");	
			return (-1);
		}
		iEnItem--;
		int iResult = 0;
		Vector vReg = new Vector(1,1);
       	for(int y = 1 ; y <= m_iNoRegs  ; y++){
			vReg.clear();
            iResult = lee(y, vReg, sMsg);

		    if(iResult < 0){
		      sMsg[0] = new String("Error al leer archivo de información. " + sMsg[0]);
		      vR.clear();
		      return (-1);
	   	    }
			
		    // Deleted records are skipped by their "~" key prefix. A live record with too few
		    // fields stops the whole search with -1.
		    if(vReg.elementAt(0).toString().startsWith(sSubKey) && !vReg.elementAt(0).toString().startsWith(CHARBORRADO)){
      			if (vReg.size() <= iEnItem) {
      			  sMsg[0] = "El registro " + y + " solo contiene " + vReg.size() + " campos.";
      			  vR.clear();
      			  return (-1);
      			}
      			  
			    if(vReg.elementAt(iEnItem).equals(sCadena)){
				    vR.add(new Integer(y));
                }
       		} 
				
		}
	      
	    if (vR.size() <= 0)       {
        	sMsg[0] = new String("No encontro informacion.");
        	return (-1);
        }
	    
	    sMsg[0] = new String("Si encontro informacion.");
	    return (0); 
	}
	
	/***
	* Retorna todos los valores de un item del registro en el archivo.
	* @return vR.
	**/
	public synchronized int obtenItems(String sSubKey, int iNoItem, Vector vR, String[] sMsg) {
		// Same scan as buscaItem, but it returns the text of field iNoItem (counted from 1) for
		// each matching record, in file order.
		vR.clear();
		
		if(accesa(sMsg) < 0) {
		    return (-1);
		}
		
		if (m_iNoRegs == 0) {
		   sMsg[0]= new String("Archivo vacio");	
		   return (-1);
		}
		int iResult = 0;
		iNoItem--;
		Vector vReg = new Vector(1,1);
       	for(int y = 1 ; y <= m_iNoRegs  ; y++)	{
		     vReg.clear();
             iResult = lee(y, vReg, sMsg);

		     if(iResult < 0)
		     {
		         sMsg[0] = new String("Error al leer archivo de información. " + sMsg[0]);
		         vR.clear();
		  	     return (-1);			
	   	     }
			
		     if(vReg.elementAt(0).toString().startsWith(sSubKey) && !vReg.elementAt(0).toString().startsWith(CHARBORRADO))
		     {
      		   if(vReg.size() <= iNoItem)
      		   {
      		       sMsg[0] = "El registro " + y + " solo contiene " + vReg.size() + " campos.";
      		       vR.clear();
      		       return (-1);
      		   }
			   vR.add(vReg.elementAt(iNoItem).toString());
       	     } 
		}

	    if(vR.size() <= 0) 
        {
        	sMsg[0] = new String("No encontro informacion.");
        	return (-1);
        }
	    
	    sMsg[0] = new String("Si encontro informacion.");
	    return (0);
	}
	
	/***
	* Retorna todos los valores de un item del registro en el archivo coincidente con el sSubKey
	* @return vR.
	**/
	public synchronized int obtenItems2(String sSubKey, int iNoItem, Vector vR, String[] sMsg) {
	
		// Works on what vR already holds: a sorted list of keys, which callers pass as a clone of
		// vKey. It trims vR to the run of entries starting with sSubKey; in a sorted list those
		// entries are contiguous. For example, [A1, B1, B2, C1] with "B" gives [B1, B2].
		if(accesa(sMsg) < 0) {
		    return (-1);
		}
		
		if (m_iNoRegs == 0)    {
		   sMsg[0]= new String("Archivo vacio");	
		   return (-1);
		}
	
		int iResult = 0;
		iNoItem--;
	    
		int inicio = -1;
	    int fin = vR.size();
	    for(int contador = 0; contador < vR.size(); contador++) {
	    	if (((String)vR.elementAt(contador)).startsWith(sSubKey)) {
        		inicio = contador;
        		break;
        	}
	    }

		if (inicio < 0) {
			sMsg[0] = new String("No encontro informacion.");
			return (-1);
	    }
	    
	    for(int contador = inicio; contador < vR.size(); contador++) {
			if (!((String)vR.elementAt(contador)).startsWith(sSubKey)) {
        		fin = contador;
        		break;
		    }
        }
	    
    	// The tail is cut first so that inicio still points at the same entry when the head is
    	// cut.
    	vR.subList(fin, vR.size()).clear();
    	vR.subList(0, inicio).clear();
	    if(vR.size() <= 0) 	{
        	sMsg[0] = new String("No encontro informacion.");
        	return (-1);
        }
	    
	    sMsg[0] = new String("Si encontro informacion.");
	    return (0);
	}
	
	
	/**
	* Retorna todos los valores de un item del registro en el archivo coincidente con el sSubKey.
	* Esta funcion, a diferencia de ObtenItems2, regresa el resultado como parametro y no en
	* el vector vKey.
	* @param sSubKey Parte de la llave buscada
	* @param iNoItem Item buscado.
	* @param vR Vector en el que regresan los items buscados.
	* @param sMsg Mensaje de error
	* @return 0 si fue correcto, -1 en caso de error.
	*/
	public synchronized int obtenItems3(String sSubKey, int iNoItem, Vector vR, String[] sMsg) {
		int inicio = 0;
		int fin = 0;
		
		// The index is cloned so the trimming below leaves vKey and vReg untouched.
		Vector cvKey = (Vector)vKey.clone();
		Vector cvReg = (Vector)vReg.clone();
				
		if(accesa(sMsg) < 0) {
		    return (-1);
		}
		
		if ( m_iNoRegs == 0){
			sMsg[0]= new String("Archivo vacio");	
			return (-1);
		}

		int iResult = 0;
		iNoItem--;
	    
		inicio = -1;
		fin = cvKey.size();
		for(int contador = 0; contador < cvKey.size(); contador++) {
			if (((String)cvKey.elementAt(contador)).startsWith(sSubKey)) {
        		inicio = contador;
        		break;
        	}
	    }
	    if (inicio < 0) {
			sMsg[0] = new String("No encontro informacion.");
			return (-1);
	    }
	    for(int contador = inicio; contador < cvKey.size(); contador++) {
			if (!((String)cvKey.elementAt(contador)).startsWith(sSubKey)) {
        		fin = contador;
        		break;
		    }
        }
	    
	    cvKey.subList(fin, cvKey.size()).clear();
	    cvKey.subList(0, inicio).clear();

	    cvReg.subList(fin, cvReg.size()).clear();
	    cvReg.subList(0, inicio).clear();
	    
	    Vector lvReg = new Vector(1,1);
       	for(int y = 0; y < cvKey.size(); y++) {
			lvReg.clear();
            iResult = lee3(((Integer) cvReg.elementAt(y)).intValue(), lvReg, sMsg);
		    if(iResult < 0)
		    {
		         sMsg[0] = new String("Error al leer archivo de información. " + sMsg[0]);
		         vR.clear();
		  	     return (-1);			
	   	    }			
		    // iNoItem was decremented above, so item 1 is element 0 of the record.
		    vR.add(Utilerias.getValor(lvReg.elementAt(iNoItem).toString()));
		}

	    if(vR.size() <= 0) {
        	sMsg[0] = new String("No encontro informacion.");
        	return (-1);
        }
	    
	    sMsg[0] = new String("Si encontro informacion.");
	    return (0);
	}
	
	
	/***
	* Retorna todos los valores de un item del registro en el archivo coincidente con el sSubKey
	* @return vR.
	**/
	public synchronized int obtenItems4(String sSubKey, int iNoItem, Vector vR, String[] sMsg) {
		int inicio = 0;
		int fin = 0;
		
		// Like obtenItems3, but each matching record's field is appended to vR by lee4, in key
		// order.
		Vector cvKey = (Vector)vKey.clone();
		Vector cvReg = (Vector)vReg.clone();
				
		if(accesa(sMsg) < 0) {
		    return (-1);
		}
		
		if ( m_iNoRegs == 0){
			sMsg[0]= new String("Archivo vacio");	
			return (-1);
		}

		int iResult = 0;
		iNoItem--;
	    
		inicio = -1;
		fin = cvKey.size();
		for(int contador = 0; contador < cvKey.size(); contador++) {
			if (((String)cvKey.elementAt(contador)).startsWith(sSubKey)) {
        		inicio = contador;
        		break;
        	}
	    }
	    if (inicio < 0) {
			sMsg[0] = new String("No encontro informacion.");
			return (-1);
	    }
	    for(int contador = inicio; contador < cvKey.size(); contador++) {
			if (!((String)cvKey.elementAt(contador)).startsWith(sSubKey)) {
        		fin = contador;
        		break;
		    }
        }
	    
	    cvKey.subList(fin, cvKey.size()).clear();
	    cvKey.subList(0, inicio).clear();

	    cvReg.subList(fin, cvReg.size()).clear();
	    cvReg.subList(0, inicio).clear();
	    
	    vR.clear();
	    for(int y = 0; y < cvKey.size(); y++) {
            iResult = lee4(((Integer) cvReg.elementAt(y)).intValue(), iNoItem, vR, sMsg);
		    if(iResult < 0)
		    {
		         sMsg[0] = new String("Error al leer archivo de información. " + sMsg[0]);
		         vR.clear();
		  	     return (-1);			
	   	    }			
		}

	    if(vR.size() <= 0) {
        	sMsg[0] = new String("No encontro informacion.");
        	return (-1);
        }
	    
	    sMsg[0] = new String("Si encontro informacion.");
	    return (0);
	}
	
	
	public Vector obtenLlaves(String llaveInicial, String llaveFinal, String[] sMsg) {
		int inicio = 0;
		int fin = 0;
			
		// Returns keys from llaveInicial onward as a new Vector, or null. llaveInicial must match
		// an indexed key exactly.
		if ( m_iNoRegs == 0) {
			sMsg[0]= new String("Archivo vacio");	
			return (null);
		}

		inicio = Collections.binarySearch(vKey, llaveInicial);
		
		if (inicio < 0) {
			sMsg[0] = new String("No encontro informacion.");
			return (null);
	    }
		
		fin = Collections.binarySearch(vKey, llaveFinal);
		if (fin < 0)
			fin = -(fin + 1);
		
		Vector resultado = new Vector(vKey.subList(inicio, fin));
		if(resultado.size() <= 0) {
        	sMsg[0] = new String("No encontro informacion.");
        	return (null);
        }
	    
	    sMsg[0] = new String("Si encontro informacion.");
	  
	    
	    return(resultado);		
	}
		
	
	
	/**
	 * El metodo permite extraer informacion de uno o mas registros cuya llave
	 * inicie con el parámetro indicado.
	 * @param sSubKey Llave a buscar 
	 * @param pNoItem Vector con los numeros de campo a extraer
	 * @param vR Vector donde se almacena la informacion obtenida
	 * @param sMsg Mensaje en donde se indica algun error o alguna informacion.
	 * @param pkeyRegistro Llave del registro que se excluye de la busqueda
	 * @return 0 si la busqueda fue exitosa. -1 en caso de error al encontrar la información.
	 */
	public synchronized int obtenItems5(String sSubKey, Vector pNoItem, Vector vR, String[] sMsg, String pkeyRegistro)	{
		int			inicio = 0;		
		int			fin = 0;
		Iterator	itLlaves;
		Iterator	itPosiciones;
		
				
		// Reads the records whose key starts with sSubKey, in key order. Each one adds one
		// concatenated string of the pNoItem fields. The record whose key equals pkeyRegistro,
		// ignoring case, is skipped.
		if(accesa(sMsg) < 0) {
		    return (-1);
		}
		
		if (m_iNoRegs == 0)	{
			sMsg[0]= new String("Archivo vacio");	
			return (-1);
		}

		int iResult = 0;
		
	
		inicio = -1;
	    fin = vKey.size();
	    
	    for(int contador = 0; contador < vKey.size(); contador++) {
	    	if (((String)vKey.elementAt(contador)).startsWith(sSubKey)) {
	        		inicio = contador;
	        		break;
	        	}
		    }
	    if (inicio < 0) {
			sMsg[0] = new String("No encontro informacion.");
			return (-1);
		    }
	    for(int contador = inicio; contador < vKey.size(); contador++) {
			if (!((String)vKey.elementAt(contador)).startsWith(sSubKey)) {
	        		fin = contador;
	        		break;
			    }
	        }
	    
		vR.clear();
		
		itLlaves = vKey.subList(inicio, fin).iterator();
		itPosiciones = vReg.subList(inicio, fin).iterator();
		while(itLlaves.hasNext())	{
			String llave = (String)itLlaves.next();
			int	posicion = ((Integer)itPosiciones.next()).intValue();
			if(!llave.equalsIgnoreCase(pkeyRegistro))	{
				iResult = lee5(posicion, pNoItem, vR, sMsg);
			}
		    if(iResult < 0)	{
		    	sMsg[0] = new String("Error al leer archivo de información. " + sMsg[0]);
		    	vR.clear();
		    	return (-1);			
			}			
			
		}

	    if(vR.size() <= 0) {
        	sMsg[0] = new String("No encontro informacion.");
        	return (-1);
	    }
	    
	    sMsg[0] = new String("Si encontro informacion.");
	    return (0);

	}
	
	
	
	/***
	* Retorna un solo valor de los items obtenidos.
	* @return lMax.
	**/
	public long max(String sSubKey, int iNoItem, int iSubLen, String[] sMsg) {   

		int iResult = 0;
		
		// obtenItems2 trims this copy of the keys to those starting with sSubKey. The last one is
		// the largest in String order. That equals the numeric maximum only for fixed-width,
		// zero-padded digits.
		Vector vItems = (Vector)vKey.clone();
		
		iResult = obtenItems2(sSubKey, iNoItem, vItems, sMsg);
        
        StringBuffer sbTmp = new StringBuffer();        
        int iIndex = 0;
       	if (iResult < 0)
           return (-1);
	
          	long lMax = 0L, lTmp = 0L;
		try	{
			// With iSubLen > 0 only the last iSubLen characters are parsed: "AB0007" with 4 gives
			// 7.
			if (iSubLen <=0)	{
		    	lMax = new Long((String)vItems.elementAt(vItems.size()-1)).longValue();
			}else {
				sbTmp = new StringBuffer();
				sbTmp.append(((String)vItems.elementAt(vItems.size()-1)));
				iIndex = sbTmp.toString().length();
				iIndex = iIndex - iSubLen;
				lMax = new Long(sbTmp.toString().substring(iIndex)).longValue();
			}
		}catch(ClassCastException cce) {
             		sMsg[0] = "Valor no numerico. (CastException) **" + cce.getMessage() + "**";
             	return (-1);
	    	}
		catch(NumberFormatException nfe) {
			sMsg[0] = "Valor no numerico: (NumberFormatException) **" + nfe.getMessage() + "**";
			return (-1);
		}
		vItems = null;
		return (lMax);
	}
	

	
	/***
	* Retorna un solo valor de los items obtenidos.
	* @return lMin.
	**/
	public long min(String sSubKey, int iNoItem, String[] sMsg) {   
		int iResult = 0;
		
		// Parses every item returned by obtenItems as a long and returns the smallest. It returns
		// -1 on any lookup or parse failure.
		Vector vItems = new Vector(10, 1);
		
		iResult = obtenItems(sSubKey, iNoItem, vItems, sMsg);
           
       	if (iResult < 0)
           return (-1);
	
          	long lMin=0L, lTmp = 0L;
           
          	for(int x = 0; x < vItems.size(); x++) {
               try {
                   lTmp = new Long((String)vItems.elementAt(x)).longValue();
               }catch(ClassCastException cce) {
                    sMsg[0] = "Valor no numerico. (CastException) **" + cce.getMessage() + "**";
                    return (-1);
	    }
	    catch(NumberFormatException nfe) 	{
			sMsg[0] = "Valor no numerico: (NumberFormatException) **" + nfe.getMessage() + "**";
			return (-1);
	    }
               
               // The first item only seeds lMin. sMsg receives the item text only when a later
               // item is strictly smaller.
               if(x == 0) 
                   lMin = lTmp;
                              
               if(lTmp < lMin) {
                   lMin = lTmp;
                   sMsg[0] = (String) vItems.elementAt(x);
               }
            }
          
          return (lMin);
	}
	
	
	
	/***
	* Cuenta los elementos coincidentes con la cadena sLike.
	* @return iCount.
	**/
	public int count(String sSubKey, String sLike, int iNoItem, String[] sMsg) {
		
		int iResult = 0;
	       
		Vector vItems = new Vector(10, 1);
        iResult = obtenItems(sSubKey, iNoItem, vItems, sMsg);
           
       	if (iResult < 0)
           return (-1);
       
       if(((String)vItems.elementAt(0)).equals("")) {
    	   if (!sMsg[0].equals("Archivo vacio") && !sMsg[0].equals("No cumplen condicion."))
    		   return (-1);
    	   else
    		   return (0);
       }
	   
    	   int iCount = 0;
          	sMsg[0] = "Correcto";
           
       	// An empty sLike counts every item; otherwise only items starting with sLike are counted.
       	if (sLike.equals("")) {
               return (vItems.size());
           }
       
          	for(int x = 0; x < vItems.size(); x++) {
               try {
                   if (((String)vItems.elementAt(x)).startsWith(sLike))
                       iCount++;       
               }
               catch(ClassCastException cce) {
            	   sMsg[0] = "Error al leer informacion.";
                   return (-1);
	       }
          	}   
          	return (iCount);
	}
	
	
	
		
	
	/***
	* Cuenta los elementos coincidentes con la cadena sLike.
	* @return iCount.
	**/
	public long countFinal(String sSubKey, String sLike, int iNoItem, String[] sMsg) {
		
		int iResult = 0;
	       
		// Counts keys, not record fields: obtenItems2 trims this copy of vKey to those starting
		// with sSubKey.
		Vector vItems = (Vector)vKey.clone();
		
        iResult = obtenItems2(sSubKey, iNoItem, vItems, sMsg);
           
       	if (iResult < 0) return (-1);
       
       if(((String)vItems.elementAt(0)).equals("")) {
    	   if (!sMsg[0].equals("Archivo vacio") && !sMsg[0].equals("No cumplen condicion."))
    		   return (-1);
    	   else
    		   return (0);
       }
	   
    	   long iCount = 0;
          	sMsg[0] = "Correcto";
           
       	if (sLike.equals("")) {
               return (vItems.size());
        }
       
          	for(int x = 0; x < vItems.size(); x++) {
               try {
                   if (((String)vItems.elementAt(x)).startsWith(sLike))
                       iCount++;       
               }
               catch(ClassCastException cce) {
            	   sMsg[0] = "Error al leer informacion.";
                   return (-1);
	       }
          	}   
          	return (iCount);
	}
		
	
	
	/***
	* Ordena las lineas de acuerdo al item indicado.
	* @return Ninguno.
	**/
	public void Sort(String[][] v, int iItem, int iOrder){
		// Sorts rows in place. iItem is counted from 1, and iOrder 1 is ascending and -1
		// descending. Rows are handled in blocks of consecutive rows that share the columns before
		// iItem. Each block is sorted by the concatenation of columns 0 through iItem.
		String[] sTmp = new String[v[0].length];
		StringBuffer sbComp1 = new StringBuffer(), sbComp2 = new StringBuffer();
	    
		int iMin = 0, iMax = 0, xx = 0, yy = 0, zz = 0;
		boolean bSigue = true;
		if (v.length == 1)
			return;
		
	   iItem--;
		while(bSigue)	{
			sbComp1 = new StringBuffer("");
			sbComp2 = new StringBuffer("");
			sbComp1.append(v[iMin][0]);
			// For the first item the whole array is one block.
			if (iItem == 0) {
				iMin = 0;
				iMax = v.length -1;
			}else	{
				for(zz = 1; zz < iItem; zz++) 
					sbComp1.append(v[iMin][zz]);
				for(yy = iMin +1; yy < v.length; yy++) {
					for(xx = 0; xx < iItem; xx++) 
						sbComp2.append(v[yy][xx]);
					if(sbComp1.toString().compareTo(sbComp2.toString()) == 0){
						iMax = yy;
					}
					else	{
						break;	
					}
					sbComp2 = new StringBuffer("");
				}
			}

			// Exchange sort within the block: each row from the bottom is compared with every row
			// above it, and the pair is swapped when out of order.
			for(int x = iMax; x > iMin; x--) {
			  //comparamos el elemento seleccionado con todos lo demas
				for(int y = x-1; y >=iMin; y--) {
					sbComp1 = new StringBuffer("");
					sbComp2 = new StringBuffer("");	
					for(int z = 0; z <= iItem; z++) {
					 	 sbComp1.append(v[y][z]);
					 	 sbComp2.append(v[x][z]);	
					}
					
					if(iOrder == 1) {
						if(sbComp1.toString().compareTo(sbComp2.toString()) >0) {
						 sTmp = v[y];
						 v[y] = v[x];
						 v[x] = sTmp;
						}
					}
					if(iOrder == -1) {
					   if(sbComp1.toString().compareTo(sbComp2.toString()) <0) {
						 sTmp = v[y];
						 v[y] = v[x];
						 v[x] = sTmp;
					   }
					}
			    }
			}
			if(iMin == iMax+1) {
				iMax = iMax + 1;
				iMin = iMax + 1;					
			}
			else
				iMin = iMax + 1;
			
			
			if(iMin >= v.length)
				bSigue  = false;
			
		}
		
	}
	
	/***
	* Ordena los enteros.
	* @return Ninguno.
	**/
	public static void Sort(int[] v, int iOrder){
		int iTmp = 0;
		if (v.length <= 1)
			return;
	       
	  // Sorts ascending first. For -1 the array is then reversed in place.
	  QuickSort(v,0,v.length-1);
	  
	  if (iOrder == -1){
		  for (int x = 0; x < v.length/2; x++){
			  iTmp = v[x];
			  v[x] = v[v.length-1-x];
			  v[v.length-1-x] = iTmp;
		  }
	  }
	  
	}

	/***
	* Ordena los Vectores de Strings.
	* @return Ninguno.
	**/
	public static void Sort(String[] v, int iOrder){
		String sTmp = new String("");
		if (v.length <= 1)
			return;
	       
	  QuickSort(v,0,v.length-1);
	  
	  if (iOrder == -1){
		  for (int x = 0; x < v.length/2; x++){
			  sTmp = v[x];
			  v[x] = v[v.length-1-x];
			  v[v.length-1-x] = sTmp;
		  }
	  }
	}//Sort
	
	
	

	/***
	* Ordena por directo en el indice.
	* @return Ninguno.
	**/
	private void Sort() {
	// Sorts vKey and keeps vReg paired, because swap(int, int) moves both.
	QuickSort(0, vKey.size()-1);
	}
	
	
	 /**
	 * Metodo de acceso para el numero de registros.
	 */
    public int getNoRegs()   {
        return (m_iNoRegs);
    }	
	
    public void veIndices()
    {
    	System.out.println();
    	for(int x = 0 ; x < m_iNoRegs  ; x++)
    	{
    		System.out.println("Llave[" + x + "]=" + vKey.elementAt(x) + " Reg[" + x + "]=" + (vReg.elementAt(x)));
    	}    	
    }
    
	/***
	* Ordena por rapido los enteros.
	* @return Ninguno.
	**/
	 private static void QuickSort(int a[], int lo0, int hi0)
	 {
	      int lo = lo0;
	      int hi = hi0;
	      int mid = 0;
	      int index =0;
	
	      // Middle-element pivot with two scanning indexes. Ranges of fewer than two elements
	      // return at once.
	      if ( hi0 > lo0)
	      {
	
	      
	         index = (lo0 + hi0)/2;
	         mid = a[index];
	
	         
	         while( lo <= hi ) 
	         {
	         
	            while( ( lo < hi0 ) && ( a[lo] < mid ))
	               ++lo;
	
	            
	            while( ( hi > lo0 ) && ( a[hi] > mid ))
	               -- hi;
	
	            
	            if( lo <= hi ) 
	            {
	               swap(a, lo, hi);
	               ++lo;
	               --hi;
	            }
	         }
	
	         
	         if( lo0 < hi )
	            QuickSort( a, lo0, hi );
	
	         
	         if( lo < hi0 )
	            QuickSort( a, lo, hi0 );
	
	      }
	   }
	
	 
	 /***
	 * Llama al algoritmo de swap.
	 * @return Ninguno.
	 **/
	 private static void swap(int a[], int i, int j)
	   {
	      int T;
	      T = a[i];
	      a[i] = a[j];
	      a[j] = T;
	     
	   }
	
	/***
	* Ordena por rapido los strings.
	* @return Ninguno.
	**/
	 private static void QuickSort(String a[], int lo0, int hi0)
	 {
	      int lo = lo0;
	      int hi = hi0;
	      String mid = new String();
	      int index =0;
	
	      if ( hi0 > lo0)
	      {
	
	         
	         index = (lo0 + hi0)/2;
	         mid = a[index];
	
	         
	         while( lo <= hi ) 
	         {
	         
	            while( ( lo < hi0 ) && ( a[lo].compareTo(mid) < 0 ))
	               ++lo;
	
	            
	            while( ( hi > lo0 ) && ( a[hi].compareTo(mid) > 0 ))
	               -- hi;
	
	            
	            if( lo <= hi ) 
	            {
	               swapS(a, lo, hi);
	               ++lo;
	               --hi;
	            }
	         }
	
	         
	         if( lo0 < hi )
	            QuickSort( a, lo0, hi );
	
	         
	         if( lo < hi0 )
	            QuickSort( a, lo, hi0 );
	      }
	   }
	
	
	
	/***
	* Swap para Strings.
	* @return Ninguno.
	**/
	 private static void swapS(String a[], int i, int j)
	   {
	      String T = new String();
	      T = a[i];
	      a[i] = a[j];
	      a[j] = T;
	     
	   }
	  
	 
	 /***
	 * Algoritmo de rapido para el vector Key por indice.
	 * @return Ninguno.
	 **/
	 private void QuickSort(int lo0, int hi0)
	   {
	      int lo = lo0;
	      int hi = hi0;
	      String mid = new String();
	      int index = 0;
	
	      if ( hi0 > lo0)
	      {
	   
	         index = (lo0 + hi0)/2;
	         mid = vKey.elementAt(index).toString();
	
	         while( lo <= hi )
	         {
	
	            while( ( lo < hi0 ) && ( vKey.elementAt(lo).toString().compareTo(mid) < 0 ))
	               ++lo;
	
	
	            while( ( hi > lo0 ) && ( vKey.elementAt(hi).toString().compareTo(mid) > 0 ))
	               -- hi;
	
	
	            if( lo <= hi )
	            {
	              swap(lo, hi);
	              ++lo;
	              --hi;
	            }
	         }
	
	         if( lo0 < hi )
	            QuickSort( lo0, hi );
	
	
	         if( lo < hi0 )
	          QuickSort( lo, hi0 );
	      }
	   }
	
	 /***
	 * Algoritmo SWAP para el vector Key por indice.
	 * @return Ninguno.
	 **/
	 private void swap(int i, int j)
	   {
	   	  // Swaps the key and its record number together, so vReg[i] still belongs to vKey[i].
	   	  if (i == j) 
	         return;
	      String sTmp = new String();
	      sTmp = vKey.elementAt(i).toString();
	      vKey.setElementAt(vKey.elementAt(j).toString(), i);
	      vKey.setElementAt(sTmp, j);
	      Integer iTmp = new Integer(0);
	      iTmp = (Integer)vReg.elementAt(i);
	      vReg.setElementAt((Integer)vReg.elementAt(j), i);
	      vReg.setElementAt(iTmp, j);
	      
	   }
		 
	/***
	*  Función que regresa el puntero en el vector para una
	*  cadena sCad buscada en el vector
	* @return El puntero.
	**/
	private int veIns(String sCad){
	  int iPto=0;
	  // Returns the index of sCad when present, and otherwise the position where it would be
	  // inserted.
	  iPto=busquedaBin(vKey, sCad);
	  if(iPto>=0){
		return(iPto);
	  }
	return(-1*(iPto+1));
	} 
	
	
	/***
	*  Función tipo busqueda binaria para los vector de String
	* @return regresa el puntero.
	**/
	
	private int busquedaBin(Vector m, String v){
	  // Same return rule as Collections.binarySearch: -(insertion point) - 1 when v is absent. For
	  // example, [B, D] with "C" ends at mitad 1 and returns -2, so the insertion point is 1.
	  if(m.size() == 0) {
	    return(-1);
	  }
	  int inf = 0;
	  int sup = m.size()-1;
	  int mitad;
	  do {
	    mitad = (inf+sup)/2;
	    if (v.compareTo(m.elementAt(mitad).toString())>0) inf=mitad+1;
	    else sup = mitad-1;
	  } while (!m.elementAt(mitad).toString().equals(v) && inf<=sup);
	  // -(mitad + 1) means v goes before element mitad; -(mitad + 2) means it goes after it.
	  if (m.elementAt(mitad).toString().equals(v))
	  return(mitad);
	  else
	  if(m.elementAt(mitad).toString().compareTo(v)>0)
	  return(-1*(mitad+1));
	  else 
	  return(-1*(mitad+2));
    }

    /**
    * Este metodo se encarga de validar la llave para insertarla en el vector
    * @param pKey Cadena con la llave a para ser validada. 
    * @param pLenKey Entero con la Longitud de la llave para ser validada contra la cadena recibida. 
    * @param pTipo Entero con el tipo de la cadena a ser validada que puede ser 0) Texto normal o 1) Numerico. 
    * @param pAlineacion Entero con el tipo de la cadena a ser validada que puede de alineamiento izquierda= 0, Derecha= 1.     
    * @return String con la llave. 
    */    
    public static String ValidaKey(String pKey, int pLenKey, int pTipo, int pAlineacion){
    	// Pads the key to pLenKey: spaces for type 0 and zeros for type 1. Type 0 with alignment 0
    	// and type 1 with alignment 1 put the key first; the other two put the padding first.
    	// ValidaKey("42", 5, 1, 0) gives "00042". A key that is already long enough is returned
    	// unchanged, never cut.
    	String pKeyTrim = pKey.trim();
      if (pKeyTrim.length() < pLenKey) {
        StringBuffer cadLlenado = new StringBuffer(pLenKey);
        int DifLong = pLenKey - pKeyTrim.length();
        for(int idx = 0; idx < DifLong; idx++){
        	if (pTipo == 0) cadLlenado.append(' ');
          else cadLlenado.append('0');
        }
        if ((pTipo == 0) && (pAlineacion == 0)) cadLlenado.insert(0, pKey);
        else if ((pTipo == 0) && (pAlineacion == 1)) cadLlenado.append(pKey);
        else if ((pTipo == 1) && (pAlineacion == 0)) cadLlenado.append(pKey);
				else if ((pTipo == 1) && (pAlineacion == 1)) cadLlenado.insert(0, pKey);             
        return cadLlenado.toString();
      }
      return pKey;
    }
	public String[][] ObtenDatos(String psSubKey, String pItemsSolicitados, String[] psMsg) {
		
		String sSubKey		= psSubKey;
		String sCadena		= "";
		int iNoItem			= 1;
		int iNumReg			= 0;
		
		Vector vLlaves			= new Vector(1,1);
		Vector vRegDato			= new Vector(1,1);
		
		int iNoItemsSolicitados	= 0;
	    
	    vLlaves.clear();
		
		// Obtiene todos los datos coincidentes con la llave
		if(this.obtenItems(sSubKey, iNoItem, vLlaves, psMsg)== -1){
			// On failure the caller gets a 1x1 array holding "-1".
			String[][] ArrayDatos = new String[1][1];
			ArrayDatos[0][0]= "-1";
			return ArrayDatos;
		}
		
		StringTokenizer	tokenItem	= new StringTokenizer(pItemsSolicitados, ",", false);
		
		vRegDato.clear();
		iNumReg  = buscaLlave(String.valueOf(vLlaves.elementAt(0)),psMsg);
		this.lee(iNumReg,vRegDato,psMsg);
		
		boolean	ItemsSolicitados= true;
		iNoItemsSolicitados	= tokenItem.countTokens();
		
		if(iNoItemsSolicitados == 0){
			iNoItemsSolicitados	= vRegDato.size();
			ItemsSolicitados = false;
		}
		
		
		String[][] ArrayDatos = new String[vLlaves.size()][iNoItemsSolicitados];
	   
		vRegDato.clear();
		for (int i=0; i < vLlaves.size(); i++){
		   	iNoItemsSolicitados	= 0;
			iNumReg  = buscaLlave(String.valueOf(vLlaves.elementAt(i)),psMsg);
			this.lee(iNumReg,vRegDato,psMsg);
	    	ArrayDatos[i][0]= String.valueOf(vRegDato.size());
			for (int y=1; y < vRegDato.size(); y++){
			    
				if(ItemsSolicitados ){
					if(pItemsSolicitados.indexOf(String.valueOf(y-1)) >= 0 ){
	                	 ArrayDatos[i][iNoItemsSolicitados] = String.valueOf(vRegDato.elementAt(y));
		     		  	  iNoItemsSolicitados++;
	        	    }
		        }
		       	else
		        	ArrayDatos[i][y] = String.valueOf(vRegDato.elementAt(y-1));			
			}
   	    }
	    
	    return ArrayDatos;
	}
	
	
	/***
	* Busca un item de un registro en el archivo de acuerdo a los parametros indicados.
	* @return vR. El registro donde se encontro el resultado.
	**/
	public int buscaItemSubKey(String sSubKey, String sCadena, int iEnItem, Vector vR, int iTipoExacto, String[] sMsg) {
				
		vR.clear();
		if(accesa(sMsg) < 0) {
			return (-1);
		}
		
		if (m_iNoRegs == 0)	{
			sMsg[0]= "Archivo vacio";	
			return (-1);
		}
		
		iEnItem--;
		int iResult = 0;
		Vector vReg = new Vector(1,1);
       	for(int y = 1 ; y <= m_iNoRegs  ; y++)	{
			vReg.clear();
			
            iResult = lee(y, vReg, sMsg);

		    if(iResult < 0)	{
		      sMsg[0] = "Error al leer archivo de información. " + sMsg[0];
		      vR.clear();
		      return (-1);
	   	    }
			
		    if(vReg.elementAt(0).toString().startsWith(sSubKey) && !vReg.elementAt(0).toString().startsWith(CHARBORRADO)){
      			if (vReg.size() <= iEnItem)	{
      			  sMsg[0] = "El registro " + y + " solo contiene " + vReg.size() + " campos.";
      			  vR.clear();
      			  return (-1);
      			}
      			  
      			boolean bResultado = false;
      			
			    // 0 is an exact match, 1 a prefix match and 2 a substring match on field iEnItem
			    // (counted from 1).
			    if(iTipoExacto == 0) bResultado = vReg.elementAt(iEnItem).toString().equals(sCadena);
			    if(iTipoExacto == 1) bResultado = vReg.elementAt(iEnItem).toString().startsWith(sCadena);
			    if(iTipoExacto == 2) bResultado = vReg.elementAt(iEnItem).toString().indexOf(sCadena)>=0;
			    
			    if(bResultado)	{
				    vR.add(new Integer(y));
                }
       		} 
				
		}
	      
	    if (vR.size() <= 0)       {
        	sMsg[0] = "No encontro informacion.";
        	return (-1);
        }
	    
	    sMsg[0] = "Si encontro informacion.";
	    return (0); 
	}
	
	
	/***
	* Busca un item de un registro en el archivo de acuerdo a los parametros indicados.
	* @return vR. El registro donde se encontro el resultado.
	**/
	public int buscaItemSubKey2(String sSubKey, String sCadena, int iEnItem, Vector vR, int iTipoExacto, String[] sMsg) {
				
		vR.clear();
		// Works on copies of the index limited to keys starting with sSubKey. Records are read
		// from the file only for type 2.
		Vector cvKey = (Vector)vKey.clone();
		Vector cvReg = (Vector)vReg.clone();
		
		if(accesa(sMsg) < 0) {
			return (-1);
		}
		
		if ( m_iNoRegs == 0){
			sMsg[0]= "Archivo vacio";	
			return (-1);
		}
		
		iEnItem--;
		int iResult = 0;

		
		int inicio = -1;
	    int fin = cvKey.size();
	    
	    for(int contador = 0; contador < cvKey.size(); contador++) {
			if (((String)cvKey.elementAt(contador)).startsWith(sSubKey)) {
        		inicio = contador;
        		break;
        	}
	    }
	    if (inicio < 0) {
			sMsg[0] = new String("No encontro informacion.");
			return (-1);
	    }
	    for(int contador = inicio; contador < cvKey.size(); contador++) {
			if (!((String)cvKey.elementAt(contador)).startsWith(sSubKey)) {
        		fin = contador;
        		break;
		    }
        }
	    
	    cvKey.subList(fin, cvKey.size()).clear();
	    cvKey.subList(0, inicio).clear();

	    cvReg.subList(fin, cvReg.size()).clear();
	    cvReg.subList(0, inicio).clear();
	    
		
	    // Tipos 0 y 1 regresan todos los registros de la subllave
		if(iTipoExacto == 0 || iTipoExacto == 1) 	{
			for(int idx=0; idx<cvReg.size(); idx++)	{
				vR.add(cvReg.elementAt(idx));
			}
		}
		
		if(iTipoExacto == 2) {
	    	Vector vRegTemporal = new Vector(1,1);
	       	for(int y = 0 ; y < cvReg.size()  ; y++)	{
				iResult = lee(((Integer) cvReg.elementAt(y)).intValue(), vRegTemporal, sMsg);
												
	    	    if(iResult < 0)	{
	    	    	sMsg[0] = "Error al leer archivo de información. " + sMsg[0];
	    	    	vRegTemporal.clear();
	    	    	return (-1);
	   			}
				
				boolean bResultado = false;
				bResultado = vRegTemporal.elementAt(iEnItem).toString().indexOf(sCadena)>=0;
			    
			    if(bResultado)	{
				    vR.add(cvReg.elementAt(y));
	            }
       		} 
		}
	    
	      
	    if (vR.size() <= 0)       {
        	sMsg[0] = "No encontro informacion.";
        	return (-1);
        }
	    
	    sMsg[0] = "Si encontro informacion.";
	    return (0); 
	}
	
		
		
	/**
	* Este metodo se encarga de eliminar un archivo
	* @param pNombArch Nombre del archivo a eliminar.
	*/	
	public static boolean EliminaArchivo(String pNombArch){
		File Archivo = new File(pNombArch);
		if (Archivo.exists()){
			// The cached instance is dropped and its handle closed before the delete. The result
			// is always true.
			removeInstancia(pNombArch);
			Archivo.delete();
			Archivo = null;
		}		
		return true;
	}
	
	/**
	* Este metodo se encarga de eliminar un archivo
	* @param pNombArch Nombre del archivo a eliminar.
	* @param propietario  Clase propietaria del mensaje.
	* @param Mensaje Variable para indicar si se desea desplegar Algun mensaje. Si= true. No= false.
	*/	
	public static boolean EliminaArchivo(String pNombArch, DEMC propietario, boolean Mensaje){
		File Archivo = new File(pNombArch);
		if (Archivo.exists()){
		  // When a message is requested and Utilerias.mensaje returns 1, the method returns false
		  // and the file is kept.
		  if (Mensaje)
		  	if (Utilerias.mensaje(propietario,
		  				"El archivo ya existe, ¿Desea eliminarlo? \n" +
		  				"En caso de existir el arhivo indicado, éste proceso NO podrá continuar.",
		  				CParam.getNomApp(),
		  				20) == 1)	return (false);
			removeInstancia(pNombArch);
			Archivo.delete();
			Archivo = null;
		}
		return true;
	}
	
	/**
	* Retorna la maxima llave del conjunto de resutados de la arr la máxima llave de la parte subkey.
	* EJemplo si las llaves son AAO30009, AAO30007, AAO30008, AAO30005 regresara 9.
	* @param sSigSubKey parte de la llave sin los ultimos 8 caracteres.
	* @param sMsg Mensaje en caso de error.
	* @return Valor numerico de la maxima llave anterior a sSigSubKey. 0 si no existe.
	*/
	public long maxKey(String sSigSubKey, String[] sMsg) {   

		long lMax = 0;
		int iReg = 0;

		// The insertion point of sSigSubKey is found, and the key just before it is the largest
		// key below sSigSubKey.
		iReg  = buscarIndice(sSigSubKey); 
       	if (iReg < 0)
       		iReg = -(iReg + 1);

       	if (iReg > 0)
		    lMax = (long)Long.parseLong(vKey.elementAt(iReg-1).toString().substring(4,12));
	  	return (lMax);
   }

	/**
	* Este metodo se encarga de ordenar el indice de llaves.
	* @param pVector Vector con los datos.
	* @return Vector ordenado.
	*/
	public Vector Sort(Vector pVector){
		QuickSort(0, pVector.size()-1);
		return pVector;
	}
	
	/**
	 * Regresa la informacion coincidente con el criterio especificado por los parametros.
	 * @param sFirstKey La primera llave coincidente con el criterio.
	 * @param sCadena Valor que debe coincidir en la posicion iEnItem del registro.
	 * @param iEnItem El valor de item que se debe de hacer referencia del registro.
	 * @param vR Vector que contiene los resultados de la busqueda.
	 * @param sMsg Variable donde se indica algun error o algun mensaje de informacion.
	 * @return Valor que indica si encontro o no algo. 0 Si se encontro. -1 En caso contrario.
	 */
	public int busqueda(String sFirstKey, String sCadena, int iEnItem, Vector vR, String[] sMsg)	{
		// validar que la llave ingresada tenga la longitud de la llave del archivo
		if (sFirstKey.trim().length() != m_iLenLlave)	{
			sMsg[0] = "Lontitud de la primera llave incorrecta.";
			return (-1);
		}
		// Busca el indice segun la llave recibida
		int m_iNoRegIni = buscarIndice(sFirstKey);
		if (m_iNoRegIni < 0)
			m_iNoRegIni = -(m_iNoRegIni + 1);
		Vector vCampos = new Vector(1,1);

		// Limpia el vector para que contenga la informacion de la busqueda.
		vR.clear();
		
		// Walks the index from the position of sFirstKey. iEnItem counts from 0 here, and only the
		// key of the first matching record is returned.
		for(int iReg = m_iNoRegIni ; iReg < vKey.size()  ; iReg++)	{
			lee(((Integer)vReg.elementAt(iReg)).intValue(), vCampos, sMsg);
			if(Utilerias.getValor(vCampos.elementAt(iEnItem).toString().trim()).equals(sCadena))	{
				vR.add(vCampos.elementAt(0));
				break;
		    }
		}
		
		if (vR.size() == 0)	{
			sMsg[0] = "No se encontraron registros con el criterio solicitado.";
			return (-1);
		}

		sMsg[0] = "Busqueda correcta.";
		return (0);
	}
	
	
	/**
	 * El metodo permite regresar el registro que se encuentra alojado entro del rango de llaves proporcionado,
	 * junto con su caracteristica.
	 * @param sFirstKey Llave inicial.
	 * @param sLastKey LLave final.
	 * @param bTipo EL tipo de registros a obtener.
	 * @param vR Vector donde se almacena la informacion obtenida.
	 * @param sMsg Mensaje opcional para algun error o mensaje.
	 * @return 0 en caso de exito o -1 en caso de que no se pudo realizar la busqueda.
	 */
	public int BuscaPropiedades(String sFirstKey, String sLastKey, byte bTipo, Vector vR, String[] sMsg)	{
		// validar que la llave ingresada tenga la longitud de la llave del archivo
		if (sFirstKey.trim().length() != m_iLenLlave)	{
			sMsg[0] = "Longitud de la primera llave incorrecta.";
			return (-1);
		}
		// Busca el indice segun la llave recibida
		int m_iNoRegIni = buscarIndice(sFirstKey);
		if (m_iNoRegIni < 0)
			m_iNoRegIni = -(m_iNoRegIni + 1);
		Vector vCampos = new Vector(1,1);

		// Limpia el vector para que contenga la informacion de la busqueda.
		vR.clear();
		int propiedad;
		for(int iReg = m_iNoRegIni ; iReg < vKey.size()  ; iReg++)	{
			lee(((Integer)vReg.elementAt(iReg)).intValue(), vCampos, sMsg);
			int iRegFisico = ((Integer)vReg.elementAt(iReg)).intValue();
			if(bTipo == -1) // Todos los registros
				vR.add(new CPropiedadesPag(vCampos.elementAt(0).toString(), iRegFisico, Utilerias.getPropiedad(vCampos.elementAt(1).toString())));
			else if(bTipo == 0)	{ // Mandar a imprimir
				// An empty property counts as 0. bTipo -1 takes every record, 0 only property 0
				// and 2 only property 2.
				propiedad = (Utilerias.getPropiedad(vCampos.elementAt(1).toString()).equals("")) ? 0 : Byte.parseByte(Utilerias.getPropiedad(vCampos.elementAt(1).toString()));
				if(propiedad == 0)	{
					vR.add(new CPropiedadesPag(vCampos.elementAt(0).toString(), iRegFisico, Utilerias.getPropiedad(vCampos.elementAt(1).toString())));
				}
			} else if(bTipo == 2)	{ // Registros impresos.
				propiedad = (Utilerias.getPropiedad(vCampos.elementAt(1).toString()).equals("")) ? 0 : Byte.parseByte(Utilerias.getPropiedad(vCampos.elementAt(1).toString()));
				if(propiedad == 2)	{
					vR.add(new CPropiedadesPag(vCampos.elementAt(0).toString(), iRegFisico, Utilerias.getPropiedad(vCampos.elementAt(1).toString())));
				}
			}
			// The range includes sLastKey and ends once that key is read.
			if(vCampos.elementAt(0).toString().equals(sLastKey))
				break;
			
		}
		if (vR.size() == 0)	{
			sMsg[0] = "No se encontraron registros con el criterio solicitado.";
			return (-1);
		}

		sMsg[0] = "Busqueda correcta.";
		return (0);
	}

	/**
	 * El metodo permite regresar el registro que se encuentra alojado entro del rango de llaves proporcionado,
	 * junto con su caracteristica.
	 * @param sFirstKey Llave inicial.
	 * @param sLastKey LLave final.
	 * @param bTipo EL tipo de registros a obtener.
	 * @param vR Vector donde se almacena la informacion obtenida.
	 * @param sMsg Mensaje opcional para algun error o mensaje.
	 * @return 0 en caso de exito o -1 en caso de que no se pudo realizar la busqueda.
	 */
	public int BuscaPropiedades2(String sFirstKey, String sLastKey, byte bTipo, Vector vR, String[] sMsg)	{
		// validar que la llave ingresada tenga la longitud de la llave del archivo
		if (sFirstKey.trim().length() != m_iLenLlave)	{
			sMsg[0] = "Longitud de la primera llave incorrecta.";
			return (-1);
		}
		// Busca el indice segun la llave recibida
		int m_iNoRegIni = buscarIndice(sFirstKey);
		if (m_iNoRegIni < 0)
			m_iNoRegIni = -(m_iNoRegIni + 1);
		int m_iNoRegFin = buscarIndice(sLastKey);
		
		Vector vCampos = new Vector(1,1);

		vR.clear();
		int propiedad;

		// Only fields 0 (key) and 1 (property) are read, through lee6.
		Vector vPosiciones = new Vector(1,1);
		vPosiciones.addElement(new Integer(0));
		vPosiciones.addElement(new Integer(1));

		// Both ends are index positions from buscarIndice, and the range includes the last one.
		for(int iReg = m_iNoRegIni ; iReg <= m_iNoRegFin  ; iReg++)	{
			vCampos.clear();

			lee6(((Integer)vReg.elementAt(iReg)).intValue(), vPosiciones, vCampos, sMsg);

			String llave = (String) vCampos.elementAt(0);

			int iRegFisico = ((Integer)vReg.elementAt(iReg)).intValue();
			if(bTipo == -1) // Todos los registros
				vR.add(new CPropiedadesPag(vCampos.elementAt(0).toString(), iRegFisico, Utilerias.getPropiedad(vCampos.elementAt(1).toString())));
			else if(bTipo == 0)	{ // Mandar a imprimir
				propiedad = (Utilerias.getPropiedad(vCampos.elementAt(1).toString()).equals("")) ? 0 : Byte.parseByte(Utilerias.getPropiedad(vCampos.elementAt(1).toString()));
				if(propiedad == 0)	{
					vR.add(new CPropiedadesPag(vCampos.elementAt(0).toString(), iRegFisico, Utilerias.getPropiedad(vCampos.elementAt(1).toString())));
				}
			} else if(bTipo == 2)	{ // Registros impresos.
				propiedad = (Utilerias.getPropiedad(vCampos.elementAt(1).toString()).equals("")) ? 0 : Byte.parseByte(Utilerias.getPropiedad(vCampos.elementAt(1).toString()));
				if(propiedad == 2)	{
					vR.add(new CPropiedadesPag(vCampos.elementAt(0).toString(), iRegFisico, Utilerias.getPropiedad(vCampos.elementAt(1).toString())));
				}
			}
		}
		if (vR.size() == 0)	{
			sMsg[0] = "No se encontraron registros con el criterio solicitado.";
			return (-1);
		}

		sMsg[0] = "Busqueda correcta.";
		return (0);
	}


	
	/**
	 * Este metodo se encarga de regresar la primera llave indexada en el archivo.
	 * @param sMsg Variable donde se hace referencia algun mensaje a desplegar. Usualmente el mensaje indica error.
	 * @return Cadena donde se haya la primera llave.
	 */
	public String PrimeraLlave(String[] sMsg)	{
		return ((String)vKey.firstElement());
	}
	
	/**
	 * Este metodo se encarga de regresar la ultima llave indexada en el archivo.
	 * @param sMsg Variable donde se hace referencia algun mensaje a desplegar. Usualmente el mensaje indica error.
	 * @return Cadena donde se haya la ultima llave.
	 */
	public String UltimaLlave(String[] sMsg)	{
		return ((String)vKey.lastElement());
	}


	/**
	 * Regresa la informacion que se encuentra entre las dos llaves pasadas como parametros que coincide con el dato especificado.
	 * @param sFirstKey Cadena con la llave inicial
	 * @param sLastKey Cadena con la llave final
	 * @param iEnItem Numero de dato que se debe de revisar
	 * @param vR Vector donde se almacena la informacion obtenida
	 * @param sMsg Mensaje en caso de error.
	 * @return valor que indica el resultado de la operacion.
	 */
	public int busquedaTabla(String sFirstKey, String sLastKey, int iEnItem, Vector vR, String[] sMsg)	{
		// validar que la llave ingresada tenga la longitud de la llave del archivo
		if (sFirstKey.trim().length() != m_iLenLlave)	{
			sMsg[0] = "Lontitud de la primera llave incorrecta.";
			return (-1);
		}
		// Busca el indice segun la llave recibida
		int m_iNoRegIni = buscarIndice(sFirstKey);
		if (m_iNoRegIni < 0)
			m_iNoRegIni = -(m_iNoRegIni + 1);
		long lLastKey = maxKey(sLastKey, CParam.sMsgArch);
		// The last key is rebuilt as the first 4 characters of sFirstKey followed by the number
		// zero-padded to 8 digits: 9 gives "00000009".
		sLastKey = sFirstKey.substring(0,4) + ValidaKey(String.valueOf(lLastKey).trim(), 8, 1, 0);
		Vector vCampos = new Vector(1,1);

		// Limpia el vector para que contenga la informacion de la busqueda.
		vR.clear();
		
		for(int iReg = m_iNoRegIni ; iReg < vKey.size()  ; iReg++)	{
			lee(((Integer)vReg.elementAt(iReg)).intValue(), vCampos, sMsg);
			if(!Utilerias.getValor(vCampos.elementAt(iEnItem).toString().trim()).equals(""))	{
				vR.add(vCampos.elementAt(0));
			}
			if(vCampos.elementAt(0).toString().equals(sLastKey))
				break;
			
		}
		if (vR.size() == 0)	{
			sMsg[0] = "No se encontraron registros con el criterio solicitado.";
			return (-1);
		}

		sMsg[0] = "Busqueda correcta.";
		return (0);
	}	

	
	
	/**
	 * Este metodo me regresa la cantidad total de registros sin indexar.
	 * @return int
	 */
	public int getNoRegsSinIndexar() {
		try	{
			return (int)(m_raf.length() / m_iLenCadena);
		}
		catch (IOException ioe)	{
			return 0;	
		}
	}
	

	/**
	 * Este metodo me regresa la cantidad total de registros para eliminar.
	 * @return int
	 */
	public int getRegParaEliminar() {
		int cuentaEliminados = 0;

		// Counts deleted entries still in the index by their "~" prefix.
		for(int i=0;i<vKey.size();i++)	{
			if(((String)vKey.elementAt(i)).startsWith(CHARBORRADO))	{
				cuentaEliminados++;
			}
		}
		
		return cuentaEliminados;
	}
	
	/**
	 * El metodo permite obtener el conjunto de campos que se indicaron. 
	 * @param sSubKey Parte inicial de la llave de los registros a leer.
	 * @param pNoItem Vector en el que se indica el numero de campos a extraer 
	 * @param vR Vector en el que se alamcena la informacion obtenida
	 * @param sMsg Mensaje en donde se indica algun error o alguna informacion.
	 * @param pkeyRegistro Llave del registro que se excluye de la busqueda
	 * @return 0 en caso de haber logrado extraer la informacion o -1 en caso de error
	 */
	public synchronized int obtenItemsM(String sSubKey, Vector pNoItem, Vector vR, String[] sMsg, String pkeyRegistro)	{
		int			inicio = 0;		
		int			fin = 0;
				
		if(accesa(sMsg) < 0) {
		    return (-1);
		}
		
		if (m_iNoRegs == 0)	{
			sMsg[0]= "Archivo vacio";	
			return (-1);
		}

		int iResult = 0;
		
	
		inicio = -1;
	    fin = vKey.size();
	    
	    for(int contador = 0; contador < vKey.size(); contador++) {
	    	if (((String)vKey.elementAt(contador)).startsWith(sSubKey)) {
	        		inicio = contador;
	        		break;
	        	}
		    }
	    if (inicio < 0) {
			sMsg[0] = new String("No encontro informacion.");
			return (-1);
		    }
	    for(int contador = inicio + 1; contador < vKey.size(); contador++) {
			if (!((String)vKey.elementAt(contador)).startsWith(sSubKey)) {
	        		fin = contador;
	        		break;
			    }
	        }
	   
		vR.clear();
		
	

		for(int y = inicio; y < fin; y++)	{
			
			if(!((String)vKey.elementAt(y)).equalsIgnoreCase(pkeyRegistro))	{
				// Each record adds its concatenated field text to vR once, and equal texts from
				// different records appear only once.
				iResult = leeM(((Integer)vReg.elementAt(y)).intValue(), pNoItem, vR, sMsg);
			}
		    if(iResult < 0)	{
		    	sMsg[0] = new String("Error al leer archivo de información. " + sMsg[0]);
		    	vR.clear();
		    	return (-1);			
			}			
			
		}

	    if(vR.size() <= 0) {
        	sMsg[0] = new String("No encontro informacion.");
        	return (-1);
	    }
	    
	    sMsg[0] = new String("Si encontro informacion.");
	    return (0);

	}
	

	/**
	 * Este metodo se encarga de agregar, en orden y sin repetidos, la llave formada por los campos indicados.
	 * @param iNoReg  Numero de renglon.
	 * @param vNoCampo Vector con los numeros de campo.
	 * @param vRegistro Vector del registro para agregar el resultado.
	 * @param sMsg Variable donde se indicará algun error o mensaje.
	 * @return -1 en caso de error, 0 en caso contrario.
	 */
	public synchronized int leeM(int iNoReg, Vector vNoCampo, Vector vRegistro, String[] sMsg)	{
	    if (accesa(sMsg) < 0) {
			return (-1);
		}
	    
	    
	    StringBuffer miBuffer = new StringBuffer();	    
	    int i = 0;
	    int campo = 0;
	    char c = ' ';
	    int b = 0;
	    
	
		try	{
			if ((long)(iNoReg - 1) * m_iLenCadena > m_raf.length() || iNoReg <= 0) {
				sMsg[0] = new String("Numero de Registro inexistente");
			    return (-1);
			}
				 				

		    m_raf.seek((long)(iNoReg - 1)*m_iLenCadena);
			StringBuffer miLlave = new StringBuffer();
			
			for (i=0; i < m_iLenCadena; i++) {
				b = m_raf.read();
				c = (char)b;
				if (c != '|') {
					miBuffer.append(c);

					if (i == m_iLenCadena-1) {
						if (vNoCampo.indexOf(new Integer(campo))>=0)	{
							miLlave.append(Utilerias.getValor(miBuffer.toString()));
						}					
						miBuffer.setLength(0);
						campo++;
						if (((Integer)Collections.max(vNoCampo.subList(0, vNoCampo.size()))).intValue() < campo) break;
					}
				} else {
					if (vNoCampo.indexOf(new Integer(campo))>=0)	{
						miLlave.append(Utilerias.getValor(miBuffer.toString()));
					}					
					miBuffer.setLength(0);
					campo++;
					if (((Integer)Collections.max(vNoCampo.subList(0, vNoCampo.size()))).intValue() < campo) break;
				}
			}
			if (miLlave.length() > 0)	{
				String stMiLlave = miLlave.toString();
				// The new text is inserted at its sorted position and only when absent, so
				// vRegistro must already be sorted and stays sorted without duplicates.
				int iReg = Collections.binarySearch(vRegistro, stMiLlave);
				if (iReg < 0) vRegistro.add(-(iReg + 1), stMiLlave);
			}
		} catch (IOException ioe) {
		  sMsg[0] = "Error: " + ioe.getMessage();
		  return (-1);
		}
			
		sMsg[0] = new String("Correcto.");
		return (0);
	}	
	
	
	
	/**
	 * close
	 * No cierra el apuntador del archivo ni elimina la instancia.
	 */
	public synchronized void cerrar() {
		// Leaves the file handle open and the instance cached.
		cerrar(false);
	}


	/**
	 * close
	 * @param cierraApuntadorArchivo Valor true para cerrar la instancia del archivo.
	 */
	public synchronized void cerrar(boolean cierraApuntadorArchivo)	{
		// Only true closes the handle. A close failure is ignored.
		if(cierraApuntadorArchivo)	{
			try {
				m_raf.close();
			} catch (IOException ioe) {
			}
		}
	}
	
	/**
	* Metodo para buscar en el archivo si existe una coincidencia
	* @param beginRow Lo que se buscara si existe una coincidencia.
	* @return Vector conteniendo lo encontrado.
	*/
	public Vector searchRow(String beginRow)	{
		return searchRow(beginRow, null);
	}

	/**
	 * Metodo para buscar los renglones del archivo que inician con beginRow.
	 * @param beginRow
	 * @param key
	 * @return Vector con arreglos de renglon encontrado y su posicion en el archivo.
	 */
	public Vector searchRow(String beginRow, String key)	{
		RandomAccessFile raf = m_raf;
    	byte[] b = new byte[m_iLenCadena];
    	int sizeVector = vKey.size();
    	Vector vector = new Vector();
    	long offset = 0;
    	String line = null;
    	int positionKey = -1;

    	// Scans as many slots as the index has entries, starting at byte 0. It returns {trimmed
    	// record text, Long byte offset} for every slot whose text starts with beginRow.
    	for (int index=0; index<sizeVector; index++){
    		offset = index * m_iLenCadena;
    		try{
    			raf.seek(offset);
    			raf.read(b, 0, m_iLenCadena);
    		}catch(IOException e){
    			e.printStackTrace();
    		}
    		line = new String(b, Charset.forName("ISO-8859-1"));
    		if (line.startsWith(beginRow))	{
    			Object[] returnValue = new Object[2];
    			returnValue[0] = line.trim();
    			// The offset is the byte position of the slot, not its 1-based record number.
    			returnValue[1] = new Long(offset);
    			vector.add(returnValue);
    		}
		}
    	return vector;
	}

}// FileMovs
