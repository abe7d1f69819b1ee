/*
 * Subclass of AuthManagerException with no state of its own; all five constructors pass their
 * arguments straight to the superclass constructor of the same signature, so message lookup and
 * cause handling are decided there.
 */
package com.gallerel.security.common;

public class ConnectionException extends AuthManagerException
{
    public ConnectionException( String message )
    {
        super( message );
    }

    public ConnectionException( Object owner, String message )
    {
        super( owner, message );
    }

    public ConnectionException( Object owner, String message, Object[] args )
    {
        super( owner, message, args );
    }

    public ConnectionException( Object owner, String message, Throwable exc )
    {
        super( owner, message, exc );
    }

    public ConnectionException( Object owner, String message, Object[] args, Throwable exc )
    {
        super( owner, message, args, exc );
    }
}
