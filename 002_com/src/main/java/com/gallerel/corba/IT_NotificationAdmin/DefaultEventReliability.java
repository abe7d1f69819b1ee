/*
 * Default EventReliability, a short zero inlined into callers at compile time.
 */
package com.gallerel.corba.IT_NotificationAdmin;

public interface DefaultEventReliability{

//--------------------------------------
// Default value for EventReliability
//--------------------------------------
public final static short value = 0;
}
