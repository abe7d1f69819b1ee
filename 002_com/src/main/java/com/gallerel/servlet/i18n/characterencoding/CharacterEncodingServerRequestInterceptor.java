package com.gallerel.servlet.i18n.characterencoding;

import com.gallerel.corba.IT_Binding.ServerLocateRequestData;
import com.gallerel.corba.IT_Binding.ServerRequestCallback;
import com.gallerel.corba.IT_Binding.ServerRequestData;
import com.gallerel.corba.IT_Binding.ServerRequestInterceptor;
import com.gallerel.servlet.binding.URLBindingRequest;
import com.gallerel.servlet.binding.WrappedServletRequestData;
import com.gallerel.servlet.msgs.ServletMessages;

import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.LocalObject;

/**
 * This class implements the API ServerRequestInterceptor.
 * It is invoked prior to dispatching the request to the servlet.
 */
public class CharacterEncodingServerRequestInterceptor extends LocalObject
                                                       implements ServerRequestInterceptor
{
    private final ServerRequestInterceptor   m_next_interceptor;
    private final CharacterEncodingPerORBState m_perOrbState;
    private final String                       m_characterEncoding;


    /**
     * Creates a ServerRequestInterceptor for the it_character_encoding plugin.
     * When invoked, this interceptor wraps the HTTP request and response objects
     * with character encoding aware versions.
     *
     * @param perOrbState Per ORB information for this plugin
     * @param next_interceptor The next interceptor in the chain
     * @param characterEncoding The iana character encoding that we will be enforcing
     */
    public
    CharacterEncodingServerRequestInterceptor(CharacterEncodingPerORBState perOrbState,
                                             ServerRequestInterceptor        next_interceptor,
                                             String                          characterEncoding)
    {
        m_perOrbState        = perOrbState;
        m_next_interceptor   = next_interceptor;
        m_characterEncoding  = characterEncoding;
    }


    /**
     * Invokes the character encoding interceptor. This wraps the HTTP
     * request and response in specific wrappers that implement the
     * character encoding interceptor's processing logic. 
     *
     * @param ref The ServerRequestData
     * @param servercallback The ServerRequestCallback
     */
    public void invoke(ServerRequestData ref,
                       ServerRequestCallback servercallback)
    {
        // Only URL binding requests carry servlet request and response objects to wrap. Any other
        // request data is reported and rejected.
        if (ref instanceof URLBindingRequest)
        {
            URLBindingRequest requestdata = (URLBindingRequest)ref;

            // Wrap servlet request/response with our special versions
            CharacterEncodingHttpRequest requestWrapper =
                new CharacterEncodingHttpRequest(requestdata.getServletRequest(),
                                                m_characterEncoding,
                                                getPerORBState().getIanaConvertorMap());
            CharacterEncodingHttpResponse responseWrapper =
                new CharacterEncodingHttpResponse(requestdata.getServletResponse(),
                                                  getPerORBState().getIanaConvertorMap());


            // Create a new ServerRequestCallback so that we can wrap the data
            WrappedServletRequestData wrappedServerRequestData =
                new WrappedServletRequestData(requestdata,
                                              servercallback,
                                              requestWrapper,
                                              responseWrapper);

            // The wrapped data is passed as both arguments, so later interceptors see the wrapped
            // request and response.
            m_next_interceptor.invoke(wrappedServerRequestData, wrappedServerRequestData);
        }
        else
        {
            getPerORBState().report_message(51, (short) 32,
                                            ServletMessages.INVALID_REQUEST_DATA.getLocalMessage());

            // Raised after the report, so the failure is logged before the caller sees BAD_PARAM.
            throw new BAD_PARAM();
        }
    }


    /**
     * Invokes the character encoding interceptor. URL binding requests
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
        return "it_character_encoding";
    }


    /**
     * Retrieves the per ORB state instance associated with this
     * interceptor.
     *
     * @return The per ORB state for this plugin
     */
    private CharacterEncodingPerORBState getPerORBState()
    {
        return m_perOrbState;
    }

}
