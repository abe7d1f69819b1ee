package com.gallerel.protocol.https;

import com.gallerel.corba.IT_ORBPlugIn.ORBPlugIn;
import com.gallerel.corba.IT_ORBPlugIn.PerORBState;
import com.gallerel.corba.IT_PlugIn.PlugInManagerPackage.AlreadyRegistered;
import com.gallerel.corba.IT_PlugIn.PlugInManagerPackage.LoadFailed;
import com.gallerel.corba.art.plugin.PlugInManagerImpl;

import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;

public final class HTTPSPlugIn extends LocalObject
                               implements ORBPlugIn
{
    /**
     * Used both as the registered plug-in name and as the name carried in LoadFailed exceptions.
     */
    private static final java.lang.String PLUGIN_NAME = "https";
    private static final short PLUGIN_TYPE = 0;

    /**
     * Creates a HTTPSPlugIn object and registers it with the ORB PlugIn 
     * Manager.
     */
    public HTTPSPlugIn()
        throws AlreadyRegistered
    {
        try 
        {
            // Registration happens on construction; a second instance throws AlreadyRegistered.
            PlugInManagerImpl.instance().register_plugin(this);
        }
        catch (AlreadyRegistered e) 
        {
            throw e;
        }
    }

    /**
     * Textual representation of the HTTPSPlugIn class.
     */
    public String toString()
    {
        return name() + " plug-in";
    }

    /**
     * Sets up the per ORB state for use by this plug-in and returns it.
     *
     * orb     Reference to the ORB.
     *
     * return  Either an instance of PerORBState or null if failure occured.
     */
    public PerORBState ORB_init(
        final ORB orb
        )
    {
        // On LoadFailed this returns null, which signals failure to the caller instead of an
        // exception.
        HTTPSPerORBState retval = null;
        try
        {
            retval = new HTTPSPerORBState(
                          orb,
                          PLUGIN_NAME, 
                          "IT_HTTPS" // ref_name
                          );
        }
        catch (final LoadFailed ex)
        {
            ;
        }
        
        return retval;
    }

    /**
     * Returns the plug-in type used to determine plug-in requirements.
     */
    public short type()
    {
        return PLUGIN_TYPE;
    }

    /**
     * Returns plug-in name, used to identify and register the plug-in
     * with the PlugInManager.
     */
    public java.lang.String name()
    {
        return PLUGIN_NAME;
    }

}
