/*
 * Names the client certificate types both as int codes and as shared instances, each instance
 * wrapping one code and compared by it. toString returns the constant's own name, such as
 * RSA_FIXED_DH for 3, or "UNKNOWN (n)" for a code that has no name.
 */
package com.elvinex.jssl.impl;

public class 
ClientCertificateType
{
    /**
     * The codes run from 1 to 10 and then jump to 20; 11 to 19 have no names.
     */
    public static final int
            ID_RSA_SIGN         =  1,
            ID_DSA_SIGN         =  2,
            ID_RSA_FIXED_DH     =  3,
            ID_DSA_FIXED_DH     =  4,
            ID_ECDSA_SIGN       =  5,
            ID_ECNRA_SIGN       =  6,
            ID_ECDSA_FIXED_DH   =  7,
            ID_ECNRA_FIXED_DH   =  8,
            ID_ECDSA_MQV        =  9,
            ID_ECNRA_MQV        = 10,
            ID_FORTEZZA_KEA     = 20;

    public static final ClientCertificateType
            RSA_SIGN              = new ClientCertificateType(ID_RSA_SIGN),
            DSA_SIGN              = new ClientCertificateType(ID_DSA_SIGN),
            RSA_FIXED_DH          = new ClientCertificateType(ID_RSA_FIXED_DH),
            DSA_FIXED_DH          = new ClientCertificateType(ID_DSA_FIXED_DH),
            ECDSA_SIGN            = new ClientCertificateType(ID_ECDSA_SIGN),
            ECNRA_SIGN            = new ClientCertificateType(ID_ECNRA_SIGN),
            ECDSA_FIXED_DH        = new ClientCertificateType(ID_ECDSA_FIXED_DH),
            ECNRA_FIXED_DH        = new ClientCertificateType(ID_ECNRA_FIXED_DH),
            ECDSA_MQV             = new ClientCertificateType(ID_ECDSA_MQV),
            ECNRA_MQV             = new ClientCertificateType(ID_ECNRA_MQV),
            FORTEZZA_KEA          = new ClientCertificateType(ID_FORTEZZA_KEA);

    private int id;

    public ClientCertificateType(int id)
    {
        this.id = id;
    }

    public final int
    getID()
    {
        return id;
    }

    /**
     * Equality is by code, so any instance built with 5 equals ECDSA_SIGN.
     */
    public final boolean
    equals(Object o)
    {
        return o!=null && o instanceof ClientCertificateType &&
               ((ClientCertificateType)o).id==id;
    }
    
    public String
    toString()
    {
        // The comparisons are checked in order and the first match returns. An unmatched code
        // falls through to the UNKNOWN text.
        return id==ID_RSA_SIGN ? "RSA_SIGN" :
               id==ID_DSA_SIGN ? "DSA_SIGN" :
               id==ID_RSA_FIXED_DH ? "RSA_FIXED_DH" :
               id==ID_DSA_FIXED_DH ? "DSA_FIXED_DH" :
               id==ID_ECDSA_SIGN ? "ECDSA_SIGN" :
               id==ID_ECNRA_SIGN ? "ECNRA_SIGN" :
               id==ID_ECDSA_FIXED_DH ? "ECDSA_FIXED_DH" :
               id==ID_ECNRA_FIXED_DH ? "ECNRA_FIXED_DH" :
               id==ID_ECDSA_MQV ? "ECDSA_MQV" :
               id==ID_ECNRA_MQV ? "ECNRA_MQV" :
               id==ID_FORTEZZA_KEA ? "FORTEZZA_KEA" :
               "UNKNOWN ("+id+")";
    }
}
