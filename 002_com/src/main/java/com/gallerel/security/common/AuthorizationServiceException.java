/*
 * Checked exception built on IS2Exception: the String constructor keeps the text as given, while
 * the owner-based ones look up the owner's unqualified class name plus "." plus the key in
 * SecurityResourceBundle, format it with MessageFormat when arguments are given, and keep any
 * cause.
 */
package com.gallerel.security.common;

public class AuthorizationServiceException extends IS2Exception
{
    /**
     * No message is set, so getMessage returns null.
     */
    public AuthorizationServiceException()
    {
    }

    public AuthorizationServiceException( String message )
    {
        super( message );
    }

    public AuthorizationServiceException( Object owner, String message )
    {
        super( owner, message );
    }

    public AuthorizationServiceException( Object owner, String message, Object[] args )
    {
        super( owner, message, args );
    }

    public AuthorizationServiceException( Object owner, String message, Throwable exc )
    {
        super( owner, message, exc );
    }

    public AuthorizationServiceException( Object owner, String message, Object[] args, Throwable exc )
    {
        super( owner, message, args, exc );
    }
}
