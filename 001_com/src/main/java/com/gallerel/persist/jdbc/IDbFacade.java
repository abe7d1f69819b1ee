package com.gallerel.persist.jdbc;

import com.gallerel.persist.jdbc.metadata.ConnectionMap;
import com.gallerel.persist.jdbc.metadata.PersistenceMap;
import com.gallerel.persist.jdbc.runtime.ITransactionState;

import java.util.Collection;

/**
 * The main class to interact with when
 * persisting objects into the Db. Example:
 *
 *
 * <code>
 *   IDbFacade db = DbFactory.getFacade();
 *
 * </code>
 *
 * Transactions are obtained using
 * <code> db.getTransaction </code>.
 */

public interface IDbFacade {

    /**
     * Adds the map to the shared PersistenceManager, not only to this facade.
     */
    public void register(PersistenceMap map)
	throws JdbcException;

    /**
     * The returned transaction is also registered as a listener on this facade.
     */
    public ITransaction getTransaction(Collection states)
	throws JdbcException;
    
    public ITransaction getTransaction(ITransactionState state)
	throws JdbcException;

    
    public boolean isUp() throws JdbcException;
	public void addDbListener(IDbListener listener);

    public void removeDbListener(IDbListener listener);
    
    public ConnectionMap getConnectionMap();
}
