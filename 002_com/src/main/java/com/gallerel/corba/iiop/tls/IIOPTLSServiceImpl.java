/*
 * Supplies IIOP/TLS endpoint managers to the IOR machinery. Each call to new_endpoint_manager
 * creates a fresh IIOPTLSServiceEndpointManagerImpl from the shared per-ORB state and appends it
 * to the holder's array.
 */
package com.gallerel.corba.iiop.tls;

import com.gallerel.corba.IT_IOR.Service;
import com.gallerel.corba.IT_IOR.ServiceEndpointManager;
import com.gallerel.corba.IT_IOR.ServiceEndpointManagerSeqHolder;
import com.gallerel.corba.IT_Policy.EffectivePolicySet;

import org.omg.CORBA.LocalObject;

/**
   @exclude
*/
class IIOPTLSServiceImpl
    extends LocalObject
    implements Service
{
    private IIOPTLSPerORBState m_per_orb_state;

    IIOPTLSServiceImpl(IIOPTLSPerORBState per_orb_state)
    {
        m_per_orb_state = per_orb_state;
    }

    public String toString()
    {
	return "IIOPTLSServiceImpl";
    }

    public void new_endpoint_manager(EffectivePolicySet policies,
                                     ServiceEndpointManagerSeqHolder managers)
    {
        IIOPTLSServiceEndpointManagerImpl manager =
            new IIOPTLSServiceEndpointManagerImpl(m_per_orb_state);

        // The array is rebuilt one slot longer with the new manager last; a null holder value
        // yields a one-element array.
        ServiceEndpointManager[] tmp = null;
        if (managers.value != null)
        {
            tmp = new ServiceEndpointManager[
                    managers.value.length + 1];
            System.arraycopy(managers.value, 0, tmp, 0, managers.value.length);
            tmp[managers.value.length] = manager;
        }
        else 
        {
            tmp = new ServiceEndpointManager[1];
            tmp[0] = manager;
        }

        managers.value = tmp;
    }
}
