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

/*
 ** JDBCConnectionPool
 **
 ** A class for preallocating, recycling, and managing
 ** JDBC connections.
 */

public class JDBCConnectionPool
{

  // property names
  public static final String PROP_DRIVER = "jdbc.driverName";
  public static final String PROP_CONN_STR = "jdbc.connStr";
  public static final String PROP_DB_USERNAME = "jdbc.username";
  public static final String PROP_DB_PASSWORD = "jdbc.password";
  public static final String PROP_DB_TIMEOUT = "jdbc.conn.timeout";
  public static final String PROP_DB_CONN_MONITOR = "jdbc.connMonitor";
  public static final String PROP_DB_CONNECTION_INIT = "jdbc.connectionInit";
  public static final String PROP_DB_CONNECTION_MAX = "jdbc.connectionMax";
  public static final String PROP_INIT_ON_STARTUP = "jdbc.initializeOnStartup";
  
  // ** Category **
  protected static Category LOG = Category.getInstance(JDBCConnectionPool.class.getName());
  
  // ** static constants **

  // constants for memory optimization of _connStatus
  protected static final Integer CONN_IN_USE = new Integer(1);
  /**
   * Shared Integer instances let status checks in freeConnection compare with equals against one
   * value per state.
   */
  protected static final Integer CONN_FREED = new Integer(0);

  // constant for wait time forever
  protected static final int INFINITE_WAIT = 0;

  // defaults to use if not found in properties
  protected static final int DEFAULT_MAX_CONNECTIONS = 5;
  protected static final int DEFAULT_INIT_CONNECTIONS = 1;

  // ==================================================================

  /*
   ** _firstFreeConn
   ** next free connection index
   **/

  protected int _firstFreeConn;

  /*
   ** _connMax
   ** maximum size of connection pool
   **/

  protected final int _connMax;

  /*
   ** _connInit
   ** initial size of connection pool
   **/

  protected final int _connInit;

  /*
   ** _connCount
   ** total size of connections
   **/

  protected int _connCount = 0;

  /*
   ** _connString
   ** JDBC data source connectdions string
   **/

  protected final String _connString;

  /*
   ** _userName
   ** JDBC data source username
   **/

  protected final String _userName;

  /*
   ** _password
   ** JDBC data source password
   **/

  protected final String _passWord;

  /*
   ** _lastGCTime
   ** Time at which the pool was initialized.
   */

  protected long _lastGCTime;

  /*
   ** _connections
   ** array of connection objects
   **/

  protected Connection[] _connections;

  /*
   ** _waitTime
   ** connection wait timeout in milliseconds
   **/

  protected final long _waitTime;

  /*
   ** _monitor
   ** usage monitoring for the connections
   **/

  protected final boolean _monitor;

  // ==================================================================

  /*
   ** _driver
   ** JDBC driver class
   **/

  protected static Object _driver;
  /**
   * Not final because the protected no-argument constructor leaves it unset.
   */
  protected String _driverClass;

  /*
   ** _initialized
   ** a flag specifying if the connection pool has been initialized
   **/

  protected boolean _initialized = false;
  
  /*
   ** _connStatus
   ** a hash for the connection that has status was the connecton freed or not.
   **/
  protected Hashtable _connStatus;

  /*
   ** _tl
   ** the thread local variable for the monitor ArrayList
   */

  static class ConnMonitorInfo
  {
    Connection conn;
    String callStack;

    ConnMonitorInfo(Connection conn, String callStack)
    {
      this.conn = conn;
      this.callStack = callStack;
    }
  }
  /**
   * Holds each thread's list of connections taken and not yet freed; it is created only when
   * monitoring is on.
   */
  protected static ThreadLocal _tl;
  // ==================================================================

  /*
   ** getDriverDelimiter()
   ** the delimiter used in driver connection strings
   */

  String
  getDriverDelimiter()
  {
    return ":";
  }

  // ==================================================================
  // define some of the CallStackSequence prefixes for parsing
  protected static final String MONITOR_GET_STRING =
    "JDBCConnectionPool.getConnection";
  protected static final String MONITOR_FREE_STRING =
    "JDBCConnectionPool.freeConnection";
  protected static final String CLOSE_PARENTHESIS = ")";
  // ** constructors **

  /*
   ** JDBCConnectionPool()
   ** For use ONLY by child classes!
   **/

  protected
  JDBCConnectionPool()
  {
    // Subclass defaults: with no driver class set, initConnectionPool would fail if it ran.
    _connCount = 0;
    _connMax = DEFAULT_MAX_CONNECTIONS;
    _connInit = DEFAULT_INIT_CONNECTIONS;
    _connString = "";
    _userName = "";
    _passWord = "";
    _waitTime = 0;
    _monitor = false;
  }

