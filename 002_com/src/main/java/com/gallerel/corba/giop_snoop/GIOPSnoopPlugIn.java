package com.gallerel.corba.giop_snoop;

import com.gallerel.corba.IT_ORBPlugIn.ORBPlugIn;
import com.gallerel.corba.IT_ORBPlugIn.PerORBState;
import com.gallerel.corba.IT_PlugIn.PlugInManagerPackage.AlreadyRegistered;
import com.gallerel.corba.art.plugin.PlugInManagerImpl;

import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;

/**
 * Plugin entry point that registers itself with the plugin manager on construction and creates
 * per-ORB state for each ORB.
 */
public class GIOPSnoopPlugIn extends LocalObject implements ORBPlugIn
{
    private short m_plugin_type;

    /* name of the current plugin */
    private static final String PLUGIN_NAME = "giop_snoop";

    /*************************
     ** public plugin
     *************************/

    /**
     * Constructor
     */
     public GIOPSnoopPlugIn()
    {
        m_plugin_type = 0;
        // register with the plugin manager
        try
        {
            // An AlreadyRegistered error is ignored, so constructing a second instance has no
            // effect on registration.
            PlugInManagerImpl.instance().register_plugin(this);
        } catch(AlreadyRegistered E)
        {
        }
    }

    /**
     * @return a String describing the instance of the plugin
     */
    public String toString()
    {
        return name() + " plugin";
    }

    /**
     * returns the plugin type
     */
    public short type()
    {
        return m_plugin_type;
    }

    /**
     * @return name of the ORBPlugIn
     */
    public String name()
    {
        return PLUGIN_NAME;
    }

    /**
     * factory method creates the PerORBState instance for the ORB
     */
    public PerORBState ORB_init(ORB orb)
    {
        // A fresh state per ORB, so each ORB has its own interceptor map, factories and log
        // settings.
        return new GIOPSnoopPerORBState(orb);
    }
} /* end class GIOPSnoopPlugIn */
