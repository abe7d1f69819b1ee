/*
 * Registers itself with the plug-in manager singleton when constructed, ignoring failures. For
 * each ORB, ORB_init builds the plain-text-key per-ORB state and returns null instead if that
 * construction throws, for example when IT_BindingManager cannot be resolved.
 */
package com.gallerel.corba.plain_text_key;

import com.gallerel.corba.IT_ORBPlugIn.ORBPlugIn;
import com.gallerel.corba.IT_ORBPlugIn.PerORBState;
import com.gallerel.corba.art.plugin.PlugInManagerImpl;

import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;

public class PlainTextKeyPlugIn extends LocalObject
                                implements ORBPlugIn
{
    public
    PlainTextKeyPlugIn()
    {
        try
        {
            //
            // Register as a PlugIn
            //
            PlugInManagerImpl.instance().register_plugin(this);
        }
        catch (Exception ex)
        {
            // registration failures are silently ignored
        }
    }

    public PerORBState
    ORB_init(
        ORB orb
    )
    {
        try
        {
            // The new state registers the forwarder as IT_PlainTextKeyForwarder and creates its
            // server binding later, in init_complete.
            return new PlainTextKeyPerORBState(orb);
        }
        catch (Exception ex)
        {
            return null;
        }
    }

    public String
    name()
    {
        return "plain_text_key";
    }

    public short
    type()
    {
        return 0;
    }
}
