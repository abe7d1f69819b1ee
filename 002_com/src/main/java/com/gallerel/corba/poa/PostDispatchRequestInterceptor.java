/*
 * Dispatches an incoming request to its target servant. It wraps the callback, and for
 * stream-based servants also the request data, so that the object handler's postdispatch step runs
 * as the reply is produced. A RequestContext is pushed onto the thread context for the whole
 * dispatch and cleared in a finally block, so current-request lookups see this request and the
 * thread is restored even if dispatch throws. Stream servants reach postdispatch through the
 * wrapped response handler, which then marks the callback so that write_outputs does not repeat
 * it.
 */
package com.gallerel.corba.poa;

import com.gallerel.corba.IT_Binding.ServerRequestCallback;
import com.gallerel.corba.IT_Binding.ServerRequestData;
import com.gallerel.corba.IT_Binding.ThreadContext;
import com.gallerel.corba.IT_StreamBinding.ServerStreamRequestData;

import org.omg.PortableServer.Servant;

public class PostDispatchRequestInterceptor
    extends SimpleRequestInterceptor
{
    // ----------------------------------------------------------------------
    // Construction and initialization
    // ----------------------------------------------------------------------

    PostDispatchRequestInterceptor (POAImpl adapter,
                                    ObjectHandler obj_handler)
    {
        super(adapter, obj_handler);
    }

    // ----------------------------------------------------------------------
    // RequestInterceptor implementation
    // ----------------------------------------------------------------------

    public void invoke (ServerRequestData request,
                        ServerRequestCallback callback)
    {
        // The adapter extracts the object id from the key. The same id feeds the context, the
        // target lookup and both wrappers.
        byte[] oid = m_adapter.extract_object_id(request.object_key());

        ThreadContext tc = request.thread_context();
        // Declared outside the try so that the finally block clears only a context that was
        // actually constructed.
        RequestContext ctx = null;
        try
        {
            // The servant is not known yet, so the context starts with null and gets the servant
            // once a target is found.
            ctx = new RequestContext(m_adapter.get_orb(),
                                     m_adapter,
                                     oid,
                                     null,
                                     tc);

            // Returns the target to dispatch to, or null if there is none.
            RequestTarget target = predispatch(request, callback, oid);

            // With no target nothing is dispatched, but the original callback is still completed
            // below.
            if (target != null)
            {
                Servant servant = target.servant();
                ctx.set_servant(servant);
                PostDispatchServerRequestCallbackImpl pdcb =
                    new PostDispatchServerRequestCallbackImpl(
                                                      request,
                                                      callback,
                                                      m_obj_handler,
                                                      target,
                                                      oid);
                ServerRequestData my_request = null;

                // InvokeHandler servants reply through a ResponseHandler, so the request must be
                // stream data; the cast requires the incoming data to implement
                // ServerStreamRequestData.
                if (servant instanceof org.omg.CORBA.portable.InvokeHandler)
                {
                    // Upconvert to a stream data
                    my_request =
                        new PostDispatchServerStreamRequestDataImpl(
                                                        (ServerStreamRequestData) request,
                                                        pdcb,
                                                        m_obj_handler,
                                                        target,
                                                        oid);
                }
                else
                {
                    // Other servants see the request unchanged, and postdispatch then runs only
                    // inside the wrapper callback's write_outputs.
                    my_request = request;
                }

                dispatch_request(my_request,
                                 pdcb,
                                 oid,
                                 target);
            }

            // The original callback is completed here, after dispatch returns, whether or not a
            // target was found.
            callback.complete();
        }
        finally
        {
            if (ctx != null)
            {
                // Reverses the constructor's set and push on the thread context, so nested or
                // later requests on this thread see the earlier state.
                ctx.clear();
            }
        }
    }
}
