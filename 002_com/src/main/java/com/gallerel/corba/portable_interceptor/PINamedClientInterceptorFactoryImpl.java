/*
 * Client interceptor factory that takes its name from the wrapped portable interceptor. It builds
 * each client interceptor from a wrapper object by copying that wrapper's per-ORB state, portable
 * interceptor and next interceptor.
 */
package com.gallerel.corba.portable_interceptor;

import com.gallerel.corba.IT_Binding.ClientInterceptor;

import org.omg.PortableInterceptor.ClientRequestInterceptor;

class PINamedClientInterceptorFactoryImpl
    extends PIClientInterceptorFactoryBaseImpl
{

    /**
     * The portable interceptor must be non-null because name() is called on it here; a null name
     * is passed on as is, with no default substituted.
     */
    PINamedClientInterceptorFactoryImpl(
        PIPerORBStateImpl per_orb_state,
        ClientRequestInterceptor portable_interceptor)
    {
        // Simply call through to the base-class constructor.
        //
        super(per_orb_state, portable_interceptor, portable_interceptor.name());
    }


    public String toString()
    {
        return
            new StringBuffer().append("PINamedClientInterceptorFactoryImpl[name=")
                              .append(name())
                              .append("]")
                              .toString();
    }


    // ----------------------------------------------------------------------
    // PIClientInterceptorFactoryBaseImpl Protected Methods
    // ----------------------------------------------------------------------
    protected ClientInterceptor create_interceptor(Object wrapper)
    {
        // The wrapper must be a PIClientStreamRequestInterceptorImpl, because that constructor
        // casts it and copies its per-ORB state, portable interceptor and next interceptor into
        // the new instance.
        return new PIClientStreamRequestInterceptorImpl(wrapper);
    }
}
