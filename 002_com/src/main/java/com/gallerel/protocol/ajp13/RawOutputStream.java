package com.gallerel.protocol.ajp13;

import com.gallerel.corba.IT_ATLI2.Connection;
import com.gallerel.corba.IT_ATLI2.Failure;
import com.gallerel.corba.IT_Buffer.Buffer;

import java.io.IOException;

import org.omg.TimeBase.UtcT;

// this is the OutputStream used that is used for transfering data
// out into the world.
public class RawOutputStream extends com.gallerel.protocol.streams.OutputStream
{
    /**
     * The connection, size and expiry are kept so that getBuffer can ask the connection for a
     * fresh send buffer each time.
     */
    public RawOutputStream(Connection connection, Buffer buffer,
        int bufferSize, UtcT expiry)
    {
        super(buffer);
        this.m_connection = connection;
        this.m_bufferSize = bufferSize;
        this.m_expiry = expiry;
    }

    public void flush() throws java.io.IOException
    {
        Buffer buffer = null;
        try
        {
            // The length is captured before the buffer is taken, so the trim covers exactly the
            // bytes written.
            int len = size();

            // passes the buffer across the connection
            buffer = getUnderlyingBuffer(true);
            // Trims the buffer to the written bytes so that unused capacity is not sent.
            buffer.trim(0, len);

            // send using send_data
            getConnection().send_data(buffer, true);
        }
        catch (Failure e)
        {
            // On a send failure, the buffer is handed back to the connection before the failure is
            // reported as an IOException with no message.
            if (buffer != null)
                getConnection().return_send_buffer(buffer);

            throw new java.io.IOException();
        }
    }

    public void setContentLength(int length)
    {
        // no explicit content length is required
        // with AJP13 at the top level
    }

    public void complete()
    {
        // return the buffer (if there is one)
        try
        {
            // A missing buffer is skipped, and any IOException is swallowed, so complete never
            // throws.
            Buffer buffer = getUnderlyingBuffer(true);

            if (buffer != null)
                getConnection().return_send_buffer(buffer);
        }
        catch (java.io.IOException e)
        {
        }
    }

    /**
     * Replaces the current buffer with a new send buffer of the configured size and expiry.
     */
    public boolean getBuffer() throws java.io.IOException
    {
        try
        {
            // update the buffer
            setBuffer(getConnection().get_send_buffer(getBufferSize(),
                    getExpiryTime()));

            // returning true from a GetBuffer implies that
            // the OutputStream object is reusable when the
            // protocol supports connection re-use.
            return true;
        }
        catch (Failure e)
        {
            // convert into java.io.IOException
            throw new java.io.IOException();
        }
    }

    public void reset() throws java.io.IOException
    {
    // can't reset as one single thing
    }

    protected Connection getConnection()
    {
        return this.m_connection;
    }

    protected UtcT getExpiryTime()
    {
        return this.m_expiry;
    }

    protected int getBufferSize()
    {
        return this.m_bufferSize;
    }

    // private data members
    private final Connection m_connection; // the underlying connection
    private final int m_bufferSize; // the required buffer size
    private final UtcT m_expiry; // when the buffer will expire
};
