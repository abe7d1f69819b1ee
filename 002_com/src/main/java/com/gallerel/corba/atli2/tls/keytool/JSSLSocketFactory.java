/*
 * Creates client TLS sockets from one JSSLClientSupport configured at construction, and holds the
 * static setup routine that the server socket factory also calls. populateJSSLSupport turns
 * connection settings into support flags, toolkit identities, trusted CA certificates with a
 * validator, and the cipher list from getSupportedCiphers. The client-only step then installs a
 * session cache. Each socket creation opens a JSSLSocket with the shared support and wraps it in
 * TLSSocket. The per-ORB state must be stored before setup, because the cache step reads that
 * field.
 */
package com.gallerel.corba.atli2.tls.keytool;

import com.elvinex.jssl.JSSLCertificatePouch;
import com.elvinex.jssl.JSSLCipherSuite;
import com.elvinex.jssl.JSSLClientSupport;
import com.elvinex.jssl.JSSLIdentity;
import com.elvinex.jssl.JSSLIdentityPouch;
import com.elvinex.jssl.JSSLSessionCache;
import com.elvinex.jssl.JSSLSocket;
import com.elvinex.jssl.JSSLSupport;
import com.gallerel.corba.IT_ATLI2.Settings;
import com.gallerel.corba.IT_ATLI2_TLS.TLSConnectionSettings;
import com.gallerel.corba.IT_ATLI2_TLS.TLSConnectionSettingsHelper;
import com.gallerel.corba.IT_ATLI2_TLS.ToolkitIdentity;
import com.gallerel.corba.IT_Certificate.X509Cert;
import com.gallerel.corba.IT_TLS.CertValidator;
import com.gallerel.corba.IT_TLS.ProtocolVersion;
import com.gallerel.corba.atli2.tls.PerORBStateImpl;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLSocketFactory;

/**
 * Implementation of javax.net.ssl.SSLSocketFactory using the
 * Baltimore JSSL library
 */
public final class JSSLSocketFactory extends SSLSocketFactory
{

    public JSSLSocketFactory(PerORBStateImpl per_orb_state, Settings tlstoolkitsettings)
    {
        this.m_support = new JSSLClientSupport();
        try
        {
            SecureRandom random = SecureRandom.getInstance("SHA1PRNG");
            // If generator creation or seeding throws, the trace is printed and construction
            // continues without setting a generator on the support.
            random.setSeed(SecureRandom.getSeed(20));
            this.m_support.setSecureRandom(random);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        // Assigned before populateJSSLClientSupport, which reads this field for cache validity and
        // size.
        this.m_per_orb_state = per_orb_state;
        populateJSSLClientSupport(this.m_support, tlstoolkitsettings);
    }

    public Socket createSocket() throws IOException
    {
        Socket socket = null;
        try
        {
            // Builds an unconnected plain Socket by reflection and hands it, with the shared
            // support, to TLSSocket. Any exception here yields null.
            Class cls = Class.forName("java.net.Socket");
            Socket plainSocket = (Socket) cls.newInstance();
            socket = new TLSSocket(plainSocket, this.m_support);
        }
        catch (Exception _ex)
        {
            socket = null;
        }
        return socket;
    }

    /**
     * Each address-based overload builds a JSSLSocket with the shared support and wraps it in
     * TLSSocket. Exceptions from the JSSLSocket constructor propagate to the caller.
     */
    public Socket createSocket(InetAddress address, int port) throws IOException
    {
        JSSLSocket jsslsocket = new JSSLSocket(address, port, this.m_support);
        return new TLSSocket(jsslsocket);
    }

    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort)
            throws IOException
    {
        JSSLSocket jsslsocket = new JSSLSocket(address, port, localAddress, localPort, this.m_support);
        return new TLSSocket(jsslsocket);
    }

    public Socket createSocket(String host, int port) throws IOException
    {
        JSSLSocket jsslsocket = new JSSLSocket(host, port, this.m_support);
        return new TLSSocket(jsslsocket);
    }

