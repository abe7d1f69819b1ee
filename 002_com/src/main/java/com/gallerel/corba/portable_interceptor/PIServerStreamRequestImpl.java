package com.gallerel.corba.portable_interceptor;

/**
 * Server request wrapper for stream bindings. It answers every ServerStreamRequest query by
 * delegating to the downstream request data, but stands in as the ResponseHandler so it can run
 * send interception points around reply creation.
 */
class PIServerStreamRequestImpl
    extends PIServerRequestCallbackImpl
    implements  org.omg.CORBA.portable.ResponseHandler,
                com.gallerel.corba.IT_StreamBinding.ServerStreamRequest
{

    //
    // Constructor
    //
    PIServerStreamRequestImpl(PIPerORBStateImpl p,
                                 org.omg.PortableInterceptor.ServerRequestInterceptor f,
                                 com.gallerel.corba.IT_StreamBinding.ServerStreamRequestData s,
                                 PIServerRequestInfoImpl r,
                                 String n)
    {
        // The superclass keeps the per-ORB state, interceptor, request info and the interceptor
        // name that toString reports.
        super(p, f, r, n);
        m_down_stream_data = s;
    }

    //
    // Stringify
    //
    public String toString() 
    {
        // Reports only the interceptor name, since one wrapper exists per interceptor in the
        // chain.
        return new StringBuffer("PIServerStreamRequestImpl[name=").append(m_interceptor_name).append("]").toString();
    }

    //
    // ServerStreamRequestData, delegated to the downstream request data.
    //

    /**
     * Get orb ref
     */
    public org.omg.CORBA.ORB orb()
    {
        return m_down_stream_data.orb();
    }

    /**
     * The object key for the target object.
     */
    public byte [] object_key()
    {
        return m_down_stream_data.object_key();
    }

    /**
     * The name of the target operation.
     */
    public String operation() 
    {
        return m_down_stream_data.operation();
    }

    /**
     * The set of policies in effect for the target object.
     */
    public com.gallerel.corba.IT_Policy.EffectivePolicySet policies() 
    {
        return m_down_stream_data.policies();
    }


    /**
     * A sequence of service contexts received with the request.
     * The order of elements in this sequence is the same order in which
     * the service contexts were received in the request message.
     */
    public org.omg.IOP.ServiceContext[] request_contexts() 
    {
        return m_down_stream_data.request_contexts();
    }

    /**
     * A sequence of service contexts to be sent with the reply.
     * The order of elements in this sequence is the same order in which
     * the service contexts will be sent in the reply message.
     */
    public org.omg.IOP.ServiceContext[] reply_contexts() 
    {
        return m_down_stream_data.reply_contexts();
    }

    /** 
     * Sets reply_contexts
     * @param c
     */
    public void reply_contexts(org.omg.IOP.ServiceContext[] c)
    {
        m_down_stream_data.reply_contexts(c);
    }

    /**
     * The thread context.
     */
    public com.gallerel.corba.IT_Binding.ThreadContext thread_context()
    {
        return m_down_stream_data.thread_context();
    }

    /**
     * The CORBA::Context
     */
    public org.omg.CORBA.Context client_context()
    {
        return m_down_stream_data.client_context();
    }

    /**
     * The ServerRequestStatus
     */
    public com.gallerel.corba.IT_Binding.ServerRequestStatus status()
    {
        return m_down_stream_data.status();
    }

    /**
     * The arguments.
     */
    public org.omg.CORBA.NVList arguments()
    {
        return m_down_stream_data.arguments();
    }

    /** 
     * Sets arguments
     * @param n
     */
    public void arguments(org.omg.CORBA.NVList n)
    {
        m_down_stream_data.arguments(n);
    }

    /** 
     * set result
     * @param a
     */
    public void result(org.omg.CORBA.Any a)
    {
        m_down_stream_data.result(a);
    }

    /**
     * The result.
     */
    public org.omg.CORBA.Any result()
    {
        return m_down_stream_data.result();
    }

    /**
     * The exception.
     */
    public org.omg.CORBA.Any except()
    {
        return m_down_stream_data.except();
    }

    /** 
     * Forward IOR
     */
    public com.gallerel.corba.IT_IOR.IOR forward_ior()
    {
        return m_down_stream_data.forward_ior();
    }


    /**
     * end time
     */
    public org.omg.TimeBase.UtcT request_end_time()
    {
        // Returns the downstream reply_end_time, not a separate request end time, so both end-time
        // queries give the same value.
        return m_down_stream_data.reply_end_time();
    }

    /**
     * reply end time
     */
    public org.omg.TimeBase.UtcT reply_end_time()
    {
        return m_down_stream_data.reply_end_time();
    }

    /**
     * principal
     */
    public byte[] requesting_principal()
    {
        return m_down_stream_data.requesting_principal();
    }

    /**
     * response expected
     */
    public boolean response_expected()
    {
        return m_down_stream_data.response_expected();
    }

    /**
     * sync scope
     */
    public short sync_scope()
    {
        return m_down_stream_data.sync_scope();
    }

    /**
     * Set success
     */
    public void set_success()
    {
        m_down_stream_data.set_success();
    }

    /**
     * Set exception
     */
    public void set_exception(org.omg.CORBA.Any e, boolean success)
    {
        m_down_stream_data.set_exception(e, success);
    }

    /**
     * Set forward IOR
     */
    public void set_forward_ior(com.gallerel.corba.IT_IOR.IOR ref, boolean bPermanent)
    {
        m_down_stream_data.set_forward_ior(ref, bPermanent);
    }

    /**
     * request stream
     */
    public com.gallerel.corba.IT_CORBA.InStream request_stream()
    {
        return m_down_stream_data.request_stream();
    }

	
    /**
     * reply stream
     */
    public com.gallerel.corba.IT_CORBA.OutStream reply_stream()
    {
        // Stays null until createReply or createExceptionReply has run. The cast assumes the
        // downstream handler's stream is an OutStream.
        return (com.gallerel.corba.IT_CORBA.OutStream)m_reply_stream;
    }

    /**
     * response_handler
     */
    public org.omg.CORBA.portable.ResponseHandler response_handler()
    {
        // Returns this wrapper rather than the downstream handler, so reply creation passes
        // through the interception points below.
        return this;
    }


 //######################//
//#### ResponseHandler ####//
//######################//


    //
    // Response Handler IDL
    //

    /**
     * Handler for the reply stream.
     */
    public org.omg.CORBA.portable.OutputStream createReply()
    {
        // The send interception point runs before the downstream reply stream exists, so
        // interceptors can still affect the reply before it is built. It is skipped once
        // read_inputs or receive_request has disabled it.
        if (m_fire_send_interception_point)
            send_reply_interception_point();
        // Keeps the downstream stream so that reply_stream can later return the same object.
        try
        {
            m_reply_stream = m_down_stream_data.response_handler().createReply();
        }
        finally
        {
            // The post-creation fire step follows the downstream createReply, and runs even if
            // that call throws.
            super.fire_send_interception_point(false);
        }
        return m_reply_stream;
    }


    /**
     * Handler for the exception reply stream.
     */
    public org.omg.CORBA.portable.OutputStream createExceptionReply()
    {
        // Same order as createReply, but starts with the exception send point.
        send_exception_interception_point();
        try
        {
            m_reply_stream = m_down_stream_data.response_handler().createExceptionReply();
        }
        finally
        {
            super.fire_send_interception_point(false);
        }
        return m_reply_stream;
    }


    //
    // Instance members.
    //
    protected com.gallerel.corba.IT_StreamBinding.ServerStreamRequestData m_down_stream_data;
    /**
     * Holds the most recent stream created by either reply method.
     */
    protected org.omg.CORBA.portable.OutputStream m_reply_stream;


} // End class PIServerStreamRequestImpl
// End of file.
