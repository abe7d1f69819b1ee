package com.gallerel.management.mbeans;

import com.gallerel.common.management.MBeanWrappable;
import com.gallerel.common.management.MBeanWrapper;
import com.gallerel.common.management.MBeanWrapperInfoHelper;
import com.gallerel.common.management.NameNotFoundException;
import com.gallerel.management.service.server.ManagementAgent;

import java.util.Vector;

import javax.management.MalformedObjectNameException;
import javax.management.ObjectName;

/**
 * Server represents a server in a management domain. A server attached to a
 * management agent reports its state from the agent's processes and can be shut
 * down through the agent. The server named "Management Server" cannot be shut down.
 */
public class Server implements ServerMBean, MBeanWrappable
{
    
    private ObjectName m_objectName;   
    private String m_serverName;
    private String m_domainName;
    private ManagementAgent m_agent;
    
    // Type
    public static final String TYPE = "Server";
    private boolean isManagementServer = false;
    
    // state discovery
    private static String RUNNING_STATE = "Running";
    private static String NOTRUNNING_STATE = "Not Running";
    private static String UNKNOWN_STATE = "Unknown";
    private static final String SHUTDOWN = "shutdown";
    

    /**
     * @param domainName
     * @param name
     */
    public Server(String domainName, String name)
    {
        m_serverName = name;
        m_domainName = domainName;
    }
    
    /**
     * Create a server, that is attached to an agent, and that can be distant
     * @param domainName
     * @param name
     * @param agent
     */
    public Server(String domainName, String name, ManagementAgent agent)
    {
        m_serverName = name;
        m_domainName = domainName;
        m_agent = agent;
        // Only this constructor sets the flag, so a server built without an agent is never treated
        // as the Management Server.
        if (m_serverName.equals("Management Server"))
        {
            isManagementServer = true;
        }
    }

    /**
     * @see com.gallerel.management.mbeans.ServerMBean#getName()
     */
    public String getName() {
        return m_serverName;
    }
    
    /**
     * @see com.gallerel.management.mbeans.ServerMBean#getDomain()
     */
    public String getDomain() {
        return m_domainName;
    }
    
    /**
     * @see com.gallerel.management.mbeans.ServerMBean#getState()
     */
    public String getState() {
        // Without an agent the state cannot be found and stays Unknown; with one, any child
        // process counts as Running.
        String status = UNKNOWN_STATE;
        if (m_agent!=null)
        {
            status = NOTRUNNING_STATE;
            
            // simple rule: as soon as there is at least one process running it's running
            // otherwise it's not running
            if (getActiveProcesses().size()>0)
            {
                status = RUNNING_STATE;
            }
        }
        
        return status;
    }
    
    /**
     * The list of active processes for the server
     */
    public Vector getActiveProcesses()
    {
        Vector result = new Vector();
        if (m_agent!=null)
        {
            // Children of type "Process" under this server's ObjectName are the processes the
            // state and shutdown rely on.
            result = m_agent.getChildren (getObjectName(), "Process");
        }
        return result;
    }
    
    /**
     * Shutdown all processes of the server
     */
    public void shutdown()
    {
        Vector agents = new Vector();
        if (m_agent!=null)
        {
            // Each child process is shut down through the agent one at a time; null entries are
            // skipped.
            agents = m_agent.getChildren (getObjectName(), "Process");  
            for (int i=0;i<agents.size();i++)
            {
                ObjectName agentName = (ObjectName)agents.elementAt(i);
                if (agentName!=null)
                {
                    m_agent.shutdownAgent( agentName );
                }
            }
        }
    }
    
    
    /**
     * Implemented for MBeanWrappable interface, uses data 
     * initialized earlier
     */ 
    public ObjectName getObjectName()
    {   
        // The name is built once and cached; if it is malformed, null is returned and building is
        // retried on the next call.
        if (m_objectName==null)
        {   
            try
            {
                // Build the ObjectName constructing a String in the following format
                // (domain):type=Server,name=(name),Domain=(domain)

                StringBuffer objectNameString = new StringBuffer();

                // Domain and server name are inserted unquoted, so a name holding ':', ',' or '='
                // makes the ObjectName malformed.
                objectNameString.append (m_domainName)
                    .append (":type=")
                    .append (TYPE)
                    .append (",name=")
                    .append (m_serverName)
                    .append (",")
                    .append ("Domain")
                    .append ("=")
                    .append (m_domainName);

                m_objectName = new ObjectName (objectNameString.toString());
            }
            catch (MalformedObjectNameException moe)
            {
                moe.printStackTrace();
            }
        }
        return m_objectName; 
    }
    
    /**
     * See MBeanWrappable class
     * @see com.gallerel.common.management.MBeanWrappable#initializeMBean(com.gallerel.common.management.MBeanWrapper)
     */
    public void initializeMBean(MBeanWrapper wrapperMBean)
    {
        MBeanWrapperInfoHelper.configure (wrapperMBean, true);
        try{
            // Disables the shutdown operation on the Management Server
            if (isManagementServer)
            {
                // Hides the shutdown operation for the server named "Management Server"; if the
                // wrapper does not know the operation, the exception is ignored.
                wrapperMBean.disableOperation( SHUTDOWN);
            }
        }
        catch (NameNotFoundException e)
        {
        }
    }

    /**
     * @see com.gallerel.common.management.MBeanWrappable#refreshMBean(com.gallerel.common.management.MBeanWrapper)
     */
    public void refreshMBean(MBeanWrapper wrapperMBean)
    {
    }
}
