/*
 * Holds the server-side state of one GIOP LocateRequest and writes its LocateReply. The
 * constructor builds a fresh thread context carrying GIOP data for the incoming stream's version
 * and lets the out interceptor populate it. The status starts as LOCATE_IN_PROGRESS and the set_*
 * methods overwrite it. write_outputs maps whatever status was last set to a reply status, appends
 * a forward IOR where needed, logs and flushes. complete then notifies the in-message interceptor
 * and ends the binding invocation.
 */
package com.gallerel.corba.giop;

import com.gallerel.common.time.UTCUtility;
import com.gallerel.corba.IT_Binding.ServerBinding;
import com.gallerel.corba.IT_Binding.ServerLocateRequest;
import com.gallerel.corba.IT_Binding.ServerLocateRequestStatus;
import com.gallerel.corba.IT_Binding.TargetContext;
import com.gallerel.corba.IT_Binding.ThreadContext;
import com.gallerel.corba.IT_GIOP_Binding.OutMessageInterceptor;
import com.gallerel.corba.IT_IOR.IOR;
import com.gallerel.corba.IT_Policy.EffectivePolicySet;
import com.gallerel.corba.art.binding.ThreadContextImpl;
import com.gallerel.corba.art.cdr.OutStreamImpl;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TRANSIENT;
import org.omg.GIOP.MsgType_1_1;
import org.omg.GIOP.Version;

/**
 * GIOP implementation of ServerLocateRequest abstraction.
 */
class GIOP_1_0_ServerLocateRequestImpl extends LocalObject implements ServerLocateRequest
{
    public GIOP_1_0_ServerLocateRequestImpl(GIOPPerORBState per_orb_state,
                                            ServerBinding server_binding,
                                            GIOPInStream instream,
                                            GIOPInMessageInterceptorImpl giop_in_interceptor,
                                            OutMessageInterceptor next_out_interceptor,
                                            int request_id,
                                            byte[] object_key) {
        m_per_orb_state = per_orb_state;
        m_server_binding = server_binding;
        m_instream = instream;
        m_giop_in_interceptor = giop_in_interceptor;
        m_next_out_interceptor = next_out_interceptor;
        m_request_id = request_id;
        m_object_key = object_key;
        // Each locate request gets its own thread context rather than sharing the caller's.
        m_thread_context = new ThreadContextImpl(m_per_orb_state.orb(), false);
        m_status = ServerLocateRequestStatus.LOCATE_IN_PROGRESS;
        // The version is copied from the incoming stream, so per-request GIOP data matches the
        // protocol of the request being answered.
        m_giop_thread_context_data = new GIOPThreadContextData(new Version(m_instream.major_version(), m_instream.minor_version()), 0, 0, null, m_giop_in_interceptor, m_next_out_interceptor);
        // Attached before populate_thread_context, so the out interceptor sees the GIOP data
        // already present.
        m_giop_thread_context_data.set(m_thread_context);
        m_next_out_interceptor.populate_thread_context(m_thread_context);
    }

    public String toString() {
        return "GIOP_1_0_ServerLocateRequestImpl";
    }

    //////////////////////////////////////////////////////////////////////    
    // implementation of IT_Binding::ServerLocateRequest
    //////////////////////////////////////////////////////////////////////    

    public ORB orb() {
        return m_per_orb_state.orb();
    }

    public byte[] object_key() {
        return m_object_key;
    }

    public EffectivePolicySet policies() {
        // Policies come from the server binding, while key and thread context are held locally.
        return m_server_binding.policies();
    }
    
    public ThreadContext thread_context() {
        return m_thread_context;
    }

    public ServerLocateRequestStatus status() {
        return m_status;
    }

    public Any except() {
        return m_except;
    }

    public IOR forward_ior() {
        return m_forward_ior;
    }

    public void set_object_here() {
        m_status = ServerLocateRequestStatus.LOCATE_OBJECT_HERE;
    }

    public void set_unknown_object() {
        m_status = ServerLocateRequestStatus.LOCATE_UNKNOWN_OBJECT;
    }

