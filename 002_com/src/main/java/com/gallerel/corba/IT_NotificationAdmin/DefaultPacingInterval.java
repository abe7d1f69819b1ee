/*
 * Default PacingInterval of zero, an int constant compiled into each caller.
 */
package com.gallerel.corba.IT_NotificationAdmin;

public interface DefaultPacingInterval{

//--------------------------------------
// Default value for PacingInterval
//--------------------------------------
public final static int value = 0;
}
