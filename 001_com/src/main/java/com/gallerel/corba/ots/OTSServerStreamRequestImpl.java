/*
 * Wraps the data of a streamed server request so that the transaction-service callback held in the
 * per-ORB state learns when a reply is being sent. Most request accessors hand the call straight
 * to the wrapped request data. response_handler returns this object, so createReply runs through
 * it and fires sending_reply_init before it gets the real reply stream. write_outputs fires
 * sending_reply_init if that has not happened yet, then sending_reply_complete, and then passes
 * the call on to the wrapped callback. A boolean flag is the only state these two paths share, and
 * it keeps sending_reply_init to at most one run per instance.
 */
package com.gallerel.corba.ots;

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
import org.omg.IOP.ServiceContext;
import org.omg.TimeBase.UtcT;

/**
 * Subclass of OTSServerInterceptorCallbackImpl for OTS with
 * Streaming.
 */
public class OTSServerStreamRequestImpl extends OTSServerInterceptorCallbackImpl
    implements ServerStreamRequest, ResponseHandler
{
    /**
     * Kept with its stream-specific type so the stream and response-handler accessors below can
     * reach it. The same object is also passed to the superclass constructor as the request.
     */
    private ServerStreamRequestData         m_request_data;
    /**
     * Set by whichever of createReply or write_outputs first completes sending_reply_init without
     * throwing. It is never reset, so one instance tracks a single reply.
     */
    private boolean                         m_sending_reply_init_processed;
    
    public OTSServerStreamRequestImpl(OTSPerORBState per_orb_state,
                                      ServerRequestCallback callback,
                                      ServerStreamRequestData request_data,
                                      short policy_value,
                                      int tag)
    {
        super(per_orb_state, callback, request_data, policy_value, tag);
        m_request_data                  = request_data;
        m_sending_reply_init_processed  = false;
    }

    /**
     * The argument, context, result and status accessors from here on pass the call to the request
     * data and add no behaviour of their own.
     */
    public NVList arguments()
    {
        return m_request_data.arguments();

    }
    
    public void arguments(NVList args)
    {
        m_request_data.arguments(args);
    }

    public Context client_context()
    {
        return m_request_data.client_context();
    }
    
    public OutputStream createExceptionReply()
    {
        // Note: sending_reply* is invoked when create_reply is called, but
        // since a reply output stream for the exception is generated here
        // independent of the interceptor callbacks, the response handler
        // may create the exception reply before receiving a call to
        // create_reply(), therefore it's not guaranteed that sending_reply*
        // has been called 
        return m_request_data.response_handler().createExceptionReply();
    }
    
    public OutputStream createReply()
    {
        OutputStream out   = null;
        
        // sending_reply_init must not be invoked more than once
        if(m_sending_reply_init_processed == false) {
            m_per_orb_state.ts_callback().sending_reply_init(
                m_request_data, m_policy_value, m_tag);
            m_sending_reply_init_processed = true;
        }
        // The reply stream still comes from the underlying response handler, and this wrapper only
        // adds the notification before it. If sending_reply_init throws, the flag stays false and
        // no stream is created, so a later createReply or write_outputs tries the notification
        // again.
        out = m_request_data.response_handler().createReply();
        
        return out;
    }

    public Any except()
    {
        return m_request_data.except();
    }
    
    public IOR forward_ior()
    {
        return m_request_data.forward_ior();
    }
    
    public byte[] object_key()
    {
        return m_request_data.object_key();
    }    

    public String operation()
    {
        return m_request_data.operation();
    }
    
    public ORB orb()
    {
        return m_request_data.orb();
    }
    
    public EffectivePolicySet policies()
    {
        return m_request_data.policies();
    }
    
    public ServiceContext[] reply_contexts()
    {
        return m_request_data.reply_contexts();
    }
    
    public void reply_contexts(ServiceContext[] val)
    {
        m_request_data.reply_contexts(val);
    }
    
    public UtcT reply_end_time()
    {
        return m_request_data.reply_end_time();
    }
    
    public OutStream reply_stream()
    {
        return m_request_data.reply_stream();
    }    

    public ServiceContext[] request_contexts()
    {
        return m_request_data.request_contexts();
    }
    
    public UtcT request_end_time()
    {
        return m_request_data.request_end_time();
    }
    
    public InStream request_stream()
    {
        return m_request_data.request_stream();
    }
    
    public byte[] requesting_principal()
    {
        throw new NO_IMPLEMENT();
    }
    
    public boolean response_expected()
    {
        throw new NO_IMPLEMENT();
    }
    
    public ResponseHandler response_handler()
    {
        // this implementation object is returned so that create_reply can
        // wrap the callback's ResponseHandler.create_reply() with the 
        // necessary behaviour for sending_reply*()
        return this;
    }
    
    public Any result()
    {
        return m_request_data.result();
    }
    
    public void result(Any res)
    {
        m_request_data.result(res);
    }
    
    public void set_exception(Any except, boolean system)
    {
        m_request_data.set_exception(except, system);
    }
    
    public void set_forward_ior(IOR ior, boolean permanent)
    {
        m_request_data.set_forward_ior(ior, permanent);
    }
    
    public void set_success()
    {
        m_request_data.set_success();        
    }  

    public ServerRequestStatus status()
    {
        return m_request_data.status();
    }
    
    public short sync_scope()
    {
        throw new NO_IMPLEMENT();
    }

    public ThreadContext thread_context()
    {
        return m_request_data.thread_context();
    }


    public void write_outputs(TargetContext tc)
    {
        // sending_reply_init must not be invoked more than once
        try {
            // Example: if createReply ran first, the flag is true and only sending_reply_complete
            // fires here. If only an exception reply was created, the flag is still false, so init
            // fires here and the callback sees init before complete.
            if(m_sending_reply_init_processed == false) {
                m_per_orb_state.ts_callback().sending_reply_init(
                    m_request_data, m_policy_value, m_tag);
                m_sending_reply_init_processed = true;
            }
            m_per_orb_state.ts_callback().sending_reply_complete(
                m_request_data, m_policy_value, m_tag);
        } finally {
            // The finally block makes the wrapped callback write its outputs even when either
            // transaction callback throws. Any exception from those callbacks propagates only
            // after this call returns.
            m_callback.write_outputs(tc);
        }
    }


}
