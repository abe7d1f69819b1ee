package com.gallerel.util;

import com.gallerel.services.persistence.util.DatabaseEnumerator;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

/**
 * An Enumeration over a result set, freeing its statement and connection when it ends.
 */
public abstract class DBEnumerator extends DatabaseEnumerator
{
    public DBEnumerator(Connection connection, Statement stmt, ResultSet rs)
    {
        super(connection, stmt, rs);
    }

    /**
     * constructObject is passed straight to DatabaseEnumerator; the three-argument form leaves
     * that choice to DatabaseEnumerator.
     */
    public DBEnumerator(Connection connection, Statement stmt, ResultSet rs, boolean constructObject)
    {
        super(connection, stmt, rs, constructObject);
    }
}
