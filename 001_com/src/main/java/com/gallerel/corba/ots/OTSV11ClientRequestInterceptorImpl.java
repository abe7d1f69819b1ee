package com.gallerel.corba.ots;

import com.gallerel.corba.IT_Binding.ClientInterceptor;
import com.gallerel.corba.IT_Binding.ClientRequest;
import com.gallerel.corba.IT_Binding.LocationForward;
import com.gallerel.corba.IT_Binding.Rebind;
import com.gallerel.corba.IT_Binding.Retry;
import com.gallerel.corba.IT_CORBA.OutStream;
import com.gallerel.corba.IT_StreamBinding.ClientStreamRequest;
import com.gallerel.corba.IT_StreamBinding.ClientStreamRequestInterceptor;

import java.util.WeakHashMap;

import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.LocalObject;

/**
 * This class implements the interface for a client request interceptor.
 */

public class OTSV11ClientRequestInterceptorImpl
    extends LocalObject
    implements ClientStreamRequestInterceptor {

    // Instance data
    //--------------

    private static final String OTS_INTERCEPTOR_NAME = new String("OTS");
    private OTSClientInterceptorFactoryImpl m_factory;
    private ClientStreamRequestInterceptor  m_next_interceptor;
    private short                           m_inv_policy_value;
    private short                           m_nontx_policy_value;
    private short                           m_ots_policy_value;
    /**
     * Weak keys let a cached target reference be dropped once nothing else holds it, so the cache
     * does not keep proxies alive.
     */
    private WeakHashMap                     m_transactional_object_map;

    // Constructors
    //-------------

    /**
     *
     * Constructors for this class.
     *
     */

    public OTSV11ClientRequestInterceptorImpl(
        OTSClientInterceptorFactoryImpl factory,
        OTSV11ClientInterceptorKey key) {

       m_factory = factory;
       m_next_interceptor = (ClientStreamRequestInterceptor)key.next_interceptor();
       m_inv_policy_value = key.inv_policy_value();
       m_nontx_policy_value = key.nontx_policy_value();
       // Read once at construction, so later configuration changes do not reach an existing
       // interceptor.
       m_ots_policy_value = m_factory.per_orb_state().config().ots_v11_policy();
       m_transactional_object_map = new WeakHashMap();
     }



    // Public member methods
    //----------------------

    /**
     * Indicates whether ORT should make this invocation a local invocation.
     */
    public boolean collocated() {
        return
            (m_next_interceptor != null) ?
            m_next_interceptor.collocated() :
            false;
    }

    /**
     * Overrides the same method in the base class ClientRequestInterceptor.
     */

    public void invoke(ClientRequest request)
       throws LocationForward, Rebind, Retry
       {

       if (request == null) {
           // A null request is refused before any OTS work so the chain never sees it.
           throw new BAD_PARAM(1230244100, CompletionStatus.COMPLETED_YES);
       }

        // Requests initiated by the OTS itself are passed straight on to
        // the next interceptor in the list with no further action.

        if (m_factory.is_a_request(request)) {
            // The OTS's own requests skip all policy checks, which keeps them from recursing into
            // the transaction service.
            m_next_interceptor.invoke(request);
            return;
        }

        // The ots policy defaults to the configured OTS v1.1 policy; for a
        // target that is not a TransactionalObject the configured default
        // ots policy is used instead, if there is one.

        boolean supports_default_ots_policy = false;
        short ots_policy_value = m_ots_policy_value;
        // The TransactionalObject check comes first because it decides whether the configured
        // default ots policy replaces the v1.1 policy.
        boolean is_transactional = isLegacyTransactional(request);

        // If the target is not a TransactionalObject, check the
        // configuration for a default ots policy
        if (!is_transactional) {
            supports_default_ots_policy = m_factory.per_orb_state().config().supports_default_ots_policy();
            if (supports_default_ots_policy) {
                ots_policy_value = m_factory.per_orb_state().config().default_ots_policy();
            }
        }

        // Asked before the early return so the invocation policy check and ots policy check both
        // run against the same thread state.
        boolean has_context = m_factory.per_orb_state().ts_callback().
            in_transaction_client_side(request.thread_context());

        // Check the invocation policy.
        OTSPolicyUtils.invocation_policy_check(
                m_inv_policy_value, true);

        // Nothing is sent when the target is not transactional and no default exists, or when the
        // default is 2 while the non-transactional policy is 1.
        if ( (!supports_default_ots_policy && !is_transactional)
        || (supports_default_ots_policy && ots_policy_value == 2
                && m_nontx_policy_value == 1)) {
        // There is no OTS work to do
            m_next_interceptor.invoke(request);
            return;
        }

        // Check the OTS policy.
        OTSPolicyUtils.ots_policy_check(has_context, ots_policy_value);

        // Now do the OTS processing.
        m_factory.per_orb_state().ts_callback().sending_request(
                request, ots_policy_value, 31);

        // The sending_request and received_reply calls wrap the onward call, so the context is
        // attached before sending and the reply is handled after it returns.
        m_next_interceptor.invoke(request);

        m_factory.per_orb_state().ts_callback().received_reply(
                request, ots_policy_value, 31);
    }

    /**
     * Caches one _is_a answer per target, since _is_a may be a remote call made on every request.
     */
    private boolean isLegacyTransactional(ClientRequest request) {
        org.omg.CORBA.Object target;
        // Find the target object of the request
        if (request instanceof ClientStreamRequest) {
            ClientStreamRequest stream_request =
                (ClientStreamRequest) request;
            target = stream_request.target();
        } else {
            // Non-stream requests reach the target through the wrapped request object.
            target = request.request().target();
        }

        // Lookup the object in the hash table to avoid unnecessary _is_a() calls
        Boolean is_transactional = Boolean.FALSE;
        Boolean cached;
        synchronized (m_transactional_object_map) {
            cached = (Boolean) m_transactional_object_map.get(target);
        }
        if (cached != null) {
            is_transactional = cached;
        } else {
            if (! target._is_a("IDL:omg.org/CosTransactions/TransactionalObject:1.0")) {
                is_transactional = Boolean.FALSE;
            } else {
                is_transactional = Boolean.TRUE;
            }
            // Both true and false answers are stored so a non-transactional target is also asked
            // only once.
            synchronized (m_transactional_object_map) {
                m_transactional_object_map.put(target, is_transactional);
            }
        }
        return is_transactional.booleanValue();
   }

    /**
     * Fetches the interceptor name associated with this interceptor object.
     */

    public String name() {
        return OTS_INTERCEPTOR_NAME;
    }

    /**
     * Fetches the next interceptor in the chain.
     */

    public ClientInterceptor next_interceptor() {
        ClientInterceptor result = m_next_interceptor;
        return result;
    }

    /**
     * Passes the request on to the next interceptor and, unless the
     * request was initiated by the OTS itself, hands the received reply
     * to the transaction service.
     */

    public ClientStreamRequest stream_invoke(OutStream request) throws LocationForward, Rebind, Retry {
        // The reply comes back first; the policy is worked out afterwards because it depends on
        // the target recorded in the reply.
        ClientStreamRequest reply = m_next_interceptor.stream_invoke(request);
        // At this point the reply has been received and is ready for
        // us to process.

        boolean supports_default_ots_policy = false;
        short ots_policy_value = m_ots_policy_value;
        boolean is_transactional = isLegacyTransactional(reply);

        // If the target is not a TransactionalObject, check the
        // configuration for a default ots policy
        if (!is_transactional) {
            supports_default_ots_policy = m_factory.per_orb_state().config().supports_default_ots_policy();
            if (supports_default_ots_policy) {
                ots_policy_value = m_factory.per_orb_state().config().default_ots_policy();
            }
        }


        // Replies to requests initiated by the OTS itself, or to requests
        // sent without OTS work, need no further processing.

        if (!m_factory.is_a_request(reply)
                && !((!supports_default_ots_policy && !is_transactional)
                || (supports_default_ots_policy && ots_policy_value == 2
                        && m_nontx_policy_value == 1))) {
            // Uses the same ots policy choice as the send path so the reply is handled under the
            // policy it was sent with.
            m_factory.per_orb_state().ts_callback().received_reply(
                    reply, ots_policy_value, 31);
        }

        return reply;
    }

    /**
     * Overrides the same method in the base class ClientStreamRequestInterceptor.
     */

    public OutStream stream_pre_invoke(ClientStreamRequest request)
    {

       // Requests initiated by the OTS itself are passed straight on to
       // the next interceptor in the list with no further action.

       if (m_factory.is_a_request(request)) {
          // This path mirrors invoke, but the reply is handled later in stream_invoke rather than
          // here.
          return m_next_interceptor.stream_pre_invoke(request);
       }

        // The ots policy defaults to the configured OTS v1.1 policy; for a
        // target that is not a TransactionalObject the configured default
        // ots policy is used instead, if there is one.

        boolean supports_default_ots_policy = false;
        short ots_policy_value = m_ots_policy_value;
        boolean is_transactional = isLegacyTransactional(request);

        // If the target is not a TransactionalObject, check the
        // configuration for a default ots policy
        if (!is_transactional) {
            supports_default_ots_policy = m_factory.per_orb_state().config().supports_default_ots_policy();
            if (supports_default_ots_policy) {
                ots_policy_value = m_factory.per_orb_state().config().default_ots_policy();
            }
        }

        boolean has_context = m_factory.per_orb_state().ts_callback().
            in_transaction_client_side(request.thread_context());

        // Check the invocation policy.
        OTSPolicyUtils.invocation_policy_check(
                m_inv_policy_value, true);

        if ( (!supports_default_ots_policy && !is_transactional)
        || (supports_default_ots_policy && ots_policy_value == 2
                && m_nontx_policy_value == 1)) {
           // There is no OTS work to do
            return m_next_interceptor.stream_pre_invoke(request);
        }

        // Check the OTS policy.
        OTSPolicyUtils.ots_policy_check(has_context, ots_policy_value);

        // Now do the OTS processing.
        m_factory.per_orb_state().ts_callback().sending_request(
                request, ots_policy_value, 31);

        // Only the send half of the OTS processing happens here.
        OutStream result = m_next_interceptor.stream_pre_invoke(request);
        return result;
    }

}