  /*
   ** JDBCConnectionPool()
   **
   ** @param props a Properties object hold the driverClass,
   ** connectString, etc...
   **/
  
  public
  JDBCConnectionPool(Properties props)
  {
    _connCount = 0;

    // the driver must be specified
    _driverClass = props.getProperty(PROP_DRIVER);
    // Validation order decides which message a caller sees when several properties are missing.
    if ((_driverClass == null) || _driverClass.equals(""))
    {
      throw new RuntimeException(
        "Unable to initialize ConnectionPool: No driver class specified!");
    }

    // We require a connection string.  The connection pool is useless otherwise.
    _connString = props.getProperty(PROP_CONN_STR);
    if ((_connString == null) || _connString.equals(""))
    {
      throw new RuntimeException(
        "Unable to initialize ConnectionPool: No connection string specified!");
    }

    // Username is required.
    _userName = props.getProperty(PROP_DB_USERNAME);
    if ((_userName == null) || _userName.equals(""))
    {
      throw new RuntimeException(
        "Unable to initialize ConnectionPool: No username!");
    }

    // password is required, but an empty string is acceptable.
    _passWord = props.getProperty(PROP_DB_PASSWORD);
    if (_passWord == null)
    {
      throw new RuntimeException("Unable to initialize ConnectionPool: No password specified!");
    }

    _connInit = IS2Properties.getIntProperty(props, PROP_DB_CONNECTION_INIT, DEFAULT_INIT_CONNECTIONS);
    _connMax = IS2Properties.getIntProperty(props, PROP_DB_CONNECTION_MAX, DEFAULT_MAX_CONNECTIONS);
    // The property is in minutes and is stored as milliseconds, so 2 becomes 120000; the default 0
    // means wait forever.
    _waitTime = 1000 * 60 * IS2Properties.getIntProperty(props, PROP_DB_TIMEOUT, INFINITE_WAIT);
    _monitor = IS2Properties.getBoolean(props, PROP_DB_CONN_MONITOR, false);

    // optionally initialize the connection pool 
    boolean initOnStartup = IS2Properties.getBoolean(props, PROP_INIT_ON_STARTUP, true);

    // When startup initialization is off, the first getConnection builds the pool instead.
    if (initOnStartup)
    {
      // NB: initConnectionPool() is also fired on first getConnection().
      initConnectionPool();
    }
  }

  /**
   * Pool invariant: slots below _firstFreeConn are handed out, slots from _firstFreeConn up to
   * _connCount are idle, and _connCount never exceeds _connMax.
   */
  protected void
  initConnectionPool()
  {
    try
    {
      // remember when the pool was initialized
      _lastGCTime = System.currentTimeMillis();

      // initialize the array to hold the connections
      _connections = new Connection[_connMax];

      // load the JDBC driver class
      _driver = Class.forName(_driverClass);

      // init the connection status hash
      _connStatus = new Hashtable();
      // if monitor switch is on, init the monitor thread lcoal
      if (_monitor)
      {
        _tl = new ThreadLocal();
      }

      // start with a few database connections
      for (int i = 0; i < _connInit; i++)
      {
        _connections[i] = createConnection();
      }
      _connCount = _connInit;
      _firstFreeConn = 0;

      if (LOG.isDebugEnabled()) LOG.debug("Set DatabaseConnectionPool size <init,max> = <" +
        _connInit + "," + _connMax + ">");
    }
    catch(ClassNotFoundException e)
    {
      LOG.debug(e);
      throw new RuntimeException(e.toString());
    }
    catch(SQLException e)
    {
      LOG.debug("Unable to initialize connection pool!");
      LOG.debug(e);
      throw new RuntimeException(e.toString());
    }

    // Set only after success; any exception leaves the pool uninitialized, so the next
    // getConnection tries again.
    _initialized = true;
  }

  public Connection getReadOnlyConnection()
  {
    // read only connections are not supported, so just delegate to 
    // getConnection.
    return getConnection();
  }
  /*
  ** getConnection()
  **
  ** return a connection from the pool
  **/

