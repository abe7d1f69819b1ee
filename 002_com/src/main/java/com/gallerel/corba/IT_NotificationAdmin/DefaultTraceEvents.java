/*
 * Default TraceEvents value, an int zero inlined into callers at compile time.
 */
package com.gallerel.corba.IT_NotificationAdmin;

public interface DefaultTraceEvents{

//--------------------------------------
// Default value for TraceEvents
//--------------------------------------
public final static int value = 0;
}
