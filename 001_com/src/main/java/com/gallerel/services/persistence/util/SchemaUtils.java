package com.gallerel.services.persistence.util;

import java.sql.Connection;
import java.sql.SQLException;

/**
 *  This interface declares a set of database schema related utility methods.
 *
 */

public interface SchemaUtils
{
    /**
     * Takes a whole directive line; the first word is ignored and the rest name the table.
     */
    public boolean dropTableIfExists(Connection con, String command) throws SQLException;
    /**
     * Second word names the table, third the index or constraint to drop.
     */
    public boolean dropConstraintIfExists(Connection con, String command) throws SQLException;
    
}
