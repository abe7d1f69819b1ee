/*
 * Keeps a pool of JDBC connections for one database key, built from that key's properties through
 * BaseDatabaseServiceFactory. The _connections array works as a stack: slots from _firstFreeConn
 * up to _connCount hold connections ready to hand out. getConnection takes the slot at
 * _firstFreeConn, creates a new connection while below _connMax, or waits. freeConnection pushes a
 * connection back and wakes one waiter. _connStatus marks each connection as in use or freed so
 * unknown or repeated frees are ignored. When monitoring is on, a per-thread list of call stacks
 * reports connections taken before earlier ones were freed, out-of-order frees and unfreed
 * connections.
 */
package com.gallerel.services.persistence;

import com.gallerel.common.util.Debug;
import com.gallerel.util.AppProperties;
import com.gallerel.xdi.XDIConstants;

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

/**
 * <P>
 * The JDBCConnectionPool is a default implementation of the
 * DatabaseConnectionPool which occasionally implements database
 * driver specific behavior using a strategy pattern.
 *
 *
 */
public class JDBCConnectionPool implements com.gallerel.util.DBConnectionPool, XDIConstants
{
   /**
    * String constant representing the driver property
    */
   public static final String PROP_DRIVER = ".driver";
   /**
    * String constant representing the driver type property
    */
   public static final String PROP_DRIVER_TYPE = ".driverType";
   /**
    * String constant representing the dbname property
    */
   public static final String PROP_DB_DBNAME = ".dbname";
   /**
    * String constant representing the username property
    */
   public static final String PROP_DB_USERNAME = ".username";
   /**
    * String constant representing the password property
    */
   public static final String PROP_DB_PASSWORD = ".password";
   /**
    * String constant representing the timeout property
    */
   public static final String PROP_DB_TIMEOUT = ".timeout";
   /**
    * String constant representing the connection monitor property
    */
   public static final String PROP_DB_CONN_MONITOR = ".connMonitor";
   /**
    * String constant representing the connection initialization property
    */
   public static final String PROP_DB_CONNECTION_INIT = ".connectionInit"; 
   /**
    * String constant representing the connection maximum number property
    */
   public static final String PROP_DB_CONNECTION_MAX = ".connectionMax"; 
   /**
    * String constant representing the initialize on startup property
    */
   public static final String PROP_INIT_ON_STARTUP = ".initializeOnStartup";
   /**
    * Read once when the class loads; when true, the pool prints counters, connection details and
    * stack traces.
    */
   protected static boolean _debug = Debug.getSysDebugValue("com.gallerel.system.database");
   /**
    * Static, so it is shared by every pool instance; it is created in initConnectionPool only when
    * monitoring is on and holds each thread's ArrayList of ConnMonitorInfo.
    */
   protected static ThreadLocal _tl;
   /**
    * getCallStack looks for these markers in a stack trace and drops the text up to the first ")"
    * after them.
    */
   protected static final String MONITOR_GET_STRING = "DatabaseConnectionPool.getConnection";
   protected static final String MONITOR_FREE_STRING = "DatabaseConnectionPool.freeConnection";
   protected static final String CLOSE_PARENTHESIS = ")";
   /**
    * Status values kept in _connStatus; they are compared with equals, not identity.
    */
   protected static final Integer CONN_IN_USE = new Integer(1);
   protected static final Integer CONN_FREED = new Integer(0);
   /**
    * A timeout of zero makes getConnection wait with no limit.
    */
   protected static final int INFINITE_WAIT = 0;
   protected static final int DEFAULT_MAX_CONNECTIONS = 5;
   protected static final int DEFAULT_INIT_CONNECTIONS = 1;
   /**
    * Index of the next connection to hand out; it also equals the number of connections currently
    * out.
    */
   protected int _firstFreeConn;
   protected final int _connMax;
   protected final int _connInit;
   /**
    * Number of connections created so far; slots 0 to _connCount - 1 are filled.
    */
   protected int _connCount;
   protected final String _connString;
   protected final String _userName;
   protected final String _passWord;
   protected long _lastGCTime;
   protected Connection[] _connections;
   /**
    * Milliseconds, converted from the minutes in the timeout property.
    */
   protected final long _waitTime;
   protected final boolean _monitor;
   /**
    * Holds the loaded driver class; loading it lets DriverManager find the driver.
    */
   protected static Object _driver;
   protected String _driverClass;
   protected String _driverType;
   protected String _database;
   protected String _dbName;
   protected boolean _initialized = false;
   /**
    * Keyed by Connection; every connection made by createConnection gets an entry.
    */
   protected Hashtable _connStatus;

