/*
 * Checks the request URL against every prefix in the per-ORB redirect map and, on a match, sends
 * an HTTP redirect and completes the callback. Otherwise, or when data is null, the request goes
 * unchanged to the next interceptor this object was built with.
 */
package com.gallerel.servlet.defaultwebapp;

import com.gallerel.corba.IT_Binding.ServerLocateRequestData;
import com.gallerel.corba.IT_Binding.ServerRequestCallback;
import com.gallerel.corba.IT_Binding.ServerRequestData;
import com.gallerel.corba.IT_Binding.ServerRequestInterceptor;
import com.gallerel.servlet.binding.URLBindingRequest;

import java.util.Iterator;

import org.omg.CORBA.LocalObject;

public class RedirectorServerRequestInterceptor extends LocalObject implements ServerRequestInterceptor
{
    protected RedirectorPerORBState m_perOrbState;
    protected ServerRequestInterceptor m_nextInterceptor;

    public RedirectorServerRequestInterceptor(RedirectorPerORBState perOrbState,
            ServerRequestInterceptor nextInterceptor)
    {
        m_perOrbState = perOrbState;
        m_nextInterceptor = nextInterceptor;
    }
    
    public String name()
    {
        return "it_web_redirector";
    }
    
    /**
     * Redirects the request if its URL starts with a configured prefix;
     * the longest matching redirect target wins. Otherwise the request is
     * passed to the next interceptor.
     */
    public void invoke(ServerRequestData data, ServerRequestCallback callback)
    {
        if (data instanceof ServerRequestData)
        {
            URLBindingRequest request = (URLBindingRequest)data;
            String redirect = null;
            // Every key is scanned, and the winner is the match with the longest target, not the
            // longest prefix: with "/a" to "/x" and "/ab" to "/long", the URL "/abc" goes to
            // "/long".
            for(Iterator i = getPerORBState().getRedirectMap().keySet().iterator(); i.hasNext();)
            {
                String toMatch = (String)i.next();
                if(request.URL().startsWith(toMatch))
                {
                    String to = (String)getPerORBState().getRedirectMap().get(toMatch);
                    // The comparison is strict, so among targets of equal length the first one met
                    // in the map's iteration order is kept.
                    if(redirect == null || redirect.length() < to.length())
                    {
                        redirect = to;
                    }
                }
            }
            if(redirect != null)
            {
                // Records whether sendRedirect succeeded: if it failed, the catch still completes
                // the callback; if it succeeded and a callback call threw, the callback is not
                // called again.
                boolean sent = false;
                try
                {        
                    request.getServletResponse().sendRedirect(redirect);
                    sent = true;
                    callback.write_outputs(null);
                    callback.complete();
                }
                catch(Exception e)
                {
                    e.printStackTrace();
                    if(!sent)
                    {
                        callback.write_outputs(null);
                        callback.complete();
                    }
                }
            }
            else
            {
                // The factory rejects a null next interceptor, so this delegation always has a
                // target.
                next_interceptor().invoke(data, callback);
            }
        }
        else
        {
            next_interceptor().invoke(data, callback);
        }
    }
    
    /**
     * Called to process an HTTP locate request.
     */
    public void locate(ServerLocateRequestData data, ServerRequestCallback callback)
    {
        // Locate requests are completed directly and never reach the next interceptor.
        callback.write_outputs(null);
        callback.complete();
    }    
    
    /**
     * Returns the next interceptor which can handle an HTTP request. 
     */
    public ServerRequestInterceptor next_interceptor()
    {
        return m_nextInterceptor;
    }

    public RedirectorPerORBState getPerORBState()
    {
        return m_perOrbState;
    }
}
