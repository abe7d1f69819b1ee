package com.gallerel.sequelink.jdbc;

import com.gallerel.sequelink.SequeLinkProperties;
import com.gallerel.sequelink.ssp.Message;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Types;

/**
 * Includes static methods used by the JDBC driver.
 */

public class Utils
{
    /**
     * Key looked up in the driver's SequeLink properties to fill the build part of the version
     * string.
     */
    private static final String BUILDID = "BUILDID";

    /**
     * The database driver's version, build number and copyright notice.
     *
     * <p> <b>Note: </b> To obtain the database driver's version, just
     * execute (on command line) the following:
     *
     * <p> <i> java com.gallerel.sequelink.jdbc.Utils </i>. </p>
     */
    static final String COPYRIGHT =
        "SequeLink JDBC Driver, Rev. "
            + GetMajorVersion()
            + "."
            + GetMinorVersion()
            + "."
            + GetBuildId()
            + "\nCopyright (c) 2002 Sample Software, Inc."
            + "\nAll rights reserved.";

    /**
     * Gets the build ID for the database driver
     *
     * @return A String containing the build ID for the database driver,
     * or "????" if it cannot be read
     */
    static String GetBuildId()
    {
        try
        {
            return SequeLinkProperties.getInstance().getProperty(BUILDID);
        }
        catch (SQLException e)
        {
            return "????";
        }
    }

    /**
     * Get the driver's copyright
     *
     * @return A String containing the driver's copyright information
     */
    static String GetCopyright()
    {
        return COPYRIGHT;
    }

    /**
     * Gets the major version of the database driver
     *
     * @return An int containing the driver's major version
     */
    static int GetMajorVersion()
    {
        return 5;
    }

    /**
     * Gets the minor version of the database driver
     *
     * @return An int containing the driver's minor version
     */
    static int GetMinorVersion()
    {
        return 2;
    }

    /**
     * Converts a JDBC transaction isolation constant value to its native
     * equivalent.
     *
     * <P> <B>Note:</B> This method is called internally by the JDBC driver
     * and <B>is not</B> normally called by an application program.
     *
     * @param level A JDBC transaction isolation level value.
     * @return The native equivalent of the JDBC transaction isolation
     *	       level value.
     * @throws SQLException Thrown when the JDBC transaction isolation level
     * is an invalid value.
     */
    public static int JdbcToNativeTxnIsolation(int level)
        throws SQLException
    {
        // The native values are single bits (0, 1, 2, 4, 8), while the JDBC constants have their
        // own values; both methods must keep the same pairs.
        switch (level)
        {
            case Connection.TRANSACTION_NONE :
                return 0;
            case Connection.TRANSACTION_READ_UNCOMMITTED :
                return 1;
            case Connection.TRANSACTION_READ_COMMITTED :
                return 2;
            case Connection.TRANSACTION_REPEATABLE_READ :
                return 4;
            case Connection.TRANSACTION_SERIALIZABLE :
                return 8;
            // Any other level, including a value that is already native, is rejected instead of
            // being passed through.
            default :
                throw Message.Gen.getSqlException(7393, "level");
        }
    }

    /**
     * Converts a native transaction isolation value to its JDBC equivalent.
     *
     * <P> <B>Note:</B> This method is called internally by the JDBC driver
     * and <B>is not</B> normally called by an application program.
     *
     * @param level A native transaction isolation level value.
     * @return The JDBC equivalent of the native transaction isolation
     *	       level value.
     * @throws SQLException Thrown when the native transaction isolation
     *	       level is an invalid value.
     */
    public static int NativeToJdbcTxnIsolation(int level)
        throws SQLException
    {
        // Inverse of JdbcToNativeTxnIsolation; each native bit maps back to exactly one JDBC
        // constant.
        switch (level)
        {
            case 0 :
                return Connection.TRANSACTION_NONE;
            case 1 :
                return Connection.TRANSACTION_READ_UNCOMMITTED;
            case 2 :
                return Connection.TRANSACTION_READ_COMMITTED;
            case 4 :
                return Connection.TRANSACTION_REPEATABLE_READ;
            case 8 :
                return Connection.TRANSACTION_SERIALIZABLE;
            // Combined native bits such as 3 or 6 fall here and are rejected, because only single
            // values are listed.
            default :
                throw Message.Gen.getSqlException(7398);
        }
    }

