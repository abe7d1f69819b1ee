/*
 * Keeps a bounded pool of JDBC connections opened through DriverManager with the jdbc.* settings.
 * It creates the initial connections either at construction or on the first request, and more on
 * demand up to the maximum. getConnection and freeConnection use _connections as a stack under the
 * instance lock: slots from _firstFreeConn up to _connCount hold the free connections, and
 * _connStatus records which connections are out. When the pool is full, getConnection waits for
 * the notify sent by freeConnection. With monitoring on, each thread's gets and frees are traced
 * in a ThreadLocal list, and out-of-order or missing frees are logged with call stacks.
 */
package com.gallerel.security.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Properties;

import org.apache.log4j.Category;

public class JDBCConnectionPool
{

	/**
	 * The constructor rejects a missing or empty driver, connection string or username. The
	 * password must be present but may be empty, and the remaining keys fall back to defaults.
	 */
	public static final String PROP_DRIVER = "jdbc.driverName";
	public static final String PROP_CONN_STR = "jdbc.connStr";
	public static final String PROP_DB_USERNAME = "jdbc.username";
	public static final String PROP_DB_PASSWORD = "jdbc.password";
	public static final String PROP_DB_TIMEOUT = "jdbc.conn.timeout";
	/**
	 * The monitor and startup flags are parsed by IS2Properties.getBoolean, so only yes or true
	 * (any case) switch them on.
	 */
	public static final String PROP_DB_CONN_MONITOR = "jdbc.connMonitor";
	public static final String PROP_DB_CONNECTION_INIT = "jdbc.connectionInit";
	public static final String PROP_DB_CONNECTION_MAX = "jdbc.connectionMax";
	public static final String PROP_INIT_ON_STARTUP = "jdbc.initializeOnStartup";

	/**
	 * Pairs a connection handed to a thread with the trimmed call stack of the getConnection call
	 * that produced it.
	 */
	static class ConnMonitorInfo
	{
        Connection conn;
        String callStack;
        
        /**
         * Built only by addMonitorConn, and compared later in monitorFreeConn by connection
         * equality.
         */
        ConnMonitorInfo(Connection conn, String callStack)
        {
            this.conn = conn;
            this.callStack = callStack;
        }
    }

    
	protected static Category LOG = Category.getInstance(JDBCConnectionPool.class.getName());
    
    //
    // Holds the chain of connection get/free calls, one per thread
    //
    protected static ThreadLocal _tl;

    // 
    //  keep the stack trace for only the following method calls of this class
    //
    protected static final String MONITOR_GET_STRING = "JDBCConnectionPool.getConnection";
    protected static final String MONITOR_FREE_STRING = "JDBCConnectionPool.freeConnection";
    /**
     * Cuts the trace just after the argument list of the matched frame, so the text begins at that
     * method's caller.
     */
    protected static final String CLOSE_PARENTHESIS = ")";

    /**
     * These are the values stored in _connStatus; they are compared with equals, so any Integer 0
     * or 1 would match.
     */
    protected static final Integer CONN_IN_USE = new Integer(1);
    protected static final Integer CONN_FREED = new Integer(0);

    // if timeout period is set to NONE (0) then infinite wait
    protected static final int INFINITE_WAIT = 0;
    /**
     * These are used when the init or max property is missing, blank or not an int.
     */
    protected static final int DEFAULT_MAX_CONNECTIONS = 5;
    protected static final int DEFAULT_INIT_CONNECTIONS = 1;

    // Index of the first free connection in _connections
    protected int _firstFreeConn;
    /**
     * Sizes the _connections array; getConnection never lets _connCount grow past it.
     */
    protected final int _connMax ;
    protected final int _connInit ;
    protected int _connCount = 0; // Number of created connections
    protected final String _connString;
    protected final String _userName;
    protected final String _passWord;
    protected long _lastGCTime;
    /**
     * The array has length _connMax and is filled up to _connCount; only the slots from
     * _firstFreeConn upward are read when handing out connections.
     */
    protected Connection[] _connections ;
    /**
     * The timeout is in milliseconds; 0 means getConnection waits with no limit.
     */
    protected final long _waitTime;
    protected final boolean _monitor;
	

