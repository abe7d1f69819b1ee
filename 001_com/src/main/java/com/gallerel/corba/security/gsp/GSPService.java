/*
 * Hooks into IOR endpoint creation: each new_endpoint_manager call appends one new
 * GSPServiceEndpointManager, sharing this service's per-ORB state, to the managers already
 * collected in the holder.
 */
package com.gallerel.corba.security.gsp;

import com.gallerel.corba.IT_IOR.Service;
import com.gallerel.corba.IT_IOR.ServiceEndpointManager;
import com.gallerel.corba.IT_IOR.ServiceEndpointManagerSeqHolder;
import com.gallerel.corba.IT_Policy.EffectivePolicySet;

import org.omg.CORBA.LocalObject;

public class GSPService
    extends LocalObject
    implements Service {

    // Private details
    private  GSPPerORBState m_orb_state;

    GSPService(GSPPerORBState orb_state){
        m_orb_state = orb_state;
    }

    public void
    new_endpoint_manager(
        EffectivePolicySet                  policies,
        ServiceEndpointManagerSeqHolder     service_endpoint_managers
    )
    {
        ServiceEndpointManager s_mgr = new GSPServiceEndpointManager(m_orb_state);
        int seq_len = 0;

        // Existing managers keep their positions and the new one goes last, so two in give three
        // out with it at index 2; a null sequence becomes a one-element array.
        if (service_endpoint_managers.value != null) {
          seq_len = service_endpoint_managers.value.length;
          seq_len++;
          ServiceEndpointManager sem[] = new ServiceEndpointManager[seq_len];

          for (int i = 0; i < (seq_len -1); i ++) {
             sem[i] = service_endpoint_managers.value[i];
          }

          sem[seq_len -1] = s_mgr;
          service_endpoint_managers.value = sem;
        } else {
          ServiceEndpointManager sem[] = new ServiceEndpointManager[1];
          sem[seq_len] = s_mgr;
          service_endpoint_managers.value = sem;
        }
    }
}
