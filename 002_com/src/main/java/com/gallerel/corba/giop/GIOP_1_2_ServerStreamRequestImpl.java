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
import com.gallerel.corba.art.streamables.SystemExceptionStreamable;
import com.gallerel.corba.util.MinorCodeStringifier;

import java.io.PrintWriter;
import java.io.StringWriter;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.Bounds;
import org.omg.CORBA.COMM_FAILURE;
import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.Context;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.NVList;
import org.omg.CORBA.NamedValue;
import org.omg.CORBA.ORB;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TRANSIENT;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.GIOP.MsgType_1_1;
import org.omg.GIOP.Version;
import org.omg.IOP.ServiceContext;
import org.omg.IOP.ServiceContextListHelper;
import org.omg.TimeBase.UtcT;

/**
 * Implementation of GIOP 1.2 server-side streaming request.
 */
class GIOP_1_2_ServerStreamRequestImpl extends LocalObject implements ServerStreamRequest, ResponseHandler
{ 

    /** the per-ORB GIOP state for all within this ORB */
    private GIOPPerORBState m_per_orb_state;
    
    /** the binding which created me */
    private ServerBinding m_server_binding;

    /** my request id */
    private int m_request_id;
    
    /** response handling information */
    private byte m_response_flags;

    /** the incoming request data (read) */
    private GIOPInStream m_request_stream;

    /**
     * the output reply data. This is either a GIOP reply stream created by
     * write_reply_header(), or a discarding stream if no reply can be sent
     */
    private OutStream m_reply_stream;
    
    
    /** 
     * We will attach ourself to the MessageInterceptor that was used
     * to read the message in the first place.
     */
    private GIOPInMessageInterceptorImpl m_giop_in_interceptor;
    private OutMessageInterceptor m_next_out_interceptor;

    /** the object key */
    private byte[] m_object_key;

    /** the operation */
    private String m_operation;
    
    /** these are the incoming request service contexts */
    private ServiceContext m_request_contexts[];

    /** the service contexts I will be sending the client */
    private ServiceContext m_reply_contexts[];

    /** my ThreadContext */
    private ThreadContext m_thread_context;

    /** this is the thread context data owned by this request */
    private GIOPThreadContextData m_giop_thread_context_data;

    /** the client context */
    private Context m_client_context;

    /** current status of the reply */
    private ServerRequestStatus m_status;

    /** the list parameters (only if lazy evaluation is on) */
    private NVList m_arguments;

    /** the return result */
    private Any m_result;

    /** the exception */
    private Any m_except;

    /** the forward IOR */
    private IOR m_forward_ior;

    /** 
     * this is always INFINITE, but we set it to something because
     * the underlying GIOPOutStreamImpl uses it
     */
    private UtcT m_request_end_time;
    private UtcT m_reply_end_time;
    private byte[] m_requesting_principal;

    /** 
     * character used within exception detail messages to delimit the
     * exception message
     */
    private final static char tag_message_separator_value = '\ufeff';


    /**
     * Built per incoming GIOP 1.2 request; the status starts at REQUEST_IN_PROGRESS, and only
     * set_success, createReply and createExceptionReply move it on from that state.
     */
    public GIOP_1_2_ServerStreamRequestImpl(GIOPPerORBState per_orb_state,
                    ServerBinding server_binding,
                    GIOPInStream request_stream,
                    GIOPInMessageInterceptorImpl giop_in_interceptor,
                    OutMessageInterceptor out_interceptor,
                    int request_id,
                    byte response_flags,
                    byte[] object_key,
                    String operation,
                    ServiceContext[] request_contexts, 
		    byte[] requesting_principal)
    {
        m_per_orb_state = per_orb_state;
        m_server_binding = server_binding;
        m_request_stream = request_stream;
        m_giop_in_interceptor = giop_in_interceptor;
        m_next_out_interceptor = out_interceptor;                
        m_request_id = request_id;
        m_response_flags = response_flags;
        m_object_key = object_key;
        m_operation = operation;
            
        m_request_contexts = request_contexts;

	m_requesting_principal = requesting_principal;

        m_thread_context = new ThreadContextImpl(m_per_orb_state.orb(), false);
        m_status = ServerRequestStatus.REQUEST_IN_PROGRESS;

        //
        // We need to populate the ThreadContext so it funnels through
        // to the OutgoingMessageInterceptor
        //
        m_giop_thread_context_data = new GIOPThreadContextData(
            new Version((byte)1,(byte)2),
            0, 0,
            this, giop_in_interceptor, out_interceptor);
        // The GIOP data has to be stored in the thread context before the out interceptor
        // populates it, so that whatever the interceptor adds sits alongside this request's
        // version and handler.
        m_giop_thread_context_data.set(m_thread_context);
        m_next_out_interceptor.populate_thread_context(m_thread_context);
        
        // Both end times stay infinite for the life of the request; GIOP_1_2_OutStreamImpl is
        // likewise always given INFINITE_TIME here.
        m_request_end_time = UTCUtility.INFINITE_TIME;
        m_reply_end_time = UTCUtility.INFINITE_TIME;
    }


