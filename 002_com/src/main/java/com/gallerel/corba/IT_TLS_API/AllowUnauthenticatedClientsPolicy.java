package com.gallerel.corba.IT_TLS_API;

/**
 * Interface definition:
 * AllowUnauthenticatedClientsPolicy.
 * <p>
 * Generated for modules <b>IT_TLS_API</b>:
 * <br> - <code>IDL:iona.com/IT_TLS_API:1.0</code>
 * <br>
 */
public interface AllowUnauthenticatedClientsPolicy extends org.omg.CORBA.Policy
{
    /** Attribute: allow_unauthenticated_clients. */
    public boolean allow_unauthenticated_clients();
} // interface AllowUnauthenticatedClientsPolicy
