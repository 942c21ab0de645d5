/*
 * Checks and stores the lines of an import file as occurrences of one section of a form. After the
 * setters supply the form, section, separator, load date and time and the saved keys,
 * armaCamposFiscales fills camposFiscales, which callers read through getCamposFiscalesM and pass
 * back to validaDato and guardaDato. validaDato splits and checks one line, adding its key to
 * llaves so a later line with the same key fails; guardaDato writes the line one record per page
 * into a FileMovs and adds to totalesSecPag. Both reset mensaje, which holds the last failure.
 */
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Valida y carga las líneas de un archivo de importación en las ocurrencias de una sección.
 *
 * Cada renglón de los campos fiscales (armaCamposFiscales) describe un campo de la sección:
 * [0] "1" si el campo se importa, [1] "20" si se captura (visible y editable), [2] número de
 * página, [3] "10" si la página tiene campos requeridos y "11" si es opcional, [4] índice del
 * campo en la página, [5] clave del campo, [6] "32" si es campo llave y [7] formato de
 * decimales (vacío: sin formato). Las columnas de una línea son, en orden, los renglones con
 * [0] "1" y [1] "20", ordenados por página y campo.
 */
public class CValidacionCarga {

	private static final String IMPORTABLE = "1";
	private static final String CAPTURABLE = "20";
	private static final String PAGINA_REQUERIDA = "10";
	private static final String PAGINA_OPCIONAL = "11";
	private static final String LLAVE = "32";

	private Formulario formulario;
	private int numSeccion;
	/**
	 * Separator used by validaDato to split a line; SeparaEnToken takes its own.
	 */
	private String separador = "|";
	private String nombreTablaHistorico = "";
	private String nombreTablaTotales = "";
	private int subtipo = 0;
	private String fechaCarga = "";
	private String horaCarga = "";
	/**
	 * Replaced after each field with what acumulaTotalesImportacion returns, so it carries totals
	 * across every saved line.
	 */
	private Vector totalesSecPag = new Vector(1, 1);
	private String[] valoresLinea;
	private Vector camposFiscales = new Vector(1, 1);
	/**
	 * Kept in ascending order: validaDato searches it with Collections.binarySearch and inserts at
	 * the returned point.
	 */
	private Vector llaves = new Vector(1, 1);
	private int totRegActuales = 0;
	private String mensaje = "";

	public void setFormulario(Formulario pFormulario) { formulario = pFormulario; }
	public Formulario getFormulario() { return formulario; }
	public void setNumSeccion(int pNumSeccion) { numSeccion = pNumSeccion; }
	public int getNumSeccion() { return numSeccion; }
	public void setSeparador(String pSeparador) { separador = pSeparador; }
	public String getSeparador() { return separador; }
	public void setNombreTablaHistorico(String pNombre) { nombreTablaHistorico = pNombre; }
	public String getNombreTablaHistorico() { return nombreTablaHistorico; }
	public void setNombreTablaTotales(String pNombre) { nombreTablaTotales = pNombre; }
	public String getNombreTablaTotales() { return nombreTablaTotales; }
	public void setSubtipo(int pSubtipo) { subtipo = pSubtipo; }
	public int getSubtipo() { return subtipo; }
	public void setFechaCarga(String pFecha) { fechaCarga = pFecha; }
	public String getFechaCarga() { return fechaCarga; }
	public void setHoraCarga(String pHora) { horaCarga = pHora; }
	public String getHoraCarga() { return horaCarga; }
	public void setTotalesSecPag(Vector pTotales) { totalesSecPag = pTotales; }
	public Vector getTotalesSecPag() { return totalesSecPag; }
	public void setValoresLinea(String[] pValores) { valoresLinea = pValores; }
	public String[] getValoresLinea() { return valoresLinea; }
	public Vector getCamposFiscalesM() { return camposFiscales; }
	public void setTotRegActuales(int pTotal) { totRegActuales = pTotal; }
	public String getMensaje() { return mensaje; }

	/**
	 * Llaves ya guardadas en la sección: textos ordenados con los valores de los campos llave
	 * concatenados. Las líneas cargadas se agregan para detectar llaves repetidas.
	 */
	public void setLLaves(Vector pLlaves) {
		// The vector is stored, not copied, so keys added by validaDato also show up in the
		// caller's vector; it must already be sorted for the binary search.
		llaves = (pLlaves == null) ? new Vector(1, 1) : pLlaves;
	}

