package com.gallerel.corba.plugin.lease;

// internal classes which are used to hold the lease data
// from a server
class LeaseData
{
    /**
     * Only a timestamp is held per server entry.
     */
    public long                 time_stamp;
}