    /**
     * Get a description of this class, for diagnostic purposes
     *
     * @return description string
     */

    public String toString()
    {
        return "GIOP_1_2_ServerStreamRequestImpl";
    }


    /**
     * Get the ORB for this request.
     *
     * @return the ORB handling this request
     */

    public ORB orb()
    {
        return m_per_orb_state.orb();
    }


    /**
     * Get the objects object key, so the Dispatcher can find the object
     *
     * @return the object key
     */

    public byte[] object_key()
    {
        return m_object_key;
    }


    /**
     * Get the operation name being invoked
     *
     * @return the operation name
     */

    public String operation()
    {
        return m_operation;
    }


    /**
     * Get the policies associated with this request.
     * These are the policies of the ServerBinding that created this request
     *
     * @return the policies associated with this request
     */

    public EffectivePolicySet policies()
    {
        return m_server_binding.policies();
    }


    /**
     * Get the incoming request contexts
     *
     * @return the request service contexts
     */

    public ServiceContext[] request_contexts()
    {
        return m_request_contexts;
    }


    /**
     * Get the outgoing reply contexts
     *
     * @return the reply service contexts
     */

    public ServiceContext[] reply_contexts()
    {
        return m_reply_contexts;
    }


    /**
     * Set the outgoing reply contexts
     *
     * @param service_contexts the new reply service contexts
     */

    public void reply_contexts(ServiceContext[] service_contexts)
    {
        m_reply_contexts = service_contexts;
    }


    /**
     * Get the ThreadContext (will have a lifespan of the servant upcall)
     *
     * @return the ThreadContext
     */

    public ThreadContext thread_context()
    {
        return m_thread_context;
    }


    /**
     * Get the client Context
     *
     * @return the client Context if any
     */

    public Context client_context()
    {
        return m_client_context;
    }


    /**
     * Get a stream for reading the request parameters from
     *
     * @return the request parameters stream
     */

    public InStream request_stream()
    {
        try
        {
            // Parameters in a GIOP 1.2 request body begin on an 8-byte boundary, so the stream is
            // aligned before it is handed out; a MARSHAL thrown by the alignment is swallowed and
            // the stream is returned as it stands.
            m_request_stream.align_on_8_boundary();
        }
        catch (MARSHAL e)
        {
            // alignment failure is ignored here
        }
        return m_request_stream;
    }

        
    /**
     * Get a stream for writing the reply parameters to
     *
     * @return the reply parameters stream
     */

    public OutStream reply_stream()
    {
        return m_reply_stream;
    }


    /**
     * Get the ResponseHandler (same as using the stream methods)
     *
     * @return the ResponseHandler
     */

    public ResponseHandler response_handler()
    {
        return this;
    }


    /**
     * Get the ServerRequest status
     *
     * @return the ServerRequest status
     */

    public ServerRequestStatus status()
    {
        return m_status;
    }


    /**
     * Get the arguments to the request (only valid if lazy evaluation on)
     *
     * @return the arguments (or null)
     */

