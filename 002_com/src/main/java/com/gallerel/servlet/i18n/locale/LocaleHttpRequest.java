package com.gallerel.servlet.i18n.locale;

import com.gallerel.servlet.http.WrapperExtendedHttpRequest;
import com.gallerel.servlet.util.LocaleParser;

import java.util.Enumeration;
import java.util.Locale;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

/**
 * Extended HTTPServletRequest that determines the locales of the request
 * from its Accept-Language headers.  This implementation is lazy in the
 * sense that it will only calculate values if they are requested by the user.
 */
public class LocaleHttpRequest extends WrapperExtendedHttpRequest
{

    //
    // Member Variables
    //


    /**
     * The name of the HTTP Header that indicates that the accepted
     * languages supported by a client's browser.
     */
    private final String HDR_ACCEPT_LANGUAGE_NAME = "Accept-Language";


    /**
     * The list of locales set for this object.
     */
    private Vector m_locales;


    //
    // Constructors
    //


    /**
    * Constructs a LocaleHttpRequest on the provided HttpServletRequest object.
    *
    * @param request A HttpServletRequest object to base this object on.
    */
    public LocaleHttpRequest(HttpServletRequest request)
    {
        super(request);
    }


    //
    // Implemented ExtendedHttpServletRequest methods
    //


    /**
     * Returns the preferred locale for this request.
     *
     * @return The preferred locale for this request.
     */
    public Locale getLocale()
    {
        if (m_locales == null)
         initLocales();

        // Assumes the parser returned at least one locale. An empty result makes get(0) throw.
        return (Locale)m_locales.get(0);
    }


    /**
    * Returns an Enumeration of Locale objects indicating, in decreasing order starting
    * with the preferred locale, the locales that are acceptable to the client based
    * on the Accept-Language header. If the client request doesn't provide a Accept-Language
    * header, this method returns an Enumeration containing one Locale object, the default
    * locale for the server.
    *
    * @return An Enumeration of preferred Locales in descending preferential order.
    */
    public Enumeration getLocales()
    {
        if (m_locales == null)
            initLocales();

        return m_locales.elements();
    }


    //
    // Private Methods
    //


    /**
     * Loads the request's locale settings from the request headers.
     * This method is a lazy initializer. Locale settings are not picked
     * up from the request until after this method is called.
     */
    private void initLocales()
    {
        if (m_locales == null)
        {
            // now pick up values from headers
            Enumeration cs =
                getHttpRequest().getHeaders(HDR_ACCEPT_LANGUAGE_NAME);

            String languages = null;

            // Several Accept-Language headers are joined with ", " into one list before parsing,
            // so their order is kept.
            while (cs.hasMoreElements())
            {
                if (languages != null)
                    languages += ", " + (String)cs.nextElement();
                else
                    languages = (String)cs.nextElement();
            }

            // got something, so parse it...
            if (languages != null)
                m_locales = LocaleParser.getLocales(languages);
            else // nothing was in the headers...
            {
                m_locales = new Vector();
                m_locales.add(Locale.getDefault());
            }

        }
    }

}
