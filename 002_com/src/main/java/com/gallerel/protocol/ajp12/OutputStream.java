/*
 * Writes an AJP/1.2 response. The first flush builds a status line and header block into the
 * segment buffer m_headers, then sends it together with the body bytes written so far in one
 * send_data call. Later flushes send only body data written since the previous flush. The response
 * version and keep-alive choice come from the matching input stream, and keep-alive decides
 * whether a Connection: close header is added. Once the header has been sent, reset is refused.
 */
package com.gallerel.protocol.ajp12;

import com.gallerel.corba.IT_ATLI2.Connection;
import com.gallerel.corba.IT_Buffer.Buffer;
import com.gallerel.corba.IT_Buffer.Segment;
import com.gallerel.protocol.ajp.AJPPerORBState;
import com.gallerel.protocol.ajp.ExceptionMessages;
import com.gallerel.protocol.ajp.StatusHelper;
import com.gallerel.protocol.util.DateTool;

import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Provides access to the AJP output stream for sending AJP response
 * messages.
 *
 */
public class OutputStream extends com.gallerel.protocol.ajp.OutputStream
{
    /**
     * Guards the header block so it is built and sent at most once; reset checks it too.
     */
    private boolean m_response_header_sent = false;
        
    /**
     * 10 for HTTP/1.0, 11 otherwise.
     */
    private int m_version;

    private byte m_content_type[] = null;

    private final static String WRITE_CRLF = "\r\n";
    private static final byte WRITE_CRLF_BYTES[] = {
        13, 10
    };
    private static final char WRITE_SPACE = 32;
    private static final char WRITE_COLON = 58;
    private static final String WRITE_COLON_STR = ": ";
    private static final String WRITE_COMMA_STR = ", ";

    public OutputStream(AJPPerORBState state, com.gallerel.protocol.ajp.InputStream in, Buffer header, Connection connection)
    {
        super(state, in, header, connection);
        // Without an input stream the response defaults to HTTP/1.1 with no keep-alive.
        if(in == null)
        {
            m_keep_alive = false;
            m_version = 11;
        } else
        {
            m_keep_alive = in.keep_alive();
            // Calling version() on the input may trigger its lazy header parse. Only a
            // case-insensitive "HTTP/1.0" maps to 10.
            m_version = in.version().equalsIgnoreCase("HTTP/1.0") ? 10 : 11;
        }
    }

    public String toString()
    {
        return "AJP12 OutputStream";
    }

    public void flush()
            throws IOException
    {
        if(m_is_closed)
            return;
        
        try{
            Buffer buffer = null;

            if(!m_response_header_sent)
            {
                // The header is built into m_headers, which is then taken over and nulled. This
                // lets body data be appended to it, and the next flush starts without headers.
                response_header();
                buffer = m_headers;
                m_headers = null;
            }
            int written = size();
            if(written > 0)
            {
                // detaching the buffer resets the written count, so it is read first
                Buffer data = getUnderlyingBuffer(true);
                if(data != null)
                {
                    // Trimming to the written count drops unused space in the detached buffer. For
                    // a 150-byte header and 30 body bytes, the combined buffer sent is 180 bytes.
                    data.trim(0, written);
                    if(buffer == null)
                        buffer = data;
                    else
                        buffer.append(data);
                }
            }
            
            if( buffer != null )
                m_connection.send_data(buffer, true);
           
        } catch (Exception e){
            // Any failure, including the IOException from response_header, closes the stream
            // instead of propagating.
            close();
        }
    }

    public void reset()
    {
        // Status and headers can no longer change once the header is out, hence the
        // IllegalStateException.
        if(m_response_header_sent)
            throw new IllegalStateException();
        clear_headers();
        try
        {
            // Discards buffered body bytes; an IOException here is ignored.
            resetBuffer();
        }
        catch(IOException e)
        {
        }
    }

    public void redirect()
    {
    }

    public void version(String ver)
    {
        // null, or any string other than "http/1.0" in any case, selects 11.
        if(ver == null)
            m_version = 11;
        else
            m_version = ver.equalsIgnoreCase("http/1.0") ? 10 : 11;
    }

