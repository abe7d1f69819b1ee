/*
 * Declares read/write attribute pairs, a getter with a same-named setter, for a certificate array,
 * two flags and an int, on top of ContextDataOperations.
 */
package com.gallerel.corba.IT_TLS;

import com.gallerel.corba.IT_Certificate.X509Cert;
import com.gallerel.corba.IT_GenericSecurityToolkit.ContextDataOperations;

/**
 * Interface TLSContextDataOperations
 *
 */
public interface TLSContextDataOperations
    extends ContextDataOperations
{
    boolean single_cert();
    
    void single_cert(boolean c);
    
    X509Cert[] certs();
    
    void certs(X509Cert[] c);
    
    int csuite();
    
    void csuite(int c);
    
    boolean resumed_session();
    
    void resumed_session(boolean r);
    
}
