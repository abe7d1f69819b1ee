/*
 * Wraps another BaseImplClob and forwards each method shown, unchanged, to it, so a subclass can
 * override only the calls whose behaviour it alters and inherit plain delegation for the rest. The
 * wrapped object is set once in the constructor and kept in the protected subImplClob field, which
 * subclasses use directly to reach the next link in the chain.
 */
package com.gallerel.jdbc.slbase;

import com.gallerel.slutil.UtilDebug;

import java.sql.SQLException;

public class BaseImplClobService extends BaseImplClob
{
    public BaseImplClobService(final BaseImplClob   p_theImplClob,
                               final BaseExceptions p_exceptions)
    {
        super(p_exceptions);

        // Every forwarding method below dereferences subImplClob, so a non-null chain is a
        // precondition of this constructor.
        UtilDebug.assert_("Must supply the Clob to chain to", p_theImplClob != null);

        subImplClob = p_theImplClob;
    }

    // ------------------------------------------------------------------------
    // Implementation of 'BaseImplClob' methods.
    //
    // Please see BaseImplClob.java for a more detailed description
    // of the nature of these public functions.
    // ------------------------------------------------------------------------

    public void close() throws SQLException
    {
        subImplClob.close();
    }

    public long find(final String p_pattern, final long p_start)
        throws SQLException
    {
        return subImplClob.find(p_pattern, p_start);
    }

    /**
     * Package-private, so only classes in this package can reach the wrapped object through this
     * accessor.
     */
    BaseImplClob getChainedImplClob()
    {
        return subImplClob;
    }

    public int getCharacterEncoding()
    {
        return subImplClob.getCharacterEncoding();
    }

    public long getLength() throws SQLException
    {
        return subImplClob.getLength();
    }

    public long getMaxChunkSize()
    {
        return subImplClob.getMaxChunkSize();
    }

    /**
     * Offset, position and length pass through untouched; any conversion between bytes and
     * characters is left to the wrapped object or to an overriding subclass.
     */
    public int readData(final byte[]       p_buf,
                        final int          p_offset,
                        final long         p_position,
                        final int          p_length) throws SQLException
    {
        return subImplClob.readData(p_buf, p_offset, p_position, p_length);
    }

    public boolean supportsSearch()
    {
        return subImplClob.supportsSearch();
    }

    public void truncate(final long p_length) throws SQLException
    {
        subImplClob.truncate(p_length);
    }

    public int writeData(final long   p_position,
                         final byte[] p_buf,
                         final int    p_offset,
                         final int    p_length) throws SQLException
    {
        return subImplClob.writeData(p_position, p_buf, p_offset, p_length);
    }

    // ------------------------------------------------------------------------
    // Class members.
    // ------------------------------------------------------------------------

    protected BaseImplClob              subImplClob;
}
