package com.gallerel.corba.IT_ATLI_TCP;

/**
 * A resolved address cannot be used as an IP address.
 */
public final class InvalidAddress extends org.omg.CORBA.UserException
{

    public InvalidAddress()
    {
        super(InvalidAddressHelper.id());
    }

    public InvalidAddress(String _reason)
    {
        // The message is the repository id, two spaces, then the reason.
        super(InvalidAddressHelper.id() + "  " + _reason);
    }
}
