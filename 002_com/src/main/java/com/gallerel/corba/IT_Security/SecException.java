package com.gallerel.corba.IT_Security;

/**
 * IDL user exception SecException; its members go on the wire after the repository id, in this order.
 */
public final class SecException extends org.omg.CORBA.UserException
{
    public String error_message;
    public ErrorType reason;

    /**
     * Leaves both members unset; the helper's read fills them from the stream.
     */
    public SecException ()
    {
        super (SecExceptionHelper.id ());
    }

    public SecException (String _error_message, ErrorType _reason)
    {
        super (SecExceptionHelper.id ());
        error_message = _error_message;
        reason = _reason;
    }

    /**
     * The reason becomes part of the Java exception message after the id and one space; it is
     * separate from the reason member.
     */
    public SecException (String $reason, String _error_message, ErrorType _reason)
    {
        super (SecExceptionHelper.id () + " " + $reason);
        error_message = _error_message;
        reason = _reason;
    }
}
