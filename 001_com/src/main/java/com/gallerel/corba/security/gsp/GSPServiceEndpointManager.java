/*
 * Adds the GSP service component to each endpoint's service components while an IOR endpoint is
 * built. add_components finds a component factory in the per-ORB IOR manager, narrows it to the
 * GSP component factory and appends the component it returns; the other manager callbacks do
 * nothing. If the factory cannot be narrowed, the component list is left as it was.
 */
package com.gallerel.corba.security.gsp;

import com.gallerel.corba.IT_GSP_Component.GSPComponentFactory;
import com.gallerel.corba.IT_GSP_Component.GSPComponentFactoryHelper;
import com.gallerel.corba.IT_IOR.Component;
import com.gallerel.corba.IT_IOR.ComponentFactory;
import com.gallerel.corba.IT_IOR.ComponentSeqHolder;
import com.gallerel.corba.IT_IOR.EndpointState;
import com.gallerel.corba.IT_IOR.IOREndpoint;
import com.gallerel.corba.IT_IOR.IOREndpointHolder;
import com.gallerel.corba.IT_IOR.IORManager;
import com.gallerel.corba.IT_IOR.ProfileEndpointSeqHolder;
import com.gallerel.corba.IT_IOR.ServiceEndpointManager;
import com.gallerel.corba.IT_Policy.EffectivePolicySet;

import org.omg.CORBA.LocalObject;
import org.omg.CORBA.SystemException;

public class GSPServiceEndpointManager
    extends LocalObject
    implements ServiceEndpointManager {
    
    /**
       Add the gsp service component.
    */
    public void
    add_components(
        byte[]                    endpoint_id,
        EffectivePolicySet        policies,
        ComponentSeqHolder        service_endpoint_components,
        ComponentSeqHolder        transport_endpoint_components
    )
    {

        // Add GSP service component to EndPoint Service Components
        IORManager ior_manager = m_orb_state.get_ior_manager();

        // The factory is looked up by a fixed id; a missing factory narrows to null and one of
        // another type makes narrow throw a SystemException, and both cases return early below.
        ComponentFactory comp_factory = ior_manager.find_component_factory(1230266180);

        GSPComponentFactory gsp_comp_factory = null;

        try {
            gsp_comp_factory = GSPComponentFactoryHelper.narrow(comp_factory);
        } catch (SystemException sysex) {
            // Just return without making any changes.
            return;
        }
        if (gsp_comp_factory == null) {
            // Just return without making any changes.
            return;
        }

        // The component is appended after any existing ones: three existing service components
        // give four, with the GSP one at index 3; a null sequence gets a one-element array.
        // Transport components are never changed.
        Component gsp_component = gsp_comp_factory.get_gsp_component(true);
        int seq_len = 0;

        if (service_endpoint_components.value != null)
        {
            seq_len = service_endpoint_components.value.length;

            Component[] new_components
                = new Component[seq_len + 1];

            for(int i = 0; i < seq_len; i++)
            {
                new_components[i] = service_endpoint_components.value[i];
            }

            new_components[seq_len]
                = gsp_component;
            service_endpoint_components.value = new_components;
        }
        else
        {
            Component[] new_components
                = new Component[1];

            new_components[0]= gsp_component;
            service_endpoint_components.value = new_components;
        }

    }

    /**
     * This manager adds no profile endpoints, ignores state changes, has nothing to wait for on
     * completion and leaves IOR endpoints unproxied; all four of these callbacks are empty.
     */
    public void
    add_profile_endpoints(
        byte[]                     endpoint_id,
        EffectivePolicySet         policies,
        Component[]                service_components,
        Component[]                transport_components,
        ProfileEndpointSeqHolder   prodile_endpoints
    )
    {}

    public void
    change_state( 
        EndpointState    new_state
    )
    {}

    public void
    pend_completion()
    {}

    public void
    proxify_ior_endpoint(
        byte[]                    endpoint_id,
        EffectivePolicySet        policies,
        Component[]               service_endpoint_components,
        Component[]               transport_endpoint_components,
        IOREndpoint               original_ior_endpoint,
        IOREndpointHolder         current_ior_endpoint
    )
    {}

    /**
     * Constructed only from this package, for example by GSPService, with the per-ORB state from
     * which add_components reads the IOR manager.
     */
    GSPServiceEndpointManager(GSPPerORBState orb_state){
        m_orb_state = orb_state;
    }

    // Private details
    private  GSPPerORBState m_orb_state;

}
