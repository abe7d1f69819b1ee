/*
 * A JdbcException subtype that carries a short error code and the cause it wraps.
 */
package com.gallerel.persist.jdbc;

public class DbDriverJdbcException extends JdbcException {

    public DbDriverJdbcException(short errCode, Throwable t) {
    super(errCode, t);
    }
}
