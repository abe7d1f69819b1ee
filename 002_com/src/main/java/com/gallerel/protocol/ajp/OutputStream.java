/*
 * Abstract AJP response stream built on WebOutputStream. It keeps the status, reason, keep-alive
 * flag and response headers, and takes its send buffers from a Connection. Headers are held as a
 * map from each name to a list of values. add_header records whether Content-Length has been set,
 * and mangleSessionCookies rewrites JSESSIONID entries in Set-Cookie headers by appending the
 * cookie appendix read from the paired InputStream. The constructor takes a header buffer from the
 * connection; complete() flushes, closes unless keep-alive is set, and hands both the header
 * buffer and the underlying buffer back to the connection. Subclasses supply version().
 */
package com.gallerel.protocol.ajp;

import com.gallerel.common.time.UTCUtility;
import com.gallerel.corba.IT_ATLI2.Connection;
import com.gallerel.corba.IT_ATLI2.Failure;
import com.gallerel.corba.IT_Buffer.Buffer;
import com.gallerel.protocol.streams.WebOutputStream;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import org.omg.TimeBase.UtcT;

/**
 *  The OutputStream class is the AJP OutputStream implemention.
 */
public abstract class OutputStream extends WebOutputStream
{
    /**
     * Separator placed between the session id and the cookie appendix.
     */
    public static final char COOKIE_APPENDIX_SEPARATOR_CHAR = '.';

    //
    // Global, shared references to state variables.
    //
    protected AJPPerORBState        m_per_orb_state = null;
    
    /**
     * Maps each header name, as given, to a List of String values; String keys compare
     * case-sensitively, so "content-type" and "Content-Type" become separate entries.
     */
    protected Map		            m_header_list   = new HashMap();

    protected boolean               closed              = false;

    /**
     * Copied from the per-ORB state at construction and reported by encoding().
     */
    protected boolean               encoding_enabled    = true;

    /**
     * Set by setContentLength, or by add_header when a name equals content-length ignoring case;
     * once true, add_header skips that name check.
     */
    protected boolean               m_content_length_set = false;

    protected final Connection      m_connection;

    /**
     * Until status_code or reason is called, the response reports 200 with reason OK.
     */
    protected String                reason              = "OK";

    protected int                   statusCode          = 200;

    protected int                   bufferSize;

    /**
     * Separate send buffer for headers, taken in the constructor; it is null if the connection
     * failed to supply one, and free_resources returns it.
     */
    protected Buffer                m_headers;

    /**
     * When false, complete() marks the stream closed before releasing its buffers.
     */
    protected boolean               m_keep_alive;

    protected boolean               m_is_closed;

    /**
     * Supplies the cookie appendix that decides whether and how session cookies are rewritten.
     */
    protected InputStream           m_instream          = null;

    public OutputStream(AJPPerORBState per_orb_state,
                        InputStream instream,
                        Buffer return_buffer,
                        Connection connection)
    {
        // The wrapped return buffer gets an infinite timeout, while the send buffers fetched later
        // use defaultTimeout() from the per-ORB state.
        super(return_buffer, UTCUtility.INFINITE_TIME);
        
        m_per_orb_state             = per_orb_state;
        m_instream                  = instream;
        m_connection                = connection;
        bufferSize                  = per_orb_state.default_buffer_size();
        encoding_enabled            = per_orb_state.encoding_enabled();

        /*
         *  Attempt to get a header buffer from the connection, setting it
         * to null if none is given.
         */
        try
        {
            m_headers =
                m_connection.get_send_buffer(defaultBufferSize(),
                                             defaultTimeout());
        }
        catch (Failure e)
        {
            // A Failure is not rethrown, so construction still succeeds; code that uses m_headers
            // must allow for null, as free_resources does.
            m_headers = null;
        }
    }

    public void setContentLength(int len)
    {
        m_content_length_set = true;
        // Replace is true, so repeated calls keep only the last length: calling with 10 and then
        // 20 leaves ["20"].
        add_header("Content-Length", Integer.toString(len), true);
    }
    
    /*
     * Marks this output stream as closed.
     */
    public void close()
    {
        // Only sets the flag; it neither flushes, releases buffers nor closes the connection.
        m_is_closed = true;
    }


    /**
     * Recycle OutputStream's resources.
     */
    public void complete()
    {
        try
        {
            // A failed flush is not propagated, so complete() never throws from here.
            flush();            // Ensure anything that can be written so far has been written.
        }
        catch (IOException e)
        {
            // Resources are released here and again at the end; the second pass finds m_headers
            // null, so the header buffer is not returned twice.
            free_resources();
        }

        // A keep-alive stream is not marked closed, but its buffers are still released below.
        if (!m_keep_alive)
        {
            close();
        }

        free_resources();
    }