    public Socket createSocket(String host, int port, InetAddress localAddress, int localPort)
            throws IOException
    {
        JSSLSocket jsslsocket = new JSSLSocket(host, port, localAddress, localPort, this.m_support);
        return new TLSSocket(jsslsocket);
    }

    public Socket createSocket(Socket socket, String host, int port, boolean autoClose)
            throws IOException
    {
        return null;
    }

    public String[] getSupportedCipherSuites()
    {
        return null;
    }

    public String[] getDefaultCipherSuites()
    {
        return null;
    }

    public String[] getDefaultJSSLCipherSuites()
    {
        return null;
    }

    public String[] getSupportedJSSLCipherSuites()
    {
        return null;
    }

    private void populateJSSLClientSupport(JSSLClientSupport csjt, Settings tlstoolkitsettings)
    {

        TLSConnectionSettings tlsconnectionsettings = TLSConnectionSettingsHelper
                .narrow(tlstoolkitsettings);
        populateJSSLSupport(m_per_orb_state, csjt, tlsconnectionsettings);

        /**
         * Set Session cache settings
         */
        JSSLSessionCache cache = new JSSLSessionCache();
        // Client-side caching is on only for modes 2 and 4, unlike the server's 1 and 4. For
        // example, cache_validity 60 gives setTimeout(60000). Every other mode installs a cache
        // with timeout and capacity 0.
        if (((tlsconnectionsettings.session_cache_mode() == 2))
                || (tlsconnectionsettings.session_cache_mode() == 4))
        {
            cache.setTimeout(m_per_orb_state.cache_validity() * 1000);
            cache.setCapacity(m_per_orb_state.cache_size());
        }
        else
        {
            cache.setTimeout(0);
            cache.setCapacity(0);
        }        
        csjt.setSessionCache(cache);
    }

