/*
 * Default behaviour shared by the persistence manager's states: nearly every operation throws
 * IllegalStateException naming the concrete state class, so a subclass overrides only the calls it
 * allows and every other call fails at once. Each method takes the StateMachine as its first
 * argument because one state object is shared through its singleton holder, and the state classes
 * here declare no fields. Per-manager data lives in the machine's user object, reached through the
 * helpers at the end. The transaction callbacks do nothing by default instead of throwing.
 */
package com.gallerel.jdo.pm.state;

import com.gallerel.jdo.instance.Instance;
import com.gallerel.jdo.pc.PersistenceCapableInternal;
import com.gallerel.jdo.pm.PersistenceManagerProperties;
import com.gallerel.jdo.pm.PersistenceManagerUserObject;
import com.gallerel.jdo.sm.StateManagerFactory;
import com.gallerel.jdo.sm.StateManagerInternal;
import com.gallerel.jdo.transaction.TransactionInternal;
import com.gallerel.jdo.util.BaseSingletonState;
import com.gallerel.jdo.util.StateMachine;

import java.util.Collection;
import java.util.Map;

import javax.jdo.Extent;
import javax.jdo.PersistenceManagerFactory;
import javax.jdo.Query;
import javax.jdo.Transaction;

/**
 * Concrete states extend this and override only their legal operations. The inherited throwing
 * version is what makes a call illegal in a state, so removing an override turns that call into an
 * IllegalStateException there.
 */
public class BasePersistenceManagerState extends BaseSingletonState
{
	public boolean isClosed(StateMachine stateMachine) {
		// The message is the runtime class of the state that refused the call, for example
		// com.gallerel.jdo.pm.state.Closed for a call made after closing, which shows what state
		// the machine was in.
		throw new IllegalStateException(getClass().getName());
	}

	/**
	 * Closing and Inactive override close; in Closed and in CheckPlugableImplementationProvided a
	 * close call reaches this and throws.
	 */
	public void close(StateMachine stateMachine)
	{
		throw new IllegalStateException(getClass().getName());
	}

	public Transaction currentTransaction(StateMachine stateMachine)
	{
		throw new IllegalStateException(getClass().getName());
	}

	/**
	 * None of the states in this package overrides evict or refresh, so in each of them these
	 * calls throw.
	 */
	public void evict(StateMachine stateMachine, Object pc)
	{
		throw new IllegalStateException(getClass().getName());
	}

	public void evictAll(
		StateMachine stateMachine,
		Object[] pcs)
	{
		throw new IllegalStateException(getClass().getName());
	}

	public void evictAll(
		StateMachine stateMachine,
		Collection pcs)
	{
		throw new IllegalStateException(getClass().getName());
	}

	public void evictAll(StateMachine stateMachine)
	{
		throw new IllegalStateException(getClass().getName());
	}

	public void refresh(StateMachine stateMachine, Object pc)
	{
		throw new IllegalStateException(getClass().getName());
	}

	public void refreshAll(
		StateMachine stateMachine,
		Object[] pcs)
	{
		throw new IllegalStateException(getClass().getName());
	}

	public void refreshAll(
		StateMachine stateMachine,
		Collection pcs)
	{
		throw new IllegalStateException(getClass().getName());
	}

	public void refreshAll(StateMachine stateMachine)
	{
		throw new IllegalStateException(getClass().getName());
	}

	/**
	 * Nine query-factory overloads, each with the machine prepended. Inactive overrides the two
	 * Extent forms, and CheckPlugableImplementationProvided overrides only the Extent-with-filter
	 * form.
	 */
	public Query newQuery(StateMachine stateMachine) {
		throw new IllegalStateException(getClass().getName());
	}

	public Query newQuery(StateMachine stateMachine, Object compiled) {
		throw new IllegalStateException(getClass().getName());
	}

	public Query newQuery(
		StateMachine stateMachine,
		String language,
		Object query) {
		throw new IllegalStateException(getClass().getName());
	}

	public Query newQuery(StateMachine stateMachine, Class cls) {
		throw new IllegalStateException(getClass().getName());
	}

	public Query newQuery(StateMachine stateMachine, Extent cln) {
		throw new IllegalStateException(getClass().getName());
	}

	public Query newQuery(
		StateMachine stateMachine,
		Class cls,
		Collection cln) {
		throw new IllegalStateException(getClass().getName());
	}

	public Query newQuery(
		StateMachine stateMachine,
		Class cls,
		String filter) {
		throw new IllegalStateException(getClass().getName());
	}

