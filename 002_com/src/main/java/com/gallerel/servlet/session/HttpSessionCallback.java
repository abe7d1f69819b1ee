/*
 * Wraps one request's server callback so that writing outputs first adds a session cookie for the
 * session bound to the request's thread context, and can fire a will-passivate event. Each of the
 * three callback operations delegates to the wrapped callback and sets its flag afterwards. Once a
 * delegation succeeds, repeated calls return without effect. The lifecycle dispatcher is supplied
 * after construction; while it is null, no event is fired.
 */
package com.gallerel.servlet.session;

import com.gallerel.corba.IT_Binding.ServerRequestCallback;
import com.gallerel.corba.IT_Binding.TargetContext;
import com.gallerel.servlet.binding.URLBindingRequest;
import com.gallerel.servlet.lifecycle.LifeCycleEventDispatcher;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSessionEvent;

import org.omg.CORBA.LocalObject;

public class HttpSessionCallback
    extends LocalObject
    implements ServerRequestCallback
{
    /**
     * Callback that every operation finally delegates to.
     */
    protected final ServerRequestCallback m_previousCallback;
    protected final URLBindingRequest m_requestData;
    /**
     * Guard flags; each is set only after the matching delegated call returns.
     */
    protected boolean m_outputsWritten = false;
    protected boolean m_complete = false;
    protected boolean m_inputsRead = false;
    private  LifeCycleEventDispatcher m_eventDispatcher;

    /**
     * Constructor for SessionCallback.
     */
    public HttpSessionCallback(URLBindingRequest bindingRequest, ServerRequestCallback serverRequestCallback) {
        m_requestData = bindingRequest;
        m_previousCallback = serverRequestCallback;
    }

    protected HttpServletRequest getHttpServletRequest() {
        return getRequestData().getServletRequest();
    }
    
    protected HttpServletResponse getHttpServletResponse() {
        return getRequestData().getServletResponse();
    }

    protected void setLifeCycleEventDispatcher(LifeCycleEventDispatcher dispatcher){
 	this.m_eventDispatcher = dispatcher;
    }
    /*
     * @see com.gallerel.corba.IT_Binding.ServerRequestCallback#write_outputs(com.gallerel.corba.IT_Binding.TargetContext)
     */
    public void write_outputs(TargetContext target) {
        if(m_outputsWritten){
            return;
        }

        // When there is no session context, or it holds a null session, no cookie is added and
        // only the delegated output runs.
        HttpSessionContext sessionThreadContext = HttpSessionContext.currentContext(getRequestData().thread_context());
        if(sessionThreadContext != null){
            ExtendedHttpSession httpSessionImpl = sessionThreadContext.getSession();
            if (httpSessionImpl != null)
            {
                Cookie javaSessionCookie = new Cookie(HttpSessionManager.COOKIE_SESSION_KEY, 
                                                      httpSessionImpl.getId());
                javaSessionCookie.setVersion(1);
                javaSessionCookie.setComment("Orbix E2A Application Server Session Cookie");
                String contextPath = getHttpServletRequest().getContextPath();
                // The root context has an empty context path and maps to "/"; a context path such
                // as "/shop" is used unchanged.
                javaSessionCookie.setPath(contextPath.length() == 0 ? "/" : contextPath);
                javaSessionCookie.setSecure(false);

                // we want to invalidate this on the browser if
                // the session expires.
                if (!httpSessionImpl.isValid())
                    javaSessionCookie.setMaxAge(0);

                // Added before the previous callback writes outputs, so the cookie is already on
                // the response by then.
                getHttpServletResponse().addCookie(javaSessionCookie);

                // Fired for every response that carries a session cookie, including one whose
                // session is no longer valid.
                if (null != m_eventDispatcher)
                {
                    m_eventDispatcher.sessionWillPassivate
                        (new HttpSessionEvent(httpSessionImpl));
                }
            }
        }
        m_previousCallback.write_outputs(target);
        m_outputsWritten = true;
    }

    public URLBindingRequest getRequestData() {
        return m_requestData;
    }

    public void read_inputs(TargetContext target) {
        if(m_inputsRead){
            return;
        }
        m_previousCallback.read_inputs(target);
        m_inputsRead = true;
    }

    /*
     * @see com.gallerel.corba.IT_Binding.ServerRequestCallback#complete()
     */
    public void complete() {
        if(m_complete){
            return;
        }
        m_previousCallback.complete();
        m_complete = true;
    }

}
