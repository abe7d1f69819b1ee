/*
 * Refuses new requests to an object being deactivated instead of serving them. The inherited
 * reference counting and final destruction still apply to requests already running.
 */
package com.gallerel.corba.poa;

import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.TRANSIENT;
import org.omg.PortableServer.ServantActivator;

class ObjectDeactivatingWithDiscard extends ObjectDeactivatingWithDeliver
{
    private static ObjectState sm_instance =
        new ObjectDeactivatingWithDiscard();

    static ObjectState instance() {
        return sm_instance;
    }

    ObjectState predispatch_locked(ServantActivatorObject sao,
                                   ActiveObjectMap aom,
                                   POAImpl poa,
                                   ServantActivator activator) {
        String msg = POAExceptionMessages.DISCARDING_REQ_ON_INACTIVE_OBJECT_MSG;
        // TRANSIENT with completion status NO tells the caller the request never reached servant
        // code.
        throw new TRANSIENT(msg,
                            1230243073,
                            CompletionStatus.COMPLETED_NO);
    }
}
