package com.gallerel.corba.security.gsp;

import com.gallerel.corba.IT_IOR.Service;
import com.gallerel.corba.IT_IOR.ServiceEndpointManager;
import com.gallerel.corba.IT_IOR.ServiceEndpointManagerSeqHolder;
import com.gallerel.corba.IT_Policy.EffectivePolicySet;

import org.omg.CORBA.LocalObject;

/**
 * IOR service that supplies GSP service endpoint managers.
 * <p>
 */
public class GSPService extends LocalObject implements Service {

    /**
     * Appends a new GSP Service Endpoint Manager to the given sequence.
     *
     * @param policies The effective policies associated with the service endpoint manager.
     * @param service_endpoint_manager_sequence the sequence that receives the new GSPServiceEndpointManager
     */
    public void new_endpoint_manager(
        EffectivePolicySet policies,
        ServiceEndpointManagerSeqHolder  service_endpoint_manager_sequence) {

        // Each call creates a fresh manager bound to this service's per-ORB state; earlier
        // managers in the sequence are kept, not replaced.
        GSPServiceEndpointManager m = new GSPServiceEndpointManager(m_orb_state);
        // A null holder value is treated as an empty sequence, so the result holds just the new
        // manager.
        if (service_endpoint_manager_sequence.value == null) {
            ServiceEndpointManager[] tmp = new ServiceEndpointManager[1];
            tmp[0] = m;
            service_endpoint_manager_sequence.value = tmp;
        }
        else {
            int len = service_endpoint_manager_sequence.value.length;
            // Arrays are fixed length, so the sequence grows by copying into an array one longer,
            // e.g. 2 existing entries give a 3-slot array with the new manager at index 2.
            ServiceEndpointManager[] tmp = new ServiceEndpointManager[len+1];
            for (int n = 0; n < len; ++n) {
                tmp[n] = service_endpoint_manager_sequence.value[n];
            }
            tmp[len] = m;
            service_endpoint_manager_sequence.value = tmp;
        }
    }

    GSPService(GSPPerORBState p) {
        m_orb_state = p;
    }

    private GSPPerORBState m_orb_state;
}
