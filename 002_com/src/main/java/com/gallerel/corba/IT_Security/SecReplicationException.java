package com.gallerel.corba.IT_Security;

/**
 * IDL user exception SecReplicationException; its members go on the wire after the repository id, in this order.
 */
public final class SecReplicationException extends org.omg.CORBA.UserException
{
    public String error_message;
    public int error_code;

    /**
     * Leaves both members unset; the helper's read fills them from the stream.
     */
    public SecReplicationException ()
    {
        super (SecReplicationExceptionHelper.id ());
    }

    public SecReplicationException (String _error_message, int _error_code)
    {
        super (SecReplicationExceptionHelper.id ());
        error_message = _error_message;
        error_code = _error_code;
    }

    /**
     * The Java exception message is the repository id, one space, then the reason; the members are
     * set as in the two-argument form.
     */
    public SecReplicationException (String _reason, String _error_message, int _error_code)
    {
        super (SecReplicationExceptionHelper.id () + " " + _reason);
        error_message = _error_message;
        error_code = _error_code;
    }
}
