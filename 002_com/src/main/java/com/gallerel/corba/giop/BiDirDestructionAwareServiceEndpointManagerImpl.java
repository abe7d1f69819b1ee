package com.gallerel.corba.giop;

import com.gallerel.corba.IT_BiDir_GIOP_Component.BiDirGIOPComponent;
import com.gallerel.corba.IT_BiDir_GIOP_Component.BiDirGIOPComponentFactory;
import com.gallerel.corba.IT_IOR.Component;
import com.gallerel.corba.IT_IOR.ComponentSeqHolder;
import com.gallerel.corba.IT_IOR.DestructionAwareServiceEndpointManager;
import com.gallerel.corba.IT_IOR.EndpointState;
import com.gallerel.corba.IT_IOR.IOREndpoint;
import com.gallerel.corba.IT_IOR.IOREndpointHolder;
import com.gallerel.corba.IT_IOR.ProfileEndpointSeqHolder;
import com.gallerel.corba.IT_Policy.EffectivePolicySet;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.omg.BiDirPolicy.BidirectionalExportPolicy;
import org.omg.BiDirPolicy.BidirectionalExportPolicyHelper;
import org.omg.CORBA.IntHolder;
import org.omg.CORBA.Policy;

/**
 * A {@link DestructionAwareServiceEndpointManager} used by the bidirectional
 * GIOP policy.
 */
