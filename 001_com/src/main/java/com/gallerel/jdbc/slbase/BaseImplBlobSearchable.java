package com.gallerel.jdbc.slbase;

import com.gallerel.slutil.UtilBoyerMooreSearchStrategy;
import com.gallerel.slutil.UtilBruteForceSearchStrategy;
import com.gallerel.slutil.UtilException;
import com.gallerel.slutil.UtilSearchStrategy;

import java.sql.SQLException;

/**
 * Searches a blob that cannot search itself by reading it from the start position to its end
 * and scanning the bytes in memory (Boyer-Moore, brute force for a one-byte pattern).
 */
public class BaseImplBlobSearchable extends BaseImplBlobService
{
    public BaseImplBlobSearchable(final BaseImplBlob p_blobImageChained,
                                  final BaseExceptions p_exceptions)
    {
        super(p_blobImageChained, p_exceptions);
    }

    public long find(final byte[] p_pattern, final long p_start) throws SQLException
    {
        // The start becomes an array index below, so it must fit an int. Larger starts raise
        // message 6068.
        if (p_start > 2147483647L)
            throw exceptions.getException(6068);

        // A one-byte pattern takes the brute-force scan.
        UtilSearchStrategy strategy = p_pattern.length == 1
            ? (UtilSearchStrategy) new UtilBruteForceSearchStrategy()
            : new UtilBoyerMooreSearchStrategy();

        // laid out by position: the byte at position p is at index p
        final int start = (int) p_start;
        // These are the bytes from p_start to the end, none when p_start is past it. A length of
        // 10 from position 4 gives 7, in an array of 11 whose indexes 0 to 3 stay unused.
        final int length = (int) Math.max(0, getLength() - (p_start - 1));
        final byte[] data = new byte[start + length];
        if (length > 0)
            readData(data, start, p_start, length);
        try
        {
            // Because of that layout, the index the strategy finds is the blob position itself.
            return strategy.find(data, p_pattern, start);
        }
        catch (UtilException e)
        {
            // getException(Exception) wraps the exception as message 6001 unless it already is an
            // SQLException.
            throw exceptions.getException(e);
        }
    }

    /**
     * Always true, because this layer scans the data itself whatever the chained blob supports.
     */
    public boolean supportsSearch()
    {
        return true;
    }
}
