package com.gallerel.protocol.servicemanager;

import com.gallerel.corba.IT_IOR.Component;
import com.gallerel.corba.IT_IOR.ComponentSeqHolder;
import com.gallerel.corba.IT_IOR.DestructionAwareServiceEndpointManager;
import com.gallerel.corba.IT_IOR.DestructionAwareServiceEndpointManagerHelper;
import com.gallerel.corba.IT_IOR.IOR;
import com.gallerel.corba.IT_IOR.IOREndpoint;
import com.gallerel.corba.IT_IOR.ServiceEndpointManager;
import com.gallerel.corba.IT_Policy.EffectivePolicySet;

import org.omg.CORBA.LocalObject;

public class WebEndpointImpl extends LocalObject
    implements IOREndpoint
{
    final private WebEndpointManagerImpl m_endpointManager;
    final private byte []                m_endpointId;
    final private EffectivePolicySet     m_policies;

    /** This array represents the set of ServiceEndpointManager's from each
     * registered Service.
     */
    private final ServiceEndpointManager[] m_serviceEndpointManagers;

    /** Called by WebEndpointManagerImpl to create a WebEndpoint.
     */
    public WebEndpointImpl(WebEndpointManagerImpl wperm,
                           byte[] endpointId,
                           EffectivePolicySet policies)
    {
        m_endpointManager = wperm;
        // The id array is stored as given, not copied. Later changes to it by the caller change
        // this endpoint's id.
        m_endpointId = endpointId;
        m_policies = policies;
        // Shares the manager's array, not a copy. The array is null when the manager's services
        // produced no sequence.
        m_serviceEndpointManagers = wperm.get_service_endpoint_managers();

        // Give each service an opportunity to add some profiles.
        if (m_serviceEndpointManagers != null)
        {
            // One holder with an empty component sequence is reused for every service. If a
            // service replaces its value, the next service sees that replacement.
            ComponentSeqHolder nullCsh = new ComponentSeqHolder();
            nullCsh.value = new Component[]{};

            // Services are called in the order they were registered with the service manager.
            for (int i = 0; i < m_serviceEndpointManagers.length; i++)
            {
                m_serviceEndpointManagers[i].add_components(getEndpointId(),
                                                            policies,
                                                            nullCsh,
                                                            null);
            }
        }
    }

    /** An endpoint does not provide any APIs to interact with, thus this
     * call returns its id in order to facilitate multiple endpoints, but this
     * information is redundant if only a single endpoint is created.
     */
    public byte[] endpoint_id()
    {
        return getEndpointId();
    }

    /** Not supported; always throws INTERNAL.
     */
    public IOR get_ior(byte [] oid, String rep_id)
    {
        // Always throws, whatever the object id or repository id.
        throw new org.omg.CORBA.INTERNAL();
    }

    /** Destroys this endpoint.
     */
    public void destroy()
    {
        // Notify all service endpoint managers for this endpoint that it is being
        // destroyed.
        //
        if (m_serviceEndpointManagers != null)
        {
            for (int i = 0; i < m_serviceEndpointManagers.length; i++)
            {
                // Only destruction-aware managers are notified. All other managers are skipped
                // silently.
                if (m_serviceEndpointManagers[i] instanceof DestructionAwareServiceEndpointManager)
                {
                    DestructionAwareServiceEndpointManagerHelper.narrow(m_serviceEndpointManagers[i])
                        .endpoint_destroyed(m_endpointId);
                }
            }
        }

        return;
    }

    //--- Helper methods that are not part of public interface

    /** Returns the policies stored on construction for this endpoint.
     */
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