    public NVList arguments()
    {
        return m_arguments;
    }


    /**
     * Set the arguments to the request (only valid if lazy evaluation on)
     *
     * @param arguments new arguments
     */

    public void arguments(NVList arguments)
    {
        m_arguments = arguments;
    }


    /**
     * Get the Any holding the result (only valid if lazy evaluation on)
     *
     * @return the result (or null if not set)
     */

    public Any result()
    {
        return m_result;
    }

    /**
     * Set the Any holding the result (only valid if lazy evaluation on)
     *
     * @param result the result
     */

    public void result(Any result)
    {
        m_result = result;
    }

    /**
     * Get the Any holding the exception (only valid if lazy evaluation on)
     *
     * @return the Any holding the exception (or null if not set)
     */

    public Any except()
    {
        return m_except;
    }


    /**
     * Get the forward IOR (only valid if lazy evaluation on and REQUEST_LOCATION_FORWARD)
     *
     * @return the forward IOR (or null if not set)
     */

    public IOR forward_ior()
    {
        return m_forward_ior;
    }


    /**
     * Get the request end time.
     *
     * @return UTCUtility.INFINITE_TIME
     */

    public UtcT request_end_time()
    {
        return m_request_end_time;
    }

    
    /**
     * Get the reply end time.
     *
     * @return UTCUtility.INFINITE_TIME
     */

    public UtcT reply_end_time()
    {
        return m_reply_end_time;
    }


    /**
     * Get the flag stating whether there is a response expected.
     *
     * @return false if oneway or true if twoway
     */

    public boolean response_expected()
    {
        return GIOPHelper.response_expected(m_response_flags);
    }


    /**
     * Get the sync scope.
     *
     * @return SYNC_WITH_TARGET, SYNC_WITH_SERVER or SYNC_NONE
     */

    public short sync_scope()
    {
        // The values are the Messaging sync scopes. A oneway request always reports SYNC_NONE (0),
        // even when the sync bits are set; a twoway request that has neither sync bit set also
        // yields 0.
        int sync_scope = 0; // SYNC_NONE
        
        if ( GIOPHelper.response_expected(m_response_flags))
        {
            if ( GIOPHelper.sync_with_server(m_response_flags))
            {
                sync_scope = 2; // SYNC_WITH_SERVER
            }
            else if ( GIOPHelper.sync_with_target(m_response_flags))
            {
                sync_scope = 3; // SYNC_WITH_TARGET
            }           
        }

        return (short) sync_scope;
    }


    /**
     * Get the requesting principal
     *
     * @return requesting principal
     */

    public byte[] requesting_principal()
    {
        return m_requesting_principal;
    }


    /**
     * Set the status to success
     */

    public void set_success()
    {
        // Only a request still in progress becomes a success, so a recorded exception or forward
        // is never overwritten.
        if (m_status == ServerRequestStatus.REQUEST_IN_PROGRESS)
        {
            m_status = ServerRequestStatus.REQUEST_NO_EXCEPTION;
        }
    }


    /**
     * Set the exception and make the status system or user exception.
     *
     * @param except the explicit exception
     * @param is_system true if system exception, false if user
     */
    
    public void set_exception(Any except, boolean is_system)
    {
        // Anything that is not an exception body is rejected before any state changes, so status
        // and m_except remain untouched.
        if (except.type().kind() != TCKind.tk_except)
        {
            // should pass a valid body as except
            throw new BAD_PARAM(1230242312, 
                                CompletionStatus.COMPLETED_MAYBE);
        }

        m_except = except;

        m_status = is_system?
            ServerRequestStatus.REQUEST_SYSTEM_EXCEPTION :
            ServerRequestStatus.REQUEST_USER_EXCEPTION;
    }

    
    /**
     * Only the IOR and the status are stored here; the forward is marshalled later by
     * write_reply_body, case 4 or 5.
     */
    public void set_forward_ior(IOR forward_ior, boolean permanent)
    {
        m_forward_ior = forward_ior;
        
        m_status = permanent?
            ServerRequestStatus.REQUEST_LOCATION_FORWARD_PERM :
            ServerRequestStatus.REQUEST_LOCATION_FORWARD;
    }


