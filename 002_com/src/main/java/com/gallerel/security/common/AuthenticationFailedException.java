/*
 * Subclass of AuthManagerException that adds no fields or logic of its own; each of its five
 * constructors passes its message, owner, format arguments and cause unchanged to the superclass
 * constructor with the same parameter list.
 */
package com.gallerel.security.common;

public class AuthenticationFailedException extends AuthManagerException
{
    public AuthenticationFailedException( String message )
    {
        super( message );
    }

    public AuthenticationFailedException( Object owner, String message )
    {
        super( owner, message );
    }

    public AuthenticationFailedException( Object owner, String message, Object[] args )
    {
        super( owner, message, args );
    }

    public AuthenticationFailedException( Object owner, String message, Throwable exc )
    {
        super( owner, message, exc );
    }

    public AuthenticationFailedException( Object owner, String message, Object[] args, Throwable exc )
    {
        super( owner, message, args, exc );
    }
}
