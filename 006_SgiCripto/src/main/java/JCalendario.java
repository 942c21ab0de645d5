import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.util.StringTokenizer;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Objeto JCalendario.
 *
 * Control generico para seleccion de tipos, formatos de fecha.
 *
 */
public class JCalendario extends JDialog implements ActionListener {
	private static final String versionHarvest = "drversion = @(#) DISC07342DOT : 0 : JCalendario.java";


	// ************************
	// Atributos de captura
	// ************************
	private JPanel panAñoMes = new JPanel();

		private JLabel labAño = new JLabel("A\u00F1o:");
		JComboBox cobAño = new JComboBox();
		private JLabel labMes = new JLabel("Mes:");
		JComboBox cobMes = new JComboBox();

	private JPanel panDias = new JPanel();
	private JLabel[] labDia = new JLabel[42];
	private JPanel panBotones = new JPanel();
		private JButton butAceptar = new JButton();
		private JButton butLimpiar = new JButton();
		private JButton butCancelar = new JButton();

	JTextField tefDia = new JTextField();

	// ************************
	// Atributos internos
	// ************************
	private static final int NUMERO_RENGLONES = 6;
	private static final int NUMERO_COLUMNAS = 7;
	private static final int[] DIAS_MES = {29,31,28,31,30,31,30,31,31,30,31,30,31};

	public static final int RESULTADO_ACEPTAR = 0;
	public static final int RESULTADO_LIMPIAR = 1;
	public static final int RESULTADO_CANCELAR = 2;

	Fecha fecha;
	int indiceDiaSeleccionado;
	int diaInicial;
	private int diasMes;

	// Colores
	private JDialog dialogo;
	/**
	 * Field initializers run in order, so tefDia already exists when its colors are read.
	 */
	private Color colorFondoNoSeleccionado = tefDia.getBackground();
	private Color colorFondoSiSeleccionado = tefDia.getSelectionColor();
	private Color colorTextoNoSeleccionado = tefDia.getForeground();
	private Color colorTextoSiSeleccionado = tefDia.getSelectedTextColor();

	private int resultado;
	private int añoInicial;
	private int añoFinal;


	/**
	  * Contructor de la clase JCalendario, crea una instancia del mismo
	  */
	public JCalendario(JFrame pPropietario, Fecha pFecha, String pValorFecha) {
		super(pPropietario, true);

		fecha = pFecha;
		this.setTitle(getTitulo());
		dialogo = this;
		
		// Recuperacion del año inicial a mostrar
		añoInicial = fecha.getAñoInicialFijo()==0?(Fecha.getAñoActual()+fecha.getAñoInicialActual()):fecha.getAñoInicialFijo();
		añoFinal = fecha.getAñoFinalFijo()==0?(Fecha.getAñoActual()+fecha.getAñoFinalActual()):fecha.getAñoFinalFijo();

		if (pValorFecha.length()==0) {
			int añoActual = Math.min(Math.max(Fecha.getAñoActual(),añoInicial),añoFinal);
			init(añoActual,Fecha.getMesActual(),Fecha.getDiaActual());
		} else {
			int año=0;
			int mes=0;
			int dia=0;
			// Separators are removed so the fixed offsets below apply. For example, format 0 reads
			// the day from 0-2, the month from 2-4 and the year from 4-8.
			String valorFecha = eliminarCaracter(pValorFecha,fecha.getSeparadorCaptura());

			switch (fecha.getFormatoFechaCaptura()) {
				case 0:
					año = Integer.parseInt(valorFecha.substring(4,8));
					mes = Integer.parseInt(valorFecha.substring(2,4));
					dia = Integer.parseInt(valorFecha.substring(0,2));
					break;
				case 1:
					año = Integer.parseInt(valorFecha.substring(0,4));
					mes = Integer.parseInt(valorFecha.substring(4,6));
					dia = Integer.parseInt(valorFecha.substring(6,8));
					break;
				case 2:
					año = Integer.parseInt(valorFecha.substring(2,6));
					mes = Integer.parseInt(valorFecha.substring(0,2));
					dia = 1;
					break;
				case 3:
					año = Integer.parseInt(valorFecha.substring(0,4));
					mes = Integer.parseInt(valorFecha.substring(4,6));
					dia = 1;
					break;
				case 4:
					año = Integer.parseInt(valorFecha);
					mes = 1;
					dia = 1;
					break;
			}

			// Acomoda el año introducido vs. el permitido
			if (año<añoInicial) {
				año = añoInicial;
			} else if (año>añoFinal) {
				año = añoFinal;
			}

			init(año,mes,dia);

		}
	}