	public void armaCamposFiscales() {
		// Cleared first so a second call does not append the rows again.
		camposFiscales.clear();
		Seccion seccion = formulario.getSeccion(numSeccion);
		for (int pag = 0; pag < seccion.getNumeroPaginas(); pag++) {
			Pagina pagina = seccion.getPagina(pag);
			boolean requerida = false;
			// Object 0 of every page is skipped here and below; the page counts as required when
			// any importable object on it is required, so all its rows get the same [3] flag.
			for (int obj = 1; obj < pagina.getNumeroPropiedades(); obj++)
				requerida |= importable(pagina.getPropiedades(obj)) && pagina.getPropiedades(obj).getRequerido();
			for (int obj = 1; obj < pagina.getNumeroPropiedades(); obj++) {
				Propiedades prop = pagina.getPropiedades(obj);
				camposFiscales.addElement(new String[] {
					importable(prop) ? IMPORTABLE : "0",
					prop.getVisible() && prop.getEditable() ? CAPTURABLE : "0",
					String.valueOf(pag),
					requerida ? PAGINA_REQUERIDA : PAGINA_OPCIONAL,
					String.valueOf(obj),
					prop.getCampoClave(),
					prop.getLlave() ? LLAVE : "0",
					""});
			}
		}
	}

	/**
	 * Se importan las cajas de texto, listas y áreas de texto normales o constantes; los campos
	 * de carga (marca 3) y contador (marca 4) los llena la carga. El campo 0 de cada página
	 * guarda el resultado de la página.
	 */
	private static boolean importable(Propiedades pProp) {
		byte c = pProp.getComponente();
		// Visibility and editability are not checked here; esColumna adds them through the [1]
		// flag.
		return (c == Propiedades.COMPONENTE_CAJA_TEXTO || c == Propiedades.COMPONENTE_CAJA_LISTA
				|| c == Propiedades.COMPONENTE_AREA_TEXTO)
			&& (pProp.getCampo() == Propiedades.CAMPO_NORMAL || pProp.getCampo() == Propiedades.CAMPO_CONSTANTE)
			&& pProp.getMarca() != 3 && pProp.getMarca() != 4;
	}

	private static boolean esColumna(String[] pCampo) {
		return pCampo[0].equals(IMPORTABLE) && pCampo[1].equals(CAPTURABLE);
	}

	private Propiedades propiedades(String[] pCampo) {
		// Turns the page and object numbers stored as text in [2] and [4] back into the field's
		// properties.
		return formulario.getSeccion(numSeccion).getPagina(Integer.parseInt(pCampo[2]))
			.getPropiedades(Integer.parseInt(pCampo[4]));
	}

	/**
	 * Cuenta los campos requeridos que se importan.
	 */
	public int ctaObjPagRequeridas(Vector pCampos) {
		int objPagRequeridas = 0;
		for (int i = 0; i < pCampos.size(); i++) {
			String[] campo = (String[]) pCampos.elementAt(i);
			// Counts per field: a required field on any page, as long as it is a column; the page
			// flag in [3] is not used.
			if (esColumna(campo) && propiedades(campo).getRequerido())
				objPagRequeridas++;
		}
		return objPagRequeridas;
	}

	public String[] SeparaEnToken(String pCadena, String pSeparador, boolean pConVacios) {
		if (pConVacios)
			return CImportarUtil.cargaValoresTxts(pCadena, pSeparador);
		Vector partes = new Vector(1, 1);
		// StringTokenizer treats each character of pSeparador as a delimiter and drops empty
		// pieces: "a||b" with "|" gives two values, not three.
		StringTokenizer st = new StringTokenizer(pCadena, pSeparador);
		while (st.hasMoreTokens())
			partes.addElement(st.nextToken());
		String[] resultado = new String[partes.size()];
		partes.copyInto(resultado);
		return resultado;
	}

