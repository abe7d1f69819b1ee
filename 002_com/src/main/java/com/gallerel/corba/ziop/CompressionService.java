package com.gallerel.corba.ziop;

import com.gallerel.corba.IT_IOR.Component;
import com.gallerel.corba.IT_IOR.ComponentSeqHolder;
import com.gallerel.corba.IT_IOR.EndpointState;
import com.gallerel.corba.IT_IOR.IOREndpoint;
import com.gallerel.corba.IT_IOR.IOREndpointHolder;
import com.gallerel.corba.IT_IOR.ProfileEndpointSeqHolder;
import com.gallerel.corba.IT_IOR.Service;
import com.gallerel.corba.IT_IOR.ServiceEndpointManager;
import com.gallerel.corba.IT_IOR.ServiceEndpointManagerSeqHolder;
import com.gallerel.corba.IT_Policy.EffectivePolicySet;
import com.gallerel.corba.IT_ZIOP.CompressionComponentFactoryHelper;
import com.gallerel.corba.IT_ZIOP.CompressionEnablingPolicyHelper;
import com.gallerel.corba.IT_ZIOP.CompressorIdPolicyHelper;

import org.omg.CORBA.LocalObject;
import org.omg.CORBA.Policy;
import org.omg.CORBA.SystemException;

/**
 * IOR service of the ZIOP plug-in: the references of an endpoint whose policies enable
 * compression carry the ZIOP component with the endpoint's compressor id, which tells clients
 * that the server takes compressed messages.
 */
class CompressionService
  extends LocalObject
  implements Service
{
    CompressionService(ZIOPPerORBState orb_state)
    {
        m_orb_state = orb_state;
    }

    public void new_endpoint_manager(EffectivePolicySet policies,
                                     ServiceEndpointManagerSeqHolder holder)
    {
        // Each call appends one manager after those already in the holder, and a null sequence
        // counts as empty. For example, 2 existing managers give a sequence of 3 with this one
        // last.
        ServiceEndpointManager sem = new CompressionEndpointManager();
        int length = holder.value == null ? 0 : holder.value.length;
        ServiceEndpointManager[] sems = new ServiceEndpointManager[length + 1];
        for (int i = 0; i < length; i++) {
            sems[i] = holder.value[i];
        }
        sems[length] = sem;
        holder.value = sems;
    }

    private final ZIOPPerORBState m_orb_state;

    private class CompressionEndpointManager
      extends LocalObject
      implements ServiceEndpointManager
    {
        /**
         * Adds the ZIOP component to the first set of components, unless the endpoint's policies
         * disable compression.
         */
        public void add_components(byte[] endpoint_id,
                                   EffectivePolicySet policies,
                                   ComponentSeqHolder components_holder,
                                   ComponentSeqHolder callback_components_holder)
        {
            // The ORB-wide setting applies unless the endpoint's policy set holds a policy of this
            // type, which is narrowed to a CompressionEnablingPolicy. A policy that cannot be read
            // or narrowed is ignored and the ORB-wide setting stands.
            boolean compression_enabled = m_orb_state.get_compression_enabled();
            try {
                Policy policy = policies.get_policy(1230266247);
                if (policy != null) {
                    compression_enabled = CompressionEnablingPolicyHelper.narrow(policy).compression_enabled();
                }
            } catch (SystemException exc) {
            }
            if (!compression_enabled) {
                return;
            }

            // Same rule for the compressor id: the policy set's CompressorIdPolicy overrides the
            // ORB-wide id, and an unreadable policy leaves the ORB-wide id.
            int compressor_id = m_orb_state.get_compressor_id();
            try {
                Policy policy = policies.get_policy(1230266248);
                if (policy != null) {
                    compressor_id = CompressorIdPolicyHelper.narrow(policy).compressor_id();
                }
            } catch (SystemException exc) {
            }

            // The component comes from the factory the IOR manager finds under this id, narrowed
            // to a CompressionComponentFactory.
            Component component = CompressionComponentFactoryHelper.narrow(
                m_orb_state.ior_manager().find_component_factory(1230266182))
                .get_compression_component(compressor_id);

            // Appended last, so the components already present keep their order; the callback
            // components are left unchanged.
            int length = components_holder.value == null ? 0 : components_holder.value.length;
            Component[] components = new Component[length + 1];
            for (int i = 0; i < length; i++) {
                components[i] = components_holder.value[i];
            }
            components[length] = component;
            components_holder.value = components;
        }

        /**
         * ZIOP adds no profiles, proxies nothing and keeps no endpoint state, so the remaining
         * operations do nothing.
         */
        public void add_profile_endpoints(byte[] endpoint_id,
                                          EffectivePolicySet policies,
                                          Component[] profile1_components,
                                          Component[] profile2_components,
                                          ProfileEndpointSeqHolder profile_endpoints_holder)
        {
        }

        public void proxify_ior_endpoint(byte[] endpoint_id,
                                         EffectivePolicySet policies,
                                         Component[] profile1_components,
                                         Component[] profile2_components,
                                         IOREndpoint ior_endpoint,
                                         IOREndpointHolder proxy_ior_endpoint_holder)
        {
        }

        public void change_state(EndpointState state)
        {
        }

        public void pend_completion()
        {
        }
    }
}
