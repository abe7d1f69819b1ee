/*
 * Tracks the lifecycle state of servlet adapter endpoints and passes state changes on to one
 * service endpoint manager per registered service. The constructor collects those managers by
 * walking the service manager's service list. create_endpoint hands this object to each new
 * WebEndpointImpl, which reads the same array. State changes follow a fixed order: a change_state
 * to a different state clears the completed flag, and pend_completion is then expected; calling
 * pend_completion while the flag is set throws INV_OBJREF.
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

public class WebEndpointManagerImpl extends LocalObject
    implements EndpointManager
{
    private final ServiceManagerImpl m_serviceManager;

    private final ServiceEndpointManager[] m_serviceEndpointManagers;

    /**
     * Starts as holding. Once it becomes inactive, no move to another state is accepted.
     */
    private EndpointState m_state;
    /**
     * True when no state change is awaiting completion. It starts true, so calling pend_completion
     * before any change_state throws.
     */
    private boolean m_completed;

    public WebEndpointManagerImpl(ServiceManagerImpl serviceManager, EffectivePolicySet policies)
    {
        if (serviceManager == null)
        {
            throw new BAD_PARAM(ServletAdapterMessages.INVALID_PARAMETER.getLocalMessage());
        }
        m_serviceManager = serviceManager;

        m_state = EndpointState.holding;
        m_completed = true;

        // The service list is walked while holding the service manager's monitor.
        synchronized (getServiceManager())
        {
            List serviceList = getServiceManager().getServiceList();

            ServiceEndpointManagerSeqHolder serviceEndpointManagerListHolder
                                                = new ServiceEndpointManagerSeqHolder();

            Iterator i = serviceList.iterator();

            while (i.hasNext())
            {
                Service service = (Service)i.next();

                // Every service gets the same holder, and whatever it holds after the last service
                // becomes the array. With an empty list it stays null, because a fresh IDL holder
                // starts with a null value.
                service.new_endpoint_manager(
                                        policies,
                                        serviceEndpointManagerListHolder);
            }

            m_serviceEndpointManagers = serviceEndpointManagerListHolder.value;
        }
    }


    /*
    * internal method enabling create_endpoint to be called
    * against Servlet adaptor
    */
    public IOREndpoint create_endpoint(byte[] endpointId,
                                            EffectivePolicySet policies)
    {
        return new WebEndpointImpl(this, endpointId, policies);
    }

    /*
    * internal method enabling change_state to be called
    * against Servlet adaptor
    */
    public void change_state(EndpointState newState)
    {
        // Returning early for an unchanged state leaves the completed flag as it is, so no
        // pend_completion is required. This also lets a request for inactive while already
        // inactive pass silently.
        if (get_state() == newState)
        {
            return;
        }

        // Inactive is terminal: any move away from it is refused with INV_OBJREF.
        if (get_state() == EndpointState.inactive)
        {
            throw new INV_OBJREF(CoreExceptionMessages.ENDPOINT_ALREADY_ACTIVE_MSG,
                                1230242056, CompletionStatus.COMPLETED_NO);
        }

        setState(newState);
        // The local state is updated before the service managers are told, so get_state reports
        // the new state even if one of them throws.
        setCompleted(false);

        if (getServiceEndpointManagers() == null)
        {
            return;
        }

        for (int i = 0; i < getServiceEndpointManagers().length; i++)
        {
            getServiceEndpointManagers()[i].change_state(newState);
        }
    }

    /*
    * internal method enabling pend_completion to be called
    * against Servlet adaptor
    */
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
            // If a service manager throws here, completed stays false and the call may be
            // repeated.
            getServiceEndpointManagers()[i].pend_completion();
        }

        setCompleted(true);
    }


    /*
    * returns the service endpoint managers of this endpoint manager
    */
    public ServiceEndpointManager[] getServiceEndpointManagers()
    {
        return m_serviceEndpointManagers;
    }

    /**
     * Get the list of service endpoint managers managing the service whose
     * endpoint this is.
     */
    public ServiceEndpointManager[] get_service_endpoint_managers()
    {
        return getServiceEndpointManagers();
    }

    /*
    * method to return current state of Servlet adaptor endpoint
    */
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
