package cz.valsanix.remoteseal;

/*
  * Class for definition of xml data signing
 */
public class XmlReferenceData
{
    private final String mimetype;
    private final String xmldata;

    /**
     * Both strings are stored as given, null included; xmldata holds the data itself.
     */
    public XmlReferenceData(String mimetype, String xmldata)
    {
        this.mimetype = mimetype;
        this.xmldata = xmldata;
    }

    /*
     * Mime type
     */
    public String getMimetype()
    {
        return mimetype;
    }

    /*
     * Original data
     */
    public String getXmldata()
    {
        return xmldata;
    }
}
