/*
 * Options for an XAdES signature. It extends the common activation file, signature hash and
 * timestamp settings with a canonicalization method string, the reference data to sign, a separate
 * hash algorithm for the certificate, and the ID of the element that receives the signature. The
 * extra values are stored without checks. An RSeCException can only come from the CommonOptions
 * constructor.
 */
package cz.valsanix.remoteseal;

/*
   Class for definition of XADES signature.
 */
public class XadesOptions extends CommonOptions
{
    private final String canonicalizationMethod;
    private final XmlReferenceData referenceData;
    /**
     * Kept separate from the signature hash passed to super, so the two may differ.
     */
    private final HashAlgorithm certHashAlgorithm;
    private final String signatureParentElementID;

    public XadesOptions(InputData activationFile, HashAlgorithm signatureHashAlgorithm,
                        boolean addTimestamp, String canonicalizationMethod, XmlReferenceData referenceData,
                        HashAlgorithm certHashAlgorithm, String signatureParentElementID) throws RSeCException
    {
        super(activationFile, signatureHashAlgorithm, addTimestamp);
        this.canonicalizationMethod = canonicalizationMethod;
        this.referenceData = referenceData;
        this.certHashAlgorithm = certHashAlgorithm;
        this.signatureParentElementID = signatureParentElementID;
    }

    /*
     * Canonicalization method
     */
    public String getCanonicalizationMethod()
    {
        return canonicalizationMethod;
    }

    /*
     * Data information from processing file in XML
     */
    public XmlReferenceData getReferenceData()
    {
        return referenceData;
    }

    /*
     * Certificate hash algarithm
     */
    public HashAlgorithm getCertHashAlgorithm()
    {
        return certHashAlgorithm;
    }

    /*
     * ID of parent element for signature
     */
    public String getSignatureParentElementID()
    {
        return signatureParentElementID;
    }
}
