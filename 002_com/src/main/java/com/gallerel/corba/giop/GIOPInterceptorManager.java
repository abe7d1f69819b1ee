package com.gallerel.corba.giop;

import com.gallerel.corba.IT_GIOP_Binding.OutMessageInterceptor;

//
// This interface is used to manage the interceptors a factory
// has created.
//
public interface GIOPInterceptorManager
{
    //
    // An out interceptor has notified the factory that it has been
    // closed. The factory can then drop the registration.
    //
    public void unregister_interceptor
    (
        OutMessageInterceptor interceptor
    );

    //
    // A notification that the factory's interceptors should
    // gracefully close down when possible.
    //
    public void shutdown();

}