   /**
    * Final fields must be assigned, so this constructor for subclasses sets fixed defaults and
    * builds no pool.
    */
   protected JDBCConnectionPool()
   {
      // Defaults that should never be used.
      _connCount = 0;
      _connMax = DEFAULT_MAX_CONNECTIONS;
      _connInit = DEFAULT_INIT_CONNECTIONS;
      _connString = "";
      _userName = "";
      _passWord = "";
      _waitTime = INFINITE_WAIT;
      _monitor = false;
   }

   /**
    * Reads all settings for the given database key and, unless the initialize-on-startup property
    * is false, opens the initial connections at once.
    */
   public JDBCConnectionPool( String database, AppProperties props ) throws InstantiationException
   {
      _connCount = 0;
      _database = database;

      // Determine parameters from database properties.
      _driverClass = BaseDatabaseServiceFactory.getDatabaseProperty(database, PROP_DRIVER);
      _driverType = BaseDatabaseServiceFactory.getDatabaseProperty(database, PROP_DRIVER_TYPE);
      _dbName = BaseDatabaseServiceFactory.getDatabaseProperty(database, PROP_DB_DBNAME);

      // With a database name, the URL is driver type, delimiter and name, e.g. "jdbc:mydb" and
      // "orders" give "jdbc:mydb:orders"; otherwise the driver type alone is the URL.
      if (null != _dbName && !_dbName.equals(""))
      {
         _connString = _driverType + getDriverDelimiter() + _dbName;
      }
      else
      {
         _connString = _driverType;
      }
      // Missing user name or password become empty strings.
      _userName = BaseDatabaseServiceFactory.getDatabaseProperty(database, PROP_DB_USERNAME, "");
      _passWord = BaseDatabaseServiceFactory.getDatabaseProperty(database, PROP_DB_PASSWORD, "");

      _connInit = BaseDatabaseServiceFactory.getDatabasePropertyInt(database, PROP_DB_CONNECTION_INIT, DEFAULT_INIT_CONNECTIONS);
      _connMax = BaseDatabaseServiceFactory.getDatabasePropertyInt(database, PROP_DB_CONNECTION_MAX, DEFAULT_MAX_CONNECTIONS);
      // Example: a timeout property of 2 gives 2 * 1000 * 60 = 120000 ms.
      _waitTime = BaseDatabaseServiceFactory.getDatabasePropertyInt(database, PROP_DB_TIMEOUT, INFINITE_WAIT)*1000*60; // in minutes
      _monitor = BaseDatabaseServiceFactory.getDatabasePropertyBoolean(database, PROP_DB_CONN_MONITOR, false);

      // Defaults to true; when false, the pool is built on the first getConnection call.
      boolean initOnStartup = BaseDatabaseServiceFactory.getDatabasePropertyBoolean(database, PROP_INIT_ON_STARTUP, true);
      if(initOnStartup) {
        initConnectionPool();
        }
   }

    // These can (and probably should be) overridden.
    String getDriverDelimiter()
	{
		// Package-private, so a subclass in this package can supply a different separator for the
		// URL.
		return ":";
	}

