/*
 * Extends Connection with three queries that may throw Failure, returning an int, an X509Cert and
 * an X509CertChainObject, plus accessors for the connection's TLSConnectionSettings and a boolean
 * cross-listener check flag.
 */
package com.gallerel.corba.IT_ATLI2_TLS;

import com.gallerel.corba.IT_ATLI2.Connection;
import com.gallerel.corba.IT_ATLI2.Failure;
import com.gallerel.corba.IT_Certificate.X509Cert;
import com.gallerel.corba.IT_Certificate.X509CertChainObject;

/**
 * TLS Connection.
 */
abstract public interface TLSConnection extends Connection {
    int get_negotiated_ciphersuite() throws Failure;
    
    X509Cert get_peer_x509_cert() throws Failure;
    
    X509CertChainObject get_peer_x509_cert_chain_object() throws Failure;
    
    TLSConnectionSettings tls_settings();
    
    boolean cross_listener_policy_compatability_check_required();
}
