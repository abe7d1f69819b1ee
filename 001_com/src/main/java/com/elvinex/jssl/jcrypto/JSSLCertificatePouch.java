package com.elvinex.jssl.jcrypto;

import com.elvinex.jcrypto.coders.DERCoder;
import com.elvinex.jpkiplus.x509.Name;
import com.elvinex.jssl.JSSL;
import com.elvinex.jssl.impl.ASN1Cert;
import com.elvinex.jssl.impl.AlertDescription;
import com.elvinex.jssl.impl.AlertException;
import com.elvinex.jssl.impl.AlertLevel;
import com.elvinex.jssl.impl.DistinguishedName;
import com.elvinex.jssl.impl.JCACertificates;
import com.elvinex.jssl.impl.JCertificate;
import com.elvinex.jssl.impl.SSLException;

import java.security.cert.X509Certificate;
import java.util.Hashtable;
import java.util.Vector;

/**
 * A default certificate verification mechanism.
 */
public
class JSSLCertificatePouch
    implements JCACertificates
{
    /**
     * The vector of trusted certificates.
     */
    Vector certs = new Vector();

    /**
     * The hashtable of trusted certificates.
     */
    Hashtable map = new Hashtable();

    /**
     * The set of CA distinguished names.
     */
    DistinguishedName[] dNames;

    /**
     * A external certificate verifier.
     */
    CertificateVerification verifier = null;

    /**
     * The maximum chain depth.
     */
    int depth = -1;

    /**
     * The post-verifier, if any.
     */
    CertificateVerifier post;

    /**
     * Verify a peer certificate chain.
     */
    public synchronized JCertificate[]
    acceptCertificate(ASN1Cert[] certSet, JSSL jssl)
	throws SSLException
    {
	// Shouldn't happen ...
	if (certSet.length == 0) {
	    throw new
		AlertException("No certificates.",
			       AlertLevel.FATAL,
			       AlertDescription.ILLEGAL_PARAMETER);
	}

	int status;
	// Single-slot holder so verifyCertificate can hand back the partial chain alongside its status
	// code; slot stays null if no certificate was converted.
	JCertificate[][] out = new JCertificate[1][];

	// Verify chain.

	try {
	    // A custom verifier replaces the built-in chain walk entirely; any SSLException from
	    // either path becomes a fatal CERTIFICATE_UNKNOWN alert.
	    status = (verifier == null)
		     ? verifyCertificate(certSet, out)
		     : verifier.verifyCertificate(this, certSet, jssl, out);
	} catch (SSLException ssle) {
	    throw new AlertException("Certificate error.",
				     AlertLevel.FATAL,
				     AlertDescription.CERTIFICATE_UNKNOWN,
				     ssle);
	}

	// Post-validator, if any.

	CertificateVerifier post = this.post;
	if (post != null) {
	    int verify;

	    // Okay -> 0, unknown CA -> 2, any other error -> 1.
	    switch (status) {
	    case 0:
		verify = 0;
		break;
	    case 7:
		verify = 2;
		break;
	    default:
		verify = 1;
	    }

	    // The collected chain may hold one more entry than certSet (the trusted CA appended on
	    // success), so the count is clipped to the array size; surplus slots stay null.
	    int ccount = (out[0] == null) ? 0 : out[0].length;

	    if (ccount > certSet.length) {
		ccount = certSet.length;
	    }

	    X509Certificate[] certs = new X509Certificate[certSet.length];

	    for (int i = 0; i < ccount; i++) {
		certs[i] = ((JSSLCertificate) out[0][i]).getCertificate();
	    }

	    // The post-verifier runs before any error is thrown, so it sees failed chains too, with
	    // the status reduced to 0, 1 or 2.
	    post.verify(certs, certSet, verify);
	}

	// Error or success ...

	switch (status) {
	case 0:
	    return out[0];

	case 1:
	    throw new AlertException("Bad certificate.",
				     AlertLevel.FATAL,
				     AlertDescription.BAD_CERTIFICATE);
	case 2:
	    throw new AlertException("Expired certificate.",
				     AlertLevel.FATAL,
				     AlertDescription.CERTIFICATE_EXPIRED);
	case 3:
	    throw new AlertException("Premature certificate.",
				     AlertLevel.FATAL,
				     AlertDescription.CERTIFICATE_EXPIRED);
	case 4:
	    throw new AlertException("Revoked certificate.",
				     AlertLevel.FATAL,
				     AlertDescription.CERTIFICATE_REVOKED);
	case 5:
	    throw new AlertException("Unsupported certificate.",
				     AlertLevel.FATAL,
				     AlertDescription.UNSUPPORTED_CERTIFICATE);
	case 6:
	    throw new AlertException("Unknown certificate error.",
				     AlertLevel.FATAL,
				     AlertDescription.CERTIFICATE_UNKNOWN);
	case 7:
	    throw new AlertException("Unknown CA.",
				     AlertLevel.FATAL,
				     AlertDescription.UNKNOWN_CA);
	case 8:
	    throw new AlertException("Access denied.",
				     AlertLevel.FATAL,
				     AlertDescription.ACCESS_DENIED);
	case 9:
	    throw new AlertException("Subject/issuer mismatch.",
				     AlertLevel.FATAL,
				     AlertDescription.CERTIFICATE_UNKNOWN);
	case 10:
	    throw new AlertException("Corrupt certificate.",
				     AlertLevel.FATAL,
				     AlertDescription.CERTIFICATE_UNKNOWN);
	case 11:
	    throw new AlertException("Certificate too deep.",
				     AlertLevel.FATAL,
				     AlertDescription.BAD_CERTIFICATE);
	case 12:
	    throw new AlertException("Signer not a valid CA.",
				     AlertLevel.FATAL,
				     AlertDescription.BAD_CERTIFICATE);
	default:
	    throw new SSLException("Invalid certification status: " + status);
	}
    }

    /**
     * Add the specified certificate.
     */
    public synchronized void
    addCertificate(JSSLCertificate c)
	throws SSLException
    {
	// Trusted CAs are keyed by subject name, so adding a second certificate with the same subject
	// replaces the map entry while both stay in the vector.
	map.put(c.getSubjectName(), c);
	certs.addElement(c);
	// Invalidates the cached CA name list so getDNames rebuilds it.
	dNames = null;
    }

    /**
     * Add certificates from array.
     */
    public void addCertificates(JSSLCertificate[] c)
	throws SSLException
    {
	// Each certificate is added under its own lock, so a concurrent reader may see a partly added
	// array.
	addCertificates(c, 0, c.length);
    }

    /**
     * Add certificates from array.
     */
    public void addCertificates
	(JSSLCertificate[] c, int offset, int count)
	throws SSLException
    {
	for (int i = 0; i < count; i++) {
	    addCertificate(c[offset + i]);
	}
    }

    /**
     * Get the specified CA, by index.
     */
    public JSSLCertificate getCertificate(int index)
    {
	return (JSSLCertificate) certs.elementAt(index);
    }

    /**
     * Get the current CA count.
     */
    public int getCertificateCount()
    {
	return certs.size();
    }

    /**
     * Get the current certificate verifier, if any.
     */
    public CertificateVerification getCertificateVerification()
    {
	return verifier;
    }

    /**
     * Get a textual representation of a certificate status result.
     */
    public static final String getCertificateVerificationString(int code)
    {
	switch (code) {
	case 0:
	    return "Okay";
	case 1:
	    return "Bad";
	case 2:
	    return "Expired";
	case 3:
	    return "Not yet valid";
	case 4:
	    return "Revoked";
	case 10:
	    return "Corrupt";
	case 9:
	    return "Subject/issuer mismatch";
	case 5:
	    return "Unsupported";
	case 6:
	    return "Unknown";
	case 7:
	    return "Unknown CA";
	case 12:
	    return "Not CA";
	case 11:
	    return "Too deep";
	case 8:
	    return "Access denied";
	default:
	    return "?";
	}
    }

    /**
     * Return the DNs of the trusted CAs.
     */
    public synchronized DistinguishedName[]
    getDNames()
	throws SSLException
    {
	DistinguishedName[] names = dNames;

	// Lazily built from the vector order and cached until the CA set changes; a failure on any
	// certificate leaves the cache empty.
	if (names == null) {
	    JSSLCertificate c;
	    int count = certs.size();
	    names = new DistinguishedName[count];

	    try {
		for (int i = 0; i < count; i++) {
		    c = (JSSLCertificate) certs.elementAt(i);

		    Name n =
			new Name(c.
				 getCertificate().
				 getSubjectDN().
				 getName());

		    names[i] =
			new DistinguishedName(DERCoder.
					      encode(n.toASN1Object()));
		}
	    } catch (Exception ex) {
		throw new SSLException("Fatal JCRYPTO exception", ex);
	    }

	    dNames = names;
	}

	return names;
    }

    /**
     * Get the certificate chain verification path depth.
     */
    public int getVerificationDepth()
    {
	return depth;
    }

    /**
     * Remove the specified certificate.
     */
    public synchronized void
    removeCertificate(JSSLCertificate c)
	throws SSLException
    {
	// The entry removed is whatever is stored under the subject name, which may be a different
	// object than the argument.
	c = (JSSLCertificate)
	    map.remove(c.getSubjectName());

	if (c != null) {
	    certs.removeElement(c);
	}

	dNames = null;
    }

    /**
     * Set the certificate verifier.
     */
    public void setCertificateVerification(CertificateVerification cv)
    {
	verifier = cv;
    }

    /**
     * Set the post-verification validator.
     */
    void
    setPostVerifier(CertificateVerifier postVerifier)
    {
	this.post = postVerifier;
    }

    /**
     * Set the certificate chain verification path.
     */
    public void setVerificationDepth(int d)
    {
	// -1 means no depth limit; 0 and above cap the index of the last certificate examined.
	if (d < -1) {
	    throw new IllegalArgumentException("Invalid depth: " + d);
	}
	depth = d;
    }

    /**
     * Verify a peer certificate chain.
     */
    public synchronized int
    verifyCertificate(ASN1Cert[] certSet, JCertificate[][] out)
	throws SSLException
    {
	JSSLCertificate cert, test = null, ca;
	Vector chain = new Vector();

	try {
	    // For each certificate ...

	    for (int i = 0, n = certSet.length; i < n; i++) {
		// Check depth.

		if (depth >= 0 && i > depth) {
		    return 11;
		}

		// Convert certificate.

		try {
		    cert =
			JSSLCertificate.
			from(certSet[i].getCert());
		} catch (SSLException ex) {
		    return 10;
		}

		// Added before the validity checks, so out[0] includes the certificate that failed.
		chain.addElement(cert);

		int validity = cert.checkValidity();

		// Negative validity means not yet valid, positive means expired.
		if (validity < 0) {
		    return 3;
		}
		if (validity > 0) {
		    return 2;
		}

		// Try to validate signature.

		if (i > 0) {
		    // Must match.

		    if (!test.checkIssuer(cert)) {
			return 9;
		    }

		    int level = cert.getBasicConstraints();
		    int usage = cert.getKeyUsage();

		    // cA must be set and keyCertSign if con/usage specified.

		    if (level < 0 || (usage & 0x20) == 0) {
			return 12;
		    }

		    // pathLenConstraint must be < current cert depth.

		    if ((i - 1) > level) {
			return 11;
		    }

		    // The previous certificate must be signed by this one.

		    if (!test.checkSignature(cert)) {
			return 1;
		    }
		}

		// Check signer in hashtable of trusted CAs.

		ca = (JSSLCertificate)
		     map.get(cert.getIssuerName());

		// If found a match, and not too deep, verify signature.

		if (ca != null) {
		    int level = ca.getBasicConstraints();

		    // A CA with no basic constraints has no limit here; otherwise the index may not exceed
		    // its pathLen.
		    if (!(level < 0 || i <= level)) {
			return 11;
		    }

		    if (!cert.checkSignature(ca)) {
			return 1;
		    }

		    // On success the trusted CA ends the returned chain.
		    chain.addElement(ca);

		    return 0;
		}

		test = cert;
	    }
	} finally {
	    // Runs on every return, so the caller always gets whatever chain was built, even on error.
	    int size = chain.size();

	    if (size > 0) {
		out[0] = new JCertificate[size];
		chain.copyInto(out[0]);
	    }
	}

	// Reached when the whole sequence was walked with no issuer found among the trusted CAs.
	return 7;
    }
}
