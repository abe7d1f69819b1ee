/*
 * Represents one server of a domain as a JMX MBean whose state and processes come from the
 * ManagementAgent's parent-child relations. getActiveProcesses, getState and shutdown each look up
 * Process children of this server's object name in the agent. Without an agent, as with the
 * two-argument constructor, the server reports Unknown, has no processes, and shutdown does
 * nothing. For the server named Management Server, the shutdown operation is disabled when its
 * wrapper is initialized.
 */
package com.gallerel.management.mbeans;

import com.gallerel.common.management.MBeanWrappable;
import com.gallerel.common.management.MBeanWrapper;
import com.gallerel.common.management.MBeanWrapperInfoHelper;
import com.gallerel.common.management.NameNotFoundException;
import com.gallerel.management.service.server.ManagementAgent;

import java.util.Vector;

import javax.management.MalformedObjectNameException;
import javax.management.ObjectName;

public class Server implements ServerMBean, MBeanWrappable
{
    
    public static final String TYPE="Server";
    private ObjectName m_objectName;
    private String m_serverName;
    private String m_domainName;
    
    private ManagementAgent m_agent;
    
    public Server(String domainName,String name)
    {
        
        m_serverName = name;
        m_domainName = domainName;
        
        
    }
    
    public Server(String domainName,String name,ManagementAgent agent)
    {
        
        m_serverName = name;
        m_domainName = domainName;
        m_agent = agent;
        
        // An exact, case-sensitive name match sets the flag; the two-argument constructor never
        // sets it.
        if(m_serverName.equals("Management Server"))
            isManagementServer=true;
        
    }
    
    public String getName()
    {
        
        return(m_serverName);
        
    }
    
    public String getDomain()
    {
        
        return(m_domainName);
        
    }
    
    
    /**
     * The state is Running when the agent reports at least one Process child, and Not Running when
     * it reports none.
     */
    public String getState()
    {
        String status = UNKNOWN_STATE;
        if(m_agent!=null)
        {
            status = NOTRUNNING_STATE;    
            if(getActiveProcesses().size() >0)            
                status = RUNNING_STATE;
                
        }
        
        return status;
    }
    
    public Vector getActiveProcesses()
    {
        Vector result = new Vector();
        if(m_agent!=null)
        {
            result = m_agent.getChildren(this.getObjectName(),"Process");
        }
        return result;
    }
    
    /**
     * Asks the agent to shut down each Process child in turn, skipping null entries.
     */
    public void shutdown()
    {
        Vector agents = new Vector();
        if(m_agent!=null)
        {
            agents = m_agent.getChildren(this.getObjectName(),"Process");
            for(int i=0;i<agents.size();i++)
            {
                ObjectName agentName = (ObjectName)agents.elementAt(i);
                if(agentName!=null)
                    m_agent.shutdownAgent(agentName);
            }
        }
    }
    
    public ObjectName getObjectName()
    {
        
        if(m_objectName == null)
        {
            try
            {
                // For domain D1 and server S1 the name is D1:type=Server,name=S1,Domain=D1. The
                // type=Server key is what Domain.handleNotification checks before linking. A
                // malformed name leaves null, and the next call retries.
                m_objectName = new ObjectName( m_domainName+":type="+TYPE+",name="+m_serverName+","+Domain.TYPE+"="+m_domainName);
                
            } catch (MalformedObjectNameException e)
            {
                e.printStackTrace();
            }
        }
        
        return(m_objectName);
        
    }
    
    
    public void initializeMBean(MBeanWrapper wrapperMBean)
    {
        
        MBeanWrapperInfoHelper.configure(wrapperMBean,true);
        
        try
        {
            
            // If the wrapper has no operation named shutdown, the NameNotFoundException is
            // ignored.
            if(isManagementServer)
                wrapperMBean.disableOperation(SHUTDOWN);
        }catch(NameNotFoundException e)
        {
        }
        
    }
    
    public void refreshMBean(MBeanWrapper wrapperMBean)
    {
        
    }
    
    private boolean isManagementServer = false;
    
    private static String RUNNING_STATE = "Running";
    private static String NOTRUNNING_STATE = "Not Running";
    private static String UNKNOWN_STATE = "Unknown";
    
    private static final String SHUTDOWN = "shutdown";
}
