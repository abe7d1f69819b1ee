/*
 * Default TraceSubscription value of zero; callers inline it, so changes need recompiling.
 */
package com.gallerel.corba.IT_NotificationAdmin;

public interface DefaultTraceSubscription{

//--------------------------------------
// Default value for TraceSubscription
//--------------------------------------
public final static int value = 0;
}
