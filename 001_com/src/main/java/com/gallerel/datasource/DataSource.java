package com.gallerel.datasource;

import java.io.InputStream;

/**
 * Named content kept in the database (a document, an attachment, a raw message).
 */
public interface DataSource
{
    public String getName();

    /** The ID once the data source is persisted, else null. */
    public DataSourceID getDSID() throws DataSourceException;

    public InputStream getInputStream() throws DataSourceException;

    /**
     * Failures come as the unchecked DataSourceException, so callers are not made to catch them.
     */
    public long getLength() throws DataSourceException;
}
