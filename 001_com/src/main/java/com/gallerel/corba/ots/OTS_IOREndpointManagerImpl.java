package com.gallerel.corba.ots;

import com.gallerel.corba.IT_IOR.Component;
import com.gallerel.corba.IT_IOR.ComponentSeqHolder;
import com.gallerel.corba.IT_IOR.EndpointState;
import com.gallerel.corba.IT_IOR.IOREndpoint;
import com.gallerel.corba.IT_IOR.IOREndpointHolder;
import com.gallerel.corba.IT_IOR.ProfileEndpointSeqHolder;
import com.gallerel.corba.IT_IOR.ServiceEndpointManager;
import com.gallerel.corba.IT_Policy.EffectivePolicySet;

import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.Policy;
import org.omg.CosTransactions.InvocationPolicy;
import org.omg.CosTransactions.InvocationPolicyHelper;
import org.omg.CosTransactions.OTSPolicy;
import org.omg.CosTransactions.OTSPolicyHelper;
import org.omg.CosTransactions.TransactionPolicy;
import org.omg.CosTransactions.TransactionPolicyHelper;

/**
 * The OTS v1.1 implementation of the ServiceEndpointManager interface.
 */

public class OTS_IOREndpointManagerImpl
    extends LocalObject
    implements ServiceEndpointManager {

    //--------------
    // Instance data
    //--------------

    private OTSPerORBState m_per_orb_state;

    // Constructor
    // -----------

    public OTS_IOREndpointManagerImpl(OTSPerORBState per_orb_state) {
        m_per_orb_state = per_orb_state;
    }

    // Member functions
    // ----------------

    /***
     * @param endpoint_id The opaque identifier which identifies the endpoint config policy
     * @param policies The effective policy set in effect at this endpoint
     * @param service_endpoint_components The reference to store components
     * @param transport_endpoint_components All transports components
     */
    public void add_components(
        byte[] endpoint_id,
        EffectivePolicySet policies,
        ComponentSeqHolder service_endpoint_components,
        ComponentSeqHolder transport_endpoint_components  /*ignored*/) {

        // Extract the relevant policies (OTS, invocation and transaction policy types).
        Policy ots_policy = policies.get_policy(56);
        // 56, 55 and 46 are the OTS, invocation and transaction policy types; each may be absent
        // and come back null.
        Policy inv_policy = policies.get_policy(55);
        Policy tran_policy = policies.get_policy(46);

        // If there's an OTS policy, extract the tpv, and inv if there is one
        short ots_policy_value = 0;
        short inv_policy_value = 0;
        // An invocation policy is only allowed along with an OTS policy, and must be compatible
        // with it.
        if (ots_policy != null) {
            OTSPolicy cast_ots_policy = OTSPolicyHelper.narrow(ots_policy);
            ots_policy_value = cast_ots_policy.tpv();
            if (inv_policy != null) {
                InvocationPolicy cast_inv_policy = InvocationPolicyHelper.narrow(inv_policy);
                inv_policy_value = cast_inv_policy.ipv();
                // Make sure ots and inv are compatible
                if (OTSPolicyUtils.is_compatible(ots_policy_value, inv_policy_value)) {
                    // Add the inv component
                    Component inv_component =
                        m_per_orb_state.component_factory().get_component(
                            32,
                            OTS_TPV_Encapsulation.encapsulate_policy(inv_policy_value));

                    // The holder's array is grown by one for every component added, keeping those
                    // already there in order.
                    int current_length = service_endpoint_components.value.length;
                    int new_length = current_length + 1;
                    Component [] new_component_array = new Component [new_length];
                    System.arraycopy(
                        service_endpoint_components.value, 0, new_component_array, 0, current_length);
                    new_component_array[current_length] = inv_component;
                    service_endpoint_components.value = new_component_array;
                } else {
                    // If ots and inv aren't compatible raise BAD_PARAM
                    throw new BAD_PARAM(1230242078,
                        CompletionStatus.COMPLETED_YES);
                }
            }

            // Add the ots component
            Component ots_component =
                m_per_orb_state.component_factory().get_component(
                    31,
                    OTS_TPV_Encapsulation.encapsulate_policy(ots_policy_value));

            // The OTS component always follows the invocation component when both are added.
            int current_length = service_endpoint_components.value.length;
            int new_length = current_length + 1;
            Component [] new_component_array = new Component [new_length];
            System.arraycopy(
                service_endpoint_components.value, 0, new_component_array, 0, current_length);
            new_component_array[current_length] = ots_component;
            service_endpoint_components.value = new_component_array;

        } else {
            // If there's no OTS policy, BAD_PARAM if there's an inv policy
            if (inv_policy != null) {
                // Rejects an invocation policy given without an OTS policy, using the same code as
                // the compatibility failures.
                throw new BAD_PARAM(1230242078,
                    CompletionStatus.COMPLETED_YES);
            }
        }

        // If there's a tran policy, narrow it and extract the tpv
        if (tran_policy != null) {
            // Without an OTS policy any transaction policy is accepted; with one, it is checked
            // against both values read above, where inv_policy_value stays 0 if no invocation
            // policy was set.
            TransactionPolicy cast_tran_policy =
                TransactionPolicyHelper.narrow(tran_policy);
            short tran_policy_value = cast_tran_policy.tpv();
            // If there's an ots policy, ensure the tran policy is compatible
            if (ots_policy == null ||
                OTSPolicyUtils.is_tran_compatible(ots_policy_value, inv_policy_value, tran_policy_value)) {
                // Add the tran component
                Component tran_component =
                    m_per_orb_state.component_factory().get_component(
                        26,
                        OTS_TPV_Encapsulation.encapsulate_policy(tran_policy_value));
    
                // Added last, after any invocation and OTS components.
                int current_length = service_endpoint_components.value.length;
                int new_length = current_length + 1;
                Component [] new_component_array = new Component [new_length];
                System.arraycopy(
                    service_endpoint_components.value, 0, new_component_array, 0, current_length);
                new_component_array[current_length] = tran_component;
                service_endpoint_components.value = new_component_array;
            } else {
                // If OTS and tran aren't compatible, raise BAD_PARAM
                throw new BAD_PARAM(1230242078,
                    CompletionStatus.COMPLETED_YES);
            }
        }

        // If there wasn't a tran policy, do nothing (as well as if there wasn't an OTS policy)
    }

    /**
     * OTS adds only service components, so the remaining endpoint callbacks do nothing.
     */
    public void add_profile_endpoints (
            byte[] endpoint_id,
            EffectivePolicySet policies,
            Component service_endpoint_components_base[],
            Component transport_endpoint_components[],
            ProfileEndpointSeqHolder profile_endpoints /* ignored */) {
    }

    public void pend_completion () {
    }

    public void change_state (EndpointState new_state) {
    }

    public void proxify_ior_endpoint (
            byte[] endpoint_id,
            EffectivePolicySet policies,
            Component service_endpoint_components_base[],
            Component transport_endpoint_components[],
            IOREndpoint original_ior_endpoint,
            IOREndpointHolder current_ior_endpoint) {
    }
}
