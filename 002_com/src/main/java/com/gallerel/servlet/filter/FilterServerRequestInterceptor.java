package com.gallerel.servlet.filter;

import com.gallerel.corba.IT_Binding.ServerLocateRequestData;
import com.gallerel.corba.IT_Binding.ServerRequestCallback;
import com.gallerel.corba.IT_Binding.ServerRequestData;
import com.gallerel.corba.IT_Binding.ServerRequestInterceptor;
import com.gallerel.servlet.IT_ServletPolicy.FilterDetails;
import com.gallerel.servlet.binding.URLBindingRequest;
import com.gallerel.servlet.context.ServletContextCurrent;
import com.gallerel.servlet.http.ExtendedHttpServletRequest;
import com.gallerel.servlet.http.ExtendedHttpServletResponse;
import com.gallerel.servlet.http.ExtendedServletRequestWrapper;
import com.gallerel.servlet.http.WrapperExtendedHttpRequest;
import com.gallerel.servlet.msgs.ServletMessages;
import com.gallerel.servlet.patternmatch.InvalidPatternException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.ServletContext;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.omg.CORBA.BAD_INV_ORDER;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.LocalObject;

/**
 * One interceptor per configured filter. Each one runs its filter only for matching paths and
 * otherwise hands the request straight to the next interceptor.
 */
