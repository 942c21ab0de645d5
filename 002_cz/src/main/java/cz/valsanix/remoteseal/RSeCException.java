/*
 * Checked exception for the sealing client that stores a facility and a numeric code next to the
 * message. Constructors taking a jRSeCExceptionCode set facility jRSeC and use the enum value as
 * the code. Constructors taking a raw int split it in inspectCode into a facility from the high 16
 * bits and a code from the low 16 bits. getDescription maps the facility, and for jRSeC also the
 * enum code, to a fixed English text.
 */
package cz.valsanix.remoteseal;

/**
 * Exception thrown by Remote Sealer client.
 *
 */
public class RSeCException extends Exception {
    /**
     * jRSeC facility
     */
    public enum Facility
    {
        Unknown(0),
        jRSeC(1),
        ICACrypt2(1921),
        ICAPades2(1922),
        ICAOscp2(1923),
        ICATsp2(1924),
        ICARSeC(1925),
        ICAPDFCore(1926),
        ICACryptXML(1927),
        ICARenewClient(1928),
        ICAException(1930);

        private final int value;

        Facility(int value)
        {
            this.value = value;
        }

        public int getValue()
        {
            return this.value;
        }
    }

    /**
     * jRSeC error code
     */
    public enum jRSeCExceptionCode {
        loadingCLibraryError(1),
        invalidParameter(2),
        memoryReleasingError(3),
        logInitializationError(4),
        getJarPathError(5),
        genericError(6);
        public final int value;

        private jRSeCExceptionCode(int value)
        {
            this.value = value;
        }

        public int getValue()
        {
            return this.value;
        }
    }

    private int errorCode;
    private Facility facility;
    private jRSeCExceptionCode jRSeCEnumCode;

    /**
     * Maps a numeric facility back to its enum constant; any value not listed gives Unknown, which
     * inspectCode reads as "no facility encoded".
     */
    private Facility inspectFacility(int facilityValue)
    {
        switch(facilityValue)
        {
            case 0: return Facility.Unknown;
            case 1: return Facility.jRSeC;
            case 1921: return Facility.ICACrypt2;
            case 1922: return Facility.ICAPades2;
            case 1923: return Facility.ICAOscp2;
            case 1924: return Facility.ICATsp2;
            case 1925: return Facility.ICARSeC;
            case 1926: return Facility.ICAPDFCore;
            case 1927: return Facility.ICACryptXML;
            case 1928: return Facility.ICARenewClient;
            case 1930: return Facility.ICAException;
            default: return Facility.Unknown;
        }
    }

    /**
     * Raw-int constructors leave jRSeCEnumCode null, so even a code decoded as facility jRSeC gets
     * the generic jRSeC description.
     */
    public RSeCException(int errorCode)
    {
        super("");
        inspectCode(errorCode);
    }

    public RSeCException(jRSeCExceptionCode code){
        super("");
        this.jRSeCEnumCode = code;
        this.errorCode = code.getValue();
        this.facility = Facility.jRSeC;
    }

    public RSeCException(int errorCode, String message)
    {
        super(message);
        inspectCode(errorCode);
    }

    public RSeCException(jRSeCExceptionCode code, String message){
        super(message);
        this.jRSeCEnumCode = code;
        this.errorCode = code.getValue();
        this.facility = Facility.jRSeC;
    }

    public RSeCException(int errorCode, String message, Throwable throwable)
    {
        super(message, throwable);
        inspectCode(errorCode);
    }

    public RSeCException(jRSeCExceptionCode code, String message, Throwable throwable){
        super(message, throwable);
        this.jRSeCEnumCode = code;
        this.errorCode = code.getValue();
        this.facility = Facility.jRSeC;
    }

    private void inspectCode(int errorCode) {
        // Worked example: 0x07810005 gives facility 0x0781, which is 1921 and so ICACrypt2, with
        // code 5. The 0x7FFF mask clears the sign bit before the shift, so the facility is never
        // negative.
        int facilityInt = (errorCode & 0x7FFF0000) >> 16;
        Facility facility;
        // existuje známá errorClass?
        if (inspectFacility(facilityInt) != Facility.Unknown)
        {
            facility = inspectFacility(facilityInt);
            this.errorCode = (errorCode & 0xFFFF);
        }
        else
        {
            // všechno ostatní je generická chyba
            facility = Facility.Unknown;
            // An unknown facility keeps the whole value: 42 stays 42, and 0x12340007 stays
            // 0x12340007 with facility Unknown.
            this.errorCode = errorCode;
        }

        this.facility = facility;
    }

    public int getCode()
    {
        return this.errorCode;
    }

    public Facility getFacility()
    {
        return this.facility;
    }

    private String getJRSeCErrorDescription(){
        if (jRSeCEnumCode == null) {
            return "jRSeC error occurred.";
        }
        switch (jRSeCEnumCode) {
            case loadingCLibraryError:
                return  "Unable to load C library.";
            case invalidParameter:
                return "Invalid parameter passed.";
            case memoryReleasingError:
                return "Memory releasing failed.";
            case logInitializationError:
                return "Log initialization failed.";
            case getJarPathError:
                return "Unable to get path of jRSeC jar file.";
        }

        // Reached for genericError, which has no case in the switch above.
        return "jRSeC error occurred.";
    }

    /**
     * Every constructor sets facility, and every constant has its own case, so the default branch
     * is not taken for any value built here.
     */
    public String getDescription()
    {
        switch(this.facility)
        {
            case Unknown: return "Generic error occurred.";
            case jRSeC: return getJRSeCErrorDescription();
            case ICACrypt2: return "ICACrypt2 error occurred.";
            case ICAPades2: return "ICAPades2 error occurred.";
            case ICAOscp2: return "ICAOscp2 error occurred.";
            case ICATsp2: return "ICATsp2 error occurred.";
            case ICARSeC: return "ICARSeC error occurred.";
            case ICAPDFCore: return "ICAPDFCore error occurred.";
            case ICACryptXML: return "ICACryptXML error occurred.";
            case ICARenewClient: return "ICARenewClient error occured.";
            case ICAException: return "Generic ICA error occured.";
            default: return "Generic error occurred.";
        }
    }
}
