/*
 * Immutable set of parameters for a visible PDF signature: its kind, target page, optional
 * background and signature images, description text and a float rectangle. All values are stored
 * by the constructor exactly as passed and returned unchanged by the getters. The one derived
 * value is getType(), which turns the enum into an integer code each time it is called.
 */
package cz.valsanix.remoteseal;

/*
* Class for definition of visible signature base handling
 */
public class VisibleSignatureOptions
{
    /*
    * Visible signature type enumeration
     */
    public enum VisibleSignatureType
    {
        vstTextOnly,
        vstGraphicOnly,
        vstGraphicAndText
    }

    /**
     * Kept as the enum; it is converted to its integer code only when getType() is called.
     */
    private final VisibleSignatureType type;
    private final int page;
    private final InputData backgroundImage;
    private final String description;
    private final float x;
    private final float y;
    private final float width;
    private final float height;
    private final InputData signatureImage;

    /**
     * No validation is done, so a null type, a negative page or null images are stored as given.
     */
    public VisibleSignatureOptions(VisibleSignatureType type, int page, InputData backgroundImage, String description,
                                   float x, float y, float width, float height, InputData signatureImage)
    {
        this.type = type;
        this.page = page;
        this.backgroundImage = backgroundImage;
        this.description = description;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.signatureImage = signatureImage;
    }

    /**
     * Codes follow declaration order, so vstGraphicAndText gives 2. A null vsType makes the switch
     * throw NullPointerException rather than reach the default branch, which throws RSeCException
     * with invalidParameter.
     */
    private int getType(VisibleSignatureType vsType) throws RSeCException
    {
        switch (vsType)
        {
            case vstTextOnly: return 0;
            case vstGraphicOnly: return 1;
            case vstGraphicAndText: return 2;
            default: throw new RSeCException(RSeCException.jRSeCExceptionCode.invalidParameter, "Invalid signature type.");
        }
    }

    /*
        * Signature type - text, graphic or both
     */
    public int getType() throws RSeCException
    {
        // A bad type surfaces here, when this getter is called, and not in the constructor.
        return getType(type);
    }

    /*
        * Signing page
     */
    public int getPage()
    {
        return page;
    }

    /*
        * Background image
     */
    public InputData getBackgroundImage()
    {
        return backgroundImage;
    }

    /*
        * Text description
     */
    public String getDescription()
    {
        return description;
    }

    /*
        * Position of signature
     */
    public float getX()
    {
        return x;
    }
    /*
        * Position of signature
     */
    public float getY()
    {
        return y;
    }

    /*
        * Width of signature
     */
    public float getWidth()
    {
        return width;
    }

    /*
        * Height of signature
     */
    public float getHeight()
    {
        return height;
    }

    /*
        * Image of signature
     */
    public InputData getSignatureImage()
    {
        return signatureImage;
    }
}
