/*
 * Holds one mutable set of TLS options (chain length, cipher suites, protocol, session caching,
 * identities, trusted CAs, validator, cache key and client authentication) and also serves as
 * listener settings. The constructor and setters store references exactly as given, so arrays and
 * objects are shared with the caller. Plain socket options such as max_unsent_data and the
 * rejection message are read and written through the wrapped underlying ListenerSettings. copy()
 * duplicates only that underlying object; every TLS field of the copy refers to the same values as
 * the original.
 */
package com.gallerel.corba.atli2.tls;

import com.gallerel.corba.IT_ATLI2.ListenerSettings;
import com.gallerel.corba.IT_ATLI2.Settings;
import com.gallerel.corba.IT_ATLI2_TLS.TLSListenerSettings;
import com.gallerel.corba.IT_ATLI2_TLS.ToolkitIdentity;
import com.gallerel.corba.IT_Certificate.X509Cert;
import com.gallerel.corba.IT_TLS.CertValidator;
import com.gallerel.corba.IT_TLS.ProtocolVersion;

import org.omg.CORBA.LocalObject;

public class TLSSettingsImpl
       extends LocalObject
       implements TLSListenerSettings {


    /**
     * A short as stored; TLSPoolImpl logs it as a decimal number.
     */
    private short m_max_chain_length;
    /**
     * Suite codes as stored; the logger in TLSPoolImpl reads each code as a 1-based index into its
     * name table.
     */
    private int[] m_supported_ciphersuites;
    private ProtocolVersion m_protocol_version;
    /**
     * Read by TLSPoolImpl: 0 gives each connection its own socket factory, and any other value
     * shares one factory per session_cache_key.
     */
    private short m_session_cache_mode;
    private ToolkitIdentity[] m_tk_identities;
    private X509Cert[] m_trusted_ca_list;
    private CertValidator m_cert_validator;
    private String m_session_cache_key;
    /**
     * Target of every plain-socket getter and setter. It must be non-null before those methods or
     * copy() are called, since none of them check.
     */
    private ListenerSettings m_underlying_settings;
    /**
     * TLSPoolImpl's logger reads 0, 1 and 2 as no client authentication, requesting a certificate,
     * and requiring one.
     */
    private short m_client_auth;

    public TLSSettingsImpl(short max_chain_length,
                           int[] supported_ciphersuites,
                           ProtocolVersion protocol_version,
                           short session_cache_mode,
                           ToolkitIdentity[] tk_identities,
                           X509Cert[] trusted_ca_list,
                           CertValidator cert_validator,
                           String session_cache_key,
                           ListenerSettings underlying_settings,
                           short client_auth) {

        // Values are stored without checks or copies, so null arrays or a null underlying object
        // are accepted here.
        m_max_chain_length      =    max_chain_length;
        m_supported_ciphersuites=    supported_ciphersuites;
        m_protocol_version       =       protocol_version;
        m_session_cache_mode    =    session_cache_mode;
        m_tk_identities          =          tk_identities;
        m_trusted_ca_list       =       trusted_ca_list;
        m_cert_validator        =        cert_validator;
        m_session_cache_key      =      session_cache_key;
        m_underlying_settings   =    underlying_settings;
        m_client_auth           =               client_auth;
    }

    public String toString()
    {
        return ("TLSSettingsImpl[max_chain_length="+m_max_chain_length+", protocol_version="+
        m_protocol_version+", cert_validator="+m_cert_validator+", session_cache_key="+m_session_cache_key+
        ", underlying_settings="+m_underlying_settings+", client_auth="+m_client_auth+"]");
    }

    /**
     * The copy and the original share the cipher array, identities, CA list and validator, so
     * changing an element through one shows in the other. Only the underlying settings are copied,
     * so socket-option changes stay separate.
     */
    public Settings copy() {
        Settings s;

        s = new TLSSettingsImpl(m_max_chain_length,
                                m_supported_ciphersuites,
                                m_protocol_version,
                                m_session_cache_mode,
                                m_tk_identities,
                                m_trusted_ca_list,
                                m_cert_validator,
                                m_session_cache_key,
                                (ListenerSettings)m_underlying_settings.copy(),
                                m_client_auth);
        return s;
    }

    /**
     * Reads and writes pass through to the underlying settings. After copy(), each instance writes
     * only to its own underlying object.
     */
    public final int max_unsent_data() {
    return m_underlying_settings.max_unsent_data();
    }

    public final void max_unsent_data(int mud) {
    m_underlying_settings.max_unsent_data(mud);
    }

    public final byte[] connection_rejection_message() {
    return m_underlying_settings.connection_rejection_message();
    }

    public final void connection_rejection_message(byte[] msg) {
    m_underlying_settings.connection_rejection_message(msg);
    }

    public short max_chain_length()
    {
        return m_max_chain_length;
    }
    public void max_chain_length(short i)
    {
        m_max_chain_length = i;
    }

    public int[] supported_ciphersuites()
    {
        return m_supported_ciphersuites;
    }
    public void supported_ciphersuites(int[] i)
    {
        m_supported_ciphersuites = i;
    }

    public ProtocolVersion protocol_version()
    {
        return m_protocol_version;
    }
    public void protocol_version(ProtocolVersion i)
    {
        m_protocol_version = i;
    }

    public short session_cache_mode()
    {
        return m_session_cache_mode;
    }
    public void session_cache_mode(short i)
    {
        m_session_cache_mode = i;
    }

    public ToolkitIdentity[] tk_identities()
    {
        return m_tk_identities;
    }
    public void tk_identities(ToolkitIdentity[] i)
    {
        m_tk_identities = i;
    }

    public X509Cert[] trusted_ca_list()
    {
        return m_trusted_ca_list;
    }
    public void trusted_ca_list(X509Cert[] i)
    {
        m_trusted_ca_list = i;
    }

    public CertValidator cert_validator()
    {
        return m_cert_validator;
    }
    public void cert_validator(CertValidator i)
    {
        m_cert_validator = i;
    }

    public String session_cache_key()
    {
        return m_session_cache_key;
    }
    public void session_cache_key(String i)
    {
        m_session_cache_key = i;
    }

    /**
     * Has no setter; the underlying settings are fixed by the constructor and only replaced in a
     * new object by copy().
     */
    public ListenerSettings underlying_settings()
    {
        return m_underlying_settings;
    }


    public short client_auth()
    {
    return m_client_auth;
    }
    public void client_auth(short i)
    {
    m_client_auth = i;
    }
}
