package com.gallerel.corba.poa;

import org.omg.PortableServer.ForwardRequest;
import org.omg.PortableServer.Servant;
import org.omg.PortableServer.ServantActivator;

/**
 * Holds new requests until deactivation finishes, then incarnates the object again to serve them.
 */
class ObjectDeactivatingWithHold extends ObjectDeactivatingWithDeliver
{
    private static ObjectState sm_instance =
        new ObjectDeactivatingWithHold();

    static ObjectState instance() {
        return sm_instance;
    }

    ObjectState predispatch_locked(ServantActivatorObject sao,
                                   ActiveObjectMap aom,
                                   POAImpl poa,
                                   ServantActivator activator)
        throws ForwardRequest {
        // Counted before waiting, so whatever completes the deactivation can see that a
        // reactivation is pending.
        sao.inc_reactivates();
        wait_for_ready(sao, poa);
        // After the wait the state has changed, so this dispatches to the reincarnate step of
        // whatever state the object is now in.
        reincarnate_locked(sao, aom, poa, activator);
        return this;
    }

    Servant predispatch_unlocked(ServantActivatorObject sao,
                                 ActiveObjectMap aom,
                                 POAImpl poa,
                                 ServantActivator activator)
        throws ForwardRequest {
        return reincarnate_unlocked(sao, aom, poa, activator);
    }

    void predispatch_relocked(ServantActivatorObject sao,
                              ActiveObjectMap aom,
                              POAImpl poa,
                              ServantActivator activator,
                              Servant servant)
        throws ForwardRequest {
        reincarnate_relocked(sao, aom, poa, activator, servant);
    }
}
