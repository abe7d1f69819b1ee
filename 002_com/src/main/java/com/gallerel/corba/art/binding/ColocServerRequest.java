/*
 * Carries one in-process call from a client request to a server and back, passing every argument,
 * result and exception through a single shared GenericOutputStream that is reset before each write
 * and reopened from its start for each read. read_inputs copies what the client wrote into the
 * server's NVList, and the server then records success, an exception or a forward. write_outputs
 * either marshals the result and out arguments itself (DSI style) or keeps what a skeleton wrote
 * through createReply/createExceptionReply. It then reads that data back into the client's DII
 * Request or hands the stream to a stream client. Last, it sets m_write_complete under this
 * object's monitor, which releases threads blocked in wait_for_completion.
 */
package com.gallerel.corba.art.binding;

import com.gallerel.common.time.UTCUtility;
import com.gallerel.corba.IT_Binding.ServerRequestStatus;
import com.gallerel.corba.IT_CORBA.InStream;
import com.gallerel.corba.IT_CORBA.OutStream;
import com.gallerel.corba.IT_IOR.IOR;
import com.gallerel.corba.IT_Policy.EffectivePolicySet;
import com.gallerel.corba.art.artimpl.ORBImpl;
import com.gallerel.corba.art.dii.AnyImpl;
import com.gallerel.corba.art.dii.EnvironmentImpl;
import com.gallerel.corba.art.streamables.GenericInputStream;
import com.gallerel.corba.art.streamables.GenericOutputStream;
import com.gallerel.corba.art.streamables.SystemExceptionStreamable;
import com.gallerel.corba.giop.DiscardingOutStreamImpl;

import org.omg.CORBA.Bounds;
import org.omg.CORBA.Policy;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.portable.OutputStream;

