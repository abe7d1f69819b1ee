package com.gallerel.jms.store.sql;

import java.sql.Connection;
import java.sql.SQLException;

/** 
 *
 * Lets each supported database override the default behaviour.
 */

public interface DBInfo {

    /**
     * Tells whether this SQLException should be treated as fatal for the store.
     */
    public boolean isFatalException(SQLException e);

    /**
     * Per-database setup run on a new connection.
     */
    public void initializeConnection(Connection conn) throws SQLException;

}
