/*
 * Builds client interceptor chains under one shared name: a wrapper made from the lookup key,
 * followed by the portable client interceptors added later. create_interceptor wraps the innermost
 * element once per added interceptor, in insertion order. It then records the outermost wrapper in
 * the innermost element and returns the innermost.
 */
package com.gallerel.corba.portable_interceptor;

import java.util.Iterator;
import java.util.LinkedList;

import org.omg.PortableInterceptor.ClientRequestInterceptor;

class PIAnonymousClientInterceptorFactoryImpl 
    extends PIClientInterceptorFactoryBaseImpl
{
    private static final String ANONYMOUS_PORTABLE_INTERCEPTOR_NAME =
        "AnonymousPortableInterceptors";

    /**
     * Kept in insertion order. A chain is built only when create_interceptor runs, so an
     * interceptor added afterwards is missing from chains built before.
     */
    LinkedList m_subsequent_portable_interceptors;

    PIAnonymousClientInterceptorFactoryImpl(PIPerORBStateImpl per_orb_state,
                                            ClientRequestInterceptor portable_interceptor)
    {
        super(per_orb_state, portable_interceptor,
              ANONYMOUS_PORTABLE_INTERCEPTOR_NAME);

        m_subsequent_portable_interceptors = new LinkedList();
    }

    // ================================================================
    // java.lang.Object Implementation
    // ================================================================

    public String toString()
    {
        return "PIAnonymousClientInterceptorFactoryImpl";
    }

    // ================================================================
    // PIClientInterceptorFactoryBaseImpl Overrides
    // ================================================================

    protected void add_client_request_interceptor(ClientRequestInterceptor pi)
    {
        m_subsequent_portable_interceptors.add(pi);
    }

    protected com.gallerel.corba.IT_Binding.ClientInterceptor create_interceptor(Object id)
    {
        // This element is made from the lookup key alone and is the one returned.
        PIClientStreamRequestInterceptorImpl new_impl1 = new PIClientStreamRequestInterceptorImpl(id);

        PIClientStreamRequestInterceptorImpl new_impl2 = new_impl1;        
        PIClientStreamRequestInterceptorImpl intermediate_impl = new_impl2;

        Iterator iter = m_subsequent_portable_interceptors.iterator();

        while (iter.hasNext())
        {
            ClientRequestInterceptor portable_interceptor = (ClientRequestInterceptor)iter.next();
            
            // new_impl1 keeps the current outermost element so that the next wrapper encloses it.
            // For added interceptors [P1, P2]: W0 from id, W1 wraps W0 with P1, W2 wraps W1 with
            // P2.
            new_impl1 = new_impl2;
            new_impl2 = new PIClientStreamRequestInterceptorImpl(m_per_orb_state,
                                                                 portable_interceptor,
                                                                 new_impl1);
        }

        // The first interceptor remembers the outermost wrapper of the chain
        intermediate_impl.head_wrapper_interceptor(new_impl2);

        return intermediate_impl;
    }
}
