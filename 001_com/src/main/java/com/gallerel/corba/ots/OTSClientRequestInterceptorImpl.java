package com.gallerel.corba.ots;

// =============================================================================//
//                                                                        //
//  Class :     OTSClientRequestInterceptorImpl                           //
//  Implements: ClientStreamRequestInterceptor                            //
//  Role  :     A client side ots interceptor.                            //
//                                                                        //
//  Notes:                                                                //
//  Checks the invocation and OTS policies and notifies the transaction   //
//  service callback around each request, except for the standard         //
//  object operations.                                                    //
// =============================================================================//

public class OTSClientRequestInterceptorImpl extends org.omg.CORBA.LocalObject
                                      implements com.gallerel.corba.IT_StreamBinding.ClientStreamRequestInterceptor
{
    // ==============================================================
    // Internal attributes
    // ==============================================================

    private static final String OTS_INTERCEPTOR_NAME = new String("OTS");

    private OTSClientInterceptorFactoryImpl m_factory;

    private com.gallerel.corba.IT_StreamBinding.ClientStreamRequestInterceptor m_next_interceptor;

    private short m_ots_policy_value;
    private short m_inv_policy_value;
    // ==============================================================
    //  constructor
    // ==============================================================
    public OTSClientRequestInterceptorImpl(OTSClientInterceptorFactoryImpl factory,
                                     OTSClientInterceptorKey key)
    {
        m_factory = factory;
        // The cast holds because the factory only builds keys from a next interceptor that has
        // already narrowed to ClientStreamRequestInterceptor.
        m_next_interceptor = (com.gallerel.corba.IT_StreamBinding.ClientStreamRequestInterceptor)key.next_interceptor();
        m_ots_policy_value = key.ots_policy_value();
        m_inv_policy_value = key.inv_policy_value();
    }

    // ==============================================================
    //  methods
    // ==============================================================

    // --------------------------------------------------------------
    // Collocation.
    // --------------------------------------------------------------
    // This interceptor just defers to the next interceptor in
    // the chain.
    // --------------------------------------------------------------
    public boolean collocated()
    {
        // A missing next interceptor is reported as not collocated.
        return m_next_interceptor != null? m_next_interceptor.collocated(): false;
    }


    // --------------------------------------------------------------
    // Invoke.
    // --------------------------------------------------------------
    // If problems are encountered it will just throw an exception.
    // --------------------------------------------------------------
    public void  invoke( com.gallerel.corba.IT_Binding.ClientRequest request)
    throws com.gallerel.corba.IT_Binding.LocationForward,
           com.gallerel.corba.IT_Binding.Rebind,
           com.gallerel.corba.IT_Binding.Retry
	{
        // A null request is rejected before anything reaches the next interceptor.
        if ( request == null )
        {
            throw new org.omg.CORBA.BAD_PARAM(
                    1230244100,
                    org.omg.CORBA.CompletionStatus.COMPLETED_YES );
        }

        // These are the very common requests. Check now to avoid
        // generating any exceptions. OTS doesn't support them and
        // thinks that they are target object names.
        if ( m_factory.is_a_request(request))
        {
            m_next_interceptor.invoke(request);
            return;
        }

        // We are here to do pre/post-invoke

        // 1. Check that ThreadContext has a transaction

        boolean has_context = m_factory.per_orb_state().ts_callback().in_transaction_client_side(request.thread_context());

        // InvocationPolicy_Check

        OTSPolicyUtils.invocation_policy_check( m_inv_policy_value,true);

        // Transaction Policy Checking

        OTSPolicyUtils.ots_policy_check( has_context, m_ots_policy_value);

        // 31 is the OTS policy component tag
        m_factory.per_orb_state().ts_callback().sending_request(request,
                                                             m_ots_policy_value,
                                                             31);

        // Send the request
        m_next_interceptor.invoke(request);

        // Receive the reply
        m_factory.per_orb_state().ts_callback().received_reply(request,
                                                            m_ots_policy_value,
                                                            31);
		
	}

    public String name()
    {
        return OTS_INTERCEPTOR_NAME;
    }


    public com.gallerel.corba.IT_Binding.ClientInterceptor next_interceptor()
    {
        com.gallerel.corba.IT_Binding.ClientInterceptor result = m_next_interceptor;
        return result;
    }

    // --------------------------------------------------------------
    //  stream_invoke.
    // --------------------------------------------------------------
    // If problems are encountered it will just throw an exception.
    // --------------------------------------------------------------
    public com.gallerel.corba.IT_StreamBinding.ClientStreamRequest stream_invoke(com.gallerel.corba.IT_CORBA.OutStream request)
    throws com.gallerel.corba.IT_Binding.LocationForward,
           com.gallerel.corba.IT_Binding.Rebind,
           com.gallerel.corba.IT_Binding.Retry
	{
        // Receive the reply
        com.gallerel.corba.IT_StreamBinding.ClientStreamRequest reply;
        reply = m_next_interceptor.stream_invoke(request);

        if ( !m_factory.is_a_request(reply) )
        {
            m_factory.per_orb_state().ts_callback().received_reply(reply,
                                                                m_ots_policy_value,
                                                                31);
        }
        return reply;
	}
	
	/**
	 * Request half of the streamed path. It runs the same checks and sending_request as invoke,
	 * then lets the next interceptor produce the output stream.
	 */
	public com.gallerel.corba.IT_CORBA.OutStream stream_pre_invoke(com.gallerel.corba.IT_StreamBinding.ClientStreamRequest	 request)
    {

        if ( m_factory.is_a_request(request) )
        {
           return m_next_interceptor.stream_pre_invoke(request);
        }

        // We are here to do pre-invoke

        // 1. Check that ThreadContext has a transaction

        boolean has_context = m_factory.per_orb_state().ts_callback().in_transaction_client_side(request.thread_context());

        // InvocationPolicy_Check

        OTSPolicyUtils.invocation_policy_check( m_inv_policy_value,true);

        // Transaction Policy Checking

        OTSPolicyUtils.ots_policy_check( has_context, m_ots_policy_value);

        // This is reached only after both policy checks have passed. A failed check throws before
        // the callback is notified.
        m_factory.per_orb_state().ts_callback().sending_request(request,
                                                      m_ots_policy_value,
                                                      31);

        com.gallerel.corba.IT_CORBA.OutStream result =  m_next_interceptor.stream_pre_invoke(request);
        return result;
    }

  	
}
