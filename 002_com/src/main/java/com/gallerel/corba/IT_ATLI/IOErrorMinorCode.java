package com.gallerel.corba.IT_ATLI;

/**
 * Detail of an IOError; the names follow the texts that TCPTransportImpl prints for codes 1 to 35.
 */
public class IOErrorMinorCode implements org.omg.CORBA.portable.IDLEntity
{
    /**
     * Each code has an int form (underscore prefix, usable as a switch case) and one shared
     * instance. The int is the enum ordinal sent on the wire, so the numbers must stay 0 to 35
     * with no gaps. They must also follow the order of the names in IOErrorMinorCodeHelper.type().
     * NO_MINOR_CODE, value 0, is the code to use when there is no more detail.
     */
    public static final int _NO_MINOR_CODE = 0;
    /**
     * from_int only ever returns these shared instances. Codes read from a stream can therefore be
     * compared with == to these constants, as long as no other instances are created.
     */
    public static final IOErrorMinorCode NO_MINOR_CODE = new IOErrorMinorCode(_NO_MINOR_CODE);

    public static final int _ERROR_INITIALIZING_TLS_TOOLKIT = 1;
    public static final IOErrorMinorCode ERROR_INITIALIZING_TLS_TOOLKIT = new IOErrorMinorCode(_ERROR_INITIALIZING_TLS_TOOLKIT);

    public static final int _ERROR_SETTING_CERT_FILE = 2;
    public static final IOErrorMinorCode ERROR_SETTING_CERT_FILE = new IOErrorMinorCode(_ERROR_SETTING_CERT_FILE);

    public static final int _ERROR_SETTING_PRIVATE_KEY_FILE = 3;
    public static final IOErrorMinorCode ERROR_SETTING_PRIVATE_KEY_FILE = new IOErrorMinorCode(_ERROR_SETTING_PRIVATE_KEY_FILE);

    public static final int _ERROR_LOADING_TRUSTED_CAS = 4;
    public static final IOErrorMinorCode ERROR_LOADING_TRUSTED_CAS = new IOErrorMinorCode(_ERROR_LOADING_TRUSTED_CAS);

    public static final int _INCORRECT_PRIVATE_KEY = 5;
    public static final IOErrorMinorCode INCORRECT_PRIVATE_KEY = new IOErrorMinorCode(_INCORRECT_PRIVATE_KEY);

    public static final int _INVALID_PASSWORD = 6;
    public static final IOErrorMinorCode INVALID_PASSWORD = new IOErrorMinorCode(_INVALID_PASSWORD);

    public static final int _NO_MEMORY = 7;
    public static final IOErrorMinorCode NO_MEMORY = new IOErrorMinorCode(_NO_MEMORY);

    public static final int _END_OF_STREAM = 8;
    public static final IOErrorMinorCode END_OF_STREAM = new IOErrorMinorCode(_END_OF_STREAM);

    public static final int _INCORRECT_PROTOCOL = 9;
    public static final IOErrorMinorCode INCORRECT_PROTOCOL = new IOErrorMinorCode(_INCORRECT_PROTOCOL);

    public static final int _NO_CERTIFICATE = 10;
    public static final IOErrorMinorCode NO_CERTIFICATE = new IOErrorMinorCode(_NO_CERTIFICATE);

    public static final int _NO_RENEGOTIATION = 11;
    public static final IOErrorMinorCode NO_RENEGOTIATION = new IOErrorMinorCode(_NO_RENEGOTIATION);

    public static final int _USER_CANCELED = 12;
    public static final IOErrorMinorCode USER_CANCELED = new IOErrorMinorCode(_USER_CANCELED);

    public static final int _UNABLE_TO_NEGOTIATE_CIPHERSUITE = 13;
    public static final IOErrorMinorCode UNABLE_TO_NEGOTIATE_CIPHERSUITE = new IOErrorMinorCode(_UNABLE_TO_NEGOTIATE_CIPHERSUITE);

    public static final int _BAD_RECORD_MAC = 14;
    public static final IOErrorMinorCode BAD_RECORD_MAC = new IOErrorMinorCode(_BAD_RECORD_MAC);

    public static final int _DECODE_ERROR = 15;
    public static final IOErrorMinorCode DECODE_ERROR = new IOErrorMinorCode(_DECODE_ERROR);

    public static final int _DECOMPRESSION_FAILURE = 16;
    public static final IOErrorMinorCode DECOMPRESSION_FAILURE = new IOErrorMinorCode(_DECOMPRESSION_FAILURE);

    public static final int _DECRYPT_ERROR = 17;
    public static final IOErrorMinorCode DECRYPT_ERROR = new IOErrorMinorCode(_DECRYPT_ERROR);

