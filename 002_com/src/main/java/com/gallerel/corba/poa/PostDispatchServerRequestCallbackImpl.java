/*
 * Wraps a server request callback so that the object handler's postdispatch step runs just before
 * the reply outputs are written. The step is skipped if the stream response handler has already
 * run it and called already_post_dispatched. Reading inputs and completion pass straight through
 * to the wrapped callback.
 */
package com.gallerel.corba.poa;

import com.gallerel.corba.IT_Binding.ServerRequestCallback;
import com.gallerel.corba.IT_Binding.ServerRequestData;
import com.gallerel.corba.IT_Binding.TargetContext;
import com.gallerel.corba.art.streamables.SystemExceptionStreamable;

class PostDispatchServerRequestCallbackImpl
    extends org.omg.CORBA.LocalObject
    implements ServerRequestCallback
{
    ServerRequestData     m_data;
    ServerRequestCallback m_callback;
    ObjectHandler         m_obj_handler;
    RequestTarget         m_target;
    byte[]                m_oid;

    /**
     * False until the stream request wrapper has run postdispatch itself; it then prevents a
     * second postdispatch in write_outputs.
     */
    boolean         m_already_post_dispatched;

    PostDispatchServerRequestCallbackImpl (
                                               ServerRequestData data,
                                               ServerRequestCallback callback,
                                               ObjectHandler obj_handler,
                                               RequestTarget target,
                                               byte[] oid)
    {
        m_data              = data;
        m_callback          = callback;
        m_obj_handler       = obj_handler;
        m_target            = target;
        m_oid               = oid;
    }

    public void read_inputs (TargetContext ctx)
    {
        m_callback.read_inputs(ctx);
    }

    public void write_outputs (TargetContext ctx)
    {
        // Postdispatch runs before the downstream write, so any exception it raises is already set
        // on the request when the outputs are written.
        if (! m_already_post_dispatched)
        {
            try
            {
                m_obj_handler.postdispatch(m_target,
                                           m_oid,
                                           m_data.operation());
            }
            catch (org.omg.CORBA.SystemException ex)
            {
                // Set the outgoing exception.
                org.omg.CORBA.Any any = m_data.orb().create_any();
                // A system exception from postdispatch is not propagated. It is turned into the
                // request's outgoing exception, and the outputs are still written below.
                SystemExceptionStreamable stream =
                    new SystemExceptionStreamable(ex);
                any.insert_Streamable(stream);
                m_data.set_exception(any, true);
            }
        }

        m_callback.write_outputs(ctx);
    }

    public void complete ()
    {
        m_callback.complete();
    }

    void already_post_dispatched ()
    {
        m_already_post_dispatched = true;
    }
}
