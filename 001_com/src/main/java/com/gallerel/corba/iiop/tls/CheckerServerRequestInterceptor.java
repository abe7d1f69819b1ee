/*
 * Checks, before a server request goes on down the chain, that the connection it came in on fits
 * the effective TLS policies. _is_a calls, collocated calls and requests without effective
 * policies pass straight to the next interceptor. Otherwise the TLS context is read from the
 * request's thread context. The request is refused with NO_PERMISSION when it is unprotected and
 * the policies lack NoProtection. It is also refused when a connection flagged for a
 * cross-listener check fails the bidirectional policy comparison. Locate requests pass on
 * unchecked.
 */
package com.gallerel.corba.iiop.tls;

import com.gallerel.corba.IT_ATLI2_TLS.TLSConnection;
import com.gallerel.corba.IT_ATLI2_TLS.TLSConnectionSettings;
import com.gallerel.corba.IT_Binding.ServerLocateRequestData;
import com.gallerel.corba.IT_Binding.ServerRequestCallback;
import com.gallerel.corba.IT_Binding.ServerRequestData;
import com.gallerel.corba.IT_Binding.ServerRequestInterceptor;
import com.gallerel.corba.IT_Policy.EffectivePolicySet;
import com.gallerel.corba.art.streamables.SystemExceptionStreamable;
import com.gallerel.corba.security.AssociationOptions;
import com.gallerel.corba.security.security_level2.TLSConnectionContext;
import com.gallerel.corba.tls.TLSPolicyUtility;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.NO_PERMISSION;
import org.omg.CORBA.SystemException;

public class
    CheckerServerRequestInterceptor
    extends LocalObject 
    implements ServerRequestInterceptor
{
    public static final String INTERCEPTOR_NAME = "SecureMessageInterceptorChainChecker";

    /**
     * Next interceptor in the chain; every accepted request and every locate request is forwarded
     * here.
     */
    protected ServerRequestInterceptor m_nextInterceptor;
    /**
     * Supplies the ORB used to build exception Anys and the policy utility state used in the
     * cross-listener check.
     */
    protected IIOPTLSPerORBState m_orb_state;

    public CheckerServerRequestInterceptor (
        IIOPTLSPerORBState orb_state,
        ServerRequestInterceptor next)
    {
        m_nextInterceptor = next;
        m_orb_state = orb_state;
    }

    public String name()
    {
        return INTERCEPTOR_NAME;
    }

    /**
     * Answers the request with the exception instead of forwarding it: the exception goes into an
     * Any set on the request data, then the callback writes no outputs and completes, in that
     * order.
     */
    private void streamException(SystemException ex, ServerRequestData data, ServerRequestCallback callback)
    {
        // need to stream the exception backwards
        SystemExceptionStreamable streamable = new SystemExceptionStreamable(ex);
        Any any = m_orb_state.orb ().create_any();
        any.insert_Streamable(streamable);
        data.set_exception(any, true);
        callback.write_outputs(null);
        callback.complete();
    }

    public void invoke(ServerRequestData data, ServerRequestCallback callback)
    {
        if (data == null)
        {
            streamException(new BAD_PARAM(1, CompletionStatus.COMPLETED_NO), data, callback);
            return;
        }

        if(data.operation().equals("_is_a"))
        {
            next_interceptor().invoke(data, callback);
            return;
        }
        
        if (is_collocated_call(data))
        {
            next_interceptor().invoke(data, callback);
            return;
        }

        EffectivePolicySet effective_policies = data.policies();

        if (effective_policies == null)
        {
            next_interceptor().invoke(data, callback);
            return;
        }

        try
        {
            // The TLS context is looked up from the thread context carried by this request.
            TLSConnectionContext tls_context = 
                TLSConnectionContext.current_context(data.thread_context());

            if (tls_context == null)
            {
                // no tls context exists for this call; only allowed
                // if the policies accept insecure requests
                
                AssociationOptions oReq = TLSPolicyUtility.supported_association_options(
                    effective_policies, true);

                // Rejects when the supported association options derived from the effective
                // policies lack NoProtection.
                if (!oReq.NoProtection())
                {
                    // invalid with request policy and no secure invocation
                    // established. Raise exception

                    throw new NO_PERMISSION(
                        "Invalid insecure connection attempt",
                        1230244161,
                        CompletionStatus.COMPLETED_NO);
                }
                // Otherwise, it is OK for insecure invocations to go through

                next_interceptor().invoke(data, callback);
                return;
            }

            TLSConnection tls_conn = null;

            tls_conn = tls_context.get_tls_connection();

            // An unprotected request that passes this test does not return here, unlike the branch
            // above, but falls through to the shared forward at the end of the try block.
            if (tls_conn == null)
            {
                // tls context exists but has no connection

                AssociationOptions oReq = TLSPolicyUtility.supported_association_options(
                    effective_policies, 
                    true);

                if (!oReq.NoProtection())
                {
                    // invalid with request policy and no secure invocation
                    // established. Raise exception
                    
                    throw new NO_PERMISSION(
                        "Invalid insecure connection attempt",
                        1230244161,
                        CompletionStatus.COMPLETED_NO);
                }
                // Otherwise, it is OK for insecure invocations to go through
            }
            else if(tls_conn.cross_listener_policy_compatability_check_required())
            {
                // Only connections flagged for a cross-listener check are compared with the
                // policies and the ORB's policy utility state; other TLS connections are forwarded
                // as they are.
                TLSConnectionSettings tls_settings = tls_conn.tls_settings();

                if(!TLSPolicyUtility.bidirectionalCompatiblePolicies(effective_policies,
                                                                     m_orb_state.policy_utility_state(), 
                                                                     tls_conn,
                                                                     tls_settings,
                                                                     false,
                                                                     true))
                {
                    throw new NO_PERMISSION(
                        "Invalid insecure connection attempt",
                        1230244161,
                        CompletionStatus.COMPLETED_NO);
                }
            }
            
            next_interceptor().invoke(data, callback);
        }
        catch (Exception e)
        {
            // Any exception from the try block is replaced by a new NO_PERMISSION with the same
            // message and minor code. This covers the NO_PERMISSION thrown above and anything
            // raised by the downstream interceptors.
            throw new NO_PERMISSION(
                "Invalid insecure connection attempt",
                1230244161, CompletionStatus.COMPLETED_NO);
        }
        
    }

    public void
        locate(ServerLocateRequestData request_info,
               ServerRequestCallback callback
            )
    {
        // Locate requests get no TLS check.
        m_nextInterceptor.locate(request_info, callback);
    }

    public ServerRequestInterceptor next_interceptor()
    {
        return m_nextInterceptor;
    }

    /**
     * A call is collocated when the thread context names a colocated caller; if reading the
     * context throws, the call counts as remote and goes through the TLS checks.
     */
    private boolean is_collocated_call(ServerRequestData data)
    {
        boolean collocated = false;
        
        try
        {
            if( data.thread_context().colocated_caller() != null )
            {
                collocated = true;
            }
        }
        catch (Exception e)
        {
            collocated = false;
        }

        return collocated;
    }
}
