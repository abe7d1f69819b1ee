/*
 * Default RetryMultiplier of 1.0, a double constant inlined into callers.
 */
package com.gallerel.corba.IT_NotificationAdmin;

public interface DefaultRetryMultiplier{

//--------------------------------------
// Default value for RetryMultiplier
//--------------------------------------
public final static double value = 1.0;
}