	/**
	 * Valida una línea: número de columnas, requeridos, longitud, tipo de dato, catálogo de las
	 * listas y que la llave no exista ya. El mensaje dice la línea, el campo y la falla.
	 */
	public boolean validaDato(Vector pCampos, String pLinea, int pNumeroLinea) {
		mensaje = "";
		// A null result means the line could not be split; the reason comes from CImportarUtil.
		String[] valores = CImportarUtil.cargaValoresTxts(pLinea, separador);
		if (valores == null) {
			mensaje = "Línea " + pNumeroLinea + ": " + CImportarUtil.getMensaje();
			return false;
		}
		int columnas = 0;
		for (int i = 0; i < pCampos.size(); i++)
			if (esColumna((String[]) pCampos.elementAt(i)))
				columnas++;
		// A line with four values against five columns fails here, before any field is checked.
		if (valores.length != columnas) {
			mensaje = "Línea " + pNumeroLinea + ": se esperaban " + columnas + " campos y tiene " + valores.length + ".";
			return false;
		}
		StringBuffer llave = new StringBuffer();
		int col = 0;
		for (int i = 0; i < pCampos.size(); i++) {
			String[] campo = (String[]) pCampos.elementAt(i);
			if (!esColumna(campo))
				continue;
			Propiedades prop = propiedades(campo);
			// Values are consumed in the order of the column rows; col, already incremented, is
			// the 1-based column number in the message.
			String valor = valores[col++].trim();
			String error = validaValor(prop, valor);
			if (error != null) {
				mensaje = "Línea " + pNumeroLinea + ", campo " + col + " (" + prop.getDescripcion() + "): " + error;
				return false;
			}
			// Key fields are joined in column order with no separator, so values AB and 12 form
			// the key AB12.
			if (campo[6].equals(LLAVE))
				llave.append(valor);
		}
		// Lines with no key fields, or only empty ones, skip the duplicate check.
		if (llave.length() > 0) {
			int idx = Collections.binarySearch(llaves, llave.toString());
			if (idx >= 0) {
				mensaje = "Línea " + pNumeroLinea + ": la llave " + llave + " ya existe.";
				return false;
			}
			// binarySearch returns minus the insertion point minus one when absent: with llaves
			// holding A and C, key B gives -2 and is inserted at 1, keeping the list sorted.
			llaves.add(-(idx + 1), llave.toString());
		}
		return true;
	}

	private String validaValor(Propiedades pProp, String pValor) {
		// An empty value ends the checks: an error if required, otherwise accepted.
		if (pValor.length() == 0)
			return pProp.getRequerido() ? "el campo es requerido." : null;
		if (pProp.getLongitudMaxima() > 0 && pValor.length() > pProp.getLongitudMaxima())
			return "excede la longitud máxima de " + pProp.getLongitudMaxima() + ".";
		// List boxes are checked only against their catalog, never by data type.
		if (pProp.getComponente() == Propiedades.COMPONENTE_CAJA_LISTA)
			return existeEnCatalogo(pProp, pValor) ? null : "el valor no está en el catálogo.";
		// Types not listed here, such as 4, accept any value that passed the length check.
		switch (pProp.getTipo()) {
			case 1:
				return soloCaracteres(pValor, false, pProp.getEspeciales()) ? null : "solo admite letras.";
			case 2:
				return Utilerias.esValorNumerico(pValor) && pProp.getNumerico().validarRango(pValor)
					? null : "no es un número dentro del rango.";
			case 3:
				return soloCaracteres(pValor, true, pProp.getEspeciales()) ? null : "solo admite letras y números.";
			case 5:
				ValidarRFC rfc = new ValidarRFC(pValor.toUpperCase(), pProp.getRFC().getTipoPersona());
				// The RFC settings pick the full check or the one without homoclave; the value is
				// uppercased first, as guardaDato does when storing.
				boolean rfcValido = pProp.getRFC().getRequiereHomoclave() ? rfc.validarRFCCompleto() : rfc.validarRFCSinHomoclave();
				return rfcValido ? null : "RFC inválido. " + rfc.getMensaje();
			case 6:
				ValidarCURP curp = new ValidarCURP(pValor.toUpperCase());
				return curp.validaCURP() ? null : "CURP inválida. " + curp.getMensaje();
			case 7:
				return fechaValida(pProp.getFecha(), pValor) ? null : "fecha inválida.";
			default:
				return null;
		}
	}

