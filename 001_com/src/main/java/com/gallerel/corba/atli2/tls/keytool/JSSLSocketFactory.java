/*
 * Builds client sockets that all share one client support object, which the constructor configures
 * from connection settings and per-ORB state. Each connected socket is returned wrapped in a
 * TLSSocket. Configuration runs in two stages. First, populateJSSLSupport sets the protocol flags,
 * identities, trusted CAs with their validator, and cipher suites; the server factory reuses this
 * step. Then populateJSSLClientSupport adds the client session cache. getSupportedCiphers turns
 * the settings' numeric cipher ids into suites through JSSLCipherSuiteMapping.
 */
package com.gallerel.corba.atli2.tls.keytool;

import com.elvinex.jssl.JSSLSocket;
import com.elvinex.jssl.impl.CipherSuite;
import com.elvinex.jssl.jcrypto.JSSLCertificate;
import com.elvinex.jssl.jcrypto.JSSLCertificatePouch;
import com.elvinex.jssl.jcrypto.JSSLClientSupport;
import com.elvinex.jssl.jcrypto.JSSLIdentity;
import com.elvinex.jssl.jcrypto.JSSLIdentityPouch;
import com.elvinex.jssl.jcrypto.JSSLSessionCache;
import com.elvinex.jssl.jcrypto.JSSLSupport;
import com.gallerel.corba.IT_ATLI2.Settings;
import com.gallerel.corba.IT_ATLI2_TLS.TLSConnectionSettings;
import com.gallerel.corba.IT_ATLI2_TLS.TLSConnectionSettingsHelper;
import com.gallerel.corba.IT_ATLI2_TLS.ToolkitIdentity;
import com.gallerel.corba.IT_Certificate.X509Cert;
import com.gallerel.corba.IT_TLS.CertValidator;
import com.gallerel.corba.IT_TLS.ProtocolVersion;
import com.gallerel.corba.atli2.tls.PerORBStateImpl;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

import javax.net.ssl.SSLSocketFactory;

public final class JSSLSocketFactory extends SSLSocketFactory {

  public JSSLSocketFactory(PerORBStateImpl per_orb_state,
      Settings settings)
  {
      m_support = new JSSLClientSupport();
      // Assigned before the populate call, because populateJSSLClientSupport passes this field to
      // populateJSSLSupport and reads the cache limits from it.
      m_per_orb_state = per_orb_state;
      populateJSSLClientSupport(m_support, settings);
  }

  public Socket createSocket(InetAddress address, int port) throws IOException {
    // Uses the shared support, so every socket made by any overload gets the same identities,
    // trust list, ciphers and session cache.
    JSSLSocket socket = new JSSLSocket(address, port, m_support);
    return new TLSSocket(socket);
  }

  public Socket createSocket(InetAddress address, int port,
      InetAddress localAddress, int localPort) throws IOException {

    JSSLSocket socket = new JSSLSocket(address, port, localAddress,
          localPort, m_support);

    return new TLSSocket(socket);
  }

  public Socket createSocket(String host, int port) throws IOException {

    JSSLSocket socket = new JSSLSocket(host, port, m_support);
    return new TLSSocket(socket);
  }

  public Socket createSocket(String host, int port,
      InetAddress localAddress, int localPort) throws IOException {

    JSSLSocket socket = new JSSLSocket(host, port, localAddress,
          localPort, m_support);
    return new TLSSocket(socket);
  }

  /* Javadoc-InheritDoc
   */
  public Socket createSocket(Socket s, String host, int port,
      boolean autoClose) throws IOException
  {
    return null;
  }

  public String[] getDefaultCipherSuites()
  {
    /* Not implemented */
    return null;
  }

  public String[] getSupportedCipherSuites()
  {
    /* Not implemented */
    return null;
  }

  private JSSLSocketFactory()
  {
  }

  private void populateJSSLClientSupport(JSSLClientSupport support,
                                         Settings settings)
  {
    TLSConnectionSettings impl_settings = TLSConnectionSettingsHelper.narrow(settings);

    populateJSSLSupport(m_per_orb_state, support, impl_settings);

    // now add the client session caching policy
    JSSLSessionCache cache = new JSSLSessionCache();

    // The client side acts on modes 2 and 4, while the server factory acts on 1 and 4, so mode 4
    // enables caching on both sides. For example, cache_validity 60 gives a 60000 ms timeout;
    // other modes install a zero-sized cache.
    if ((impl_settings.session_cache_mode() == 2) ||
      (impl_settings.session_cache_mode() == 4))
    {
      // convert seconds to millisecs
      cache.setTimeout(m_per_orb_state.cache_validity() * 1000);
      cache.setCapacity(m_per_orb_state.cache_size());
    }
    else
    {
      cache.setTimeout(0);
      cache.setCapacity(0);
    }

    support.setSessionCache(cache);
  }

