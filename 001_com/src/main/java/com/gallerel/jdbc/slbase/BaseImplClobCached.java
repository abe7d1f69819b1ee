package com.gallerel.jdbc.slbase;

import java.sql.SQLException;

/**
 * Keeps a run of the chained Clob's data in memory. The cache is laid out by position: the
 * bytes of the character at position p start at p times the bytes per character.
 */
public class BaseImplClobCached extends BaseImplClobService
{
    /**
     * Empty until the first fetch.
     */
    private byte[] cachedData = new byte[0];

    public BaseImplClobCached(final BaseImplClob p_clobImageChained,
                              final BaseExceptions p_exceptions)
    {
        super(p_clobImageChained, p_exceptions);
    }

    /**
     * Reads p_length characters from p_start into the cache.
     */
    protected void fetchDataToCache(final long p_start, final int p_length) throws SQLException
    {
        // With UCS-2, p_start 3 and p_length 4 give offset 6 and an array of 14 bytes, whose bytes
        // 0 to 5 stay unused.
        final int bytesPerChar = BaseImplClob.getBytesPerChar(this);
        final int offset = (int) p_start * bytesPerChar;
        // Each fetch replaces the whole cache. A length of 0 or less leaves only the unused lead
        // and reads nothing.
        cachedData = new byte[offset + Math.max(p_length, 0) * bytesPerChar];
        if (p_length > 0)
            readData(cachedData, offset, p_start, p_length);
    }

    protected byte[] getCachedData()
    {
        // This is the array itself, not a copy, so changes made by the caller show in the cache.
        return cachedData;
    }
}