	/**
	 * Accepts letters of any script, spaces, digits when pDigitos is set and any character listed
	 * in pEspeciales; an empty value passes.
	 */
	private static boolean soloCaracteres(String pValor, boolean pDigitos, String pEspeciales) {
		for (int i = 0; i < pValor.length(); i++) {
			char c = pValor.charAt(i);
			if (!(Character.isLetter(c) || c == ' ' || (pDigitos && Character.isDigit(c))
					|| (pEspeciales != null && pEspeciales.indexOf(c) >= 0)))
				return false;
		}
		return true;
	}

	private static boolean fechaValida(Fecha pFecha, String pValor) {
		String sep = pFecha.getSeparadorCaptura() == null ? "" : pFecha.getSeparadorCaptura();
		String patron;
		switch (pFecha.getFormatoFechaCaptura()) {
			// Format constants pick the pattern; anything else falls back to day, month, year,
			// each joined by the capture separator.
			case Fecha.FORMATO_FECHA_AAAAMMDD: patron = "yyyy" + sep + "MM" + sep + "dd"; break;
			case Fecha.FORMATO_FECHA_MMAAAA: patron = "MM" + sep + "yyyy"; break;
			case Fecha.FORMATO_FECHA_AAAAMM: patron = "yyyy" + sep + "MM"; break;
			case Fecha.FORMATO_FECHA_AAAA: patron = "yyyy"; break;
			default: patron = "dd" + sep + "MM" + sep + "yyyy";
		}
		// Equal length is required, so a one-digit day or month is rejected even though
		// SimpleDateFormat would parse it.
		if (pValor.length() != patron.length())
			return false;
		SimpleDateFormat formato = new SimpleDateFormat(patron);
		// Non-lenient parsing rejects day 32 or month 13 instead of rolling them over.
		formato.setLenient(false);
		ParsePosition posicion = new ParsePosition(0);
		// The parse must also consume the whole value, so trailing characters fail.
		return formato.parse(pValor, posicion) != null && posicion.getIndex() == pValor.length();
	}

	private boolean existeEnCatalogo(Propiedades pProp, String pValor) {
		// Internal catalogs come from a file named from the form's key with the jar extension;
		// others from the external resource.
		String recurso = pProp.getCatalogoInterno()
			? Utilerias.getNombreArchivo(formulario.getClave(), "jar") : Catalogo.CATALOGO_RECURSO_EXTERNO;
		Catalogo catalogo = CImpCacheCatalogos.abrirParaCargaBatch(CImportarUtil.RUTA_APLICACION + recurso,
			pProp.getNombreCatalogo() + "." + Catalogo.EXTENSION_CATALOGO, pProp.getOrdenCatalogo());
		if (catalogo == null)
			return false;
		Vector elementos = catalogo.getElementos();
		// The match is exact and case-sensitive against each element's trimmed key; a catalog that
		// fails to open accepts nothing.
		for (int i = 0; i < elementos.size(); i++)
			if (((Elemento) elementos.elementAt(i)).getClave().trim().equals(pValor))
				return true;
		return false;
	}

