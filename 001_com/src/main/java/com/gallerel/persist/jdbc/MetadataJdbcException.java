/*
 * A JdbcException subtype for metadata and configuration failures; DbFactory throws it when
 * loading its properties fails.
 */
package com.gallerel.persist.jdbc;

public class MetadataJdbcException extends JdbcException {


    public MetadataJdbcException(short errCode, Throwable t) {
    super(errCode, t);
    }

    public MetadataJdbcException(String msg) {
    super(msg);
    }
}
