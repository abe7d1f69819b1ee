package com.gallerel.corba.IT_Security;

/**
 * IDL user exception SecAuthorizationException; its members go on the wire after the repository id, in this order.
 */
public final class SecAuthorizationException extends org.omg.CORBA.UserException
{
    public String error_message;
    public int error_code;

    /**
     * Leaves both members unset; the helper's read fills them from the stream.
     */
    public SecAuthorizationException ()
    {
        super (SecAuthorizationExceptionHelper.id ());
    }

    public SecAuthorizationException (String _error_message, int _error_code)
    {
        super (SecAuthorizationExceptionHelper.id ());
        error_message = _error_message;
        error_code = _error_code;
    }

    /**
     * The Java exception message is the repository id, one space, then the reason; the members are
     * set as in the two-argument form.
     */
    public SecAuthorizationException (String _reason, String _error_message, int _error_code)
    {
        super (SecAuthorizationExceptionHelper.id () + " " + _reason);
        error_message = _error_message;
        error_code = _error_code;
    }
}
