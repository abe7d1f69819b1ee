package com.gallerel.corba.giop;

import com.gallerel.common.time.UTCUtility;
import com.gallerel.corba.IT_Binding.ServerBinding;
import com.gallerel.corba.IT_Binding.ServerRequestStatus;
import com.gallerel.corba.IT_Binding.TargetContext;
import com.gallerel.corba.IT_Binding.ThreadContext;
import com.gallerel.corba.IT_CORBA.InStream;
import com.gallerel.corba.IT_CORBA.OutStream;
import com.gallerel.corba.IT_GIOP_Binding.OutMessageInterceptor;
import com.gallerel.corba.IT_IOR.IOR;
import com.gallerel.corba.IT_Policy.EffectivePolicySet;
import com.gallerel.corba.IT_StreamBinding.ServerStreamRequest;
import com.gallerel.corba.art.binding.ThreadContextImpl;
import com.gallerel.corba.art.cdr.OutStreamImpl;

import org.omg.CORBA.ARG_IN;
import org.omg.CORBA.ARG_OUT;
import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.Bounds;
import org.omg.CORBA.COMM_FAILURE;
import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.Context;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.NVList;
import org.omg.CORBA.ORB;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TRANSIENT;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.GIOP.MsgType_1_1;
import org.omg.GIOP.Version;
import org.omg.IOP.ServiceContext;
import org.omg.IOP.ServiceContextHelper;
import org.omg.TimeBase.UtcT;

/**
 * Server side of one GIOP 1.0 or 1.1 request. It holds the decoded request header, reads arguments
 * from the request stream, and builds and sends the reply. It is also its own ResponseHandler, so
 * stream-based servants get their reply stream through createReply or createExceptionReply on this
 * object.
 */
