/*
 * Default EventQueue flag, false; as a constant it is inlined into callers.
 */
package com.gallerel.corba.IT_NotificationAdmin;

public interface DefaultEventQueue{

//--------------------------------------
// Default value for EventQueue
//--------------------------------------
public final static boolean value = false;
}
