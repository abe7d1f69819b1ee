package com.gallerel.corba.atli2.tls;

import com.gallerel.corba.IT_ORBPlugIn.ORBPlugIn;
import com.gallerel.corba.IT_ORBPlugIn.PerORBState;
import com.gallerel.corba.IT_PlugIn.PlugInManagerPackage.AlreadyRegistered;
import com.gallerel.corba.art.plugin.PlugInManagerImpl;

import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;

/**
 * ORB plug-in entry point; each ORB it serves gets its own PerORBStateImpl.
 */
public class ORBPlugInImpl extends LocalObject implements ORBPlugIn
{
    private static final String PLUGIN_NAME = "atli2_tls";

    private static final short PLUGIN_TYPE = 0;

    public ORBPlugInImpl()
    {
        // AlreadyRegistered is ignored so that constructing a second instance does not fail.
        try
        {
            // register the plugin
            PlugInManagerImpl.instance().register_plugin(this);
        }
        catch (AlreadyRegistered ex)
        {
            // ignore - already registered
        }
    }

    /**
    * Debug friendly string representation
    */
    public String toString()
    {
        return name() + " plugin";
    }

    public short type()
    {
        return PLUGIN_TYPE;
    }

    public String name()
    {
        return PLUGIN_NAME;
    }

    /** Creates the per-ORB state of this plug-in.
    * @param orb Is the ORB on behalf of which the call is being made.
    */
    public PerORBState ORB_init(ORB orb)
    {
       // A new state is created on every call, so no state is shared between ORBs.
       return new PerORBStateImpl(orb);
    }
}
