package com.gallerel.jdo.pm.state;

import com.gallerel.jdo.extent.ExtentProxyFactory;
import com.gallerel.jdo.instance.Instance;
import com.gallerel.jdo.instance.InstanceProxyFactorySingleton;
import com.gallerel.jdo.pc.ObjectIdInternal;
import com.gallerel.jdo.pc.PersistenceCapableInternal;
import com.gallerel.jdo.pm.PersistenceManagerInternal;
import com.gallerel.jdo.pm.PersistenceManagerProperties;
import com.gallerel.jdo.query.QueryProxyFactory;
import com.gallerel.jdo.sm.StateManagerInternal;
import com.gallerel.jdo.transaction.SynchronizationInternal;
import com.gallerel.jdo.util.StateMachine;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Collection;
import java.util.Map;
import java.util.NoSuchElementException;

import javax.jdo.Extent;
import javax.jdo.JDOFatalDataStoreException;
import javax.jdo.JDOFatalUserException;
import javax.jdo.JDOUserException;
import javax.jdo.Query;
import javax.jdo.Transaction;
import javax.transaction.Status;

/**
 * Working state of a persistence manager: the collaborators are in place, the datastore
 * connection is opened on first use, and the manager follows its transaction as a
 * synchronization, so the connection's work is committed or rolled back with it.
 */
public class Active extends BasePersistenceManagerState
{
	/**
	 * The manager registers with its transaction before any instance does, so at completion it
	 * finishes the datastore work before the instances move on.
	 */
	public void onEntry(StateMachine stateMachine)
	{
		getPersistenceManagerUserObject(stateMachine).getTransactionImpl().addSynchronization((SynchronizationInternal)stateMachine);
	}

	public boolean isClosed(StateMachine stateMachine) {
		return false;
	}

	public void close(StateMachine stateMachine)
	{
		// The state changes first, so the second close reaches Closing instead of recursing into
		// this method.
		stateMachine.changeState(ClosingSingleton.getInstance());
		((PersistenceManagerInternal)stateMachine).close();
	}

	public Transaction currentTransaction(StateMachine stateMachine)
	{
		return getPersistenceManagerUserObject(stateMachine).getTransactionImpl();
	}

	public StateManagerInternal getStateManagerImpl(StateMachine stateMachine, Object pc)
	{
		// Keyed by the runtime class, so a subclass gets its own state manager; a null pc throws
		// NullPointerException.
		return getStateManagerImpl(stateMachine, pc.getClass());
	}

	/**
	 * One state manager per persistence-capable class, made by the plugged-in factory on first
	 * use and told its class at once.
	 */
	public StateManagerInternal getStateManagerImpl(StateMachine stateMachine, Class c)
	{
		Map stateManagers = getPersistenceManagerUserObject(stateMachine).getStateManager();
		StateManagerInternal stateManager = (StateManagerInternal)stateManagers.get(c);
		if (stateManager == null)
		{
			stateManager = getStateManagerFactory(stateMachine).create((PersistenceManagerInternal)stateMachine);
			// Stored before setPersistenceCapableClass, so a lookup of the same class during that
			// call finds it instead of creating a second one.
			stateManagers.put(c, stateManager);
			stateManager.setPersistenceCapableClass(c);
		}
		return stateManager;
	}

	/**
	 * Opens the manager's JDBC connection from its properties on first use and counts it with the
	 * connection manager, which Closing balances.
	 */
	public Object getConnection(StateMachine stateMachine)
	{
		if (getConnectionInternal(stateMachine) == null)
		{
			PersistenceManagerProperties properties = getPersistenceManagerProperties(stateMachine);
			try {
				if (properties.getConnectionDriverName() != null)
				{
					// Loading the driver class lets it register with DriverManager before the URL
					// is resolved.
					Class.forName(properties.getConnectionDriverName());
				}
				Connection connection = DriverManager.getConnection(
					properties.getConnectionURL(),
					properties.getConnectionUserName(),
					properties.getConnectionPassword());
				// afterBegin ran while no connection existed, so a connection opened inside a
				// transaction must leave auto-commit itself.
				if (currentTransaction(stateMachine).isActive())
				{
					connection.setAutoCommit(false);
				}
				setConnectionInternal(stateMachine, connection);
				ConnectionManagerSingleton.getInstance().newConnection(properties.getConnectionURL());
			} catch (ClassNotFoundException ex) {
				// A missing driver class is a configuration error, hence a fatal user exception.
				throw new JDOFatalUserException(ex.getMessage(), ex);
			} catch (SQLException ex) {
				throw new JDOFatalDataStoreException(ex.getMessage(), new Exception[]{ex});
			}
		}
		return getConnectionInternal(stateMachine);
	}

