/*
 * Carries one incoming GIOP 1.0 or 1.1 server request from unmarshalling to reply. The constructor
 * binds a new thread context to the request stream's version and interceptors. read_inputs then
 * fills the caller-supplied NVList, and any client context that follows it, from the request
 * stream. The dispatcher records the outcome through set_success, set_exception, set_forward_ior
 * or result, and write_outputs turns m_status into a Reply header and body. Stream-based skeletons
 * instead call createReply or createExceptionReply, which write the header at once and mark the
 * stream so complete flushes it; complete then notifies the in interceptor and the server binding.
 */
package com.gallerel.corba.giop;

import com.gallerel.common.time.UTCUtility;
import com.gallerel.corba.IT_Binding.ServerRequestStatus;
import com.gallerel.corba.IT_Binding.TargetContext;
import com.gallerel.corba.IT_Binding.ThreadContext;
import com.gallerel.corba.IT_CORBA.OutStream;
import com.gallerel.corba.IT_GIOP_Binding.OutMessageInterceptor;
import com.gallerel.corba.IT_IOR.IOR;
import com.gallerel.corba.IT_Policy.EffectivePolicySet;
import com.gallerel.corba.IT_StreamBinding.ServerStreamRequest;
import com.gallerel.corba.art.binding.ThreadContextImpl;
import com.gallerel.corba.art.cdr.OutStreamImpl;

import org.omg.CORBA.LocalObject;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.IOP.ServiceContext;
import org.omg.IOP.ServiceContextHelper;
import org.omg.TimeBase.UtcT;

