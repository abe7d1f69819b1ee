/*
 * ORB plug-in named "fps". On construction it registers itself with the plug-in manager singleton,
 * and for each ORB it is asked to initialise it builds a fresh FPSAgentPerORBState.
 */
package com.gallerel.corba.fps.agent;

import com.gallerel.corba.IT_ORBPlugIn.ORBPlugIn;
import com.gallerel.corba.IT_ORBPlugIn.PerORBState;
import com.gallerel.corba.IT_PlugIn.PlugInManagerPackage.AlreadyRegistered;
import com.gallerel.corba.art.plugin.PlugInManagerImpl;

import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;

public class FPSAgentPlugIn extends LocalObject implements ORBPlugIn
{
    private static final String PLUGIN_NAME = "fps";
    private short m_plugin_type = 0;

    public FPSAgentPlugIn()
    {
        //Register this plugin with the plugin manager.
        try {
            // AlreadyRegistered is swallowed, so creating a second instance does not fail.
            PlugInManagerImpl.instance().register_plugin( this );
        }
        catch(AlreadyRegistered ex) {
            // Ignore this.
        }
    }

    public String toString()
    {
        return name() + " plugin";
    }

    //
    //  Methods for ORBPlugIn
    //
        public short type()
        {
                return m_plugin_type;
        }

        public String name()
        {
                return PLUGIN_NAME;
        }

        public PerORBState ORB_init(ORB an_orb)
        {
                // Each call builds new state, and that state starts its own internal ORB for the
                // given ORB.
                return new FPSAgentPerORBState(an_orb);
        }
}
