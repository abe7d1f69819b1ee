package com.gallerel.corba.IT_Leasing;

import org.omg.CORBA.UserException;

/**
 * This exception occurs when a lease could not be advertised.
 */
public final class CouldNotAdvertiseLease extends UserException
{


    /**
     * Indicates the reason why a lease could not be advertised.
     */
    public com.gallerel.corba.IT_Leasing.LeaseAdvertisementError reason;


    public CouldNotAdvertiseLease()
    {
        // The reason is left null here; a caller that uses reason must handle null.
        super(CouldNotAdvertiseLeaseHelper.id());
    }


    public CouldNotAdvertiseLease(com.gallerel.corba.IT_Leasing.LeaseAdvertisementError _reason)
    {
        super(CouldNotAdvertiseLeaseHelper.id());
        reason = _reason;
    }


    public CouldNotAdvertiseLease(String arg, com.gallerel.corba.IT_Leasing.LeaseAdvertisementError _reason)
    {
        // The message is the repository id followed by a space and the extra text; the reason is
        // stored separately.
        super(CouldNotAdvertiseLeaseHelper.id() + " " + arg);
        reason = _reason;
    }
}
