/*
 * Binds an HTTP session to an ORB or a thread context through one static ThreadContextData table,
 * so code handling a request can find the current session. Building an instance stores it in that
 * table, which is why callers create instances without keeping them. newSession resolves the
 * session manager for the current servlet context, creates a session, publishes a new context and
 * reads it back. clear drops the thread-context binding at the end of a request.
 */
package com.gallerel.servlet.session;

import com.gallerel.corba.IT_Binding.ThreadContext;
import com.gallerel.corba.art.binding.ThreadContextData;
import com.gallerel.servlet.context.ServletContextCurrent;

import javax.servlet.ServletContext;

import org.omg.CORBA.ORB;
import org.omg.CORBA.ORBPackage.InvalidName;

public class HttpSessionContext {
    /**
     * Shared by all instances; entries are keyed by the ORB or thread context passed to set.
     */
    static ThreadContextData top = new ThreadContextData();

    protected ExtendedHttpSession m_session;
    
    
    /**
     * Registers itself under the ORB as soon as it is built.
     */
    public HttpSessionContext(ORB orb, ExtendedHttpSession httpSession) {
        super();
        m_session = httpSession;
        top.set(orb, this);
    }

    public HttpSessionContext(ThreadContext threadContext, ExtendedHttpSession httpSession) {
        super();
        m_session = httpSession;
        top.set(threadContext, this);
    }
    
    public ExtendedHttpSession getSession(){
        return m_session;
    }

    public static HttpSessionContext currentContext(ORB orb) {
        return (HttpSessionContext)top.get(orb);
    }

    public static HttpSessionContext currentContext(ThreadContext threadContext) {
        return (HttpSessionContext)top.get(threadContext);
    }
    
    
    /**
     * Finds the manager by the servlet context's name via the SessionManagerManager initial
     * reference. Returns null, after printing the stack trace, when that reference name is not
     * registered.
     */
    protected static HttpSessionManager getHttpSessionManager(ServletContext servletContext, ORB orb){
        String domainName; 
	SessionManagerManager constantsManager;
	HttpSessionManager m_sessionManager;
	
	try
	{
            domainName = servletContext.getServletContextName();
            
            constantsManager = (SessionManagerManager)
	        orb.resolve_initial_references(SessionManagerManager.
                                               INITIAL_REFERENCE_NAME);
	    m_sessionManager = constantsManager.getSessionManager(domainName);	
            return m_sessionManager;
        } catch (InvalidName name) {
            name.printStackTrace();
        }
        return null;
    }
    
    public static ExtendedHttpSession newSession(ThreadContext threadContext){
        ExtendedHttpSession httpSession;
	ServletContextCurrent servletContextCurrent = 
		ServletContextCurrent.currentContext(threadContext);
	HttpSessionManager m_sessionManager = 
                    getHttpSessionManager(servletContextCurrent.getServletContext(),
                                          threadContext.orb());

	httpSession = m_sessionManager.newSession();
        new HttpSessionContext(threadContext, httpSession);
        return currentContext(threadContext).getSession();
    }

    public static ExtendedHttpSession newSession(ORB orb){
        ExtendedHttpSession httpSession;
	ServletContextCurrent servletContextCurrent = 
		ServletContextCurrent.currentContext(orb);
	HttpSessionManager m_sessionManager = 
                    getHttpSessionManager(servletContextCurrent.getServletContext(), orb);

	httpSession = m_sessionManager.newSession();
        new HttpSessionContext(orb, httpSession);
        return currentContext(orb).getSession();
    }
    
    /**
     * Expects a current context holding a non-null session; otherwise the call throws
     * NullPointerException.
     */
    public static boolean isValid(ORB orb){
        return currentContext(orb).getSession().isValid();
    }

    public static boolean isValid(ThreadContext threadContext){
        return currentContext(threadContext).getSession().isValid();
    }

    /**
     * Stores null for this thread context. The interceptor calls it in a finally block, so the
     * binding is dropped even when the request throws.
     */
    public static void clear(ThreadContext threadContext){
        top.set(threadContext, null);
    }
}
