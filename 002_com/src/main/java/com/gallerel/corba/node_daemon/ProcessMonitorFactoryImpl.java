/*
 * Ties each monitored process to a TCP connection towards a loopback port. connect_to_process
 * opens that connection with a TableManager as handler and stores it in m_connections by process
 * name. When the connection reports end of data, failure or closure, the TableManager removes the
 * entry, closes the connection and calls the caller's callback. m_connections is shared by the
 * factory and every TableManager and locked on the map itself. The pool is created on first use
 * under this object's lock.
 */
package com.gallerel.corba.node_daemon;

import com.gallerel.common.time.UTCUtility;
import com.gallerel.corba.IT_ATLI2.Connection;
import com.gallerel.corba.IT_ATLI2.ConnectionHandler;
import com.gallerel.corba.IT_ATLI2.Failure;
import com.gallerel.corba.IT_ATLI2.FailureData;
import com.gallerel.corba.IT_ATLI2.Pool;
import com.gallerel.corba.IT_ATLI2_IP.IPAddress;
import com.gallerel.corba.IT_ATLI2_IP.IPAddressHelper;
import com.gallerel.corba.IT_ATLI2_IP.IPTransport;
import com.gallerel.corba.IT_ATLI2_IP.IPTransportHelper;
import com.gallerel.corba.IT_ATLI2_IP.TCPListenerSettings;
import com.gallerel.corba.IT_Buffer.Buffer;
import com.gallerel.corba.IT_NodeDaemon.AlreadyConnected;
import com.gallerel.corba.IT_NodeDaemon.FailedToConnect;
import com.gallerel.corba.IT_NodeDaemon.ProcessMonitorCallback;
import com.gallerel.corba.IT_NodeDaemon.ProcessMonitorFactory;
import com.gallerel.corba.IT_WorkQueue.WorkItem;
import com.gallerel.corba.IT_WorkQueue.WorkQueueHelper;

import java.util.HashMap;

import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;
import org.omg.CORBA.ORBPackage.InvalidName;
import org.omg.CORBA.ShortHolder;

