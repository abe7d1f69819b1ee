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

//
// The GIOPServerFactory object is the server-side analogue to the
// GIOPFactory component. In essence it is an InMessageInterceptor factory,
// responsible for producing the incoming next-hop interceptor in a
// chain of such objects.
//
// All GIOPInMessageInterceptorImpl objects which are created by this
// factory register with the out interceptor they were created for,
// for the purpose of sending any messages they create back to the sender.
//
class GIOPServerInMessageInterceptorFactoryImpl
    extends LocalObject
    implements ServerInMessageInterceptorFactory,
               GIOPInterceptorManager
{

    //
    // The name of this interceptor factory
    //
    private static final String GIOP_INTERCEPTOR_NAME = "GIOP";

    //
    // Reference back to the per-ORB state
    //
    private GIOPPerORBState m_per_orb_state;

    //
    // Map of in interceptors, keyed by the transport interceptor
    // of their corresponding out interceptor.
    //
    private Map m_sister_in_interceptor_map;

    //
    // Flag set true if we are shutting down. Affects the return value of
    // the create_interceptors operation.
    //
    private boolean m_shutdown;


    //
    // Class constructor.
    //
    public GIOPServerInMessageInterceptorFactoryImpl(GIOPPerORBState per_orb_state)
    {
        //
        // The per-ORB state
        //
        m_per_orb_state = per_orb_state;

        //
        // The map of interceptors for matching to suitable out interceptors.
        //
        m_sister_in_interceptor_map = new HashMap();
    }

    //
    // Just for help in debugging
    //
    public String toString()
    {
        return "GIOPServerInMessageInterceptorFactoryImpl";
    }

    //
    // The mutex to use for synchronization in this class
    //
    final Object mutex()
    {
        // The factory object itself is the lock, so outside code that synchronizes on this
        // instance contends with these methods.
        return this;
    }

    //
    // Return the name which can be used to instantiate
    // the GIOPServerInMessageInterceptorFactoryImpl into
    // a binding list
    //
    public String name()
    {
        return GIOP_INTERCEPTOR_NAME;
    }

    //
    // Create the next-hop interceptor for the interceptor chain
    //
    public OutMessageInterceptor create_interceptor
    (
        EffectivePolicySet policy_set,
        OutMessageInterceptor out_interceptor,
        WorkQueue work_queue
    )
    {
        //
        // Get the bottom end of the interceptor chain and use it as
        // the key into the map.
        //
        TransportInterceptor transport_interceptor =
            out_interceptor.last_interceptor();

        // The manager treats null from the last factory of a list as a completed binding, so
        // "GIOP" only completes a binding as the last name in its list.
        GIOPInMessageInterceptorImpl next_hop = null;

        synchronized(mutex())
        {
            //
            // Check if we're shutting down
            //
            if (m_shutdown)
            {
                // Once shut down, no interceptor is created, and null is returned exactly as on
                // success.
                return null;
            }

            //
            // GIOP in-message-interceptors always have both sides of
            // the interceptor chain set.
            //
            next_hop =
                new GIOPInMessageInterceptorImpl(m_per_orb_state,
                                                 out_interceptor.last_interceptor(),
                                                 work_queue,
                                                 null,
                                                 this);

            // Keyed by the transport interceptor. A second interceptor for the same transport
            // replaces the first in the map.
            m_sister_in_interceptor_map.put(transport_interceptor,
                                            next_hop);
        }
        //
        // Register the new interceptor with the out interceptor,
        // outside of the lock
        //
        next_hop.register_with_out_interceptor(out_interceptor);

        //
        // A GIOPServerInMessageInterceptor does not return a
        // new next_hop interceptor, as it is the last one in the chain.
        //
        return null;
    }


    //
    // Invoked by an out-bound message interceptor when it closes;
    // drops the corresponding GIOPInMessageInterceptorImpl.
    //
    public void unregister_interceptor
    (
        OutMessageInterceptor out_interceptor
    )
    {
        // Must use the same key as create_interceptor: the last interceptor of the out chain.
        synchronized (mutex()) {
            //
            // Unregister the sister in interceptor
            //
            m_sister_in_interceptor_map.remove(out_interceptor.last_interceptor());
        }

    }

    //
    // Shut down the interceptors created by this factory.
    //
    public void shutdown()
    {
        synchronized (mutex())
        {
            //
            // Indicate to create_interceptor() that we are shutting down
            //
            m_shutdown = true;

            //
            // Ask every interceptor to close when inactive and
            // remove it from our map.
            //
            for (Iterator i = m_sister_in_interceptor_map.entrySet().iterator();
                 i.hasNext(); )
            {
                GIOPInMessageInterceptorImpl in_interceptor =
                    (GIOPInMessageInterceptorImpl) ((Map.Entry) i.next()).getValue();

                // Interceptors are closed lazily and then dropped from the map, so a later
                // unregister_interceptor finds nothing to remove.
                in_interceptor.close_when_inactive();

                i.remove();
            }

        }
    }

    //
    // Internal utility to find the number of active interceptors
    //
    protected final int interceptor_count()
    {
        synchronized (mutex())
        {
            // Counts the map entries, which is zero after shutdown even if some interceptors are
            // still closing.
            return m_sister_in_interceptor_map.size();
        }
    }
}
