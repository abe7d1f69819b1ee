package com.gallerel.corba.ots;

import com.gallerel.corba.IT_Binding.ClientInterceptor;
import com.gallerel.corba.IT_Binding.ClientRequest;
import com.gallerel.corba.IT_Binding.LocationForward;
import com.gallerel.corba.IT_Binding.Rebind;
import com.gallerel.corba.IT_Binding.Retry;
import com.gallerel.corba.IT_CORBA.OutStream;
import com.gallerel.corba.IT_StreamBinding.ClientStreamRequest;
import com.gallerel.corba.IT_StreamBinding.ClientStreamRequestInterceptor;

import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.LocalObject;

	//*******************************************************************
	//
	// The class that implements the OTS client side interceptor.
	// This interceptor is constructed when the target profile carries
	// an OTS policy.
	//
	//*******************************************************************
public class OTSClientRequestInterceptorImpl extends LocalObject
	implements ClientStreamRequestInterceptor{

		private static final String OTS_INTERCEPTOR_NAME = 
							new String("OTS");

	/** Constructor */
	public OTSClientRequestInterceptorImpl(
		OTSClientInterceptorFactoryImpl p_factory, 
		OTSClientInterceptorKey p_key)
	{
		m_factory = p_factory;
		// The factory has already confirmed that the next interceptor narrows to the stream type.
		// A key from anywhere else could fail this cast.
		m_next_interceptor = 
			(ClientStreamRequestInterceptor)p_key.next_interceptor();
		m_ots_policy_value = p_key.ots_policy_value();
		m_inv_policy_value = p_key.inv_policy_value();	
	}

	//
	// Implementation of ClientStreamRequestInterceptor.invoke().
	//
	public void invoke(ClientRequest request)
		throws LocationForward, Rebind, Retry {
		
		if(null == request)
		{
		    // BAD_PARAM is raised before any transaction state is touched.
		    throw new BAD_PARAM(1230244100,CompletionStatus.COMPLETED_YES);
		}

		// Is this an isa request?
		if ( m_factory.is_a_request(request) ) {
		    // IS A REQUEST: skip to next interceptor
    		m_next_interceptor.invoke(request);
		    return;
		}

		// check if there is a transaction active
		boolean client_side_txn_state = 
			m_factory.per_orb_state().ts_callback().in_transaction_client_side(
						request.thread_context());

		// Check the transaction policy for violations
		OTSPolicyUtils.invocation_policy_check( m_inv_policy_value, true );
		// A policy violation throws here, before sending_request, so nothing is sent and
		// received_reply is never called.
		OTSPolicyUtils.ots_policy_check( 
			client_side_txn_state, m_ots_policy_value );
		
		// Pass the request down to the per_orb_state singleton
		m_factory.per_orb_state().ts_callback().sending_request(
				request,
				m_ots_policy_value, 
				31);

		// Invoke the next continuation to resume processing
		m_next_interceptor.invoke(request);

		// Pass the request down to the per_orb_state singleton
		m_factory.per_orb_state().ts_callback().received_reply(
			request, 
			m_ots_policy_value,
			31);
		
		// received_reply runs only if the next invoke returns normally. On a LocationForward,
		// Rebind, Retry or other exception it is skipped.
		return;
	}

	//
	// Implementation of ClientStreamRequestInterceptor.stream_pre_invoke()
	//
	public OutStream stream_pre_invoke(ClientStreamRequest request)
	{
		// Is this an isa request?
		if ( m_factory.is_a_request(request) ) {
		    // IS A REQUEST: skip to next interceptor
    		return m_next_interceptor.stream_pre_invoke(request);
		}

		// check if there is a transaction active
		boolean client_side_txn_state = 
			m_factory.per_orb_state().ts_callback().in_transaction_client_side(
						request.thread_context());

		// Check the transaction policy for violations
		OTSPolicyUtils.invocation_policy_check( m_inv_policy_value, true );
		// These checks mirror invoke. The reply side is handled in stream_invoke, not here.
		OTSPolicyUtils.ots_policy_check( 
			client_side_txn_state, m_ots_policy_value );
		
		// Pass the request down to the per_orb_state singleton
		m_factory.per_orb_state().ts_callback().sending_request(
				request, m_ots_policy_value, 
				31);

		// Invoke the next continuation to resume processing
		return m_next_interceptor.stream_pre_invoke( request );

	}

	public ClientStreamRequest stream_invoke( OutStream stream)
		throws LocationForward, Rebind, Retry
	{
		// The request is only known after the next interceptor returns, so the is-a check has to
		// come after the call.
		ClientStreamRequest streamRequest = 
			m_next_interceptor.stream_invoke( stream );

		// Is this an isa request?
		if( m_factory.is_a_request(streamRequest))
		{
		    // We're done here...
		    return streamRequest;
		}

		
		// Pass the request down to the per_orb_state singleton
		m_factory.per_orb_state().ts_callback().received_reply(
				streamRequest,
				m_ots_policy_value,
				31);

		return streamRequest;
	}

	//*******************************************************************
	//
	// Returns next interceptor in chain.
	//
	//*******************************************************************
	public ClientInterceptor next_interceptor() {
		return m_next_interceptor;
	}

	//*******************************************************************
	//
	// Returns true if next interceptor in chain is collocated,
	// otherwise returns false.
	//
	//*******************************************************************
	public boolean collocated() {
		// With no next interceptor, the call is reported as not collocated.
		return ( (m_next_interceptor != null) ? m_next_interceptor.collocated() :
			false);
	}

	//*****************************************************************
	//
	// Returns the name of this interceptor.
	//
	//*****************************************************************
	public String name() { return OTS_INTERCEPTOR_NAME; }

		// ==============================================================
		//
		// 					PRIVATE MEMBER VARIABLES
		//
		// ==============================================================

		private OTSClientInterceptorFactoryImpl m_factory;
		private ClientStreamRequestInterceptor  m_next_interceptor;
		private short                           m_ots_policy_value;
		private short                           m_inv_policy_value;
}