final class ProcessMonitorFactoryImpl
    extends LocalObject
    implements ProcessMonitorFactory
{
    ProcessMonitorFactoryImpl(ORB orb)
    {
	m_orb = orb;
    }

    public void connect_to_process(
	String process_name,
	short local_port,
	ProcessMonitorCallback callback,
	ShortHolder listening_endpoint_port
    ) throws FailedToConnect,
	     AlreadyConnected
    {
	// A name that already has an entry is rejected.
	synchronized(m_connections)
	{
	    if(m_connections.get(process_name) != null)
	    {
		throw new AlreadyConnected(process_name);
	    }
	}

	IPTransport transport = null;
	IPAddress   local_addr, listener_addr;

	try
	{
	    transport =
		IPTransportHelper.narrow(
		    m_orb.resolve_initial_references("IT_IPTransport")
		);

	    // Built once, by whichever call arrives first, then shared by all connections.
	    synchronized(this)
	    {
		if(m_pool == null)
		{
		    m_pool =
			transport.create_pool(
			    WorkQueueHelper.narrow(
				m_orb.resolve_initial_references(
				    "IT_MultipleThreadWorkQueue")
			    ),
			    (short)2,
			    (short)100
			);
		}
	    }
	}
	catch(InvalidName ex)
	{
	    // Missing transport or work queue initial references surface as FailedToConnect.
	    throw new FailedToConnect(ex.toString());
	}

	// The local side uses port 0, whose real value is read back at the end into
	// listening_endpoint_port; the remote side is local_port on loopback.
	local_addr = transport.node_any_address(false, (short)0, (byte)2);
	listener_addr = transport.node_loopback_address(false, local_port,
							(byte)2);

	// The handler must exist before create_connection, so the details start with a null connection
	// filled from its result.
	ConnectionDetails details
	    = new ConnectionDetails(
		null,
		new TableManager(m_connections, callback, process_name)
	    );

	try
	{
	    TCPListenerSettings settings = 
		transport.default_tcp_settings();

	    details.connection = m_pool.create_connection(
		details.conn_impl,
		local_addr,
		listener_addr,
		settings,
		UTCUtility.INFINITE_TIME
	    );

	    details.connection.receiving_enabled(true);

 	    // Stored only after creation and enabling receive succeed; a Failure leaves the table
 	    // without the entry.
 	    synchronized(m_connections)
	    {
		m_connections.put(process_name, details);
	    }
	}
	catch(Failure ex)
	{
	    throw new FailedToConnect(ex.toString());
	}

	listening_endpoint_port.value 
	    = IPAddressHelper.narrow(details.connection.local_address()).port();
    }

    /**
     * Closes outside the map lock and ignores a close Failure; the entry is not removed here.
     */
    public void disconnect_from_process(String process_name)
    {
	Connection conn = null;

	synchronized(m_connections)
	{
	    ConnectionDetails details
		= (ConnectionDetails)m_connections.get(process_name);

	    if(details != null)
	    {
		conn = details.connection;
	    }
	}

	if(conn != null)
	{
	    try
	    {
		conn.close(true);
	    }
	    catch(Failure ex)
	    {
	    }
	}
    }

    /**
     * In the shown flow it runs after TableManager.process_exited has already removed the entry,
     * so it finds nothing.
     */
    public void remove_connection_details(String process_name)
    {
	m_connections.remove(process_name);
    }

    protected static final class ConnectionDetails
    {
	ConnectionDetails(Connection conn, ConnectionHandler handler)
	{
	    connection = conn;
	    conn_impl  = handler;
	}

	public Connection        connection;
	public ConnectionHandler conn_impl;
    }

    private static final class TableManager
	extends LocalObject
	implements ConnectionHandler,
		   ProcessMonitorCallback
    {
	TableManager(
	    HashMap m_table,
	    ProcessMonitorCallback callback,
	    String process_name
        )
	{
	    this.m_table = m_table;
	    m_callback = callback;
	    m_procname = process_name;
	}

	public WorkItem set_connection(Connection conn)
	{
	    this.m_connection = conn;
	    return null;
	}

	public WorkItem data_received(Buffer data, WorkItem handled)
	{
	    // read and discard
	    return handled;
	}

	/**
	 * EOF, failure and close each route to process_exited with this manager's process name.
	 */
	public synchronized WorkItem eof_received(WorkItem handled)
	{
	    m_connection = null;

	    if(m_callback != null)
	    {
		process_exited(m_procname);
	    }

	    return handled;
	}

	public void receiving_state_changed(boolean receiving_enabled)
	{
	    // ignored
	}

	public synchronized void failed(FailureData failure_data)
	{
	    m_connection = null;

	    if(m_callback != null)
	    {
		process_exited(m_procname);
	    }
	}

	public synchronized void closed()
	{
	    m_connection = null;

	    if(m_callback != null)
	    {
		process_exited(m_procname);
	    }
	}

	public void process_exited(String process_name)
	{
	    // Removing under the table lock fires the callback once per entry: if EOF, failure and
	    // close all arrive, only the first finds the entry. The callback runs after the lock is
	    // released.
	    boolean entry_removed = false;

	    synchronized(m_table)
	    {
		ConnectionDetails details =
		    (ConnectionDetails)m_table.remove(process_name);

		if(details != null)
		{
		    entry_removed = true;

		    if(details.connection != null)
		    {
			try
			{
			    details.connection.close(true);
			}
			catch(Failure ex)
			{
			}
		    }
		}
	    }

	    if(m_callback != null && entry_removed)
	    {
		m_callback.process_exited(process_name);
	    }
	}

	private HashMap m_table;
	private Connection m_connection;
	private ProcessMonitorCallback m_callback;
	private final String m_procname;
    }

    private ORB m_orb;
    private HashMap m_connections = new HashMap();
    private Pool m_pool;
}
