/*
 * Plugs the ajp13 protocol into the ORB plug-in framework: constructing an instance registers it
 * with the plug-in manager singleton, and ORB_init then builds the AJP per-ORB state for a given
 * ORB under the ajp13 name.
 */
package com.gallerel.protocol.ajp13;

import com.gallerel.corba.IT_ORBPlugIn.ORBPlugIn;
import com.gallerel.corba.IT_ORBPlugIn.PerORBState;
import com.gallerel.corba.IT_PlugIn.PlugInManagerPackage.AlreadyRegistered;
import com.gallerel.corba.art.plugin.PlugInManagerImpl;
import com.gallerel.protocol.ajp.AJPPerORBState;

import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;

public class PlugIn extends LocalObject implements ORBPlugIn 
{
    public final static String PLUGIN_NAME = "ajp13";
    
    private short m_plugin_type = 0;
    
    /**
     * An AlreadyRegistered failure is ignored, so building a second instance does not throw.
     */
    public PlugIn()
    {
        try
        {
            PlugInManagerImpl.instance().register_plugin(this);
        }
        catch (AlreadyRegistered ex)
        {
        }
    }

    public String toString()
    {
        return (name() + " plugin");
    }

    public short type()
    {
        return m_plugin_type;
    }

    public String name()
    {
        return PLUGIN_NAME;
    }
    
    /**
     * Any Throwable raised while building the state is printed and null is returned, so callers
     * must allow for a null state.
     */
    public PerORBState ORB_init(ORB orb)
    {
        try
        {
            return new AJPPerORBState(orb, PLUGIN_NAME, "IT_HTTP");
        }
        catch (Throwable ex)
        {
            ex.printStackTrace();
        }
        return null;
    }
    
}
