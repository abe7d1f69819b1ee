package com.gallerel.corba.poa;

import com.gallerel.corba.IT_ORBPlugIn.ORBPlugIn;
import com.gallerel.corba.IT_ORBPlugIn.PerORBState;
import com.gallerel.corba.IT_PlugIn.PlugInManagerPackage.AlreadyRegistered;
import com.gallerel.corba.art.plugin.PlugInManagerImpl;

import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;

/**
 * This class is responsible for registering the POA into the CORBA
 * plug-in manager.  In addition, it performs POA specific 
 * ORB plug-in intialization.
 */
public class POAPlugIn extends LocalObject implements ORBPlugIn
{
    /**
     * Type stays 0; nothing shown assigns it.
     */
    private short m_plugin_type = 0;
    private static final String m_plugin_name = "poa";

    public POAPlugIn()
    {
        try
        {
            // Creating the plug-in registers it with the singleton plug-in manager; a second
            // instance only prints a notice and stays unregistered.
            PlugInManagerImpl.instance().register_plugin(this);
        }
        catch(AlreadyRegistered ex)
        {
            System.out.println("Plugin " + m_plugin_name + 
			       " already registered");
        }
    }

    /**
     * Returns the plug-in type.
     */
    public short type()
    {
        return m_plugin_type;
    }

    /**
     * Returns plug-in name poa.
     */
    public String name()
    {
        return m_plugin_name;
    }

    /**
     * Per ORB initialization method for POA.
     */
    public PerORBState ORB_init(ORB orb)
    {
        // Each ORB receives its own POA state object.
        return new POAPerORBState(orb);
    }

    /**
     * Returns name of plug-in for debugging purposes (poa).
     */
    public String toString()
    {
        return m_plugin_name;
    }
}
