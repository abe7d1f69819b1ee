/*
 * Represents one server endpoint and the profile endpoints from which its object references are
 * made. The second constructor lets any service endpoint managers add service and transport
 * components, then asks each of them for profile endpoints. Unless one of those is standard, it
 * assembles a component list and appends an extra profile endpoint from the manager's mc profile
 * factory. get_ior turns each stored profile endpoint into a profile for an object key, and
 * destroy tells destruction-aware managers that the endpoint is gone.
 */
package com.gallerel.corba.art.ior;

import com.gallerel.corba.IT_IOR.Component;
import com.gallerel.corba.IT_IOR.ComponentSeqHolder;
import com.gallerel.corba.IT_IOR.DestructionAwareServiceEndpointManager;
import com.gallerel.corba.IT_IOR.DestructionAwareServiceEndpointManagerHelper;
import com.gallerel.corba.IT_IOR.IOREndpoint;
import com.gallerel.corba.IT_IOR.Profile;
import com.gallerel.corba.IT_IOR.ProfileEndpoint;
import com.gallerel.corba.IT_IOR.ProfileEndpointSeqHolder;
import com.gallerel.corba.IT_IOR.ServiceEndpointManager;
import com.gallerel.corba.IT_Policy.EffectivePolicySet;

import org.omg.CONV_FRAME.CodeSetComponentInfo;
import org.omg.CORBA.LocalObject;

