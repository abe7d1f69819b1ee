package com.gallerel.persist.jdbc.runtime;

import com.gallerel.persist.jdbc.IDbFacade;
import com.gallerel.persist.jdbc.JdbcException;
import com.gallerel.persist.jdbc.MetadataJdbcException;
import com.gallerel.persist.jdbc.SqlRuntimeJdbcException;
import com.gallerel.persist.jdbc.metadata.ConnectionMap;

import java.util.ArrayList;
import java.util.Iterator;

import org.apache.log4j.Category;

/**
 * This object manages a pool of connections to a datasource.
 */
public class ConnectionPool 
{



	private ArrayList _pool = null;
	

	private ConnectionMap _map = null;
	
	
	//reference to the db control
	private IDbFacade _db = null;
	

	//work variables
	private short _lowMark = 0;
    /**
     * Unused in the shown code; the pool's upper bound comes from the ConnectionMap.
     */
    private short _highMark = 10;
	
	
		
	protected static Category _logger = Category.getInstance("com.gallerel.persist.jdbc");
	
	
	public ConnectionPool(ConnectionMap map, IDbFacade db)
	throws JdbcException
	{
			
		_pool = new ArrayList();
		
		_map = map;
		_db = db;
			
		//add and connect to the initial amount
		add (_map.getConnPoolLowMark());
	
	}
	
	
	
	/**
	 * Get a connection from the pool
	 */
	public Connection getConnection()
	throws JdbcException
	{
			return get();
	}
	

	/** Close all connections
	 * to the database. This should be done to clean up.
	 *
	 */
	public void closeAllConnections()
	throws JdbcException
	{
	
			_logger.debug("Closing remaining connections. ");
		
			Connection conn = null;
	
			//Close all the connections in the pool
			while (!_pool.isEmpty()) {
	
					conn = (Connection) _pool.remove(0);
	
					if (conn != null) {
	
							conn.disconnect();
					}
			}
			
		
			_logger.debug("Pool closed.");
	}
	

	
	synchronized void remove(Connection conn)
	{
		_pool.remove(conn);
		conn.setInUse(false);
	}
	
	private synchronized void add(int count)
	throws JdbcException
	{

			// The limit covers pooled connections only; connections handed out are no longer in
			// the list.
			if (_pool.size() + count > _map.getConnPoolHighMark() ) {

				// With a high mark of 10 and 8 pooled, add(3) fails and opens nothing.
				throw new MetadataJdbcException("Trying to start more connections than is allowed. Max pool size is '"+_map.getConnPoolHighMark()+"'.");
			}


			//open up the requested amount of connections to the datasource
			for (int idx=0; idx<count ; idx++) {

					_pool.add(new Connection(_map, this));
			}

	}
	
	
	
	/**
	  * Get a connection from the pool, optionally
	  * make a new connection if none are available
	  * and no more than the max are queued up.
	  */
	private synchronized Connection get()
	throws JdbcException
	{
		
		try {
				
			Connection conn = null;
			int sz = _pool.size();
		
			// An empty pool always opens one new connection instead of waiting.
			if ( sz == 0 ) {
		
				add(1);	
			}


			while ( conn == null ) {

				if ( _pool.isEmpty() ) {

					add(1);
				}

				// Always takes the oldest entry, so returned connections are reused in FIFO order.
				conn = (Connection) _pool.get(0);
		
				if (conn == null) {
	
					// _lowMark is 0, so this adds nothing.
					add (_lowMark);
					
				} else {
				
						//mark and return this connection
						remove(conn);
						// A closed underlying connection is dropped and the loop tries the next
						// entry.
						if ( conn.get_java_sql_Connection().isClosed() ) {

								conn = null;
						}
				}
			}
			
			// Set after remove(), which had reset the flag to false.
			conn.setInUse(true);
				
            _logger.debug("Getting connection from pool: "+ conn);
                    
			return conn;

			
		} catch (JdbcException je) {

			throw je;

		} catch (Throwable t) {
		
			throw new SqlRuntimeJdbcException ((short) 0, t);
		}
	}
	
	
	
	/**
	  * A connection object can/should return their connections
	  * to the pool once they are done with any operations.
	  * This provides for connection reuse and prevents the
	  * error of just 'starting' connections and not closing
	  * them.
	  */
	public synchronized void returnToPool(Connection conn)
	throws JdbcException
	{
		
		// Nothing stops the same connection being added twice.
		conn.setInUse(false);
		_pool.add(conn);
		
	}
	
	
	/** 
	  * @return Iterator of Connection objects.
	  */
	public synchronized Iterator getAllConnections()
	throws JdbcException
	{
		// Iterates the live list; modifying the pool during iteration fails once the lock is
		// released.
		return _pool.iterator();
	}
}
