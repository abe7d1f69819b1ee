/*
 * Parses an HTTP request or response lazily from buffers fed in through the constructor and
 * appendBuffer. A private state machine moves from the start line to the headers, then to the
 * body, then to end of stream; each accessor calls skip_to_state to advance only as far as the
 * data it needs, and an abort state stops all further progress. Header names are lowercased into a
 * map of value lists, and a few headers also fill dedicated fields. Once the body is reached it is
 * extracted into its own buffer and the stream is reset. dataExpected and exhausted compare byte
 * counts with Content-Length and tell the connection handler when the request is complete.
 */
package com.gallerel.protocol.http;

import com.gallerel.corba.IT_Buffer.Buffer;
import com.gallerel.protocol.streams.WebInputStream;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.omg.CORBA.OctetSeqHolder;

public class HTTPInputStream extends WebInputStream
{
    /**
     * Shared empty list that header lookups enumerate when nothing matches, so no new list is
     * built for each miss.
     */
    private static final ArrayList EMPTY_LIST = new ArrayList(0);
    
    private HTTPPerORBState m_orb_state;

    private String m_method, m_url, m_scheme, m_protocol;

    private String m_version;

    private int m_major, m_minor;

    private String m_reason;

    private int m_status;

    private Buffer m_body;

    private String m_remote_ip;

    private int m_local_port;

    /**
     * m_header_length stays -1 until the blank line ending the headers has been read;
     * m_total_length counts every byte received across all buffers.
     */
    private int m_header_length, m_total_length;

    /**
     * When false, exhausted skips its completeness check. parse_method clears it for every method
     * except POST and PUT, and dataExpected clears it once the full body has arrived.
     */
    private boolean m_check_consumed = true;
    
    private HTTPConnectionHandlerImpl m_connection_handler;

    /**
     * -1 means no Content-Length header has been seen; a negative value in the header itself is
     * rejected.
     */
    private int m_content_length;

    private int m_max_forwards;

    private String m_via;

    private boolean m_keep_alive;

    private boolean m_closed;

    private boolean m_more_data;

    /**
     * Maps each lowercased header name to a List of value strings kept in arrival order.
     */
    private Map m_headers;

    private boolean m_keep_alive_enabled;

    private boolean m_got_connection_hdr;

    private boolean m_got_content_length_hdr;

    /**
     * Turned on when header parsing starts and turned off once both Content-Length and Connection
     * have been seen; after that, every header, including Max-Forwards and Via, is stored without
     * special handling.
     */
    private boolean m_check_type;

    private int m_state;

    /**
     * Guards m_state, so callers on different threads can't run the parser on the same bytes at
     * the same time.
     */
    private Object m_state_mutex;

    /**
     * The numeric order matters: skip_to_state loops while m_state is below the target. READ_ABORT
     * is 99, so it is never below any target, and an aborted stream stops advancing at once.
     */
    private static final int READ_METHOD = 0;

    private static final int READ_HEADERS = 1;

    private static final int READ_BODY = 2;

    private static final int READ_EOS = 3;

    private static final int READ_ABORT = 99;

    public HTTPInputStream() throws IOException
    {
        m_more_data = true;
    }

    public HTTPInputStream(HTTPPerORBState per_orb_state, Buffer bhandle)
            throws IOException
    {
        super(bhandle, per_orb_state.default_timeout());
      // start the useful bytes at the start of the buffer
        m_total_length = bhandle.length();
        m_more_data = true;
        reset();
        m_header_length = -1;
        m_orb_state = per_orb_state;
        m_closed = false;
        // -1 until a Content-Length header is parsed, which dataExpected and exhausted read as
        // "length unknown".
        m_content_length = -1;
        m_keep_alive_enabled = m_orb_state.keep_alive_enabled();
        m_scheme = m_orb_state.get_scheme();
        m_state = READ_METHOD;
        m_state_mutex = new Object();
        m_headers = new HashMap();
    }

  // //// Diagnostic methods ////////////////////////////////////////////////
    protected void finalize() throws Throwable
    {
        // Recycles any extracted body buffer if the stream is collected without an earlier call to
        // complete.
        complete();
    }

    public String toString()
    {
        return "HTTPInputStream";
    }

  // /////////////////////////////////////////////////////////////////////////

    @SuppressWarnings("unchecked")
	protected Map getHeaderMap()
    {
        return m_headers;
    }

