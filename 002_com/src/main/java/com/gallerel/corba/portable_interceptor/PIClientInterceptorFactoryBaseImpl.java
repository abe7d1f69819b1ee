/*
 * Supplies the binding layer with client interceptors that run one portable interceptor, shared
 * per next stream request interceptor. get_interceptor narrows the next interceptor and fills a
 * single reusable key with the per-ORB state, the portable interceptor and that next interceptor.
 * It then looks the key up in a FlyweightMap built with this factory, whose create forwards to the
 * subclass's create_interceptor. The caller receives the head of the chain found. The key and the
 * map are touched only while holding the map's lock.
 */
package com.gallerel.corba.portable_interceptor;

import com.gallerel.common.flyweight.FlyweightFactory;
import com.gallerel.common.flyweight.FlyweightMap;
import com.gallerel.corba.IT_Binding.ClientInterceptorFactory;
import com.gallerel.corba.IT_StreamBinding.ClientStreamRequestInterceptor;
import com.gallerel.corba.IT_StreamBinding.ClientStreamRequestInterceptorHelper;

import org.omg.CORBA.LocalObject;
import org.omg.PortableInterceptor.ClientRequestInterceptor;

/**
 * Plays the role of a flyweight factory for ClientInterceptor instances:
 * one wrapper interceptor is shared for each combination of portable
 * interceptor and next stream request interceptor.
 */
abstract class PIClientInterceptorFactoryBaseImpl
    extends LocalObject 
    implements ClientInterceptorFactory, FlyweightFactory
{
    protected PIPerORBStateImpl m_per_orb_state;

    private ClientRequestInterceptor m_portable_interceptor;
    private String m_name;
    private FlyweightMap m_interceptor_table;
    /**
     * One key object is reused for every lookup. It must be set and used only inside the lock on
     * m_interceptor_table, or concurrent callers would overwrite each other's fields.
     */
    private PIClientStreamRequestInterceptorImpl m_interceptor_key;
    
    PIClientInterceptorFactoryBaseImpl(PIPerORBStateImpl per_orb_state,
                                       ClientRequestInterceptor portable_interceptor,
                                       String name)
    {
        m_per_orb_state = per_orb_state;
        m_portable_interceptor = portable_interceptor;
        m_name = name;
        // The map is given this factory, so building a missing entry goes through create and the
        // subclass.
        m_interceptor_table = new FlyweightMap(this);
        m_interceptor_key = new PIClientStreamRequestInterceptorImpl();
    }

    // ================================================================
    // com.gallerel.corba.IT_Binding.ClientInterceptorFactory Implementation
    // ================================================================

    public String name()
    {
        return m_name;
    };

    public boolean validate_policies(com.gallerel.corba.IT_IOR.Profile profile, 
                                     com.gallerel.corba.IT_IOR.IOR ior,
                                     com.gallerel.corba.IT_Policy.EffectivePolicySet effective_policies,
                                     org.omg.CORBA.BooleanSeqHolder rep_ids, 
                                     org.omg.CORBA.AnyHolder policies) 
    {
        // Every policy set is accepted.
        return true;
    };

    public com.gallerel.corba.IT_Binding.ClientInterceptor get_interceptor(com.gallerel.corba.IT_IOR.Profile profile,
                                                                       com.gallerel.corba.IT_IOR.IOR ior,
                                                                       int rep_id,
                                                                       boolean is_call_stub,
                                                                       com.gallerel.corba.IT_Policy.EffectivePolicySet effective_policies,
                                                                       org.omg.TimeBase.UtcT timeout,
                                                                       com.gallerel.corba.IT_Binding.ClientInterceptor next_interceptor,
                                                                       org.omg.CORBA.IntHolder boa_status,
                                                                       org.omg.CORBA.AnyHolder system_exception) 
    throws com.gallerel.corba.IT_Binding.LocationForward
    {
        // A null next interceptor means this factory adds nothing to the chain.
        if (next_interceptor == null)
        {
            return null;
        }

        ClientStreamRequestInterceptor this_stream_request_interceptor = null;
        try
        {
            // narrow throws BAD_PARAM when the next interceptor is not a stream request
            // interceptor. That case is caught so it ends with a null result instead of an
            // exception.
            this_stream_request_interceptor = ClientStreamRequestInterceptorHelper.narrow(next_interceptor);
        }
        catch (org.omg.CORBA.BAD_PARAM ex)
        {
            // nop; narrow() throws this if it can't be cast to this type.
        }
            
        ClientStreamRequestInterceptor ret_interceptor = null;
        if (this_stream_request_interceptor != null)
        {
            // The lock covers both filling the shared key and the map lookup, so no other thread
            // can change the key in between.
            synchronized (m_interceptor_table)
            {
                m_interceptor_key.set(m_per_orb_state,
                                      m_portable_interceptor,
                                      this_stream_request_interceptor);

                PIClientStreamRequestInterceptorImpl wrapper_interceptor = 
                    (PIClientStreamRequestInterceptorImpl)m_interceptor_table.get(m_interceptor_key);
                // The caller gets the head rather than the stored element. For a chain W0..W2
                // whose stored element is W0, the caller receives W2.
                ret_interceptor = wrapper_interceptor.head_wrapper_interceptor();
            }
        }
        else 
        {
            ret_interceptor = null;
        }

        return ret_interceptor;
    }

    // ================================================================
    // com.gallerel.common.flyweight.FlyweightFactory Implementation
    // ================================================================
    
    public Object create(Object id)
    {
        // The id passed here is the key filled in get_interceptor.
        return create_interceptor(id);
    }

    /**
     * Implementations must return a PIClientStreamRequestInterceptorImpl with its head wrapper
     * set. get_interceptor casts the stored value to that class and calls head_wrapper_interceptor
     * on it.
     */
    protected abstract com.gallerel.corba.IT_Binding.ClientInterceptor create_interceptor(Object id);
}
