/*
 * Server-side counterpart of the anonymous client factory. Each chain starts with an element built
 * from the lookup key. One PIServerRequestInterceptorImpl is then layered per added portable
 * interceptor, in the order added. The caller gets the innermost element, which holds a reference
 * to the outermost.
 */
package com.gallerel.corba.portable_interceptor;

import java.util.Iterator;
import java.util.LinkedList;

import org.omg.PortableInterceptor.ServerRequestInterceptor;

/**
 * Factory that chains the subsequently added portable server request
 * interceptors into one wrapper chain.
 */ 
class PIAnonymousServerRequestInterceptorFactoryImpl 
    extends PIServerRequestInterceptorFactoryBaseImpl
{
    private static final String ANONYMOUS_PORTABLE_INTERCEPTOR_NAME = 
        "AnonymousPortableInterceptors";

    /**
     * Insertion order decides nesting: the last interceptor added ends up outermost. A chain sees
     * only interceptors added before create_interceptor built it.
     */
    LinkedList m_subsequent_portable_interceptors;

    PIAnonymousServerRequestInterceptorFactoryImpl(PIPerORBStateImpl per_orb_state,
                                                   ServerRequestInterceptor portable_interceptor)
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
        return "PIAnonymousServerRequestInterceptorFactoryImpl";
    }

    // ================================================================
    // PIServerRequestInterceptorFactoryBaseImpl Overrides
    // ================================================================

    protected void add_server_request_interceptor(ServerRequestInterceptor pi)
    {
        m_subsequent_portable_interceptors.add(pi);
    }

    protected com.gallerel.corba.IT_Binding.ServerRequestInterceptor create_interceptor(Object id)
    {
        // Made from the lookup key alone; this element is returned and knows the head of the
        // chain.
        PIServerRequestInterceptorImpl new_impl1 = new PIServerRequestInterceptorImpl(id);
        PIServerRequestInterceptorImpl new_impl2 = new_impl1;
        PIServerRequestInterceptorImpl intermediate_impl = new_impl2;
    
        Iterator iter = m_subsequent_portable_interceptors.iterator();
        while (iter.hasNext()) 
        {
            ServerRequestInterceptor portable_interceptor = (ServerRequestInterceptor)iter.next();
            
            // Before each step, new_impl1 takes the current outermost element for the new wrapper
            // to enclose. With three added interceptors, the loop runs three times and the fourth
            // element built is the head.
            new_impl1 = new_impl2;
            new_impl2 = new PIServerRequestInterceptorImpl(m_per_orb_state,
                                                           portable_interceptor,
                                                           new_impl1);
        }

        // The first interceptor remembers the outermost wrapper of the chain
        intermediate_impl.head_wrapper_interceptor(new_impl2);
            
        return intermediate_impl;
    }
}
