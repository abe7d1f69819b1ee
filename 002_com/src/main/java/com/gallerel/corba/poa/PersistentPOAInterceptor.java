/*
 * Answers server requests itself, never dispatching them to a servant. Each invocation fails with
 * a COMM_FAILURE system exception marked COMPLETED_NO, and each locate request reports the object
 * as present. Both paths end the same way: the reply is written through the callback, and then the
 * callback is completed.
 */
package com.gallerel.corba.poa;

import com.gallerel.corba.IT_Binding.ServerLocateRequestData;
import com.gallerel.corba.IT_Binding.ServerRequestCallback;
import com.gallerel.corba.IT_Binding.ServerRequestData;
import com.gallerel.corba.IT_Binding.ServerRequestInterceptor;
import com.gallerel.corba.art.streamables.SystemExceptionStreamable;

class PersistentPOAInterceptor
extends org.omg.CORBA.LocalObject
implements ServerRequestInterceptor
{
    private final static String PERSISTENT_POA_INTERCEPTOR_NAME = "PersistentPOA";

    public String toString ()
    {
        return "PersistentPOAInterceptor";
    }

    public String name ()
    {
        return PERSISTENT_POA_INTERCEPTOR_NAME;
    }

    /**
     * Names no next interceptor, since this one produces the whole reply itself.
     */
    public ServerRequestInterceptor next_interceptor ()
    {
        return null;
    }

    public void invoke (ServerRequestData request,
                        ServerRequestCallback callback)
    {
        // The minor code and completion status are fixed for every request; COMPLETED_NO tells the
        // client the operation never ran.
        org.omg.CORBA.COMM_FAILURE comm_failure =
            new org.omg.CORBA.COMM_FAILURE(1230243072,
                                   org.omg.CORBA.CompletionStatus.COMPLETED_NO);

        // Set the outgoing exception.
        org.omg.CORBA.Any any = request.orb().create_any();
        SystemExceptionStreamable stream =
            new SystemExceptionStreamable(comm_failure);
        // The streamable lets the Any carry a system exception. The exception is stored on the
        // request before write_outputs, so the reply written next carries it.
        any.insert_Streamable(stream);
        request.set_exception(any, true);

        // Write the reply
        callback.write_outputs(null);

        // Complete the request
        callback.complete();
    }

    public void locate (ServerLocateRequestData request,
                        ServerRequestCallback callback)
    {
        request.set_object_here();
        callback.write_outputs(null);
        callback.complete();
    }
}
