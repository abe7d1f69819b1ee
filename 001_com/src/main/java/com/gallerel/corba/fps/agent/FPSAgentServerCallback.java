/*
 * Callback servant whose ping does no work; a successful call is its only result.
 */
package com.gallerel.corba.fps.agent;

import com.gallerel.corba.IT_FPS_Agent.ServerCallbackPOA;

class FPSAgentServerCallback
	extends ServerCallbackPOA
{
	public void ping()
		{}

	public String toString()
		{ return "FPSAgentServerCallback"; }
}
