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
        while (sao.state() == this)
            try {
                poa.global_monitor().wait();
            } catch (InterruptedException e) {}
        wait_for_ready(sao, poa);
        // After the wait the deactivation has finished and the reactivation counted above is
        // this request's reference. Once another held request has incarnated the object, the
        // request is dispatched as to a running one; an etherealized object is incarnated again
        // through its reincarnate steps.
        if (sao.state() != ObjectEtherealized.instance())
            return ObjectRunning.instance();
        sao.state().reincarnate_locked(sao, aom, poa, activator);
        return this;
    }

    Servant predispatch_unlocked(ServantActivatorObject sao,
                                 ActiveObjectMap aom,
                                 POAImpl poa,
                                 ServantActivator activator)
        throws ForwardRequest {
        return ObjectEtherealized.instance().reincarnate_unlocked(sao, aom, poa, activator);
    }

    void predispatch_relocked(ServantActivatorObject sao,
                              ActiveObjectMap aom,
                              POAImpl poa,
                              ServantActivator activator,
                              Servant servant)
        throws ForwardRequest {
        ObjectEtherealized.instance().reincarnate_relocked(sao, aom, poa, activator, servant);
    }
}
