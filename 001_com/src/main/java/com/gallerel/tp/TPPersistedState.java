/*
 * State for a stored partner: allows checkout and removeCheckout, passing each to the manager
 * singleton, and reports itself persisted.
 */
package com.gallerel.tp;

class TPPersistedState extends TPState
{
	TPPersistedState(int state)
	{
		super(state);
	}

	TradingPartner checkout(TradingPartner tp)
	{
		return TradingPartnerManager.getInstance().checkout(tp);
	}
	
	void removeCheckout(TradingPartner tp)
	{
		TradingPartnerManager.getInstance().removeCheckout(tp);
	}
	
	boolean isPersisted()
	{
		return true;
	}
	
}
