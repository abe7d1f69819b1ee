package com.gallerel.tp;

class TPUnknownState extends TPState
	{
		TPUnknownState(int state)
		{
			super(state);
		}
		

	/**
	* A TradingPartner object whose state is not known;
	* changes are allowed.
	*/
	void assertCanModify()
	{
	}
	
		
	}
