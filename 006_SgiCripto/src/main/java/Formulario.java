/*
 * Specialises Documento as a form, marking it with type 1 in both constructors. It derives the
 * names of two catalogs from the document's clave by adding a fixed suffix, and builds their file
 * names with a 'cat' extension through Utilerias.getNombreArchivo. Each catalog is opened with
 * Catalogo.abrir from the archive named after the clave with a 'jar' extension. eliminar deletes
 * the document's file and then calls dispose.
 */
import java.awt.Container;

public class Formulario extends Documento {
   private static final String                                versionHarvest = "drversion = @(#) DISC07342DOT : 0 : Formulario.java";

   public Formulario() {
      setTipo((byte) 1);
   }

   public Formulario(String pClave, int pIdentificador, String pDescripcion, String pVersion, byte pLongitudClaveFiscal, byte pTipoPersona) {
      super(pClave, pIdentificador, pDescripcion, pVersion, pLongitudClaveFiscal, pTipoPersona);
      setTipo((byte) 1);
   }

   private static String getNombreCatalogoFormasPresentacion(String pClave) {
      // Clave 'ABC' gives 'ABC_0001'; a null clave gives just '_0001'.
      return (pClave == null ? "" : pClave) + "_0001";
   }

   public String getNombreCatalogoFormasPresentacion() {
      return getNombreCatalogoFormasPresentacion(getClave());
   }

   public static String getNombreArchivoCatalogoFormasPresentacion(String pClave) {
      return Utilerias.getNombreArchivo(getNombreCatalogoFormasPresentacion(pClave), "cat");
   }

   public String getNombreArchivoCatalogoFormasPresentacion() {
      return getNombreArchivoCatalogoFormasPresentacion(getClave());
   }

   public Catalogo getCatalogoFormasPresentacion(Container pPropietario) {
      // The archive name uses getClave() as returned, while the entry name goes through the
      // null-safe helper.
      return Catalogo.abrir(pPropietario, Utilerias.getNombreArchivo(getClave(), "jar"), getNombreArchivoCatalogoFormasPresentacion(), (byte) 0);
   }

   private static String getNombreCatalogoTiposPresentacion(String pClave) {
      // Same scheme as the forms catalog, with suffix _0002; clave 'ABC' gives 'ABC_0002'.
      return (pClave == null ? "" : pClave) + "_0002";
   }

   public String getNombreCatalogoTiposPresentacion() {
      return getNombreCatalogoTiposPresentacion(getClave());
   }

   public static String getNombreArchivoCatalogoTiposPresentacion(String pClave) {
      return Utilerias.getNombreArchivo(getNombreCatalogoTiposPresentacion(pClave), "cat");
   }

   public String getNombreArchivoCatalogoTiposPresentacion() {
      return getNombreArchivoCatalogoTiposPresentacion(getClave());
   }

   public Catalogo getCatalogoTiposPresentacion(Container pPropietario) {
      return Catalogo.abrir(pPropietario, Utilerias.getNombreArchivo(getClave(), "jar"), getNombreArchivoCatalogoTiposPresentacion(), (byte) 0);
   }

   public void dispose() {
      super.dispose();
   }

   public void eliminarArchivo() {
      super.eliminarArchivo();
   }

   public void eliminar() {
      // The file is deleted before dispose runs.
      Utilerias.eliminarArchivo(getNombreArchivo());
      dispose();
   }
}
