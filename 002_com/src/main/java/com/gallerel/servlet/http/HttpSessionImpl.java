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
 * Session state is serializable, but the ORB and the event dispatcher are transient, so a
 * deserialized session has a null ORB and no dispatcher until they are set again.
 */
public class HttpSessionImpl implements ExtendedHttpSession, Serializable
{
    // The ORB instance.
    protected transient ORB m_orb;

    // The attributes in the session.
    protected Map m_attributes = new HashMap();

    // The valid flag.
    protected boolean m_valid = true;

    // The session Id.
    protected String m_sessionId;

    // The isNew flag.
    protected boolean m_isNew = true;

    // The session creation time.
    protected long m_creationTime;

    // The current access time.
    protected long m_currentAccessTime;

    // The last accessed time.
    protected long m_lastAccessedTime;

    // The max inactive interval.
    protected int m_maxInactiveInterval = -1;

    // The activation count. Zero if this session is not currently in the
    // middle of a servlet invocation.
    protected int m_activations = 0;

    // The event dispatcher for lifecycle events.
    protected transient LifeCycleEventDispatcher m_eventDispatcher;

    /**
     * Construct an HttpSessionImpl object with the given ORB.
     *
     * @param orb the ORB
     *
     */
    public HttpSessionImpl(ORB orb)
    {
        super();
        // The id is fixed at construction and getId never checks validity, so it stays readable
        // after invalidate.
        m_sessionId = SessionIdGenerator.generateId();
        m_creationTime = (new Date ()).getTime ();
        m_currentAccessTime =  m_creationTime;
        // All three times start equal, so a session that is never revisited reports its creation
        // time as the last access.
        m_lastAccessedTime =  m_currentAccessTime;
        m_orb = orb;
    }

    /**
     * Set the lifecycle event dispatcher;
     *
     *
     */
    public void setLifeCycleEventDispatcher(LifeCycleEventDispatcher dispatcher)
    {
        m_eventDispatcher = dispatcher;
    }

    /**
     * Get value from the session with the given object name.
     *
     * @param objectName of the requested attribute.
     *
     * @return the object.
     *
     */
    public Object getValue(String objectName)
    {
        return getAttribute(objectName);
    }

    /**
     * Put value into the session with the given name.
     *
     * @param objectName the name of the entry.
     * @param value the session data.
     *
     */
    public void putValue(String objectName, Object value)
    {
        setAttribute(objectName, value);
    }

    /**
     * Get the value entry names of the session
     *
     * @return the array of value entry names.
     *
     */
    public String[] getValueNames()
    {
        if(!isValid())
        {
            throw new IllegalStateException();
        }

        return (String[])m_attributes.keySet().
            toArray(new String[m_attributes.keySet().size()]);
    }

    /**
     * Remove value from the session with the given name.
     *
     * @param objectName the name of the entry.
     *
     */
    public void removeValue(String objectName)
    {
        removeAttribute(objectName);
    }

    /**
     * Invalidate the session
     *
     *
     */
    public synchronized void invalidate()
    {
        // A second invalidate throws IllegalStateException, so callers must check isValid first if
        // they may race.
        if(!isValid())
            throw new IllegalStateException();

        // The names are copied before any removal, because removeAttribute changes the map that
        // the key-set enumeration walks.
        Vector names = new Vector();
        Enumeration e = getAttributeNames();

        // Get all the names.
        while (e.hasMoreElements())
        {
            names.add(e.nextElement());
        }

        // Send the session destroyed event.
        if (m_eventDispatcher != null)
        {
            // The destroyed event is sent while the session is still valid and its attributes are
            // still bound, so listeners can read them.
            m_eventDispatcher.sessionDestroyed(
                new HttpSessionEvent(this));
        }

        // Remove all the attributes, one by one.
        for (int i = 0; i < names.size(); i++)
            removeAttribute((String)names.get(i));

        // The flag is cleared only after every attribute is removed; removeAttribute throws once
        // the session is invalid.
        m_valid = false;
    }

    /**
     * Get the attribute entry names of the session
     *
     * @return an enumeration of attribute entry names.
     *
     */
    public Enumeration getAttributeNames()
    {
        if(!isValid())
        {
            throw new IllegalStateException();
        }

        // The enumeration is a live view of the key set and is not synchronized; changing the
        // attributes while it is in use can fail.
        return Collections.enumeration(m_attributes.keySet());
    }

