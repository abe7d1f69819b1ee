/*
 * Builds a PKCS#10 certificate request from a subject name, a public key and an optional subject
 * alt name, each of which can be set only once. The request object is built lazily by toREQ from
 * whatever fields are set at that moment. The required order is: set the name and key (and alt
 * name if wanted), then sign, then toPKCS10. Calling toPKCS10 before sign encodes an unsigned
 * request, and sign afterwards throws.
 */
package com.elvinex.jcert;

import com.elvinex.jcrypto.asn1.ASN1Sequence;
import com.elvinex.jcrypto.pkcs.Attributes;
import com.elvinex.jcrypto.utils.OIDs;
import com.elvinex.jpkiplus.x509.JCRYPTO_X509CertRequest;
import com.elvinex.jpkiplus.x509.Name;
import com.elvinex.jpkiplus.x509.extensions.SubjectAltName;
import com.elvinex.jpkiplus.x509.utils.GeneralNames;

import java.security.SecureRandom;

/**
* An instance of this class represents one PKCS#10 certificate request.
* You can use it to generate new requests, to send to certificate authorities
* for certification. The subject name and the public key must be set;
* a subject alt name extension is optional.
**/

public class JCertCertificateRequest {
    private JCertPublicKey key;
    private Name name;
    private GeneralNames altName;
    /**
     * Becomes true only after req.sign succeeds; from then on every setter and sign throw
     * IllegalStateException.
     */
    private boolean signed;

    /**
     * Its being non-null is what makes sign refuse with "Already encoded", so only the first of
     * sign or toPKCS10 decides whether the request gets signed.
     */
    private JCRYPTO_X509CertRequest req;

    /**
     * A second call throws even when given the same value; the string is stored in its decoded
     * GeneralNames form.
     */
    public synchronized void setAltName (String altname)
    throws JCertException {
        if (signed) {
            throw new IllegalStateException("Already signed");
        }
        else if (altName != null) {
            throw new IllegalStateException("Alt name already set");
        }

        altName = JCertCertName.decodeAN(altname);
    }

    public synchronized void setKey (JCertPublicKey key) {
        if (signed) {
            throw new IllegalStateException("Already signed");
        }
        else if (this.key != null) {
            throw new IllegalStateException("Key already set");
        }

        this.key = key;
    }

    public synchronized void setName (String name)
    throws JCertException {
        if (signed) {
            throw new IllegalStateException("Already signed");
        }
        else if (this.name != null) {
            throw new IllegalStateException("Name already set");
        }

        this.name = JCertCertName.decodeDN(name);
    }

    /**
     * If req.sign fails, signed stays false but req is already built, so a retry fails with
     * "Already encoded" rather than signing again.
     */
    public synchronized void sign (JCertPrivateKey key, SecureRandom rand)
    throws JCertException {
        if (signed) {
            throw new IllegalStateException("Already signed");
        }
        else if (req != null) {
            throw new IllegalStateException("Already encoded");
        }

        if (req == null) {
            toREQ();
        }

        try {
            req.sign(key.getPrivateKey());
        }
        catch (Exception ex) {
            throw new JCertException("Error signing request", ex);
        }

        signed = true;
    }

    /**
     * Reuses an existing req; otherwise it builds one, which also blocks any later sign call.
     */
    public synchronized byte[] toPKCS10 ()
    throws JCertException {
        if (req == null) {
            toREQ();
        }

        try {
            return req.toDER();
        }
        catch (Exception ex) {
            throw new JCertException("Error encoding request", ex);
        }
    }

    private void toREQ ()
    throws JCertException {
        // Missing fields raise IllegalStateException, not JCertException, so callers catching only
        // JCertException will not see them.
        if (name == null) {
            throw new IllegalStateException("Name not set");
        }
        else if (key == null) {
            throw new IllegalStateException("Key not set");
        }

        try {
            Attributes attrs = null;
            // The alt name travels as an extensionReq attribute whose value is a sequence holding
            // the SubjectAltName extension; without one, attrs stays null.
            if (altName != null) {
                attrs = new Attributes();
                ASN1Sequence seq = new ASN1Sequence();
                seq.addComponent(new SubjectAltName(altName).toASN1Object());
                attrs.addAttribute(OIDs.extensionReq, seq);
            }

            req = new JCRYPTO_X509CertRequest(name, key.getPublicKey(), attrs);
        }
        catch (Exception ex) {
            throw new JCertException("Error encoding request", ex);
        }
    }

    /**
     * Prints only the fields that are set, re-encoding the stored decoded forms; an encoding
     * failure returns an error string instead of throwing.
     */
    public String toString () {
        try {
            StringBuffer buf = new StringBuffer();

            buf.append("certificate request {\n");
            if (name != null) {
                buf.append("  name: ").append(JCertCertName.encodeDN(name)).append('\n');
            }
            if (altName != null) {
                buf.append("  alt name: ").append(JCertCertName.encodeAN(altName)).append('\n');
            }
            if (key != null) {
                buf.append(JCertUtil.indent(key.toString(), "  ")).append("\n");
            }
            buf.append("}");

            return buf.toString();
        }
        catch (JCertException ex) {
            return "<<Error: "+ex+">>";
        }
    }
}
