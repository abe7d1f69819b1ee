package com.gallerel.corba.giop;

import com.gallerel.common.concurrency.SynchronizedBoolean;
import com.gallerel.corba.IT_Binding.ClientInterceptor;
import com.gallerel.corba.IT_GIOP_Binding.BiDirOutMessageInterceptor;
import com.gallerel.corba.IT_GIOP_Binding.BiDirOutMessageInterceptorHelper;
import com.gallerel.corba.IT_GIOP_Binding.OutMessageInterceptor;
import com.gallerel.corba.IT_Policy.EffectivePolicySet;
import com.gallerel.corba.art.cdr.InStreamImpl;

import java.util.Map;
import java.util.WeakHashMap;

import org.omg.BiDirPolicy.BidirectionalOfferPolicy;
import org.omg.BiDirPolicy.BidirectionalOfferPolicyHelper;
import org.omg.CORBA.BooleanSeqHolder;
import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.IntHolder;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;
import org.omg.GIOP.BiDirOfferContext;
import org.omg.GIOP.BiDirOfferContextHelper;
import org.omg.IOP.ServiceContext;

public class BiDirOfferManager {
    /**
     * The factory for BiDir offer service contexts.
     */
    private BiDirOfferServiceContextFactory m_service_context_factory;

    /**
     * The source of new BiDir IDs to offer.
     */
    private BiDirDestructionAwareServiceEndpointManagerImpl m_bidir_service_endpoint_manager;

    /**
     * The factory notified of each BiDir ID offered by the peer.
     */
    private BiDirStatefulClientInterceptorFactoryImpl m_bidir_client_interceptor_factory;

    /**
     * Does an entry of the message server binding list
     * contain <code>"BiDir_GIOP"</code>?
     */
    private boolean m_bidir_enabled_message_server_binding_list;

    /**
     * Is this offer manager supporting an ORB in the originating role?
     */
    private boolean m_originator;

    /**
     * Is an offer construction in progress?
     */
    private SynchronizedBoolean m_offer_construction_in_progress;

    /**
     * The BiDir ID last offered.
     */
    private byte[] m_last_bidir_id;

    /**
     * Outputs from
     * {@link com.gallerel.corba.giop.BiDirDestructionAwareServiceEndpointManagerImpl#get_new_bidir_ids}.
     */
    private byte[][] m_new_bidir_ids;
    /**
     * Policy sets returned with each new BiDir ID, at the same index as the ID in m_new_bidir_ids.
     */
    private EffectivePolicySet[] m_policy_sets;
    /**
     * Per ID, the flags of which policies in the matching policy set must be satisfied; used to
     * seed the remote-policy check.
     */
    private boolean[][] m_policies_to_satisfy;

    /**
     * Is the policy set at the equivalent index (see <code>m_new_bidir_ids</code>)
     * compatible with the outgoing interceptor chain?
     */
    private boolean[] m_valid_policies;

    /**
     * Output from
     * {@link com.gallerel.corba.giop.BiDirDestructionAwareServiceEndpointManagerImpl#get_new_bidir_ids}
     * saying how many new BiDir IDs were returned.
     */
    private IntHolder m_new_bidir_id_count;

    /**
     * Cached results of endpoint policy compatibility checks.
     */
    private Map m_endpoint_policies_compatibility_map;

    /**
     * Cached results of invocation policy compatibility checks.
     */
    private Map m_invocation_policies_compatibility_map;

    /**
     * The minimum GIOP version allowing BiDirectional GIOP.
     */
    private static final int MIN_GIOP_VERSION_ALLOWING_BI_DIR = 258;

	/**
	 * The maximum number of new BiDir IDs
	 * that the offering manager can offer in one request.
	 */
    private static final int MAX_NEW_BI_DIR_IDS = 5;

    final static String BI_DIR_MESSAGE_SERVER_BINDING_LIST_ENTRY= "BiDir_GIOP"; 

    /**
     * The no-arguments constructor
     */
    public BiDirOfferManager() {
    }