    public static final int _DECRYPTION_FAILED = 18;
    public static final IOErrorMinorCode DECRYPTION_FAILED = new IOErrorMinorCode(_DECRYPTION_FAILED);

    public static final int _RECORD_OVERFLOW = 19;
    public static final IOErrorMinorCode RECORD_OVERFLOW = new IOErrorMinorCode(_RECORD_OVERFLOW);

    public static final int _UNEXPECTED_MESSAGE = 20;
    public static final IOErrorMinorCode UNEXPECTED_MESSAGE = new IOErrorMinorCode(_UNEXPECTED_MESSAGE);

    public static final int _CERTIFICATE_UNKNOWN = 21;
    public static final IOErrorMinorCode CERTIFICATE_UNKNOWN = new IOErrorMinorCode(_CERTIFICATE_UNKNOWN);

    public static final int _CERTIFICATE_DECODE_ERROR = 22;
    public static final IOErrorMinorCode CERTIFICATE_DECODE_ERROR = new IOErrorMinorCode(_CERTIFICATE_DECODE_ERROR);

    public static final int _CERTIFICATE_SIGNED_BY_UNKNOWN_CA = 23;
    public static final IOErrorMinorCode CERTIFICATE_SIGNED_BY_UNKNOWN_CA = new IOErrorMinorCode(_CERTIFICATE_SIGNED_BY_UNKNOWN_CA);

    public static final int _UNSUPPORTED_CERTIFICATE = 24;
    public static final IOErrorMinorCode UNSUPPORTED_CERTIFICATE = new IOErrorMinorCode(_UNSUPPORTED_CERTIFICATE);

    public static final int _CERTIFICATE_EXPIRED = 25;
    public static final IOErrorMinorCode CERTIFICATE_EXPIRED = new IOErrorMinorCode(_CERTIFICATE_EXPIRED);

    public static final int _CERTIFICATE_REVOKED = 26;
    public static final IOErrorMinorCode CERTIFICATE_REVOKED = new IOErrorMinorCode(_CERTIFICATE_REVOKED);

    public static final int _BAD_CERTIFICATE = 27;
    public static final IOErrorMinorCode BAD_CERTIFICATE = new IOErrorMinorCode(_BAD_CERTIFICATE);

    public static final int _CERTIFICATE_SIGNED_BY_NON_CA_CERTIFICATE = 28;
    public static final IOErrorMinorCode CERTIFICATE_SIGNED_BY_NON_CA_CERTIFICATE = new IOErrorMinorCode(_CERTIFICATE_SIGNED_BY_NON_CA_CERTIFICATE);

    public static final int _CERTIFICATE_CHAIN_TOO_LONG = 29;
    public static final IOErrorMinorCode CERTIFICATE_CHAIN_TOO_LONG = new IOErrorMinorCode(_CERTIFICATE_CHAIN_TOO_LONG);

    public static final int _TOOLKIT_ERROR = 30;
    public static final IOErrorMinorCode TOOLKIT_ERROR = new IOErrorMinorCode(_TOOLKIT_ERROR);

    public static final int _EXPORT_RESTRICTION = 31;
    public static final IOErrorMinorCode EXPORT_RESTRICTION = new IOErrorMinorCode(_EXPORT_RESTRICTION);

    public static final int _ACCESS_DENIED = 32;
    public static final IOErrorMinorCode ACCESS_DENIED = new IOErrorMinorCode(_ACCESS_DENIED);

    public static final int _CERTIFICATE_FAILED_CONSTRAINTS_VALIDATION = 33;
    public static final IOErrorMinorCode CERTIFICATE_FAILED_CONSTRAINTS_VALIDATION = new IOErrorMinorCode(_CERTIFICATE_FAILED_CONSTRAINTS_VALIDATION);

    public static final int _CERTIFICATE_FAILED_APPLICATION_VALIDATION = 34;
    public static final IOErrorMinorCode CERTIFICATE_FAILED_APPLICATION_VALIDATION = new IOErrorMinorCode(_CERTIFICATE_FAILED_APPLICATION_VALIDATION);

    /**
     * This is the highest value. A new code needs a constant here, a from_int case and a name at
     * the same position in the helper's member list; missing any of the three breaks marshalling
     * for that code.
     */
    public static final int _CERTIFICATE_SUBJECT_ISSUER_MISMATCH = 35;
    public static final IOErrorMinorCode CERTIFICATE_SUBJECT_ISSUER_MISMATCH = new IOErrorMinorCode(_CERTIFICATE_SUBJECT_ISSUER_MISMATCH);

