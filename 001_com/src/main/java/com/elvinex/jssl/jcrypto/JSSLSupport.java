package com.elvinex.jssl.jcrypto;

import com.elvinex.jssl.impl.CipherSuite;
import com.elvinex.jssl.impl.CompressionMethod;
import com.elvinex.jssl.impl.JCACertificates;
import com.elvinex.jssl.impl.JIdentities;
import com.elvinex.jssl.impl.JSupport;
import com.elvinex.jssl.impl.SSLException;
import com.elvinex.jssl.impl.SSLSession;
import com.elvinex.jssl.jcrypto.impl.JHashAlgorithm;

import java.security.MessageDigest;
import java.security.SecureRandom;

/**
 * Base class for the settings and helpers an SSL connection draws on:
 * cipher suites, compression methods, CA certificates, identities and
 * the session cache.
 */
public abstract class JSSLSupport implements JSupport
{
    /// Our connection flags (0 by default)
    int flags;


    /// Our cipher suites
    CipherSuite[] cipherSuites;

    /**
     * Our compression methods.  This starts out as
     * the null compression method only.
     */
    CompressionMethod[] compressionMethods = JSSLCompressionMethods.Null;

    /// Our CA pouch (empty by default).
    JSSLCertificatePouch cas;

    /// Our pouch of identities.
    JSSLIdentityPouch ids;

    /// Our cache of sessions
    JSSLSessionCache cache;


    /**
     * Every instance starts with its own empty CA pouch, identity pouch and session cache, so
     * those getters never return null; cipher suites stay null until setCipherSuites is called.
     */
    JSSLSupport ()
    {
	cas = new JSSLCertificatePouch ();
	ids = new JSSLIdentityPouch ();
	cache = new JSSLSessionCache ();
    }


    public void cacheSession (Object key, SSLSession session)
    throws SSLException
    {
	cache.put (key, session);
    }


    public JCACertificates getCACertificates ()
    {
	return cas;
    }


    public SSLSession getCachedSession (Object key)
    throws SSLException
    {
	return cache.get (key);
    }


    /**
     * Returns the stored array itself, or null if setCipherSuites has never been called.
     */
    public CipherSuite[] getCipherSuites ()
    {
	return cipherSuites;
    }


    public CompressionMethod[] getCompressionMethods ()
    {
	return compressionMethods;
    }


    public int getFlags ()
    {
	return flags;
    }


    public JIdentities getIdentities ()
    { return ids; }


    public MessageDigest getMD5Hash ()
    throws SSLException
    {
	return JHashAlgorithm.MD5.getHash ();
    }


    public SecureRandom getPaddingRandom ()
    {
	return JSSLUtils.getPaddingPRNG ();
    }


    public MessageDigest getSHAHash ()
    throws SSLException
    {
	return JHashAlgorithm.SHA.getHash ();
    }


    /**
     * Provides access to the JSSLSessionCache associated with this set
     * of identities and flags.
     */
    public JSSLSessionCache getSessionCache ()
    { return cache; }


    public SecureRandom getStrongRandom ()
    {
	return JSSLUtils.getStrongPRNG ();
    }


    /**
     * Assigns the set of certificate authorities used to assess peer
     * certificates.  <p><em>This method assigns its object to be the
     * reference which is used in later assignments or assessments; it is
     * not implicitly "cloned".</em>
     *
     * @param cas is the set of trusted CA certificates
     * @exception NullPointerException if the argument is null
     */
    public void setCACertificates (JSSLCertificatePouch cas)
    {
	if (cas == null)
	    throw new NullPointerException ();
	// The caller's pouch is kept by reference, so certificates it gains later are seen here too.
	this.cas = cas;
    }


    /**
     * Assigns the set of cipher suites which will be made available.
     * <p> <em>This method assigns its object to be the reference which is
     * used in later assignments or assessments; it is not implicitly
     * "cloned".</em>
     *
     * @param cipherSuites is the set of supported cipher suites
     * @exception NullPointerException if the argument is null
     */
    public void setCipherSuites (CipherSuite[] cipherSuites)
    {
	if (cipherSuites == null)
	    throw new NullPointerException ();
	// The array is kept, not copied; changing its elements later changes the suites this object
	// offers.
	this.cipherSuites = cipherSuites;
    }


    /**
     * Assigns the set of compression methods used to compress
     * SSL records.  <p> <em>This method assigns its object to
     * be the reference which is used in later assignments or assessments;
     * it is not implicitly "cloned".</em>
     *
     * @param compressionMethods is the set of compression methods
     * @exception NullPointerException if the argument is null
     */
    public void setCompressionMethods (CompressionMethod[] compressionMethods)
    {
	if (compressionMethods == null)
	    throw new NullPointerException ();
	// Kept by reference like the cipher suites; an empty array passes the null check.
	this.compressionMethods = compressionMethods;
    }


    /**
     * Assigns the flags setting determining how the socket behaves.
     * This may be interrogated using the {@link #getFlags} method.
     */
    public void setFlags (int flags)
    {
	// bits 4 and 8 suppress SSLv3 and TLSv1; at most one may be set
	if ((flags & 4) != 0
		&& (flags & 8) != 0)
	    throw new IllegalArgumentException (
		    "Cannot suppress both SSLv3 and TLSv1");
	// Bits other than 4 and 8 are stored without any check.
	this.flags = flags;
    }


    /**
     * Assigns the certificate chains used to identify this end of the
     * connection.
     *
     * <p> <em>This method assigns its object to be the reference which is used
     * in later assignments or assessments; it is not implicitly "cloned".</em>
     *
     * @param ids is the set of supported digital certificate chains
     * @exception NullPointerException if the argument is null
     */
    public void setIdentities (JSSLIdentityPouch ids)
    {
	if (ids == null)
	    throw new NullPointerException ();
	this.ids = ids;
    }


    /**
     * Assigns the cache to be used to hold SSL session state.
     *
     * <p> <em>This method assigns its object to be the reference which is used
     * in later assignments or assessments; it is not implicitly "cloned".</em>
     *
     * @param cache is the session cache
     * @exception NullPointerException if the argument is null
     */
    public void setSessionCache (JSSLSessionCache cache)
    {
	if (cache == null)
	    throw new NullPointerException ();
	// Once replaced, sessions held in the previous cache are no longer found by getCachedSession
	// or removed by uncacheSession.
	this.cache = cache;
    }


    /**
     * Appends the suites, compression methods and cache to buf, with entries separated by commas;
     * each list is left out while its field is null.
     */
    void toString (StringBuffer buf)
    {
	if (cipherSuites != null) {
	    buf.append ("cipherSuites={");
	    for (int i = 0; i < cipherSuites.length; i++) {
		if (i > 0)
		    buf.append (",");
		buf.append (cipherSuites [i]);
	    }
	}
	if (compressionMethods != null) {
	    buf.append ("},compressionMethods={");
	    for (int i = 0; i < compressionMethods.length; i++) {
		if (i > 0)
		    buf.append (",");
		buf.append (compressionMethods [i]);
	    }
	}
	buf.append ("},sessionCache=").append (cache);
    }


	public void uncacheSession (Object key)
	throws SSLException
	{
	    cache.remove (key);
	}
}
