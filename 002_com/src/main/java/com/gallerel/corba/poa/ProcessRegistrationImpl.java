/*
 * Owns the process's ProcessDynamicStateImpl servant and records, per ORB name, the node daemon
 * registration details. The constructor creates the servant, activates the root POA manager so the
 * servant can receive requests, and installs a JVM shutdown hook that closes the servant's
 * connection and then shuts down and destroys the ORB. Other code reaches the servant's reference,
 * listening port and connection wait through the protected accessors, and stores and reads
 * registration details through set_registration_info and get_registration_info.
 */
package com.gallerel.corba.poa;

import com.gallerel.corba.IT_NodeDaemon.DynamicStateRegistry;
import com.gallerel.corba.IT_NodeDaemon.DynamicStateRegistryHolder;
import com.gallerel.corba.IT_PersistentServer.ProcessDynamicState;
import com.gallerel.corba.IT_PersistentServer.ProcessDynamicStateHelper;
import com.gallerel.corba.IT_PersistentServer.ProcessRegistration;

import java.util.HashMap;

import org.omg.CORBA.ORBPackage.InvalidName;
import org.omg.CORBA.StringHolder;
import org.omg.PortableServer.POAHelper;
import org.omg.PortableServer.POAManager;
import org.omg.PortableServer.POAManagerPackage.AdapterInactive;

final 
class ProcessRegistrationImpl 
extends org.omg.CORBA.LocalObject
implements ProcessRegistration
{

    // ----------------------------------------------------------------------
    // Internal type
    // ----------------------------------------------------------------------
    private final class RegInfo
    {
        protected String location_domain;
        protected String process_name;
        protected String node_daemon_name;
        protected DynamicStateRegistry dynamic_state;

        RegInfo (String location_domain, String process_name, String node_daemon_name, 
                 DynamicStateRegistry dynamic_state)
        {
            this.location_domain = location_domain;
            this.process_name = process_name;
            this.node_daemon_name = node_daemon_name;
            this.dynamic_state = dynamic_state;
        }
    }


    /**
     * Keyed by ORB name. Setting details again for the same name replaces the earlier entry.
     */
    private HashMap m_map;
    private ProcessDynamicStateImpl m_proc_dyn_state_impl;

    private org.omg.CORBA.ORB m_orb; 

    private static class ShutdownHook extends Thread
    {
        private ProcessDynamicStateImpl m_psd;
        private org.omg.CORBA.ORB m_orb;
        ShutdownHook(ProcessDynamicStateImpl psd, org.omg.CORBA.ORB orb)
        {
            m_psd = psd;
            m_orb = orb;
        }
        
        /**
         * Runs at JVM exit. The listener and pool are released first; then shutdown(true) waits
         * for requests in progress to finish before the ORB is destroyed.
         */
        public void run()
        {
            m_psd.connection_shutdown();
            m_orb.shutdown(true);
            m_orb.destroy();
        }
    }

    ProcessRegistrationImpl (org.omg.CORBA.ORB orb)
    {
        m_map = new HashMap();
        m_orb = orb;
        // Constructing the servant also opens its loopback listener and thread pool.
        m_proc_dyn_state_impl = new ProcessDynamicStateImpl(m_orb);
        
        org.omg.CORBA.Object poa_obj = null;

        try
        {
            poa_obj = m_orb.resolve_initial_references("RootPOA");
        }
        catch (InvalidName ex)
        {
            // No failure here.
        }

        org.omg.PortableServer.POA poa = POAHelper.narrow(poa_obj);        
        // Activating the root POA manager lets objects on the root POA, including the
        // dynamic-state servant, process requests. AdapterInactive, raised when the manager has
        // been deactivated, is ignored.
        POAManager poa_manager =  poa.the_POAManager();

        try
        {
            poa_manager.activate();
        }
        catch (AdapterInactive ex)
        {
        }

        try
        {
            // addShutdownHook throws IllegalArgumentException if the same hook is already
            // registered. Each construction registers a new hook, and the exception is ignored.
            Runtime.getRuntime().addShutdownHook(new ShutdownHook(m_proc_dyn_state_impl, m_orb));        
        }
        catch (IllegalArgumentException ex)
        {
        }

    }

    protected ProcessDynamicState process_dynamic_state()
    {
        // _this_object activates the servant on its default POA, the root POA, if it is not
        // already active; the reference is then narrowed to the dynamic-state interface.
        return ProcessDynamicStateHelper.narrow(m_proc_dyn_state_impl._this_object(m_orb));

    }

    protected short accepting_port()
    {
        return m_proc_dyn_state_impl.accepting_port();
    }

    protected boolean wait_for_connection(String location_domain, String process_name, short timeout)
    {
        return m_proc_dyn_state_impl.wait_for_connection(location_domain, process_name, timeout);
    }

    protected ProcessDynamicStateImpl process_dynamic_state_impl()
    {
        return m_proc_dyn_state_impl;
    }

    /**
     * Fills all four holders and returns true when the ORB name is registered; otherwise returns
     * false and leaves the holders unchanged.
     */
    protected boolean get_registration_info(String orb_name, StringHolder location_domainH,
                                            StringHolder process_nameH,
					    StringHolder node_daemon_nameH,
                                            DynamicStateRegistryHolder dynamic_stateH)
    {
        RegInfo reg_info = (RegInfo)m_map.get(orb_name);
        if (reg_info != null)
        {
            location_domainH.value = reg_info.location_domain;
            process_nameH.value = reg_info.process_name;
            node_daemon_nameH.value = reg_info.node_daemon_name;
            dynamic_stateH.value = reg_info.dynamic_state;
            return true;
        }
        else
        {
            return false;
        }
    
    }

    protected void set_registration_info(String orb_name, String location_domain, 
                                         String process_name, String node_daemon_name,
                                         DynamicStateRegistry dynamic_state)
    {
        m_map.put(orb_name, new RegInfo(location_domain, process_name, node_daemon_name, dynamic_state));
    }
}