public class EndpointImpl
	extends LocalObject
	implements IOREndpoint
{
	/**
	 * Takes ready-made profile endpoints; the component holders and the service endpoint managers
	 * stay null in this case.
	 */
	public EndpointImpl(
		IORManagerImpl ior_manager,
		byte[] endpoint_id,
		ProfileEndpoint[] endpoints
		)
	{
		m_manager          = ior_manager;
		m_endpoint_id      = endpoint_id;
		m_profile_endpoints = endpoints;
	}

	public EndpointImpl(
		EndpointManagerImpl endpoint_manager,
		byte[] endpoint_id,
		EffectivePolicySet effective_policies
		)
	{
		m_manager       = endpoint_manager.get_ior_manager();
		m_endpoint_id   = endpoint_id;

		m_transport_components = new ComponentSeqHolder();
		m_transport_components.value = new Component[0];

		m_service_components = new ComponentSeqHolder();
		// Slot 0 holds the ORB type component, which the assembly below puts first.
		m_service_components.value = new Component[1];

		m_service_components.value[0] =
			m_manager.get_orb_type_component_factory().get_orb_type_component(1230266177);

		m_service_endpoint_managers =
			endpoint_manager.get_service_endpoint_managers();

		if( m_service_endpoint_managers != null ){

			// All managers add components before any of them is asked for profile endpoints, so
			// each profile endpoint is built from the complete component arrays.
			for(int i = 0; i < m_service_endpoint_managers.length; ++i) {

				m_service_endpoint_managers[i].add_components(
					m_endpoint_id,
					effective_policies,
					m_service_components,
					m_transport_components
					);
			}

			ProfileEndpointSeqHolder profile_endpoints =
				new ProfileEndpointSeqHolder();

			for(int i = 0; i < m_service_endpoint_managers.length; ++i) {

				m_service_endpoint_managers[i].add_profile_endpoints(
					m_endpoint_id,
					effective_policies,
					m_service_components.value,
					m_transport_components.value,
					profile_endpoints
					);
			}

			// Left null when no manager fills the holder, a case the check below handles.
			m_profile_endpoints = profile_endpoints.value;
		}

		if( m_profile_endpoints != null ){

			for(int i = 0; i < m_profile_endpoints.length; ++i ){

				// A single standard profile endpoint is enough to skip building the extra profile
				// endpoint.
				if( m_profile_endpoints[i].standard() == true ){

					return;
				}
			}
		}

		// Two slots follow the collected components, for surrogate 5 and the code set component,
		// plus a third for surrogate 6 when the endpoint id is non-empty; one service component,
		// two transport components and a non-empty id give 6 slots.
		Component[] endpoint_components = new Component[
			m_transport_components.value.length
				+ m_service_components.value.length
				+ (m_endpoint_id.length == 0 ? 2 : 3)
			];

		int iIndex = 0;

		// The order is the ORB type component, the transport components, the remaining service
		// components, then the surrogates and the code set component.
		endpoint_components[iIndex++] = m_service_components.value[0];

		for(int i = 0; i < m_transport_components.value.length; ++i){

			endpoint_components[iIndex++] = m_transport_components.value[i];
		}

		for(int i = 1; i < m_service_components.value.length; ++i){

			endpoint_components[iIndex++] = m_service_components.value[i];
		}

		endpoint_components[iIndex++] =
			m_manager.get_component_surrogate(5);

		if( m_endpoint_id.length != 0 ){

			endpoint_components[iIndex++] =
				m_manager.get_component_surrogate(6);
		}

		CodeSetComponentInfo codesets =
			m_manager.get_codeset_registry().codesets();

		endpoint_components[iIndex++] =
			m_manager.get_codeset_component_factory().get_codeset_component(codesets);

		ProfileEndpoint profile_endpoint =
			m_manager.get_mc_profile_factory().get_endpoint(
				m_endpoint_id,
				endpoint_components
				);

			// The new profile endpoint goes after those from the managers, growing the array by
			// one.
			if( m_profile_endpoints == null ){

				m_profile_endpoints = new ProfileEndpoint[1];
				m_profile_endpoints[0] = profile_endpoint;
			}
			else {

				int iLength = m_profile_endpoints.length;

				ProfileEndpoint[] new_profile_endpoints =
					new ProfileEndpoint[iLength + 1];

				System.arraycopy(
					m_profile_endpoints, 0, new_profile_endpoints, 0, iLength
					);

				new_profile_endpoints[iLength] = profile_endpoint;
				m_profile_endpoints = new_profile_endpoints;
			}
	}

	public String toString()
	{
		return "EndpointImpl";
	}

	public byte[] endpoint_id()
	{
		return m_endpoint_id;
	}

	public com.gallerel.corba.IT_IOR.Component[] service_components()
	{
		return m_service_components.value;
	}

	public com.gallerel.corba.IT_IOR.Component[] transport_components()
	{
		return m_transport_components.value;
	}

	public com.gallerel.corba.IT_IOR.IOR get_ior(
		byte[] object_key,
		String type_id
		)
	{
		// Without profile endpoints, the reference is built with an empty profile list.
		if( m_profile_endpoints == null ){

			return m_manager.get_ior(type_id, new Profile[0]);
		}

		// Profiles keep the order of the profile endpoints; each is made from the object key, with
		// null as the first argument.
		Profile[] profiles = new Profile[m_profile_endpoints.length];

		for(int i = 0; i < profiles.length; ++i){

			profiles[i] = m_profile_endpoints[i].get_profile(
				null, object_key
				);
		}

		return m_manager.get_ior(type_id, profiles);
	}

	public void destroy()
	{
		// Only managers that implement the destruction-aware interface are told, by endpoint id.
		if( m_service_endpoint_managers != null ){

			for(int i = 0; i < m_service_endpoint_managers.length; ++i){

				if( m_service_endpoint_managers[i] instanceof DestructionAwareServiceEndpointManager ){

					DestructionAwareServiceEndpointManagerHelper.narrow(
						m_service_endpoint_managers[i]
						).endpoint_destroyed(m_endpoint_id);
				}
			}
		}
	}

	private IORManagerImpl       m_manager;
	private ComponentSeqHolder   m_service_components;
	private ComponentSeqHolder   m_transport_components;
	private ProfileEndpoint[]    m_profile_endpoints;
	private byte[]               m_endpoint_id;
	private ServiceEndpointManager[] m_service_endpoint_managers;
}