	/**
	 * Regresa el titulo a mostrar en la ventana del calendario
	 */
	private String getTitulo() {
		switch (fecha.getFormatoFechaCaptura()) {
			case 0:
				return "dd"+fecha.getSeparadorCaptura()+"mm"+fecha.getSeparadorCaptura()+"aaaa";
			case 1:
				return "aaaa"+fecha.getSeparadorCaptura()+"mm"+fecha.getSeparadorCaptura()+"dd";
			case 2:
				return "mm"+fecha.getSeparadorCaptura()+"aaaa";
			case 3:
				return "aaaa"+fecha.getSeparadorCaptura()+"mm";
			case 4:
				return "aaaa";
		}

		return "";
	}


	/**
	  * Quita un caracter de un String
	  *
	  * @param	pValor 			Cadena de la que se eliminara el caracter
	  * @param	pCaracter		Caracter a eliminar
	  *
	  * @return		Valor resultante despues de la eliminacion
	  *
	  */
	public String eliminarCaracter(String pValor, String pCaracter) {
		StringBuffer newpValor = new StringBuffer();
		// Every character of pCaracter acts as a delimiter and is dropped.
		StringTokenizer tokens =  new StringTokenizer(pValor,pCaracter,false);

	    while (tokens.hasMoreTokens()) {
			newpValor.append(tokens.nextToken());
		}

		return newpValor.toString();
	}

