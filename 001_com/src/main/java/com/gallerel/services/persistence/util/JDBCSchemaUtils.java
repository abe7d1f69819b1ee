/*
 * Drops a table or an index only when the database metadata shows that it exists, taking the
 * object names from space-separated directive lines whose first token is skipped. Each method
 * reads the connection's DatabaseMetaData and matches the name case-insensitively. On a match it
 * runs a DROP statement on a new Statement and closes the statement and the result set in finally.
 * SQL errors are printed to stderr and rethrown, and no state is kept between calls beyond the
 * constant table-type filter.
 */
package com.gallerel.services.persistence.util;

import com.gallerel.util.AppProperties;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.StringTokenizer;

/**
 *  This class contains a set of database schema related utility methods.
 *
 */

public class JDBCSchemaUtils implements SchemaUtils
{

    /**
     * Limits getTables to ordinary tables, so a view with the requested name is never found or
     * dropped.
     */
    private static String[] tableTypes = { "TABLE" };
    private static final String SQL_DROP_TABLE = "DROP TABLE ";
    private static final String SQL_DROP_INDEX = "DROP INDEX ";

    /**
     * Empty constructor for subclasses and this package; like the public constructor, it sets no
     * state.
     */
    protected JDBCSchemaUtils()
    {
    }


    /**
     * Create the JDBC schema utility object.
     *
     * @param database
     *            The name of the database where these utility methods should be
     *            applied.
     * @param props
     *            A set of properties containing configuration data.
     * @exception InstantiationException
     *                Declared for factory construction.
     */
    public JDBCSchemaUtils(final String database, final AppProperties props) throws InstantiationException
    {
    }

    public boolean dropTableIfExists(final Connection con, final String command) throws SQLException
    {
        final StringTokenizer st = new StringTokenizer(command, " ");
        st.nextToken();
        if (!st.hasMoreTokens())
            return false;

        final String tableName = st.nextToken();
        ResultSet rs = null;
        Statement stm = null;
        try
        {
            final DatabaseMetaData meta = con.getMetaData();
            // The name is used as a LIKE pattern, so '_' or '%' in it can match other tables; only
            // the first row is looked at, and the exact-name check below stops a drop on such a
            // match.
            rs = meta.getTables(null, null, tableName, tableTypes);
            if (null == rs)
                return false;

            if (rs.next())
            {
                // Column 3 of a getTables row is TABLE_NAME.
                final String tName = rs.getString(3);

                if (tableName.equalsIgnoreCase(tName))
                {
                    stm = con.createStatement();
                    // CASCADE drops dependent objects such as referencing foreign keys along with
                    // the table, so the drop is not refused because of them.
                    final String strTable = SQL_DROP_TABLE + tableName
                            + " CASCADE";

                    stm.execute(strTable);
                    System.out.println("dropped table: " + tableName);
                    return true;
                }
            }
        } catch (final SQLException ex)
        {
            System.err.println("exception dropping table = " + ex);
            throw ex;
        } finally
        {
            if (null != stm)
            {
                stm.close();
            }
            if (null != rs)
            {
                rs.close();
            }
        }
        return false;
    }

    public boolean dropConstraintIfExists(final Connection con, final String command)
            throws SQLException
    {
        final StringTokenizer st = new StringTokenizer(command, " ");
        st.nextToken();
        if (!st.hasMoreTokens())
            return false;

        final String tableName = st.nextToken();
        if (!st.hasMoreTokens())
            return false;

        final String constraintName = st.nextToken();
        ResultSet rs = null;
        Statement stm = null;
        try
        {
            final DatabaseMetaData meta = con.getMetaData();
            // unique=false asks for all indexes, not only unique ones, and approximate=false asks
            // for exact statistics.
            rs = meta.getIndexInfo(null, null, tableName, false, false);
            if (null == rs)
                return false;

            stm = con.createStatement();
            String indexName;
            while (rs.next())
            {
                // Column 6 is INDEX_NAME; it is null on statistics rows, which are passed over.
                indexName = rs.getString(6);
                if (null != indexName)
                {
                    if (constraintName.equalsIgnoreCase(indexName))
                    {
                        // For example, "@@DROP-KEY ORDERS ORDERS_PK" runs "DROP INDEX ORDERS_PK".
                        final String dropCommand = SQL_DROP_INDEX
                                + constraintName;
                        stm.execute(dropCommand);
                        System.out.println("dropped constraint: "
                                + constraintName);
                    }
                }
            }
            return true;
        } catch (final SQLException ex)
        {
            System.err.println("exception dropping index = " + ex);
            throw ex;
        } finally
        {
            if (null != stm)
            {
                stm.close();
            }
            if (null != rs)
            {
                rs.close();
            }
        }

    }
}
