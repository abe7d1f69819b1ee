package com.gallerel.jdbc.slbase;

import java.sql.SQLException;

/**
 * This object maps the standard results from chunk or buffer reads or writes
 * into the sub-classed object. It only supports chunked services.
 */
public class BaseImplClobChunked extends BaseImplClobService
{
    /**
     * Converts the byte limit into a character limit by integer division, which drops any
     * remainder. For example, 4000 bytes at 2 bytes per character gives 2000 characters, and 4001
     * bytes also gives 2000.
     */
    public BaseImplClobChunked(final int p_maxChunkSize,
                               final BaseImplClob p_clobImageChained,
                               final BaseExceptions p_exceptions)
    {
        // The superclass constructor assigns subImplClob. The division below depends on it,
        // because it asks the chained clob for its bytes per character.
        super(p_clobImageChained, p_exceptions);

        /* Here, the maximum chunk size has to be *divided* by the number of
         * bytes per character, *not* multiplied, as one might assume was the
         * case.
         *
         * MCS is the size from the original non-CLOB DTVt, which measures in
         * bytes. CLOBS are however measured in characters, which on certain
         * databases can contain multiple bytes. For example, in non-ANSI
         * Japanese, characters contain up to two bytes of information.
         *
         * MCS is divided by the bytes-per-character ratio to return the
         * number of /characters/ which we should read per LONGVARCHAR call as
         * a maximum size. This is represented in the maxChunkSize.
         *
         */
        this.maxChunkSize = p_maxChunkSize / BaseImplClob.getBytesPerChar(subImplClob);
    }

    // ------------------------------------------------------------------------
    // Implementation of 'BaseImplClob' methods.
    //
    // See 'BaseImplClob.java' for a description of what each of these methods
    // is supposed to do - here, we are providing implementations which will
    // read data in chunks, and this allows sub-classed objects to read data
    // piecemeal from (usually) RPC calls, which specify a maximum amount of
    // data per RPC call.
    // ------------------------------------------------------------------------

    public long getMaxChunkSize()
    {
        return 0;
    }

    /**
     * Splits one request into reads of at most maxChunkSize characters against the chained clob.
     * p_length and p_position count characters, while p_offset indexes bytes in p_buf. With
     * p_length 5000 and maxChunkSize 2000, the chunks are 2000, 2000 and 1000. A p_length of 0
     * makes no read and returns 0.
     */
    public int readData(final byte[] p_buf,
                        int p_offset,
                        long p_position,
                        int p_length) throws SQLException
    {
        /* Determine the number of characters remaining (p_length) to read.
         *
         * Then, two situations arise:
         *
         * Remainder   <  chunk size  - Make another read for a number of
         *                              characters equivalent to the
         *                              remainder.
         * Remainder   >= chunk size  - Make another read for a number of
         *                              characters equivalent to the chunk
         *                              size.
         */

        int thisChunkReadValue = -1;
        // The requested length is saved here because the loop counts p_length down to zero.
        int thisReadValue      = p_length;
        final int bytesPerChar = BaseImplClob.getBytesPerChar(subImplClob);

        // careful here - chunk size was divided by bytes-per-char on the
        // constructor to represent a number of characters that we can read.
        // However, we will return the full byte value in the hope that it
        // is mapped back correctly (the SQL cursors using these objects
        // should ensure this happens).

        while (p_length > 0)
        {
            int readAmount = maxChunkSize;

            // Only the final chunk is shortened to the characters still outstanding.
            if (p_length < maxChunkSize)
            {
                readAmount = p_length;
            }

            thisChunkReadValue = subImplClob.readData(p_buf,
                                                      p_offset,
                                                      p_position,
                                                      readAmount);
            // It is important to note that the number of bytes read per
            // 'chunk' is what we should adjust p_length by, as well as
            // the starting position of our next read. We may be reading
            // from a different encoding than general database encoding (as
            // specified on the connection options), and in this case the
            // amount of characters added to the byte array per 'chunk' may
            // be different (i.e. the database encoding may be ANSI and the
            // actual character set 16-bit Japanese).
            //
            // 'thisChunkReadValue' is the number of bytes, not the number of
            // characters, so we must adjust our file position by the
            // correct value.
            //
            // The destination index also has to be adjusted by the number of
            // bytes read per chunk, giving us a starting byte offset into the
            // array in which characters are going to be read. It has to be
            // done by *bytes* and not by characters to ensure that the
            // offset index is always correct: an example scenario can be
            // found by writing an ASCII encoded Clob, and reading it back
            // using a *UCS2* encoding.
            //
            // Writing 12 bytes of ASCII data will write only 12 characters,
            // making it easy to calculate the number of characters read per
            // chunk.
            //
            // Reading the data back in 16-bit Unicode, however, will readas
            // an array of bytes representing the 16-bit characters, e.g. 6
            // 16-bit characters. In this case the number of characters read
            // is 6, and the number of *bytes* read is 12.
            //
            // If we move through the array only adding the number of
            // characters read, we will overwrite the data in the destination
            // array.

            int numCharacters = thisChunkReadValue / bytesPerChar;

            // The chained clob has no more characters, so only the characters read so far count.
            if (numCharacters <= 0)
            {
                thisReadValue -= p_length;
                break;
            }

            // Every chunk moves the character counters by the characters it decoded and moves the
            // byte offset by the bytes it returned. At 2 bytes per character, a 12-byte chunk
            // moves p_length and p_position by 6 and p_offset by 12.
            p_length -= numCharacters;
            p_offset += thisChunkReadValue;
            p_position += numCharacters;
        }

        // Don't forget that we use thisReadValue & not thisChunkReadValue,
        // as thisReadValue houses the number of characters requested in
        // total, which is converted to the total number of bytes read.

        return (thisReadValue * bytesPerChar);
    }

