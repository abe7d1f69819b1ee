/*
 * State of an object whose servant has been etherealized. It extends the non-existent state with
 * three reincarnation steps, which ObjectDeactivatingWithHold calls to bring such an object back.
 * Each step forwards to the entry's matching incarnate step, and the servant from the middle step
 * is passed to the last.
 */
package com.gallerel.corba.poa;

import org.omg.PortableServer.ForwardRequest;
import org.omg.PortableServer.Servant;
import org.omg.PortableServer.ServantActivator;

class ObjectEtherealized extends ObjectNonExistent
{
    private static ObjectState sm_instance =
        new ObjectEtherealized();

    /**
     * Holds no per-object data, so one shared instance serves all entries.
     */
    static ObjectState instance() {
        return sm_instance;
    }

    void reincarnate_locked(ServantActivatorObject sao,
                            ActiveObjectMap aom,
                            POAImpl poa,
                            ServantActivator activator)
        throws ForwardRequest{
        // Called with the adapter's global monitor held, as ObjectDeactivatingWithHold does.
        sao.incarnate_locked(aom, poa, activator);
    }

    Servant reincarnate_unlocked(ServantActivatorObject sao,
                                 ActiveObjectMap aom,
                                 POAImpl poa,
                                 ServantActivator activator)
        throws ForwardRequest {
        return sao.incarnate_unlocked(aom, poa, activator);
    }

    void reincarnate_relocked(ServantActivatorObject sao,
                              ActiveObjectMap aom,
                              POAImpl poa,
                              ServantActivator activator,
                              Servant servant)
        throws ForwardRequest{
        sao.incarnate_relocked(aom, poa, activator, servant);
    }
}
