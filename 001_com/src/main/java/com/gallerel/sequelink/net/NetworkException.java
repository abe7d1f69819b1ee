/*
 * Holds a network-layer error as a message, an SQL state and a numeric code, and links further
 * NetworkExceptions into a chain. toSqlException copies the chain into an SQLException chain, and
 * toString prints it one entry per line.
 */
package com.gallerel.sequelink.net;

import java.sql.SQLException;

/**
 * The generic exception class for network, iiop, spdu related errors, This
 * implement exception chaining similar to SQLException
 */
public class NetworkException extends Exception {

    static final String MESSAGE_PREFIX = "[IONA][SequeLink JDBC Driver]";

    static final String DEFAULT_STATE = "HY000";

    private int code;

    private java.lang.String sqlState;

    private NetworkException next;

    private NetworkException last;

    // Accepts a human-readable message
    // Code gets set to zero
    // SQLState gets set to DEFAULT_STATE
    public NetworkException(String message) {
        this(message, DEFAULT_STATE, 0);
    }

    public NetworkException(String message, String sqlState, int code) {
        super(message);
        this.sqlState = sqlState;
        this.code = code;
    }

    public int getErrorCode() {
        return code;
    }

    public NetworkException getNextException() {
        return next;
    }

    public String getSQLState() {
        return sqlState;
    }

    public synchronized void setNextException(NetworkException e) {
        if (last == null)
            last = this;

        // Appends at the tail in constant time. The last field tracks the end of the chain begun
        // at this object, so repeated calls on the head keep the order of insertion.
        last.next = e;
        last = e;
    }

    public SQLException toSqlException() {
        SQLException e = new SQLException(MESSAGE_PREFIX + getMessage(),
                sqlState, code);
        // Only the head gets MESSAGE_PREFIX. Each chained entry keeps its own message, state and
        // code unchanged.
        NetworkException next = this.next;
        while (next != null) {
            e.setNextException(new SQLException(next.getMessage(), next
                    .getSQLState(), next.getErrorCode()));
            next = next.getNextException();
        }

        return e;
    }

    // Lists this exception and all chained exceptions, one per line
    public String toString() {
        NetworkException current = this;
        StringBuffer buf = new StringBuffer();
        do {
            String className = current.getClass().getName();
            String message = current.getMessage();
            buf.append((message != null) ? className + ": " + message
                    : className);

            current = current.getNextException();
            // The separator goes only between entries, so a single exception gives one line with
            // no trailing separator.
            if (current != null)
                buf.append(System.getProperty("line.separator"));
        } while (current != null);

        return buf.toString();
    }
}
