package com.gallerel.jdbc.slbase;

import java.sql.SQLException;

/**
 * A driver's access to the data of one Blob; positions count bytes from 1.
 */
public abstract class BaseImplBlob
{
    /**
     * Implementations build the SQLExceptions they throw with this.
     */
    protected BaseExceptions exceptions;

    public BaseImplBlob(final BaseExceptions p_exceptions)
    {
        exceptions = p_exceptions;
    }

    public abstract void close() throws SQLException;

    /**
     * The position at or after p_start where p_pattern begins, or -1.
     */
    public abstract long find(byte[] p_pattern, long p_start) throws SQLException;

    public abstract long getLength() throws SQLException;

    /**
     * The most bytes one read or write may move; 0 for no limit.
     */
    public abstract long getMaxChunkSize();

    /**
     * Returns the number of bytes read. BaseImplBlobChunked takes a return of 0 or less as the end
     * of the data.
     */
    public abstract int readData(byte[] p_buf, int p_offset, long p_position, int p_length)
        throws SQLException;

    public abstract boolean supportsSearch();

    public abstract void truncate(long p_length) throws SQLException;

    /**
     * Returns the number of bytes written. A return of 0 or less ends BaseImplBlobChunked's write
     * loop.
     */
    public abstract int writeData(long p_position, byte[] p_buf, int p_offset, int p_length)
        throws SQLException;
}
