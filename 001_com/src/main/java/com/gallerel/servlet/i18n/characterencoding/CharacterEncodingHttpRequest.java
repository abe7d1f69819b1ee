/*
 * Wraps a request so that its parameters and reader are decoded with an encoding taken from the
 * Content-type charset, or else from a configured default. Where the IANA-to-converter map has an
 * entry for that name, the Java converter name is used in its place. Parameters come from the
 * query string, parsed once, and from the body of form-encoded POST requests. They are kept in a
 * local map that wins over the wrapped request's own parameters. A request attribute marks the
 * body as consumed, so wrappers of this class around the same request parse it only once.
 */
package com.gallerel.servlet.i18n.characterencoding;

import com.gallerel.servlet.http.WrapperExtendedHttpRequest;
import com.gallerel.servlet.util.HttpUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;

public class CharacterEncodingHttpRequest extends WrapperExtendedHttpRequest
{
    private Map m_parameters = null;
    private Map m_ianaConvertorMap;
    private String m_characterEncoding = null;
    private String m_convertor = null;
    private boolean m_bodyParamsExtracted = false;
    private final String m_configuredCharacterEncoding;

    private static final String POSTED_FORM_DATA_CONTENT =
	"application/x-www-form-urlencoded";
    private static final String CONTENT_TYPE_HEADER = "Content-type";
    private static final String CHARSET_ATTRIBUTE_NAME = "charset";
    private static final String BODY_PARAMS_EXTRACTED =
	"body-params-extracted";

    public CharacterEncodingHttpRequest (HttpServletRequest req,
					 String defaultEncoding,
					 Map ianaConvertorMap)
    {
	super (req);
	m_configuredCharacterEncoding = defaultEncoding;
	m_ianaConvertorMap = ianaConvertorMap;
		
	// The constructor seeds the converter from the default encoding, and getCharacterEncoding
	// recomputes it on every call.
	m_convertor = getConvertorFromMap(defaultEncoding);
    }

    public String getCharacterEncoding()
    {
	// The header is parsed only while no encoding is known; after that, the value set from the
	// header, the default or setCharacterEncoding is reused.
	if(m_characterEncoding == null)
	{
	    String contentType = getHeaderValue(CONTENT_TYPE_HEADER,
						getHttpRequest());
	    
	    if (contentType != null)
	    {
		StringTokenizer st = new StringTokenizer(contentType, ";");
		if (st.countTokens() !=0)
		{
		    // there is either a character Encoding
		    // and/or some other paramater
		    while(st.hasMoreTokens())
		    {
			// For 'application/x-www-form-urlencoded; charset=UTF-8', the token ' charset=UTF-8'
			// splits into ' charset', which is matched after trimming and ignoring case, and
			// 'UTF-8', which is stored as is.
			String next = st.nextToken(";");
			StringTokenizer st2 = new StringTokenizer(next, "=");
			if(st2.nextToken().trim().equalsIgnoreCase(CHARSET_ATTRIBUTE_NAME))
			    m_characterEncoding = st2.nextToken();
		    }
		}
	    }
	}

	// if it doesn't say anything then look for the configured default
	if (m_characterEncoding == null)
	    if (m_configuredCharacterEncoding != null)
		m_characterEncoding = m_configuredCharacterEncoding;
	
	// get the convertor from the map, if we have one
        m_convertor = getConvertorFromMap(m_characterEncoding);
	
	return m_characterEncoding;
    }

    public String getContentType()
    {
	String contentType = getHeaderValue(CONTENT_TYPE_HEADER,
					    getHttpRequest());
	return contentType;
    }

    public void setCharacterEncoding (String charCoding)
	throws UnsupportedEncodingException
    {	
	String converter = getConvertorFromMap(charCoding);
	// Decoding a one-byte array with an unknown encoding name throws UnsupportedEncodingException,
	// so the fields below change only when the name works. The converter name is tested instead of
	// the IANA name when the map has one.
	byte [] test = { 'z' };
	if (converter != null)
	{
	    String throwaway = new String(test, converter );
	}
	else
	{
	    String throwaway = new String(test,  charCoding);
	}
	m_convertor = converter;
	m_characterEncoding = charCoding;
    }

    public Enumeration getParameterNames()
    {
	return Collections.enumeration(getParameterMap().keySet());
    }

    public String getParameter (String key)
    {
	checkParams();
	// Local values win; the wrapped request is asked only when the key is absent or maps to an
	// empty array.
	String param[] = (String[])m_parameters.get(key);
	if (param != null && param.length > 0)
	    return param[0];
	return ((HttpServletRequest)getHttpRequest()).getParameter(key);
    }

    public Map getParameterMap()
    {
	checkParams();
	Map allValues = new HashMap();
	// Wrapped values are added first so that local entries replace them on a shared key.
	allValues.putAll((Map)((HttpServletRequest)getHttpRequest())
			 .getParameterMap());

	allValues.putAll(m_parameters);
	return Collections.unmodifiableMap(allValues);
    }

    public String[] getParameterValues (String key)
    {
	checkParams();
	
	if (m_parameters.containsKey(key))
	{
	    return (String[])m_parameters.get(key);
	}
	return ((HttpServletRequest)getHttpRequest())
	    .getParameterValues(key);
    }

