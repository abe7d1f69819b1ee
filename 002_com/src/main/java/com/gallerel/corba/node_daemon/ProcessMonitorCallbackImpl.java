/*
 * Local callback that passes a monitored process's exit to its process registry, which drops that
 * process's connection entry, ORB names and endpoints.
 */
package com.gallerel.corba.node_daemon;

import com.gallerel.corba.IT_NodeDaemon.ProcessMonitorCallback;

import org.omg.CORBA.LocalObject;

final class ProcessMonitorCallbackImpl
    extends LocalObject
    implements ProcessMonitorCallback
{
    ProcessMonitorCallbackImpl(ProcessRegistryImpl procreg)
    {
	m_procreg = procreg;
    }

    public void process_exited(String process_name)
    {
	m_procreg.monitoring_connection_broke(process_name);
    }
    
    private ProcessRegistryImpl m_procreg;
}
