/*
 * The state in which the transaction implementation and state manager factory can still be
 * replaced, and in which close does nothing. Every other operation it overrides moves the machine
 * to CheckPlugableImplementationProvided and re-issues the call on the machine. So the first real
 * use triggers default filling and then activation. Calls it does not override throw from the base
 * class.
 */
package com.gallerel.jdo.pm.state;

import com.gallerel.jdo.pm.PersistenceManagerState;
import com.gallerel.jdo.sm.StateManagerFactory;
import com.gallerel.jdo.sm.StateManagerInternal;
import com.gallerel.jdo.transaction.TransactionInternal;
import com.gallerel.jdo.util.StateMachine;

import java.util.Collection;

import javax.jdo.Extent;
import javax.jdo.Query;
import javax.jdo.Transaction;

public class Inactive extends BasePersistenceManagerState
{
	/**
	 * Writes straight to the user object, and a non-null value set here is kept by
	 * CheckPlugableImplementationProvided's defaulting.
	 */
	public void setTransactionImpl(StateMachine stateMachine, TransactionInternal transaction) {
			getPersistenceManagerUserObject(stateMachine).setTransactionImpl(transaction);
	}

	public void setStateManagerFactory(StateMachine stateMachine, StateManagerFactory stateManagerFactory) {
		getPersistenceManagerUserObject(stateMachine).setStateManagerFactory(stateManagerFactory);
	}

	/**
	 * Even a plain factory lookup moves the machine out of Inactive, after which the setters above
	 * no longer apply.
	 */
	public StateManagerFactory getStateManagerFactory(StateMachine stateMachine)
	{
		stateMachine.changeState(CheckPlugableImplementationProvidedSingleton.getInstance());
		return ((PersistenceManagerState)stateMachine).getStateManagerFactory();
	}
	public StateManagerInternal getStateManagerImpl(StateMachine stateMachine, Object pc)
	{
		// Forwarding through CheckPlugableImplementationProvided rather than straight to
		// ActiveSingleton's state is what gets the defaults filled in before the state manager
		// lookup.
		stateMachine.changeState(CheckPlugableImplementationProvidedSingleton.getInstance());
		return ((PersistenceManagerState)stateMachine).getStateManagerImpl(pc);
	}
	public StateManagerInternal getStateManagerImpl(StateMachine stateMachine, Class c)
	{
		stateMachine.changeState(CheckPlugableImplementationProvidedSingleton.getInstance());
		return ((PersistenceManagerState)stateMachine).getStateManagerImpl(c);
	}

	public void makePersistent(StateMachine stateMachine, Object pc) {
		stateMachine.changeState(CheckPlugableImplementationProvidedSingleton.getInstance());
		((PersistenceManagerState)stateMachine).makePersistent(pc);
	}
	public void makePersistentAll(StateMachine stateMachine, Object[] pcs) {
		stateMachine.changeState(CheckPlugableImplementationProvidedSingleton.getInstance());
		((PersistenceManagerState)stateMachine).makePersistentAll(pcs);
	}
	public void makePersistentAll(StateMachine stateMachine, Collection pcs) {
		stateMachine.changeState(CheckPlugableImplementationProvidedSingleton.getInstance());
		((PersistenceManagerState)stateMachine).makePersistentAll(pcs);
	}

	public Transaction currentTransaction(StateMachine stateMachine)
	{
		stateMachine.changeState(CheckPlugableImplementationProvidedSingleton.getInstance());
		return ((PersistenceManagerState)stateMachine).currentTransaction();
	}
	/**
	 * Closing a manager that was never used does nothing, and the machine stays in Inactive.
	 */
	public void close(StateMachine stateMachine)
	{
	}
	public Extent getExtent(
		StateMachine stateMachine,
		Class persistenceCapableClass,
		boolean subclasses) {
		stateMachine.changeState(CheckPlugableImplementationProvidedSingleton.getInstance());
		return ((PersistenceManagerState)stateMachine).getExtent(
			persistenceCapableClass,
			subclasses);
	}
	public Query newQuery(StateMachine stateMachine, Extent cln, String filter)
	{
		stateMachine.changeState(CheckPlugableImplementationProvidedSingleton.getInstance());
		return ((PersistenceManagerState)stateMachine).newQuery(cln, filter);
	}
	public Query newQuery(StateMachine stateMachine, Extent cln)
	{
		stateMachine.changeState(CheckPlugableImplementationProvidedSingleton.getInstance());
		return ((PersistenceManagerState)stateMachine).newQuery(cln);
	}
	/**
	 * Asking for the connection also moves the manager on, so the pluggable parts are set before
	 * any connection is handed out.
	 */
	public Object getConnection(StateMachine stateMachine)
	{
		stateMachine.changeState(CheckPlugableImplementationProvidedSingleton.getInstance());
		return ((PersistenceManagerState)stateMachine).getConnection();
	}
	public Object getObjectById(
		StateMachine stateMachine,
		Object oid,
		boolean validate) {
		stateMachine.changeState(CheckPlugableImplementationProvidedSingleton.getInstance());
		return ((PersistenceManagerState)stateMachine).getObjectById(oid, validate);
	}
}
