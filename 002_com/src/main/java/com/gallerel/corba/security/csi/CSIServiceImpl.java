package com.gallerel.corba.security.csi;

import com.gallerel.corba.IT_IOR.Service;
import com.gallerel.corba.IT_IOR.ServiceEndpointManager;
import com.gallerel.corba.IT_IOR.ServiceEndpointManagerSeqHolder;
import com.gallerel.corba.IT_Policy.EffectivePolicySet;

import org.omg.CORBA.LocalObject;

/**
 * Concrete implementation of the Security Service
 * interface.
 */

class CSIServiceImpl
    extends    LocalObject
    implements Service
{
    /**
     * Construct this Service impl.
     * @param poState a reference to the per-ORB local state for the
     *  IIOP/TLS/CSI plug-in.
     */
    CSIServiceImpl(CSIPerORBState poState)
    {
        m_per_orb_state = poState;
    }

    /**
     * Return a string that characterizes this object, used for
     * internal diagnostics & logging.
     */
    public String toString()
    { return "CSIServiceImpl"; }

    /**
     * Factory Method for ServiceEndpointManagers.
     */
    public void new_endpoint_manager(EffectivePolicySet policies,
                                     ServiceEndpointManagerSeqHolder managers)
    {
        // Each call makes a fresh manager that shares the one per-ORB state.
        CSIServiceEndpointManagerImpl csi_esm = new CSIServiceEndpointManagerImpl(m_per_orb_state);
        ServiceEndpointManager[] csi_esms=null;
        // The new manager is appended after any existing ones; a null sequence becomes a
        // one-element array.
        if (managers.value!=null)
        {
            csi_esms=new ServiceEndpointManager[managers.value.length+1];
            System.arraycopy(managers.value, 0, csi_esms, 0, managers.value.length);
            csi_esms[managers.value.length] = csi_esm;
        } else
        {
            csi_esms=new ServiceEndpointManager[1];
            csi_esms[0] = csi_esm;
        }
        // The holder is given a new array; the old one is not modified.
        managers.value = csi_esms;
    }
    
    private CSIPerORBState m_per_orb_state;
}
