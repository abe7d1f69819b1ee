/*
 * Holds the settings that J/SSL connections read: option flags, offered cipher suites and
 * compression methods, trusted CA certificates, own identities, the session cache and the random
 * generator. It also picks cryptographic engines by key algorithm, and builds them in layers when
 * no provider supplies one: getSignature for RSA wraps getRawSignature, which in turn wraps
 * getCipher. SSLwithRSA hashes the data with MD5 and SHA-1 and signs the two digests with a raw
 * RSA signature. NullwithRSA signs buffered bytes with a padded RSA cipher. The remaining helpers
 * write timestamped log lines and lazily load distinguished-name support by reflection.
 */
package com.elvinex.jssl;

import com.elvinex.jssl.interfaces.DNameSupport;

import java.io.ByteArrayOutputStream;
import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.security.InvalidParameterException;
import java.security.Key;
import java.security.MessageDigest;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.SignatureException;
import java.security.interfaces.DSAPublicKey;
import java.security.interfaces.RSAPublicKey;
import java.util.Calendar;

import javax.crypto.Cipher;
import javax.crypto.KeyAgreement;
import javax.crypto.interfaces.DHPublicKey;

/**
 * The <code>JSSLSupport</code> class is the base class for
 * J/SSL connection configuration.  Set up
 * {@link #setCipherSuites}, {@link #setCACertificates} and
 * {@link #setSessionCache} before using this class.
 *
 * @see JSSL
 */
public abstract class JSSLSupport {

    // option bits for setFlags
    public static final int IGNORE_PREMATURE_EOF       = 0x0001;
    /**
     * Bit values for setFlags; they can be ORed together, and setFlags checks them as one combined
     * word.
     */
    public static final int SUPPORT_SSLV2_HELLO        = 0x0002;
    public static final int SUPPRESS_SSLV3             = 0x0004;
    public static final int SUPPRESS_TLSV1             = 0x0008;
    public static final int SUPPORT_BAD_PREMASTER_VERSION
                                                       = 0x0010;
    public static final int HALF_CLOSE                 = 0x0040;
    public static final int PESSIMISTIC_LOCKING        = 0x0080;
    public static final int DISABLE_SESSION_CREATION   = 0x0100;

    // client authentication settings
    public static final int NONE                       = 0;
    public static final int REQUESTED                  = 1;
    public static final int REQUIRED                   = 2;

    /**
     * Current option word; it starts at 0, so no options are set until setFlags is called.
     */
    int flags;

    JSSLSupport () {}

    /*Sets the configuration parameters using bits from JSSLSupport.*/
    public void setFlags (int value) {
        // Setting both suppress bits would leave no protocol version, so that case is rejected.
        // For example, SUPPRESS_SSLV3 | SUPPRESS_TLSV1 = 0x000C throws and leaves the old flags
        // unchanged.
        if ((value & SUPPRESS_SSLV3) != 0
                && (value & SUPPRESS_TLSV1) != 0) {
            throw new IllegalArgumentException (
                    "Cannot suppress both SSLv3 and TLSv1");
        }
        // Replaces the whole word rather than ORing into it, so callers must pass every option
        // they want at once.
        flags = value;
    }

    /**
     * Returns the current flags used by connections configured
     * using this <code>JSSLSupport</code> object.
     */
    public int getFlags () { return flags; }

    //
    //  CIPHERSUITES
    //
    JSSLCipherSuite [] cipherSuites;

    public void setCipherSuites (JSSLCipherSuite [] suites)  {
        // Null is rejected so readers never see a missing list, but an empty array is accepted.
        // The array reference itself is stored, so later edits to it by the caller are seen here.
        if (suites == null) throw new NullPointerException();
        cipherSuites = suites;
    }

    public JSSLCipherSuite [] getCipherSuites ()  {
        return cipherSuites;
    }

    //  COMPRESSION
    //
    JSSLCompressionMethod [] compressionMethods = {
        JSSLCompressionMethod.Null,
    };

    public void setCompressionMethods (JSSLCompressionMethod [] methods)  {
        if (methods == null) throw new NullPointerException();
        compressionMethods = methods;
    }

    public JSSLCompressionMethod [] getCompressionMethods ()  {
        return compressionMethods;
    }


    // CA (TRUSTED ROOT) CERTS
    //
    JSSLCertificatePouch cas = new JSSLCertificatePouch();

    /**
     * Starts as an empty pouch; this replaces it with the caller's pouch by reference.
     */
    public void setCACertificates (JSSLCertificatePouch cas)  {
        if (cas == null) throw new NullPointerException();
        this.cas = cas;
    }

    public JSSLCertificatePouch getCACertificates ()  {
        return cas;
    }


    // Identity (certs + priv key)
    //
    JSSLIdentityPouch ids = new JSSLIdentityPouch();