    /**
     * @param bidir_service_endpoint_manager the source of new BiDir IDs
     * to offer.
     * @param bidir_service_context_factory the factory of the service
     * contexts carrying offered BiDir IDs.
     * @param bidir_client_interceptor_factory the factory notified of
     * each BiDir ID offered by the peer.
     * @param message_server_binding_list the message server binding
     * list; may be <code>null</code>.
     * @param originator whether this offer manager makes offers rather
     * than checking them.
     */
    BiDirOfferManager(
        BiDirDestructionAwareServiceEndpointManagerImpl bidir_service_endpoint_manager,
        BiDirOfferServiceContextFactory bidir_service_context_factory,
        BiDirStatefulClientInterceptorFactoryImpl bidir_client_interceptor_factory,
        String[] message_server_binding_list,
        boolean originator
    ) {
        m_bidir_service_endpoint_manager = bidir_service_endpoint_manager;
        m_service_context_factory = bidir_service_context_factory;
        m_bidir_client_interceptor_factory = bidir_client_interceptor_factory;
        m_originator = originator;
        m_bidir_enabled_message_server_binding_list =
            bidir_enabled_message_server_binding_list(message_server_binding_list);
        m_offer_construction_in_progress = new SynchronizedBoolean(false);

        // The output arrays are allocated once with room for MAX_NEW_BI_DIR_IDS entries and reused
        // by every offer, so only one offer may fill them at a time.
        m_new_bidir_ids = new byte[MAX_NEW_BI_DIR_IDS][];
        m_policy_sets = new EffectivePolicySet[MAX_NEW_BI_DIR_IDS];
        m_policies_to_satisfy = new boolean[MAX_NEW_BI_DIR_IDS][];
        m_valid_policies = new boolean[MAX_NEW_BI_DIR_IDS];
        m_new_bidir_id_count = new IntHolder(0);

        m_endpoint_policies_compatibility_map = new WeakHashMap();
        m_invocation_policies_compatibility_map = new WeakHashMap();
    }

    public String toString() {
        return "BiDirOfferManager";
    }

    public Map invocation_policies_compatibility_map() {
        return m_invocation_policies_compatibility_map;
    }

    /**
     * Builds one BiDir offer service context per new BiDir ID whose policies the outgoing chain
     * accepts. Returns null when not originating, when the GIOP version is below the minimum, when
     * the binding list does not enable BiDir, when the offer policy is missing or not zero, when
     * another offer is being built, or when no ID passes the check.
     */
    ServiceContext[] make_offer(
        EffectivePolicySet policy_set,
        OutMessageInterceptor next_interceptor,
        int giop_version
    ) {
        ServiceContext[] result = null;

        if (
            !m_originator ||

            giop_version < MIN_GIOP_VERSION_ALLOWING_BI_DIR ||

            !m_bidir_enabled_message_server_binding_list
        ) {
            // Do nothing - not making BiDirectional GIOP offers.
        } else {
            // Reads the offer policy, which must be present with value 0 before any offer is made.
            BidirectionalOfferPolicy offering_policy =
                BidirectionalOfferPolicyHelper.narrow(
                    policy_set.get_policy(1230266237)
                );

            if (
                (offering_policy == null) ||
                (offering_policy.value() != 0)
            ) {
               // Just forward.
            } else if (!m_offer_construction_in_progress.commit(false, true)) {
                // Prevent reentrant offer construction.
            } else {
                // Passing the last offered ID lets the endpoint manager return only IDs that have
                // not been offered yet.
                try {
                m_bidir_service_endpoint_manager.get_new_bidir_ids(
                    m_last_bidir_id,
                    m_new_bidir_ids,
                    m_policy_sets,
                    m_policies_to_satisfy,
                    m_new_bidir_id_count
                );

                if (m_new_bidir_id_count.value > 0) {
                    int valid_policy_count = 0;
                    for (
                        int i = 0;
                        i < m_new_bidir_id_count.value;
                        ++i
                    ) {
                        m_valid_policies[i] =
                            policy_compatible_interceptor_chain(
                                m_policy_sets[i],
                                m_policies_to_satisfy[i],
                                next_interceptor
                            );
                        if (m_valid_policies[i]) {
                            ++valid_policy_count;
                        }
                    }

                    // With a count above zero but no valid policies, result stays null; the second
                    // loop then writes nothing, since no entry of m_valid_policies up to the count
                    // is true.
                    if (valid_policy_count > 0) {
                        result = new ServiceContext[valid_policy_count];
                    }
                        
                    // The counter is reset so it can serve as the write index while compacting
                    // valid IDs into result. For example, with flags {true, false, true} the
                    // offers go to result[0] and result[1].
                    valid_policy_count = 0;
                    for (
                        int j = 0;
                        j < m_new_bidir_id_count.value;
                        ++j
                        ) {
                        if (m_valid_policies[j]) {
                            result[valid_policy_count++] =
                                m_service_context_factory.get_bidir_offer_service_context(m_new_bidir_ids[j]);
                        }
                    }

                    // No other thread will destructively use
                    // m_last_bidir_id under the protection of
                    // m_offer_construction_in_progress.
                    m_last_bidir_id =
                        m_new_bidir_ids[
                            m_new_bidir_id_count.value - 1
                        ];
                }

                } finally {
                // Clears the flag on every path after the compare-and-set succeeded, including
                // when an exception is thrown.
                offer_construction_in_progress(false);
                }
            }
        }

        return result;
    }