public class FilterServerRequestInterceptor extends LocalObject 
  implements ServerRequestInterceptor {

  protected final ServerRequestInterceptor m_nextInterceptor;
  protected final FilterPerORBState m_perOrbState;
  protected final FilterMapping m_filterMapping;
  protected final FilterDetails m_filterDetails;
  /**
   * Looked up lazily on the first matching request, then cached for the life of this interceptor.
   */
  protected Filter filter;

  /**
   * Creates a filter server request interceptor.
   *
   * @param nextInterceptor - the next request interceptor in the chain to 
   *     be invoked after the filter.
   * @param filterDetails - the filter details: name, description, class name, 
   *     parameters, pattern.
   * @param perOrbState - the perOrbState to which this filter server request 
   *     interceptor is associated.
   */
  public FilterServerRequestInterceptor(
      ServerRequestInterceptor nextInterceptor,
      FilterDetails filterDetails,
      FilterPerORBState perOrbState)
      throws InvalidPatternException {

    m_nextInterceptor = nextInterceptor;
    m_filterDetails = filterDetails;
    m_perOrbState = perOrbState;

    // Throws InvalidPatternException for a bad pattern. The factory reports that and rethrows it
    // as BAD_PARAM.
    m_filterMapping = 
        FilterMappingFactory.createFilterMapping(
            filterDetails.filter_name, 
            filterDetails.pattern);
  }

  /**
   * Return the name of the request interceptor.
   */
  public String name() {
    return "[FilterServerRequestInterceptor]";
  }

  /**
   * Gets the Filter associated this request interceptor.
   * @param serverData the request data.
   */
  protected Filter getFilter(ServerRequestData serverData) {

      // Filter has not been looked up yet.
      if (filter == null) {
         //
         // get ServletContext
         //
         ServletContextCurrent servletContextCurrent = 
             ServletContextCurrent.currentContext(serverData.thread_context());
            
         // Without a current servlet context there is no way to find the FilterManager, so the
         // request fails with BAD_INV_ORDER.
         if(servletContextCurrent == null) {
            
             throw new BAD_INV_ORDER(1230242075, CompletionStatus.COMPLETED_NO);
         }
        
         ServletContext servletContext = 
            servletContextCurrent.getServletContext();
                
         // get filterManager for the servlet context.
         FilterManagerFactory fmf = 
            m_perOrbState.getFilterManagerFactory();
            
         // Looked up by context name. A manager must have been created through createFilterManager
         // before any request arrives.
         FilterManager filterManager = 
             fmf.getFilterManager(servletContext.getServletContextName());
       
         // There should have been a Filter Manager created for the servlet context.
         if (filterManager == null) {
             
             String s = ServletMessages.NO_FILTER_MANAGER_FOR_CONTEXT
                  .getLocalMessage(
                     new String[] { 
                        servletContext.getServletContextName() 
                     });

             // Reported at severity 32 and then thrown. The filter stays null, so the next request
             // tries the lookup again.
             per_orb_state().report_message(54, (short)32, s);
             throw new BAD_PARAM(s);
         }
        
         // get the filter from the filter manager.
         filter = filterManager.getFilter(m_filterMapping.getFilterName());

        // There should have been a filter object registered.
        if (filter == null) {
            // Assumes serverData is a URLBindingRequest; invoke only calls this after checking
            // that.
            String s = ServletMessages.NO_FILTER
                .getLocalMessage(
                    new String[] { 
                        ((URLBindingRequest)serverData).URL(), 
                        m_filterMapping.getFilterName() 
                    });

            per_orb_state().report_message(55, (short)32, s);
            throw new BAD_PARAM(s);

        }
      }

      return filter;
  }

  /**
   * Returns the servlet path and path-info (if any).
   */
  protected String getServletPathAndPathInfo(URLBindingRequest reqData) {
      String servletPathAndPathInfo = null;
      
      // Example: servlet path "/app" and path info "/x" give "/app/x". Without path info the
      // result is just the servlet path.
      if(reqData.getServletRequest().getPathInfo() != null) {
          StringBuffer sb = 
              new StringBuffer().append(reqData.getServletRequest().getServletPath());
          
          servletPathAndPathInfo =
              sb.append(reqData.getServletRequest().getPathInfo()).toString();
      }
      else {
          servletPathAndPathInfo = reqData.getServletRequest().getServletPath();
      }
      
      return servletPathAndPathInfo;
  }
  
  /**
   * Invokes a filter on a request.
   *
   * @param serverData - the request data.
   * @param serverCallback - the callback interface.
   */
  public void invoke(
      ServerRequestData serverData,
      ServerRequestCallback serverCallback) {

    // Only URL-bound requests carry servlet paths; anything else bypasses the filter.
    if (!(serverData instanceof URLBindingRequest)) {
      next_interceptor().invoke(serverData, serverCallback);
      return;
    }

    URLBindingRequest reqData = ((URLBindingRequest)serverData);

    // Get the servlet path and path info (as the filter pattern match 
    // needs to compare the request to this combination).
    //
    String urlToMatch = getServletPathAndPathInfo(reqData);
        
    if ( per_orb_state().is_reported( (short)1 ) ) {
        per_orb_state().report_message(
            203, 
            (short)1, 
            ServletMessages.CHECK_FILTER_MAP_FOR_SERVLET_PATH
            .getLocalMessage(new String[] { urlToMatch }));
    }
        
    // Unmatched paths skip this filter and its chain entirely.
    if (!m_filterMapping.includesURL(urlToMatch)) {
        // mapping does not allow filtering on this url,
        next_interceptor().invoke(serverData, serverCallback);
        return;
    }

    Filter filter = getFilter(serverData);
 
    FilterChainImpl filterChain =
            new FilterChainImpl(reqData, serverCallback);

    // Pushed here and popped in FilterChainImpl.doFilter before dispatching. If the filter never
    // calls the chain, it is popped in the finally block below.
    try {
        //
        // push servlet context onto the thread context stack.
        //
        reqData.thread_context().push();

        // The filter may call chain.doFilter zero or more times. Because FilterServerRequestData
        // holds back completion, the response is finished below.
        filter.doFilter(
          reqData.getServletRequest(),
          reqData.getServletResponse(),
          filterChain);

        // ensure we flush out any  responses
        // set in the FilterChain
        serverCallback.write_outputs(null);

        // Tell ASP that we are done with
        // filtering including any pending output
        // from the filter has been written out
        // through the ServerRequestCallback context

        serverCallback.complete();
    } catch (Exception e) {

        // Tell ASP that we are done with a filter exception
        e.printStackTrace();
        // Any exception from the filter or the callbacks is reported at severity 32. Nothing is
        // rethrown to the caller.
        per_orb_state().report_message(
            53,
            (short)32,
            ServletMessages.DO_FILTER_EXCEPTION
                .getLocalMessage(
                    new String[] { e.toString() }));

        sendErrorResponse();
        return;
    } finally {
        // pop the servlet context if the chain never did
        if (!filterChain.filterChainInvoked()) {
            reqData.thread_context().pop();
        }
    }
  }

  /**
   * Serves a locate request locally without any further forwarding.
   *
   * @param serverData - the locate request data.
   * @param serverCallback - the callback interface.
   */
  public void locate(
      ServerLocateRequestData serverData,
      ServerRequestCallback serverCallback) {

      //  Just pass it to our next interceptor.
      m_nextInterceptor.locate(serverData, serverCallback);
  }

  /**
   * Get the next request interceptor in the chain.
   */
  public ServerRequestInterceptor next_interceptor() {
    return m_nextInterceptor;
  }

  /**
   * Send error response to client.
   */
  protected void sendErrorResponse() {
  }

  public FilterDetails getFilterDetails() {
    return m_filterDetails;
  }

  public FilterMapping getFilterMapping() {
    return m_filterMapping;
  }

    /**
     * Get the per ORB state 
     */
    private FilterPerORBState per_orb_state() {
        return m_perOrbState;
    }
    
  /**
   * The chain handed to the filter. Calling doFilter dispatches to the next interceptor with the
   * filter's (possibly wrapped) request and response.
   */
  public class FilterChainImpl implements FilterChain {

    protected final URLBindingRequest m_reqData;
    protected final ServerRequestCallback m_callback;
    protected boolean m_filterChainInvoked = false;

    public FilterChainImpl(
      URLBindingRequest reqData,
      ServerRequestCallback callback) {

      m_reqData = reqData;
      m_callback = callback;
    }

    /**
     * Performs the filtering in this filter chain.
     */
    public void doFilter(
      ServletRequest request,
      ServletResponse response) {

      // Records that the filter let the request through; read by filterChainInvoked().
      m_filterChainInvoked = true;

      // This wrapper is created but never used; getResponse below builds the response that is
      // actually passed on.
      ServletResponse theResponse = new FilteredServletResponseImpl(response);
                 
      // Create server request data for "next in next interceptor chain"
                
      FilterServerRequestData filterServerRequestData =
        new FilterServerRequestData(
            m_reqData,
            m_callback,
            getRequest(request),
            getResponse(response));
       
    // pop servlet context off the thread context stack
    //
    m_reqData.thread_context().pop();
                    
    //Dispatch to the original request with the new request
    // data.
    next_interceptor().invoke(filterServerRequestData,
                                  filterServerRequestData);
    }
    
    /**
     * Wrap the request with ExtendedHTTPServletRequest (if needed).
     */
    protected ExtendedHttpServletRequest getRequest(ServletRequest request) {
               
        ExtendedHttpServletRequest extendedServletRequest = null;
                
        // Ordered from most to least specific, so an already extended request is not wrapped
        // twice.
        if (request instanceof ExtendedHttpServletRequest) {
            extendedServletRequest = (ExtendedHttpServletRequest)request;
        }
        else if (request instanceof HttpServletRequest) {
            extendedServletRequest = 
                new WrapperExtendedHttpRequest(
                    (HttpServletRequest)request);          
        }
        else {
            
            extendedServletRequest = 
                new ExtendedServletRequestWrapper(request);
        }
        
        return extendedServletRequest;
    }
    
    /**
     * Wrap the response with ExtendedHTTPServletResponse (if needed).
     */
    protected ExtendedHttpServletResponse getResponse(ServletResponse response) {
        
        ExtendedHttpServletResponse extendedServletResponse = null;
        
        // Always wraps, even for a response that is already filtered, so that its writer and
        // stream report to the new request data.
        if (response instanceof HttpServletResponse) {
            // use a decorator to help handle the filtered stream
            extendedServletResponse =
               new FilteredHttpServletResponseImpl(
                    (HttpServletResponse)response);
        }
        else {
            // use a decorator to help handle the filtered stream
            extendedServletResponse =
               new FilteredServletResponseImpl(response);
        }
        
        return extendedServletResponse;
    }
                 
    public boolean filterChainInvoked() {
      return m_filterChainInvoked;
    }

   }
}
