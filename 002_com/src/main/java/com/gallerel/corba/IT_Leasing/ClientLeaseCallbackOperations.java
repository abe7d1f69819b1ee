package com.gallerel.corba.IT_Leasing;

/**
 * This interface is the client application's callback reference used for notifications related to
 * leases acquired for the client application.
 */
public interface ClientLeaseCallbackOperations
{

    /**
     * The call returns with an empty reply, so the caller blocks until the servant finishes.
     */
    public /**
     * Notifies the client application of a lease acquired on its behalf.
     * 
     * @param lease_agent_name
     *            name of the lease agent.
     * @param lease_name
     *            name of the acquired lease.
     */
    void lease_started(String lease_agent_name, String lease_name);


    /**
     * The failure is reported as free text; no error code is sent.
     */
    public /**
     * Notifies the client application of a failure encountered while renewing a lease.
     * 
     * @param lease_agent_name
     *            name of the lease agent.
     * @param reason
     *            a string describing the reason of the failure.
     */
    void lease_renewal_failed(String lease_agent_name, String reason);


    /**
     * The lease agent name and a free-text reason are sent; the stopped lease's name is not.
     */
    public /**
     * Notifies the client application that a lease is being stopped.
     * 
     * @param lease_agent_name
     *            name of the lease agent.
     * @param reason
     *            a string describing the reason why the lease is being stopped.
     */
    void lease_stopped(String lease_agent_name, String reason);
}