   /**
    * Allocates the slot array, loads the driver and opens _connInit connections; any failure
    * becomes an InstantiationException and leaves _initialized false, so getConnection tries again
    * later.
    */
   protected void initConnectionPool() throws InstantiationException
   {
      try
      {
         _lastGCTime = System.currentTimeMillis();
         // Sized to the maximum so every connection the pool may ever create has a slot.
         _connections = new Connection[_connMax];
         _driver = Class.forName(_driverClass);
         // Must exist before createConnection runs, because createConnection records each new
         // connection as freed.
         _connStatus = new Hashtable();
         if (_monitor)
            _tl = new ThreadLocal();
         for (int i = 0; i < _connInit; i++)
            _connections[i] = createConnection();

         // All initial connections start free: slots 0 to _connInit - 1 are available and none are
         // out.
         _connCount = _connInit;
         _firstFreeConn = 0;
         Debug.println("Set DatabaseConnectionPool size <init,max> = <" + _connInit + "," + _connMax + ">");
      }
      catch (ClassNotFoundException e)
      {
         Debug.printStackTrace(e);
         throw new InstantiationException(e.toString());
      }
      catch (SQLException e)
      {
         if (_debug)
            Debug.printStackTrace(e);
         throw new InstantiationException(e.toString());
      }

      // Set only after every step above succeeded.
      _initialized = true;
   }

   /**
    * Hands out a pooled connection, creating or waiting as needed; the caller must return it with
    * freeConnection or safeFree.
    */
   public Connection getConnection()
   {
      Connection conn = null;
      String callStack = null;

      // The check is made under the lock, so only one thread runs initConnectionPool at a
      // time.
      synchronized (this)
      {
         if (!_initialized)
         {
            try
            {
               initConnectionPool();
            }
            catch (Exception e)
            {
               Debug.printStackTrace(e);
               // Initialization failures reach the caller as the unchecked
               // DBNotAvailableException.
               throw new DBNotAvailableException();
            }
         }
      }

      // The caller's stack is taken outside the lock, so slow trace building does not block other
      // threads.
      if (_monitor)
         callStack = monitorGetConn();

      synchronized (this)
      {
         if (_debug)
         {
            Debug.println("_connCount " + _connCount);
            Debug.println("_firstFreeConn " + _firstFreeConn);
         }

         // A created connection is free, so it is taken and the stack pointer moves up.
         if (_firstFreeConn < _connCount)
         {
            conn = _connections[_firstFreeConn];
            _connStatus.put(conn, CONN_IN_USE);
            _firstFreeConn++;
         }
         // If there are no more connections available to be handed out
         // and we've reached the max, then wait for an available connection,
         // up to the configured timeout if one is set.
         else if (_connCount >= _connMax)
         {
            // The check is repeated after each wake because another thread may take the freed
            // connection first; an interrupt is swallowed and the wait starts again.
            while (_firstFreeConn >= _connCount)
            {
               try
               {
                  if (_debug)
                     Debug.println("Waiting!!");

                  if (_waitTime > 0)
                  {
                     long start = System.currentTimeMillis();
                     wait(_waitTime);
                     long end = System.currentTimeMillis();
                     long waited = end - start;
                     // A wait that lasted the whole timeout is treated as no connection freed and
                     // fails with a RuntimeException.
                     if (waited >= _waitTime)
                     {
                        RuntimeException e = new RuntimeException("DatabaseConnectionPool timeout passed!");
                        Debug.printStackTrace(e);
                        throw e;
                     }
                  }
                  else
                     wait();
               }
               catch (InterruptedException ie)
               {
               }
            }
            // The loop ends only when a freed connection sits at _firstFreeConn.
            conn = _connections[_firstFreeConn];
            _connStatus.put(conn, CONN_IN_USE);
            _firstFreeConn++;
         }
         else  // create a new connection.
         {
            // Below the maximum with none free, so _firstFreeConn equals _connCount; e.g. count 2,
            // max 5: the new connection goes into slot 2 and both counters become 3.
            try
            {
               conn = createConnection();
               _connCount++;
               _connections[_firstFreeConn] = conn;
               _connStatus.put(conn, CONN_IN_USE);
               _firstFreeConn++;
            }
            catch (SQLException sqlex)
            {
               if (_debug)
               {
                  Debug.println("Connect String=" + _connString);
                  Debug.println("User Name=" + _userName);
                  Debug.printStackTrace(sqlex);
               }
               // The counters are changed only after createConnection succeeds, so a failed
               // connect leaves the pool as it was.
               throw new DBNotAvailableException();
            }
         }
      }

      // Monitoring needs the connection, so it is recorded only after the lock is released.
      if (_monitor)
         addMonitorConn(conn, callStack);

      if (_debug)
         Debug.println("DatabaseConnectionPool: get Connection for thread " + Thread.currentThread().toString() + " for connection: " + conn.toString());

      return conn;
   }

