/*
 * Describes how a date is captured and sent: which fields it has, in what order, with what
 * separator, and the range of years allowed, either fixed or relative to the current system year.
 * validarFecha checks a typed string against that description. It first checks the length and
 * compares the fixed years with the system clock, then slices out year, month and day in that
 * order, so each later limit can depend on the values before it. Failures are passed to
 * Utilerias.setError and give false. guardar and abrir write and read the nine settings in the
 * same fixed sequence as the full constructor.
 */
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Calendar;

import javax.swing.JFrame;

public class Fecha implements Cloneable {
   private static final String                                versionHarvest = "drversion = @(#) DISC07342DOT : 0 : Fecha.java";
   /**
    * Format codes are ordered so tieneMes and tieneDia can compare with <=: codes with a day come
    * first, then those with a month, then year only; a new code must keep that order.
    */
   public  static final byte                                  FORMATO_FECHA_DDMMAAAA = 0;
   public  static final byte                                  FORMATO_FECHA_AAAAMMDD = 1;
   public  static final byte                                  FORMATO_FECHA_MMAAAA   = 2;
   public  static final byte                                  FORMATO_FECHA_AAAAMM   = 3;
   public  static final byte                                  FORMATO_FECHA_AAAA     = 4;
   public static final int                                    AÑO_INICIAL            = 1900;
   public static final int                                    AÑOS_ADICIONALES       = 30;
   /**
    * Offset added to the current year for the first allowed year, used only while añoInicialFijo
    * is 0; e.g. -10 makes the first allowed year ten before the current one.
    */
   private int                                                añoInicialActual       = 0;
   /**
    * Absolute first allowed year; any value above 0 replaces the relative rule.
    */
   private int                                                añoInicialFijo         = 0;
   /**
    * Offset added to the current year for the last allowed year, used only when añoFinalFijo is 0
    * and fechaFinalActual is false.
    */
   private int                                                añoFinalActual         = 0;
   private int                                                añoFinalFijo           = 0;
   private String                                             separadorCaptura       = "/";
   private byte                                               formatoFechaCaptura    = FORMATO_FECHA_DDMMAAAA;
   private String                                             separadorEnvio         = "/";
   private byte                                               formatoFechaEnvio      = FORMATO_FECHA_DDMMAAAA; 
   /**
    * When true, dates stop at today: the last year becomes the current one unless a fixed final
    * year is set, and month and day are capped inside the current year and month.
    */
   private boolean                                            fechaFinalActual       = false;

   public Fecha() {
   }

   /**
    * Takes the settings in the same order that guardar writes them and abrir reads them.
    */
   public Fecha(int pAñoInicialActual, int pAñoInicialFijo, int pAñoFinalActual, int pAñoFinalFijo, String pSeparadorCaptura, byte pFormatoFechaCaptura, String pSeparadorEnvio, byte pFormatoFechaEnvio, boolean pFechaFinalActual) {
      this.añoInicialActual = pAñoInicialActual;
      this.añoInicialFijo = pAñoInicialFijo;
      this.añoFinalActual = pAñoFinalActual;
      this.añoFinalFijo = pAñoFinalFijo;
      this.separadorCaptura = pSeparadorCaptura;
      this.formatoFechaCaptura = pFormatoFechaCaptura;
      this.separadorEnvio = pSeparadorEnvio;
      this.formatoFechaEnvio = pFormatoFechaEnvio;
      this.fechaFinalActual = pFechaFinalActual;
   }

   public void setAñoInicialActual(int pAñoInicialActual) {
      this.añoInicialActual = pAñoInicialActual;
   }

   public int getAñoInicialActual() {
      return this.añoInicialActual;
   }

   public void setAñoInicialFijo(int pAñoInicialFijo) {
      this.añoInicialFijo = pAñoInicialFijo;
   }

   public int getAñoInicialFijo() {
      return this.añoInicialFijo;
   }

   public void setAñoFinalActual(int pAñoFinalActual) {
      this.añoFinalActual = pAñoFinalActual;
   }

   public int getAñoFinalActual() {
      return this.añoFinalActual;
   }

   public void setAñoFinalFijo(int pAñoFinalFijo) {
      this.añoFinalFijo = pAñoFinalFijo;
   }

   public int getAñoFinalFijo() {
      return this.añoFinalFijo;
   }

