package com.gallerel.corba.IT_ATLI2_TLS;

/**
 * The configurable settings for TLSTransport.
 */
public interface TLSConnectionSettings extends com.gallerel.corba.IT_ATLI2.ConnectionSettings
{
    /**
     * maximum peer certificate chain length
     */
    short max_chain_length();
    /**
     * Setter paired with the getter above; each setting below follows the same getter and setter
     * pattern.
     */
    void max_chain_length(short value);

    /**
     * supported ciphersuites
     */
    int[] supported_ciphersuites();
    /**
     * Ciphersuites are held as plain ints, one value per suite.
     */
    void supported_ciphersuites(int[] value);

    /**
     * protocol version
     */
    com.gallerel.corba.IT_TLS.ProtocolVersion protocol_version();
    void protocol_version(com.gallerel.corba.IT_TLS.ProtocolVersion value);

    /**
     * session cache mode
     */
    short session_cache_mode();
    void session_cache_mode(short value);

    /**
     * toolkit identities
     */
    com.gallerel.corba.IT_ATLI2_TLS.ToolkitIdentity[] tk_identities();
    void tk_identities(com.gallerel.corba.IT_ATLI2_TLS.ToolkitIdentity[] value);

    /**
     * trusted CA certificates
     */
    com.gallerel.corba.IT_Certificate.X509Cert[] trusted_ca_list();
    void trusted_ca_list(com.gallerel.corba.IT_Certificate.X509Cert[] value);

    /**
     * certificate validator
     */
    com.gallerel.corba.IT_TLS.CertValidator cert_validator();
    void cert_validator(com.gallerel.corba.IT_TLS.CertValidator value);

    /**
     * session cache key
     */
    java.lang.String session_cache_key();
    /**
     * The key is an ordinary String; the other session settings above are kept apart from it.
     */
    void session_cache_key(java.lang.String value);

    /**
     * the underlying transport settings
     */
    com.gallerel.corba.IT_ATLI2.ListenerSettings underlying_settings();
}