    /**
     * Static, so it is shared by every pool instance; the last initConnectionPool call sets it to
     * the loaded driver class.
     */
    protected   static Object _driver = null;

    /** contains the driver class name. */
    protected   String _driverClass = null;

    /** true once the pool has been initialised.
     *  If the pool is not initialised when it is constructed, it is
     *  initialised on the first getConnection call.
     */
    protected   boolean _initialized = false;

    // This hashtable contains connection status pairs : (connection, status)
    protected   Hashtable _connStatus;

    /** default init and default max */
    protected JDBCConnectionPool() {
	    // Sets empty credentials and the default sizes, with timeout and monitoring off.
	    // _driverClass stays null and nothing is connected here.
	    _connString = "";
	    _userName = "";
	    _passWord = "";
	    _connInit = DEFAULT_INIT_CONNECTIONS;
	    _connMax = DEFAULT_MAX_CONNECTIONS;
	    _waitTime = 0;
	    _monitor = false;
    }

    // Constructor

	public JDBCConnectionPool (Properties props) {
	    _driverClass = props.getProperty(JDBCConnectionPool.PROP_DRIVER);
        if ((_driverClass == null) || _driverClass.equals(""))
            throw new RuntimeException("Unable to initialize ConnectionPool: No driver class specified!");
        _connString = props.getProperty(JDBCConnectionPool.PROP_CONN_STR);
        if ((_connString == null) || _connString.equals(""))
            throw new RuntimeException("Unable to initialize ConnectionPool: No connection string specified!");
        _userName = props.getProperty(JDBCConnectionPool.PROP_DB_USERNAME);
        if ((_userName == null) || _userName.equals(""))
            throw new RuntimeException("Unable to initialize ConnectionPool: No username!");
        _passWord = props.getProperty(JDBCConnectionPool.PROP_DB_PASSWORD);
        // Only an absent password is rejected, so an empty string is accepted.
        if (_passWord == null)
            throw new RuntimeException("Unable to initialize ConnectionPool: No password specified!");
        // Non-numeric values fall back to the defaults, as getIntProperty does.
        _connInit = IS2Properties.getIntProperty(props, JDBCConnectionPool.PROP_DB_CONNECTION_INIT, JDBCConnectionPool.DEFAULT_INIT_CONNECTIONS);
        _connMax = IS2Properties.getIntProperty(props, JDBCConnectionPool.PROP_DB_CONNECTION_MAX, JDBCConnectionPool.DEFAULT_MAX_CONNECTIONS);
        // The property is read in minutes and turned into milliseconds: 2 gives 2*1000*60 = 120000
        // ms, while missing or 0 gives unlimited waiting.
        _waitTime = IS2Properties.getIntProperty(props, JDBCConnectionPool.PROP_DB_TIMEOUT, JDBCConnectionPool.INFINITE_WAIT) * 1000 * 60;
        _monitor = IS2Properties.getBoolean(props, JDBCConnectionPool.PROP_DB_CONN_MONITOR, false);
        // The default is true. With false, the first getConnection call builds the pool instead.
        boolean b = IS2Properties.getBoolean(props, JDBCConnectionPool.PROP_INIT_ON_STARTUP, true);
        if (b) {
        	initConnectionPool();
        }
    }

