/*
 * Defines the fixed set of certificate verification outcomes, each an int code paired with a
 * shared instance. Equality and hashing rest on the code alone, so two instances with the same
 * code compare equal. toString turns each code into a short label.
 */
package com.elvinex.jcert;

/**
 * Constants used when verifying certificates.
 */
public class JCertCertificateVerification
{
    /**
     * The code; it alone decides equals, hashCode and getID.
     */
    private int id;

    /**
     * Private, so the eight static instances below are the only ones that can exist.
     */
    private JCertCertificateVerification(int id)
    {
        this.id = id;
    }

    public boolean equals(Object o)
    {
        return o != null &&
            o instanceof JCertCertificateVerification &&
            ((JCertCertificateVerification) o).id == id;
    }

    public int getID()
    {
        return id;
    }

    public int hashCode()
    {
        return id;
    }

    public String toString()
    {
        // Cases match the int constants below; any code outside 0 to 7 yields "?".
        switch(id) {
        case _okay: return "okay";
        case _notYetValid: return "not yet valid";
        case _expired: return "expired";
        case _tooDeep: return "too deep";
        case _badSignature: return "bad signature";
        case _notIssuer: return "not issuer";
        case _notCA: return "not CA";
        case _unknownCA: return "unknown CA";
        default: return "?";
        }
    }

    /**
     * Codes run from 0 to 7 with no gaps; okay is 0, so JCertIdentity.checkValidities keeps
     * checking only while results stay 0.
     */
    public static final int _okay = 0;
    public static final int _notYetValid = 1;
    public static final int _expired = 2;
    public static final int _tooDeep = 3;
    public static final int _badSignature = 4;
    public static final int _notIssuer = 5;
    public static final int _notCA = 6;
    public static final int _unknownCA = 7;

    /**
     * Each instance wraps its code, so expired.getID() returns 2 and its toString gives "expired".
     */
    public static final JCertCertificateVerification okay =
        new JCertCertificateVerification(_okay);
    public static final JCertCertificateVerification notYetValid =
        new JCertCertificateVerification(_notYetValid);
    public static final JCertCertificateVerification expired =
        new JCertCertificateVerification(_expired);
    public static final JCertCertificateVerification tooDeep =
        new JCertCertificateVerification(_tooDeep);
    public static final JCertCertificateVerification badSignature =
        new JCertCertificateVerification(_badSignature);
    public static final JCertCertificateVerification notIssuer =
        new JCertCertificateVerification(_notIssuer);
    public static final JCertCertificateVerification notCA =
        new JCertCertificateVerification(_notCA);
    public static final JCertCertificateVerification unknownCA =
        new JCertCertificateVerification(_unknownCA);
}
