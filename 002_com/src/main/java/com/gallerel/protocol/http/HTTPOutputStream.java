/*
 * Builds and sends one HTTP response over an ATLI2 connection. The status line and headers are
 * formatted into a separate header buffer and body bytes go into the inherited stream buffer;
 * flush joins the two into one send_data call. Headers collect in a map of names to value lists
 * through add_header, and the first flush fixes them, adding Date, Server and Connection and
 * choosing Content-Length or chunked framing. complete and close finish any chunking and, unless
 * keep-alive survives, send end-of-file. Failures during flush are not thrown but kept for
 * exception(), and buffers go back to the connection through free_resources.
 */
package com.gallerel.protocol.http;

import com.gallerel.corba.IT_ATLI2.Address;
import com.gallerel.corba.IT_ATLI2.Connection;
import com.gallerel.corba.IT_ATLI2.Failure;
import com.gallerel.corba.IT_ATLI2_IP.IPAddress;
import com.gallerel.corba.IT_Buffer.Buffer;
import com.gallerel.corba.IT_Buffer.Segment;
import com.gallerel.protocol.streams.WebOutputStream;
import com.gallerel.protocol.util.DateTool;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.omg.CORBA.BAD_INV_ORDER;
import org.omg.CORBA.TIMEOUT;

/**
 *
 * Class
 * 	com.gallerel.protocol.http.HTTPOutputStream
 *
 * Description
 * 	reponse encoding
 * 
 * Constructor(s)
 *
 * Methods
 *	encoding
 */