  // //// HTTP Request APIs ///////////////////////////////////////////////////
    public String scheme()
    {
        return m_scheme;
    }

    public String protocol()
    {
        if (m_protocol == null)
        {
            // make one
            m_protocol = version();
        }
        return m_protocol;
    }

    public String version()
    {
        if (m_version != null)
            return m_version;
        // Parsing the start line is enough here; the READ_HEADERS target returns before any header
        // line is read.
        skip_to_state(READ_HEADERS);
       // we only support http 1
        if (m_major != 1)
            m_version = HTTPHelper.EMPTY_STRING;
        else
        switch (m_minor)
        {
        case 0:
            m_version = HTTPHelper.VERSION_10;
            break;
        case 1:
            m_version = HTTPHelper.VERSION_11;
            break;
        default:
            m_version = HTTPHelper.EMPTY_STRING;
            break;
        }
        return m_version;
    }

    public String method()
    {
        if (m_method != null)
            return m_method;
        skip_to_state(READ_HEADERS);
        // m_method is still null when the start line was a response or was rejected, so the shared
        // empty string is cached instead.
        if (m_method == null)
            m_method = HTTPHelper.EMPTY_STRING;
        return m_method;
    }

    public void head()
    {
        // Overrides whatever method was parsed, without advancing the parser.
        m_method = HTTPHelper.METHOD_HEAD;
    }

    public boolean keep_alive()
    {
        // should the keep alive be required to be true here?
        skip_to_state(READ_BODY);
        return m_keep_alive_enabled && m_keep_alive;
    }

    public String URL()
    {
        if (m_url != null)
            return m_url;
        skip_to_state(READ_HEADERS);
        if (m_url == null)
            m_url = HTTPHelper.EMPTY_STRING;
        return m_url;
    }

    public String reason()
    {
        // should the reason only be returned when status is a 300?
        if (m_reason != null)
            return m_reason;
        skip_to_state(READ_HEADERS);
        // Still null when a request line was parsed, or when the status code contained a
        // non-digit.
        return m_reason;
    }

    public int status()
    {
        skip_to_state(READ_HEADERS);
        // 0 for a request line, -1 when the three status characters are not all digits, and
        // otherwise the parsed code.
        return m_status;
    }

    public int max_forwards()
    {
        skip_to_state(READ_BODY);
        return m_max_forwards;
    }

    public String via()
    {
        if (m_via != null)
            return m_via;
        skip_to_state(READ_BODY);
        return m_via;
    }

    public boolean error_state()
    {
        synchronized (m_state_mutex)
        {
            return (m_state == READ_ABORT);
        }
    }

    public void abort()
    {
        // The abort state is set before complete() runs, so no later accessor can restart parsing
        // and re-extract a body.
        set_state(READ_ABORT);
        complete();
    }

    public void closed()
    {
        m_closed = true;
        eos();
    }

    public boolean is_closed()
    {
        return m_closed;
    }

    public synchronized void appendBuffer(Buffer bhandle, boolean more_follows)
            throws IOException
    {
        // Once the final buffer has been seen, or dataExpected has decided that the body is
        // complete, no further data is accepted.
        if (!m_more_data)
            throw new IOException(HTTPExceptionMessages.NO_DATA_EXPECTED);
        m_total_length += bhandle.length();
        super.appendBuffer(bhandle, more_follows);
        // The last buffer triggers exhausted, which checks completeness and notifies the
        // connection handler.
        if (!more_follows)
            exhausted();
    }

    public void setConnectionHandler(
            HTTPConnectionHandlerImpl connection_handler)
    {
        m_connection_handler = connection_handler;
    }

    public boolean dataExpected()
    {
        // special case na http requires that this must return false
        if (m_content_length != -1 && m_header_length != -1)
        {
            if ((m_total_length - m_header_length) >= m_content_length)
            {
               // no more data is required ever
                m_check_consumed = false;
                m_more_data = false;
            }
        }
        return m_more_data;
    }