	/**
	 * Crea la ventana del calendario
	 */
	private void init(final int pAño, final int pMes, final int pDia) {
		this.getContentPane().setLayout(new BorderLayout());

		this.addWindowListener(
	        new java.awt.event.WindowAdapter() {
	            public void windowClosing(WindowEvent pEvento) {
	                cerrarDialogo(RESULTADO_CANCELAR);
	            }
	        }
	    );

		// Panel para el año y el mes si es necesario
		panAñoMes.setLayout(new GridLayout(fecha.tieneMes()?2:1,fecha.tieneMes()?2:1));
			panAñoMes.add(labAño);
				// Years are loaded before months because cargarMeses reads the selected year.
				// Listeners are attached after loading, so filling the lists does not rebuild the
				// grid before it exists.
				cargarAños(pAño);
				cobAño.addItemListener(
					new java.awt.event.ItemListener() {
						public void itemStateChanged(ItemEvent itemEvent) {
							if (fecha.tieneMes()) {
								cargarMeses(Integer.parseInt(getMes()));
							}
						   	generarCalendario(Integer.parseInt(getAño()),Integer.parseInt(getMes()),Integer.parseInt(getDia()));
						}
				});
			panAñoMes.add(cobAño);

		if (fecha.tieneMes()) {
			panAñoMes.add(labMes);
				cargarMeses(pMes);
				cobMes.addItemListener(
					new java.awt.event.ItemListener() {
						public void itemStateChanged(ItemEvent itemEvent) {
						   	generarCalendario(Integer.parseInt(getAño()),Integer.parseInt(getMes()),Integer.parseInt(getDia()));
						}
				});
			panAñoMes.add(cobMes);
		}
		this.getContentPane().add(panAñoMes,BorderLayout.NORTH);

		// Panel para los dias de la semana y del mes si es necesario
		panDias.setLayout(new GridLayout(NUMERO_COLUMNAS,NUMERO_COLUMNAS));
		panDias.setBorder(BorderFactory.createEtchedBorder());
			cargarDiasSemana();
			for (int indice=0; indice<labDia.length; indice++) {
				labDia[indice] = new JLabel();
				labDia[indice].addMouseListener(
					new java.awt.event.MouseAdapter() {
						public void mouseReleased(MouseEvent pEvento) {
							// Selecciona el dia correspondiente a la etiqueta pulsada
							for (int dia=0; dia<labDia.length; dia++) {
								if (labDia[dia]==pEvento.getSource()) {
									marcarIndiceDiaParaSeleccionado(dia);
								}
							}
						}
					}
				);
				panDias.add(labDia[indice]);
			}
		panDias.setVisible(fecha.tieneDia());
		this.getContentPane().add(panDias,BorderLayout.CENTER);

			tefDia.setEditable(false);
			tefDia.addFocusListener(
				new FocusAdapter() {
					public void focusGained(FocusEvent pEvento) {
						marcarDiaComoSeleccionado(true);
					}
					public void focusLost(FocusEvent pEvento) {
						marcarDiaComoSeleccionado(false);
					}
				}
			);
			tefDia.addKeyListener(
				new java.awt.event.KeyAdapter() {
					public void keyPressed(KeyEvent pEvento) {
						switch (pEvento.getKeyCode()) {
							// Arrow keys move only within the month's cells; up and down move one
							// week.
							case KeyEvent.VK_LEFT:		if (diaInicial<indiceDiaSeleccionado){
															marcarIndiceDiaParaSeleccionado(indiceDiaSeleccionado-1);
															marcarDiaComoSeleccionado(true);
														}
														break;
							case KeyEvent.VK_RIGHT:		if (diaInicial+diasMes-1>indiceDiaSeleccionado){
															marcarIndiceDiaParaSeleccionado(indiceDiaSeleccionado+1);
															marcarDiaComoSeleccionado(true);
														}
														break;
							case KeyEvent.VK_UP:		if (indiceDiaSeleccionado-NUMERO_COLUMNAS>=diaInicial) {
															marcarIndiceDiaParaSeleccionado(indiceDiaSeleccionado-NUMERO_COLUMNAS);
															marcarDiaComoSeleccionado(true);
														}
														break;
							case KeyEvent.VK_DOWN:		if (indiceDiaSeleccionado+NUMERO_COLUMNAS<=(diaInicial+diasMes-1)) {
															marcarIndiceDiaParaSeleccionado(indiceDiaSeleccionado+NUMERO_COLUMNAS);
															marcarDiaComoSeleccionado(true);
														}
														break;
							case KeyEvent.VK_ENTER:		cerrarDialogo(RESULTADO_ACEPTAR);
														break;
							case KeyEvent.VK_ESCAPE:	cerrarDialogo(RESULTADO_CANCELAR);
														break;
						}
					}
				}
			);
			tefDia.addMouseListener(
				new java.awt.event.MouseAdapter() {
					public void mouseReleased(MouseEvent pEvento) {
						tefDia.requestFocus();
					}
				}
			);

		// Panel para los botones
		butAceptar.setText("Aceptar");
		butAceptar.setMnemonic('A');
		butAceptar.addActionListener(this);
			panBotones.add(butAceptar);

		butLimpiar.setText("Limpiar");
		butLimpiar.setMnemonic('L');
		butLimpiar.addActionListener(this);
			panBotones.add(butLimpiar);

		butCancelar.setText("Cancelar");
		butCancelar.setMnemonic('C');
		butCancelar.addActionListener(this);
			panBotones.add(butCancelar);
		this.getContentPane().add(panBotones,BorderLayout.SOUTH);

		// Genera el calendario a partir de la fecha especificada
		this.generarCalendario(pAño,pMes,pDia);

        // Configuracion de la ventana
        this.setResizable(false);
		this.pack();
		Utilerias.centrarVentana(this);
	}

	/**
	  * Realiza las operaciones necesarias antes de cerrarse la ventana de dialogo, asigna el resultado de la ventana
	  *
	  * @param		pResultado		Resultado a realizar, si es con limpieza de valores o no
	  *
	  */
	final void cerrarDialogo(int pResultado) {
		// resultado defaults to 0, which equals RESULTADO_ACEPTAR, so every close path sets it
		// here before hiding. The caller reads it once the modal show returns.
		resultado = pResultado;
		this.setVisible(false);
		this.dispose();
	}

	/**
	  * Marca el dia seleccionado o no
	  *
	  * @param		pSeleccionar	Indica si se quiere seleccionar o no el dia
	  *
	  */
	final void marcarDiaComoSeleccionado(boolean pSeleccionar) {
		if (pSeleccionar) {
			tefDia.setBackground(colorFondoSiSeleccionado);
			tefDia.setForeground(colorTextoSiSeleccionado);
		} else {
			tefDia.setBackground(colorFondoNoSeleccionado);
			tefDia.setForeground(colorTextoNoSeleccionado);
		}
	}


