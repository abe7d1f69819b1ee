/*
 * Work item that keeps trying to register an agent with the management service through the proxy.
 * It pauses for the proxy's retry interval between attempts and stops once the proxy reports the
 * agent registered or starts shutting down.
 */
package com.gallerel.management.jmx_iiop.AdaptorServer;

import com.gallerel.corba.IT_WorkQueue.WorkItem;
import com.gallerel.corba.IT_WorkQueue.WorkItemStatus;
import com.gallerel.management.JMXRemote.Agent;

import org.omg.CORBA.LocalObject;

class ManagementServiceRegistrationWorkItem extends LocalObject
    implements WorkItem
{
    ManagementServiceRegistrationWorkItem(ManagementServiceProxy proxy,
    									  Agent                  agent,
    									  String                 agent_id)
    {
      m_ms_proxy  = proxy;
      m_agent     = agent;
      m_agent_id  = agent_id;
    }

    public WorkItemStatus execute()
    {
		// Both conditions are checked again on each pass, so a shutdown that starts during a pause
		// stops further attempts after the pause ends.
		while(!(m_ms_proxy.is_shutting_down()) && (!m_ms_proxy.agent_is_registered()))
		{
		  //----------------------------------------------------------------
		  // Attempt to register the agent object with the management service.
		  //----------------------------------------------------------------
		  m_ms_proxy.register_agent(m_agent,
			 					    m_agent_id);

		  // Skips the pause when shutdown began during the attempt, so the loop ends without
		  // delay.
		  if (!(m_ms_proxy.is_shutting_down())) {
		  	try {
			  // An interrupt only cuts the wait short, and the loop then tries again.
			  Thread.sleep(m_ms_proxy.getRetryInterval());
			} catch (InterruptedException e) {
			  // interruption of thread ignored
			}
		  }
		}
		return WorkItemStatus.CONTINUE_WORKING;
    }

    public void destroy()
    {
      ;
    }

    private ManagementServiceProxy m_ms_proxy = null;
    private Agent                  m_agent = null;
    private String                 m_agent_id= null;
}
// ManagementServiceRegistrationWorkItem
