package com.gallerel.corba.giop;

import com.gallerel.corba.IT_GIOP_Binding.OutMessageInterceptor;
import com.gallerel.corba.IT_GIOP_Binding.ServerInMessageInterceptorFactory;
import com.gallerel.corba.IT_GIOP_Binding.TransportInterceptor;
import com.gallerel.corba.IT_Policy.EffectivePolicySet;
import com.gallerel.corba.IT_WorkQueue.WorkQueue;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.omg.CORBA.LocalObject;

/**
 * Factory that attaches a GIOP in-interceptor to the transport and returns null. When it is last
 * in a chain, GIOPServerFactoryManagerImpl.get_server_binding treats that null as the chain being
 * complete.
 */
class GIOPServerInMessageInterceptorFactoryImpl extends LocalObject
                                                 implements ServerInMessageInterceptorFactory, GIOPInterceptorManager {

    private static final String GIOP_INTERCEPTOR_NAME = "GIOP";

    private GIOPPerORBState m_per_orb_state;

    // In-interceptors keyed by their transport interceptor, kept so that
    // they can be closed on shutdown.
    private Map m_sister_in_interceptor_map;
    private boolean m_shutdown;

    public GIOPServerInMessageInterceptorFactoryImpl(GIOPPerORBState orb_state) {
        m_per_orb_state = orb_state;
        m_sister_in_interceptor_map = new HashMap();
    }

    public String toString() {
        return "GIOPServerInMessageInterceptorFactoryImpl";
    }

    /**
     * All access to the map and the shutdown flag locks this object.
     */
    final Object mutex() {
        return this;
    }

    public String name() {
        return GIOP_INTERCEPTOR_NAME;
    }

    /**
     * Creates a GIOP in-interceptor for the transport of the given out
     * interceptor and registers it with that out interceptor. Always returns
     * <code>null</code>.
     */
    public OutMessageInterceptor create_interceptor(EffectivePolicySet policy_set,
            OutMessageInterceptor in_interceptor, WorkQueue work_queue) {
        // Capture the TransportInterceptor to key the new interceptor, so
        // that it can be closed when the ORB is shut down.
        TransportInterceptor transport_interceptor = in_interceptor.last_interceptor();
        GIOPInMessageInterceptorImpl interceptor = null;

        synchronized (mutex()) {
            if (m_shutdown) {
                // Being shut down - can't create an interceptor
                return null;
            }
            // Create an interceptor for processing incoming client Requests.
            interceptor = new GIOPInMessageInterceptorImpl(m_per_orb_state, in_interceptor.last_interceptor(),
                    work_queue, null, this);
            // A second interceptor for the same transport replaces the earlier entry.
            m_sister_in_interceptor_map.put(transport_interceptor, interceptor);
        }
        // This runs outside the lock. The entry is already in the map, so shutdown can still reach
        // this interceptor.
        interceptor.register_with_out_interceptor(in_interceptor);
        return null;
    }

    /**
     * Removes the in-interceptor recorded for the transport of the given
     * out interceptor.
     */
    public void unregister_interceptor(OutMessageInterceptor out_interceptor) {
        synchronized (mutex()) {
            // Keyed by the transport, matching the key used in create_interceptor.
            m_sister_in_interceptor_map.remove(out_interceptor.last_interceptor());
        }
    }

    public void shutdown() {
        synchronized (mutex()) {
            // No new GIOPInMessageInterceptorImpl objects can be created,
            // and existing ones are closed once inactive.
            m_shutdown = true;
            Iterator i = m_sister_in_interceptor_map.entrySet().iterator();
            while (i.hasNext()) {
                GIOPInMessageInterceptorImpl intercep = (GIOPInMessageInterceptorImpl) ((Map.Entry) i.next())
                        .getValue();
                intercep.close_when_inactive();
                // Removing through the iterator empties the map without a
                // ConcurrentModificationException, so interceptor_count is 0 afterwards.
                i.remove();
            }
        }
    }

    // ===============================================================
    // List of protected implementation methods
    // ===============================================================
    protected final int interceptor_count() {
        synchronized (mutex()) {
            return m_sister_in_interceptor_map.size();
        }
    }
}
