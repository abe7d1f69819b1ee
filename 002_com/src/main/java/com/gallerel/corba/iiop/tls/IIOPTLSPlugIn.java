package com.gallerel.corba.iiop.tls;

import com.gallerel.corba.IT_ORBPlugIn.ORBPlugIn;
import com.gallerel.corba.IT_ORBPlugIn.PerORBState;
import com.gallerel.corba.IT_PlugIn.PlugInManagerPackage.AlreadyRegistered;
import com.gallerel.corba.art.plugin.PlugInManagerImpl;

import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;

/**
 * Implements the IT_ORBPlugIn::ORBPlugIn interface. Instances of
 * this class provide methods to initialise the orb, and access
 * its properties.
 */
public final class IIOPTLSPlugIn extends LocalObject implements ORBPlugIn
{
    /**
     * Fixed plugin name for iiop_tls
     */
    private static final String PLUGIN_NAME = "iiop_tls";

    /**
     * Fixed plugin type
     */
    private static final short PLUGIN_TYPE = 0;

    /**
     * Plugin constructor which registers this plugin with
     * the plugin manager.
     */
    public IIOPTLSPlugIn()
    {
	// A duplicate registration is ignored, so loading iiop_tls twice does not stop ORB start-up.
	try
	{
	    // add to the plugin list
	    PlugInManagerImpl.instance().register_plugin(this);
	}
	catch(AlreadyRegistered e)
	{
	    // do not throw any exceptions. we don't want the entire
	    // orb to die because iiop_tls is loaded more than once.

	    // simply ignore the exception
	}
    }

    /**
     * toString method for the plugin.
     */
    public String toString()
    {
	return( name() + " plugin" );
    }

    /**
     * Returns the plugin type.
     */
    public short type()
    {
	return( PLUGIN_TYPE );
    }

    /**
     * Returns the plugin name.
     */
    public String name()
    {
	return( PLUGIN_NAME );
    }

    /**
     * Creates and returns a PerORBState instance
     * initialized with the ORB reference.
     * @param orb the ORB for which the state is created.
     * @exception INITIALIZE if there is any other error.
     * @return a PerORBState instance initialized with the ORB reference passed in
     */
    public PerORBState ORB_init(ORB orb)
    {
        return new IIOPTLSPerORBState(orb, PLUGIN_NAME, "IT_IIOP_TLS");
    }

}