    /**
     * Get the attribute of the session with the given name
     *
     * @return the attribute.
     *
     */
    public synchronized Object getAttribute(String name)
    {
        if(!isValid())
            throw new IllegalStateException();
        return m_attributes.get(name);
    }

    /**
     * Set the attribute of the session with the given name
     *
     * @param name the name of the attribute.
     * @param object the object of the attribute entry.
     *
     */
    public synchronized void setAttribute(String name, Object object)
    {
        if(!isValid())
            throw new IllegalStateException();
        // A replaced attribute fires attributeReplaced with the old value, and a new one fires
        // attributeAdded with the new value. Putting null over an existing name stores null and
        // still reports a replace.
        Object old = m_attributes.remove(name);
        m_attributes.put(name, object);
        if (m_eventDispatcher != null)
        {
            if (old != null)
                m_eventDispatcher.attributeReplaced(
                    new HttpSessionBindingEvent(this, name, old));
             else
                m_eventDispatcher.attributeAdded(
                    new HttpSessionBindingEvent(this, name, object));
        }
    }

    /**
     * Remove an attribute with the given name.
     *
     * @param name the attribute name.
     *
     */
    public synchronized void removeAttribute(String name)
    {
        if(!isValid())
            throw new IllegalStateException();
        Object old = m_attributes.remove(name);
        // Removing a name that is absent, or whose value is null, fires no event.
        if (old != null && m_eventDispatcher != null)
            m_eventDispatcher.attributeRemoved(
                new HttpSessionBindingEvent(this, name, old));
    }

    /**
     * Get the session creation time.
     *
     * @return time the time.
     *
     */
    public long getCreationTime()
    {
        if(!isValid())
            throw new IllegalStateException();
        return m_creationTime;
    }

    /**
     * Get the session Id.
     *
     * @return the Id.
     *
     */
    public String getId()
    {
        return m_sessionId;
    }

    /**
     * Get the last accessed time.
     *
     * @return the time.
     *
     */
    public long getLastAccessedTime()
    {
        // This works on an invalid session, unlike getCreationTime, and it changes only through
        // revisited.
        return m_lastAccessedTime;
    }

    /**
     * Get max inactive interval.
     *
     * @return the interval.
     *
     */
    public int getMaxInactiveInterval()
    {
        if(!isValid())
            throw new IllegalStateException();
        return m_maxInactiveInterval;
    }

    /**
     * Get the servlet context in which this session was created.
     *
     * @return the servlet context.
     *
     */
    public ServletContext getServletContext()
    {
        // The context is looked up through the ORB on every call, so this needs a live ORB and
        // fails after deserialization until one is supplied.
        ServletContext context =
            ServletContextCurrent.currentContext(m_orb).getServletContext();
        return context;
    }

    /**
     * Get the session context.
     *
     * @return the context.
     *
     */
    public HttpSessionContext getSessionContext()
    {
        return null;
    }

    /**
     * Is the session new.
     *
     * @return true (new) or false (old).
     *
     */
    public boolean isNew()
    {
        if(!isValid())
            throw new IllegalStateException();
        return m_isNew;
    }

    /*
     * There session has been revisited by the client.
     *
     */
    public void revisited()
    {
        // Set isNew to false.
        m_isNew = false;

        // Set the last accessed time = current time.
        m_lastAccessedTime = (new Date()).getTime();
    }

    /**
     * Set the max inactive interval.
     *
     * @param interval the interval.
     *
     */
    public void setMaxInactiveInterval(int interval)
    {
        // No validity check and no range check: -1 is the initial value, and any int is stored as
        // given.
        m_maxInactiveInterval = interval;
    }

    /**
     * Is the session valid ?
     *
     * @return true (valid) or false (invalid).
     *
     */
    public boolean isValid()
    {
        return m_valid;
    }

    /**
     * Is the session active.
     *
     * @return true (active) or false (inactive).
     *
     */
    public boolean isActive()
    {
        // Non-zero means at least one invocation is inside preinvoke/postinvoke; the count is not
        // synchronized.
        return (m_activations != 0);
    }

    /**
     * increment the activations
     *
     */
    public void preinvoke()
    {
        m_activations++;
    }

    /**
     * Decrement the activations
     *
     */
    public void postinvoke()
    {
        // Each postinvoke must pair with a preinvoke; an extra call makes the count negative, and
        // isActive then reports true.
        m_activations --;
    }

    /**
     * Get the current access time.
     *
     * @return current time.
     *
     */
    public long getCurrentAccessTime()
    {
        // This is set only in the constructor, so it always equals the creation time.
        return m_currentAccessTime;
    }
}
