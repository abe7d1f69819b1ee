/*
 * Registers HTTP with the ORB's IOR service handling: each call to new_endpoint_manager builds a
 * fresh HTTPServiceEndpointManagerImpl from the shared per-ORB state and appends it to the
 * holder's array.
 */
package com.gallerel.protocol.http;

import com.gallerel.corba.IT_IOR.Service;
import com.gallerel.corba.IT_IOR.ServiceEndpointManager;
import com.gallerel.corba.IT_IOR.ServiceEndpointManagerSeqHolder;
import com.gallerel.corba.IT_Policy.EffectivePolicySet;

import org.omg.CORBA.LocalObject;

public class HTTPServiceImpl extends LocalObject implements Service {
	private HTTPPerORBState m_per_orb_state;
	
	public HTTPServiceImpl(HTTPPerORBState per_orb_state) {
		m_per_orb_state = per_orb_state;
	}
	
	public String toString() {
		return "HTTPServiceImpl";
	}
	
	public void new_endpoint_manager(EffectivePolicySet policies,
									ServiceEndpointManagerSeqHolder holder) {
		HTTPServiceEndpointManagerImpl manager =
			new HTTPServiceEndpointManagerImpl(m_per_orb_state);

		ServiceEndpointManager[] new_holder;
		// A null array is treated as empty. Otherwise the existing managers are copied in order
		// and the new one goes last, so two entries become three with the HTTP manager at index 2.
		if(holder.value != null) {
			new_holder = new ServiceEndpointManager[holder.value.length + 1];
			System.arraycopy(holder.value, 0, new_holder, 0, holder.value.length);
			new_holder[holder.value.length] = manager;
		}
		else {
			new_holder = new ServiceEndpointManager[1];
			new_holder[0] = manager;
		}

		holder.value = new_holder;
	}
}