	/**
	 * Regresa el resultado despues de la seleccion
	 */
	public int getResultado() {
		return resultado;
	}

	/**
	 * Carga los años a mostrar
	 */
	private void cargarAños(int pAño) {
		for (int indice=añoInicial; indice<=añoFinal; indice++) {
			cobAño.addItem(Integer.toString(indice));
			if (indice==pAño) {
				cobAño.setSelectedIndex(cobAño.getModel().getSize()-1);
			}
		}
	}

	/**
	 * Carga los meses
	 */
	final void cargarMeses(int pMes) {
		cobMes.removeAllItems();
		String[] meses = {"Enero","Febrero","Marzo","Abril",
						"Mayo","Junio","Julio","Agosto",
						"Septiembre","Octubre","Noviembre","Diciembre"};

		// When the final date is today and the current year is selected, the months stop at the
		// current one.
		int mesFinal = ((Integer.parseInt(getAño())==Fecha.getAñoActual()) && fecha.isFechaFinalActual()?Fecha.getMesActual():meses.length);
		for (int indice=0; indice<mesFinal; indice++) {
			cobMes.addItem(meses[indice]);

			if (indice==pMes-1) {
				cobMes.setSelectedIndex(indice);
			}
		}

		// If pMes is not in the list, the last listed month is selected.
		if (cobMes.getSelectedIndex()!=pMes-1) {
			cobMes.setSelectedIndex(cobMes.getItemCount()-1);
		}
	}

	/**
	 * Carga los dias de la semana
	 */
	private void cargarDiasSemana() {
		String[] diasSemana = {"D","L","M","M","J","V","S"};

		for (int indice=0; indice<diasSemana.length; indice++) {
			JLabel etiqueta = new JLabel("  "+diasSemana[indice]+" ");
			panDias.add(etiqueta);
		}
	}

	/**
	 * Regresa el indice del dia inicial del mes
	 */
	private int getDiaInicial(int pAño, int pMes) {
		int inter = 0;
	    int indice = 0;

		// Counts days from a 1900 base, with one leap day every four years after 1901, then adds
		// the months before pMes. The remainder is the column of day 1, where 0 is "D". For
		// example, year 1901 and month 3 give 365+0+1+31+28 = 425, and 425 % 7 = 5, column "V".
		inter = 365 * (pAño - 1900 )+((pAño - 1901)/4);
		inter = inter + 1;
		if (pMes > 1) {
		    for(indice=1;indice<pMes;indice++){
		    	// Reads DIAS_MES[2] as last written by getDiasMes, so getDiasMes must run for the
		    	// same year first, as generarCalendario does.
		    	inter = inter + DIAS_MES[indice];
		  	}
		}
		return(inter % 7);
	}

	/**
	 * Regresa el número de días del mes
	 */
	public static int getDiasMes(int pAño, int pMes) {
		// Writes the shared static array before reading it. February gets 29 for any year
		// divisible by 4.
		DIAS_MES[2]=(pAño % 4)==0?29:28;
		return DIAS_MES[pMes];
	}

	/**
	 * Antepone pCadena al valor cuando este no tiene dos digitos
	 */
	private String formatearDerecha(int pValor, String pCadena) {
		String valor = Integer.toString(pValor);

		return (valor.length()==2?valor:pCadena+valor);
	}

