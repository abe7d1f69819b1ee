package com.gallerel.jdbc.slbase;

import java.sql.SQLException;

/**
 * A driver's access to the data of one Clob. Positions and lengths count characters (from 1);
 * data moves as bytes in the Clob's character encoding: 1 ASCII (one byte a character),
 * 2 UCS-2 (two bytes a character, high byte first).
 */
public abstract class BaseImplClob
{
    protected BaseExceptions exceptions;

    public BaseImplClob(final BaseExceptions p_exceptions)
    {
        exceptions = p_exceptions;
    }

    public abstract void close() throws SQLException;

    /**
     * The position at or after p_start where p_pattern begins, or -1.
     */
    public abstract long find(String p_pattern, long p_start) throws SQLException;

    /**
     * 2 means UCS-2. getBytesPerChar and getEncodingName treat every other code as one-byte ASCII.
     */
    public abstract int getCharacterEncoding();

    public abstract long getLength() throws SQLException;

    /**
     * The most characters one read or write may move; 0 for no limit.
     */
    public abstract long getMaxChunkSize();

    /**
     * Reads p_length characters from p_position into p_buf at byte p_offset; returns the bytes
     * read.
     */
    public abstract int readData(byte[] p_buf, int p_offset, long p_position, int p_length)
        throws SQLException;

    public abstract boolean supportsSearch();

    /**
     * The new length counts characters.
     */
    public abstract void truncate(long p_length) throws SQLException;

    /**
     * Writes p_length characters from p_buf at byte p_offset to p_position; returns the
     * characters written.
     */
    public abstract int writeData(long p_position, byte[] p_buf, int p_offset, int p_length)
        throws SQLException;

    /**
     * Converts character counts to byte counts: 5 characters of a UCS-2 Clob take 10 bytes.
     */
    public static int getBytesPerChar(final BaseImplClob p_clob)
    {
        return p_clob.getCharacterEncoding() == 2 ? 2 : 1;
    }

    /**
     * The Java name of an encoding code.
     */
    protected String getEncodingName(int p_encoding)
    {
        // UTF-16BE matches UCS-2 with the high byte first for characters of the Basic Multilingual
        // Plane.
        return p_encoding == 2 ? "UTF-16BE" : "US-ASCII";
    }
}
