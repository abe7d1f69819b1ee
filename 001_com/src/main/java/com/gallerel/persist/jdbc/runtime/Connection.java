package com.gallerel.persist.jdbc.runtime;

import com.gallerel.persist.jdbc.DbDriverJdbcException;
import com.gallerel.persist.jdbc.JdbcException;
import com.gallerel.persist.jdbc.metadata.ConnectionMap;

import java.sql.Driver;
import java.sql.DriverManager;

import org.apache.log4j.Category;

/**
 *A <code>Connection</code> conceptually 'wraps'
 *the database connection supplied by the vendor's
 *driver.
 *  A Connection must first be physically connected
 * with a call to connect() before any operations
 * are legal.
 * It is best if a connection is closed as soon as
 * the operations using it are completed.
 *
 */
public class Connection
{
    //the DbConnection/Map that describes this data source
    private ConnectionMap _map = null;

    //use JDK's Connection to implement the interface
    private java.sql.Connection _conn = null;

    //the pool that this connection was instantiated by
    private ConnectionPool _pool = null;

    //this instance's connection index
    private static int _connNumber = 0;
    /**
     * Stays -1 only if construction failed before the counter was read.
     */
    private int _thisConnNumber = -1;

    //keep state
    private boolean _inUse = false;

    protected static Category _logger = Category.getInstance("com.gallerel.persist.jdbc");

    //  create the DbConnection and connection it
    Connection(ConnectionMap map, ConnectionPool pool)
    throws JdbcException
    {

        try {

            // The shared counter is incremented without synchronization, so concurrent
            // constructors may get the same number.
            _thisConnNumber = _connNumber++;
            _map = map;
            _pool = pool;

            _logger.debug("driver=" + map.getDriverName());
            // The connection is opened eagerly; any failure becomes a DbDriverJdbcException.
            connect(); //Connect at startup

        } catch (Throwable t) {

            t.printStackTrace();

            throw new DbDriverJdbcException((short) 1, t);
        }

    }


    /**
     *Connect to the data source using the values
     *provided by the Connection object.
     * If the connection fails any PreparedStatements
     * would need to be recreated.
     */
    public void connect()
    throws JdbcException
    {

        try {

            // Does nothing when already connected, so calling connect repeatedly is harmless.
            if (_conn == null) {

                String drStr = _map.getDriverName();
                
                // A null or empty driver name is rejected before any class loading.
                if (drStr == null || drStr.length() == 0)
                {
                    throw new IllegalArgumentException("Missing jdbc driver name");
                }

                // Loading the class lets the driver register itself with DriverManager; the
                // instance created below is not used for connecting.
                Class drClass = Class.forName(drStr);

                if (drClass == null) {
                    throw new JdbcException("Unable to load class '"
                                            + drStr + "'");
                }

                Driver driver = (Driver) drClass.newInstance();


                String connStr = _map.getUrl();
                String username = _map.getUsername();

                _logger.debug("Connection string: " + connStr);

                // Driver properties take precedence; otherwise a non-empty username selects user
                // and password, else only the URL is used.
                if (_map.useDriverProperties()) {

                    _conn = DriverManager.getConnection(connStr,
                                                        _map.getDriverProperties() );

                } else if (username != null && !username.equals(""))  {

                    _logger.debug("using user: "+username);

                    _conn = DriverManager.getConnection(connStr, 
                                                        _map.getUsername(),
                                                        _map.getPasswd() );

                } else {

                    _conn = DriverManager.getConnection(connStr);
                }

                _logger.info("database connection successfully connected. "+toString());

            }
        } catch (Throwable t) {

            t.printStackTrace();

            throw new DbDriverJdbcException((short) 0,
                    t);
        }
    }


    /**
     * Close the connection to the data source.
     */
    public void disconnect()
    throws JdbcException
    {

        try {

            if (_conn != null) {

                _logger.debug("About to disconnect Connection -"+toString());

                // Only a connection not handed out is taken out of the pool on disconnect.
                if (!isInUse()) {

                    _pool.remove(this);
                }

                if (!_conn.isClosed()) {

                    _conn.close();
                }
            }

        } catch (Throwable t) {

            throw new DbDriverJdbcException((short) 2,
                                            t
                                            );
        } finally {

            // Cleared even if closing failed, so the next connect() opens a new JDBC connection.
            _conn = null;

        }
    }

    //-----------------------
    // Local methods
    //-----------------------

    /**
     *Disconnects this connection if it has not been explicitly closed
     *or returned to the pool yet.
     */
    public void finalize() {

        try {

            // Any error is discarded; the finalizer only tries to release the database connection.
            disconnect();

        } catch (Throwable t) {

        } finally {

            _conn = null;
        }


    }

    /**
     *Is the Connection currently being used? i.e. allocated to a thread.
     * @return boolean flag of current status
     */
    public boolean isInUse() {

        return _inUse;
    }

    void setInUse(boolean flag) {

        _inUse = flag;
    }

    /**
     *Get the ConnectionMap describing this data source.
     * @return ConnectionMap of this connection
     */
    ConnectionMap getMap() {

        return _map;

    }

    /**
     *Get the underlying java.sql.Connection, connecting first if needed.
     * @return Connection that this Connection-class maintains
     */
    public java.sql.Connection get_java_sql_Connection()
    throws JdbcException
    {
        // Reconnects lazily, so a disconnected wrapper is reopened instead of returning null.
        if (_conn == null) {

            connect();
        }

        return _conn;

    }

    public String toString() {

        String sqlStat = "Not connected.";

        try {

            if (_conn != null &&
                !_conn.isClosed()) {

                sqlStat = "connected";
            }

        } catch (Throwable t) {

            sqlStat = "err checking sql connection status: "+t.getMessage();
        }

        return "Connection["+_thisConnNumber+"]inUse="+
                _inUse+";"+sqlStat;
    }

}
