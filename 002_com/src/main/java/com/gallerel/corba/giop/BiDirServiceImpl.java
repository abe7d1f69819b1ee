/*
 * Service hook that adds the BiDir service endpoint manager to the endpoint managers collected for
 * a new endpoint. new_endpoint_manager grows the holder's array by one and puts the BiDir manager
 * last. When the holder is empty, it creates a one-element array instead.
 */
package com.gallerel.corba.giop;

import com.gallerel.corba.IT_IOR.Service;
import com.gallerel.corba.IT_IOR.ServiceEndpointManager;
import com.gallerel.corba.IT_IOR.ServiceEndpointManagerSeqHolder;
import com.gallerel.corba.IT_Policy.EffectivePolicySet;

import org.omg.CORBA.LocalObject;

class BiDirServiceImpl
    extends
        LocalObject
    implements
        Service {
    /**
     * The BiDir service endpoint manager appended to every
     * new list of endpoint managers.
     */
    private ServiceEndpointManager m_bidir_service_endpoint_manager;

    BiDirServiceImpl(
        ServiceEndpointManager bidir_service_endpoint_manager
    ) {
        m_bidir_service_endpoint_manager =
            bidir_service_endpoint_manager;
    }

    // Object methods.

    public String toString() {
        return "BiDirServiceImpl";
    }

    // Implementation of com.gallerel.corba.IT_IOR.Service:

    public void new_endpoint_manager(
        EffectivePolicySet policies,
        ServiceEndpointManagerSeqHolder endpoint_managers
    ) {
        ServiceEndpointManager[] result;

        // Copies into a longer array. For example, two incoming managers give a three-element
        // array with the BiDir manager at index 2, after the managers already present.
        if (endpoint_managers.value != null) {
            result = new ServiceEndpointManager[
                endpoint_managers.value.length + 1
            ];
            System.arraycopy(
                endpoint_managers.value,
                0,
                result,
                0,
                endpoint_managers.value.length
            );
            result[endpoint_managers.value.length] =
                m_bidir_service_endpoint_manager;
        } else {
            // A null holder value counts as an empty list, leaving the BiDir manager as the only
            // entry.
            result = new ServiceEndpointManager[1];
            result[0] = m_bidir_service_endpoint_manager;
        }

        // The holder is updated in place, which is how the result reaches the caller.
        endpoint_managers.value = result;
    }
}
