package com.gallerel.servlet.context;

import com.gallerel.corba.IT_Binding.ServerLocateRequestData;
import com.gallerel.corba.IT_Binding.ServerRequestCallback;
import com.gallerel.corba.IT_Binding.ServerRequestData;
import com.gallerel.corba.IT_Binding.ServerRequestInterceptor;
import com.gallerel.servlet.binding.URLBindingRequest;
import com.gallerel.servlet.binding.URLBindingRequestCurrent;
import com.gallerel.servlet.http.ExtendedHttpServletRequest;
import com.gallerel.servlet.msgs.ServletMessages;

import java.util.Enumeration;

import javax.servlet.ServletContext;

import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.LocalObject;

/*
 * This class acts as the per-servlet context that adds path elements to
 * the request before passing up to the next interceptor in the chain.
 */

public abstract class ServletContextServerRequestInterceptor
  extends LocalObject
  implements ServerRequestInterceptor
{
  public ServletContextServerRequestInterceptor(
    String contextPath,
    ServletContext servletContext,
    String urlPattern,
    ServerRequestInterceptor nextInterceptor,
    ServletContextPerORBState perORBState
  )
  {
    // Both "" and "/" denote the root context and are stored as "", so getContextPath never
    // returns "/".
    if(contextPath.equals("") || contextPath.equals("/"))
    {
      m_contextPath = "";
    }
    else
    {
      m_contextPath = contextPath;
    }
    m_nextInterceptor = nextInterceptor;
    m_servletContext = servletContext;
    m_urlPattern = urlPattern;
    m_perORBState = perORBState;
  }
 
  public String name()
  {
    return ServletContextPlugIn.PLUGIN_NAME;
  }
  
  public void invoke(
    ServerRequestData request,
    ServerRequestCallback callback
  )
  {
    // Runs before the try block, so a rejected request reaches neither the Currents nor the
    // finally clean-up.
    refuseInvalidServerRequest(request);

    try
    {
      /*
       * The request has already been checked to be a URLBindingRequest
       */
      URLBindingRequest urlBindingRequest = (URLBindingRequest) request;
  
      /*
       * Extract the request to do work on
       */
      ExtendedHttpServletRequest servletRequest =
        urlBindingRequest.getServletRequest();
  
      /*
       * Make the call to the abstract methods: these will be implemented
       * by the subclasses to get the relevant data from the request passed
       * in.
       */
      String contextPath = getContextPath();
      // The path elements are computed once and the same values go to the log, the servlet request
      // and PathElementsCurrent.
      String servletPath = getServletPath(urlBindingRequest);
      String pathInfo    = getPathInfo(urlBindingRequest);
      String queryString = getQueryString(urlBindingRequest);
      String requestURIParams = getRequestURIParams(urlBindingRequest);
      
       /*
       * Dump the received parameters to the bus log here
       */
      if(per_orb_state().is_reported((short) 1))
      {
        StringBuffer httpRequestInfo = new StringBuffer(256);
        Enumeration headerNames = servletRequest.getHeaderNames();
        // Headers are joined as name:value, with a quote character between entries and none after
        // the last.
        while(headerNames.hasMoreElements())
        {
          String name = (String) headerNames.nextElement();
          httpRequestInfo.append(name).append(":");
          httpRequestInfo.append(servletRequest.getHeader(name));
          if(headerNames.hasMoreElements())
          {
            httpRequestInfo.append("\'");
          }
        }
        
        String[] params =
        {
          contextPath,
          servletPath,
          pathInfo,
          queryString,
          requestURIParams,
          httpRequestInfo.toString()
        };
  
        per_orb_state().report_message
        (
          203,
          (short) 1,
		  ServletMessages.SERVLET_CONTEXT_INFO.getLocalMessage(params)
        );
      }
      /*
       * Set these values in the HttpServletRequest so the controller can use
       * them if required...
       */
      servletRequest.setContextPath(contextPath);
      servletRequest.setServletPath(servletPath);
      servletRequest.setPathInfo(pathInfo);
      servletRequest.setQueryString(queryString);
      servletRequest.setURLParams(requestURIParams);
      
      /*
       * Push the values onto the respective Currents to ensure that these
       * remain local to the invoking thread.
       */
      new ServletContextCurrent(request.thread_context(), m_servletContext);
    
  /*
       * Push the request and its callback onto the request Current
       */
      new URLBindingRequestCurrent(
        request.thread_context(),
        urlBindingRequest,
        callback
      );
  
      /*
       * Push the computed path elements into a servlet specific Current.
       */
      new PathElementsCurrent(
        request.thread_context(),
        contextPath,
        servletPath,
        pathInfo,
        queryString,
        requestURIParams
      );
     
      /*
       * As this is a pass-through interceptor, we simply call the next one
       * in the chain.
       */
      next_interceptor().invoke(request, callback);
    }
    finally
    {
      /*
       * Tidy-up by clearing the per-thread current values to ensure that they
       * do not remain on subsequent requests handled by the same thread
       */
      ServletContextCurrent.clear(request.thread_context());
      // Clearing runs even if the next interceptor throws, so values never carry over to the next
      // request on a pooled thread.
      PathElementsCurrent.clear(request.thread_context());
      URLBindingRequestCurrent.clear(request.thread_context());
    }
  }

  public void locate(
    ServerLocateRequestData serverLocateRequestData,
    ServerRequestCallback serverRequestCallback
  )
  {
    /*
     * Locate requests are not processed here: just pass them to the next
     * interceptor.
     */
    m_nextInterceptor.locate(serverLocateRequestData, serverRequestCallback);
  }

  public ServerRequestInterceptor next_interceptor()
  {
    return m_nextInterceptor;
  }

  /**
   * Returns the configured context path or "" if the context is root, i.e. "/"
   * or "".
   */
  protected String getContextPath()
  {
    return m_contextPath;
  }

  /**
   * Returns the configured URL mapping pattern.
   */
  protected String getURLPattern()
  {
    return m_urlPattern;
  }

  /*
   * Checks that the received ServerRequestData is a URLBindingRequest
   * and throws an exception if not.
   */
  protected void refuseInvalidServerRequest(ServerRequestData request)
  {
    /*
     * If not a URLBindingRequest, issue exception...
     */
    if(!(request instanceof URLBindingRequest))
    {
      String[] params = { getURLPattern(), getContextPath() };

      per_orb_state().report_message
      (
        53,
        (short) 32,
        ServletMessages.NON_SERVLET_REQUEST_PASSED_TO_SERVLET_BINDING.getLocalMessage(params)
      );

      throw new BAD_PARAM(ServletMessages.NON_SERVLET_REQUEST_PASSED_TO_SERVLET_BINDING.getLocalMessage(params));
    }
  }

  /**
   * Gets the QUERY_STRING.
   */
  protected String getQueryString(URLBindingRequest request)
  {
    String mURL = request.URL();

    // Only a '?' after the first character counts; everything after the first '?' is returned,
    // e.g. "/a?x=1" gives "x=1". A leading '?' or none gives null.
    if (mURL.indexOf("?") > 0)
        return mURL.substring(mURL.indexOf("?")+1);
    else
        return null;
  }

  /**
   * Gets the URL parameters: the part of the URL after the first ';',
   * up to the first '?' if that follows it.
   */
  protected String getRequestURIParams(URLBindingRequest request)
  {
    int indexOfFirstSemiColon = request.URL().indexOf(';');
    int indexOfFirstQMark     = request.URL().indexOf('?');

    if (indexOfFirstSemiColon != -1) {
      // A ';' after the '?' belongs to the query string, so the whole remainder after ';' is then
      // returned; e.g. "/a;p=1?q" gives "p=1", "/a?q;p" gives "q;p".
      if (indexOfFirstQMark != -1 && indexOfFirstSemiColon < indexOfFirstQMark
          ) {
        return request.URL().substring(indexOfFirstSemiColon + 1,
                                       indexOfFirstQMark      );
      }
      else {
        return request.URL().substring(indexOfFirstSemiColon + 1);
      }
    }
    else {
      return null;
    }

  }

  /**
   * Removes any URL parameters and query string from the URL.
   */
  protected String stripTrailer(URLBindingRequest request)
  {
    int indexOfFirstQMark     = request.URL().indexOf('?');
    int indexOfFirstSemiColon = request.URL().indexOf(';');

    // Cuts at whichever of ';' or '?' comes first, e.g. "/a;p?q" gives "/a" and "/a?q;p" gives
    // "/a".
    int indexOfStrip = indexOfFirstSemiColon;
    if (indexOfFirstQMark != -1 &&
        (indexOfFirstSemiColon == -1 || indexOfFirstSemiColon > indexOfFirstQMark)
        ) {
      indexOfStrip = indexOfFirstQMark;
    }

    if (indexOfStrip == -1) {
      return request.URL();
    }
    else {
      return request.URL().substring(0, indexOfStrip);
    }
  }

  protected final ServletContextPerORBState per_orb_state()
  {
    return m_perORBState;
  }

  /**
   * Subclasses define how servlet path and path info split the request according to their URL
   * pattern.
   */
  protected abstract String getServletPath(URLBindingRequest request);
  protected abstract String getPathInfo(URLBindingRequest request);

  /*
   * Member data
   */
  protected ServerRequestInterceptor m_nextInterceptor;
  protected ServletContext m_servletContext;
  protected String                    m_contextPath;
  protected String                    m_urlPattern;
  private   ServletContextPerORBState m_perORBState;
}
