/*
 * Registers the OTS plug-in with the plug-in manager singleton when it is constructed. For each
 * ORB it is asked to initialise, it creates a new OTSPerORBState, which does the ORB-specific
 * setup.
 */
package com.gallerel.corba.ots;

import com.gallerel.corba.IT_ORBPlugIn.ORBPlugIn;
import com.gallerel.corba.IT_ORBPlugIn.PerORBState;
import com.gallerel.corba.IT_PlugIn.PlugInManagerPackage.AlreadyRegistered;
import com.gallerel.corba.art.plugin.PlugInManagerImpl;

import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;

public class OTSPlugIn extends LocalObject
                       implements ORBPlugIn
{

    public OTSPlugIn()
    {
        // Register the OTS plugin with the PlugIn Manager
        try
        {
            // AlreadyRegistered is ignored, so creating a second instance does not fail.
            PlugInManagerImpl.instance().register_plugin(this);
        }
        catch (AlreadyRegistered exc)
        {
            // Already registered; nothing to do
        }
    }

    public short type()
    {
        return m_plugin_type;
    }

    public String name()
    {
        return m_plugin_name;
    }

    public PerORBState ORB_init(ORB orb)
    {
        return new OTSPerORBState(orb);
    }

    public String toString()
    {
        return m_plugin_name;
    }

    /**
     * Reported by type(); name() and toString() both return the fixed name ots.
     */
    private short m_plugin_type = (short)0;
    private static final String m_plugin_name = "ots";
}