    /**
     * Read the in parameters into the arguments NVList
     *
     * @param target_context the target context
     */

    public void read_inputs(TargetContext target_context)
    {
        try
        {
            boolean aligned = false;
            // Arguments are present only with lazy evaluation. With no NVList nothing is read
            // here, not even the client context.
            if (m_arguments != null)
            {
                int i;

                // request stream must be aligned at this point, as we
                // are about to start reading CDR encoded data
                
                try
                {
                    for ( i=0 ; i<m_arguments.count() ; i++)
                    {
                        NamedValue named_value = m_arguments.item(i);
                        Any value = named_value.value();
                        // Every argument except ARG_OUT is read, so both IN and INOUT values are
                        // consumed in list order.
                        if (named_value.flags() != org.omg.CORBA.ARG_OUT.value)
                        {
                            
                            // Alignment is done once, just before the first CDR value is read;
                            // calling it again partway through would skip bytes that belong to the
                            // data.
                            if ( !aligned)
                            {
                                m_request_stream.align_on_8_boundary();
                                aligned = true;
                            }
                            value.read_value(m_request_stream, value.type());

                        }
                    }
                }
                catch (Bounds e)
                {
                    // A Bounds from item(i) is turned into MARSHAL with COMPLETED_NO, because the
                    // servant has not run yet.
                    throw new MARSHAL(1230242323, 
                                      CompletionStatus.COMPLETED_NO);
                }

                //
                // Now read in any contexts following the arguments
                //

                if ( !m_request_stream.empty())
                {
                    // the stream must be aligned at this point, as we
                    // are about to start reading CDR encoded data

                    if (!aligned) {
                        m_request_stream.align_on_8_boundary();
                        aligned = true;
                    }

                    try
                    {
                        int context_len = m_request_stream.read_ulong();

                        // The context is a flat sequence of name and value strings, so its length
                        // has to be even and nonzero. For example, 4 gives two pairs, while 0 or 3
                        // is rejected.
                        if (context_len == 0  || context_len % 2 != 0 )
                        {
                            // we should have a non-zero even number of
                            // name/value strings
                            throw new MARSHAL(1230242327,
                                              CompletionStatus.COMPLETED_NO);
                        }

                        ORB orb = m_per_orb_state.orb();
                        NVList nvlist = orb.create_list(0);
                            
                        for (i=0; i<context_len/2 ; i++)
                        {
                            // Each pair gives one NVList entry, added by name and then given its
                            // string value, so entry i corresponds to pair i.
                            nvlist.add_item(m_request_stream.read_string(),0);
                                                        
                            String value = m_request_stream.read_string();
                            try
                            {
                                nvlist.item(i).value().insert_string(value);
                            }
                            catch (Bounds e)
                            {
                                // we should never get this
                                throw new MARSHAL(1230242330,
                                                  CompletionStatus.COMPLETED_NO);
                            }
                        }
                        m_client_context = orb.get_default_context();
                        m_client_context.set_values(nvlist);
                    }
                    catch (SystemException ex)
                    {
                        // Any system exception raised while decoding the context, including the
                        // length check just above, comes out as a single MARSHAL minor code.
                        throw new MARSHAL(1230242327,
                                          CompletionStatus.COMPLETED_NO);
                    }
                }
            }
        }
        catch (MARSHAL ex)
        {
            // ignore IDL exception
            if (ex.minor != 1230242324)
            {
                throw ex;
            }
        }

        // SYNC_WITH_SERVER sends its reply once the inputs have been read, before the upcall, so
        // that reply never carries results.
        if ( GIOPHelper.sync_with_server(m_response_flags))
        {
            write_reply_header();
            write_reply_body(false);
        }
    }
    

    /**
     * Write the out parameters from the arguments NVList
     *
     * @param target_context the target context
     */