    private void response_header()
            throws IOException
    {
        if(m_response_header_sent)
            return;
        else
        {
            // Marked as sent before building, so a failure is not retried and surfaces only as the
            // IOException below.
            m_response_header_sent = true;
            try
            {
                StringBuffer b = new StringBuffer();
                b.append("Status: ");
                b.append(' ');
                b.append(String.valueOf(statusCode));
                b.append(' ');
              
                if( reason == null || reason.length() == 0  )
                {
                    // An empty or null reason falls back to "OK" for 200 and to
                    // StatusHelper.Reason for other codes, such as 404.
                    if( statusCode == 200 )    
                        b.append("OK");
                    else    
                        b.append(StatusHelper.Reason(statusCode));
                }else
                    b.append(reason);
               
                b.append("\r\n");
                // Default headers and cookie mangling are applied before the iteration, so the
                // headers they add are written too.
                completeHeaders();
                mangleSessionCookies();
                Map.Entry entry;
                for(Iterator iter = m_header_list.entrySet().iterator(); iter.hasNext(); b.append("\r\n"))
                {
                    entry = (Map.Entry)iter.next();
                    b.append((String)entry.getKey());
                    b.append(": ");
                    // Multiple values share one line: ["no-cache", "no-store"] under Cache-Control
                    // gives "Cache-Control: no-cache, no-store". A null list leaves the name with
                    // an empty value.
                    List values = (List)entry.getValue();
                    if(values != null)
                    {
                        for(int i = 0; i < values.size(); i++)
                        {
                            if(i > 0)
                                b.append(", ");
                            b.append((String)values.get(i));
                        }

                    }
                }

                // The length written is size(), the count of body bytes buffered when the header
                // is built.
                if(m_content_length_set)
                {
                    b.append("Content-Length: ");
                    b.append(size());
                    b.append("\r\n");
                }
                b.append("\r\n");
                // getBytes encodes with the platform default charset.
                write_bytes(b.toString().getBytes());
            }
            catch(Exception e)
            {
            	e.printStackTrace();
                throw new IOException(ExceptionMessages.AJP_RESPONSE_FAILURE);
            }
            return;
        }
    }

    private void write_bytes(byte bytes[])
            throws IOException
    {
        int offset = 0;
        int byteOffset = 0;
        int remainingLength = bytes.length;
        int copyStart = 0;
        while(remainingLength > 0)
        {
            Segment segment = null;
            // Each pass fills the free space of the next segment of m_headers: 300 bytes with 256
            // free per segment go in as 256 and then 44.
            segment = next_segment(m_headers);
            // Running out of segments raises an IOException, which response_header turns into
            // AJP_RESPONSE_FAILURE.
            if(segment == null)
                throw new IOException("failed to allocate header segments");
            offset = segment.offset();
            int free = segment.length() - offset;
            int bytesToCopy = remainingLength < free ? remainingLength : free;
            // the segment's data may be an array or a (direct) byte buffer
            for (int i = 0; i < bytesToCopy; i++)
                segment.data().put_byte(offset + i, bytes[copyStart + i]);
            remainingLength -= bytesToCopy;
            copyStart += bytesToCopy;
        }
        // Limits m_headers to the header bytes just written, matching how flush trims the body
        // buffer.
        m_headers.trim(0, bytes.length);
    }

    protected void completeHeaders()
    {
        // Keys are matched with containsKey, so only headers stored under exactly "Date", "Server"
        // or "Connection" suppress the defaults.
        boolean have_date = false;
        boolean have_server = false;
        boolean have_connection = false;
        if(m_header_list == null)
            m_header_list = new HashMap();
        else
        {
            have_date = m_header_list.containsKey("Date");
            have_server = m_header_list.containsKey("Server");
            have_connection = m_header_list.containsKey("Connection");
        }
        if(!have_date)
            add_header("Date", DateTool.rfc1123Format.format(new Date()), true);
        if(!have_server)
            add_header("Server", "ART 1.0", true);
        
        // A Connection header is added only when keep-alive is off and none was set.
        if(!have_connection && !m_keep_alive)
            add_header("Connection", "close", true);
    }

    private void panic_response()
    {
        // Writes a fixed 500 status line into the header buffer, dropping any failure.
        StringBuffer buffer = new StringBuffer();
        buffer.append("AJP/1.0 500 Internal Server Error").append("\r\n");
        try
        {
            write_bytes(buffer.toString().getBytes());
        }
        catch(Exception ex) { }
    }
}
