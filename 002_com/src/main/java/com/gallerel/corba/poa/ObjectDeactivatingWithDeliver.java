/*
 * Shared state for objects being deactivated while requests are still delivered to the current
 * servant. Each new request raises the entry's reference count; when the last one finishes,
 * postdispatch removes the servant from the map and destroys it. Destruction uses the same locked,
 * unlocked and relocked steps as ObjectActivator.destroy_objects.
 */
package com.gallerel.corba.poa;

import com.gallerel.corba.IT_PortableServer.ObjectDeactivationPolicyValue;

import org.omg.CORBA.BooleanHolder;
import org.omg.PortableServer.ForwardRequest;
import org.omg.PortableServer.POAPackage.ObjectAlreadyActive;
import org.omg.PortableServer.POAPackage.ObjectNotActive;
import org.omg.PortableServer.Servant;
import org.omg.PortableServer.ServantActivator;

class ObjectDeactivatingWithDeliver extends ObjectState
{
    /**
     * Holds no per-object data, so one instance serves every entry, and entries compare their
     * state to it by identity.
     */
    private static ObjectState sm_instance =
        new ObjectDeactivatingWithDeliver();

    static ObjectState instance() {
        return sm_instance;
    }

    void activate(ServantActivatorObject sao,
                  ActiveObjectMap aom,
                  Servant servant)
        throws ObjectAlreadyActive{
        // The object still counts as active until its last request ends, so activating it again is
        // refused.
        throw new ObjectAlreadyActive();
    }

    /**
     * A repeated deactivation while one is under way is accepted and does nothing.
     */
    void deactivate(ServantActivatorObject sao,
                    ActiveObjectMap aom,
                    POAImpl poa,
                    ServantActivator activator,
                    ObjectDeactivationPolicyValue deactivation_policy)
        throws ObjectNotActive {
    }

    void reincarnate_locked(ServantActivatorObject sao,
                            ActiveObjectMap aom,
                            POAImpl poa,
                            ServantActivator activator)
        throws ForwardRequest {
    }

    ObjectState predispatch_locked(ServantActivatorObject sao,
                                   ActiveObjectMap aom,
                                   POAImpl poa,
                                   ServantActivator activator)
        throws ForwardRequest {
        // The held reference keeps postdispatch from destroying the servant while this request
        // runs; returning this leaves the state unchanged.
        sao.inc_ref();
        return this;
    }

 
    void postdispatch(ServantActivatorObject sao,
                      ActiveObjectMap aom,
                      POAImpl poa,
                      ServantActivator activator) {
        Servant servant = null;
        BooleanHolder flag = new BooleanHolder();
        synchronized(poa.global_monitor()) {
            sao.dec_ref();
            // Only the last request out triggers destruction: with two in flight, the first
            // postdispatch drops the count to 1 and just ends its request.
            if (sao.reference_count() == 0) {
                sao.remove_servant(aom);
                servant = sao.destroy_locked(aom, poa, activator,
                                             false, flag);
            }
        }
        // request_ended is issued under the monitor on both paths, after destruction finishes when
        // one happened.
        if (servant != null) {
            sao.destroy_unlocked(aom, poa, activator,
                                    false, servant, flag.value);
            synchronized(poa.global_monitor()) {
                sao.destroy_relocked(aom, poa, activator, false);
                poa.request_ended();
            }
        } else {
            synchronized (poa.global_monitor()) {
                poa.request_ended();
            }
        }
    }

    /**
     * Both true: requests still reach the servant, while destroy_objects skips this entry as
     * already being destroyed.
     */
    boolean is_active() { return (true); }
    boolean is_destroying() { return (true); }
}
