/*
 * Default EventsPerTransaction of ten, an int constant that callers inline when compiled.
 */
package com.gallerel.corba.IT_NotificationAdmin;

public interface DefaultEventsPerTransaction{

//--------------------------------------
// Default value for EventsPerTransaction
//--------------------------------------
public final static int value = 10;
}
