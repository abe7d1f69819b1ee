package com.gallerel.corba.IT_Logging;

/**
 * Receives a callback whenever a subsystem's log filter changes.
 */
public interface FilterObserver extends org.omg.CORBA.LocalInterface
{
    /** Called when the filter of the observed subsystem changes. */
    void notify_change(String subsystem, short filter);
} // interface FilterObserver