public class HTTPOutputStream
 extends WebOutputStream
{
    // GLOBALS

    private HTTPPerORBState  m_per_orb_state;
    /**
     * Incoming request stream, or null; it supplies version, keep-alive and HEAD handling, and
     * complete checks it was read to the end before keeping the connection.
     */
    private HTTPInputStream m_instream;
    
    /**
     * Send buffer holding only the status line and headers; flush takes it over and sets this
     * field to null once the headers have been written into it.
     */
    private Buffer   m_headers;

    private Connection 		m_connection;

    // REQUEST  
    private int      		m_status_code;
    /**
     * Protocol version as 10 or 11; only 10 selects an HTTP/1.0 status line, and only 11 allows
     * chunking.
     */
    private int	     		m_version;
    private String   		m_reason;
    /**
     * Header name mapped to a List of String values; names are case-sensitive keys, so "Date" and
     * "date" are separate entries.
     */
    private HashMap  		m_header_list;
    private boolean		m_encoding;
    private String		m_host;

    /**
     * These two flags exclude each other: once chunking is set a Content-Length header is dropped,
     * and setting Transfer-Encoding on HTTP/1.1 removes an earlier Content-Length.
     */
    private boolean		m_content_length_set = false;
    private boolean		m_transfer_encoding_chunked_set = false;

    private boolean	     	m_keep_alive;
    private boolean  		m_orderly;
    private boolean 		m_is_closed;
    private boolean  		m_complete = false;
  
    private boolean	        m_reset_invalid;
    private boolean	        m_ignore_body = false;
    /**
     * When true, flush frames a chunk but returns before sending, so complete can add the final
     * chunk first.
     */
    private boolean		m_delay_send = false;
    /**
     * Set on the first header write so the status line and headers go out only once; reset does
     * not clear it.
     */
    private boolean 		m_response_header_sent = false;
    private Exception       	m_exception;
  
    private byte[] 		m_content_type = null;
  
    private HTTPChunkedEncoding   m_chunked = null;
    /**
     * Bytes reserved at the front of each body buffer by eclipse; the same count is passed to
     * HTTPChunkedEncoding, and zero stops automatic chunking.
     */
    private int			m_eclipsed;
    private int                 m_default_buffer_size;

    /** RFC 1945 - 2.2 ***/

    private static final String WRITE_CRLF      = "\r\n";
    /**
     * Zero-length chunk followed by an empty line, which ends a chunked body.
     */
    public static final byte[] HEAD_CHUNK_END = {'0','\r','\n','\r','\n'};
    private static final char   WRITE_SPACE     = ' ';
    private static final String WRITE_COLON_STR = ": ";
    private static final String WRITE_COMMA_STR = ", ";

    /**
     * Empty constructor
     */
    public
    HTTPOutputStream() {

    	super();
    }

    /**
     * Request constructor
     */
    public
    HTTPOutputStream(
	HTTPPerORBState state,
    	String    version,
    	boolean   ka,
    	boolean   ignore_body,
    	Connection      conn
    ){

        // The connection is stored before init because init uses it to allocate the header buffer
        // and to decide whether the stream starts closed.
        m_connection = conn;

	init(state);

	m_keep_alive = ka;
    
	// Only "HTTP/1.0", ignoring case, gives 10; null or any other text gives 11.
	if(version == null)
	    m_version = 11;
	else if(version.equalsIgnoreCase("HTTP/1.0"))
	    m_version = 10;
	else
	    m_version = 11;
    
	m_ignore_body = ignore_body;
	m_eclipsed = state.encoding_chunked_reserved();

	Buffer b = null;

	// IOException and Failure are logged and swallowed, leaving no body buffer; TIMEOUT is logged
	// and rethrown, and BAD_INV_ORDER is rethrown without logging.
	try { 

	    b=m_connection.get_send_buffer(
		m_per_orb_state.default_buffer_size(),
		m_per_orb_state.default_timeout()
	    );

	    // Reserves m_eclipsed bytes of the new buffer, 8 with the default configuration, for chunk
	    // framing.
	    b.eclipse(m_eclipsed);
	    setBuffer(b);

	}catch(IOException ie){

	    m_per_orb_state.log_message( 
		17,
		(short) 32,
		HTTPEventMessages.SET_BUFFER_MSG
	    );

	}catch(TIMEOUT see) {

	    m_per_orb_state.log_message( 
		19,
		(short) 32,
		HTTPEventMessages.BUFFER_ALLOCATION_TIMEOUT_MSG
	    );
	    throw see;
	}
	catch(BAD_INV_ORDER see) {
	    throw see;
	}
	catch(Failure see) {

	    m_per_orb_state.log_message( 
		18,
		(short) 32,
		HTTPEventMessages.BUFFER_ALLOCATION_MSG
	    );

	}

    }

    /**
     * Response constructor
     */
    public
    HTTPOutputStream(
	HTTPPerORBState state,
        HTTPInputStream in,
	Buffer b,
	int eclipsed,
	Connection conn
    ){
	// Use the send buffer

	super(b, state.default_timeout());
	// Set before init for the same reason as in the request constructor.
	m_connection = conn;

	init(state);
	m_instream = in;
	m_eclipsed = eclipsed;

	// Without a request stream the response is HTTP/1.1, carries a body, and is closed after
	// complete.
	if(m_instream == null) {
	    // 'Safe' values if no incoming request stream
	    m_keep_alive = false;
	    m_version = 11;
	    m_ignore_body = false;

	} else {

	    m_keep_alive = m_instream.keep_alive();
	    m_version = m_instream.version().equalsIgnoreCase("HTTP/1.0") 
		? 10 : 11;

	    // A HEAD request keeps the headers but makes flush skip the body.
	    m_ignore_body = m_instream.method().equalsIgnoreCase("HEAD");
	}

	// A buffer passed in is not eclipsed here; only a buffer allocated below gets the reserved
	// bytes.
	if(b == null) {

	    // Unlike the request constructor, an IOException here is ignored without logging.
	    try {
		b = m_connection.get_send_buffer(
		    m_per_orb_state.default_buffer_size(),
		    m_per_orb_state.default_timeout()
		);

		b.eclipse(m_eclipsed);
		setBuffer(b);

	    } catch(IOException ie) {

	    } catch(TIMEOUT see) {

		m_per_orb_state.log_message( 
		    19,
		    (short) 32,
		    HTTPEventMessages.BUFFER_ALLOCATION_TIMEOUT_MSG
		);

		throw see;

	    }
	    catch(BAD_INV_ORDER see) {
		throw see;
	    }
	    catch(Failure fe) {

		m_per_orb_state.log_message( 
		    18,
		    (short) 32,
		    HTTPEventMessages.BUFFER_ALLOCATION_MSG
		);

	    }
        }
    }

    /**
     * Set-up shared by both constructors: allocates a header buffer of default_header_buffer_size,
     * and on Failure returns any buffers and leaves m_headers null.
     */
    private void
    init(HTTPPerORBState s) {

	m_per_orb_state = s;
    
	try {

	    if(m_connection != null)
		m_headers = m_connection.get_send_buffer( 
		    m_per_orb_state.default_header_buffer_size(),
		    m_per_orb_state.default_timeout()
		);

	}catch(TIMEOUT see) {

	    m_per_orb_state.log_message(
		19,
		(short) 32,
		HTTPEventMessages.BUFFER_ALLOCATION_TIMEOUT_MSG
	    );

	    throw see;
	}
	catch(BAD_INV_ORDER see) {
	    throw see;
	}
	catch(Failure fe) {

	    free_resources();
	    m_headers = null;

	    m_per_orb_state.log_message(
		18,
		(short) 32,
		HTTPEventMessages.BUFFER_ALLOCATION_MSG
	    );
	}

    	m_encoding = m_per_orb_state.encoding_enabled();
    	// Without a connection the stream counts as closed, so flush, complete and close do
    	// nothing and reset throws.
    	m_is_closed = m_connection == null;

    	m_orderly = false;

    	m_reset_invalid = false;

    }

    public String
    toString() {
    
	return "HTTPOutputStream";
    }

    /**
     * Sends what has been written so far: the first call formats the status line and headers, and
     * later calls send only body data. Failures are not thrown; a closed stream or any exception
     * is recorded in m_exception, and an exception also closes the stream and returns its buffers.
     */
    public void
    flush()
    throws IOException {

    	Buffer hb = null;

	if (m_is_closed) {

	    m_exception = new IOException(
		HTTPExceptionMessages.HTTP_CLOSED_CONNECTION
	    );

	    return;
	}

	try {

	    // The header buffer is taken over as hb so the body can be appended to it and both sent in
	    // one call.
	    if(!m_response_header_sent) {

		response_status_and_headers();
		hb = m_headers;
		m_headers = null;

	    }

	    int size = size(); 

	    // With no buffered body only the headers go out, so even an empty body sends the headers
	    // on the first call.
	    if(size > 0) {

		if(!m_ignore_body) {

		    // send the data

		    Buffer b = null;

		    b = getUnderlyingBuffer(true);

		    // Chunked mode hands the written size to the encoder for framing; otherwise the buffer
		    // is trimmed to the "size" bytes written, e.g. 1200 bytes in a 4096-byte buffer.
		    if (m_chunked != null) {

			m_chunked.next_chunk(b,size);

			// Only complete sets this, and it then calls final_chunk and flushes again before
			// anything is sent.
			if (m_delay_send) {

			    /*
			     * return immediately pending the omision of
			     * possible traler 
			     */

			    return;
			}


		    } else {

			b.trim(0,size);
		    }


		    // When the headers went out on an earlier call, the body buffer is sent on its own.
		    if (hb == null) {

			hb = b;

		    } else { 

			hb.append(b); 
			b = null; 
		    }
		}
	    }

	    if (hb != null) {

		m_connection.send_data(hb, true);

	    }

	} catch (Exception xcp) {

	    // close runs first and may send end-of-file; then a generic flush failure is recorded and
	    // the buffers are returned.
	    close();
	    m_exception = new IOException( 
		HTTPExceptionMessages.HTTP_FLUSH_FAILURE
	    );
	    free_resources();
	}
    }

    /**
     * Ignored while chunking is set or active, since the two framings conflict; otherwise it
     * replaces any earlier Content-Length value.
     */
    public void 
    setContentLength(int length) {

	/**
	* sets the <content-length> [RFC 1945 - 10.4 ] header,
	* unless chunked transfer encoding is in use
	**/

	if(m_transfer_encoding_chunked_set || m_chunked != null)
	    return;

	m_content_length_set = true;
	add_header("Content-Length", Integer.toString(length), true);

    }

    /**
     * Allocates a fresh body buffer, eclipsing the reserved bytes only when there are any. Failure
     * becomes an IOException, while TIMEOUT and BAD_INV_ORDER propagate; it returns whether a
     * buffer was obtained.
     */
    public boolean
    getBuffer()
    throws IOException {

	Buffer b=null;

        try {

                b=m_connection.get_send_buffer(
		    m_per_orb_state.default_buffer_size(),
		    m_per_orb_state.default_timeout()
	    	);

		if (m_eclipsed > 0)
		    b.eclipse(m_eclipsed);

                setBuffer(b);

        }
	catch(TIMEOUT see) {

            m_per_orb_state.log_message( 
		19,
		(short) 32,
		HTTPEventMessages.BUFFER_ALLOCATION_TIMEOUT_MSG
            );

	    throw see;
        }
	catch(BAD_INV_ORDER see) {
	    throw see;
	}
        catch(Failure fe) {

            m_per_orb_state.log_message( 
		18,
		(short) 32,
		HTTPEventMessages.BUFFER_ALLOCATION_MSG
            );
	    throw new IOException(HTTPExceptionMessages.GET_SEND_BUFFER);
        }

	return(b != null);
    }

    /**
     * Is chunked transfer encoding enabled ?
     */
    public boolean
    encoding() {
    
	return m_encoding;
    }

    /**
     * Set the status code
     */
    public void
    status_code(int code) {
    
	m_status_code = code;
    }

    /**
     * Get the status code
     */
    public int
    status_code() {
    
	return m_status_code;
    }

    /**
     * Get the reason phrase
     */
    public String
    reason() {
    
	return m_reason;
    }

    /**
     * Set the reason phrase
     */
    public void
    reason(String reason) {
    
	m_reason = reason;
    }

    /**
     * Add <via> header
     */
    public void 
    trace(String via, String protocol) {

	// Caches the local node literal as the host on first use; an existing Via value is extended
	// with ", " and the result replaces earlier Via values.
	if(m_host == null) {

	    Address addr = m_connection.local_address();

	    if(addr instanceof IPAddress) {

		m_host = ((IPAddress)addr).node_literal();

	    } 
	}

	// <HTTP_version> <received-by>

	String value = protocol.substring(5,7)+" "+m_host;

	if(via == null)
	    add_header("Via", value, true);
	else
	    add_header("Via", via+", "+value, true);

    }
    
    /**
     * Add a header value
     */
    public void
    add_header(String key, String value, boolean add_unique) {
      
        // A null name or value is ignored.
        if(key == null || value == null) {
            return;
        }

        if(m_header_list == null)
            m_header_list = new HashMap();

	// The first-character test is a cheap filter before the case-insensitive compare. A
	// Content-Length added while chunking is set is dropped; otherwise it marks the length as set.
	if(m_content_length_set == false 
            && (key.charAt(0) == 'C' || key.charAt(0) == 'c')
            && key.equalsIgnoreCase("content-length")) {

		/**
                * Should have used setContentLength
                * or already sent a content-length
		**/

		//conflict exception
		if(m_transfer_encoding_chunked_set || m_chunked != null){
		    return;
		}

		m_content_length_set = true;
	}
       
	// On HTTP/1.1 this switches to chunking and removes a Content-Length stored under that exact
	// name; on HTTP/1.0 the header is stored but the flag stays unset.
	if(m_transfer_encoding_chunked_set == false
            && (key.charAt(0) == 'T' || key.charAt(0) == 't')
            && key.equalsIgnoreCase("transfer-encoding")) {

	    // Chunking is only honoured for HTTP/1.1 clients

	    if(m_version >= 11) {

		if(m_content_length_set == true) {

		    // reset the content-length header

		    m_header_list.remove("Content-Length");
		    m_content_length_set = false;
		}
		m_transfer_encoding_chunked_set = true;

	    }
	}

	// add_unique replaces all earlier values for the name; otherwise the value is appended and
	// later joined with ", ", e.g. Vary values Accept and Cookie give "Vary: Accept, Cookie".
	List values = (List)m_header_list.get(key);
                                                              
	if(values == null) {

	    values = new ArrayList();
            values.add(value);
	    m_header_list.put(key, values);

        } else {

            if (add_unique == true) { 

		values.clear();
	    }

	    values.add(value);

	}
    }

    /**
     * Each element is a Map.Entry from a name to its List of values.
     */
    public Enumeration
    get_all_headers() {
      
	return Collections.enumeration(m_header_list.entrySet());
    }

    /**
     * Returns the live map, not a copy, so changes made through it change the headers that are
     * sent.
     */
    public Map
    get_all_headers_as_map(){
      
	return m_header_list;
    }

    public Exception
    exception() {

	return m_exception;
    }

    public void
    keep_alive(boolean v) {

	m_keep_alive = v;
    }

    public void redirect() {
    
    }

    public void 
    version(String version) {

	// Accept 1.0 or default to 1.1

	if(version == null)
	    m_version = 11;
	else if(version.equalsIgnoreCase("http/1.0"))
	    m_version = 10;
	else
	    m_version = 11;
    }

    /**
     * Set the content type
     *
     **/
    public void
    content_type(String value) {
      
	// Stored as bytes in the platform default charset and turned back into a String when
	// Content-Type is added, unless that header was already set directly.
	if (value != null) {

	    m_content_type = value.getBytes();

	} else {

	    m_content_type = null;
	}
    }

    /**
     * Finishes the response once: it flushes and sends the final chunk when chunking is active. It
     * keeps the connection only if keep-alive is on and the request stream was read to the end;
     * otherwise it closes the stream.
     */
    public void
    complete() {

	/**
	 * Flush the stream 
	 * Finish any chunking
	 * Ensure if a request stream exists that it is exhausted
	 */

	if(m_is_closed || m_complete)
	    return;

	// Set before the first flush so that, if headers were not yet sent,
	// add_required_response_headers sends the buffered size as Content-Length instead of starting
	// chunking, e.g. 1200 bytes gives "Content-Length: 1200".
	m_complete = true;

	try {

	    // If chunking is already active, the first flush only frames the pending data so the final
	    // chunk can follow before sending.
	    m_delay_send = m_chunked != null;

	    flush();

	    if(m_chunked != null){

	        //send final chunk, with possible trailer
		m_chunked.final_chunk();
		m_chunked = null;
		m_delay_send = false;

		flush();
	    }

	    // Without a request stream, or with unread request data, the connection is not reused.
	    if(m_instream != null) {

		if(!m_instream.exhausted()) {

		    m_orderly = false;
		    m_keep_alive = false;
		}
	    } else {

		m_orderly = false;
		m_keep_alive = false;
		
	    }
	} catch(IOException ie)
	{
	    // flush declares IOException, so any such failure also ends keep-alive.
	    m_keep_alive = false;

	}

	// Close the connection
	if(!m_keep_alive && !m_is_closed){

	    m_orderly = true;
	    close();
	}
    }

    /**
     * Discards headers, status, reason, content type and buffered body so a new response can be
     * written. It throws IllegalStateException when the stream is closed or when m_reset_invalid
     * is set; the header-sent and chunking flags stay as they are.
     */
    public void 
    reset() 
    throws IOException {

	if(m_is_closed) {

	    throw new IllegalStateException(
		HTTPExceptionMessages.HTTP_CLOSED_CONNECTION
	    );
	}

	if(m_reset_invalid) {

	   //conflict exception
	   throw new IllegalStateException(
	 	HTTPExceptionMessages.INVALID_RESET
	   );
	}

	if(m_header_list != null)
	    m_header_list.clear();

	m_ignore_body = false;
	m_content_length_set = false;
	m_status_code = 0;
	m_reason = null;
	m_exception = null;
	m_content_type = null;

	super.resetBuffer();
    }

    public void
    close() {

	// If the request stream is already closed, this stream only records that and sends nothing.
	if(m_is_closed)
	    return;

	if(m_instream != null) {

	    m_is_closed = m_instream.is_closed();

	    if(m_is_closed)
		return;
	}

	// Chunking is finished before m_is_closed is set because flush does nothing on a closed
	// stream.
	if (m_chunked != null) {

	    try {

		// send final chunk, with possible trailer

		m_chunked.final_chunk();
		m_chunked = null;
		m_delay_send = false;

		flush();

	    } catch (IOException ioe) { }

	}

	m_is_closed = true;

	// Send the eof
	try {

	    // BAD_INV_ORDER and Failure from send_eof are ignored, and the stream counts as closed
	    // either way.
	    m_connection.send_eof();

	}
	catch(BAD_INV_ORDER se) { 

	} 
	catch(Failure e) {

	}
    }

    // ************************
    // FROM HERE ON DOWN
    // - not catching throwable
    // - checking for null
    // are potentially overheads
    // as they will only throw if data is corrupted
    // after a response (non-chunked) has been sent
    // ************************

    /**
     * RESPONSE
     */
    private void
    response_status_and_headers()
    throws IOException {

    // Formats the status line, e.g. "HTTP/1.1 404 " plus the reason, then one "Name: v1, v2" line
    // per header and an empty line, and copies the text into the header buffer. Any failure
    // becomes HTTP_RESPONSE_FAILURE.
    if (m_response_header_sent) {

	return;
    }

    // Marked before formatting, so a failure below does not allow a second attempt.
    m_response_header_sent = true;


    // <HTTP-Version>
    StringBuffer response = new StringBuffer();

    if(m_version == 10)
    	response.append("HTTP/1.0");
    else
    	response.append("HTTP/1.1");

    // <status-code>
    response.append(WRITE_SPACE);
    response.append(String.valueOf(m_status_code));

    // <reason-phrase>
    response.append(WRITE_SPACE);

    // A missing or empty reason uses "OK" for 200 and HTTPStatusHelper for other codes.
    if(m_reason == null || m_reason.length() == 0) {

	if (m_status_code == 200) {

	    response.append("OK");
	}
	else {

	    response.append(HTTPStatusHelper.Reason(m_status_code));
	}

    } else {

	response.append(m_reason);
    }

    // end of status line
    response.append(WRITE_CRLF);

    // headers

    try {

	// Runs first because it may also create the chunked encoder before the headers are written.
	add_required_response_headers();

	Iterator iter = m_header_list.entrySet().iterator();
	Map.Entry entry= null;
	List	 values = null;

	for(; iter.hasNext();) {

	    entry = (Map.Entry)iter.next();

	    // <field-name>
	    response.append((String)entry.getKey());
	    response.append(WRITE_COLON_STR);

	    // <field-value>

	    values = (List)entry.getValue();

	    if(values != null) {

		for (int i = 0; i < values.size(); i++) {

		    if (i > 0) {

			response.append(WRITE_COMMA_STR);
		    }

		    response.append((String)values.get(i));
		}

	    }

	    response.append(WRITE_CRLF);

	}

	// A seperator (close response)
	response.append(WRITE_CRLF);

    }catch(Exception e) {

	throw new IOException(HTTPExceptionMessages.HTTP_RESPONSE_FAILURE);
    }

    //write to m_headers

    try{
	// Converted to bytes with the platform default charset.
	write_header_bytes(response.toString().getBytes());

    } catch(Exception e){

	throw new IOException(HTTPExceptionMessages.HTTP_RESPONSE_FAILURE);
    }

    }

    /**
     * Fills in Date in RFC 1123 format, Server and Connection when absent, and Content-Type from
     * content_type, then chooses the body framing.
     */
    public void
    add_required_response_headers()
    throws IOException {

	boolean has_date=false;
	boolean has_server=false;
	boolean has_connection=false;

	if(m_header_list == null)
	    m_header_list = new HashMap();
	else
	{
	    has_date = m_header_list.containsKey("Date");
	    has_server = m_header_list.containsKey("Server");
	    has_connection = m_header_list.containsKey("Connection");
	}

	// The <date>, <server> and <connection> headers
	// Content-length ...

	if(has_date == false) {

	    add_header(
		"Date",
		DateTool.rfc1123Format.format(new Date()),
		true
	    );
	}

	if(has_server == false) {

	    // <server-version> 
	    add_header("Server", "ART 1.0", true);
	}

	if(has_connection == false) {

	    if(m_version == 10)
		add_header("Connection", m_keep_alive ? "keep-alive":"close",true);
	    else
		add_header("Connection", m_keep_alive ? "keep-alive":"close",true);
	}

	if(m_content_type != null && !m_header_list.containsKey("Content-Type")) {

	    add_header("Content-Type", new String(m_content_type), true);
	}

	// With no Content-Length set, a HEAD response writes the chunk terminator into the body
	// buffer. A completed response gets Content-Length from the buffered size, and an HTTP/1.1
	// response with reserved bytes and no explicit Transfer-Encoding becomes chunked; otherwise no
	// framing header is added.
	if(m_content_length_set == false) {

	    if(m_ignore_body) {

		// Write DATA end to response stream

		write(HEAD_CHUNK_END);

	    } else if(m_complete) {

		add_header("Content-Length", Integer.toString(size()), true);

	    } else if(m_version >= 11
		&& m_eclipsed > 0
		&& !m_transfer_encoding_chunked_set){
		
		m_chunked = new HTTPChunkedEncoding(this, m_eclipsed);
	    }
	}
    }

    /**
     * Writes a fixed "HTTP/1.0 500 Internal Server Error" status line with no headers into the
     * header buffer, logging rather than throwing on failure.
     */
    private void
    panic_response()
    {

    StringBuffer response = new StringBuffer();

    // <HTTP-Version>
    response.append("HTTP/1.0");

    // <status-code>
    response.append(" 500 ");

    // <reason-phrase>
    response.append("Internal Server Error"); 		

    response.append("\r\n").append("\r\n");

    try {

	write_header_bytes(response.toString().getBytes());

    } catch(Exception pe) {

	m_per_orb_state.log_message(
	    20,
	    (short) 32,
	    HTTPEventMessages.ERROR_RESPONSE_MSG
        );

    }
    }

    /**
     * Returns the header buffer and the current body buffer to the connection, and nulls the
     * header field so that buffer is not returned twice.
     */
    private void
    free_resources() {

	if(m_headers != null && m_connection != null)
	    m_connection.return_send_buffer(m_headers);

	m_headers = null;

	try {

	    Buffer b = getUnderlyingBuffer(true);
	    
	    if (b != null && m_connection != null)
	    {
		m_connection.return_send_buffer(b);
	    }
	}
	catch (IOException ioe) { }

    }

    /**
     * Copies b across the header buffer's segments, filling each from its offset to its length.
     * For example, 300 bytes with a segment of 256 free bytes go 256 there and 44 into the next.
     * It throws if segments run out, then trims the header buffer to b.length.
     */
    private void 
    write_header_bytes(byte[] b)
    throws IOException {

	int buff_size;
	int size;
	Segment segment;

	int offset_buff = 0;
	int offset_req = 0;
	int length = b.length;

	for(; length > 0;) {

	    segment = next_segment(m_headers);

	    if(segment == null) {

		throw new IOException(
		    HTTPExceptionMessages.NO_HEADER_BUFFER_SPACE
		);
	    }

	    offset_buff = segment.offset();
	    buff_size = segment.length()-offset_buff;

	    if(length >= buff_size) {

		size = buff_size;
	    } else {

		size = length;
	    }

	    //write 'size' bytes to the header segment from b at offset
	    segment.data().put_octets(offset_buff, b, offset_req, size);

	    length-=size;
	    offset_req+=size;
    	}

    	m_headers.trim(0,b.length);
    }

}
