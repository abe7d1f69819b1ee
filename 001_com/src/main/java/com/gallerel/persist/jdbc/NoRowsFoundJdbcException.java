package com.gallerel.persist.jdbc;

/**
 * Represents that a request for an object was not found.
 *
 */
public class NoRowsFoundJdbcException extends JdbcException {

    
    /**
     * Thrown when a lookup that expects a row finds none.
     */
    public NoRowsFoundJdbcException(short errCode, Throwable t) {
    super(errCode, t);
    }

    public NoRowsFoundJdbcException(String msg) {
    super(msg);
    }
}
