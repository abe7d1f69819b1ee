package com.gallerel.jdbc.slbase;

import java.sql.SQLException;

/**
 * Splits reads and writes into pieces of at most the chained blob's chunk size.
 */
public class BaseImplBlobChunked extends BaseImplBlobService
{
    private final int maxChunkSize;

    public BaseImplBlobChunked(final int p_maxChunkSize,
                               final BaseImplBlob p_blobImageChained,
                               final BaseExceptions p_exceptions)
    {
        super(p_blobImageChained, p_exceptions);
        maxChunkSize = p_maxChunkSize;
    }

    /**
     * Reports no limit, because this layer already splits every call, so the layers above need not
     * split again.
     */
    public long getMaxChunkSize()
    {
        return 0;
    }

    /**
     * With a chunk size of 100, a read of 250 bytes goes down as 100, 100 and 50. A short piece
     * does not end the loop; only a return of 0 or less does, and then the bytes read so far are
     * returned.
     */
    public int readData(final byte[] p_buf, int p_offset, long p_position, int p_length)
        throws SQLException
    {
        int total = 0;
        while (p_length > 0)
        {
            int n = subImplBlob.readData(p_buf, p_offset, p_position, Math.min(p_length, maxChunkSize));
            if (n <= 0)
                break;
            total += n;
            p_length -= n;
            p_offset += n;
            p_position += n;
        }
        return total;
    }

    /**
     * Splits like readData. The result is the bytes actually written, which is less than p_length
     * when the chained blob stops accepting data.
     */
    public int writeData(long p_position, final byte[] p_buf, int p_offset, final int p_length)
        throws SQLException
    {
        int remainder = p_length;
        while (remainder > 0)
        {
            int n = subImplBlob.writeData(p_position, p_buf, p_offset, Math.min(remainder, maxChunkSize));
            if (n <= 0)
                break;
            remainder -= n;
            p_offset += n;
            p_position += n;
        }
        return p_length - remainder;
    }
}
