/*
 * Represents the client certificate types a peer may accept, as instances wrapping an integer
 * identifier. Eleven shared constants cover the identifiers 1 to 10 and 20, and DSS_FIXED_DH
 * reuses the DSA fixed DH instance. Instances compare equal by identifier alone, and toString maps
 * each known identifier to its constant name.
 */
package com.elvinex.jssl.impl;

public class ClientCertificateType {
    public static final int ID_RSA_SIGN        = 1;  // RSA sign
    public static final int ID_DSA_SIGN        = 2;  // DSA sign
    public static final int ID_RSA_FIXED_DH    = 3;  // RSA fixed DH
    public static final int ID_DSA_FIXED_DH    = 4;  // DSA fixed DH
    public static final int ID_ECDSA_SIGN      = 5;  // ECDSA sign
    public static final int ID_ECNRA_SIGN      = 6;  // ECNRA sign
    public static final int ID_ECDSA_FIXED_DH  = 7;  // ECDSA fixed DH
    public static final int ID_ECNRA_FIXED_DH  = 8;  // ECNRA fixed DH
    public static final int ID_ECDSA_MQV       = 9;  // ECDSA MQV
    public static final int ID_ECNRA_MQV       = 10; // ECNRA MQV

    /**
     * Identifier 20 sits apart from the run 1 to 10, so the numbers are not contiguous.
     */
    public static final int ID_FORTEZZA_KEA    = 20; // FORTEZZA KEA
    // DSS fixed DH shares the DSA fixed DH identifier
    public static final int ID_DSS_FIXED_DH      = ID_DSA_FIXED_DH;

    public static final ClientCertificateType RSA_SIGN        = new ClientCertificateType(ID_RSA_SIGN);
    public static final ClientCertificateType DSA_SIGN        = new ClientCertificateType(ID_DSA_SIGN);
    public static final ClientCertificateType RSA_FIXED_DH    = new ClientCertificateType(ID_RSA_FIXED_DH);
    public static final ClientCertificateType DSA_FIXED_DH    = new ClientCertificateType(ID_DSA_FIXED_DH);
    public static final ClientCertificateType ECDSA_SIGN      = new ClientCertificateType(ID_ECDSA_SIGN);
    public static final ClientCertificateType ECNRA_SIGN      = new ClientCertificateType(ID_ECNRA_SIGN);
    public static final ClientCertificateType ECDSA_FIXED_DH  = new ClientCertificateType(ID_ECDSA_FIXED_DH);
    public static final ClientCertificateType ECNRA_FIXED_DH  = new ClientCertificateType(ID_ECNRA_FIXED_DH);
    public static final ClientCertificateType ECDSA_MQV       = new ClientCertificateType(ID_ECDSA_MQV);
    public static final ClientCertificateType ECNRA_MQV       = new ClientCertificateType(ID_ECNRA_MQV);

    public static final ClientCertificateType FORTEZZA_KEA    = new ClientCertificateType(ID_FORTEZZA_KEA);

    /**
     * Same object as DSA_FIXED_DH, not a new instance, so both equals and == treat the two names
     * as one type.
     */
    public static final ClientCertificateType DSS_FIXED_DH    = DSA_FIXED_DH;

    /**
     * Set once by the constructor with no setter; equals, getID and toString all read only this
     * value.
     */
    private int id;

    /**
     * Creates a client certificate type.
     *
     * @param id the TLS identification number of this certificate type.
     */
    public ClientCertificateType(int id) {
        super();
        this.id = id;
    }

    /**
     * Two instances with equal identifiers are equal even when built separately, e.g. new
     * ClientCertificateType(1) equals RSA_SIGN.
     */
    public final boolean equals(Object obj) {
        return obj != null && (obj instanceof ClientCertificateType) &&
            ((ClientCertificateType)obj).id == id;
    }

    /**
     * Gets the identification number of this certificate type.
     */
    public final int getID() {
        return id;
    }

    public String toString() {
        // Tests identifiers in order and returns the first match; identifier 4 prints as
        // DSA_FIXED_DH even when reached through DSS_FIXED_DH, and an unlisted identifier such as
        // 11 prints "UNKNOWN (11)".
        return id == ID_RSA_SIGN ? "RSA_SIGN" :
            id == ID_DSA_SIGN ? "DSA_SIGN" :
            id == ID_RSA_FIXED_DH ? "RSA_FIXED_DH" :
            id == ID_DSA_FIXED_DH ? "DSA_FIXED_DH" :
            id == ID_ECDSA_SIGN ? "ECDSA_SIGN" :
            id == ID_ECNRA_SIGN ? "ECNRA_SIGN" :
            id == ID_ECDSA_FIXED_DH ? "ECDSA_FIXED_DH" :
            id == ID_ECNRA_FIXED_DH ? "ECNRA_FIXED_DH" :
            id == ID_ECDSA_MQV ? "ECDSA_MQV" :
            id == ID_ECNRA_MQV ? "ECNRA_MQV" :
            id == ID_FORTEZZA_KEA ? "FORTEZZA_KEA" :
            "UNKNOWN (" + id + ')';
    }
}
