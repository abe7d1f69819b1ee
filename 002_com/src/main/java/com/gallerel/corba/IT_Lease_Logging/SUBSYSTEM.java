package com.gallerel.corba.IT_Lease_Logging;

/**
 * The logging subsystem used for the Leasing service.
 */
public interface SUBSYSTEM
{

    /**
     * This is the subsystem for the Leasing service.
     */
    static final String value = "IT_LEASE";
}
