/*
 * Wraps a stream-based server request so that a CSI security context can be added to the reply.
 * Every request accessor and mutator forwards to the wrapped ServerStreamRequestData. The class
 * also acts as its own ResponseHandler. The first time any of write_outputs, createReply or
 * createExceptionReply runs, it appends one SAS reply service context to the request's reply
 * contexts. That context is a CompleteEstablishContext or a context error, depending on flags
 * inherited from the superclass, and the reply then proceeds through the wrapped callback or
 * handler.
 */
package com.gallerel.corba.security.csi;

import com.gallerel.corba.IT_Binding.ServerRequestCallback;
import com.gallerel.corba.IT_Binding.ServerRequestStatus;
import com.gallerel.corba.IT_Binding.TargetContext;
import com.gallerel.corba.IT_Binding.ThreadContext;
import com.gallerel.corba.IT_CORBA.InStream;
import com.gallerel.corba.IT_CORBA.OutStream;
import com.gallerel.corba.IT_IOR.IOR;
import com.gallerel.corba.IT_Policy.EffectivePolicySet;
import com.gallerel.corba.IT_StreamBinding.ServerStreamRequest;
import com.gallerel.corba.IT_StreamBinding.ServerStreamRequestData;

import org.omg.CORBA.Any;
import org.omg.CORBA.Context;
import org.omg.CORBA.NO_IMPLEMENT;
import org.omg.CORBA.NVList;
import org.omg.CORBA.ORB;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.CSI.CompleteEstablishContext;
import org.omg.CSI.SASContextBody;
import org.omg.CSI.SASContextBodyHelper;
import org.omg.IOP.ServiceContext;
import org.omg.TimeBase.UtcT;

