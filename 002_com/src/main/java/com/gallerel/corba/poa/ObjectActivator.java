/*
 * Keeps a ServantActivatorObject entry per object id in the active object map and lets that
 * entry's current state decide how activation, deactivation, dispatch and destruction proceed.
 * Dispatch and destruction each run in three steps: one under the adapter's global monitor, one
 * with the monitor released, and one under it again, with values handed from step to step. The
 * servant activator stays null until set_servant_manager accepts one, and is passed into every
 * step.
 */
package com.gallerel.corba.poa;

import com.gallerel.corba.IT_PortableServer.ObjectDeactivationPolicy;

import java.util.Iterator;

import org.omg.CORBA.BAD_INV_ORDER;
import org.omg.CORBA.BooleanHolder;
import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.OBJ_ADAPTER;
import org.omg.PortableServer.ForwardRequest;
import org.omg.PortableServer.POAPackage.ObjectAlreadyActive;
import org.omg.PortableServer.POAPackage.ObjectNotActive;
import org.omg.PortableServer.Servant;
import org.omg.PortableServer.ServantActivator;
import org.omg.PortableServer.ServantActivatorHelper;
import org.omg.PortableServer.ServantManager;

/*
 * Retains activated objects in the active object map and incarnates
 * missing servants through a ServantActivator.
 */

public class ObjectActivator extends ObjectRetainer
{
    /**
     * Null until set_servant_manager succeeds; handed unchanged to each state step.
     */
    ServantActivator m_activator;
    /**
     * Its value is passed to each entry's deactivate call.
     */
    ObjectDeactivationPolicy m_deactivation_policy;

    ObjectActivator(POAImpl poa,
                    ObjectDeactivationPolicy deactivation_policy) {
        super(poa);
        m_deactivation_policy = deactivation_policy;
    }

    Servant find_servant(byte[] oid) {
        ServantActivatorObject sao =
            (ServantActivatorObject) m_aom.lookup_object(oid);
        // An entry that exists but is not active yields null, the same as a missing id.
        if (sao != null) {
            if (sao.is_active()) {
                return (sao.servant());
            }
        }

        return (null);
    }

    void activate_object(byte[] oid, Servant servant)
        throws ObjectAlreadyActive {
        ServantActivatorObject sao =
            (ServantActivatorObject) m_aom.lookup_object(oid);
        // Creating the entry first lets its current state decide whether activation is allowed; a
        // deactivating state that still counts as active throws ObjectAlreadyActive.
        if (sao == null) {
            sao = new ServantActivatorObject(oid);
            m_aom.insert_object(sao, false);
        }
        sao.activate(m_aom, servant);
    }

    void deactivate_object(byte[] oid)
        throws ObjectNotActive {
        ServantActivatorObject sao =
            (ServantActivatorObject) m_aom.lookup_object(oid);
        // An id with no entry cannot be deactivated; otherwise the entry's state handles it with
        // the configured policy value.
        if (sao == null) {
            throw new ObjectNotActive();
        }
        sao.deactivate(m_aom, adapter(), m_activator,
                          m_deactivation_policy.value());
    }

    /**
     * Accepts a manager only once: a second call throws BAD_INV_ORDER, and a null or non-activator
     * manager throws OBJ_ADAPTER, both with completion status NO.
     */
    void set_servant_manager(ServantManager manager) {
        if(m_activator != null) {
            throw new BAD_INV_ORDER(POAExceptionMessages.SERVANTMANAGER_ALREADY_SET_MSG,
                                    1230243073,
                                    CompletionStatus.COMPLETED_NO);
        }
        if(manager == null || ! (manager instanceof ServantActivator)) {
            throw new OBJ_ADAPTER(POAExceptionMessages.INVALID_SERVANT_MANAGER_MSG,
                                  1230243079,
                                  CompletionStatus.COMPLETED_NO);
        }
        m_activator = ServantActivatorHelper.narrow(manager);
    }

    ServantManager get_servant_manager() {
        return m_activator;
    }

    void destroy_objects() {
        // Carries a boolean from destroy_locked to destroy_unlocked for the same entry; one holder
        // is reused for every pass.
        BooleanHolder flag = new BooleanHolder();
        for (;;) {
            ServantActivatorObject sao = null;
            Servant servant = null;
            synchronized (adapter().global_monitor()) {
                // A fresh iterator is taken on each pass because the map may have changed while
                // the monitor was released during the previous entry's unlocked step.
                Iterator iter = m_aom.values().iterator();
                while (sao == null) {
                    if (iter.hasNext() == false) {
                        return;
                    }
                    sao = (ServantActivatorObject) iter.next();
                    if (sao != null) {
                        // Entries already being destroyed, by this loop or another thread, are
                        // skipped; the method returns only when a scan finds no other entry.
                        if (sao.is_destroying()) {
                            sao = null;
                        }
                    }
                }
                servant = sao.destroy_locked(m_aom,
                                             adapter(),
                                             m_activator,
                                             true,
                                             flag);
            }
            // Runs with the global monitor released, so other threads can use the adapter while
            // this entry's servant is being destroyed.
            sao.destroy_unlocked(m_aom,
                                 adapter(),
                                 m_activator,
                                 true,
                                 servant,
                                 flag.value);
            synchronized (adapter().global_monitor()) {
                sao.destroy_relocked(m_aom, adapter(), m_activator, true);
            }
        }
    }

    RequestTarget predispatch(byte[] oid, String name)
        throws ForwardRequest {
        ServantActivatorObject sao;
        ObjectState new_state = null;
        Servant servant = null;
        synchronized (adapter().global_monitor()) {
            // Marks the request started under the monitor; ObjectDeactivatingWithDeliver's
            // postdispatch shows the matching request_ended.
            adapter().request_started();
            sao = (ServantActivatorObject) m_aom.lookup_object(oid);
            // A request for an unknown id creates an entry, so the state chosen in
            // predispatch_locked can incarnate a servant for it.
            if (sao == null) {
                sao = new ServantActivatorObject(oid);
                m_aom.insert_object(sao, false);
            }
            new_state = sao.predispatch_locked(m_aom,
                                               adapter(),
                                               m_activator);
        }
        // The state returned by the locked step drives this step and the relocked one, and the
        // servant produced here is applied in the relocked step.
        servant = sao.predispatch_unlocked(m_aom,
                                           adapter(),
                                           m_activator,
                                           new_state);
        synchronized (adapter().global_monitor()) {
            sao.predispatch_relocked(m_aom,
                                     adapter(),
                                     m_activator,
                                     servant,
                                     new_state);
        }
        // The entry is the request target, so postresponse gets it back and can cast it.
        return (sao);
    }

    void postresponse(RequestTarget target) {
        ServantActivatorObject sao = (ServantActivatorObject) target;
        sao.postdispatch(m_aom, adapter(), m_activator);
    }
}
