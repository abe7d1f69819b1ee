/*
 * Per-ORB state for this transport; its main job is making the NIO IPTransportImpl when the base
 * state asks for one.
 */
package com.gallerel.corba.atli2.ip.nio;

import com.gallerel.corba.atli2.ip.IPTransportImplBase;
import com.gallerel.corba.atli2.ip.PerORBStateImplBase;

import org.omg.CORBA.ORB;

public class PerORBStateImpl extends PerORBStateImplBase
{
    /**
     * Public constructor.
     *
     * @param   orb                 The ORB instance.
     */
    public PerORBStateImpl(ORB orb) {
        super(orb);
    }

    public String toString() {
        return
            new StringBuffer().append( "PerORBStateImpl[" ).
            append( "base=" ).
            append( super.toString() ).
            append( "]" ).toString();
    }

    /**
     * The transport receives this state, which its storage factory uses to reach the ORB's
     * configuration.
     */
    protected IPTransportImplBase create_transport() {
        return new IPTransportImpl(this);
    }
}
