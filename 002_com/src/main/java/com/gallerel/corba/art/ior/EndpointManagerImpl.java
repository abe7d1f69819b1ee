package com.gallerel.corba.art.ior;

import com.gallerel.corba.IT_IOR.EndpointManager;
import com.gallerel.corba.IT_IOR.EndpointState;
import com.gallerel.corba.IT_IOR.IOREndpoint;
import com.gallerel.corba.IT_IOR.IOREndpointHolder;
import com.gallerel.corba.IT_IOR.Service;
import com.gallerel.corba.IT_IOR.ServiceEndpointManager;
import com.gallerel.corba.IT_IOR.ServiceEndpointManagerSeqHolder;
import com.gallerel.corba.IT_Policy.EffectivePolicySet;
import com.gallerel.corba.art.CoreExceptionMessages;

import java.util.Vector;

import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.INV_OBJREF;
import org.omg.CORBA.LocalObject;

/**
 * Local object that collects one ServiceEndpointManager from each registered service and forwards
 * state changes and completion requests to all of them.
 */
public class EndpointManagerImpl
    extends LocalObject implements EndpointManager
{

    private IORManagerImpl m_ior_manager;
    private EndpointState m_state;
    private ServiceEndpointManager[] m_service_endpoint_managers;
    private boolean m_completed;


    public EndpointManagerImpl(IORManagerImpl mgr,
                               EffectivePolicySet policies)
    {
        m_ior_manager = mgr;
        m_state = EndpointState.holding;
        // Starts as completed, so pend_completion throws until the first real state change.
        m_completed = true;

        // Let each registered service add its own endpoint manager
        // for these policies.
        ServiceEndpointManagerSeqHolder seq_holder =
            new ServiceEndpointManagerSeqHolder();
        // Locking the manager while reading the service list keeps the set of services stable for
        // the whole loop.
        synchronized (m_ior_manager) {
            Vector services = m_ior_manager.get_service_list();
            for (int i = 0; i < services.size(); i++) {
                Service service = (Service)services.elementAt(i);
                service.new_endpoint_manager(policies, seq_holder);
            }
            // Null when no service added a manager; change_state and pend_completion treat that as
            // having nothing to notify.
            m_service_endpoint_managers = seq_holder.value;
        }
    }

    public String toString()
    {
        return "EndpointManagerImpl";
    }

    public IOREndpoint create_endpoint (byte[] endpoint_id,
                                        EffectivePolicySet policies)
    {
        // Each service may replace the endpoint with a proxy by
        // filling in the result holder.
        EndpointImpl endpoint = new EndpointImpl(this, endpoint_id, policies);
        // Each manager receives the endpoint as proxied by the managers before it.
        IOREndpoint final_endpoint = endpoint;

        ServiceEndpointManager[] managers = get_service_endpoint_managers();
        IOREndpointHolder new_result_holder = new IOREndpointHolder();

        if (managers != null) {

            // Pass the endpoint through proxify_ior_endpoint of each
            // ServiceEndpointManager of the registered services.

            for (int i = 0; i < managers.length; i++) {
                managers[i].proxify_ior_endpoint(endpoint_id,
                                                 policies,
                                                 endpoint.service_components(),
                                                 endpoint.transport_components(),
                                                 final_endpoint,
                                                 new_result_holder);
                if (new_result_holder.value != null) {
                    final_endpoint = new_result_holder.value;
                }
            }

        }

        // The plain endpoint is returned when no manager set a proxy.
        return final_endpoint;
    }

    public EndpointState get_state()
    {
        return m_state;
    }

    public void change_state(EndpointState new_state)
    {

        // Skip the remaining logic if state is unchanged
        if (m_state == new_state) {
            // Returning here also leaves m_completed untouched, so a repeated state does not
            // re-arm pend_completion.
            return;
        }


        // An inactive endpoint cannot change state any more.
        if (m_state == EndpointState.inactive) {
            // Once inactive, every later change to a different state throws, and nothing is
            // recorded or forwarded.
            throw new INV_OBJREF
                (CoreExceptionMessages.ENDPOINT_ALREADY_ACTIVE_MSG,
                 1230242056, CompletionStatus.COMPLETED_NO);
        }

        // Record the new state and notify each service endpoint
        // manager of it.

        m_state = new_state;
        // Re-arms pend_completion; this is set before the null check, so completion can be pended
        // even with no managers.
        m_completed = false;

        // Special case where there are no ServiceEndpointManagers.

        if (m_service_endpoint_managers == null) {
            return;
        }

        for (int i = 0; i < m_service_endpoint_managers.length; i++) {
            m_service_endpoint_managers[i].change_state(new_state);
        }

    }

    public void pend_completion()
    {

        // Completion may only be pended once after each state change.

        if (m_completed) {
            throw new INV_OBJREF(CoreExceptionMessages.ALREADY_COMPLETED_MSG,
                                 1230242057,
                                 CompletionStatus.COMPLETED_NO);
        }

        // Nothing to wait for when there are no ServiceEndpointManagers.

        if (m_service_endpoint_managers == null) {
            // m_completed stays false in this case, so pend_completion may be called again without
            // throwing.
            return;
        }

        for (int i = 0; i < m_service_endpoint_managers.length ; i++) {
            m_service_endpoint_managers[i].pend_completion();
        }

        // Set only after every manager returned; if one throws, a later call retries all of them.
        m_completed = true;

    }

    public ServiceEndpointManager[] get_service_endpoint_managers()
    {
        return m_service_endpoint_managers;
    }

    public IORManagerImpl get_ior_manager()
    {
        return m_ior_manager;
    }

}
