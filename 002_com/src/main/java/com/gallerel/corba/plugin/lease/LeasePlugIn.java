package com.gallerel.corba.plugin.lease;

import com.gallerel.corba.IT_ORBPlugIn.ORBPlugIn;
import com.gallerel.corba.IT_ORBPlugIn.PerORBState;
import com.gallerel.corba.IT_PlugIn.PlugInManagerPackage.AlreadyRegistered;
import com.gallerel.corba.art.plugin.PlugInManagerImpl;

import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;

/**
 * ORB plug-in that sets up the lease service for each ORB.
 */
public class LeasePlugIn extends LocalObject implements ORBPlugIn
{
    /**
     * This is the name the plug-in is known by when it registers.
     */
    private static final String PLUGIN_NAME = "lease";

    /**
     * Registers this plug-in with the plug-in manager.
     */
    public LeasePlugIn()
    {
        try
        {
            // Registers itself with the plug-in manager singleton. A repeat registration is not
            // treated as an error.
            PlugInManagerImpl.instance().register_plugin(this);
        }
        catch (AlreadyRegistered e)
        {
            // PlugInManagerPackage::AlreadyRegistered
            // ignore as plugin is already registered
        }
    }
    
    public String toString()
    {
        return name() + " plugin";
    }
    
    /**
     * See ORBPlugIn.
     */
        public short type()
    {
        // Always returns 0, since nothing assigns the field.
        return m_plugin_type;
    }
    
    /**
     * See ORBPlugIn.
     */
    public String name()
    {
        return PLUGIN_NAME;
    }
    
    /**
     * See ORBPlugIn.
     */
    public PerORBState ORB_init(ORB orb)
    {
        // Creates a fresh state, with its own agents, factories and registrations, for every ORB
        // that is initialized.
        return new LeasePerORBState(orb);
    }
    
        // private data
    private short m_plugin_type = 0;
    
    // The ORB for this PlugIn
    private ORB m_orb;
}
