package com.elvinex.util.x509;

import java.security.cert.CertificateException;

/**
 * A distinguished name parsed from its string form ("CN=..., O=..., C=..."),
 * comparing equal to the same name written with other spacing or letter case.
 */
public class DistinguishedName extends com.elvinex.jpkiplus.x509.DistinguishedName {

    public DistinguishedName(String name) throws CertificateException {
        // A null name is parsed as the empty name rather than rejected.
        super(name == null ? "" : name);
    }
}