    public boolean exhausted()
    {
       // if the content length was defined, check that it got all the data
       // if it didnt and the connection was not keep alive, it is ok
        boolean ret = true;
        // Cleared before the check so that later appendBuffer calls are refused even if the check
        // fails.
        m_more_data = false;
        if (m_check_consumed)
        {
            // Reading up to the body fills m_header_length and m_content_length for the tests
            // below.
            skip_to_state(READ_BODY);
            // false when the blank line ending the headers never arrived. Without Content-Length,
            // the result is true only when all buffered bytes have been consumed. Example: headers
            // 100, Content-Length 50, total 130 gives 30 < 50, so false.
            if (m_header_length == -1)
                ret = false;
            else if (m_content_length == -1)
                try
                {
                    ret = (available() == 0);
                }
                catch (IOException ioe)
                {
                    ret = false;
                }
            else if ((m_total_length - m_header_length) < m_content_length)
                ret = false;
        }
        // The handler is notified whatever the outcome of the check.
        if(m_connection_handler!= null)
            m_connection_handler.request_complete();
        return ret;
    }

    public String getHeader(String name)
    {
        // All headers must be parsed before a lookup, so the lookup sees every value. The name is
        // lowercased, so the match ignores case, and only the first value is returned.
        skip_to_state(READ_BODY);
        if (name == null)
            return null;
        List list = (List) m_headers.get(name.toLowerCase());
        if (list == null || list.isEmpty())
            return null;
        return (String) list.get(0);
    }

    public Enumeration getHeaders(String name)
    {
        skip_to_state(READ_BODY);
        if (name == null || m_headers == null)
            return Collections.enumeration(EMPTY_LIST);
        List list = (List) m_headers.get(name.toLowerCase());
        if (list == null || list.isEmpty())
            return Collections.enumeration(EMPTY_LIST);
        // The enumeration walks the stored list directly, in the order the values arrived.
        return Collections.enumeration(list);
    }

    public Enumeration getHeaderNames()
    {
        skip_to_state(READ_BODY);
        if (m_headers == null)
            return Collections.enumeration(EMPTY_LIST);

        return Collections.enumeration(m_headers.keySet());
    }

    public int getContentLengthHeader()
    {
        skip_to_state(READ_BODY);
        return m_content_length;
    }

    public byte[] getBody()
    {
        // The body exists only after READ_BODY has extracted it; after an abort m_body is null and
        // an empty array is returned.
        skip_to_state(READ_EOS);
        if (m_body == null)
            return new byte[0];
        int size = m_body.length();
        byte ret[] = new byte[size];
        OctetSeqHolder ret_holder = new OctetSeqHolder();
        ret_holder.value = ret;
        // Copies every byte of the body buffer into the new array, so the caller gets its own
        // bytes while the stream keeps m_body until complete().
        m_body.copy_octets(0, ret_holder, 0, size);
        return ret;
    }

    @SuppressWarnings("unchecked")
	public Enumeration get_all_headers()
    {
        skip_to_state(READ_BODY);
        return Collections.enumeration(m_headers.entrySet());
    }

    public Buffer getBuffer() throws IOException
    {
        // Returns the stream's current underlying buffer without advancing the parser, so it may
        // still hold unread header bytes.
        Buffer buffer_handle = getUnderlyingBuffer(false);
        if (buffer_handle == null)
            throw new IOException(HTTPExceptionMessages.EMPTY_CONTENT);
        return buffer_handle;
    }

    public Buffer getBodyBuffer() throws IOException
    {
        skip_to_state(READ_EOS);
        if (m_body == null)
            throw new IOException(HTTPExceptionMessages.MISSING_BODY);
        // Returns the stream's own body buffer, not a copy; complete() recycles it, so it must not
        // be used after that.
        return m_body;
    }

    public void skipToBody() throws IOException
    {
        skip_to_state(READ_BODY);
        synchronized (m_state_mutex)
        {
            // At READ_EOS the body has already been extracted and the stream reset, so reading the
            // body through the stream is no longer possible.
            if (m_state == READ_EOS)
            {
                throw new IOException(HTTPExceptionMessages.INVALID_BODY_ACCESS);
            }
        }
    }

    public String remote_ip_address()
    {
        return m_remote_ip;
    }

    public int local_port()
    {
        return m_local_port;
    }

    public void set_endpoint_info(String remote_ip, int local_port)
    {
        // should this only be allowed to be called once?
        m_local_port = local_port;
        m_remote_ip = remote_ip;
    }