    /**
     * Writes in chunks of characters. The chunk limit is maxChunkSize divided by bytes per
     * character once more, on top of the division in the constructor. For example, a 4000-byte
     * limit at 2 bytes per character becomes 2000 characters in the constructor and 1000
     * characters per write here. The return value is always p_length, whatever each chunk
     * reported.
     */
    public int writeData(       long   p_position,
                         final byte[] p_buf,
                               int    p_offset,
                         final int    p_length) throws SQLException
    {
        int  remainder = p_length;
        int  thisChunkWriteValue = -1;
        // The requested length is saved because the loop counts remainder down.
        int  thisWriteValue      = p_length;
        final int bytesPerChar = BaseImplClob.getBytesPerChar(subImplClob);
        final int bytesPerCharMaxChunk = maxChunkSize / bytesPerChar;

        while (remainder > 0)
        {
            int writeAmount = bytesPerCharMaxChunk;

            if (remainder < writeAmount)
            {
                writeAmount = remainder;
            }

            thisChunkWriteValue = subImplClob.writeData(p_position,
                                                        p_buf,
                                                        p_offset,
                                                        writeAmount);
            // We have to do the same here. The writeAmount parameter can be
            // the chunk size divided by the number of bytes per character
            // because that call wants to know the number of characters
            // to write in any one write call.
            //
            // However, since we are working with the byte array, the offsets
            // and read values for the byte array are measured in bytes,
            // so the writeAmount is in fact measured in characters so we
            // must adjust our read values when we manipulate the offset
            // index.
            remainder -= thisChunkWriteValue;
            // The chained write reports characters, but p_buf is indexed in bytes. Writing 1000
            // characters at 2 bytes each moves p_offset by 2000.
            p_offset += (thisChunkWriteValue * bytesPerChar);
            p_position += thisChunkWriteValue;
        }

        // Don't forget that we use thisWriteValue & not thisChunkWriteValue,
        // because thisWriteValue houses the number of characters we should
        // say we have written in total.
        return thisWriteValue;
    }

    // ------------------------------------------------------------------------
    // Class members.
    // ------------------------------------------------------------------------

    // The maximum number of characters serviced per chunk.
    private int maxChunkSize            = 0;
}
