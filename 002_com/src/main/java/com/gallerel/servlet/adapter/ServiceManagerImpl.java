/*
 * Keeps a list of registered Service objects and creates a new WebEndpointManagerImpl on each
 * request, passing it this manager and the given policy settings. Registration and removal both
 * lock on the list itself, so the membership check and the change happen as one step. A null
 * service, a repeated registration, or removal of a service that is not listed raises BAD_PARAM
 * with COMPLETED_NO. Shutdown is not supported and always throws INTERNAL.
 */
package com.gallerel.servlet.adapter;

import com.gallerel.corba.IT_IOR.EndpointManager;
import com.gallerel.corba.IT_IOR.Service;
import com.gallerel.corba.IT_Policy.EffectivePolicySet;
import com.gallerel.corba.art.CoreExceptionMessages;
import com.gallerel.protocol.IT_ServiceManager.ServiceManager;

import java.util.ArrayList;
import java.util.List;

import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.INTERNAL;
import org.omg.CORBA.LocalObject;

/**
 * Keeps the services registered through the ServiceManager interface and
 * creates endpoint managers.
 */
public class ServiceManagerImpl extends LocalObject implements ServiceManager {

    public static final String SERVICE_MANAGER_NAME =
            "ServletAdapterServiceManager";

    public void register_service(Service service) {

        if (service == null) {
            throw new BAD_PARAM(CoreExceptionMessages.SERVICE_IS_NULL,
                                1230242058,
                                CompletionStatus.COMPLETED_NO);
        }

        synchronized (getServiceList()) {
            // contains uses equals, so a service equal to one already in the list counts as a
            // duplicate.
            if (getServiceList().contains(service)) {
                throw new BAD_PARAM(CoreExceptionMessages.SERVICE_ALREADY_REGISTERED_MSG,
                                    1230242059,
                                    CompletionStatus.COMPLETED_NO);
            }

            getServiceList().add(service);
        }
    }

    public void unregister_service(Service service) {

        if (service == null) {
            throw new BAD_PARAM(CoreExceptionMessages.SERVICE_IS_NULL,
                                1230242058,
                                CompletionStatus.COMPLETED_NO);
        }

        synchronized (getServiceList()) {
            // Removing a service that was never registered is rejected rather than ignored;
            // otherwise the first equal entry is dropped.
            if (!getServiceList().contains(service)) {
                throw new BAD_PARAM(CoreExceptionMessages.SERVICE_ALREADY_REGISTERED_MSG,
                                    1230242060,
                                    CompletionStatus.COMPLETED_NO);
            }

            getServiceList().remove(service);
        }
    }

    public EndpointManager create_endpoint_manager(EffectivePolicySet settings) {
        return new WebEndpointManagerImpl(this, settings);
    }

    public void shutdown() {
        // Not supported.
        throw new INTERNAL();
    }

    /**
     * Gets the registered service list.
     *
     * @return The service list.
     */
    protected List getServiceList() {
        return serviceList;
    }

    /**
     * Raw list shared by both registration methods; subclasses that reach it through
     * getServiceList should synchronize on it the same way.
     */
    private final List serviceList = new ArrayList();
}
