/*
 * Per-ORB state for the servlet admin plugin, which exposes a shutdown endpoint at a context plus
 * a URI, by default /admin/shutdown. After ORB initialization, init_complete reads the configured
 * context and queues a work item on the single-thread work queue. That item runs registerAdapter,
 * which creates the servlet context if needed and then creates and activates a child servlet
 * adapter bound to the URI. createInterceptorFactory supplies the interceptor factory for this
 * plugin.
 */
package com.gallerel.servlet.admin;

import com.gallerel.corba.IT_Binding.ServerRequestInterceptorFactory;
import com.gallerel.corba.IT_Config.Configuration;
import com.gallerel.corba.IT_Config.ConfigurationHelper;
import com.gallerel.corba.IT_WorkQueue.WorkItem;
import com.gallerel.corba.IT_WorkQueue.WorkItemStatus;
import com.gallerel.corba.IT_WorkQueue.WorkQueue;
import com.gallerel.corba.IT_WorkQueue.WorkQueueHelper;
import com.gallerel.servlet.IT_ServletAdapter.ServletAdapter;
import com.gallerel.servlet.IT_ServletAdapter.ServletAdapterOperations;
import com.gallerel.servlet.context.ServletContextManager;
import com.gallerel.servlet.plugin.BasePerORBState;
import com.gallerel.servlet.policies.ServletContextPolicyImpl;
import com.gallerel.servlet.policies.UrlMappingPolicyImpl;

import org.omg.CORBA.INTERNAL;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;
import org.omg.CORBA.ORBPackage.InvalidName;
import org.omg.CORBA.Policy;
import org.omg.CORBA.StringHolder;

public class ServletAdminPerORBState extends BasePerORBState
{  
    /**
     * This default is replaced in init_complete by plugins:it_servlet_admin:context when that key
     * is set.
     */
    private String _context = "/admin";
    private String _uri = "/shutdown";
    
    public ServletAdminPerORBState(ORB orb)
    {
        super(orb);
    }    
    
    public void init_complete()
    {   
        // Override the default context with the configured value, if any
        try
        {
            Configuration config;
            config = ConfigurationHelper.narrow(getORB().resolve_initial_references("IT_Configuration"));
            StringHolder context = new StringHolder();
            // get_string returns false when the key is absent, which leaves the default in place.
            // Any other failure is printed and also keeps the default.
            if(config.get_string("plugins:it_servlet_admin:context", context))
            {
                _context = context.value;
            }    
        } catch (Exception ex)
        {
            ex.printStackTrace();
        }
        
        String workQueueName = "IT_SingleThreadWorkQueue";
        org.omg.CORBA.Object obj = null;
        
        try
        {
            obj = getORB().resolve_initial_references(workQueueName);
        }
        catch(InvalidName e)
        {
            // Without the single-thread work queue the admin adapter could never be registered, so
            // startup fails with INTERNAL.
            throw new INTERNAL();
        }

        if(obj == null)
        {
            throw new INTERNAL("Could not get work queue");
        }

        WorkQueue workQueue = WorkQueueHelper.narrow(obj);
                
        // Registration is handed to the work queue instead of being done here, so registerAdapter
        // runs on the queue's thread after init_complete returns.
        workQueue.enqueue(new StartupWorkItem(this),
                          -1);  
    }
    
    public void registerAdapter()
    {         
        ServletAdapterOperations rootAdapter = null;
        try
        {
            rootAdapter = (ServletAdapter)getORB().resolve_initial_references("RootServletAdapter");
        }
        catch (Exception e)
        {            
            throw new INTERNAL(e.getMessage());
        }
        
        try
        {            
            ServletContextManager servletContextManager = null;  
            servletContextManager = (ServletContextManager)getORB().resolve_initial_references(ServletContextManager.INITIAL_REFERENCE_NAME);
            // The context is created only when absent, so a repeated registration reuses the
            // existing one.
            if(servletContextManager.getServletContext(_context) == null)
            {
                servletContextManager.createServletContext(_context);
            }  
            ServletContextPolicyImpl serCtxPol = new ServletContextPolicyImpl(_context);
            UrlMappingPolicyImpl urlMappingPolicy = new UrlMappingPolicyImpl(_uri);
            Policy[] pols = new Policy[] {urlMappingPolicy, serCtxPol};
            // The adapter name is the context followed by the URI, for example /admin + /shutdown
            // = /admin/shutdown. The adapter is given the root adapter's manager, and the new
            // adapter's manager is then activated.
            ServletAdapterOperations admServletAdapter = rootAdapter.create_ServletAdapter(_context + _uri, rootAdapter.the_ServletAdapterManager(),
                                                                       pols);            
            admServletAdapter.the_ServletAdapterManager().activate();             
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            // Failures are printed and rethrown unchecked, so they propagate out of the work
            // item's execute.
            throw new RuntimeException(ex.toString());
        }   
    }
        
    /**
     * Work item that calls back into registerAdapter from the work queue's thread. Its destroy
     * does nothing.
     */
    class StartupWorkItem extends LocalObject implements WorkItem
    {
        private final ServletAdminPerORBState m_perOrbState;

        public StartupWorkItem(ServletAdminPerORBState perOrb)
        {
            m_perOrbState = perOrb;
        }

        public WorkItemStatus execute()
        {
            m_perOrbState.registerAdapter();
            return WorkItemStatus.CONTINUE_WORKING;
        }

        public void destroy()
        {
        }
    }
    
    protected ServerRequestInterceptorFactory createInterceptorFactory()
    {
        return new ServletAdminInterceptorFactory(this);
    }    
    
    public String getAdminContext()
    {
        return _context;
    }
    
    public String getShutDownURI()
    {
        return _uri;
    }
}