   /**
    * Returns a connection to the top of the free stack; null, unknown and already freed
    * connections are ignored.
    */
   public void freeConnection(Connection conn)
   {
      if (_debug)
         Debug.println("DatabaseConnectionPool: free Connection[" + conn + "] Thread is" + Thread.currentThread().toString());

      if (conn == null)
         return;

      // Runs before the status checks, so monitoring also reports frees that are then ignored.
      if (_monitor)
         monitorFreeConn(conn);

      synchronized (this)
      {
         // Connections not made by this pool are left alone.
         if (!_connStatus.containsKey(conn))
         {
            if (_debug)
               Debug.println("DatabaseConnectionPool: free Connection returning because connection info does not exist");
            return;
         }

         Integer status = (Integer) _connStatus.get(conn);
         // A second free of the same connection would push the pointer down twice, so it returns
         // here.
         if (status.equals(CONN_FREED))
         {
            if (_debug)
               Debug.println("DatabaseConnectionPool: free Connection returning because connection already freed");
            return;
         }

         _connStatus.put(conn, CONN_FREED);

         // Keeps the index from going below zero.
         if (_firstFreeConn > 0)
         {
            _firstFreeConn--;
         }

         // The freed connection becomes the next one handed out.
         _connections[_firstFreeConn] = conn;
         // Wakes one thread waiting in getConnection for a free slot.
         notify();  // wake anybody sleeping on a connection.
      }
   }

   /**
    * Gives the number of connections currently handed out, not the number created.
    */
   public int GetConnectionCount()
   {
      return _firstFreeConn;
   }

   // derived classes can call this to create a new connection.
   protected Connection createConnection() throws SQLException
   {
      System.out.println("Creating  connection: " + _connString + "]");
      Connection conn = DriverManager.getConnection(_connString, _userName, _passWord);
      // Every pooled connection starts in manual-commit mode, so callers commit or roll back
      // themselves.
      conn.setAutoCommit(false);
      // New connections are marked freed; getConnection marks them in use when handing them out.
      _connStatus.put(conn, CONN_FREED);
      return conn;
   }


   /**
    *  Frees a Connection. Safe to call with null.
    */
   public void safeFree(Connection connection)
   {
      if (connection != null)
      {
         freeConnection(connection);
      }
   }

   /**
    *  Closes an InputStream. Safe to call with null.
    */
   public com.gallerel.common.util.DatabaseConnectionPool safeFree(InputStream is)
   {
      // Returns this so calls chain, as in safeFree(rs, stmt); a close failure is printed, not
      // thrown.
      if (is != null)
      {
         try
         {
            is.close();
         }
         catch (IOException ioe)
         {
            System.err.println("Could not close InputStream.");
            ioe.printStackTrace();
         }
      }
      return this;
   }

