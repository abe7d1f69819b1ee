package com.gallerel.sequelink.auth;

import com.gallerel.sequelink.ssp.Message;

/**
 * Exception class for MGSS security.  The minor code and minor
 * string are defined by the underlying security mechanism.
 */
public class MGSSException extends Exception
{
    /**
     * Major codes run from 1 to 19 and are the only values getMajorString maps to text; any other
     * value yields an empty major string.
     */
    public static final int BAD_MECH            = 1;
    public static final int BAD_NAME            = 2;
    public static final int BAD_NAMETYPE        = 3;
    public static final int BAD_BINDINGS        = 4;
    public static final int BAD_STATUS          = 5;
    public static final int BAD_MIC             = 6;
    public static final int NO_CRED             = 7;
    public static final int NO_CONTEXT          = 8;
    public static final int DEFECTIVE_TOKEN     = 9;
    public static final int DEFECTIVE_CREDENTIAL= 10;
    public static final int CREDENTIALS_EXPIRED = 11;
    public static final int CONTEXT_EXPIRED     = 12;
    public static final int FAILURE             = 13;
    public static final int BAD_QOP             = 14;
    public static final int UNAUTHORIZED        = 15;
    public static final int UNAVAILABLE         = 16;
    public static final int DUPLICATE_ELEMENT   = 17;
    public static final int NAME_NOT_MN         = 18;
    public static final int SERVER_UNSUPPORTED  = 19;

    private int    majorCode;
    private int    minorCode;
    /**
     * Starts empty rather than null, so getMessage on an exception built with only a major code
     * prints the major string alone.
     */
    private String minorString = "";

    /**
     * Create a new MGSSException.
     *
     * @param majorCode integer representing the major code (see static integer members)
     */
    public MGSSException(int majorCode) {
        this.majorCode = majorCode;
    }

    /**
     * Create a new MGSSException.
     *
     * @param majorCode integer representing the major code (see static integer members)
     * @param minorCode integer representing the minor code
     * @param minorString String showing the minor code in readable form
     */
    public MGSSException(int majorCode, int minorCode, String minorString)
    {
        this.majorCode = majorCode;
        this.minorCode = minorCode;
        this.minorString = minorString;
    }

    /**
     * Returns the major integer error code.
     *
     * @return Major integer error code
     */
    public int getMajor()
    {
        return majorCode;
    }

    /**
     * Returns the major string error string.
     *
     * @return Major error string
     */
    public String getMajorString()
    {
        String str = "";

        // Unknown major codes fall through every case and leave str empty, so callers always get a
        // non-null string.
        switch(majorCode)
        {
            case BAD_MECH:
                str = Message.Gen.getMessage("err.msg.7833");
                break;
            case BAD_NAME:
                str = Message.Gen.getMessage("err.msg.7834");
                break;
            case BAD_NAMETYPE:
                str = Message.Gen.getMessage("err.msg.7835");
                break;
            case BAD_BINDINGS:
                str = Message.Gen.getMessage("err.msg.7836");
                break;
            case BAD_STATUS:
                str = Message.Gen.getMessage("err.msg.7837");
                break;
            case BAD_MIC:
                str = Message.Gen.getMessage("err.msg.7838");
                break;
            case NO_CRED:
                str = Message.Gen.getMessage("err.msg.7839");
                break;
            case NO_CONTEXT:
                str = Message.Gen.getMessage("err.msg.7840");
                break;
            case DEFECTIVE_TOKEN:
                str = Message.Gen.getMessage("err.msg.7841");
                break;
            case DEFECTIVE_CREDENTIAL:
                str = Message.Gen.getMessage("err.msg.7842");
                break;
            case CREDENTIALS_EXPIRED:
                str = Message.Gen.getMessage("err.msg.7843");
                break;
            case CONTEXT_EXPIRED:
                str = Message.Gen.getMessage("err.msg.7844");
                break;
            case FAILURE:
                str = Message.Gen.getMessage("err.msg.7845");
                break;
            case BAD_QOP:
                str = Message.Gen.getMessage("err.msg.7846");
                break;
            case UNAUTHORIZED:
                str = Message.Gen.getMessage("err.msg.7847");
                break;
            case UNAVAILABLE:
                str = Message.Gen.getMessage("err.msg.7848");
                break;
            case DUPLICATE_ELEMENT:
                str = Message.Gen.getMessage("err.msg.7849");
                break;
            case NAME_NOT_MN:
                str = Message.Gen.getMessage("err.msg.7850");
                break;
            case SERVER_UNSUPPORTED:
                // Message number 7851 is skipped here because MGSSFactory uses it for provider
                // instantiation failures.
                str = Message.Gen.getMessage("err.msg.7852");
                break;
        }
        return str;
    }

    /**
     * Returns a complete error message.
     *
     * @return Complete error message
     */
    public String getMessage()
    {
        String errorMessage;

        // Both null, which setMinor or the three-argument constructor can store, and empty mean no
        // minor detail, so no empty parentheses are appended.
        if(minorString == null || minorString.length() == 0)
            errorMessage = getMajorString();
        else
            errorMessage = new StringBuffer(getMajorString()).append(" (").append(minorString).append(")").toString();

        return errorMessage;
    }

    /**
     * Returns the minor integer error code.
     *
     * @return Minor integer error code.
     */
    public int getMinor()
    {
        return minorCode;
    }

    /**
     * Returns the minor integer error string.
     *
     * @return Minor error string.
     */
    public String getMinorString()
    {
        return minorString;
    }

    /**
     * Sets the minor code and minor string.
     *
     * @param minorCode Integer code for the exception
     * @param minorString String detailing the exception
     */
    public void setMinor(int minorCode, String minorString)
    {
        this.minorCode   = minorCode;
        // Both minor fields are replaced together; passing null for the string suppresses the
        // detail in getMessage.
        this.minorString = minorString;
    }
}
