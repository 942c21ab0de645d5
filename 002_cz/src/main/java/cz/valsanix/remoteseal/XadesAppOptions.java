/*
 * Options for an XAdES application sealing call. It adds a single application name to the
 * activation file, hash algorithm and timestamp flag held by CommonOptions. Its RSeCException can
 * only come from the superclass constructor.
 */
package cz.valsanix.remoteseal;

/*
   * Class for definition of XADES signature.
 */
public class XadesAppOptions extends CommonOptions
{
    private final String application;

    public XadesAppOptions(InputData activationFile, HashAlgorithm signatureHashAlgorithm,
                           boolean addTimestamp, String application) throws RSeCException
    {
        super(activationFile, signatureHashAlgorithm, addTimestamp);
        this.application = application;
    }

    /*
    * Signed application.
    */
    public String getApplication()
    {
        return application;
    }
}
