package com.gallerel.servlet.session;

import com.gallerel.servlet.context.ServletContextCurrent;
import com.gallerel.servlet.http.HttpSessionImpl;
import com.gallerel.servlet.lifecycle.LifeCycleEventDispatcher;

import java.util.ConcurrentModificationException;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpSession;
import javax.servlet.http.HttpSessionEvent;

import org.omg.CORBA.ORB;

/**
 * Manages a cache of HTTP session objects and runs a sweeper thread that
 * invalidates timed-out sessions.
 *
 */
public class HttpSessionManager
    extends Thread
{
    /**
     * The initial reference name under which the session manager can be
     * found.
     */
    public static final String INITIAL_REFERENCE_NAME = "HttpSessionManager";

    /**
     * A map of sessionIDs to HttpSession objects
     */
    private Map sessions = new Hashtable();

    /**
     * Interval in ms between session sweeps.
     */
    private volatile long sweepInterval;

    /**
     * Flag that indicates when the sweeper thread should stop.
     */
    private volatile boolean keepSweeperRunning = true;

    /**
     * The keep alive period for the sessions, in minutes.
     */
    protected int m_maxAge;

    protected ORB m_orb;
    
    protected LifeCycleEventDispatcher m_eventDispatcher;
    
    protected ServletContext m_servletContext;
    
    
    /**
     * Key used to identify the session that is associated
     * with the current http request.
     */
    final static public String COOKIE_SESSION_KEY = "JSESSIONID";

    /**
     * Key used to identify the object that generated the
     * session specified by the matching COOKIE_SESSION_KEY.
     */
    final static public String COOKIE_SESSION_GENERATOR_KEY = "JSESSIONGEN";

    
    public HttpSessionManager(ORB orb, int keepAlivePeriod)
    {
        super("HttpSession sweeper thread");
        // m_maxAge is in minutes and is used both as the session timeout and to derive the sweep
        // interval.
        m_maxAge = keepAlivePeriod;
        // This is a daemon thread, so it does not keep the JVM running.
        setDaemon(true);
        // The interval is keepAlivePeriod times 1000 ms, so one sweep per keepAlivePeriod seconds;
        // for example 30 gives 30000 ms. A value of 0 or less turns the sweeper off.
        setSweepInterval(getSessionMaxAge() * 1000);
        m_orb = orb;
    }
    
    public void setServletContext(ServletContext servletContext) {
        m_servletContext = servletContext;
    }
    
    public void setLifeCycleEventDispatcher(LifeCycleEventDispatcher eventDispatcher) {
        m_eventDispatcher = eventDispatcher;
    }

    /**
     * Retrieves a session by ID.
     */
    public ExtendedHttpSession getSession(String sessionID)
    {
        if (sessionID != null)
        {
            synchronized (sessions) 
            {
            	return (ExtendedHttpSession)sessions.get(sessionID);
            }
        }
        else
        {
            return null;
        }
    }

    /**
     * Retrieves a session by ID; the class loader is ignored.
     *
     */
    public ExtendedHttpSession getSession(String sessionID,
        ClassLoader gen)
    {
        return getSession(sessionID);
    }

    /**
     * Create a new Session
     */
    public ExtendedHttpSession newSession()
    {
        HttpSessionImpl session = new HttpSessionImpl(m_orb);
        // the following is in seconds so we convert from minutes
        session.setMaxInactiveInterval(getSessionMaxAge() * 60);
        // pass the event dispatcher to the session
        session.setLifeCycleEventDispatcher(m_eventDispatcher);
        // The session is stored before sessionCreated fires, so listeners can already look it up
        // by id.
        synchronized(sessions) {
        	sessions.put(session.getId(), session);
        }
        
        if (m_eventDispatcher != null) {
            m_eventDispatcher.sessionCreated(new HttpSessionEvent(session));
        }
        return session;
    }

    public void clearHttpSessionCache() {
        // The cache is cleared without invalidating the sessions and without notifying listeners.
        sessions.clear();
    }

    private int getSessionMaxAge()
    {
        return m_maxAge;
    }

    /**
     * Returns the interval in ms between session sweeps.
     */
    public long getSweepInterval()
    {
        return sweepInterval;
    }

    /**
     * Sets the interval in ms between session sweeps.
     */
    public void setSweepInterval(long v)
    {
        sweepInterval = v;
        // wake the sweeper thread so
        // it notices the new value.
        interrupt();
    }

    /**
     * Stops the sweeper thread.
     */
    public void stopit()
    {
        keepSweeperRunning = false;
        // wake the sweeper thread so
        // it shuts down.
        interrupt();
    }

    /**
     * Periodically sweeps the sessions. A session that is still valid and
     * not active, whose last access lies further back than its max inactive
     * interval, is invalidated and removed.
     */
    public void run()
    {
        // make the servlet context current for this thread
        new ServletContextCurrent(m_orb, m_servletContext);
        // With an interval of 0 or less, run returns at once and no sweeping takes place.
        if (getSweepInterval() > 0)
        {
            while (keepSweeperRunning)
            {
                try
                {
                    sleep(getSweepInterval());

                    // Examine every session to see if it is valid and it
                    // hasn't timed out.
                    boolean finished = false;
                    while (!finished)
                    {
                        try
                        {
                            // The Hashtable is iterated without holding its lock, so a concurrent
                            // put or remove can throw ConcurrentModificationException.
                            Iterator i = sessions.values().iterator();
                            while (i.hasNext())
                            {
                                ExtendedHttpSession session 
                                    = (ExtendedHttpSession)i.next();

                                // Locking the session keeps its state from changing between the
                                // checks and the invalidation.
                                synchronized (session)
                                {
                                    // Active sessions are skipped even when they are past their
                                    // timeout, so a request in progress is never swept.
                                    if (session.isValid()
                                        && !session.isActive())
                                    {
                                        // If the session has timed out, invalidate it
                                        long timeout =
                                            ((HttpSession)session).getLastAccessedTime()
                                            + ((HttpSession)session).getMaxInactiveInterval()
                                            * 1000L;
                                        if (timeout < new Date().getTime())
                                        {
                                            // This code section is protected by a 
                                            // try...finally block to ensure
                                            // that the iterator.remove() method is
                                            // always called.
                                            try
                                            {
                                                ((HttpSession)session).invalidate();
                                            }
                                            catch (Exception e)
                                            {
                                                if (m_servletContext != null)
                                                {
                                                    m_servletContext.log(e, 
                                                        "Unexpected exception on session invalidate. session: "+session);

                                                }
                                                else
                                                {
                                                    e.printStackTrace();
                                                }
                                            }
                                            finally
                                            {
                                                // Remove the entry.
                                                i.remove();
                                            }
                                        }
                                    }
                                }
                            }

                            // Exit the loop when we have successfully swept
                            // all sessions without getting an exception over
                            // a concurrent modification.
                            finished = true;
                        }
                        catch (java.util.ConcurrentModificationException cme)
                        {
                            // Keep looping until finished with no exceptions.
                        }
                    }
                }
                catch (InterruptedException e)
                {
                    // if we're still meant to be running, loop
                    // around so we can sleep again.  If we're
                    // meant to be stopping, this is our notification
                    // to stop.
                }
            }           
        }
    }
}
