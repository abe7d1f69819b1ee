package com.elvinex.util.x509;

import java.security.cert.X509Certificate;

/**
 * The subjectUniqueID of a certificate.
 */
public class SubjectUniqueIdentifier extends UniqueIdentifier {

    public SubjectUniqueIdentifier(boolean[] bits) {
        super(bits);
    }

    /** The certificate's subject unique identifier, or null. */
    public static SubjectUniqueIdentifier getInstance(X509Certificate cert) {
        // getSubjectUniqueID answers null when the field is absent, and so does this method.
        boolean[] b = cert.getSubjectUniqueID();
        return (b == null) ? null : new SubjectUniqueIdentifier(b);
    }
}