public class ColocServerRequest extends org.omg.CORBA.LocalObject
    implements com.gallerel.corba.IT_StreamBinding.ServerStreamRequest, org.omg.CORBA.portable.ResponseHandler
{
    //
    // IDL:iona.com/IT_StreamBinding/ServerStreamRequest:1.0
    //

    private GenericOutputStream m_out_stream;

    /**
     * The request being answered: for a DII client its request() gives the Request, and otherwise
     * it is cast to ClientStreamRequest.
     */
    private com.gallerel.corba.IT_Binding.ClientRequest m_client_request;

    private byte[] m_object_key;
    
    private ORBImpl m_orb;
    
    /**
     * Chooses where replies and exceptions go: the client's DII Request and its Environment, or a
     * ClientStreamRequest.
     */
    private boolean m_is_dii_client;

    /**
     * Stays true unless createReply or createExceptionReply runs; while true, write_outputs
     * marshals m_result and the non-IN arguments itself.
     */
    private boolean m_is_dsi_server;

    /**
     * Set only by createExceptionReply; makes write_outputs rebuild an ApplicationException from
     * the reply stream.
     */
    private boolean m_has_streamed_exception;

    private com.gallerel.corba.IT_Binding.ThreadContext m_thread_context;
    
    private org.omg.CORBA.Context m_client_context;
    
    private String m_operation;

    /**
     * Set under this object's monitor at the end of write_outputs; afterwards read_inputs and
     * write_outputs throw BAD_INV_ORDER and wait_for_completion returns.
     */
    private boolean m_write_complete;

    /**
     * Starts as REQUEST_IN_PROGRESS; write_outputs marshals only when it is REQUEST_NO_EXCEPTION,
     * and createExceptionReply uses the shared buffer only while it is still in progress.
     */
    private com.gallerel.corba.IT_Binding.ServerRequestStatus m_status;

    private com.gallerel.corba.IT_Binding.ServerBinding m_binding;

    private org.omg.CORBA.NVList m_arguments;

    private org.omg.CORBA.Any m_result;

    public IOR m_forward_ior;

    public org.omg.CORBA.Any m_except;

    private org.omg.TimeBase.UtcT m_request_end_time;

    private org.omg.TimeBase.UtcT m_reply_end_time;

    /**
     * Returned by sync_scope when no sync scope policy applies.
     */
    private static short SYNCHRONIZATION_UNDEFINED = (short)-1;

    public ColocServerRequest(
        ORBImpl orb,
        byte[] object_key,
        com.gallerel.corba.IT_Binding.ClientRequest client_request,
        com.gallerel.corba.IT_Binding.ServerBinding binding,
        GenericOutputStream out_stream,
        boolean is_dii_client)
    {
        m_object_key = object_key;
        m_client_request = client_request;
        
        m_orb = orb;
        m_thread_context = new ThreadContextImpl(orb, true);

        m_write_complete = false;
        m_status = ServerRequestStatus.REQUEST_IN_PROGRESS;

        m_binding = binding;

        m_out_stream = out_stream;

        m_is_dii_client = is_dii_client;
        m_is_dsi_server = true;

        // Both deadlines start infinite, and nothing in this class changes them.
        m_request_end_time = UTCUtility.INFINITE_TIME;
        m_reply_end_time  = UTCUtility.INFINITE_TIME ;
    }

    // IDL operations.
    //

    public EffectivePolicySet policies ()
    {
        return m_binding.policies ();
    }

    public org.omg.CORBA.ORB orb()
    {
        return m_orb;
    }

    public byte[] object_key()
    {
        return m_object_key;
    }

    /**
     * A DII client names the operation on its Request; any other client must be a
     * ClientStreamRequest that holds the name.
     */
    public String operation()
    {
        org.omg.CORBA.Request request = m_client_request.request();
        if (request != null)
            return request.operation ();

        return ((com.gallerel.corba.IT_StreamBinding.ClientStreamRequest)m_client_request).operation_name ();
    }

    public com.gallerel.corba.IT_Binding.ThreadContext thread_context ()
    {
        return m_thread_context;
    }

    public ServerRequestStatus status ()
    {
        return m_status;
    }

    public org.omg.CORBA.NVList arguments ()
    {
        return m_arguments;
    }

    public void arguments (org.omg.CORBA.NVList the_arguments)
    {
        m_arguments = the_arguments;
    }

    public org.omg.IOP.ServiceContext[] reply_contexts ()
    {
        return m_client_request.reply_contexts ();
    }

    public org.omg.IOP.ServiceContext[] request_contexts ()
    {
        return m_client_request.request_contexts ();
    }

    /**
     * Needs the client request to be a ClientRequestImpl, or the cast throws ClassCastException.
     */
    public void reply_contexts (org.omg.IOP.ServiceContext[] contexts)
    {
        ((ClientRequestImpl)m_client_request).reply_contexts (contexts);
    }
    
    public org.omg.CORBA.Context client_context ()
    {
        return m_client_context;
    }
    
    /**
     * This object is its own ResponseHandler, so a skeleton's createReply and createExceptionReply
     * calls land here.
     */
    public org.omg.CORBA.portable.ResponseHandler response_handler ()
    {
        return this;
    }

    public org.omg.CORBA.Any result ()
    {
        return m_result;
    }
    
    public void result (org.omg.CORBA.Any value)
    {
        m_result = value;
    }

    public org.omg.CORBA.Any except ()
    {
        return m_except;
    }

    public IOR forward_ior ()
    {
        return m_forward_ior;
    }

    /**
     * Both streams share one buffer: request_stream rewinds it, while reply_stream resets it and
     * so drops any request data still unread.
     */
    public InStream request_stream ()
    {
        return create_input_stream ();
    }

    public OutStream reply_stream ()
    {
        return create_output_stream ();
    }

    public void set_success ()
    {
        m_status = ServerRequestStatus.REQUEST_NO_EXCEPTION;
    }

    public void set_exception (
        org.omg.CORBA.Any except,
        boolean system)
    {
        m_except = except;
        if (system)
        {
            // A system exception Any is expected to be an AnyImpl holding a
            // SystemExceptionStreamable.
            SystemException system_ex = ((SystemExceptionStreamable)((AnyImpl)except).get_streamable ()).value;
            if (m_is_dii_client)
                m_client_request.request ().env ().exception (system_ex);
            else
                ((com.gallerel.corba.IT_StreamBinding.ClientStreamRequest)m_client_request).environment
                (new EnvironmentImpl (system_ex));
            m_status = ServerRequestStatus.REQUEST_SYSTEM_EXCEPTION;
        }
        else
        {
            // A DII client gets an UnknownUserException wrapping the Any; a stream client instead
            // gets an ApplicationException over a stream that holds the marshalled exception.
            if (m_is_dii_client)
                m_client_request.request ().env ().exception (new org.omg.CORBA.UnknownUserException (except));
            else
            {
                org.omg.CORBA.TypeCode except_tc = except.type ();
                String id = null;
                try
                {
                    id = except_tc.id ();
                }
                catch (org.omg.CORBA.TypeCodePackage.BadKind bk)
                {
                    // The exception's TypeCode must have a repository id.
                    throw new org.omg.CORBA.BAD_PARAM (1230242080, org.omg.CORBA.CompletionStatus.COMPLETED_NO);
                }
                // The write has to come before create_input_stream, because the
                // ApplicationException reads back the bytes written here.
                m_except.write_value (create_output_stream ());
                ((com.gallerel.corba.IT_StreamBinding.ClientStreamRequest)m_client_request).environment
                    (new EnvironmentImpl (new org.omg.CORBA.portable.ApplicationException (id, create_input_stream ())));
            }
            m_status = ServerRequestStatus.REQUEST_USER_EXCEPTION;
        }
    }

    public void set_forward_ior (
        IOR forward_ior,
        boolean permanent)
    {
        m_forward_ior = forward_ior;
        m_status = (permanent ? ServerRequestStatus.REQUEST_LOCATION_FORWARD_PERM : ServerRequestStatus.REQUEST_LOCATION_FORWARD);
    }

    public org.omg.TimeBase.UtcT request_end_time()
    {
        return m_request_end_time;
    }

    public org.omg.TimeBase.UtcT reply_end_time()
    {
        return m_reply_end_time;
    }

    public boolean response_expected()
    {
        return m_client_request.response_expected();
    }

    /**
     * Only a oneway call (no response expected) can have a sync scope, taken from the client
     * request's SYNC_SCOPE policy; a two-way call, or a oneway without that policy, yields -1.
     */
    public short sync_scope()
    {
        short sync = SYNCHRONIZATION_UNDEFINED;
        if (!m_client_request.response_expected())
        {
            Policy req_sync_policy = m_client_request.policies().get_policy( org.omg.Messaging.SYNC_SCOPE_POLICY_TYPE.value );
            if ( req_sync_policy != null )
            {
                org.omg.Messaging.SyncScopePolicy scope_policy
                    = org.omg.Messaging.SyncScopePolicyHelper.narrow ( req_sync_policy );
                sync = scope_policy.synchronization();
            }
        }
        return sync;
    }

    public byte[] requesting_principal ()
    {
        return null;
    }

    /**
     * Needs arguments(NVList) to have been called first; with a null list nothing is read.
     */
    public void read_inputs (com.gallerel.corba.IT_Binding.TargetContext tc)
    {
        if (m_write_complete)
            throw new org.omg.CORBA.BAD_INV_ORDER(1230242074, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE );

        if (m_arguments != null)
        {
            InStream s = create_input_stream ();
            try
            {
                // IN and INOUT values are read in list order from the buffer the client wrote, so
                // this list must match the client's argument order and types.
                for (int idx=0; idx<m_arguments.count(); idx++)
                {
                    org.omg.CORBA.NamedValue arg = m_arguments.item (idx);
                    if (arg.flags() != org.omg.CORBA.ARG_OUT.value)
                    {
                        org.omg.CORBA.Any any = arg.value ();
                        any.read_value (s, any.type ());
                    }
                }
            }
            catch (Bounds b)
            {
                // Bounds from item() is reported as MARSHAL.
                throw new org.omg.CORBA.MARSHAL(1230242074, org.omg.CORBA.CompletionStatus.COMPLETED_NO);
            }
        }
    }

    public void write_outputs (com.gallerel.corba.IT_Binding.TargetContext tc)
    {
        if (m_write_complete)
            throw new org.omg.CORBA.BAD_INV_ORDER(1230242074, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE );

        if (m_status == ServerRequestStatus.REQUEST_NO_EXCEPTION)
        {
            try
            {
                // DSI order is the result first, then each OUT and INOUT value in list order, all
                // written to the freshly reset buffer.
                if (m_is_dsi_server)
                {
                    OutStream out = create_output_stream ();
                    if (m_result != null)
                        m_result.write_value (out);
                    if (m_arguments != null)
                    {
                        for (int idx=0; idx<m_arguments.count(); idx++)
                        {
                            org.omg.CORBA.NamedValue arg = m_arguments.item (idx);
                            if (arg.flags() != org.omg.CORBA.ARG_IN.value)
                                arg.value ().write_value (out);
                        }
                    }
                }
                
                // Reads back in the same order as the write: return value first, then the client's
                // non-IN arguments. Any mismatch between the server's and the client's lists puts
                // values in the wrong place.
                if (m_is_dii_client)
                {
                    InStream s = create_input_stream ();
                    org.omg.CORBA.Request request = m_client_request.request ();
                    org.omg.CORBA.Any return_value = request.return_value ();
                    if (return_value != null)
                        return_value.read_value (s, return_value.type ());
                    org.omg.CORBA.NVList client_args = request.arguments ();
                    if (client_args != null)
                    {
                        for (int idx=0; idx<client_args.count(); idx++)
                        {
                            org.omg.CORBA.NamedValue arg = client_args.item (idx);
                            if (arg.flags() != org.omg.CORBA.ARG_IN.value)
                            {
                                org.omg.CORBA.Any any = arg.value ();
                                any.read_value (s, any.type ());
                            }
                        }
                    }
                }
                else
                {
                    // A stream client receives the whole reply stream, whether the DSI block above
                    // wrote it or a skeleton wrote it through createReply.
                    com.gallerel.corba.IT_StreamBinding.ClientStreamRequest request = (com.gallerel.corba.IT_StreamBinding.ClientStreamRequest)m_client_request;
                    InStream s = create_input_stream ();
                    request.input_stream (s);
                    if (m_has_streamed_exception)
                    {
                        // peek_string reads the repository id without consuming it, so the
                        // ApplicationException's stream still begins with the id.
                        String type_id = s.peek_string();
                        org.omg.CORBA.portable.ApplicationException except = new org.omg.CORBA.portable.ApplicationException (type_id, s);
                        request.environment(new EnvironmentImpl (except));
                    }
                    
                }
            }
            catch (Bounds b)
            {
                throw new org.omg.CORBA.MARSHAL(1230242074, org.omg.CORBA.CompletionStatus.COMPLETED_NO);
            }
        }
        
        // Runs for every status, including exceptions and forwards, so a waiter is released
        // whenever write_outputs ends without throwing.
        synchronized (this)
        {
            m_write_complete = true;
            notifyAll ();
        }
    }

    public void complete ()
    {
        m_binding.invocation_complete();
    }


    // Local operations.
    //

    public synchronized void wait_for_completion ()
    {
        // Loops until write_outputs finishes; an interrupt is swallowed and the wait starts again.
        while (!m_write_complete)
        {
            try
            {
                wait ();
            }
            catch (InterruptedException e)
            {
            }
        }
    }

    public OutputStream createReply()
    {
        // The skeleton writes the reply itself, so write_outputs must not marshal m_result and the
        // arguments over it.
        m_is_dsi_server = false;
        return create_output_stream ();
    }

    /**
     * Only the first call made while the request is in progress gets the shared buffer. A later
     * call, for example after set_exception, gets a DiscardingOutStreamImpl, so what it writes
     * never reaches the client.
     */
    public OutputStream createExceptionReply()
    {
        OutStream s = null;
        if (m_status == ServerRequestStatus.REQUEST_IN_PROGRESS)
        {
            m_is_dsi_server = false;
            m_status = ServerRequestStatus.REQUEST_USER_EXCEPTION;
            m_has_streamed_exception = true;
            s = create_output_stream ();
        }
        else
            s = new DiscardingOutStreamImpl (orb ());
        return s;
    }

    private OutStream create_output_stream ()
    {
        // Resetting clears the one shared buffer, and the same object is returned every time.
        m_out_stream.get_streamable ().reset ();
        return m_out_stream;
    }
    
    private InStream create_input_stream ()
    {
        // Reads whatever the shared buffer holds, rewound to its first byte.
        GenericInputStream is = (GenericInputStream)m_out_stream.create_input_stream ();
        is.get_streamable ().rewind ();
        return is;
    }
}
