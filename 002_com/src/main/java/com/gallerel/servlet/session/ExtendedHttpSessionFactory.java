/*
 * Contract for a pluggable session source: it takes an ORB and lifecycle dispatcher, creates
 * sessions by timeout and finds them by id.
 */
package com.gallerel.servlet.session;

import com.gallerel.servlet.lifecycle.LifeCycleEventDispatcher;

import org.omg.CORBA.ORB;

public interface ExtendedHttpSessionFactory {
    void setORB(ORB orb);

    void setLifeCycleEventDispatcher(LifeCycleEventDispatcher dispatcher);

    ExtendedHttpSession createHttpSession(int maxInactiveInterval);

    ExtendedHttpSession findHttpSession(String id);

    ExtendedHttpSession findHttpSession(String id, ClassLoader loader);
}