	/**
	 * Graba la línea como la ocurrencia pOcurrencia de la sección, un registro por página.
	 * El campo 0 guarda el resultado de la página, el de carga (marca 3) la clave de la carga
	 * ("C" + fecha + hora) y el contador (marca 4) un 1; los de marca 1 y 4 se suman a los totales.
	 */
	public boolean guardaDato(Vector pCampos, FileMovs pArchDatos, String[] pValores, long pOcurrencia) {
		mensaje = "";
		// Null values mean the caller's split failed; its reason is taken from CImportarUtil.
		if (pValores == null) {
			mensaje = CImportarUtil.getMensaje();
			return false;
		}
		Seccion seccion = formulario.getSeccion(numSeccion);
		String[][] datos = new String[seccion.getNumeroPaginas()][];
		for (int pag = 0; pag < datos.length; pag++) {
			Pagina pagina = seccion.getPagina(pag);
			// Cell 0 holds the key and cell obj + 1 holds object obj, which is why CJDBusqueda
			// reads field c at element c + 1.
			datos[pag] = new String[pagina.getNumeroPropiedades() + 1];
			// Key layout: section and page with width 2, then the occurrence with width 8;
			// CJDBusqueda reads the occurrence back from characters 4 to 11.
			datos[pag][0] = FileMovs.ValidaKey(String.valueOf(numSeccion), 2, 1, 0)
				+ FileMovs.ValidaKey(String.valueOf(pag), 2, 1, 0)
				+ FileMovs.ValidaKey(String.valueOf(pOcurrencia), 8, 1, 0);
			for (int obj = 0; obj < pagina.getNumeroPropiedades(); obj++) {
				Propiedades prop = pagina.getPropiedades(obj);
				String valor = "";
				if (obj == 0)
					valor = String.valueOf(CImportarUtil.resultadoPropiedad(numSeccion, pag, formulario.getClave()));
				else if (prop.getMarca() == 3)
					valor = CImportarUtil.TIPO_CARGA_IMPORTACION + fechaCarga + horaCarga;
				else if (prop.getMarca() == 4)
					valor = "1";
				// Object 0 stores an empty value followed by the page result after the separator;
				// every other object stores its value, then its property string.
				datos[pag][obj + 1] = (obj == 0 ? "" : valor) + Propiedades.SEPARADOR_PROPIEDADES
					+ (obj == 0 ? valor : String.valueOf(CImportarUtil.getPropiedad(prop)));
			}
		}
		// Second pass: only the column fields overwrite their default cells with the line's
		// values, in the same column order validaDato used.
		int col = 0;
		for (int i = 0; i < pCampos.size(); i++) {
			String[] campo = (String[]) pCampos.elementAt(i);
			if (!esColumna(campo))
				continue;
			// Guards against a values array shorter than the columns, which validaDato would have
			// refused.
			if (col >= pValores.length) {
				mensaje = "La línea tiene menos campos que el formato.";
				return false;
			}
			Propiedades prop = propiedades(campo);
			String valor = pValores[col++].trim();
			if (prop.getTipo() == 2 && valor.length() > 0) {
				// RellenarCeros 2 and 1 choose rellenarConCaracterDerecha or
				// rellenarConCaracterIzquierda with '0' and the numeric maximum length; other
				// settings store the value as read.
				if (prop.getNumerico().getRellenarCeros() == 2)
					valor = Utilerias.rellenarConCaracterDerecha(valor, prop.getNumerico().getLongitudMaxima(), '0');
				else if (prop.getNumerico().getRellenarCeros() == 1)
					valor = Utilerias.rellenarConCaracterIzquierda(valor, prop.getNumerico().getLongitudMaxima(), '0');
			} else if (prop.getTipo() == 5 || prop.getTipo() == 6) {
				valor = valor.toUpperCase();
			}
			int pag = Integer.parseInt(campo[2]), obj = Integer.parseInt(campo[4]);
			datos[pag][obj + 1] = valor + Propiedades.SEPARADOR_PROPIEDADES + CImportarUtil.getPropiedad(prop);
		}
		for (int pag = 0; pag < datos.length; pag++) {
			Pagina pagina = seccion.getPagina(pag);
			for (int obj = 1; obj < pagina.getNumeroPropiedades(); obj++) {
				Propiedades prop = pagina.getPropiedades(obj);
				// Marks 1 and 4 add the stored value to the totals; counter fields hold 1, so they
				// count the lines saved.
				if (prop.getMarca() == 1 || prop.getMarca() == 4)
					totalesSecPag = CImportarUtil.acumulaTotalesImportacion(totalesSecPag, prop.getCampoClave(),
						Utilerias.getValor(datos[pag][obj + 1]));
			}
			// Each page's record goes out in turn; when grabaInf fails, pages already written and
			// their totals stay, and totRegActuales is not incremented.
			pArchDatos.borraInf(datos[pag][0], CParam.sMsgArch);
			if (pArchDatos.grabaInf(datos[pag], CParam.sMsgArch) < 0) {
				mensaje = "No se pudo guardar la ocurrencia " + (pOcurrencia + 1) + ": " + CParam.sMsgArch[0];
				return false;
			}
		}
		// Counted only after every page has been written.
		totRegActuales++;
		return true;
	}
}
