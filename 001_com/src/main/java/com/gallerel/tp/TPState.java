package com.gallerel.tp;

abstract class TPState
{
		private static final int STATE_UNKNOWN = 0;
		private static final int STATE_DUMMY = 1;
		private static final int STATE_NEW = 2;
		private static final int STATE_PERSISTED = 3;
		private static final int STATE_LOCKED = 4;
		private static final int STATE_REMOVED = 5;
		private static final int STATE_IMMUTABLE = 6;
		
		/**
		 * Indexed by the STATE_ numbers above, so their order must match.
		 */
		private static final String [] _stateNames =
			{
				"TP_UNKNOWN",
				"TP_DUMMY",
				"TP_NEW",
				"TP_PERSISTED",
				"TP_LOCKED",
				"TP_REMOVED",
				"TP_IMMUTABLE"
			};

	/*
	* These are the seven possible states in which a TradingPartner
	* may reside.
	*/
	static final TPState UNKNOWN = new TPUnknownState(STATE_UNKNOWN);
	static final TPState DUMMY = new TPDummyState(STATE_DUMMY);
	static final TPState NEW = new TPNewState(STATE_NEW);
	static final TPState PERSISTED = new TPPersistedState(STATE_PERSISTED);
	static final TPState LOCKED = new TPLockedState(STATE_LOCKED);
	static final TPState REMOVED = new TPRemovedState(STATE_REMOVED);
	static final TPState IMMUTABLE = new TPImmutableState(STATE_IMMUTABLE);


	static final String ERROR_ACCESS =
		": Cannot Access; This is not a valid TradingPartner object for this operation.";

	
	private int _state;
	
	protected TPState(int state)
	{
		_state = state;
	}


	/**
	 * States are shared singletons, so a clone is the same object.
	 */
	public Object clone()
	{
		return this;
	}
	
	public String toString()
	{
		return _stateNames[_state];
	}
	
	
	/**
	* Throw an Exception if it is not legal to modify the data
	* in this state.
	*/
	void assertCanModify()
	{
		throw new TPIllegalOperationException(
			this
			+ ": Cannot Modify");
	}
	
	/**
	* Throw an Exception if it is not legal to access the data
	* in this state.
	*/
	void assertCanAccess()
	{
	}
	
	/**
	* Throw an Exception if the data is not new.
	*/
	void assertIsNew()
	{
		throw new TPIllegalOperationException(
			this
			+ ": Not New");
	}
	
	
	// By default these operations are not allowed; states that allow one override it.
	
	void create(TradingPartner tp)
	{
		throw new TPIllegalOperationException(
			this
			+ ": cannot create()");
	}
	TradingPartner checkout(TradingPartner tp)
	{
		throw new TPIllegalOperationException(
			this
			+ ": cannot checkout()");
	}
	void undoCheckout(TradingPartner tp)
	{
		throw new TPIllegalOperationException(
			this
			+ ": cannot undoCheckout()");
	}
	void removeCheckout(TradingPartner tp)
	{
		throw new TPIllegalOperationException(
			this
			+ ": cannot removeCheckout()");
	}
	
	void updateAndCheckin(TradingPartner tp)
	{
		throw new TPIllegalOperationException(
			this
			+ ": cannot updateAndCheckin()");
	}
	
	void delete(TradingPartner tp)
	{
		throw new TPIllegalOperationException(
			this
			+ ": cannot delete()");
	}
		
	/**
	 * Only the persisted state answers true.
	 */
	boolean isPersisted()
	{
		return false;
	}

}