class GIOP_1_0_ServerStreamRequestImpl
    extends LocalObject
    implements ServerStreamRequest, ResponseHandler
{
    public String toString()
    {
        return "GIOP_1_0_ServerStreamRequestImpl";
    }

    public org.omg.CORBA.ORB orb()
    {
        return m_per_orb_state.orb();
    }

    public byte[] object_key()
    {
        return m_object_key;
    }

    public String operation()
    {
        return m_operation;
    }

    public EffectivePolicySet policies()
    {
        return m_server_binding.policies();
    }

    public ServiceContext[] request_contexts()
    {
        return m_request_contexts;
    }

    public ServiceContext[] reply_contexts()
    {
        return m_reply_contexts;
    }

    public void reply_contexts(ServiceContext[] reply_contexts)
    {
        m_reply_contexts = reply_contexts;
    }

    public ThreadContext thread_context()
    {
        return m_thread_context;
    }

    public org.omg.CORBA.Context client_context()
    {
        return m_client_context;
    }

    public com.gallerel.corba.IT_CORBA.InStream request_stream()
    {
        return m_request_stream;
    }

    public com.gallerel.corba.IT_CORBA.OutStream reply_stream()
    {
        return m_reply_stream;
    }

    /**
     * Returns this object, so the streams handed out by createReply and createExceptionReply share
     * m_status and m_reply_stream with write_outputs and complete.
     */
    public ResponseHandler response_handler()
    {
        return this;
    }

    public ServerRequestStatus status()
    {
        return m_status;
    }

    public org.omg.CORBA.NVList arguments()
    {
        return m_arguments;
    }

    public void arguments(org.omg.CORBA.NVList arguments)
    {
        m_arguments = arguments;
    }

    public org.omg.CORBA.Any result()
    {
        return m_result;
    }

    public void result(org.omg.CORBA.Any result)
    {
        m_result = result;
    }

    public org.omg.CORBA.Any except()
    {
        return m_except;
    }

    public IOR forward_ior()
    {
        return m_forward_ior;
    }

    public UtcT request_end_time()
    {
        return m_request_end_time;
    }

    public UtcT reply_end_time()
    {
        return m_reply_end_time;
    }

    public boolean response_expected()
    {
        return !m_oneway;
    }

    /**
     * Derived only from m_oneway: 0 for a oneway request, 3 for any other.
     */
    public short sync_scope()
    {
        return m_oneway ? (short) 0
                        : (short) 3;
    }

    public byte[] requesting_principal()
    {
        return m_requesting_principal;
    }

    /**
     * Only moves an in-progress request to no-exception; a status already set by set_exception,
     * set_forward_ior or a create method is kept.
     */
    public void set_success()
    {
        if (m_status == ServerRequestStatus.REQUEST_IN_PROGRESS)
            m_status = ServerRequestStatus.REQUEST_NO_EXCEPTION;
    }

    public void set_exception(org.omg.CORBA.Any exception,
                              boolean            system_exception)
    {
        // The Any must carry an exception TypeCode; anything else raises BAD_PARAM with
        // COMPLETED_MAYBE and leaves m_except and m_status unchanged.
        if (exception.type().kind() != org.omg.CORBA.TCKind.tk_except)
            throw new org.omg.CORBA.BAD_PARAM(1230242312, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);

        m_except = exception;
        // Unlike set_success this overwrites any earlier status, so the last call decides which
        // body write_reply_body emits.
        m_status = system_exception ? ServerRequestStatus.REQUEST_SYSTEM_EXCEPTION
                                    : ServerRequestStatus.REQUEST_USER_EXCEPTION;
    }

    public void set_forward_ior(IOR  forward_ior,
                                boolean permanent)
    {
        m_forward_ior = forward_ior;
        // Both forward kinds later map to the one LOCATION_FORWARD reply status in
        // write_reply_header; the permanent flag is kept only in m_status.
        m_status      = permanent
                            ? ServerRequestStatus.REQUEST_LOCATION_FORWARD_PERM
                            : ServerRequestStatus.REQUEST_LOCATION_FORWARD;
    }

    public void read_inputs(TargetContext target_context)
    {
        try
        {
            // Nothing is read when no NVList was supplied through arguments(), not even a client
            // context that follows.
            if (m_arguments != null)
            {
                try
                {
                    for (int i = 0; i < m_arguments.count(); ++i)
                    {
                        // IN and INOUT arguments are unmarshalled in list order, each with the
                        // TypeCode already stored in its Any; OUT arguments take no bytes from the
                        // stream.
                        if (m_arguments.item(i).flags() !=
                            org.omg.CORBA.ARG_OUT.value)
                        {
                            m_arguments.item(
                                i
                            ).value().read_value(
                                m_request_stream,
                                m_arguments.item(i).value().type()
                            );
                        }
                    }
                }

                catch (org.omg.CORBA.Bounds ex)
                {
                    throw new org.omg.CORBA.MARSHAL(1230242323, org.omg.CORBA.CompletionStatus.COMPLETED_NO);
                }

                // Bytes left after the arguments are read as a client context; with none left the
                // method returns and m_client_context stays unset.
                if (m_request_stream.empty())
                    return;

                try
                {
                    int no_items = m_request_stream.read_ulong();

                    // The context arrives as one flat string sequence of alternating names and
                    // values, so the count must be even and non-zero: 4 strings give 2 name/value
                    // pairs, while 0 or 3 raise MARSHAL.
                    if (no_items == 0 || (no_items % 2 != 0))
                        throw new org.omg.CORBA.MARSHAL(1230242327, org.omg.CORBA.CompletionStatus.COMPLETED_NO);

                    org.omg.CORBA.ORB orb = m_per_orb_state.orb();

                    org.omg.CORBA.NVList list = orb.create_list(0);

                    for (int i=0; i < (no_items / 2); ++i)
                    {
                        String key = m_request_stream.read_string();

                        // Each name is added before its value is read, so item(i) is the pair just
                        // added and its Any receives the value string.
                        list.add_item(key, 0);

                        String value = m_request_stream.read_string();

                        try
                        {
                            list.item(i).value().insert_string(value);
                        }

                        catch (org.omg.CORBA.Bounds ex)
                        {
                            throw new org.omg.CORBA.MARSHAL(1230242330, org.omg.CORBA.CompletionStatus.COMPLETED_NO);
                        }
                    }

                    m_client_context = orb.get_default_context();

                    m_client_context.set_values(list);
                }

                catch (org.omg.CORBA.SystemException ex)
                {
                    // Any system exception in the context block, including the MARSHALs thrown
                    // above with other minors, reaches the caller as MARSHAL 1230242327 with
                    // COMPLETED_NO.
                    throw new org.omg.CORBA.MARSHAL(1230242327, org.omg.CORBA.CompletionStatus.COMPLETED_NO);
                }
            }
        }

        catch (org.omg.CORBA.MARSHAL marshal)
        {
            // A MARSHAL whose minor is 1230242324 ends the method quietly; every other MARSHAL,
            // including those converted above, is rethrown.
            if (marshal.minor != 1230242324)
                throw marshal;
        }
    }

    public void write_outputs(TargetContext target_context)
    {
        // No reply is written when the request stream reports state 2, nor for a oneway request.
        if (m_request_stream.state() == 2)
            return;

        if (m_oneway)
            return;

        // A reply is written here only when no stream-based reply exists yet, when a late create
        // call got a discarding stream, or when a system exception must be sent; otherwise
        // complete flushes the stream that createReply set up.
        if ((m_reply_stream == null) ||
            (m_reply_stream instanceof  DiscardingOutStreamImpl) ||
            (m_status == ServerRequestStatus.REQUEST_SYSTEM_EXCEPTION))
        {
            write_reply_header();
            write_reply_body();
        }
    }

    private void write_reply_header()
    {
        // Null on the first pass; holds the dummy alignment context when a second pass is needed.
        ServiceContext des = null;

        boolean should_log;

        do
        {
            final org.omg.GIOP.MsgType_1_1 type =
                org.omg.GIOP.MsgType_1_1.Reply;

            // The reply uses the request's GIOP version, 256 for 1.0 and 257 for 1.1 as (major <<
            // 8) + minor; a new stream is built on each pass, so a discarded first attempt leaves
            // nothing behind.
            switch (m_request_stream.version())
            {
                case 256: // GIOP 1.0
                {
                    m_reply_stream =
                        new GIOP_1_0_OutStreamImpl(m_per_orb_state,
                                                   type,
                                                   m_request_id,
                                                   GIOPHelper.big_endian_constraint(m_thread_context),
                                                   m_next_out_interceptor,
                                                   UTCUtility.INFINITE_TIME);
                    break;
                }
                case 257: // GIOP 1.1
                {
                    m_reply_stream =
                        new GIOP_1_1_OutStreamImpl(m_per_orb_state,
                                                   type,
                                                   m_request_id,
                                                   GIOPHelper.big_endian_constraint(m_thread_context),
                                                   m_next_out_interceptor,
                                                   m_giop_in_interceptor.codeset_negotiator(),
                                                   UTCUtility.INFINITE_TIME);
                    break;
                }
            }

            // GIOP 1.0/1.1 reply headers hold service contexts, then the request id, then the
            // status. The sequence length counts the reply contexts plus the alignment context
            // when present; for example, 2 reply contexts on the second pass give 3.
            m_reply_stream.write_ulong((m_reply_contexts == null ? 0 : m_reply_contexts.length)
                                    + (des == null ? 0 : 1));

            if (m_reply_contexts != null)
                for (int i = 0; i < m_reply_contexts.length; ++i)
                    ServiceContextHelper.write(m_reply_stream, 
                                               m_reply_contexts[i]);

            if (des != null)
                ServiceContextHelper.write(m_reply_stream, des);

            m_reply_stream.write_ulong(m_request_id);

            // Stays Integer.MAX_VALUE when m_status matches none of the cases below, such as
            // REQUEST_IN_PROGRESS.
            int status = Integer.MAX_VALUE;

            switch(m_status.value())
            {
                case ServerRequestStatus._REQUEST_NO_EXCEPTION:
                    status = org.omg.GIOP.ReplyStatusType_1_0._NO_EXCEPTION;
                    break;
                case ServerRequestStatus._REQUEST_USER_EXCEPTION:
                    status = org.omg.GIOP.ReplyStatusType_1_0._USER_EXCEPTION;
                    break;
                case ServerRequestStatus._REQUEST_SYSTEM_EXCEPTION:
                    status = org.omg.GIOP.ReplyStatusType_1_0._SYSTEM_EXCEPTION;
                    break;
                case ServerRequestStatus._REQUEST_LOCATION_FORWARD:
                case ServerRequestStatus._REQUEST_LOCATION_FORWARD_PERM:
                    // The 1.0 status type has a single forward value, so permanent and temporary
                    // forwards are written alike.
                    status = org.omg.GIOP.ReplyStatusType_1_0._LOCATION_FORWARD;
                    break;
            }

            m_reply_stream.write_ulong(status);

            // The message shouldn't be logged, if we still require
            // something in the Reply header in order to guarantee
            // alignment for the encapsulations (as described in
            // GIOPHelper.version_constraint), and we didn't in fact
            // add this element to the sequence. In this case the method
            // will be called again, having set up the returned element.
            // This will happen at most once more.
            should_log = true;

            // Checked only on the first pass; once des is set the next header is accepted, so the
            // loop runs at most twice.
            if (des == null &&
                GIOPHelper.version_constraint(m_thread_context) != null)
            {
                // Whether padding is needed depends on the header length received with the request
                // and the write position reached after the status.
                if (GIOPDummyAlignmentServiceContext.is_required(
                              GIOPHelper.received_header_length(m_thread_context),
                              ((OutStreamImpl)m_reply_stream).stream_index()))
                {
                    des = GIOPDummyAlignmentServiceContext.instance();

                    // Throw away what we have written, and try again.
                    ((OutStreamImpl)m_reply_stream).close(true); // discard data

                    should_log = false;
                }
                else
                {
                    // We don't need the DummyAlignmentServiceContext in
                    // order to achieve alignment.
                    should_log = true;
                }
            }

            // The header is logged once, on the pass that is kept.
            if (should_log)
            {
                m_per_orb_state.log_message(201,
                                            (short)1,
                                            GIOPEventMessages.REPLY_MSG,
                                            GIOPEventMessages.message_direction(false),
                                            status,
                                            m_request_id,
                                            GIOPEventMessages.binding_sense(!m_giop_in_interceptor.originator()));
            }
        }

        while (should_log == false);
    }

    /**
     * Writes the body that m_status selects, after the header. For no-exception, m_result must
     * have been set through result(), since its TypeCode is read even for a void result.
     */
    private void write_reply_body()
    {
        switch (m_status.value())
        {
            case ServerRequestStatus._REQUEST_NO_EXCEPTION:
                if (m_result.type().kind().value() != org.omg.CORBA.TCKind._tk_void)
                    m_result.write_value(m_reply_stream);
                // OUT and INOUT arguments follow the result in list order; IN arguments are not
                // sent back.
                if (m_arguments != null)
                {
                    try
                    {
                        for (int i = 0; i < m_arguments.count(); ++i)
                        {
                            if (m_arguments.item(i).flags() != org.omg.CORBA.ARG_IN.value)
                            {
                                m_arguments.item(
                                    i
                                ).value().write_value(
                                    m_reply_stream
                                );
                            }
                        }
                    }

                    catch (org.omg.CORBA.Bounds ex)
                    { }
                }
                break;
            case ServerRequestStatus._REQUEST_USER_EXCEPTION:
                m_except.write_value(m_reply_stream);
                break;
            case ServerRequestStatus._REQUEST_SYSTEM_EXCEPTION:
                m_except.write_value(m_reply_stream);
                break;
            case ServerRequestStatus._REQUEST_LOCATION_FORWARD:
            case ServerRequestStatus._REQUEST_LOCATION_FORWARD_PERM:
                // A forward body is the marshalled target IOR.
                m_forward_ior.marshal(m_reply_stream);
                break;
        }

        try
        {
            // A COMM_FAILURE from the send is swallowed, so processing still goes on to complete.
            m_reply_stream.flush();
        }

        catch (org.omg.CORBA.COMM_FAILURE ex)
        { }
    }

    public void complete()
    {
        // Only a stream-based reply from createReply or createExceptionReply is flushed here,
        // since write_reply_body flushes its own; TRANSIENT from that send is ignored.
        if (m_oneway == false && m_reply_stream instanceof GIOPOutStream)
        {
            if (((GIOPOutStream) m_reply_stream).streams_based())
            {
                try
                {
                    ((GIOPOutStream) m_reply_stream).flush();
                }

                catch (org.omg.CORBA.TRANSIENT ex)
                { }
            }
        }

        // The in interceptor and the server binding learn of completion in every case, oneway
        // included.
        m_giop_in_interceptor.request_complete(m_request_stream);

        if (m_server_binding != null)
            m_server_binding.invocation_complete();
    }

    //
    // Implementation of org.omg.CORBA.portable.ResponseHandler interface
    //

    public org.omg.CORBA.portable.OutputStream createReply()
    {
        // The first call to either create method claims the reply: it fixes the status, writes the
        // header now and marks the stream streams_based so complete will flush it.
        if (m_status == ServerRequestStatus.REQUEST_IN_PROGRESS)
        {
            m_status = ServerRequestStatus.REQUEST_NO_EXCEPTION;

            write_reply_header();
            ((GIOPOutStream) m_reply_stream).streams_based(true);
        }
        else
            m_reply_stream = new DiscardingOutStreamImpl(m_per_orb_state.orb());

        // Returns either the live stream positioned after the header or, when the status was
        // already decided, a discarding stream; in that case write_outputs writes the reply from
        // m_status.
        return m_reply_stream;
    }

    public org.omg.CORBA.portable.OutputStream createExceptionReply()
    {
        if (m_status == ServerRequestStatus.REQUEST_IN_PROGRESS)
        {
            // Same as createReply but records a user exception, so the caller marshals the
            // exception itself into the returned stream.
            m_status = ServerRequestStatus.REQUEST_USER_EXCEPTION;

            write_reply_header();
            ((GIOPOutStream) m_reply_stream).streams_based(true);
        }
        else
            m_reply_stream = new DiscardingOutStreamImpl(m_per_orb_state.orb());

        return m_reply_stream;
    }

    /**
     * Every request starts in REQUEST_IN_PROGRESS with infinite end times. The thread context is
     * built here, given the GIOP data that records the request stream's version, and populated by
     * the next out interceptor before read_inputs or any reply runs.
     */
    public GIOP_1_0_ServerStreamRequestImpl(GIOPPerORBState         per_orb_state,
                                             com.gallerel.corba.IT_Binding.ServerBinding server_binding,
                                             GIOPInStream            request_stream,
                                             GIOPInMessageInterceptorImpl giop_in_interceptor,
                                             OutMessageInterceptor   next_out_interceptor,
                                             int                     request_id,
                                             boolean                 oneway,
                                             byte[]                  object_key,
                                             String                  operation,
                                             byte[]                  requesting_principal,
                                             org.omg.IOP.ServiceContext[] request_contexts)
    {
        m_per_orb_state  = per_orb_state;
        m_server_binding = server_binding;
        m_request_stream = request_stream;

        m_giop_in_interceptor = giop_in_interceptor;
        m_next_out_interceptor = next_out_interceptor;

        m_request_id       = request_id;
        m_oneway           = oneway;
        m_object_key       = object_key;
        m_operation        = operation;
        m_request_contexts = request_contexts;

        m_thread_context = new ThreadContextImpl(m_per_orb_state.orb(), false);
        m_status         = ServerRequestStatus.REQUEST_IN_PROGRESS;

        m_giop_thread_context_data =
            new GIOPThreadContextData(
                new org.omg.GIOP.Version(m_request_stream.major_version(),
                                         m_request_stream.minor_version()),
                (int)0,
                (int)0,
                this,
                m_giop_in_interceptor,
                m_next_out_interceptor);

        m_giop_thread_context_data.set(m_thread_context);

        m_next_out_interceptor.populate_thread_context(m_thread_context);

        m_request_end_time = UTCUtility.INFINITE_TIME;
        m_reply_end_time   = UTCUtility.INFINITE_TIME;
        m_requesting_principal = requesting_principal;
    }

    private GIOPPerORBState                  m_per_orb_state;
    private com.gallerel.corba.IT_Binding.ServerBinding m_server_binding;

    private int                             m_request_id;
    private boolean                         m_oneway;
    private GIOPInStream                    m_request_stream;
    /**
     * Null until write_reply_header or a create method assigns it; then a GIOP 1.0/1.1 stream or a
     * discarding stream.
     */
    private OutStream                       m_reply_stream;

    private GIOPInMessageInterceptorImpl    m_giop_in_interceptor;
    private OutMessageInterceptor           m_next_out_interceptor;

    private byte[]                          m_object_key;
    private String                          m_operation;
    private org.omg.IOP.ServiceContext[]         m_request_contexts;
    private org.omg.IOP.ServiceContext[]         m_reply_contexts;
    private ThreadContext                   m_thread_context;
    private GIOPThreadContextData           m_giop_thread_context_data;
    /**
     * Set only by read_inputs, when a client context follows the arguments.
     */
    private org.omg.CORBA.Context           m_client_context;
    /**
     * Starts at REQUEST_IN_PROGRESS and selects both the reply status and the reply body.
     */
    private ServerRequestStatus             m_status;
    private org.omg.CORBA.NVList                 m_arguments;
    private org.omg.CORBA.Any                    m_result;
    private org.omg.CORBA.Any                    m_except;
    private IOR                             m_forward_ior;
    private UtcT                            m_request_end_time;
    private UtcT                            m_reply_end_time;
    private byte[]                          m_requesting_principal;

} // class GIOP_1_0_ServerStreamRequestImpl
