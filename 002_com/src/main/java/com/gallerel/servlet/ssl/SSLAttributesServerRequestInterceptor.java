package com.gallerel.servlet.ssl;

import com.gallerel.corba.IT_Binding.ServerLocateRequestData;
import com.gallerel.corba.IT_Binding.ServerRequestCallback;
import com.gallerel.corba.IT_Binding.ServerRequestData;
import com.gallerel.corba.IT_Binding.ServerRequestInterceptor;
import com.gallerel.servlet.binding.URLBindingRequest;
import com.gallerel.servlet.binding.WrappedServletRequestData;
import com.gallerel.servlet.http.ExtendedHttpServletRequest;
import com.gallerel.servlet.msgs.ServletMessages;

import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.LocalObject;

/**
 * This will wrap SSL specific attributes on the servlet request according to the
 * spec for talking about clients auth'd using SSL. It makes these SSL specific
 * attributes available locally in the JVM on the server side. 
 */

public class SSLAttributesServerRequestInterceptor extends LocalObject 
                                                   implements ServerRequestInterceptor
{
    /** the per ORB state to inject into servlets */
    private final SSLAttributesPerORBState m_perOrbState;
    private final ServerRequestInterceptor m_next_interceptor;
    
    /**
     * Constructor, takes parent per ORB state to inject into servlet.
     */
    public SSLAttributesServerRequestInterceptor(
        SSLAttributesPerORBState perOrbState, ServerRequestInterceptor next_interceptor)
    {
        m_perOrbState = perOrbState;
        m_next_interceptor = next_interceptor;
    }
    
    /**
     * Wraps secure servlet requests so that the SSL attributes are available and
     * passes the request on to the next interceptor, which also receives the
     * wrapped request data as its callback.
     */
    public void invoke(ServerRequestData requestData, ServerRequestCallback clientCallback)
    {
        //
        // To be invoked upon we the target must be known to be a valid servlet
        // endpoint created by this plug-in.
        //
        if (requestData instanceof URLBindingRequest)
        {
            URLBindingRequest request = (URLBindingRequest)requestData;
            
            //
            // Intercept the servlet request, if SSL then wrap as SSLAttributesHttpServletRequestImpl
            //
            ExtendedHttpServletRequest httpreq = request.getServletRequest();
            
            // Only secure (HTTPS) requests are wrapped; plain requests go on unchanged, so their
            // SSL attributes come from the container alone.
            if (httpreq.isSecure() )
            {
                httpreq = new SSLAttributesHttpServletRequestImpl(m_perOrbState, httpreq);
            }
                        
            WrappedServletRequestData requestData2;
            // The wrapper acts both as the request data and as the callback for the next
            // interceptor, so replies pass back through it to clientCallback.
            requestData2 = new WrappedServletRequestData(request, clientCallback, httpreq, request.getServletResponse());
                        
            m_next_interceptor.invoke(requestData2, requestData2);
        }
        else 
        {
            //
            // Unsupported request data: report it and reject the request.
            //
            getPerORBState().report_message(
                            51, 
                            (short) 32,
                            ServletMessages.INVALID_REQUEST_DATA.getLocalMessage() );
            // Any request data that is not a URLBindingRequest is reported and then rejected with
            // BAD_PARAM; it never reaches the next interceptor.
            throw new BAD_PARAM();
        }
    }
    
    public void locate(
        ServerLocateRequestData locateRequestData, 
        ServerRequestCallback locateRequestCallback)
    {
        // Locate requests always fail with a RuntimeException.
        throw new java.lang.RuntimeException("NO IMPLEMENT");
    }
    
    /**
     * Return the next interceptor in the chain, or null if there are none.
     */
    public ServerRequestInterceptor next_interceptor()
    {
        return m_next_interceptor;
    }
    
    public String name()
    {
        return SSLAttributesPlugIn.PLUGIN_NAME;
    }
    
    /**
     * Convenience method to gain access to the per ORB state of the server request
     * interceptor.
     * @return Per ORB state object that is associated with this request interceptor.
     */
    private SSLAttributesPerORBState getPerORBState()
    {
        return m_perOrbState;
    }
}
