/*
 * Declares the settings object for a generic TLS connection as pairs of accessors: each attribute
 * is read by its no-argument form and replaced by its one-argument form. The types line up with
 * this package's other mappings: cipher suites are int[] as in CipherSuiteListHelper, the chain
 * length and cache mode are shorts, and the validator is a CertValidator reference.
 */
package com.gallerel.corba.IT_TLS;

import com.gallerel.corba.IT_Certificate.X509Cert;
import com.gallerel.corba.IT_GenericSecurityToolkit.GenericToolkitCredential;

public interface GenericTLSConnectionSettings
    extends org.omg.CORBA.Object
{

    public abstract short max_chain_length();

    public abstract void max_chain_length(short length);

    public abstract int[] supported_ciphersuites();

    public abstract void supported_ciphersuites(int ciphersuites[]);

    public abstract ProtocolVersion protocol_version();

    public abstract void protocol_version(ProtocolVersion version);

    /**
     * The mode is a short, the same type as the CACHE_ constants 0, 1, 2 and 4 in this package.
     */
    public abstract short session_cache_mode();

    public abstract void session_cache_mode(short mode);

    public abstract GenericToolkitCredential[] tk_credentials();

    public abstract void tk_credentials(GenericToolkitCredential credentials[]);

    public abstract X509Cert[] trusted_ca_list();

    public abstract void trusted_ca_list(X509Cert ca_list[]);

    public abstract CertValidator cert_validator();

    public abstract void cert_validator(CertValidator validator);

    public abstract String session_cache_key();

    public abstract void session_cache_key(String key);

    public abstract String address();

    public abstract void address(String address);
}
