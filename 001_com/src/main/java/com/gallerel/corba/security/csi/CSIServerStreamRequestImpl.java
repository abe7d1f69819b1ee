/*
 * Wraps a server stream request so that, before the first reply is produced, a SAS service context
 * (id 15) is appended to the request's reply contexts. The context carries either a
 * CompleteEstablishContext or the pending ContextError, chosen from flags kept in the inherited
 * interceptor state. write_outputs, createReply and createExceptionReply each run the same check
 * guarded by one flag, so whichever reply path the ORB takes first adds the context and the others
 * add nothing. Most ServerStreamRequest accessors forward to the wrapped request data.
 * response_handler returns this object, which sends reply creation through the same check.
 */
package com.gallerel.corba.security.csi;

import com.gallerel.corba.IT_Binding.ServerRequestCallback;
import com.gallerel.corba.IT_Binding.ServerRequestStatus;
import com.gallerel.corba.IT_Binding.TargetContext;
import com.gallerel.corba.IT_Binding.ThreadContext;
import com.gallerel.corba.IT_CORBA.InStream;
import com.gallerel.corba.IT_CORBA.OutStream;
import com.gallerel.corba.IT_CSI.AttributeServicePolicy;
import com.gallerel.corba.IT_CSI.AuthenticationServicePolicy;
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
import org.omg.CSI.ContextError;
import org.omg.CSI.SASContextBody;
import org.omg.CSI.SASContextBodyHelper;
import org.omg.IOP.Codec;
import org.omg.IOP.ServiceContext;
import org.omg.TimeBase.UtcT;

/**
 * Server stream request wrapper that adds the pending CSI reply service context
 * (CompleteEstablishContext or ContextError) before the reply is written.
 */