  public Connection
  getConnection()
  {
    Connection result = null;
    String myCallStack = null;

    // This check runs inside the lock, so only one thread initializes the pool.
    synchronized (this)
    {
    if (! _initialized)
    {
      try
      {
        initConnectionPool();
      }
      catch (Exception e)
      {
        LOG.debug(e);
        throw new RuntimeException("Unable to initialize ConnectionPool!");
      }
    }
    }
    // do monitor here first
    if (_monitor)
    {
      // if monitor switch is on, do check for the thread
      myCallStack = monitorGetConn();
    }

    // synchronized access to _firstFreeConn
    synchronized (this)
    {
      if (LOG.isDebugEnabled()) LOG.debug("_connCount " + _connCount);
      if (LOG.isDebugEnabled()) LOG.debug("_firstFreeConn " + _firstFreeConn);

      if (_firstFreeConn < _connCount)
      {
        // return the next connection in the pool
        result = _connections[_firstFreeConn];
        _connStatus.put(result, CONN_IN_USE);
        _firstFreeConn++;
      }
      else if (_connCount >= _connMax)
      {
        // the pool is full; wait until a connection is freed
        while(_firstFreeConn >= _connCount)
        {
          // no more connections available
          // wait for a connection to free up
          try
          {
            LOG.debug("Waiting!!");
            // Any single wait that lasts the full timeout fails the call, even if a connection has
            // just been freed.
            if (_waitTime > 0) {
				long t1 = System.currentTimeMillis();
					wait(_waitTime);  // Note: <Object>.wait() MUST block the current thread!!
					long t2 = System.currentTimeMillis();
					if ((t2 - t1) >= _waitTime) {
						RuntimeException e = new RuntimeException("DatabaseConnectionPool timeout passed!");
						LOG.debug(e);
						throw e;
					}
            }
            else
            {
              wait(); // Note: <Object>.wait() MUST block the current thread!!
            }
          }
          catch(InterruptedException e)
          {
          }
        }
        result = _connections[_firstFreeConn];
        _connStatus.put(result, CONN_IN_USE);
        _firstFreeConn++;
      }
      else
      {
        // create a new connection
        try
        {
          result = createConnection();
          _connCount++;
          // Here _firstFreeConn equals _connCount, so the new connection fills the next empty
          // slot.
          _connections[_firstFreeConn] = result;
          _connStatus.put(result, CONN_IN_USE);
          _firstFreeConn++;

        }
        catch(SQLException e)
        {
          if (LOG.isDebugEnabled()) LOG.debug("Connect String=" + _connString);
          if (LOG.isDebugEnabled()) LOG.debug("User Name=" + _userName);
          if (LOG.isDebugEnabled()) LOG.debug("Pass Word=********");
          LOG.debug(e);
          throw new RuntimeException("Unable to create connection!");
        }
      }
    }
    // Runs after the lock is released, so the thread's list records only connections actually
    // returned.
    if (_monitor)
    {
      // if monitor switch is on, do process here
      addMonitorConn(result, myCallStack);
    }
    if (LOG.isDebugEnabled()) LOG.debug("DatabaseConnectionPool: get Connection for thread " +
      Thread.currentThread().toString() + " for connection: " + result.toString());
    return result;
  }

  /*
   ** freeConnection()
   **
   ** free an opened connection
   **
   ** @param conn the connection to free
   */

  public void
  freeConnection(Connection conn)
  {
    if (LOG.isDebugEnabled()) LOG.debug("DatabaseConnectionPool: free Connection[" + conn + "] Thread is" +
      Thread.currentThread().toString());
    // Logged before the null check, so a null free still leaves a debug line.
    if (conn == null)
      return;

    // do monitor here first
    if (_monitor)
    {
      monitorFreeConn(conn);
    }

    // synchronized the free in a critical section
    synchronized (this)
    {
      // if the connection status shows it freed, we are doubly freeing and should ignore it
      if (!_connStatus.containsKey(conn))
      {
        LOG.debug("DatabaseConnectionPool: free Connection returning because connection info does not exist");
        return;
      }
      else if(((Integer)_connStatus.get(conn)).equals(CONN_FREED) )
      {
        // already freed, then trying to free it again
        LOG.debug("DatabaseConnectionPool: free Connection returning because connection already freed");
        return;
      }
      else
      {
      
        // set free the status
        _connStatus.put(conn, CONN_FREED);
        // Moves the boundary down and parks the returned connection in the slot that has just
        // become idle, keeping in-use slots below the boundary.
        if (_firstFreeConn > 0)
        {
          _firstFreeConn--;
        }
        _connections[_firstFreeConn] = conn;
  
      }
      
      // Wakes a single waiter; each free releases exactly one slot.
      notify(); // Notify any waiting thread! 
    }
  }

  /*
  ** GetConnectionCount()
  **
  ** get the number of connections in use
  */
  public int GetConnectionCount()
  {
    // The count of connections in use, because in-use connections occupy the slots below this
    // index.
    return _firstFreeConn;
  }

