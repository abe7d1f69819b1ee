/*
 * Per-ORB state for the session plug-in. The constructor creates a SessionManagerManager and
 * registers it as an ORB initial reference, which HttpSessionContext later resolves by name. It
 * then resolves the lifecycle event dispatcher manager. The interceptor factory receives this
 * state, giving interceptors access to both managers.
 */
package com.gallerel.servlet.session;

import com.gallerel.corba.IT_Binding.ServerRequestInterceptorFactory;
import com.gallerel.servlet.lifecycle.LifeCycleEventDispatcherManager;
import com.gallerel.servlet.msgs.ServletMessages;
import com.gallerel.servlet.plugin.BasePerORBState;

import org.omg.CORBA.INITIALIZE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.ORBPackage.InvalidName;

public class HttpSessionPerORBState extends BasePerORBState {

    protected final SessionManagerManager m_sessionManagerManager;
    
    protected LifeCycleEventDispatcherManager m_lifeCycleEventDispatcherManager;
    
    /**
     * Constructor for HttpSessionPerORBState.
     * @param orb
     */
    public HttpSessionPerORBState(ORB orb) {
        super(orb);

        m_sessionManagerManager = new SessionManagerManager(orb);
        registerInitialReference(
            SessionManagerManager.INITIAL_REFERENCE_NAME, m_sessionManagerManager);

        try 
        {
            // The lifecycle reference must already be registered on this ORB when this state is
            // built.
            m_lifeCycleEventDispatcherManager = 
                (LifeCycleEventDispatcherManager)getORB().resolve_initial_references(
                    LifeCycleEventDispatcherManager.INITIAL_REFERENCE_NAME);
        }
        catch(InvalidName in)
        {
            String errMsg = ServletMessages.CANNOT_FIND_THE_LIFECYCLE_INIT_REF.getLocalMessage();
            report_message(203, (short)1, errMsg, in);
            // After reporting, construction fails with INITIALIZE, so no state exists without a
            // dispatcher manager.
            throw new INITIALIZE(errMsg);
        }

    }


    /*
     * @see com.gallerel.servlet.plugin.BasePerORBState#createInterceptorFactory()
     */
    protected ServerRequestInterceptorFactory createInterceptorFactory() {
        return new HttpSessionServerRequestInterceptorFactory(this);
    }
    
    public SessionManagerManager getSessionManagerManager() {
        return m_sessionManagerManager;
    }
    
    public LifeCycleEventDispatcherManager getLifeCycleEventDispatcherManager()
    {
        return m_lifeCycleEventDispatcherManager;
    }

}