   public void setSeparadorCaptura(String pSeparadorCaptura) {
      this.separadorCaptura = pSeparadorCaptura;
   }

   public String getSeparadorCaptura() {
      return this.separadorCaptura;
   }

   public void setFormatoFechaCaptura(byte pFormatoFechaCaptura) {
      this.formatoFechaCaptura = pFormatoFechaCaptura;
   }

   public byte getFormatoFechaCaptura() {
      return this.formatoFechaCaptura;
   }

   public void setSeparadorEnvio(String pSeparadorEnvio) {
      this.separadorEnvio = pSeparadorEnvio;
   }

   public String getSeparadorEnvio() {
      return this.separadorEnvio;
   }

   public void setFormatoFechaEnvio(byte pFormatoFechaEnvio) {
      this.formatoFechaEnvio = pFormatoFechaEnvio;
   }

   public byte getFormatoFechaEnvio() {
      return this.formatoFechaEnvio;
   }

   public void setFechaFinalActual(boolean pFechaFinalActual) {
      this.fechaFinalActual = pFechaFinalActual;
   }

   public boolean getFechaFinalActual() {
      return this.fechaFinalActual;
   }

   /**
    * Zero selects the relative start; a negative value satisfies neither this nor isAñoIncialFijo,
    * and getAñoInicial then returns that value as the start year.
    */
   public boolean isAñoInicialActual() {
      return this.añoInicialFijo == 0;
   }

   public boolean isAñoIncialFijo() {
      return this.añoInicialFijo > 0;
   }

   /**
    * The relative end applies only with no fixed end year and without the up-to-today cap.
    */
   public boolean isAñoFinalActual() {
      return this.añoFinalFijo == 0 && !this.fechaFinalActual; 
   }

   public boolean isAñoFinalFijo() {
      return this.añoFinalFijo > 0;
   }

   public boolean isFechaFinalActual() {
      return this.fechaFinalActual;
   }

   /**
    * Each of these three reads a fresh Calendar in the default time zone, so calls made on either
    * side of midnight can disagree.
    */
   public static int getAñoActual() {
      return Calendar.getInstance().get(Calendar.YEAR);
   }

   public static int getMesActual() {
      return Calendar.getInstance().get(Calendar.MONTH) + 1;
   }

   public static int getDiaActual() {
      return Calendar.getInstance().get(Calendar.DATE);
   }

   public int getAñoInicial() {
      // With añoInicialFijo 0 and añoInicialActual -5 in current year Y, the first allowed year is
      // Y-5; otherwise añoInicialFijo is used directly.
      return this.isAñoInicialActual() ? getAñoActual() + this.añoInicialActual : this.añoInicialFijo;
   }

   public int getAñoFinal() {
      // Three cases: the relative end gives Y + añoFinalActual (Y+2 for an offset of 2); a
      // positive fixed end gives that year even when fechaFinalActual is set; anything else, such
      // as fechaFinalActual with no fixed year, gives Y itself.
      int añoActual = getAñoActual();
      return this.isAñoFinalActual() ? añoActual + this.añoFinalActual : 
                                       this.isAñoFinalFijo() ? this.añoFinalFijo : añoActual;
   }

   public int getMesFinal(int pAño) {
      // The month cap is the current month only for the current year under fechaFinalActual; every
      // other year allows all 12 months.
      return this.isFechaFinalActual() && pAño == getAñoActual() ? getMesActual() : 12;
   }

   public int getDiaFinal(int pAño, int pMes) {
      // The day cap is today's day only in the current year and month; otherwise it is the month
      // length that JCalendario.getDiasMes gives for that year and month.
      return this.isFechaFinalActual() && pAño == getAñoActual() && pMes == getMesActual() ? getDiaActual() : JCalendario.getDiasMes(pAño, pMes);
   }

   public int getLongitudMaxima() {
      // Expected length is the digits plus one separator per gap: with '/' DDMMAAAA needs 10
      // characters and MMAAAA needs 7; with an empty separator they need 8 and 6. Unknown codes
      // give 0.
      switch (getFormatoFechaCaptura()) {
         case FORMATO_FECHA_DDMMAAAA: 
         case FORMATO_FECHA_AAAAMMDD: return 8 + 2 * this.separadorCaptura.length();
         case FORMATO_FECHA_MMAAAA: 
         case FORMATO_FECHA_AAAAMM  : return 6 + this.separadorCaptura.length();
         case FORMATO_FECHA_AAAA    : return 4;
         default                    : return 0;
      }
   }

