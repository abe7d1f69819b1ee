/*
 * IIOP transport interceptor for TLS connections. It closes the underlying connection itself,
 * ignoring close failures, and checks client-side and server-side effective policies against the
 * live TLS connection and its settings. The accessors narrow the inherited connection, settings
 * and per-ORB state to their TLS types, so those objects must really be TLS ones. When a policy
 * set is compatible, the TLS policies are marked satisfied through the client interceptor factory,
 * together with policy 9.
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

public class IIOPTLSTransportInterceptorImpl extends
        IIOPTransportInterceptorImpl implements BiDirOutMessageInterceptor {

    public IIOPTLSTransportInterceptorImpl(IIOPTLSPerORBState per_orb_state,
            EffectivePolicySet policies, Object connection,
            TransportInterceptorManager manager,
            boolean incoming_side_of_in_only) {
        super(per_orb_state, policies, connection, manager,
                incoming_side_of_in_only);
    }

    @Override
    protected void perform_connection_closure(Connection connection,
            CloseAction action) {
        try {
            // The close is graceful only for GRACEFUL_CLOSE; any other action closes the
            // connection non-gracefully.
            connection.close(action == CloseAction.GRACEFUL_CLOSE);
        } catch (Failure ex) {
            // ignored, the connection is being closed anyway
        } catch (BAD_INV_ORDER ex) {
            // ignored, the connection is being closed anyway
        }
    }

    public String toString() {
        return "IIOPTLSTransportInterceptorImpl";
    }

    public TLSConnection tls_connection() {
        return (TLSConnection) connection();
    }

    TLSConnectionSettings tls_connection_settings() {
        return (TLSConnectionSettings) connection_settings();
    }

    IIOPTLSPerORBState tls_per_orb_state() {
        return (IIOPTLSPerORBState) per_orb_state();
    }

    // Specialisation of TransportInterceptor
    //
    public String name() {
        return IIOP_TLS_INTERCEPTOR_NAME;
    }

    public void populate_thread_context(ThreadContext context) {

        // context can be enriched with security information gathered
        // from the reflected TLS connection
        //
        TLSConnection connection = tls_connection();
        // The object is created and then discarded, so any enrichment of the thread context
        // happens inside the TLSConnectionContext constructor.
        @SuppressWarnings("unused")
        TLSConnectionContext ctx = new TLSConnectionContext(connection, context);

    }

    @Override
    public boolean validate_endpoint_policies(EffectivePolicySet server_policies,
            BooleanSeqHolder satisfied) {

        // The only difference from validate_client_policies is the last argument, where true
        // selects server-side checking.
        boolean compatible = TLSPolicyUtility
                .bidirectionalCompatiblePolicies(
                        server_policies, tls_per_orb_state()
                                .policy_utility_state(),
                        tls_connection(), tls_connection_settings(),
                        true /* check client auth policies */,
                        true /* server side */);
        // Policies are marked satisfied only when compatible. Otherwise satisfied is left
        // unchanged and the caller receives false.
        if (compatible) {
            IIOPTLSClientInterceptorFactoryImpl.satisfy_policies(
                    server_policies, satisfied);
            server_policies.satisfy_policy(9, satisfied);
        }

        return compatible;
    }

    @Override
    public boolean validate_client_policies(EffectivePolicySet client_policies,
            BooleanSeqHolder satisfied) {
        // validate effective client policies against
        // the TLS bindings in use
        boolean compatible = TLSPolicyUtility
                .bidirectionalCompatiblePolicies(client_policies,
                        tls_per_orb_state().policy_utility_state(),
                        tls_connection(), tls_connection_settings(),
                        true /* check client auth policies */,
                        false /* not server side */);

        if (compatible) {

            IIOPTLSClientInterceptorFactoryImpl.satisfy_policies(client_policies,
                    satisfied);
            client_policies.satisfy_policy(9, satisfied);

        }

        return compatible;
    }

    /**
     * Returned by name() to identify this interceptor.
     */
    private static final String IIOP_TLS_INTERCEPTOR_NAME = "IIOP_TLS";
}
