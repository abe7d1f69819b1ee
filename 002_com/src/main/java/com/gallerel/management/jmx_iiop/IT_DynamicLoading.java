package com.gallerel.management.jmx_iiop;

import com.gallerel.management.jmx_iiop.Public.IIOPAdaptorServer;

import javax.management.MBeanServer;
import javax.management.ObjectName;

import org.omg.CORBA.ORB;

/**
 * Class IT_DynamicLoading provides default information to objects
 * loaded dynamically into the Management Domain.
 * It defines chiefly getters for an IIOPAdaptorServer implementation,
 * a MBeanServer implementation and the management ORB.
 */
public class IT_DynamicLoading
{

    /*----------------------------------------------------------------------*\
     *                            Internal Methods 
    \*----------------------------------------------------------------------*/

    /**
     * Not meant to be instantiated directly.
     */
    protected IT_DynamicLoading ()
    {
    }

    
    /*----------------------------------------------------------------------*\
     *                           Default accessors 
    \*----------------------------------------------------------------------*/

    
    public static IIOPAdaptorServer getDefaultIIOPAdaptorServer ()
    {
        // Returns null until a subclass or something in this package assigns the protected field.
        return m_defaultIIOPAdaptorServer;
    }


    
    /**
     * Returns the default MBeanServer.
     */
    public static MBeanServer  getDefaultMBeanServer ()
    {
        return m_defaultMBeanServer;
    }
    
    /**
     * Returns the default management ORB.
     */
    public static ORB  getDefaultManagementORB ()
    {
        return m_defaultManagementORB;
    }

    /*----------------------------------------------------------------------*\
     *                                Fields 
    \*----------------------------------------------------------------------*/

    /**
     * The default IIOP adaptor server.
     * The default value is <code>null</code>.
     * 
     * @see #getDefaultIIOPAdaptorServer 
     */
    static protected IIOPAdaptorServer m_defaultIIOPAdaptorServer = null;

    /**
     * The default MBeanServer.
     * The default value is <code>null</code>.
     * 
     * @see #getDefaultMBeanServer 
     */
    static protected MBeanServer m_defaultMBeanServer = null;
      
    /**
     * The ORB to be used for registering objects.
     * The default value is <code>null</code>.
     * 
     * @see #getDefaultManagementORB
     */
    protected static ORB m_defaultManagementORB = null;    

    /**
     * The managed process id to be used by the MBeans this adapter 
     * will contain.
     * No value means no process information will be
     * associated with the Mbeans loaded through this adapter.
     * 
     * @see #getProcessObjectName()
     */
    static protected String sm_managedProcessId ;

    /**
     * The managed server id to be used by the MBeans this adapter 
     * will contain.
     * No value means no server and no process information will be
     * associated with the Mbeans loaded through this adapter.
     * 
     * @see #getProcessObjectName()
     * @see #getServerObjectName() 
     */
    static protected String sm_managedServerId ;

    
    /**
     * Object name of the process represented by the adapter.
     * If a process ID and a server ID have not been defined,
     * then provide a <code>null</code> value.
     * 
     * @see #sm_managedProcessId
     */
    static protected ObjectName sm_processObjectName;
    
    /**
     * Object name of the server represented by the adapter.
     * If a server ID has not been defined, then provide a
     * <code>null</code> value.
     * 
     * @see #sm_managedServerId
     */
    static protected ObjectName sm_serverObjectName;

    
    /*----------------------------------------------------------------------*\
     *                         Public methods
    \*----------------------------------------------------------------------*/

    /**
     * Return the managed process id used for this adaptor.
     * If null, it means that this adaptor does not include
     * managed objects for processes.
     * @return The name of the managed process.
     */
    public static synchronized  String getManagedProcessId ()
    {
        return sm_managedProcessId;
    }
    
    
    /**
     * Defines the managed process id to be used for this adaptor.
     * If null, it means that this adaptor does not include
     * managed beans for processes.
     * @param newProcess The name of the managed process.
     */
    public static synchronized  void setManagedProcessId (String newProcess)
    {
        sm_managedProcessId = newProcess;
    }
 
    /**
     * Returns the process object name of this adaptor, if any.
     * @return The name of the process object, if any.
     */
    public static synchronized ObjectName getProcessObjectName ()
    {
        // Throws NullPointerException if the default MBeanServer has not been set, even when no
        // process id is defined.
        String dn = m_defaultMBeanServer.getDefaultDomain();

        // The name is computed only once and cached; changing the process or server id afterwards
        // does not rebuild it.
        if ( sm_processObjectName == null && sm_managedProcessId != null)
        {
            // A process name needs a server id too, so with only a process id this returns null
            // and tries again on the next call.
            if (sm_managedServerId != null )
            {
                sm_processObjectName =  
                    new com.gallerel.common.management.mbeans.Process(dn,
                        sm_managedServerId, sm_managedProcessId)
                        .getObjectName();      
            }
        }
        return sm_processObjectName;
    }


    /**
     * Returns the server object name of this adaptor, if any.
     * @return The name of the server object, if any.
     */
    public static synchronized ObjectName getServerObjectName ()
    {
        String dn = m_defaultMBeanServer.getDefaultDomain();

        // Cached like the process name; later calls to setManagedServerId do not change a name
        // that was already built.
        if ( sm_serverObjectName == null && sm_managedServerId != null)
        {
            try
            {
                // Derive the server name
                sm_serverObjectName = new ObjectName(
                    dn + ":type=" + "Server"
                        + ",name=" +  sm_managedServerId
                        + ","  
                        + "Domain"
                        + "=" + dn);
            }  
            catch (Exception e)
            {
            }
        }
        
        return sm_serverObjectName;
    }    

    /**
     * Return the managed server id used for this adaptor.
     * If <code>null</code>, it means that this adaptor does not include
     * a managed object for the server.
     * @return The name of the managed server.
     */
    public static synchronized  String getManagedServerId ()
    {
        return sm_managedServerId;
    }
 
    
    /**
     * Defines the managed server id used for this adaptor.
     * @param newServerId The name of the managed server.
     */
    public static synchronized void setManagedServerId (String newServerId)
    {
        // Setting this does not clear an already cached server or process object name.
        sm_managedServerId = newServerId;
    } 

}
