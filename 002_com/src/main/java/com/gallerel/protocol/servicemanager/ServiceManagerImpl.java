package com.gallerel.protocol.servicemanager;

import com.gallerel.corba.art.CoreExceptionMessages;
import com.gallerel.protocol.IT_ServiceManager.ServiceManager;

import java.util.ArrayList;
import java.util.List;

import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.LocalObject;

/** Primary servant implementation of the ServiceManager interface.
 */
public class ServiceManagerImpl extends LocalObject
    implements ServiceManager
{
    /** Reserved local name for obtaining an instance of the
     * ServiceManager from ORB.resolve_initial_reference
     */
    static final public String SERVICE_MANAGER_NAME = "ServletAdapterServiceManager";

    /** Ordered list of services, ordered in their sequence of registration.
     */
    private final List serviceList = new ArrayList();

    /** Register a Service instance.
     */
    public void register_service(com.gallerel.corba.IT_IOR.Service svc)
    {
        // Null is rejected before taking the lock, so the list never holds a null entry.
        if (svc == null)
        {
            throw new org.omg.CORBA.BAD_PARAM(CoreExceptionMessages.SERVICE_IS_NULL,
                                              1230242058,
                                              CompletionStatus.COMPLETED_NO);
        }

        // Locks the list object returned by getServiceList, so the duplicate check and the add
        // happen as one step against other register and unregister calls.
        synchronized (getServiceList())
        {
            // Duplicates are detected by equals(). Each service appears at most once and keeps the
            // position of its first registration.
            if (getServiceList().contains(svc))
            {
                throw new org.omg.CORBA.BAD_PARAM(CoreExceptionMessages.SERVICE_ALREADY_REGISTERED_MSG,
                                                  1230242059,
                                                  CompletionStatus.COMPLETED_NO);
            }

            getServiceList().add(svc);
        }
    }

    /** Unregisters a Service.
     */
    public void unregister_service(com.gallerel.corba.IT_IOR.Service svc)
    {
        if (svc == null)
        {
            throw new org.omg.CORBA.BAD_PARAM(CoreExceptionMessages.SERVICE_IS_NULL,
                                              1230242058,
                                              CompletionStatus.COMPLETED_NO);
        }
        // Same lock as register_service, so the presence check and the removal happen together.
        synchronized (getServiceList())
        {
            // if no instance in list, throw exception
            //
            if (!getServiceList().contains(svc))
            {
                throw new org.omg.CORBA.BAD_PARAM(CoreExceptionMessages.SERVICE_ALREADY_REGISTERED_MSG,
                                                  1230242060,
                                                  CompletionStatus.COMPLETED_NO);
            }
            // Removes the single occurrence. The remaining services keep their registration order.
            getServiceList().remove(svc);
        }
    }

    /** Creates an endpoint manager instance.
     */
    public com.gallerel.corba.IT_IOR.EndpointManager create_endpoint_manager(com.gallerel.corba.IT_Policy.EffectivePolicySet basePolicies)
    {
        // The new manager takes a snapshot of the services registered at this moment. Services
        // registered later do not reach it.
        return new WebEndpointManagerImpl(this, basePolicies);
    }

    /** Shutdown hook; there are no resources to clean up.
     */
    public void shutdown()
    {
    }

    //--- Helper methods that are not part of interface

    public List getServiceList()
    {
        // Returns the live list, not a copy. Callers that iterate it should hold its lock.
        return serviceList;
    }
}
