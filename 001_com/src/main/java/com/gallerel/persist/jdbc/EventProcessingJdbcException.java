/*
 * A JdbcException subtype that carries a short error code and the cause it wraps.
 */
package com.gallerel.persist.jdbc;

public class EventProcessingJdbcException extends JdbcException {

    public EventProcessingJdbcException(short errCode, Throwable t) {
    super(errCode, t);
    }
}
