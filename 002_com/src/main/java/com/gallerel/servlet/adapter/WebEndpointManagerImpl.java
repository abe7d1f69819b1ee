/*
 * Creates web endpoints and drives the state of the service endpoint managers behind them. At
 * construction it asks each service in the ServiceManagerImpl's list for an endpoint manager under
 * the given policy set. Later state changes and completion requests are forwarded to those
 * managers. A state change must come before pend_completion: change_state clears the completed
 * flag, and pend_completion refuses to run unless it is cleared.
 */
package com.gallerel.servlet.adapter;

import com.gallerel.corba.IT_IOR.EndpointManager;
import com.gallerel.corba.IT_IOR.EndpointState;
import com.gallerel.corba.IT_IOR.IOREndpoint;
import com.gallerel.corba.IT_IOR.Service;
import com.gallerel.corba.IT_IOR.ServiceEndpointManager;
import com.gallerel.corba.IT_IOR.ServiceEndpointManagerSeqHolder;
import com.gallerel.corba.IT_Policy.EffectivePolicySet;
import com.gallerel.corba.art.CoreExceptionMessages;

import java.util.Iterator;
import java.util.List;

import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.INV_OBJREF;
import org.omg.CORBA.LocalObject;

public class WebEndpointManagerImpl
    extends LocalObject
    implements EndpointManager
{
    private final ServiceManagerImpl m_serviceManager;
    private final ServiceEndpointManager m_serviceEndpointManagers[];
    private EndpointState m_state;
    /**
     * True when no state change awaits completion; it starts true, so pend_completion fails until
     * the first change_state.
     */
    private boolean m_completed;

    public WebEndpointManagerImpl(ServiceManagerImpl manager,
            final EffectivePolicySet policySet)
    {
        if (manager == null)
        {
            String msg =
                    ServletAdapterMessages.INVALID_PARAMETER.getLocalMessage();

            throw new BAD_PARAM(msg);
        }

        m_serviceManager = manager;
        m_state = EndpointState.holding;
        m_completed = true;
        // The service manager's monitor is held for the whole walk of its service list and the
        // read of the holder.
        synchronized (getServiceManager())
        {
            List serviceList = getServiceManager().getServiceList();

            ServiceEndpointManagerSeqHolder holder = new ServiceEndpointManagerSeqHolder();
            Iterator serviceItr = serviceList.iterator();
            while (serviceItr.hasNext())
            {
                Service service = (Service)serviceItr.next();
                //Get the service endpoint manager
                service.new_endpoint_manager(policySet, holder);
            }
            // Keeps whatever the holder holds after the last service call; if the list is empty no
            // call is made, and the null checks in change_state and pend_completion allow for
            // that.
            m_serviceEndpointManagers = holder.value;
        }
    }

    public IOREndpoint create_endpoint(byte[] endpoint_id,
            EffectivePolicySet policies)
    {
        return new WebEndpointImpl(this, endpoint_id, policies);
    }

    public void change_state(EndpointState state)
    {
        // Asking for the current state does nothing and leaves the completed flag as it is.
        if (get_state() == state)
        {
            return;
        }
        // Once the state is inactive, no further change is accepted; INV_OBJREF is raised before
        // anything is altered.
        if (get_state() == EndpointState.inactive)
        {
            throw new INV_OBJREF(CoreExceptionMessages.ENDPOINT_ALREADY_ACTIVE_MSG,
                    1230242056,
                                   CompletionStatus.COMPLETED_NO);
        }
        setState(state);
        // Cleared before forwarding so that a following pend_completion is allowed. Example:
        // holding to active sets it false, pend_completion then runs and sets it true, and a
        // second pend_completion throws.
        setCompleted(false);
        if (getServiceEndpointManagers() == null)
        {
            return;
        }
        for (int i = 0; i < getServiceEndpointManagers().length; i++)
        {
            getServiceEndpointManagers()[i].change_state(state);
        }
    }

    public void pend_completion()
    {
        if (getCompleted())
        {
            throw new INV_OBJREF(CoreExceptionMessages.ALREADY_COMPLETED_MSG,
                    1230242057, CompletionStatus.COMPLETED_NO);
        }

        if (getServiceEndpointManagers() == null)
        {
            return;
        }
        for (int i = 0; i < getServiceEndpointManagers().length; i++)
        {
            getServiceEndpointManagers()[i].pend_completion();
        }
        // Set only after each manager has completed; if one throws, the flag stays false and
        // pend_completion can be called again.
        setCompleted(true);
    }

    public ServiceEndpointManager[] getServiceEndpointManagers()
    {
        return m_serviceEndpointManagers;
    }

    public ServiceEndpointManager[] get_service_endpoint_managers()
    {
        return getServiceEndpointManagers();
    }

    public EndpointState get_state()
    {
        return m_state;
    }

    private ServiceManagerImpl getServiceManager()
    {
        return m_serviceManager;
    }

    private void setState(EndpointState state)
    {
        m_state = state;
    }

    private void setCompleted(boolean completed)
    {
        m_completed = completed;
    }

    private boolean getCompleted()
    {
        return m_completed;
    }
}
