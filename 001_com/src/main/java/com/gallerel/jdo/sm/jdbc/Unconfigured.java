/*
 * Starting state of a JDBC-backed state manager, used before any persistent class is attached.
 * Almost every operation that names a class first configures for it. The class comes directly,
 * from the instance's runtime class, or from a query's candidate class. Configuring builds backend
 * detail on the machine's shared user object and moves the machine to the configured singleton
 * state. The same call is then re-issued on the machine as a StateManagerInternal.
 * getPersistenceManager answers without changing state, close moves to a new Closing state, and
 * anything not overridden here keeps the base behaviour of throwing IllegalStateException.
 */
package com.gallerel.jdo.sm.jdbc;

import com.gallerel.jdo.extent.iterator.IteratorState;
import com.gallerel.jdo.instance.Instance;
import com.gallerel.jdo.query.Detail;
import com.gallerel.jdo.query.parser.Node;
import com.gallerel.jdo.sm.StateManagerInternal;
import com.gallerel.jdo.sm.StateManagerUserObject;
import com.gallerel.jdo.sm.state.BaseStateManagerState;
import com.gallerel.jdo.util.State;
import com.gallerel.jdo.util.StateMachine;

import java.sql.Connection;
import java.util.Map;

import javax.jdo.PersistenceManager;
import javax.jdo.spi.PersistenceCapable;

public class Unconfigured extends BaseStateManagerState
{
	
	/**
	 * Stores a new PersistenceCapableDetailImpl, built from the given class and the persistence
	 * manager's connection, on the machine's user object, then returns the configured singleton.
	 * It does not change state itself, so every caller must pass the result to changeState. The
	 * cast throws ClassCastException if that connection is not a java.sql.Connection.
	 */
	State getConfiguredState (StateMachine sm, Class persistenceCapableClass)
	{
		StateManagerUserObject smui = getStateManagerUserObject(sm);
		smui.setBackendUserObject(new PersistenceCapableDetailImpl((Connection)getPersistenceManagerInternal(sm).getConnection(), persistenceCapableClass));
		return ConfiguredSingleton.getInstance();
	}
	
	public void setPersistenceCapableClass (StateMachine sm, Class persistenceCapableClass)
	{
		// Only configures; unlike the other entry points there is no call to forward afterwards.
		sm.changeState(getConfiguredState(sm, persistenceCapableClass));
	}
	
	/**
	 * Configures from the instance's runtime class, so an instance of a subclass is configured for
	 * that subclass, not for a declared superclass.
	 */
	public Object getObjectId (StateMachine sm, PersistenceCapable instance)
	{ 
		sm.changeState(getConfiguredState(sm, instance.getClass()));
		// Re-issued only after changeState, so the configured detail is already on the user object
		// when the call is handled.
		return ((StateManagerInternal)sm).getObjectId(instance);
	}

	public void makePersistent (StateMachine sm, PersistenceCapable instance, Instance state)
	{ 
		sm.changeState(getConfiguredState(sm, instance.getClass()));
		((StateManagerInternal)sm).makePersistent(instance, state);
	}

	/**
	 * Configures from the query's candidate class before forwarding; the overloads below differ
	 * only in the extra arguments, which are passed through unchanged.
	 */
	public Object execute(StateMachine sm, Detail queryDetail, Node rootNode) 
	{
		sm.changeState(getConfiguredState(sm, queryDetail.getCandidateClass()));
		return ((StateManagerInternal)sm).execute(queryDetail, rootNode);
	}

	/**
	 * Overrides the base overload whose single extra position is range1; here it is named stop and
	 * forwarded as is.
	 */
	public Object execute(StateMachine sm, Detail queryDetail, Node rootNode, Object stop) 
	{
		sm.changeState(getConfiguredState(sm, queryDetail.getCandidateClass()));
		return ((StateManagerInternal)sm).execute(queryDetail, rootNode, stop);
	}

	public Object execute(StateMachine sm, Detail queryDetail, Node rootNode, Object skip, Object stop) 
	{
		sm.changeState(getConfiguredState(sm, queryDetail.getCandidateClass()));
		return ((StateManagerInternal)sm).execute(queryDetail, rootNode, skip, stop);
	}
	public Object execute(StateMachine sm, Detail queryDetail, Node rootNode, Object skip, Object stop, Object order) 
	{
		sm.changeState(getConfiguredState(sm, queryDetail.getCandidateClass()));
		return ((StateManagerInternal)sm).execute(queryDetail, rootNode, skip, stop, order);
	}
	
	/**
	 * The Map and Object[] variable overloads are separate signatures; both forward the variables
	 * untouched.
	 */
	public Object execute(StateMachine sm, Detail queryDetail, Node rootNode, Map variables) 
	{
		sm.changeState(getConfiguredState(sm, queryDetail.getCandidateClass()));
		return ((StateManagerInternal)sm).execute(queryDetail, rootNode, variables);
	}
	public Object execute(StateMachine sm, Detail queryDetail, Node rootNode, Object[] variables) 
	{
		sm.changeState(getConfiguredState(sm, queryDetail.getCandidateClass()));
		return ((StateManagerInternal)sm).execute(queryDetail, rootNode, variables);
	}
	  
	/**
	 * Only the int, float, String and Object accessors are overridden here, so the boolean, char,
	 * byte, short, long and double getters still throw IllegalStateException in this state.
	 */
	public int getIntField(StateMachine sm, PersistenceCapable instance, int fieldNumber, int oldValue)
	{ 
		sm.changeState(getConfiguredState(sm, instance.getClass()));
		return ((StateManagerInternal)sm).getIntField(instance, fieldNumber, oldValue);
	}
	
