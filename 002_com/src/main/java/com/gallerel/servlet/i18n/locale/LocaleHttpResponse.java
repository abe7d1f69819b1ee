package com.gallerel.servlet.i18n.locale;

import com.gallerel.servlet.http.ExtendedHttpServletResponse;
import com.gallerel.servlet.http.WrapperExtendedHttpResponse;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Locale;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

/**
 * Extended HTTPServletResponse that enforces the locale determined by the
 * servlet engine.
 */
public class LocaleHttpResponse
    extends WrapperExtendedHttpResponse
{

    //
    // Member Variables
    //


    /**
     * The locale of this response.
     */
    private Locale m_locale;


    /**
     * The locale to iana character set mappings configured in this plugin.
     */
    private Map m_localeCharsetMap;


    //
    // Constructors
    //


    /**
     * Constructs a LocaleHttpResponse on the provided HttpServletResponse
     * object.
     *
     * This class uses a map of locales to iana charsets to determine
     * which charset to use when setLocale() is called.
     *
     * @param response A HttpServletResponse object to base this object on.
     * @param locale The server configured locale.
     * @param localeCharsetMap The map of locales to iana charsets, may be null.
     *
     */
    public LocaleHttpResponse(HttpServletResponse response,
                              Locale locale,
                              Map localeCharsetMap)
    {
        super(response);

        m_locale = locale;
        m_localeCharsetMap = localeCharsetMap;
    }


    //
    // Implemented ExtendedHttpServletResponse methods
    //


    /**
     * Returns the locale for this response.
     *
     * @return The locale for this response.
     */
    public Locale getLocale()
    {
        return m_locale;
    }


    /**
     * Sets the locale on the response and, if a charset is mapped to it,
     * sets that character encoding on the underlying response.
     *
     * @param locale The locale to be set on the response.
     */
    public void setLocale(Locale locale)
    {
        m_locale = locale;

        String iana = null;

        // A null locale clears the locale but leaves the underlying encoding unchanged.
        if (m_locale != null)
            iana = getCharsetFromMap(m_locale);

        // Enforce the locale on the underlying servlet.
        if (getHttpResponse() instanceof ExtendedHttpServletResponse
            && iana != null)
            ((ExtendedHttpServletResponse)getHttpResponse()).setCharacterEncoding(iana);
    }


    /**
     * Get the iana character set associated with the passed in locale from
     * our locale->iana map.
     *
     * @param locale The locale to lookup.
     *
     * @return The iana character set to use, may be null.
     */
    private String
    getCharsetFromMap(Locale locale)
    {
        if (m_localeCharsetMap != null)
            return (String)m_localeCharsetMap.get(locale);
        else
            return null;
    }


    /**
     * Returns a Writer object.
     *
     * @return The output writer of the underlying response.
     */
    public PrintWriter getWriter()
        throws IOException
    {
        return getHttpResponse().getWriter();
    }

}
