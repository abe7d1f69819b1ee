/*
 * Plug-in entry point. Constructing it registers the instance with the plug-in manager singleton,
 * and each ORB_init call builds a fresh per-ORB state for the given ORB.
 */
package com.gallerel.corba.fps.agent;

import com.gallerel.corba.IT_ORBPlugIn.ORBPlugIn;
import com.gallerel.corba.IT_ORBPlugIn.PerORBState;
import com.gallerel.corba.IT_PlugIn.PlugInManagerPackage.AlreadyRegistered;
import com.gallerel.corba.art.plugin.PlugInManagerImpl;

import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;

public class FPSAgentPlugIn
	extends LocalObject
	implements ORBPlugIn
{
	private final static String PLUGIN_NAME = "fps";
	private short m_plugin_type = 0;

	public FPSAgentPlugIn()
	{ 
		// AlreadyRegistered is swallowed, so creating a second instance does not throw.
		try
		{
			PlugInManagerImpl.instance().register_plugin(this);
		}
		catch(AlreadyRegistered ex)
			{}
	}

	public PerORBState ORB_init(ORB orb)
	{
		FPSAgentPerORBState per_orb_state = 
			new FPSAgentPerORBState(orb);
		
		return per_orb_state;
	}

	public String name()
		{ return PLUGIN_NAME; }

	public String toString()
		{ return (new StringBuffer(String.valueOf(name()))).append(" plugin").toString(); }

	public short type()
		{ return m_plugin_type; }
}
