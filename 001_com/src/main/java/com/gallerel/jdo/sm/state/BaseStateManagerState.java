/*
 * Default state for the state manager's state machine, where every operation takes the
 * StateMachine as its first argument. All operations except the three helpers throw
 * IllegalStateException, with the concrete state's class name as the message. A concrete state
 * overrides only the operations it allows, so anything it does not handle fails at once. The
 * helpers reach the machine's user object, cast to StateManagerUserObject, and through it the
 * internal persistence manager. That is how subclasses share per-machine data while this class
 * holds no fields.
 */
package com.gallerel.jdo.sm.state;

import com.gallerel.jdo.extent.iterator.IteratorState;
import com.gallerel.jdo.instance.Instance;
import com.gallerel.jdo.pm.PersistenceManagerInternal;
import com.gallerel.jdo.query.Detail;
import com.gallerel.jdo.query.parser.Node;
import com.gallerel.jdo.sm.StateManagerUserObject;
import com.gallerel.jdo.util.BaseSingletonState;
import com.gallerel.jdo.util.StateMachine;

import java.util.Map;

import javax.jdo.PersistenceManager;
import javax.jdo.spi.PersistenceCapable;
import javax.jdo.spi.StateManager;

/**
 * Carries no fields, so a single state instance, like the shared Unconfigured one, can be used by
 * several machines; anything per machine must be read through sm.
 */
public class BaseStateManagerState extends BaseSingletonState
{
	/**
	 * Reports the concrete subclass name, the same text every failing operation uses as its
	 * exception message.
	 */
	public String toString(StateMachine sm)
	{
		return getClass().getName();
	}

	/**
	 * Casts the machine's user object; throws ClassCastException if the machine holds some other
	 * type, and returns null when the user object is null.
	 */
	public StateManagerUserObject getStateManagerUserObject (StateMachine sm)
	{
		return (StateManagerUserObject)sm.getMachineUserObject();
	}
	
	/**
	 * Reaches the persistence manager through the user object, so it fails with
	 * NullPointerException when the machine's user object is null.
	 */
	public PersistenceManagerInternal getPersistenceManagerInternal (StateMachine sm)
	{
		return getStateManagerUserObject(sm).getPersistenceManagerInternal(); 
	}

	/**
	 * Every operation from here on throws IllegalStateException naming the current state class;
	 * for example, calling isDirty while the machine is in Unconfigured fails with the message
	 * com.gallerel.jdo.sm.jdbc.Unconfigured.
	 */
	public boolean hasCompositeKey(StateMachine sm, Object pc)
	{
		throw new IllegalStateException(getClass().getName());
	}

	public void setPersistenceCapableClass (StateMachine sm, Class persistenceCapableClass)
	{
		throw new IllegalStateException(getClass().getName());
	}
	
	/**
	 * Transaction lifecycle callbacks; the completion status is passed to an overriding state
	 * untouched.
	 */
	public void afterBegin(StateMachine sm)
	{
		throw new IllegalStateException(getClass().getName());
	}

	public void beforeCompletion(StateMachine sm)
	{
		throw new IllegalStateException(getClass().getName());
	}

	public void afterCompletion(StateMachine sm, int status)
	{
		throw new IllegalStateException(getClass().getName());
	}

	public void makePersistent (StateMachine sm, PersistenceCapable instance, Instance state)
	{ 
		throw new IllegalStateException(getClass().getName());
	}

	/**
	 * Lookup by identity; Unconfigured does not override it, so it throws in that state too.
	 */
	public Object getObjectById(StateMachine sm, Object id, boolean validate)
	{ 
		throw new IllegalStateException(getClass().getName());
	}

	/**
	 * Unconfigured overrides close to move to a Closing state; any state that does not override it
	 * rejects closing.
	 */
	public void close (StateMachine sm)
	{ 
		throw new IllegalStateException(getClass().getName());
	}

