/*
 * Per-ORB plugin state. Constructing it for an ORB does four things: it takes a reference on the
 * shared MgmtORBSingleton, registers itself there, publishes an IT_Instrumentation initial
 * reference, and attaches the management log stream to the ORB's event log unless the ORB's name
 * starts with IT_MgmtORB. The shutdown_complete method detaches the stream and then releases the
 * reference, which may tear down the management ORB.
 */
package com.gallerel.management.jmx_iiop.PlugIn;

import com.gallerel.corba.IT_ORBPlugIn.PerORBState;
import com.gallerel.corba.art.artimpl.ORBImpl;
import com.gallerel.management.jmx_iiop.LoggingEventIds;
import com.gallerel.management.jmx_iiop.Util.Logging;

import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;

class RUMPerORBState
	extends
		LocalObject
	implements
		PerORBState
{
	RUMPerORBState(ORB orb)
	{	
		m_orb = (ORBImpl)orb;
		String name = m_orb.it_orb_name();
		
		// This must come before the log stream is used below, because the first reference creates
		// that stream.
		MgmtORBSingleton.instance().add_reference(m_orb);
		MgmtORBSingleton.instance().register_ORB_state(this);
		
		DummyObject dummy = new DummyObject(this);
		m_orb.it_register_initial_reference("IT_Instrumentation", dummy, true);
		
		Logging.info(LoggingEventIds.RUM_PLUGIN_LOADING, new Object[] { name });

		// ORBs named with the IT_MgmtORB. prefix are skipped here and in shutdown_complete.
		if ( !m_orb.it_orb_name().startsWith("IT_MgmtORB.") )
			MgmtORBSingleton.instance().management_log_stream().attach_to_orbs_event_log(m_orb);
	}
	
	public
	String
	toString()
	{
		return "RUMPerORBState for ORB - " + m_orb.toString();
	}
	
	final ORB orb()
	{
		return m_orb;
	}

	public void init_complete(){}

	public
	boolean
	in_invocation_context()
	{
		return false;
	}

	public void shutdown_server(){}

	public void shutdown_client(){}

	public
	void
	shutdown_complete()
	{
		// management ORBs were never attached to the log stream
		if ( !m_orb.it_orb_name().startsWith("IT_MgmtORB.") )
			MgmtORBSingleton.instance().management_log_stream().detach_from_orbs_event_log(m_orb);

		// This can trigger full teardown, so it comes after the detach from the log stream above.
		MgmtORBSingleton.instance().remove_reference(m_orb);
		MgmtORBSingleton.instance().unregister_ORB_state(this);

		// release the ORB
		m_orb = null;
	}

	static class DummyObject extends LocalObject 
	{
		public DummyObject(RUMPerORBState owner) 
		{
			this.owner = owner;
		}
		private final RUMPerORBState owner;
	}

	//
	// Data
	private ORBImpl m_orb = null;
}
