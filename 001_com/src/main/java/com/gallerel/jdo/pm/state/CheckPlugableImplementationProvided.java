/*
 * A passing state between Inactive and ActiveSingleton's state that makes sure the pluggable parts
 * exist before real work begins. Its entry hook fills in a default transaction implementation and
 * state manager factory when the user object lacks them. Each overridden operation then moves the
 * machine to ActiveSingleton's state and re-issues the same call on the machine instead of
 * answering it here. Calls it does not override throw from the base class.
 */
package com.gallerel.jdo.pm.state;

import com.gallerel.jdo.pm.PersistenceManagerInternal;
import com.gallerel.jdo.pm.PersistenceManagerState;
import com.gallerel.jdo.sm.StateManagerFactory;
import com.gallerel.jdo.sm.StateManagerFactorySingleton;
import com.gallerel.jdo.sm.StateManagerInternal;
import com.gallerel.jdo.transaction.TransactionProxyFactory;
import com.gallerel.jdo.util.StateMachine;

import javax.jdo.Extent;
import javax.jdo.Query;
import javax.jdo.Transaction;

public class CheckPlugableImplementationProvided extends BasePersistenceManagerState
{
	public CheckPlugableImplementationProvided()
	{
	}
	/**
	 * Only null slots are filled, so a transaction or factory set earlier through Inactive's
	 * setters is kept.
	 */
	public void onEntry(StateMachine stateMachine)
	{
		if (getPersistenceManagerUserObject(stateMachine).getTransactionImpl() == null)
		{
			// The default transaction is built for this same manager, which is why the machine
			// itself is cast to PersistenceManagerInternal.
			getPersistenceManagerUserObject(stateMachine).setTransactionImpl(TransactionProxyFactory.getInstance((PersistenceManagerInternal)stateMachine));
		}
		if (getPersistenceManagerUserObject(stateMachine).getStateManagerFactory() == null)
		{
			getPersistenceManagerUserObject(stateMachine).setStateManagerFactory(StateManagerFactorySingleton.getInstance());
		}
	}
	public StateManagerInternal getStateManagerImpl(StateMachine stateMachine, Object pc)
	{
		// The switch comes before the re-issued call so that the call is no longer answered by
		// this forwarding method.
		stateMachine.changeState(ActiveSingleton.getInstance());
		return ((PersistenceManagerState)stateMachine).getStateManagerImpl(pc);
	}
	public StateManagerInternal getStateManagerImpl(StateMachine stateMachine, Class c)
	{
		stateMachine.changeState(ActiveSingleton.getInstance());
		return ((PersistenceManagerState)stateMachine).getStateManagerImpl(c);
	}
	/**
	 * Overrides the base helper as well, so even asking for the factory moves the manager to
	 * ActiveSingleton's state.
	 */
	public StateManagerFactory getStateManagerFactory(StateMachine stateMachine)
	{
		stateMachine.changeState(ActiveSingleton.getInstance());
		return ((PersistenceManagerState)stateMachine).getStateManagerFactory();
	}
	public void makePersistent(StateMachine stateMachine, Object pc)
	{
		stateMachine.changeState(ActiveSingleton.getInstance());
		((PersistenceManagerState)stateMachine).makePersistent(pc);
	}

	public Transaction currentTransaction(StateMachine stateMachine)
	{
		stateMachine.changeState(ActiveSingleton.getInstance());
		return ((PersistenceManagerState)stateMachine).currentTransaction();
	}

	public Extent getExtent(
		StateMachine stateMachine,
		Class persistenceCapableClass,
		boolean subclasses) {
		stateMachine.changeState(ActiveSingleton.getInstance());
		return ((PersistenceManagerState)stateMachine).getExtent(
			persistenceCapableClass,
			subclasses);
	}
	public Query newQuery(StateMachine stateMachine, Extent cln, String filter)
	{
		stateMachine.changeState(ActiveSingleton.getInstance());
		return ((PersistenceManagerState)stateMachine).newQuery(cln, filter);
	}
	public Object getConnection(StateMachine stateMachine)
	{
		stateMachine.changeState(ActiveSingleton.getInstance());
		return ((PersistenceManagerState)stateMachine).getConnection();
	}
	public Object getObjectById(
		StateMachine stateMachine,
		Object oid,
		boolean validate) {
		stateMachine.changeState(ActiveSingleton.getInstance());
		return ((PersistenceManagerState)stateMachine).getObjectById(oid, validate);
	}
}
