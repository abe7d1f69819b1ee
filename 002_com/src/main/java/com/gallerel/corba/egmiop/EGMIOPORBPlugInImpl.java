/*
 * Registers itself with the shared plug-in manager when constructed, answers to the name egmiop
 * with type 0, and creates a new EGMIOPPerORBStateImpl for each ORB passed to ORB_init.
 */
package com.gallerel.corba.egmiop;

import com.gallerel.corba.IT_ORBPlugIn.ORBPlugIn;
import com.gallerel.corba.IT_ORBPlugIn.PerORBState;
import com.gallerel.corba.IT_PlugIn.PlugInManagerPackage.AlreadyRegistered;
import com.gallerel.corba.art.plugin.PlugInManagerImpl;

import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;

public class EGMIOPORBPlugInImpl extends LocalObject implements ORBPlugIn
{
    //
    // Private constants
    //

    private static final String PLUGIN_NAME = "egmiop";
    private static final short PLUGIN_TYPE = 0;

    //
    // Public constructors
    //

    public EGMIOPORBPlugInImpl()
    {
	// A repeat registration raises AlreadyRegistered, which is ignored so construction still
	// completes.
	try {
	    PlugInManagerImpl.instance().register_plugin(this);
	}
	catch (AlreadyRegistered e) {
	    ; // Do nothing
	}
    }

    //
    // Public operations
    //

    public String toString()
    {
	return name() + " plugin";
    }

    //
    // ORBPlugIn implementation
    //

    public short type()
    {
	return PLUGIN_TYPE;
    }

    public String name()
    {
	return PLUGIN_NAME;
    }

    public PerORBState ORB_init(ORB orb)
    {
	// Each call builds a fresh state object, so separate ORBs get separate state objects.
	return new EGMIOPPerORBStateImpl(orb);
    }
}