	public void afterBegin(StateMachine stateMachine)
	{
		// Only affects an open connection; one opened later in the transaction turns auto-commit
		// off itself.
		setAutoCommit(stateMachine, false);
	}

	/**
	 * The manager is the first synchronization, so a commit reaches the datastore before the
	 * instances leave their transactional states; afterwards the manager registers again for the
	 * next transaction.
	 */
	public void afterCompletion(StateMachine stateMachine, int status)
	{
		Object connection = getConnectionInternal(stateMachine);
		// With no connection opened there is nothing to commit or roll back.
		if (connection instanceof Connection)
		{
			try {
				// Any status other than committed, including unknown ones, rolls back.
				if (status == Status.STATUS_COMMITTED)
				{
					((Connection)connection).commit();
				}
				else
				{
					((Connection)connection).rollback();
				}
			} catch (SQLException ex) {
				throw new JDOFatalDataStoreException(ex.getMessage(), new Exception[]{ex});
			}
		}
		// Back to auto-commit, so work outside a transaction is committed statement by statement.
		setAutoCommit(stateMachine, true);
		getPersistenceManagerUserObject(stateMachine).getTransactionImpl().addSynchronization((SynchronizationInternal)stateMachine);
	}

	void setAutoCommit(StateMachine stateMachine, boolean autoCommit)
	{
		Object connection = getConnectionInternal(stateMachine);
		// Skipped while no connection is open.
		if (connection instanceof Connection)
		{
			try {
				((Connection)connection).setAutoCommit(autoCommit);
			} catch (SQLException ex) {
				throw new JDOFatalDataStoreException(ex.getMessage(), new Exception[]{ex});
			}
		}
	}

	PersistenceCapableInternal toPersistenceCapable(Object pc)
	{
		if (!(pc instanceof PersistenceCapableInternal))
		{
			// A null argument is reported as "null" in the message rather than raising
			// NullPointerException.
			throw new JDOUserException("not persistence capable: " + (pc == null ? null : pc.getClass().getName()));
		}
		return (PersistenceCapableInternal)pc;
	}

	/**
	 * A new instance gets its class's state manager and a life-cycle machine that starts
	 * transient; making that machine persistent inserts the row.
	 */
	public void makePersistent(StateMachine stateMachine, Object pc)
	{
		PersistenceCapableInternal pcInternal = toPersistenceCapable(pc);
		Instance instance = (Instance)pcInternal.jdoIonaGetInstance();
		// Only an object without a machine gets one and its class's state manager; a managed
		// object reuses its machine.
		if (instance == null)
		{
			StateManagerInternal stateManager = getStateManagerImpl(stateMachine, pc.getClass());
			instance = InstanceProxyFactorySingleton.getInstance().create(pcInternal);
			pcInternal.jdoReplaceStateManager(stateManager);
		}
		// Called for new and already managed objects alike; the machine decides what a repeat call
		// does.
		instance.makePersistent();
	}

	public void makePersistentAll(StateMachine stateMachine, Object[] pcs)
	{
		// Stops at the first failure; objects before it have already been made persistent.
		for (int i = 0; i < pcs.length; i++)
		{
			makePersistent(stateMachine, pcs[i]);
		}
	}

	public void makePersistentAll(StateMachine stateMachine, Collection pcs)
	{
		// toArray takes a snapshot, so later changes to the collection do not affect the loop.
		makePersistentAll(stateMachine, pcs.toArray());
	}

	/**
	 * The class's state manager removes the row (and cascades); the instance's machine records the
	 * deletion for the transaction.
	 */
	public void deletePersistent(StateMachine stateMachine, Object pc)
	{
		// A null pc throws NullPointerException from getClass before toPersistenceCapable can
		// report it.
		getStateManagerImpl(stateMachine, pc.getClass()).deletePersistent(toPersistenceCapable(pc));
	}

