/*
 * Represents one web endpoint, identified by a byte id and a policy set, and created by
 * WebEndpointManagerImpl. On construction it takes the manager's service endpoint managers and
 * asks each to add components for this endpoint. On destroy it tells those that track destruction
 * that the endpoint is gone. The id and policies are kept for the endpoint's lifetime.
 */
package com.gallerel.servlet.adapter;

import com.gallerel.corba.IT_IOR.Component;
import com.gallerel.corba.IT_IOR.ComponentSeqHolder;
import com.gallerel.corba.IT_IOR.DestructionAwareServiceEndpointManager;
import com.gallerel.corba.IT_IOR.DestructionAwareServiceEndpointManagerHelper;
import com.gallerel.corba.IT_IOR.IOR;
import com.gallerel.corba.IT_IOR.IOREndpoint;
import com.gallerel.corba.IT_IOR.ServiceEndpointManager;
import com.gallerel.corba.IT_Policy.EffectivePolicySet;

import org.omg.CORBA.INTERNAL;
import org.omg.CORBA.LocalObject;

public class WebEndpointImpl
    extends LocalObject
    implements IOREndpoint
{
    private final WebEndpointManagerImpl m_endpointManager;
    private final byte[] m_endpointId;
    private final EffectivePolicySet m_policies;
    private final ServiceEndpointManager[] m_serviceEndpointManagers;

    public WebEndpointImpl(
            WebEndpointManagerImpl endpointManager,
            byte[] endpointId,
            EffectivePolicySet policies)
    {
        m_endpointManager = endpointManager;
        m_endpointId = endpointId;
        m_policies = policies;

        // The array is fetched once from the manager, so the same service endpoint managers are
        // used here and in destroy.
        m_serviceEndpointManagers = m_endpointManager.get_service_endpoint_managers();
        if (m_serviceEndpointManagers != null)
        {
            ComponentSeqHolder componentsOut = new ComponentSeqHolder();
            // Starts as an empty sequence, and the same holder is passed to each service endpoint
            // manager in turn.
            componentsOut.value = new Component[0];
            for (int i = 0; i < m_serviceEndpointManagers.length; i++)
            {
                m_serviceEndpointManagers[i].add_components(getEndpointId(),
                        m_policies,
                        componentsOut,
                        null);
            }
        }
    }

    public byte[] endpoint_id()
    {
        return getEndpointId();
    }


    public IOR get_ior(byte[] arg0, String arg1)
    {
        throw new INTERNAL();
    }

    public void destroy()
    {
        if (m_serviceEndpointManagers == null)
        {
            return;
        }

        for (int i = 0; i < m_serviceEndpointManagers.length; i++)
        {
            // Managers not implementing the destruction-aware interface receive no notice; the
            // others are narrowed to reach endpoint_destroyed.
            if (m_serviceEndpointManagers[i]
                    instanceof DestructionAwareServiceEndpointManager)
            {
                DestructionAwareServiceEndpointManager sem
                        = DestructionAwareServiceEndpointManagerHelper
                        .narrow(m_serviceEndpointManagers[i]);
                sem.endpoint_destroyed(m_endpointId);
            }
        }
    }

    protected EffectivePolicySet getPolicies()
    {
        return m_policies;
    }

    protected byte[] getEndpointId()
    {
        return m_endpointId;
    }

    protected WebEndpointManagerImpl getEndpointManager()
    {
        return m_endpointManager;
    }
}