public class CSIServerStreamRequestImpl extends CSIServerRequestCallbackImpl
      implements ServerStreamRequest, ResponseHandler
{
    
    /**
     * Holds all request state; the accessors below only forward to it, and the SAS context is
     * appended to its reply contexts.
     */
    private ServerStreamRequestData m_request_data;
    /**
     * Receives write_outputs after the security context step, so output writing itself stays with
     * the wrapped callback.
     */
    private ServerRequestCallback   m_callback;
    /**
     * Shared by the three reply entry points so that at most one SAS context is appended per
     * request, whichever entry runs first and however often they are called.
     */
    private boolean                 m_sending_reply_processed;
    
    public CSIServerStreamRequestImpl(CSIPerORBState per_orb_state, 
                                      ServerRequestCallback a_callback,
                                      ServerStreamRequestData request_data)
    {
        super(per_orb_state, a_callback, request_data);
        m_request_data = request_data;
        m_sending_reply_processed = false;
        m_callback = a_callback;
        m_per_orb_state = per_orb_state;
    }
    
    
    // methods overridden from CSIServerRequestCallbackImpl
    public void write_outputs(TargetContext target_context)
    {
        // Same once-only sequence as in createReply and createExceptionReply.
        if(!m_sending_reply_processed)
        {
            // Complete-establish takes precedence over the no-permission error; if neither flag is
            // set, nothing is appended but the flag below is still set.
            if(m_send_complete_est_context) {
               send_complete_establish_cntx_msg();
            }
            else
            {
                if(m_send_no_permission) {
                    send_cntx_error_msg();
                }
            }
            // Set even when the send method swallowed an exception, so a failed append is never
            // retried.
            m_sending_reply_processed = true;
        }
        // Runs on every call, whether or not a context was appended.
        m_callback.write_outputs(target_context);
    }
    
    /* public methods implementing ServerStreamRequest */
    public ORB orb()
    {
        return m_request_data.orb();
    }
    
    public byte[] object_key()
    {
        return m_request_data.object_key();
    }
    
    public String operation()
    {
        return m_request_data.operation();
    }
    
    public EffectivePolicySet policies()
    {
        return m_request_data.policies();
    }
    
    public ServiceContext[] request_contexts()
    {
        return m_request_data.request_contexts();
    }
    
    public ServiceContext[] reply_contexts()
    {
        return m_request_data.reply_contexts();
    }
    
    public void reply_contexts(ServiceContext[] reply_contexts)
    {
        m_request_data.reply_contexts(reply_contexts);
    }
    
    public ThreadContext thread_context()
    {
        return m_request_data.thread_context();
    }
    
    public Context client_context()
    {
        return m_request_data.client_context();
    }

    public ServerRequestStatus status()
    {
        return m_request_data.status();
    }
    
    public NVList arguments()
    {
        return m_request_data.arguments();
    }
    
    public void arguments(NVList args)
    {
        m_request_data.arguments(args);
    }
    
    public Any result()
    {
        return m_request_data.result();
    }
    
    public void result(Any result)
    {
        m_request_data.result(result);
    }
    
    public Any except()
    {
        return m_request_data.except();
    }
    
    public IOR forward_ior()
    {
        return m_request_data.forward_ior();
    }
    
    public UtcT request_end_time()
    {
        return m_request_data.request_end_time();
    }
    
    public UtcT reply_end_time()
    {
        return m_request_data.reply_end_time();
    }
    
    /**
     * These three queries throw the CORBA NO_IMPLEMENT system exception rather than forwarding to
     * the request data.
     */
    public boolean response_expected()
    {
        throw new NO_IMPLEMENT();
    }
   
    public short sync_scope()
    {
        throw new NO_IMPLEMENT();
    }
    
    public byte[] requesting_principal()
    {
        throw new NO_IMPLEMENT();
    }

    public void set_success()
    {
        m_request_data.set_success();
    }
    
    public void set_exception(Any except, boolean prepend_orb_id)
    {
        m_request_data.set_exception(except, prepend_orb_id);
    }
    
    public void set_forward_ior(IOR forward_ior, boolean rethrown)
    {
        m_request_data.set_forward_ior(forward_ior, rethrown);
    }
    
    public InStream request_stream()
    {
        return m_request_data.request_stream();
    }
    
    public OutStream reply_stream()
    {
        return m_request_data.reply_stream();
    }
    
    public ResponseHandler response_handler()
    {
        // Returning this instead of the wrapped handler makes reply creation pass through
        // createReply and createExceptionReply, which append the SAS context first.
        return this;
    }
    
    /* methods from the interface ResponseHandler */
    public OutputStream createExceptionReply()
    {
        OutputStream ret_val = null;
        // The SAS context is appended before delegating, so it is already among the reply contexts
        // when the wrapped handler creates the exception reply.
        if(!m_sending_reply_processed)
        {
            if(m_send_complete_est_context) {
               send_complete_establish_cntx_msg();
            }
            else
            {
                if(m_send_no_permission) {
                    send_cntx_error_msg();
                }
            }
            m_sending_reply_processed = true;
        }
        // The reply stream always comes from the wrapped request data's own handler.
        return m_request_data.response_handler().createExceptionReply();
    }
    
    public OutputStream createReply()
    {
         OutputStream ret_val = null;
        // Mirrors createExceptionReply, but for a normal reply.
        if(!m_sending_reply_processed)
        {
            if(m_send_complete_est_context) {
               send_complete_establish_cntx_msg();
            }
            else
            {
                if(m_send_no_permission) {
                    send_cntx_error_msg();
                }
            }
            m_sending_reply_processed = true;
        }
        return m_request_data.response_handler().createReply();       
    }
    
    /**
     * Returns a new array one element longer with the context last, leaving the input array
     * unchanged; null counts as empty, so null gives [sc] and a two-element list gives three
     * elements with sc at index 2.
     */
    private ServiceContext[]  add_service_context(ServiceContext[] service_context_list,
                                                  ServiceContext service_context)
    {
        int i = 0;
        int size;
        ServiceContext[] ret_val;
        if(null == service_context_list)
        {
            size = 0;
            ret_val = new ServiceContext[1];
        }
        else
        {
            size = service_context_list.length;
            ret_val = new ServiceContext[size + 1];
            System.arraycopy(service_context_list, 0, ret_val, 0, size);
        }
        ret_val[size] = service_context; 
        return ret_val;
    } 

    /**
     * Builds the SAS reply context; any exception abandons the append silently, and the log
     * message is written only after a successful append.
     */
    protected void send_complete_establish_cntx_msg()
    {
        try
        {
            // Echoes the context id received from the client, with false and an empty token as the
            // remaining fields.
            CompleteEstablishContext cec = new CompleteEstablishContext(m_context_id_received,
                                                                        false, new byte[0]);
            SASContextBody context_body = new SASContextBody();
            context_body.complete_msg(cec);
            Any context_body_any = m_per_orb_state.get_orb().create_any();
            SASContextBodyHelper.insert(context_body_any, context_body);
            byte[] empty = new byte[]{};
            // The body is CDR-encoded through an Any, giving the byte form carried in the
            // ServiceContext data.
            byte[] context_body_bytes = m_per_orb_state.get_cdr_codec().encode_value(
                                                            context_body_any);
            // Both send methods tag their context with id 15.
            ServiceContext sc = new ServiceContext(15, context_body_bytes);
            ServiceContext[] service_context_list = add_service_context(m_request_data.reply_contexts(),
                                                         sc);
            // Replaces the reply contexts with the extended copy; contexts already present are
            // kept ahead of the new one.
            m_request_data.reply_contexts(service_context_list);
        }
        catch(Exception ex)
        {
            // Leaves the reply contexts as they were and skips the log message.
            return;
        }
        m_per_orb_state.get_logger().log_message(
                         208,
                         (short) 2, 
                         CSIEventMessages.SENDING_COMPLETE_ESTABLISH_CONTEXT);
    }

    /**
     * Same encoding as send_complete_establish_cntx_msg, but carries the inherited error body;
     * returns false on any exception and true after appending and logging, though the callers here
     * ignore the result.
     */
    private boolean send_cntx_error_msg()
    {
        try
        {

            SASContextBody context_body = new SASContextBody();
            // The error body sent is whatever m_context_error_to_send holds at reply time.
            context_body.error_msg(m_context_error_to_send);
            Any context_body_any = m_per_orb_state.get_orb().create_any();
            SASContextBodyHelper.insert(context_body_any, context_body);
            byte[] empty = new byte[]{};
            byte[] context_body_bytes = m_per_orb_state.get_cdr_codec().encode_value(
                                                            context_body_any);
            ServiceContext sc = new ServiceContext(15, context_body_bytes);
            ServiceContext[] service_context_list = add_service_context(m_request_data.reply_contexts(),
                                                                        sc);
            m_request_data.reply_contexts(service_context_list);
        }
        catch(Exception ex)
        {
            // Leaves the reply contexts untouched and writes no log message.
            return false;
        }
        // Logged only once the error context is in the reply contexts.
        m_per_orb_state.get_logger().log_message(
                         3,
                         (short) 32, 
                         CSIEventMessages.SENDING_EXCEPTION_AND_CONTEXT_ERROR);
        return true;
    }
}