class GIOP_1_0_ServerStreamRequestImpl extends LocalObject
                                       implements ServerStreamRequest, ResponseHandler {

    // GIOP per-ORB state.
    private GIOPPerORBState m_per_orb_state;

    // The associated server binding.
    private ServerBinding m_server_binding;

    // The request id associated with this request.
    private int m_request_id;
    
    // True if this is a oneway request.
    private boolean m_oneway;
    
    // The input stream associated with this request, that contains
    // the request.
    private GIOPInStream m_request_stream;
    
    // The output stream associated with this request, that contains
    // the reply if it is available.
    private OutStream m_reply_stream;
    
    // The message source for this request.
    private GIOPInMessageInterceptorImpl m_giop_in_interceptor;
    
    // The next out-bound message interceptor in the interceptor
    // chain.
    private OutMessageInterceptor m_next_out_interceptor;
    
    // The object key, used to denote the target of this request.
    private byte[] m_object_key;
    
    // The operation name.
    private String m_operation;
    
    // Contexts from the request, and used for the reply.
    private ServiceContext[] m_request_contexts;
    /**
     * Null until reply_contexts is set; write_reply_header treats null as zero reply contexts.
     */
    private ServiceContext[] m_reply_contexts;
    
    // Thread context instance.
    private ThreadContext m_thread_context;

    // GIOP thread context data instance.
    private GIOPThreadContextData m_giop_thread_context_data;
    
    // Client context.
    private Context m_client_context;
    
    // Request status.
    private ServerRequestStatus m_status;
    
    // Requested arguments.
    private NVList m_arguments;
    
    // Result to be returned.
    private Any m_result;
    
    // Returned exception.
    private Any m_except;
    
    // Forward IOR
    private IOR m_forward_ior;

    // Message completion time for the request.
    private UtcT m_request_end_time;
    
    // Message completion time for the reply.
    private UtcT m_reply_end_time;
    
    // Information on the requesting principal.
    private byte [] m_requesting_principal;

    public
    GIOP_1_0_ServerStreamRequestImpl (GIOPPerORBState  per_orb_state,
                                      ServerBinding    server_binding,
                                      GIOPInStream     request_stream,
                                      GIOPInMessageInterceptorImpl  giop_in_interceptor,
                                      OutMessageInterceptor  next_out_interceptor,
                                      int                    request_id,
                                      boolean                oneway,
                                      byte []                object_key,
                                      String                 operation,
                                      byte []                requesting_principal,
                                      ServiceContext []      request_contexts)
    {
        m_per_orb_state         = per_orb_state;
        m_server_binding        = server_binding;
        m_request_stream        = request_stream;
        m_giop_in_interceptor   = giop_in_interceptor;
        m_next_out_interceptor  = next_out_interceptor;
        m_request_id            = request_id;
        m_oneway                = oneway;
        m_object_key            = object_key;
        m_operation             = operation;
        m_request_contexts      = request_contexts;
        m_thread_context        = new ThreadContextImpl (m_per_orb_state.orb(), false);
        m_status                = ServerRequestStatus.REQUEST_IN_PROGRESS;
        m_giop_thread_context_data = new GIOPThreadContextData(new Version (request_stream.major_version(),
                                                                            request_stream.minor_version()),
                                                               0,
                                                               0,
                                                               this,
                                                               m_giop_in_interceptor,
                                                               m_next_out_interceptor);
        // The GIOP data, which carries the request stream's version, is stored in the thread
        // context before the outgoing interceptor is asked to populate that same context.
        m_giop_thread_context_data.set (m_thread_context);
        m_next_out_interceptor.populate_thread_context (m_thread_context);
        // Both end times start as INFINITE_TIME, and nothing in this class changes them
        // afterwards.
        m_request_end_time      = UTCUtility.INFINITE_TIME;
        m_reply_end_time        = UTCUtility.INFINITE_TIME;
        m_requesting_principal  = requesting_principal;
    }

    public String toString()
    {
        return "GIOP_1_0_ServerStreamRequestImpl";
    }


    /************************************************************************
     *
     *  Methods required by the ServerRequest interface (used by the POA
     *  implementation).
     *
     ***********************************************************************/

    // Returns the ORB for this request.
    public ORB orb ()
    {
        return m_per_orb_state.orb();
    }

    // Returns the object key.
    public byte [] object_key ()
    {
        return m_object_key;
    }

    // Returns the operation name for this request.
    public String operation ()
    {
        return m_operation;
    }

    // Return the effective policy set.
    public EffectivePolicySet policies ()
    {
        return m_server_binding.policies();
    }

    // Returns the request contexts.
    public ServiceContext [] request_contexts ()
    {
        return m_request_contexts;
    }

    // Returns the reply contexts.
    public ServiceContext [] reply_contexts ()
    {
        return m_reply_contexts;
    }

    // Sets the reply contexts.
    public void reply_contexts (ServiceContext [] reply_contexts)
    {
        m_reply_contexts = reply_contexts;
    }

    // Returns the thread context instance.
    public ThreadContext thread_context ()
    {
        return m_thread_context;
    }

    // Returns the client context as supplied by the client.
    public Context client_context ()
    {
        return m_client_context;
    }


    /************************************************************************
     *
     *  Methods required by the ServerStreamRequest interface (used by the
     * stream binding).
     *
     ***********************************************************************/

    // Returns the stream that contains the request data.
    public InStream request_stream ()
    {
        return m_request_stream;
    }

    // Returns the stream that contains the reply data.
    public OutStream reply_stream ()
    {
        return m_reply_stream;
    }

    // Returns the response handler.
    public ResponseHandler response_handler ()
    {
        return this;
    }


    /************************************************************************
     *
     *  Request status, arguments, results and timing.
     *
     ***********************************************************************/

    // Returns the status of the request.
    public ServerRequestStatus status ()
    {
        return m_status;
    }

    // Returns the supplied arguments and/or storage for arguments to
    // be returned.
    public NVList arguments ()
    {
        return m_arguments;
    }

    // Sets the supplied arguments and/or storage for arguments to
    // be returned.
    public void arguments (NVList arguments)
    {
        m_arguments = arguments;
    }

    // Returns the result to be returned.
    public Any result ()
    {
        return m_result;
    }

    // Sets the result to be returned.
    public void result (Any result)
    {
        m_result = result;
    }

    // Returns the returned exception.
    public Any except ()
    {
        return m_except;
    }

    // Returns a forward IOR.
    public IOR forward_ior ()
    {
        return m_forward_ior;
    }

    // Returns the request completion time.
    public UtcT request_end_time ()
    {
        return m_request_end_time;
    }

    // Returns the reply completion time.
    public UtcT reply_end_time ()
    {
        return m_reply_end_time;
    }

    // Returns true if a response is expected.
    public boolean response_expected ()
    {
        // A oneway request never gets a reply: write_outputs and complete both skip reply work
        // when m_oneway is set.
        return (m_oneway) ? false : true;
    }

    // Returns the sync scope.
    public short sync_scope ()
    {
        return (m_oneway) ? org.omg.Messaging.SYNC_NONE.value :
                            org.omg.Messaging.SYNC_WITH_TARGET.value;
    }
    
    // Returns information on the requesting principal.
    public byte [] requesting_principal ()
    {
        return m_requesting_principal;
    }


    /************************************************************************
     *
     *  Setting the outcome of the request.
     *
     ***********************************************************************/
    public void set_success ()
    {
        // Only moves out of REQUEST_IN_PROGRESS, so a later success does not overwrite an
        // exception or forward status set earlier.
        if (m_status == ServerRequestStatus.REQUEST_IN_PROGRESS)
            m_status = ServerRequestStatus.REQUEST_NO_EXCEPTION;
    }

    /**
     * An Any whose TypeCode is not tk_except is rejected with BAD_PARAM and nothing is stored.
     * Otherwise this replaces any earlier status, including a forward.
     */
    public void set_exception (Any except, boolean system)
    {
        // Check that the TypeCode of the passed in exception is an
        // exception TypeCode.
        if (except.type().kind() != TCKind.tk_except)
            throw new BAD_PARAM(0x49540208, CompletionStatus.COMPLETED_MAYBE);

        m_except = except;
        m_status = (system) ? ServerRequestStatus.REQUEST_SYSTEM_EXCEPTION :
                      ServerRequestStatus.REQUEST_USER_EXCEPTION;
    }

    /**
     * Replaces any earlier status unconditionally. write_reply_body marshals this IOR for both the
     * permanent and the non-permanent forward status.
     */
    public void set_forward_ior (IOR forward_ior, boolean permanent)
    {
        // Set up the forwarding IOR..
        m_forward_ior = forward_ior;
        m_status = (permanent) ? ServerRequestStatus.REQUEST_LOCATION_FORWARD_PERM :
                                 ServerRequestStatus.REQUEST_LOCATION_FORWARD;
    }


    /************************************************************************
     *
     * Methods called by the stream binding layer.
     *
     ***********************************************************************/
    
    // Reads the request data.
    public void read_inputs (TargetContext context)
    {
        // Read the data.
        try
        {
            // Reads only what the arguments list describes; when the list is null, neither
            // arguments nor a client context are read. Entries flagged ARG_OUT are skipped, so in
            // and inout values are read in list order. The outer catch absorbs a MARSHAL whose
            // minor code is 0x49540214; every other MARSHAL propagates.
            if (m_arguments != null)
            {
                try
                {
                    for (int i = 0; i < m_arguments.count(); i++)
                    {
                        if (m_arguments.item(i).flags() != ARG_OUT.value)
                        {
                            m_arguments.item(i).value()
                                                .read_value (m_request_stream,
                                                             m_arguments.item(i).value().type());
                        }
                    }
                }
                catch (Bounds bounds)
                {
                    // An index outside the list surfaces as MARSHAL with COMPLETED_NO, because the
                    // operation has not run yet.
                    throw new MARSHAL(0x49540213, CompletionStatus.COMPLETED_NO);
                }
            
                // Any bytes left after the arguments are taken as a client context: a ulong string
                // count, then name and value strings in pairs.
                if (!m_request_stream.empty())
                {
                    try
                    {
                        int length = m_request_stream.read_ulong();
                        // The count covers names and values together, so it must be positive and
                        // even; for example, 4 yields 2 context entries.
                        if (length == 0 || length % 2 != 0)
                            throw new MARSHAL(0x49540217, CompletionStatus.COMPLETED_NO);
                    
                        // Create a client context..
                        ORB orb = m_per_orb_state.orb();
                        NVList nvlist = orb.create_list (0);
                        // The list starts empty, so item(i) is the entry that add_item appended in
                        // this same iteration.
                        for (int i = 0, count = length / 2; i < count; i++)
                        {
                            nvlist.add_item (m_request_stream.read_string(), 0);
                            String value = m_request_stream.read_string();
                            try
                            {
                                nvlist.item(i).value().insert_string (value);
                            }
                            catch (Bounds bounds)
                            {
                                throw new MARSHAL(0x4954021a, CompletionStatus.COMPLETED_NO);
                            }
                        }
                        // The decoded pairs are set on the ORB's default context, which then
                        // becomes the client context.
                        m_client_context = orb.get_default_context();
                        m_client_context.set_values (nvlist);
                    }
                    catch (SystemException ex)
                    {
                        // Any system exception raised while decoding the context, including the
                        // MARSHAL thrown above, is reported under one minor code.
                        throw new MARSHAL(0x49540217, CompletionStatus.COMPLETED_NO);
                    }
                }
            }
        }
        catch (MARSHAL ex)
        {
            if (ex.minor != 0x49540214)
                throw ex;
        }
    }

    // Writes the reply data.
    public void write_outputs (TargetContext context)
    {
        // If the binding has not asked to explicitly take control of 
        // the reply stream, automatically flush the reply here, unless
        // the request has been cancelled (state 2).
        if (!m_oneway && m_request_stream.state() != 2)
        {
            // Write the reply header + reply body.  Stream-based servants are
            // responsible for writing the complete reply header + reply body.
            if ((m_reply_stream == null) ||
                (m_reply_stream instanceof DiscardingOutStreamImpl) ||
                m_status == ServerRequestStatus.REQUEST_SYSTEM_EXCEPTION)
            {
                // A reply is written here only for a two-way request that was not cancelled, and
                // only when no stream-based reply exists. That means no reply stream yet, a
                // DiscardingOutStreamImpl, or a system exception status, which replaces whatever a
                // servant had started.
                write_reply_header ();
                write_reply_body();
            }
        }
    }

    // Allocates a new stream, and writes the reply header.
    private void write_reply_header ()
    {
        // Builds the reply at most twice. The first pass writes the header without the alignment
        // context. If that context then turns out to be required, the stream is closed with
        // discard and the loop runs again with the extra context included. The log message is
        // written only on the pass whose stream is kept.
        ServiceContext alignment_service_context = null;
        while (true)
        {
            // Create a reply output stream.  The input stream returns the
            // effective version.
            switch (m_request_stream.version())
            {
                // Only versions 256 and 257 create a stream here; 257 is the value
                // GIOP_1_1_OutStreamImpl reports as its version. Any other value leaves
                // m_reply_stream unchanged.
                case 256:
                    m_reply_stream = new GIOP_1_0_OutStreamImpl (m_per_orb_state,
                                                                 MsgType_1_1.Reply,
                                                                 m_request_id,
                                                                 GIOPHelper.big_endian_constraint(m_thread_context),
                                                                 m_next_out_interceptor,
                                                                 UTCUtility.INFINITE_TIME,
                                                                 m_request_stream);
                    break;

                case 257:
                    m_reply_stream = new GIOP_1_1_OutStreamImpl (m_per_orb_state,
                                                                 MsgType_1_1.Reply,
                                                                 m_request_id,
                                                                 GIOPHelper.big_endian_constraint(m_thread_context),
                                                                 m_next_out_interceptor,
                                                                 m_giop_in_interceptor.codeset_negotiator(),
                                                                 UTCUtility.INFINITE_TIME,
                                                                 m_request_stream);
                    break;
            }

            // The context count is a sequence length and must come before the entries. It
            // therefore already includes the alignment context, which is written after the reply
            // contexts.
            int number_of_service_contexts = 0;
            if (m_reply_contexts != null)
                number_of_service_contexts += m_reply_contexts.length;
            if (alignment_service_context != null)
                number_of_service_contexts++;
            m_reply_stream.write_ulong (number_of_service_contexts);
            if (m_reply_contexts != null)
                for (int i = 0; i < m_reply_contexts.length; i++)
                    ServiceContextHelper.write (m_reply_stream, m_reply_contexts[i]);
            if (alignment_service_context != null)
                ServiceContextHelper.write (m_reply_stream, alignment_service_context);

            // Field order follows the GIOP 1.0 and 1.1 reply header: service contexts, then
            // request id, then reply status.
            m_reply_stream.write_ulong (m_request_id);

            // Map the request status onto the GIOP reply status.
            int status = Integer.MAX_VALUE;
            // Both forward statuses (4 and 5) map to reply status 3, because GIOP 1.0 and 1.1
            // define no separate permanent-forward reply status. Any status value not listed is
            // written as Integer.MAX_VALUE.
            switch (m_status.value())
            {
                case 1:
                    status = 0;
                    break;
                case 2:
                    status = 1;
                    break;
                case 3:
                    status = 2;
                    break;
                case 4:
                case 5:
                    status = 3;
                    break;
            }
            m_reply_stream.write_ulong (status);
            boolean write_log_message = true;

            // Given that the stream has been created, need to check whether
            // ALignment service context is required.
            if (alignment_service_context == null &&
                GIOPHelper.version_constraint (m_thread_context) != null)
            {
                // The check uses the received header length and the reply stream's index just
                // after the reply status, which is where the body would begin.
                if (GIOPDummyAlignmentServiceContext.is_required (GIOPHelper.received_header_length(m_thread_context),
                                                                  ((OutStreamImpl) m_reply_stream).stream_index()))
                {
                    // The stream built so far is closed with discard and rebuilt on the next pass,
                    // this time with the context counted.
                    alignment_service_context = GIOPDummyAlignmentServiceContext.instance();
                    ((OutStreamImpl) m_reply_stream).close (true);
                    write_log_message = false;
                }
            }

            if (write_log_message)
            {
                m_per_orb_state.log_message (201,
                                             (short) 1,
                                             GIOPEventMessages.REPLY_MSG,
                                             GIOPEventMessages.message_direction(false),
                                             GIOPEventMessages.protocol_version(m_request_stream.version()),
                                             status,
                                             m_request_id,
                                             GIOPEventMessages.binding_sense(!m_giop_in_interceptor.originator()));
                break;
            }
        }
    }

    // Writes the reply body.
    private void write_reply_body ()
    {
        // Write the reply body.
        switch (m_status.value())
        {
        case 1:
            // Assumes m_result is set whenever the status is the success value; a void result
            // writes nothing. Out and inout arguments follow the result, in list order.
            if (m_result.type().kind() != TCKind.tk_void)
                m_result.write_value (m_reply_stream);
            if (m_arguments != null)
            {
                try
                {
                    for (int i = 0; i < m_arguments.count(); i++)
                        if (m_arguments.item(i).flags() != ARG_IN.value)
                            m_arguments.item(i).value().write_value (m_reply_stream);
                }
                catch (Bounds bounds)
                {
                    //  Already checked...
                }
            }
            break;
        // Both exception statuses marshal the Any stored by set_exception.
        case 2:
            m_except.write_value (m_reply_stream);
            break;
        case 3:
            m_except.write_value (m_reply_stream);
            break;
        case 4:
        case 5:
            m_forward_ior.marshal (m_reply_stream);
            break;
        }

        try
        {
            // A COMM_FAILURE during the flush is dropped, so a lost client connection raises no
            // error from write_outputs.
            m_reply_stream.flush();
        }
        catch (COMM_FAILURE ex)
        {
            // The connection to the client may have been broken; ignore.
        }
    }

    // Completes processing for this request.
    public void complete ()
    {
        // If the request was cancelled, discard the reply stream.
        if (m_request_stream.state() == 2)
        {
            // A cancelled request (state 2) never sends: a reply stream that is a GIOPOutStream is
            // cancelled rather than flushed. The reply stream is always dealt with before the
            // input stream is released and before the binding is told the invocation is complete.
            if (m_reply_stream != null && m_reply_stream instanceof GIOPOutStream)
                ((GIOPOutStream) m_reply_stream).cancel();
        }
        else
        {
            // Flush the reply stream if this is not a oneway request.
            if (!m_oneway && ((GIOPOutStream) m_reply_stream).streams_based())
            {
                // Only stream-based replies, created by createReply or createExceptionReply, are
                // flushed here; other replies were already flushed by write_reply_body. For a
                // two-way request, this relies on m_reply_stream having been set before complete
                // is called.
                try
                {
                    ((GIOPOutStream) m_reply_stream).flush();
                }
                catch (TRANSIENT ex)
                {
                    //  Connection may have been closed so just ignore.
                }
            }
        }

        // Release the input stream used on the request.
        m_giop_in_interceptor.request_complete (m_request_stream);

        // Notify the server binding that the invocation is complete.
        if (m_server_binding != null)
            m_server_binding.invocation_complete();
    }
    
    // Explicitly allocates a new stream used to hold the reply data.
    public OutputStream createReply ()
    {
        // Create a reply output stream, unless the request was cancelled.
        if (m_status == ServerRequestStatus.REQUEST_IN_PROGRESS && m_request_stream.state() != 2)
        {
            // Create a reply output stream.
            m_status = ServerRequestStatus.REQUEST_NO_EXCEPTION;
            // The status must be set before write_reply_header, because the header's reply status
            // is derived from m_status. Marking the stream streams-based makes write_outputs leave
            // it alone and makes complete flush it.
            write_reply_header();
            ((GIOPOutStream) m_reply_stream).streams_based (true);
        }
        else
        {
            // A second call, or a cancelled request, gets a DiscardingOutStreamImpl in place of
            // the current reply stream. write_outputs treats that the same as having no reply
            // stream.
            m_reply_stream = new DiscardingOutStreamImpl (m_per_orb_state.orb());
        }
        
        return m_reply_stream;
    }

    // Explicitly allocates a new stream used to hold the exception reply data.
    public OutputStream createExceptionReply ()
    {
        // Create a reply output stream, unless the request was cancelled. A reply begun by
        // createReply and not yet sent (skeletons that create it before the upcall) is replaced.
        if ((m_status == ServerRequestStatus.REQUEST_IN_PROGRESS ||
             m_status == ServerRequestStatus.REQUEST_NO_EXCEPTION) && m_request_stream.state() != 2)
        {
            if (m_reply_stream instanceof GIOPOutStream)
                ((GIOPOutStream) m_reply_stream).cancel();
            // Create a reply output stream for an exception reply.
            m_status = ServerRequestStatus.REQUEST_USER_EXCEPTION;
            // Same sequence as createReply, except that the header carries the user exception
            // status.
            write_reply_header();
            ((GIOPOutStream) m_reply_stream).streams_based (true);
        }
        else
        {
            // As in createReply, this stream replaces the current reply stream.
            m_reply_stream = new DiscardingOutStreamImpl (m_per_orb_state.orb());
        }
        
        return m_reply_stream;
    }
}
