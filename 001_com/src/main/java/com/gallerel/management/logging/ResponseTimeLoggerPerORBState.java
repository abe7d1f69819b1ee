/*
 * Per-ORB state of the response-time logger plug-in. On construction it builds an operation-based
 * and a URL-based interceptor factory, both tied to the statistics collector found among the ORB's
 * initial references. It then registers the first with the binding manager and the second with the
 * servlet binding manager if one exists. shutdown_server unregisters both. A missing collector or
 * binding manager makes construction fail with INITIALIZE, while a missing servlet binding manager
 * is tolerated.
 */
package com.gallerel.management.logging;

import com.gallerel.corba.IT_Binding.BindingManager;
import com.gallerel.corba.IT_Binding.ServerRequestInterceptorFactory;
import com.gallerel.corba.IT_ORBPlugIn.PerORBState;
import com.gallerel.management.logging.msgs.LoggerMessages;
import com.gallerel.servlet.binding.ServletBindingManager;

import org.omg.CORBA.INITIALIZE;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;
import org.omg.CORBA.ORBPackage.InvalidName;

public class ResponseTimeLoggerPerORBState extends LocalObject implements PerORBState
{
    // Constructors
    // ============================================================

    public ResponseTimeLoggerPerORBState(ORB orb)
    {
        // m_orb must be set first because creating the factories resolves the collector through
        // getORB.
        m_orb = orb;
        
        // create the interceptor factory(s)
        createInterceptorFactories();
        
        // the bindingManager is mandatory, so an exception will be thrown if it is not installed
        try
        {
            getBindingManager().register_server_request_interceptor_factory(getInterceptorFactory());
        }
        catch(InvalidName ix)
        {
            // we cannot continue, will not have a response time logger (i.e. this plugin is useless)
            throw new INITIALIZE(LoggerMessages.NO_BINDING_MANAGER_IR.getLocalMessage());
        }
        // URL request timing is set up only when the ORB has a servlet binding manager.
        try
        {
            getServletBindingManager().register_servlet_request_interceptor_factory(getURLInterceptorFactory());
        }
        catch(InvalidName ix) { /* no servlet binding manager, but thats ok */ }
    }

    // Public/protected methods
    // ============================================================

    public void init_complete() {}
    
    
    protected void createInterceptorFactories()
    {
        try
        {
            // Both factories get the collector from the ORB's initial references, so their
            // interceptors register with the same registry.
            m_urlInterceptorFactory = new ResponseTimeLoggerURLInterceptorFactory(getManagementStatsCollector()); 
            m_interceptorFactory = new ResponseTimeLoggerInterceptorFactory(getManagementStatsCollector()); 
        }
        catch (InvalidName ix)
        {
             // we cannot continue to gather response time information,
             // need a management stats collector
            throw new INITIALIZE(LoggerMessages.NO_STATS_COLLECTOR_IR.getLocalMessage());
        }
    }
    

    /**
     * Always reports that no invocation context is active.
     */
    public boolean in_invocation_context() 
    {
        return false;
    }
    
    public void shutdown_server() 
    {
        try
        {
            // Each unregister has its own try, so failing to resolve one manager does not skip the
            // other.
            getBindingManager().unregister_server_request_interceptor_factory(getInterceptorFactory());
        }
        catch(InvalidName ix) { }
        
        try
        {
            getServletBindingManager().unregister_servlet_request_interceptor_factory(getURLInterceptorFactory());
        }
        catch(InvalidName ix) { }
    }
    
    public void shutdown_client() {}

    public void shutdown_complete() { }
    
    // get/set methods
    // ============================================================

    protected ServerRequestInterceptorFactory getInterceptorFactory()
    {
        return m_interceptorFactory;
    }
    
    protected ServerRequestInterceptorFactory getURLInterceptorFactory()
    {
        return m_urlInterceptorFactory;
    }
    
    protected ManagementStatisticsCollector getManagementStatsCollector() throws InvalidName
    {
        // Resolved on every call rather than cached; the initial reference is cast directly, so it
        // must implement ManagementStatisticsCollector.
        return (ManagementStatisticsCollector) getORB().resolve_initial_references(
                                                        ManagementStatisticsCollector.
                                                            MANAGEMENT_STATISTICS_COLLECTOR);
    }
    
    
    protected BindingManager getBindingManager() throws InvalidName
    {
        // The constructor turns an InvalidName from this lookup into INITIALIZE.
        return (BindingManager) getORB().resolve_initial_references("IT_BindingManager");
    }
    
    protected ServletBindingManager getServletBindingManager() throws InvalidName
    {
        // InvalidName here means no servlet support, which every caller in this class ignores.
        return (ServletBindingManager) getORB().resolve_initial_references(
                                                   "IT_ServletBindingManager");
    }

    
    public ORB getORB()
    {
        return m_orb;
    }

    // Private data
    // ============================================================
    private ResponseTimeLoggerInterceptorFactory m_interceptorFactory;
    private ResponseTimeLoggerURLInterceptorFactory m_urlInterceptorFactory;
    private final ORB m_orb;
}
