package com.gallerel.corba.portable_interceptor;

import com.gallerel.common.flyweight.FlyweightFactory;
import com.gallerel.common.flyweight.FlyweightMap;
import com.gallerel.corba.IT_Binding.ServerRequestInterceptorFactory;

import org.omg.CORBA.LocalObject;
import org.omg.PortableInterceptor.ServerRequestInterceptor;

/**
 * Plays the role of a flyweight factory for server request interceptors:
 * one wrapper interceptor is shared for each combination of portable
 * interceptor and next server request interceptor.
 */
abstract class PIServerRequestInterceptorFactoryBaseImpl
    extends LocalObject
    implements ServerRequestInterceptorFactory, FlyweightFactory
{
    protected PIPerORBStateImpl m_per_orb_state;
    private ServerRequestInterceptor m_portable_interceptor;
    private String m_name;
    private FlyweightMap m_interceptor_table;
    /**
     * A single reused lookup key; it is refilled before each lookup and only
     * touched while the table lock is held.
     */
    private PIServerRequestInterceptorImpl m_interceptor_key;

    PIServerRequestInterceptorFactoryBaseImpl(PIPerORBStateImpl per_orb_state,
                                              ServerRequestInterceptor portable_interceptor,
                                              String name)
    {
        m_per_orb_state = per_orb_state;
        m_portable_interceptor = portable_interceptor;
        m_name = name;
        // The map is given this object, so it calls back here to create entries it is missing.
        m_interceptor_table = new FlyweightMap(this);
        m_interceptor_key = new PIServerRequestInterceptorImpl();
    }

    // ================================================================
    // com.gallerel.corba.IT_Binding.ServerRequestInterceptorFactory Implementation
    // ================================================================

    public String name()
    {
        return m_name;
    }

    /**
     * The chain returned starts at the outermost wrapper, so requests enter
     * at the outermost portable interceptor; with no next interceptor there is
     * nothing to wrap.
     */
    public com.gallerel.corba.IT_Binding.ServerRequestInterceptor get_interceptor(
        com.gallerel.corba.IT_Policy.EffectivePolicySet policies,
        com.gallerel.corba.IT_Binding.ServerRequestInterceptor next)
    {
        if (next == null)
        {
            return null;
        }
        // The shared key is refilled and looked up under the table's lock. Without the lock, two
        // callers could overwrite each other's key between set and get.
        synchronized (m_interceptor_table)
        {
            m_interceptor_key.set(m_per_orb_state, m_portable_interceptor, next);
            PIServerRequestInterceptorImpl wrapper_interceptor =
                (PIServerRequestInterceptorImpl)m_interceptor_table.get(m_interceptor_key);
            // Wrappers are shared per combination, so every caller with the same next interceptor
            // gets the same head.
            return wrapper_interceptor.head_wrapper_interceptor();
        }
    }

    // ================================================================
    // com.gallerel.common.flyweight.FlyweightFactory Implementation
    // ================================================================

    public Object create(Object id)
    {
        return create_interceptor(id);
    }

    /**
     * If the id passed in is the reused m_interceptor_key, the result must not keep that object,
     * because it is refilled on every lookup.
     */
    protected abstract com.gallerel.corba.IT_Binding.ServerRequestInterceptor create_interceptor(Object id);
}