  // //// Internals /////////////////////////////////////////////////////////
    private void skip_to_state(int skip_to)
    {
        String line;

        // The whole advance runs under the mutex, so one thread finishes a stage before another
        // thread can see or change the state.
        synchronized (m_state_mutex)
        {
            while (m_state < skip_to)
            {
                switch (m_state)
                {
                // //// Read method //////
                case READ_METHOD:
                    line = null;
                    try
                    {
                        // A null line means the stream ended before any start line arrived.
                        line = readLine();
                        if (line == null)
                            throw new IOException(HTTPExceptionMessages.BAD_REQUEST);
                        // parse_method sets the next state itself. If it aborts, m_state becomes
                        // READ_ABORT and the loop stops.
                        parse_method(line);
                    }
                    catch (IOException ioe)
                    {
                        m_orb_state.log_message(
                                13,
                                (short) 32,
                                HTTPEventMessages.READING_METHOD_LINE_MSG, local_port());
                        set_state(READ_ABORT);
                        return;
                    }
                    catch (IndexOutOfBoundsException ioobe)
                    {
                        m_orb_state.log_message(
                                13,
                                (short) 32,
                                HTTPEventMessages.READING_METHOD_LINE_MSG, local_port());
                        set_state(READ_ABORT);
                        return;
                    }
                    break;

                // //// Read headers
                // //////////////////////////////////////////////////////
                case READ_HEADERS:
                    // Stopping here leaves the header lines unread, so asking for the version,
                    // method or URL costs only the start line.
                    if (skip_to == READ_HEADERS)
                        return;
                    m_check_type = true;
                    try
                    {
                        // Reading stops at the first empty line, which ends the header block, or
                        // at end of stream.
                        while ((line = readLine()) != null
                                && line.length() != 0)
                            parse_header(line);
                    }
                    catch (IOException ioe)
                    {
                        m_orb_state.log_message(
                                14,
                                (short) 32,
                                HTTPEventMessages.READING_HEADERS_MSG, m_method, URL());
                        set_state(READ_ABORT);
                        return;
                    }
                    catch (IllegalArgumentException iae)
                    {
                        m_orb_state.log_message(
                                14,
                                (short) 32,
                                HTTPEventMessages.READING_HEADERS_MSG, m_method, URL());
                        set_state(READ_ABORT);
                        return;
                    }
                    // if we failed to get the complete header we have
                    // a problem
                    if (line == null || line.length() != 0)
                    {
                        set_state(READ_ABORT);
                        m_orb_state.log_message(
                                15,
                                (short) 32, HTTPEventMessages.MISSING_DOUBLE_CRLF_MSG, m_method, URL());
                        return;
                    }
                    // keep the header length
                    m_header_length = readCount();
                    // new_header replaces any list already stored under these names, so values a
                    // client sent for these headers are overwritten by the endpoint info.
                    new_header(HTTPHelper.IPAS_REMOTE_IP_LC, m_remote_ip);
                    new_header(HTTPHelper.IPAS_PORT_LC, String.valueOf(m_local_port));
                    m_state = READ_BODY;
                    break;

                // //// Read
                // body/////////////////////////////////////////////////////////
                case READ_BODY:
                    // The body is extracted only when a caller asks for READ_EOS, so accessors
                    // that stop at READ_BODY leave the stream positioned at the body.
                    if (skip_to <= READ_BODY)
                        return;
                    // try and copy
                    Buffer savebhandle = getUnderlyingBuffer(false);
                    int length = savebhandle.length();
                    // now adjust to move the body buffer to the correct region
                    int offset = readCount();
                    m_body = savebhandle.extract(offset,length);
                    try
                    {
                        // Reset follows the extraction, so the stream no longer serves the
                        // consumed header and body bytes.
                        reset();
                    }
                    catch (IOException ioe)
                    {
                        set_state(READ_ABORT);
                        return;
                    }
                    m_state = READ_EOS;
                    break;

                // //// Get EOS
                // ////////////////////////////////////////////////////////
                case READ_EOS:
                    if (skip_to <= READ_EOS)
                        return;
                    if (skip_to > READ_EOS)
                    {
                        // No stage lies beyond READ_EOS, so asking for one is logged as an
                        // internal error and aborts the stream.
                        m_orb_state.log_message(16,
                                (short) 32,
                                HTTPEventMessages.INTERNAL_STATE_MSG,
                                m_method + " " + URL() );
                        set_state(READ_ABORT);
                        return;
                    }
                    break;

                // //// Anything else is an abort
                // ///////////////////////////////////////
                case READ_ABORT:
                default:
                    m_orb_state.log_message(16,
                            (short) 32,
                            HTTPEventMessages.INTERNAL_STATE_MSG,
                            m_method + " " + URL());
                    return;
                } // end switch
            } // end while
        } // end sync
    }

