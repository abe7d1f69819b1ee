package com.gallerel.servlet.i18n.locale;

import com.gallerel.corba.IT_Binding.ServerLocateRequestData;
import com.gallerel.corba.IT_Binding.ServerRequestCallback;
import com.gallerel.corba.IT_Binding.ServerRequestData;
import com.gallerel.corba.IT_Binding.ServerRequestInterceptor;
import com.gallerel.servlet.binding.URLBindingRequest;
import com.gallerel.servlet.binding.WrappedServletRequestData;
import com.gallerel.servlet.msgs.ServletMessages;

import java.util.Locale;

import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.LocalObject;

/**
 * This class implements the API ServerRequestInterceptor.
 * It is invoked prior to dispatching the request to the servlet.
 */
public class LocaleServerRequestInterceptor extends LocalObject
    implements ServerRequestInterceptor
{
    private final LocalePerORBState       m_perOrbState;
    private final ServerRequestInterceptor m_next_interceptor;
    private final Locale                  m_locale;

    /**
     * Creates a ServerRequestInterceptor for the it_locale plugin.
     * When invoked, this interceptor wraps the HTTP request and response objects
     * with locale aware versions.
     *
     * @param perOrbState Per ORB information for this plugin
     * @param next_interceptor The next interceptor in the chain
     * @param locale The locale that we will be enforcing
     */
    public
    LocaleServerRequestInterceptor(LocalePerORBState       perOrbState,
                                  ServerRequestInterceptor next_interceptor,
                                  Locale                  locale)
    {
        m_perOrbState        = perOrbState;
        m_next_interceptor   = next_interceptor;
        m_locale             = locale;
    }


    /**
     * Invokes the locale interceptor. This wraps the HTTP
     * request and response in specific wrappers that implement the
     * locale interceptor's processing logic. 
     *
     * @param ref The ServerRequestData
     * @param servercallback The ServerRequestCallback
     */
    public void invoke(ServerRequestData ref,
                       ServerRequestCallback servercallback)
    {
        if (ref instanceof URLBindingRequest)
        {
            URLBindingRequest requestdata = (URLBindingRequest)ref;

            // Wrap servlet request/response with our special versions
            LocaleHttpRequest requestWrapper =
                new LocaleHttpRequest(requestdata.getServletRequest());
            // The response starts with the policy locale, which may be null, and uses the per-ORB
            // charset map, which may also be null.
            LocaleHttpResponse responseWrapper =
                new LocaleHttpResponse(requestdata.getServletResponse(),
                                       m_locale,
                                       getPerORBState().getLocaleCharsetMap());

            // Create a new ServerRequestCallback so that we can wrap the data
            LocaleServerRequestCallback localeCallback =
                new LocaleServerRequestCallback(requestdata,
                                                servercallback,
                                                responseWrapper);

            WrappedServletRequestData wrappedServerRequestData =
                new WrappedServletRequestData(requestdata,
                                              localeCallback,
                                              requestWrapper,
                                              responseWrapper);

            // The wrapped data is passed as both arguments, so later interceptors see the locale
            // wrappers and callback.
            m_next_interceptor.invoke(wrappedServerRequestData, wrappedServerRequestData);
        }
        else
        {
            getPerORBState().report_message(51, (short) 32,
                                            ServletMessages.INVALID_REQUEST_DATA.getLocalMessage());

            // Only URL binding requests can be wrapped. Anything else is reported and then
            // rejected with BAD_PARAM.
            throw new BAD_PARAM();
        }
    }


    /**
     * Invokes the locale interceptor. URL binding requests
     * cannot be dispatched as a result of a locate operation so this
     * method throws a RuntimeException.
     *
     * @param svrlocatedata The ServerLocateRequestData
     * @param servercallback The ServerRequestCallback
     */
    public void locate(ServerLocateRequestData svrlocatedata,
                       ServerRequestCallback servercallback)
    {
        throw new RuntimeException("NO IMPLEMENT");
    }


    /**
     * The next ServerRequestInterceptor on the Server request
     * processing chain.
     *
     * @return  The next ServerRequestInterceptor in the chain
     */
    public ServerRequestInterceptor next_interceptor()
    {
        return m_next_interceptor;
    }


    /**
     * The name of this interceptor.
     * @return  The interceptor name.
     */
    public String name()
    {
        return LocalePlugIn.PLUGIN_NAME;
    }

    /**
     * Retrieves the per ORB state instance associated with this
     * interceptor.
     *
     * @return The per ORB state for this plugin
     */
    private LocalePerORBState getPerORBState()
    {
        return m_perOrbState;
    }

}
