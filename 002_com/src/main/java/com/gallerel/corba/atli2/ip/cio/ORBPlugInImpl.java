/*
 * Plug-in whose per-ORB state is a PerORBStateImpl built for each ORB; its constructors pass the
 * optional plug-in name straight to the base class.
 */
package com.gallerel.corba.atli2.ip.cio;

import com.gallerel.corba.IT_ORBPlugIn.PerORBState;
import com.gallerel.corba.atli2.ip.ORBPlugInImplBase;

import org.omg.CORBA.ORB;

public class ORBPlugInImpl 
    extends ORBPlugInImplBase
{
    public ORBPlugInImpl()
    {
        super();
    }

    public ORBPlugInImpl(String plugin_name)
    {
        super(plugin_name);
    }

    protected PerORBState create_per_orb_state(ORB orb)
    {
        return new PerORBStateImpl(orb);
    }
}