    // X/Open SQL type name string, aka ODBC SS translator string.

    static String RsrvcTypeToString(int type)
    {
        // The types are compared one after another; an unknown or newer java.sql.Types value gets
        // "???" and no exception.
        if (type == Types.CHAR)
            return "CHAR";
        else if (type == Types.VARCHAR)
            return "VARCHAR";
        else if (type == Types.LONGVARCHAR)
            return "LONGVARCHAR";
        else if (type == Types.NUMERIC)
            return "NUMERIC";
        else if (type == Types.DECIMAL)
            return "DECIMAL";
        else if (type == Types.BIT)
            return "BIT";
        else if (type == Types.TINYINT)
            return "TINYINT";
        else if (type == Types.SMALLINT)
            return "SMALLINT";
        else if (type == Types.INTEGER)
            return "INTEGER";
        else if (type == Types.BIGINT)
            return "BIGINT";
        else if (type == Types.REAL)
            return "REAL";
        else if (type == Types.FLOAT)
            return "FLOAT";
        else if (type == Types.DOUBLE)
            return "DOUBLE";
        else if (type == Types.BINARY)
            return "BINARY";
        else if (type == Types.VARBINARY)
            return "VARBINARY";
        else if (type == Types.LONGVARBINARY)
            return "LONGVARBINARY";
        else if (type == Types.DATE)
            return "DATE";
        else if (type == Types.TIME)
            return "TIME";
        else if (type == Types.TIMESTAMP)
            return "TIMESTAMP";
        return "???";
    }

    // CHAR/VARCHAR SQL types.
    static private final Integer CHAR = new Integer(Types.CHAR);
    /**
     * These boxed constants hold the same java.sql.Types codes, for use where an Integer object is
     * needed.
     */
    static private final Integer VARCHAR = new Integer(Types.VARCHAR);
    static private final Integer LONGVARCHAR =
        new Integer(Types.LONGVARCHAR);

    // NUMERIC/DECIMAL SQL types.
    static private final Integer NUMERIC = new Integer(Types.NUMERIC);
    static private final Integer DECIMAL = new Integer(Types.DECIMAL);

    // BIT/TINYINT/SMALLINT/INTEGER/BIGINT SQL types.
    static private final Integer BIT = new Integer(Types.BIT);
    static private final Integer TINYINT = new Integer(Types.TINYINT);
    static private final Integer SMALLINT = new Integer(Types.SMALLINT);
    static private final Integer INTEGER = new Integer(Types.INTEGER);
    static private final Integer BIGINT = new Integer(Types.BIGINT);

    // REAL/FLOAT/DOUBLE SQL types.
    static private final Integer REAL = new Integer(Types.REAL);
    static private final Integer FLOAT = new Integer(Types.FLOAT);
    static private final Integer DOUBLE = new Integer(Types.DOUBLE);

    // BINARY/VARBINARY/LONGVARBINARY SQL types.
    static private final Integer BINARY = new Integer(Types.BINARY);
    static private final Integer VARBINARY = new Integer(Types.VARBINARY);
    static private final Integer LONGVARBINARY =
        new Integer(Types.LONGVARBINARY);

    // DATE/TIME/TIMESTAMP SQL types.
    static private final Integer DATE = new Integer(Types.DATE);
    static private final Integer TIME = new Integer(Types.TIME);
    static private final Integer TIMESTAMP = new Integer(Types.TIMESTAMP);

    /**
     * For testing  -- View the driver's version, build number and copyright
     * notice (as a String) from the command line.
     *
     * <p> <b>Note: </b> To obtain the database driver's version, just
     * execute (on command line) the following:
     *
     * <p> <i> java com.gallerel.sequelink.jdbc.Utils </i>. </p>
     */
    public static void main(String args[])
    {
        // main only prints the banner between blank lines; it opens no connection and needs no
        // properties beyond the build id lookup.
        System.out.println(); // blank line
        System.out.println(GetCopyright());
        System.out.println(); // blank line
    }
}
