/*
 * Server counterpart of the named client factory. It registers under the name reported by the
 * portable server interceptor and turns each wrapper object it is given into a new
 * PIServerRequestInterceptorImpl. All other factory behaviour sits in the base class, which
 * receives the per-ORB state, the interceptor and its name.
 */
package com.gallerel.corba.portable_interceptor;

import org.omg.PortableInterceptor.ServerRequestInterceptor;

class PINamedServerRequestInterceptorFactoryImpl
    extends PIServerRequestInterceptorFactoryBaseImpl
{
    // ----------------------------------------------------------------------
    // PINamedServerRequestInterceptorFactoryImpl Package-Private Methods
    // ----------------------------------------------------------------------
    PINamedServerRequestInterceptorFactoryImpl(
        PIPerORBStateImpl per_orb_state,
        ServerRequestInterceptor portable_interceptor)
    {
        // Simply call through to the base-class constructor.
        //
        super(per_orb_state, portable_interceptor, portable_interceptor.name());
    }
    // ----------------------------------------------------------------------
    // PINamedServerRequestInterceptorFactoryImpl Public Methods
    // ----------------------------------------------------------------------
    public String toString()
    {
        // The name comes from the base class, so it shows whatever portable_interceptor.name()
        // returned at construction, including null.
        return
            new StringBuffer()
                  .append("PINamedServerRequestInterceptorFactoryImpl[name=")
                  .append(name())
                  .append("]")
                  .toString();
    }


    // ----------------------------------------------------------------------
    // PIServerRequestInterceptorFactoryBaseImpl Protected Methods
    // ----------------------------------------------------------------------
    protected com.gallerel.corba.IT_Binding.ServerRequestInterceptor create_interceptor(
        Object wrapper)
    {
        // The wrapper object goes to the server interceptor constructor untouched, and that
        // constructor decides how the object is interpreted.
        return new PIServerRequestInterceptorImpl(wrapper);
    }
}