    String getDriverDelimiter() {
        return ":";
    }
	/**
	 * Make sure the pool is populated
	 */
    protected void initConnectionPool() {

        // Fills the first _connInit slots with fresh connections and marks them all free.
        // _initialized is set only when this finishes without an exception.
        try
        {
            _lastGCTime = System.currentTimeMillis();
            // The array length is always _connMax, so later growth in getConnection needs no
            // resizing.
            _connections = new Connection[_connMax];
            // Loading the driver class lets DriverManager find the driver; an unknown class name
            // ends up as a RuntimeException.
            _driver = Class.forName(_driverClass);
            _connStatus = new Hashtable();
            // The ThreadLocal is created only when monitoring is on, and the monitor methods are
            // only reached when _monitor is set.
            if (_monitor) {
                _tl = new ThreadLocal();
            }
            
            int i;
            for (i=0; i<_connInit; i++)
            {
                _connections[i] = createConnection();
            }
            _connCount = _connInit;
            // After init all connections are free: with init 1 and max 5, _connCount is 1 and
            // _firstFreeConn is 0, so the next get returns slot 0.
            _firstFreeConn = 0;

            // Debug Info
            if (LOG.isDebugEnabled())
            {
            	LOG.debug("Set DatabaseConnectionPool size <init,max> = <"
            	                 +_connInit+","+_connMax+">");
            }
        }
        catch (ClassNotFoundException e)
        {
	    LOG.debug(e);
            throw new RuntimeException(e.toString());
        }
        catch (SQLException e)
        {
            // A failure leaves _initialized false, so a later getConnection call tries
            // initialisation again.
            LOG.debug("Unable to initialize connection pool!");
            LOG.debug(e);
            throw new RuntimeException(e.toString());
        }
	// flag the pool as initialised
        _initialized = true;
	}

            
    /**
     * return a read write connection.
     */
    public Connection getReadOnlyConnection(){

        // delegate to getConnection
        return getConnection();
    }
    
    /**
     * Get a connection from the Connection pool,
     * waiting for a free one if the pool is full.
     */
    public Connection getConnection()
    {
        Connection con = null;
        String callStack = null;

        // This check runs inside the lock, so only one thread initialises the pool.
        synchronized(this){
        // Lazy initialisation for pools built with initializeOnStartup off or with the no-arg
        // constructor. Any failure is rethrown as a RuntimeException.
        if (!_initialized) {
            try {
                initConnectionPool();
            } catch (Exception e) {
	        LOG.debug(e);	
                throw new RuntimeException("Unable to initialize ConnectionPool!");
            }
        }
        }

        if (_monitor)
        {
            // The call stack is taken outside the pool lock. If this thread already holds
            // monitored connections, they are logged here.
            callStack = monitorGetConn();
        }
        
        synchronized(this){
	    if (LOG.isDebugEnabled()) {
	        LOG.debug("_connCount " + _connCount);
	        LOG.debug("_firstFreeConn " + _firstFreeConn);
	    }
            // Case 1: a free connection sits at _firstFreeConn. It is marked in use, and the
            // boundary moves up one slot.
            if (_firstFreeConn < _connCount){
                con = _connections[_firstFreeConn];
                _connStatus.put(con, CONN_IN_USE);
                _firstFreeConn++;
    	    }
            else if (_connCount < _connMax){
        		try {
        			con= createConnection();
        			_connCount ++;
        			_connections[_firstFreeConn] = con;
        			_connStatus.put(con, CONN_IN_USE);
        			_firstFreeConn++;
                }
        		catch(SQLException e)
                {
                    if (LOG.isDebugEnabled()) {
                        LOG.debug("Connect String=" + _connString);
                        LOG.debug("User Name=" + _userName);
                        LOG.debug(e);
                    }
          			// The counters are changed only after createConnection succeeds, so a failed
          			// connect leaves the pool as it was.
          			throw new RuntimeException("Unable to create connection!");
    	        }
    	    }
    	    else{
                // THE POOL IS FULL
    	        // wait until a connection is freed, or forever if no timeout is set.
    	        while(_firstFreeConn >= _connCount){
    	            try
    	            {
					    LOG.debug("Waiting!!");
    		            if (_waitTime > 0)
    		            {
						    long startTime = System.currentTimeMillis();
    		                // Elapsed time is measured for each wait call, so a wakeup that finds
    		                // the pool still full starts a fresh full wait before the timeout can
    		                // fire.
    		                wait(_waitTime);
    		                // See what time it is.  If timeout has passed, then....
    		                // Otherwise wait some more.
    		                if ((System.currentTimeMillis() - startTime) >= _waitTime)
                            {
							RuntimeException e = new RuntimeException("DatabaseConnectionPool timeout passed!");
							LOG.debug(e);
							throw e;
 						    }
    		            }
    		            else
    		                wait();
    	            }
    	            catch (InterruptedException e)  {/*nop*/}
    	        }
                // The loop has ended, so there is a free connection at _firstFreeConn again.
                con = _connections[_firstFreeConn];
                _connStatus.put(con, CONN_IN_USE);
                _firstFreeConn++;
            }
        } // end sync block
        
        // This is recorded after the lock is released, in this thread's own list, so other threads
        // are not affected.
        if (_monitor)
        {
            // add a new entry to the list of this thread to monitor
            // the get and free of all the connections for this thread
            addMonitorConn(con, callStack);
        }

        if (LOG.isDebugEnabled())
    	    LOG.debug("DatabaseConnectionPool: get Connection for thread " + Thread.currentThread().toString() + " for connection: " + con.toString());
        
        return con;
    }

