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
 * Transaction-policy interceptor that checks the policy and hands the propagation context to the
 * callback around each outgoing request.
 */
public class OTSOldClientRequestInterceptorImpl extends
    LocalObject implements ClientStreamRequestInterceptor
{
    public OTSOldClientRequestInterceptorImpl(OTSClientInterceptorFactoryImpl factory,
                                           OTSOldClientInterceptorKey key)
    {
        m_factory = factory;
        // The chained interceptor must be a stream interceptor; any other kind fails here with
        // ClassCastException.
        m_next_interceptor = (ClientStreamRequestInterceptor)key.next_interceptor();
        m_policy_value = key.policy_value();
    }

    public void invoke(ClientRequest request)
        throws LocationForward, Rebind, Retry
    {
        if (null == request)
        {
            throw new BAD_PARAM(1230244100, CompletionStatus.COMPLETED_YES);
        }

        // Never filter our own incoming requests from the CORBA server,
        // inspite the fact that the transaction policy applies to them
        if (m_factory.is_a_request(request))
        {
            // The factory's own requests bypass the policy check and context handling entirely.
            m_next_interceptor.invoke(request);
            return;
        }

        // Validate that the policy is consistent with the clients transaction state
        OTSPolicyUtils.transaction_policy_check(
                    m_factory.per_orb_state().ts_callback().in_transaction_client_side(request.thread_context()),
                                            m_policy_value);

       // Export the thread context to the proxy if the thread is associated with
       // a transaction:
        m_factory.per_orb_state().ts_callback().sending_request(request, m_policy_value,
                                                                26);

        // If this throws, whether a forward, rebind, retry or system exception, received_reply()
        // is skipped for this attempt.
        m_next_interceptor.invoke(request);

        // Modify the thread context according to the instructions returned with
        // the reply, wherever possible.
        m_factory.per_orb_state().ts_callback().received_reply(request, m_policy_value,
                                                               26);
    }

    // streaming only version of invoke....
    public OutStream stream_pre_invoke(ClientStreamRequest request)
    {
        // Never filter our own incoming requests from the CORBA server,
        // inspite the fact that the transaction policy applies to them
        if (m_factory.is_a_request(request))
            return m_next_interceptor.stream_pre_invoke(request);

        // Validate that the policy is consistent with the clients transaction state
        OTSPolicyUtils.transaction_policy_check(
                m_factory.per_orb_state().ts_callback().in_transaction_client_side(request.thread_context()),
                                        m_policy_value);

        // Export the thread context to the proxy if the thread is associated with
        // a transaction:
        m_factory.per_orb_state().ts_callback().sending_request(request, m_policy_value, 26);

        OutStream out = m_next_interceptor.stream_pre_invoke(request);

        return out;
    }


    public ClientStreamRequest stream_invoke(OutStream stream)
        throws LocationForward, Rebind, Retry
    {
        ClientStreamRequest request = m_next_interceptor.stream_invoke(stream);

        // Modify the thread context according to the instructions returned with
        // the reply, wherever possible.
        if (!m_factory.is_a_request(request))
            m_factory.per_orb_state().ts_callback().received_reply(request, m_policy_value, 26);

        return request;
    }

    public ClientInterceptor next_interceptor()
    {
        return m_next_interceptor;
    }

    public boolean collocated()
    {
        // Reports not collocated when there is no next interceptor.
        return (m_next_interceptor != null) ?
            m_next_interceptor.collocated() :  false;
    }

    public String name()
    {
        return OTS_INTERCEPTOR_NAME;
    }

    // Members
    private OTSClientInterceptorFactoryImpl m_factory;
    private ClientStreamRequestInterceptor m_next_interceptor;
    private short m_policy_value;
    // Constants
    private static final String OTS_INTERCEPTOR_NAME = new String("OTS");
}