   /**
    *  Closes a ResultSet. Safe to call with null.
    */
   public com.gallerel.common.util.DatabaseConnectionPool safeFree(ResultSet rs)
   {
      if (rs != null)
      {
         try
         {
            rs.close();
         }
         catch (SQLException sqle)
         {
            System.err.println("Could not close ResultSet.");
            sqle.printStackTrace();
         }
      }
      return this;
   }

   /**
    *  Closes a Statement. Safe to call with null.
    */
   public com.gallerel.common.util.DatabaseConnectionPool safeFree(Statement stmt)
   {
      if (stmt != null)
      {
         try
         {
            stmt.close();
         }
         catch (SQLException sqle)
         {
            System.err.println("Could not close Statement.");
            sqle.printStackTrace();
         }
      }
      return this;
   }

   /**
    *  Safely closes both objects. Safe to call with null.
    *
    *@param  rs    Resultset to be closed.
    *@param  stmt  Statement to be closed.
    */
   public com.gallerel.common.util.DatabaseConnectionPool safeFree(ResultSet rs, Statement stmt)
   {
      // Result set is closed before its statement.
      safeFree(rs).safeFree(stmt);
      return this;
   }

   /**
    *  Safely closes. Safe for use with null objects.
    *
    *@param  stmt        Statement.
    *@param  connection  Connection.
    */
   public void safeFree(Statement stmt, Connection connection)
   {
      safeFree(stmt).safeFree(connection);
   }

   /**
    *  Safely closes. Safe for use with null objects.
    *
    *@param  rs          ResultSet.
    *@param  stmt        Statement.
    *@param  connection  Connection.
    */
   public void safeFree(ResultSet rs, Statement stmt, Connection connection)
   {
      // Closes the result set, then the statement, then returns the connection to the pool.
      safeFree(rs).safeFree(stmt).safeFree(connection);
   }

   /**
    * Makes this thread's monitor list on first use, checking again under a class-wide lock; if the
    * thread already holds connections, prints their stacks with the new caller's stack.
    */
   protected String monitorGetConn()
   {
      ArrayList conns = (ArrayList) _tl.get();
      if (conns == null)
      {
         // The class object is loaded once and cached in jdbcConnectionPoolClass to serve as the
         // lock.
         synchronized (jdbcConnectionPoolClass == null ? jdbcConnectionPoolClass = loadClass("com.gallerel.services.persistence.JDBCConnectionPool") : jdbcConnectionPoolClass)
         {
            if (_tl.get() == null)
            {
               conns = new ArrayList();
               _tl.set(conns);
            }
         }
      }
      String callStack = getCallStack();
      if (conns.size() > 0)
         printCallStacks(conns, callStack);
      return callStack;
   }

   /**
    * Expects monitorGetConn to have run first on this thread, since it creates the list.
    */
   protected void addMonitorConn(Connection conn, String callStack)
   {
      ArrayList conns = (ArrayList) _tl.get();
      conns.add(new ConnMonitorInfo(conn, callStack));
   }

   /**
    * Builds the current stack trace as text by printing a new Exception into a string.
    */
   protected String getCallStack()
   {
      StringWriter sw = new StringWriter();
      PrintWriter pw = new PrintWriter(sw);
      (new Exception()).printStackTrace(pw);
      String callStack = sw.toString();

      int index;
      if ((index = callStack.indexOf(MONITOR_GET_STRING)) >= 0)
      {
         index = callStack.indexOf(CLOSE_PARENTHESIS, index);
         if (index >= 0)
            callStack = callStack.substring(index + 1);
      }
      else if ((index = callStack.indexOf(MONITOR_FREE_STRING)) >= 0)
      {
         index = callStack.indexOf(CLOSE_PARENTHESIS, index);
         if (index >= 0)
            callStack = callStack.substring(index + 1);
      }
      return callStack;
   }