    public void setIdentities (JSSLIdentityPouch ids)  {
        if (ids == null) throw new NullPointerException();
        this.ids = ids;
    }

    public JSSLIdentityPouch getIdentities () {
        return ids;
    }

    // SESSION CACHE
    //
    JSSLSessionCache cache = new JSSLSessionCache();

    public void setSessionCache (JSSLSessionCache cache) {
        if (cache == null) throw new NullPointerException();
        this.cache = cache;
    }

    public JSSLSessionCache getSessionCache () {
        return cache;
    }


    //
    // SECURE RANDOM NUMBER GENERATOR ... must be set before use.
    //
    private SecureRandom prng;

    public void setSecureRandom (SecureRandom value) { prng = value; }

    public SecureRandom getSecureRandom ()
    throws JSSLException {
        // Never defaulted: every caller fails with JSSLException until setSecureRandom supplies a
        // generator.
        if (prng == null) {
            throw new JSSLException ("Secure random not set");
        }
        return prng;
    }


    //
    // KEY STRENGTH ... size in bits of the key's modulus or prime.
    //
    public int getStrength (PublicKey key)
    throws JSSLException {
        return str (key);
    }

    /**
     * Measures RSA keys by modulus bit length and DSA and DH keys by the bit length of their prime
     * p. For example, a 2048-bit RSA modulus gives 2048; any other key type throws.
     */
    static int str (PublicKey key)
    throws JSSLException {
        if (key instanceof RSAPublicKey) {
            return ((RSAPublicKey) key).getModulus ().bitLength ();
        } else if (key instanceof DSAPublicKey) {
            return ((DSAPublicKey) key).getParams ().getP ().bitLength ();
        } else if (key instanceof DHPublicKey) {
            return ((DHPublicKey) key).getParams ().getP ().bitLength ();
        } else {
            throw new JSSLException ("Key not supported: " + key);
        }
    }



    //
    // CRYPTOGRAPHIC OPERATION PARAMETERIZATION:
    //
    // For signatures and encryption, the key makes a difference.  These
    // calls give the PKCS#11 version of the implementation if appropriate.
    //

    public Signature getSignature (Key key) throws GeneralSecurityException {
        String type = key.getAlgorithm ();
        // DSA keys use SHA-1 with DSA directly. RSA keys need the SSL-specific combined-hash form
        // described in SSLwithRSA.
        if ("DSA".equals (type)) {
            return Signature.getInstance ("SHA1withDSA");
        } else if ("RSA".equals (type)) {
            try {
                return Signature.getInstance ("SSLwithRSA");
            } catch (Exception e) { // fall back to the local implementation
                return new SSLwithRSA (getRawSignature (key));
            }
        } else {
            throw new GeneralSecurityException ("Key not supported: " + key);
        }
    }

    public Signature getRawSignature (Key key)
    throws GeneralSecurityException {
        if ("RSA".equals (key.getAlgorithm ())) {
            try {
                // Keys whose class name contains the PKCS#11 package marker are served by the
                // named PKCS#11 provider, so the private key operation runs where the key lives.
                boolean isPkcs11 = key.getClass ().getName ().indexOf ("baltimore.pkcs11") >= 0;
                return isPkcs11
                    ? Signature.getInstance ("NullwithRSA", "JCRYPTO_PKCS11")
                    : Signature.getInstance ("NullwithRSA");
            } catch (Exception e) { // fall back to the local implementation
                // The local fallback signs by running the buffered data through a PKCS#1-padded
                // RSA cipher taken from getCipher.
                return new NullwithRSA (getCipher (key));
            }
        } else {
            throw new GeneralSecurityException ("Key not supported: " + key);
        }
    }

    public Cipher getCipher (Key key) throws GeneralSecurityException {
        if ("RSA".equals (key.getAlgorithm ())) {
            boolean isPkcs11 = key.getClass ().getName ().indexOf ("baltimore.pkcs11") >= 0;
            try {
                return isPkcs11
                    ? Cipher.getInstance ("RSA/NONE/PKCS1Padding",
                                            "JCRYPTO_PKCS11")
                    : Cipher.getInstance ("RSA/NONE/PKCS1Padding");
            } catch (NoSuchProviderException e) {
                throw new GeneralSecurityException (e.getMessage ());
            }
        } else {
            throw new GeneralSecurityException ("Key not supported: " + key);
        }
    }

    public KeyAgreement getKeyAgreement (Key key) throws GeneralSecurityException {
        if ("DH".equals (key.getAlgorithm ())) {
            boolean isPkcs11 = key.getClass ().getName ().indexOf ("baltimore.pkcs11") >= 0;
            try {
                return isPkcs11
                    ? KeyAgreement.getInstance ("DH", "JCRYPTO_PKCS11")
                    : KeyAgreement.getInstance ("DH");
            } catch (NoSuchProviderException e) {
                throw new GeneralSecurityException (e.getMessage ());
            }
        } else {
            throw new GeneralSecurityException ("Key not supported: " + key);
        }
    }