  /*
  ** createConnection()
  **
  ** create a new Connection and add it to the pool
  **
  ** @return the connection object
  **/

  protected Connection
  createConnection() throws SQLException
  {
    Connection con = null;

    if (LOG.isDebugEnabled()) LOG.debug("Creating  connection: " + _connString + "]");

    // Auto-commit is turned off, so callers must commit or roll back themselves.
    con = DriverManager.getConnection(_connString, _userName, _passWord);
    // auto commit is programmatically set off
    con.setAutoCommit(false);

    _connStatus.put(con, CONN_FREED);

    return con;
  }

  /**
   * A null connection is skipped here; freeConnection would also return on null.
   */
  public void
  safeFree(Connection conn)
  {
    if (conn != null)
    {
      freeConnection(conn);
    }
  }

  /**
   * Each overload returns the pool so that calls can be chained, and a close failure is printed
   * rather than thrown.
   */
  public JDBCConnectionPool
  safeFree(InputStream rs)
  {
    if (rs != null)
    {
      try
      {
        rs.close();
      }
      catch (IOException e)
      {
        System.err.println("Could not close InputStream.");
        e.printStackTrace();
      }
    }
    return this;
  }

  public JDBCConnectionPool
  safeFree(ResultSet rs)
  {
    if (rs != null)
    {
      try
      {
        rs.close();
      }
      catch (SQLException e)
      {
        System.err.println("Could not close ResultSet.");
        e.printStackTrace();
      }
    }
    return this;
  }

  public JDBCConnectionPool
  safeFree(Statement st)
  {
    if (st != null)
    {
      try
      {
        st.close();
      }
      catch (SQLException e)
      {
        System.err.println("Could not close Statement.");
        e.printStackTrace();
      }
    }
    return this;
  }


  public JDBCConnectionPool
  safeFree(ResultSet rs, Statement st)
  {
    return safeFree(rs).safeFree(st);
  }


  public void
  safeFree(Statement st, Connection conn)
  {
    safeFree(st).safeFree(conn);
  }

  public void
  safeFree(ResultSet rs, Statement st, Connection conn)
  {
    safeFree(rs).safeFree(st).safeFree(conn);
  }

  /*
  ** monitorGetConn()
  **
  ** This is the monitor to record the connections that are obtained via a
  ** getConnectoin() call.  It is called before the connection is returned.
  */
  protected String
  monitorGetConn()
  {
    // if the monitor size is not zero, we have a problem!
    ArrayList callStackList = (ArrayList)_tl.get();

    // if empty, must init it
    if (callStackList == null)
    {
      // this section must be thread safe for the thread local creation
      synchronized (JDBCConnectionPool.class)
      {
        // Threads never share a ThreadLocal value, so this lock only makes the creation more
        // conservative.
        if (_tl.get() == null)
        {
          callStackList = new ArrayList();
          _tl.set(callStackList);
        }
      }
    }

    String callStack = getCallStack();

    // A non-empty list means this thread already holds a connection it has not freed, and that is
    // reported.
    int callStackSequenceSize = callStackList.size();
    if (callStackSequenceSize > 0)
    {
      printCallStacks(callStackList, callStack);
    }
    return callStack;
  }

  /*
  ** addMonitorConn(Connection conn, String callStack)
  **
  ** This is the monitor to record the connections that are obtained via a
  ** getConnectoin () call.  It is called before the connection is returned.
  ** It adds the connection to the list of getConnection metadata.
  */
  protected void
  addMonitorConn(Connection conn, String callStack)
  {
    // we add the connection to the list
    ArrayList callStackList = (ArrayList)_tl.get();

    ConnMonitorInfo connMonitorInfo =
      new ConnMonitorInfo(conn, callStack);
    callStackList.add(connMonitorInfo);
  }

  /*
  ** getCallStack()
  **
  ** An get the current call stack and return as a String.
  */
  protected String
  getCallStack()
  {
    // get the stack trace and orint it to a String
    StringWriter writer = new StringWriter();
    PrintWriter printer = new PrintWriter(writer);
    // A fresh exception gives the current stack without throwing anything.
    new Exception().printStackTrace(printer);
    String trace = writer.toString();

    int position;

    // cut off the frames up to the getConnection() or freeConnection() call
    if ( (position = trace.indexOf(MONITOR_GET_STRING)) >= 0)
    {
      int trailer = trace.indexOf(CLOSE_PARENTHESIS, position);
      if (trailer >= 0)
      {
        trace = trace.substring(trailer + 1);
      }
    }
    else if ( (position = trace.indexOf(MONITOR_FREE_STRING)) >= 0)
    {
      int trailer = trace.indexOf(")", position);
      if (trailer >= 0)
      {
        trace = trace.substring(trailer + 1);
      }
    }
    return trace;
  }


