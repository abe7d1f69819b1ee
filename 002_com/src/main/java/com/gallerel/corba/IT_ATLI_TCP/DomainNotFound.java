package com.gallerel.corba.IT_ATLI_TCP;

/**
 * The host name or address is not known.
 */
public final class DomainNotFound extends org.omg.CORBA.UserException
{

    public DomainNotFound()
    {
        super(DomainNotFoundHelper.id());
    }

    public DomainNotFound(String _reason)
    {
        // The message is the repository id, two spaces, then the reason.
        super(DomainNotFoundHelper.id() + "  " + _reason);
    }
}
