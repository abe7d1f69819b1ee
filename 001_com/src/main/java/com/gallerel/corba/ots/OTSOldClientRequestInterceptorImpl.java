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

/**
 * Client-side interceptor that wraps the next interceptor in the chain, checking the transaction
 * policy and notifying the TS callback around transactional calls.
 */
public class OTSOldClientRequestInterceptorImpl
    extends LocalObject
    implements ClientStreamRequestInterceptor
{

    //
    // Private Data Members
    //

    private OTSClientInterceptorFactoryImpl m_factory;
    private ClientStreamRequestInterceptor  m_next_interceptor;
    private short                           m_policy_value;
    private final static String OTS_INTERCEPTOR_NAME = new String("OTS");

    
    //
    // Public Instance Methods
    //

    //
    // Constructors
    //

    public OTSOldClientRequestInterceptorImpl(OTSClientInterceptorFactoryImpl factory, OTSOldClientInterceptorKey key)
    
    {
        m_factory           = factory;
        // The key holds a plain ClientInterceptor; this cast fails with ClassCastException unless
        // the next interceptor is a stream interceptor.
        m_next_interceptor  = (ClientStreamRequestInterceptor) key.next_interceptor();
        m_policy_value      = key.policy_value();
    }


    
    /**
     * &iSPIInternal;
     * True if the binding is local, as reported by the next interceptor.
     * @return true if binding is collocated
     */

    public boolean collocated()
        
    {
        // A missing next interceptor is reported as not collocated instead of failing.
        return m_next_interceptor != null ? m_next_interceptor.collocated() : false;
    }



    /**
     * Determine if the binding has been invoked with a transaction policy corresponding to this
     * instance. If this is not an OTS transaction, just pass on the invocation; otherwise check
     * the transaction policy and inform the transaction service callback around the call.
     * @param request the invocation request
     */
    
    public void invoke(ClientRequest request) throws LocationForward, Rebind, Retry
    
    {
        // Rejected before any factory or callback use.
        if ( request == null )
            throw new BAD_PARAM(1230244100, CompletionStatus.COMPLETED_YES);

        // Requests the factory classifies this way bypass policy checks and callbacks and go
        // straight to the next interceptor.
        if ( m_factory.is_a_request(request) )
        {
            // never transactional => post request to next interceptor
            //
            m_next_interceptor.invoke(request);
        }
        else
        {
            // Check transaction policies:
            //  o validate policy from operation within available policies
            //  o check that we have a transaction context iff the operation requires one
            //
            boolean has_context = m_factory.per_orb_state().ts_callback()
                .in_transaction_client_side(request.thread_context());
            
            // Runs before sending_request, so a policy violation stops the call before the
            // callback sees it.
            OTSPolicyUtils.transaction_policy_check(has_context, m_policy_value);
            
            // A transactional request: make appropriate inform callback
            // post request to next interceptor
            //
            m_factory.per_orb_state().ts_callback()
                .sending_request(request, m_policy_value, 26);

            // received_reply is only reached if this call returns normally; exceptions from the
            // next interceptor skip it.
            m_next_interceptor.invoke(request);

            // Inform the ts_callback object of return from a remote transactional call
            //
            m_factory.per_orb_state().ts_callback()
                .received_reply(request, m_policy_value, 26);
        }
    }



    /**
     * Report the name of this interceptor
     */

    public String name()
        
    {
        return OTS_INTERCEPTOR_NAME;
    }

    
    /**
     * &iSPIInternal;
     * Gets the next interceptor in the sequence.
     * @return the next interceptor in the sequence
     */

    public ClientInterceptor next_interceptor()

    {
        ClientInterceptor result = m_next_interceptor;
        return result;
    }        



    //
    // ClientStreamRequestInterceptor interface
    //

    /**
     * &iSPIImplement;
     * Implementation of IT_StreamBinding::ClientStreamRequestInterceptor::invoke.
     * Pass on the invocation and inform the transaction service callback of the reply.
     */

    public ClientStreamRequest stream_invoke(OutStream request)
        throws LocationForward, Rebind, Retry
    {
        // The reply is checked after the call, so the callback is notified only for transactional
        // replies.
        ClientStreamRequest reply = m_next_interceptor.stream_invoke(request);
        
        if (!m_factory.is_a_request(reply)) {
            // Inform the ts_callback object of return from a remote transactional call
                //
            m_factory.per_orb_state().ts_callback()
                .received_reply(reply, m_policy_value, 26);
        }
        return reply;
    }

    /**
     * Pre-invoke half of the stream pair: sends the check and sending_request; stream_invoke later
     * reports received_reply.
     */
    public OutStream stream_pre_invoke(ClientStreamRequest request) {
        OutStream result = null;

        // Determine if the binding has been invoked with a transaction policy corresponding to this
        // instance. If this is not an OTS transaction, just pass on the invocation.
        
        if ( m_factory.is_a_request(request) ) {

            // never transactional => post request to next interceptor
            //
            result = m_next_interceptor.stream_pre_invoke(request);
        }
        else {
            // Check transaction policies:
            //  o validate policy from operation within available policies
            //  o check that we have a transaction context iff the operation requires one
            //
            boolean has_context = m_factory.per_orb_state().ts_callback()
                .in_transaction_client_side(request.thread_context());
            
            // Must come before sending_request and the forwarded call, so a policy failure leaves
            // the callback and the rest of the chain untouched.
            OTSPolicyUtils.transaction_policy_check(has_context, m_policy_value);
            
            // A transactional request: make appropriate inform callback
            // post request to next interceptor
            m_factory.per_orb_state().ts_callback()
                .sending_request(request, m_policy_value, 26);
            
            
            result = m_next_interceptor.stream_pre_invoke(request);
        }
        return result;
        
    }

}
