/*
 * Default TraceQueue value of zero, an int constant inlined by callers.
 */
package com.gallerel.corba.IT_NotificationAdmin;

public interface DefaultTraceQueue{

//--------------------------------------
// Default value for TraceQueue
//--------------------------------------
public final static int value = 0;
}
