package com.gallerel.jdbc.slbase;

import com.gallerel.slutil.UtilBoyerMooreSearchStrategy;
import com.gallerel.slutil.UtilBruteForceSearchStrategy;
import com.gallerel.slutil.UtilException;
import com.gallerel.slutil.UtilSearchStrategy;

import java.io.UnsupportedEncodingException;
import java.sql.SQLException;

/**
 * Searches a clob by caching its data from the start position to the end and scanning the cached
 * bytes in memory. The default strategy is Boyer-Moore.
 */
public class BaseImplClobSearchable extends BaseImplClobCached
{
    public BaseImplClobSearchable(final BaseImplClob   p_clobImageChained,
                                  final BaseExceptions p_exceptions)
    {
        super(p_clobImageChained, p_exceptions);
        this.searchStrategy = new UtilBoyerMooreSearchStrategy();
    }

    // ------------------------------------------------------------------------
    // Implementation of 'BaseImplClob' methods.
    //
    // Please see BaseImplClob.java for a more detailed description
    // of the nature of these public functions.
    // ------------------------------------------------------------------------

    /**
     * This implementation of find fetches the data from the current 'start'
     * point all the way to the current end of the 'find' (starting at the
     * 'start' point ofcourse).
     *
     * This would in most drivers be very resource intensive.
     */

    public long find(final String p_pattern, final long p_start)
        throws SQLException
    {
        // Guard for 1-length Strings: for these we take the brute force
        // approach instead.

        UtilSearchStrategy strategyUsed = searchStrategy;

        // A one-character pattern uses a fresh brute-force strategy instead of the shared
        // Boyer-Moore instance.
        if (p_pattern.length() == 1)
        {
            strategyUsed = new UtilBruteForceSearchStrategy();
        }

        // Start positions above Integer.MAX_VALUE are refused before anything is converted with
        // intValue, which would otherwise truncate them.
        if (p_start > 2147483647L)
        {
            throw exceptions.getException(6068);
        }

        // We have to fetch the entire array from the current position all the
        // way to the end.
        fetchDataToCache(p_start, new Long(this.getLength() - (p_start - 1)).intValue());

        // Now use the search strategy to find out if there is a match
        // and if so, at which offset position. We need to ensure that
        // the current encoding is maintained, so force a conversion to
        // the byte array.
        final String encoding = getEncodingName(getCharacterEncoding());

        // Now, since the /character/ found value is returned, we might
        // need to convert this. Sidestepping MBCS is easy. But as the
        // starting offset specified to us is also in /characters/ and
        // not bytes, we actually need to start at the 'real' byte
        // index position into the array of bytes that we cached.
        // Therefore, we multiply by the ratio of bytes per character
        // to get the actual offset.
        //
        // Then, once we have it back, we can divide by the bytes per
        // character again to get the real character offset (not byte
        // offset).
        final int bytesPerChar = BaseImplClob.getBytesPerChar(this);
        // The cache holds bytes, so the character start is scaled to a byte index. Start 10 at 2
        // bytes per character gives byte 20.
        final int byteOffset   = new Long(p_start).intValue() * bytesPerChar;
        final byte[] pattern;
        int findPos;

        try
        {
            // The pattern is encoded with the clob's own encoding so that its bytes can be
            // compared directly with the cached bytes.
            pattern = p_pattern.getBytes(encoding);
        }
        catch (UnsupportedEncodingException uee)
        {
            throw exceptions.getException(uee);
        }

        try
        {
            findPos = strategyUsed.find(getCachedData(), pattern, byteOffset);

            // Only a positive byte position is turned back into characters, so byte 40 at 2 bytes
            // per character becomes 20. A result of zero or below is returned unchanged.
            if (findPos > 0)
            {
                findPos = findPos / bytesPerChar;
            }
        }
        catch (final UtilException ute)
        {
            // The search strategy may throw here. Track it if it does.

            throw exceptions.getException(ute);
        }

        return findPos;
    }

    public boolean supportsSearch()
    {
        return true;
    }

    // ------------------------------------------------------------------------
    // Class members.
    // ------------------------------------------------------------------------

    private UtilSearchStrategy searchStrategy = null;
}