   /**
    * Earlier calls are numbered from 0; the new call gets the next number, e.g. two held
    * connections print as 0 and 1 and the new one as 2.
    */
   protected void printCallStacks(ArrayList conns, String callStack)
   {
      System.err.println("A new connection is obtained before an old one is released for thread " + Thread.currentThread().toString());
      System.err.println("Dumping the stack trace for all the calls for thread " + Thread.currentThread().toString() + ":");
      int i;
      for (i = 0; i < conns.size(); i++)
      {
         ConnMonitorInfo info = (ConnMonitorInfo) conns.get(i);
         System.err.println("Call sequence " + i + " for thread " + Thread.currentThread().toString() + ":\n" + info.callStack);
      }
      System.err.println("Call sequence " + i + " for thread " + Thread.currentThread().toString() + ":\n" + callStack);
   }

   /**
    * Lists only the current thread's entries, and only when monitoring is on.
    */
   public void reportUnfreedConns()
   {
      if (_monitor)
      {
         ArrayList conns = (ArrayList) _tl.get();
         if (conns != null)
         {
            for (int i = 0; i < conns.size(); i++)
            {
               ConnMonitorInfo info = (ConnMonitorInfo) conns.get(i);
               System.err.println("The following connection with index[" + i +"] in list of unfreed conns has yet to be freed for thread " + Thread.currentThread().toString() + ":\n" + info.callStack);
            }
         }
      }
   }

   /**
    * Searches the thread's list from the newest entry; entries newer than the match are printed as
    * missing frees, e.g. with [A, B, C] freeing A reports C and B and removes A.
    */
   protected void monitorFreeConn(Connection conn)
   {
      ArrayList conns = (ArrayList) _tl.get();
      int endIndex;
      if ((endIndex = conns.size() - 1) >= 0)
      {
         boolean found = false;
         boolean first = true;
         for (int i = endIndex; i >= 0; i--)
         {
            ConnMonitorInfo info = (ConnMonitorInfo) conns.get(i);
            if (info.conn.equals(conn))
            {
               found = true;
               conns.remove(i);
               break;
            }
            if (first)
            {
               System.err.println("The freeing of Connection is out of sequence for thread " + Thread.currentThread().toString() + ":");
               System.err.println("This is freed first for thread " + Thread.currentThread().toString() + ":\n" + getCallStack());
               first = false;
            }
            System.err.println("The missing frees is: Call sequence " + i + " for thread " + Thread.currentThread().toString() + ":\n" + info.callStack);
         }
         // No entry in this thread's list held the connection.
         if (!found)
         {
            System.err.println("The origin of this connection is unknown for thread " + Thread.currentThread().toString() + ":\n" + getCallStack());
         }
      }
      else
         System.err.println("A freed connection is still being used for thread " + Thread.currentThread().toString() + ":\n" + getCallStack());
   }

   /**
    * One monitored checkout: the connection and the stack of the code that took it.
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
    * Closes all Connections in the Connection Pool.
    *
    * May cause other threads to throw spurious errors. This method
    * closes all open Connections in the Connection Pool. Any threads
    * still using any connection will encounter Exceptions.
    * Use this method only when no other threads will be using any
    * Connections.
    * @return The number of connections closed. */
   public int closeAllConnections()
      throws SQLException
   {
		// A pool never initialized has no array, so nothing is closed.
		if (null == _connections)
			return 0;
      int count = 0;

      // Scans every slot up to the maximum, skipping empty ones and those already closed; slot
      // contents and counters are not changed.
      for (int ix=0; ix<_connMax; ++ix)
      {
         if(null != _connections[ix] && !_connections[ix].isClosed())
         {
            _connections[ix].close();
            ++count;
         }
      }
      return count;
   }
   
   static Class jdbcConnectionPoolClass;
   
   /**
    * A missing class becomes a NoClassDefFoundError, so callers need not catch a checked
    * exception.
    */
   static Class loadClass(String className)
   {
     try { return  Class.forName(className); }
     catch (ClassNotFoundException e) { throw new NoClassDefFoundError(e.getMessage()); }
   }
}
