//============================= HISTORIAL DE CAMBIOS ===========================
//============================= FIN HISTORIAL DE CAMBIOS =======================

public interface DEM
{
  /**
   * Constante de clase para identificar la version del fuente.
   */
  String  versionHarvest = "drversion = @(#) "+
                           "DISC07342DOT : "+
                           "0 : "+
                           "DEM."+
                           "java";

  /**
   * Like any interface field, versionHarvest is implicitly public, static and final. Implementers
   * provide only these accessors.
   */
  String getVersion();
  JMBMenu getMBMenu();

  JScrollTree getSCArbol();
  JScrollDocument getSCDocumento();

}//Fin del DEM.