    /**
     * Put this connection back into the pool
     */
    public void freeConnection(Connection con)
    {
        if (LOG.isDebugEnabled())
    	    LOG.debug("DatabaseConnectionPool: free Connection[" + con + "] Thread is" + Thread.currentThread().toString());
        // A null connection is ignored, although the debug line above has already logged it.
        if (con==null)
            return;
        if (_monitor)
            monitorFreeConn(con);
        synchronized(this)
        {
            // A connection not made by this pool, or one already marked free, is ignored. This
            // keeps a double free from pushing the same connection onto the stack twice.
            if (!_connStatus.containsKey(con))
            {
				LOG.debug("DatabaseConnectionPool: free Connection returning because connection info does not exist");
				return;
            }
			if (((Integer) _connStatus.get(con)).equals(CONN_FREED))
			{
				LOG.debug("DatabaseConnectionPool: free Connection returning because connection already freed");
                return;
            }
            // mark the connection as free and wake up a waiting thread
            _connStatus.put(con, CONN_FREED);
            // The freed connection goes back on top of the free stack. With three out,
            // _firstFreeConn goes from 3 to 2 and slot 2 gets this connection, so the next get
            // returns it first. The guard keeps the index from going below zero.
            if (_firstFreeConn >0)
                _firstFreeConn--;
            _connections[_firstFreeConn] = con;
            // notify wakes one thread waiting in getConnection, which matches the single
            // connection just freed.
            notify();
        }
    }

    /**
     * Returns the number of connections currently handed out, not the number created.
     */
    public int GetConnectionCount()
    {
    	return _firstFreeConn;
    }

    /**
     * create a connection used for the connection Pool
     */
    protected Connection createConnection() throws SQLException
    {
        if (LOG.isDebugEnabled())
            LOG.debug("Creating  connection: " + _connString + "]");
        // Auto-commit is turned off, so callers must commit their own work. The connection is
        // registered as free; getConnection marks it in use.
        Connection con = DriverManager.getConnection(_connString, _userName, _passWord);
        con.setAutoCommit(false);
        _connStatus.put(con, CONN_FREED);
        return con;
    }

	/**
	 * Returns a pooled connection, skipping null; it goes through freeConnection, so connections
	 * from elsewhere are ignored.
	 */
	public void safeFree(Connection connection) 
	{
		if (connection != null)
		{	
			freeConnection( connection );
		}
	}

