package com.gallerel.services.persistence;

import com.gallerel.util.AppProperties;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;

/**
 * Draws IDs from Oracle sequences, so an ID is obtained before the insert and needs a database
 * connection.
 */
class OracleIDBroker extends JDBCIDBroker implements IDBroker, IDGenerator {

    /**
     * Default Intialization.
     */   
    public OracleIDBroker() {
        sequences = new HashMap (10) ;
    }
    
    /**
     * This is the real initialization.
     */
    public OracleIDBroker ( String database, AppProperties props ) 
        throws InstantiationException {
        sequences = new HashMap (10) ;
        this.database = database;
    }
    
    /**
     * Generates a unique ID from the next value of an Oracle sequence.
     * @param seq The name of the sequence
     * @param incrementValue not used by this implementation
     * @return newID a unique ID
     */
    public long generateID ( String seq, int incrementValue ) 
        throws SQLException {
        DatabaseConnectionPool pool = (null == database) ? DatabaseConnectionPoolFactory.getInstance()
                                                         : DatabaseConnectionPoolFactory.getInstance(database);
        Connection con = pool.getConnection();
        long ret = -1;
        Statement stmt = null;
        ResultSet rs = null;
        
        try {
            stmt = con.createStatement();
            // The sequence name is concatenated into the SQL text, so it must be a valid sequence
            // identifier.
            rs = stmt.executeQuery("SELECT " + seq + ".nextval from dual");
            if (rs.next())
                ret = rs.getLong(1);
            rs.close();

            stmt.close();
            // Sequence values are taken to be non-negative; no row, or a negative value, is
            // reported as a failure.
            if (ret < 0) {
                throw new SQLException("Cannot get NEXTVAL on sequence " + seq);
            }
        } finally {
            // Statement and result set are also passed here so they are released when the query
            // throws before the explicit closes.
            if (pool != null)
                pool.safeFree(rs,stmt,con);
        }
        
        return ret;
    }
    
    public boolean isPriorToInsert() { return true; }
    
    public boolean isPostInsert() { return false; }
    
    public boolean isConnectionRequired() { return true; }
}
