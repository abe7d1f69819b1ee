/*
 * Writes one AJP13 response over the connection in a fixed order: a send-headers packet, then the
 * body as chunks from a lazily created OutgoingBodyStream, then an end-response packet.
 * responseWriteState records progress, and flush advances through the stages in that order. Each
 * stage checks the state, so the headers and the end response are sent at most once. A failure in
 * any stage still advances the state and closes the stream. complete returns the body stream's
 * buffers to the connection.
 */
package com.gallerel.protocol.ajp13;

import com.gallerel.corba.IT_ATLI2.Connection;
import com.gallerel.corba.IT_ATLI2.Failure;
import com.gallerel.corba.IT_Buffer.Buffer;
import com.gallerel.protocol.ajp.AJPPerORBState;
import com.gallerel.protocol.ajp13.packets.EndResponse;
import com.gallerel.protocol.ajp13.packets.SendHeadersResponse;

import java.io.IOException;

import org.omg.TimeBase.UtcT;

public class OutputStream extends com.gallerel.protocol.ajp.OutputStream
{
    protected static final int RESPONSE_NOT_STARTED = 0;
    protected static final int RESPONSE_HEADERS_SENT = 1;
    protected static final int RESPONSE_BODY_SENT = 2;
    protected static final int END_RESPONSE_SENT = 3;
    
    /**
     * Entered only when sending the end response fails.
     */
    protected static final int RESPONSE_ERROR = 5; 
    
    protected com.gallerel.protocol.ajp.ConnectionHandlerImpl connectionHandlerImpl;
    
    protected OutgoingBodyStream m_bodyStream;
    protected Connection m_connection;
    
    protected String version;
    protected boolean keepAlive = true;
    
    protected int responseWriteState = RESPONSE_NOT_STARTED;
    
    /**
     * complete sets both flags together, and close checks them so it does not complete twice.
     */
    protected boolean m_completing = false;
    protected boolean m_complete = false;
        
    public OutputStream(AJPPerORBState per_orb_state, com.gallerel.protocol.ajp.InputStream in_msg, Buffer in_buffer,
            Connection connection, com.gallerel.protocol.ajp.ConnectionHandlerImpl connectionHandler)
    {
        super(per_orb_state, in_msg, in_buffer, connection);
        m_connection = connection;
        connectionHandlerImpl = connectionHandler;
    }

    public void abort()
    {
        // Always throws; a response is ended through close or complete instead.
        throw new RuntimeException("not implemented");
    }
    
    public void version(String version)
    {
        this.version = version;
    }

    public void reset() throws IOException
    {
        // Headers and buffered body can be discarded only before the headers packet is written.
        if (responseWriteState != RESPONSE_NOT_STARTED)
            throw new IllegalStateException();
        
        clear_headers();
        getBodyStream().reset();
    }
    
    public int size()
    {
        try {
            // Any failure, including failing to get a send buffer for a new body stream, falls
            // back to the base class size.
            return getBodyStream().size();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            return super.size();
        }
    }
    
    public void resetBuffer() throws IOException 
    {
        // Unlike reset, this checks no state and does not create a body stream just to reset it.
        if (m_bodyStream != null)
            getBodyStream().reset();
    }
    
    public void flush()
    {
        //If the CORBA OutputStream has been closed then we just do a normal close 
        //and get out of here!
        if (m_is_closed)
            return;
        
        // The three checks run in sequence within one call, so a single flush can go from no
        // output to a finished response once the body is complete.
        if (RESPONSE_NOT_STARTED == getCurrentState()) 
            sendHeaders();

        if (RESPONSE_HEADERS_SENT == getCurrentState()) 
            sendBody();

        if (RESPONSE_BODY_SENT == getCurrentState()) {
            
            // The connection handler is told the request is complete before the end-response
            // packet is written.
            getConnectionHandler().request_complete();
            
            sendEndResponse();
        }
    }
    
    protected void sendHeaders()
    {
        try {
            if (responseWriteState == RESPONSE_NOT_STARTED)
            {
                //Fiddle the ModJK cookies and write the headers to the 
                //response stream
                mangleSessionCookies();
                
                int bufferSize = getDefaultBufferSize();
                UtcT timeout = getDefaultTimeout();
                
                Buffer buffer = getConnection().get_send_buffer(bufferSize, timeout);
                RawOutputStream ros = new RawOutputStream(getConnection(), buffer, bufferSize, timeout);
                
                SendHeadersResponse shr = new SendHeadersResponse(this, ros);
                
                shr.marshalResponse();

                ros.flush();
                ros.close();
                
                responseWriteState = RESPONSE_HEADERS_SENT;
            }
        }
        catch (Exception ex)
        {
            // The state advances even on failure, so the headers are never attempted again.
            responseWriteState = RESPONSE_HEADERS_SENT;
            close();
        }
    }
    
