/*
 * Default TraceFilters value, an int zero compiled into each caller.
 */
package com.gallerel.corba.IT_NotificationAdmin;

public interface DefaultTraceFilters{

//--------------------------------------
// Default value for TraceFilters
//--------------------------------------
public final static int value = 0;
}
