/*
 * Forwards servlet context and HTTP session lifecycle events to the listeners registered with it.
 * registerListener files a listener into each of five Vectors whose interface it implements, so
 * one object can receive several kinds of event. Each callback walks the matching Vector in
 * registration order and hands the same event object to every entry. For session attribute events,
 * the attribute value itself is told it was bound or unbound before the attribute listeners run.
 */
package com.gallerel.servlet.lifecycle;

import java.util.EventListener;
import java.util.Iterator;
import java.util.Vector;

import javax.servlet.ServletContextAttributeEvent;
import javax.servlet.ServletContextAttributeListener;
import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;
import javax.servlet.http.HttpSessionActivationListener;
import javax.servlet.http.HttpSessionAttributeListener;
import javax.servlet.http.HttpSessionBindingEvent;
import javax.servlet.http.HttpSessionBindingListener;
import javax.servlet.http.HttpSessionEvent;
import javax.servlet.http.HttpSessionListener;

/**
 * basic class to send ServletContext and session lifecycle events
 * 
 */
public class LifeCycleEventDispatcher
    implements
        ServletContextListener, ServletContextAttributeListener,
        HttpSessionAttributeListener, HttpSessionListener,
        HttpSessionActivationListener {

    /**
     * The five checks are independent ifs, not else-ifs, so a listener implementing both
     * HttpSessionListener and HttpSessionAttributeListener lands in two lists. The contains test
     * uses equals, so registering the same listener twice still yields a single delivery per
     * event.
     */
    public void registerListener(EventListener listener) {
        if (listener instanceof ServletContextListener
            && !this.m_servletContextListeners.contains(listener)) {
            this.m_servletContextListeners.add(listener);
        }

        if (listener instanceof ServletContextAttributeListener
            && !this.m_servletContextAttributeListeners.contains(listener)) {
            this.m_servletContextAttributeListeners.add(listener);
        }

        if (listener instanceof HttpSessionListener
            && !this.m_sessionListeners.contains(listener)) {
            this.m_sessionListeners.add(listener);
        }

        if (listener instanceof HttpSessionAttributeListener
            && !this.m_sessionAttributeListeners.contains(listener)) {
            this.m_sessionAttributeListeners.add(listener);
        }

        if (listener instanceof HttpSessionActivationListener
            && !this.m_sessionActivationListeners.contains(listener)) {
            this.m_sessionActivationListeners.add(listener);
        }

    }

    /**
     * Removal also runs per interface. Vector.remove drops only the first equal element and does
     * nothing when it is absent, so removing a listener that was never registered has no effect.
     */
    public void removeListener(EventListener listener) {
        if (listener instanceof ServletContextListener) {
            this.m_servletContextListeners.remove(listener);
        }

        if (listener instanceof ServletContextAttributeListener) {
            this.m_servletContextAttributeListeners.remove(listener);
        }

        if (listener instanceof HttpSessionListener) {
            this.m_sessionListeners.remove(listener);
        }

        if (listener instanceof HttpSessionAttributeListener) {
            this.m_sessionAttributeListeners.remove(listener);
        }

        if (listener instanceof HttpSessionActivationListener) {
            this.m_sessionActivationListeners.remove(listener);
        }

    }

    /* servlet context listener */
    public void contextDestroyed(ServletContextEvent event) {
        // Listeners run in registration order on the caller's thread. If a listener throws, the
        // loop ends and the exception propagates, so listeners later in the list never see the
        // event.
        Iterator iterator = this.m_servletContextListeners.iterator();
        while (iterator.hasNext()) {
            ServletContextListener srcl = (ServletContextListener) iterator
                .next();
            srcl.contextDestroyed(event);
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see javax.servlet.ServletContextListener#contextInitialized(javax.servlet.ServletContextEvent)
     */
    public void contextInitialized(ServletContextEvent event) {
        Iterator iterator = this.m_servletContextListeners.iterator();
        while (iterator.hasNext()) {
            ServletContextListener srcl = (ServletContextListener) iterator
                .next();
            srcl.contextInitialized(event);
        }
    }

    /* servlet context attribute listener (ServletContext-scoped) */
    public void attributeAdded(ServletContextAttributeEvent event) {
        Iterator iterator = this.m_servletContextAttributeListeners.iterator();
        while (iterator.hasNext()) {
            ServletContextAttributeListener scal = (ServletContextAttributeListener) iterator
                .next();
            scal.attributeAdded(event);
        }
    }

    public void attributeRemoved(ServletContextAttributeEvent event) {
        Iterator iterator = this.m_servletContextAttributeListeners.iterator();
        while (iterator.hasNext()) {
            ServletContextAttributeListener scal = (ServletContextAttributeListener) iterator
                .next();
            scal.attributeRemoved(event);
        }
    }

    public void attributeReplaced(ServletContextAttributeEvent event) {
        Iterator iterator = this.m_servletContextAttributeListeners.iterator();
        while (iterator.hasNext()) {
            ServletContextAttributeListener scal = (ServletContextAttributeListener) iterator
                .next();
            scal.attributeReplaced(event);
        }
    }

    /* HTTP session lifecycle listener (ServletContext or web container-scoped) */
    public void sessionCreated(HttpSessionEvent event) {
        Iterator iterator = this.m_sessionListeners.iterator();
        while (iterator.hasNext()) {
            HttpSessionListener sl = (HttpSessionListener) iterator.next();
            sl.sessionCreated(event);
        }
    }

    public void sessionDestroyed(HttpSessionEvent event) {
        Iterator iterator = this.m_sessionListeners.iterator();
        while (iterator.hasNext()) {
            HttpSessionListener sl = (HttpSessionListener) iterator.next();
            sl.sessionDestroyed(event);
        }
    }

    /* HTTP session attribute listener (session-scoped) */
    public void attributeAdded(HttpSessionBindingEvent event) {
        // A null value fails the instanceof test, so only a value implementing
        // HttpSessionBindingListener gets valueBound. It is notified before any attribute
        // listener.
        if (event.getValue() instanceof HttpSessionBindingListener) {
            ((HttpSessionBindingListener) event.getValue())
                .valueBound(event);
        }
        Iterator iterator = this.m_sessionAttributeListeners.iterator();
        while (iterator.hasNext()) {
            HttpSessionAttributeListener sal = (HttpSessionAttributeListener) iterator
                .next();
            sal.attributeAdded(event);
        }
    }

    public void attributeRemoved(HttpSessionBindingEvent event) {
        // The removed value is told it is unbound before the attribute listeners hear of the
        // removal.
        if (event.getValue() instanceof HttpSessionBindingListener) {
            ((HttpSessionBindingListener) event.getValue())
                .valueUnbound(event);
        }
        Iterator iterator = this.m_sessionAttributeListeners.iterator();
        while (iterator.hasNext()) {
            HttpSessionAttributeListener sal = (HttpSessionAttributeListener) iterator
                .next();
            sal.attributeRemoved(event);
        }
    }

    public void attributeReplaced(HttpSessionBindingEvent event) {
        // In a replace event, getValue returns the old value, as the servlet API defines it. So
        // valueUnbound goes to the value being replaced, while the new value gets no valueBound
        // call from this method.
        if (event.getValue() instanceof HttpSessionBindingListener) {
            ((HttpSessionBindingListener) event.getValue())
                .valueUnbound(event);
        }
        Iterator iterator = this.m_sessionAttributeListeners.iterator();
        while (iterator.hasNext()) {
            HttpSessionAttributeListener sal = (HttpSessionAttributeListener) iterator
                .next();
            sal.attributeReplaced(event);
        }
    }

    /**
     * Activation and passivation events go only to listeners registered as
     * HttpSessionActivationListener, in registration order.
     */
    public void sessionDidActivate(HttpSessionEvent event) {
        Iterator iterator = this.m_sessionActivationListeners.iterator();
        while (iterator.hasNext()) {
            HttpSessionActivationListener sal = (HttpSessionActivationListener) iterator
                .next();
            sal.sessionDidActivate(event);
        }
    }

    public void sessionWillPassivate(HttpSessionEvent event) {
        Iterator iterator = this.m_sessionActivationListeners.iterator();
        while (iterator.hasNext()) {
            HttpSessionActivationListener sal = (HttpSessionActivationListener) iterator
                .next();
            sal.sessionWillPassivate(event);
        }
    }

    /**
     * These are raw Vectors, each holding listeners of one interface. The casts in the dispatch
     * loops rely on registerListener adding an object only after its instanceof check passes.
     */
    protected Vector m_servletContextListeners = new Vector();

    protected Vector m_servletContextAttributeListeners = new Vector();

    protected Vector m_sessionListeners = new Vector();

    protected Vector m_sessionAttributeListeners = new Vector();

    protected Vector m_sessionActivationListeners = new Vector();
}
