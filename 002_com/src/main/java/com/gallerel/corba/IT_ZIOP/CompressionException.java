/*
 * User exception with a reason field; its message starts with the repository id from
 * CompressionExceptionHelper.
 */
package com.gallerel.corba.IT_ZIOP;

import org.omg.CORBA.UserException;

public final class CompressionException extends UserException
{
    public String reason;

    public CompressionException()
    {
        super(CompressionExceptionHelper.id());
    }

    public CompressionException(String _reason)
    {
        super(CompressionExceptionHelper.id());
        reason = _reason;
    }

    /**
     * $reason only extends the message; _reason fills the field.
     */
    public CompressionException(String $reason, String _reason)
    {
        super(CompressionExceptionHelper.id() + " " + $reason);
        reason = _reason;
    }
}
