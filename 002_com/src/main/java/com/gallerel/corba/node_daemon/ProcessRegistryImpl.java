/*
 * Remote process registry of the node daemon, activated in the daemon's POA under a fixed id.
 * connect_process starts monitoring through its own ProcessMonitorFactoryImpl with one shared
 * callback and returns a dynamic-state registry reference. When monitoring ends, the callback
 * reaches monitoring_connection_broke, which clears that process's monitor entry, ORB names and
 * endpoints. shutdown closes the monitor connection; find returns null and the list methods return
 * empty arrays.
 */
package com.gallerel.corba.node_daemon;

import com.gallerel.corba.IT_LocationCommon.CreateProcessFailed;
import com.gallerel.corba.IT_LocationCommon.StartProcessFailed;
import com.gallerel.corba.IT_LocationCommon.StartUpInformation;
import com.gallerel.corba.IT_NodeDaemon.AlreadyConnected;
import com.gallerel.corba.IT_NodeDaemon.DynamicStateRegistryHolder;
import com.gallerel.corba.IT_NodeDaemon.FailedToConnect;
import com.gallerel.corba.IT_NodeDaemon.ProcessRegistry;
import com.gallerel.corba.IT_NodeDaemon.ProcessRegistryHelper;
import com.gallerel.corba.IT_NodeDaemon.ProcessRegistryPOA;
import com.gallerel.corba.IT_PersistentServer.ProcessDynamicState;
import com.gallerel.corba.IT_PersistentServer.ProcessExist;
import com.gallerel.corba.IT_PersistentServer.ProcessNotExist;

import org.omg.CORBA.INTERNAL;
import org.omg.CORBA.NO_IMPLEMENT;
import org.omg.CORBA.ShortHolder;
import org.omg.CORBA.SystemException;

class ProcessRegistryImpl extends ProcessRegistryPOA
{
    private NodeDaemonImpl            m_node_daemon;
    private ORBStateRegistryImpl      m_orb_state_registry;
    private EndpointRegistryImpl      m_endpoint_registry;
    private DynamicStateRegistryImpl  m_dyn_state_registry;
    private ProcessMonitorFactoryImpl m_proc_mon_factory;
    private ProcessMonitorCallbackImpl m_proc_mon_callback;

    private static final byte[] PROCESS_REGISTRY_OID
	= "ProcessRegistry".getBytes();

    ProcessRegistryImpl(
	NodeDaemonImpl node_daemon,
	ORBStateRegistryImpl orb_registry,
	EndpointRegistryImpl endpoint_registry,
	DynamicStateRegistryImpl dyn_state_registry
    )
    {
	try
	{
	    m_node_daemon = node_daemon;
	    m_orb_state_registry = orb_registry;
	    m_endpoint_registry  = endpoint_registry;
	    m_dyn_state_registry = dyn_state_registry;

	    m_proc_mon_factory =
		new ProcessMonitorFactoryImpl(m_node_daemon.getORB());

	    // One callback instance serves every monitored process; the process name travels with each
	    // call.
	    m_proc_mon_callback = new ProcessMonitorCallbackImpl(this);

   	    m_node_daemon.getPOA()
		.activate_object_with_id(PROCESS_REGISTRY_OID, this);
	}
	catch(SystemException ex)
	{
	    throw ex;
	}
	catch(java.lang.Exception ex)
	{
	    throw new INTERNAL();
	}
    }

    public com.gallerel.corba.IT_NodeDaemon.Process find(String name)
    {
	return null;
    }

    public String [] list_names()
    {
	return new String[0];
    }

    public com.gallerel.corba.IT_NodeDaemon.Process [] list()
    {
	return new com.gallerel.corba.IT_NodeDaemon.Process[0];
    }

    public void start_process(
	java.lang.String process_name,
	StartUpInformation start_up_info,
	boolean start_via_activated
    ) throws CreateProcessFailed,
	     StartProcessFailed
    {
	throw new NO_IMPLEMENT();
    }

    public void kill(java.lang.String process_name, int signal_number)
    {
    }

    public void shutdown(java.lang.String process_name)
    {
	// shutdown through the Process Monitoring subsystem
	m_proc_mon_factory.disconnect_from_process(
	    process_name
	);
    }

    public void connect_process(
	java.lang.String process_name,
	java.lang.String orb_host_name,
	ProcessDynamicState state,
	short activate_timeout,
	DynamicStateRegistryHolder dyn_state_holder,
	ShortHolder local_endpoint_port
    ) throws ProcessExist,
	     ProcessNotExist
    {
	try
	{
	    // activate_timeout fills the factory's local_port slot, so it names the loopback port
	    // monitored; the listening port returns in local_endpoint_port.
	    m_proc_mon_factory.connect_to_process(
		process_name,
		activate_timeout,
		m_proc_mon_callback,
		local_endpoint_port
	    );
	}
	catch(FailedToConnect ex)
	{
	    // Connect failure maps to ProcessNotExist, a name already monitored to ProcessExist,
	    // anything else to INTERNAL after printing.
	    throw new ProcessNotExist();
	}
	catch(AlreadyConnected ex)
	{
	    throw new ProcessExist();
	}
	catch(java.lang.Exception ex)
	{
	    ex.printStackTrace();
	    throw new INTERNAL(ex.toString());
	}

	// Only reached once monitoring has started.
	dyn_state_holder.value = m_dyn_state_registry.create_ref(process_name);
    }

    public ProcessRegistry toExternalRef()
    {
	return ProcessRegistryHelper.narrow(
	    m_node_daemon.getPOA().create_reference_with_id(
		PROCESS_REGISTRY_OID,
		ProcessRegistryHelper.id()
	    )
	);
    }

    protected void monitoring_connection_broke(String process_name)
    {
	// The monitor entry goes first, then the ORB names and endpoints owned by this process.
	m_proc_mon_factory.remove_connection_details(process_name);
	m_orb_state_registry.cleanup_after_process(process_name);
	m_endpoint_registry.cleanup_after_process(process_name);
    }
}