    private void parse_method(String method_line) throws IOException
    {
        String line = method_line;
        int index = 0;
        // The first two characters, uppercased, pick the branch, so method names match without
        // regard to case; index is now 2.
        char char0 = Character.toUpperCase(line.charAt(index++));
        char char1 = Character.toUpperCase(line.charAt(index++));

       // response messages start with HTTP/
        if (char0 == 'H' && char1 == 'T')
        {
            if (Character.toUpperCase(line.charAt(index++)) == 'T'
                    || Character.toUpperCase(line.charAt(index)) == 'P'
                    || line.charAt(index + 1) == '/')
            {
                get_status(line, get_version(line, index + 2));
                set_state(READ_HEADERS);
                return;
            }
            // we must have failed before here
            abort();
            return;
        }
        // Every branch below moves index past the method name. Index starts at 2, so CONNECT adds
        // 5 to reach 7, DELETE adds 4 to reach 6, and HEAD adds 2 to reach 4. get_url then skips
        // the spaces that follow and returns the index just past the URL.
        switch (char0)
        {
        // CONNECT, COULD BE VALID.
        case 'C':
            if (!line.toUpperCase().startsWith(HTTPHelper.METHOD_CONNECT))
            {
                abort();
                throw new IOException(HTTPExceptionMessages.BAD_REQUEST);
            }
            m_method = HTTPHelper.METHOD_CONNECT;
            // Clearing this for every method except POST and PUT makes exhausted skip its
            // body-length check for those requests.
            m_check_consumed = false;
            // The version is checked once it has been parsed, after the URL.
            index = get_url(line, index + 5);
            break;

        // DELETE, COULD BE VALID
        case 'D':
            if (!line.toUpperCase().startsWith(HTTPHelper.METHOD_DELETE))
            {
                abort();
                throw new IOException(HTTPExceptionMessages.BAD_REQUEST);
            }
            index = get_url(line, index + 4);
            m_method = HTTPHelper.METHOD_DELETE;
            m_check_consumed = false;
            break;

        // GET, COULD BE VALID
        case 'G':
            if (char1 != 'E'
                    && Character.toUpperCase(line.charAt(index)) != 'T')
            {
                abort();
                break;
            }
            // Moves index to 3, just past "GET".
            index++;
            index = get_url(line, index);
            m_method = HTTPHelper.METHOD_GET;
            m_check_consumed = false;
            break;

        // HEAD COULD BE VALID
        case 'H':
            if (!line.toUpperCase().startsWith(HTTPHelper.METHOD_HEAD))
            {
                abort();
                throw new IOException(HTTPExceptionMessages.BAD_REQUEST);
            }
            index = get_url(line, index + 2);
            m_method = HTTPHelper.METHOD_HEAD;
            m_check_consumed = false;
            break;

        // LINK COULD BE VALID
        case 'L':
            if (!line.toUpperCase().startsWith(HTTPHelper.METHOD_LINK))
            {
                abort();
                throw new IOException(HTTPExceptionMessages.BAD_REQUEST);
            }
            index = get_url(line, index + 2);
            m_method = HTTPHelper.METHOD_LINK;
            m_check_consumed = false;
            break;

        // OPTIONS COULD BE VALID
        case 'O':
            if (!line.toUpperCase().startsWith(HTTPHelper.METHOD_OPTIONS))
            {
                abort();
                throw new IOException(HTTPExceptionMessages.BAD_REQUEST);
            }
            m_method = HTTPHelper.METHOD_OPTIONS;
            m_check_consumed = false;
            index = get_url(line, index + 5);
            break;

        // POST, PUT COULD BE VALID
        case 'P':
           // PUT,POST
            if (char1 == 'O')
            {
                if (Character.toUpperCase(line.charAt(index++)) != 'S'
                        && Character.toUpperCase(line.charAt(index)) != 'T')
                {
                    abort();
                    break;
                }
                m_method = HTTPHelper.METHOD_POST;
                // The test has already moved index to 3, so this makes it 4, just past "POST".
                index++;
                index = get_url(line, index);
            }
            else if (char1 == 'U')
            {
                if (Character.toUpperCase(line.charAt(index++)) != 'T')
                {
                    abort();
                    break;
                }
                // The test has already moved index to 3, just past "PUT".
                index = get_url(line, index);
                m_method = HTTPHelper.METHOD_PUT;
            }
            else
                abort();
            break;

        // TRACE COULD BE VALID
        case 'T':
            if (!line.toUpperCase().startsWith(HTTPHelper.METHOD_TRACE))
            {
                abort();
                throw new IOException(HTTPExceptionMessages.BAD_REQUEST);
            }
            m_method = HTTPHelper.METHOD_TRACE;
            m_check_consumed = false;
            index = get_url(line, index + 3);
            break;

        // UNLINK COULD BE VALID
        case 'U':
            if (!line.toUpperCase().startsWith(HTTPHelper.METHOD_UNLINK))
            {
                abort();
                throw new IOException(HTTPExceptionMessages.BAD_REQUEST);
            }
            m_method = HTTPHelper.METHOD_UNLINK;
            m_check_consumed = false;
            index = get_url(line, index + 4);
            break;

        // Everything else is rejected
        default:
            abort();
            break;
        }
        // Any branch that called abort() skips the version parse below and falls through to
        // set_state, which leaves READ_ABORT in place.
        if (m_state != READ_ABORT)
        {
            // A line that ends after the URL makes charAt throw here; skip_to_state catches that
            // and aborts.
            while (Character.isSpaceChar(line.charAt(index)))
                index++;
            if (!line.toUpperCase().startsWith("HTTP/", index))
            {
                abort();
                return;
            }
            // The version digits start 5 characters after index, just past the "HTTP/" prefix.
            get_version(line, index + 5);
            // CONNECT, OPTIONS and TRACE need HTTP/1.1 or later.
            if (m_minor < 1 && (m_method == HTTPHelper.METHOD_CONNECT
                    || m_method == HTTPHelper.METHOD_OPTIONS
                    || m_method == HTTPHelper.METHOD_TRACE))
            {
                abort();
                throw new IOException(HTTPExceptionMessages.INVALID_METHOD);
            }
        }
        set_state(READ_HEADERS);
    }

