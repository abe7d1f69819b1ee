package com.gallerel.servlet.defaultwebapp;

import com.gallerel.corba.IT_Policy.EffectivePolicySet;
import com.gallerel.corba.IT_WorkQueue.WorkItem;
import com.gallerel.corba.IT_WorkQueue.WorkItemStatus;
import com.gallerel.corba.IT_WorkQueue.WorkQueue;
import com.gallerel.corba.IT_WorkQueue.WorkQueueHelper;
import com.gallerel.servlet.binding.ServletBindingManager;
import com.gallerel.servlet.context.ServletContextManager;
import com.gallerel.servlet.plugin.BasePerORBState;
import com.gallerel.servlet.policies.ServletContextPolicyImpl;
import com.gallerel.servlet.policies.UrlMappingPolicyImpl;

import org.omg.CORBA.INTERNAL;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;
import org.omg.CORBA.ORBPackage.InvalidName;
import org.omg.CORBA.Policy;

/**
 * The DefaultServletBindingPerORBState class creates the root servlet context,
 * resolves an IT_SingleThreadWorkQueue and enqueues a
 * CreateDefaultServletBindingWorkItem which resolves the policies for the
 * default binding and creates that binding with the binding manager.
 */
public class DefaultServletBindingPerORBState extends BasePerORBState    
{
    public DefaultServletBindingPerORBState(ORB orb)
    {
        super(orb);
    }

    public void init_complete()
    {
        try
        {
            ServletContextManager container_manager =
                (ServletContextManager) getORB().resolve_initial_references(
                    ServletContextManager.INITIAL_REFERENCE_NAME);
            // An empty name creates the root servlet context; it must exist before the queued work
            // item binds the "" URI to it.
            container_manager.createServletContext("");  

            // Enqueue a work item that creates the default servlet binding
            // asynchronously, so the caller does not have to wait for it.
            WorkQueue asynch_queue = asynch_work_queue();
            // A timeout of -1 is passed for the enqueue. Any failure to resolve or enqueue is
            // printed and rethrown as INTERNAL, so init_complete fails instead of leaving no root
            // binding.
            asynch_queue.enqueue(
                new CreateDefaultServletBindingWorkItem(getBindingManager()),
                -1
            );
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new INTERNAL(ex.toString());
        }
    }

    /**
     * Resolves the single-threaded work queue.
     * 
     * @return the IT_SingleThreadWorkQueue
     * @throws InvalidName if the work queue cannot be resolved
     */
    private WorkQueue asynch_work_queue() throws InvalidName
    {
        // This must be a single-threaded queue, unlike the multiple-thread queue used to deploy
        // the default web app.
        org.omg.CORBA.Object object = getORB().resolve_initial_references("IT_SingleThreadWorkQueue");
        return WorkQueueHelper.narrow(object);
    }

    public void shutdown_server()
    {
        super.shutdown_server();
    }

    /**
     * The work item that creates the web binding.
     */
    public class CreateDefaultServletBindingWorkItem
    extends LocalObject
    implements WorkItem
    {
        protected ServletBindingManager m_binding_manager;

        public CreateDefaultServletBindingWorkItem(ServletBindingManager m_binding_manager)
        {
            super();
            this.m_binding_manager = m_binding_manager;
        }

        /**
         * Builds the catch-all binding: the root context with the "/" wildcard, and a 404
         * interceptor for requests nothing else handles.
         */
        public WorkItemStatus execute()
        {
            try
            {
                //======================================
                // Construct a URL binding for a root servlet context

                // add binding
                String uri = ""; // The URI refers to the servlet context and
                                 // associated binding policies prefix
                String wildcard = "/"; // The wildcard specification for the URL mapping policy

                // Add 404 handler
                com.gallerel.corba.IT_Binding.ServerRequestInterceptor interceptor =
                    new FourOhFourServerRequestInterceptor();

                // Add policies
                Policy[] defaultPolicies = new Policy[]
                {
                    // Namespace policy
                    new ServletContextPolicyImpl(""),
                    // Server policy
                    new UrlMappingPolicyImpl(wildcard)
                };
                // resolve described operation
                EffectivePolicySet effectivePolicies =
                    m_binding_manager.resolve_server_policies(defaultPolicies);
                // create binding
                m_binding_manager.create_servlet_binding(
                    uri,
                    wildcard, 
                    effectivePolicies,
                    interceptor,
                    null /* ior */ );
       
            } catch (Exception ex) {
                // A failed binding is only printed, and the item still reports CONTINUE_WORKING,
                // so the server starts without a root binding.
                ex.printStackTrace();
            }

            return WorkItemStatus.CONTINUE_WORKING;
        }

        /**
         * Holds no resources, so there is nothing to release.
         */
        public void destroy()
        {
        }
    }
}