	public float getFloatField(StateMachine sm, PersistenceCapable instance, int fieldNumber, float oldValue)
	{ 
		sm.changeState(getConfiguredState(sm, instance.getClass()));
		return ((StateManagerInternal)sm).getFloatField(instance, fieldNumber, oldValue);
	}
	
	public Object getObjectField(StateMachine sm, PersistenceCapable instance, int fieldNumber, Object oldValue)
	{ 
		sm.changeState(getConfiguredState(sm, instance.getClass()));
		return ((StateManagerInternal)sm).getObjectField(instance, fieldNumber, oldValue);
	}

	public String getStringField(StateMachine sm, PersistenceCapable instance, int fieldNumber, String oldValue)
	{ 
		sm.changeState(getConfiguredState(sm, instance.getClass()));
		return ((StateManagerInternal)sm).getStringField(instance, fieldNumber, oldValue);
	}
	
	/**
	 * As with the getters, only the int, float, String and Object setters configure and forward;
	 * the other primitive setters throw.
	 */
	public void setStringField(StateMachine sm, PersistenceCapable instance, int fieldNumber, String oldValue, String newValue)
	{ 
		sm.changeState(getConfiguredState(sm, instance.getClass()));
		((StateManagerInternal)sm).setStringField(instance, fieldNumber, oldValue, newValue);
	}
	
	public void setIntField(StateMachine sm, PersistenceCapable instance, int fieldNumber, int oldValue, int newValue)
	{ 
		sm.changeState(getConfiguredState(sm, instance.getClass()));
		((StateManagerInternal)sm).setIntField(instance, fieldNumber, oldValue, newValue);
	}

	public void setFloatField(StateMachine sm, PersistenceCapable instance, int fieldNumber, float oldValue, float newValue)
	{ 
		sm.changeState(getConfiguredState(sm, instance.getClass()));
		((StateManagerInternal)sm).setFloatField(instance, fieldNumber, oldValue, newValue);
	}

	public void setObjectField(StateMachine sm, PersistenceCapable instance, int fieldNumber, Object oldValue, Object newValue)
	{ 
		sm.changeState(getConfiguredState(sm, instance.getClass()));
		((StateManagerInternal)sm).setObjectField(instance, fieldNumber, oldValue, newValue);
	}


	/**
	 * Provided-field callbacks cover the same four types and forward the single value unchanged.
	 */
	public void providedIntField (StateMachine sm, PersistenceCapable instance, int fieldNumber, int value)
	{
		sm.changeState(getConfiguredState(sm, instance.getClass()));
		((StateManagerInternal)sm).providedIntField(instance, fieldNumber, value);
	}

	public void providedFloatField (StateMachine sm, PersistenceCapable instance, int fieldNumber, float value)
	{
		sm.changeState(getConfiguredState(sm, instance.getClass()));
		((StateManagerInternal)sm).providedFloatField(instance, fieldNumber, value);
	}

	public void providedObjectField (StateMachine sm, PersistenceCapable instance, int fieldNumber, Object value)
	{
		sm.changeState(getConfiguredState(sm, instance.getClass()));
		((StateManagerInternal)sm).providedObjectField(instance, fieldNumber, value);
	}

	public void providedStringField (StateMachine sm, PersistenceCapable instance, int fieldNumber, String value)
	{
		sm.changeState(getConfiguredState(sm, instance.getClass()));
		((StateManagerInternal)sm).providedStringField(instance, fieldNumber, value);
	}

	/**
	 * Answers from the user object without configuring, so asking for the persistence manager
	 * never creates backend detail or leaves this state.
	 */
	public PersistenceManager getPersistenceManager (StateMachine sm, PersistenceCapable instance) 
	{
		return getPersistenceManagerInternal(sm);
	}
	
	/**
	 * Configures for the candidate class itself, whatever the value of subclasses.
	 */
	public IteratorState getExtentIterator (StateMachine sm, Class candidateClass, boolean subclasses)
	{
		sm.changeState(getConfiguredState(sm, candidateClass));
		return ((StateManagerInternal)sm).getExtentIterator(candidateClass, subclasses);
	}
	
	public boolean isLoaded(StateMachine sm, PersistenceCapable instance, int fieldNumber)
	{
		sm.changeState(getConfiguredState(sm, instance.getClass()));
		return ((StateManagerInternal)sm).isLoaded(instance, fieldNumber);
	}
	
	public void preSerialize(StateMachine sm, PersistenceCapable instance)
	{
		sm.changeState(getConfiguredState(sm, instance.getClass()));
		((StateManagerInternal)sm).preSerialize(instance);
	}
	
	/**
	 * Creates a fresh Closing state rather than using a shared singleton, and skips configuration
	 * entirely.
	 */
	public void close(StateMachine sm)
	{
		sm.changeState(new Closing());
	}

	/**
	 * Even flag replacement configures first, so the detail for the instance's class exists before
	 * the call is forwarded.
	 */
	public byte replacingFlags(StateMachine sm, PersistenceCapable instance)
	{
		sm.changeState(getConfiguredState(sm, instance.getClass()));
		return ((StateManagerInternal)sm).replacingFlags(instance);
	}

	public void deletePersistent(StateMachine sm, PersistenceCapable instance)
	{
		sm.changeState(getConfiguredState(sm, instance.getClass()));
		((StateManagerInternal)sm).deletePersistent(instance);
	}
}