    private void set_state(int new_state)
    {
        synchronized (m_state_mutex)
        {
            // READ_ABORT is sticky: once it is set, no call here can change the state again.
            if (m_state != READ_ABORT)
                m_state = new_state;
        }
    }

    /**
     * Compares part of the line with a lowercase value, lowering only the line's characters, so
     * value must already be lowercase. A region that runs past the end of the line gives false
     * instead of throwing.
     */
    private boolean equals_substring(String line, int offset, String value)
    {
        if (offset < 0 || offset + value.length() > line.length())
            return false;
        for (int i = 0; i < value.length(); i++)
        {
            char lhs = line.charAt(offset++);
            char rhs = value.charAt(i);
            if (lhs != rhs && Character.toLowerCase(lhs) != rhs)
                return false;
        }
        return true;
    }

    private void parse_header(String line)
    {
        int current = 0;
        int line_length = line.length();
        // Leading spaces are skipped before the name, so the name starts at the first non-space
        // character.
        while (current < line_length && Character.isSpaceChar((line.charAt(current))))
            current++;
        int colon = line.indexOf(HTTPHelper.HTTP_COLON, current);
        // A line without a colon is malformed; skip_to_state catches this exception and aborts.
        if (colon < 0)
            throw new IllegalArgumentException(HTTPExceptionMessages.BAD_REQUEST);
        int case_start = current;
        // case_end is the colon's position, which excludes it from the name; colon is then moved
        // past it and past any following spaces to where the value starts.
        int case_end = colon++;
        while (colon < line_length && Character.isSpaceChar((line.charAt(colon))))
            colon++;
        if (m_check_type)
        {
            // Content-Length, Connection, Max-Forwards and Via get special handling in
            // got_known_header_type; any other header is stored generically.
            if (!got_known_header_type(line, case_start, colon))
                store_header(line, case_start, case_end, colon);
        }
        else
            store_header(line, case_start, case_end, colon);
    }

    private void store_header(String line, int case_start, int case_end,
            int colon) {
        String insensitive = line.substring(case_start, case_end).toLowerCase();
        String data = line.substring(colon);
        // A repeated header name adds its value to the existing list instead of replacing it.
        if(m_headers.containsKey(insensitive))
        ((List)m_headers.get(insensitive)).add(data);
        else
            new_header(insensitive, data);
    }