	/**
	 * Construye el calendario en la ventana de dialogo. Niguna celda tendra valor de dia,
	 * excepto las que corresponden a los dias existentes del mes a mostrar
	 */
	final void generarCalendario(int pAño, int pMes, int pDia) {
		diasMes = getDiasMes(pAño,pMes);

		// Ajusta en caso de ser la fecha final actual
		diasMes -= (fecha.isFechaFinalActual() && (pAño==Fecha.getAñoActual()) && (pMes==Fecha.getMesActual()))?(diasMes-Fecha.getDiaActual()):0;

		indiceDiaSeleccionado = -1;

		// Calcula el dia inicial del calendario
		diaInicial = getDiaInicial(pAño,pMes);

		// Procesa cada dia del mes para mostrar en una celda, especificando su valor con dos digitos,
		// y concidiendo el dia con el del calendario
		for (int indice=0; indice<labDia.length; indice++) {
			if (indice>=diaInicial && indice<=diaInicial+diasMes-1) {
				labDia[indice].setText(" "+(this.formatearDerecha(indice-diaInicial+1," ")));
				if (indice==diaInicial+pDia-1) {
					indiceDiaSeleccionado = indice;
				}
			} else {
				labDia[indice].setText("");
			}
			// Adding a child that is already present moves it to the end, which keeps the grid in
			// index order.
			panDias.add(labDia[indice]);
		}

		// Si es necesario, selecciona el ultimo dia si no se han cumplido los parametros
		if (indiceDiaSeleccionado==-1) {
			// A day past the end of the month selects the last day shown. This covers 31 in a
			// 30-day month and days removed by the cut above.
			indiceDiaSeleccionado = diaInicial+diasMes-1;
		}

		// Recupera el valor del dia seleccionado en el campo de texto
		tefDia.setText(labDia[indiceDiaSeleccionado].getText());
		panDias.remove(labDia[indiceDiaSeleccionado]);
		// The panel holds the seven weekday labels first, so labDia[i] sits at child position
		// i+NUMERO_COLUMNAS.
		panDias.add(tefDia,indiceDiaSeleccionado+NUMERO_COLUMNAS);

	}

	/**
	 * Regresa el año seleccionado
	 */
	public String getAño() {
		return (String)cobAño.getSelectedItem();
	}

	/**
	 * Regresa el mes seleccionado
	 */
	public String getMes() {
		return Utilerias.rellenarConCaracterIzquierda(cobMes.getSelectedIndex()+1,2,'0');
	}

	/**
	 * Regresa el dia seleccionado
	 */
	public String getDia() {
		// Turns the grid index back into a day number; index diaInicial is day 1.
		return Utilerias.rellenarConCaracterIzquierda(indiceDiaSeleccionado-diaInicial+1,2,'0');
	}

	/**
	  * Generacion de la fecha
	  *
	  * @return		Valor de la fecha solicitada con el formato especificado
	  */
	public String getFecha() {
		switch (fecha.getFormatoFechaCaptura()) {
			case 0:
				return getDia()+fecha.getSeparadorCaptura()+getMes()+fecha.getSeparadorCaptura()+getAño();
			case 1:
				return getAño()+fecha.getSeparadorCaptura()+getMes()+fecha.getSeparadorCaptura()+getDia();
			case 2:
				return getMes()+fecha.getSeparadorCaptura()+getAño();
			case 3:
				return getAño()+fecha.getSeparadorCaptura()+getMes();
			case 4:
				return getAño();
			default:
				return "";
		}
	}

	/**
	 * Marca un label especificado en la rejilla del calendario para ser el
	 * valor seleccionado
	 */
	final void marcarIndiceDiaParaSeleccionado(int pIndiceDiaParaSeleccionar) {
		// A cell outside the month beeps and keeps the current selection.
		if (diaInicial>pIndiceDiaParaSeleccionar || (diaInicial+diasMes-1)<pIndiceDiaParaSeleccionar) {
			Toolkit.getDefaultToolkit().beep();
		} else {
			JLabel pDia = labDia[pIndiceDiaParaSeleccionar];
			panDias.remove(tefDia);
			// The previous label goes back to its slot before the text field takes the new one.
			panDias.add(labDia[indiceDiaSeleccionado],indiceDiaSeleccionado+NUMERO_COLUMNAS);

			indiceDiaSeleccionado = pIndiceDiaParaSeleccionar;
			tefDia.setText(pDia.getText());
			panDias.remove(pDia);
			marcarDiaComoSeleccionado(true);
			panDias.add(tefDia,indiceDiaSeleccionado+NUMERO_COLUMNAS);

			dialogo.pack();
			tefDia.requestFocus();
		}
	}

	/**
	  * Procesa el click sobre los botones
	  */
	public void actionPerformed(ActionEvent ae) {
		if (ae.getSource()==butAceptar)			{
			this.cerrarDialogo(RESULTADO_ACEPTAR);
		} else if (ae.getSource()==butLimpiar)	{
			this.cerrarDialogo(RESULTADO_LIMPIAR);
		} else {
			this.cerrarDialogo(RESULTADO_CANCELAR);
		}
	}

}
