/*
 * Sends an HTTP redirect when the request URL starts with any configured prefix from
 * RedirectorPerORBState, and otherwise passes the request on unchanged to the next interceptor. A
 * redirect completes the callback and ends processing for that request. Locate requests are
 * completed with no outputs.
 */
package com.gallerel.servlet.defaultwebapp;

import com.gallerel.corba.IT_Binding.ServerLocateRequestData;
import com.gallerel.corba.IT_Binding.ServerRequestCallback;
import com.gallerel.corba.IT_Binding.ServerRequestData;
import com.gallerel.corba.IT_Binding.ServerRequestInterceptor;
import com.gallerel.servlet.binding.URLBindingRequest;

import java.util.Iterator;

import javax.servlet.http.HttpServletResponse;

import org.omg.CORBA.LocalObject;

public class RedirectorServerRequestInterceptor
    extends LocalObject
    implements ServerRequestInterceptor
{
    protected RedirectorPerORBState m_perOrbState;
    /**
     * Successor that receives every request not redirected here; it is used without a null check.
     */
    protected ServerRequestInterceptor m_nextInterceptor;

    public RedirectorServerRequestInterceptor(
        RedirectorPerORBState state,
        ServerRequestInterceptor nextInterceptor)
    {
        super();
        m_perOrbState = state;
        m_nextInterceptor = nextInterceptor;
    }

    public String name()
    {
        return "it_web_redirector";
    }

    public void invoke(
        ServerRequestData request,
        ServerRequestCallback callback)
    {
        if (request instanceof ServerRequestData)
        {
            // The cast assumes every request is a URLBindingRequest; any other type throws
            // ClassCastException out of invoke.
            URLBindingRequest urlRequest = (URLBindingRequest)request;

            String redirectUrl = null;

            // Every key is tested, not just the first match. With "/a" mapped to "/x" and "/ab"
            // mapped to "/longer", the URL "/abc" matches both and redirects to "/longer", the
            // longer target; when two targets are the same length, the first one met in HashMap
            // order is kept.
            for (Iterator entries = getPerORBState().getRedirectMap().keySet().
                iterator(); entries.hasNext();)
            {
                String requestUrl = (String)entries.next();

                if (urlRequest.URL().startsWith(requestUrl))
                {
                    String newRedirectUrl = 
                               (String)getPerORBState().getRedirectMap().get(requestUrl);
                    
                    // Prefer the longest redirect target among the matches
                    if (redirectUrl == null
                        || redirectUrl.length() < newRedirectUrl.length())
                    {
                        redirectUrl = newRedirectUrl;
                    }
                }
            }

            // A redirect consumes the request, so later interceptors are never called. If
            // sendRedirect fails, the error is printed and the callback is still completed.
            if (redirectUrl != null)
            {
                boolean sent = false;
                try
                {
                    ((HttpServletResponse)urlRequest.getServletResponse()).
                        sendRedirect(redirectUrl);
                    // Set only after sendRedirect returns, so the catch can tell whether the
                    // failure came from the redirect or from completing the callback.
                    sent = true;
    
                    callback.write_outputs(null);
                    callback.complete();
                    
                    return;
                }
                catch (Exception ex)
                {
                    ex.printStackTrace();
                    if (!sent)
                    {
                        callback.write_outputs(null);
                        callback.complete();
                    }
                    return;
                }
            }

            // No redirect, so just call the next interceptor
            next_interceptor().invoke(request, callback);
        }
        else
        {
            next_interceptor().invoke(request, callback);
        }
    }

    public void locate(
        ServerLocateRequestData request, 
        ServerRequestCallback callback)
    {
        callback.write_outputs(null);
        callback.complete();
    }

    /**
     * Returns the successor given to the constructor, which may be null.
     */
    public  ServerRequestInterceptor next_interceptor()
    {
        return m_nextInterceptor;
    }

    public RedirectorPerORBState getPerORBState()
    {
        return m_perOrbState;
    }
}
