/*
 * ORB plug-in entry point for this IP transport; its one addition is the factory method that
 * builds the per-ORB state.
 */
package com.gallerel.corba.atli2.ip.nio;

import com.gallerel.corba.IT_ORBPlugIn.PerORBState;
import com.gallerel.corba.atli2.ip.ORBPlugInImplBase;

import org.omg.CORBA.ORB;

public class ORBPlugInImpl
                extends ORBPlugInImplBase
{
    /**
     * Public constructor.
     */
    public ORBPlugInImpl() {
        super();
    }

    /**
     * Public constructor.
     *
     * @param   plugin_name name of the plugin.
     */
    public ORBPlugInImpl(String plugin_name) {
        super(plugin_name);
    }

    /**
     * Each ORB gets a PerORBStateImpl, which in turn builds this package's IPTransportImpl.
     */
    protected PerORBState create_per_orb_state(ORB orb) {
        return new PerORBStateImpl(orb);
    }

}
