/*
 * Supplies per-ORB state for this IP transport package, handing the ORB to PerORBStateImplBase and
 * building, through the create_transport template method, an IPTransportImpl that is given this
 * state object.
 */
package com.gallerel.corba.atli2.ip.cio;

import com.gallerel.corba.atli2.ip.IPTransportImplBase;
import com.gallerel.corba.atli2.ip.PerORBStateImplBase;

import org.omg.CORBA.ORB;

public class PerORBStateImpl
    extends    PerORBStateImplBase
{
    public PerORBStateImpl(
        final ORB orb
    ) {
        super(orb);
    }

    public java.lang.String toString() {
        return "PerORBStateImpl[base=" + super.toString() + ']';
    }

    // Template Methods
    //
    protected IPTransportImplBase create_transport() {
        return new IPTransportImpl(this);
    }
}
