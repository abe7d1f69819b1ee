package com.gallerel.protocol.ajp13;

import com.gallerel.common.time.UTCUtility;
import com.gallerel.corba.IT_ATLI2.Connection;
import com.gallerel.corba.IT_ATLI2.Failure;
import com.gallerel.corba.IT_Buffer.Buffer;
import com.gallerel.corba.IT_Buffer.Segment;

import java.io.IOException;
import java.util.Vector;

/*
 * Due to the fact that ATLI2 Buffers are inherently segmented, the user code wishing
 * to use the underlying Buffer directly will need to be aware of special segmentation
 * logic to handle the embedding of the AJP13 header.
 *
 * This logic is encapsulated within the writeSendBodyChunkHeader() method.
 *
 */
public class OutgoingBodyStream extends com.gallerel.protocol.streams.OutputStream
{
    /**
     * Writes response body bytes in AJP13 send-body-chunk packets. Seven bytes are reserved at the
     * front of every buffer for the header.
     */
    protected static byte SEND_BODY_CHUNK_INDICATOR = 0x03;


    protected byte[] SEND_BODY_HEADER = { 0x41, 0x42, 0,0, SEND_BODY_CHUNK_INDICATOR, 0, 0 };
    /**
     * 8185 payload bytes plus the 7 header bytes make 8192, which is MAX_PACKET_SIZE.
     */
    public static int MAX_PAYLOAD_SIZE = 0x1FF9; //8185;
    public static int MAX_PACKET_SIZE = 0x2000; //8192

    
    private final OutputStream m_os;
    private final Connection m_connection;
    
    private int m_contentLength = -1;
    private int m_totalBytesSent = 0;
    private int m_payloadBytesOutstanding = 0;
    
    private Vector m_outstandingBuffers = new Vector();
    
    private boolean m_beforeFirstFlush = true;
    
    public OutgoingBodyStream(Buffer buffer, Connection connection, OutputStream ajp_os)
    {
        super(buffer);
        
        //Eclipse the buffer by 7 bytes to allow the AJP header + payload length 
        //to be prefixed to the buffer before it is sent.
        try {
            // The header space is hidden up front, so body bytes start after the 7 reserved bytes.
            // It is exposed again in flushSingleBuffer().
            Buffer underlyingBuffer = getUnderlyingBuffer(false);
            underlyingBuffer.eclipse(SEND_BODY_HEADER.length);
        }
        catch (IOException ex)
        {
            throw new IllegalStateException();
        }
        
        m_connection = connection;
        m_os = ajp_os;
    }

    /**
     * Writes the specified byte to this output stream. The general contract for <code>write</code>
     * is that one byte is written to the output stream. The byte to be written is the eight low-order bits of the
     * argument <code>b</code>. The 24 high-order bits of <code>b</code> are ignored.
     *
     * @param byteToWrite The <code>byte</code> to write to this output stream.
     * 
     * @throws IOException if an I/O error has occurred.
     */
    public void write(int byteToWrite) throws IOException
    {
        // Writes past the content length are dropped silently. Content length defaults to -1,
        // which never matches the sent count, so no limit applies until one is set.
        if (getTotalBytesSent() == getContentLength())
            return;
        
        super.write(byteToWrite);
        
        m_payloadBytesOutstanding++;
        m_totalBytesSent++;
        
        // A full chunk holds 8185 payload bytes.
        if (endCurrentBodyChunkReached()) {
            
            //Before the first flush, full chunks are kept in a vector of buffers
            //that will be sent on the first flush() operation; afterwards each
            //full chunk is sent straight away.
            if (beforeFirstFlush())
                addOutStandingBuffer(getUnderlyingBuffer(true));    
            else
                flushCurrentBuffer();
        }
    }
    
    public boolean endCurrentBodyChunkReached()
    {
        return (getOutstandingPayloadSize() == MAX_PAYLOAD_SIZE);
    }

    public void setContentLength(int contentLength)
    {
        m_contentLength = contentLength;
    }
    
    protected int getContentLength()
    {
        return m_contentLength;
    }
    
    protected int getTotalBytesSent()
    {
        return m_totalBytesSent;
    }
    
    public boolean getBuffer() throws IOException
    {
        
        //1. Get a new buffer from the connection with max packet size.
        try {
            // Each replacement buffer is one full packet in size. It waits with no time limit.
            Buffer buffer = getConnection().get_send_buffer(MAX_PACKET_SIZE, UTCUtility.INFINITE_TIME);
            
            //2. We need to indicate that we have the next 7 bytes of 
            //   buffer reserved for header information so we eclipse the 
            //   buffer by 7 bytes.
            buffer.eclipse(SEND_BODY_HEADER.length);
            setBuffer(buffer);
            return true;
        }
        catch (Failure ex)
        {
            throw new IOException(ex.toString());
        }
    }
    
    protected boolean beforeFirstFlush()
    {
        return m_beforeFirstFlush;
    }
    
