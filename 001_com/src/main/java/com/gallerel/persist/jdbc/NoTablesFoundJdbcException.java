/*
 * A JdbcException subtype that carries a short error code and the cause it wraps.
 */
package com.gallerel.persist.jdbc;

public class NoTablesFoundJdbcException extends JdbcException {

    
    public NoTablesFoundJdbcException(short errCode, Throwable t) {
    super(errCode, t);
    }
}