    /**
     * Starts from the support's current flags and only ORs bits in, so bits already set on sjt are
     * kept and none are cleared.
     */
    static void populateJSSLSupport(PerORBStateImpl per_orb_state, JSSLSupport sjt,
            TLSConnectionSettings tlsconnectionsettings)
    {
        int flags = sjt.getFlags();
        
        // Worked example: starting from flags 0 with SSL_V2V3 and session_cache_mode 0, the result
        // is 2|8|1|0x40 = 0x4B. TLSV1_AND_SSLV3, or any unlisted version, adds no protocol bits.
        if (tlsconnectionsettings.protocol_version() == ProtocolVersion.SSL_V3)
        {
            flags |= 8;
        }
        else if (tlsconnectionsettings.protocol_version() == ProtocolVersion.TLS_V1)
        {
            flags |= 4;
        }
        else if (tlsconnectionsettings.protocol_version() == ProtocolVersion.SSL_V2V3)
        {
            flags |= 2;
            flags |= 8;
        }
        else if (tlsconnectionsettings.protocol_version() == ProtocolVersion.TLS_V1_ACCEPT_V2_HELLOS)
        {
            flags |= 4;
            flags |= 2;
        }
        else if (tlsconnectionsettings.protocol_version() == ProtocolVersion.TLSV1_AND_SSLV3_ACCEPT_V2_HELLOS)
        {
            flags |= 2;
        }
        else if (tlsconnectionsettings.protocol_version() == ProtocolVersion.TLSV1_AND_SSLV3)
        {
        }
        
        // Bit 1 is set whatever the mode. Mode 0 also adds 0x40, and nonzero modes add nothing
        // more.
        if (tlsconnectionsettings.session_cache_mode() == 0)
        {
            flags |= 1;
            flags |= 0x40;
        }
        else
        {
            flags |= 1;
        }
        sjt.setFlags(flags);
        // Identities are applied only when the list is non-empty. A null or empty list leaves the
        // support's identities unchanged.
        if (tlsconnectionsettings.tk_identities() != null
                && tlsconnectionsettings.tk_identities().length != 0)
        {
            ToolkitIdentity identities[];
            identities = tlsconnectionsettings.tk_identities();
            JSSLIdentityPouch jsslIdentityPouch = null;
            boolean identityAdded = false;
            try
            {
                jsslIdentityPouch = new JSSLIdentityPouch();
                for (int j = 0; j < identities.length; j++)
                {
                    // Each entry must be an IdentityImpl, or the cast throws ClassCastException,
                    // which the IOException catch does not handle. Entries whose get_identity
                    // returns null are skipped.
                    JSSLIdentity ident = ((IdentityImpl) identities[j]).get_identity();
                    if (ident != null)
                    {
                        jsslIdentityPouch.addIdentity(ident);
                        identityAdded = true;
                    }
                }
    
                // When every entry yields null, the IOException thrown here is caught just below,
                // so setIdentities is never called.
                if (identityAdded)
                {
                    sjt.setIdentities(jsslIdentityPouch);
                }
                else
                {
                    throw new IOException("No identities added to JSSLPouch from TLSSettings");
                }
            }
            catch (IOException exception)
            {
            }
        }
        // A null trusted list skips both the CA pouch and the validator. An empty array still
        // installs an empty pouch with the validator attached.
        if (tlsconnectionsettings.trusted_ca_list() != null)
        {
            JSSLCertificatePouch jsslcertificatepouch = new JSSLCertificatePouch();
            CertValidator certvalidator = tlsconnectionsettings.cert_validator();
            // The validator receives the per-ORB state, the settings' validator and
            // max_chain_length. It is attached to the pouch before any certificate is added.
            JSSLCertificateValidator jsslcertificatevalidator = new JSSLCertificateValidator(
                    per_orb_state, certvalidator, tlsconnectionsettings.max_chain_length());
            jsslcertificatepouch.setCertificateVerifier(jsslcertificatevalidator);
            X509Cert ax509cert[] = tlsconnectionsettings.trusted_ca_list();
            X509Certificate x509certificate = null;
            try
            {
                for (int k = 0; k < ax509cert.length; k++)
                {
                    byte encoded[] = ax509cert[k].encoded_form();
                    // A new factory is fetched for each certificate. Its provider follows the
                    // installed provider order, which KeyToolsUtils.register_provider changes.
                    CertificateFactory certificatefactory = CertificateFactory
                            .getInstance("X.509");
                    Certificate certificate = certificatefactory
                            .generateCertificate(new ByteArrayInputStream(encoded));
                    // A certificate that fails to parse stops the loop, and setCACertificates is
                    // then skipped, so setup fails and the list is never partly applied.
                    jsslcertificatepouch.addCertificate(certificate);
                    if (certificate instanceof X509Certificate)
                    {
                        x509certificate = (X509Certificate) certificate;
                    }
                }
    
                sjt.setCACertificates(jsslcertificatepouch);
            }
            catch (CertificateException exception)
            {
                // Both failure kinds become an unchecked RuntimeException, so a CA that cannot be
                // loaded aborts the factory's construction. The identity step above, by contrast,
                // swallows its IOException.
                throw new RuntimeException("Trusted CA certificate could not be loaded", exception);
            }
            catch (IOException exception)
            {
                throw new RuntimeException("Trusted CA certificate could not be loaded", exception);
            }
        }
        // Always runs, even after identity setup failed silently.
        sjt.setCipherSuites(getSupportedCiphers(tlsconnectionsettings));
    }
    
    /**
     * Maps each integer id in order through JSSLCipherSuiteMapping. The result has exactly as many
     * entries as ids, so three ids give a three-element array with matching positions. An empty id
     * array gives an empty array, and a null one throws NullPointerException.
     */
    static JSSLCipherSuite[] getSupportedCiphers(TLSConnectionSettings tlsconnectionsettings)
    {
        int ids[] = tlsconnectionsettings.supported_ciphersuites();
        JSSLCipherSuite suites[] = null;
        suites = new JSSLCipherSuite[ids.length];
        for (int i = 0; i < ids.length; i++)
        {
            int id = ids[i];
            suites[i] = JSSLCipherSuiteMapping.getJSSLCipherName(id);
        }
        return suites;
    }

    private JSSLSocketFactory()
    {
    }

    /**
     * Shared by every socket this factory creates, including its session cache and identities.
     */
    private JSSLClientSupport m_support;
    private PerORBStateImpl m_per_orb_state;

}
