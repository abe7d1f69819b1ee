/*
 * Adds a lease component to the IOR components of each new endpoint, so references carry this
 * server's id, naming context string and ping time. It finds the lease component factory through
 * the ORB's IOR manager, narrows it, asks it for a component, and appends that to the components
 * in the first holder. The other endpoint manager operations do nothing.
 */
package com.gallerel.corba.plugin.lease;

import com.gallerel.corba.IT_IOR.Component;
import com.gallerel.corba.IT_IOR.ComponentFactory;
import com.gallerel.corba.IT_IOR.ComponentSeqHolder;
import com.gallerel.corba.IT_IOR.EndpointState;
import com.gallerel.corba.IT_IOR.IOREndpoint;
import com.gallerel.corba.IT_IOR.IOREndpointHolder;
import com.gallerel.corba.IT_IOR.ProfileEndpointSeqHolder;
import com.gallerel.corba.IT_IOR.ServiceEndpointManager;
import com.gallerel.corba.IT_Lease_Component.LeaseComponent;
import com.gallerel.corba.IT_Lease_Component.LeaseComponentFactory;
import com.gallerel.corba.IT_Lease_Component.LeaseComponentFactoryHelper;
import com.gallerel.corba.IT_Policy.EffectivePolicySet;

import org.omg.CORBA.LocalObject;
import org.omg.CORBA.SystemException;

public class LeaseServiceEndpointManager extends LocalObject implements ServiceEndpointManager {

     /**
      * Only pyogc_components_holder is changed; callback_components_holder is left as given.
      */
     public void add_components(byte[] endpoint_id,
                               EffectivePolicySet policies,
                               ComponentSeqHolder pyogc_components_holder,
                               ComponentSeqHolder callback_components_holder) {

        // Create a new lease component, and place it in the pyogc_components out parameter
        ComponentFactory componentFactory = m_orb_state.get_ior_manager().find_component_factory(1230266178);
        LeaseComponentFactory factory = null;

        try {
            // If narrowing throws a system exception, for example for a factory of another type,
            // the endpoint gets no lease component and the call returns normally.
            factory = LeaseComponentFactoryHelper.narrow(componentFactory);
        } catch (SystemException sysex) {
            // The factory could not be narrowed; no lease component is added
            return;
        }

        // Narrowing a null reference yields null, so a missing factory also leaves the components
        // unchanged.
        if (factory != null) {
                LeaseComponent comp = factory.get_lease_component(m_orb_state.get_server_id(), m_orb_state.get_naming_context_string(), m_orb_state.get_ping_time());
                // Existing components are copied into an array one longer with the lease component
                // last; for example, two components become three.
                if (pyogc_components_holder.value != null) {
                    int length = pyogc_components_holder.value.length;
                    Component[] newvalue = new Component[length + 1];
                    for (int i = 0; i < length; i++) {
                        newvalue[i] = pyogc_components_holder.value[i];
                    }
                    newvalue[length] = comp;
                    pyogc_components_holder.value = newvalue;
                } else {
                    // With no components yet, the lease component becomes the only one.
                    pyogc_components_holder.value = new Component[1];
                    pyogc_components_holder.value[0] = comp;
                }
        }
    }




    LeaseServiceEndpointManager(LeasePerORBState per_orb_state) {
        m_orb_state = per_orb_state;
    }

    /**
     * The lease service contributes only through add_components, so this and the following
     * endpoint operations are empty.
     */
    public void pend_completion() {

    }

    public void change_state(EndpointState state) {

    }

    public void add_profile_endpoints(byte[] endpoint_id,
                                      EffectivePolicySet policies,
                                      Component[] profile1_components,
                                      Component[] profile2_components,
                                      ProfileEndpointSeqHolder profile_endpoints_holder) {

    }

    public void proxify_ior_endpoint(byte[] endpoint_id,
                                     EffectivePolicySet policies,
                                     Component[] profile1_components,
                                     Component[] profile2_components,
                                     IOREndpoint ior_endpoint,
                                     IOREndpointHolder proxy_ior_endpoint_holder) {

    }

    // The orb instance specific PerORBState for this lease cache
    private LeasePerORBState m_orb_state;

}