	//
	// safely close an InputStream
	//
	public  JDBCConnectionPool safeFree(InputStream is) 
	{
		// Close errors are logged and swallowed, and this pool is returned so the calls can chain.
		if (is != null)
		{
			try 
			{ 
				is.close(); 
			}
			catch (IOException e)
			{	
				LOG.error("Could not close InputStream.", e);
			}
		}
		return this;
	}
	
	public JDBCConnectionPool safeFree(ResultSet rset) 
	{
		if (rset != null)
		{
			try 
			{
				rset.close(); 
			}
			catch (java.sql.SQLException s) 
			{
				LOG.error("Could not close ResultSet.", s);
			}
		}
		return this;
	}

	public JDBCConnectionPool safeFree(Statement stmt) 
	{
		if (stmt != null)
		{
			try 
			{ 
				stmt.close(); 
			}
			catch (java.sql.SQLException s) 
			{
				LOG.error("Could not close Statement.", s);
			}
		}
		return this;
	}

	/**
	 * Closes the result set before its statement.
	 */
	public JDBCConnectionPool safeFree(ResultSet rset, Statement stmt)
	{
		(safeFree(rset)).safeFree(stmt);
		return this;		
	}


	public void safeFree(Statement stmt, Connection conn)
	{
		(safeFree(stmt)).safeFree(conn);
	}

	/**
	 * The order is result set, then statement, then returning the connection to the pool, and each
	 * step skips a null argument.
	 */
	public void safeFree(ResultSet rset, Statement stmt, Connection conn)
	{	
		((safeFree(rset)).safeFree(stmt)).safeFree(conn);		
	}
	
    /**
     * Runs at the start of getConnection when monitoring is on. It makes sure this thread has a
     * list and returns the caller's trimmed call stack.
     */
    protected String monitorGetConn()
    {
        String callStack = null;

        ArrayList list = (ArrayList) _tl.get();
        if (list == null)
        {
            synchronized (JDBCConnectionPool.class) {
                if (_tl.get() == null) {
                    list = new ArrayList();
                    _tl.set(list);
                }
            }
        }
        // save the stack trace and store it into the list
        callStack = getCallStack();
        // A non-empty list means this thread already holds connections it has not freed, so all
        // their origins are dumped together with the new request.
        if (list.size() > 0)
        {
            printCallStacks(list, callStack);
        }
        
        return callStack;
    }
    
    protected void addMonitorConn(Connection conn, String callStack)
    {
        // The list is non-null here because monitorGetConn created it earlier in the same
        // getConnection call.
        ArrayList list = (ArrayList)_tl.get();
        ConnMonitorInfo info = new ConnMonitorInfo(conn, callStack);
        list.add(info);
    }
    
    protected String getCallStack()
    {
        // A fresh exception's printed stack is the current call stack. For example, a frame such
        // as "at ...JDBCConnectionPool.getConnection(JDBCConnectionPool.java:537)" is cut after
        // its closing parenthesis, so the text starts at the next frame. getReadOnlyConnection's
        // frame does not match the get string, so it stays in the trace.
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        (new Exception()).printStackTrace(pw);
        String trace = sw.toString();
        int pos;
        // remove all the stack trace prior to the call to one of the 
        // connection method calls of this class
        if ((pos = trace.indexOf(JDBCConnectionPool.MONITOR_GET_STRING)) >= 0)
        {
            pos = trace.indexOf(JDBCConnectionPool.CLOSE_PARENTHESIS, pos);
            if (pos >= 0)
            {
                trace = trace.substring(pos + 1);
            }
        }
        else if ((pos = trace.indexOf(JDBCConnectionPool.MONITOR_FREE_STRING)) >= 0)
        {
            pos = trace.indexOf(JDBCConnectionPool.CLOSE_PARENTHESIS, pos);
            if (pos >= 0)
            {
                trace = trace.substring(pos + 1);
            }
            
        }
        
        return trace;
    }

    
    /**
     * Earlier connections are numbered from 0 in the order they were obtained, and the new request
     * gets the next number.
     */
    protected void printCallStacks(ArrayList list, String callStack)
    {
        // no matching get for free first, 
        // i.e. we have forget to free them
        LOG.error("A new connection is obtained before an old one is released for thread " + 
        		   Thread.currentThread().toString());

        LOG.error("Dumping the stack trace for all the calls for thread " + 
        		  Thread.currentThread().toString() + ":");

        int i;
        for (i = 0; i < list.size(); i ++)
        {
            ConnMonitorInfo info = (ConnMonitorInfo)list.get(i);
            LOG.error("Call sequence " + i + " for thread " + 
            		  Thread.currentThread().toString() + ":\n" + info.callStack);
        }
        LOG.error("Call sequence " + i + " for thread " + 
        		  Thread.currentThread().toString() + ":\n" + callStack);
    }
    