    //
    // SSL-style RSA signature built on a raw RSA signature.
    //
    static class SSLwithRSA extends Signature {

        private MessageDigest md5, sha1;
        private Signature rsa;


        SSLwithRSA (Signature rsa) throws GeneralSecurityException {
            super ("SSLwithRSA");
            // Both digests are created up front, so a runtime without MD5 or SHA-1 fails at
            // construction rather than at sign time.
            this.md5 = MessageDigest.getInstance ("MD5");
            this.sha1 = MessageDigest.getInstance ("SHA-1");
            this.rsa = rsa;
        }

        protected void engineInitVerify (PublicKey key)
        throws InvalidKeyException {
            md5.reset ();
            sha1.reset ();
            rsa.initVerify (key);
        }

        protected void engineInitSign (PrivateKey key)
        throws InvalidKeyException {
            md5.reset ();
            sha1.reset ();
            // appRandom is the generator kept by the Signature base class when initSign is given
            // one; it is passed on to the inner RSA signature.
            rsa.initSign (key, appRandom);
        }

        protected void engineUpdate (byte b)
        throws SignatureException {
            // Each byte goes to both digests so they always cover the same data.
            md5.update (b);
            sha1.update (b);
        }

        protected void engineUpdate (byte [] inBuf, int inOfs, int inLen)
        throws SignatureException {
            md5.update (inBuf, inOfs, inLen);
            sha1.update (inBuf, inOfs, inLen);
        }

        // SSL's RSA signature is composed like this:
        //    * both MD5 and SHA hashes are stuffed together
        //    * that blob is passed to the raw RSA signature

        protected byte [] engineSign ()
        throws SignatureException {
            // The inner signature receives the 16-byte MD5 digest followed by the 20-byte SHA-1
            // digest, 36 bytes in all. Calling digest() also resets each hash, so the object can
            // be reused for the next signature without calling init again.
            rsa.update (md5.digest ());
            rsa.update (sha1.digest ());
            return rsa.sign ();
        }

        protected int engineSign (byte [] out, int ofs, int len)
        throws SignatureException {
            rsa.update (md5.digest ());
            rsa.update (sha1.digest ());
            return rsa.sign (out, ofs, len);
        }

        protected boolean engineVerify (byte sigBytes [])
        throws SignatureException {
            rsa.update (md5.digest ());
            rsa.update (sha1.digest ());
            // Verification rebuilds the same 36-byte block and lets the raw RSA signature compare
            // it against sigBytes.
            return rsa.verify (sigBytes);
        }

        protected void engineSetParameter (String param, Object value)
        throws InvalidParameterException {
            /* NOP */
        }

        protected Object engineGetParameter (String param)
        throws InvalidParameterException {
            return null;
        }
    }


    //
    // Fallback NullwithRSA signature (raw RSA signature version).
    // Very simple, buffers up data and then does the RSA operation.
    //
    static class NullwithRSA extends Signature {

        /**
         * Collects all updated data until sign or verify, since the cipher needs the whole input
         * at once.
         */
        private ByteArrayOutputStream bytes = new ByteArrayOutputStream ();
        private Cipher rsa;

        NullwithRSA (Cipher rsa) throws GeneralSecurityException {
            super ("NullwithRSA");
            this.rsa = rsa;
        }

        protected void engineInitVerify (PublicKey key)
        throws InvalidKeyException {
            bytes.reset ();
            // Verifying decrypts the signature with the public key, and signing encrypts with the
            // private key; the padding is whatever the supplied cipher was created with.
            rsa.init (Cipher.DECRYPT_MODE, key);
        }

        protected void engineInitSign (PrivateKey key)
        throws InvalidKeyException {
            bytes.reset ();
            rsa.init (Cipher.ENCRYPT_MODE, key, appRandom);
        }

        protected void engineUpdate (byte b)
        throws SignatureException {
            bytes.write (b);
        }

        protected void engineUpdate (byte [] inBuf, int inOfs, int inLen)
        throws SignatureException {
            bytes.write (inBuf, inOfs, inLen);
        }

        protected byte [] engineSign ()
        throws SignatureException {
            try {
                byte input [] = bytes.toByteArray ();
                // The buffer is cleared before the RSA call, so a failing operation still leaves
                // the object ready for fresh data.
                bytes.reset ();
                return rsa.doFinal (input);
            } catch (Exception e) {
                // Any cipher error, such as input too long for the modulus, becomes a
                // SignatureException carrying the original exception's text.
                throw new SignatureException (e.toString ());
            }
        }

