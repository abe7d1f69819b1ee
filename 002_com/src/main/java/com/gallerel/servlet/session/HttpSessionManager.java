/*
 * Keeps sessions in a map keyed by session id, and runs as a daemon thread that periodically
 * invalidates and removes idle sessions. The constructor's maxAge sets both each new session's
 * timeout, maxAge*60 seconds, and the sweep period, maxAge*1000 milliseconds. Lookups and inserts
 * lock the map. The sweeper iterates without that lock and restarts its pass when it detects a
 * concurrent change. setSweepInterval and stopit interrupt the thread, so a new interval or a stop
 * takes effect without waiting out the current sleep.
 */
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
import javax.servlet.http.HttpSessionEvent;

import org.omg.CORBA.ORB;

public class HttpSessionManager extends Thread
{
  public static final String	INITIAL_REFERENCE_NAME = "HttpSessionManager";

  /**
   * Hashtable keyed by session id; getSession and newSession also lock it explicitly.
   */
  private Map			sessions = new Hashtable();

  private volatile long 	sweepInterval;

  /**
   * Volatile, like sweepInterval, so the sweeper thread sees values written from other threads.
   */
  private volatile boolean 	keepSweeperRunning = true;

  protected int			m_maxAge;
  protected ORB			m_orb;
  protected LifeCycleEventDispatcher m_eventDispatcher;
  protected ServletContext	m_servletContext;


  public static final String COOKIE_SESSION_KEY = "JSESSIONID";
  public static final String COOKIE_SESSION_GENERATOR_KEY = "JSESSIONGEN";

  public HttpSessionManager(ORB orb, int maxAge)
  {
    super("HttpSession sweeper thread");
    m_maxAge = maxAge;
    // Daemon, so a running sweeper does not keep the JVM alive.
    setDaemon(true);
    // With maxAge 30, the sweep runs every 30,000 ms while new sessions time out after 1,800
    // seconds.
    setSweepInterval(getSessionMaxAge() * 1000); // convert to milliseconds
    m_orb = orb;
  }

  public void setServletContext(ServletContext servletContext){
      m_servletContext = servletContext;
  }

  public void setLifeCycleEventDispatcher(LifeCycleEventDispatcher eventDispatcher){
      m_eventDispatcher = eventDispatcher;
  }
  
  public ExtendedHttpSession getSession(String sessionId)
  {
    if(sessionId != null) {
      synchronized (sessions) {
        ExtendedHttpSession session = (ExtendedHttpSession)sessions.get(sessionId);
        return session;
      }
    }
    return null;
  }

  public ExtendedHttpSession getSession(String sessionId,
    ClassLoader clientLoader)
  {
    return getSession(sessionId);
  }

  public ExtendedHttpSession newSession()
  {
    ExtendedHttpSession session = new HttpSessionImpl(m_orb);
    session.setMaxInactiveInterval(getSessionMaxAge() * 60); //convert to seconds...
    ((HttpSessionImpl)session).setLifeCycleEventDispatcher(m_eventDispatcher);   
    synchronized (sessions) {
      // Stored before sessionCreated fires, so listeners can already find the session by id.
      sessions.put(session.getId(), session);
    }

    if (m_eventDispatcher != null) {
    	m_eventDispatcher.sessionCreated(new HttpSessionEvent(session));
    }
    return session;
  }

  public void clearHttpSessionCache()
  {
    // Drops every entry without invalidating sessions or firing events.
    sessions.clear();
  }

  private int getSessionMaxAge()
  {
    return m_maxAge;
  }

  public long getSweepInterval()
  {
    return sweepInterval;
  }

  public void setSweepInterval(long sweepInterval)
  {
    // Assigned before the interrupt, so the woken sweeper uses the new value on its next sleep.
    this.sweepInterval = sweepInterval;
    // force new time to take effect right away
    interrupt();
  }
  public void stopit()
  {
    // The flag is set before the interrupt, so the woken loop sees false and exits instead of
    // sleeping again.
    keepSweeperRunning = false;
    // wake me up
    interrupt();
  }


  /**
   * This is the Thread's body. It simply invalidates all outdated sessions
   * and then goes back to sleep.
   */
  public void run() {
      // Create a current for the servlet context
      new ServletContextCurrent(m_orb, m_servletContext);
   
      // An interval of zero or less, for example from maxAge 0, ends the thread right after it
      // publishes the servlet context.
      if (getSweepInterval() > 0) {
          while (keepSweeperRunning) {
              try {
                  sleep(getSweepInterval());
                  boolean retry = false;

                  // retry becomes true once a full pass finishes. A
                  // ConcurrentModificationException leaves it false and starts a fresh pass over
                  // the map.
                  while (!retry) {
                      try {
                          // Iterates without locking sessions, so a concurrent newSession can
                          // raise the fail-fast exception caught below.
                          for (Iterator i = sessions.values().iterator(); 
                               i.hasNext();) {
                              ExtendedHttpSession session = (ExtendedHttpSession)i.next();

                              // Holding the session's lock keeps the expiry check and invalidation
                              // together against other code synchronizing on that session.
                              synchronized(session) {
                                  // A session expires when it is valid, not active and idle past
                                  // its timeout. For example, last access at 10,000 ms with a
                                  // 1,800-second interval expires once now passes 1,810,000 ms.
                                  // The 1000L keeps the product in long arithmetic.
                                  if(session.isValid() && !session.isActive() &&
                                     session.getLastAccessedTime() +
                                     session.getMaxInactiveInterval() * 1000L <
                                     (new Date()).getTime()) {

                                      try {          
                                          session.invalidate();
                                      } catch (Exception ex) {
                                          if (m_servletContext != null) {
                                              m_servletContext.log(ex, "Unexpected exception on session invalidate."
                                                                   + " session: " + session);
                                          }else {
                                              ex.printStackTrace();
                                          }
                                      } finally {
                                          // In finally, so a session whose invalidate throws is
                                          // still removed from the map.
                                          i.remove();
                                      }
                                  }

                              }
                          } 
                          // End for loop
                          retry = true;
                      } catch (ConcurrentModificationException cme) {
                          // Ignore, but do one more pass through the cache;
                          retry = false;
                      }
                  }
              } catch (InterruptedException ex) {
                  // go back to sleep
              }
          }
      }
  }
  
}
