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
 * The DefaultServletBindingPerORBState is the definition of the
 * per ORB state for the corresponding DefaultServletBindingPlugIn.
 * In this PerORBState the orb's ServletContextManager is initialised
 * with the root virtual host (the empty string)
 * <p>
 * A catch-all servlet binding answering with HTTP 404 is then
 * established in this root virtual host.
 **/

public class DefaultServletBindingPerORBState extends BasePerORBState
{
	/**
	 * Per-ORB state for the default servlet binding plug-in; the work happens in init_complete.
	 */
	public DefaultServletBindingPerORBState(ORB orb)
	{
		super(orb);
	}
	
    public void init_complete()
    {
        try
        {
            // We have to ensure that the root context is always present
            
            ServletContextManager contextManager
            = (ServletContextManager) getORB().resolve_initial_references(ServletContextManager.INITIAL_REFERENCE_NAME);
            // The root context is named by the empty string, so it must exist before the binding
            // below targets context "".
            contextManager.createServletContext("");

            // enqueue a work item which will create the default servlet binding.
            this.asynch_work_queue().enqueue(new CreateDefaultServletBindingWorkItem(this, getBindingManager()), -1);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            // Any failure here, including an unknown initial reference, surfaces to the ORB as
            // INTERNAL.
            throw new INTERNAL(ex.toString());
        }
    }
    
    /**
     * Resolves the single-threaded work queue, so the binding is created on that queue's thread
     * rather than during initialisation.
     */
    private WorkQueue asynch_work_queue() throws InvalidName{
    	return WorkQueueHelper.narrow(getORB().resolve_initial_references("IT_SingleThreadWorkQueue"));
	}
    
    public void shutdown_server()
    {
        super.shutdown_server();
    }

    /**
     * Work item that binds the 404 interceptor under the root context and mapping "/" once it is
     * dequeued.
     */
    public static class CreateDefaultServletBindingWorkItem extends LocalObject implements WorkItem
    {
        private final DefaultServletBindingPerORBState perORBState;
        
        protected ServletBindingManager m_binding_manager;
        
        public CreateDefaultServletBindingWorkItem(DefaultServletBindingPerORBState perORBState, ServletBindingManager binding_manager)
        {
        		this.perORBState = perORBState;
        		m_binding_manager = binding_manager;
        }
        
        /**
         * This method is called in order to execute the work which has been
         * enqueued on the WorkQueue.
         * It binds the 404 interceptor to the root context and the "/" mapping.
         **/
        public WorkItemStatus execute()
        {
            try
            {
        		FourOhFourServerRequestInterceptor interceptor = new FourOhFourServerRequestInterceptor();
            		
        		Policy[] policies = { 
        				new ServletContextPolicyImpl(""), 
        				new UrlMappingPolicyImpl("/") 
        		};
        		// The context and mapping policies must agree with the "" and "/" arguments passed
        		// to create_servlet_binding.
        		EffectivePolicySet effectivePolicies = m_binding_manager.resolve_server_policies(policies);

        		m_binding_manager.create_servlet_binding(
        				"", 
        				"/", 
        				effectivePolicies, 
        				interceptor, 
        				null);
            }
            catch (Exception ex)
            {
                // Failures are only printed; the item still returns CONTINUE_WORKING and nothing
                // is retried.
                ex.printStackTrace();
            }
            return WorkItemStatus.CONTINUE_WORKING;
        }
            
        public void destroy()
        {
        }
    }
}
