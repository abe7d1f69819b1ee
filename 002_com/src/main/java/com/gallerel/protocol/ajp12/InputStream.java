/*
 * Parses an AJP/1.2 request held in a buffer, where each value is a 16-bit big-endian length
 * followed by that many bytes. The first accessor that needs request data calls
 * read_message_header. That method reads typed messages until an end marker and fills the method,
 * URI, query, protocol, port and route fields, plus the shared header table through store_header.
 * Later calls reuse those fields. Header values pass through checkHeader, which records the
 * content length and unmangles session cookies, and getBody copies whatever bytes follow the
 * header section.
 */
package com.gallerel.protocol.ajp12;

import com.gallerel.corba.IT_ATLI2.Failure;
import com.gallerel.corba.IT_Buffer.Buffer;
import com.gallerel.protocol.ajp.AJPMessages;
import com.gallerel.protocol.ajp.AJPPerORBState;
import com.gallerel.protocol.ajp.Helper;
import com.gallerel.protocol.ajp.InvalidHeaderValue;
import com.gallerel.protocol.http.HTTPHelper;

import java.io.IOException;
import java.util.Collections;
import java.util.Enumeration;

import org.omg.CORBA.BAD_INV_ORDER;
import org.omg.CORBA.OctetSeqHolder;

/**
 * Provides functionality to read in a request header over an AJP connection.
 *
 */
public class InputStream extends com.gallerel.protocol.ajp.InputStream
{

    /**
     * Allocate an AJP/1.2 input stream. The message header is read on demand.
     */
    public InputStream(AJPPerORBState state, Buffer header)
            throws IOException
    {
        super(state, header);
        // The body is loaded lazily by getBody, and null marks it as not yet read.
        body = null;
    }
    
    public String toString()
    {
        return "AJP12InputStream";
    }

    /**
     * Complete the input stream, ignoring an invalid-order error.
     */
    public void complete()
    {
        // Only a BAD_INV_ORDER from the base completion is swallowed; other exceptions still
        // propagate.
        try
        {
            super.complete();
        }
        catch(BAD_INV_ORDER exc)
        {
        }
    }

    /*
     * Nothing to skip for AJP/1.2.
     */
    public void skipToBody()
            throws IOException
    {
    }

    public void abort()
    {
        // Aborting does no more than complete, so it inherits the same tolerance of BAD_INV_ORDER.
        complete();
    }

    /**
     * Obtain the requested URL, with the query string appended if present.
     */
    public String URL()
    {
        // Forces the lazy header parse; a null URI is replaced by Helper.EMPTY_STRING once and
        // cached in the field.
        if(!readHeader)
            read_message_header();
        if(uri == null)
            uri = Helper.EMPTY_STRING;
        // Example: uri "/app/x" with queryString "a=1" gives "/app/x?a=1", while a null query
        // returns the URI alone.
        if(queryString != null)
            return (new StringBuffer()).append(uri).append("?").append(queryString).toString();
        else
            return uri;
    }

    public boolean keep_alive()
    {
        // m_keep_alive is initialised false and assigned nowhere else in this class, so this
        // reports false.
        return m_keep_alive;
    }

    public String scheme()
    {
        // Does not trigger the header parse; no parsing step assigns scheme, so this returns
        // "http" unless the field was null.
        if(scheme == null)
            scheme = HTTPHelper.EMPTY_STRING;
        return scheme;
    }

    public String version()
    {
        // the forwarded request carries the version as its protocol field (as in AJP 1.3)
        if(version == null)
            version = protocol();
        return version;
    }

    public String method()
    {
        if(!readHeader)
            read_message_header();
        if(method == null)
            method = HTTPHelper.EMPTY_STRING;
        return method;
    }

    public String protocol()
    {
        if(!readHeader)
            read_message_header();
        if(protocol == null)
            protocol = HTTPHelper.EMPTY_STRING;
        return protocol;
    }

    public String jvmRoute()
    {
        // Unlike method and protocol, this does not parse the header first, so a call made before
        // parsing gets the empty constant.
        if(jvmRoute == null)
            jvmRoute = HTTPHelper.EMPTY_STRING;
        return jvmRoute;
    }
    
    protected String getCookieAppendix()
    {
        // Supplies the jvmRoute value to the base class as the cookie appendix.
        return jvmRoute();
    }

    public Enumeration get_all_headers()
    {
        if(!readHeader)
            read_message_header();
        // Entries come from the base header table, which store_header fills during parsing.
        return Collections.enumeration(m_headers.entrySet());
    }

    public byte[] getBody()
    {
        // Only a successful read is cached. After an IOException an empty array is returned
        // without being stored, so a later call tries again.
        if(body == null)
        {
            if(!readHeader)
                read_message_header();
            try
            {
                body = readBody();
            }
            catch(IOException e)
            {
                return new byte[0];
            }
        }
        return body;
    }

    /**
     * Read in the request headers.
     */
    private void read_message_header()
    {
        // The flag is set before reading, so a failed parse is never retried. Callers then see
        // cleared headers and whatever fields were set before the failure.
        readHeader = true;
        clear_headers();
        boolean more = true;
        try
        {
            while(more)
            {
                // Each message starts with a single type byte, and the loop runs until an
                // END_HEADER_SECTION or END_OF_REQUEST type.
                int messageType = read();
                switch(messageType)
                {
                case 1: // JK_WS12_FORWARDED_REQUEST
                    readForwardedRequest();
                    break;
                case 3: // JK_WS12_HEADER
                    readHeader();
                    break;
                case 5: // JK_WS12_ENVIROMENT_VARIABLE
                    readEnvironmentVar();
                    break;
                case 4: // JK_WS12_END_HEADER_SECTION
                    more = false;
                    break;
                case 255: // JK_WS12_END_OF_REQUEST
                    more = false;
                    break;
                case 254: // JK_WS12_SIGNAL
                    readSignal();
                    break;
                default:
                    // Ignore any messageType not specified.
                }
            }
        }
        catch(Exception ex)
        {
            // Any failure lands here, including the exception thrown for a signal message or an
            // invalid Content-Length.
            ex.printStackTrace();
            // indicate the message was not read for further calls
            clear_headers();
        }
    }

