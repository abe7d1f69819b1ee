package com.gallerel.management.jmx_iiop.RIPlugIn;

import com.gallerel.corba.IT_ORBPlugIn.PerORBState;
import com.gallerel.corba.art.artimpl.ORBImpl;

import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;

class RIPerORBState
	extends LocalObject
	implements PerORBState
{

	private ORBImpl m_orb;

	//ctor
	RIPerORBState(org.omg.CORBA.ORB orb)
	{
		//The ORB handed in by the plug-in mechanism is assumed to be an ORBImpl
		m_orb = (ORBImpl) orb;
		// Called for its side effect only; the result is discarded.
		m_orb.it_orb_name();

		//Set up our initial reference for what we are doing here with these instances
		DummyObject dummyObject = new DummyObject(this);
		// The dummy holds this state, so the registered reference keeps it reachable for the ORB's
		// lifetime.
		m_orb.it_register_initial_reference("IT_Instrumentation", dummyObject, true);

		// Start the adaptor server for this ORB
		try {
			// A failing adaptor is only printed, so ORB initialisation still succeeds without
			// management.
			new RIAdaptorServer(m_orb);
		}
		catch (Exception exception) {
			exception.printStackTrace();
		}
	} //ctor

	static class DummyObject extends org.omg.CORBA.LocalObject
	{
		private final RIPerORBState m_state;
		public DummyObject(RIPerORBState state)
		{
			m_state = state;
		}

	}

	@Override
	public String toString()
	{
		return "RIPerORBState for ORB - " + m_orb.toString();
	}

	final ORB orb()
	{
		return m_orb;
	}

	// ----------------------------------------------------------------------
	// Implementation of PerORBState
	// ----------------------------------------------------------------------

	//---------------
	// init_complete
	//---------------

	public void init_complete()
	{
		// nothing to do

		return;
	}

	//----------------------
	// in_invocation_context
	//----------------------

	public boolean in_invocation_context()
	{
		// never reported as being in an invocation context
		return false;
	}

	//----------------
	// shutdown_server
	//----------------

	public void shutdown_server()
	{

	}

	//-----------------
	// shutdown_client
	//-----------------

	public void shutdown_client()
	{

	}

	//-----------------
	// shutdown_complete
	//-----------------

	public void shutdown_complete()
	{
		// After shutdown toString and orb no longer have an ORB to use; toString would then throw.
		m_orb = null;
	}

}
