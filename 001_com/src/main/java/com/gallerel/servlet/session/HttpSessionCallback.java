package com.gallerel.servlet.session;

import com.gallerel.corba.IT_Binding.ServerRequestCallback;
import com.gallerel.corba.IT_Binding.TargetContext;
import com.gallerel.servlet.binding.URLBindingRequest;
import com.gallerel.servlet.lifecycle.LifeCycleEventDispatcher;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.http.HttpSessionEvent;

import org.omg.CORBA.LocalObject;

/**
 * A ServerRequestCallback wrapper that writes the HTTP session cookie.
 * <p/>
 * Typically placed around servant callbacks. Before the wrapped callback
 * writes its outputs, the session cookie of the current session is added
 * to the response; an invalidated session gets a cookie that expires it.
 * Each callback step is forwarded to the wrapped callback only once.
 * 
 */
public class HttpSessionCallback
    extends LocalObject
    implements ServerRequestCallback
{
    /**
     * These flags make each callback step forward at most once, even if the step is called again.
     */
    protected final URLBindingRequest m_requestData;
    protected final ServerRequestCallback m_previousCallback;
    protected boolean m_outputsWritten = false;
    protected boolean m_complete = false;
    protected boolean m_inputsRead = false;
    private LifeCycleEventDispatcher m_eventDispatcher;

    public HttpSessionCallback(
        URLBindingRequest req,
        ServerRequestCallback cb)
    {
        m_requestData = req;
        m_previousCallback = cb;
    }

    protected HttpServletRequest getHttpServletRequest()
    {
        return getRequestData().getServletRequest();
    }

    protected HttpServletResponse getHttpServletResponse()
    {
        return getRequestData().getServletResponse();
    }
    
    protected void setLifeCycleEventDispatcher(LifeCycleEventDispatcher eventDispatcher) {
        m_eventDispatcher = eventDispatcher;
    }

    public void write_outputs(TargetContext ctx)
    {
        // A repeated call returns before a second cookie is added or the wrapped callback runs
        // again.
        if (m_outputsWritten) {
            return;
        }

        HttpSessionContext sessionCtx
            = HttpSessionContext.currentContext(getRequestData().thread_context());
        if (sessionCtx != null)
        {
            ExtendedHttpSession session = sessionCtx.getSession();
            if (session != null) {
                //if there is a session, write out the cookie to the
                //client
                Cookie cookie = new Cookie(HttpSessionManager.COOKIE_SESSION_KEY,
                                           ((HttpSession)session).getId());
                cookie.setVersion(1); // we want a V1 cookie for now
                cookie.setComment("Orbix E2A Application Server Session Cookie");
                // need to contextualize jsession id cookies
                String contextPath = getHttpServletRequest().getContextPath();
                cookie.setPath(contextPath.length() == 0 ? "/" : contextPath);
                cookie.setSecure(false);

                // if the session was invalidated we delete the session cookie otherwise
                // we leave it alone
                if (!session.isValid()) {
                    // A max age of 0 makes the client delete the cookie of an invalidated session.
                    cookie.setMaxAge(0);
                }

                HttpServletResponse resp = getHttpServletResponse();                    
                resp.addCookie(cookie);
                
                if (m_eventDispatcher != null) {
                    // Passivation is signalled every time the response is written while a session
                    // exists, not only when the session is invalid.
                    m_eventDispatcher.sessionWillPassivate(new HttpSessionEvent(session));
                }
            }
        }

        // The cookie is added before the wrapped callback writes its outputs, because headers
        // cannot be added once the body has gone out.
        m_previousCallback.write_outputs(ctx);

        // The flag is set only after the wrapped call returns, so if that call throws, a retry
        // runs the whole step again.
        m_outputsWritten = true;
    }

    public URLBindingRequest getRequestData()
    {
        return m_requestData;
    }

    public void read_inputs(TargetContext ctx)
    {
        if (m_inputsRead) {
            return;
        }
        m_previousCallback.read_inputs(ctx);
        m_inputsRead = true;
    } 

    public void complete()
    {
        if (m_complete) {
            return;
        }
        m_previousCallback.complete();
        // If the wrapped complete() throws, the flag stays false and a later call tries again.
        m_complete = true;
    }
}