    /**
     * @see java.io.OutputStream#flush()
     */
    public void flush() throws IOException
    {
        //The first time the output stream is flushed, all previous 
        //buffers need to be flushed. On the first flush the flushOutStandingBuffers()
        //call will handle flushing our outstanding buffers and the flushCurrentBuffer() 
        //will handle writing the last body chunk to the socket, for this flush.
        if (beforeFirstFlush()) 
            firstFlush();
        
        flushCurrentBuffer();
    }
    
    protected void firstFlush() throws IOException
    {
        flushOutStandingBuffers();
        m_beforeFirstFlush = false;
    }
    
    protected void flushCurrentBuffer() throws IOException
    {
        if (getOutstandingPayloadSize() > 0) {
            int outstandingPayloadSize = getOutstandingPayloadSize();
            flushSingleBuffer(getUnderlyingBuffer(true), outstandingPayloadSize);
            m_payloadBytesOutstanding = 0;
        }
    }
    
    protected void flushOutStandingBuffers() throws IOException
    {
        while (outstandingBuffersRemaining())
            flushSingleBuffer(getNextOutstandingBuffer(), MAX_PAYLOAD_SIZE);
    }
    
    /**
     * Un-eclipses the 7 reserved bytes, writes the header into them, and trims to header plus
     * payload. Example: a 100-byte payload is sent as 107 bytes.
     */
    protected void flushSingleBuffer(Buffer buffer, int payloadSize) throws IOException
    {
        try {
            buffer.eclipse(-SEND_BODY_HEADER.length);
            writeSendBodyChunkHeader(buffer, payloadSize);
            
            int length = payloadSize + SEND_BODY_HEADER.length;
            buffer.trim(0, length);
            
            getConnection().send_data(buffer, true);
        }
        catch (Failure ex)
        {
            throw new IOException(ex.toString());
        }
    }
    
    protected int getPacketSize(int payloadSize)
    {
        return payloadSize + 3;
    }
    
    /**
     * The packet length field is payload + 3, and the payload length field is the payload size.
     * Both are written big-endian, so 8185 gives 0x1F 0xF9.
     */
    protected void writeSendBodyChunkHeader(Buffer buffer, int payloadSize) throws IOException
    {
        // - additional 3 bytes to include type and length in header
        SEND_BODY_HEADER[2] = (byte)((getPacketSize(payloadSize) & 0xFF00) >> 8);
        SEND_BODY_HEADER[3] = (byte)(getPacketSize(payloadSize) & 0xFF);
        
        // set the payload size to what is going to be sent
        SEND_BODY_HEADER[5] = (byte)((payloadSize & 0xFF00) >> 8);
        SEND_BODY_HEADER[6] = (byte)(payloadSize & 0xFF);
        
        //Write the 7 header bytes directly into the segment data,
        //moving on to the next segment when the current one is full.
        Segment segment = buffer.next_segment();
        
        // Fill the new buffer with the header
        int internalPosition = 0;
        int externalPosition = 0;
        
        for (int i = 0; i < SEND_BODY_HEADER.length; i++) {
            
            //Have we reached the end of the segment. If so, get a reference
            //to the NEXT segment and start with that one.
            if (externalPosition == segment.length()) {
                segment = buffer.next_segment();
                internalPosition = 0;
                externalPosition = 0;
            }

            // the segment's data may be an array or a (direct) byte buffer
            segment.data().put_byte(segment.offset() + internalPosition++, SEND_BODY_HEADER[i]);
            externalPosition++;
        }
    }
    
    public void returnOutstandingBuffers()
    {
        while (outstandingBuffersRemaining())
            getConnection().return_send_buffer(getNextOutstandingBuffer());
    }
    
    /**
     * Returns the current buffer and any buffers not yet flushed to the connection. It is meant
     * for teardown and swallows the IOException because it cannot throw.
     */
    public void complete()
    {
        try 
        {
            Buffer underlyingBuffer = getUnderlyingBuffer(true);
            
            if (underlyingBuffer != null) {
                getConnection().return_send_buffer(underlyingBuffer);
            }
            
            returnOutstandingBuffers();
        }
        catch (IOException ex) {
            //complete() cannot throw, so the exception is ignored.
        }
        
    }

    public void reset() throws IOException
    {
        resetBuffer();
        returnOutstandingBuffers();
    }
    
    /**
     * Clears the byte counters along with the buffer, so the content-length limit applies again
     * from zero.
     */
    public void resetBuffer() throws IOException
    {
        super.resetBuffer();
        m_totalBytesSent = 0;
        m_payloadBytesOutstanding = 0;
    }
    
    protected OutputStream getAJPOutputStream()
    {
        return m_os;
    }
    
    protected Connection getConnection()
    {
        return m_connection;
    }
    
    protected int getOutstandingPayloadSize()
    {
        return m_payloadBytesOutstanding;
    }
        
    protected void addOutStandingBuffer(Buffer buffer)
    {
        m_outstandingBuffers.add(buffer);
    }
    
    protected boolean outstandingBuffersRemaining()
    {
        return (m_outstandingBuffers.size() > 0);
    }

    protected Buffer getNextOutstandingBuffer()
    {
        return (Buffer)m_outstandingBuffers.remove(0);
    }
}