    /**
     * Receiving side only. Reads every BiDir offer context and registers each offered ID with the
     * client interceptor factory. Returns true if at least one weakSeq offer was seen. A null
     * service_context array throws a NullPointerException.
     */
    boolean check_offer(
        ServiceContext[] service_context,
        ORB orb,
        GIOPInMessageInterceptorImpl receiving_side_interceptor,
        OutMessageInterceptor next_interceptor,
        int giop_version
    ) {
        boolean result = false;

        if (
                m_originator ||

                (giop_version < MIN_GIOP_VERSION_ALLOWING_BI_DIR)
        ) {
            // Do nothing - not a receiver of BiDirectional GIOP offers.
        } else {
            for (
                int i = 0;
                i < service_context.length;
                ++i
                ) {
                if (service_context[i].context_id ==
                        1230266183) {
                    InStreamImpl is =
                        new InStreamImpl(orb, service_context[i].context_data);
                    BiDirOfferContext offered_ids =
                        BiDirOfferContextHelper.read(is);
                    // Bytes left after the offer context mean the context is malformed, so it is
                    // rejected with MARSHAL.
                    if (!is.empty()) {
                        throw new MARSHAL(
                            GIOPExceptionMessages.INVALID_BI_DIR_OFFER_SERVICE_CONTEXT_MSG,
                            1230242331,
                            CompletionStatus.COMPLETED_NO
                        );
                    }
                    is.finished();
                    // Only the weakSeq form is handled; any other branch of the union is ignored
                    // and does not set result.
                    if (offered_ids.is_weakSeq()) {
                        byte[][] weak_seq_ids = offered_ids.weakSeq();
                        result = true;
                        for (int j = 0;
                            j < weak_seq_ids.length;
                            ++j
                        ) {
                            m_bidir_client_interceptor_factory.offered(
                                weak_seq_ids[j],
                                receiving_side_interceptor,
                                next_interceptor
                            );
                        }
                    }
                }
            }
        }

        return result;
    }

    boolean offer_construction_in_progress(boolean update) {
        return m_offer_construction_in_progress.set(update);
    }

    /**
     * The result is cached in a weak map so the interceptor chain is walked only once per key, and
     * the entry goes away when the key is collected. The policy set is the key for both lookup and
     * store.
     */
    private boolean policy_compatible_interceptor_chain(
        EffectivePolicySet policies,
        boolean[] policies_to_satisfy,
        OutMessageInterceptor next_interceptor
    ) {
        Boolean compatible =
            (Boolean) m_endpoint_policies_compatibility_map.get(policies);

        if (compatible == null) {
            // The holder wraps the caller's array, so interceptors may clear entries in
            // policies_to_satisfy itself.
            BooleanSeqHolder successful_to_remote_policies =
                new BooleanSeqHolder(policies_to_satisfy);

            // Assumed compatible until a BiDir interceptor rejects the policies or a required
            // remote policy is left false.
            compatible = Boolean.TRUE; // Assume...

            ClientInterceptor interceptor = next_interceptor;
            while (interceptor != null) {
                if (
                   interceptor instanceof BiDirOutMessageInterceptor &&

                   !BiDirOutMessageInterceptorHelper.narrow(
                       interceptor
                   ).validate_endpoint_policies(
                       policies,
                       successful_to_remote_policies
                   )

                ) {
                    compatible = Boolean.FALSE;
                    break;
                }
                interceptor = interceptor.next_interceptor();
            }

            // Identity comparison works here because compatible only ever holds Boolean.TRUE or
            // Boolean.FALSE.
            if (compatible == Boolean.TRUE) {
                for (
                    int i = 0;
                    i < successful_to_remote_policies.value.length;
                    ++i
                    ) {
                    if (!successful_to_remote_policies.value[i]) {
                        compatible = Boolean.FALSE;
                        break;
                    }
                }
            }

            m_endpoint_policies_compatibility_map.put(policies, compatible);
        }

        return compatible.booleanValue();
    }

    /**
     * Checks whether any entry of the message server binding list
     * contains <code>BI_DIR_MESSAGE_SERVER_BINDING_LIST_ENTRY</code>.
     *
     * @param message_binding_list the message server binding list;
     * may be <code>null</code>.
     *
     * @return <code>true</code> if such an entry is present.
     */
    private static boolean bidir_enabled_message_server_binding_list(
        String[] message_binding_list
    ) {
        boolean bidir_message_server_binding_list = false;

        if (message_binding_list != null) {
            for (
                int i = 0;
                i < message_binding_list.length;
                ++i
                ) {
                // This is a substring match, so any entry that contains "BiDir_GIOP" enables
                // BiDir, not only an exact match.
                if (-1 !=
                    message_binding_list[i].indexOf(
                        BI_DIR_MESSAGE_SERVER_BINDING_LIST_ENTRY
                    )
                ) {
                    bidir_message_server_binding_list = true;
                    break;
                }
            }
        }

        return bidir_message_server_binding_list;
    }
}
