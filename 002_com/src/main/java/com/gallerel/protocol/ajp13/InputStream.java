/*
 * Presents one AJP13 request to the AJP layer: request-line data comes from the forward request
 * packet, and the body is read through an IncomingBodyStream. The packet factory and the body
 * stream both read from one RawInputStream over the incoming buffer, so the forward request must
 * be consumed before any body byte. getForwardedRequest does this lazily on first use, and every
 * body read goes through getBodyStream, which calls it first. readState makes sure the forward
 * request is read at most once.
 */
package com.gallerel.protocol.ajp13;

import com.gallerel.corba.IT_ATLI2.Connection;
import com.gallerel.corba.IT_Buffer.Buffer;
import com.gallerel.protocol.ajp.AJPPerORBState;
import com.gallerel.protocol.ajp.InvalidHeaderValue;
import com.gallerel.protocol.ajp13.packets.ForwardRequest;
import com.gallerel.protocol.ajp13.packets.IncomingPacket;
import com.gallerel.protocol.ajp13.packets.IncomingPacketFactory;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.omg.CORBA.BAD_INV_ORDER;

public class InputStream extends com.gallerel.protocol.ajp.InputStream
{
    protected static final int MOD_JK_BODY_CHUNK_LENGTH = 0x1FFA; //8186
    
    /**
     * Moves from REQUEST_READING_NOT_STARTED to FORWARD_REQUEST_PACKET_READ once, whether or not
     * the read succeeded, and never moves back.
     */
    protected int readState = REQUEST_READING_NOT_STARTED;
    
    protected final AJPPerORBState m_perORBState;
    protected final IncomingPacketFactory m_packetFactory;
    protected final Connection m_connection;

    protected ForwardRequest m_forwardedRequest;
    protected IncomingBodyStream m_bodyStream;
    protected RawInputStream m_ris;
    
    protected boolean keepAlive = true;

    protected static final int REQUEST_READING_NOT_STARTED = 0;
    protected static final int FORWARD_REQUEST_PACKET_READ = 1;
    
    public InputStream(AJPPerORBState per_orb_state, Connection connection, Buffer in_buffer) throws IOException
    {
        super(per_orb_state, in_buffer);
        m_perORBState = per_orb_state;
        m_connection = connection;

        // The packet factory and the body stream share this one raw stream, so their reads consume
        // the same bytes in order.
        m_ris = new RawInputStream( in_buffer, per_orb_state.default_timeout());
        m_packetFactory = new IncomingPacketFactory(m_ris);
        
        m_bodyStream = new IncomingBodyStream(getPerORBState(), 
                                              InputStream.this, 
                                              getConnection(), 
                                              m_ris);
        
    }

    protected Map getHeaderMap()
    {
        return getForwardedRequest().getHeaders();
    }
    
    protected IncomingPacketFactory getIncomingPacketFactory()
    {
        return m_packetFactory;
    }
    
    protected void readForwardedRequest()
    {
        try {
            // Later calls, including those after a failed read, do nothing.
            if (readState == REQUEST_READING_NOT_STARTED) {
                IncomingPacket packet = getIncomingPacketFactory().getNextPacket();
                
                // Any other packet type is rejected; m_forwardedRequest then stays null and, since
                // readState has advanced, later getForwardedRequest calls return null without
                // reading again.
                if (!(packet instanceof ForwardRequest))
                    throw new RuntimeException(AJP13Messages.UNEXPECTED_PACKET_TPYE_RECEIVED_NOT_FORWARD_REQUEST.getLocalMessage());
                
                m_forwardedRequest = (ForwardRequest)packet;
                
                //The ForwardRequest defers the parsing of the headers
                //until the request is actually needed.
                m_forwardedRequest.readForwardedRequestDetails();
                
                // Cookie rewriting runs here, once, right after the headers are parsed and before
                // any caller reads them.
                checkHeaders();
                    
                readState = FORWARD_REQUEST_PACKET_READ; //start with the next packet
            }
        }
        catch (Exception ex)
        {
            readState = FORWARD_REQUEST_PACKET_READ; //start with the next packet
            // Unchecked exceptions pass through unchanged; checked ones are wrapped, so the
            // accessor methods need no throws clause.
            if (ex instanceof RuntimeException)
                throw (RuntimeException)ex;
            throw new RuntimeException(ex);
        }
    }
    
    public void skipToBody()
        throws IOException
    {
        //No-op.
    }
    
    protected RawInputStream getRawInputStream()
    {
        return m_ris;
    }
    
    protected IncomingBodyStream getBodyStream()
        throws IOException
    {
        // Called for its side effect: it consumes the forward request packet from the shared raw
        // stream, so the body stream starts at the first body packet.
        getForwardedRequest();

        
        if (m_bodyStream != null) {
            return m_bodyStream;
        }
        else if (readState == REQUEST_READING_NOT_STARTED) {
            readForwardedRequest();
        }
        return m_bodyStream;
    }

    public void complete()
    {
        if (m_ris != null) {
            //Just drop the reference to the raw stream.
            m_ris = null;
        }

        try {
            // A BAD_INV_ORDER raised by the base class completion is swallowed, so complete and
            // abort return normally.
            super.complete();
        }catch (BAD_INV_ORDER ex){}

    }
    
