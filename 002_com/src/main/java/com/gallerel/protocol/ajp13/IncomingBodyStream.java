/*
 * Reads an AJP13 request body byte by byte from the raw input, stripping each body packet's
 * header. When a chunk is used up, it writes a get-body-chunk request back over the connection for
 * the next one. Reading stops at the content length of the forward request held by the owning
 * InputStream. requestNextChunk resets the chunk counters, and the next read parses the following
 * packet header.
 */
package com.gallerel.protocol.ajp13;

import com.gallerel.corba.IT_ATLI2.Connection;
import com.gallerel.corba.IT_ATLI2.Failure;
import com.gallerel.corba.IT_Buffer.Buffer;
import com.gallerel.protocol.ajp.AJPPerORBState;
import com.gallerel.protocol.ajp13.packets.ForwardRequest;
import com.gallerel.protocol.ajp13.packets.GetBodyChunkResponse;

import java.io.IOException;
import java.net.ProtocolException;

import org.omg.TimeBase.UtcT;

public class IncomingBodyStream extends java.io.InputStream
{
    protected static final int MOD_JK_BODY_CHUNK_LENGTH = 0x1FFA; //8186
    
    private final AJPPerORBState m_perORBState;
    private final Connection m_connection;
    private final InputStream m_ajpis;
    private final java.io.InputStream m_delegate;
    
    /**
     * Counts payload bytes consumed from the current chunk; header bytes read through read_int are
     * not counted.
     */
    private int m_currentChunkBytesRead = 0;
    private int m_currentChunkLength = 0;
    private int m_totalBytesRead = 0;
    
    /**
     * Largest chunk ever requested; requestNextChunk caps each request at it, so a 2048-byte
     * default buffer gives 2054.
     */
    private int m_chunkLength;
    
    
    public IncomingBodyStream(AJPPerORBState per_orb_state,
            InputStream istream, Connection connection, java.io.InputStream delegate)
            throws IOException
    {
        super();
        m_perORBState = per_orb_state;
        m_connection = connection;
        m_ajpis = istream;
        m_delegate = delegate;
        
        //If the default buffer size is 4k then we use 8k to match ModJK.
        //
        //If the user is using a different default buffer size then we use
        //the default buffer size + 6 for AJP headers.
        m_chunkLength = (per_orb_state.default_buffer_size() == 0x1000 ? 0x2000 : per_orb_state.default_buffer_size() + 6);
    }
    
    protected InputStream getAJPInputStream()
    {
        return m_ajpis;
    }
    
    protected ForwardRequest getForwardedRequest()
    {
        return getAJPInputStream().getForwardedRequest();
    }
    
    public int read() throws IOException
    {
        // getContentLength goes through the owning InputStream, so the first call also parses the
        // forward request packet.
        if (getTotalBytesRead() >= getContentLength())
            return -1;

        // A zero count means the next raw bytes are a packet header; this holds on the very first
        // read and again after requestNextChunk resets the counters.
        if (newPacketStarting())
            readPacketHeader();
        
        //Do we need to get another chunk ?
        if (newChunkRequired()) {
            requestNextChunk();
            return read();
        }
        
        int ret = getDelegate().read();
        
        m_currentChunkBytesRead++;
        m_totalBytesRead++;
        
        return ret;
    }
    
    public int available()
    {
        // Counts only what is left in the current chunk; before the first header is parsed both
        // counters are zero, so this returns 0.
        return (getCurrentChunkLength() - getCurrentChunkBytesRead());
    }
    
    protected boolean newPacketStarting()
    {
        return (getCurrentChunkBytesRead() == 0);
    }

    protected boolean newChunkRequired()
    {
        return (getCurrentChunkBytesRead() == getCurrentChunkLength());
    }
        
    protected void readPacketHeader() throws IOException
    {
        //Check the header, skip the next two-byte value, then read
        //the length of the incoming data.
        checkHeader();
        // The two-byte value after the magic number is discarded and the next gives the payload
        // length, so six header bytes are consumed per packet.
        read_int();
        int length = read_int();
        setCurrentChunkLength(length);
    }
    
    protected void checkHeader() throws IOException
    {
        //Read the magic number and confirm it is correct. 
        int header = read_int();
        if (header != 0x1234)
            throw new ProtocolException(AJP13Messages.INVALID_INCOMING_MESSAGE_HEADER.getLocalMessage());
    }
    
    private int read_int() throws IOException
    {
        // Big-endian: bytes 0x01 then 0x02 give 0x0102.
        int byte1 = getDelegate().read() << 8 & 0xFF00;
        int byte2 = getDelegate().read() & 0xFF;
        
        return byte1 | byte2;
    }
    
    protected void requestNextChunk() throws IOException
    {
        m_currentChunkBytesRead = 0;
        m_currentChunkLength = 0;
        
        try {
            // Asks for no more than the remaining body: with a content length of 10000, 8192 bytes
            // already read and a chunk length of 8192, it requests 1808.
            int outstanding = getContentLength() - getTotalBytesRead();
            int amountToReadNext = (outstanding > getChunkLength() ? getChunkLength() : outstanding );
            
            UtcT timeout = getPerORBState().default_timeout();
            int bufferSize = getPerORBState().default_buffer_size();
            // A fresh send buffer of the default size carries the request, and flush then close
            // write it out before any more body bytes are read.
            Buffer buffer  = getConnection().get_send_buffer(bufferSize, timeout);
            
            RawOutputStream ros = new RawOutputStream(getConnection(), buffer, bufferSize, timeout);
            GetBodyChunkResponse gbcr = new GetBodyChunkResponse(ros, amountToReadNext);
            gbcr.marshalResponse();
            ros.flush();
            ros.close();
        }
        catch (Failure ex)
        {
            // A transport Failure becomes a plain IOException without its cause.
            throw new IOException();
        }
    }
    
    private int getTotalBytesRead()
    {
        return m_totalBytesRead;
    }

    private int getCurrentChunkLength()
    {
        return m_currentChunkLength;
    }

    private void setCurrentChunkLength(int length)
    {
        m_currentChunkLength = length;
    }
    
    protected int getCurrentChunkBytesRead()
    {
        return m_currentChunkBytesRead;
    }
    
    protected AJPPerORBState getPerORBState()
    {
        return m_perORBState;
    }
    
    protected int getContentLength()
    {
        return getForwardedRequest().getContentLength();
    }
    
    protected int getChunkLength()
    {
        return m_chunkLength;
    }
    
    protected Connection getConnection()
    {
        return m_connection;
    }
    
    protected java.io.InputStream getDelegate()
    {
        return m_delegate;
    }

}