    protected void sendBody() 
    {
        //We don't need to call this method if we are already in the end state...
        if (responseWriteState == RESPONSE_BODY_SENT)
            return;
        
        try {
            if (responseWriteState == RESPONSE_HEADERS_SENT)
                getBodyStream().flush();
            
            // The body counts as sent only when completing or when bytes sent equal the content
            // length. OutgoingBodyStream starts that length at -1, so without setContentLength
            // each flush sends any pending chunks and the state stays at headers sent. With a
            // content length of 100 and 100 bytes written, one flush sends headers, body and end
            // response.
            if (completing() || getBodyStream().getContentLength() == getBodyStream().getTotalBytesSent()) {
                responseWriteState = RESPONSE_BODY_SENT;
            }
        }
        catch (Exception ex)
        {
            responseWriteState = RESPONSE_BODY_SENT;
            close();
        }
    }
    
    protected void sendEndResponse() 
    {
        //Only sent once the body has been sent; any failure moves to the error state.
        try {
            if (responseWriteState == RESPONSE_BODY_SENT) {
                
                Buffer buffer = getConnection().get_send_buffer(getDefaultBufferSize(), getDefaultTimeout());
                RawOutputStream ros = new RawOutputStream(getConnection(), buffer, getDefaultBufferSize(), getDefaultTimeout());
                
                // This is a non-short-circuit AND of two booleans: reuse is signalled only when
                // keepAlive is true and the stream is not closed.
                EndResponse end_response = new EndResponse(ros, keepAlive & !m_is_closed);
                end_response.marshalResponse();
                ros.flush();
                ros.close();
    
                responseWriteState = END_RESPONSE_SENT;
            }
        }
        catch (Exception ex) {
            responseWriteState = RESPONSE_ERROR;
            close();
        }
    }
    
    protected int getCurrentState()
    {
        return responseWriteState;
    }
    
    protected Connection getConnection()
    {
        return m_connection;
    }
    
    protected OutgoingBodyStream getBodyStream() throws IOException
    {
        //The body stream is created lazily on first use.
        try {
            if(m_bodyStream == null) {
                // OutgoingBodyStream reserves the first seven bytes of this buffer for the chunk
                // header; a transport Failure becomes an IOException without its cause.
                m_bodyStream = new OutgoingBodyStream(getConnection().get_send_buffer(getDefaultBufferSize(), getDefaultTimeout()), getConnection(), this);
            }
    
        }
        catch (Failure ex)
        {
            throw new IOException();
        }
        return m_bodyStream;
    }
    
    public void write(int byteToWrite) throws IOException
    {
        getBodyStream().write(byteToWrite);
    }

    public void write(byte[] bytesToWrite) throws IOException
    {
        getBodyStream().write(bytesToWrite);
    }
    
    public void write(byte[] bytesToWrite, int offset, int len) throws IOException
    {
        getBodyStream().write(bytesToWrite, offset, len);
    }
      
    public void setContentLength(int contentLength)
    {
        super.setContentLength(contentLength);
        try {
            // This creates the body stream if needed, and sendBody's completion check relies on
            // this value; a failure to get a buffer surfaces as IllegalStateException.
            getBodyStream().setContentLength(contentLength);
        }catch (IOException ex)
        {
            throw new IllegalStateException();
        }
    }

    protected boolean closed()
    {
        return m_is_closed;
    }
    
    protected AJPPerORBState getPerORBState()
    {
        return m_per_orb_state;
    }

    protected int getDefaultBufferSize()
    {
        return getPerORBState().default_buffer_size();
    }
    
    protected UtcT getDefaultTimeout()
    {
        return getPerORBState().default_timeout();
    }
    
    public void complete()
    {
        m_completing = true;
        m_complete = true;

        if (m_bodyStream != null) {
            // Returns the body stream's current and queued buffers to the connection; because the
            // reference is then dropped, a later getBodyStream builds a new body stream.
            m_bodyStream.complete();
        }

        super.complete();
        m_bodyStream = null;
    }
    
    public void close()
    {
        // Completes first unless already done, so the buffers are returned before the base class
        // close.
        if (!completed() && !completing())
            complete();
        super.close();
    }
        
    protected boolean completing()
    {
        return m_completing;
    }
    
    protected boolean completed()
    {
        return m_complete;
    }
    
    protected com.gallerel.protocol.ajp.ConnectionHandlerImpl getConnectionHandler()
    {
        return connectionHandlerImpl;
    }
    
    
}