    public void abort()
    {
        complete();
    }
    
    public String URL()
    {
        return getURLAndQueryString();
    }
 
    public String method()
    {
        return getMethod();
    }

    
    public String protocol()
    {
        return getProtocol();
    }

    
    public String scheme()
    {
        return getScheme();
    }
 
    /**
     * Returns the URL term that occurs before any query string.
     *
     * @return a <code>String</code> containing the request URL
     */
    public String getURL()
    {
        return getForwardedRequest().getURI();
    }

    /**
     * Return the URL term that occurs before any query string 
     * concatenated with the query string.
     *
     * @return A <code>String</code> containing the request URL
     */
    public String getURLAndQueryString()
    {
        //If query string is null, return url as is.
        if (getQueryString() == null || "".equals(getQueryString())) {
            return getURL();
        }
        else {
            return (getURL() + "?" + getQueryString());
        }
    }
    
    public String getMethod()
    {
        return getForwardedRequest().getMethod();
    }
   
    public String getProtocol()
    {
        return getForwardedRequest().getProtocol();
    }


    public String getScheme()
    {
        return getForwardedRequest().getScheme();
    }
    
    protected String getQueryString()
    {
        return getForwardedRequest().getQueryString();
    }
    
    /**
     * Returns the keepAlive field, which starts true and is not changed in this class.
     */
    public boolean keep_alive()
    {
        return keepAlive;
    }
     
    public String version()
    {
        return getProtocol();
    }
    
    protected void checkHeaders()
        throws InvalidHeaderValue
    {
        
        //A null header is not necessarily an error (the brower doesn't always send
        //cookies), so just return.
        if (getHeaderMap() == null)
            return;
        
        //If there is no reason to check for cookies then return.
        if (!manglingCookies())
            return;
                
        // Any exception in the loop, such as a header value that is not a List, silently ends the
        // rewrite and leaves the remaining cookies as received.
        try {
            Map headers = getHeaderMap();
            
            Set keys = headers.keySet();
            Iterator iterator = keys.iterator();
            
            while (iterator.hasNext()) {
                
                String key = (String)iterator.next();
   
                // Names are trimmed and compared ignoring case, so " cookie" and "COOKIE2" both
                // qualify.
                if (!("Cookie".equalsIgnoreCase(key.trim())) && !("Cookie2".equalsIgnoreCase(key.trim())))
                    continue;
                
                // Each value is treated as a List of Strings; entries holding JSESSIONID are
                // replaced in place with the unmangled form, so later header lookups see the
                // rewritten value.
                List cookieList = (List)headers.get(key);

                //Loop through the cookies to see if we have to mangle any of them. 
                //A list is used since there can be more than one cookie.
                for (int i = 0; i < cookieList.size(); i++) {
                    String cookie = (String)cookieList.get(i);
                    if (cookie.indexOf("JSESSIONID") != -1) {
                        cookieList.set(i, unmangleSessionCookie(cookie));
                    }
                }
            }
        }
        catch (Exception ex) {}
    }
    
    protected String getCookieAppendix()
    {
        // The JVM route carried in the forward request.
        return getForwardedRequest().getJVMRoute();
    }
    
    public int read() throws IOException
    {
        return getBodyStream().read();
    }

    public int read(byte[] buffer) throws IOException
    {
        // IncomingBodyStream does not override the array reads, so the java.io.InputStream
        // defaults call its single-byte read once per byte.
        return getBodyStream().read(buffer);
    }

    /**
     * @see java.io.InputStream#read(byte[], int, int)
     */
    public int read(byte[] buffer, int offset, int length) throws IOException
    {
        return getBodyStream().read(buffer, offset, length);
    }

    public long skip(long n) throws IOException
    {
        return getBodyStream().skip(n);
    }

    public int available() throws IOException
    {
        return getBodyStream().available();
    }

    public void close() throws IOException
    {
        // IncomingBodyStream inherits the no-op close from java.io.InputStream.
        getBodyStream().close();
    }

    public synchronized void mark(int readlimit)
    {
        try {
            getBodyStream().mark(readlimit);
        }catch (IOException ex){}
    }

    /**
     * @see java.io.InputStream#markSupported()
     */
    public boolean markSupported()
    {
        try {
            // The body stream inherits markSupported from java.io.InputStream, so this returns
            // false, and mark is likewise a no-op.
            return getBodyStream().markSupported();
        }
        catch (IOException ex) {
            return false;
        }
    }
    
    public synchronized void appendBuffer(Buffer buffer, boolean readOnlyBuffer) throws IOException
    {
        // Further incoming buffers for the same request extend the shared raw stream that the
        // packet factory and body stream read from.
        getRawInputStream().appendBuffer(buffer, readOnlyBuffer);
    }
    
    protected ForwardRequest getForwardedRequest()
    {
        // Lazy read: the first accessor call, whether for the URL, the method or the body, parses
        // the forward request.
        if (m_forwardedRequest == null) {
            readForwardedRequest();
        }

        return m_forwardedRequest;
    }
    
    protected AJPPerORBState getPerORBState()
    {
        return m_perORBState;
    }
    
    protected Connection getConnection()
    {
        return m_connection;
    }
    
    
    public int local_port()
    {
        // The port carried in the forward request.
        return getForwardedRequest().getPort();
    }
    
}
