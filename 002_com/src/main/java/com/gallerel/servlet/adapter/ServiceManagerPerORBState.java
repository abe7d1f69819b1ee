package com.gallerel.servlet.adapter;

import com.gallerel.servlet.plugin.BasePerORBState;

import org.omg.CORBA.ORB;

/**
 * Representation of the state of the service manager plug-in for a single
 * instance of an ORB.
 */
public class ServiceManagerPerORBState extends BasePerORBState {

    /**
     * Constructor.
     *
     * @param orb The ORB that this ServiceManagerPerState is associated with.
     */
    public ServiceManagerPerORBState(ORB orb) {

        super(orb);
        
        // Registered under the name callers use with resolve_initial_references.
        registerInitialReference(ServiceManagerImpl.SERVICE_MANAGER_NAME,
                                 getServiceManager());
    }

    /**
     * Notify the plug in that the init phase of the ORBs lifecycle
     * is complete.
     */
    public void init_complete() {
    }

    /**
     * Help the plug-in determine whether an invocation is the outermost
     * within an ORB.
     *
     * @return always false.
     */
    public boolean in_invocation_context() {
        return false;
    }

    /**
     * Notifies the plug in that the server side is shutting down.
     */
    public void shutdown_server() {
    }

    /**
     * Notifies the plug in that the client side is shutting down.
     */
    public void shutdown_client() {
    }

    /**
     * Notifies the plug in that the ORB is shut down.
     */
    public void shutdown_complete() {
        // Intentionally left blank.
    }

    public com.gallerel.protocol.servicemanager.ServiceManagerImpl getServiceManager() {
        return m_serviceManager;
    }

    /**
     * Static, so every ORB's state registers the same shared service manager instance.
     */
    private static final com.gallerel.protocol.servicemanager.ServiceManagerImpl m_serviceManager =
            new com.gallerel.protocol.servicemanager.ServiceManagerImpl();
}
