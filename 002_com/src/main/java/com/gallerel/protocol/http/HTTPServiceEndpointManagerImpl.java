/*
 * Sets up HTTP listening for an object's endpoints and supplies the HTTP-specific pieces to the IP
 * service endpoint manager it extends. When components are added, it reads the "http" address
 * specifications from the effective policies and calls listen_to once for each one. Listener keys
 * and listeners are then built here from the shared per-ORB state. It adds no components, profile
 * endpoints or endpoint proxies, and leaves those holders untouched.
 */
package com.gallerel.protocol.http;

import com.gallerel.corba.IT_ATLI2_IP.IPAddress;
import com.gallerel.corba.IT_IOR.Component;
import com.gallerel.corba.IT_IOR.ComponentSeqHolder;
import com.gallerel.corba.IT_IOR.IOREndpoint;
import com.gallerel.corba.IT_IOR.IOREndpointHolder;
import com.gallerel.corba.IT_IOR.ProfileEndpointSeqHolder;
import com.gallerel.corba.IT_Policy.EffectivePolicySet;
import com.gallerel.corba.atli_protocol.ProtocolListener;
import com.gallerel.corba.atli_protocol.ip.IPAddrSpecificationList;
import com.gallerel.corba.atli_protocol.ip.ServiceEndpointManager;
import com.gallerel.corba.atli_protocol.ip.TCPListenerKey;

public class HTTPServiceEndpointManagerImpl extends ServiceEndpointManager {
	private HTTPPerORBState m_per_orb_state;

	private IPAddrSpecificationList m_addr_list;
	
	public HTTPServiceEndpointManagerImpl(HTTPPerORBState per_orb_state) {
		super(per_orb_state);
		m_per_orb_state = per_orb_state;
	}
	
	public String toString() {
		return	"HTTPServiceEndpointManager";
	}
	
	public void add_components(byte[] object_key, EffectivePolicySet policies,
								ComponentSeqHolder old_components,
								ComponentSeqHolder new_components) {

		// The list is stored in a field and replaced on every call, then walked to the end, so
		// after the loop it has no further specs to give.
		m_addr_list = get_addr_specification_list("http", policies);
		while(m_addr_list.hasNext()) {
			listen_to(policies, m_addr_list.nextSpec());
		}
	}
	
	public void add_profile_endpoints(byte[] object_key, EffectivePolicySet policies,
										Component[] old_components,
										Component[] new_components,
										ProfileEndpointSeqHolder new_profile_endpoints) {
		// HTTP adds no profile endpoints.
	}
	
	public TCPListenerKey create_protocol_listener_key(IPAddress address,
														EffectivePolicySet policies) {

		return new TCPListenerKey(m_per_orb_state, address, policies);
	}
	
	public ProtocolListener create_protocol_listener(TCPListenerKey key,
														EffectivePolicySet policies) {

		// The key argument is not used: each call builds a new listener from the per-ORB state,
		// this manager and the policies.
		return new HTTPListener(m_per_orb_state, this, policies);
	}
	
	public void proxify_ior_endpoint(byte[] object_key, EffectivePolicySet policies,
										Component[] old_components,
										Component[] new_components,
										IOREndpoint endpoint,
										IOREndpointHolder new_endpoint) {
		// The endpoint is left unchanged.
	}
}
