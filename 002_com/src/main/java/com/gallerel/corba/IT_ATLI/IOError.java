package com.gallerel.corba.IT_ATLI;

/**
 * A transport operation failed; error_data tells how.
 */
public final class IOError extends org.omg.CORBA.UserException
{
    public IOErrorData error_data;

    /**
     * error_data stays null until it is assigned.
     */
    public IOError()
    {
        super(IOErrorHelper.id());
    }

    public IOError(IOErrorData _error_data)
    {
        super(IOErrorHelper.id());
        error_data = _error_data;
    }

    public IOError(String _reason, IOErrorData _error_data)
    {
        // The message is the repository id, two spaces, then the reason.
        super(IOErrorHelper.id() + "  " + _reason);
        error_data = _error_data;
    }

    public IOError(String _reason)
    {
        super(IOErrorHelper.id() + "  " + _reason);
    }
}
