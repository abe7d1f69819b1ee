/*
 * Registers itself with the manager from PlugInManagerImpl.instance() when constructed and, on
 * ORB_init, asks the subclass for each ORB's per-ORB state.
 */
package com.gallerel.corba.atli2.ip;

import com.gallerel.corba.IT_ORBPlugIn.ORBPlugIn;
import com.gallerel.corba.IT_ORBPlugIn.PerORBState;
import com.gallerel.corba.IT_PlugIn.PlugInManagerPackage.AlreadyRegistered;
import com.gallerel.corba.art.plugin.PlugInManagerImpl;

/**
 * The abstract base class of the ORB plug-in implementation.
 **/
public abstract class ORBPlugInImplBase extends org.omg.CORBA.LocalObject
    implements ORBPlugIn
{

    /**
     * Instance field despite its constant-style name; it defaults to "atli2_ip" and is replaced by
     * the constructor argument.
     */
    private String PLUGIN_NAME = "atli2_ip";

    private static final short PLUGIN_TYPE = 0;


    public ORBPlugInImplBase()
    {
        // AlreadyRegistered is ignored, so building the plug-in twice does not fail.
        try {
            PlugInManagerImpl.instance().register_plugin(this);
        } catch (AlreadyRegistered e_param)
        {
        }
    }


    public ORBPlugInImplBase( String plugin_name )
    {
        // Set before registering, so name() already returns the given name when this object is
        // handed to the manager.
        PLUGIN_NAME = plugin_name;

        try {
            PlugInManagerImpl.instance().register_plugin(this);
        } catch (AlreadyRegistered e_param)
        {
        }
    }


    /**
     * Generate a string representation of the plug-in.
     *
     * @return The string representation.
     **/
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


    public PerORBState ORB_init(org.omg.CORBA.ORB orb)
    {
        return create_per_orb_state(orb);
    }


    protected abstract PerORBState create_per_orb_state(org.omg.CORBA.ORB orb);
}
