/*
 * Default TraceRetry value of zero, held as an int compile-time constant.
 */
package com.gallerel.corba.IT_NotificationAdmin;

public interface DefaultTraceRetry{

//--------------------------------------
// Default value for TraceRetry
//--------------------------------------
public final static int value = 0;
}