	public void deletePersistentAll(StateMachine stateMachine, Object[] pcs)
	{
		for (int i = 0; i < pcs.length; i++)
		{
			deletePersistent(stateMachine, pcs[i]);
		}
	}

	public void deletePersistentAll(StateMachine stateMachine, Collection pcs)
	{
		deletePersistentAll(stateMachine, pcs.toArray());
	}

	public Object getObjectId(StateMachine stateMachine, Object pc)
	{
		return getStateManagerImpl(stateMachine, pc.getClass()).getObjectId(toPersistenceCapable(pc));
	}

	/**
	 * Object ids carry their class, which picks the state manager that makes the hollow instance.
	 */
	public Object getObjectById(StateMachine stateMachine, Object oid, boolean validate)
	{
		// Also rejects null.
		if (!(oid instanceof ObjectIdInternal))
		{
			throw new JDOUserException("not an object id of this implementation: " + oid);
		}
		ObjectIdInternal objectId = (ObjectIdInternal)oid;
		// The class only picks the state manager; the key alone identifies the row.
		return getStateManagerImpl(stateMachine, objectId.getPersistenceCapableClass()).getObjectById(objectId.getKey(), validate);
	}

	public Extent getExtent(StateMachine stateMachine, Class persistenceCapableClass, boolean subclasses)
	{
		return ExtentProxyFactory.getInstance(persistenceCapableClass, subclasses, (PersistenceManagerInternal)stateMachine);
	}

	public Query newQuery(StateMachine stateMachine, Extent cln, String filter)
	{
		return QueryProxyFactory.getInstance(cln, filter, (PersistenceManagerInternal)stateMachine);
	}

	public Query newQuery(StateMachine stateMachine, Extent cln)
	{
		return QueryProxyFactory.getInstance(cln, (PersistenceManagerInternal)stateMachine);
	}

	public Query newQuery(StateMachine stateMachine, Class cls)
	{
		// Queries built from a class always include its subclasses.
		return newQuery(stateMachine, getExtent(stateMachine, cls, true));
	}

	public Query newQuery(StateMachine stateMachine, Class cls, String filter)
	{
		return newQuery(stateMachine, getExtent(stateMachine, cls, true), filter);
	}

	public void registerInstance(StateMachine stateMachine, PersistenceCapableInternal pcInternal, Instance naiveInstance)
	{
		// A second call replaces the machine bound earlier.
		pcInternal.jdoIonaSetInstance(naiveInstance);
	}

	/**
	 * An instance this manager does not manage raises NoSuchElementException, which the state
	 * managers read as "not persistent".
	 */
	public Instance getInstance(StateMachine stateMachine, PersistenceCapableInternal pcInternal)
	{
		Instance instance = (Instance)pcInternal.jdoIonaGetInstance();
		if (instance == null)
		{
			throw new NoSuchElementException(pcInternal.getClass().getName());
		}
		return instance;
	}

	public void unregisterInstance(StateMachine stateMachine, PersistenceCapableInternal pcInternal)
	{
		// Afterwards getInstance throws and makePersistent treats the object as new.
		pcInternal.jdoIonaSetInstance(null);
	}

	public void setUserObject(StateMachine stateMachine, Object o) {
		getPersistenceManagerUserObject(stateMachine).setUserObject(o);
	}

	public Object getUserObject(StateMachine stateMachine) {
		return getPersistenceManagerUserObject(stateMachine).getUserObject();
	}

	public void setMultithreaded(StateMachine stateMachine, boolean flag) {
		getPersistenceManagerUserObject(stateMachine).setMultithreaded(flag);
	}

	public boolean getMultithreaded(StateMachine stateMachine) {
		return getPersistenceManagerUserObject(stateMachine).getMultithreaded();
	}

	public void setIgnoreCache(StateMachine stateMachine, boolean flag) {
		getPersistenceManagerUserObject(stateMachine).setIgnoreCache(flag);
	}

	public boolean getIgnoreCache(StateMachine stateMachine) {
		return getPersistenceManagerUserObject(stateMachine).getIgnoreCache();
	}
}
