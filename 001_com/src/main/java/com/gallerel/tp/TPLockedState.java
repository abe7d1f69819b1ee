package com.gallerel.tp;

/**
 * A checked-out partner: it may be modified, then checked in, abandoned or deleted.
 */
class TPLockedState extends TPState
{

	TPLockedState(int state)
	{
		super(state);
	}

	/**
	* This TradingPartner is Locked (checked out for update);
	* changes are allowed while checked out.
	*/
	void assertCanModify()
	{
	}
	
	void undoCheckout(TradingPartner tp)
	{
		TradingPartnerManager.getInstance().undoCheckout(tp);
	}
		

	void updateAndCheckin(TradingPartner tp)
	{
		TradingPartnerManager.getInstance().updateAndCheckin(tp);
	}
	
	void delete(TradingPartner tp)
	{
		TradingPartnerManager.getInstance().delete(tp);
	}
			
	
}
