/*
 * Declares the ORB plug-in named "poa". Constructing it registers the instance with the plug-in
 * manager singleton, and ORB_init builds a separate POAPerORBState for each ORB it is given.
 */
package com.gallerel.corba.poa;

import com.gallerel.corba.IT_ORBPlugIn.ORBPlugIn;
import com.gallerel.corba.IT_ORBPlugIn.PerORBState;
import com.gallerel.corba.IT_PlugIn.PlugInManagerPackage.AlreadyRegistered;
import com.gallerel.corba.art.plugin.PlugInManagerImpl;

import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;

public class POAPlugIn extends LocalObject implements ORBPlugIn
{
    private static short m_plugin_type = 0;
    private static final String m_plugin_name = "poa";

    public POAPlugIn()
    {
        // AlreadyRegistered is ignored, so creating a second instance does not fail.
        try
        {
            // This will cause the plug-in to be registered with the manager.
            PlugInManagerImpl.instance().register_plugin(this);
        }
        catch (AlreadyRegistered ar)
        {
            // Already registered; ignore.
        }
    }

    public short type()
    {
        return m_plugin_type;
    }

    public String  name()
    {
        return m_plugin_name;
    }

    public PerORBState  ORB_init(ORB orb)
    {
        // Exceptions from the state's constructor, such as INITIALIZE or INTERNAL, propagate to
        // the caller.
        return new POAPerORBState(orb);
    }

    public String toString()
    {
        return m_plugin_name;
    }
}
