/*
 * Interdiction policy object that holds one value fixed at construction. The policy factory
 * creates it, and the endpoint manager reads its value to decide whether to proxify an endpoint.
 */
package com.gallerel.corba.fps.agent;

import com.gallerel.corba.IT_FPS.InterdictionPolicy;
import com.gallerel.corba.IT_FPS.InterdictionPolicyValue;

import org.omg.CORBA.LocalObject;
import org.omg.CORBA.Policy;

public class FPSAgentInterdictionPolicy 
	extends LocalObject 
	implements InterdictionPolicy
{
	private InterdictionPolicyValue m_value;

	public FPSAgentInterdictionPolicy(InterdictionPolicyValue value)
		{ m_value = value; }

	public Policy copy()
		{ return this; }

	public void destroy()
		{}

	public int policy_type()
		{ return 1230266217; }

	public InterdictionPolicyValue value()
		{ return m_value; }
}
