package com.gallerel.document.xpath;

import com.gallerel.document.common.XdiSMTError;

/**
 * Extends XdiSMTError to provide XPath-specific error information and fetching.
 */
public class XPathError extends XdiSMTError
{
    /**
     * Error code and sub-code definitions.
     */
    public static final int ERROR_ERROR                             = 1000;

    /**
     * Codes 1011 to 1105 fall below WARNING_ERROR, so getErrorType classes them all as errors
     * (type 2).
     */
    public static final int CANT_CONVERT_TO_NUMBER_ERROR            = 1011;
    public static final int CANT_CONVERT_TO_RTFRAGMENT_ERROR        = 1012;
    public static final int CANT_CONVERT_TO_NODESET_ERROR           = 1013;
    public static final int CANT_CONVERT_TO_NODELIST_ERROR          = 1014;
    public static final int CANT_CONVERT_TO_TYPE_ERROR              = 1015;
    public static final int ASSERTION_FAILURE_ERROR                 = 1016;

    public static final int VARIABLE_DECLARED_ERROR                 = 1017;
    public static final int VARIABLE_UNASSIGNABLE_ERROR             = 1018;
    public static final int VARIABLE_UNDECLARED_ERROR               = 1019;
    public static final int NAMESPACE_PREFIX_UNRESOLVABLE_ERROR     = 1020;

    public static final int ILLEGAL_ARGUMENT_ERROR                  = 1100; 
    public static final int NULL_ARGUMENT_ERROR                     = 1101;
    public static final int NULL_SYSTEM_ID_ERROR                    = 1102; 
    public static final int ILLEGAL_COMPARISON_CODE_ERROR           = 1103; 
    public static final int ILLEGAL_CONTEXT_POSITION_ERROR          = 1104; 
    public static final int ILLEGAL_CONTEXT_SIZE_ERROR              = 1105; 


    /**
     * Codes from 2000 up to 2999 are reported as warnings; the ranges rely on ordinal comparison,
     * so new codes must stay inside their band.
     */
    public static final int WARNING_ERROR                           = 2000;

    public static final int WARNING_SECURITY_EXCEPTION              = 2001;

    /**
     * Any code of 3000 or more is fatal, including codes added above this one.
     */
    public static final int FATAL_ERROR                             = 3000;

    static final String XPATH_STR = "xdi.err.xpath."; // error string "prefix"
    static Class xpathErrorClass;

    /**
     * Constructor.
     */
    public XPathError()  {
        // The class is looked up once and cached in a static field; an unsynchronized race at
        // worst repeats the lookup and yields the same Class.
        super(xpathErrorClass == null
            ? (xpathErrorClass = classForName("com.gallerel.document.xpath.XPathError"))
            : xpathErrorClass);
    }

    /**
     * Given an error code, return the associated error key.
     * @param errorCode   the error code/sub-code
     * @return the error key string
     */
    public String getErrorKey(int errorCode) {
        String key = null;
        // Negative codes give a null key; a non-negative code such as 1017 gives
        // "xdi.err.xpath.1017".
        if (errorCode >= 0) {
            // an XDI error
            key = XPATH_STR+errorCode;
        }
        return key; // return the error key
    }

    /**
     * Given an error code, return the associated error type.
     * @param errorCode the error code
     * @return the error type
     */
    public int getErrorType(int errorCode) {
        // Checks run from the highest band down, so a fatal code is never taken for a warning; for
        // example, 2001 returns 1 and 1101 returns 2.
        if (errorCode >= FATAL_ERROR)
            return 3; // fatal error

        if (errorCode >= WARNING_ERROR)
            return 1; // warning

        return 2; // error
    }

    /**
     * Loads a class by name.
     */
    static Class classForName(String argStr) {
        try {
            return Class.forName(argStr);
        }
        catch (ClassNotFoundException e) {
            // The checked exception is turned into an Error, since the class being loaded is this
            // one and its absence cannot be recovered from.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