	public Query newQuery(
		StateMachine stateMachine,
		Class cls,
		Collection cln,
		String filter) {
		throw new IllegalStateException(getClass().getName());
	}

	public Query newQuery(
		StateMachine stateMachine,
		Extent cln,
		String filter) {
		throw new IllegalStateException(getClass().getName());
	}

	public Extent getExtent(
		StateMachine stateMachine,
		Class persistenceCapableClass,
		boolean subclasses) {
		throw new IllegalStateException(getClass().getName());
	}

	public Object newSCOInstance(
		StateMachine stateMachine,
		Class type,
		Object owner,
		String fieldName) {
		throw new IllegalStateException(getClass().getName());
	}

	public Collection newCollectionInstance(
		StateMachine stateMachine,
		Class type,
		Object owner,
		String fieldName,
		Class elementType,
		boolean allowNulls,
		Integer initialCapacity,
		Float loadFactor,
		Collection initialContents)
		throws IllegalArgumentException {
		throw new IllegalStateException(getClass().getName());
	}

	public Map newMapInstance(
		StateMachine stateMachine,
		Class type,
		Object owner,
		String fieldName,
		Class keyType,
		Class valueType,
		boolean allowNulls,
		Integer initialCapacity,
		Float loadFactor,
		Map initialContents)
		throws IllegalArgumentException {
		throw new IllegalStateException(getClass().getName());
	}

	/**
	 * Inactive and CheckPlugableImplementationProvided override getObjectById to move the machine
	 * on; getObjectId and getTransactionalObjectId have no override in these states.
	 */
	public Object getObjectById(StateMachine stateMachine, Object oid, boolean validate) {
		throw new IllegalStateException(getClass().getName());
	}

	public Object getObjectId(StateMachine stateMachine, Object pc) {
		throw new IllegalStateException(getClass().getName());
	}

	public Object getTransactionalObjectId(StateMachine stateMachine, Object pc) {
		throw new IllegalStateException(getClass().getName());
	}

	/**
	 * Of the lifecycle calls, only makePersistent and Inactive's makePersistentAll overloads are
	 * overridden in this package. The delete, transient, transactional and nontransactional calls
	 * throw in each of these states.
	 */
	public void makePersistent(StateMachine stateMachine, Object pc) {
		throw new IllegalStateException(getClass().getName());
	}

	public void makePersistentAll(StateMachine stateMachine, Object[] pcs) {
		throw new IllegalStateException(getClass().getName());
	}

	public void makePersistentAll(StateMachine stateMachine, Collection pcs) {
		throw new IllegalStateException(getClass().getName());
	}

	public void deletePersistent(StateMachine stateMachine, Object pc) {
		throw new IllegalStateException(getClass().getName());
	}

	public void deletePersistentAll(StateMachine stateMachine, Object[] pcs) {
		throw new IllegalStateException(getClass().getName());
	}

	public void deletePersistentAll(StateMachine stateMachine, Collection pcs) {
		throw new IllegalStateException(getClass().getName());
	}

	public void makeTransient(StateMachine stateMachine, Object pc) {
		throw new IllegalStateException(getClass().getName());
	}

	public void makeTransientAll(StateMachine stateMachine, Object[] pcs) {
		throw new IllegalStateException(getClass().getName());
	}

	public void makeTransientAll(StateMachine stateMachine, Collection pcs) {
		throw new IllegalStateException(getClass().getName());
	}

	public void makeTransactional(StateMachine stateMachine, Object pc) {
		throw new IllegalStateException(getClass().getName());
	}

	public void makeTransactionalAll(StateMachine stateMachine, Object[] pcs) {
		throw new IllegalStateException(getClass().getName());
	}

	public void makeTransactionalAll(StateMachine stateMachine, Collection pcs) {
		throw new IllegalStateException(getClass().getName());
	}

	public void makeNontransactional(StateMachine stateMachine, Object pc) {
		throw new IllegalStateException(getClass().getName());
	}

	public void makeNontransactionalAll(StateMachine stateMachine, Object[] pcs) {
		throw new IllegalStateException(getClass().getName());
	}

	public void makeNontransactionalAll(StateMachine stateMachine, Collection pcs) {
		throw new IllegalStateException(getClass().getName());
	}

	public void setUserObject(StateMachine stateMachine, Object o) {
		throw new IllegalStateException(getClass().getName());
	}

	public Object getUserObject(StateMachine stateMachine) {
		throw new IllegalStateException(getClass().getName());
	}