    public void write_outputs(TargetContext target_context)
    {
        // no result to write if the InStream is closed
        if (m_request_stream.state() == 2)
        {
            return;
        }

        if (GIOPHelper.sync_with_target(m_response_flags))
        {
            // A reply is written here only when the servant did not already stream one, or when a
            // system exception has to replace a reply that was already started.
            if (m_reply_stream == null || (m_reply_stream instanceof DiscardingOutStreamImpl) ||
                                m_status == ServerRequestStatus.REQUEST_SYSTEM_EXCEPTION)
            {
                write_reply_header();
                write_reply_body(true);
            }
            
            
        }
    }
    
    private void write_reply_header()
    {
        // cancel the previous reply
        if (m_status == ServerRequestStatus.REQUEST_SYSTEM_EXCEPTION)
        {
            if (m_reply_stream != null && m_reply_stream instanceof GIOPOutStream)
            {
                ((GIOPOutStream)m_reply_stream).cancel();
            }
        }
        m_reply_stream = new GIOP_1_2_OutStreamImpl(m_per_orb_state, 
                        MsgType_1_1.Reply, 
                        m_request_id, 
                        true, 
                        GIOPHelper.big_endian_constraint(m_thread_context), 
                        m_next_out_interceptor, 
                        m_giop_in_interceptor.codeset_negotiator(), 
                        UTCUtility.INFINITE_TIME,
                        m_request_stream);

        // just write out the request ID - the message header has already been
        // written
        m_reply_stream.write_ulong(m_request_id);

        int reply_status = 0; // NO_EXCEPTION

        // set the reply status depending on the results of the upcall
        if (GIOPHelper.sync_with_server(m_response_flags))
        {
            reply_status = 0; // NO_EXCEPTION
        }
        else
        {
            // Each ServerRequestStatus value maps to the GIOP ReplyStatusType one below it; for
            // example, status 3 (system exception) becomes 2.
            switch (m_status.value())
            {
            case 1:
                reply_status = 0; // NO_EXCEPTION
                break;

            case 2:
                reply_status = 1; // USER_EXCEPTION
                break;

            case 3:
                // The detail context has to be added before the context list is written, three
                // lines further down.
                add_exception_detail_message_context();
                reply_status = 2; // SYSTEM_EXCEPTION
                break;

            case 4:
                reply_status = 3; // LOCATION_FORWARD
                break;

            case 5:
                reply_status = 4; // LOCATION_FORWARD_PERM
                break;
                
            }
        }
        m_reply_stream.write_ulong(reply_status);
        
        if ( m_reply_contexts != null )
        {
            ServiceContextListHelper.write( m_reply_stream, m_reply_contexts );
        } else
            m_reply_stream.write_ulong( 0 );

        m_per_orb_state.log_message(
            201,
            (short) 1,
            GIOPEventMessages.REPLY_MSG,
            GIOPEventMessages.message_direction(false),
            "1.2", 
            reply_status, 
            m_request_id,
            GIOPEventMessages.binding_sense(!m_giop_in_interceptor.originator()));


    }
    
