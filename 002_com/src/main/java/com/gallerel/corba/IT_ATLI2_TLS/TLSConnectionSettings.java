/*
 * Extends ConnectionSettings with getter and setter pairs for TLS options: maximum chain length,
 * cipher-suite ids, protocol version, session cache mode and key, toolkit identities, trusted CA
 * certificates, certificate validator and an external-cert-store flag.
 */
package com.gallerel.corba.IT_ATLI2_TLS;

import com.gallerel.corba.IT_ATLI2.ConnectionSettings;
import com.gallerel.corba.IT_ATLI2.ListenerSettings;
import com.gallerel.corba.IT_Certificate.X509Cert;
import com.gallerel.corba.IT_TLS.CertValidator;
import com.gallerel.corba.IT_TLS.ProtocolVersion;

/**
 * Settings that configure a Connection.
 */
abstract public interface TLSConnectionSettings extends ConnectionSettings {
    
    short max_chain_length();

    void max_chain_length(short value);

    /**
     * Cipher suites travel as a plain int array, one int per suite.
     */
    int[] supported_ciphersuites();

    void supported_ciphersuites(int[] value);

    ProtocolVersion protocol_version();
    
    void protocol_version(ProtocolVersion version);

    short session_cache_mode();
    
    void session_cache_mode(short value);
    
    ToolkitIdentity[] tk_identities();

    void tk_identities(ToolkitIdentity[] identities);
    
    /**
     * List of trust roots.
     */
    X509Cert[] trusted_ca_list();
    
    void trusted_ca_list(X509Cert[] value);
    
    CertValidator cert_validator();
    
    void cert_validator(CertValidator validator);
    
    String session_cache_key();
    
    void session_cache_key(String value);

    /**
     * Returns a ListenerSettings and, unlike the options above, has no matching setter.
     */
    ListenerSettings underlying_settings();
    
    boolean use_external_cert_store();

    void use_external_cert_store(boolean value);
}
