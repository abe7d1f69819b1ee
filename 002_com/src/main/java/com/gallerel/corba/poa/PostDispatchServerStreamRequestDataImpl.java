/*
 * Wraps a stream-based server request so that a servant's InvokeHandler receives this object as
 * its ResponseHandler. Almost every accessor delegates to the downstream request data. The
 * interception happens in createReply and createExceptionReply. Each runs the object handler's
 * postdispatch step, lets the downstream response handler create the real reply stream, keeps that
 * stream for reply_stream, and tells the paired callback that postdispatch has already happened.
 * This order means postdispatch finishes before the servant marshals any reply, and the callback's
 * later write_outputs skips it.
 */
package com.gallerel.corba.poa;

import com.gallerel.corba.IT_Binding.ServerRequestStatus;
import com.gallerel.corba.IT_StreamBinding.ServerStreamRequestData;
import com.gallerel.corba.art.streamables.SystemExceptionStreamable;

import org.omg.CORBA.portable.ResponseHandler;

class PostDispatchServerStreamRequestDataImpl
    extends org.omg.CORBA.LocalObject
    implements ServerStreamRequestData,
               org.omg.CORBA.portable.ResponseHandler
{
    /**
     * The original stream request; all request state except the created reply stream lives there.
     */
    private ServerStreamRequestData m_down_stream_data;
    /**
     * Paired callback that must be told once postdispatch has run here, so it does not run again.
     */
    private PostDispatchServerRequestCallbackImpl m_request_callback;
    private ObjectHandler m_obj_handler;
    private RequestTarget m_target;
    private byte[] m_oid;
    /**
     * Null until createReply or createExceptionReply runs. It is the stream returned to the
     * servant.
     */
    private org.omg.CORBA.portable.OutputStream m_reply_stream;

    PostDispatchServerStreamRequestDataImpl (ServerStreamRequestData down_stream_data,
                                             PostDispatchServerRequestCallbackImpl request_callback,
                                             ObjectHandler obj_handler,
                                             RequestTarget target,
                                             byte[] oid)
    {
         m_down_stream_data = down_stream_data;
         m_request_callback = request_callback;
         m_obj_handler = obj_handler;
         m_target = target;
         m_oid = oid;
    }

    // ORB
    public org.omg.CORBA.ORB orb ()
    {
        return m_down_stream_data.orb();
    }

    // Object key
    public byte[] object_key ()
    {
        return m_down_stream_data.object_key();
    }

    // Operation
    public String operation ()
    {
        return m_down_stream_data.operation();
    }

    public com.gallerel.corba.IT_Policy.EffectivePolicySet policies ()
    {
        return m_down_stream_data.policies();
    }

    public org.omg.IOP.ServiceContext[] request_contexts ()
    {
        return m_down_stream_data.request_contexts();
    }

    public org.omg.IOP.ServiceContext[] reply_contexts ()
    {
        return m_down_stream_data.reply_contexts();
    }

    public void reply_contexts (org.omg.IOP.ServiceContext[] reply_contexts)
    {
        m_down_stream_data.reply_contexts(reply_contexts);
    }

    public com.gallerel.corba.IT_Binding.ThreadContext thread_context ()
    {
        return m_down_stream_data.thread_context();
    }

    public org.omg.CORBA.Context client_context ()
    {
        return m_down_stream_data.client_context();
    }

    public ServerRequestStatus status ()
    {
        return m_down_stream_data.status();
    }

    public org.omg.CORBA.NVList arguments ()
    {
        return m_down_stream_data.arguments();
    }

    public void arguments (org.omg.CORBA.NVList arguments)
    {
        m_down_stream_data.arguments(arguments);
    }

    public org.omg.CORBA.Any result ()
    {
        return m_down_stream_data.result();
    }

    public void result (org.omg.CORBA.Any result)
    {
        m_down_stream_data.result(result);
    }

    public org.omg.CORBA.Any except ()
    {
        return m_down_stream_data.except();
    }

    public com.gallerel.corba.IT_IOR.IOR forward_ior ()
    {
        return m_down_stream_data.forward_ior();
    }

    // Overall request duration
    public org.omg.TimeBase.UtcT request_end_time ()
    {
        return m_down_stream_data.request_end_time();
    }

    public org.omg.TimeBase.UtcT reply_end_time ()
    {
        return m_down_stream_data.reply_end_time();
    }

    public byte[] requesting_principal ()
    {
        throw new org.omg.CORBA.NO_IMPLEMENT();
    }

    public boolean response_expected ()
    {
        throw new org.omg.CORBA.NO_IMPLEMENT();
    }

    public short sync_scope ()
    {
        throw new org.omg.CORBA.NO_IMPLEMENT();
    }

    public void set_success ()
    {
         m_down_stream_data.set_success();
    }


    public void set_exception (org.omg.CORBA.Any exception, boolean user)
    {
        m_down_stream_data.set_exception(exception, user);
    }

    public void set_forward_ior (com.gallerel.corba.IT_IOR.IOR ior, boolean permanent)
    {
        m_down_stream_data.set_forward_ior(ior, permanent);
    }

    public com.gallerel.corba.IT_CORBA.InStream request_stream ()
    {
        return m_down_stream_data.request_stream();
    }

    public com.gallerel.corba.IT_CORBA.OutStream reply_stream ()
    {
        // Returns null if neither reply-creating method has been called yet.
        return (com.gallerel.corba.IT_CORBA.OutStream) m_reply_stream;
    }

    public ResponseHandler response_handler ()
    {
        // Returning this object rather than the downstream handler is what routes the servant's
        // reply creation through postdispatch below.
        return this;
    }

    public org.omg.CORBA.portable.OutputStream createReply ()
    {
        // Cleared first, so that if postdispatch or the downstream createReply throws,
        // reply_stream does not hand out a stream from an earlier call.
        m_reply_stream = null;

        try
        {
            // Postdispatch runs before any reply stream exists. A system exception it raises is
            // recorded on the request as the outgoing exception instead of reaching the servant.
            m_obj_handler.postdispatch(m_target,
                                       m_oid,
                                       m_down_stream_data.operation());
        }
        catch (org.omg.CORBA.SystemException ex)
        {
            // Set the outgoing exception.
            org.omg.CORBA.Any any = m_down_stream_data.orb().create_any();
            SystemExceptionStreamable stream =
                new SystemExceptionStreamable(ex);
            any.insert_Streamable(stream);
            m_down_stream_data.set_exception(any, true);
        }

        // The stream still comes from the downstream response handler even when postdispatch
        // raised an exception above.
        m_reply_stream = m_down_stream_data.response_handler().createReply();
        // Set only after the downstream stream exists. If the downstream createReply throws, the
        // flag stays clear and the callback's write_outputs runs postdispatch instead.
        m_request_callback.already_post_dispatched();

        return m_reply_stream;
    }

    /**
     * Same sequence as createReply, used when the servant replies with a user exception.
     */
    public org.omg.CORBA.portable.OutputStream createExceptionReply ()
    {
        m_reply_stream = null;

        try
        {
            m_obj_handler.postdispatch(m_target,
                                       m_oid,
                                       m_down_stream_data.operation());
        }
        catch (org.omg.CORBA.SystemException ex)
        {
            // Set the outgoing exception.
            org.omg.CORBA.Any any = m_down_stream_data.orb().create_any();
            SystemExceptionStreamable stream =
                new SystemExceptionStreamable(ex);
            any.insert_Streamable(stream);
            m_down_stream_data.set_exception(any, true);
        }

        m_reply_stream = m_down_stream_data.response_handler().createExceptionReply();

        m_request_callback.already_post_dispatched();

        return m_reply_stream;
    }
}
