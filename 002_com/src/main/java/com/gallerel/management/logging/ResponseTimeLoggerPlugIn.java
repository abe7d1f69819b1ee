package com.gallerel.management.logging;

import com.gallerel.corba.IT_ORBPlugIn.ORBPlugIn;
import com.gallerel.corba.IT_ORBPlugIn.PerORBState;
import com.gallerel.corba.IT_PlugIn.PlugInManagerPackage.AlreadyRegistered;
import com.gallerel.corba.art.plugin.PlugInManagerImpl;

import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;

/**
 * This class registers the plug-in with the plug-in manager.
 */
public class ResponseTimeLoggerPlugIn extends LocalObject implements ORBPlugIn
{
    /**
     * Non-final static, so the name returned by every interceptor and factory can be changed at
     * run time.
     */
    public static String PLUGIN_NAME = "it_response_time_logger";

    public ResponseTimeLoggerPlugIn()
    {
        try
        {
            // Registering from the constructor means creating the plug-in is enough to make it
            // known; a repeat registration is ignored.
            PlugInManagerImpl.instance().register_plugin(this);
        }
        catch (AlreadyRegistered e)
        {
            // quietly ignore
        }
    }

    /**
     * specify the plugin type
     */
    public short type()
    {
        return 0;
    }

    /**
     * return the plug-in name
     */
    public String name()
    {
        return PLUGIN_NAME;
    }

    /**
     * create an instance of the perORB class
     */
    public PerORBState ORB_init(ORB orb)
    {
        return new ResponseTimeLoggerPerORBState(orb);
    }

}