   public boolean tieneAnio() {
      // Every format includes a year.
      return true;
   }

   public boolean tieneMes() {
      return this.formatoFechaCaptura <= FORMATO_FECHA_AAAAMM;
   }

   public boolean tieneDia() {
      return this.formatoFechaCaptura <= FORMATO_FECHA_AAAAMMDD;
   }

   /**
    * Carries a validation message; validarFecha catches it and passes the message on as the error.
    */
   class FechaException extends Exception {
      public FechaException() {
      }

      public FechaException(String pMensaje) {
         super(pMensaje);
      }
   }

   /**
    * Accepts the year only within getAñoInicial to getAñoFinal inclusive; when both bounds are
    * equal, the message names the single allowed year. Text that Integer.parseInt rejects becomes
    * the non-numeric message.
    */
   private int validarAnio(String pAño) throws FechaException {
      try {
         int    añoTemp = Integer.parseInt(pAño);
         int  añoInicial = getAñoInicial();
         int    añoFinal = getAñoFinal();
         if (añoTemp >= añoInicial && añoTemp <= añoFinal)
            return añoTemp;
         else if (añoInicial == añoFinal)
            throw new FechaException("Año debe ser numérico igual a: " + String.valueOf(añoInicial));
         else
            throw new FechaException("Año debe ser numérico mayor ó igual a: " + añoInicial + " y menor ó igual a: " + añoFinal);
      }
      catch (NumberFormatException nfe) {
         throw new FechaException("Año no numérico.");
      }
   }

   /**
    * The upper bound comes from getMesFinal for the given year, so the year must be validated
    * first. A cap of 1, as under fechaFinalActual in January, gets the single-value message.
    */
   private int validarMes(int pAño, String pMes) throws FechaException {
      try {
         int     mesTemp = Integer.parseInt(pMes);
         int    mesFinal = getMesFinal(pAño);
         if (mesTemp >= 1 && mesTemp <= mesFinal)
            return mesTemp;
         else if (mesFinal == 1)
            throw new FechaException("Mes debe ser numérico igual a: 1");
         else
            throw new FechaException("Mes debe ser numérico mayor ó igual a: 1 y menor ó igual a: " + String.valueOf(mesFinal));
      }
      catch (NumberFormatException nfe) {
         throw new FechaException("Mes no numérico.");
      }
   }

   /**
    * The upper bound comes from getDiaFinal, which needs both the validated year and month.
    */
   private int validarDia(int pAño, int pMes, String pDia) throws FechaException {
      try {
         int     diaTemp = Integer.parseInt(pDia);
         int    diaFinal = getDiaFinal(pAño, pMes);
         if (diaTemp >= 1 && diaTemp <= diaFinal)
            return diaTemp;
         else if (diaFinal == 1)
            throw new FechaException("Día debe ser numérico igual a: 1");
         else
            throw new FechaException("Día debe ser numérico mayor ó igual a: 1 y menor ó igual a: " + String.valueOf(diaFinal));
      }
      catch (NumberFormatException nfe) {
         throw new FechaException("Día no numérico.");
      }
   }

   private void validarSeparador(String pValor, int pX) throws FechaException {
      // An empty separator disables the check; otherwise the single character at pX must equal the
      // whole separator string.
      if (getSeparadorCaptura().length() > 0 && !pValor.substring(pX, pX + 1).equals(this.getSeparadorCaptura()))
         throw new FechaException("Separador diferente a: \'" + getSeparadorCaptura() + "\'.");
   }

   private void validarSeparador(String pValor, int pX, int pY) throws FechaException {
      validarSeparador(pValor, pX);
      validarSeparador(pValor, pY);
   }