    /**
     * Get 'default timeout' from the AJP setup.
     */
    protected UtcT defaultTimeout()
    {
        return m_per_orb_state.default_timeout();
    }

    /**
     * Get 'default buffer size' from the AJP setup.
     */
    protected int defaultBufferSize()
    {
        return m_per_orb_state.default_buffer_size();
    }
    
    /**
     * Fetches a new send buffer from the connection and installs it
     * with setBuffer().
     * @return true if a buffer was obtained.
     */
    public boolean getBuffer() throws IOException 
    {
        Buffer createdBuffer = null;

        try
        {
            createdBuffer = 
                m_connection.get_send_buffer(defaultBufferSize(),
                                             defaultTimeout());
            // setBuffer receives whatever the connection returned, and the result reports whether
            // that was non-null.
            setBuffer(createdBuffer);
        }
        catch (Failure e)
        {
            // The Failure becomes an IOException so stream callers see a standard exception; the
            // Failure itself is not attached.
            throw new IOException("Failed to get_send_buffer() from connection");
        }

        return createdBuffer != null;
    }

    public boolean encoding()
    {
        return encoding_enabled;
    }

    public void status_code(int status)
    {
        this.statusCode = status;
    }

    public int status_code()
    {
        return statusCode;
    }

    public String reason()
    {
        return reason;
    }

    public void reason(String reason)
    {
        this.reason = reason;
    }

    public boolean keep_alive()
    {
        return m_keep_alive;
    }

    public void keep_alive(boolean keepAlive)
    {
        this.m_keep_alive = keepAlive;
    }
    
    public abstract void version(String version);

    /**
     * Sets default buffer size for OutputStream.
     */
    public void set_buffer_size(int size)
    {
        bufferSize = size;
    }

    /**
     * Appends headerValue to the list for headerName, creating the list on first use; with replace
     * true, earlier values are dropped first. Example: adding "a" and then "b" with replace false
     * gives ["a","b"]; adding "c" with replace true then gives ["c"].
     */
    public void add_header(String headerName, String headerValue, boolean replace)
    {
        // The field is protected and may have been set to null, so it is recreated lazily here and
        // in get_all_headers.
        if (m_header_list == null)
        {
            m_header_list = new HashMap();
        }

        List args = (List) m_header_list.get(headerName);

        if (args == null)
        {
            List listValue = new ArrayList();
            listValue.add(headerValue);

            m_header_list.put(headerName, listValue);
        }
        else
        {
            if (replace)
            {
                args.clear();
            }

            args.add(headerValue);
        }

        //
        // Avoid overhead of further checks if content-length is already set.
        //
        if ( m_content_length_set )
        {
            return;
        }

        //
        // This check is faster than the if check of equalsIgnoreCase().
        //
        if (headerName.charAt(0) == 'C' || headerName.charAt(0) == 'c')
        {
            // Plain assignment cannot reset the flag, because the early return above means it is
            // false whenever this line runs.
            m_content_length_set = (headerName.equalsIgnoreCase("content-length"));
        }

    }

    public void clear_headers()
    {
        if (m_header_list != null)
        {
            m_header_list.clear();
        }
    }

    /**
     * Returns the live map rather than a copy, so a caller's changes alter the headers this stream
     * holds.
     */
    public Map get_all_headers()
    {
        if (m_header_list == null)
        {
            m_header_list = new HashMap();
        }

        return m_header_list;
    }
    
    protected String getCookieAppendix()
    {
        return getInputStream().getCookieAppendix();
    }
    
    /**
     * Convenience method to allow access to associated
     * AJPInputStream.
     */
    protected InputStream getInputStream()
    {
        return m_instream;
    }
    
    protected boolean manglingCookies()
    {
        // Mangling is on exactly when the input stream reports a non-null appendix.
        return getCookieAppendix() != null;
    }

