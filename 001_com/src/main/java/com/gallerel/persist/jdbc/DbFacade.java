/*
 * Serves one ConnectionMap: it builds a ConnectionPool from the map, hands out transactions built
 * on pooled connections, and keeps a list of listeners. startup() connects one pooled connection
 * and sets _up. shutdown() runs only while _up is true: it sends a SHUTDOWN event to every
 * listener, closes all pooled connections, connects to the driver URL with the shutdown attributes
 * appended, and then clears _up. Each transaction from getTransaction is added as a listener, so
 * it hears that event. startup, shutdown and the listener add and remove methods synchronize on
 * the instance.
 */
package com.gallerel.persist.jdbc;

import com.gallerel.persist.jdbc.metadata.ConnectionMap;
import com.gallerel.persist.jdbc.metadata.PersistenceManager;
import com.gallerel.persist.jdbc.metadata.PersistenceMap;
import com.gallerel.persist.jdbc.runtime.Connection;
import com.gallerel.persist.jdbc.runtime.ConnectionPool;
import com.gallerel.persist.jdbc.runtime.ITransactionState;
import com.gallerel.persist.jdbc.runtime.TransactionFactory;

import java.sql.Driver;
import java.sql.DriverManager;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

import org.apache.log4j.Category;

public class DbFacade implements IDbFacadeAdmin {
    private ConnectionPool _connPool = null;
    private ConnectionMap _connMap = null;
    private boolean _up = false;

    private ArrayList _listeners = null;


    protected static Category _logger = Category.getInstance("com.gallerel.persist.jdbc");

    /**
     * Package-private; DbFactory creates these and caches one per ConnectionMap.
     */
    DbFacade(ConnectionMap cm) throws JdbcException {
        _listeners = new ArrayList();
        _connMap = cm;
        _connPool = new ConnectionPool(cm, this);

    }

    public void register(PersistenceMap map) 
	throws JdbcException {
	PersistenceManager.addPersistenceMap(map);
    }

    public ITransaction getTransaction(Collection states) 
	throws JdbcException {
	ITransaction trans = null;
	trans = 
	    TransactionFactory.createTransaction(_connPool.getConnection(),
						 states);
	// An ITransaction is an IDbListener, so registering it means shutdown() will notify it;
	// addDbListener skips an equal listener that is already present.
	addDbListener(trans);
	return trans;
    }

  

    public ITransaction getTransaction(ITransactionState state) 
	throws JdbcException {
	// Wraps the single state in a one-element list and delegates to the Collection overload.
	return getTransaction(Arrays.asList(new ITransactionState[] { state })) ;
    }

    public synchronized void shutdown() throws JdbcException {
	// Calling shutdown while not up does nothing, so a second call is harmless.
	if (_up) {  
	    /*
	     * Notify interested parties that we are shutting 
	     * down.
	     */
	    Iterator it = _listeners.iterator();
	    DbEvent dbe = new DbEvent(this, IConstants.SHUTDOWN);
	    IDbListener listener = null;
	    while (it.hasNext()) {
		listener = (IDbListener) it.next();
		// A failing listener is logged at info level as a DISCONNECT_ERROR, and the loop goes on
		// to the remaining listeners.
		try {
		    listener.notify(dbe);
		} catch (Throwable t) {
		    _logger.info("Exception notifying IDbListener of db shutdown. - " +
				       new PersistenceJdbcException(IConstants.DISCONNECT_ERROR, 
								    t).toString() );
		    
		}
	    }
	    /*
	     * Close all the connections in the pool.
	     */
	    _connPool.closeAllConnections();
	    // A failed driver-level shutdown is only logged at debug level, so _up is still cleared
	    // afterwards.
	    try {
		shutdown_db();
	    }
	    catch(Throwable t) {
		_logger.debug("Shutdown exc:" + t.getMessage());
	    }
	    _logger.debug("db connection shutdown complete");
	
	    _up = false;
	}
    }

    private void shutdown_db() throws JdbcException {
	try {
	    String drStr = _connMap.getDriverName();
	    // The IllegalArgumentException thrown here is caught by the Throwable handler below and
	    // rethrown as a JdbcException with SHUTDOWN_ERROR.
	    if (drStr == null ||
		drStr.length() == 0 ) {
		throw new IllegalArgumentException("Missing jdbc driver name");
	    }
	    Class c = Class.forName(drStr);
	    if (c == null) {
		throw new JdbcException("Unable to load class '" +
					drStr + "'");
	    }
	    Driver d = (Driver) c.newInstance();	
	    // The shutdown URL is the connection URL, a semicolon, and the shutdown attributes; for
	    // example, url "jdbc:x:db" with attributes "shutdown=true" gives
	    // "jdbc:x:db;shutdown=true".
	    String shut_url  = _connMap.getUrl() + ";" + 
		_connMap.getShutdownAttributes();
	    DriverManager.getConnection(shut_url);
	} catch (JdbcException je) {
	    throw je;	
	}
	catch(Throwable t) {
	    throw new JdbcException(IConstants.SHUTDOWN_ERROR, t);
	}
	return;
    }
    public synchronized void startup() throws JdbcException {
	if (!_up) {

	    // If getConnection or connect throws, the exception propagates before _up is set, so a
	    // later startup() tries again.
	    Connection co = _connPool.getConnection();
	    co.connect();
	    _logger.debug("db connection startup complete" + co);
	    _up = true;
	} else {
	    _logger.debug("startup() called on a running db system.");
	}


    }

    public boolean isUp() throws JdbcException {

	if (_up) {
	}
	return _up;
    }

    public synchronized void addDbListener(IDbListener listener) {
	// Containment uses equals, which keeps the list free of duplicate listeners.
	if (!_listeners.contains(listener)) {
	    _listeners.add(listener);
	}
    }

    public synchronized void removeDbListener(IDbListener listener) {
	if (_listeners.contains(listener)) {
	    _listeners.remove(listener);
	}
    }

    public ConnectionMap getConnectionMap() {
	return _connMap;
    }

}
