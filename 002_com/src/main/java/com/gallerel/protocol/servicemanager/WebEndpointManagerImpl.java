package com.gallerel.protocol.servicemanager;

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

import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.LocalObject;

/** This is a servant implementation of the EndpointManager interface.
 */
public class WebEndpointManagerImpl extends LocalObject
    implements EndpointManager
{
    private final ServiceManagerImpl m_serviceManager;

    /** This array represents the set of ServiceEndpointManager's from each
     * registered Service.
     */
    private final ServiceEndpointManager[] m_serviceEndpointManagers;

    /** Holds current endpoint state for subsequerntly created endpoints. */
    private EndpointState m_state;

    /** Holds completion status of this endpoint manager. */
    private boolean m_completed;

    // Constructs an instance of this type by invoking new_endpoint_manager on its
    // associated ServiceManager (which is effectively the set of registers services
    // at this instance in time.
    //
    public WebEndpointManagerImpl(ServiceManagerImpl svm,
                                  EffectivePolicySet basePolicies)
    {
        if (svm == null)
        {
            throw new org.omg.CORBA.BAD_PARAM();
        }

        // Create an array of endpoint managers equal to the number of registered services.
        //
        m_serviceManager = svm;
        // A new manager starts holding and completed. pend_completion therefore throws until a
        // real state change has cleared the flag.
        m_state = EndpointState.holding;
        m_completed = true;

        // Prevent the set of registered endpoint managers from changing while we copy
        // its state to the array owned by this instance: the list lock is the one
        // register_service and unregister_service take.
        //
        List services = getServiceManager().getServiceList();
        ServiceEndpointManagerSeqHolder holder = new ServiceEndpointManagerSeqHolder();
        synchronized (services)
        {
            // One holder is passed to every service in registration order. Each service may
            // replace holder.value, and whatever the last service leaves becomes this manager's
            // array.
            for (Iterator i = services.iterator(); i.hasNext();)
            {
                Service service = (Service)i.next();
                service.new_endpoint_manager(basePolicies, holder);
            }
        }
        // Stays null when no services are registered, which is why later loops check for null.
        m_serviceEndpointManagers = holder.value;
    }

    /** Creates an endpoint.
     */
    public IOREndpoint create_endpoint(byte[] endpoint_id, EffectivePolicySet policies)
    {
        // Every endpoint shares this manager's snapshot of service endpoint managers.
        return new WebEndpointImpl(this, endpoint_id, policies);
    }

    /** Changes the state of this endpoint manager.
     * @param state the enum representing the new state of this instance.
     */
    public void change_state(EndpointState state)
    {
        // No-op when state is not changing.
        //
        if (get_state() == state)
        {
            // Returning early also leaves the completion flag untouched.
            return;
        }

        // Can't activate POAs after pend completion is called.
        //
        if (get_state() == EndpointState.inactive)
        {
            throw new org.omg.CORBA.INV_OBJREF(CoreExceptionMessages.ENDPOINT_ALREADY_ACTIVE_MSG,
                                               1230242056,
                                               CompletionStatus.COMPLETED_NO);
        }

        setState(state);
        // Cleared before forwarding, so every real state change must be followed by a new
        // pend_completion.
        setCompleted(false);

        if (getServiceEndpointManagers() == null)
        {
            return;
        }

        for (int i = 0; i < getServiceEndpointManagers().length; i++)
        {
            // Service managers receive the new state in registration order. If one throws, the
            // later ones are not updated, but this manager's state has already changed.
            getServiceEndpointManagers()[i].change_state(state);
        }
    }

    /** Pend completion of this endpoint manager instance.
     */
    public void pend_completion()
    {
        if (getCompleted())
        {
            // Throws on a second call unless a state change happened in between.
            throw new org.omg.CORBA.INV_OBJREF(CoreExceptionMessages.ALREADY_COMPLETED_MSG,
                                               1230242057,
                                               CompletionStatus.COMPLETED_NO);
        }

        if (getServiceEndpointManagers() == null)
        {
            // With no service managers this returns without setting completed, so repeated calls
            // never throw.
            return;
        }

        for (int i = 0; i < getServiceEndpointManagers().length; i++)
        {
            getServiceEndpointManagers()[i].pend_completion();
        }

        // Set only after every service manager succeeds. If one throws, the flag stays false and
        // the call can be repeated.
        setCompleted(true);
    }

    //--- Methods that are not part of public interface

    public ServiceEndpointManager[] getServiceEndpointManagers()
    {
        return m_serviceEndpointManagers;
    }

    /** Returns the similarly named attribute.
     */
    public ServiceEndpointManager[] get_service_endpoint_managers()
    {
        return getServiceEndpointManagers();
    }

    /** Returns the similarly named attribute.
     */
    public EndpointState get_state()
    {
        return m_state;
    }

    public ServiceManagerImpl getServiceManager()
    {
        return m_serviceManager;
    }

    private void setState(EndpointState s)
    {
        m_state = s;
    }

    private void setCompleted(boolean b)
    {
        m_completed = b;
    }

    public boolean getCompleted()
    {
        return m_completed;
    }
}
