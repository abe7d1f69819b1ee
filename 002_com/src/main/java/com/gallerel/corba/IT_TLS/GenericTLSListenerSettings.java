/*
 * Extends GenericTLSConnectionSettings with a short client_auth getter and setter.
 */
package com.gallerel.corba.IT_TLS;

/**
 * Interface GenericTLSListenerSettings
 *
 */
public interface GenericTLSListenerSettings
    extends GenericTLSConnectionSettings
{
    short client_auth();
    
    void client_auth(short c);
    
}
