/*
 * Holds the admin plug-in's per-ORB settings and sets up the shutdown endpoint. When ORB
 * initialization completes, it reads the admin context from configuration and queues a work item
 * on the single-thread work queue. That item later creates a child servlet adapter for the context
 * plus the shutdown URI and activates it. The interceptor factory it makes reads the same context
 * and URI to recognize that adapter's endpoints.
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
import com.gallerel.servlet.IT_ServletAdapter.ServletAdapterManager;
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
     * Default admin context; init_complete may replace it from configuration, and it must be
     * settled before registerAdapter runs.
     */
    private String _context = "/admin";
    /**
     * Never changed by this class, so the shutdown path is always "/shutdown" under the admin
     * context.
     */
    private String _uri = "/shutdown";

    public ServletAdminPerORBState(ORB orb)
    {
        super(orb);
    }

    public void init_complete()
    {
        try
        {
            Configuration config =
                ConfigurationHelper.narrow(
                   getORB().resolve_initial_references("IT_Configuration"));
            StringHolder holder = new StringHolder();

            if (config.get_string("plugins:it_servlet_admin:context",
                                  holder))
            {
                _context = holder.value;
            }
        }
        catch(Exception e)
        {
            // Any configuration failure is only printed, which leaves the default context in place
            // so startup continues.
            e.printStackTrace();
        }

        String workQueueName = "IT_SingleThreadWorkQueue";
        org.omg.CORBA.Object obj = null;

        try
        {
            obj = getORB().resolve_initial_references(workQueueName);
        }
        catch (InvalidName e)
        {
            throw new INTERNAL();
        }

        if (obj == null)
        {
            throw new INTERNAL("Could not get work queue");
        }

        WorkQueue wq = WorkQueueHelper.narrow(obj);
        // Registration is deferred to the work queue rather than done here, so it runs as a queued
        // item after this method returns.
        wq.enqueue(new StartupWorkItem(this, this), -1);
    }

    static class StartupWorkItem
        extends LocalObject
        implements WorkItem
    {
        private final ServletAdminPerORBState outer;
        private final ServletAdminPerORBState m_perOrbState;

        public StartupWorkItem(
                final ServletAdminPerORBState outer,
                final ServletAdminPerORBState perOrbState)
        {
            this.outer = outer;
            m_perOrbState = perOrbState;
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

    public void registerAdapter()
    {
        ServletAdapter sa = null;

        try
        {
            sa = (ServletAdapter)
                getORB().resolve_initial_references("RootServletAdapter");
        }
        catch(Exception e)
        {
            throw new INTERNAL(e.getMessage());
        }

       try
       {
            ServletContextManager scm = (ServletContextManager)
                getORB().resolve_initial_references(ServletContextManager.INITIAL_REFERENCE_NAME);

            // Creates the context only when it is missing, so an existing context under the same
            // root is reused.
            if ( scm.getServletContext(_context) == null)
            {
                 scm.createServletContext(_context);
            }

            ServletContextPolicyImpl ctxPolicy =
                 new ServletContextPolicyImpl(_context);

            UrlMappingPolicyImpl urlPolicy =
                 new UrlMappingPolicyImpl(_uri);

            // Example with the defaults: the policies carry "/shutdown" and "/admin", and the
            // child adapter is named "/admin/shutdown".
            Policy [] policies = { urlPolicy, ctxPolicy };

            ServletAdapter child = sa.create_ServletAdapter(
                                      (_context + _uri),
                                      sa.the_ServletAdapterManager(),
                                      policies);

            ServletAdapterManager mgr = child.the_ServletAdapterManager();

            // The child adapter handles requests only after its manager is activated; any failure
            // in these steps is printed and rethrown unchecked.
            mgr.activate();
        }
        catch(Exception e)
        {
            e.printStackTrace();
            throw new RuntimeException(e.toString());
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