   public boolean validarFecha(String pValor) {
      try {
         boolean resultado = false;
         // The fixed bounds are compared with the system year: a start year still in the future or
         // an end year already past would reject every date, so the message points to the system
         // clock instead.
         int añoActualSistema = Calendar.getInstance().get(Calendar.YEAR);
         if (pValor.length() != this.getLongitudMaxima())
            Utilerias.setError("La longitud debe ser igual a: " + this.getLongitudMaxima() + ".");
         else if (this.getAñoInicialFijo() > 0 && this.getAñoInicialFijo() > añoActualSistema)
            Utilerias.setError("Favor de verificar fecha y hora del sistema.");
         else if (this.getAñoFinalFijo() > 0 && this.getAñoFinalFijo() < añoActualSistema)
            Utilerias.setError("Favor de verificar fecha y hora del sistema y/o versión de la aplicación.");
         else {
            int año = 0;
            int mes = 0;
            int dia = 0;
            // Every slice is shifted by this width, taken as 1 whenever a separator is set.
            int offset = this.getSeparadorCaptura().length() == 0 ? 0 : 1;
            switch (getFormatoFechaCaptura()) {
               // For 'dd/mm/aaaa' with '/', offset is 1: the year is read from index 6, the month
               // from 3 to 5 and the day from 0 to 2. The order year, month, day is required
               // because each cap depends on the earlier values.
               case FORMATO_FECHA_DDMMAAAA: validarSeparador(pValor, 2, 5);
                                            año = validarAnio(pValor.substring(4 + 2 * offset));
                                            mes = validarMes(año, pValor.substring(2 + offset, 4 + offset));
                                            dia = validarDia(año, mes, pValor.substring(0, 2)); break;
               case FORMATO_FECHA_AAAAMMDD: validarSeparador(pValor, 4, 7);
                                            año = validarAnio(pValor.substring(0, 4));
                                            mes = validarMes(año, pValor.substring(4 + offset, 6 + offset));
                                            dia = validarDia(año, mes, pValor.substring(6 + 2 * offset)); break;
               case FORMATO_FECHA_MMAAAA  : validarSeparador(pValor, 2);
                                            año = validarAnio(pValor.substring(2 + offset));
                                            mes = validarMes(año, pValor.substring(0, 2)); break;
               case FORMATO_FECHA_AAAAMM  : validarSeparador(pValor, 4);
                                            año = validarAnio(pValor.substring(0, 4));
                                            mes = validarMes(año, pValor.substring(4 + offset)); break;
               // Year-only input is parsed whole; its length of 4 was already checked.
               case FORMATO_FECHA_AAAA    : año = validarAnio(pValor); break;
            }
            // Reached only when every validator returned, since any failure jumps to the catch.
            resultado = true;
         }
         return resultado;
      }
      catch (FechaException fe) {
         // Validation messages go to Utilerias.setError like those of the early checks, and the
         // result is false.
         Utilerias.setError(fe.getMessage());
         return false;
      }
   }

   public void guardar(JFrame pPropietario, ObjectOutputStream pOOS) {
      try {
         // This order is the stream format: abrir reads these nine values in exactly this
         // sequence, so any change must be made in both places.
         pOOS.writeInt(this.añoInicialActual);
         pOOS.writeInt(this.añoInicialFijo);
         pOOS.writeInt(this.añoFinalActual);
         pOOS.writeInt(this.añoFinalFijo);
         pOOS.writeUTF(this.separadorCaptura);
         pOOS.writeByte(this.formatoFechaCaptura);
         pOOS.writeUTF(this.separadorEnvio);
         pOOS.writeByte(this.formatoFechaEnvio);
         pOOS.writeBoolean(this.fechaFinalActual);
      }
      catch (IOException ioe) {
         // An I/O failure is only printed, so the stream may hold a partial record.
         System.out.println(ioe.getMessage());
      }
   }

   public static Fecha abrir(JFrame pPropietario, ObjectInputStream pOIS) {
      Fecha fecha = null;
      try {
         // Java evaluates arguments left to right, so these reads consume the stream in the same
         // order guardar wrote it.
         fecha = new Fecha(pOIS.readInt(), pOIS.readInt(), pOIS.readInt(), pOIS.readInt(), pOIS.readUTF(), pOIS.readByte(), pOIS.readUTF(), pOIS.readByte(), pOIS.readBoolean());
      }
      catch (IOException ioe) {
         System.out.println(ioe.getMessage());
      }
      // Null when reading fails; callers must check before use.
      return fecha;
   }

   public Object clone() throws CloneNotSupportedException {
      // Object.clone copies each field; all are primitives or immutable Strings, so the copy
      // shares no changeable state with the source.
      return super.clone();
   }
}
