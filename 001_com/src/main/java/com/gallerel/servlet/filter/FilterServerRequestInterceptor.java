/*
 * Applies one configured servlet filter within a chain of server request interceptors. invoke
 * tests the request's servlet path plus path info against this filter's mapping. On a match it
 * runs the filter with a FilterChainImpl, whose doFilter wraps the request and response in a
 * FilterServerRequestData and passes that to the next interceptor as both request data and
 * callback. Non-URL requests, unmatched paths and every locate call go straight to the next
 * interceptor. invoke pushes the thread context, and the pop happens either in the chain or in
 * invoke's finally block.
 */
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

/*****************************************************************************
 * Filter interceptor.
 */
public class FilterServerRequestInterceptor extends LocalObject
                                            implements ServerRequestInterceptor
{
    protected final ServerRequestInterceptor m_nextInterceptor;
    protected final FilterPerORBState m_perOrbState;
    protected final FilterMapping m_filterMapping;
    /**
     * Filled by getFilter on first use and then reused by every later request this interceptor
     * handles.
     */
    protected Filter filter;
    protected final FilterDetails m_filterDetails;

    public FilterServerRequestInterceptor(ServerRequestInterceptor next, 
                                          FilterDetails details,
                                          FilterPerORBState perOrbState)
        throws InvalidPatternException
    {
        m_nextInterceptor = next;
        m_filterDetails = details;
        m_perOrbState = perOrbState;
        // An invalid pattern raises InvalidPatternException out of this constructor, which the
        // factory reports.
        m_filterMapping = 
            FilterMappingFactory.createFilterMapping(m_filterDetails.filter_name,
                                                     m_filterDetails.pattern);
    }

    public String name() {
        return "[FilterServerRequestInterceptor]";
    }

    /**
     * Resolves the filter by the mapping's filter name, through the servlet context bound to the
     * request's thread context and that context's FilterManager. A missing context raises
     * BAD_INV_ORDER. A missing manager or filter is reported and raises BAD_PARAM, and nothing is
     * cached, so the next request looks it up again. Once found, the same instance is returned
     * whatever context later requests run in.
     */
    protected Filter getFilter(ServerRequestData rd) {
        if (filter==null) {
            ServletContextCurrent currentContext = 
                ServletContextCurrent.currentContext(rd.thread_context());
            if (currentContext==null) {
                throw new BAD_INV_ORDER(1230242075,
                                        CompletionStatus.COMPLETED_NO);
            }
            ServletContext servletContext = 
                currentContext.getServletContext();
            FilterManager fm = 
                m_perOrbState.getFilterManagerFactory().
                    getFilterManager(servletContext.getServletContextName());
            if (fm==null) {
                String errRef = 
                    ServletMessages.NO_FILTER_MANAGER_FOR_CONTEXT.
                        getLocalMessage(new String[] {
                                        servletContext.getServletContextName()
                                            });
                per_orb_state().report_message(54,
                                               (short) 32,
                                               errRef);
                throw new BAD_PARAM(errRef);
            }
            filter = fm.getFilter(m_filterMapping.getFilterName());
            if (filter==null) {
                // The cast holds because invoke calls getFilter only for URLBindingRequest
                // instances.
                String errRef = 
                    ServletMessages.NO_FILTER.
                        getLocalMessage(new String[] {
                                        ((URLBindingRequest)rd).URL(),
                                        m_filterMapping.getFilterName()
                                                     });
                per_orb_state().report_message(55,
                                               (short) 32,
                                               errRef);
                throw new BAD_PARAM(errRef);
            }
        }
        return filter;
    }

    /**
     * Builds the string the mapping is tested against: servlet path "/shop" with path info
     * "/cart/1" gives "/shop/cart/1"; with null path info only "/shop" is used.
     */
    protected String getServletPathAndPathInfo(URLBindingRequest rd) {
        String matchPath;
        if (((HttpServletRequest)rd.getServletRequest()).getPathInfo()!=null) {
            StringBuffer buf = new StringBuffer();
            buf.append(((HttpServletRequest)rd.getServletRequest()).
                           getServletPath());
            buf.append(((HttpServletRequest)rd.getServletRequest()).
                           getPathInfo());
            matchPath = buf.toString();
        } else {
            matchPath = ((HttpServletRequest)rd.getServletRequest()).
                getServletPath();
        }
        return matchPath;        
    }

    public void invoke(ServerRequestData request, 
                       ServerRequestCallback callback) {
        if (request instanceof URLBindingRequest) {
            URLBindingRequest urlBindingRequest = (URLBindingRequest)request;
            String matchPath = getServletPathAndPathInfo(urlBindingRequest);
            // The message is formatted only when is_reported says it will be reported.
            if (per_orb_state().is_reported((short) 1)) {
                per_orb_state().
                    report_message(203, 
                                   (short) 1, 
                                   ServletMessages.CHECK_FILTER_MAP_FOR_SERVLET_PATH.
                                       getLocalMessage(new String[] {
                                                       matchPath }));
            }
            if (m_filterMapping.includesURL(matchPath)) {
                // A lookup failure throws here, before the thread context is pushed, so no pop is
                // owed.
                Filter filter = getFilter(request);
                final FilterChainImpl filterChain =
                    new FilterChainImpl(urlBindingRequest, callback);
                FilterServerRequestData filterCallback = null;
                try {
                    // The push here is undone by pop in FilterChainImpl.doFilter, or in the finally
                    // block below if the filter never calls chain.doFilter.
                    urlBindingRequest.thread_context().push();
                    filter.doFilter(urlBindingRequest.getServletRequest(), 
                                    urlBindingRequest.getServletResponse(),
                                    filterChain);
                    // The original callback gets write_outputs and complete after the filter
                    // returns, whether the filter called the chain or answered itself.
                    callback.write_outputs(null);
                    callback.complete();
                } catch (Exception io) {
                    io.printStackTrace();
                    per_orb_state().report_message(53,
                                                   (short) 32, 
                    ServletMessages.DO_FILTER_EXCEPTION.
                        getLocalMessage(new String[] { io.toString() }));
                    sendErrorResponse();
                    return;
                } finally {
                    // The chain pops before calling the next interceptor, so this pop runs only
                    // when the chain was never called.
                    if (!filterChain.filterChainInvoked()) {
                        urlBindingRequest.thread_context().pop();
                    }
                }
                return;
            }
        } 
        // Non-URL requests and unmatched paths skip this filter entirely.
        next_interceptor().invoke(request, callback);
    }
    

    /**
     * Locate requests are never filtered.
     */
    public void locate(ServerLocateRequestData request,
                       ServerRequestCallback callback) {
        m_nextInterceptor.locate(request,callback);
    }

    public ServerRequestInterceptor next_interceptor() {
        return m_nextInterceptor;
    }

    protected void sendErrorResponse() {
    }

    public FilterDetails getFilterDetails() { 
        return m_filterDetails; 
    }

    public FilterMapping getFilterMapping() { 
       return m_filterMapping; 
   }

    private FilterPerORBState per_orb_state() {
        return m_perOrbState;
    }

    /**
     * Created once per matched request and handed to the filter; it records whether the filter
     * continued down the chain.
     */
    public class FilterChainImpl implements FilterChain {

        protected final URLBindingRequest m_reqData;
        protected final ServerRequestCallback m_callback;
        protected boolean m_filterChainInvoked = false;
       
        public FilterChainImpl(URLBindingRequest reqData, 
                               ServerRequestCallback callback) {
             m_reqData = reqData;
             m_callback = callback;
        }

        public void doFilter(final ServletRequest req, 
                             final ServletResponse res) {
            // Set before the pop below so that invoke's finally block does not pop again.
            m_filterChainInvoked = true;
            ServletResponse filteredResponse = new FilteredServletResponseImpl(res);
                
            FilterServerRequestData filterCallback = 
                new FilterServerRequestData(m_reqData, m_callback, 
                                            getRequest(req),
                                            getResponse(res));
            // Undoes invoke's push before the downstream call, so the next interceptor runs
            // outside this filter's push.
            m_reqData.thread_context().pop();
            // One FilterServerRequestData serves as both request data and callback, carrying the
            // wrapped request and response together with the original data and callback.
            next_interceptor().invoke(filterCallback,filterCallback);
        }

        /**
         * A request the filter passes on that is already an ExtendedHttpServletRequest is used as
         * is; a plain HttpServletRequest or other ServletRequest gets an extended wrapper.
         */
        protected ExtendedHttpServletRequest getRequest(ServletRequest req) {
            ExtendedHttpServletRequest request = null;
            if (req instanceof ExtendedHttpServletRequest) {
                request = (ExtendedHttpServletRequest)req;
            } else if (req instanceof HttpServletRequest) {
                request = new WrapperExtendedHttpRequest((HttpServletRequest)req);
            } else {
                request = new ExtendedServletRequestWrapper(req);
            }
            return request;
        }

        /**
         * Unlike requests, every response gets a new wrapper: FilteredHttpServletResponseImpl for
         * HTTP responses, FilteredServletResponseImpl for others.
         */
        protected ExtendedHttpServletResponse getResponse(final ServletResponse res) {
            ExtendedHttpServletResponse response = null;
            if (res instanceof HttpServletResponse) {
                response = new FilteredHttpServletResponseImpl((HttpServletResponse)res);
            } else {
                response = new FilteredServletResponseImpl(res);
            }
            return response;         
        }
        
        public boolean filterChainInvoked() {
            return m_filterChainInvoked;
        }
        
    }

}