	public PersistenceManagerFactory getPersistenceManagerFactory(StateMachine stateMachine) {
		throw new IllegalStateException(getClass().getName());
	}

	public Class getObjectIdClass(StateMachine stateMachine, Class cls) {
		throw new IllegalStateException(getClass().getName());
	}

	public void setMultithreaded(StateMachine stateMachine, boolean flag) {
		throw new IllegalStateException(getClass().getName());
	}

	public boolean getMultithreaded(StateMachine stateMachine) {
		throw new IllegalStateException(getClass().getName());
	}

	public void setIgnoreCache(StateMachine stateMachine, boolean flag) {
		throw new IllegalStateException(getClass().getName());
	}

	public boolean getIgnoreCache(StateMachine stateMachine) {
		throw new IllegalStateException(getClass().getName());
	}
	/**
	 * Inactive overrides both setters to store into the user object, while the other states here
	 * inherit these throwing versions, so configuration must happen while the manager is still
	 * Inactive.
	 */
	public void setTransactionImpl(StateMachine stateMachine, TransactionInternal transaction) {
		throw new IllegalStateException(getClass().getName());
	}

	public void setStateManagerFactory(StateMachine stateMachine, StateManagerFactory stateManagerFactory) {
		throw new IllegalStateException(getClass().getName());
	}
	
	/**
	 * Inactive routes both lookups through CheckPlugableImplementationProvided, which passes them
	 * on to ActiveSingleton's state.
	 */
	public StateManagerInternal getStateManagerImpl(StateMachine stateMachine, Object pc) {
		throw new IllegalStateException(getClass().getName());
	}
	
	public StateManagerInternal getStateManagerImpl(StateMachine stateMachine, Class c) {
		throw new IllegalStateException(getClass().getName());
	}

	/**
	 * Transaction callbacks are no-ops rather than throwing, so a transaction event reaching a
	 * state without an override is ignored.
	 */
	public void afterBegin(StateMachine stateMachine) {
	}	
	

	public void beforeCompletion(StateMachine stateMachine) {
	}

	
	/**
	 * The status argument is unused here; a state that needs it must override.
	 */
	public void afterCompletion(StateMachine stateMachine, int status) {
	}	
	
	public Object getConnection(StateMachine stateMachine) {
		throw new IllegalStateException(getClass().getName());
	}

	
	public void registerInstance(
		StateMachine stateMachine,
		PersistenceCapableInternal pcInternal,
		Instance naiveInstance) {
		throw new IllegalStateException(getClass().getName());
	}
	public Instance getInstance(
		StateMachine stateMachine,
		PersistenceCapableInternal pcInternal) {
		throw new IllegalStateException(getClass().getName());
	}
	
	public void unregisterInstance(
	StateMachine stateMachine,
	PersistenceCapableInternal pcInternal) {
		throw new IllegalStateException(getClass().getName());
	}
	

	/**
	 * Casts the machine user object without a check. Once Closed has cleared that object this
	 * returns null, and the helpers below then fail with NullPointerException.
	 */
	PersistenceManagerUserObject getPersistenceManagerUserObject(StateMachine stateMachine)
	{
		return (PersistenceManagerUserObject) stateMachine.getMachineUserObject();
	}
	
	/**
	 * These helpers never throw IllegalStateException: they read the user object whatever the
	 * state. Closing uses this one to find the connection URL to release.
	 */
	public PersistenceManagerProperties getPersistenceManagerProperties(StateMachine stateMachine)
	{
		return getPersistenceManagerUserObject(stateMachine).getPersistenceManagerProperties();
	}
	
	/**
	 * Public default that reads the factory directly. Inactive and
	 * CheckPlugableImplementationProvided override it to advance the machine first, so this
	 * default answers only in states without such an override.
	 */
	public StateManagerFactory getStateManagerFactory(StateMachine stateMachine) {
		return getPersistenceManagerUserObject(stateMachine).getStateManagerFactory();
	}
	
	/**
	 * Raw access to the stored connection, used by Closing.close to close and release it without
	 * any state check.
	 */
	Object getConnectionInternal(StateMachine stateMachine) {
		return getPersistenceManagerUserObject(stateMachine).getConnection();
	}
	
	/**
	 * Only stores the connection in the user object; ConnectionManager's counts are not changed.
	 */
	void setConnectionInternal(StateMachine stateMachine, Object connection) {
		getPersistenceManagerUserObject(stateMachine).setConnection(connection);
	}

}
