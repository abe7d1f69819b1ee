package com.gallerel.management.jmx_iiop.PlugIn;

import com.gallerel.corba.IT_ORBPlugIn.ORBPlugIn;
import com.gallerel.corba.IT_ORBPlugIn.PerORBState;
import com.gallerel.corba.IT_PlugIn.PlugInManagerPackage.AlreadyRegistered;
import com.gallerel.corba.art.plugin.PlugInManagerImpl;

import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;

public class 
RUMPlugIn
	extends 
		LocalObject 
	implements
		ORBPlugIn
{
	public 
	RUMPlugIn()
	{
		try
		{
			// A plug-in that is already registered is ignored, so constructing it twice is
			// harmless.
			PlugInManagerImpl.instance().register_plugin(this);

		}
		catch (AlreadyRegistered registered)
		{
		}
	}
	
    public String toString()  { return this.name() + " plugin";}
    public short type()       { return m_plugin_type; }
    public String name()      { return PLUGIN_NAME; }

    /**
    	 * Called to signal creation of new ORB.
    	 *
    	 * @param orb
    	 *
    	 * @return instance of ORB specific state to be associated with the plugin
    	 */
    	public PerORBState ORB_init(ORB orb)
    	{
    		// Each new ORB gets its own state, and that state adds a reference to the shared
    		// management singleton.
    		return (new RUMPerORBState(orb));
    	}
	
	private final static String PLUGIN_NAME = "it_mgmt";

	//
	// Data
	private short    m_plugin_type           = 0;
}
