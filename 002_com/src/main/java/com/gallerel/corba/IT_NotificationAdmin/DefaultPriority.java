/*
 * Default Priority, a short zero that callers inline at compile time.
 */
package com.gallerel.corba.IT_NotificationAdmin;

public interface DefaultPriority{

//--------------------------------------
// Default value for Priority
//--------------------------------------
public final static short value = 0;
}
