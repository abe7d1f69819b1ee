/*
 * Registers the ajp12 plugin with the plugin manager singleton on construction. For each ORB it is
 * initialised with, it creates the per-ORB AJP state with the names "ajp12" and "IT_HTTP".
 */
package com.gallerel.protocol.ajp12;

import com.gallerel.corba.IT_ORBPlugIn.ORBPlugIn;
import com.gallerel.corba.IT_ORBPlugIn.PerORBState;
import com.gallerel.corba.IT_PlugIn.PlugInManagerPackage.AlreadyRegistered;
import com.gallerel.corba.art.plugin.PlugInManagerImpl;
import com.gallerel.protocol.ajp.AJPPerORBState;

import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;

public class PlugIn extends LocalObject implements ORBPlugIn
{

    public PlugIn()
    {
        try
        {
            // AlreadyRegistered is ignored, so constructing the plugin again does not fail.
            PlugInManagerImpl.instance().register_plugin(this);
        }
        catch(AlreadyRegistered e) { }
    }

    public String toString()
    {
        return (new StringBuffer()).append(name()).append(" plugin").toString();
    }

    public short type()
    {
        return m_plugin_type;
    }

    public String name()
    {
        return "ajp12";
    }

    public PerORBState ORB_init(ORB orb)
    {
        try
        {
            return new AJPPerORBState(orb, "ajp12", "IT_HTTP");
        }
        catch(Throwable e)
        {
            // Any Throwable, errors included, is printed, and the ORB then receives null instead
            // of state.
            e.printStackTrace();
        }
        return null;
    }
    
    private short m_plugin_type = 0;
    public final static String PLUGIN_NAME = "ajp12";
}
