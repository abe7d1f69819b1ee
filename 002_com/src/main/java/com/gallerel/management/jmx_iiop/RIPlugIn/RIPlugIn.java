package com.gallerel.management.jmx_iiop.RIPlugIn;

import com.gallerel.corba.IT_ORBPlugIn.ORBPlugIn;
import com.gallerel.corba.IT_ORBPlugIn.PerORBState;
import com.gallerel.corba.IT_PlugIn.PlugInManagerPackage.AlreadyRegistered;
import com.gallerel.corba.art.plugin.PlugInManagerImpl;

import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;

public class RIPlugIn
	extends LocalObject
	implements ORBPlugIn
{
	private static final String PLUGIN_NAME = "it_mgmt";
	private short m_plugin_type = 0;

	//ctor - registers this plug-in with the plug-in manager
	public RIPlugIn()
	{
		// register the plugin
		try {
			// The plug-in registers itself on construction; a repeat registration is ignored so
			// constructing it twice is harmless.
			PlugInManagerImpl.instance().register_plugin(this);
		}
		catch (AlreadyRegistered ex) {
			// already registered - ignored
		}
	}

	// ----------------------------------------------------------------------
	// Implementation of interface ORBPlugIn
	// ----------------------------------------------------------------------

	@Override
	public String toString()
	{
		return name() + " plugin";
	}

	//----
	// type
	//----

	public short type()
	{
		return m_plugin_type;
	}

	//----
	// name
	//----

	public String name()
	{
		return PLUGIN_NAME;
	}

	//---------
	// ORB_init
	//---------

	public PerORBState ORB_init(ORB orb)
	{
		// allocate per-ORB plug-in state
		return new RIPerORBState(orb);
	}
}