    // Fields that are not needed are read and discarded.
    private void readForwardedRequest()
            throws IOException, Failure
    {
        // Fields arrive in a fixed order of 25 length-prefixed strings, so every unused one must
        // still be consumed to keep later reads aligned. The 1st is the method, the 8th the query
        // string, the 9th the remote address, the 15th the URI, the 19th the server port and the
        // 23rd the JVM route.
        method = readLine(null);
        readLine(null);
        readLine(null);
        hostname = readLine(null);
        readLine(null);
        readLine(null);
        readLine(null);
        queryString = readLine(null);
        // A missing remote address is stored as "unknown" rather than null.
        store_header("IPAS-Remote-IP", readLine("unknown"));
        readLine(null);
        readLine(null);
        authenticationType = readLine(null);
        readLine(null);
        readLine(null);
        uri = readLine(null);
        readLine(null);
        readLine(null);
        serverName = readLine(null);
        // A missing port defaults to "80", so serverPort is not null after this method and
        // local_port then yields 80.
        serverPort = readLine("80");
        store_header("IPAS-Server-Port", String.valueOf(serverPort));
        protocol = readLine("");
        readLine("");
        serverSoftware = readLine("");;
        jvmRoute = readLine(null);
        readLine(null);
        readLine(null);
    }

    private void readHeader()
            throws IOException, Failure, InvalidHeaderValue
    {
        String n = readLine(null);
        String v = readLine("");
        // checkHeader may replace the value before it is stored, for example with an unmangled
        // Cookie.
        v = checkHeader(n, v);
        store_header(n, v);
    }

    private void readEnvironmentVar()
            throws IOException, Failure
    {
        // An environment variable is consumed as a name and value pair and then dropped.
        readLine(null);
        readLine(null);
    }

    private void readSignal()
            throws IOException
    {
        // A signal aborts parsing: read_message_header catches this unchecked exception and clears
        // the headers.
        throw new RuntimeException(AJPMessages.AJP_12_SIGNALS_NOT_SUPPORTED.getLocalMessage());
    }

    private String readLine(String def)
            throws Failure, IOException
    {
        // A length of 0xffff marks a null string and returns def without reading any bytes. Bytes
        // 0x00 0x03 followed by "GET" give length 3 and the string "GET", decoded with the
        // platform default charset.
        int length = readWord();
        if(length == 0xffff)
            return def;
        else
        {
            byte bytes[] = new byte[length];
            for(int i = 0; i < bytes.length; i++)
                bytes[i] = (byte)read();
            return new String(bytes);
        }
    }

    protected int readWord()
            throws Failure, IOException
    {
        // Combines two bytes, high byte first: 0x01 then 0x2C gives 0x012C, which is 300.
        return (read() << 8 & 0xff00) | (read() & 0xff);
    }

    protected String checkHeader(String n, String v)
            throws InvalidHeaderValue
    {
        // The name match is case-insensitive. A non-numeric value such as "12a" becomes
        // InvalidHeaderValue, which ends header parsing. The Cookie name is trimmed before
        // comparison, and its value is rewritten only when manglingCookies() is on.
        if(n.equalsIgnoreCase("content-length"))
            try
            {
                contentLength = Integer.parseInt(v);
            }
            catch(NumberFormatException ex)
            {
                throw new InvalidHeaderValue(ex);
            }
        else
            if(manglingCookies() && n.trim().equalsIgnoreCase("Cookie"))
                v = unmangleSessionCookie(v);
        return v;
    }

    public int local_port()
    {
        try
        {
            // A null or non-numeric port throws inside the try and gives -1.
            return (new Integer(serverPort)).intValue();
        }
        catch(java.lang.Exception e)
        {
            return -1;
        }
    }

    /**
     * Read the rest of the request (the body) into an byte array.
     */
    protected byte[] readBody()
            throws IOException
    {
        Buffer buf = getBuffer();
        if(buf == null)
            return new byte[0];
        // The body is everything after the readCount() bytes already consumed: a 120-byte buffer
        // with 100 bytes read gives a 20-byte body.
        byte b[] = new byte[buf.length() - readCount()];
        if(b.length == 0)
            return b;
        OctetSeqHolder h = new OctetSeqHolder();
        h.value = b;
        buf.copy_octets(readCount(), h, 0, b.length);
        return b;
    }


    private String method;
    private String contextPath;
    private String hostname;
    private String documentRoot;
    private String pathInfo;
    private String pathTranslated;
    private String queryString;
    private String remoteAddress;
    private String remoteHost;
    private String remoteUser;
    private String authenticationType;
    private String remotePort;
    private String requestMethod;
    private String uri;
    private String scriptFileName;
    private String scriptName;
    private String serverName;
    private String serverPort;
    private String protocol;
    private String jservRoute;
    private String serverSoftware;
    private String jvmRoute;
    private byte body[] = null;
    private int contentLength = -1;
    /**
     * Set once the header parse has been attempted, whether or not it succeeded.
     */
    private boolean readHeader = false;
    private String version;
    private String scheme = "http";
    private boolean m_keep_alive = false;
    
    
    
}
