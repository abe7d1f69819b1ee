package com.gallerel.servlet.http;

import com.gallerel.servlet.context.ServletContextCurrent;
import com.gallerel.servlet.lifecycle.LifeCycleEventDispatcher;
import com.gallerel.servlet.session.ExtendedHttpSession;
import com.gallerel.servlet.session.SessionIdGenerator;

import java.io.Serializable;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpSessionBindingEvent;
import javax.servlet.http.HttpSessionContext;
import javax.servlet.http.HttpSessionEvent;

import org.omg.CORBA.ORB;

/**
 * m_orb and m_eventDispatcher are transient, so after deserialization they are null. Events are
 * then skipped by the null checks, and getServletContext depends on m_orb.
 */
public class HttpSessionImpl
implements ExtendedHttpSession, Serializable {
    
    protected transient ORB m_orb;
    protected Map m_attributes = new HashMap();
    protected boolean m_valid = true;
    protected String m_sessionId;
    protected boolean m_isNew = true;
    protected long m_creationTime;

    protected long m_currentAccessTime;
    protected long m_lastAccessedTime;
    
    /**
     * Starts at -1; setMaxInactiveInterval stores any value without checking it or the session's
     * validity.
     */
    protected int m_maxInactiveInterval = -1;

    /**
     * Counts invocations in progress. preinvoke and postinvoke must be paired, and isActive is
     * true while the count is non-zero.
     */
    protected int m_activations = 0;
    
    protected transient LifeCycleEventDispatcher m_eventDispatcher;

    /**
     * Class contructor
     */
    public HttpSessionImpl(ORB orb) {
        m_sessionId = SessionIdGenerator.generateId();
        m_creationTime = new Date().getTime();
        m_currentAccessTime = m_creationTime;
        // All three times start equal to the creation time, and nothing in this class changes them
        // afterwards.
        m_lastAccessedTime = m_currentAccessTime;
        m_orb = orb;
    }

    public void setLifeCycleEventDispatcher(LifeCycleEventDispatcher dispatcher) {
        m_eventDispatcher = dispatcher;
    }

    /**
     * returns the object bound with the specified name in this session, or null if no object is bound under the name.
     * @param     name      a String specifying the name of the object
     * @return    the object with the specified name
     */
    public Object getValue(String name) {
        return getAttribute(name);
    }

    /**
     * binds an object to this session, using the name specified.
     * If an object of the same name is already bound to the session, the object is replaced.
     * @param     name    the name to which the object is bound; cannot be null.
     * @param     value   the object to be bound; cannot be null.
     */
    public void putValue(String name, Object value) {
        setAttribute(name, value);
    }

    /**
     * returns an array of String objects containing the names of all the objects bound to this session.
     * @return    an array of String objects specifying the names of all the objects bound to this session.
     */
    public String[] getValueNames() {
        if (!isValid()) {
            throw new IllegalStateException();
        }
        return (String[])(m_attributes.keySet().toArray(new String[m_attributes.keySet().size()]));
    }

    /**
     * removes the object bound with the specified name from this session.
     * If the session does not have an object bound with the specified name, this method does nothing.
     * @param     name      the name of the object to remove from this session.
     */
    public void removeValue(String name) {
        removeAttribute(name);
    }

    /**
     * notifies listeners, unbinds any objects bound to this session, then invalidates it.
     */
    public synchronized void invalidate() {
        if (!isValid()) throw new IllegalStateException();
    
        // Names are copied first because removeAttribute changes m_attributes during the loop.
        // sessionDestroyed fires while the attributes are still bound, and m_valid is cleared last
        // because removeAttribute requires a valid session.
        Vector names = new Vector();
        Enumeration eNames = getAttributeNames();
        while (eNames.hasMoreElements()) {
          names.add(eNames.nextElement());
        }
    
        if (m_eventDispatcher != null) {
            m_eventDispatcher.sessionDestroyed(new HttpSessionEvent(this));
        }
        for (int i = 0; i < names.size(); i++) {
          removeAttribute((String)names.get(i));
        }
        m_valid = false;
    }

    /** Returns an enumeration of String objects containing the names of the objects bound to this session.
     * @return an enumeration of String objects specifying the names of the objects bound to this session.
     */
    public Enumeration getAttributeNames() {
        if (!isValid()) throw new IllegalStateException();
        return Collections.enumeration(m_attributes.keySet());
    }

    /** Returns the object bound under with the specified name or null if no object is bound under the name.
     * @param name -  a String specifying the name of the object
     */
    public synchronized Object getAttribute(String name) {
        if (!isValid()) throw new IllegalStateException();
        return m_attributes.get(name);
    }

    /** Binds an object to this session, using the name specified.  If an object of the same name
     * is already bound to the session, the object is replaced.
     * @param    name - the name to which the object is bound; cannot be null.
     * @param    value - the object to be bound; cannot be null.
     */
    public synchronized void setAttribute(String name, Object value) {
        if (!isValid()) throw new IllegalStateException();

        // The old value is removed before the put so that replaced events carry the old value and
        // added events carry the new one. A stored null value counts as absent next time.
        Object bound = m_attributes.remove(name);

        m_attributes.put(name, value);

        if (m_eventDispatcher != null) {
            if (bound != null) {
                m_eventDispatcher
                    .attributeReplaced(new HttpSessionBindingEvent(this, name, bound));
            } else {
                m_eventDispatcher
                    .attributeAdded(new HttpSessionBindingEvent(this, name, value));
            }
        }
    }

    /**
     * Removes the object bound with the specified name from this session.
     * If the session does not have an object bound with the specified name, this method does nothing.
     * @param name -  the name of the object to remove from this session.
     */
    public synchronized void removeAttribute(String name) {
        if (!isValid()) throw new IllegalStateException();

        Object bound = m_attributes.remove(name);

        // Removing a name that is not bound fires no event.
        if (bound != null & m_eventDispatcher != null) {
            m_eventDispatcher
               .attributeRemoved(new HttpSessionBindingEvent(this, name, bound));
        }

    }

    /**
     * returns the date and time this session was created.
     * @return   the date and time this session was created, in milleseconds since midnight January 1, 1970 GMT.
     */
    public long getCreationTime() {
        if (!isValid()) throw new IllegalStateException();
        return m_creationTime;
    }

    /**
     * @return the session id
     */
    public String getId() {
        // getId and getLastAccessedTime skip the validity check, so they still answer after
        // invalidate.
        return m_sessionId;
    }

    /**
     * @return the last accessed time
     */
    public long getLastAccessedTime() {
        return m_lastAccessedTime;
    }

    /**
     * @return the maximum inactive interval
     */
    public int getMaxInactiveInterval() {
        if (!isValid()) throw new IllegalStateException();
        return m_maxInactiveInterval;
    }

    /**
     * @return the servlet context of the current ORB
     */
    public javax.servlet.ServletContext getServletContext() {
        return ServletContextCurrent.currentContext(m_orb).getServletContext();
    }

    /**
     * @return always null
     */
    public HttpSessionContext getSessionContext() {
        return null;
    }

    /**
     * Defines whether this session is new to the client or not.
     */
    public boolean isNew() {
        if (!isValid()) {
            throw new IllegalStateException();
        }
        return m_isNew;
    }

    /**
     * marks this session as non-new.
     */
    public void revisited() {
        // Once marked as revisited, nothing in this class makes the session new again.
        m_isNew = false;
    }

    /**
     * @param  interval the maximum inactive interval
     */
    public void setMaxInactiveInterval(int interval) {
        m_maxInactiveInterval = interval;
    }

    /**
     *
     * @return  true if this session is valid, otherwise false
     */
    public boolean isValid() {
        return m_valid;
    }
    
    public boolean isActive() {
        return m_activations != 0;
    }

    public void preinvoke() {
        m_activations++;
    }
    
    public void postinvoke() {
        m_activations--;
    }

    /**
     * @return the currentAccessTime
     */
    public long getCurrentAccessTime() {
        return m_currentAccessTime;
    }

}
