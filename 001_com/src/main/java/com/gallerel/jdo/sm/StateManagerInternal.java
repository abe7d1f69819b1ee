package com.gallerel.jdo.sm;

import com.gallerel.jdo.extent.iterator.IteratorState;
import com.gallerel.jdo.instance.Instance;
import com.gallerel.jdo.pm.PersistenceManagerInternal;
import com.gallerel.jdo.query.Detail;
import com.gallerel.jdo.query.parser.Node;
import com.gallerel.jdo.transaction.SynchronizationInternal;

import java.util.Map;

import javax.jdo.spi.PersistenceCapable;
import javax.jdo.spi.StateManager;

/**
 * Joins the JDO StateManager contract with transaction synchronization so one object serves both
 * roles.
 */
public interface StateManagerInternal extends StateManager, SynchronizationInternal
{
	/**
	 * sets the class that implements this pc interface
	 * @param pcClass the pc class
	 */
    void setPersistenceCapableClass(Class pcClass);

    /**
     * Returns whether the primary key is a composite primary key.
     * @see #setPersistenceCapableClass(Class pcClass)
     */
    boolean hasCompositeKey(PersistenceCapable pc);

    /**
     * Marks the instance as persistent and adds it to the cache
     * Does nothing if the instance is already persistent
     * @param localPC the PersistenceCapable
     * @param backPC the PersistenceCapable that implements the instance
     */
    void makePersistent(PersistenceCapable localPC,Instance backPC);

    void close();

    PersistenceManagerInternal getPersistenceManagerInternal();

    /**
     * Method getObjectById. Get Object.
     * @param key Serializable primary key.
     * @param validate boolean
     * @return Object or null.
     */
    Object getObjectById(Object key,boolean validate);

    /**
     * Executes a parsed query without parameters.
     */
    public Object execute(Detail parsed, Node nodes);
    /**
     * Executes a parsed query with one parameter.
     */
    public Object execute(Detail parsed, Node nodes, Object arg);
    /**
     * Executes a parsed query with two parameters.
     */
    public Object execute(Detail parsed, Node nodes, Object arg1,Object arg2);
    /**
     * Executes a parsed query with three parameters.
     */
    public Object execute(Detail parsed, Node nodes, Object arg1,Object arg2,Object arg3);
    /**
     * Executes a parsed query with parameters given in a map.
     */
    public Object execute(Detail parsed, Node nodes, Map map);
    /**
     * Executes a parsed query with parameters given in an array.
     */
    public Object execute(Detail parsed, Node nodes, Object[] array);

    /**
     * Get an iterator over a class's extent.
     *
     * @param pcc The <code>Class</code> whose instances
     * are to be accessed.
     * @param subclasses Whether to also return instances of descendent types.
     * @return Iterator over result objects.
     */
    IteratorState getExtentIterator(Class pcc, boolean subclasses);

    /**
     * Request the removal of a JDO instance from the datastore.
     *
     * @param pc The PersistenceCapable instance to remove.
     */
    void deletePersistent(PersistenceCapable pc);


}
