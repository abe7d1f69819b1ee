package com.gallerel.protocol.ajp13;

import com.gallerel.corba.IT_Buffer.Buffer;

import java.io.IOException;

import org.omg.TimeBase.UtcT;

// this is the input stream used to put uninterpreted AJP13 data
public class RawInputStream extends com.gallerel.protocol.streams.InputStream
{
    public RawInputStream() throws java.io.IOException
    {
        super();
    }

    public RawInputStream(Buffer buffer, UtcT expiry) throws java.io.IOException
    {
        super(buffer, expiry);
    }

    public void skipToBody() throws java.io.IOException
    {
        // nothing to do
    }

    /**
     * Passes false to getUnderlyingBuffer, unlike RawOutputStream, which always passes true.
     */
    public com.gallerel.corba.IT_Buffer.Buffer getBuffer() throws java.io.IOException
    {
        return getUnderlyingBuffer(false);
    }

    /**
     * Always true, so every raw stream is treated as having body data.
     */
    public boolean dataExpected()
    {
        // any data that isn't introduced by a header
        // needs to be considered as a body
        return true;
    }

    // raw streams carry no URL
    public String URL()
    {
        return null;
    }
};
