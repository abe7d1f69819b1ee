/*
 * CORBA user exception with no data fields, raised when a lease cannot be acquired. Its message
 * always begins with the repository id.
 */
package com.gallerel.corba.IT_Leasing;

import org.omg.CORBA.UserException;

public final class CouldNotAcquireLease extends UserException
{


    public CouldNotAcquireLease()
    {
        super(CouldNotAcquireLeaseHelper.id());
    }


    public CouldNotAcquireLease(String arg)
    {
        // The caller's text follows the repository id and a single space.
        super(CouldNotAcquireLeaseHelper.id() + " " + arg);
    }
}
