/*
 * Base of the proxy's state objects: each operation receives the proxy it acts on and by default
 * throws InvalidStateTransition carrying the current state. A subclass allows a transition by
 * overriding that operation and calling changeState with the next state object.
 */
package com.gallerel.management.jmx_iiop.AdaptorServer;

import com.gallerel.management.JMXRemote.RemoteNotification;
import com.gallerel.management.jmx_iiop.MSNotContactableException;

/**
 * ManagementServiceProxyState is the base class for the states a
 * ManagementServiceProxy object can exist in. Every operation rejects
 * the transition unless a subclass overrides it.
 **/
class ManagementServiceProxyState
{

	void register(ManagementServiceProxy to_change)
      throws InvalidStateTransition

	{
		throw new InvalidStateTransition(this);
	}

	void shutDown(ManagementServiceProxy to_change)
	  throws InvalidStateTransition
	{
		throw new InvalidStateTransition(this);
	}

	void sendNotification(ManagementServiceProxy       to_change,
						  RemoteNotification notification)
      throws MSNotContactableException, InvalidStateTransition
	{
		throw new InvalidStateTransition(this);
	}


	/**
	 * Subclasses swap the proxy's current state only through this call, which hands the new state
	 * to the proxy's own changeState.
	 */
	void changeState(ManagementServiceProxy          to_change,
					 ManagementServiceProxyState new_state)
		throws InvalidStateTransition
	{
		to_change.changeState(new_state);
	}

	/**
	 * Records the state that refused the operation; the second constructor also carries a message.
	 */
	static class InvalidStateTransition extends Exception
	{
		private final ManagementServiceProxyState state_;

		InvalidStateTransition(ManagementServiceProxyState state)
		{
			state_ = state;
		}

		InvalidStateTransition(ManagementServiceProxyState state,
							   String                      cause)
		{
			super(cause);
			state_ = state;
		}

	}
}
// ManagementServiceProxyState
