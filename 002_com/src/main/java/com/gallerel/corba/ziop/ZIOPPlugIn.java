/*
 * Registers the ZIOP plug-in with the plug-in manager when it is constructed and creates a new
 * ZIOPPerORBState for each ORB passed to ORB_init.
 */
package com.gallerel.corba.ziop;

import com.gallerel.corba.IT_ORBPlugIn.ORBPlugIn;
import com.gallerel.corba.IT_ORBPlugIn.PerORBState;
import com.gallerel.corba.IT_PlugIn.PlugInManagerPackage.AlreadyRegistered;
import com.gallerel.corba.art.plugin.PlugInManagerImpl;

import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;

public class ZIOPPlugIn
    extends LocalObject
    implements ORBPlugIn
{
    private static final String PLUGIN_NAME = "ziop";
    private static final String INTERCEPTOR_NAME = "ZIOP";

    private short m_plugin_type;

    public ZIOPPlugIn ()
    {
        m_plugin_type = 0;

	try {
	    // AlreadyRegistered is ignored, so building a second instance does not fail.
	    PlugInManagerImpl.instance().register_plugin(this);
	} catch (AlreadyRegistered exc) {
	    // Ignore
	}
    }

    public String toString()
    {
        return name() + " plugin";
    }    

    public short type ()
    {
        return m_plugin_type;
    }

    public String name ()
    {
        return PLUGIN_NAME;
    }

    /**
     * Static so the interceptor factories can report the same name without a plug-in instance.
     */
    public static final String interceptor_name ()
    {
        return INTERCEPTOR_NAME;
    }

    public PerORBState ORB_init (ORB orb)
    {
	return new ZIOPPerORBState(orb);
    }
}
