package com.gallerel.services.persistence;

import com.gallerel.common.util.Debug;
import com.gallerel.util.AppProperties;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.StringTokenizer;

import oracle.jdbc.driver.OracleConnection;

/**
 * This class extends the functionality of the JDBCConnectionPool
 * which supplies most of the necessary operations.
 */

public class OracleConnectionPool extends JDBCConnectionPool {
    protected OracleConnectionPool() { }

    /**
     * Constructs the pool for safe keeping.  Simply sets default
     * values in the superclass.
     *
     * @param poolName The database name
     * @param props Properties needed to create and handle connections.
     */
    public OracleConnectionPool ( String poolName, AppProperties props ) 
        throws InstantiationException {
        // The superclass constructor fills the connection fields that are copied into the
        // properties below.
        super ( poolName, props );
        props.setProperty ( "dm.db.user", _userName );
        props.setProperty ( "dm.db.password", _passWord );
        props.setProperty ( "dm.db.hs", _connString );
        props.setProperty ( "dm.jdbc.driverclass", _driverType );
        props.setProperty ( "com.gallerel.database.class", _driverClass );
        props.setProperty ( "com.gallerel.database.connection", _connString );
        // A database name with fewer than three colon-separated parts makes nextToken throw; the
        // exception is swallowed, so the host, port and sid properties already set stay and the
        // rest are left unset.
        try {
            // database name has the form host:port:sid
            StringTokenizer st = new StringTokenizer ( _dbName, ":" );
            props.setProperty ( "dm.db.host", st.nextToken() );
            props.setProperty ( "dm.db.port", st.nextToken() );
            props.setProperty ( "dm.db.sid", st.nextToken() );
        } catch ( Exception e ) { }
    }

    /**
     * Returns a connection to the pool; null, unknown or already freed connections are ignored, so
     * a double free is harmless.
     */
    public void freeConnection ( java.sql.Connection conn ) {
        if ( JDBCConnectionPool._debug ) Debug.println ( "DatabaseConnectionPool: free Connection[" + conn +  "] Thread is" + Thread.currentThread().toString());
        
        Connection tmpConn;
        if ( conn == null ) return;
        // If monitoring is on, remove the connection from the active list
        if ( _monitor ) monitorFreeConn ( conn );
        synchronized ( this ) {
            // make sure that the parameter connection is in the connection map
            if ( ! _connStatus.containsKey ( conn ) ) {
                if ( JDBCConnectionPool._debug ) Debug.println ( "DatabaseConnectionPool: free Connection returning because connection info does not exist" );
                return;
            }
            
            // if this connection has already been freed, just return
            Integer status =(Integer)( _connStatus.get ( conn ) );
            if ( status.equals ( JDBCConnectionPool.CONN_FREED ) ) {
                if ( JDBCConnectionPool._debug ) Debug.println ( "DatabaseConnectionPool: free Connection returning because connection already freed" );
                return;
            }
            // mark the connection freed in the connection status map
            _connStatus.put ( conn, JDBCConnectionPool.CONN_FREED );
            
            try {
                tmpConn = processConnection ( conn );
                // Free slots start at _firstFreeConn, so the returned connection goes just below
                // it; at zero the slot is overwritten rather than moved below the array.
                if ( _firstFreeConn > 0 ) _firstFreeConn--;
                
                // put the connection back into the free slots
                _connections[ _firstFreeConn ] = tmpConn;
                // wake a thread waiting for a connection
                notify ();
            } catch ( SQLException sqlex ) {
                // we will ignore the error and pretend that we
                // successfully freed the connection.
                //
                if ( JDBCConnectionPool._debug ) Debug.printStackTrace ( sqlex );
            }
        }
    }
    
    /**
     * Closes the statements of an Oracle connection before it goes back to the pool; any other
     * connection type passes through unchanged.
     */
    private Connection processConnection ( Connection conn ) throws SQLException {
        try {
            Connection res = conn;
            OracleConnection oraConn =(OracleConnection) conn;
            oraConn.close_statements();
            return res;
        } catch ( ClassCastException cex ) {
            // we will ignore cast errors. This could happen if the
            // connections we are pooling are not Oracle connections.
            //
            return conn;
        }
    }
    
    /**
     * Separator that sits between the driver prefix and the database name in an Oracle connection
     * string.
     */
    String getDriverDelimiter () { return ":@"; }

}