public class CSIServerStreamRequestImpl
    extends CSIServerInterceptorCallbackImpl
    implements ServerStreamRequest, ResponseHandler
{
    /**
     * The wrapped request that nearly every accessor forwards to; its reply contexts array is
     * replaced when the SAS context is appended.
     */
    private ServerStreamRequestData m_request_data;
    /**
     * Receives write_outputs only after the SAS reply context, if any, has been attached.
     */
    private ServerRequestCallback m_callback;
    
    /**
     * All arguments go to the superclass, which holds the flags and codec used later; request_data
     * and callback are also kept here for delegation.
     */
    public CSIServerStreamRequestImpl(
        CSIPerORBState per_orb_state,
        AuthenticationServicePolicy auth_policy,
        AttributeServicePolicy attr_policy,
        ServerRequestCallback callback,
        ServerStreamRequestData request_data,
        Codec codec,
        boolean allow_unprotected,
        boolean allow_basic_auth,
        long max_chain_length,
        ContextError error_to_send,
        boolean need_request_context
        )
    {
        super(
            per_orb_state,
            auth_policy,
            attr_policy,
            callback,
            request_data,
            codec,
            allow_unprotected,
            allow_basic_auth,
            max_chain_length,
            error_to_send,
            need_request_context
            );

        m_request_data = request_data;
        // Starts the one-shot guard as false so the first reply path to run adds the SAS context.
        m_sending_reply_processed = false;
        m_callback = callback;
        // The per-ORB state supplies the ORB used to create the Any and the logger used after a
        // successful send.
        m_per_orb_state = per_orb_state;
    }

    /**
     * Attaches any pending SAS reply context and then forwards to the callback, so the context is
     * in place before the outputs are written.
     */
    public void write_outputs(
        TargetContext target_context
        )
    {
        // NB: If we haven't done so already, check whether we need to establish a context
        // or to inform the client that the context has been established but the client's
        // authentication data wasn't acceptable.
        if(!m_sending_reply_processed)
        {
            // CompleteEstablishContext takes precedence: if both flags are set, only it is sent
            // and the ContextError is dropped.
            if(m_send_complete_est_context)                    //  Common Authentication service scenario 2.
                send_complete_establish_cntx_msg();
            else if(m_send_no_permission)                //  Common Authentication service scenario 3
                send_cntx_error_msg();

            // Set even when the send helper returned false, so a failed encoding is not retried by
            // a later reply path.
            m_sending_reply_processed = true;
        }
        

        // TODO: What to do if this raises EndPointNoLongerUsableException  ?
        m_callback.write_outputs(target_context);  
    }

    // implementation of ServerStreamRequest methods.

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

    public void reply_contexts(ServiceContext[] contexts)
    {
        m_request_data.reply_contexts(contexts);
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

    public org.omg.TimeBase.UtcT request_end_time()
    {
        return m_request_data.request_end_time();
    }

    public org.omg.TimeBase.UtcT reply_end_time()
    {
        return m_request_data.reply_end_time();
    }

    /**
     * Not provided by this wrapper; callers get a CORBA NO_IMPLEMENT system exception.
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

    public void set_exception( Any except, boolean is_system_exception )
    {
        m_request_data.set_exception(except, is_system_exception);
    }
    
    public void set_forward_ior(IOR new_ior, boolean is_location_forward )
    {
        m_request_data.set_forward_ior(new_ior, is_location_forward);
    }

    public InStream request_stream()
    {
        return m_request_data.request_stream();
    }

    public OutStream reply_stream()
    {
        return m_request_data.reply_stream();
    }

    /**
     * Returning this routes the ORB's reply creation through createReply and createExceptionReply
     * below, which add the SAS context first.
     */
    public ResponseHandler response_handler()
    {
        return this;
    }

    // implementation of ResponseHandler methods

    public OutputStream createExceptionReply()
    {
        // Runs the same one-shot SAS check as write_outputs before delegating, so exception
        // replies also carry the context.
        OutputStream out = null;

        // NB: If we haven't done so already, check whether we need to establish a context
        // or to inform the client that the context has been established but the client's
        // authentication data wasn't acceptable.
        if(!m_sending_reply_processed)
        {
            if(m_send_complete_est_context)                    //  Common Authentication service scenario 2.
                send_complete_establish_cntx_msg();
            else if(m_send_no_permission)                //  Common Authentication service scenario 3
                send_cntx_error_msg();

            m_sending_reply_processed = true;
        }

        // The stream comes from the wrapped request's own response handler, so this method only
        // adds the reply context.
        out = m_request_data.response_handler().createExceptionReply();
        return out;
    }

    public OutputStream createReply()
    {
        OutputStream out = null;

        // Same one-shot guard as the other two reply paths; after any one of them runs, the flags
        // are not consulted again.
        if(!m_sending_reply_processed)
        {
            if(m_send_complete_est_context)                    //  Common Authentication service scenario 2.
                send_complete_establish_cntx_msg();
            else if(m_send_no_permission)                //  Common Authentication service scenario 3
                send_cntx_error_msg();

            m_sending_reply_processed = true;
        }

        out = m_request_data.response_handler().createReply();

        return out;
    }
 
    
    //  Utility functions.
    
    private ServiceContext[] 
    add_service_context(
        ServiceContext[] contexts,
        ServiceContext new_context
        )
    {
        // Returns a new array one longer than the input with new_context last, e.g. null gives
        // [new] and [a, b] gives [a, b, new]. The input array is not modified, and an existing
        // context with the same id is not replaced.
        ServiceContext[] rc;

        int contexts_length;
        if(null == contexts)
        {
            contexts_length = 0;
            rc = new ServiceContext[contexts_length + 1];
        } else {
            contexts_length = contexts.length;
            rc = new ServiceContext[contexts_length + 1];
            System.arraycopy(
                contexts, 
                0,
                rc,
                0,
                contexts_length);
        }
        rc[contexts_length] = new_context;

        return rc;
    }
    
    
    //protocol interpreter called to send a purely SAS <CompleteEstablishContext> message
    
    private boolean send_complete_establish_cntx_msg()
    {   
        // Any exception while building or encoding returns false before the reply contexts are
        // written, so the request is left unchanged and nothing is logged.
        try
        {
            // Echoes the client's context id back; the false flag and the empty final token mean
            // no final authentication token is returned.
            CompleteEstablishContext   csi_complete_msg = new CompleteEstablishContext(
                                                             m_context_id_received,
                                                             false, 
                                                             new byte[0]); //  no final token

            SASContextBody           sas_body = new SASContextBody();

            sas_body.complete_msg(csi_complete_msg);

            Any    sas_any = m_per_orb_state.orb().create_any();

            SASContextBodyHelper.insert(sas_any, sas_body);

            byte[] nested_encap = new byte[0];
            // The codec encapsulates the SASContextBody Any; these bytes become the service
            // context data.
            byte[] encoded = m_codec.encode_value(sas_any);
            // The context id is 15, the SAS context id named in the trailing comment.
            ServiceContext    reply_service_context = new ServiceContext(
                                              15, encoded); // SecurityAttributeService

            ServiceContext[] new_reply_contexts = add_service_context(
                                                        m_request_data.reply_contexts(),
                                                        reply_service_context);

            // The array is replaced through the setter rather than modified in place, because
            // add_service_context returns a fresh copy.
            m_request_data.reply_contexts(new_reply_contexts);

        }catch(Exception e){
            return false;
        }

        // Log an informational event indicating that a CompleteEstablishContext message will be sent
        m_per_orb_state.get_logger().log_message(208,
                                                 (short) 2, CSIEventMessages.SENDING_COMPLETE_ESTABLISH_CONTEXT);
        
        // Callers ignore this result; only the one-shot flag decides whether a send is attempted
        // again.
        return true;
    }

    //protocol interpreter called to send a purely SAS <ContextError> message
    private boolean send_cntx_error_msg()
    {   
        // Same build, encode and append steps as the CompleteEstablishContext path, but the body
        // carries the ContextError passed to the constructor.
        try
        {
    
            // The error body is m_context_error_to_send exactly as given to the constructor; it is
            // not checked here.
            SASContextBody           sas_body = new SASContextBody();

            sas_body.error_msg(m_context_error_to_send);

            Any    sas_any = m_per_orb_state.orb().create_any();

            SASContextBodyHelper.insert(sas_any, sas_body);

            byte[] nested_encap = new byte[0];
            byte[] encoded = m_codec.encode_value(sas_any);
            ServiceContext    reply_service_context = new ServiceContext(
                                              15, encoded); // SecurityAttributeService

            ServiceContext[] new_reply_contexts = add_service_context(
                                                        m_request_data.reply_contexts(),
                                                        reply_service_context);

            m_request_data.reply_contexts(new_reply_contexts);

        }catch(Exception e){
            return false;
        }

        // Log an event indicating that a CORBA NO_PERMISION exception with context error message is about to be raised
        m_per_orb_state.get_logger().log_message(3,
                                                 (short) 32, CSIEventMessages.SENDING_EXCEPTION_AND_CONTEXT_ERROR);

        // Reached only when encoding and appending succeeded, after the log event has been
        // written.
        return true;
    }
}