    /**
     * Reports only the calling thread's outstanding connections, and only when monitoring is on.
     */
    public void reportUnfreedConns()
    {
        if (_monitor) 
        {
            ArrayList list = (ArrayList)_tl.get();
            if (list != null)
            {
                for (int i = 0; i < list.size(); i ++)
                {
                    ConnMonitorInfo info = (ConnMonitorInfo)list.get(i);
                    LOG.error("The following connection with index[" + i + "] in list of unfreed conns has yet to be freed for thread " + 
                    		  Thread.currentThread().toString() + ":\n" + info.callStack);
                }
            }
        }
    }
    
    /**
     * Searches this thread's list from the newest entry backwards. Each newer entry passed over is
     * logged as a missing free, and only the matching entry is removed.
     */
    protected void monitorFreeConn(Connection conn)
    {
        ArrayList list = (ArrayList)_tl.get();
        int size = (list == null) ? 0 : list.size();
        // An empty or missing list means this thread frees a connection it never obtained through
        // monitoring.
        if (size - 1 >= 0)
        {
            boolean removed = false;
            boolean firstPrint = true;
            // loop backward, code friendly to print out call sequence
            for (int i = size - 1; i >= 0; i --)
            {
                ConnMonitorInfo info = (ConnMonitorInfo)list.get(i);
                // Entries skipped before a match stay in the list, so they are reported again by
                // later gets or frees.
                if (info.conn.equals(conn))
                {
                    removed = true;
                    list.remove(i);
                    break;
                }
                else
                {
                    if (firstPrint)
                    {
                        LOG.error("The freeing of Connection is out of sequence for thread " + 
                        		  Thread.currentThread().toString() + ":");
                        LOG.error("This is freed first for thread " + 
                        		  Thread.currentThread().toString() + ":\n" + getCallStack());
                        firstPrint = false;
                    }
                    LOG.error("The missing frees is: Call sequence " + i + " for thread " + 
                    		  Thread.currentThread().toString() + ":\n" + info.callStack);
                }
            }
            
            // The connection is not in this thread's list, for example because another thread
            // obtained it.
            if (removed == false)
            {
                LOG.error("The origin of this connection is unknown for thread " + 
                		  Thread.currentThread().toString() + ":\n" + getCallStack());
            }
        }
        else
        {
            // we free connection, but no connection should be in use!
            LOG.error("A freed connection is still being used for thread " + 
            		  Thread.currentThread().toString() + ":\n" + getCallStack());
        }
    }

    /*
     * This allows you to close all the connections, should it be necessary.
     * returns the number of connections closed.
     *
     * In general, use at your own risk!
     */
    public int closeAllConnections() throws SQLException {
        // Scans all _connMax slots. After several frees the same connection can sit in two slots;
        // the isClosed check then closes it and counts it only once. The counters and _connStatus
        // are left unchanged.
        int count = 0;
        if (_connections == null) {
            return 0;
        }
        for (int i = 0; i < _connMax; i++) {
            if (_connections[i] != null && !_connections[i].isClosed()) {
                _connections[i].close();
                count++;
            }
        }
        return count;
    }
   
}
