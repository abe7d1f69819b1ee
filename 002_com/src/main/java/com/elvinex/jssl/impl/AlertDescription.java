/*
 * Defines the alert description codes both as int constants for switch statements and as shared
 * instances, and wraps a code in an object that is compared by value. Any int can be wrapped.
 * toString gives a readable name for the known codes and "Unknown (n)" for the others.
 */
package com.elvinex.jssl.impl;

public class 
AlertDescription
{
    /**
     * The codes are not in numeric order: 21 and 22 follow 47. Each int here has a matching
     * instance below with the same value.
     */
    public static final int
        ID_CLOSE_NOTIFY                     = 0,
        ID_UNEXPECTED_MESSAGE               = 10,
        ID_BAD_RECORD_MAC                   = 20,
        ID_DECOMPRESSION_FAILURE            = 30,
        ID_HANDSHAKE_FAILURE                = 40,
        ID_NO_CERTIFICATE                   = 41,
        ID_BAD_CERTIFICATE                  = 42,
        ID_UNSUPPORTED_CERTIFICATE          = 43,
        ID_CERTIFICATE_REVOKED              = 44,
        ID_CERTIFICATE_EXPIRED              = 45,
        ID_CERTIFICATE_UNKNOWN              = 46,
        ID_ILLEGAL_PARAMETER                = 47,
        ID_DECRYPTION_FAILED                = 21,
        ID_RECORD_OVERFLOW                  = 22,
        ID_UNKNOWN_CA                       = 48,
        ID_ACCESS_DENIED                    = 49,
        ID_DECODE_ERROR                     = 50,
        ID_DECRYPT_ERROR                    = 51,
        ID_EXPORT_RESTRICTION               = 60,
        ID_PROTOCOL_VERSION                 = 70,
        ID_INSUFFICIENT_SECURITY            = 71,
        ID_INTERNAL_ERROR                   = 80,
        ID_USER_CANCELED                    = 90,
        ID_NO_RENEGOTIATION                 = 100;

    /**
     * These instances are built from literal numbers, which must stay equal to the ID constants
     * above. equals compares codes, so new AlertDescription(40) equals HANDSHAKE_FAILURE.
     */
    public static final AlertDescription
        CLOSE_NOTIFY                        = new AlertDescription(0),
        UNEXPECTED_MESSAGE                  = new AlertDescription(10),
        BAD_RECORD_MAC                      = new AlertDescription(20),
        DECOMPRESSION_FAILURE               = new AlertDescription(30),
        HANDSHAKE_FAILURE                   = new AlertDescription(40),
        NO_CERTIFICATE                      = new AlertDescription(41),
        BAD_CERTIFICATE                     = new AlertDescription(42),
        UNSUPPORTED_CERTIFICATE             = new AlertDescription(43),
        CERTIFICATE_REVOKED                 = new AlertDescription(44),
        CERTIFICATE_EXPIRED                 = new AlertDescription(45),
        CERTIFICATE_UNKNOWN                 = new AlertDescription(46),
        ILLEGAL_PARAMETER                   = new AlertDescription(47),
        DECRYPTION_FAILED                   = new AlertDescription(21),
        RECORD_OVERFLOW                     = new AlertDescription(22),
        UNKNOWN_CA                          = new AlertDescription(48),
        ACCESS_DENIED                       = new AlertDescription(49),
        DECODE_ERROR                        = new AlertDescription(50),
        DECRYPT_ERROR                       = new AlertDescription(51),
        EXPORT_RESTRICTION                  = new AlertDescription(60),
        PROTOCOL_VERSION                    = new AlertDescription(70),
        INSUFFICIENT_SECURITY               = new AlertDescription(71),
        INTERNAL_ERROR                      = new AlertDescription(80),
        USER_CANCELED                       = new AlertDescription(90),
        NO_RENEGOTIATION                    = new AlertDescription(100);

    private int id;

    /**
     * Public and unchecked, so any int can be wrapped, including codes that have no named
     * constant.
     */
    public AlertDescription(int id)
    {
        this.id = id;
    }

    public final int
    getID()
    {
        return id;
    }

    /**
     * Equality is by code only. Separately built instances with the same code are distinct
     * objects, so compare them with equals rather than ==.
     */
    public final boolean
    equals(Object o)
    {
        return o!=null && o instanceof AlertDescription &&
               ((AlertDescription)o).id==id;
    }
    
    public String
    toString()
    {
        // Lookup by code; the order of the cases does not matter in a switch. A code outside the
        // list, such as 99, gives "Unknown (99)".
        switch (id) {
        case ID_CLOSE_NOTIFY:
            return "Close notify";
        case ID_UNEXPECTED_MESSAGE:
            return "Unexpected message";
        case ID_BAD_RECORD_MAC:
            return "Bad record MAC";
        case ID_DECOMPRESSION_FAILURE:
            return "Decompression failure";
        case ID_HANDSHAKE_FAILURE:
            return "Handshake failure";
        case ID_BAD_CERTIFICATE:
            return "Bad certificate";
        case ID_NO_CERTIFICATE:
            return "No certificate";
        case ID_UNSUPPORTED_CERTIFICATE:
            return "Unsupported certificate";
        case ID_CERTIFICATE_REVOKED:
            return "Certificate revoked";
        case ID_CERTIFICATE_EXPIRED:
            return "Certificate expired";
        case ID_CERTIFICATE_UNKNOWN:
            return "Certificate unknown";
        case ID_ILLEGAL_PARAMETER:
            return "Illegal parameter";
        case ID_DECRYPTION_FAILED:
            return "Decryption failed";
        case ID_RECORD_OVERFLOW:
            return "Record overflow";
        case ID_UNKNOWN_CA:
            return "Unknown CA";
        case ID_ACCESS_DENIED:
            return "Access denied";
        case ID_DECODE_ERROR:
            return "Decode error";
        case ID_DECRYPT_ERROR:
            return "Decrypt error";
        case ID_EXPORT_RESTRICTION:
            return "Export restriction";
        case ID_PROTOCOL_VERSION:
            return "Protocol version";
        case ID_INSUFFICIENT_SECURITY:
            return "Insufficient security";
        case ID_INTERNAL_ERROR:
            return "Internal error";
        case ID_USER_CANCELED:
            return "User canceled";
        case ID_NO_RENEGOTIATION:
            return "No renegotiation";
        default:
            return "Unknown ("+id+")";
        }
    }
}
