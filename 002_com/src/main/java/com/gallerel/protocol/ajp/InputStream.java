/*
 * Abstract AJP request stream on top of WebInputStream that keeps parsed headers and restores
 * session cookies. The header map, filled through clear_headers and store_header, holds every
 * value under its name. Subclasses answer keep-alive, version, method, abort and the cookie
 * appendix, and this class adds the Content-Length lookup and the JSESSIONID unmangling.
 */
package com.gallerel.protocol.ajp;

import com.gallerel.common.time.UTCUtility;
import com.gallerel.corba.IT_Buffer.Buffer;
import com.gallerel.protocol.streams.WebInputStream;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

public abstract class InputStream extends WebInputStream
{
    protected Map m_headers = new HashMap();

    abstract public boolean keep_alive();
    abstract public String version();
    abstract public String method();
    abstract public void abort();
    abstract protected String getCookieAppendix();

    public InputStream(AJPPerORBState orb_state,
      Buffer initialReadBuffer) throws IOException
    {
        super(initialReadBuffer, UTCUtility.INFINITE_TIME);
    }

    public Buffer getBuffer() throws IOException
    {
        return getUnderlyingBuffer(false);
    }
    
    public int getContentLengthHeader()
    {
    	// An absent header gives -1 and a value of 128 gives 128; a non-numeric value raises
    	// IllegalStateException instead of NumberFormatException.
    	if ( getHeader("content-length") != null ) {
    		try {
    			return Integer.parseInt(getHeader("content-length"));
    		} catch ( NumberFormatException nfe ) {
    			throw new IllegalStateException();
    		}
    	}
        return -1;
    }

    public boolean dataExpected()
    {
    	return true;
    }

    protected boolean manglingCookies()
    {
        // Cookies count as mangled only when the subclass supplies a non-empty appendix.
        return ( (getCookieAppendix() != null) && 
                !(getCookieAppendix().equals("")) );
    }

    public String unmangleSessionCookie(String cookieAlias)
    {
        StringBuffer result = new StringBuffer();
        // Splitting on both ';' and ',' drops the original separators. addCommaOrSemiColon
        // rebuilds them, with ';' before $-attributes, ',' before other cookies, and no spaces.
        // For example, JSESSIONID="abc.n1"; $Path=/ becomes JSESSIONID="abc";$Path=/, because the
        // text from the last dot is cut and the quote restored.
        StringTokenizer tokenizer = new StringTokenizer(cookieAlias, ";,");

        while (tokenizer.hasMoreTokens())
        {
            String header = tokenizer.nextToken().trim();

            addCommaOrSemiColon(tokenizer, header, result);

            if ((header.startsWith("JSESSIONID")) &&
                (header.lastIndexOf(".") != -1))
            {
                result.append(header.substring(0, header.lastIndexOf(".")));

                // Restore the closing quote if the value after the first '='
                // was quoted
                if (header.indexOf('\"', header.indexOf('=')) != -1)
                {
                    result.append("\"");
                }
            }
            else
            {
                result.append(header);
            }
        }
    
        return result.toString();
    }

    private void addCommaOrSemiColon(StringTokenizer tokenizer, String header,
        StringBuffer result)
    {
        if (result.length() > 0)
        {
            if (header.startsWith("$"))
            {
                result.append(";");
            }
            else
            {
                result.append(",");
            }
        }
    }

    protected void clear_headers()
    {
        m_headers.clear();
    }

    // Keeps every value of a repeated header in a list under its name.
    protected void store_header(String name, String value)
    {
        // Storing Cookie=a and then Cookie=b leaves [a, b] under Cookie; HashMap keys make names
        // case-sensitive.
        if (m_headers.containsKey(name))
        {
            List valueList = (List)m_headers.get(name);

            valueList.add(value);
        }
        else
        {
            List newList = new ArrayList();

            newList.add(value);
            m_headers.put(name, newList);
        }
    }

    protected Map getHeaderMap()
    {
        // Returns the live map itself, so changes the caller makes show up in this stream's
        // headers.
        return m_headers;
    }
}
