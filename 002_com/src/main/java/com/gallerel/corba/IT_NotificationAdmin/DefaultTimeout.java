/*
 * Default Timeout of zero, an int inlined into callers.
 */
package com.gallerel.corba.IT_NotificationAdmin;

public interface DefaultTimeout{

//--------------------------------------
// Default value for Timeout
//--------------------------------------
public final static int value = 0;
}
