package com.gallerel.jdbc.slbase;

import java.io.PrintWriter;
import java.sql.DriverManager;
import java.sql.SQLException;

/**
 * An SQLException carrying its own message, SQLState and vendor code.
 */
class BaseSQLException extends SQLException
{
    /**
     * The detailed error message for this exception.
     */
    private String message;

    /**
     * The detailed "SQLState" for this exception or null if unknown or
     * not applicable.
     *
     * @serial
     */
    private String SQLState;

    /**
     * The vendor code for this exception, if it has one.
     */
    private int vendorCode;


    /**
     * Creates a BaseSQLException object.
     */
    public BaseSQLException()
    {
        // This constructor and the one taking only a reason write nothing to the log.
        this.message = null;
        this.SQLState = null;
        this.vendorCode = 0;
    }


    /**
     * Creates a BaseSQLException object and gives its <code>reason</code>
     * a value.
     *
     * @param reason the error message
     */
    public BaseSQLException(String reason)
    {
        this.message = reason;
        this.SQLState = null;
        this.vendorCode = 0;
    }


    /**
     * Creates a BaseSQLException object; gives its <code>reason</code>
     * and <code>SQLState</code> members values; and sets
     * its <code>vendorCode</code> to zero.
     *
     * @param reason the error message
     * @param SQLState the XOPEN or ISO standard error code
     */
    public BaseSQLException(String reason, String SQLState)
    {
        this.message = reason;
        this.SQLState = SQLState;
        this.vendorCode = 0;

        // Only the constructors that take an SQLState write to the DriverManager log.
        logException("BaseSQLException: SQLState(" + SQLState + ")");
    }


    /**
     * Creates a BaseSQLException object; gives its <code>reason</code>
     * and <code>SQLState</code> members values; and gives its
     * <code>vendorCode</code> member a value.
     *
     * @param reason the error message
     * @param SQLState the XOPEN or ISO standard error code
     * @param vendorCode the error code, which is the vendor error code
     */
    public BaseSQLException(String reason, String SQLState, int vendorCode)
    {
        this.message = reason;
        this.SQLState = SQLState;
        this.vendorCode = vendorCode;

        logException("BaseSQLException: SQLState(" + SQLState + ") vendor code(" + vendorCode +  ")");
    }


    /**
     * Retrieves the vendor code for this <code>SQLException</code> object.
     *
     * @return an integer value representing the vendor code for this
     *         <code>SQLException</code> object
     */
    public int getErrorCode()
    {
        return vendorCode;
    }


    /**
     * Retrieves the detailed error message of this exception.
     */
    public String getMessage()
    {
        // These getters return this class's own fields. The SQLException state stays at its
        // defaults because the constructors call the no-argument super constructor implicitly.
        return message;
    }


    /**
     * Retrieves the SQLState for this <code>SQLException</code> object.
     *
     * @return the SQLState value for this <code>SQLException</code> object
     */
    public String getSQLState()
    {
        return SQLState;
    }


    /**
     * Does nothing when DriverManager has no log writer. It calls getMessage, so message must be
     * assigned before this runs, as every constructor does.
     */
    private void logException(String message)
    {
        PrintWriter pw = DriverManager.getLogWriter();
        if (pw != null)
        {
            pw.println("BaseSQLException: " + getMessage());
            pw.println(message);
            pw.flush();
        }
    }

}
