package com.gallerel.jdbc.slbase;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.sql.Clob;
import java.sql.SQLException;

/**
 * The application's Clob over a driver's BaseImplClob, like BaseBlob for Blobs: reads and writes
 * go through chunking and (where the driver cannot search) searching services, and calls on a
 * connection's Clob are serialised with the connection's other work.
 */
public class BaseClob implements Clob
{
    private BaseImplClob implClob;
    private final BaseExceptions exceptions;
    private final Object synchronizer;

    public BaseClob(BaseImplClob implClob, BaseConnection connection, BaseExceptions exceptions)
    {
        this.exceptions = exceptions;
        // Locking on the connection serialises Clob calls with the connection's other work. A Clob
        // without a connection locks on itself.
        this.synchronizer = connection != null ? (Object) connection : this;
        int maxChunkSize = (int) implClob.getMaxChunkSize();
        // Chunking is wrapped first, so the search wrapper sits on top and its reads also go
        // through the chunking.
        if (maxChunkSize > 0)
            implClob = new BaseImplClobChunked(maxChunkSize, implClob, exceptions);
        if (!implClob.supportsSearch())
            implClob = new BaseImplClobSearchable(implClob, exceptions);
        this.implClob = implClob;
    }

    /**
     * The driver's own Clob under any service wrappers.
     */
    public BaseImplClob getNativeImplClob()
    {
        BaseImplClob retval = implClob;
        // Unwraps one service layer per step until it reaches a Clob that is not a
        // BaseImplClobService.
        while (retval instanceof BaseImplClobService)
            retval = ((BaseImplClobService) retval).getChainedImplClob();
        return retval;
    }

    private BaseImplClob open() throws SQLException
    {
        // free() sets implClob to null, so every call after it fails here with 6009.
        if (implClob == null)
            throw exceptions.getException(6009);
        return implClob;
    }

    private String encoding(BaseImplClob c)
    {
        return c.getEncodingName(c.getCharacterEncoding());
    }

    public long length() throws SQLException
    {
        synchronized (synchronizer)
        {
            return open().getLength();
        }
    }

    public String getSubString(long pos, int length) throws SQLException
    {
        synchronized (synchronizer)
        {
            BaseImplClob c = open();
            if (pos < 1 || length < 0)
                throw exceptions.getException(6069, "HY024");
            // Characters from pos to the end. For example, with length 10 and pos 4 there are 7
            // left, so a request for 20 is cut to 7. A pos past the end gives a negative value,
            // which is clamped to 0.
            long left = c.getLength() - (pos - 1);
            if (length > left)
                length = (int) Math.max(0, left);
            // The buffer is sized in bytes: 7 characters at 2 bytes per character need 14 bytes.
            byte[] data = new byte[length * BaseImplClob.getBytesPerChar(c)];
            // A zero length skips the driver read and yields an empty string.
            int n = length == 0 ? 0 : c.readData(data, 0, pos, length);
            try
            {
                return new String(data, 0, n, encoding(c));
            }
            catch (UnsupportedEncodingException e)
            {
                throw exceptions.getException(e);
            }
        }
    }

    public Reader getCharacterStream() throws SQLException
    {
        // The whole value is read into memory at once.
        return new StringReader(getSubString(1, (int) length()));
    }

    public Reader getCharacterStream(long pos, long length) throws SQLException
    {
        return new StringReader(getSubString(pos, (int) length));
    }

    public InputStream getAsciiStream() throws SQLException
    {
        try
        {
            return new ByteArrayInputStream(getSubString(1, (int) length()).getBytes("US-ASCII"));
        }
        catch (UnsupportedEncodingException e)
        {
            throw exceptions.getException(e);
        }
    }

    public long position(String pattern, long start) throws SQLException
    {
        synchronized (synchronizer)
        {
            return open().find(pattern, start);
        }
    }

    public long position(Clob pattern, long start) throws SQLException
    {
        return position(pattern.getSubString(1, (int) pattern.length()), start);
    }

    public int setString(long pos, String str) throws SQLException
    {
        synchronized (synchronizer)
        {
            BaseImplClob c = open();
            try
            {
                byte[] data = str.getBytes(encoding(c));
                return c.writeData(pos, data, 0, str.length());
            }
            catch (UnsupportedEncodingException e)
            {
                throw exceptions.getException(e);
            }
        }
    }

    public int setString(long pos, String str, int offset, int len) throws SQLException
    {
        // An offset or len outside str makes substring throw StringIndexOutOfBoundsException.
        return setString(pos, str.substring(offset, offset + len));
    }

    /**
     * The characters written are stored from pos when the writer is closed.
     */
    public Writer setCharacterStream(final long pos) throws SQLException
    {
        // Checked now, so a freed Clob fails here rather than when the writer is closed.
        open();
        return new StringWriter()
        {
            private boolean closed;

            public void close() throws java.io.IOException
            {
                // A second close must not write the text again.
                if (closed)
                    return;
                closed = true;
                try
                {
                    setString(pos, toString());
                }
                catch (SQLException e)
                {
                    // Only the message of the SQLException is carried over.
                    throw new java.io.IOException(e.getMessage());
                }
            }
        };
    }

    /**
     * The ASCII bytes written are stored from pos when the stream is closed.
     */
    public OutputStream setAsciiStream(final long pos) throws SQLException
    {
        // Checked now, so a freed Clob fails here rather than when the stream is closed.
        open();
        return new java.io.ByteArrayOutputStream()
        {
            private boolean closed;

            public void close() throws java.io.IOException
            {
                if (closed)
                    return;
                closed = true;
                try
                {
                    setString(pos, toString("US-ASCII"));
                }
                catch (SQLException e)
                {
                    throw new java.io.IOException(e.getMessage());
                }
            }
        };
    }

    public void truncate(long len) throws SQLException
    {
        synchronized (synchronizer)
        {
            open().truncate(len);
        }
    }

    public void free() throws SQLException
    {
        synchronized (synchronizer)
        {
            // Freeing twice does nothing.
            if (implClob == null)
                return;
            BaseImplClob c = implClob;
            // Cleared before close(), so later calls fail with 6009 even when close() throws.
            implClob = null;
            c.close();
        }
    }
}
