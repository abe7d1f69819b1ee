package com.gallerel.servlet.lifecycle;

import java.util.HashMap;
import java.util.Map;

import org.omg.CORBA.LocalObject;

/**
 * Keeps one LifeCycleEventDispatcher per servlet context name; registered on
 * the ORB under INITIAL_REFERENCE_NAME.
 */
public class LifeCycleEventDispatcherManager extends LocalObject {

    public static final String INITIAL_REFERENCE_NAME = "LifeCycleEventDispatcherManager";

    /**
     * Guarded by this object's lock. Entries are never removed here, so a dispatcher lasts as long
     * as the manager.
     */
    protected final Map m_dispatchers = new HashMap();

    /**
     * Returns the dispatcher of the context, creating it on first use.
     */
    public synchronized LifeCycleEventDispatcher getLifeCycleEventDispatcher(String contextName) {
        // The get and the put happen under one lock, so two threads asking for the same new name
        // get the same dispatcher. A null name is accepted and shares one dispatcher.
        LifeCycleEventDispatcher dispatcher = (LifeCycleEventDispatcher) m_dispatchers.get(contextName);
        if (dispatcher == null) {
            dispatcher = new LifeCycleEventDispatcher();
            m_dispatchers.put(contextName, dispatcher);
        }
        return dispatcher;
    }

    /**
     * Same as getLifeCycleEventDispatcher: a context created again keeps the
     * listeners already registered for its name.
     */
    public LifeCycleEventDispatcher createLifeCycleEventDispatcher(String contextName) {
        return getLifeCycleEventDispatcher(contextName);
    }
}