    protected void mangleSessionCookies()
    {
        //
        // Do not waste CPU cycles if there are no headers 
        // or cookie appendices.
        //
        if (
            manglingCookies()
            &&
            m_header_list != null
           )
        {
            // Values are replaced in place with List.set, which changes no list's size and adds no
            // map entry, so the iterator stays valid.
            Iterator i = m_header_list.entrySet().iterator();
            
            try
            {
                while( i.hasNext() )
                {
                    Map.Entry entry = (Map.Entry) i.next();
                    
                    String key   = (String) entry.getKey();
                    List   value = (List)   entry.getValue();
                    
                    for (int index = 0; index < value.size(); index++)
                    {
                        String cookie = (String) value.get(index);
                        
                        cookie = mangleSessionCookie(
                                                     key,
                                                     cookie, 
                                                     getCookieAppendix()
                                                    );
                        value.set( index, cookie );
                    }
                }
                
            }
            catch (Exception e)
            {
                // Any exception, such as a ClassCastException from a non-String value, stops the
                // rewrite part way through; values already rewritten stay rewritten and the error
                // is only printed.
                e.printStackTrace();
            }
        }
    }

    /**
     * Name match ignores case, so "set-cookie" and "SET-COOKIE2" both count.
     */
    protected boolean cookieHeader(String name)
    {
        if (name.equalsIgnoreCase("Set-Cookie"))
        {
            return true;
        }
        else if (name.equalsIgnoreCase("Set-Cookie2"))
        {
            return true;
        }
        return false;
    }
    
    /**
     * Splits the value on commas, trims each part, appends '.' plus the appendix to the value of
     * each part starting with JSESSIONID (before its first ';' if it has attributes), and rejoins
     * the parts with ','. Example: "JSESSIONID=abc; Path=/, x=1" with appendix "n1" becomes
     * "JSESSIONID=abc.n1; Path=/,x=1". A null appendix throws NullPointerException at indexOf.
     */
    public String mangleSessionCookie(String header, 
                                      String cookie, 
                                      String appendix)
    {
        //
        // For mangling, the cookie header must be 'Set-Cookie'
        // or 'Set-Cookie2'.
        //
        if ( !cookieHeader(header) )
        {
            return cookie;
        }
        
        StringBuffer mangledCookie      = new StringBuffer();
        StringTokenizer cstok           = new StringTokenizer(cookie, ",");
        String cookieFragment           = null;
        
        // An appendix containing '.' is only logged through the per-ORB state; the cookie is still
        // rewritten with it below.
        if( appendix.indexOf(".") != -1)
        {
            m_per_orb_state.log_message(
                                        20, 
                                        (short) 32, 
                                        AJPMessages.AJP_COOKIE_APPENDIX_INVALID.getLocalMessage(
                                                                                                new Object[] {appendix}
                                                                                               )
                                       );
        }
        
        while( cstok.hasMoreTokens() )
        {
            //
            // The ',' boundary hit fine, but also be watching
            // for text values of the cookie that contain
            // the ';' boundary.
            //
            StringBuffer cookie_part = null;
            cookieFragment = cstok.nextToken().trim();
            // The prefix test is case-sensitive and looks only at the start of the trimmed
            // fragment.
            if( cookieFragment.startsWith("JSESSIONID") )
            {
                // Insert the appendix before the attributes following ';' and keep them.
                if( cookieFragment.indexOf(";") != -1)
                {
                    cookie_part = new StringBuffer();
                    cookie_part.append( cookieFragment.substring(0,cookieFragment.indexOf(";")) );
                    cookie_part.append( COOKIE_APPENDIX_SEPARATOR_CHAR ).append(appendix);
                    cookie_part.append( cookieFragment.substring(cookieFragment.indexOf(";")) );
                    mangledCookie.append( cookie_part );
                }
                else
                {
                    mangledCookie.append( cookieFragment );
                    mangledCookie.append( COOKIE_APPENDIX_SEPARATOR_CHAR ).append(appendix);
                }
            }
            else
            {
                mangledCookie.append( cookieFragment );
            }
            
            // The comma goes only between parts, so there is no trailing comma; spaces that
            // followed commas in the input are lost to trim.
            if( cstok.hasMoreTokens() )
            {
                mangledCookie.append(",");
            }
        }
        
        return mangledCookie.toString();
    }

    /**
     * Gives both the header buffer and the stream's underlying buffer back to the connection;
     * clearing m_headers keeps a repeat call from returning the header buffer again.
     */
    private void free_resources()
    {
        //
        // Return the headers buffer.
        //
        if (m_headers != null && m_connection != null)
        {
            m_connection.return_send_buffer(m_headers);
        }

        m_headers = null;

        //
        // Return the buffer.
        //
        try
        {
            // An IOException while fetching the underlying buffer is ignored; the header buffer
            // has already been returned by then.
            Buffer buffer = getUnderlyingBuffer(true);
            if (buffer != null && m_connection != null)
            {
                m_connection.return_send_buffer(buffer);
            }
        }
        catch (IOException e)
        {
            // ignore
        }

    }

}