	/**
	 * The callbacks from here to getTransactionalObjectId mirror javax.jdo.spi.StateManager
	 * methods with the StateMachine prepended, so a state manager can hand each enhanced-class
	 * callback to its current state.
	 */
	public byte replacingFlags(StateMachine sm, PersistenceCapable instance)
	{ 
		throw new IllegalStateException(getClass().getName());
	}

	/**
	 * currentSM is the state manager the instance holds now; the base gives no replacement and
	 * throws.
	 */
	public StateManager replacingStateManager(StateMachine sm, PersistenceCapable instance, StateManager currentSM)
	{ 
		throw new IllegalStateException(getClass().getName());
	}

	/**
	 * The life-cycle queries isDirty through isDeleted have no default answer: a state that does
	 * not override them throws instead of returning false.
	 */
	public boolean isDirty (StateMachine sm, PersistenceCapable instance)
	{
		throw new IllegalStateException(getClass().getName());
	}
	public boolean isTransactional (StateMachine sm, PersistenceCapable instance)
	{
		throw new IllegalStateException(getClass().getName());
	}
	public boolean isPersistent (StateMachine sm, PersistenceCapable instance)
	{
		throw new IllegalStateException(getClass().getName());
	}
	public boolean isNew (StateMachine sm, PersistenceCapable instance)
	{
		throw new IllegalStateException(getClass().getName());
	}
	public boolean isDeleted (StateMachine sm, PersistenceCapable instance)
	{
		throw new IllegalStateException(getClass().getName());
	}

	/**
	 * Takes the instance even though the helpers above need only sm, matching the StateManager
	 * callback signature.
	 */
	public PersistenceManager getPersistenceManager (StateMachine sm, PersistenceCapable instance) 
	{
		throw new IllegalStateException(getClass().getName());
	}

	/**
	 * Identifies the field by name, unlike the field numbers used by the accessors below.
	 */
	public void makeDirty (StateMachine sm, PersistenceCapable instance, String fieldName)
	{ 
		throw new IllegalStateException(getClass().getName());
	}

	public Object getObjectId (StateMachine sm, PersistenceCapable instance)
	{ 
		throw new IllegalStateException(getClass().getName());
	}

	public Object getTransactionalObjectId(StateMachine sm, PersistenceCapable instance)
	{ 
		throw new IllegalStateException(getClass().getName());
	}

	public boolean isLoaded(StateMachine sm, PersistenceCapable instance, int fieldNumber)
	{
		throw new IllegalStateException(getClass().getName());
	}
	
	public void preSerialize(StateMachine sm, PersistenceCapable instance)
	{
		throw new IllegalStateException(getClass().getName());
	}
	 
	/**
	 * Field getters receive the value the instance currently holds as oldValue, as in the JDO
	 * StateManager get callbacks, and must return the value to use; there is one method per
	 * primitive type plus String and Object.
	 */
	public boolean getBooleanField(StateMachine sm, PersistenceCapable instance, int fieldNumber, boolean oldValue)
	{ 
		throw new IllegalStateException(getClass().getName());
	}

	public char getCharField(StateMachine sm, PersistenceCapable instance, int fieldNumber, char oldValue)
	{ 
		throw new IllegalStateException(getClass().getName());
	}

	public byte getByteField(StateMachine sm, PersistenceCapable instance, int fieldNumber, byte oldValue)
	{ 
		throw new IllegalStateException(getClass().getName());
	}

	public short getShortField(StateMachine sm, PersistenceCapable instance, int fieldNumber, short oldValue)
	{ 
		throw new IllegalStateException(getClass().getName());
	}

	/**
	 * For example, Unconfigured overrides getIntField, so an int read in that state configures and
	 * forwards, while getLongField still lands here and throws.
	 */
	public int getIntField(StateMachine sm, PersistenceCapable instance, int fieldNumber, int oldValue)
	{ 
		throw new IllegalStateException(getClass().getName());
	}

	public long getLongField(StateMachine sm, PersistenceCapable instance, int fieldNumber, long oldValue)
	{ 
		throw new IllegalStateException(getClass().getName());
	}