    public void set_exception(Any except) {
        // Only an Any holding an exception is accepted. On rejection, m_except and m_status keep
        // their previous values.
        if (except.type().kind() != TCKind.tk_except) {
            throw new BAD_PARAM(1230242312, CompletionStatus.COMPLETED_MAYBE);            
        }
        m_except = except;
        m_status = ServerLocateRequestStatus.LOCATE_SYSTEM_EXCEPTION;
    }

    public void set_forward_ior(IOR forward_ior, boolean permanent) {
        // The IOR is stored either way; permanent only chooses between the two forward statuses.
        m_forward_ior = forward_ior;
        m_status = (permanent?
                    ServerLocateRequestStatus.LOCATE_OBJECT_FORWARD_PERM :
                    ServerLocateRequestStatus.LOCATE_OBJECT_FORWARD);
    }
    
    //////////////////////////////////////////////////////////////////////    
    // implementation of IT_Binding::ServerLocateRequest
    //////////////////////////////////////////////////////////////////////    
    
    public void read_inputs(TargetContext context) {
        // locate requests have no input
    }

    public void write_outputs(TargetContext context) {
        // When the in-stream reports state 2, no reply is built or sent.
        if(m_instream.state() == 2) {
           return;
        }

        OutStreamImpl outStream = null;
        int reply_status = Integer.MAX_VALUE;

        // write the base message header
        switch (m_instream.version()) {
        case 256:
            // No deadline applies to the locate reply, unlike client requests, which pass
            // request_end_time.
            outStream = new GIOP_1_0_OutStreamImpl(m_per_orb_state, MsgType_1_1.LocateReply, m_request_id, GIOPHelper.big_endian_constraint(m_per_orb_state.orb()), m_next_out_interceptor, UTCUtility.INFINITE_TIME);
            break;
                    
        case 257:
            outStream = new GIOP_1_1_OutStreamImpl(m_per_orb_state, MsgType_1_1.LocateReply, m_request_id, GIOPHelper.big_endian_constraint(m_per_orb_state.orb()), m_next_out_interceptor, m_giop_in_interceptor.codeset_negotiator(), UTCUtility.INFINITE_TIME);
            break;
        }

        // Write the request id
        outStream.write_ulong(m_request_id);

        // write the reply status 
        switch (m_status.value()) {
        case 1:
            reply_status = 0;
            outStream.write_ulong(reply_status);
            break;
            
        case 2:
            reply_status = 1;
            outStream.write_ulong(reply_status);
            break;

        case 3:
        case 4:
            reply_status = 2;
            outStream.write_ulong(reply_status);
            // Requires set_forward_ior to have stored an IOR before write_outputs runs.
            m_forward_ior.marshal(outStream);
            break;

        case 5:
            reply_status = 1;
            outStream.write_ulong(reply_status);
            break;
            
        default:
            break;
        }

        // Log the event
        m_per_orb_state.log_message(
            204, (short) 1, 
            GIOPEventMessages.LOCATE_REPLY_MSG, GIOPEventMessages.message_direction(false), 
            GIOPEventMessages.protocol_version(m_instream.version()), reply_status, m_request_id, GIOPEventMessages.binding_sense(!m_giop_in_interceptor.originator()));
        
        // flush the message (this should send the message).
        try {
            // A TRANSIENT on flush is swallowed, so write_outputs returns normally and complete
            // can still release the request.
            outStream.flush();
        } catch (TRANSIENT ex) {
            // ignored
        }
    }

    public void complete() {
        // Releases the in-stream through the interceptor first, then ends the binding invocation.
        m_giop_in_interceptor.request_complete(m_instream);
        m_server_binding.invocation_complete();
    }
    
    //////////////////////////////////////////////////////////////////////
    // private state
    //////////////////////////////////////////////////////////////////////        
    private GIOPPerORBState m_per_orb_state;
    private ServerBinding m_server_binding;
    private int m_request_id;
    private GIOPInStream m_instream;
    private GIOPInMessageInterceptorImpl m_giop_in_interceptor;
    private OutMessageInterceptor m_next_out_interceptor;
    private GIOPThreadContextData m_giop_thread_context_data;
    private byte[] m_object_key;
    private ThreadContext m_thread_context;
    private ServerLocateRequestStatus m_status;
    private Any m_except;
    private IOR m_forward_ior;
}
