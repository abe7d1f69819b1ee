/*
 * Registers the CSI plugin with the plugin manager singleton on construction and, for each ORB it
 * is initialised for, builds that ORB's CSI state and publishes the plugin as the IT_CSI initial
 * reference.
 */
package com.gallerel.corba.security.csi;

import com.gallerel.corba.IT_ORBPlugIn.ORBPlugIn;
import com.gallerel.corba.IT_ORBPlugIn.PerORBState;
import com.gallerel.corba.IT_PlugIn.PlugInManagerPackage.AlreadyRegistered;
import com.gallerel.corba.art.artimpl.ORBImpl;
import com.gallerel.corba.art.plugin.PlugInManagerImpl;

/**
 * CSI Plugin.
 */
public final class CSIPlugin
    extends org.omg.CORBA.LocalObject
    implements ORBPlugIn
{
    private final static String PLUGIN_NAME = "csi";

    private final static short PLUGIN_TYPE = 0;

    public CSIPlugin()
    {

        try
        {
            // AlreadyRegistered is ignored, so constructing a second instance does not fail.
            PlugInManagerImpl.instance().register_plugin(this);
        } catch (AlreadyRegistered ar)
        {
        }
    }

    public String toString()
    {
        return name() + " plugin";
    }

    public PerORBState ORB_init(org.omg.CORBA.ORB orb)
    {

        CSIPerORBState orb_state = null;

        // With a null orb no state is built, the registration below throws inside its try and is
        // printed, and null is returned.
        if (orb != null)
            orb_state = new CSIPerORBState(orb);

        // Register this plugin as the "IT_CSI" initial reference.

        try
        {
            ((ORBImpl)orb).it_register_initial_reference(
                "IT_CSI",
                this,
                true);
        } catch (Exception e)
        {
            // A registration failure is only printed; the state built above is still returned.
            e.printStackTrace();
        }

        return (orb_state);
    }

    public short type()
    {

        return PLUGIN_TYPE;
    }

    public String name()
    {

        return PLUGIN_NAME;
    }
}
