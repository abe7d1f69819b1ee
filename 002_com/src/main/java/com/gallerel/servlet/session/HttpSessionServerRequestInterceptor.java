/*
 * Server request interceptor that attaches an HTTP session to each servlet request before passing
 * the request on. It reads the JSESSIONID cookie and looks the id up in the session manager for
 * the current servlet context, using the request's class loader. The result, possibly null, is
 * published as the thread context's HttpSessionContext. The interceptor then wraps the callback in
 * an HttpSessionCallback, wraps the request and response, publishes the wrapped data as the
 * current binding request, and invokes the next interceptor. The session binding is cleared in
 * finally.
 */
package com.gallerel.servlet.session;

import com.gallerel.corba.IT_Binding.ServerLocateRequestData;
import com.gallerel.corba.IT_Binding.ServerRequestCallback;
import com.gallerel.corba.IT_Binding.ServerRequestData;
import com.gallerel.corba.IT_Binding.ServerRequestInterceptor;
import com.gallerel.corba.IT_Binding.ThreadContext;
import com.gallerel.servlet.binding.URLBindingRequest;
import com.gallerel.servlet.binding.URLBindingRequestCurrent;
import com.gallerel.servlet.binding.WrappedServletRequestData;
import com.gallerel.servlet.classloadermapping.ClassLoaderCurrent;
import com.gallerel.servlet.context.ServletContextCurrent;
import com.gallerel.servlet.http.WrapperExtendedHttpRequest;
import com.gallerel.servlet.http.WrapperExtendedHttpResponse;
import com.gallerel.servlet.msgs.ServletMessages;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;

import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.LocalObject;

