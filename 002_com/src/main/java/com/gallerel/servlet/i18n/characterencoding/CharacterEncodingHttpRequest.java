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

/**
 * This class implements HttpServletRequest
 * and it additionally has the capability of handling I18N issues
 * related to Character encoding.
 */

public class CharacterEncodingHttpRequest extends
    WrapperExtendedHttpRequest
{
    /**
     * These fields are filled lazily; the parameters stay null until checkParams first runs.
     */
    private Map m_ianaConvertorMap;
    private Map m_parameters = null;
    private String m_characterEncoding = null;
    private String m_convertor = null;
    private boolean m_bodyParamsExtracted = false;
    private final String m_configuredCharacterEncoding;

    //
    // Plugin specific constants.
    //

    /**
     * Used to flag information in a request so that
     * any other i18n plugins are aware that the body of the 
     * request needs no further processing.
     */
    private static final String BODY_PARAMS_EXTRACTED =
        "body-params-extracted";

    //
    // Constants.
    //
    private static final String CHARSET_ATTRIBUTE_NAME = "charset";

    private static final String CONTENT_TYPE_HEADER = "Content-type";

    /**
     * Used to recognise HTML FORMs posting data to a page using the HTTP POST
     * method.
     */
    private static final String POSTED_FORM_DATA_CONTENT =
        "application/x-www-form-urlencoded";

    /**
     * Construct a character encoding wrapper for the given request.
     *
     * @param request HttpServletRequest to parse character encoding
     * params from.
     *
     * @param configuredCharacterEncoding The character-encoding, if
     * any, defined in the users config file. This is typically
     * determined in the <code>characterencoding<code> plugin.
     * @param ianaConvertorMap Map of java converters, keyed by IANA
     * equivalents. This is a convert data maintained in the <code>
     * characterencoding<code> plugin.
     */
    public CharacterEncodingHttpRequest(HttpServletRequest request,
                                        String configuredCharacterEncoding,
                                        Map ianaConvertorMap)
    {
        super(request);
        m_configuredCharacterEncoding = configuredCharacterEncoding;
        m_ianaConvertorMap = ianaConvertorMap;
        // The configured encoding is mapped at construction, but a later getCharacterEncoding call
        // recomputes the convertor.
        m_convertor = getConvertorFromMap(configuredCharacterEncoding);
    }

    /**
     * Get the character encoding that was set in the Content Type. If not
     * set, then use the configured value if it was set in the config.
     * @return String character encoding value. Can be null if not set.
     */
    public String getCharacterEncoding()
    {
        String contentType;
        String encoding;
        StringTokenizer token;
        // The header is parsed only while no encoding is known; once found or set it is cached.
        // For "text/html; charset=UTF-8" the result is "UTF-8". A bare "charset" with no "=" makes
        // nextToken throw NoSuchElementException.
        if (m_characterEncoding == null)
        {
            contentType = getHeaderValue(CONTENT_TYPE_HEADER,
                                         getHttpRequest());
            if (contentType != null)
            {
                token = new StringTokenizer(contentType, ";");
                if (token.countTokens() != 0)
                {
                    while (token.hasMoreTokens())
                    {
                        encoding = token.nextToken(";");
                        StringTokenizer nameValuePair =
                            new StringTokenizer(encoding, "=");
                        if (nameValuePair.nextToken()
                            .trim().equalsIgnoreCase(CHARSET_ATTRIBUTE_NAME))
                        {
                            // The value is not trimmed or unquoted, and a later charset token
                            // overrides an earlier one.
                            m_characterEncoding = nameValuePair.nextToken();
                        }
                    }
                }
            }
        }
        if (m_characterEncoding == null)
        {
            // The configured encoding is used only when the request header gives none.
            if (m_configuredCharacterEncoding != null)
            {
                m_characterEncoding =  m_configuredCharacterEncoding;
            }
        }
        // need to check m_ianaConvertorMap for matching name
        m_convertor =  getConvertorFromMap(m_characterEncoding);
        return m_characterEncoding;
    }

    /**
     * Get the value of the Content-type header field of the request, or null
     * if the value was not defined.
     *
     * @return String the value of the content type header.
     */
    public String getContentType()
    {
        return getHeaderValue(CONTENT_TYPE_HEADER, getHttpRequest());
    }

    /**
     * @param in_charset String
     */
    public void setCharacterEncoding(String in_charset)
        throws UnsupportedEncodingException
    {
        String convertor = getConvertorFromMap(in_charset);
        // Decode a test byte so that an unsupported encoding is rejected.
        if (convertor != null)
        {
            // Decoding a test byte throws UnsupportedEncodingException for an unknown name before
            // any field is changed.
            new String(new byte[] {122}, convertor);
        }
        else
        {
            new String(new byte[] {'z'}, in_charset);
        }
        m_convertor = convertor;
        m_characterEncoding = in_charset;
    }

    /**
     * Get the parameter names in this request
     * @return Enumeration of parameter names in this request.
     */
    public Enumeration getParameterNames()
    {
        return Collections.enumeration(getParameterMap().keySet());
    }

    /**
     * Get Parameter value of object name passed in.
     * @param in_objectName String
     * @return String parameter value.
     */
    public String getParameter(String in_objectName)
    {
        String ret=null;
        String[] param;
        checkParams();
        // Locally parsed values win; the wrapped request is consulted only when the name is absent
        // or empty.
        param = (String[]) m_parameters.get(in_objectName);
        if (param != null && param.length > 0)
        {
            ret = param[0];
        }
        else
        {
            ret = getHttpRequest().getParameter(in_objectName);
        }
        return ret;
    }

    /**
     * Get the parameter map for this request.
     * @return Map for parameters where parameter name is key and
     * parameter value is value.
     */
    public Map getParameterMap()
    {
        checkParams();
        Map paramMap = new HashMap();
        paramMap.putAll(getHttpRequest().getParameterMap());
        // Local values overwrite the wrapped request's entries for the same name, and the returned
        // copy is read-only.
        paramMap.putAll(m_parameters);
        return Collections.unmodifiableMap(paramMap);
    }

    /**
     * Get the parameter values for the given parameter name.
     * @param in_objectName String
     * @return String[] parameter values.
     */
    public String[] getParameterValues(String in_objectName)
    {
        checkParams();
        if (m_parameters.containsKey(in_objectName))
        {
            return (String[]) m_parameters.get(in_objectName);
        }

        return getHttpRequest().getParameterValues(in_objectName);
    }

    /**
     * Get a reader for the request body, using the character encoding
     * of this request.
     *
     */
     public BufferedReader getReader() throws
        IOException
    {
        // The encoding must be set on the wrapped request before getReader, and the Java convertor
        // name is preferred over the IANA name.
        if (getCharacterEncoding() != null)
        {
            if (m_convertor == null)
            {
                getHttpRequest().setCharacterEncoding(
                    m_characterEncoding);
            }
            else
            {
                getHttpRequest().setCharacterEncoding(
                    m_convertor);
            }
        }
        return getHttpRequest().getReader();
    }

    /**
     * Informs the caller whether there body params of this request
     * have been extracted from the request body.
     *
     * @return true if this plugin has extracted body params from
     * this request body.
     */
    private boolean bodyParamsExtracted()
    {
        if (!m_bodyParamsExtracted &&
            getHttpRequest().getAttribute(BODY_PARAMS_EXTRACTED) != null)
        {
            m_bodyParamsExtracted = true;
        }

        return m_bodyParamsExtracted;
    }

    /**
     * Checks the params, and if they are not yet extracted, extract the
     * HTTP POST data from the body of the request, and, if not already
     * parsed, extract HTTP GET data from the URL.
     *
     */
    private void checkParams()
    {
        if (m_parameters == null)
        {
            m_parameters = new HashMap();
            // The query string is parsed once, on first use, with the encoding known at that
            // moment.
            addParameters(getQueryString());
        }
        String mediaType;
        String contentType = getContentType();
        if (contentType != null && contentType.indexOf(";") !=-1)
        {
            // Parameters after ';' are dropped, so "application/x-www-form-urlencoded; charset=x"
            // still counts as form data.
            mediaType =contentType.substring(0,contentType.indexOf(";")).trim();
        }
        else
        {
            mediaType = contentType;
        }
        if (!bodyParamsExtracted() &&
            POSTED_FORM_DATA_CONTENT.equalsIgnoreCase(mediaType) &&
            "POST".equalsIgnoreCase(getMethod()))
        {
            extractParamsFromRequestBody();
        }
    }

    /**
     * If existing body params have not been extracted for this request,
     * extract parameters declared as HTTP Post data submitted by an HTML
     * FORM in the body of this request.
     *
     * @exception IllegalStateException if a problem occurs calling HttpUtils.
     */
    private void extractParamsFromRequestBody()
    {
        try
        {
            if (bodyParamsExtracted())
            {
                // The body params have already been extracted.
                return;
            }
            // The flag is set before parsing, so a failed parse is not retried.
            getHttpRequest().setAttribute(BODY_PARAMS_EXTRACTED,
                                          BODY_PARAMS_EXTRACTED);
            m_bodyParamsExtracted = true;

            String characterEncoding = getCharacterEncoding();
            if (m_convertor != null)
            {
                // The Java convertor name is preferred when one is mapped.
                characterEncoding = m_convertor;
            }
            Hashtable extractedParams =
                HttpUtils.parsePostData(getContentLength(),
                                        getInputStream(),
                                        characterEncoding);

            if (extractedParams != null)
            {
                Iterator i = extractedParams.keySet().iterator();
                while (i.hasNext())
                {
                    String currentKey = (String)i.next();
                    if (m_parameters.containsKey(currentKey))
                    {
                        String originalParams[] =
                            (String [])m_parameters.get(currentKey);
                        String extractedParamVals[] =
                            (String [])(extractedParams.get(currentKey));

                        // Query values come first and body values follow. Example: query a=1 and
                        // body a=2 give a = {"1","2"}.
                        String newParams[] =
                            new String[originalParams.length +
                                       extractedParamVals.length];

                        // Stitch together the existing params, and the
                        // ones parsed directly from the requests body.
                        for (int j = 0; j < originalParams.length; j++)
                        {
                            newParams[j] = originalParams[j];
                        }
                        for (int j = 0; j < extractedParamVals.length; j++)
                        {
                            newParams[j + originalParams.length]
                                = extractedParamVals[j];
                        }
                        m_parameters.put(currentKey, newParams);
                    }
                    else
                    {
                        // No existing parsed params with this name
                        m_parameters.put(currentKey,
                                         extractedParams.get(currentKey));
                    }
                }
            }
        }
        catch (IOException ie)
        {
            // The IOException cause is discarded.
            throw new IllegalStateException();
        }
    }

    /**
     * Exctract the query string into the parameters hashtable
     * @param in_queryString query string.
     */
    private void addParameters(String in_queryString)
    {
        if (in_queryString != null)
        {
            Hashtable paramTable = new Hashtable();
            try
            {
                paramTable = HttpUtils.parseQueryString(
                    in_queryString, getCharacterEncoding());
            }
            catch (UnsupportedEncodingException ex)
            {
                // On an unsupported encoding the table stays empty, so the query parameters are
                // silently missing.
                ex.printStackTrace();
            }
            Enumeration keyEnum = paramTable.keys();
            while (keyEnum.hasMoreElements())
            {
                String currentKey = (String)keyEnum.nextElement();
                if (m_parameters.containsKey(currentKey))
                {
                    // Here the newly parsed values go before the existing ones, the opposite order
                    // to body merging.
                    ArrayList paramArr = new
                        ArrayList(Arrays.asList(
                            (Object[])paramTable.get(currentKey)));
                    paramArr.addAll(Arrays.asList(
                        (Object[])m_parameters.get(currentKey)));
                    m_parameters.put(currentKey,
                                     (String[])paramArr.toArray(new String[0]));
                }
                else
                {
                    m_parameters.put(currentKey,
                                     paramTable.get(currentKey));
                }
            }
        }
    }

    /**
     * Gets the value of a request header given the headers' key
     * @param headerKey String
     * @param in_request HttpServletRequest
     * @return String value of headerKey.
     */
    private String getHeaderValue(String headerKey,
                                  HttpServletRequest in_request)
    {
        Enumeration headers = in_request.getHeaderNames();
        while (headers.hasMoreElements())
        {
            String next = (String)headers.nextElement();
            // Header names are matched case-insensitively, and only the first matching header's
            // value is returned.
            if (next.equalsIgnoreCase(headerKey))
            {
                return in_request.getHeader(next);
            }
        }
        return null;
    }

    /**
     * Returns the java converter associated with the given IANA name,
     * which is found in the the config.
     * Java Converter names can be found in the latest j2se documentation at:
     * http://java.sun.com/j2se/1.3/docs/guide/intl/encoding.doc.html
     * This method is used to convert the IANA string to a java converter
     * string, giving the user the option of either as input to our plugin.
     * @param in_ianaKey String, the iana version key e.g. <code>
     * ISO-8859-1<code> or windows-1252
     * @return String the java converter e.g. <code>8859_1<code>
     * or <code>Cp1252<code>.
     */
    private String getConvertorFromMap(String in_ianaKey)
    {
        if (m_ianaConvertorMap != null)
        {
            // A null key or an unmapped name gives null, which callers treat as no convertor.
            return(String)m_ianaConvertorMap.get(in_ianaKey);
        }

        return null;
    }
}