    /**
     * Appends one ExceptionDetailMessage context at the end of the array and keeps any contexts
     * already present.
     */
    private void add_exception_detail_message_context()
    {
        // append the message context to any contexts already there
        int dst_pos = 0;
        if ( m_reply_contexts != null ) 
        {
            dst_pos = m_reply_contexts.length;
            ServiceContext[] new_contexts = new ServiceContext[dst_pos + 1];
            System.arraycopy( m_reply_contexts, 0, new_contexts, 0, m_reply_contexts.length);
            m_reply_contexts = new_contexts;         
        } else
            m_reply_contexts = new ServiceContext[1];

        SystemException system_ex = 
            SystemExceptionStreamable.extract(m_except);

        String excep_message = system_ex.getMessage();
        
        String message = null;
        
        // For messages starting with "IT_", the third colon-separated field is taken as the minor
        // code and increased by one. For example, "IT_X:a:7:rest" becomes "IT_X:a:8:rest".
        if ( excep_message != null && excep_message.startsWith("IT_") )
        {         
            // find the start and end of the third colon separated field 
            // (the minor code)
            int message_start = excep_message.indexOf(':',
                        excep_message.indexOf(':')+1);            
            message_start++;
            
            // If there is no further colon, the field runs to the end of the message.
            int message_end   = excep_message.indexOf(':', message_start );
            if (message_end < 0)
            {
                message_end = excep_message.length();
            }

            // MINOR_CODE
            String minor_code_string = excep_message.substring(message_start, 
                                                               message_end );

            int incremented_minor_code = 0;
            try
            {
                // increment the minor code by 1
                Integer int_minor_code = new Integer( minor_code_string );
                incremented_minor_code = int_minor_code.intValue(); 
                ++incremented_minor_code;
                
                message = excep_message.substring(0,message_start)+
                    incremented_minor_code+
                    excep_message.substring(message_end);
            }
            catch (NumberFormatException e)
            {
                incremented_minor_code = 0;
                message = excep_message;
            }
        }
        else
        {
            // CORBA exception - string in format
            // <stringified minor code>:0:<separator><exception message><separator>
            // followed by a new line and the stack trace
            StringWriter sw = new StringWriter();
            system_ex.printStackTrace(new PrintWriter(sw, true));
            String stack_trace = sw.toString();

            String class_name = system_ex.getClass().getName();           
            String minor_code = MinorCodeStringifier.to_string(
                     class_name.substring(class_name.lastIndexOf(".")+1),
                     system_ex.minor );

            int incremented_minor_code = 0;
            String completion_status = "";
            
            String exception2string = system_ex.toString();

            // The stack trace starts with the exception's toString, which is stripped off so the
            // description is not repeated after the separator-wrapped message.
            if ( stack_trace.startsWith(exception2string) )
            {
                // strip the exception description from the start of the trace
                stack_trace = stack_trace.substring(exception2string.length());
            }
            
            // The second field is always 0 and the completion-status field is always empty in this
            // branch.
            message = minor_code+":"+
                incremented_minor_code+":"+
                completion_status+
                tag_message_separator_value+excep_message+tag_message_separator_value+"\n"+
                stack_trace;                
        }
        
        // The message is sent as a CDR-encoded wstring, which becomes the context_data octets.
        OutStreamImpl out_stream = new OutStreamImpl(this.orb(), true);
        out_stream.write_wstring( message );
        // service context id 14: ExceptionDetailMessage
        ServiceContext service_context = 
            new ServiceContext( 14,
                                out_stream.octets() );
        m_reply_contexts[dst_pos] = service_context;       
    }

    private void write_reply_body(boolean force)
    {
        boolean aligned = false;
        
        switch (m_status.value())
        {
        case 1: // REQUEST_NO_EXCEPTION
            if (force)
            {
                // With force set, m_result has to be non-null; it is dereferenced without a check.
                if (m_result.type().kind() != TCKind.tk_void)
                {
                    if ( !aligned)
                    {
                        ((GIOPOutStream)m_reply_stream).align_on_8_boundary();
                        aligned = true;
                    }
                    m_result.write_value(m_reply_stream);
                }
            
                try
                {
                    // this will be null if we are using the interceptor interface
                    if (m_arguments != null)
                    {
            
                        for (int i=0 ; i<m_arguments.count() ; i++)
                        {
                            NamedValue named_value = m_arguments.item(i);
                            Any value = named_value.value();
                            // Every argument except ARG_IN is written, so OUT and INOUT values
                            // follow the result in list order.
                            if (named_value.flags() != org.omg.CORBA.ARG_IN.value)
                            {
                                if ( !aligned)
                                {
                                    ((GIOPOutStream)m_reply_stream).align_on_8_boundary();
                                    aligned = true;
                                }
                                value.write_value(m_reply_stream);
                            }
                        }
                    }
                }
                catch (Bounds e)
                {
                    // ignored
                }
            }
            break;
    
        case 2: // REQUEST_USER_EXCEPTION
            ((GIOPOutStream)m_reply_stream).align_on_8_boundary();
            aligned = true;
            // User and system exceptions share the same body layout: the body is aligned to 8
            // bytes and then written as the exception Any.
            m_except.write_value(m_reply_stream);
            break;

        case 3: // REQUEST_SYSTEM_EXCEPTION
            ((GIOPOutStream)m_reply_stream).align_on_8_boundary();
            aligned = true;
            m_except.write_value(m_reply_stream);
            break;
            
        case 4: // REQUEST_LOCATION_FORWARD
        case 5: // REQUEST_LOCATION_FORWARD_PERM
            ((GIOPOutStream)m_reply_stream).align_on_8_boundary();
            aligned = true;
            m_forward_ior.marshal(m_reply_stream);
            break;
        }
        
        // A COMM_FAILURE during flush is dropped, because the client may already have gone.
        try {
            m_reply_stream.flush();
        } catch (COMM_FAILURE e) {}
    }