public class HttpSessionServerRequestInterceptor
    extends LocalObject
    implements ServerRequestInterceptor {

    // All ServerRequest state is in per-orb
    protected final HttpSessionPerORBState m_perOrbState;

    protected final ServerRequestInterceptor m_nextInterceptor;


    /**
     * Cached session manager, set by the first getSessionManager call and reused afterwards.
     */
    protected HttpSessionManager m_mgr;

    /**
     * Constructor for HttpSessionServerRequestInterceptor.
     */
    public HttpSessionServerRequestInterceptor(HttpSessionPerORBState perOrbState, ServerRequestInterceptor nextInterceptor) {
        super();
        m_nextInterceptor = nextInterceptor;
        m_perOrbState = perOrbState;

    }

    public String name() {
        return HttpSessionPlugIn.PLUGIN_NAME;
    }

    public void invoke(ServerRequestData data, ServerRequestCallback callback) {
        // Only URL binding requests carry servlet requests; any other data is reported and
        // rejected with BAD_PARAM.
        if(data instanceof URLBindingRequest){
            URLBindingRequest req = (URLBindingRequest)data;
            HttpServletRequest httpRequest = req.getServletRequest();
            
	    try {
                // Stays true until a JSESSIONID cookie is met, which also ends the scan.
                boolean noSessionId = true;
		Cookie[] cookies = httpRequest.getCookies();
		if (cookies != null) {
		    for (int i = 0;
			 i < cookies.length && noSessionId; i++) {
			// The name match is exact and case-sensitive; with two JSESSIONID cookies, only the
			// first is used.
			if (cookies[i].getName().equals(HttpSessionManager.COOKIE_SESSION_KEY)) {
			    noSessionId = false;
			    ExtendedHttpSession httpSession = null;
                            String contextName = ServletContextCurrent.currentContext(req.thread_context()).getServletContext().getServletContextName();
                            String[] args = new String[] {contextName,
                                                          cookies[i].getName(),
                                                          cookies[i].getValue()};
                            
                            //request specific classloder 
                            ClassLoader clientLoader = getClassLoader(req.thread_context());
                            
                                // Null when the id is unknown, for example after the sweeper
                                // removed an expired session.
                                httpSession = getSessionManager(contextName).getSession(cookies[i].getValue(), clientLoader);

                            if(httpSession != null){
                                String infoMsg = ServletMessages.HTTP_SESSION_REVISITED.getLocalMessage(new String[]{contextName});
                                per_orb_state().report_message(203, (short)1, infoMsg);
                                httpSession.revisited();
                            }
                            // Published even for a null session, so a stale cookie leaves the
                            // request without a session and HttpSessionCallback adds no cookie.
                            new HttpSessionContext(data.thread_context(), httpSession);
			    break;
			}
		    }
		}
                // Without a cookie, an existing context that already holds a session is kept.
                // Otherwise a context with a null session is published.
                if(noSessionId){
                    // we don't already have a session id.     
                    HttpSessionContext currentContext = HttpSessionContext.currentContext(req.thread_context());
                    if(currentContext == null || currentContext.getSession() == null){
                        String infoMsg = ServletMessages.HTTP_SESSION_NOT_FOUND.getLocalMessage();
                        per_orb_state().report_message(203, (short)1, infoMsg);
                        new HttpSessionContext(data.thread_context(), null);
                    }
                }
	    
            HttpSessionCallback sessionCallback = new HttpSessionCallback(req, callback);
            // The dispatcher comes from the manager for this context name and may be null, in
            // which case the callback fires no events.
            sessionCallback.setLifeCycleEventDispatcher(getSessionManager
                                               (ServletContextCurrent.
                                                currentContext(req.
                                                               thread_context()).getServletContext().getServletContextName()).m_eventDispatcher);
            WrapperExtendedHttpRequest sessionRequest = new WrapperExtendedHttpRequest(req.getServletRequest());
            WrapperExtendedHttpResponse sessionResponse = new WrapperExtendedHttpResponse(req.getServletResponse());

            WrappedServletRequestData wrappedData =
                new WrappedServletRequestData(req, sessionCallback, sessionRequest, sessionResponse);

            // Published on both the thread context and the ORB, so code holding either one can
            // reach the wrapped request.
            new URLBindingRequestCurrent(data.thread_context(), wrappedData, wrappedData);

            // Update the current in the ORB
            new URLBindingRequestCurrent(data.orb(), wrappedData, wrappedData);

            // The wrapped data serves as both request data and callback for the rest of the chain.
            m_nextInterceptor.invoke(wrappedData, wrappedData);
	    } finally {
		// Runs on success and failure alike, so the session binding does not carry over to later
		// work on this thread context.
		HttpSessionContext.clear(data.thread_context());
	    }
        }else{
            String infoMsg = ServletMessages.INVALID_REQUEST_DATA.getLocalMessage();
            per_orb_state().report_message(51, (short)32, infoMsg);
            throw new BAD_PARAM();
        }
    }

    public void locate(ServerLocateRequestData lrd, ServerRequestCallback callback){
        // Locate requests involve no HTTP session and go straight to the next interceptor.
        m_nextInterceptor.locate(lrd, callback);
    }

    protected HttpSessionManager getSessionManager(String id)
    {
        // The id is used only on the first call; later calls return the cached manager whatever id
        // they pass.
        if(m_mgr == null)
            m_mgr = per_orb_state().getSessionManagerManager().
                getSessionManager(id);
        
        return m_mgr;
    }


    public ServerRequestInterceptor next_interceptor() {
        return m_nextInterceptor;
    }
    /**
     * @return m_perOrbState
     */
    private final HttpSessionPerORBState per_orb_state() {
        return m_perOrbState;
    }

    /**
       The classloader for this request must be the iiop invocation classloader was used to launch
       this request. Thread context classloader will point to somewhere else
     */
    private ClassLoader getClassLoader(ThreadContext tc) {
        // A missing ClassLoaderCurrent yields null, which is then passed on to the session lookup.
        ClassLoaderCurrent current = ClassLoaderCurrent.currentContext(tc);
        if (current != null) {
            return current.getClassLoader();
        }
        
        return null;
    }

}
