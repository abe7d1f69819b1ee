/*
 * Models a closed enumeration of certificate-chain failure reasons as a fixed set of shared
 * instances, each paired with an int ordinal constant that switch statements can use. The private
 * constructor means the static fields are the only instances, so callers can compare them with ==
 * and convert back and forth with value() and from_int. from_int turns any ordinal outside 0 to 12
 * into the IT_ENUM_MAX instance instead of failing, and CertChainErrorCodeHelper.read passes every
 * decoded wire value through it.
 */
package com.gallerel.corba.IT_TLS;

import org.omg.CORBA.portable.IDLEntity;

public class CertChainErrorCode
    implements IDLEntity
{
    /**
     * Each underscore int constant must equal the number passed to its instance's constructor, so
     * that switching on value() selects the matching case.
     */
    public static final int _CERTIFICATE_UNKNOWN = 0;
    public static final CertChainErrorCode CERTIFICATE_UNKNOWN = new CertChainErrorCode(0);
    public static final int _CERTIFICATE_DECODE_ERROR = 1;
    public static final CertChainErrorCode CERTIFICATE_DECODE_ERROR = new CertChainErrorCode(1);
    public static final int _CERTIFICATE_SIGNED_BY_UNKNOWN_CA = 2;
    public static final CertChainErrorCode CERTIFICATE_SIGNED_BY_UNKNOWN_CA = new CertChainErrorCode(2);
    public static final int _UNSUPPORTED_CERTIFICATE = 3;
    public static final CertChainErrorCode UNSUPPORTED_CERTIFICATE = new CertChainErrorCode(3);
    public static final int _CERTIFICATE_EXPIRED = 4;
    public static final CertChainErrorCode CERTIFICATE_EXPIRED = new CertChainErrorCode(4);
    public static final int _CERTIFICATE_NOT_YET_VALID = 5;
    public static final CertChainErrorCode CERTIFICATE_NOT_YET_VALID = new CertChainErrorCode(5);
    public static final int _CERTIFICATE_REVOKED = 6;
    public static final CertChainErrorCode CERTIFICATE_REVOKED = new CertChainErrorCode(6);
    public static final int _BAD_CERTIFICATE = 7;
    public static final CertChainErrorCode BAD_CERTIFICATE = new CertChainErrorCode(7);
    public static final int _CERTIFICATE_SIGNED_BY_NON_CA_CERTIFICATE = 8;
    public static final CertChainErrorCode CERTIFICATE_SIGNED_BY_NON_CA_CERTIFICATE = new CertChainErrorCode(8);
    public static final int _CERTIFICATE_CHAIN_TOO_LONG = 9;
    public static final CertChainErrorCode CERTIFICATE_CHAIN_TOO_LONG = new CertChainErrorCode(9);
    public static final int _CERTIFICATE_FAILED_CONSTRAINTS_VALIDATION = 10;
    public static final CertChainErrorCode CERTIFICATE_FAILED_CONSTRAINTS_VALIDATION = new CertChainErrorCode(10);
    public static final int _CERTIFICATE_FAILED_APPLICATION_VALIDATION = 11;
    public static final CertChainErrorCode CERTIFICATE_FAILED_APPLICATION_VALIDATION = new CertChainErrorCode(11);
    public static final int _CERTIFICATE_SUBJECT_ISSUER_MISMATCH = 12;
    public static final CertChainErrorCode CERTIFICATE_SUBJECT_ISSUER_MISMATCH = new CertChainErrorCode(12);
    /**
     * Sentinel that from_int returns for unrecognised ordinals, with ordinal Integer.MAX_VALUE. It
     * has no entry in the helper's typecode member names.
     */
    public static final CertChainErrorCode IT_ENUM_MAX = new CertChainErrorCode(Integer.MAX_VALUE);

    /**
     * Maps an ordinal back to its shared instance, so from_int(4) gives CERTIFICATE_EXPIRED.
     * Negative numbers and anything above 12 fall through to IT_ENUM_MAX, so the result is never
     * null.
     */
    public static CertChainErrorCode from_int(int ordinal)
    {
        switch(ordinal)
        {
            case 0:
                return CERTIFICATE_UNKNOWN;

            case 1:
                return CERTIFICATE_DECODE_ERROR;

            case 2:
                return CERTIFICATE_SIGNED_BY_UNKNOWN_CA;

            case 3:
                return UNSUPPORTED_CERTIFICATE;

            case 4:
                return CERTIFICATE_EXPIRED;

            case 5:
                return CERTIFICATE_NOT_YET_VALID;

            case 6:
                return CERTIFICATE_REVOKED;

            case 7:
                return BAD_CERTIFICATE;

            case 8:
                return CERTIFICATE_SIGNED_BY_NON_CA_CERTIFICATE;

            case 9:
                return CERTIFICATE_CHAIN_TOO_LONG;

            case 10:
                return CERTIFICATE_FAILED_CONSTRAINTS_VALIDATION;

            case 11:
                return CERTIFICATE_FAILED_APPLICATION_VALIDATION;

            case 12:
                return CERTIFICATE_SUBJECT_ISSUER_MISMATCH;
            }
        return IT_ENUM_MAX;
    }

    /**
     * Returns the ordinal, which CertChainErrorCodeHelper.write puts on the wire as an unsigned
     * long.
     */
    public int value()
    {
        return ___value;
    }

    /**
     * Private, so the static fields stay the only instances and identity comparison stays valid.
     */
    private CertChainErrorCode(int i)
    {
        ___value = i;
    }

    /**
     * Returns the shared instance for this ordinal rather than a new object, so a clone is == to
     * its source. This holds for IT_ENUM_MAX too, since from_int(Integer.MAX_VALUE) yields it.
     */
    public Object clone()
    {
        return from_int(___value);
    }

    private int ___value;
}
