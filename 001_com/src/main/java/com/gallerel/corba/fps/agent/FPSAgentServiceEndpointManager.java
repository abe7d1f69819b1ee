/*
 * Endpoint manager whose only working hook is proxify_ior_endpoint; the other lifecycle methods do
 * nothing. For each endpoint it checks the interdiction policy and builds a server description
 * from the original IOR. It registers that description with the registry reached through the
 * internal ORB, then fills the caller's holder with the matching endpoint from the proxy IOR the
 * registry returns.
 */
package com.gallerel.corba.fps.agent;

import com.gallerel.corba.IT_Binding.BindingManager;
import com.gallerel.corba.IT_FPS.InterdictionPolicy;
import com.gallerel.corba.IT_FPS.InterdictionPolicyValue;
import com.gallerel.corba.IT_FPS_Registration.ProxyInfo;
import com.gallerel.corba.IT_FPS_Registration.Registry;
import com.gallerel.corba.IT_FPS_Registration.RegistryHelper;
import com.gallerel.corba.IT_FPS_Registration.RegistryOperations;
import com.gallerel.corba.IT_FPS_Registration.ServerInfo;
import com.gallerel.corba.IT_IOR.Component;
import com.gallerel.corba.IT_IOR.ComponentSeqHolder;
import com.gallerel.corba.IT_IOR.EndpointState;
import com.gallerel.corba.IT_IOR.IOR;
import com.gallerel.corba.IT_IOR.IOREndpoint;
import com.gallerel.corba.IT_IOR.IOREndpointHolder;
import com.gallerel.corba.IT_IOR.ProfileEndpointSeqHolder;
import com.gallerel.corba.IT_IOR.ServiceEndpointManager;
import com.gallerel.corba.IT_Policy.EffectivePolicySet;
import com.gallerel.corba.IT_PortableServer.PersistenceModePolicy;
import com.gallerel.corba.IT_PortableServer.PersistenceModePolicyValue;

import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.INITIALIZE;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.NO_RESOURCES;
import org.omg.CORBA.ORB;
import org.omg.CORBA.ORBPackage.InvalidName;
import org.omg.CORBA.OctetSeqHolder;
import org.omg.PortableServer.LifespanPolicy;
import org.omg.PortableServer.LifespanPolicyValue;

public class FPSAgentServiceEndpointManager
	extends LocalObject
	implements ServiceEndpointManager
{
	private FPSAgentPerORBState m_per_orb_state;

	public FPSAgentServiceEndpointManager(FPSAgentPerORBState per_orb_state)
		{ m_per_orb_state = per_orb_state; }

	public void add_components(
		byte[] endpoint_id,
		EffectivePolicySet policies,
		ComponentSeqHolder service_endpoint_components,
		ComponentSeqHolder transport_endpoint_components)
	{}

	public void add_profile_endpoints(
		byte[] endpoint_id, 
		EffectivePolicySet policies,
		Component[] service_endpoint_components, 
		Component[] transport_endpoint_components, 
		ProfileEndpointSeqHolder profile_endpoints)
	{}

	public void change_state(EndpointState new_state)
		{}

	/**
	 * Linear scan that returns true at the first component whose tag equals the given tag, and
	 * false for an empty array.
	 */
	private final boolean component_is_present(
		Component[] components,
		int tag)
	{
		boolean found = false;

		for (int i = 0; i < components.length; i++)
		{
			if (components[i].tag() == tag)
			{
				found = true;
				break;
			}
		}

		return found;
	}

	public void pend_completion()
		{}

	public void proxify_ior_endpoint(
		byte[] endpoint_id,
		EffectivePolicySet policies,
		Component[] service_endpoint_components,
		Component[] transport_endpoint_components,
		IOREndpoint original_ior_endpoint, 
		IOREndpointHolder proxified_ior_endpoint)
	{
		// Looked up with the same type code the per-ORB state registered the factory under. Only a
		// present DISABLE policy skips proxifying; a missing policy counts as enabled, and the
		// early return leaves the output holder untouched.
		InterdictionPolicy interdiction_policy = (InterdictionPolicy)
			policies.get_policy(1230266217);

		// Check if the original IOR's endpoint should be proxified.

		if (interdiction_policy != null)
			if (interdiction_policy.value() == 
				InterdictionPolicyValue.DISABLE)
				return;

		// The registry is resolved from the internal ORB, not from the application ORB that owns
		// the endpoint.
		ORB orb = m_per_orb_state.internal_orb();

		IOR original_ior = original_ior_endpoint.get_ior(new byte[0], "");

		// The original IOR is turned into an object reference that is sent to the registry as the
		// server's object template.
		org.omg.CORBA.Object original_object_template = 
			m_per_orb_state.binding_manager().get_proxy(original_ior);

		// Check if INDIRECT_PERSISTENCE persistence mode.

		boolean indirect_mode = false;

		PersistenceModePolicy persistence_mode_policy = (PersistenceModePolicy)
			policies.get_policy(1230266192);

		if (persistence_mode_policy != null)
		{
			indirect_mode = (persistence_mode_policy.value() == 
				PersistenceModePolicyValue.INDIRECT_PERSISTENCE);
		}

		// Check if TRANSIENT LifespanPolicy

		boolean transient_lifespan = false;

		LifespanPolicy lifespan_policy = (LifespanPolicy)
			policies.get_policy(17);

		if (lifespan_policy != null)
		{
			LifespanPolicyValue lifespan = lifespan_policy.value();
			transient_lifespan = (lifespan == LifespanPolicyValue.TRANSIENT);
		}

		ServerInfo server_info = new ServerInfo();
		server_info.orb_name = m_per_orb_state.orb_name();
		server_info.object_template = original_object_template;
		server_info.endpoint_id = endpoint_id;

		Registry registry = null;
		RegistryOperations registry_operations = null;

		try
		{
			org.omg.CORBA.Object initial_reference = 
				orb.resolve_initial_references("IT_FPS_Registry");
			registry = RegistryHelper.narrow(initial_reference);
			registry_operations = registry;
		}
		catch (InvalidName ex)
		{
			// All three failures in this method raise a system exception with the same minor code
			// and COMPLETED_NO.
			throw new INITIALIZE(1230245184, CompletionStatus.COMPLETED_NO);
		}

		// The first argument is true when either flag is set. Example: INDIRECT_PERSISTENCE with a
		// persistent lifespan gives true, and a TRANSIENT lifespan with no persistence policy
		// gives true. A persistent lifespan without indirect persistence gives false.
		ProxyInfo proxy_info = registry_operations.register_proxy(
			indirect_mode || transient_lifespan, 
			server_info, 
			m_per_orb_state.server_callback());

		if (proxy_info == null)
			throw new NO_RESOURCES(1230245184, CompletionStatus.COMPLETED_NO);

		BindingManager binding_manager = m_per_orb_state.binding_manager();
		IOR proxified_ior = binding_manager.get_ior(proxy_info.object_template);
		OctetSeqHolder dummy_holder = new OctetSeqHolder();
		// find_endpoint writes the proxy IOR's endpoint into the caller's holder, and the octet
		// sequence it also returns goes unused. If no endpoint is found, BAD_PARAM is raised.
		boolean found = proxified_ior.find_endpoint(proxified_ior_endpoint, dummy_holder);

		if (!found)
			throw new BAD_PARAM(1230245184, CompletionStatus.COMPLETED_NO);
	}

	public String toString()
		{ return "FPSAgentServiceEndpointManager"; }
}