        protected int engineSign (byte [] out, int ofs, int len)
        throws SignatureException {
            try {
                byte input [] = bytes.toByteArray ();
                bytes.reset ();
                return rsa.doFinal (input, 0, input.length, out, ofs);
            } catch (Exception e) {
                throw new SignatureException (e.toString ());
            }
        }

        protected boolean engineVerify (byte sigBytes [])
        throws SignatureException {
            try {
                byte input [] = bytes.toByteArray ();
                bytes.reset ();
                // The recovered block must match the buffered data byte for byte;
                // MessageDigest.isEqual does the comparison.
                byte digest [] = rsa.doFinal (sigBytes);
                return MessageDigest.isEqual (input, digest);
            } catch (Exception e) {
                throw new SignatureException (e.toString ());
            }

        }

        protected void engineSetParameter (String param, Object value)
        throws InvalidParameterException {
            /* NOP */
        }

        protected Object engineGetParameter (String param)
        throws InvalidParameterException {
            return null;
        }
    }


    //////////////////////////////////////////////////////////////////
    //
    // OTHER UTILITY CODE
    //

    void toString (StringBuffer temp) {
        // Appends the cipher suite and compression method lists comma-separated inside braces,
        // followed by the session cache.
        if (cipherSuites != null) {
            temp.append ("cipherSuites={");
            for (int i = 0; i < cipherSuites.length; i++) {
                if (i > 0) {
                    temp.append (",");
                }
                temp.append (cipherSuites [i]);
            }
        }
        if (compressionMethods != null) {
            temp.append ("},compressionMethods={");
            for (int i = 0; i < compressionMethods.length; i++) {
                if (i > 0) {
                    temp.append (",");
                }
                temp.append (compressionMethods [i]);
            }
        }
        temp.append ("},sessionCache=").append (cache);
    }


    /**
     * This routine is used to log messages for the J/SSL code.
     * Subclasses may override it.
     *
     * @param jssl identifies the J/SSL engine logging the message.
     * @param s identifies the message being logged.
     */
    public void logMessage (JSSL jssl, String s) {
        java.util.Calendar cal = java.util.Calendar.getInstance ();
        StringBuffer buf = new StringBuffer ();

        buf.append ('[');
        // Timestamp layout is [YYYY-MM-DD hh:mm:ss:mmm]. MONTH is zero-based in Calendar, so 1 is
        // added to it.
        fmt (buf, cal.get (Calendar.YEAR), 4).append ('-');
        fmt (buf, 1 + cal.get (Calendar.MONTH), 2).append ('-');
        fmt (buf, cal.get (Calendar.DAY_OF_MONTH), 2).append (' ');
        fmt (buf, cal.get (Calendar.HOUR_OF_DAY), 2).append (':');
        fmt (buf, cal.get (Calendar.MINUTE), 2).append (':');
        fmt (buf, cal.get (Calendar.SECOND), 2).append (':');
        fmt (buf, cal.get (Calendar.MILLISECOND), 3);
        buf.append ("] ");

        Object obj = jssl.getContext ();
        // Only socket contexts add the port pair, local/remote padded to five digits, for example
        // Port[01234/00443].
        if (obj != null && obj instanceof JSSLSocket) {
            JSSLSocket s2 = (JSSLSocket) obj;

            buf.append ("Port[");
            fmt (buf, s2.getLocalPort (), 5).append ('/');
            fmt (buf, s2.getPort (), 5).append ("] ");
        }
        buf.append (s);
        System.out.println (buf);
    }

    /**
     * Left-pads with zeros up to width. For example, val 7 with width 2 gives len 1 and
     * substring(7) = "0", so "07" is appended. Values already at least width digits long are
     * appended as they are.
     */
    private StringBuffer fmt (StringBuffer buf, int val, int width) {
        String str = String.valueOf (val);
        int len = str.length ();

        if (len < width) {
            buf.append ("00000000".substring (8 + len - width));
        }
        return buf.append (str);
    }


    ///////////////////////////////////////////////////////////
    // dNameSupport
    //
    private static DNameSupport dNameSupport = null;
    public static void setDNameSupport(DNameSupport value) { dNameSupport = value; }
    public static DNameSupport getDNameSupport() throws JSSLException {
        // Created lazily on first use unless setDNameSupport has already installed an
        // implementation; the loaded instance is then kept in the static field.
        if (dNameSupport == null) {
            try {
                Class jdk14 = Class.forName("com.elvinex.jssl.DNameSupportImpl");
                dNameSupport = (DNameSupport) jdk14.newInstance();
            } catch (Throwable ex) {
                throw new JSSLException( "No distinguished name support available" );
            }
        }
        return dNameSupport;
    }
}
