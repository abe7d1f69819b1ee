package com.gallerel.corba.IT_Leasing;

/**
 * A CORBA object reference; its helper refuses to marshal it, so it can be used only where the ORB
 * hands it over directly.
 */
public interface ClientLeaseAgent extends org.omg.CORBA.Object
{

    public /**
     * Registers the client application's callback reference.
     * 
     * @param call_back
     *            callback reference used for notifications associated with leases acquired by this
     *            lease agent.
     */
    void register_lease_callback(ClientLeaseCallback call_back) throws CouldNotRegisterLeaseCallback;
}
