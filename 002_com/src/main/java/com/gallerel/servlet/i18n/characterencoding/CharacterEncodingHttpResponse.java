package com.gallerel.servlet.i18n.characterencoding;

import com.gallerel.servlet.http.ExtendedHttpServletResponse;
import com.gallerel.servlet.http.WrapperExtendedHttpResponse;

import java.util.Map;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletResponse;

/**
 * Extends WrapperExtendedHttpResponse
 * and it additionally has the capability of handling I18N issues
 * related to Character encoding.
 */
public class CharacterEncodingHttpResponse
    extends WrapperExtendedHttpResponse
{
    // The converter for this request.
    private String m_convertor;

    private String m_characterEncoding;

    private Map m_ianaConvertorMap;

    // Constants
    private static final String CHARSET_ATTRIBUTE_NAME = "charset";

    /**
     * Construct a WrapperExtendedHttpResponse with a servlet response
     * as well as the map of iana to java converters
     * which is used to convert the j2se character converter to
     * its IANA equivalent
     * @param in_response HttpServletResponse
     * @param in_ianaConvertorMap Map. Map of java converters used for this
     * response.
     */

    public CharacterEncodingHttpResponse(HttpServletResponse in_response,
                                         Map in_ianaConvertorMap)
    {
        super(in_response);
        m_ianaConvertorMap = in_ianaConvertorMap;
    }

    /**
     * Sets the content type for this response
     * @param in_charset String
     */

    public void setContentType(String in_charset)
    {
        String encoding;
        StringTokenizer token;
        if (in_charset != null)
        {
            // The tokens are split on ';' and then '='; a content type with no ';' is a single
            // token and is still checked.
            token = new StringTokenizer(in_charset, ";");
            if (token.countTokens() != 0)
            {
                while (token.hasMoreTokens())
                {
                    encoding = token.nextToken(";");
                    StringTokenizer nameValuePair =
                        new StringTokenizer(encoding, "=");
                    // Unlike the request side, the name match is case-sensitive and untrimmed
                    // after '=', so "Charset=" is ignored.
                    if (nameValuePair.nextToken().trim()
                        .equals(CHARSET_ATTRIBUTE_NAME))
                    {
                        m_characterEncoding = nameValuePair.nextToken();
                        m_convertor = getConvertorFromMap(m_characterEncoding);
                    }
                }
            }
            else
            {
                // This branch runs only for an empty or separator-only string. A type with no
                // charset keeps the earlier encoding.
                m_characterEncoding = null;
                m_convertor = null;
            }
        }

        // if it is null, let the wrappers guess what the encoding is.
        getHttpResponse().setContentType(in_charset);
        // The cast assumes the wrapped response is extended; otherwise it throws
        // ClassCastException.
        if (m_convertor != null)
        {

            ((ExtendedHttpServletResponse) getHttpResponse()).
                setCharacterEncoding(m_convertor);

        }

    }

    /**
     * Get the character encoding type for this response.
     * @return String character encoding.
     */
    public String getCharacterEncoding()
    {
        if (m_characterEncoding == null)
        {
            // let the wrapper tell us what the character encoding may be
            m_characterEncoding = getHttpResponse().getCharacterEncoding();
        }
        return m_characterEncoding;
    }

    /**
     * Set the character encoding for this response.
     * @param in_charset String
     */
    public void setCharacterEncoding(String in_charset)
    {
        // The Java convertor is preferred when mapped; otherwise the IANA name is passed down as
        // is.
        m_convertor = getConvertorFromMap(in_charset);
        m_characterEncoding = in_charset;

        // use the converter if there is one, otherwise the given name
        if (m_convertor != null)
        {

            ((ExtendedHttpServletResponse) getHttpResponse()).
                setCharacterEncoding(m_convertor);
        }
        else
        {
            ((ExtendedHttpServletResponse) getHttpResponse()).
                setCharacterEncoding(m_characterEncoding);
        }
    }

    /**
     * Returns the java converter associated with the given IANA name,
     * which is 1-1 mapping found in the the config.
     * This is used to support using the j2se character converter to
     * called setCharacterEncoding.
     * @param in_ianaKey String, the iana version key e.g.
     * <code>ISO-8859-1<code> or windows-1252
     * @return String the java converter e.g. <code>8859_1<code> or
     * <code>Cp1252<code>.
     */
    private String getConvertorFromMap(String in_ianaKey)
    {
        if (m_ianaConvertorMap != null)
        {
            return (String)m_ianaConvertorMap.get(in_ianaKey);
        }

        return null;
    }
}
