/*
 * Represents one server endpoint and the profile endpoints from which its object references are
 * built. One constructor takes ready-made profile endpoints. The other asks every service endpoint
 * manager in turn to contribute components and then profile endpoints. Unless one of those reports
 * standard(), it also builds one more profile endpoint from the mc profile factory with a fixed
 * component layout. get_ior turns each profile endpoint into a profile for a given object key, and
 * destroy notifies the managers that implement the destruction-aware interface.
 */
package com.gallerel.corba.art.ior;

import com.gallerel.corba.IT_IOR.Component;
import com.gallerel.corba.IT_IOR.ComponentSeqHolder;
import com.gallerel.corba.IT_IOR.DestructionAwareServiceEndpointManager;
import com.gallerel.corba.IT_IOR.DestructionAwareServiceEndpointManagerHelper;
import com.gallerel.corba.IT_IOR.IOR;
import com.gallerel.corba.IT_IOR.IOREndpoint;
import com.gallerel.corba.IT_IOR.Profile;
import com.gallerel.corba.IT_IOR.ProfileEndpoint;
import com.gallerel.corba.IT_IOR.ProfileEndpointSeqHolder;
import com.gallerel.corba.IT_IOR.ServiceEndpointManager;
import com.gallerel.corba.IT_Policy.EffectivePolicySet;

import org.omg.CONV_FRAME.CodeSetComponentInfo;
import org.omg.CORBA.LocalObject;

/**
 * An implementation of Endpoint.
 */

public class EndpointImpl
    extends LocalObject
    implements IOREndpoint
{

    public EndpointImpl(IORManagerImpl manager,
                        byte[] endpoint_id,
                        ProfileEndpoint[] profile_endpoints) {
        // Only the manager, id and profile endpoints are set here. The component holders and the
        // manager list stay null, so destroy has nothing to notify for such an endpoint.
        m_manager = manager;
        m_endpoint_id = endpoint_id;
        m_profile_endpoints = profile_endpoints;
    }
    
    public EndpointImpl(EndpointManagerImpl manager,
                        byte[] endpoint_id,
                        EffectivePolicySet policies) {
        m_manager = manager.get_ior_manager();
        m_endpoint_id = endpoint_id;
        m_transport_components = new ComponentSeqHolder();
        m_transport_components.value = new Component[0];
        m_service_components = new ComponentSeqHolder();
        m_service_components.value = new Component[1];
        // Service slot 0 holds the ORB type component before any manager runs, and the layout
        // below reads it from that slot.
        m_service_components.value[0] = m_manager.get_orb_type_component_factory().get_orb_type_component(1230266177);
        m_service_endpoint_managers = manager.get_service_endpoint_managers();
        if(m_service_endpoint_managers!=null) {
            for(int i=0; i<m_service_endpoint_managers.length; i++) {
                // Managers receive the holders themselves, so each one may replace either array
                // before the next manager runs.
                m_service_endpoint_managers[i].add_components(m_endpoint_id,
                                                              policies,
                                                              m_service_components,
                                                              m_transport_components);
            }
            ProfileEndpointSeqHolder profile_endpoints = new ProfileEndpointSeqHolder();
            // All managers add to one shared holder, and each sees the component arrays as they
            // stand after every manager has added components.
            for(int i=0; i<m_service_endpoint_managers.length; i++) {
                m_service_endpoint_managers[i].add_profile_endpoints(m_endpoint_id,
                                                                     policies,
                                                                     m_service_components.value,
                                                                     m_transport_components.value,
                                                                     profile_endpoints);
            }
            m_profile_endpoints = profile_endpoints.value;
        }
        if(m_profile_endpoints!=null) {
            for(int i=0; i<m_profile_endpoints.length; i++) {
                // If any contributed profile endpoint reports standard(), construction stops here
                // and no extra profile endpoint is added.
                if(m_profile_endpoints[i].standard()) return;
            }
        }
        // Room for all transport and service components, surrogate 5, the codeset component, and
        // surrogate 6 when the id is non-empty. With 2 transport components, 3 service components
        // and a non-empty id the array has 8 entries: ORB type, two transport, service 1 and 2,
        // surrogate 5, surrogate 6, codeset.
        Component[] components = new Component[
                                              m_transport_components.value.length+
                                              m_service_components.value.length+
                                              ((m_endpoint_id.length==0) ? 2 : 3)];
        int c = 0;
        components[c++] = m_service_components.value[0];
        for(int i=0; i<m_transport_components.value.length; i++) {
            components[c++] = m_transport_components.value[i];
        }
        // Starts at index 1 because service slot 0 was already placed first.
        for(int i=1; i<m_service_components.value.length; i++) {
            components[c++] = m_service_components.value[i];
        }
        components[c++] = m_manager.get_component_surrogate(5);
        if(m_endpoint_id.length!=0) components[c++] = m_manager.get_component_surrogate(6);
        // The codeset component is built from the registry's current codesets through the code-set
        // factory's flyweight lookup.
        CodeSetComponentInfo codesets = m_manager.get_codeset_registry().codesets();
        components[c++] = m_manager.get_codeset_component_factory().get_codeset_component(codesets);
        ProfileEndpoint profile_endpoint = m_manager.get_mc_profile_factory().get_endpoint(m_endpoint_id,components);
        // The new profile endpoint goes last, after any the managers contributed.
        if(m_profile_endpoints==null) {
            m_profile_endpoints = new ProfileEndpoint[1];
            m_profile_endpoints[0] = profile_endpoint;
        }
        else {
            int len = m_profile_endpoints.length;
            ProfileEndpoint[] eps = new ProfileEndpoint[len + 1];
            System.arraycopy(m_profile_endpoints,0,eps,0,len);
            eps[len] = profile_endpoint;
            m_profile_endpoints = eps;
        }
    }

    public String toString() {
        return "EndpointImpl";
    }
    
    // Endpoint methods

    public byte[] endpoint_id() {
        return m_endpoint_id;
    }

    public Component[] service_components() {
        return m_service_components.value;
    }

    public Component[] transport_components() {
        return m_transport_components.value;
    }

    public IOR get_ior(byte[] object_key, String type_id) {
        if(m_profile_endpoints == null) {
            // With no profile endpoints the IOR carries an empty profile list.
            return m_manager.get_ior(type_id,new Profile[0]);
        }
        else {
            Profile[] profiles = new Profile[m_profile_endpoints.length];
            for(int i=0; i<profiles.length; i++) {
                // Every profile endpoint gets the same object key, and the first argument is
                // passed as null.
                profiles[i] = m_profile_endpoints[i].get_profile(null,object_key);
            }
            return m_manager.get_ior(type_id,profiles);
        }
    }

    public void destroy() {
        if(m_service_endpoint_managers!=null) {
            for(int i=0; i<m_service_endpoint_managers.length; i++) {
                // Only managers that are DestructionAwareServiceEndpointManager instances are
                // narrowed and told which endpoint id is going away.
                if(m_service_endpoint_managers[i] instanceof DestructionAwareServiceEndpointManager) {
                    DestructionAwareServiceEndpointManagerHelper.
                    narrow(m_service_endpoint_managers[i]).
                    endpoint_destroyed(m_endpoint_id);
                }
            }
        }
    }

    // Private member data

    private IORManagerImpl m_manager;
    private ComponentSeqHolder m_service_components;
    private ComponentSeqHolder m_transport_components;
    private ProfileEndpoint[] m_profile_endpoints;
    private byte[] m_endpoint_id;
    private ServiceEndpointManager[] m_service_endpoint_managers;

}
