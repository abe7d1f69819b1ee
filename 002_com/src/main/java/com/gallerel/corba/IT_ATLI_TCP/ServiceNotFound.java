package com.gallerel.corba.IT_ATLI_TCP;

/**
 * The service name or port is not known.
 */
public final class ServiceNotFound extends org.omg.CORBA.UserException
{

    public ServiceNotFound()
    {
        super(ServiceNotFoundHelper.id());
    }

    public ServiceNotFound(String _reason)
    {
        // The message is the repository id, two spaces, then the reason.
        super(ServiceNotFoundHelper.id() + "  " + _reason);
    }
}