    public BufferedReader getReader()
	throws IOException
    {
	// The encoding is set on the wrapped request before its reader is obtained, and the converter
	// name is preferred over the IANA name.
	if (getCharacterEncoding() != null)
	    if ((m_convertor == null))
		((HttpServletRequest)getHttpRequest())
		    .setCharacterEncoding (m_characterEncoding);
	    else
		((HttpServletRequest)getHttpRequest())
		    .setCharacterEncoding (m_convertor);

	return ((HttpServletRequest)getHttpRequest()).getReader();
    }

    private boolean bodyParamsExtracted()
    {
	// The request attribute is checked so that a body already read through another wrapper of the
	// same request is not parsed again.
	if (!m_bodyParamsExtracted)
	    if (((HttpServletRequest)getHttpRequest())
		.getAttribute (BODY_PARAMS_EXTRACTED)!= null )
		m_bodyParamsExtracted = true;
	
	return m_bodyParamsExtracted;
    }

    private void checkParams()
    {
	if (m_parameters == null)
	{
	    m_parameters = new HashMap();
	    // get from query string
	    addParameters (getQueryString());
	}
	
	String contentType = getContentType();
	String mimeType = contentType;
	if(contentType != null)
	{
	    // Parameters are stripped here, so 'application/x-www-form-urlencoded; charset=UTF-8'
	    // compares as 'application/x-www-form-urlencoded'.
	    if (contentType.indexOf(";") != -1)
	    	mimeType = contentType.substring(0, contentType.indexOf(";")).trim();
	}
	
	
	// get from post data if required
	if (!bodyParamsExtracted() &&
	    "POST".equalsIgnoreCase ((getMethod()))
	    && POSTED_FORM_DATA_CONTENT.equalsIgnoreCase(mimeType) )
	{
	    extractParamsFromRequestBody();
	}
    }
    
    private void extractParamsFromRequestBody()
    {
	try
	{
	    if (bodyParamsExtracted())
		return;
	    
	    ((HttpServletRequest)getHttpRequest())
		.setAttribute (BODY_PARAMS_EXTRACTED,
			       BODY_PARAMS_EXTRACTED);
	    
	    // The attribute and the flag are set before parsing, so a failed or empty parse is not
	    // retried.
	    m_bodyParamsExtracted = true;

	    
	    // The call to getCharacterEncoding also refreshes m_convertor, which then replaces the
	    // IANA name when a mapping exists.
	    String charCoding = getCharacterEncoding();
	    if (m_convertor != null)
		charCoding = m_convertor;
	    
	    Hashtable postedDataParams = HttpUtils.parsePostData(getContentLength(), getInputStream(), charCoding);
	    if (postedDataParams == null)
		return;
	    
	    for (Iterator e = postedDataParams.keySet().iterator(); e.hasNext(); )
	    {
		String key = (String)e.next();
		// Query values stay first and posted values follow: a query of a=1 with a body of a=2
		// gives a = {1, 2}.
		if (m_parameters.containsKey(key))
		{
		    String [] original = (String [])m_parameters.get (key);
		    String [] newval = (String [])postedDataParams.get(key);
		    String values[] = new String[original.length + newval.length];
		    for (int i = 0; i < original.length; i++)
			values[i] = original[i];
		    for (int i = 0; i < newval.length; i++)
			values[i+original.length] = newval[i];
		    m_parameters.put (key, values);
		}
		else
		    m_parameters.put (key, postedDataParams.get (key));
	    }
	}
	catch (IOException ioe)
	{
	    // A read failure is rethrown as an unchecked IllegalStateException because the parameter
	    // getters declare no IOException.
	    throw new IllegalStateException();
	}
    }
    
    private void addParameters(String query)
    {
	if (query != null)
	{
	    Hashtable queryparams = new Hashtable();
	    try
	    {
		// If the encoding is unsupported, the trace is printed and the empty table means no query
		// parameters are added.
		queryparams = HttpUtils.parseQueryString(query,
							 getCharacterEncoding());
	    }
	    catch (UnsupportedEncodingException ex)
	    {
		ex.printStackTrace();
	    }
	    
	    for (Enumeration e = queryparams.keys(); e.hasMoreElements(); )
	    {
		String key = (String)e.nextElement();
		// On a shared key, the newly parsed values are placed before the ones already stored.
		if (m_parameters.containsKey(key))
		{
		    ArrayList newval = new ArrayList(Arrays.asList((Object[])queryparams.get(key)));
		    newval.addAll (Arrays.asList((Object [])m_parameters.get(key)));
		    m_parameters.put (key, newval.toArray(new String[0]));
		}
		else
		    m_parameters.put(key, queryparams.get(key));
	    }
	    return;
	}
    }

    private String getHeaderValue(String key, HttpServletRequest req)
    {
	// Header names are compared without regard to case, and the value of the first matching name
	// is returned.
	for (Enumeration e  = req.getHeaderNames(); e.hasMoreElements(); )
	{
	    String name = (String)e.nextElement();
	    if (name.equalsIgnoreCase(key))
	    {
		return req.getHeader(name);
	    }
	}
	return null;
    }

    private String getConvertorFromMap(String charCoding)
    {
	// A null result, from a missing map or a missing entry, means the IANA name is used directly.
	if (m_ianaConvertorMap != null)
	    return (String)m_ianaConvertorMap.get(charCoding);
	else
	    return null;
    }
}
