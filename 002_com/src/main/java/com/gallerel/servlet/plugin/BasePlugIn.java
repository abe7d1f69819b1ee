/*
 * Registers each plug-in instance with the singleton plug-in manager on construction and creates
 * per-ORB state through the subclass hook createPerORBState each time ORB_init is called.
 */
package com.gallerel.servlet.plugin;

import com.gallerel.corba.IT_ORBPlugIn.ORBPlugIn;
import com.gallerel.corba.IT_ORBPlugIn.PerORBState;
import com.gallerel.corba.art.plugin.PlugInManagerImpl;

import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;

public abstract class BasePlugIn extends LocalObject implements ORBPlugIn
{
    private short plugin_type;

    public BasePlugIn()
    {
        plugin_type = 0;
        try
        {
            // AlreadyRegistered is ignored, so constructing a second instance is not an error.
            PlugInManagerImpl.instance().register_plugin(this);
        }
        catch (com.gallerel.corba.IT_PlugIn.PlugInManagerPackage.AlreadyRegistered a)
        {
        }
    }

//=============================================================
// ORBPlugIn interface
//

    public short type()
    {
        return plugin_type;
    }

    public abstract String name();
    
    public PerORBState ORB_init(ORB orb)
    {
        return createPerORBState (orb);
    }

    protected abstract PerORBState createPerORBState(ORB orb);
}
