/*
 * Holds the state of one acquired lease, keyed by server id in LeaseClientManager: the lease id,
 * the remote agent that granted it, its renewal thread, its ping time and that thread's semaphore.
 */
package com.gallerel.corba.plugin.lease;

import com.gallerel.common.concurrency.WaiterPreferenceSemaphore;
import com.gallerel.corba.IT_Leasing.ClientLeaseCallback;
import com.gallerel.corba.IT_Leasing.LeaseCallback;

public class LeaseAcquiredDetails 
{
    public String                       lease_id;
    public LeaseCallback                lease_agent;
    public LeaseRenewalThread           renewal_thread;
    public int                          ping_time;
    public WaiterPreferenceSemaphore    termination_semaphore;
    public ClientLeaseCallback            client_agent;
}