	public float getFloatField(StateMachine sm, PersistenceCapable instance, int fieldNumber, float oldValue)
	{ 
		throw new IllegalStateException(getClass().getName());
	}

	public double getDoubleField(StateMachine sm, PersistenceCapable instance, int fieldNumber, double oldValue)
	{ 
		throw new IllegalStateException(getClass().getName());
	}

	public String getStringField(StateMachine sm, PersistenceCapable instance, int fieldNumber, String oldValue)
	{ 
		throw new IllegalStateException(getClass().getName());
	}

	public Object getObjectField(StateMachine sm, PersistenceCapable instance, int fieldNumber, Object oldValue)
	{ 
		throw new IllegalStateException(getClass().getName());
	}

	/**
	 * Setters receive both the current and the requested value, so an overriding state can compare
	 * them or record the old one.
	 */
	public void setBooleanField(StateMachine sm, PersistenceCapable instance, int fieldNumber, boolean oldValue, boolean newValue)
	{ 
		throw new IllegalStateException(getClass().getName());
	}

	public void setCharField(StateMachine sm, PersistenceCapable instance, int fieldNumber, char oldValue, char newValue)
	{ 
		throw new IllegalStateException(getClass().getName());
	}

	public void setByteField(StateMachine sm, PersistenceCapable instance, int fieldNumber, byte oldValue, byte newValue)
	{ 
		throw new IllegalStateException(getClass().getName());
	}

	public void setShortField(StateMachine sm, PersistenceCapable instance, int fieldNumber, short oldValue, short newValue)
	{ 
		throw new IllegalStateException(getClass().getName());
	}

	public void setIntField(StateMachine sm, PersistenceCapable instance, int fieldNumber, int oldValue, int newValue)
	{ 
		throw new IllegalStateException(getClass().getName());
	}

	public void setLongField(StateMachine sm, PersistenceCapable instance, int fieldNumber, long oldValue, long newValue)
	{ 
		throw new IllegalStateException(getClass().getName());
	}

	public void setFloatField(StateMachine sm, PersistenceCapable instance, int fieldNumber, float oldValue, float newValue)
	{ 
		throw new IllegalStateException(getClass().getName());
	}

	public void setDoubleField(StateMachine sm, PersistenceCapable instance, int fieldNumber, double oldValue, double newValue)
	{ 
		throw new IllegalStateException(getClass().getName());
	}

	public void setStringField(StateMachine sm, PersistenceCapable instance, int fieldNumber, String oldValue, String newValue)
	{ 
		throw new IllegalStateException(getClass().getName());
	}

	public void setObjectField(StateMachine sm, PersistenceCapable instance, int fieldNumber, Object oldValue, Object newValue)
	{ 
		throw new IllegalStateException(getClass().getName());
	}

	/**
	 * The provided-field callbacks deliver the single value the instance reports for fieldNumber,
	 * with no old and new pair.
	 */
	public void providedBooleanField (StateMachine sm, PersistenceCapable instance, int fieldNumber, boolean value)
	{
		throw new IllegalStateException(getClass().getName());
	}
	
	public void providedCharField (StateMachine sm, PersistenceCapable instance, int fieldNumber, char value)
	{
		throw new IllegalStateException(getClass().getName());
	}

	public void providedByteField (StateMachine sm, PersistenceCapable instance, int fieldNumber, byte value)
	{
		throw new IllegalStateException(getClass().getName());
	}

	public void providedShortField (StateMachine sm, PersistenceCapable instance, int fieldNumber, short value)
	{
		throw new IllegalStateException(getClass().getName());
	}

	public void providedIntField (StateMachine sm, PersistenceCapable instance, int fieldNumber, int value)
	{
		throw new IllegalStateException(getClass().getName());
	}

	public void providedLongField (StateMachine sm, PersistenceCapable instance, int fieldNumber, long value)
	{
		throw new IllegalStateException(getClass().getName());
	}

	public void providedFloatField (StateMachine sm, PersistenceCapable instance, int fieldNumber, float value)
	{
		throw new IllegalStateException(getClass().getName());
	}

