/*
 * Lets client code register a ClientLeaseCallback with the ORB's LeaseClientManager, which then
 * reports leases starting and stopping to it and passes it to each new renewal thread.
 */
package com.gallerel.corba.plugin.lease;

import com.gallerel.corba.IT_Leasing.ClientLeaseAgent;
import com.gallerel.corba.IT_Leasing.ClientLeaseCallback;

import org.omg.CORBA.LocalObject;

public class LeaseClientAgentImpl extends LocalObject implements 
                                                           ClientLeaseAgent
{  
     public LeaseClientAgentImpl (LeasePerORBState client_state)
     {
        m_orb_state = client_state;
     }
         

     public void register_lease_callback(ClientLeaseCallback client_object_ref)
     {
        // Any exception from fetching the manager or storing the callback is caught and dropped,
        // so the caller never sees a failure.
        try {
            m_orb_state.get_client_lease_mgr().
                        set_client_lease_callback_object(client_object_ref);
        }
        catch (Exception e)
        {   
        }
     }


     private LeasePerORBState m_orb_state;
}
