/*
 * IOR service that appends one interdiction endpoint manager to the managers the caller collects.
 * Every manager it creates shares the same per-ORB state.
 */
package com.gallerel.corba.fps.agent;

import com.gallerel.corba.IT_IOR.Service;
import com.gallerel.corba.IT_IOR.ServiceEndpointManager;
import com.gallerel.corba.IT_IOR.ServiceEndpointManagerSeqHolder;
import com.gallerel.corba.IT_Policy.EffectivePolicySet;

import org.omg.CORBA.LocalObject;

public class FPSAgentService
	extends LocalObject
	implements Service
{
	private FPSAgentPerORBState m_per_orb_state;

	public FPSAgentService(FPSAgentPerORBState per_orb_state)
		{ m_per_orb_state = per_orb_state; }

	public void new_endpoint_manager(
		EffectivePolicySet policies,
		ServiceEndpointManagerSeqHolder managers)
	{
		// A null array counts as empty; otherwise the array is copied into one a slot longer.
		// Example: two managers give a length-three array with the new manager at index 2.
		if (managers.value == null)
		{
			managers.value = new ServiceEndpointManager[1];
		}
		else
		{
			ServiceEndpointManager[] current = managers.value;
			managers.value = new ServiceEndpointManager[current.length + 1];
			System.arraycopy(current, 0, managers.value, 0, current.length);
		}

		managers.value[managers.value.length - 1] = 
			new FPSAgentServiceEndpointManager(m_per_orb_state);
	}

	public String toString()
		{ return "FPSAgentService"; }
}