  /*
  ** printCallStacks(...)
  **
  */
  protected void
  printCallStacks(ArrayList callStackList, String callStack)
  {
    // print an error stack report
    System.err.println("A new connection is obtained before an old one " +
      "is released for thread " + Thread.currentThread().toString());
    System.err.println("Dumping the stack trace for all the calls for " +
      "thread " + Thread.currentThread().toString() + ":");
    int i = 0;
    for ( ; i < callStackList.size(); i++)
    {
      ConnMonitorInfo info = (ConnMonitorInfo)callStackList.get(i);
      System.err.println("Call sequence " + i + " for thread " +
        Thread.currentThread().toString() + ":" + "\n" + info.callStack);
    }
    System.err.println("Call sequence " + i + " for thread " +
      Thread.currentThread().toString() + ":" + "\n" + callStack);
  }

    public void reportUnfreedConns()
    {
        // Reports only the calling thread's connections, because the list is per thread.
        if (_monitor)
        {
            // if monitor switch is on then we can report the unfreed
            // connections
            ArrayList callStackList = (ArrayList)_tl.get();

            if (callStackList != null)
            {
                // we dump them out if the list is not null
                for (int i = 0; i < callStackList.size(); i++)
                {
                    ConnMonitorInfo info = (ConnMonitorInfo)callStackList.get(i);
                    System.err.println("The following connection with " +
                                "index["+i+"] in list of " +
                                "unfreed conns has yet to be freed for " +
                                "thread " + Thread.currentThread().toString() + ":" +
                                "\n" + info.callStack);
                }
            }
        }
    }
    
  /*
  ** monitorFreeConn(Connection conn)
  **
  ** This is the monitor to record the connections that are obtained via a
  ** getConnectoin() call.  It is called before the connection is freed.
  ** This method removes the connection from the getConn list and reports
  ** out of sequence or not freed models.
  */
  protected void
  monitorFreeConn(Connection conn)
  {
    // retrieve the curent dynamic information for the thread
    ArrayList callStackList = (ArrayList)_tl.get();

    // The newest entries are searched first; each non-matching entry passed over is printed as a
    // connection that was not freed in order.
    int i = (callStackList == null) ? -1 : callStackList.size() - 1;
    // report if the free is before a obtain
    if (i < 0)
    {
      // Reached when this thread has no recorded connections, for example because it frees a
      // connection that another thread obtained.
      System.err.println("A freed connection is still being used " +
        "for thread " + Thread.currentThread().toString() + ":" +
        "\n" + getCallStack());
    }
    else
    {
      // now remove the connecton from the list
      boolean found = false;
      boolean first = true;
      for ( ; i >= 0; i--)
      {
        ConnMonitorInfo info = (ConnMonitorInfo)callStackList.get(i);
        if (info.conn.equals(conn))
        {
          // registered here, so just remove it
          found = true;
          // Only the matching entry is removed; the entries skipped over stay in the list to be
          // reported again.
          callStackList.remove(i);
          break;
        }
        else
        {
          if (first)
          {
            System.err.println("The freeing of Connection is out " +
                               "of sequence for thread " +
                               Thread.currentThread().toString() + ":");
            System.err.println("This is freed first for thread " +
              Thread.currentThread().toString() + ":" + "\n" +
              getCallStack());
            first = false;
          }
          // must go up until it is not found
          System.err.println("The missing frees is: " +
              "Call sequence " + i + " for thread " +
              Thread.currentThread().toString() + ":" + "\n" +
              info.callStack);
        }
      }
      if (! found)
      {
        System.err.println("The origin of this connection is " +
          "unknown for thread " +
          Thread.currentThread().toString() + ":" + "\n" +
          getCallStack());
      }
    }
  }

  /*
  ** closeAllConnections()
  **
  ** close all open connections of the pool and return how many were closed
  **
  */

  public int
  closeAllConnections() throws SQLException
  {
    // close all connection opened through this object

    if (_connections == null)
      return 0;

    int numclosed = 0;
    // The loop scans every slot up to _connMax; empty slots and connections already closed are not
    // counted.
    for (int i=0; i < _connMax; i++)
    {
      if (_connections[i] == null)
      {
        continue;
      }
      else if(_connections[i].isClosed())
      {
        continue;
      }
      else
      {
        // Closes connections that are still handed out too, and leaves both the status map and the
        // indexes unchanged.
        _connections[i].close();
        numclosed++;
      }
    }
    return numclosed;
  }
}