	public void providedDoubleField (StateMachine sm, PersistenceCapable instance, int fieldNumber, double value)
	{
		throw new IllegalStateException(getClass().getName());
	}

	public void providedStringField (StateMachine sm, PersistenceCapable instance, int fieldNumber, String value)
	{
		throw new IllegalStateException(getClass().getName());
	}

	public void providedObjectField (StateMachine sm, PersistenceCapable instance, int fieldNumber, Object value)
	{
		throw new IllegalStateException(getClass().getName());
	}

	/**
	 * The replacing-field callbacks take no value and must return the one to store in the
	 * instance.
	 */
	public boolean replacingBooleanField (StateMachine sm, PersistenceCapable instance, int fieldNumber)
	{
		throw new IllegalStateException(getClass().getName());
	}
	
	public char replacingCharField (StateMachine sm, PersistenceCapable instance, int fieldNumber)
	{
		throw new IllegalStateException(getClass().getName());
	}
	
	public byte replacingByteField (StateMachine sm, PersistenceCapable instance, int fieldNumber)
	{
		throw new IllegalStateException(getClass().getName());
	}
	
	public short replacingShortField(StateMachine sm, PersistenceCapable instance, int fieldNumber)
	{
		throw new IllegalStateException(getClass().getName());
	}

	public int replacingIntField(StateMachine sm, PersistenceCapable instance, int fieldNumber)
	{
		throw new IllegalStateException(getClass().getName());
	}

	public long replacingLongField(StateMachine sm, PersistenceCapable instance, int fieldNumber)
	{
		throw new IllegalStateException(getClass().getName());
	}

	public float replacingFloatField(StateMachine sm, PersistenceCapable instance, int fieldNumber)
	{
		throw new IllegalStateException(getClass().getName());
	}

	public double replacingDoubleField(StateMachine sm, PersistenceCapable instance, int fieldNumber)
	{
		throw new IllegalStateException(getClass().getName());
	}

	public String replacingStringField(StateMachine sm, PersistenceCapable instance, int fieldNumber)
	{
		throw new IllegalStateException(getClass().getName());
	}

	public Object replacingObjectField(StateMachine sm, PersistenceCapable instance, int fieldNumber)
	{
		throw new IllegalStateException(getClass().getName());
	}

	/**
	 * Query execution overloads take a query Detail and parsed root Node, plus zero to three
	 * positional Objects, a Map, or an Object[] of variables. Unconfigured treats the positional
	 * ones as stop; skip and stop; or skip, stop and order.
	 */
	public Object execute(StateMachine sm, Detail queryDetail, Node rootNode) 
	{
		throw new IllegalStateException(getClass().getName());
	}
	public Object execute(StateMachine sm, Detail queryDetail, Node rootNode, Object range1) 
	{
		throw new IllegalStateException(getClass().getName());
	}
	public Object execute(StateMachine sm, Detail queryDetail, Node rootNode, Object range1, Object range2) 
	{
		throw new IllegalStateException(getClass().getName());
	}
	public Object execute(StateMachine sm, Detail queryDetail, Node rootNode, Object range1, Object range2, Object range3) 
	{
		throw new IllegalStateException(getClass().getName());
	}
	public Object execute(StateMachine sm, Detail queryDetail, Node rootNode, Map variables) 
	{
		throw new IllegalStateException(getClass().getName());
	}
	public Object execute(StateMachine sm, Detail queryDetail, Node rootNode, Object[] variables) 
	{
		throw new IllegalStateException(getClass().getName());
	}
	
	/**
	 * Extent iteration for candidateClass; throws for either value of subclasses.
	 */
	public IteratorState getExtentIterator(StateMachine sm, Class candidateClass, boolean subclasses)
	{
		throw new IllegalStateException(getClass().getName());
	}

	public void deletePersistent(StateMachine sm, Object instance)
	{
		throw new IllegalStateException(getClass().getName());
	}
}