    /**
     * Maps a wire ordinal back to its shared instance. For example, 8 gives END_OF_STREAM and 35
     * gives CERTIFICATE_SUBJECT_ISSUER_MISMATCH. Each value from 0 to 35 has exactly one case.
     */
    public static IOErrorMinorCode from_int(int value)
    {
        switch (value)
        {
        case _NO_MINOR_CODE:
            return NO_MINOR_CODE;
        case _ERROR_INITIALIZING_TLS_TOOLKIT:
            return ERROR_INITIALIZING_TLS_TOOLKIT;
        case _ERROR_SETTING_CERT_FILE:
            return ERROR_SETTING_CERT_FILE;
        case _ERROR_SETTING_PRIVATE_KEY_FILE:
            return ERROR_SETTING_PRIVATE_KEY_FILE;
        case _ERROR_LOADING_TRUSTED_CAS:
            return ERROR_LOADING_TRUSTED_CAS;
        case _INCORRECT_PRIVATE_KEY:
            return INCORRECT_PRIVATE_KEY;
        case _INVALID_PASSWORD:
            return INVALID_PASSWORD;
        case _NO_MEMORY:
            return NO_MEMORY;
        case _END_OF_STREAM:
            return END_OF_STREAM;
        case _INCORRECT_PROTOCOL:
            return INCORRECT_PROTOCOL;
        case _NO_CERTIFICATE:
            return NO_CERTIFICATE;
        case _NO_RENEGOTIATION:
            return NO_RENEGOTIATION;
        case _USER_CANCELED:
            return USER_CANCELED;
        case _UNABLE_TO_NEGOTIATE_CIPHERSUITE:
            return UNABLE_TO_NEGOTIATE_CIPHERSUITE;
        case _BAD_RECORD_MAC:
            return BAD_RECORD_MAC;
        case _DECODE_ERROR:
            return DECODE_ERROR;
        case _DECOMPRESSION_FAILURE:
            return DECOMPRESSION_FAILURE;
        case _DECRYPT_ERROR:
            return DECRYPT_ERROR;
        case _DECRYPTION_FAILED:
            return DECRYPTION_FAILED;
        case _RECORD_OVERFLOW:
            return RECORD_OVERFLOW;
        case _UNEXPECTED_MESSAGE:
            return UNEXPECTED_MESSAGE;
        case _CERTIFICATE_UNKNOWN:
            return CERTIFICATE_UNKNOWN;
        case _CERTIFICATE_DECODE_ERROR:
            return CERTIFICATE_DECODE_ERROR;
        case _CERTIFICATE_SIGNED_BY_UNKNOWN_CA:
            return CERTIFICATE_SIGNED_BY_UNKNOWN_CA;
        case _UNSUPPORTED_CERTIFICATE:
            return UNSUPPORTED_CERTIFICATE;
        case _CERTIFICATE_EXPIRED:
            return CERTIFICATE_EXPIRED;
        case _CERTIFICATE_REVOKED:
            return CERTIFICATE_REVOKED;
        case _BAD_CERTIFICATE:
            return BAD_CERTIFICATE;
        case _CERTIFICATE_SIGNED_BY_NON_CA_CERTIFICATE:
            return CERTIFICATE_SIGNED_BY_NON_CA_CERTIFICATE;
        case _CERTIFICATE_CHAIN_TOO_LONG:
            return CERTIFICATE_CHAIN_TOO_LONG;
        case _TOOLKIT_ERROR:
            return TOOLKIT_ERROR;
        case _EXPORT_RESTRICTION:
            return EXPORT_RESTRICTION;
        case _ACCESS_DENIED:
            return ACCESS_DENIED;
        case _CERTIFICATE_FAILED_CONSTRAINTS_VALIDATION:
            return CERTIFICATE_FAILED_CONSTRAINTS_VALIDATION;
        case _CERTIFICATE_FAILED_APPLICATION_VALIDATION:
            return CERTIFICATE_FAILED_APPLICATION_VALIDATION;
        case _CERTIFICATE_SUBJECT_ISSUER_MISMATCH:
            return CERTIFICATE_SUBJECT_ISSUER_MISMATCH;
        // Any value outside 0 to 35 lands here, including 36 and any negative number. A negative
        // number is what an unsigned long above 2^31-1 becomes in Java.
        default:
            // BAD_PARAM is thrown with no message and no minor code, so the rejected value is not
            // reported.
            throw new org.omg.CORBA.BAD_PARAM();
        }
    }

    /**
     * This is the ordinal that IOErrorMinorCodeHelper.write puts on the wire.
     */
    public int value()
    {
        return __value;
    }

    /**
     * Protected, so outside this package and subclasses the only instances are the constants
     * above.
     */
    protected IOErrorMinorCode(int value)
    {
        __value = value;
    }

    /**
     * Set only by the constructor and never reassigned afterwards.
     */
    private int __value;
}
