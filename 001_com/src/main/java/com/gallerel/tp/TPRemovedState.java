package com.gallerel.tp;

/**
 * Every access after removal throws TPIllegalOperationException.
 */
class TPRemovedState extends TPState
{
	TPRemovedState(int state)
	{
		super(state);
	}

	/**
	* Once removed, a TradingPartner object cannot be used.
	*/
	void assertCanAccess()
	{
		throw new TPIllegalOperationException(
			this
			+ TPState.ERROR_ACCESS);
	}
	
}
