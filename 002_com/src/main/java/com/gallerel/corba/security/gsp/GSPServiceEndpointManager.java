package com.gallerel.corba.security.gsp;

import com.gallerel.corba.IT_GSP_Component.GSPComponent;
import com.gallerel.corba.IT_GSP_Component.GSPComponentFactory;
import com.gallerel.corba.IT_GSP_Component.GSPComponentFactoryHelper;
import com.gallerel.corba.IT_IOR.Component;
import com.gallerel.corba.IT_IOR.ComponentFactory;
import com.gallerel.corba.IT_IOR.ComponentSeqHolder;
import com.gallerel.corba.IT_IOR.EndpointState;
import com.gallerel.corba.IT_IOR.IOREndpoint;
import com.gallerel.corba.IT_IOR.IOREndpointHolder;
import com.gallerel.corba.IT_IOR.ProfileEndpointSeqHolder;
import com.gallerel.corba.IT_IOR.ServiceEndpointManager;
import com.gallerel.corba.IT_Policy.EffectivePolicySet;

import org.omg.CORBA.LocalObject;
import org.omg.CORBA.SystemException;

/**
 * GSPServiceEndpointManager
 * <p>
 * <b>NOTE:</b> This class is not API; it is used internally by the GSP Plugin.
 */
public class GSPServiceEndpointManager extends LocalObject
                          implements ServiceEndpointManager {

    /**
     * The per-ORB state is needed later to reach the IOR manager that holds the component factory.
     */
    GSPServiceEndpointManager(GSPPerORBState p) {
        m_orb_state = p;
    }

    /**
     * Endpoint state changes are not tracked; this is a no-op.
     *
     * @param state The new state.
     */
    public void change_state(EndpointState state) {}

    /** No requests are tracked, so there is nothing to wait for.
     */
    public void pend_completion(){}

    /**
     * No profile endpoints are created by this service; this is a no-op.
     *
     * @param object_key   The object key associated with POA that needs to
     *                      be protected.
     * @param policies      The effective policies associated with each endpoint.
     * @param components    New components to be added to the tagged profiles
     *                      that are constructed from the returned endpoints.
     *
     * @param otherComponents Components that belong to other Service to be
     *                      included in the profile endpoints.
     *
     * @param new_profile_endpoints  The returning new profile endpoints.
     */
    public void add_profile_endpoints(
	      byte[]                     object_key,
          EffectivePolicySet         policies,
	      com.gallerel.corba.IT_IOR.Component []        components,
          com.gallerel.corba.IT_IOR.Component []        otherComponents,
          ProfileEndpointSeqHolder   new_profile_endpoints) {}


    /**
     * Appends the GSP component to the tagged components
     * that are constructed for each endpoint.
     *
     * @param components the holder of sequence of components; the new component is appended.
     */
    public void add_components(
        byte[]                     object_key,
        EffectivePolicySet         policies,
        ComponentSeqHolder         components,
        ComponentSeqHolder         otherComponents) {


        // Adds nothing when the GSP factory cannot be found or narrowed; the components holder is
        // then left untouched.
        GSPComponent comp;
        ComponentFactory factory;
        GSPComponentFactory gsp_factory;

        /*
         * Look up the GSP component factory
         */
        factory = m_orb_state.get_ior_manager().find_component_factory(
            1230266180
        );
        // A factory of the wrong type or a failed narrow is swallowed, so IOR creation goes on
        // without the GSP component.
        try {
            gsp_factory = GSPComponentFactoryHelper.narrow(factory);
        }
        catch(SystemException ex) {
            return;
        }
        // Narrowing a null factory yields null, which ends up here.
        if (gsp_factory == null) return;

        //
        // Create the new component
        //
        comp = gsp_factory.get_gsp_component(true);

        /*
         * Add the component to the sequence.
         */

        int len;
        // Copying into an array one longer keeps earlier components in their order and puts the
        // GSP component last, e.g. 3 existing components give 4 with the new one at index 3.
        Component tmp_comps[] = null;
        if (components.value != null) {
            len = components.value.length;
            tmp_comps = new Component[len+1];
            for (int n = 0; n < len; ++n) {
                tmp_comps[n] = components.value[n];
            }
            tmp_comps[len] = comp;
            components.value = tmp_comps;
        }
        else {
            // A null holder value is treated as empty, so the sequence holds only the GSP
            // component.
            tmp_comps = new Component[1];
            tmp_comps[0] = comp;
            components.value = tmp_comps;
        }
    }

    /**
     * IOR endpoints are not proxified by this service; this is a no-op.
     *
     * @param  object_key the key to the transport proxification.
     * @param  policies The effective policies for the endpoint.
     * @param  components Components that were added by the current Service.
     * @param  otherComponents Components that belong to other Services.
     * @param  ior_endpoint The IOR endpoint to be proxified.
     * @param  new_endpoint The returning endpoint; not altered.
     */
    public void proxify_ior_endpoint(
        byte[]                     object_key,
        EffectivePolicySet         policies,
        com.gallerel.corba.IT_IOR.Component []       components,
        com.gallerel.corba.IT_IOR.Component []       otherComponents,
        IOREndpoint                ior_endpoint,
        IOREndpointHolder         new_endpoint) {}


    /**
     * Set only in the constructor.
     */
    private GSPPerORBState m_orb_state;
}
