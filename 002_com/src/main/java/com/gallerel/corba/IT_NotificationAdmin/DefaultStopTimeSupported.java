/*
 * Default StopTimeSupported flag, true, matching DefaultStartTimeSupported; inlined into callers.
 */
package com.gallerel.corba.IT_NotificationAdmin;

public interface DefaultStopTimeSupported{

//--------------------------------------
// Default value for StopTimeSupported
//--------------------------------------
public final static boolean value = true;
}