  /* Common method for polulating JSSL Client and server supports
   */
  static void populateJSSLSupport(final PerORBStateImpl per_orb_state,
                           final JSSLSupport support,
                           final TLSConnectionSettings impl_settings)
  {
    // Starts from the support's current flags and only ORs bits in, so bits already set are kept.
    // For example, TLS_V1 on a support with no flags gives 4 | 1 = 5. A protocol version other
    // than the three listed adds no version bit.
    int flags = support.getFlags();

    // set the protocol version bit
    if(impl_settings.protocol_version() == ProtocolVersion.SSL_V3)
    {
        flags |= 8;
    }
    else if(impl_settings.protocol_version() == ProtocolVersion.TLS_V1)
    {
        flags |= 4;
    }
    else if(impl_settings.protocol_version() == ProtocolVersion.SSL_V2V3)
    {
        flags |= 2;
    }

    flags |= 1;
    support.setFlags(flags);

    if( (impl_settings.tk_identities() != null) &&
        (impl_settings.tk_identities().length != 0) )
    {
        // Each entry must be an IdentityImpl, or the cast throws ClassCastException. Entries whose
        // identity is null are skipped.
        ToolkitIdentity[] certs = impl_settings.tk_identities();
        boolean idAdded = false;

        JSSLIdentityPouch pouch = null;

        try
        {
            pouch = new JSSLIdentityPouch ();

            for(int i = 0; i < certs.length; i++)
            {
                JSSLIdentity idToAdd = ((IdentityImpl)certs[i]).get_identity();

                if (idToAdd != null)
                {
                    pouch.addIdentity(idToAdd);
                    idAdded = true;
                }
            }

            // If every entry was skipped, this exception is caught just below, so setIdentities is
            // never called and the support keeps whatever identities it had.
            if (!idAdded)
                throw new IOException(
                    "No identities added to JSSLPouch from TLSSettings");

            support.setIdentities(pouch);
        }
        catch(IOException e)
        {
            // lets not add the identities to the support
        }
    }

    if(impl_settings.trusted_ca_list() != null)
    {
        // add in the trusted certificate authorities.
        JSSLCertificatePouch pouch = new JSSLCertificatePouch();

        // The validator gets the per-ORB state, the settings' validator policy and the maximum
        // chain length. It is attached to the pouch before any CA certificate is added.
        CertValidator policy = impl_settings.cert_validator();
        pouch.setCertificateVerification
               (new JSSLCertificateValidator(per_orb_state, policy,impl_settings.max_chain_length()));

        X509Cert[] cert_array = impl_settings.trusted_ca_list();

        try
        {
            for(int i = 0; i < cert_array.length; i++)
            {
                // do we need to verify the certificate before
                // adding it to the pouch.
                byte[] der = cert_array[i].encoded_form();

                JSSLCertificate cert = JSSLCertificate.from(der);
                pouch.addCertificate(cert);
            }
            support.setCACertificates(pouch);
        }
        catch(IOException e)
        {
            // Unlike identity loading, a CA certificate that fails to decode aborts configuration,
            // so the factory constructor fails as well. A non-null but empty list still installs
            // an empty pouch.
            throw new RuntimeException("Trusted CA certificate could not be loaded", e);
        }
    }

    // Cipher suites are set on every call; if the settings list no ids, the array set is empty.
    CipherSuite[] suites = getSupportedCiphers(impl_settings);
    support.setCipherSuites(suites);
  }

  static CipherSuite[] getSupportedCiphers(final TLSConnectionSettings impl_settings)
  {
      int[] ciphers = impl_settings.supported_ciphersuites();
      CipherSuite cipherSuite = null;
      // The result has the same length and order as the configured ids. For ids {a, b} it holds
      // the mapping of a, then the mapping of b, whatever the mapping returns for each.
      CipherSuite cipherSuites[] = new CipherSuite[ciphers.length];

      for( int i = 0; i < ciphers.length; i++)
      {
          cipherSuite =
              JSSLCipherSuiteMapping.getJSSLCipherName(ciphers[i]);

          cipherSuites[i] = cipherSuite;
      }

      return cipherSuites;
  }

  private JSSLClientSupport m_support;
  private PerORBStateImpl m_per_orb_state;
}
