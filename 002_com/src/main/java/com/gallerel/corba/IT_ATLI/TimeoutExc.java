package com.gallerel.corba.IT_ATLI;

/**
 * A transport operation did not finish before its timeout.
 */
public final class TimeoutExc extends org.omg.CORBA.UserException
{

    public TimeoutExc()
    {
        super(TimeoutExcHelper.id());
    }

    public TimeoutExc(String _reason)
    {
        // The message is the repository id, two spaces, then the reason.
        super(TimeoutExcHelper.id() + "  " + _reason);
    }
}
