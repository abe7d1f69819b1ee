package com.gallerel.tp;

/**
 * Reading is refused in this state, but delete is still passed on to the manager.
 */
class TPImmutableState extends TPState
{
	TPImmutableState(int state)
	{
		super(state);
	}
	
	/**
	* This TradingPartner is immutable; attempting to access it
	* will throw an exception.
	*/
	void assertCanAccess()
	{
		// The message starts with the state name, e.g. "TP_IMMUTABLE: Cannot Access; ...".
		throw new TPIllegalOperationException(
			this
			+ TPState.ERROR_ACCESS);
	}
		
	void delete(TradingPartner tp)
	{
		TradingPartnerManager.getInstance().delete(tp);
	}
}
