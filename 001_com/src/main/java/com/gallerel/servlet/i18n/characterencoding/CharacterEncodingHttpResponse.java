/*
 * Wraps a response so that a charset, whether named in the content type or set directly, is
 * forwarded as its mapped Java converter name when the IANA map has an entry. The wrapped response
 * must implement ExtendedHttpServletResponse, because encoding changes are passed down through a
 * cast to that type.
 */
package com.gallerel.servlet.i18n.characterencoding;

import com.gallerel.servlet.http.ExtendedHttpServletResponse;
import com.gallerel.servlet.http.WrapperExtendedHttpResponse;

import java.util.Map;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletResponse;

public class CharacterEncodingHttpResponse extends WrapperExtendedHttpResponse
{
    private String m_characterEncoding;
    private String m_convertor;
    private Map    m_ianaConvertorMap;

    private static final String CHARSET_ATTRIBUTE_NAME = "charset";

    public CharacterEncodingHttpResponse(HttpServletResponse response,
					 Map ianaConvertorMap)
    {
	super(response);
	m_ianaConvertorMap = ianaConvertorMap;
    }

    public void setContentType(String contentType)
    {
	if (contentType != null)
	{
	    // content type can take a parameter
	    StringTokenizer st = new StringTokenizer(contentType, ";");
	    if (st.countTokens() !=0)
	    {
		// there is either a character Encoding
		// and/or some other paramater
		while(st.hasMoreTokens())
		{
		    String next = st.nextToken(";");
		    StringTokenizer st2 = new StringTokenizer(next, "=");
		    // Unlike the request side, 'charset' must match exactly in lower case here. A content
		    // type with parameters but no charset keeps the encoding set earlier.
		    if (st2.nextToken().trim().equals(CHARSET_ATTRIBUTE_NAME))
		    {
			m_characterEncoding = st2.nextToken();
			m_convertor = getConvertorFromMap(m_characterEncoding);
		    }
		}
	    }
	    else
	    {
		//there is no character encoding
		m_characterEncoding = null;
		m_convertor = null;
	    }
	}

	getHttpResponse().setContentType (contentType);
	
	// This runs after the content type is forwarded, so the converter name is the last encoding
	// handed down.
	if (m_convertor != null)
	    ((ExtendedHttpServletResponse)getHttpResponse()).setCharacterEncoding (m_convertor);
    }

    public String getCharacterEncoding()
    {
	// fall back to the wrapped response's encoding
	if (m_characterEncoding == null)
	    m_characterEncoding = getHttpResponse().getCharacterEncoding();
	return m_characterEncoding;
    }

    public void setCharacterEncoding (String charCoding)
    {
	m_convertor = getConvertorFromMap(charCoding);
	m_characterEncoding = charCoding;

	// With no mapping, the IANA name is forwarded unchanged.
	if (m_convertor != null)
	    ((ExtendedHttpServletResponse)getHttpResponse()).setCharacterEncoding (m_convertor);
	else
	    ((ExtendedHttpServletResponse)getHttpResponse()).setCharacterEncoding
		(m_characterEncoding);
    }

    private String getConvertorFromMap(String charCoding)
    {
	if (m_ianaConvertorMap != null)
	    return (String)m_ianaConvertorMap.get(charCoding);
	else
	    return null;
    }
}
