/*
 * Serves the CORBA registration interface that remote management agents call to register and
 * unregister themselves, fetch the event listener, create server MBeans and link cascaded objects.
 * Agent bookkeeping goes to the application manager's agent container, and each outcome is
 * reported as a ManagementEvents message. MBean work runs against the MBean server and domain name
 * taken from the management agent once, at construction. No error is thrown back to the caller:
 * each method catches it, prints or traces it, and returns null, false or nothing.
 */
package com.gallerel.management.service.server;

import com.gallerel.common.management.MBeanWrapper;
import com.gallerel.management.IT_ManagementRegistration.RegistrationPOA;
import com.gallerel.management.JMXRemote.Agent;
import com.gallerel.management.JMXRemote.Listener;
import com.gallerel.management.mbeans.Server;

import javax.management.MBeanServer;
import javax.management.ObjectName;

public class RegistrationImpl extends RegistrationPOA {

    //////////////////////////////////////////////////////////////////////////

    RegistrationImpl(ServerInterfaces a_serverInterfaces) {
        // The agent, MBean server and domain name are read once here and cached, so later calls
        // use these same objects; ServerInterfaces.init builds this servant before activating it
        // on the POA.
        m_serverInterfaces = a_serverInterfaces;
        m_agent = a_serverInterfaces.appManager().managementAgent();
        m_mbeanServer = m_agent.mbeanServer();
        m_domainName = a_serverInterfaces.appManager().domainName();
    }

    //////////////////////////////////////////////////////////////////////////
    // implementation of the CORBA interface

    public void register_agent(Agent a_agent, String orbName)
    {
        // Locking on the servant serializes register and unregister, so each container change and
        // the event reported for it stay in the same order as the calls.
        synchronized(this) {
            try {
                
                AgentContainer agentContainer = m_serverInterfaces.appManager().agentContainer();
                // A false return is reported as EXCEPTION_RAISED rather than thrown, so the remote
                // caller gets no sign of the failure.
                if (agentContainer.register(orbName, a_agent)){
                    m_serverInterfaces.appManager().reportMessage(ManagementEvents.AGENT_REGISTERED, new Object[] {orbName});
                }else{
                    m_serverInterfaces.appManager().reportMessage(ManagementEvents.EXCEPTION_RAISED,  new Object[] {
                            "Error on registration of Agent", 
                            "Agent " + orbName + " is already registered or doesn't exist"});
                }
            } catch (Exception ex) {
                // Unlike unregister_agent, an exception here is only printed and traced, and no
                // event is reported.
                ex.printStackTrace();
                ManagementUtil.traceException(ex);
            }
        }
    }

    public void unregister_agent(String a_orbName)
    {
        synchronized(this) {
            try {
                AgentContainer agentContainer = m_serverInterfaces.appManager().agentContainer();
                // A false return means no agent was known under that name; it is reported as an
                // event, not thrown.
                if (agentContainer.unregister(a_orbName)){
                    m_serverInterfaces.appManager().reportMessage(ManagementEvents.AGENT_UNREGISTERED, new Object[] {a_orbName});
                }else{
                    m_serverInterfaces.appManager().reportMessage(ManagementEvents.EXCEPTION_RAISED,  new Object[] {
                            "Error on unregistration of agent", 
                            "Agent " + a_orbName + " doesn't exist"});
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                m_serverInterfaces.appManager().reportMessage(ManagementEvents.EXCEPTION_RAISED,  new Object[] {"Error on unregistration of agent : " + a_orbName,  ex.getMessage()});
                ManagementUtil.traceException(ex);
            }
        }
    }

    public Listener event_listener()
    {
        // Returns the Listener reference held by ServerInterfaces, which stays null until
        // ServerInterfaces.init has created the listener servant after activating this one; any
        // exception also gives null.
        Listener result = null;
        try {
            result = m_serverInterfaces.listener();
        } catch (Exception ex) {
            ex.printStackTrace();
            ManagementUtil.traceException(ex);
            result = null;
        }
        return result;
    }

    public boolean is_registered(String a_name) {
        boolean result = false;
        try {
            // A malformed name makes the ObjectName constructor throw, and the catch leaves the
            // result false, so false means either not registered or not a valid name.
            ObjectName objName = new ObjectName(a_name);
            result = m_mbeanServer.isRegistered(objName);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return result;
    }
    
    public String create_server_mbean(String a_name) {
        String result = null; 
        // Without a domain name no bean is built and null is returned.
        if (m_domainName != null)    {
            try {
                Server server_bean = new Server(m_domainName, a_name, m_agent);
                ObjectName serverObjName = server_bean.getObjectName();
                // If a bean with this object name already exists it is left in place and its name
                // is still returned, so repeated calls with one name create it only once.
                if (!m_mbeanServer.isRegistered(serverObjName))    {
                    // The wrapper is not kept; whatever it does happens while it is constructed
                    // with the server, bean and name.
                    new MBeanWrapper(m_mbeanServer, server_bean, serverObjName);
                }
                // The caller gets the object name as a string, or null when building the bean or
                // the wrapper threw.
                result = serverObjName.toString();
            } catch (Exception ex) {
                ex.printStackTrace();
                m_serverInterfaces.appManager().reportMessage(ManagementEvents.EXCEPTION_RAISED,  new Object[] {"Error on creating the server Object : " + a_name,  ex.getMessage()});
                ManagementUtil.traceException(ex);
            }    
        }
        return result;
    }
    
     public boolean add_cascaded_objects(String a_domain, String parentObjName, String[] childObjNames) {
        boolean result = true;
        MBeanServer jmxServer = m_mbeanServer;
        // The cascading service is looked up in the MBean server's default domain, and a_domain
        // only fills its name key; e.g. default domain D and a_domain x give
        // D:type=CascadingService,name=x.
        String domain_name = jmxServer.getDefaultDomain();
        try {
            ObjectName casObjName = new ObjectName(domain_name+":type=CascadingService,name="+a_domain);
            Object[] params = new Object[1];
            params[0] = parentObjName;
            
            String[] signatures = new String[1];
            // The signature is the runtime class name of the argument, java.lang.String here,
            // which JMX matches against the operation's declared parameter types.
            signatures[0] = parentObjName.getClass().getName();

            jmxServer.invoke(casObjName, "relateToParent",
                    params, signatures);
            // Children are added one call at a time; if one fails, the earlier ones stay added,
            // the rest are skipped and false is returned. An empty array performs only
            // relateToParent.
            for (int i=0; i<childObjNames.length; i++) {
                params = new Object[2];
                params[0] = parentObjName;
                params[1] = childObjNames[i];

                signatures = new String[2];
                signatures[0] = parentObjName.getClass().getName();
                signatures[1] = childObjNames[i].getClass().getName();

                jmxServer.invoke(casObjName, "addManageableObject",
                        params, signatures);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            m_serverInterfaces.appManager().reportMessage(ManagementEvents.EXCEPTION_RAISED,  new Object[] {"Error on creating relationship for the parent : " + parentObjName, ex.getMessage()});
            ManagementUtil.traceException(ex);
            result = false;
        }
        return result;   
     }

    //////////////////////////////////////////////////////////////////////////

    ServerInterfaces serverInterfaces() { return (m_serverInterfaces); }

    //////////////////////////////////////////////////////////////////////////

    private ServerInterfaces m_serverInterfaces;
    private String           m_domainName;
    private MBeanServer      m_mbeanServer;
    private ManagementAgent  m_agent;

} // RegistrationImpl
