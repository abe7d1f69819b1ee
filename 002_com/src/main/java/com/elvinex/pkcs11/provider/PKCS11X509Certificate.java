package com.elvinex.pkcs11.provider;

import java.security.cert.CertificateException;

import com.elvinex.jpkiplus.x509.JCRYPTO_X509Certificate;

/**
 * An X.509 certificate stored on a PKCS#11 token, with its CKA_LABEL and CKA_ID.
 */
public class PKCS11X509Certificate extends JCRYPTO_X509Certificate {

    private final String label;
    private final byte[] id;

    public PKCS11X509Certificate(byte[] der, String label, byte[] id) throws CertificateException {
        super(der);
        this.label = label;
        // The ID is copied, so later changes to the caller's array don't alter it. A null ID
        // becomes empty, and getID then answers "".
        this.id = (id == null) ? new byte[0] : id.clone();
    }

    public String getLabel() {
        return label;
    }

    /** CKA_ID in hex. */
    public String getID() {
        // Two lowercase hex digits per byte, high nibble first: {0x0A, 0xF3} gives "0af3". The &
        // 15 drops the sign bits of negative bytes.
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < id.length; i++) {
            sb.append(Character.forDigit((id[i] >> 4) & 15, 16));
            sb.append(Character.forDigit(id[i] & 15, 16));
        }
        return sb.toString();
    }

    public byte[] getIDBytes() {
        return id.clone();
    }

    public String toString() {
        return "Label: " + label + ", ID: " + getID() + ", Subject: " + getSubjectDN().getName()
            + ", Issuer: " + getIssuerDN().getName() + ", Serial: " + getSerialNumber().toString(16);
    }
}
