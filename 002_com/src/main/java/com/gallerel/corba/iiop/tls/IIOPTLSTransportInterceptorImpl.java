/*
 * Adapts the IIOP transport interceptor to TLS connections. It casts the inherited connection,
 * settings and per-ORB state to their TLS types. It then uses them to put a TLSConnectionContext
 * on the thread and to check endpoint and client policies against the established connection.
 * Connection closure here turns the close action into a graceful flag and swallows close failures.
 */
package com.gallerel.corba.iiop.tls;

import com.gallerel.corba.IT_ATLI2.Connection;
import com.gallerel.corba.IT_ATLI2.Failure;
import com.gallerel.corba.IT_ATLI2_TLS.TLSConnection;
import com.gallerel.corba.IT_ATLI2_TLS.TLSConnectionSettings;
import com.gallerel.corba.IT_Binding.ThreadContext;
import com.gallerel.corba.IT_GIOP_Binding.BiDirOutMessageInterceptor;
import com.gallerel.corba.IT_GIOP_Binding.TransportInterceptorPackage.CloseAction;
import com.gallerel.corba.IT_Policy.EffectivePolicySet;
import com.gallerel.corba.atli_protocol.TransportInterceptorManager;
import com.gallerel.corba.iiop.IIOPTransportInterceptorImpl;
import com.gallerel.corba.security.security_level2.TLSConnectionContext;
import com.gallerel.corba.tls.TLSPolicyUtility;

import org.omg.CORBA.BAD_INV_ORDER;
import org.omg.CORBA.BooleanSeqHolder;

/**
 @exclude
*/
public class IIOPTLSTransportInterceptorImpl
    extends IIOPTransportInterceptorImpl
    implements BiDirOutMessageInterceptor
{

    private static final String IIOP_TLS_INTERCEPTOR_NAME = "IIOP_TLS";

    public
    IIOPTLSTransportInterceptorImpl(IIOPTLSPerORBState per_orb_state,
                                    EffectivePolicySet policies,
                                    Object target_object,
                                    TransportInterceptorManager transport_manager,
                                    boolean occurrence)
    {
        super(per_orb_state, policies, target_object, transport_manager, occurrence);
    }

    public String toString()
    {
        return "IIOPTLSTransportInterceptorImpl";
    }

    public
    TLSConnection tls_connection()
    {
        // Casts the inherited connection, so this interceptor is only usable over a TLS
        // connection; any other type throws ClassCastException.
        return (TLSConnection) connection();
    }

    TLSConnectionSettings tls_connection_settings()
    {
        return (TLSConnectionSettings) connection_settings();
    }

    IIOPTLSPerORBState tls_per_orb_state()
    {
        return (IIOPTLSPerORBState) per_orb_state();
    }
    
    public
    String name()
    {
        return IIOP_TLS_INTERCEPTOR_NAME;
    }
    
    public
    void populate_thread_context(ThreadContext init_ctx)
    {
        // Populate thread context with security_level2
        // TLSConnectionContext
        TLSConnection conn = tls_connection();
        
        // The context is only constructed and not kept; its constructor takes init_ctx, which it
        // is given to populate.
        new TLSConnectionContext(conn, init_ctx);
    }

    /**
     * Both validate methods make the same compatibility call and differ only in the last boolean
     * argument: true here, false for client policies.
     */
    public
    boolean validate_endpoint_policies(EffectivePolicySet policies, BooleanSeqHolder issues)
    {
        // Validate policies against the established connection
        boolean satisfiable_endpoint_policies = tls_per_orb_state().iiop_tls_policy_utility().
                                                bidirectionalCompatiblePolicies(policies,
                                                                                tls_connection(),
                                                                                tls_connection_settings(),
                                                                                true,
                                                                                true);
        // The TLS policies are marked satisfied in issues only when the connection is compatible;
        // otherwise issues keeps its incoming contents and the method returns false.
        if(satisfiable_endpoint_policies)
        {
            // Fill in the issues holder
            TLSPolicyUtility.TLSPolicyRegistry.satisfy_tls_policies(policies, issues);
        }

        return satisfiable_endpoint_policies;
    }

    /**
     * Uses the same check as validate_endpoint_policies, but with the final flag false.
     */
    public
    boolean validate_client_policies(EffectivePolicySet policies, BooleanSeqHolder issues)
    {
        // Validate policies against the established connection
        boolean satisfiable_client_policies = tls_per_orb_state().iiop_tls_policy_utility().
                                                bidirectionalCompatiblePolicies(policies,
                                                                                tls_connection(),
                                                                                tls_connection_settings(),
                                                                                true,
                                                                                false);
        if(satisfiable_client_policies)
        {
            // Fill in the issues holder
            TLSPolicyUtility.TLSPolicyRegistry.satisfy_tls_policies(policies, issues);
        }

        return satisfiable_client_policies;
    }

    protected
    void perform_connection_closure(Connection conn, CloseAction action)
    {
        try
        {
            // The close is graceful only for GRACEFUL_CLOSE and abrupt for every other action. A
            // Failure or BAD_INV_ORDER from close never reaches the caller.
            conn.close(action == CloseAction.GRACEFUL_CLOSE);
        }
        // suppress failures here.
        catch(Failure fex) { }
        catch(BAD_INV_ORDER bex) { }
    }
}
