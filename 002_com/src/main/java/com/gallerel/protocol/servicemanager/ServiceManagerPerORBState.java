package com.gallerel.protocol.servicemanager;

import org.omg.CORBA.LocalObject;

/**
 * Per-ORB state that owns one ServiceManagerImpl. Each ORB initialised by the plug-in gets its own
 * instance.
 */
public class ServiceManagerPerORBState extends LocalObject
    implements com.gallerel.corba.IT_ORBPlugIn.PerORBState
{
    /**
     * Created together with the state, so the instance registered with the ORB is the same one
     * getServiceManager returns.
     */
    private ServiceManagerImpl m_serviceManager = new ServiceManagerImpl();

    /** If created with an instance of the ORB then register the
     * ServiceManager of this state as the reserved initial reference.
     */
    public ServiceManagerPerORBState(org.omg.CORBA.ORB orb)
    {
        ((com.gallerel.corba.art.artimpl.ORBImpl)orb).
            it_register_initial_reference (ServiceManagerImpl.SERVICE_MANAGER_NAME,
                                           getServiceManager(),
                                           true);
    }

    /** Constructor that registers nothing with an ORB.
     */
    public ServiceManagerPerORBState()
    {
    }

    //-- Implementation of com.gallerel.corba.IT_ORBPlugIn.PerORBState interface
    public void init_complete()
    {
    }

    /**
     * Always false. This state never reports being inside an invocation.
     */
    public boolean in_invocation_context()
    {
        return false;
    }

    public void shutdown_server()
    {
    }

    public void shutdown_client()
    {
    }

    public void shutdown_complete()
    {
    }

    //--- Helper methods not part of PerORBState interface
    public ServiceManagerImpl getServiceManager()
    {
        return m_serviceManager;
    }
}
