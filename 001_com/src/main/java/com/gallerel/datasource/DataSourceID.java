package com.gallerel.datasource;

/**
 * Identifies a stored data source; the internal ID is its database key.
 */
public interface DataSourceID
{
    /**
     * The database key; throws the unchecked DataSourceException if it cannot be read.
     */
    public long getInternalID() throws DataSourceException;
}