    private boolean got_known_header_type(String line, int case_start,
            int colon)
    {
        // we are looking for 4 possible headers, which all get some extra
        // treatment
        // Content-Length
        if (equals_substring(line, case_start, HTTPHelper.CONTENT_LENGTH_LC))
        {
            String data = line.substring(colon);
            // The value runs to the end of the line, so any trailing text makes parseInt throw,
            // and the header is rejected.
            int content_length = Integer.parseInt(data);
            if (content_length < 0)
                throw new IllegalArgumentException(HTTPExceptionMessages.BAD_REQUEST);
            m_content_length = content_length;
            m_got_content_length_hdr = true;
            // Scanning for known headers continues only until Connection has also been seen. For
            // example, Content-Length followed by Connection turns it off, so a later Via is
            // stored generically.
            m_check_type = !m_got_connection_hdr;
            new_header(HTTPHelper.CONTENT_LENGTH_LC,data);
            return true;
        }
        if (equals_substring(line, case_start, HTTPHelper.CONNECTION_LC))
        {
            // Keep-alive is on only when the value starts with "keep-alive" in any case; the
            // stored header is normalised to "keep-alive" or "close".
            m_keep_alive = equals_substring(line, colon, HTTPHelper.KEEPALIVE_ON_LC);
            m_got_connection_hdr = true;
            m_check_type = !m_got_content_length_hdr;
            new_header(HTTPHelper.CONNECTION_LC,m_keep_alive?HTTPHelper.KEEPALIVE_ON_LC:HTTPHelper.KEEPALIVE_OFF_LC);
            return true;
        }
        if (equals_substring(line, case_start, HTTPHelper.MAX_FORWARDS_LC))
        {
            String data = line.substring(colon);
            m_max_forwards = Integer.parseInt(data);
            new_header(HTTPHelper.MAX_FORWARDS_LC,data);
            return true;
        }
        if (equals_substring(line, case_start, HTTPHelper.VIA_LC))
        {
            m_via = line.substring(colon);
            new_header(HTTPHelper.VIA_LC,m_via);
            return true;
        }
        return false;
    }

    /**
     * Replaces any existing entry for the name with a new single-value list.
     */
    private void new_header(String name, String value) {
        List lst = new ArrayList();
        lst.add(value);
        m_headers.put(name, lst);
    }

    private int get_url(String line, int start)
    {
        // Spaces before the URL are skipped. Example: "GET /a HTTP/1.1" enters at index 3, moves
        // to 4, ends at 6 and stores "/a".
        while (Character.isSpaceChar(line.charAt(start)))
            start++;
        int end = start;
        while (end < line.length() && (!Character.isSpaceChar(line.charAt(end))))
            end++;
        m_url = line.substring(start, end);
        return end;
    }

    private int get_version(String line, int start)
    {
        // Character.digit yields -1 for a non-digit, so a malformed major or minor version is
        // stored as -1 rather than rejected here.
        m_major = Character.digit(line.charAt(start++), 10);
        if (line.charAt(start++) != '.')
        {
            abort();
            return start;
        }
        m_minor = Character.digit(line.charAt(start++), 10);
        // Keep-alive starts off for an HTTP/1.0 start line; a later Connection header can still
        // turn it on.
        if (m_major == 1 && m_minor == 0)
            m_keep_alive = false;
        return start;
    }

    private void get_status(String line, int start)
    {
        while (Character.isSpaceChar(line.charAt(start)))
            start++;
        char digit_char = line.charAt(start++);
        // Exactly three characters make up the code, accumulated from m_status's initial 0.
        // Example: "200" gives 2, then 20, then 200. Only the first two digits trigger a read of
        // the next character.
        for (int i = 0; i < 3; i++)
        {
            if (Character.isDigit(digit_char))
            {
                m_status = m_status * 10 + Character.digit(digit_char, 10);
                if (i < 2)
                    digit_char = line.charAt(start++);
            }
            else
            {
                m_status = -1;
                return;
            }
        }
        while (start < line.length()
                && Character.isSpaceChar(line.charAt(start)))
            start++;
        // When nothing follows the code, the standard reason text for that code is used; otherwise
        // the rest of the line becomes the reason.
        if (start >= line.length())
            // Derive standard reason text from status code
            m_reason = HTTPStatusHelper.Reason(m_status);
        else
            m_reason = line.substring(start);
    }

    public void complete()
    {
        // Recycles the extracted body and clears the reference, so a second call, such as one from
        // finalize after abort, does not recycle it twice.
        if (m_body != null)
        {
            m_body.recycle();
            m_body = null;
        }
        super.complete();
    }

}
