package com.elvinex.jssl;

import com.elvinex.jcrypto.coders.DERCoder;
import com.elvinex.jpkiplus.x509.DistinguishedName;
import com.elvinex.jpkiplus.x509.JCRYPTO_X509Certificate;
import com.elvinex.jpkiplus.x509.Name;
import com.elvinex.jssl.interfaces.DNameSupport;

import java.security.Principal;
import java.security.cert.X509Certificate;

/**
 * This JSSL Distinguished name (DNames as used by X.509 to identify CAs) management interface
 * implementation.
 *
 */
class DNameSupportImpl
implements DNameSupport {

/**
 * Default no-argument constructor.
 */
DNameSupportImpl () {
}


/**
 * Encode an X509 subject name according to the standards of the
 * underlying crypto implementation.
 *
 * @param _cert the certificate for which the subject name should be encoded.
 *
 * @exception JSSLException on error.
 *
 * @return the encoded subject name.
 */
public byte[] encodeSubjectName (X509Certificate  _cert)
throws JSSLException {

    try {

        // Certificates from other providers are re-parsed from their encoding so getSubjectDN
        // yields this library's Name type, which the cast below relies on.
        if (!(_cert instanceof JCRYPTO_X509Certificate)) {
            _cert = new JCRYPTO_X509Certificate(_cert.getEncoded());
        }

        // extract the subject name.
        Name name = (Name)_cert.getSubjectDN();

        // encode with DERCoder.
        return DERCoder.encode(name.toASN1Object());
        }

    catch (Exception caught) {
        // All failures, including a failed cast or encoding error, become one JSSLException that
        // keeps the cause.
        throw new JSSLException("Distinguished name encoding error", caught);
    }
}


/**
 * Decode and return an X509 subject name (DName) as used by X.509 CAs.
 *
 * @param _dname The name to decode, as returned by a TLS-aware peer.  Not necessarily
 * a DName as known to JSAFE, but to be translated to one.
 *
 * @exception JSSLException on error.
 *
 * @return the decoded subject name.
 */
public Principal decodeDistinguishedName (byte[] _dname)
throws JSSLException {
    try {
        // This decodes the DER bytes, wraps them as a Name, and converts that to the
        // DistinguishedName form.
        return new Name(DERCoder.decode(_dname)).getDname();
    }

    catch (Exception caught) {
        throw new JSSLException("Distinguished name decoding error", caught);
    }
}


/**
 * Translate a Principal to the DName implementation known by the underlying
 * cipher support.
 *
 * @param _dname the input Principal.
 *
 * @exception JSSLException on error.
 *
 * @return the same name cast to the adequate Distinguished Name implementation.
 */
public Principal translateDistinguishedName (Principal _dname)
throws JSSLException {
    try {
        // Names already in DistinguishedName form are returned as they are. Other Principals are
        // rebuilt from their string name, so equal names compare equal as hashtable keys.
        return _dname instanceof DistinguishedName ?
               _dname :
               _dname instanceof Name ?
               ((Name)_dname).getDname() :
               new DistinguishedName(_dname.getName());
    }
    catch (Exception e) {
        throw new JSSLException("Distinguished name translation error", e);
    }
}

} // end of DNameSupportImpl class
