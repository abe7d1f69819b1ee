package com.gallerel.corba.security.gsp;

import com.gallerel.corba.IT_ORBPlugIn.ORBPlugIn;
import com.gallerel.corba.IT_ORBPlugIn.PerORBState;
import com.gallerel.corba.IT_PlugIn.PlugInManagerPackage.AlreadyRegistered;
import com.gallerel.corba.art.plugin.PlugInManagerImpl;

/**
 * This is the actual plugin object that gets loaded by the orb.
 */
public class GSPPlugIn extends org.omg.CORBA.LocalObject implements ORBPlugIn {
    private String m_plugin_name;
    private short m_plugin_type = 0;

    /**
     * Constructor. Registers plugin with PlugManager.
     */
    public GSPPlugIn (){
	m_plugin_name = "gsp";  // must match plugin name from config file.
	try {
	    PlugInManagerImpl.instance().register_plugin (this);
	} catch (AlreadyRegistered ar) {
	    //this would indicate that someone else already registered with
	    //the string: gsp ??
	}
    }


    /**
     * Called by the ORB when orb->init() is called. Each ORB instance has it's
     * per orb state created by each plugin if needed.
     */
    public PerORBState ORB_init (org.omg.CORBA.ORB orb) {
	GSPPerORBState per_orb_state = null;
	if (null != orb) {
	    per_orb_state = new GSPPerORBState (orb);
	}
	return per_orb_state;
    }

    /**
     * @return the name of this plugin to track it in the PlugInManager.
     */
    public String name () {
	return m_plugin_name;
    }


    /**
     * Standard overloading of Object's toString().
     * @return the name of this plugin
     */
    public String toString () {
	return name();
    }


    /**
     * @return the type of this plugin to identify it in the PlugInManager.
     */
    public short type () {
	return m_plugin_type;
    }
}
