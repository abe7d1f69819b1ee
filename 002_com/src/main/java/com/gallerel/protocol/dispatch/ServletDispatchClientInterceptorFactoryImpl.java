/*
 * Hands out servlet dispatch interceptors on both sides of the ORB. create_interceptor builds a
 * new one for a server binding chain. get_interceptor builds a client one only for an MC profile
 * and caches it per transport chain end. The cache is a map guarded by the factory's own monitor,
 * which unregister_interceptor also uses when it drops an entry by value. A shutdown flag, set by
 * the per-ORB state, makes later get_interceptor calls return null.
 */
package com.gallerel.protocol.dispatch;

import com.gallerel.common.concurrency.SynchronizedBoolean;
import com.gallerel.corba.IT_Binding.ClientInterceptor;
import com.gallerel.corba.IT_Binding.ClientInterceptorFactory;
import com.gallerel.corba.IT_Binding.LocationForward;
import com.gallerel.corba.IT_IOR.IOR;
import com.gallerel.corba.IT_IOR.MCProfile;
import com.gallerel.corba.IT_IOR.Profile;
import com.gallerel.corba.IT_Policy.EffectivePolicySet;
import com.gallerel.protocol.interceptors.ServerInterceptorFactory;
import com.gallerel.protocol.interceptors.TransportInterceptor;

import java.util.HashMap;
import java.util.Map;

import org.omg.CORBA.AnyHolder;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.BooleanSeqHolder;
import org.omg.CORBA.IntHolder;
import org.omg.CORBA.LocalObject;
import org.omg.TimeBase.UtcT;

class ServletDispatchClientInterceptorFactoryImpl
        extends LocalObject
        implements ClientInterceptorFactory, ServerInterceptorFactory
{
    /**
     * Same value that name() returns; the server factory manager stores this factory under it, so
     * binding lists must use this exact spelling.
     */
    private static final String SERVLET_DISPATCH_INTERCEPTOR_NAME = "SERVLET-DISPATCH";
    
    private ServletDispatchPerORBState m_per_orb_state;

    /**
     * Avoid creating multiple client interceptors for the same connector
     */
    private Map m_client_interceptor_table;    // TransportInterceptor -> ClientInterceptor

    /**
     * Checked both before and inside the mutex in get_interceptor; nothing in this class ever
     * clears it once set.
     */
    private SynchronizedBoolean m_shutdown;
    
    ServletDispatchClientInterceptorFactoryImpl(
                                       ServletDispatchPerORBState per_orb_state
                                       )
    {
        m_per_orb_state = per_orb_state;
        m_client_interceptor_table = new HashMap();
        m_shutdown = new SynchronizedBoolean(false);
        return;
    }

    public String toString()
    {
        return "ServletDispatchClientInterceptorFactoryImpl";
    }

    /**
     * All access to m_client_interceptor_table locks on the factory itself, so any other code that
     * synchronizes on this instance shares the same lock.
     */
    final Object mutex()
    {
        return this;
    }
    
    /**
     *  this is the method inherited from the
     *  ServerInterceptorFactory interface.
     */
    public TransportInterceptor create_interceptor(
                                    EffectivePolicySet policies,
                                    TransportInterceptor next)
    {
        // Server-side chains get a new interceptor on every call: nothing is cached and the
        // shutdown flag is not consulted. The new interceptor registers itself with next in its
        // constructor.
        return new ServletDispatchTransportInterceptorImpl(m_per_orb_state, next, policies, this);
    }
    
    /**
     * returns the name of the interceptor
     */
    public String name()
    {
        return SERVLET_DISPATCH_INTERCEPTOR_NAME;
    }

    /**
     * Only MC profiles are accepted.
     */
    public boolean validate_policies(
                                    Profile profile,
                                    IOR ior,
                                    EffectivePolicySet policies,
                                    BooleanSeqHolder in_use,
                                    AnyHolder policies_2_1)
    {
        // Only the profile type decides; the IOR, policies and holders are ignored, and a null
        // profile also fails the instanceof test.
        boolean result = (profile != null) && (profile instanceof MCProfile);
        return result;
    }

    public boolean validate_policies(
                                  Profile profile,
                                  EffectivePolicySet policies,
                                  BooleanSeqHolder in_use,
                                  AnyHolder policies_2_1)
    {
        // same check as the other validate_policies
        return (profile != null) && (profile instanceof MCProfile);
    }

    public ClientInterceptor get_interceptor(Profile profile,
                                             IOR ior,
                                             int permit_local,
                                             boolean in_no_service_context,
                                             EffectivePolicySet policies,
                                             UtcT reply_timeout,
                                             ClientInterceptor next,
                                             IntHolder profile_index_hint,
                                             AnyHolder policies_2_1)
                                                 throws LocationForward
    {
        // Quick exit without taking the lock once shut down; the flag is read again under the lock
        // because shutdown() may run in between.
        if (m_shutdown.get())
        {
            return null;
        }

        if (next == null)
        {
            throw new BAD_PARAM();
        }

        MCProfile mc_profile = null;

        if (next instanceof TransportInterceptor)
        {
            TransportInterceptor next_ti = (TransportInterceptor) next;
            // Keyed by the end of the transport chain, so two calls whose chains lead to the same
            // last interceptor share one client interceptor, built from the first call's next_ti
            // and policies.
            TransportInterceptor target = next_ti.last_interceptor();

            ClientInterceptor ti = null;
            synchronized (mutex())
            {
                if (m_shutdown.get())
                {
                    return null;
                }
                
                ti = (ClientInterceptor) m_client_interceptor_table.get(target);
                if (ti == null)
                {
                    ti = new ServletDispatchTransportInterceptorImpl(m_per_orb_state, next_ti, policies, this);
                    // It is stored under the same key that lookups use, so the entry is reused.
                    m_client_interceptor_table.put(target, ti);
                }
            }
            return ti;
        }
        // Only transport interceptors can be wrapped; any other kind of next is rejected.
        throw new BAD_PARAM();
    }

    /**
     * Avoid hanging onto unused interceptors, need to unregister
     * dead interceptors 
     */
    void unregister_interceptor(ServletDispatchTransportInterceptorImpl ti)
    {
        // Runs under the mutex, like get_interceptor.
        synchronized (mutex())
        {
            // Removes by value, so the caller needs no key; only the first entry mapping to ti is
            // dropped, and an interceptor not in the table leaves it unchanged.
            m_client_interceptor_table.values().remove(ti);
        }
    }

    void shutdown()
    {
        // Interceptors already cached stay in the table; only later get_interceptor calls are
        // affected.
        m_shutdown.set(true);
    }

    private ServletDispatchPerORBState per_orb_state()
    {
        return m_per_orb_state;
    }
    
}
