/*
 * Default TraceLifecycle value, an int zero like the other trace defaults.
 */
package com.gallerel.corba.IT_NotificationAdmin;

public interface DefaultTraceLifecycle{

//--------------------------------------
// Default value for TraceLifecycle
//--------------------------------------
public final static int value = 0;
}
