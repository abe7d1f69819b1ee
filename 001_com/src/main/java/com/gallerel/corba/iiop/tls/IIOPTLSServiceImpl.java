/*
 * Service that, on each request, appends one new IIOPTLSServiceEndpointManagerImpl built on the
 * shared per-ORB state to the caller's array of endpoint managers.
 */
package com.gallerel.corba.iiop.tls;

import com.gallerel.corba.IT_IOR.Service;
import com.gallerel.corba.IT_IOR.ServiceEndpointManager;
import com.gallerel.corba.IT_IOR.ServiceEndpointManagerSeqHolder;
import com.gallerel.corba.IT_Policy.EffectivePolicySet;
import com.gallerel.corba.iiop.IIOPPerORBState;

import org.omg.CORBA.LocalObject;

class IIOPTLSServiceImpl extends LocalObject
        implements
            Service {

    IIOPTLSServiceImpl(IIOPPerORBState per_orb_state) {

        m_per_orb_state = per_orb_state;
    }

    public String toString() {

        return "IIOPTLSServiceImpl";
    }

    public void new_endpoint_manager(EffectivePolicySet policies,
            ServiceEndpointManagerSeqHolder endpoint_managers) {

        ServiceEndpointManager[] new_endpoint_seq;
        IIOPTLSServiceEndpointManagerImpl new_endpoint_manager = new IIOPTLSServiceEndpointManagerImpl(
                m_per_orb_state);
        // The holder's array is replaced, not grown in place: existing managers are copied and the
        // new one goes last, so two existing managers yield a three-element array. A null array is
        // treated as empty and yields a one-element array.
        if (endpoint_managers.value != null) {

            new_endpoint_seq = new ServiceEndpointManager[endpoint_managers.value.length + 1];
            System.arraycopy(endpoint_managers.value, 0, new_endpoint_seq, 0,
                    endpoint_managers.value.length);
            new_endpoint_seq[endpoint_managers.value.length] = new_endpoint_manager;
        } else {

            new_endpoint_seq = new ServiceEndpointManager[1];
            new_endpoint_seq[0] = new_endpoint_manager;
        }
        endpoint_managers.value = new_endpoint_seq;
    }

    private IIOPPerORBState m_per_orb_state;
}
