/*
 * Deploys a web application on demand when a URL names one that exists in the configured web app
 * directory. The first path segment of the URL is taken as the context name and is looked up as a
 * directory or as name.war; if found, it is deployed under "/" plus that name and the client is
 * redirected to the same URL. Requests that name nothing deployable, and requests that are not URL
 * requests, go to the next interceptor unchanged. Deployment failures complete the request with a
 * generic error body instead of passing it on.
 */
package com.gallerel.servlet.defaultwebapp;

import com.gallerel.corba.IT_Binding.ServerLocateRequestData;
import com.gallerel.corba.IT_Binding.ServerRequestCallback;
import com.gallerel.corba.IT_Binding.ServerRequestData;
import com.gallerel.corba.IT_Binding.ServerRequestInterceptor;
import com.gallerel.servlet.binding.URLBindingRequest;
import com.gallerel.servlet.container.WebApplicationContainer;

import java.io.File;
import java.io.PrintStream;

import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletResponse;

import org.omg.CORBA.LocalObject;

public class WebAppActivatorServerRequestInterceptor extends LocalObject
                                                     implements ServerRequestInterceptor
{

    /**
     * Supplies the ORB, the reload flag and the web app directory used for each deployment.
     */
    protected WebAppActivatorPerORBState m_perOrbState;
    protected ServerRequestInterceptor m_nextInterceptor;


    public WebAppActivatorServerRequestInterceptor(
    	WebAppActivatorPerORBState state, 
    	ServerRequestInterceptor nextInterceptor)
    {
        m_perOrbState = state;
        m_nextInterceptor = nextInterceptor;
    }

    public String name()
    {
        return "it_web_app_activator";
    }

    public void invoke(
    	ServerRequestData request, 
    	ServerRequestCallback callback)
    {
        // Only URL binding requests can name a web application, so every other request goes
        // straight to the next interceptor.
        if (request instanceof URLBindingRequest)
        {
            try
            {
                URLBindingRequest urlRequest = (URLBindingRequest)request;
                String path = urlRequest.URL();
                // An empty URL has no context to take, so it is forwarded unchanged.
                if (path.length() > 0)
                {
                    // path e.g. webapp
                    
                    if (path.charAt(0) == '/')
                    {
                    	path = path.substring(1);
                    }
                    
                    // For "/webapp/index.jsp" the leading slash is removed and the context becomes
                    // "webapp"; for "/webapp" with no further '/', the whole path is the context.
                    String context = path;
                    if (path.indexOf('/') != -1)
                    {
                        // Context is up to the first "/" in URL e.g. webapp
                        context = path.substring(0, path.indexOf('/'));
                    }

                    // The first-segment cut removes every '/', but a backslash, "." or ".." could
                    // still reach outside the directory; such names are forwarded instead of
                    // looked up.
                    if (!isPlainName(context))
                    {
                        // Not a name within the web app directory, just call the next interceptor
                        next_interceptor().invoke(urlRequest, callback);
                        return;
                    }
                        
                    // A directory or file with the bare name is preferred; only if none exists is
                    // the name with ".war" appended tried, so "webapp" is looked for before
                    // "webapp.war".
                    File war = new File(m_perOrbState.getWepAddDir(), context);
                    if (!war.exists())
                    {
                        // e.g. webapp.war
                        war = new File(m_perOrbState.getWepAddDir(), context + ".war");
                    }
                    
                    if (war.exists())
                    {
                    	try
                    	{
                            // Add the context
                            WebApplicationContainer container =
                              new WebApplicationContainer(
                                 m_perOrbState.getORB(),
                                 "/" + context,
                                 war, 
                                 m_perOrbState.getReload(),
                                 true,  // add context needs to be set to add application
                                 false // no unregister
                              );
                            // Deployment happens during the request itself, so the first request
                            // for an application waits until it is deployed.
                            container.deploy();
        
                            // Do a redirect on the request URL that activated this
                            // interceptor
                            ((HttpServletResponse)urlRequest.getServletResponse()).
                                sendRedirect(
                                    urlRequest.URL()
                              );

                            // After the redirect the callback is completed and the method returns,
                            // so the next interceptor never sees this request.
                            callback.write_outputs(null);
                    
                            callback.complete();
                            return;
                    	}
                    	catch (Exception ex)
                    	{
                            // Activation failed
                    		
                    		ex.printStackTrace();
                    		
                            // The failure is recorded on the request and a generic message is
                            // the response body. Completion goes through urlRequest, not callback.
                            urlRequest.set_exception(ex);
                            // The PrintStream is neither flushed nor closed here, so the body
                            // relies on the response's own output handling.
                            new PrintStream(((ServletResponse)urlRequest.getServletResponse()).getOutputStream()).print("Internal Server Error");
                            urlRequest.write_outputs(null);
                            urlRequest.complete();
                            return;
                    	}
                    }
                    
                    // No web application found, just call the next interceptor
                    next_interceptor().invoke(urlRequest, callback);
                }
                else
                {
                    // No request, just call the next interceptor
                    next_interceptor().invoke(urlRequest, callback);
                }
            }
            
            catch (Exception ex)
            {
                // An exception thrown anywhere in the branch, including from the next interceptor,
                // is printed here and not rethrown, and the callback is not completed on this
                // path.
                ex.printStackTrace();
            }
        }
        else
        {
            next_interceptor().invoke(request, callback);
        }
    }

    public void locate(
        ServerLocateRequestData request, 
        com.gallerel.corba.IT_Binding.ServerRequestCallback callback)
    {
        callback.write_outputs(null);
        callback.complete();
    }

    /**
     * Returns the successor given to the constructor, which may be null.
     */
    public ServerRequestInterceptor next_interceptor()
    {
        return m_nextInterceptor;
    }

    // A context name must denote an entry directly inside the web app directory
    private static boolean isPlainName(String name)
    {
        return !name.equals(".")
            && !name.equals("..")
            && name.indexOf('/') == -1
            && name.indexOf('\\') == -1
            && name.indexOf(File.separatorChar) == -1
            && !new File(name).isAbsolute();
    }
}