public class BiDirDestructionAwareServiceEndpointManagerImpl
    extends org.omg.CORBA.LocalObject
    implements DestructionAwareServiceEndpointManager {

    // Instance Data
    private BiDirGIOPComponentFactory m_bidir_component_factory;
    private BiDirIdFactory m_bidir_id_factory;
    /**
     * Entries are addressed by position. A destroyed endpoint's entry is set to null and never
     * removed, so every stored index stays valid.
     */
    private List m_bidir_id_list; // list of BiDirIdListEntry
    private Map m_bidir_id_list_entry_map; // list index keyed by BiDirId
    private Map m_endpoint_id_bidir_id_map; // BiDirId keyed by EndpointId
    private Map m_policies_to_satisfy_map; // boolean[] keyed by EffPolicySet
    
    /**
     * Constructor
     * 
     * @param bidir_component_factory
     *            the {@link BiDirGIOPComponentFactory} that is used to manage
     *            the local registry of all BiDirIds.
     * @param bidir_id_factory
     *            the {@link BiDirIdFactory} used to create new BiDirIds.
     */
    BiDirDestructionAwareServiceEndpointManagerImpl(
        BiDirGIOPComponentFactory bidir_component_factory,
        BiDirIdFactory bidir_id_factory) {
        m_bidir_component_factory = bidir_component_factory;
        m_bidir_id_factory = bidir_id_factory;

        m_bidir_id_list = new ArrayList();
        m_bidir_id_list_entry_map = new HashMap();
        m_endpoint_id_bidir_id_map = new HashMap();
        m_policies_to_satisfy_map = new WeakHashMap();
    }

    // implements Object --------------------------------------------------

    /**
     * For debugging only
     */
    public String toString() {
        return new StringBuffer()
            .append("BiDirDestructionAwareServiceEndpointManagerImpl")
            .append("[BiDirId count=")
            .append(bidir_id_count())
            .append("]")
            .toString();
    }

    // implements ServiceEndpointManager ----------------------------------

    /**
     * Create and add the BiDir specific Components to the IOR.
     * 
     * If the BiDirPolicy::BidirectionalExportPolicy is set with value 0, add a
     * BiDirGIOPComponent to the profile components for the new endpoint.
     * 
     * @param endpoint_id
     *            the EndpointId of the ORB Endpoint to which this policy is
     *            applied.
     * @param policies
     *            the Policies to be associated with the new IOR
     * @param tagged_components
     *            [in] the tagged components in the IOR being created by the
     *            factory chain
     * @param profile_tagged_components
     *            [in/out] the profile tagged components; the BiDirGIOPComponent
     *            is appended to them.
     */
    public void add_components(byte[] endpoint_id,
                               EffectivePolicySet policies,
                               ComponentSeqHolder tagged_components,
                               ComponentSeqHolder profile_tagged_components) {

        // Check the policy; unless BidirectionalExportPolicy is present with
        // value 0, do nothing.
        BidirectionalExportPolicy bi_dir_policy = BidirectionalExportPolicyHelper
            .narrow(policies
                .get_policy(1230266236));
        // Only a BidirectionalExportPolicy with value 0 adds a component. If the policy is missing
        // or has another value, the components are left unchanged.
        if (bi_dir_policy == null
            || bi_dir_policy.value() != 0) {
            return;
        }

        // Get or create a BiDirId for this endpoint.
        byte[] bidir_id = null;
        // The list, the index map and the endpoint map are updated under one lock so they always
        // agree. Each call appends a new entry, and the index map points at the latest one; an
        // earlier entry for the same BiDirId is set to null. For example, list size 3 after the
        // add stores index 2.
        synchronized (this) {
            bidir_id = m_bidir_id_factory.get_bidir_id(endpoint_id, policies);
            m_bidir_id_list.add(new BiDirIdListEntry(bidir_id, policies, get_policies_to_satisfy(policies)));
            Integer prev_index = (Integer)m_bidir_id_list_entry_map.put(
                bidir_id, new Integer(m_bidir_id_list.size()-1));
            if (prev_index != null) {
                m_bidir_id_list.set(prev_index.intValue(), null);
            }
            m_endpoint_id_bidir_id_map.put(endpoint_id, bidir_id);
        }

        // Get the BiDirGIOPComponent for the BiDirId and
        // add it to the list of profile Components.
        BiDirGIOPComponent component = m_bidir_component_factory.get_bidir_giop_component(bidir_id);
        // The array is grown by one and the component placed last, with null treated as empty. For
        // example, 2 existing components give a 3-element array with the component at index 2.
        Component[] newArray = null;
        if (profile_tagged_components.value != null) {
            newArray = new Component[profile_tagged_components.value.length + 1];
            System.arraycopy(profile_tagged_components.value, 0, newArray, 0, profile_tagged_components.value.length);
        } else {
            newArray = new Component[1];
        }
        newArray[newArray.length-1] = component;
        profile_tagged_components.value = newArray;
    }

    /**
     * Create and add the BiDir specific ProfileEndpoints to the ProfileBody.
     * 
     * No-Op
     * 
     * @param endpoint_id
     *            the EndpointId of the ORB Endpoint to which this policy is
     *            applied.
     * @param policies
     *            the Policies applied to the IOR we are creating
     * @param components
     *            [in] the tagged components in the IOR being created by the
     *            factory chain
     * @param profile_components
     *            [in] the tagged components in the IOR profile being created
     *            by the factory chain
     * @param holder
     *            this holder is used to pass back to the factory chain any new
     *            ProfileEndpoints.
     */
    public void add_profile_endpoints(byte[] endpoint_id,
                                      EffectivePolicySet policies,
                                      Component[] components,
                                      Component[] profile_components,
                                      ProfileEndpointSeqHolder holder) {}

    /**
     * Proxify an IOR, if the associated ORB Endpoint is a proxy Endpoint.
     * 
     * No-Op
     * 
     * @param endpoint_id
     *            the EndpointId of the ORB Endpoint to which this policy is
     *            applied.
     * @param policies
     *            the Policies applied to the IOR we are creating
     * @param components
     *            [in] the tagged components in the IOR being created
     * @param profile_components
     *            [in] the tagged components in the IOR profile
     * @param ref_endpoint
     *            the IOREndpoint of the referenced endpoint.
     * @param ior_endpoint_holder
     *            in-out parameter to hold the IOREndpoint. 
     */
    public void proxify_ior_endpoint(byte[] endpoint_id,
                                     EffectivePolicySet policies,
                                     Component[] components,
                                     Component[] profile_components,
                                     IOREndpoint ref_endpoint,
                                     IOREndpointHolder ior_endpoint_holder) {}

    /**
     * Notify the destruction aware endpoint manager that the endpoint state has changed.
     * 
     * No-op
     */
    public final void change_state(EndpointState state) {}

    /**
     * Pend completion of ORB.destroy until this endpoint is ready for
     * destruction
     * 
     * No-op
     */
    public void pend_completion() {}

    /**
     * Tell the manager that this endpoint has been physically destroyed.
     */
    public void endpoint_destroyed(byte[] endpoint_id) {
        synchronized (this) {
           // An unknown endpoint id is ignored. Setting null instead of removing keeps the indexes
           // of later entries unchanged.
           byte [] bidir_id = (byte[])m_endpoint_id_bidir_id_map.remove(endpoint_id);
           if (bidir_id != null) {
              Integer index = (Integer)m_bidir_id_list_entry_map.get(bidir_id);
              m_bidir_id_list.set(index.intValue(), null);
	   }
        }
    }
    
    // Protected API -----------------------------------------------------------

    /**
     * Returns the BiDirIds created after the given one, together with their
     * policies and the policies that need to be satisfied.
     * 
     * @param last_bidir_id
     *            the last BiDirId returned by this method, or null to start
     *            from the beginning.
     * @param bidir_ids
     *            [out] the returned array of new BiDirIds.
     * @param effective_policies
     *            [out] the returned array of policies associated with each new BiDirId.
     * @param policies_to_satisfy
     *            [out] the returned flags of the policies to be satisfied for each new BiDirId.
     * @param actual_length
     *            the number of returned BiDirIds.
     */
    protected void get_new_bidir_ids(byte[] last_bidir_id,
                                     byte[][] bidir_ids,
                                     EffectivePolicySet[] effective_policies,
                                     boolean[][] policies_to_satisfy,
                                     IntHolder actual_length) {
              
       // Resumes just after the entry recorded for last_bidir_id, which must be an id this manager
       // stored; null starts at 0. Null entries are skipped, and filling stops when bidir_ids is
       // full. The other output arrays must be at least as long as bidir_ids. For example, with
       // entries [A, null, C, D], last A and room for 2, the result is C, D with actual_length 2.
       synchronized (this) {
           int index = (last_bidir_id != null) 
             ? ((Integer)m_bidir_id_list_entry_map.get(last_bidir_id)).intValue() + 1
             : 0;
 
           actual_length.value = 0;
           while ((index < m_bidir_id_list.size()) && 
                   actual_length.value < bidir_ids.length) {
              BiDirIdListEntry entry = (BiDirIdListEntry)m_bidir_id_list.get(index++);
              if (entry != null) {
                 bidir_ids[actual_length.value] = entry.bidir_id();
                 effective_policies[actual_length.value] = entry.policies();
                 // The flags are cloned so the caller cannot alter the stored entry.
                 policies_to_satisfy[actual_length.value++] = entry.policies_to_satisfy().clone();
              }
           }
       }
    }

    /**
     * Returns the total number of BiDirIds created by this manager.
     * 
     * Entries of destroyed endpoints are kept in the list as null.
     */
    protected synchronized int bidir_id_count() {
        // The count includes null entries of destroyed endpoints.
        return m_bidir_id_list.size();
    }

    /**
     * Returns a boolean array identifying the policies that need to be satisfied.
     */
    private boolean[] get_policies_to_satisfy(EffectivePolicySet policies) {
       // Flags follow the order of all_policies(). A MessageInterceptorPolicyBase is true only
       // when it does not require message interceptor support; every other policy is true.
       boolean[] ret_val = (boolean[])m_policies_to_satisfy_map.get(policies);
       if (ret_val == null) {
          Policy [] p_list = policies.all_policies();
          ret_val = new boolean[p_list.length];
          for (int i = 0; i < p_list.length; i++) {
             if (p_list[i] instanceof com.gallerel.corba.IT_GIOP_Binding.MessageInterceptorPolicyBase) {
                com.gallerel.corba.IT_GIOP_Binding.MessageInterceptorPolicyBase value =
                   (com.gallerel.corba.IT_GIOP_Binding.MessageInterceptorPolicyBaseHelper.narrow(p_list[i]));
                ret_val[i] = !(value.requires_message_interceptor_support());
             } else {
                ret_val[i] = true;
             }
          }
       }
       return ret_val;
    }
    
    /**
     * Immutable record of one BiDirId with its policies and flags.
     */
    private static class BiDirIdListEntry {
       private byte[] m_bidir_id;
       private EffectivePolicySet m_policies;
       private boolean[] m_policies_to_satisfy;

           
       BiDirIdListEntry(byte[] bidir_id, EffectivePolicySet policies, boolean[] policies_to_satisfy) {
          m_bidir_id = bidir_id;
          m_policies = policies;
          m_policies_to_satisfy = policies_to_satisfy;
       }
       
       byte[] bidir_id() {
          return m_bidir_id;
       }
       
       EffectivePolicySet policies() {
          return m_policies;
       }
       
       boolean [] policies_to_satisfy() {
          return m_policies_to_satisfy;
       }
    }    
}
