package com.gallerel.tp;

/**
 * A partner not yet stored: it may be modified and created, and passes assertIsNew.
 */
class TPNewState extends TPState
{
	TPNewState(int state)
	{
		super(state);
	}
	
	/**
	* This TradingPartner is 'new' (i.e. not yet persisted);
	* changes are allowed.
	*/
	void assertCanModify()
	{
	}

	void assertIsNew()
	{
	}
	
	void create(TradingPartner tp)
	{
		TradingPartnerManager.getInstance().create(tp);
	}
	
}
