package com.gallerel.management.jmx_iiop.AdaptorServer;

import com.gallerel.corba.IT_WorkQueue.WorkItem;
import com.gallerel.corba.IT_WorkQueue.WorkItemStatus;
import com.gallerel.management.jmx_iiop.Public.ActivationException;

import javax.management.ObjectInstance;

import org.omg.CORBA.LocalObject;

/**
 * A work item which calls IIOPAdaptorServer.activateMBean().
 */
@SuppressWarnings("serial")
class ActivateMBeanWorkItem extends LocalObject
	implements WorkItem
{
	/**
	 * Nothing is activated here; the adaptor and instance are held until the work queue calls
	 * execute().
	 */
	ActivateMBeanWorkItem( IIOPAdaptorServer        adaptor,
			               ObjectInstance instance)
	{
		m_adaptor     = adaptor;
		m_instance    = instance;
	}
	
	public WorkItemStatus execute()
	{
		try
		{
			m_adaptor.activateMBean( m_instance );
		}
		catch(ActivationException ae)
		{
            // A failed activation is not treated as an error; the item
            // keeps working.
		}
        
		// Returned even after an ActivationException, so the result never signals a failed
		// activation.
		return WorkItemStatus.CONTINUE_WORKING;
	}
	
	public void destroy() {}
	
	private IIOPAdaptorServer        m_adaptor;
	private ObjectInstance m_instance;
}
