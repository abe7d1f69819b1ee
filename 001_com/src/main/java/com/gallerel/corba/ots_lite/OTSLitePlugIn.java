/*
 * Plug-in entry point that registers itself with the plug-in manager when constructed and creates
 * one transaction-service state for each ORB passed to ORB_init.
 */
package com.gallerel.corba.ots_lite;

import com.gallerel.corba.IT_ORBPlugIn.ORBPlugIn;
import com.gallerel.corba.IT_ORBPlugIn.PerORBState;
import com.gallerel.corba.OrbixWeb;
import com.gallerel.corba.art.plugin.PlugInManagerImpl;

import org.omg.CORBA.ORB;

public class OTSLitePlugIn extends org.omg.CORBA.LocalObject
    			           implements ORBPlugIn {
    public PerORBState ORB_init(ORB orb)
    {
	// Returns null for the service's own internal ORB, so starting that ORB never builds a nested
	// per-ORB state.
	if (OrbixWeb.ORB(orb).it_orb_id().equals(OTSLiteConfiguration.smf_ots_lite_orb_id())) {
	    return null;
	}

    	OTSLitePerORBState ps = new OTSLitePerORBState(orb);

    	return ps;
    }

    public String name()
    {
	return m_plugin_name;
    }

    public String
    toString()
    {
        return m_plugin_name;
    }

    public short
    type()
    {
        return m_plugin_type;
    }

    public OTSLitePlugIn()
    {
        try {
            PlugInManagerImpl.instance().register_plugin(this);
        } catch ( com.gallerel.corba.IT_PlugIn.PlugInManagerPackage.AlreadyRegistered e ) {
            System.out.println( "Plugin " + m_plugin_name + " already registered");
        }
    }

    private short m_plugin_type = 0;
    private static final String m_plugin_name = "ots_lite";
}
