package com.gallerel.jdbc.slbase;

import com.gallerel.slutil.UtilDebug;

import java.sql.SQLException;

/**
 * Forwards every operation to the chained blob. Subclasses override only the calls they handle
 * themselves.
 */
public class BaseImplBlobService extends BaseImplBlob
{
    /**
     * The chained blob must not be null. Every call a subclass does not override goes to it.
     */
    public BaseImplBlobService(final BaseImplBlob   p_theImplBlob,
                               final BaseExceptions p_exceptions)
    {
        super(p_exceptions);
        UtilDebug.assert_("Must supply the Blob to chain to", p_theImplBlob != null);
        subImplBlob = p_theImplBlob;
    }

    public void close() throws SQLException
    {
        // Closing any layer closes the whole chain below it.
        subImplBlob.close();
    }

    public long find(final byte[] p_pattern, final long p_start) throws SQLException
    {
        return subImplBlob.find(p_pattern, p_start);
    }

    /**
     * Lets package code walk down the chain one layer at a time.
     */
    BaseImplBlob getChainedImplBlob()
    {
        return subImplBlob;
    }

    public long getLength() throws SQLException
    {
        return subImplBlob.getLength();
    }

    public long getMaxChunkSize()
    {
        // Passed through, so a layer that does not split reports the limit of the layer below.
        return subImplBlob.getMaxChunkSize();
    }

    public int readData(final byte[] p_buf, final int p_offset, final long p_position,
                        final int p_length) throws SQLException
    {
        return subImplBlob.readData(p_buf, p_offset, p_position, p_length);
    }

    public boolean supportsSearch()
    {
        return subImplBlob.supportsSearch();
    }

    public void truncate(final long p_length) throws SQLException
    {
        subImplBlob.truncate(p_length);
    }

    public int writeData(final long p_position, final byte[] p_buf, final int p_offset,
                         final int p_length) throws SQLException
    {
        return subImplBlob.writeData(p_position, p_buf, p_offset, p_length);
    }

    /**
     * Set by the constructor. Subclasses call it directly, since calling their own overridden
     * method instead would recurse.
     */
    protected BaseImplBlob subImplBlob;
}