    /**
     * The incoming request has completed.
     * Flush or cancel the reply stream, notify the interceptor and tell the
     * ServerBinding that the invocation is complete
     */

    public void complete()
    {
        // request stream is closed
        if (m_request_stream.state() == 2)
        {
            // make sure we close the OutStream as well
            if (m_reply_stream != null && (m_reply_stream instanceof GIOPOutStream))
            {
                ((GIOPOutStream) m_reply_stream).cancel();
            }
        }
        else
        {
            // flush a streams based reply when synchronizing with the target
            if ( GIOPHelper.sync_with_target(m_response_flags) && ((GIOPOutStream)m_reply_stream).streams_based())
            {
                ((GIOPOutStream) m_reply_stream).check_8_boundary_alignment();
                try
                {
                    m_reply_stream.flush();
                }
                catch (TRANSIENT e)
                {
                    // ignored
                }
            }
        }

        // The interceptor and the binding are notified on every path, whether or not a reply was
        // sent.
        m_giop_in_interceptor.request_complete(m_request_stream);
        
        if (m_server_binding != null)
        {
            m_server_binding.invocation_complete();
        }
    }

    // ----------------------------------------------------------------------
    // Implementation of org.omg.CORBA.portable.ResponseHandler fns
    // ----------------------------------------------------------------------

    public OutputStream createReply()
    {
        // A request that is no longer in progress, or whose input stream is closed, gets a stream
        // that accepts writes and sends nothing, so the servant can still marshal without error.
        if (m_status != ServerRequestStatus.REQUEST_IN_PROGRESS ||
            m_request_stream.state() == 2 )
        {
            // we can't do anything about this
            m_reply_stream = new DiscardingOutStreamImpl(m_per_orb_state.orb());
            
        }
        else
        {
            // The status must be set before write_reply_header, because the header's reply status
            // is derived from it.
            m_status = ServerRequestStatus.REQUEST_NO_EXCEPTION;
            write_reply_header();
            
            // this will force the streams to pass any methods above 8 boundary
            // onto the next interceptor down
            ((GIOPOutStream)m_reply_stream).streams_based(true);

            ((GIOPOutStream)m_reply_stream).align_on_8_boundary();
            
        }
        
        return m_reply_stream;
    }
    
    public OutputStream createExceptionReply()
    {
        // A reply begun by createReply and not yet sent (skeletons that create it before the
        // upcall) is replaced.
        if (    (m_status != ServerRequestStatus.REQUEST_IN_PROGRESS &&
                 m_status != ServerRequestStatus.REQUEST_NO_EXCEPTION) ||
                m_request_stream.state() == 2 )
        {
            // we can't do anything about this
            m_reply_stream = new DiscardingOutStreamImpl(m_per_orb_state.orb());
            
        }
        else
        {
            if (m_reply_stream instanceof GIOPOutStream)
                ((GIOPOutStream)m_reply_stream).cancel();
            // The status is set first so the header carries USER_EXCEPTION.
            m_status = ServerRequestStatus.REQUEST_USER_EXCEPTION;
            write_reply_header();
             
            // this will force the streams to pass any methods above 8 boundary
            // onto the next interceptor down
            ((GIOPOutStream)m_reply_stream).streams_based(true);
            
            ((GIOPOutStream)m_reply_stream).align_on_8_boundary();
            
        }

        return m_reply_stream;
    }

    

}
